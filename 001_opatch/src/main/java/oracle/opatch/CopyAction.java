package oracle.opatch;

import java.io.File;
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

    private Path getBackupFile(String oracleHomePath, String cookedPatchID) {
        return WrapperFactory.getNioServiceWrapper().getPath(
                homePath(OPatchEnv.getBackupDirectoryPath(oracleHomePath, cookedPatchID), copyPath, copyName));
    }

    /** After apply, the copy is new when the home holds it and the backup for restore does not. */
    public boolean isNewFile(String oracleHomePath, String cookedPatchID, boolean beforeApply) {
        boolean inHome = Files.exists(WrapperFactory.getNioServiceWrapper().getPath(getParentFilePath(oracleHomePath)));
        return beforeApply ? !inHome : inHome && !Files.exists(getBackupFile(oracleHomePath, cookedPatchID));
    }

    public boolean restorable(String oracleHomePath, String cookedPatchID) {
        Path src = WrapperFactory.getNioServiceWrapper().getPath(getParentFilePath(oracleHomePath));
        return !Files.isDirectory(src) && (!Files.exists(src) || Files.isReadable(src));
    }

    /** Saves the file the copy will overwrite; a file that is not there yet has nothing to save. */
    public void backupForRestore(String oracleHomePath, String cookedPatchID) throws RuntimeException {
        Path src = WrapperFactory.getNioServiceWrapper().getPath(getParentFilePath(oracleHomePath));
        if (Files.exists(src)) {
            SystemCall.backupFile(src, getBackupFile(oracleHomePath, cookedPatchID));
        }
    }

    public String getBackupForRestoreDesc(String oracleHomePath, String cookedPatchID) {
        return getParentFilePath(oracleHomePath);
    }

    public void restore(String oracleHomePath, String sessionID, boolean apply, boolean rollback, String cookedPatchID)
            throws RuntimeException {
        Path backup = getBackupFile(oracleHomePath, sessionID);
        if (Files.exists(backup)) {
            SystemCall.backupFile(backup, WrapperFactory.getNioServiceWrapper().getPath(getParentFilePath(oracleHomePath)));
        }
    }

    public boolean equals(Object o) {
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
