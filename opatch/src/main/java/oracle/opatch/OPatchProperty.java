/*
 * Decides once, at construction, which make executable the session will use. A non-blank system
 * property wins. Otherwise the first directory that holds an executable make is used, searching
 * PATH first and then the two fixed fallback directories. Callers can test with hasMakeCommand
 * before getMakeCommand throws.
 */
package oracle.opatch;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The make command of the session: the OPatch.MAKE property, or make found on PATH, in /usr/bin
 * or in /usr/ccs/bin.
 */
public class OPatchProperty {
    private final String makeCommand;

    public OPatchProperty() {
        String make = System.getProperty(StringResource.SYSTEM_PROPERTY_APPLY_MAKE);
        // A blank property counts as unset. make is reset to null so that a search that finds
        // nothing leaves the command null.
        if (make == null || make.trim().isEmpty()) {
            make = null;
            String path = System.getenv("PATH");
            // The fallback directories come after the PATH entries, so PATH wins. With PATH unset,
            // only the fallbacks are searched.
            String dirs = (path == null ? "" : path + File.pathSeparator) + StringResource.USR_BIN_PATH
                    + File.pathSeparator + StringResource.USR_CCS_BIN;
            for (String dir : dirs.split(File.pathSeparator)) {
                // Empty entries, as from a doubled separator, are skipped rather than resolved
                // against the working directory.
                if (!dir.isEmpty() && Files.isExecutable(Paths.get(dir, StringResource.MAKE_CMD))) {
                    make = Paths.get(dir, StringResource.MAKE_CMD).toString();
                    break;
                }
            }
        }
        this.makeCommand = make;
    }

    public boolean hasMakeCommand() {
        return makeCommand != null;
    }

    public String getMakeCommand() throws NoSuchMethodException {
        if (makeCommand == null) {
            throw new NoSuchMethodException("Cannot locate executable 'make'");
        }
        return makeCommand;
    }
}
