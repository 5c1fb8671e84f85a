/*
 * Static file and process helpers for the session. Every file copy goes through one private copy
 * method, which creates parent folders and wraps IOException. The tree copy walks the source and
 * mirrors it, and the boolean variants turn its exception into a logged true. Commands go through
 * run, which captures stdout and stderr in temporary files. A failure to start or wait is reported
 * as return code -1 instead of being thrown.
 */
package oracle.opatch;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import oracle.opatch.opatchlogger.OLogger;

/**
 * File copies and command runs of the session. Failures are RuntimeExceptions, except for the
 * copyRecurse helpers, which return true when the copy FAILED.
 */
public class SystemCall {
    /** Copies src over dst with its attributes, creating dst's folders. */
    public static void backupFile(Path src, Path dst) {
        copy(src, dst, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
    }

    /** Copies src over dst, creating dst's folders. */
    public static void copyFile(Path src, Path dst) {
        copy(src, dst, StandardCopyOption.REPLACE_EXISTING);
    }

    /** A folder onto a folder that exists copies nothing: the files inside have their own entries. */
    private static void copy(Path src, Path dst, StandardCopyOption... options) {
        try {
            // Without this return, REPLACE_EXISTING would try to replace the existing folder and
            // fail when it is not empty.
            if (Files.isDirectory(src) && Files.isDirectory(dst)) {
                return;
            }
            // A single-part relative dst has no parent, so no folder is created.
            if (dst.getParent() != null) {
                Files.createDirectories(dst.getParent());
            }
            // A folder src onto a missing dst creates an empty folder only; its contents are not
            // copied.
            Files.copy(src, dst, options);
        } catch (IOException e) {
            throw new RuntimeException("Copy of \"" + src + "\" to \"" + dst + "\" failed: " + e, e);
        }
    }

    /** Copies the tree srcDir into dstDir, creating the folders. */
    public static void backupRecurse(Path srcDir, Path dstDir, boolean debug) {
        try (Stream<Path> walk = Files.walk(srcDir)) {
            // The walk visits srcDir itself first and each folder before its contents, so every
            // target folder exists before its files are copied.
            for (Path src : (Iterable<Path>) walk::iterator) {
                // Resolving the relative part as a String lets the two trees live on different
                // file systems. Example: srcDir /a, file /a/b/c and dstDir /d give /d/b/c.
                Path dst = dstDir.resolve(srcDir.relativize(src).toString());
                if (debug) {
                    OLogger.debug("SystemCall::backupRecurse(): " + src + " -> " + dst);
                }
                if (Files.isDirectory(src)) {
                    Files.createDirectories(dst);
                } else {
                    backupFile(src, dst);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Copy of \"" + srcDir + "\" to \"" + dstDir + "\" failed: " + e, e);
        }
    }

    /** Copies the tree srcDir over dstDir; returns true when the copy failed. */
    public static boolean copyRecurse(Path srcDir, Path dstDir, boolean keepAttributes, boolean debug) {
        try {
            backupRecurse(srcDir, dstDir, debug);
            return false;
        } catch (RuntimeException e) {
            // Logs the message and reports failure through the return value. Files copied before
            // the failure stay in place.
            OLogger.printlnOnLog(e.getMessage());
            return true;
        }
    }

    /** Puts a backup tree back over the home; returns true when the copy failed. */
    public static boolean copyRecurseForRestore(Path backupDir, Path oracleHome, boolean keepAttributes, boolean debug) {
        return copyRecurse(backupDir, oracleHome, keepAttributes, debug);
    }

    /** Deletes a file or a whole tree; a missing path is no error. */
    public static void deleteRecurse(Path path, boolean debug) {
        // A missing path returns early, so a second delete of the same path does nothing.
        if (!Files.exists(path)) {
            return;
        }
        try (Stream<Path> walk = Files.walk(path)) {
            List<Path> paths = new ArrayList<Path>();
            // Reverse order puts each child before its parent, as in /a/b/c, /a/b, /a, so every
            // folder is empty by the time it is deleted.
            walk.sorted(Comparator.reverseOrder()).forEach(paths::add);
            for (Path p : paths) {
                if (debug) {
                    OLogger.debug("SystemCall::deleteRecurse(): " + p);
                }
                Files.delete(p);
            }
        } catch (IOException e) {
            throw new RuntimeException("Delete of \"" + path + "\" failed: " + e, e);
        }
    }

    /** Deletes a tree of the session's storage under the home. */
    public static void deleteRecurse(String oracleHomePath, String cookedPatchID, Path path, boolean debug) {
        // The home and cooked id do not change what is deleted; only path counts.
        deleteRecurse(path, debug);
    }

    /**
     * Runs cmd, split at white space, in dir, shows its output through caller and returns it.
     */
    public static ExecReturn runMake(StdoutStatus caller, String cmd, String dir) {
        // Splitting at white space keeps no quoting: make -f "a b" gives four words, with the
        // quotes kept in them.
        ExecReturn ret = run(Arrays.asList(cmd.trim().split("\\s+")), new File(dir));
        // The recorded command is the text as given, not the rejoined words.
        ret.command = cmd;
        if (caller != null) {
            caller.printStdout(ret);
        }
        return ret;
    }

    /** Runs the command in dir and waits for it. */
    public static ExecReturn run(List<String> command, File dir) {
        ExecReturn ret = new ExecReturn();
        ret.command = String.join(" ", command);
        try {
            // Output goes to temporary files rather than pipes, so a command with much output
            // cannot block on a full pipe. Both files are deleted in the finally block.
            File out = File.createTempFile("opatch", ".out");
            File err = File.createTempFile("opatch", ".err");
            try {
                Process p = new ProcessBuilder(command).directory(dir)
                        .redirectOutput(out).redirectError(err).redirectInput(ProcessBuilder.Redirect.from(new File(
                                File.separatorChar == '/' ? "/dev/null" : "NUL"))).start();
                // waitFor blocks with no time limit.
                ret.returnCode = p.waitFor();
                ret.normalMessage = new String(Files.readAllBytes(out.toPath()), Charset.defaultCharset());
                ret.errorMessage = new String(Files.readAllBytes(err.toPath()), Charset.defaultCharset());
            } finally {
                out.delete();
                err.delete();
            }
        } catch (IOException e) {
            // A failure to create the temporary files or to start the program, such as a missing
            // executable, gives code -1 with the exception's message as stderr. No exception
            // reaches the caller.
            ret.returnCode = -1;
            ret.errorMessage = e.getMessage();
        } catch (InterruptedException e) {
            // The interrupt flag is set again so that callers can still see the interruption.
            Thread.currentThread().interrupt();
            ret.returnCode = -1;
            ret.errorMessage = e.getMessage();
        }
        return ret;
    }

    /** The result of one command. */
    public static class ExecReturn {
        private String command;
        private int returnCode;
        /**
         * Both start empty, so a run that fails before reading its output keeps an empty stdout.
         */
        private String normalMessage = "";
        private String errorMessage = "";

        public String getCommand() {
            return command;
        }

        public int getReturnCode() {
            return returnCode;
        }

        public String getNormalMessage() {
            return normalMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        /**
         * Only code 0 counts as success. -1 also marks a run that failed to start or was
         * interrupted while waiting.
         */
        public boolean isOK() {
            return returnCode == 0;
        }

        public String toString() {
            return "[ExecReturn: command=\"" + command + "\", returnCode=" + returnCode + ", stdout=\"" + normalMessage
                    + "\", stderr=\"" + errorMessage + "\"]";
        }
    }
}
