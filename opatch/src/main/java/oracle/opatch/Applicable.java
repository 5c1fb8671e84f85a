/*
 * Contract for patch actions that are checked against a home and a patch location before apply
 * runs on the same pair.
 */
package oracle.opatch;

/**
 * An action that is checked before it is applied to a home.
 */
public interface Applicable {
    /** Prerequisite check; on failure the reason is kept for getApplicableDesc. */
    boolean applicable(String oracleHomePath, String patchLocation);

    void apply(String oracleHomePath, String patchLocation) throws RuntimeException;

    String getApplicableDesc(String oracleHomePath, String owningComp);
}
