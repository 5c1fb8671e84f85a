/*
 * Contract for actions whose list of touched files can be compared with the installed one-off
 * patches to report a conflict.
 */
package oracle.opatch;

/**
 * An action whose touched files can be compared with those of installed patches.
 */
public interface ConflictDetectable {
    boolean conflictDetectable(String oracleHomePath);

    String[] filesTouched(String oracleHomePath) throws RuntimeException;

    String checkConflict(String oracleHomePath, OneOffEntry[] oneoffs) throws RuntimeException;
}
