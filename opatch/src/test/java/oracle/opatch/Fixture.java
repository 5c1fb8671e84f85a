/*
 * Test helpers that build zip-format jars in memory, write them or text into files, and read
 * entries back, following jars nested inside jars. Strings are encoded as UTF-8 both ways, so text
 * written with write or jar compares equal to what read or entry return.
 */
package oracle.opatch;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** Builds homes, patches and jars for the tests, and reads them back. */
public final class Fixture {
    /** A jar of the given entries: name, content (a String, or the bytes of a nested jar). */
    public static byte[] jar(Object... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            // Entries come as name/content pairs, e.g. jar("a", "x", "b", bytes) gives two
            // entries; an odd count makes entries[i + 1] go out of bounds.
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry((String) entries[i]));
                // Anything not a String is cast to byte[], which is how the output of another jar
                // call becomes a nested jar.
                out.write(entries[i + 1] instanceof String ? ((String) entries[i + 1]).getBytes(StandardCharsets.UTF_8)
                        : (byte[]) entries[i + 1]);
            }
        }
        // Read only after the try has closed the stream, since the zip's central directory is
        // written on close.
        return bytes.toByteArray();
    }

    public static Path write(Path file, Object content) throws IOException {
        // Missing parent folders are created first, so tests can write deep paths such as
        // patch/files/lib/app.jar/p/A.class.
        Files.createDirectories(file.getParent());
        return Files.write(file, content instanceof String ? ((String) content).getBytes(StandardCharsets.UTF_8)
                : (byte[]) content);
    }

    public static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    /** The text of the entry reached through the names, nested jars first; null when missing. */
    public static String entry(Path jar, String... names) throws IOException {
        byte[] data = Files.readAllBytes(jar);
        for (String name : names) {
            // Each name opens an entry of the previous level's bytes: (outer.jar, "inner.jar",
            // "p/B.class") reads inner.jar from outer.jar, then p/B.class from that.
            data = entry(data, name);
            if (data == null) {
                return null;
            }
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    private static byte[] entry(byte[] jar, String name) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            // Entries are scanned in order and the first exact name match wins; a name with a
            // leading slash would not match "p/A.class".
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().equals(name)) {
                    return in.readAllBytes();
                }
            }
        }
        return null;
    }
}
