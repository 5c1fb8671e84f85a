/*
 * Records one configuration file for substitution, resolved under the home through the inherited
 * homePath. Equality and hash use the path alone, so two actions on the same file count as one in
 * a set whatever their component or line.
 */
package oracle.opatch.opatchactions;

import oracle.opatch.PatchAction;
import oracle.opatch.PatchComponent;

/**
 * Substitutes strings in a configuration file of the home, given relative to it.
 */
public class StringSubsAction extends PatchAction {
    private static final long serialVersionUID = 1L;

    private final String configPath;

    public StringSubsAction(PatchComponent pc, String configPath, int lineNumber) {
        super(pc, lineNumber);
        this.configPath = configPath;
    }

    public String getConfigPath() {
        return configPath;
    }

    public String getActionName() {
        return "StringSubsAction";
    }

    public String getParentFilePath(String oracleHomePath) {
        return homePath(oracleHomePath, configPath);
    }

    public boolean equals(Object o) {
        return o instanceof StringSubsAction && configPath.equals(((StringSubsAction) o).configPath);
    }

    public int hashCode() {
        return configPath.hashCode();
    }
}
