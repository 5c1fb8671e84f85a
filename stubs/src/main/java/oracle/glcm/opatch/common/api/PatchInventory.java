/*
 * Stand-in for the patch inventory model of another product of the maker, which can't be had:
 * the parsed metadata of one patch.
 */
package oracle.glcm.opatch.common.api;

public class PatchInventory {
    private final boolean miniPatchSet;

    public PatchInventory(boolean miniPatchSet) {
        this.miniPatchSet = miniPatchSet;
    }

    public boolean isMiniPatchSet() {
        return miniPatchSet;
    }

    /** A component that the patch touches. */
    public static class Component {
        private final String name;
        private final String version;

        public Component(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }
    }
}
