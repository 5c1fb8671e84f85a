/*
 * Stand-in for the file state of another product of the maker, which can't be had: how a
 * component change affects a file.
 */
package oracle.glcm.opatch.common.api.install;

public enum FileState {
    ADDED, MODIFIED, REMOVED
}
