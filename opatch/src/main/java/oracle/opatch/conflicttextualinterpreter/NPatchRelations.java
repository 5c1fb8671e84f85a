/*
 * Every add method appends to its own list without checking the relation's definition, null or
 * repeats, so the list a relation lands in is decided only by which add method the caller picks.
 * Snapshots come from the copy constructor, which SetResolution.mark can keep while the map's live
 * lists keep growing.
 */
package oracle.opatch.conflicttextualinterpreter;

import java.util.ArrayList;
import java.util.List;

/**
 * The relations from one patch to others, one list per kind. The getters return the live lists,
 * and duplicates are kept.
 */
public class NPatchRelations {
    /**
     * Each list holds relations from the owning patch to others, in the order they were added.
     */
    private final List<NPatchRelation> conflicts;
    private final List<NPatchRelation> supersets;
    private final List<NPatchRelation> subsets;
    private final List<NPatchRelation> betters;
    private final List<NPatchRelation> duplicates;
    private final List<NPatchRelation> worses;
    private final List<NPatchRelation> higherPSUs;
    private final List<NPatchRelation> lowerPSUs;
    private final List<NPatchRelation> subsetPSUs;
    private final List<NPatchRelation> supersetPSUs;
    private final List<NPatchRelation> invalidPSUs;

    /**
     * Same as a copy from null: every list starts empty.
     */
    public NPatchRelations() {
        this(null);
    }

    /** New lists holding the same relation objects as src's. */
    public NPatchRelations(NPatchRelations src) {
        // Shallow copy: the lists are new, so adding to one side does not show on the other, but
        // the relation objects are shared, so setWholeRelation on one shows through both.
        conflicts = new ArrayList<NPatchRelation>(src == null ? new ArrayList<NPatchRelation>() : src.conflicts);
        supersets = new ArrayList<NPatchRelation>(src == null ? new ArrayList<NPatchRelation>() : src.supersets);
        subsets = new ArrayList<NPatchRelation>(src == null ? new ArrayList<NPatchRelation>() : src.subsets);
        betters = new ArrayList<NPatchRelation>(src == null ? new ArrayList<NPatchRelation>() : src.betters);
        duplicates = new ArrayList<NPatchRelation>(src == null ? new ArrayList<NPatchRelation>() : src.duplicates);
        worses = new ArrayList<NPatchRelation>(src == null ? new ArrayList<NPatchRelation>() : src.worses);
        higherPSUs = new ArrayList<NPatchRelation>(src == null ? new ArrayList<NPatchRelation>() : src.higherPSUs);
        lowerPSUs = new ArrayList<NPatchRelation>(src == null ? new ArrayList<NPatchRelation>() : src.lowerPSUs);
        subsetPSUs = new ArrayList<NPatchRelation>(src == null ? new ArrayList<NPatchRelation>() : src.subsetPSUs);
        supersetPSUs = new ArrayList<NPatchRelation>(src == null ? new ArrayList<NPatchRelation>() : src.supersetPSUs);
        invalidPSUs = new ArrayList<NPatchRelation>(src == null ? new ArrayList<NPatchRelation>() : src.invalidPSUs);
    }

    public void addConflict(NPatchRelation relation) {
        conflicts.add(relation);
    }

    /**
     * Getters hand out the live list, so a caller that adds or removes through it changes this
     * object. Adding through addConflict while iterating the returned list throws
     * ConcurrentModificationException.
     */
    public List<NPatchRelation> getConflicts() {
        return conflicts;
    }

    public void addSuperset(NPatchRelation relation) {
        supersets.add(relation);
    }

    public List<NPatchRelation> getSupersets() {
        return supersets;
    }

    public void addSubset(NPatchRelation relation) {
        subsets.add(relation);
    }

    public List<NPatchRelation> getSubsets() {
        return subsets;
    }

    public void addBetter(NPatchRelation relation) {
        betters.add(relation);
    }

    public List<NPatchRelation> getBetters() {
        return betters;
    }

    public void addDuplicate(NPatchRelation relation) {
        duplicates.add(relation);
    }

    public List<NPatchRelation> getDuplicates() {
        return duplicates;
    }

    public void addWorse(NPatchRelation relation) {
        worses.add(relation);
    }

    public List<NPatchRelation> getWorses() {
        return worses;
    }

    public void addHigherPSU(NPatchRelation relation) {
        higherPSUs.add(relation);
    }

    public void addLowerPSU(NPatchRelation relation) {
        lowerPSUs.add(relation);
    }

    public List<NPatchRelation> getLowerPSUs() {
        return lowerPSUs;
    }

    public void addSubsetPSU(NPatchRelation relation) {
        subsetPSUs.add(relation);
    }

    /**
     * Returns the live subset PSU list, like the plural getters.
     */
    public List<NPatchRelation> getSubsetPSU() {
        return subsetPSUs;
    }

    public void addSupersetPSU(NPatchRelation relation) {
        supersetPSUs.add(relation);
    }

    public void addInvalidPSU(NPatchRelation relation) {
        invalidPSUs.add(relation);
    }

    /** The subset relations that cover the whole patch. */
    public List<NPatchRelation> getWholeSubsets() {
        // Builds a new list on each call, in subsets order, and changes to it do not reach
        // subsets. For example, subsets r1 (whole) and r2 (not whole) give [r1].
        List<NPatchRelation> whole = new ArrayList<NPatchRelation>();
        for (NPatchRelation relation : subsets) {
            if (relation.isWholeRelation()) {
                whole.add(relation);
            }
        }
        return whole;
    }
}
