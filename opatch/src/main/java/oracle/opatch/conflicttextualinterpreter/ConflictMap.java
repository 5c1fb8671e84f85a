/*
 * Stores, per patch, the relations found between the patches being applied (pis) and the patches
 * already in the home (pohs), keyed in relationsMap. Each relation is filed under its from patch,
 * whose entry is created on first use, and a query for a patch without an entry gets a shared
 * empty NPatchRelations. collectRelationsToTopLevelPSU folds subpatch relations into their
 * top-level PSU and drops the subpatch entries, and getPi hides those subpatches from its sorted
 * list. The copy constructors rebuild the lists and relation values, so adding to a copy does not
 * change the source's lists or map.
 */
package oracle.opatch.conflicttextualinterpreter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.opatch.OneOffEntry;
import oracle.opatch.conflicttextualinterpreter.NPatchRelationDefinition.RelationDefinition;

public class ConflictMap implements IConflictMap {

  private Collection<IPatch> pis = null;
  private Collection<IPatch> pohs = null;
  private HashMap<IPatch, NPatchRelations> relationsMap;
  /**
   * Shared instance returned by getRelations for every patch without an entry; a change made to it
   * shows in all such lookups.
   */
  private NPatchRelations empty;
  /**
   * Starts true in every constructor; only the first copy constructor overwrites it from the
   * source map.
   */
  private boolean isPohExist;

  /**
   * pohs stays null, so getPoh returns a fresh empty list and patch lookups search pis alone.
   */
  public ConflictMap(Collection<IPatch> pis) {
    this.pis = null;
    this.pohs = null;
    this.relationsMap = null;
    this.empty = new NPatchRelations();
    this.isPohExist = true;;
    // Sized from pis.size(), so pis must not be null.
    this.relationsMap = new HashMap<IPatch, NPatchRelations>(pis.size());
    this.pis = pis;
  }

  public ConflictMap(Collection<IPatch> pis, Collection<IPatch> pohs) {
    this.empty = new NPatchRelations();
    this.isPohExist = true;;
    this.relationsMap = null;
    this.pis = pis;
    this.pohs = pohs;
    this.relationsMap = new HashMap<IPatch, NPatchRelations>(pis.size());

  }

  /**
   * Copies the source's pis and pohs into new lists. getPoh returns them newest first, so the copy
   * stores its pohs in that order.
   */
  public ConflictMap(IConflictMap map) {
    this.pis = null;
    this.pohs = null;
    this.relationsMap = null;
    this.empty = new NPatchRelations();
    this.isPohExist = true;;


    //deep copy: make sure the original will not be changed
    //when the copy is modified.
    this.pis = new ArrayList<IPatch>(map.getOriginalPi());
    this.pohs = new ArrayList<IPatch>(map.getPoh());
    this.isPohExist = map.isPohExist();

    HashMap<IPatch, NPatchRelations> oldRelationsMap = map.getRelationsMap();
    this.relationsMap = new HashMap<IPatch, NPatchRelations>(oldRelationsMap.size());
    Set<Map.Entry<IPatch, NPatchRelations>> set = oldRelationsMap.entrySet();

    for (Iterator<Map.Entry<IPatch, NPatchRelations>> itr = set.iterator(); itr.hasNext(); ) {
        Map.Entry<IPatch, NPatchRelations> entry = itr.next();
        // Keys are the same IPatch objects; each value is rebuilt through the NPatchRelations copy
        // constructor.
        relationsMap.put(entry.getKey(), new NPatchRelations(entry.getValue()));
    }
  }

  /**
   * Takes pohs from tpohs rather than from the source, and leaves isPohExist true whatever the
   * source held.
   */
  public ConflictMap(IConflictMap map, Collection<IPatch> tpohs) {
    this.pis = null;
    this.pohs = null;
    this.relationsMap = null;
    this.empty = new NPatchRelations();
    this.isPohExist = true;

    //deep copy: make sure the original will not be changed
    //when the copy is modified.
    this.pis = new ArrayList<IPatch>(map.getOriginalPi());
    this.pohs = new ArrayList<IPatch>(tpohs);

    HashMap<IPatch, NPatchRelations> oldRelationsMap = map.getRelationsMap();
    this.relationsMap = new HashMap<IPatch, NPatchRelations>(oldRelationsMap.size());
    Set<Map.Entry<IPatch, NPatchRelations>> set = oldRelationsMap.entrySet();

    for (Iterator<Map.Entry<IPatch, NPatchRelations>> itr = set.iterator(); itr.hasNext(); ) {
        Map.Entry<IPatch, NPatchRelations> entry = itr.next();
        relationsMap.put(entry.getKey(), new NPatchRelations(entry.getValue()));
    }
  }

  /**
   * Creates the entry for a patch on first use, so the add methods and the merge below can call
   * get without a null check.
   */
  private void checkAndInitNPatchRelations(IPatch patch) {
    if(!relationsMap.containsKey(patch)){
      relationsMap.put(patch, new NPatchRelations());
    }
  }

