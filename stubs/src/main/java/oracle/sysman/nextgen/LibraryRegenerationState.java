/*
 * Stand-in for the next-gen patching engine of another product of the maker, which can't be had.
 */
package oracle.sysman.nextgen;

import java.io.File;
import java.util.Set;

public class LibraryRegenerationState {
    private final Set<File> librariesToRegenerate;

    public LibraryRegenerationState(Set<File> librariesToRegenerate) {
        this.librariesToRegenerate = librariesToRegenerate;
    }

    public boolean isRegenerationNeeded() {
        return !librariesToRegenerate.isEmpty();
    }

    public Set<File> getLibrariesToRegenerate() {
        return librariesToRegenerate;
    }
}
