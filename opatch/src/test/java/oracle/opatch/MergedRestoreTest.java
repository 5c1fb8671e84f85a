/*
 * Checks that a merged session backs up the parts of a home its patch touches and puts them back
 * after a failed apply or rollback. setUp points OPatchEnv at a temporary home with an inventory
 * comps file, a one-off folder for another patch 900, a jar, text files, an archive and a file to
 * delete. It builds patch 1001 with jar, copy, archive and delete actions on oracle.rdbms and a
 * copy on oracle.ldap. Only oracle.rdbms appears in the comps file, and the tests expect only its
 * files to be backed up.
 */
package oracle.opatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Date;

import oracle.opatch.ipm.IPMReadServices;
import oracle.opatch.ipm.IPMUtil;
import oracle.opatch.opatchactions.DeleteAction;
import oracle.opatch.opatchutil.OPatchUtilHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MergedRestoreTest {
    private static final String COMPS = "<PRD_LIST><COMP_LIST><COMP NAME=\"oracle.rdbms\" VER=\"19.0\"/></COMP_LIST></PRD_LIST>";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String oh;
    private Path appJar;
    private Path aTxt;
    private Path newTxt;
    private Path lTxt;
    private Path libx;
    private Path oldTxt;
    private Path comps;
    private Path oneoff;
    private byte[] jarBefore;
    private PatchObject p;

    @Before
    public void setUp() throws Exception {
        oh = tmp.newFolder("oh").getPath();
        // The home is set globally and cleared in reset after each test.
        OPatchEnv.setOracleHome(oh);
        comps = Fixture.write(Path.of(IPMUtil.getCompsXMLLocation(oh)), COMPS);
        Fixture.write(Path.of(IPMUtil.getOneoffsLocation(oh, "900"), "etc", "config", "inventory.xml"), "<oneoff/>");
        // Patch 1001's one-off inventory is not created here; each test writes it when its case
        // needs it.
        oneoff = Path.of(IPMUtil.getOneoffsLocation(oh, "1001"), "etc", "config", "inventory.xml");
        jarBefore = Fixture.jar("p/A.class", "old A");
        appJar = Fixture.write(Path.of(oh, "lib", "app.jar"), jarBefore);
        aTxt = Fixture.write(Path.of(oh, "lib", "a.txt"), "old a");
        lTxt = Fixture.write(Path.of(oh, "lib", "l.txt"), "old l");
        newTxt = Path.of(oh, "lib", "new.txt");
        libx = Fixture.write(Path.of(oh, "lib", "libx.a"), "old archive");
        oldTxt = Fixture.write(Path.of(oh, "lib", "old.txt"), "old");

        p = new PatchObject("1001");
        PatchComponent rdbms = new PatchComponent("oracle.rdbms", "19.0", true);
        p.addPatchComponent(rdbms);
        rdbms.getJarList().add(new JarAction(rdbms, "app.jar", "lib", "lib/app.jar/p/A.class", 1));
        rdbms.getJarList().add(new JarAction(rdbms, "app.jar", "lib", "lib/ap.jar/p/A.class", 4));
        rdbms.getCopyList().add(new CopyAction(rdbms, "lib", "a.txt", 2));
        // new.txt does not exist before the apply, so restoring must remove it.
        rdbms.getCopyList().add(new CopyAction(rdbms, "lib", "new.txt", 3));
        rdbms.getArchiveList().add(new ArchiveAction(rdbms, "lib", "libx.a", "x.o", 5));
        rdbms.getDeleteList().add(new DeleteAction(rdbms, "lib/old.txt", 6));
        PatchComponent ldap = new PatchComponent("oracle.ldap", "19.0", true);
        p.addPatchComponent(ldap);
        ldap.getCopyList().add(new CopyAction(ldap, "lib", "l.txt", 1));
    }

    @After
    public void reset() {
        OPatchEnv.setOracleHome(null);
        OPatchEnv.setReport(false);
    }

    private MergedPatchObject session(String name, boolean triggered) throws Exception {
        MergedPatchObject mpo = new MergedPatchObject(name);
        mpo.merge(oh, p, true);
        if (triggered) {
            // Only the rollback case marks p as triggered.
            MergedPatchObject.setTriggeredPatchObjects(Collections.singletonList(p));
        }
        // The restore folder must exist before backupForRestore; restore.sh ends up there.
        Files.createDirectories(Path.of(OPatchUtilHelper.getRestoreLoc(oh, mpo.getCookedPatchID())));
        return mpo;
    }

    /** What an apply or a rollback would change in the home. */
    private void changeHome() throws Exception {
        // changeHome rewrites every backed-up file, deletes old.txt as the delete action would and
        // empties the comps file.
        Fixture.write(appJar, Fixture.jar("p/A.class", "new A"));
        Fixture.write(aTxt, "new a");
        Fixture.write(lTxt, "new l");
        Fixture.write(libx, "new archive");
        Files.deleteIfExists(oldTxt);
        Fixture.write(comps, "<PRD_LIST/>");
    }

    @Test
    public void restoreAfterAFailedApplyPutsTheHomeBack() throws Exception {
        MergedPatchObject mpo = session("apply", false);
        // Backup covers patch 1001 and is taken before the home changes.
        mpo.backupForRestore(oh, new IPMReadServices(oh), new String[] {"1001"}, null);
        changeHome();
        // The failed apply also left new.txt and 1001's one-off inventory behind.
        Fixture.write(newTxt, "new");
        Fixture.write(oneoff, "<oneoff/>");

        // Restoring with a OneOffEntry for 1001 removes only 1001's one-off folder; 900's stays.
        assertTrue(mpo.restoreOH(oh, new OneOffEntry[] {new OneOffEntry("1001", new Date(), "1")}));
        assertArrayEquals(jarBefore, Files.readAllBytes(appJar));
        assertEquals("old a", Fixture.read(aTxt));
        assertEquals("old archive", Fixture.read(libx));
        assertEquals("the file a delete action removed is back", "old", Fixture.read(oldTxt));
        assertFalse(Files.exists(newTxt));
        assertFalse(Files.exists(Path.of(IPMUtil.getOneoffsLocation(oh, "1001"))));
        assertTrue(Files.exists(Path.of(IPMUtil.getOneoffsLocation(oh, "900"))));
        assertEquals(COMPS, Fixture.read(comps));
        // oracle.ldap is not in the comps file, so l.txt was never backed up and keeps its new
        // content.
        assertEquals("the component that is not in the home is not backed up", "new l", Fixture.read(lTxt));
        assertTrue(Files.exists(Path.of(OPatchUtilHelper.getRestoreLoc(oh, mpo.getCookedPatchID()), "restore.sh")));
    }

    @Test
    public void restoreAfterAFailedRollbackPutsTheMetadataBack() throws Exception {
        // For a rollback, 1001's one-off inventory exists before, is deleted by the change and
        // must come back.
        Fixture.write(oneoff, "<oneoff/>");
        MergedPatchObject mpo = session("rollback", true);
        mpo.backupForRestore(oh, new IPMReadServices(oh));
        changeHome();
        Files.delete(oneoff);

        assertTrue(mpo.restoreOH(oh));
        assertArrayEquals(jarBefore, Files.readAllBytes(appJar));
        assertEquals("old a", Fixture.read(aTxt));
        assertTrue(Files.exists(oneoff));
        assertEquals(COMPS, Fixture.read(comps));
    }

    @Test
    public void otherSessionsAndReportModeChangeNothing() throws Exception {
        MergedPatchObject mpo = session("apply", false);
        mpo.backupForRestore(oh, new IPMReadServices(oh));
        changeHome();
        // An lsinventory session restores nothing and reports false.
        assertFalse(session("lsinventory", false).restoreOH(oh));
        assertEquals("new a", Fixture.read(aTxt));
        OPatchEnv.setReport(true);
        // In report mode restoreOH reports true yet writes nothing.
        assertTrue(mpo.restoreOH(oh));
        assertEquals("new a", Fixture.read(aTxt));
    }

    @Test
    public void aFailedCopyFailsTheRestore() throws Exception {
        MergedPatchObject mpo = session("apply", false);
        mpo.backupForRestore(oh, new IPMReadServices(oh));
        Files.delete(aTxt);
        // A folder where a.txt stood makes copying it back fail, so both restore calls report
        // false.
        Fixture.write(aTxt.resolve("in-the-way.txt"), "a folder now stands where the file was");
        assertFalse(mpo.restoreSystemAndInventory(oh, mpo.getCookedPatchID()));
        assertFalse(mpo.restoreOH(oh));
    }
}
