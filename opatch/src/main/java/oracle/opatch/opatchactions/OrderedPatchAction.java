/*
 * Subclasses supply the space, rollback-ability, backup and rollback logic, all keyed by home path
 * and cooked patch id. The two ordering hooks default to true and are where a subclass holds
 * itself back.
 */
package oracle.opatch.opatchactions;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import oracle.opatch.Applicable;
import oracle.opatch.PatchAction;
import oracle.opatch.PatchComponent;

/**
 * An action that is applied and rolled back in the order of the actions file, with a backup of
 * what it changes taken before apply.
 */
public abstract class OrderedPatchAction extends PatchAction implements Applicable {
    private static final long serialVersionUID = 1L;

    public OrderedPatchAction(PatchComponent pc, int lineNumber) {
        super(pc, lineNumber);
    }

    public abstract long getSpaceNeeded(String patchLocation);

    public abstract boolean rollbackable(String oracleHomePath, String cookedPatchID);

    public abstract String getRollbackableDesc(String oracleHomePath, String owningComp);

    public abstract String getBackupForRollbackDesc(String oracleHomePath);

    public abstract String getRollbackDescription(String oracleHomePath);

    public abstract int getBackupForRollbackFileNumber(String oracleHomePath, String cookedPatchID);

    /**
     * Declared with RuntimeException only, so failures come back unchecked and callers are not
     * forced to catch them.
     */
    public abstract void backupForRollback(String oracleHomePath, String cookedPatchID) throws RuntimeException;

    public abstract void rollback(String oracleHomePath, String cookedPatchID) throws RuntimeException;

    /** Nothing earlier in the order holds this action back from apply. */
    protected boolean isAppliedOK() {
        return true;
    }

    /** Nothing earlier in the order holds this action back from rollback. */
    protected boolean isRollbackOK() {
        return true;
    }

    /** True when the patch storage folder exists and can be read. */
    protected boolean checkPatchStorageExist(String dir) {
        // Paths.get throws InvalidPathException for a string the platform cannot parse. Both Files
        // checks follow links and return false for a missing path or one whose state cannot be
        // read, so any doubt answers false.
        Path p = Paths.get(dir);
        return Files.isDirectory(p) && Files.isReadable(p);
    }
}