  protected void setPohs(Collection<IPatch> pohs) {
    this.pohs = pohs;
  }

  protected void addConflictRelation(IPatch from,
                                     IPatch to,
                                     boolean isBugConflict,
                                     ArrayList<String> conflicts) {
    addConflictRelation(from, to, isBugConflict, conflicts, false);
  }

  //adds a conflict NPatchRelation from the "from" patch to the "to" patch.
  public void addConflictRelation(IPatch from,
                           IPatch to,
                           boolean isBugConflict,
                           ArrayList<String> conflicts,
                           boolean iswhole) {

    // Each call appends a new relation even if an identical one exists. iswhole marks it as a
    // whole relation, and the protected overload passes false.
    checkAndInitNPatchRelations(from);
    NPatchRelations relations = relationsMap.get(from);
    NPatchRelation relation = new NPatchRelation(from, to, new NPatchRelationDefinition(conflicts, isBugConflict, RelationDefinition.CONFLICT));
    relation.setWholeRelation(iswhole);
    relations.addConflict(relation);
  }

  protected void addSupersetRelation(IPatch from,
                                     IPatch to,
                                     ArrayList<String> conflicts) {
    addSupersetRelation(from, to, conflicts, false);
  }

  // add the super set of from
  public void addSupersetRelation(IPatch from,
                           IPatch to,
                           ArrayList<String> conflicts, boolean iswhole) {
    checkAndInitNPatchRelations(from);
    NPatchRelations relations = relationsMap.get(from);
    // Superset and subset relations always pass true as the bug-conflict flag, unlike conflicts,
    // where the caller chooses it.
    NPatchRelation relation = new NPatchRelation(from, to, new NPatchRelationDefinition(conflicts, true, RelationDefinition.SUPERSET));
    relation.setWholeRelation(iswhole);
    relations.addSuperset(relation);
  }

  protected void addSubsetRelation(IPatch from,
                                  IPatch to,
                                  ArrayList<String> conflicts) {
    addSubsetRelation(from, to, conflicts, false);
  }

  // add the subset of from
  public void addSubsetRelation(IPatch from,
                        IPatch to,
                        ArrayList<String> conflicts, boolean iswhole) {
    checkAndInitNPatchRelations(from);
    NPatchRelations relations = relationsMap.get(from);
    NPatchRelation relation = new NPatchRelation(from, to, new NPatchRelationDefinition(conflicts, true, RelationDefinition.SUBSET));
    relation.setWholeRelation(iswhole);
    relations.addSubset(relation);
  }

  protected void addGenericRelation(IPatch from,
                         IPatch to,
                         RelationDefinition reldef) {
    // Chooses the list by definition. A definition not in this chain, CONFLICT among them, builds
    // the relation but stores it nowhere, though the entry for from is still created.
    checkAndInitNPatchRelations(from);
    NPatchRelations relations = relationsMap.get(from);
    NPatchRelation relation = new NPatchRelation(from, to, new NPatchRelationDefinition(reldef));
    if(reldef.equals(RelationDefinition.BETTER))
      relations.addBetter(relation);
    else if(reldef.equals(RelationDefinition.DUPLICATE))
      relations.addDuplicate(relation);
    else if(reldef.equals(RelationDefinition.WORSE))
      relations.addWorse(relation);
    else if(reldef.equals(RelationDefinition.HIGHERPSU))
      relations.addHigherPSU(relation);
    else if(reldef.equals(RelationDefinition.LOWERPSU))
      relations.addLowerPSU(relation);
    else if(reldef.equals(RelationDefinition.SUPERSET))
      relations.addSuperset(relation);
    else if(reldef.equals(RelationDefinition.SUBSET))
	  relations.addSubset(relation);
    else if(reldef.equals(RelationDefinition.SUBSETPSU))
      relations.addSubsetPSU(relation);
    else if (reldef.equals(RelationDefinition.SUPERSETPSU))
      relations.addSupersetPSU(relation);
    else if(reldef.equals(RelationDefinition.INVALIDPSU))
      relations.addInvalidPSU(relation);

  }

