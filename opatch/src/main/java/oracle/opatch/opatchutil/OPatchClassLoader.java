/*
 * The JVM calls the one-argument constructor with the application loader, and classPath rebuilds
 * that loader's entries as URLs.
 */
package oracle.opatch.opatchutil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * The system class loader of the tool's JVM, named with
 * -Djava.system.class.loader=oracle.opatch.opatchutil.OPatchClassLoader: a URLClassLoader that
 * holds the class path itself, with the platform loader as parent, so that the tool's classes
 * are defined by it and see the jars ClassPathAdder adds later.
 */
public class OPatchClassLoader extends URLClassLoader {
    static {
        // Must run in this class's static initialiser because it registers the calling class. It
        // lets different classes load concurrently.
        ClassLoader.registerAsParallelCapable();
    }

    public OPatchClassLoader(ClassLoader parent) throws MalformedURLException {
        // parent.getParent() skips the application loader, so class path classes are defined here.
        super(classPath(), parent.getParent());
    }

    private static URL[] classPath() throws MalformedURLException {
        List<URL> urls = new ArrayList<URL>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            // Skips empty entries, since new File("") would resolve to the working directory;
            // relative entries also resolve against it.
            if (!entry.isEmpty()) {
                urls.add(new File(entry).toURI().toURL());
            }
        }
        return urls.toArray(new URL[0]);
    }
}
