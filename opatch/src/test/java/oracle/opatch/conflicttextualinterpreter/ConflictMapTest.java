/*
 * Checks how ConflictMap files patch relations under the patch each one starts from, and how it
 * keeps its two patch collections. getPi returns the first constructor list and getPoh the second,
 * and getPatches and getPatchByUPI look up by id and UPI across both. setUp builds a PSU with two
 * sub-patches, two other patches in the first list, and two patches with different applied times
 * in the second. collectRelationsToTopLevelPSU must run before the PSU's relations include those
 * of its sub-patches. The copy constructors give maps whose relations change apart from their
 * source.
 */
package oracle.opatch.conflicttextualinterpreter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import oracle.opatch.OneOffEntry;
import oracle.opatch.conflicttextualinterpreter.NPatchRelationDefinition.RelationDefinition;

import org.junit.Before;
import org.junit.Test;

public class ConflictMapTest {
    /**
     * The OneOffEntry takes the id, an applied time in milliseconds and a UPI of "U" plus the id,
     * so patch 500 has UPI "U500". inOh is the first flag.
     */
    static NPatch patch(String id, long applied, boolean inOh) {
        return new NPatch(new OneOffEntry(id, new Date(applied), "U" + id), inOh, false);
    }

    private NPatch psu;
    private NPatch sub77;
    private NPatch sub78;
    private NPatch pi10;
    private NPatch pi9;
    private NPatch old;
    private NPatch recent;
    private ConflictMap map;
    /**
     * Every relation in these tests carries this one bug.
     */
    private final ArrayList<String> bugs = new ArrayList<String>(Arrays.asList("4711"));

    @Before
    public void setUp() {
        psu = patch("123", 0, false);
        sub77 = patch("77", 0, false);
        sub78 = patch("78", 0, false);
        // sub77 and sub78 are both sub-patches of psu and entries of their own in the map's first
        // list.
        psu.getSubPatches().addAll(Arrays.asList(sub77, sub78));
        pi10 = patch("10", 0, false);
        pi9 = patch("9", 0, false);
        // The applied times 1000 and 2000 decide the order of getPoh, which the test expects
        // newest first.
        old = patch("500", 1000, true);
        recent = patch("501", 2000, true);
        map = new ConflictMap(Arrays.<IPatch>asList(psu, pi10, sub77, pi9, sub78), Arrays.<IPatch>asList(old, recent));
    }

    @Test
    public void relationsLandInTheirListsAndFoldIntoTheTopLevelPSU() {
        map.addConflictRelation(pi10, old, true, bugs, false);
        map.addSupersetRelation(pi10, recent, bugs, false);
        // With the last flag true, the relation lands in the from patch's whole-subset list, here
        // the list for old.
        map.addSubsetRelation(old, pi10, bugs, true);
        map.addGenericRelation(sub77, old, RelationDefinition.WORSE);
        map.addGenericRelation(sub78, recent, RelationDefinition.BETTER);
        // This moves each sub-patch's relations onto psu, which leaves sub77 with no worses.
        map.collectRelationsToTopLevelPSU();

        assertEquals(old, map.getRelations(pi10).getConflicts().get(0).to());
        assertEquals(recent, map.getRelations(pi10).getSupersets().get(0).to());
        assertEquals(1, map.getRelations(old).getWholeSubsets().size());
        assertEquals(1, map.getRelations(psu).getWorses().size());
        assertEquals(1, map.getRelations(psu).getBetters().size());
        assertTrue(map.getRelations(sub77).getWorses().isEmpty());
        // Because patches without relations share one empty set, callers must not add to it
        // directly.
        assertSame("a patch without relations gets the shared empty set", map.getRelations(pi9), map.getRelations(sub77));
        // Sub-patches are left out, and the order is numeric: "9" comes before "10", although a
        // string comparison would put "10" first.
        assertEquals(Arrays.asList("9", "10", "123"), ids(map.getPi()));
        // 501, applied at 2000, comes before 500, applied at 1000.
        assertEquals(Arrays.asList("501", "500"), ids(map.getPoh()));
    }

