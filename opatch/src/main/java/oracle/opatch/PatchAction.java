/*
 * Base of every patch action: it holds the action's line number, raw text and recorded hash, and
 * orders actions by line. Subclasses name their target through getParentFilePath. Both the home
 * file and its backup copy are derived from it, the backup by passing the backup directory in
 * place of the home. The backup methods here serve any subclass that declares Restorable:
 * restorable checks the target, backupForRestore copies it out, and restore copies it back.
 */
package oracle.opatch;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import oracle.opatch.wrappers.WrapperFactory;

/**
 * One action of a patch component, read from a line of the patch's actions file. The defaults
 * below describe an action that touches no file.
 */
public abstract class PatchAction implements Comparable, Serializable {
    private static final long serialVersionUID = 1L;

    protected int lineNumber;
    /**
     * Not serialized, so after deserialization the component is null and getPatchObject returns
     * null.
     */
    private transient PatchComponent patchComponent;
    private String rawActionEntry;
    private String hashValue = "";

    public PatchAction(PatchComponent pc, int lineNumber) {
        this.patchComponent = pc;
        this.lineNumber = lineNumber;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    /** The action's text as it stands in the actions file. */
    public String getRawActionEntry() {
        return rawActionEntry;
    }

    public void setRawActionEntry(String rawActionEntry) {
        this.rawActionEntry = rawActionEntry;
    }

    /** The patch whose component holds this action, or null. */
    public PatchObject getPatchObject() {
        return patchComponent == null ? null : patchComponent.getPatchObject();
    }

    /** SHA-1 of the action's file as the patch metadata records it, or "" when unknown. */
    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    /** Orders actions by their line in the actions file. */
    public int compareTo(Object o) {
        return o instanceof PatchAction ? Integer.compare(lineNumber, ((PatchAction) o).lineNumber) : -1;
    }

    public abstract String getActionName();

    public abstract String getParentFilePath(String oracleHomePath);

    public ArrayList getFilesTouched(String oracleHomePath) {
        return new ArrayList();
    }

    public String getChildPath() {
        return "";
    }

    public boolean isNewFile(String oracleHomePath, String cookedPatchID, boolean beforeApply) {
        return false;
    }

    public String getActionDesc() {
        return getActionName();
    }

    public String getApplyDescription(String oracleHomePath) {
        return getActionDesc();
    }

    public String getRollbackScriptEntry(String oracleHomePath, String cookedPatchID) throws NullPointerException {
        return "\n";
    }

    /** The home file that the action changes. */
    protected Path getHomeFile(String oracleHomePath) {
        return WrapperFactory.getNioServiceWrapper().getPath(getParentFilePath(oracleHomePath));
    }

    /** Where the home file that the action changes is saved for restore: laid out like the home. */
    private Path getBackupFile(String oracleHomePath, String cookedPatchID) {
        // If a subclass builds its path from the argument, as home plus bin/x, the backup mirrors
        // it as the backup folder plus bin/x.
        return WrapperFactory.getNioServiceWrapper().getPath(
                getParentFilePath(OPatchEnv.getBackupDirectoryPath(oracleHomePath, cookedPatchID)));
    }

    /*
     * The Restorable methods of an action that changes the one home file of getParentFilePath.
     * A subclass shares them by implementing Restorable.
     */
    public boolean restorable(String oracleHomePath, String cookedPatchID) {
        Path src = getHomeFile(oracleHomePath);
        // A directory is never restorable. A missing file is restorable since nothing needs
        // reading, while an existing one must be readable.
        return !Files.isDirectory(src) && (!Files.exists(src) || Files.isReadable(src));
    }

    /** Saves the home file, when the home has it. */
    public void backupForRestore(String oracleHomePath, String cookedPatchID) throws RuntimeException {
        Path src = getHomeFile(oracleHomePath);
        // A target that is absent before the session leaves no backup. restore then finds none and
        // leaves the home file untouched.
        if (Files.exists(src)) {
            SystemCall.backupFile(src, getBackupFile(oracleHomePath, cookedPatchID));
        }
    }

    public String getBackupForRestoreDesc(String oracleHomePath, String cookedPatchID) {
        return getParentFilePath(oracleHomePath);
    }

    public void restore(String oracleHomePath, String sessionID, boolean apply, boolean rollback, String cookedPatchID)
            throws RuntimeException {
        // The backup is looked up under sessionID, not cookedPatchID, so sessionID must match the
        // id given to backupForRestore.
        Path backup = getBackupFile(oracleHomePath, sessionID);
        if (Files.exists(backup)) {
            // Copies back with attributes, replacing whatever the session left.
            SystemCall.backupFile(backup, getHomeFile(oracleHomePath));
        }
    }

    /** oracleHomePath + separator + each part. */
    protected static String homePath(String oracleHomePath, String... parts) {
        StringBuilder b = new StringBuilder(oracleHomePath);
        for (String part : parts) {
            // Example: homePath("/u01/home", "bin", "x") on a '/' system gives /u01/home/bin/x.
            // With no parts, it gives the home itself.
            b.append(File.separator).append(part);
        }
        return b.toString();
    }
}
