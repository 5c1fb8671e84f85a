/*
 * Helpers that sessions use to gate file writes and to gather the make actions of several patches
 * without duplicates. They also start library regeneration through RegenerateLib.
 */
package oracle.opatch;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class OPatchSessionHelper {
    /** True when the session may overwrite file: it may write the home's files and the file. */
    public static boolean CanWrite(String oracleHomePath, Path file) {
        // Report mode blocks every write whatever the file. Files.isWritable is false for a path
        // that does not exist, so a file not yet created gives false.
        return Rules.SystemWrite_continue() && Files.isWritable(file);
    }

    /** The distinct make actions of the patches' components, in order. */
    public static MakeAction[] getIncludedMakeActions(String oracleHomePath, PatchObject[] pos) {
        List<MakeAction> makes = new ArrayList<MakeAction>();
        for (PatchObject po : pos) {
            for (PatchComponent pc : po.getPatchComponents()) {
                for (Object o : pc.getMakeList()) {
                    // contains uses equals, so an action equal to one already gathered, even from
                    // an earlier patch, is skipped. The first occurrence fixes the order.
                    if (o instanceof MakeAction && !makes.contains(o)) {
                        makes.add((MakeAction) o);
                    }
                }
            }
        }
        return makes.toArray(new MakeAction[0]);
    }

    public static void runLibraryRegeneration(PatchObject[] pos, String oracleHomePath) {
        new RegenerateLib(pos, oracleHomePath).regenerate();
    }
}
