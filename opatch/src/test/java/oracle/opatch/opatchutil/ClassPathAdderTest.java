/*
 * Checks that ClassPathAdder.add makes jars and class folders loadable by name, and that it only
 * logs for any other path. compile writes a one-class source, runs the running JDK's javac on it
 * and returns the class bytes, which OuiLoaderTest reuses.
 */
package oracle.opatch.opatchutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.opatch.Fixture;
import oracle.opatch.LogCapture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassPathAdderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Compiles public class pkg.name into dir and returns the class file's bytes. */
    static byte[] compile(File dir, String pkg, String name) throws Exception {
        Path src = Fixture.write(dir.toPath().resolve(pkg).resolve(name + ".java"),
                "package " + pkg + "; public class " + name + " { public String toString() { return \"" + name + "\"; } }");
        // Uses javac from the running JDK's java.home, and inheritIO shows any compiler errors in
        // the test output.
        Process javac = new ProcessBuilder(System.getProperty("java.home") + "/bin/javac", "-d", dir.getPath(), src.toString())
                .inheritIO().start();
        assertEquals(0, javac.waitFor());
        // Only the compiled class is left in the folder.
        Files.delete(src);
        return Files.readAllBytes(dir.toPath().resolve(pkg).resolve(name + ".class"));
    }

    @Test
    public void jarsAndClassFoldersBecomeLoadable() throws Exception {
        File dir = tmp.newFolder("classes");
        // Each class is compiled in its own folder, so InJar can only be found through the jar and
        // InFolder only through the added folder.
        compile(dir, "cpadir", "InFolder");
        byte[] inJar = compile(tmp.newFolder("jarsrc"), "cpajar", "InJar");
        Path jar = Fixture.write(tmp.getRoot().toPath().resolve("lib.jar"), Fixture.jar("cpajar/InJar.class", inJar));

        ClassPathAdder.add(jar);
        ClassPathAdder.add(dir.toPath());
        // Class.forName uses the test's own class loader, so this only passes if add extended that
        // loader's search path.
        assertEquals("InJar", Class.forName("cpajar.InJar").getDeclaredConstructor().newInstance().toString());
        assertEquals("InFolder", Class.forName("cpadir.InFolder").getDeclaredConstructor().newInstance().toString());
    }

    @Test
    public void aPathThatIsNeitherIsOnlyLogged() throws Exception {
        try (LogCapture log = new LogCapture()) {
            // A plain file is neither a jar nor a folder, and add is expected to log it rather
            // than throw.
            ClassPathAdder.add(tmp.newFile("notes.txt").toPath());
            assertTrue(log.toString().contains("notes.txt is not a jar or a directory."));
        }
    }
}
