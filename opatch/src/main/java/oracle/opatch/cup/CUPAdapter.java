/*
 * For each component, in the patch's order, builds the home-relative path of every copy action and
 * tests the home at call time. A call made after the files are copied therefore reports them all
 * MODIFIED.
 */
package oracle.opatch.cup;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import oracle.glcm.opatch.common.api.install.FileState;
import oracle.opatch.CopyAction;
import oracle.opatch.OPatchEnv;
import oracle.opatch.PatchComponent;
import oracle.opatch.PatchObject;

/**
 * Reads the CUP content of a patch: for each component, the files its copy actions place in the
 * session's home, each MODIFIED when the home has it and ADDED otherwise.
 */
public class CUPAdapter {
    private final PatchObject po;

    public CUPAdapter(PatchObject po) {
        this.po = po;
    }

    public List<CUPPatchComponent> getCUPPatchComponentList() {
        List<CUPPatchComponent> list = new ArrayList<CUPPatchComponent>();
        for (PatchComponent pc : po.getPatchComponents()) {
            List<String> files = new ArrayList<String>();
            Map<FileState, List<String>> states = new EnumMap<FileState, List<String>>(FileState.class);
            for (Object o : pc.getCopyList()) {
                // Any element that is not a CopyAction throws ClassCastException.
                CopyAction ca = (CopyAction) o;
                String file = ca.getCopyPath() + File.separator + ca.getCopyName();
                files.add(file);
                // Files.exists also returns false when existence cannot be determined, such as
                // under an unreadable folder, so such a file is listed ADDED. For example, copy
                // path lib and name a.so present in the home give lib/a.so under MODIFIED.
                FileState state = Files.exists(Paths.get(OPatchEnv.getOracleHome(), file)) ? FileState.MODIFIED : FileState.ADDED;
                // Only states that occur get a key, and EnumMap iterates them in enum order.
                states.computeIfAbsent(state, s -> new ArrayList<String>()).add(file);
            }
            list.add(new CUPPatchComponent(pc.getName(), pc.getVersion(), files, states, po));
        }
        return list;
    }
}
