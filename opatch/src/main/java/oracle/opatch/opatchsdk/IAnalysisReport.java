package oracle.opatch.opatchsdk;

import java.util.Map;
import java.util.Set;

/**
 * What an analysis of a patching session found.
 */
public interface IAnalysisReport {
    /** Patch id to the files napply touches in the home. */
    Map<String, Set> getNApplyDeltaFiles();

    /** Patch id to the files nrollback touches in the home. */
    Map<String, Set> getNRollbackDeltaFiles();
}
