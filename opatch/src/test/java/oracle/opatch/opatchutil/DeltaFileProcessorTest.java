/*
 * Checks how DeltaFileProcessor files changed paths into an OPatchAnalysisReport, grouped by patch
 * id, and how compareHash decides whether two files match. action builds a copy action whose
 * component may or may not belong to a patch. The CAS phase-1 flag in OPatchEnv changes how
 * rollback paths are recorded, and reset clears it after each test.
 */
package oracle.opatch.opatchutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.Collections;

import oracle.glcm.opatch.common.api.Utility;
import oracle.opatch.CopyAction;
import oracle.opatch.Fixture;
import oracle.opatch.OPatchEnv;
import oracle.opatch.PatchComponent;
import oracle.opatch.PatchObject;
import oracle.opatch.opatchsdk.OPatchAnalysisReport;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeltaFileProcessorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void reset() {
        OPatchEnv.setCASPhase1(false);
    }

    /**
     * With a null id, the component belongs to no patch, and the test expects its files under the
     * empty-string key.
     */
    private static CopyAction action(String patchId) throws Exception {
        PatchComponent pc = new PatchComponent("oracle.rdbms", "19.0", true);
        if (patchId != null) {
            new PatchObject(patchId).addPatchComponent(pc);
        }
        return new CopyAction(pc, "lib", "a.txt", 1);
    }

    @Test
    public void deltaFilesAreGroupedPerPatchInTheReport() throws Exception {
        OPatchAnalysisReport report = new OPatchAnalysisReport();
        DeltaFileProcessor dfp = new DeltaFileProcessor(report);
        CopyAction first = action("1001");
        dfp.addNApplyDeltaFiles("lib/a.txt", first);
        // Adding the same path twice for the same patch leaves one entry, because the report keeps
        // a set for each patch.
        dfp.addNApplyDeltaFiles("lib/a.txt", first);
        dfp.addNApplyDeltaFiles("lib/b.txt", action("1002"));
        dfp.addNApplyDeltaFiles("lib/c.txt", action(null));
        dfp.addNRollbackDeltaFiles("lib/d.txt", first);

        assertEquals(Collections.singleton("lib/a.txt"), report.getNApplyDeltaFiles().get("1001"));
        assertEquals(Collections.singleton("lib/b.txt"), report.getNApplyDeltaFiles().get("1002"));
        assertEquals(Collections.singleton("lib/c.txt"), report.getNApplyDeltaFiles().get(""));
        assertEquals(Collections.singleton("lib/d.txt"), report.getNRollbackDeltaFiles().get("1001"));

        OPatchEnv.setCASPhase1(true);
        // With the CAS phase-1 flag set, the path starts with .cas and SDK joined by the platform
        // separator. The test expects the path without that prefix, lib/x.jar.
        dfp.addNRollbackDeltaFiles(".cas" + File.separator + "SDK" + File.separator + "lib/x.jar", first);
        assertTrue(report.getNRollbackDeltaFiles().get("1001").contains("lib/x.jar"));
    }

    @Test
    public void compareHashUsesTheActionsHashWhenItHasOne() throws Exception {
        Path src = Fixture.write(tmp.getRoot().toPath().resolve("src.txt"), "same");
        Path dst = Fixture.write(tmp.getRoot().toPath().resolve("dst.txt"), "same");
        Path other = Fixture.write(tmp.getRoot().toPath().resolve("other.txt"), "other");
        // A null report is enough here, since compareHash only reads the files and the action.
        DeltaFileProcessor dfp = new DeltaFileProcessor(null);
        CopyAction action = action("1001");
        assertTrue(dfp.compareHash(src, dst, action));
        assertFalse(dfp.compareHash(src, other, action));
        // A missing destination counts as no match and does not throw.
        assertFalse(dfp.compareHash(src, tmp.getRoot().toPath().resolve("missing.txt"), action));
        // Once the action carries the SHA-1 of other.txt, the destination is checked against that
        // stored hash rather than against src. So other.txt now matches and dst.txt, with the same
        // content as src, no longer does.
        action.setHashValue(Utility.getSha1sum(other.toFile()));
        assertTrue(dfp.compareHash(src, other, action));
        assertFalse(dfp.compareHash(src, dst, action));
    }
}
