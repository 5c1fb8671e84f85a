/*
 * Records one file for deletion, resolved under the home through the inherited homePath. Equality
 * rests on the file alone, so two delete actions for the same file from different components or
 * lines are equal, and a set keeps only one.
 */
package oracle.opatch.opatchactions;

import oracle.opatch.PatchAction;
import oracle.opatch.PatchComponent;
import oracle.opatch.Restorable;

/**
 * Deletes a file of the home, given relative to it.
 */
public class DeleteAction extends PatchAction implements Restorable {
    private static final long serialVersionUID = 1L;

    private final String sourceFile;

    public DeleteAction(PatchComponent pc, String sourceFile, int lineNumber) {
        super(pc, lineNumber);
        this.sourceFile = sourceFile;
    }

    public String getSourceFile() {
        return sourceFile;
    }

    public String getActionName() {
        return "DeleteAction";
    }

    public String getParentFilePath(String oracleHomePath) {
        return homePath(oracleHomePath, sourceFile);
    }

    public boolean equals(Object o) {
        return o instanceof DeleteAction && sourceFile.equals(((DeleteAction) o).sourceFile);
    }

    public int hashCode() {
        return sourceFile.hashCode();
    }
}
