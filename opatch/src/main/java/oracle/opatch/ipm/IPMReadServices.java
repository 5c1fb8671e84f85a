/*
 * The constructor reads comps.xml once into a set of name and version keys. analyzePatchComponents
 * then only looks each patch component up in that set, so later changes to the file are not seen
 * by this object.
 */
package oracle.opatch.ipm;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import oracle.glcm.opatch.common.api.Result;
import oracle.opatch.PatchComponent;
import oracle.opatch.PatchComponentCheckResult;
import oracle.opatch.PatchObject;

/**
 * Reads the components installed in a home from its comps.xml, whose COMP elements carry NAME
 * and VER attributes. A patch component is processed when the home has a component of the same
 * name and version.
 */
public class IPMReadServices implements IIPMReadServices {
    private final Set<String> installed = new HashSet<String>();

    public IPMReadServices(String oracleHomePath) throws Exception {
        File comps = new File(IPMUtil.getCompsXMLLocation(oracleHomePath));
        // Uses a parser with default settings, and getElementsByTagName returns COMP elements at
        // any depth in document order. A missing or malformed file makes the constructor throw.
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(comps).getElementsByTagName("COMP");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element comp = (Element) nodes.item(i);
            // A newline separates name and version, so different splits of the same characters
            // give different keys.
            installed.add(comp.getAttribute("NAME") + "\n" + comp.getAttribute("VER"));
        }
    }

    public Map<PatchObject, Map<PatchComponent, PatchComponentCheckResult>> analyzePatchComponents(List<PatchObject> pos,
            boolean rollback) {
        Map<PatchObject, Map<PatchComponent, PatchComponentCheckResult>> result =
                new LinkedHashMap<PatchObject, Map<PatchComponent, PatchComponentCheckResult>>();
        for (PatchObject po : pos) {
            // Linked maps keep the order of pos and of each patch's components.
            Map<PatchComponent, PatchComponentCheckResult> checks = new LinkedHashMap<PatchComponent, PatchComponentCheckResult>();
            for (PatchComponent pc : po.getPatchComponents()) {
                // This is a textual match on both parts, so a version written differently in the
                // two places counts as not in the home.
                boolean inHome = installed.contains(pc.getName() + "\n" + pc.getVersion());
                checks.put(pc, new PatchComponentCheckResult(new Result(inHome)));
            }
            result.put(po, checks);
        }
        return result;
    }
}
