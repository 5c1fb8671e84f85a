/*
 * Stand-in for the library generator of another product of the maker, which can't be had.
 * The libraries of a home and their sources are read from a plain description kept in the home,
 * inventory/library_sources.txt, one line a library:
 *     lib/libapp.zip=lib/app.jar,lib/conf.txt
 * Paths are relative to the home. A library is built as a zip archive holding its sources.
 */
package com.oracle.cie.gdr.external.impl;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.oracle.cie.gdr.external.LibraryGenerator;

public class LibraryGeneratorImpl implements LibraryGenerator {
    public static final String DESCRIPTION = "inventory/library_sources.txt";

    private final Path oracleHome;
    private final Map<Path, List<Path>> sourcesByLibrary = new LinkedHashMap<Path, List<Path>>();

    public LibraryGeneratorImpl(Path oracleHome) throws IOException {
        this.oracleHome = oracleHome.toAbsolutePath().normalize();
        Path description = this.oracleHome.resolve(DESCRIPTION);
        if (!Files.exists(description)) {
            return;
        }
        for (String line : Files.readAllLines(description)) {
            int eq = line.indexOf('=');
            if (line.trim().isEmpty() || line.trim().startsWith("#") || eq < 0) {
                continue;
            }
            List<Path> sources = new ArrayList<Path>();
            for (String source : line.substring(eq + 1).split(",")) {
                if (!source.trim().isEmpty()) {
                    sources.add(resolve(Path.of(source.trim())));
                }
            }
            sourcesByLibrary.put(resolve(Path.of(line.substring(0, eq).trim())), sources);
        }
    }

    private Path resolve(Path p) {
        return (p.isAbsolute() ? p : oracleHome.resolve(p)).normalize();
    }

    public Map<Path, Set<Path>> queryLibrarySource(Set<Path> files) {
        Map<Path, Set<Path>> result = new HashMap<Path, Set<Path>>();
        for (Path file : files) {
            Path source = resolve(file);
            Set<Path> libraries = new HashSet<Path>();
            for (Map.Entry<Path, List<Path>> entry : sourcesByLibrary.entrySet()) {
                if (entry.getValue().contains(source)) {
                    libraries.add(entry.getKey());
                }
            }
            if (!libraries.isEmpty()) {
                result.put(file, libraries);
            }
        }
        return result;
    }

    /**
     * Builds the library again from the current content of its sources.
     */
    public void generate(Path library) throws IOException {
        Path lib = resolve(library);
        Files.createDirectories(lib.getParent());
        try (OutputStream os = Files.newOutputStream(lib); ZipOutputStream zip = new ZipOutputStream(os)) {
            for (Path source : sourcesByLibrary.get(lib)) {
                zip.putNextEntry(new ZipEntry(oracleHome.relativize(source).toString()));
                zip.write(Files.readAllBytes(source));
                zip.closeEntry();
            }
        }
    }
}
