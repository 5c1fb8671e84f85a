/*
 * Static steps that a patching session runs over its patch objects, each working from the home
 * path and the patch's cooked id. Relinking runs the make actions that OPatchSessionHelper
 * gathers. The undo steps delete inventory folders and created files, put plugin targets back from
 * their backups, roll back patchgen and replay a saved make.txt. The patchgen and shell runs only
 * log their results. Deletions and copies throw on failure.
 */
package oracle.opatch;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.ListIterator;

import oracle.opatch.ipm.IPMUtil;
import oracle.opatch.opatchlogger.OLogger;
import oracle.opatch.opatchutil.OPatchUtilHelper;
import oracle.opatch.wrappers.WrapperFactory;

/**
 * The steps of a session that run over its patch objects: relink, and the undoing of a failed
 * session.
 */
public class OPatchSession {
    /** Runs the included make actions of the patches in order; a failing one throws. */
    public static void runMake(String sessionName, String oracleHomePath, PatchObject[] pos) {
        // The helper drops duplicates, so an action shared by several patches runs once. A failing
        // action stops the loop, and the later actions are not run.
        for (MakeAction ma : OPatchSessionHelper.getIncludedMakeActions(oracleHomePath, pos)) {
            OLogger.debug(sessionName + ": running " + ma);
            ma.apply(oracleHomePath, null);
        }
    }

    /**
     * After a failed apply the applied patches leave the inventory; after a failed rollback the
     * restored backup already holds them again.
     */
    public static void restorePatchesInventory(String oracleHomePath, PatchObject[] sessionPOs, PatchObject[] triggeredPOs,
            boolean apply) {
        if (apply) {
            for (PatchObject po : sessionPOs) {
                // Each patch's oneoffs folder is deleted as a whole tree. deleteRecurse skips a
                // folder that is already gone.
                SystemCall.deleteRecurse(WrapperFactory.getNioServiceWrapper().getPath(
                        IPMUtil.getOneoffsLocation(oracleHomePath, po.getPatchID())), false);
            }
        }
    }

    /**
     * Restores the restorable plugin actions of po. None of them waits for the relink, so the
     * delayed pass has nothing to do.
     */
    public static void restorePluginActions(String oracleHomePath, String cookedPatchID, PatchObject po, boolean apply,
            boolean rollback, boolean delayed) {
        // Returning on the delayed pass means each plugin action is restored only by the pass
        // where delayed is false.
        if (delayed) {
            return;
        }
        for (PatchComponent pc : po.getPatchComponents()) {
            for (Object pa : pc.getPluginList()) {
                // Only plugin actions that implement Restorable are put back. The cooked id is
                // passed both as the session id and as the cooked id, so the backup is looked up
                // under the cooked id.
                if (pa instanceof Restorable) {
                    ((Restorable) pa).restore(oracleHomePath, cookedPatchID, apply, rollback, cookedPatchID);
                }
            }
        }
    }

    /** Deletes the files that po's copy actions created. */
    public static void restoreNewCopyActions(String oracleHomePath, String cookedPatchID, PatchObject po) throws IOException {
        for (ListIterator it = po.getAllCopyActionForRLib(); it.hasNext(); ) {
            CopyAction ca = (CopyAction) it.next();
            // isNewFile with beforeApply false selects the files the patch created. Only those are
            // deleted; other files are left in place here.
            if (ca.isNewFile(oracleHomePath, cookedPatchID, false)) {
                // Files.delete throws when the file is already gone, so running this step a second
                // time ends in an IOException.
                Files.delete(WrapperFactory.getNioServiceWrapper().getPath(ca.getParentFilePath(oracleHomePath)));
            }
        }
    }

    /** Undoes patchgen: runs the home's bin/patchgen with its rollback option, when the home has one. */
    public static void restorePatchgen(String oracleHomePath) {
        Path patchgen = WrapperFactory.getNioServiceWrapper().getPath(oracleHomePath + File.separator + "bin"
                + File.separator + StringResource.PATCHGEN_CMD);
        // A home without an executable bin/patchgen skips the step silently.
        if (Files.isExecutable(patchgen)) {
            // Runs with bin as the working directory. The return code is only logged, so a failing
            // patchgen does not stop the restore.
            SystemCall.ExecReturn ret = SystemCall.run(Arrays.asList(patchgen.toString(),
                    StringResource.PATCHGEN_ROLLBACK_PATCH_OPTION), patchgen.getParent().toFile());
            OLogger.debug(ret.toString());
        }
    }

    /** Relinks the restored home by running the lines of the session's make.txt. */
    public static void restoreMake(String oracleHomePath, String cookedPatchID) throws IOException {
        Path makeTxt = WrapperFactory.getNioServiceWrapper().getPath(OPatchUtilHelper.getUtilSessionPatchStorageLocation(
                oracleHomePath, cookedPatchID) + File.separator + StringResource.MANUAL_MAKE_FILE);
        // A missing make.txt skips the relink.
        if (!Files.exists(makeTxt)) {
            return;
        }
        for (String line : Files.readAllLines(makeTxt)) {
            if (!line.trim().isEmpty()) {
                // Each non-blank line runs in its own bash -c, with ORACLE_HOME exported first and
                // the home as working directory. Shell state such as a cd or a variable does not
                // carry over to the next line. Failures are only logged.
                SystemCall.ExecReturn ret = SystemCall.run(Arrays.asList(StringResource.BASH_CMD, "-c",
                        "ORACLE_HOME='" + oracleHomePath + "'; export ORACLE_HOME; " + line), new File(oracleHomePath));
                OLogger.debug(ret.toString());
            }
        }
    }
}
