/*
 * Resolution steps read a patch's identity and structure: its inventory entry, home membership,
 * sub-patches and overlay bases. They also set the marks that SetResolution later reads to choose
 * rollback or inactive, where isECPB and isRemoveInactiveSubset win over isInActive.
 */
package oracle.opatch.conflicttextualinterpreter;

import java.util.Collection;

import oracle.opatch.OneOffEntry;

/**
 * A patch in a conflict analysis: one to apply, or one already in the home. The flags are the
 * marks that the resolution steps leave on it.
 */
public interface IPatch {
    String getPatchId();

    OneOffEntry getOneOffEntry();

    boolean isInOh();

    boolean isComposite();

    /** A PSU with sub-patches. */
    boolean isTopLevelPSU();

    Collection<IPatch> getSubPatches();

    /** The ids of the patches this overlay patch sits on. */
    Collection<String> getOverlaysID();

    /** Contained in an incoming PSU. */
    void setECPB(boolean value);

    boolean isECPB();

    /** Its superset is already in the home. */
    void setInactiveAlready();

    /** To be rolled back as a subset, in auto rollback mode. */
    void setRemoveInactiveSubset(boolean value);

    boolean isRemoveInactiveSubset();

    /**
     * Undone by setActive, while setInactiveAlready has no reset in this interface.
     */
    void setInActive();

    void setActive();

    boolean isInActive();
}
