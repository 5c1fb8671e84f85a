/*
 * Keeps the session's settings as static fields shared across the process. It also builds storage
 * and inventory paths under a home, finds the jar tool, prompts on standard input and writes the
 * manual restore script. The path helpers only join strings with File.separator and never touch
 * the disk. The session flags start false, except the library success flag, which starts true.
 * setRegenerationNeeded can only turn its flag on.
 */
package oracle.opatch;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import oracle.opatch.opatchutil.OPatchUtilHelper;

/**
 * Settings and state of the running session. The home comes from the OPatch.ORACLE_HOME system
 * property unless set; the session options (report, no_relink, auto rollback of subsets,
 * CAS phase 1) are off until set. Patch storage of a cooked patch id lives under
 * <home>/.patch_storage/<id>: the saved files for rollback under "rollback" and the backup for
 * restore, which mirrors the home's layout, under "backup".
 */
public class OPatchEnv {
    public static final String PATCH_STORAGE = ".patch_storage";

    /**
     * Read once when the class loads and replaced later by setOracleHome; it is null when the
     * property is unset.
     */
    private static String oracleHome = System.getProperty(StringResource.SYSTEM_PROPERTY_JAVA_OH);
    private static boolean report;
    private static boolean nolink;
    private static boolean autoRollbackSubsets;
    private static boolean casPhase1;
    private static boolean regenerationNeeded;
    /**
     * Starts true, so the library step counts as successful until setRLibSuccess says otherwise.
     */
    private static boolean rLibSuccess = true;
    /**
     * Remembers which stream the reader wraps, so that a replaced System.in gets a new reader.
     */
    private static InputStream stdinSource;
    private static BufferedReader stdin;

    public static String getOracleHome() {
        return oracleHome;
    }

    public static void setOracleHome(String home) {
        oracleHome = home;
    }

    public static String getPatchStorageDirectoryPath(String oracleHomePath, String cookedPatchID) {
        // For example, home /oh and id 123_1 give /oh/.patch_storage/123_1 on Unix.
        return oracleHomePath + File.separator + PATCH_STORAGE + File.separator + cookedPatchID;
    }

    public static String getRollbackDirectoryPath(String oracleHomePath, String cookedPatchID) {
        return getPatchStorageDirectoryPath(oracleHomePath, cookedPatchID) + File.separator + "rollback";
    }

    public static String getBackupDirectoryPath(String oracleHomePath, String cookedPatchID) {
        return getPatchStorageDirectoryPath(oracleHomePath, cookedPatchID) + File.separator + "backup";
    }

    /** The library backup of the session's home. */
    public static String getRLibBackupDir() {
        // Unlike the other path helpers, this uses the stored session home rather than a
        // parameter, so the path starts with "null" when no home is set.
        return oracleHome + File.separator + PATCH_STORAGE + File.separator + StringResource.RLIB_BACKUP_AREA;
    }

    public static String getRecordInventoryFileLoc(String oracleHomePath) {
        return oracleHomePath + File.separator + PATCH_STORAGE + File.separator + StringResource.INTERIM_RECORD_INV_FILENAME;
    }

    public static String getInterimInventoryFileLoc(String oracleHomePath) {
        return oracleHomePath + File.separator + PATCH_STORAGE + File.separator + StringResource.INTERIM_INVENTORY_FILENAME;
    }

    public static String getJarCommand_ExtractOption() {
        return getJarCommand() + StringResource.JAR_EXTRACT_OPTION;
    }

    public static String getJarCommand_UpdateOption() {
        return getJarCommand() + StringResource.JAR_UPDATE_OPTION;
    }

    /** The jar tool of the running JDK, or "jar" from PATH. */
    private static String getJarCommand() {
        // Looks in the running Java's bin folder first; the Windows file name is used when the OS
        // name starts with "windows" in any letter case.
        Path jar = Paths.get(System.getProperty("java.home"), "bin", isWindows() ? StringResource.JAR_CMD_WINDOWS : StringResource.JAR_CMD_UNIX);
        // A missing file also fails isExecutable, and in that case the Unix name is returned, even
        // on Windows.
        return Files.isExecutable(jar) ? jar.toString() : StringResource.JAR_CMD_UNIX;
    }

