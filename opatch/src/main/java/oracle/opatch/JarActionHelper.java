/*
 * Carries out apply, backup and rollback for the jar actions grouped in JarActionTree, and checks
 * the patched entries. Each operation collects every action under the same root jar. It builds a
 * nested map from entry name to new bytes, to a DELETE marker, or to a deeper map for a nested
 * jar. The whole root jar is then rebuilt once in memory and written back. Afterwards the other
 * actions of the group are flagged as already patched. Paths come from filesTouched: first the
 * root jar, then each nested jar and finally the entry.
 */
package oracle.opatch;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import oracle.opatch.wrappers.WrapperFactory;

/**
 * Does the work of the jar actions that share one root jar, in one pass over that jar: nested jars
 * are opened inside it, their entries changed, and each jar packed again from the innermost out.
 * Each method returns the actions that failed, keyed by class name, with their error message set;
 * an empty map means success.
 */
public class JarActionHelper {
    /**
     * A sentinel compared by identity. As a map value it tells rewrite to drop the entry, and no
     * byte array can be mistaken for it.
     */
    private static final Object DELETE = new Object();

    public static HashMap apply(String oracleHomePath, String patchLocation, JarAction ja) {
        HashMap failed = new HashMap();
        // Gathers every action that shares ja's root jar, so one call handles the whole group.
        List<JarAction> actions = clubbed(ja, MultiJarUtil.JarOperation.APPLY);
        Map<String, Object> changes = new LinkedHashMap<String, Object>();
        List<JarAction> changed = new ArrayList<JarAction>();
        for (JarAction a : actions) {
            Path src = WrapperFactory.getNioServiceWrapper().getPath(a.getSourceFile(patchLocation));
            try {
                // A source file that cannot be read fails only that action, and the action is left
                // out of the rewrite.
                put(changes, touched(oracleHomePath, a), Files.readAllBytes(src));
                changed.add(a);
            } catch (IOException e) {
                fail(failed, a, "Cannot read source file \"" + src + "\": " + e);
            }
        }
        // Runs even when some reads failed, and writes the changes of the actions that were read.
        update(oracleHomePath, ja, changes, changed, failed);
        // The group is flagged even when the rewrite failed, so failures show only in the returned
        // map.
        markOthers(actions, ja);
        return failed;
    }

    /** Saves each entry the actions will replace at <rollback dir>/<class name>. */
    public static HashMap backupForRollBack(String oracleHomePath, String cookedPatchID, JarAction ja) {
        HashMap failed = new HashMap();
        String rollbackDir = OPatchEnv.getRollbackDirectoryPath(oracleHomePath, cookedPatchID);
        for (JarAction a : clubbed(ja, MultiJarUtil.JarOperation.BACKUPFORROLLBACK)) {
            // Set before the attempt, so an action whose save fails still shows that a backup was
            // tried.
            a.setTriedToBackUp(true);
            Path saved = WrapperFactory.getNioServiceWrapper().getPath(rollbackDir + File.separator + a.getClassName());
            try {
                // Reads down through every nested jar; null means that the entry or one of the
                // jars around it is missing.
                byte[] entry = readEntry(touched(oracleHomePath, a));
                if (entry == null) {
                    // The patch adds this entry: no saved copy tells rollback to remove it.
                    Files.deleteIfExists(saved);
                } else {
                    // The rollback folder may not exist yet, so its parent folders are created
                    // first.
                    Files.createDirectories(saved.getParent());
                    Files.write(saved, entry);
                }
            } catch (IOException e) {
                fail(failed, a, "Cannot save the entry to \"" + saved + "\": " + e);
            }
        }
        return failed;
    }

    /** Puts each saved entry back; an entry with no saved copy was added by the patch and goes. */
    public static HashMap rollback(String oracleHomePath, String cookedPatchID, JarAction ja) {
        HashMap failed = new HashMap();
        String rollbackDir = OPatchEnv.getRollbackDirectoryPath(oracleHomePath, cookedPatchID);
        List<JarAction> actions = clubbed(ja, MultiJarUtil.JarOperation.ROLLBACK);
        Map<String, Object> changes = new LinkedHashMap<String, Object>();
        List<JarAction> changed = new ArrayList<JarAction>();
        for (JarAction a : actions) {
            Path saved = WrapperFactory.getNioServiceWrapper().getPath(rollbackDir + File.separator + a.getClassName());
            try {
                // Every action of the group goes into one map, so a single rewrite restores them
                // all. A read failure leaves that action out before anything is written.
                put(changes, touched(oracleHomePath, a), Files.exists(saved) ? Files.readAllBytes(saved) : DELETE);
                changed.add(a);
            } catch (IOException e) {
                fail(failed, a, e.toString());
            }
        }
        update(oracleHomePath, ja, changes, changed, failed);
        markOthers(actions, ja);
        return failed;
    }

