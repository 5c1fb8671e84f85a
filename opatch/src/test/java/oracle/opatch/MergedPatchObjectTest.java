/*
 * Checks how MergedPatchObject combines several PatchObjects into one session: component matching,
 * duplicate actions, flags, executables, platforms, the consolidated make and the shutdown prompt.
 * p1 carries an optional oracle.rdbms 19.0 with a copy of a.txt, a jar action and a plugin, and is
 * rolling. p2 carries a required oracle.rdbms 19.0 with copies of a.txt and b.txt, a make, a
 * delete, a plugin and an external plugin, plus an optional oracle.ldap, and asks for shutdown and
 * SQL migration.
 */
package oracle.opatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.opatch.opatchactions.DeleteAction;
import oracle.opatch.opatchactions.sqlprocAction;
import oracle.opatch.opatchutil.OPatchUtilHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MergedPatchObjectTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String oh;
    private PatchObject p1;
    private PatchObject p2;
    private PatchComponent rdbms1;
    private PatchComponent rdbms2;

    @Before
    public void setUp() throws Exception {
        oh = tmp.newFolder("oh").getPath();
        p1 = new PatchObject("1001");
        // The false flag marks the component optional, as the required and optional lists later
        // show.
        rdbms1 = new PatchComponent("oracle.rdbms", "19.0", false);
        p1.addPatchComponent(rdbms1);
        rdbms1.getCopyList().add(new CopyAction(rdbms1, "lib", "a.txt", 1));
        rdbms1.getJarList().add(new JarAction(rdbms1, "app.jar", "lib", "lib/app.jar/p/A.class", 2));
        rdbms1.getPluginList().add(new sqlprocAction(rdbms1, 3));
        p1.executables = new String[] {"bin/oracle", "bin/lsnr"};
        p1.platforms = new Platform[] {new Platform("Linux x86-64", "226")};
        p1.rolling = true;

        p2 = new PatchObject("1002");
        rdbms2 = new PatchComponent("oracle.rdbms", "19.0", true);
        p2.addPatchComponent(rdbms2);
        rdbms2.getCopyList().add(new CopyAction(rdbms2, "lib", "a.txt", 1));
        rdbms2.getCopyList().add(new CopyAction(rdbms2, "lib", "b.txt", 2));
        rdbms2.getMakeList().add(new MakeAction(rdbms2, "rdbms/lib", "ins_test.mk", "out", 3));
        rdbms2.getDeleteList().add(new DeleteAction(rdbms2, "lib/old.txt", 4));
        rdbms2.getPluginList().add(new sqlprocAction(rdbms2, 5));
        rdbms2.getExternalPluginList().add(new sqlprocAction(rdbms2, 6));
        PatchComponent ldap = new PatchComponent("oracle.ldap", "19.0", false);
        p2.addPatchComponent(ldap);
        // The null entry is dropped on merge, as the executables assertion shows.
        p2.executables = new String[] {"bin/oracle", null};
        p2.platforms = new Platform[] {new Platform("Linux x86-64", "226")};
        p2.shutdown = true;
        p2.sqlMigrate = true;
    }

    @Test
    public void mergeJoinsComponentsAndDropsDuplicateActions() throws Exception {
        MergedPatchObject mpo = new MergedPatchObject("apply");
        mpo.merge(oh, p1, true);
        mpo.merge(oh, p2, true);

        // IDs keep merge order.
        assertArrayEquals(new String[] {"1001", "1002"}, mpo.getPatchIDs());
        // a.txt is in both patches and kept once, leaving a.txt then b.txt.
        assertEquals(2, mpo.getAllCopyActions().length);
        assertEquals("b.txt", mpo.getAllCopyActions()[1].getCopyName());
        assertEquals(1, mpo.getAllJarActions().length);
        assertEquals(1, mpo.getAllMakeActions().length);
        assertEquals(1, mpo.getAllDeleteActions().length);
        // p1's and p2's plugin actions each count once; the external plugin stays in its own list.
        assertEquals("each plugin action once, in the list it came from", 2, mpo.getAllThePluginActions().length);
        assertEquals(1, mpo.getAllTheExternalPluginActions().length);
        // 8 = 2 copy + 1 jar + 1 make + 1 delete + 2 plugin + 1 external plugin.
        assertEquals(8, mpo.getAllActions().length);

        PatchComponent[] required = mpo.getRequiredPatchComponents();
        assertEquals(1, required.length);
        assertEquals("oracle.rdbms", required[0].getName());
        // 3 = a.txt from p1 plus a.txt and b.txt from p2: the component's own list keeps the
        // duplicate that getAllCopyActions drops.
        assertEquals("the optional component became required and holds both sets of actions",
                3, required[0].getCopyList().size());
        assertEquals("oracle.ldap", mpo.getOptionalPatchComponents()[0].getName());

        // Executables are prefixed with the home, deduplicated and sorted, so bin/oracle from both
        // patches appears once after bin/lsnr.
        assertArrayEquals(new String[] {oh + File.separator + "bin/lsnr", oh + File.separator + "bin/oracle"},
                mpo.getExecutables());
        // The same platform from both patches is counted twice.
        assertEquals(2, mpo.getPlatforms().length);
        // Shutdown and SQL migration hold when any patch asks for them; rolling holds only when
        // every patch is rolling, and p2 is not.
        assertTrue(mpo.isShutdown());
        assertFalse(mpo.isRolling());
        assertTrue(mpo.isSqlMigrate());
        assertFalse(mpo.forceAllNodeMode());
        // forceAllNodeMode reads p1's flag live, so setting it after the merge changes the answer.
        p1.allNodeMode = true;
        assertTrue(mpo.forceAllNodeMode());
        assertEquals("", mpo.getShutdownMsg());
        assertTrue(mpo.toString(), mpo.toString().startsWith("[MergedPatchObject: IDs: 1001, 1002, "));
        // The cooked ID starts with the session name and a separator.
        assertTrue(mpo.getCookedPatchID().startsWith("apply" + File.separator));
    }

    @Test
    public void componentsMatchOnNameAndVersion() throws Exception {
        PatchObject other = new PatchObject("1003");
        PatchComponent newer = new PatchComponent("oracle.rdbms", "21.0", false);
        other.addPatchComponent(newer);
        MergedPatchObject mpo = new MergedPatchObject("apply");
        mpo.merge(oh, p1, true);
        mpo.merge(oh, other, true);
        // Versions 19.0 and 21.0 do not match, so both components stay separate and optional.
        assertEquals(2, mpo.getOptionalPatchComponents().length);
        assertEquals(0, mpo.getRequiredPatchComponents().length);
    }

    @Test
    public void flagsOfAnEmptySessionAndOfRollingPatches() throws Exception {
        MergedPatchObject mpo = new MergedPatchObject("apply");
        // An empty session is rolling, with no shutdown and no SQL migration.
        assertTrue(mpo.isRolling());
        assertFalse(mpo.isShutdown());
        assertFalse(mpo.isSqlMigrate());
        // Merging with false puts p1 on the static triggered list, not among the session's own
        // objects.
        mpo.merge(oh, p1, false);
        assertTrue(mpo.isRolling());
        assertSame(p1, MergedPatchObject.getTriggeredPatchObjects().get(0));
        assertTrue(mpo.getSessionPatchObjects().isEmpty());
    }

    @Test
    public void consolidatedMakeWritesMakeTxtAndRunsTheMakes() throws Exception {
        Fixture.write(Path.of(oh, "rdbms", "lib", "ins_test.mk"), "out:\n\techo done > made.txt\n");
        MergedPatchObject mpo = new MergedPatchObject("apply");
        mpo.merge(oh, p2, true);
        // make.txt must already exist in the session storage folder; it is created empty here.
        Path makeTxt = Fixture.write(Path.of(OPatchUtilHelper.getUtilSessionPatchStorageLocation(oh, mpo.getCookedPatchID()),
                "make.txt"), "");
        mpo.invokeConsolidatedMake(oh, new PatchObject[] {p2});
        String line = Fixture.read(makeTxt);
        // The recorded command uses $ORACLE_HOME literally rather than the home's path.
        assertTrue(line, line.startsWith("cd $ORACLE_HOME" + File.separator + "rdbms/lib;"));
        assertTrue(line, line.endsWith(" -f ins_test.mk out ORACLE_HOME=$ORACLE_HOME\n"));
        assertTrue(Files.exists(Path.of(oh, "rdbms", "lib", "made.txt")));

        // Without make.txt, the consolidated make throws.
        Files.delete(makeTxt);
        try {
            mpo.invokeConsolidatedMake(oh, new PatchObject[] {p2});
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("It should have been created prior"));
        }
    }

    /**
     * Swaps System.in for the given answers and restores it in finally, even when the call throws.
     */
    private static <T> T withInput(String input, java.util.concurrent.Callable<T> call) throws Exception {
        InputStream in = System.in;
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        try {
            return call.call();
        } finally {
            System.setIn(in);
        }
    }

    @Test
    public void shutdownPromptFollowsTheMergedFlagsAndTheAnswer() throws Exception {
        MergedPatchObject mpo = new MergedPatchObject("apply");
        mpo.merge(oh, p1, true);
        // p1 needs no shutdown and is rolling, so ROLLING comes back with nothing to read.
        assertEquals("no shutdown is asked for, so no answer is read",
                RacProcessor.MinDowntimeNodeSelection.ROLLING, withInput("", () -> mpo.promptForShutdown(oh, null)));
        mpo.merge(oh, p2, true);
        // After p2 the session asks for shutdown and is not rolling; both prompts read one stream,
        // so two "y" answers are given.
        assertEquals("each prompt reads the next answer of one stream", RacProcessor.MinDowntimeNodeSelection.ALL_NODES,
                withInput("y\ny\n", () -> {
                    mpo.promptForShutdown(oh, null);
                    return mpo.promptForShutdown(oh, null);
                }));
        try {
            // Answering "n" ends with an exception naming the session "apply".
            withInput("n\n", () -> mpo.promptForShutdown(oh, null));
            fail();
        } catch (ExitOPatchException e) {
            assertTrue(e.getMessage().contains("apply"));
        }
        // A null readServices is accepted.
        mpo.promptForStartup(oh, null);
    }
}
