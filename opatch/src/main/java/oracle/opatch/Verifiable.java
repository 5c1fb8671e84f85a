/*
 * Returns true when the home holds the patched content; read failures surface as IOException.
 */
package oracle.opatch;

import java.io.IOException;

/**
 * An action that can check, after apply, that the patched content is in place.
 */
public interface Verifiable {
    boolean verify(String oracleHomePath, String patchLocation) throws IOException;
}
