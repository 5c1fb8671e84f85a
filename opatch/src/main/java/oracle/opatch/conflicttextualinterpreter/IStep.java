/*
 * A step reads the map, may mark its patches, and appends its decisions to the plan.
 */
package oracle.opatch.conflicttextualinterpreter;

/**
 * One step of conflict resolution: it reads the map and writes its decisions into the plan.
 */
public interface IStep {
    void process(IConflictMap map, INPatchPlan plan);
}
