/*
 * Describes one archive step of a patch: which object file goes into which archive under the home.
 * Two actions are equal when the path, archive name and object name all match, so a set holds each
 * archive member once. The hash joins the same three strings, so equal actions always share a
 * hash.
 */
package oracle.opatch;

/**
 * Puts an object file of the patch into the archive archivePath/archiveName under the home.
 */
public class ArchiveAction extends PatchAction implements Restorable {
    private static final long serialVersionUID = 1L;

    private final String archivePath;
    private final String archiveName;
    private final String objectName;

    public ArchiveAction(PatchComponent pc, String archivePath, String archiveName, String objectName, int lineNumber)
            throws Exception {
        super(pc, lineNumber);
        // Only the path passes through filterString; the archive name and object name are kept
        // exactly as given.
        this.archivePath = PatchObjectUtil.filterString(archivePath);
        this.archiveName = archiveName;
        this.objectName = objectName;
    }

    public String getArchiveName() {
        return archiveName;
    }

    public String getActionName() {
        return "ArchiveAction";
    }

    public String getParentFilePath(String oracleHomePath) {
        return homePath(oracleHomePath, archivePath, archiveName);
    }

    public boolean equals(Object o) {
        return o instanceof ArchiveAction && archivePath.equals(((ArchiveAction) o).archivePath)
                && archiveName.equals(((ArchiveAction) o).archiveName) && objectName.equals(((ArchiveAction) o).objectName);
    }

    public int hashCode() {
        // Plain concatenation, so ("ab","c","d") and ("a","bc","d") get the same hash; equals
        // still tells them apart.
        return (archivePath + archiveName + objectName).hashCode();
    }
}
