/*
 * Links two patches under a relation definition. The whole flag starts false and is set
 * afterwards, and NPatchRelations.getWholeSubsets filters on it.
 */
package oracle.opatch.conflicttextualinterpreter;

/**
 * A relation from one patch to another.
 */
public class NPatchRelation {
    private final IPatch from;
    private final IPatch to;
    private final NPatchRelationDefinition definition;
    private boolean wholeRelation;

    public NPatchRelation(IPatch from, IPatch to, NPatchRelationDefinition definition) {
        this.from = from;
        this.to = to;
        this.definition = definition;
    }

    public IPatch to() {
        return to;
    }

    /** The relation covers the whole patch. */
    public void setWholeRelation(boolean value) {
        wholeRelation = value;
    }

    public boolean isWholeRelation() {
        return wholeRelation;
    }
}
