/*
 * Builds inventory paths by joining the home with fixed folder names using the platform separator.
 * No path is normalised or checked for existence.
 */
package oracle.opatch.ipm;

import java.io.File;

import oracle.opatch.StringResource;

/**
 * Where a home keeps its inventory.
 */
public class IPMUtil {
    /** <home>/inventory/oneoffs */
    public static String getOneoffsLocation(String home) {
        return home + File.separator + StringResource.INVENTORY + File.separator + StringResource.ONE_OFFS;
    }

    /** The metadata folder of one installed patch. */
    public static String getOneoffsLocation(String home, String patchId) {
        // For example, home /h and patch id 123 give /h/inventory/oneoffs/123.
        return getOneoffsLocation(home) + File.separator + patchId;
    }

    /** <home>/inventory/ContentsXML/comps.xml */
    public static String getCompsXMLLocation(String home) {
        return home + File.separator + StringResource.INVENTORY + File.separator + StringResource.CONTENTS_XML
                + File.separator + StringResource.COMPS_XML;
    }
}
