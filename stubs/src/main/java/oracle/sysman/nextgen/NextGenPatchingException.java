/*
 * Stand-in for the next-gen patching engine of another product of the maker, which can't be had.
 */
package oracle.sysman.nextgen;

public class NextGenPatchingException extends Exception {
    public NextGenPatchingException(String message, Throwable cause) {
        super(message, cause);
    }
}
