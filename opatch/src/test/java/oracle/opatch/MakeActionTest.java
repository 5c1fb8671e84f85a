/*
 * Runs MakeAction against a temporary home whose rdbms/lib/ins_test.mk has three targets: out
 * writes ORACLE_HOME into made.txt, bad writes to stderr and exits 3, and warn prints a line
 * holding the word Error but exits 0. Tests check applicability, running and skipping make, how
 * stderr is judged, the commands the action builds and its main entry point. The no-link and debug
 * switches live in OPatchEnv and OLogger as static state, so they are reset after each test.
 */
package oracle.opatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.opatch.opatchlogger.OLogger;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MakeActionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String oh;
    private Path lib;

    @Before
    public void setUp() throws Exception {
        oh = tmp.newFolder("oh").getPath();
        lib = Path.of(oh, "rdbms", "lib");
        // Recipe lines must start with a tab for make to accept them, hence the \t.
        Fixture.write(lib.resolve("ins_test.mk"), "out:\n\techo $(ORACLE_HOME) > made.txt\n"
                + "bad:\n\techo broken >&2; exit 3\n"
                + "warn:\n\techo 'link Error ignored' >&2\n");
    }

    @After
    public void reset() {
        OPatchEnv.setNolink(false);
        OLogger.setDebug(false);
    }

    private MakeAction make(String target) throws Exception {
        // Every action uses folder rdbms/lib, makefile ins_test.mk, the given target and a fixed
        // number 7.
        return new MakeAction(new PatchComponent("oracle.rdbms", "1.0", true), "rdbms/lib", "ins_test.mk", target, 7);
    }

    @Test
    public void applyRunsTheTargetInTheChangeDirectory() throws Exception {
        MakeAction ma = make("out");
        // /patch does not exist; applicability and apply are expected to need only the makefile in
        // the home.
        assertTrue(ma.applicable(oh, "/patch"));
        ma.apply(oh, "/patch");
        // made.txt landing in rdbms/lib shows make ran in that folder with ORACLE_HOME set to the
        // home.
        assertEquals(oh, Fixture.read(lib.resolve("made.txt")).trim());
    }

    @Test
    public void aFailingTargetThrowsWithStderr() throws Exception {
        try {
            make("bad").apply(oh, "/patch");
            fail();
        } catch (RuntimeException e) {
            // Exit code 3 makes apply throw, and the message carries make's stderr.
            assertTrue(e.getMessage(), e.getMessage().contains("broken"));
        }
    }

    @Test
    public void anErrorWordOnStderrOnlyWarns() throws Exception {
        try (LogCapture log = new LogCapture()) {
            make("warn").apply(oh, "/patch");
            // Exit 0 with an error word on stderr only logs warning OUI-67215 and does not throw.
            assertTrue(log.toString(), log.toString().contains("OUI-67215: Make printed the error word \"error\""));
        }
        // Returns -1 when no tag is found and a non-negative value otherwise: 0 for "Fatal Error",
        // 2 for "fatal".
        assertEquals(0, Rules.isErrorTagPresentInMakeStdErr("Fatal Error"));
        assertEquals(2, Rules.isErrorTagPresentInMakeStdErr("fatal"));
        assertEquals(-1, Rules.isErrorTagPresentInMakeStdErr("all good"));
    }

    @Test
    public void noRelinkSkipsMake() throws Exception {
        // With no-link set, apply runs no make, so made.txt never appears.
        OPatchEnv.setNolink(true);
        make("out").apply(oh, "/patch");
        assertFalse(Files.exists(lib.resolve("made.txt")));
    }

    @Test
    public void aMissingMakefileIsNotApplicable() throws Exception {
        Files.delete(lib.resolve("ins_test.mk"));
        MakeAction ma = make("out");
        assertFalse(ma.applicable(oh, "/patch"));
        assertTrue(ma.getApplicableDesc(oh, "oracle.rdbms").contains("does not exists or is not readable"));
    }

    @Test
    public void scriptAndRemoteCommandsComeFromTheActionsValues() throws Exception {
        MakeAction ma = make("out");
        String makeFile = oh + File.separator + "rdbms/lib" + File.separator + "ins_test.mk";
        // The rollback script line uses the full makefile path and the home as given, wrapped in
        // blank lines.
        assertEquals("\nmake -f " + makeFile + " out ORACLE_HOME=" + oh + "\n\n", ma.getRollbackScriptEntry(oh, "1"));
        String remote = ma.getRemoteCommand(oh, true);
        // The remote form changes into the folder first and then names the makefile relative to
        // it.
        assertTrue(remote, remote.startsWith("cd " + oh + File.separator + "rdbms/lib; "));
        assertTrue(remote, remote.endsWith(" -f ins_test.mk out ORACLE_HOME=" + oh));
        // The three-argument form appends an echo of REMOTE_MAKE_FAILED:: to stderr that runs only
        // when make fails.
        assertEquals(remote + " || echo REMOTE_MAKE_FAILED::>&2", ma.getRemoteCommand(oh, true, true));
        try (LogCapture log = new LogCapture()) {
            ma.apply(oh, "/patch");
            assertTrue(log.toString(), log.toString().contains("Make result:\n  Command: "));
            assertTrue(log.toString(), log.toString().contains("  Returned code: 0\n"));
        }
    }

    /** main's fixed home is made for the run where the test may write it, and removed after. */
    @Test
    public void mainRunsTheTargetInItsFixedHome() throws Exception {
        Path top = Path.of("/private");
        // Runs only where /private is absent and its parent writable, because main uses a fixed
        // home under it and the finally removes /private entirely.
        Assume.assumeTrue("main's fixed home can be made", !Files.exists(top) && Files.isWritable(top.getParent()));
        Path home = Path.of("/private/user_local/10g_home1");
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // main is expected to run target ioracle of rdbms/lib/ins_rdbms.mk in that home.
            Fixture.write(home.resolve("rdbms/lib/ins_rdbms.mk"), "ioracle:\n\techo $(ORACLE_HOME) > made.txt\n");
            System.setOut(new PrintStream(bytes));
            MakeAction.main(new String[0]);
            // Restored before the asserts so failure output prints normally; the finally restores
            // it again if main throws.
            System.setOut(out);
            assertTrue(bytes.toString(), bytes.toString().contains(
                    "ins_rdbms.mk ioracle ORACLE_HOME=" + home + "\" under \"" + home + File.separator + "rdbms/lib\""));
            assertEquals(home.toString(), Fixture.read(home.resolve("rdbms/lib/made.txt")).trim());
        } finally {
            System.setOut(out);
            new ProcessBuilder("rm", "-rf", top.toString()).start().waitFor();
        }
    }
}
