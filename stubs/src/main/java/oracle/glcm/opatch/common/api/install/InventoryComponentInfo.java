/*
 * Stand-in for the inventory component record of another product of the maker, which can't be
 * had: one component that an install adds or removes, with the files recorded for it.
 */
package oracle.glcm.opatch.common.api.install;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class InventoryComponentInfo {
    private final String name;
    private final String version;
    private final Action action;
    private final Map<File, File> backupFiles = new LinkedHashMap<File, File>();
    private final Map<File, FileState> affectedFiles = new LinkedHashMap<File, FileState>();

    public InventoryComponentInfo(String name, String version, Action action) {
        this.name = name;
        this.version = version;
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public Action getAction() {
        return action;
    }

    /** Home file to backup file; the live map. */
    public Map<File, File> getBackupFiles() {
        return backupFiles;
    }

    /** Home file to its state; the live map. */
    public Map<File, FileState> getAffectedFiles() {
        return affectedFiles;
    }

    public enum Action {
        ADD, REMOVE, UPGRADE;

        public boolean isAdd() {
            return this == ADD;
        }

        public boolean isRemove() {
            return this == REMOVE;
        }
    }
}
