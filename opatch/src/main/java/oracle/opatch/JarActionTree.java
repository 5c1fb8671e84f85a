/*
 * Builds the static tree that JarActionHelper uses to group actions. addJarActionNodes places one
 * action by walking its jar chain from the shared root. At each step it reuses a child that is
 * equal on level, name and path, or creates one. Finally it adds a new leaf holding the action.
 * Leaves are always added, never reused, so two actions on the same entry both stay in the tree.
 */
package oracle.opatch;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The jar actions of a session grouped by root jar, so that all actions on one root jar run in
 * one consolidated pass. Below the shared root, level 0 holds one node per root jar, named after
 * it with the path File.separator + jarPath; one level follows per nested jar, and each action
 * ends in a leaf of its own that carries it.
 */
public class JarActionTree {
    private static final TreeNode root = new TreeNode(-1, "", "", null);

    public static TreeNode getRoot() {
        return root;
    }

    public static void addJarActionNodes(String oracleHomePath, JarAction ja, TreeNode parent) {
        ja.getParentFilePath(oracleHomePath);
        String[] jarList = ja.getJarList();
        String[] jarPathList = ja.getJarPathList();
        // An action with no jar chain stays out of the tree, so JarActionHelper later treats it as
        // a group of one.
        if (jarList == null) {
            return;
        }
        // Level-0 paths always start with the separator. On Unix, "lib/a.jar" and "/lib/a.jar"
        // both become "/lib/a.jar" and share one node.
        String jarPath = ja.getJarPath().startsWith(File.separator) ? ja.getJarPath() : File.separator + ja.getJarPath();
        TreeNode node = parent.child(new TreeNode(0, jarList[0], jarPath, null));
        // With a chain of only one jar this loop is skipped. The leaf, also at level 0, then hangs
        // under that jar's node.
        for (int i = 1; i < jarList.length - 1; i++) {
            node = node.child(new TreeNode(i, jarList[i], jarPathList[i], null));
        }
        // The leaf is added, not merged, so each action keeps its own leaf even when an equal leaf
        // is already there.
        node.add(new TreeNode(jarList.length - 1, jarList[jarList.length - 1], jarPathList[jarList.length - 1], ja));
    }

    public static class TreeNode {
        private final int level;
        private final String name;
        private final String path;
        private final JarAction action;
        /**
         * Null until the first add; getChilds covers for this by returning an empty list.
         */
        private ArrayList childs;

        public TreeNode(int level, String name, String path, JarAction action) {
            this.level = level;
            this.name = name;
            this.path = path;
            this.action = action;
        }

        public JarAction getJarAction() {
            return action;
        }

        public boolean isLeaf() {
            return childs == null || childs.isEmpty();
        }

        public ArrayList getChilds() {
            // The empty list returned for a leaf is not stored, so adding to it does not change
            // the node.
            return childs == null ? new ArrayList() : childs;
        }

        public void setChilds(ArrayList childs) {
            this.childs = childs;
        }

        private void add(TreeNode node) {
            if (childs == null) {
                childs = new ArrayList();
            }
            childs.add(node);
        }

        /** The child equal to node, added first when there is none. */
        private TreeNode child(TreeNode node) {
            // indexOf uses equals, so an existing node is found by its level, name and path.
            int i = getChilds().indexOf(node);
            if (i >= 0) {
                // Reads childs directly, which is safe here because i >= 0 means the list exists.
                return (TreeNode) childs.get(i);
            }
            add(node);
            return node;
        }

        /** Equal on level, name and path; the action and the children are not compared. */
        public boolean equals(Object o) {
            return o instanceof TreeNode && level == ((TreeNode) o).level && name.equals(((TreeNode) o).name)
                    && path.equals(((TreeNode) o).path);
        }

        public int hashCode() {
            return Objects.hash(level, name, path);
        }
    }
}
