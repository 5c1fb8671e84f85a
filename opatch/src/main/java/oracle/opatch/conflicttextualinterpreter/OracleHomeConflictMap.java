/*
 * Each construction replaces the static instance, so getInstance hands out the most recent map.
 * The inactive-subset map of an earlier map can then no longer be reached through it.
 */
package oracle.opatch.conflicttextualinterpreter;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The conflict map of the home for the running session. The last one built is the instance,
 * which also maps each subset patch made inactive to the patch that supersedes it.
 */
public class OracleHomeConflictMap extends ConflictMap {
    private static OracleHomeConflictMap instance;

    private final Map<String, String> toInActivePatchMap = new HashMap<String, String>();

    public OracleHomeConflictMap(Collection<IPatch> pis, Collection<IPatch> pohs) {
        super(pis, pohs);
        // Assigned after super and the field initialisers have run.
        instance = this;
    }

    /** The home's map built earlier in this run, or null. */
    public static OracleHomeConflictMap getInstance() {
        return instance;
    }

    /** The live map from an inactive subset's id to its superset's id. */
    public Map<String, String> getToInActivePatchMap() {
        return toInActivePatchMap;
    }
}
