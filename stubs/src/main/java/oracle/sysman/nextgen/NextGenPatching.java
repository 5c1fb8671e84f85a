/*
 * Stand-in for the next-gen patching engine of another product of the maker, which can't be had.
 */
package oracle.sysman.nextgen;

import java.io.File;
import java.util.List;

public interface NextGenPatching {
    /** The libraries of the home that are built from the given files. */
    LibraryRegenerationState checkRegenerateLibraries(List<File> files) throws NextGenPatchingException;

    /** Builds those libraries again from their current sources. */
    void regenerateLibraries(File oracleHome, List<File> files) throws NextGenPatchingException;
}
