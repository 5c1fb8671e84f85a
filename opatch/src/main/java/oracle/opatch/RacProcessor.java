/*
 * Holds the node-selection mode for patching a cluster home.
 */
package oracle.opatch;

public class RacProcessor {
    /** How the nodes of a home are patched: all at once, or one after another. */
    public enum MinDowntimeNodeSelection {
        ALL_NODES, ROLLING
    }
}
