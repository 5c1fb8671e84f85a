/*
 * Keeps the rollback and inactive lists in the order patches are first added, dropping repeats by
 * equals, which is identity for NPatch. A patch may appear in both lists, and the getters return
 * the live lists.
 */
package oracle.opatch.conflicttextualinterpreter;

import java.util.ArrayList;
import java.util.List;

public class NPatchPlan implements INPatchPlan {
    private final List<IPatch> rollback = new ArrayList<IPatch>();
    private final List<IPatch> inactive = new ArrayList<IPatch>();

    public void addRollback(IPatch patch) {
        if (!rollback.contains(patch)) {
            rollback.add(patch);
        }
    }

    public void addInactive(IPatch patch) {
        if (!inactive.contains(patch)) {
            inactive.add(patch);
        }
    }

    public List<IPatch> getRollbackPatches() {
        return rollback;
    }

    public List<IPatch> getInactivePatches() {
        return inactive;
    }
}
