/*
 * Checks that LocalConflictResolution.process turns the relations of patches already in the home
 * into marks on those patches and entries in an NPatchPlan. setUp gives each home patch one
 * relation: a whole subset of pi10, a lower PSU of psu, a subset PSU of psu, and a worse of pi9
 * twice, once for an ordinary patch and once for a composite one. The tests vary OPatchEnv's
 * auto-rollback-subsets flag and add conflicts or extra subset relations before calling process.
 */
package oracle.opatch.conflicttextualinterpreter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import oracle.opatch.OPatchEnv;
import oracle.opatch.OneOffEntry;
import oracle.opatch.conflicttextualinterpreter.NPatchRelationDefinition.RelationDefinition;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LocalConflictResolutionTest {
    private final ArrayList<String> bugs = new ArrayList<String>(Arrays.asList("4711"));
    private NPatch pi10;
    private NPatch pi9;
    private NPatch psu;
    private NPatch whole;
    private NPatch lower;
    private NPatch subsetOfPsu;
    private NPatch worse;
    private NPatch composite;
    private OracleHomeConflictMap map;
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty plan.
     */
    private NPatchPlan plan = new NPatchPlan();

    @Before
    public void setUp() {
        pi10 = ConflictMapTest.patch("10", 0, false);
        pi9 = ConflictMapTest.patch("9", 0, false);
        psu = ConflictMapTest.patch("123", 0, false);
        // The applied times 1 to 5 set the rollback order, which the test expects newest first.
        whole = ConflictMapTest.patch("601", 1, true);
        lower = ConflictMapTest.patch("602", 2, true);
        subsetOfPsu = ConflictMapTest.patch("603", 3, true);
        worse = ConflictMapTest.patch("604", 4, true);
        // The composite patch passes true for both flags. The test expects it to stay out of the
        // rollback list even though it is worse than pi9.
        composite = new NPatch(new OneOffEntry("605", new Date(5), "U605"), true, true);
        map = new OracleHomeConflictMap(Arrays.<IPatch>asList(pi10, pi9, psu),
                Arrays.<IPatch>asList(whole, lower, subsetOfPsu, worse, composite));
        // The whole subset of pi10 is expected to be marked inactive, with the mapping "601" to
        // "10".
        map.addSubsetRelation(whole, pi10, bugs, true);
        map.addGenericRelation(lower, psu, RelationDefinition.LOWERPSU);
        map.addGenericRelation(subsetOfPsu, psu, RelationDefinition.SUBSETPSU);
        map.addGenericRelation(worse, pi9, RelationDefinition.WORSE);
        map.addGenericRelation(composite, pi9, RelationDefinition.WORSE);
    }

    @After
    public void reset() {
        // The flag is global state in OPatchEnv, so it is reset so that it does not carry into
        // other tests.
        OPatchEnv.setAutoRollbackSubsets(false);
    }

    @Test
    public void homePatchesAreMarkedAndResolvedIntoThePlan() {
        new LocalConflictResolution().process(map, plan);
        assertTrue(whole.isInActive());
        assertEquals("10", map.getToInActivePatchMap().get("601"));
        assertEquals(Arrays.asList(whole), plan.getInactivePatches());
        assertTrue(subsetOfPsu.isECPB());
        // worse (4), subsetOfPsu (3) and lower (2) are rolled back, newest first, and the inactive
        // whole subset is not among them.
        assertEquals(Arrays.asList("604", "603", "602"), ConflictMapTest.ids(plan.getRollbackPatches()));
        assertFalse("the composite patch is left alone", plan.getRollbackPatches().contains(composite));
    }

    @Test
    public void autoRollbackRemovesWholeSubsets() {
        // With the flag set, the whole subset is rolled back instead of made inactive, and nothing
        // is recorded in the inactive map.
        OPatchEnv.setAutoRollbackSubsets(true);
        new LocalConflictResolution().process(map, plan);
        assertTrue(whole.isRemoveInactiveSubset());
        assertFalse(whole.isInActive());
        assertTrue(plan.getRollbackPatches().contains(whole));
        assertTrue(plan.getInactivePatches().isEmpty());
        assertTrue(map.getToInActivePatchMap().isEmpty());
    }

    @Test
    public void aConflictWithAnOverlaidPatchOutsideTheHomeKeepsTheSubsetActive() {
        map.addConflictRelation(whole, pi9, true, bugs, false);
        // The overlay id "9" matches the patch it conflicts with. The test expects whole to stay
        // active and stay out of the rollback list.
        whole.getOverlaysID().add("9");
        new LocalConflictResolution().process(map, plan);
        assertFalse(whole.isInActive());
        assertTrue(plan.getInactivePatches().isEmpty());
        assertFalse(plan.getRollbackPatches().contains(whole));
    }

    @Test
    public void aSubsetOfAPatchAlreadyInTheHomeIsAlreadyInactive() {
        // Patch 700 is in neither of the map's lists, and the subset relation is not whole. The
        // test expects whole to be marked as already inactive and left out of the plan.
        NPatch installedSuperset = ConflictMapTest.patch("700", 9, true);
        map.addSubsetRelation(whole, installedSuperset, bugs, false);
        new LocalConflictResolution().process(map, plan);
        assertTrue(whole.isInactiveAlready());
        assertFalse(whole.isInActive());
        assertTrue(plan.getInactivePatches().isEmpty());
    }
}
