/*
 * Static checks that gate the session's writes on report mode and judge make output and backup
 * size.
 */
package oracle.opatch;

/**
 * What the session may do in its current mode.
 */
public class Rules {
    /** From this many actions on, the backup for restore is announced as slow. */
    public static final int BACKUP_FOR_RESTORE_DELAY_ACTIONS = 100;

    /** Inventory writes are allowed unless the session only reports. */
    public static boolean OUIWrite_continue() {
        return !OPatchEnv.isReport();
    }

    /** Writes to the home's files are allowed unless the session only reports. */
    public static boolean SystemWrite_continue() {
        return !OPatchEnv.isReport();
    }

    public static boolean shouldWarnAboutBackupForRestoreDelay(int nActions) {
        // Example: 99 actions gives false, 100 gives true.
        return nActions >= BACKUP_FOR_RESTORE_DELAY_ACTIONS;
    }

    /** The index in StringResource.ERROR_STRINGS of the first word found in stderr, or -1. */
    public static int isErrorTagPresentInMakeStdErr(String stderr) {
        if (stderr == null) {
            return -1;
        }
        // stderr is lowercased first, so the words in ERROR_STRINGS match only if they are lower
        // case. The first listed word found wins, even when another word appears earlier in the
        // text.
        String text = stderr.toLowerCase();
        for (int i = 0; i < StringResource.ERROR_STRINGS.length; i++) {
            if (text.contains(StringResource.ERROR_STRINGS[i])) {
                return i;
            }
        }
        return -1;
    }
}
