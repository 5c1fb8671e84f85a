/*
 * Describes one copy step of a patch and records, for each session, whether the destination
 * existed before the copy. backupForRestore must run before apply. When the home already has the
 * file, the inherited backup runs. Otherwise an empty marker file is placed under the session's
 * patch storage, in its "new" folder. isNewFile then goes by the home before apply and by the
 * marker after apply.
 */
package oracle.opatch;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.opatch.wrappers.WrapperFactory;

/**
 * Copies a file of the patch to copyPath/copyName under the home.
 */
public class CopyAction extends PatchAction implements Restorable {
    private static final long serialVersionUID = 1L;

    private final String copyPath;
    private final String copyName;

    public CopyAction(PatchComponent pc, String copyPath, String copyName, int lineNumber) throws Exception {
        super(pc, lineNumber);
        this.copyPath = PatchObjectUtil.filterString(copyPath);
        this.copyName = copyName;
    }

    /** The destination folder, relative to the home. */
    public String getCopyPath() {
        return copyPath;
    }

    public String getCopyName() {
        return copyName;
    }

    public String getActionName() {
        return "CopyAction";
    }

    public String getParentFilePath(String oracleHomePath) {
        return homePath(oracleHomePath, copyPath, copyName);
    }

    /** Marks a copy that the home did not have before the session. */
    private Path getNewFileMarker(String oracleHomePath, String cookedPatchID) {
        return WrapperFactory.getNioServiceWrapper().getPath(
                homePath(OPatchEnv.getPatchStorageDirectoryPath(oracleHomePath, cookedPatchID), "new", copyPath, copyName));
    }

    /** Before apply: the home lacks the file. After: backupForRestore found it missing. */
    public boolean isNewFile(String oracleHomePath, String cookedPatchID, boolean beforeApply) {
        boolean inHome = Files.exists(getHomeFile(oracleHomePath));
        // After apply the file should be in the home and the marker decides, so a file that was
        // present before has no marker and counts as old.
        return beforeApply ? !inHome : inHome && Files.exists(getNewFileMarker(oracleHomePath, cookedPatchID));
    }

    /** Saves the file the copy will overwrite, or marks it new when the home lacks it. */
    public void backupForRestore(String oracleHomePath, String cookedPatchID) throws RuntimeException {
        // Asks with beforeApply true, so this call must come before the copy lands in the home, or
        // every file looks old.
        if (!isNewFile(oracleHomePath, cookedPatchID, true)) {
            super.backupForRestore(oracleHomePath, cookedPatchID);
            return;
        }
        try {
            Path marker = getNewFileMarker(oracleHomePath, cookedPatchID);
            // The marker sits below the "new" folder under the destination's own path, so its
            // parent folders may not exist yet.
            Files.createDirectories(marker.getParent());
            // An empty file is enough, because only its existence is ever read.
            Files.write(marker, new byte[0]);
        } catch (IOException e) {
            // The checked IOException is rethrown as a RuntimeException to fit the signature, and
            // the cause is kept.
            throw new RuntimeException(e.toString(), e);
        }
    }

    public boolean equals(Object o) {
        // Equality uses only the destination, so two copies to the same file count as one action
        // whatever their line numbers.
        return o instanceof CopyAction && copyPath.equals(((CopyAction) o).copyPath)
                && copyName.equals(((CopyAction) o).copyName);
    }

    public int hashCode() {
        return (copyPath + File.separator + copyName).hashCode();
    }

    public String toString() {
        return "[CopyAction: path=\"" + copyPath + "\", name=\"" + copyName + "\", lineNumber=\"" + lineNumber + "\"]";
    }
}
