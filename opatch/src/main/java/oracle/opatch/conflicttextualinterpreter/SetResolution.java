/*
 * One shared instance gathers marks into an insertion-ordered map and resolve drains it, so plan
 * lists fill in marking order.
 */
package oracle.opatch.conflicttextualinterpreter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the patches of the home that the steps mark, then carries the marks into the plan in
 * one pass: patches flagged for removal as a subset, contained in an incoming PSU (ECPB), with a
 * worse relation or with a lower PSU are rolled back; patches made inactive become inactive.
 */
public class SetResolution {
    private static final SetResolution INSTANCE = new SetResolution();

    private final Map<IPatch, NPatchRelations> marked = new LinkedHashMap<IPatch, NPatchRelations>();

    public static SetResolution getInstance() {
        return INSTANCE;
    }

    /**
     * Remembers patch once; relations is a snapshot, or null when the patch's flags or its
     * relations in the map carry the reason.
     */
    public void mark(IPatch patch, NPatchRelations relations) {
        // A snapshot always replaces what is stored, while a null mark only adds a patch not yet
        // present, so mark(p, r) then mark(p, null) keeps r.
        if (relations != null || !marked.containsKey(patch)) {
            marked.put(patch, relations);
        }
    }

    public void resolve(IConflictMap map, INPatchPlan plan) {
        for (Map.Entry<IPatch, NPatchRelations> entry : marked.entrySet()) {
            IPatch patch = entry.getKey();
            // When the stored value is null and the patch reaches the worse or lower-PSU check,
            // the map must hold relations for it.
            NPatchRelations relations = entry.getValue() == null ? map.getRelations(patch) : entry.getValue();
            // The branch order sets priority: a patch that is both ECPB and inactive is rolled
            // back, not made inactive.
            if (patch.isRemoveInactiveSubset() || patch.isECPB()) {
                plan.addRollback(patch);
            } else if (patch.isInActive()) {
                plan.addInactive(patch);
            } else if (!relations.getWorses().isEmpty() || !relations.getLowerPSUs().isEmpty()) {
                plan.addRollback(patch);
            }
        }
        // If resolve throws partway, this is skipped and the marks carry into the next call.
        marked.clear();
    }
}
