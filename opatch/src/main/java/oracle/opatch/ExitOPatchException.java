/*
 * A checked exception that carries only a message, so callers must declare it or catch it.
 */
package oracle.opatch;

/**
 * A deliberate stop of the session, such as the user declining to go on.
 */
public class ExitOPatchException extends Exception {
    public ExitOPatchException(String message) {
        super(message);
    }
}
