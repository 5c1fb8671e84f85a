/*
 * Stand-in for the component check result of another product of the maker, which can't be had.
 */
package oracle.glcm.opatch.common.api;

public class Result {
    private final boolean processComponent;

    public Result(boolean processComponent) {
        this.processComponent = processComponent;
    }

    /** True when the component is in the home and the patch's actions on it are to be run. */
    public boolean isProcessComponent() {
        return processComponent;
    }
}
