/*
 * Stand-in for the library generator API of another product of the maker, which can't be had.
 * Only the members that this project calls are here.
 */
package com.oracle.cie.gdr.external;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

public interface LibraryGenerator {
    /**
     * Maps each given file that a library of the home is built from to those libraries.
     */
    Map<Path, Set<Path>> queryLibrarySource(Set<Path> files) throws IOException;
}
