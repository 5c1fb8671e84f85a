/*
 * Pairs a relation kind with the colliding bug or file names and whether they are bugs. The list
 * is stored as passed, not copied, so the caller's later changes show here.
 */
package oracle.opatch.conflicttextualinterpreter;

import java.util.ArrayList;

/**
 * The kind of a relation between two patches, with the conflicting bugs or files when it has any.
 */
public class NPatchRelationDefinition {
    public enum RelationDefinition {
        CONFLICT, SUPERSET, SUBSET, BETTER, DUPLICATE, WORSE, HIGHERPSU, LOWERPSU, SUBSETPSU, SUPERSETPSU, INVALIDPSU
    }

    private final ArrayList<String> conflicts;
    private final boolean isBugConflict;
    private final RelationDefinition type;

    public NPatchRelationDefinition(ArrayList<String> conflicts, boolean isBugConflict, RelationDefinition type) {
        this.conflicts = conflicts;
        this.isBugConflict = isBugConflict;
        this.type = type;
    }

    /**
     * For kinds without details: an empty list and isBugConflict false.
     */
    public NPatchRelationDefinition(RelationDefinition type) {
        this(new ArrayList<String>(), false, type);
    }
}
