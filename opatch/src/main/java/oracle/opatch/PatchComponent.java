/*
 * Holds one component's name, version and required flag, the patch it belongs to, and one list per
 * kind of action. The lists are filled and read by kind or all at once. They are package-visible
 * and returned by reference, so callers add to them directly. PatchObject.addPatchComponent sets
 * the back link to the patch.
 */
package oracle.opatch;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A component of the home that a patch touches, with the patch's actions on it in eight lists,
 * in the order of the actions file.
 */
public class PatchComponent {
    private String name;
    private String version;
    private boolean required;
    private PatchObject patchObject;

    /**
     * Raw lists: element types are not checked, so readers such as getIncludedMakeActions test
     * elements with instanceof.
     */
    LinkedList copyList = new LinkedList();
    LinkedList archiveList = new LinkedList();
    LinkedList jarList = new LinkedList();
    LinkedList makeList = new LinkedList();
    LinkedList stringSubsList = new LinkedList();
    LinkedList deleteList = new LinkedList();
    LinkedList pluginList = new LinkedList();
    LinkedList externalPluginList = new LinkedList();

    /**
     * Leaves name, version and patch null and required false.
     */
    protected PatchComponent() {
    }

    public PatchComponent(String name, String version, boolean required) {
        this.name = name;
        this.version = version;
        this.required = required;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public boolean isRequired() {
        return required;
    }

    public PatchObject getPatchObject() {
        return patchObject;
    }

    /**
     * Package-private, so only code in this package, such as PatchObject.addPatchComponent, sets
     * the back link.
     */
    void setPatchObject(PatchObject po) {
        this.patchObject = po;
    }

    public LinkedList getCopyList() {
        return copyList;
    }

    public LinkedList getArchiveList() {
        return archiveList;
    }

    public LinkedList getJarList() {
        return jarList;
    }

    public LinkedList getMakeList() {
        return makeList;
    }

    public LinkedList getStringSubsList() {
        return stringSubsList;
    }

    public LinkedList getDeleteList() {
        return deleteList;
    }

    public LinkedList getPluginList() {
        return pluginList;
    }

    public LinkedList getExternalPluginList() {
        return externalPluginList;
    }

    /** The actions of all eight lists. */
    public PatchAction[] getAllActions() {
        // The result is grouped by kind first and by file order only within a kind, so copy
        // actions always come before make actions. Sort with compareTo to get file order. The
        // toArray cast holds only while every element is a PatchAction; any other element raises
        // ArrayStoreException.
        List all = new ArrayList();
        for (LinkedList list : new LinkedList[] {copyList, archiveList, jarList, makeList, stringSubsList,
                deleteList, pluginList, externalPluginList}) {
            all.addAll(list);
        }
        return (PatchAction[]) all.toArray(new PatchAction[0]);
    }
}
