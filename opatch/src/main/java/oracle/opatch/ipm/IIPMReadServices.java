package oracle.opatch.ipm;

import java.util.List;
import java.util.Map;

import oracle.opatch.PatchComponent;
import oracle.opatch.PatchComponentCheckResult;
import oracle.opatch.PatchObject;

/**
 * Reads a home's inventory.
 */
public interface IIPMReadServices {
    /** For each component of each patch, whether its actions are to be run on this home. */
    Map<PatchObject, Map<PatchComponent, PatchComponentCheckResult>> analyzePatchComponents(List<PatchObject> pos,
            boolean rollback);
}
