/*
 * Stand-in for the next-gen patching engine of another product of the maker, which can't be had.
 * The engine reads the home's library description through the library generator stand-in.
 */
package oracle.sysman.nextgen;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.oracle.cie.gdr.external.impl.LibraryGeneratorImpl;

public class NextGenPatchingFactory {
    public static NextGenPatching getNextGenPatching(final File oracleHome) throws NextGenPatchingException {
        return new NextGenPatching() {
            public LibraryRegenerationState checkRegenerateLibraries(List<File> files) throws NextGenPatchingException {
                Set<File> libraries = new HashSet<File>();
                for (Set<Path> libs : query(oracleHome, files).values()) {
                    for (Path lib : libs) {
                        libraries.add(lib.toFile());
                    }
                }
                return new LibraryRegenerationState(libraries);
            }

            public void regenerateLibraries(File home, List<File> files) throws NextGenPatchingException {
                try {
                    LibraryGeneratorImpl generator = new LibraryGeneratorImpl(home.toPath());
                    for (Set<Path> libs : generator.queryLibrarySource(paths(files)).values()) {
                        for (Path lib : libs) {
                            generator.generate(lib);
                        }
                    }
                } catch (IOException e) {
                    throw new NextGenPatchingException("Library regeneration failed: " + e.getMessage(), e);
                }
            }
        };
    }

    private static Set<Path> paths(List<File> files) {
        Set<Path> paths = new HashSet<Path>();
        for (File f : files) {
            paths.add(f.toPath());
        }
        return paths;
    }

    private static Map<Path, Set<Path>> query(File oracleHome, List<File> files) throws NextGenPatchingException {
        try {
            return new LibraryGeneratorImpl(oracleHome.toPath()).queryLibrarySource(paths(files));
        } catch (IOException e) {
            throw new NextGenPatchingException("Cannot read the library description: " + e.getMessage(), e);
        }
    }
}
