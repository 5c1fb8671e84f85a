/*
 * Collects delta file paths per patch ID for apply and rollback into two maps that the constructor
 * hands to the analysis report, and compares SHA-1 hashes of a patch file and its home
 * counterpart. Paths are rewritten toward the Oracle home layout only in CAS phase 1.
 */
package oracle.opatch.opatchutil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.glcm.opatch.common.api.Utility;
import oracle.opatch.OPatchEnv;
import oracle.opatch.PatchAction;
import oracle.opatch.opatchlogger.OLogger;
import oracle.opatch.opatchsdk.IAnalysisReport;
import oracle.opatch.opatchsdk.OPatchAnalysisReport;

public class DeltaFileProcessor
{
    /**
     * Keys are patch IDs; values are sets, so adding the same path twice for one patch keeps one
     * copy.
     */
    private Map<String, Set> napplyDeltaFiles      = new HashMap<String, Set>();
    private Map<String, Set> nrollbackDeltaFiles   = new HashMap<String, Set>();
    private OPatchAnalysisReport report = null;

    public void addNApplyDeltaFiles(String file, PatchAction action) {
        // Actions without a patch object file their paths under the empty-string key.
        String patchId="";
        if (action.getPatchObject()!=null)
            patchId = action.getPatchObject().getPatchID();
        Set deltaSet = napplyDeltaFiles.get(patchId);
        if (deltaSet == null) {
            deltaSet = new HashSet();
        }
        deltaSet.add(getDeltaFileToOH(file));
        // Re-putting the set is needed only when it was newly created; for an existing set it
        // stores the same object again.
        napplyDeltaFiles.put(patchId, deltaSet);
    }

    public void addNRollbackDeltaFiles(String file, PatchAction action) {
        String patchId="";
        if (action.getPatchObject()!=null)
            patchId = action.getPatchObject().getPatchID();
        Set deltaSet = nrollbackDeltaFiles.get(patchId);
        if (deltaSet == null) {
            deltaSet = new HashSet();
        }
        deltaSet.add(getDeltaFileToOH(file));
        nrollbackDeltaFiles.put(patchId, deltaSet);
    }

    /**
     * The maps are passed before any add call, so the add methods fill the same map instances the
     * report received.
     */
    public DeltaFileProcessor( IAnalysisReport ireport) {
        if (ireport != null)
        {
            report = (OPatchAnalysisReport) ireport;
            report.setNApplyDeltaFiles(napplyDeltaFiles);
            report.setNRollbackDeltaFiles(nrollbackDeltaFiles);
        }
    }

    /**
     * Returns false when dstFile is missing or is not a regular file. The source hash comes from
     * the action when it has one, and is computed from srcFile only otherwise. Hash read failures
     * are only logged; an unread destination hash matches nothing.
     */
    public boolean compareHash(Path srcFile, Path dstFile, PatchAction action) {
        boolean sameHash = false;
        if(!Files.exists(dstFile) || ! Files.isRegularFile(dstFile)) {
            return sameHash;
        }

        String destHash = "";
        try {
            destHash = Utility.getSha1sum(dstFile.toFile());
        } catch (IOException e) {
            OLogger.log(OLogger.FINE, "Can't get hash of file " + dstFile.toAbsolutePath().toString());
        }

        String srcHash = "";

        if (action != null) {
            srcHash = action.getHashValue();
        }

        if((srcHash == null || srcHash.equals(""))
                && Files.exists(srcFile) && Files.isRegularFile(srcFile)) {
            try {
                srcHash = Utility.getSha1sum(srcFile.toFile());
            } catch (IOException e) {
                OLogger.log(OLogger.FINE, "Can't get hash of file " + srcFile.toAbsolutePath().toString());
            }
        }

        if(!destHash.equals("") && destHash.equals(srcHash)) {
            sameHash = true;
        }

        return sameHash;
    }

    /**
     * In CAS phase 1 every occurrence of ".cas", "SDK" and "CLI" followed by the separator is
     * removed, e.g. "oh/.cas/SDK/lib/f.jar" becomes "oh/lib/f.jar"; otherwise the path is
     * unchanged.
     */
    private String getDeltaFileToOH(String pathToCas){
        // If full CAS mode, return path not modification
        String pathToOH = pathToCas;
        // if CAS phase 1, need to construct patch delta path to oracle home
        if(OPatchEnv.isCASPhase1()){
            pathToOH = pathToCas.replace(".cas"+File.separator,"").replace("SDK"+File.separator,"").replace("CLI"+File.separator,"");
        }
        return pathToOH;
    }
}
