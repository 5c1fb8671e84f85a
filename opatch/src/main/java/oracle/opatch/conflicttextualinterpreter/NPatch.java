/*
 * Holds a patch's inventory entry with fixed home and composite flags, plus mutable marks that
 * resolution steps set. The id is read from the entry on every call, and PSU status follows from
 * whether any sub-patch has been added.
 */
package oracle.opatch.conflicttextualinterpreter;

import java.util.ArrayList;
import java.util.Collection;

import oracle.opatch.OneOffEntry;

/**
 * The tool's patch of a conflict analysis, built from a patch's inventory entry.
 */
public class NPatch implements IPatch {
    private final OneOffEntry entry;
    private final boolean inOh;
    private final boolean composite;
    /**
     * Filled by callers through the returned live collection; its being non-empty alone decides
     * isTopLevelPSU.
     */
    private final Collection<IPatch> subPatches = new ArrayList<IPatch>();
    private final Collection<String> overlaysID = new ArrayList<String>();
    private boolean ecpb;
    private boolean inactiveAlready;
    private boolean removeInactiveSubset;
    private boolean inActive;

    /**
     * There is no equals or hashCode override, so two NPatch objects built from the same entry are
     * different keys in relation maps, plan lists and SetResolution's marks.
     */
    public NPatch(OneOffEntry entry, boolean inOh, boolean composite) {
        this.entry = entry;
        this.inOh = inOh;
        this.composite = composite;
    }

    /**
     * Reads the entry each time, so a null entry fails here and in toString.
     */
    public String getPatchId() {
        return entry.getPatchID();
    }

    public OneOffEntry getOneOffEntry() {
        return entry;
    }

    public boolean isInOh() {
        return inOh;
    }

    public boolean isComposite() {
        return composite;
    }

    public boolean isTopLevelPSU() {
        return !subPatches.isEmpty();
    }

    /** The live collection: the sub-patches of a PSU are added here. */
    public Collection<IPatch> getSubPatches() {
        return subPatches;
    }

    /** The live collection: the ids of the patches this overlay sits on are added here. */
    public Collection<String> getOverlaysID() {
        return overlaysID;
    }

    public void setECPB(boolean value) {
        ecpb = value;
    }

    public boolean isECPB() {
        return ecpb;
    }

    /**
     * One-way: nothing in this class clears it, unlike inActive, which setActive resets.
     */
    public void setInactiveAlready() {
        inactiveAlready = true;
    }

    public boolean isInactiveAlready() {
        return inactiveAlready;
    }

    public void setRemoveInactiveSubset(boolean value) {
        removeInactiveSubset = value;
    }

    public boolean isRemoveInactiveSubset() {
        return removeInactiveSubset;
    }

    public void setInActive() {
        inActive = true;
    }

    public void setActive() {
        inActive = false;
    }

    public boolean isInActive() {
        return inActive;
    }

    public String toString() {
        return getPatchId();
    }
}