    /** Compares the entry of every action in the tree with its file in the patch. */
    public static HashMap verify(String oracleHomePath, String patchLocation) throws IOException {
        HashMap failed = new HashMap();
        ArrayList actions = new ArrayList();
        // Walks the whole tree rather than one group, so one call checks every jar action of the
        // session.
        MultiJarUtil.getAllLeavesForNode(JarActionTree.getRoot(), actions, MultiJarUtil.JarOperation.APPLY, false, "");
        for (Object o : actions) {
            JarAction a = (JarAction) o;
            String[] files = a.filesTouched(oracleHomePath);
            // Fewer than two paths cannot name an entry, so this case is treated like a missing
            // entry and fails.
            byte[] entry = files.length < 2 ? null : readEntry(files);
            // An unreadable patch file throws out of verify instead of failing a single action.
            byte[] patched = Files.readAllBytes(WrapperFactory.getNioServiceWrapper().getPath(a.getSourceFile(patchLocation)));
            if (entry == null || !Arrays.equals(entry, patched)) {
                // files[0] is the root jar, so the message names the jar, not the entry inside it.
                fail(failed, a, "The entry in \"" + files[0] + "\" differs from the patch file.");
            }
        }
        return failed;
    }

    /** The actions that share ja's root jar in the tree, or ja alone when the tree lacks it. */
    private static List<JarAction> clubbed(JarAction ja, MultiJarUtil.JarOperation op) {
        // Each level-0 node is one root jar, and its leaves make up the group.
        for (Object top : JarActionTree.getRoot().getChilds()) {
            ArrayList leaves = new ArrayList();
            MultiJarUtil.getAllLeavesForNode((JarActionTree.TreeNode) top, leaves, op, false, "");
            // Matched with the action's own equals, so the list returned is the whole group that
            // includes ja.
            if (leaves.contains(ja)) {
                return leaves;
            }
        }
        // An action that is not in the tree is handled as a group of one.
        List<JarAction> alone = new ArrayList<JarAction>();
        alone.add(ja);
        return alone;
    }

    /** The other actions of the pass count as done, so that their own call skips. */
    private static void markOthers(List<JarAction> actions, JarAction ja) {
        for (JarAction a : actions) {
            if (a != ja) {
                a.setAlreadyPatched(true);
            }
        }
    }

    private static void fail(HashMap failed, JarAction a, String msg) {
        a.setErrorMsg(msg);
        // Keyed by class name, so when two failing actions share a class name only the last one
        // stays in the map.
        failed.put(a.getClassName(), a);
    }

    /** Writes the changes into the root jar; on failure every changed action fails. */
    private static void update(String oracleHomePath, JarAction ja, Map<String, Object> changes, List<JarAction> changed,
            HashMap failed) {
        // No action was read successfully, so the root jar is left untouched.
        if (changes.isEmpty()) {
            return;
        }
        // The root jar comes from ja alone; this is enough because every action in changes was
        // grouped by that jar.
        Path rootJar = WrapperFactory.getNioServiceWrapper().getPath(ja.getParentFilePath(oracleHomePath));
        try {
            // The whole jar is read, rebuilt in memory and written back in one write, so memory
            // use grows with the jar's size.
            Files.write(rootJar, rewrite(Files.readAllBytes(rootJar), changes));
        } catch (IOException e) {
            // A single write covers the whole group, so a failure here fails every action that
            // reached changes; actions that already failed are not touched again.
            for (JarAction a : changed) {
                fail(failed, a, e.toString());
            }
        }
    }

    /** The parts the action touches: the root jar, then the entries inside it. */
    private static String[] touched(String oracleHomePath, JarAction a) throws IOException {
        String[] files = a.filesTouched(oracleHomePath);
        // The first path is the root jar, so at least one entry path must follow it.
        if (files.length < 2) {
            throw new IOException("Cannot parse the jar action paths.");
        }
        return files;
    }

