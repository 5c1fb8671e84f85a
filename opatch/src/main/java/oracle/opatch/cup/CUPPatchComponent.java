/*
 * Records one component's name, version, affected file list and per-state file map, and moves
 * those files between the Oracle home and two backup directories named after the patch. Each file
 * path is built by joining the home or a backup root with a relative file name. backupForRollback
 * copies home files into the rollback directory, and rollback copies them back or deletes home
 * files that have no backup. backupForRestore and restore form the same pair over the restore
 * directory, but restore never deletes. The static helpers copy this file data into an inventory
 * component entry that has none yet, taking it from list entries with the same name and version.
 */
package oracle.opatch.cup;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import oracle.glcm.opatch.common.api.PatchInventory;
import oracle.glcm.opatch.common.api.install.FileState;
import oracle.glcm.opatch.common.api.install.InventoryComponentInfo;
import oracle.opatch.OPatchEnv;
import oracle.opatch.PatchComponent;
import oracle.opatch.PatchObject;
import oracle.opatch.SystemCall;
import oracle.opatch.opatchlogger.OLogger;
import oracle.opatch.wrappers.WrapperFactory;

public class CUPPatchComponent extends PatchComponent
{
    String compName;
    String version;

    /**
     * Relative paths under the Oracle home; every file operation below iterates this list.
     */
    List<String> affectedFiles = null;
    /**
     * Groups the same kind of relative paths by file state; only addAffectedFiles reads it.
     */
    Map<FileState,List<String>> fileStateMap = null;
    PatchObject patchObject = null;

    /**
     * Both backup roots sit under the Oracle home, are keyed by the cooked patch ID, and stay null
     * when no patch object is given.
     */
    String backupPathForRollback;
    String backupPathForRestore;

    /**
     * Name and version go to the superclass and to this class. The file lists and both backup
     * roots stay unset, so the file operations below need the other constructor.
     */
    public CUPPatchComponent(PatchInventory.Component comp)
    {
        super(comp.getName(), comp.getVersion(), true);
        this.compName = comp.getName();
        this.version = comp.getVersion();
    }

    /**
     * No explicit superclass call here, so the superclass gets no name or version; getVersion and
     * getCompName read this class's fields instead.
     */
    public CUPPatchComponent(String compName, String version, List<String> filelist, Map<FileState,List<String>> fileStateMap,
        PatchObject patchobj)
    {
        this.compName = compName;
        this.version = version;
        this.affectedFiles = filelist;
        this.fileStateMap = fileStateMap;
        this.patchObject = patchobj;
        if (patchobj != null)
        {
            String oracleHomePath = OPatchEnv.getOracleHome();
            backupPathForRollback = OPatchEnv.getRollbackDirectoryPath(oracleHomePath, patchobj.getCookedPatchID());
            backupPathForRestore = OPatchEnv.getBackupDirectoryPath(oracleHomePath, patchobj.getCookedPatchID());
        }
    }

