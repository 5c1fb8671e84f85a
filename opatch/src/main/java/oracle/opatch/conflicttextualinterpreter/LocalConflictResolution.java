/*
 * Walks the patches already in the home, marking through the SetResolution singleton those whose
 * relations need resolving, then resolves once for the whole map and plan. Before the other cases
 * are checked, a poh with whole-subset relations is made inactive, flagged for rollback, or
 * recorded as already inactive, depending on whether its superset targets are in the home.
 */
package oracle.opatch.conflicttextualinterpreter;

import java.util.Iterator;

import oracle.opatch.OPatchEnv;
import oracle.opatch.opatchlogger.OLogger;

public class LocalConflictResolution implements IStep {

  public void process(IConflictMap map, INPatchPlan plan) {
    SetResolution setRes = SetResolution.getInstance();
    for (IPatch patch : map.getPoh()) {
      NPatchRelations relations = map.getRelations(patch);

      //CASE 1a: this patch is a whole subset of other patches
      processSubset(relations,patch);

      //CASE1: the patch has worse relations
      if (relations.getWorses().isEmpty()) {
        //Case2: the patch has lower PSU relations
        if (relations.getLowerPSUs().isEmpty()) {
          //Case3: the patch is a subset of a PSU
          if(!relations.getSubsetPSU().isEmpty()){
            // Reached only with no worse and no lower-PSU relations; the ECPB flag is set and the
            // patch is marked without relations.
            patch.setECPB(true);
            setRes.mark(patch, null);
          }
        }
        //this poh has lower PSU relations
        else {
          setRes.mark(patch, null);
        }
      } else {
        //composite patches are not marked here
        if(patch.isComposite()) {
          // Composites with worse relations are skipped; other patches are marked with a copy of
          // their relations.
          continue;
        }
        setRes.mark(patch, new NPatchRelations(relations));
      }
    }
    // Runs once, after every poh has been considered.
    setRes.resolve(map, plan);
  }

  private void processSubset(NPatchRelations relations, IPatch patch){
       if(!relations.getWholeSubsets().isEmpty()){
         //by default we don't enable inactive patch changes for composite

         if(patch.isComposite()) {
           return;
         }

           IPatch supersetPatch = null;
           boolean inactive = false;
           // Scans all subsets, not only whole ones. The first target already in the home makes
           // the patch inactive-already and stops; otherwise supersetPatch ends as the last
           // target.
           for(Iterator it = relations.getSubsets().iterator(); it.hasNext();){
               NPatchRelation subsetRel = (NPatchRelation)it.next();
               if(subsetRel.to().isInOh()){
                   inactive = true;
                   break;
               }
               supersetPatch = subsetRel.to() ;
           }
           if(inactive){
               patch.setInactiveAlready();
               return;
           }
           OLogger.debug("Mark subpatch in OH" + patch.getPatchId());
          // Auto rollback flags the subset for removal; otherwise the patch is made inactive and
          // its superset's ID is recorded in the OracleHomeConflictMap.
          if (OPatchEnv.isAutoRollbackSubsets())
          {
            patch.setRemoveInactiveSubset(true);
          }
          else
          {
            patch.setInActive();
            if(supersetPatch != null){
              OracleHomeConflictMap instance = OracleHomeConflictMap.getInstance();
              if(instance != null){
                  instance.getToInActivePatchMap().put(patch.getPatchId(),
                                                       supersetPatch.getPatchId());
              }
            }
            for(Iterator itr = relations.getConflicts().iterator(); itr.hasNext();){
                NPatchRelation conflictRel = (NPatchRelation)itr.next();
                IPatch conflictPatch = conflictRel.to();
                // The patch becomes active again if it conflicts with an incoming patch whose ID
                // is in its overlays list.
                if(!conflictPatch.isInOh() &&
                   patch.getOverlaysID().contains(conflictPatch.getPatchId())){
                    patch.setActive();
                }
            }
          }
          SetResolution.getInstance().mark(patch, new NPatchRelations(relations));
       }
   }
}
