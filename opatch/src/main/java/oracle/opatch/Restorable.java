/*
 * Contract for actions that are backed up before a session and restored when it fails. Check
 * restorable, call backupForRestore before any change, then call restore with the same id.
 * PatchAction supplies file-based versions.
 */
package oracle.opatch;

/**
 * An action whose target is backed up before a session and put back when the session fails.
 */
public interface Restorable {
    boolean restorable(String oracleHomePath, String cookedPatchID);

    void backupForRestore(String oracleHomePath, String cookedPatchID) throws RuntimeException;

    String getBackupForRestoreDesc(String oracleHomePath, String cookedPatchID);

    /** sessionID must be the id the backup was written under. */
    void restore(String oracleHomePath, String sessionID, boolean apply, boolean rollback, String cookedPatchID)
            throws RuntimeException;
}
