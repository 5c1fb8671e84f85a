/*
 * Immutable record of one installed patch as the inventory describes it, built with all values at
 * once.
 */
package oracle.opatch;

import java.util.Date;

/**
 * The inventory entry of a patch installed in the home. Its metadata folder under
 * inventory/oneoffs is named after the patch id; files are the home-relative paths the patch
 * changed, a jar entry written as the jar's path followed by the entry's path.
 */
public class OneOffEntry {
    private final String patchID;
    private final Date appliedDate;
    private final String pseNumber;
    private final String[] files;

    public OneOffEntry(String patchID, Date appliedDate, String pseNumber, String... files) {
        this.patchID = patchID;
        this.appliedDate = appliedDate;
        this.pseNumber = pseNumber;
        // The varargs array is stored and returned as is, so later changes by the caller show
        // through getFiles.
        this.files = files;
    }

    public String getPatchID() {
        return patchID;
    }

    /**
     * Returns the plain patch id, the same value as getPatchID.
     */
    public String getTripletID() {
        return patchID;
    }

    public Date getAppliedDate() {
        return appliedDate;
    }

    /** The patch's unique patch (UPI) number. */
    public String getPSENumber() {
        return pseNumber;
    }

    public String[] getFiles() {
        return files;
    }
}
