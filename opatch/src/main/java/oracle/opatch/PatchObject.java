/*
 * Model of a single patch that the session passes around. Components are added through
 * addPatchComponent, which also links them back to the patch. Code in this package sets the flags
 * and arrays directly. The iterators gather one kind of action across all components for library
 * work, and getExecutables turns home-relative names into full paths.
 */
package oracle.opatch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import oracle.glcm.opatch.common.api.PatchInventory;

/**
 * One patch: its ids, its components with their actions, and the flags of its metadata. The
 * cooked id names the patch's storage, rollback and backup folders; it is the patch id unless set.
 */
public class PatchObject {
    private String patchID;
    private String cookedPatchID;
    /**
     * Private and handed out only as array copies, so a component can be added only through
     * addPatchComponent.
     */
    private final List<PatchComponent> components = new ArrayList<PatchComponent>();

    PatchInventory patchInventory = new PatchInventory(false);
    boolean rolling;
    boolean shutdown;
    boolean sqlMigrate;
    boolean allNodeMode;
    boolean notRollbackable;
    /**
     * Empty by default, so a patch that lists none gives empty arrays rather than null.
     */
    String[] executables = new String[0];
    Platform[] platforms = new Platform[0];

    public PatchObject() {
    }

    public PatchObject(String patchID) {
        this.patchID = patchID;
    }

    public String getPatchID() {
        return patchID;
    }

    public String getCookedPatchID() {
        // Falls back to the patch id until setCookedPatchID sets a value. Setting null brings the
        // fallback back.
        return cookedPatchID == null ? patchID : cookedPatchID;
    }

    public void setCookedPatchID(String cookedPatchID) {
        this.cookedPatchID = cookedPatchID;
    }

    public void addPatchComponent(PatchComponent pc) {
        pc.setPatchObject(this);
        components.add(pc);
    }

    public PatchComponent[] getPatchComponents() {
        return components.toArray(new PatchComponent[0]);
    }

    public PatchInventory getPatchInventory() {
        return patchInventory;
    }

    public boolean isRolling() {
        return rolling;
    }

    public boolean isShutdown() {
        return shutdown;
    }

    public boolean isSqlMigrate() {
        return sqlMigrate;
    }

    public boolean forceAllNodeMode() {
        return allNodeMode;
    }

    public boolean isNotRollBackable() {
        return notRollbackable;
    }

    /** The executables, given relative to the home, resolved against oracleHomePath. */
    public String[] getExecutables(String oracleHomePath) {
        String[] exes = new String[executables.length];
        for (int i = 0; i < exes.length; i++) {
            // Example: "bin/oracle" with home /u01/home gives /u01/home/bin/oracle. A null entry
            // stays null. The entry's separators are not converted here.
            exes[i] = executables[i] == null ? null : oracleHomePath + File.separator + executables[i];
        }
        return exes;
    }

    public Platform[] getPlatforms() {
        return platforms;
    }

    /** The jar actions of all components, whose jars may feed libraries. */
    public ListIterator getAllJarActionForRLib() {
        List list = new ArrayList();
        for (PatchComponent pc : components) {
            // The component lists are copied into a fresh list, so editing through the returned
            // iterator leaves the components unchanged.
            list.addAll(pc.getJarList());
        }
        return list.listIterator();
    }

    /** The copy actions of all components, whose files may feed libraries. */
    public ListIterator getAllCopyActionForRLib() {
        List list = new ArrayList();
        for (PatchComponent pc : components) {
            list.addAll(pc.getCopyList());
        }
        return list.listIterator();
    }
}
