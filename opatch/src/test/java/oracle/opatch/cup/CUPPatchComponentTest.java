/*
 * Checks CUPPatchComponent's two backup paths and its inventory records. setUp makes a home with
 * a.so and b.so, leaves c.so absent, and builds a component whose states mark a and b as modified
 * and c as added, under a patch with the cooked id 2001_1. backupForRollback must come before
 * rollback, and backupForRestore before restore. Rollback restores the modified files and deletes
 * the added ones, while restore only brings back the modified ones. The static helpers fill an
 * InventoryComponentInfo only for components that match its name and version, and only for ADD or
 * REMOVE.
 */
package oracle.opatch.cup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import oracle.glcm.opatch.common.api.PatchInventory;
import oracle.glcm.opatch.common.api.install.FileState;
import oracle.glcm.opatch.common.api.install.InventoryComponentInfo;
import oracle.opatch.CopyAction;
import oracle.opatch.Fixture;
import oracle.opatch.OPatchEnv;
import oracle.opatch.PatchComponent;
import oracle.opatch.PatchObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CUPPatchComponentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String oh;
    private Path a;
    private Path b;
    private Path c;
    private PatchObject po;
    private CUPPatchComponent comp;

    @Before
    public void setUp() throws Exception {
        oh = tmp.newFolder("oh").getPath();
        OPatchEnv.setOracleHome(oh);
        a = Fixture.write(Path.of(oh, "lib", "a.so"), "a");
        b = Fixture.write(Path.of(oh, "lib", "b.so"), "b");
        // c.so exists only after a test writes it, playing the file the patch adds.
        c = Path.of(oh, "lib", "c.so");
        po = new PatchObject("2001");
        // The cooked id, not the plain one, names the rollback directory that
        // getRollbackDirectoryPath returns.
        po.setCookedPatchID("2001_1");
        Map<FileState, List<String>> states = new EnumMap<FileState, List<String>>(FileState.class);
        states.put(FileState.MODIFIED, Arrays.asList("lib/a.so", "lib/b.so"));
        states.put(FileState.ADDED, Arrays.asList("lib/c.so"));
        // The folder "lib" is listed too: backups skip it, and its files are copied by their own entries.
        comp = new CUPPatchComponent("oracle.cup", "1.0", Arrays.asList("lib", "lib/a.so", "lib/b.so", "lib/c.so"), states, po);
    }

    @After
    public void reset() {
        OPatchEnv.setOracleHome(null);
    }

    @Test
    public void rollbackBringsBackChangedFilesAndDeletesAddedOnes() throws Exception {
        comp.backupForRollback();
        // The backup keeps the file's relative path, lib/a.so, under the rollback directory.
        assertEquals("a", Fixture.read(Path.of(OPatchEnv.getRollbackDirectoryPath(oh, "2001_1"), "lib", "a.so")));
        Fixture.write(a, "patched a");
        Fixture.write(c, "new c");
        // b.so was never changed after the backup, so the test expects it to read "b" after
        // rollback as before.
        comp.rollback();
        assertEquals("a", Fixture.read(a));
        assertEquals("b", Fixture.read(b));
        assertFalse(Files.exists(c));
    }

    @Test
    public void restoreBringsBackChangedFilesAndLeavesTheRest() throws Exception {
        comp.backupForRestore();
        Fixture.write(a, "patched a");
        Fixture.write(b, "patched b");
        Fixture.write(c, "new c");
        comp.restore();
        assertEquals("a", Fixture.read(a));
        assertEquals("b", Fixture.read(b));
        // c.so is added, not modified, so restore leaves its new content in place.
        assertEquals("new c", Fixture.read(c));
    }

    @Test
    public void restoreOfPatchObjectsRestoresEveryComponentOfTheirCopies() throws Exception {
        // A plain component with one copy of lib/a.so. CUPAdapter turns po's components into CUP
        // components, and each one is backed up before the static restore runs over the patch.
        PatchComponent pc = new PatchComponent("oracle.cup", "1.0", true);
        po.addPatchComponent(pc);
        pc.getCopyList().add(new CopyAction(pc, "lib", "a.so", 1));
        for (CUPPatchComponent cup : new CUPAdapter(po).getCUPPatchComponentList()) {
            cup.backupForRestore();
        }
        Fixture.write(a, "patched a");
        CUPPatchComponent.restore(new PatchObject[] {po});
        assertEquals("a", Fixture.read(a));
    }

    @Test
    public void inventoryRecordsGoToMatchingAddOrRemoveComponentsOnly() {
        List<CUPPatchComponent> comps = Arrays.asList(
                new CUPPatchComponent(new PatchInventory.Component("oracle.other", "2.0")), comp);
        InventoryComponentInfo add = new InventoryComponentInfo("oracle.cup", "1.0", InventoryComponentInfo.Action.ADD);
        CUPPatchComponent.addBackupFiles(comps, add);
        CUPPatchComponent.addAffectedFiles(comps, add);
        assertEquals(4, add.getBackupFiles().size());
        // Each key is a file in the home, and its value is the backup file path built from the
        // rollback directory, a separator and the relative path.
        assertEquals(new File(OPatchEnv.getRollbackDirectoryPath(oh, "2001_1") + File.separator + "lib/a.so"),
                add.getBackupFiles().get(a.toFile()));
        assertEquals(FileState.ADDED, add.getAffectedFiles().get(c.toFile()));
        assertEquals(FileState.MODIFIED, add.getAffectedFiles().get(b.toFile()));

        CUPPatchComponent.addBackupFiles(Arrays.asList(comp, comp), add);
        assertEquals("a component that has records gets none", 4, add.getBackupFiles().size());

        InventoryComponentInfo remove = new InventoryComponentInfo("oracle.cup", "1.0", InventoryComponentInfo.Action.REMOVE);
        CUPPatchComponent.addAffectedFiles(comps, remove);
        // These 3 entries match the two modified files and the one added file in the states map.
        assertEquals(3, remove.getAffectedFiles().size());

        InventoryComponentInfo upgrade = new InventoryComponentInfo("oracle.cup", "1.0", InventoryComponentInfo.Action.UPGRADE);
        // UPGRADE is neither ADD nor REMOVE, so neither helper records anything.
        CUPPatchComponent.addBackupFiles(comps, upgrade);
        CUPPatchComponent.addAffectedFiles(comps, upgrade);
        assertTrue(upgrade.getBackupFiles().isEmpty());
        assertTrue(upgrade.getAffectedFiles().isEmpty());
    }
}