    /**
     * Backup pairs use the rollback directory, not the restore directory, and pair each affected
     * file's home path with its backup path.
     */
    public static void addBackupFiles(List<CUPPatchComponent> cupPatchComponents, InventoryComponentInfo invComp)
    {
        InventoryComponentInfo.Action action = invComp.getAction();

        // backup files are needed only for ADD or REMOVE
        if (action.isAdd() || action.isRemove())
        {
            Map<File,File> backupMap = invComp.getBackupFiles();
            // An entry that already has backup files is left as it is.
            if (backupMap == null || backupMap.isEmpty())
            {
                String name = invComp.getName();
                String version = invComp.getVersion();

                // find matched CUPPatchComponent in list and add
                for (CUPPatchComponent cupPatchComp : cupPatchComponents)
                {
                    // Every list entry matching both name and version contributes, so two matches
                    // add each file twice.
                    if (cupPatchComp.compName.equals(name) && cupPatchComp.version.equals(version))
                    {
                        // do add
                        for (String fileName : cupPatchComp.affectedFiles)
                        {
                            Path homeFile = cupPatchComp.getOracleHomeFile(fileName);
                            Path backupFile = cupPatchComp.getBackupFile(fileName);
                            WrapperFactory.getCommonApiWrapper().addBackupFile(invComp, homeFile, backupFile);
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike addBackupFiles, this walks fileStateMap and registers each home path under its own
     * state key.
     */
    public static void addAffectedFiles(List<CUPPatchComponent> cupPatchComponents, InventoryComponentInfo invComp)
    {
        InventoryComponentInfo.Action action = invComp.getAction();

        // affected files are needed only for ADD or REMOVE
        if (action.isAdd() || action.isRemove())
        {
            Map af = invComp.getAffectedFiles();
            if (af == null || af.isEmpty())
            {
                String name = invComp.getName();
                String version = invComp.getVersion();

                // find matched CUPPatchComponent in list and add
                for (CUPPatchComponent cupPatchComp : cupPatchComponents)
                {
                    if (cupPatchComp.compName.equals(name) && cupPatchComp.version.equals(version))
                    {
                        // do add
                        for (Map.Entry<FileState,List<String>> entry : cupPatchComp.fileStateMap.entrySet())
                        {
                            for (String fileName : entry.getValue())
                            {
                                Path homeFile = cupPatchComp.getOracleHomeFile(fileName);
                                WrapperFactory.getCommonApiWrapper().addAffectedFile(invComp, entry.getKey(), homeFile);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A home file that does not exist gets no backup, and any stale backup under that name is
     * deleted. rollback then finds no backup and deletes the home file, which undoes a file the
     * patch added.
     */
    public void backupForRollback() {
        for (String fileName : affectedFiles) {
            Path srcFile = getOracleHomeFile(fileName);
            Path dstFile = getBackupFile(fileName);
            if (Files.exists(srcFile)) {
                if (Files.isDirectory(srcFile)) {
                    OLogger.justlog(OLogger.WARNING, "CUP: backupForRollback(): will not back up directory: " + srcFile);
                    continue;
                }
                Path parentFile = dstFile.getParent();
                if (!Files.exists(parentFile)) {
                    try {
                        Files.createDirectories(parentFile);
                    } catch (IOException e) {
                        // A failed directory creation is only logged, and the copy below is still
                        // attempted.
                        OLogger.debug(e.getMessage());
                    }
                }
                OLogger.debug("CUP:backupForRollback(): backup from " + srcFile + " to " + dstFile);
                SystemCall.backupFile(srcFile, dstFile);
            }
            else if (Files.exists(dstFile)) {
                OLogger.debug("CUP:backupForRollback(): delete exist file" + dstFile);
                try {
                    Files.delete(dstFile);
                }
                catch (IOException e) {
                    OLogger.debug(e.getMessage());
                }
            }
        }
    }

    /**
     * With a backup the file is copied back; without one the home file is deleted if writable. For
     * example, "lib/new.so" absent before patching has no backup, so rollback removes it.
     */
    public void rollback() {
        OLogger.justlog(OLogger.INFO, "CUP2: CUPPatchComponent.rollback() compName: " + getCompName() + " version: " + getVersion());
        for (String fileName : affectedFiles) {
            Path srcFile = getBackupFile(fileName);
            Path dstFile = getOracleHomeFile(fileName);
            if (Files.exists(srcFile)) {
                OLogger.justlog(OLogger.INFO, "CUP2: rollback() from : " + srcFile + " to : " + dstFile);
                SystemCall.copyFile(srcFile, dstFile);
            }
            else if (Files.exists(dstFile) && Files.isWritable(dstFile)) {
                OLogger.justlog(OLogger.INFO, "CUP2: rollback() delete : " + dstFile);
                try {
                    Files.delete(dstFile);
                } catch (IOException e) {
                    OLogger.debug(e.getMessage());
                }
            }
        }
    }

    public void cleanBackupForRestore() {
    }

    /**
     * Same steps as backupForRollback but into the restore directory; a home file that exists but
     * is unreadable takes the delete branch, removing any old restore backup.
     */
    public void backupForRestore() {
        for (String fileName : affectedFiles) {
            Path srcFile = getOracleHomeFile(fileName);
            Path dstFile = getBackupFileForRestore(fileName);
            if (Files.exists(srcFile) && Files.isReadable(srcFile)) {
                if (Files.isDirectory(srcFile)) {
                    OLogger.justlog(OLogger.WARNING, "CUP: backupForRestore(): will not back up directory: " + srcFile);
                    continue;
                }
                Path parentFile = dstFile.getParent();
                if (!Files.exists(parentFile)) {
                    try {
                        Files.createDirectories(parentFile);
                    } catch (IOException e) {
                        OLogger.debug(e.getMessage());
                    }
                }
                OLogger.debug("CUP:backupForRestore(): backup from " + srcFile + " to " + dstFile);
                SystemCall.backupFile(srcFile, dstFile);
            }
            else if (Files.exists(dstFile)) {
                OLogger.debug("CUP:backupForRestore(): delete exist file" + dstFile);
                try {
                    Files.delete(dstFile);
                }
                catch (IOException e) {
                    OLogger.debug(e.getMessage());
                }
            }
        }
    }

    /**
     * Only copies backups back; home files without a restore backup stay in place, unlike
     * rollback.
     */
    public void restore() {
        OLogger.justlog(OLogger.INFO, "CUP2: CUPPatchComponent.restore() compName: " + getCompName() + " version: " + getVersion());
        for (String fileName : affectedFiles) {
            Path srcFile = getBackupFileForRestore(fileName);
            Path dstFile = getOracleHomeFile(fileName);
            if (Files.exists(srcFile)) {
                OLogger.justlog(OLogger.INFO, "CUP2: restore() from : " + srcFile + " to : " + dstFile);
                SystemCall.copyFile(srcFile, dstFile);
            }
        }
    }

    /**
     * Patch objects are processed in array order, each through a new CUPAdapter that supplies its
     * component list.
     */
    public static void restore(PatchObject[] pos) {
        for (PatchObject po : pos) {
            CUPAdapter cupAdapter = new CUPAdapter(po);
            for (CUPPatchComponent cupComponent : cupAdapter.getCUPPatchComponentList()) {
                cupComponent.restore();
            }
        }
    }

    public String getCompName()
    {
        return compName;
    }

    public void setCompName(String compName)
    {
        this.compName = compName;
    }

    @Override
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    // helper functions
    private Path getOracleHomeFile(String fileName) {
        // The Oracle home is read on each call, e.g. home "/u01/oh" and "bin/x" give
        // "/u01/oh/bin/x" with a "/" separator.
        String oracleHome = OPatchEnv.getOracleHome();
        return WrapperFactory.getNioServiceWrapper().getPath(oracleHome + File.separator + fileName);
    }

    private Path getBackupFile(String fileName) {
        return WrapperFactory.getNioServiceWrapper().getPath(backupPathForRollback + File.separator + fileName);
    }

    private Path getBackupFileForRestore(String fileName) {
        return WrapperFactory.getNioServiceWrapper().getPath(backupPathForRestore + File.separator + fileName);
    }
}
