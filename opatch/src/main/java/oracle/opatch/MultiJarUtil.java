/*
 * Collects the actions at the leaves of a JarActionTree subtree, depth first in child order;
 * JarActionHelper handles a group in this same order.
 */
package oracle.opatch;

import java.util.ArrayList;

public class MultiJarUtil {
    public enum JarOperation {
        APPLY, BACKUPFORROLLBACK, ROLLBACK
    }

    /**
     * Appends the JarAction of every leaf under node to out. The operation, the flag and the path
     * only say what the walk is for; the walk is the same for all.
     */
    public static void getAllLeavesForNode(JarActionTree.TreeNode node, ArrayList out, JarOperation op, boolean b, String s) {
        if (node.isLeaf()) {
            // A leaf without an action, such as the root of an empty tree, adds nothing.
            if (node.getJarAction() != null) {
                out.add(node.getJarAction());
            }
            return;
        }
        for (Object child : node.getChilds()) {
            getAllLeavesForNode((JarActionTree.TreeNode) child, out, op, b, s);
        }
    }
}
