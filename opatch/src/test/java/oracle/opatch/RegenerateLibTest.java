/*
 * Checks that library regeneration backs up and rebuilds the zip libraries built from a patch's
 * files, and that restoring puts them back. setUp builds a temporary home with a library-sources
 * map, the source files and two stale libraries, and sets it as OPatchEnv's global home. reset
 * clears that home after each test so it does not carry into other tests. The tests drive
 * RegenerateLib through isRegenerationNeeded, regenerate, restoreLibraries and getuRLibFiles, and
 * also through a merged session.
 */
package oracle.opatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegenerateLibTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String oh;
    private Path libApp;
    private Path libConf;
    private byte[] stale;
    private PatchObject po;

    @Before
    public void setUp() throws Exception {
        oh = tmp.newFolder("oh").getPath();
        OPatchEnv.setOracleHome(oh);
        // Each line maps one library to its comma-separated sources: libapp.zip is built from
        // app.jar and conf.txt, and libconf.zip from conf.txt alone. A patch that touches conf.txt
        // therefore reaches both libraries.
        Fixture.write(Path.of(oh, "inventory", "library_sources.txt"),
                "lib/libapp.zip=lib/app.jar,etc/conf.txt\nlib/libconf.zip=etc/conf.txt\n");
        Fixture.write(Path.of(oh, "lib", "app.jar"), Fixture.jar("p/A.class", "A"));
        Fixture.write(Path.of(oh, "etc", "conf.txt"), "conf");
        // Both libraries start as this same one-entry jar, so backups and restores can be compared
        // byte for byte.
        stale = Fixture.jar("old", "stale");
        libApp = Fixture.write(Path.of(oh, "lib", "libapp.zip"), stale);
        libConf = Fixture.write(Path.of(oh, "lib", "libconf.zip"), stale);
        // Patch 1001 touches lib/app.jar through a jar action and etc/conf.txt through a copy, so
        // both libraries depend on it.
        po = patch("1001", "lib", "app.jar", "etc", "conf.txt");
    }

    @After
    public void reset() {
        OPatchEnv.setOracleHome(null);
    }

    /**
     * Builds a patch with one component and a single copy action. A null jarName skips the jar
     * action, and the jar action's class path is made from its parts, for example
     * "lib/app.jar/p/A.class".
     */
    private PatchObject patch(String id, String jarPath, String jarName, String copyPath, String copyName) throws Exception {
        PatchObject p = new PatchObject(id);
        PatchComponent pc = new PatchComponent("oracle.rdbms", "19.0", true);
        p.addPatchComponent(pc);
        if (jarName != null) {
            pc.getJarList().add(new JarAction(pc, jarName, jarPath, jarPath + "/" + jarName + "/p/A.class", 1));
        }
        pc.getCopyList().add(new CopyAction(pc, copyPath, copyName, 2));
        return p;
    }

    @Test
    public void regenerateBacksUpAndRebuildsTheLibrariesOfThePatchedFiles() throws Exception {
        assertTrue(new RegenerateLib(po, oh).isRegenerationNeeded());
        new RegenerateLib(po, oh).regenerate();
        assertTrue(OPatchEnv.isRegenerationNeeded());
        // The backup keeps the library's path relative to the home, here lib/libapp.zip under the
        // backup directory.
        assertArrayEquals(stale, Files.readAllBytes(Path.of(OPatchEnv.getRLibBackupDir(), "lib", "libapp.zip")));
        assertEquals("A", Fixture.entry(libApp, "lib/app.jar", "p/A.class"));
        assertEquals("conf", Fixture.entry(libApp, "etc/conf.txt"));

        // Restoring by patch id returns both libraries to the stale bytes and removes the backup
        // directory.
        RegenerateLib.restoreLibraries(oh, "1001");
        assertArrayEquals(stale, Files.readAllBytes(libApp));
        assertArrayEquals(stale, Files.readAllBytes(libConf));
        assertFalse(Files.exists(Path.of(OPatchEnv.getRLibBackupDir())));
    }

    @Test
    public void filesThatNoLibraryIsBuiltFromNeedNoRegeneration() throws Exception {
        // etc/other.txt is named on no line of the sources map, so nothing depends on this patch.
        PatchObject other = patch("1002", null, null, "etc", "other.txt");
        assertFalse(new RegenerateLib(other, oh).isRegenerationNeeded());
        new RegenerateLib(other, oh).regenerate();
        assertArrayEquals(stale, Files.readAllBytes(libApp));
        assertFalse(Files.exists(Path.of(OPatchEnv.getRLibBackupDir())));
    }

    @Test
    public void restoreWithoutBackupOnlyLogs() throws Exception {
        try (LogCapture log = new LogCapture()) {
            RegenerateLib.restoreLibraries(oh, "1001");
            // OUI-67209 is the message expected when no backup exists, and the libraries are left
            // untouched.
            assertTrue(log.toString().contains("OUI-67209"));
        }
        assertArrayEquals(stale, Files.readAllBytes(libApp));
    }

    @Test
    public void libraryFilesOfTheWholePatchOrOfItsCopiesOnly() throws Exception {
        // The map's keys are library paths and its values are the same paths as strings. It has 2
        // entries because conf.txt reaches both libraries.
        Map<Path, String> all = new RegenerateLib(po, oh).getuRLibFiles(false);
        assertEquals(2, all.size());
        assertEquals(libApp.toString(), all.get(libApp));
        // Patch 1003 reaches libapp.zip only through its jar. With true only copies count, so it
        // yields no library, while po still yields 2 through its copy of conf.txt.
        PatchObject jarOnly = patch("1003", "lib", "app.jar", "etc", "other.txt");
        assertEquals(1, new RegenerateLib(jarOnly, oh).getuRLibFiles(false).size());
        assertTrue(new RegenerateLib(jarOnly, oh).getuRLibFiles(true).isEmpty());
        assertEquals(2, new RegenerateLib(po, oh).getuRLibFiles(true).size());
    }

    @Test
    public void mergedSessionRegeneratesForItsPatches() throws Exception {
        new MergedPatchObject("apply").invokeConsolidatedRLib(oh, new PatchObject[] {po});
        assertEquals("conf", Fixture.entry(libConf, "etc/conf.txt"));
        assertTrue(Files.exists(Path.of(OPatchEnv.getRLibBackupDir(), "lib", "libconf.zip")));
    }
}