    @Test
    public void eachGenericKindGoesToItsOwnList() {
        // Of these nine kinds, seven are checked against a list of their own below. CONFLICT is
        // not stored as a generic relation, and HIGHERPSU is not checked.
        RelationDefinition[] kinds = {RelationDefinition.BETTER, RelationDefinition.DUPLICATE, RelationDefinition.WORSE,
                RelationDefinition.LOWERPSU, RelationDefinition.SUBSETPSU, RelationDefinition.SUPERSET, RelationDefinition.SUBSET,
                RelationDefinition.CONFLICT, RelationDefinition.HIGHERPSU};
        for (RelationDefinition kind : kinds) {
            map.addGenericRelation(pi9, old, kind);
        }
        NPatchRelations r = map.getRelations(pi9);
        for (List<NPatchRelation> list : Arrays.asList(r.getBetters(), r.getDuplicates(), r.getWorses(), r.getLowerPSUs(),
                r.getSubsetPSU(), r.getSupersets(), r.getSubsets())) {
            assertEquals(1, list.size());
        }
        assertTrue("a conflict is not a generic relation", r.getConflicts().isEmpty());
        assertTrue("generic relations are not whole", r.getWholeSubsets().isEmpty());
    }

    @Test
    public void copiesChangeIndependentlyOfTheirSource() {
        map.addConflictRelation(pi10, old, true, bugs, false);
        // A copy made after the first conflict holds that conflict. Its later additions, including
        // one for pi9, stay out of map.
        ConflictMap copy = new ConflictMap(map);
        copy.addConflictRelation(pi10, recent, true, bugs, false);
        copy.addConflictRelation(pi9, recent, true, bugs, false);
        assertEquals(1, map.getRelations(pi10).getConflicts().size());
        assertEquals(2, copy.getRelations(pi10).getConflicts().size());
        assertTrue(map.getRelations(pi9).getConflicts().isEmpty());

        // This copy keeps map's relations but replaces the second collection with [old].
        ConflictMap withOtherPohs = new ConflictMap(map, Collections.<IPatch>singletonList(old));
        withOtherPohs.addSubsetRelation(pi10, old, bugs, false);
        assertEquals(Arrays.asList("500"), ids(withOtherPohs.getPoh()));
        assertTrue(map.getRelations(pi10).getSubsets().isEmpty());
    }

    @Test
    public void lookUpsSearchBothCollections() {
        // This patch shares old's id and derived UPI "U500", but it is in the first list.
        NPatch same = patch("500", 0, false);
        ConflictMap both = new ConflictMap(Arrays.<IPatch>asList(same, pi9), Arrays.<IPatch>asList(old));
        // Both lookups search both collections, and the order asserted next lists the first
        // collection's match before the second's.
        assertEquals(2, both.getPatches("500").size());
        assertEquals(Arrays.asList(same, old), new ArrayList<IPatch>(both.getPatchByUPI("U500")));
        assertTrue(both.getPatches("4711").isEmpty());
        // With only one list, the second collection is empty and lookups search the first alone.
        ConflictMap pisOnly = new ConflictMap(Arrays.<IPatch>asList(pi9));
        assertTrue(pisOnly.getPoh().isEmpty());
        assertEquals(Arrays.asList(pi9), new ArrayList<IPatch>(pisOnly.getPatches("9")));
        assertEquals(Arrays.asList(pi9), new ArrayList<IPatch>(pisOnly.getPatchByUPI("U9")));
    }

    /**
     * Keeps the collection's iteration order, so the order assertions above hold.
     */
    static List<String> ids(Collection<IPatch> patches) {
        List<String> ids = new ArrayList<String>();
        for (IPatch p : patches) {
            ids.add(p.getPatchId());
        }
        return ids;
    }
}
