/*
 * Wraps the Result of checking one component of a patch against the home. The value is fixed at
 * construction.
 */
package oracle.opatch;

import oracle.glcm.opatch.common.api.Result;

/**
 * The verdict on one component of a patch, checked against the home.
 */
public class PatchComponentCheckResult {
    private final Result result;

    public PatchComponentCheckResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }
}
