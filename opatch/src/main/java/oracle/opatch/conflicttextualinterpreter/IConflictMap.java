/*
 * Conflict steps share one map: getPi and getPoh give the two patch groups, and getRelations gives
 * one patch's relation lists. The add methods record a relation between two patches, with iswhole
 * set when the relation covers the whole patch.
 */
package oracle.opatch.conflicttextualinterpreter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * The patches to apply, the patches in the home and the relations found between them.
 */
public interface IConflictMap {
    Collection<IPatch> getOriginalPi();

    Collection<IPatch> getPi();

    Collection<IPatch> getPoh();

    boolean isPohExist();

    HashMap<IPatch, NPatchRelations> getRelationsMap();

    NPatchRelations getRelations(IPatch pi);

    void addConflictRelation(IPatch from, IPatch to, boolean isBugConflict, ArrayList<String> conflicts, boolean iswhole);

    void addSupersetRelation(IPatch from, IPatch to, ArrayList<String> conflicts, boolean iswhole);

    void addSubsetRelation(IPatch from, IPatch to, ArrayList<String> conflicts, boolean iswhole);
}
