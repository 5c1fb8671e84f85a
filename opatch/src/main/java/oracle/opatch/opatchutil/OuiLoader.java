package oracle.opatch.opatchutil;

import java.nio.file.Files;
import java.nio.file.Paths;

import oracle.glcm.bootstrap.tools.CheckIsNextGen;
import oracle.opatch.StringResource;
import oracle.opatch.opatchlogger.OLogger;

public final class OuiLoader {
    /**
     * Returns the OUI directory used and adds its jars to the system class path. Any failure is
     * rethrown as an Exception with a fixed message.
     */
    public static String loadOUI(String oh) throws Exception {
        String glcmPath = glcmHomeLocation();
        try {
            String oui_loc;
            // Glcm home is used if the glcm home check succeeded (returned not ""), load jars from glcm home
            if (glcmPath != "") {
                oui_loc = loadOuiFromGlcmHome(oh, glcmPath);
            } else {
                oui_loc = loadOuiFromOH(oh);
            }
            return oui_loc;
        } catch (Exception e) {
            throw new Exception("Loading jars from GLCM HOME failed.");
        }
    }

    /*
     * The glcm home is taken as the directory six levels above the location of OPatch.class,
     * and is used only if it is a directory named 'glcm'.
     */
    private static String glcmHomeLocation() {
        // get the location of OPatch.class first
        String url = ClassLoader.getSystemClassLoader().getResource("oracle/opatch/OPatch.class").toString();
        // Keeps only the text after the last ':', which drops the URL scheme.
        String path = url.substring(url.lastIndexOf(':')+1);
        int slashIndex = path.length();
        // Steps back six '/' characters. Example: "/x/glcm/a/b/c/oracle/opatch/OPatch.class" gives
        // "/x/glcm".
        for (int i = 0; i < 6; i++) {
            slashIndex = path.lastIndexOf('/',slashIndex-1);
        }
        String glcmPath = path.substring(0,slashIndex);
        String lastPart = glcmPath.substring(glcmPath.lastIndexOf("/") + 1);

        // check if it is a real glcm home
        if (glcmPath != "" &&  Files.isDirectory(Paths.get(glcmPath)) && lastPart.equals("glcm") ) {
            OLogger.justlog(OLogger.INFO, "GLCM Home location: " + glcmPath);
            return glcmPath;
        } else {
            OLogger.justlog(OLogger.INFO, "GLCM Home is not used.");
            return "";
        }
    }

    /*
     * If glcm is used, load jars from the corresponding path
     * The nextgen OUI is under 'nextgen/oui', the legacy one under 'oui'
     */
    private static String loadOuiFromGlcmHome(String oh, String glcmPath) throws Exception {
        // isNgHome also sets the "isNextGen" system property, so the check changes global state on
        // both the glcm path and the Oracle home path.
        Boolean isNg = isNgHome(oh);
        String oui_loc = isNg ? glcmPath + "/nextgen/oui" : glcmPath + "/oui";
        OLogger.justlog(OLogger.INFO, "OUI location is " + oui_loc);

        loadJarFromOui(oui_loc, isNg);
        return oui_loc;
    }

    /*
     * If Glcm is not used, OUI is loaded from the Oracle Home
     */
    private static String loadOuiFromOH(String oh) throws Exception {
        String oui_loc = oh + "/oui";
        OLogger.justlog(OLogger.INFO, "OUI location is " + oui_loc);

        loadJarFromOui(oui_loc, isNgHome(oh));
        return oui_loc;
    }

    private static boolean isNgHome(String oracleHomePath) throws Exception {
        if (CheckIsNextGen.isNextGenHome(oracleHomePath)) {
            OLogger.justlog(OLogger.INFO, "This oh is ng_home.");
            System.setProperty("isNextGen", "true");
            return true;
        } else {
            OLogger.justlog(OLogger.INFO, "This oh isn't ng_home.");
            System.setProperty("isNextGen", "false");
            return false;
        }
    }

    /**
     * Next-gen loads only modules/OraInstaller.jar. Legacy entries are appended to oui_loc as they
     * are, so each must begin with a separator.
     */
    private static void loadJarFromOui(String oui_loc, Boolean isNg) throws Exception {
        if (isNg) {
            ClassPathAdder.add(Paths.get(oui_loc+"/modules/OraInstaller.jar"));
        } else {
            String[] jars = StringResource.OUI_JAR_FROM_LEGACY_HOME;
            for (String s : jars) {
                ClassPathAdder.add(Paths.get(oui_loc+s));
            }
        }
    }
}
