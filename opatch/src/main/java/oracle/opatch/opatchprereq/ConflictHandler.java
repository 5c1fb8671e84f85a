/*
 * Matches the file an action touches against the file lists of installed patches and reports one
 * line per match. The comparison is exact and case-sensitive on the home-relative path.
 */
package oracle.opatch.opatchprereq;

import java.io.File;

import oracle.opatch.ConflictDetectable;
import oracle.opatch.OneOffEntry;

public class ConflictHandler {
    /**
     * Lists the installed patches that changed the file the action touches. The touched parts are
     * joined into one home-relative path, a jar entry following its jar, as the inventory records
     * them. Returns "" when there is no conflict.
     */
    public static String checkCommonConflict(String oracleHomePath, OneOffEntry[] oneoffs, ConflictDetectable action) {
        StringBuilder touched = new StringBuilder();
        for (String part : action.filesTouched(oracleHomePath)) {
            // A separator goes before each part except the first and any part that already starts
            // with one. For example, parts /h/lib/a.jar and p/C.class with home /h give
            // /h/lib/a.jar/p/C.class, which becomes lib/a.jar/p/C.class once the home is stripped.
            touched.append(touched.length() == 0 || part.startsWith(File.separator) ? "" : File.separator).append(part);
        }
        String file = touched.toString();
        String home = oracleHomePath.endsWith(File.separator) ? oracleHomePath : oracleHomePath + File.separator;
        if (file.startsWith(home)) {
            file = file.substring(home.length());
        }
        StringBuilder conflicts = new StringBuilder();
        // A null array counts as no installed patches, and a file listed twice by one patch gives
        // two lines.
        for (OneOffEntry oneoff : oneoffs == null ? new OneOffEntry[0] : oneoffs) {
            for (String f : oneoff.getFiles()) {
                if (f.equals(file)) {
                    conflicts.append("Patch ").append(oneoff.getPatchID()).append(" also changed \"").append(file).append("\".\n");
                }
            }
        }
        return conflicts.toString();
    }
}
