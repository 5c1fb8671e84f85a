/*
 * Checks where OuiLoader.loadOUI finds installer jars. It covers a legacy home with the jars
 * listed in StringResource under oui, and a next-gen home with oui/modules/OraInstaller.jar. For
 * each it checks the returned oui path, the isNextGen system property and that an Installer class
 * can be loaded. The last test starts a fresh JVM with OPatchClassLoader as the system class
 * loader and the tool jar placed inside a glcm folder. It checks that installer jars then come
 * from the glcm home, from oui or from nextgen/oui, depending on the home given.
 */
package oracle.opatch.opatchutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.opatch.Fixture;
import oracle.opatch.StringResource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OuiLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A home whose installer jars are the legacy list, OraInstaller.jar holding pkg.Installer. */
    private Path legacyHome(Path oh, String pkg) throws Exception {
        byte[] installer = ClassPathAdderTest.compile(tmp.newFolder(), pkg, "Installer");
        for (String jar : StringResource.OUI_JAR_FROM_LEGACY_HOME) {
            // Only the jar whose path ends with /OraInstaller.jar holds the Installer class. Every
            // other listed jar gets a README entry with its own path, so that it exists and is a
            // valid jar.
            Fixture.write(Path.of(oh + "/oui" + jar), jar.endsWith("/OraInstaller.jar")
                    ? Fixture.jar(pkg + "/Installer.class", installer) : Fixture.jar("README", jar));
        }
        return oh;
    }

    @Test
    public void legacyHomeLoadsTheJarListUnderOui() throws Exception {
        String oh = legacyHome(tmp.newFolder("legacy").toPath(), "legacyoui").toString();
        // A legacy home returns its oui folder and sets isNextGen to "false".
        assertEquals(oh + "/oui", OuiLoader.loadOUI(oh));
        assertEquals("false", System.getProperty("isNextGen"));
        // Throws if the loaded jars did not make the Installer class reachable.
        Class.forName("legacyoui.Installer");
    }

    @Test
    public void nextGenHomeLoadsModulesOraInstaller() throws Exception {
        String oh = tmp.newFolder("ng").getPath();
        byte[] installer = ClassPathAdderTest.compile(tmp.newFolder(), "ngoui", "Installer");
        // This single jar under oui/modules is all the next-gen home contains.
        Fixture.write(Path.of(oh, "oui", "modules", "OraInstaller.jar"), Fixture.jar("ngoui/Installer.class", installer));
        assertEquals(oh + "/oui", OuiLoader.loadOUI(oh));
        assertEquals("true", System.getProperty("isNextGen"));
        Class.forName("ngoui.Installer");
    }

    @Test
    public void toolInstalledSixLevelsBelowGlcmLoadsFromTheGlcmHome() throws Exception {
        Path glcm = tmp.newFolder("glcm").toPath();
        // The tool jar sits in glcm/a/b and holds a copy of OPatch.class, taken from the test's
        // class path.
        Path toolJar = Fixture.write(glcm.resolve("a/b/opatch.jar"), Fixture.jar("oracle/opatch/OPatch.class",
                getClass().getResourceAsStream("/oracle/opatch/OPatch.class").readAllBytes()));
        legacyHome(glcm, "glcmoui");
        String legacyOh = tmp.newFolder("oh").getPath();
        String ngOh = tmp.newFolder("ngoh").getPath();
        // The legacy home is empty and the next-gen home has only a placeholder OraInstaller.jar.
        // The expected output shows the glcm home being used, with nextgen/oui for the next-gen
        // case.
        Fixture.write(Path.of(ngOh, "oui", "modules", "OraInstaller.jar"), Fixture.jar("README", "ng"));

        assertEquals("Installer jars loaded from " + glcm + "/oui", start(toolJar, legacyOh));
        assertEquals("Installer jars loaded from " + glcm + "/nextgen/oui", start(toolJar, ngOh));
    }

    /** Runs the start as the README does, with the tool's jar first on the class path. */
    private static String start(Path toolJar, String oh) throws Exception {
        // The child JVM uses OPatchClassLoader as its system loader and opens java.net to unnamed
        // modules. The tool jar comes first on the class path, so OPatch is loaded from it rather
        // than from the test classes.
        List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Xshare:off",
                "--add-opens", "java.base/java.net=ALL-UNNAMED",
                "-Djava.system.class.loader=oracle.opatch.opatchutil.OPatchClassLoader",
                "-cp", toolJar + File.pathSeparator + System.getProperty("java.class.path"), "oracle.opatch.OPatch", oh));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Standard error is merged into this output, which also serves as the failure message if
        // the exit code is not 0.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, p.waitFor());
        return out;
    }
}
