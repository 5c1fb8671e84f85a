/*
 * The maps start empty, and the setters store the reference as given. A null passed in makes the
 * getter return null, and callers share the map with this report.
 */
package oracle.opatch.opatchsdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The analysis report; it keeps the maps it is handed, so later additions show in it.
 */
public class OPatchAnalysisReport implements IAnalysisReport {
    /**
     * Values are raw Sets, so their element type is not checked.
     */
    private Map<String, Set> nApplyDeltaFiles = new HashMap<String, Set>();
    private Map<String, Set> nRollbackDeltaFiles = new HashMap<String, Set>();

    public Map<String, Set> getNApplyDeltaFiles() {
        return nApplyDeltaFiles;
    }

    public void setNApplyDeltaFiles(Map<String, Set> files) {
        this.nApplyDeltaFiles = files;
    }

    public Map<String, Set> getNRollbackDeltaFiles() {
        return nRollbackDeltaFiles;
    }

    public void setNRollbackDeltaFiles(Map<String, Set> files) {
        this.nRollbackDeltaFiles = files;
    }
}