  /**
   * For each top-level PSU in pis, copies its subpatches' better, worse, duplicate, conflict,
   * subset and superset relations into the PSU's entry. It then removes the subpatch entries, so
   * getRelations on a subpatch afterwards returns the empty instance. A subpatch's PSU-kind
   * relations are not carried over, and the copied relations keep the subpatch as their from
   * patch.
   */
  protected void collectRelationsToTopLevelPSU() {
    IPatch topLevelPSU = null;
    for(IPatch patch : pis) {
      if(patch.isTopLevelPSU()) {
        checkAndInitNPatchRelations(patch);
        Collection<IPatch> subPatches = patch.getSubPatches();

        for(IPatch subPatch : subPatches) {
          // A subpatch with no relations gets an empty entry here so the loops below can read it.
          checkAndInitNPatchRelations(subPatch);

          for(NPatchRelation rel : relationsMap.get(subPatch).getBetters()) {
            relationsMap.get(patch).addBetter(rel);
          }

          for(NPatchRelation rel : relationsMap.get(subPatch).getWorses()) {
            relationsMap.get(patch).addWorse(rel);
          }

          for(NPatchRelation rel : relationsMap.get(subPatch).getDuplicates()) {
            relationsMap.get(patch).addDuplicate(rel);
          }

          for(NPatchRelation rel : relationsMap.get(subPatch).getConflicts()) {
            relationsMap.get(patch).addConflict(rel);
          }

          for(NPatchRelation rel : relationsMap.get(subPatch).getSubsets()) {
            relationsMap.get(patch).addSubset(rel);
          }

          for(NPatchRelation rel : relationsMap.get(subPatch).getSupersets()) {
            relationsMap.get(patch).addSuperset(rel);
          }

          //remove the subpatch relationsMap
          relationsMap.remove(subPatch);
        }
        topLevelPSU = patch;
      }
    }
  }

  public NPatchRelations getRelations(IPatch pi) {
    return relationsMap.containsKey(pi)? relationsMap.get(pi) : empty;
  }

  public Collection<IPatch> getOriginalPi() {
    return pis;
  }

  public Collection<IPatch> getPi() {
    // Works on a new list. If several patches are top-level PSUs, the last one seen wins and only
    // its subpatches are removed.
    ArrayList<IPatch> fpis = new ArrayList<IPatch>(pis);
    //remove subpatches
    IPatch topLevelPSU = null;
    for(IPatch patch : fpis) {
      if(patch.isTopLevelPSU()) {
        topLevelPSU = patch;
      }
    }

    if(topLevelPSU != null) {
      fpis.removeAll(topLevelPSU.getSubPatches());
    }

    // Orders IDs by length, then as strings: 999 sorts before 1000, and 1000 before 1001, which
    // matches numeric order for digit-only IDs without leading zeros.
    Collections.sort(fpis, new Comparator<IPatch>(){
      public int compare(IPatch p1, IPatch p2) {
        int p1Len = p1.getPatchId().length();
        int p2Len = p2.getPatchId().length();
        if(p1Len < p2Len) {
          return -1;
        } else if(p1Len > p2Len) {
          return 1;
        } else {
          return p1.getPatchId().compareTo(p2.getPatchId());
        }
      }
    });

    return fpis;
  }

  public Collection<IPatch> getPoh() {
    if(pohs == null) {
      return new ArrayList<IPatch>();
    }

    ArrayList<IPatch> fpohs = new ArrayList<IPatch>(pohs);

    // Puts the newest applied date first, so a patch applied later sorts ahead of an earlier one;
    // every poh needs a OneOffEntry with an applied date.
    Collections.sort(fpohs, new Comparator<IPatch>(){
      public int compare(IPatch p1, IPatch p2) {
        OneOffEntry o1 = p1.getOneOffEntry();
        OneOffEntry o2 = p2.getOneOffEntry();
        return o2.getAppliedDate().compareTo(o1.getAppliedDate());
      }
    });

    return fpohs;
  }

  /**
   * Returns the live map, not a copy; the copy constructors read the source entries through it.
   */
  public HashMap<IPatch, NPatchRelations> getRelationsMap() {
    return relationsMap;
  }

  /**
   * Matches the exact patch ID in both collections, so one ID can return both a pi and a poh. A
   * map without pohs searches the pis alone.
   */
  public Collection getPatches(String patchID) {
    // Matching pis are added before matching pohs, so callers see incoming patches ahead of home
    // patches.
    Collection<IPatch> patches = new ArrayList<IPatch>();

    for(IPatch pi : pis) {
      if(pi.getPatchId().equals(patchID)) {
        patches.add(pi);
      }
    }

    if(pohs != null) {
      for(IPatch poh : pohs) {
        if(poh.getPatchId().equals(patchID)) {
          patches.add(poh);
        }
      }
    }
    return patches;
  }

  public boolean isPohExist() {
    return isPohExist;
  }

  public void setPohExist(boolean isPohExist) {
    this.isPohExist = isPohExist;
  }

  /**
   * Same search as getPatches, but it matches the PSE number of each patch's OneOffEntry, so every
   * patch sharing that number is returned.
   */
  public Collection<IPatch> getPatchByUPI(String upi) {
    Collection<IPatch> patches = new ArrayList<IPatch>();

    for(IPatch pi : pis) {
      if(pi.getOneOffEntry().getPSENumber().equals(upi)) {
        patches.add(pi);
      }
    }

    if(pohs != null) {
      for(IPatch poh : pohs) {
        if(poh.getOneOffEntry().getPSENumber().equals(upi)) {
          patches.add(poh);
        }
      }
    }
    return patches;
  }
}
