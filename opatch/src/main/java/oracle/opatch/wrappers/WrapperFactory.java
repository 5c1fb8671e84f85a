/*
 * Hands out one shared instance each for building file paths and for recording backup and affected
 * files on inventory components. Both instances are created when the class loads, and every getter
 * call returns that same object.
 */
package oracle.opatch.wrappers;

import java.nio.file.Path;
import java.nio.file.Paths;

import oracle.glcm.opatch.common.api.install.FileState;
import oracle.glcm.opatch.common.api.install.InventoryComponentInfo;

/**
 * The services the tool reaches through one seam: file paths, and the records kept on inventory
 * components.
 */
public class WrapperFactory {
    private static final NioServiceWrapper NIO = new NioServiceWrapper();
    private static final CommonApiWrapper COMMON_API = new CommonApiWrapper();

    public static NioServiceWrapper getNioServiceWrapper() {
        return NIO;
    }

    public static CommonApiWrapper getCommonApiWrapper() {
        return COMMON_API;
    }

    public static class NioServiceWrapper {
        public Path getPath(String path) {
            return Paths.get(path);
        }
    }

    public static class CommonApiWrapper {
        public void addBackupFile(InventoryComponentInfo invComp, Path homeFile, Path backupFile) {
            // Both paths are stored as File keyed by the home file, so a later call for the same
            // home file replaces the earlier backup under Map.put.
            invComp.getBackupFiles().put(homeFile.toFile(), backupFile.toFile());
        }

        public void addAffectedFile(InventoryComponentInfo invComp, FileState state, Path homeFile) {
            // Keyed by the home file, so the latest state recorded for a file wins.
            invComp.getAffectedFiles().put(homeFile.toFile(), state);
        }
    }
}
