/*
 * Exercises JarAction against a temporary home holding app.jar and outer.jar, which nests
 * inner.jar, with replacement class files laid out under patch/files by jar path. setUp builds
 * three actions on one component: a replaces p/A.class, n adds p/N.class to app.jar, and b
 * replaces p/B.class inside the nested jar. Tests cover apply, verify, backups for rollback and
 * restore, conflicts, name parsing and failures. JarActionTree keeps a static root that
 * addJarActionNodes fills, so it is emptied after each test to keep tests independent.
 */
package oracle.opatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarActionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String oh;
    private String patch;
    private Path appJar;
    private Path outerJar;
    private JarAction a;
    private JarAction n;
    private JarAction b;

    @Before
    public void setUp() throws Exception {
        oh = tmp.newFolder("oh").getPath();
        patch = tmp.newFolder("patch").getPath();
        // app.jar also holds C.class, which no action touches, so tests can see untouched entries
        // survive a rewrite.
        appJar = Fixture.write(Path.of(oh, "lib", "app.jar"), Fixture.jar("p/A.class", "old A", "p/C.class", "C"));
        // outer.jar holds the nested inner.jar next to x.txt, to check that rewriting a nested jar
        // keeps the outer jar's other entries.
        outerJar = Fixture.write(Path.of(oh, "lib", "outer.jar"),
                Fixture.jar("inner.jar", Fixture.jar("p/B.class", "old B"), "x.txt", "keep"));
        // Patch sources mirror the home path with the jar name as a folder, e.g.
        // files/lib/app.jar/p/A.class for entry p/A.class of lib/app.jar.
        Fixture.write(Path.of(patch, "files", "lib", "app.jar", "p", "A.class"), "new A");
        Fixture.write(Path.of(patch, "files", "lib", "app.jar", "p", "N.class"), "new N");
        Fixture.write(Path.of(patch, "files", "lib", "outer.jar", "inner.jar", "p", "B.class"), "new B");
        PatchObject po = new PatchObject("100");
        PatchComponent pc = new PatchComponent("oracle.app", "1.0", true);
        po.addPatchComponent(pc);
        // Arguments: component, jar name (a colon separates nesting levels, as in
        // outer.jar:inner.jar for b), folder, the patch file's relative path and a number distinct
        // per action.
        a = new JarAction(pc, "app.jar", "lib", "lib/app.jar/p/A.class", 1);
        n = new JarAction(pc, "app.jar", "lib", "lib/app.jar/p/N.class", 2);
        b = new JarAction(pc, "outer.jar:inner.jar", "lib", "lib/outer.jar/inner.jar/p/B.class", 3);
        pc.getJarList().add(a);
        pc.getJarList().add(n);
        pc.getJarList().add(b);
    }

    @After
    public void clearTree() {
        JarActionTree.getRoot().setChilds(null);
    }

    @Test
    public void applyPatchesRootAndNestedJarsInOneConsolidatedPass() throws Exception {
        for (JarAction ja : new JarAction[] {a, n, b}) {
            // Every action is added to the tree before any apply runs.
            JarActionTree.addJarActionNodes(oh, ja, JarActionTree.getRoot());
            assertTrue(ja.applicable(oh, patch));
        }
        // Applying a alone is expected to write N.class too: both actions on app.jar are handled
        // in one pass.
        a.apply(oh, patch);
        assertEquals("new A", Fixture.entry(appJar, "p/A.class"));
        assertEquals("the second action on app.jar ran in the same pass", "new N", Fixture.entry(appJar, "p/N.class"));
        // C.class keeps its content, so the rewrite carries over entries it does not replace.
        assertEquals("C", Fixture.entry(appJar, "p/C.class"));
        // Applying n and b after the consolidated pass is expected to succeed.
        n.apply(oh, patch);
        b.apply(oh, patch);
        assertEquals("new B", Fixture.entry(outerJar, "inner.jar", "p/B.class"));
        assertEquals("keep", Fixture.entry(outerJar, "x.txt"));
        assertTrue(a.verify(oh, patch));
    }

    @Test
    public void verifyFailsWhenTheJarDoesNotHoldThePatchFile() throws Exception {
        // The jar still holds the old p/A.class at this point, and verify is expected to report
        // false.
        assertFalse(a.verify(oh, patch));
    }

    @Test
    public void backupForRollbackThenRollbackRestoresOldEntriesAndRemovesAddedOnes() throws Exception {
        for (JarAction ja : new JarAction[] {a, n, b}) {
            // Saved before any apply; n's entry does not exist yet, so nothing is saved for it,
            // and rollback is expected to remove the entry n added.
            ja.backupForRollback(oh, "100");
        }
        // Old entries are saved under the rollback folder at the action's relative path, e.g.
        // lib/app.jar/p/A.class.
        String rollbackDir = OPatchEnv.getRollbackDirectoryPath(oh, "100");
        assertEquals("old A", Fixture.read(Path.of(rollbackDir, "lib/app.jar/p/A.class")));
        assertFalse(Files.exists(Path.of(rollbackDir, "lib/app.jar/p/N.class")));
        for (JarAction ja : new JarAction[] {a, n, b}) {
            ja.apply(oh, patch);
        }
        for (JarAction ja : new JarAction[] {a, n, b}) {
            // The rollbackable description doubles as the assertion message, so a failure shows
            // the reason.
            assertTrue(ja.getRollbackableDesc(oh, "oracle.app"), ja.rollbackable(oh, "100"));
            ja.rollback(oh, "100");
        }
        assertEquals("old A", Fixture.entry(appJar, "p/A.class"));
        assertNull(Fixture.entry(appJar, "p/N.class"));
        assertEquals("old B", Fixture.entry(outerJar, "inner.jar", "p/B.class"));
        assertEquals("keep", Fixture.entry(outerJar, "x.txt"));

        // For the nested jar the script is expected to extract inner.jar with -xf, copy the saved
        // class in with cp -f and update outer.jar with -uf ... -C.
        String script = b.getRollbackScriptEntry(oh, "100");
        assertTrue(script, script.contains(" -xf " + oh + File.separator + "lib" + File.separator + "outer.jar inner.jar"));
        assertTrue(script, script.contains("cp -f " + rollbackDir + File.separator + "lib/outer.jar/inner.jar/p/B.class"));
        assertTrue(script, script.contains(" -uf " + oh + File.separator + "lib" + File.separator + "outer.jar -C "));
    }

    @Test
    public void notRollbackableWithoutPatchStorageOrJar() throws Exception {
        // Patch 200 has no storage folder, so rollbackable is false and the description names that
        // folder.
        assertFalse(a.rollbackable(oh, "200"));
        assertTrue(a.getRollbackableDesc(oh, "oracle.app"), a.getRollbackableDesc(oh, "oracle.app").contains(
                OPatchEnv.getPatchStorageDirectoryPath(oh, "200") + "\" does not exists"));
        // Once the storage folder exists, the missing jar becomes the reason given.
        Files.createDirectories(Path.of(OPatchEnv.getPatchStorageDirectoryPath(oh, "200")));
        Files.delete(appJar);
        assertFalse(a.rollbackable(oh, "200"));
        assertTrue(a.getRollbackableDesc(oh, "oracle.app").contains("Destination file"));
    }

    @Test
    public void notRollbackablePatchIsNotBackedUp() throws Exception {
        // With the patch marked not rollbackable, backupForRollback creates no rollback folder at
        // all.
        a.getPatchObject().notRollbackable = true;
        a.backupForRollback(oh, "100");
        assertFalse(Files.exists(Path.of(OPatchEnv.getRollbackDirectoryPath(oh, "100"))));
    }

    @Test
    public void backupForRollbackThatCannotSaveThrows() throws Exception {
        String rollbackDir = OPatchEnv.getRollbackDirectoryPath(oh, "100");
        // A plain file at rollbackDir/lib stands where a folder must be created, so saving the
        // entry has to fail.
        Fixture.write(Path.of(rollbackDir, "lib"), "a file where the folder goes");
        try {
            a.backupForRollback(oh, "100");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot save the entry to"));
            // The failure message is kept and later returned as the backup-for-rollback
            // description.
            assertEquals(e.getMessage(), a.getBackupForRollbackDesc(oh));
        }
    }

    @Test
    public void backupForRestoreThenRestoreBringsTheJarBack() throws Exception {
        byte[] before = Files.readAllBytes(outerJar);
        // "apply/1" is the session ID under which the whole jar is saved.
        assertTrue(b.restorable(oh, "apply/1"));
        b.backupForRestore(oh, "apply/1");
        assertEquals(outerJar.toString(), b.getBackupForRestoreDesc(oh, "apply/1"));
        b.apply(oh, patch);
        // The restore must give back the jar byte for byte, nested jar included.
        b.restore(oh, "apply/1", true, false, "apply/1");
        assertArrayEquals(before, Files.readAllBytes(outerJar));
    }

    @Test
    public void backupForRestoreOfAMissingJarThrows() throws Exception {
        Files.delete(appJar);
        // restorable still answers true for a missing jar; only backupForRestore finds the problem
        // and throws.
        assertTrue("a missing jar can be backed up for restore", a.restorable(oh, "apply/1"));
        try {
            a.backupForRestore(oh, "apply/1");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("not exist"));
        }
    }

    @Test
    public void conflictsAreFoundOnTheSameEntryOfTheSameJar() throws Exception {
        assertTrue(a.conflictDetectable(oh));
        // filesTouched gives the full jar path and the entry path with a leading slash.
        assertArrayEquals(new String[] {oh + File.separator + "lib" + File.separator + "app.jar", "/p/A.class"},
                a.filesTouched(oh));
        // A trailing separator on the home is normalised, both here and in checkConflict.
        assertArrayEquals("a home ending in a separator gives the same paths", a.filesTouched(oh),
                a.filesTouched(oh + File.separator));
        OneOffEntry[] installed = {new OneOffEntry("111", new Date(), "9", "lib/app.jar/p/A.class")};
        assertTrue(a.checkConflict(oh, installed).contains("111"));
        assertTrue(a.checkConflict(oh + File.separator, installed).contains("111"));
        // n touches p/N.class, which installed patch 111 does not, so no conflict is reported: an
        // empty string.
        assertEquals("", n.checkConflict(oh, installed));
        OneOffEntry[] nested = {new OneOffEntry("112", new Date(), "9", "lib/outer.jar/inner.jar/p/B.class")};
        assertTrue(b.checkConflict(oh, nested).contains("112"));
    }

    @Test
    public void nestedJarNamesAreParsedIntoTheirJars() {
        assertTrue(b.isMultiLevel());
        assertFalse(a.isMultiLevel());
        // Levels are joined by a colon followed by a separator, e.g. .../lib/outer.jar:/inner.jar;
        // the parent path is the outermost jar and the class path drops the jar levels.
        assertEquals(oh + File.separator + "lib" + File.separator + "outer.jar:" + File.separator + "inner.jar",
                b.getCompleteFileListPath(oh));
        assertEquals(oh + File.separator + "lib" + File.separator + "outer.jar", b.getParentFilePath(oh));
        assertEquals("p/B.class", b.getClassPath());
    }

    @Test
    public void aMissingSourceIsNotApplicableAndFailsApply() throws Exception {
        // Without its source, a is not applicable, and apply throws a message starting with
        // OUI-67203 that names both the source file and the jar.
        Files.delete(Path.of(patch, "files", "lib", "app.jar", "p", "A.class"));
        assertFalse(a.applicable(oh, patch));
        assertTrue(a.getApplicableDesc(oh, "oracle.app").contains("does not exists or is not readable"));
        try {
            a.apply(oh, patch);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("OUI-67203"));
            assertTrue(e.getMessage(), e.getMessage().contains(a.getSourceFile(patch)));
            assertTrue(e.getMessage(), e.getMessage().contains(appJar.toString()));
        }
        // The failed apply leaves the jar unchanged.
        assertEquals("old A", Fixture.entry(appJar, "p/A.class"));
    }

    @Test
    public void reportModeMakesTheJarNotWritable() throws Exception {
        // Report mode is a global switch, reset in finally so later tests do not run in it.
        OPatchEnv.setReport(true);
        try {
            assertFalse(a.applicable(oh, patch));
        } finally {
            OPatchEnv.setReport(false);
        }
    }
}
