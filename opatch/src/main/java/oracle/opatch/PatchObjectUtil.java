/*
 * Normalizes paths from the actions file so that either slash style works on every platform.
 */
package oracle.opatch;

import java.io.File;

public class PatchObjectUtil {
    /** A path read from the actions file: trimmed, with the platform's separators. */
    public static String filterString(String s) {
        return getPlatformDependentPath(s.trim());
    }

    /** Both '/' and '\' become File.separatorChar. */
    public static String getPlatformDependentPath(String s) {
        // Example: "lib/a\b" becomes lib\a\b on Windows and lib/a/b on a '/' system.
        return s.replace('/', File.separatorChar).replace('\\', File.separatorChar);
    }
}
