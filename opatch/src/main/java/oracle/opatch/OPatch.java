/*
 * Needs exactly one argument and exits with status 1 otherwise. The argument is stored as the
 * session home in OPatchEnv before the installer jars are loaded from it.
 */
package oracle.opatch;

import oracle.opatch.opatchutil.OuiLoader;

/**
 * The library's example start: loads the installer jars of the home given as argument and prints
 * where it loaded them from. OuiLoader finds the install by this class's location.
 * Run it with the JVM flags that the README gives.
 */
public class OPatch {
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: OPatch <oracle home>");
            System.exit(1);
        }
        OPatchEnv.setOracleHome(args[0]);
        System.out.println("Installer jars loaded from " + OuiLoader.loadOUI(args[0]));
    }
}
