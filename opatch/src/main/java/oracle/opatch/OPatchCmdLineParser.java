/*
 * Holds only the nested Option type, which declares no members.
 */
package oracle.opatch;

public class OPatchCmdLineParser {
    /** One command-line option definition. */
    public static class Option {
    }
}
