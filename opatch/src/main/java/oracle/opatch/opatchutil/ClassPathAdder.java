/*
 * Adds a directory or a .jar path to the system class loader's search path at run time by calling
 * URLClassLoader's protected addURL method through reflection; any other path is only logged as a
 * warning.
 */
package oracle.opatch.opatchutil;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.opatch.opatchlogger.OLogger;

public class ClassPathAdder {
    public static void add(Path path) throws Exception {
        // The jar test is by name suffix alone, so a path ending in ".jar" passes whether or not
        // it exists.
        if (Files.isDirectory(path) || path.toString().endsWith(".jar")) {
            add(path.toUri().toURL());
        } else {
            OLogger.justlog(OLogger.WARNING, path + " is not a jar or a directory.");
        }
    }

    private static void add(URL url) throws Exception {
        URLClassLoader urlClassLoader = (URLClassLoader) ClassLoader.getSystemClassLoader();
        Class<URLClassLoader> clazz = URLClassLoader.class;

        Method method = clazz.getDeclaredMethod("addURL", URL.class);
        method.setAccessible(true);

        method.invoke(urlClassLoader, url);
        OLogger.justlog(OLogger.INFO, url + " is loaded.");
    }
}