    public static String getOSName() {
        return System.getProperty(StringResource.SYSTEM_PROPERTY_OS_NAME);
    }

    public static boolean isWindows() {
        String os = getOSName();
        // A missing OS name property counts as not Windows.
        return os != null && os.toLowerCase().startsWith("windows");
    }

    public static String getNApplySessionName() {
        return StringResource.NAPPLY;
    }

    public static String getNRollbackSessionName() {
        return StringResource.NROLLBACK;
    }

    public static boolean isReport() {
        return report;
    }

    public static void setReport(boolean value) {
        report = value;
    }

    public static boolean isNolink() {
        return nolink;
    }

    public static void setNolink(boolean value) {
        nolink = value;
    }

    public static boolean isAutoRollbackSubsets() {
        return autoRollbackSubsets;
    }

    public static void setAutoRollbackSubsets(boolean value) {
        autoRollbackSubsets = value;
    }

    public static boolean isCASPhase1() {
        return casPhase1;
    }

    public static void setCASPhase1(boolean value) {
        casPhase1 = value;
    }

    public static boolean isRegenerationNeeded() {
        return regenerationNeeded;
    }

    public static void setRegenerationNeeded() {
        regenerationNeeded = true;
    }

    public static void setRLibSuccess(boolean value) {
        rLibSuccess = value;
    }

    /**
     * Shows msg and asks to go on; any answer but y is "no".
     */
    public static boolean proceedWithOperationDefaultNo(CharSequence msg) {
        System.out.println(msg);
        System.out.print("Do you want to proceed? [y|n] ");
        // The answer is trimmed and compared ignoring case. For example, "Y" and " y " count as
        // yes, but "yes" counts as no.
        return "y".equalsIgnoreCase(readLine());
    }

    /** The next line of standard input, or "" at its end. One reader serves the session's prompts. */
    private static String readLine() {
        try {
            // A new reader is made on first use and whenever System.in was replaced. Otherwise one
            // reader is reused, so lines it has buffered but not yet returned are not lost.
            if (stdin == null || stdinSource != System.in) {
                stdinSource = System.in;
                stdin = new BufferedReader(new InputStreamReader(System.in));
            }
            String line = stdin.readLine();
            // At end of input this returns "", which the prompt reads as no.
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            // A read error is handled like end of input.
            return "";
        }
    }

    /**
     * Writes the session's manual restore script into its restore folder: it copies the backup
     * over the home and removes the metadata of the patches being applied.
     */
    public static void createRestoreFile(String oracleHomePath, String cookedPatchID, String[] patchesToApply) throws IOException {
        // Built with the literal $OH, so the paths in the script refer to the shell variable OH,
        // not to oracleHomePath.
        String backup = OPatchUtilHelper.getBackupLoc("$OH", cookedPatchID);
        StringBuilder script = new StringBuilder("#!/bin/sh\n");
        script.append(StringResource.RESTORE_ROLLBACK_SCRIPTS_COMMON_LINUX)
              .append(StringResource.RESTORE_SCRIPT_WARNING_LINUX)
              .append("cp -pR ").append(backup).append("/. $OH\n");
        // With a null patch list, the script only copies the backup back.
        if (patchesToApply != null) {
            for (String patch : patchesToApply) {
                script.append("rm -rf ").append(oracle.opatch.ipm.IPMUtil.getOneoffsLocation("$OH", patch)).append("\n");
            }
        }
        // Files.write does not create parent folders, so the restore folder must already exist;
        // the script is written with default permissions, not marked executable.
        Path file = Paths.get(OPatchUtilHelper.getRestoreLoc(oracleHomePath, cookedPatchID), StringResource.MANUAL_RESTORE_FILE_UNIX);
        // An existing script with the same name is overwritten.
        Files.write(file, script.toString().getBytes("UTF-8"));
    }
}
