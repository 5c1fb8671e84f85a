/*
 * Has no file of its own, so its parent path is the home itself. Without an equals override, each
 * instance is distinct from every other.
 */
package oracle.opatch.opatchactions;

import oracle.opatch.PatchAction;
import oracle.opatch.PatchComponent;

/**
 * Runs a SQL procedure of the patch; it changes no file of the home.
 */
public class sqlprocAction extends PatchAction {
    private static final long serialVersionUID = 1L;

    public sqlprocAction(PatchComponent pc, int lineNumber) {
        super(pc, lineNumber);
    }

    public String getActionName() {
        return "sqlprocAction";
    }

    public String getParentFilePath(String oracleHomePath) {
        return oracleHomePath;
    }
}
