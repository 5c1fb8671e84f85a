/*
 * Stand-in for the installer bootstrap check of another product of the maker, which can't be had.
 * A home is next-gen when its installer keeps OraInstaller.jar under oui/modules.
 */
package oracle.glcm.bootstrap.tools;

import java.nio.file.Files;
import java.nio.file.Paths;

public class CheckIsNextGen {
    public static boolean isNextGenHome(String oracleHome) {
        return Files.isRegularFile(Paths.get(oracleHome, "oui", "modules", "OraInstaller.jar"));
    }
}