    /** The bytes of the touched entry in its root jar, or null when an entry is missing. */
    private static byte[] readEntry(String[] filesTouched) throws IOException {
        return read(Files.readAllBytes(WrapperFactory.getNioServiceWrapper().getPath(filesTouched[0])), entryNames(filesTouched), 0);
    }

    /** The names, inside their enclosing jar, of the nested jars and then the file. */
    private static String[] entryNames(String[] filesTouched) {
        String[] names = new String[filesTouched.length - 1];
        for (int i = 1; i < filesTouched.length; i++) {
            // Zip names use forward slashes and have no leading slash. For example, "\lib\x.jar"
            // on Windows becomes "lib/x.jar".
            String name = filesTouched[i].replace(File.separatorChar, '/');
            while (name.startsWith("/")) {
                name = name.substring(1);
            }
            names[i - 1] = name;
        }
        return names;
    }

    private static void put(Map<String, Object> changes, String[] filesTouched, Object content) {
        String[] names = entryNames(filesTouched);
        // Goes down one map level per nested jar and creates levels as needed. For example, the
        // names ["lib/a.jar","x/Y.class"] become {"lib/a.jar": {"x/Y.class": content}}.
        Map<String, Object> level = changes;
        for (int i = 0; i < names.length - 1; i++) {
            Object nested = level.get(names[i]);
            // A value that is not a map at a nested name is replaced by a map, so a later nested
            // path overrides an earlier whole-entry change at that name.
            if (!(nested instanceof Map)) {
                nested = new LinkedHashMap<String, Object>();
                level.put(names[i], nested);
            }
            level = (Map<String, Object>) nested;
        }
        // A later action on the same entry overwrites the content set by an earlier one.
        level.put(names[names.length - 1], content);
    }

    /** The bytes of names[i..] inside jar, or null when an entry is missing. */
    private static byte[] read(byte[] jar, String[] names, int i) throws IOException {
        // Entries are scanned in order and the first name that matches wins; for a nested jar the
        // method recurses on its bytes with the next name.
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().equals(names[i])) {
                    byte[] data = in.readAllBytes();
                    // The last name is the file itself; the names before it are jars to open.
                    return i == names.length - 1 ? data : read(data, names, i + 1);
                }
            }
        }
        return null;
    }

    /** The jar with its entries replaced, added or deleted, nested jars changed in turn. */
    private static byte[] rewrite(byte[] jar, Map<String, Object> changes) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Records every name already in the jar, so the second loop adds only the entries the jar
        // lacked.
        Set<String> seen = new HashSet<String>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar));
             ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Object change = changes.get(e.getName());
                byte[] data = in.readAllBytes();
                seen.add(e.getName());
                // A deleted entry is simply not copied into the new jar.
                if (change == DELETE) {
                    continue;
                } else if (change instanceof Map) {
                    // A nested jar is rebuilt by this same method, using its own level of the
                    // change map.
                    data = rewrite(data, (Map<String, Object>) change);
                } else if (change != null) {
                    data = (byte[]) change;
                }
                // A fresh entry is made instead of reusing e, so the old sizes do not carry over
                // to the new data; e's extra data and comment are dropped too.
                ZipEntry copy = new ZipEntry(e.getName());
                // Unchanged entries keep their time, and replaced or rebuilt entries get the
                // current time.
                copy.setTime(change == null ? e.getTime() : System.currentTimeMillis());
                out.putNextEntry(copy);
                out.write(data);
                out.closeEntry();
            }
            // The second pass adds the entries the jar did not have, in the order the changes were
            // made, because the maps are LinkedHashMaps.
            for (Map.Entry<String, Object> change : changes.entrySet()) {
                // Deleting an entry that is not there does nothing.
                if (seen.contains(change.getKey()) || change.getValue() == DELETE) {
                    continue;
                }
                if (change.getValue() instanceof Map) {
                    // A new file entry can be added, but a missing nested jar cannot be created,
                    // so the whole rewrite fails.
                    throw new IOException("Nested jar \"" + change.getKey() + "\" not found.");
                }
                out.putNextEntry(new ZipEntry(change.getKey()));
                out.write((byte[]) change.getValue());
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
