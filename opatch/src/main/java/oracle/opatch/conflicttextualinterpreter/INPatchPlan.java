/*
 * Steps only add to the plan; callers read the two lists afterwards to roll back or deactivate
 * those home patches.
 */
package oracle.opatch.conflicttextualinterpreter;

import java.util.List;

/**
 * The outcome of conflict resolution: which patches of the home to roll back and which become
 * inactive.
 */
public interface INPatchPlan {
    void addRollback(IPatch patch);

    void addInactive(IPatch patch);

    List<IPatch> getRollbackPatches();

    List<IPatch> getInactivePatches();
}
