/*
 * Loads an XML text resource, first looking in the database for a workgroup attachment with the
 * same file name, and falling back to the resource bundled with the given class.
 */
package ingen.oasis.interapp;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_TERRITORY_ATTACHMENTS;

import norian.io.LoadResource;
import norian.util.NString;

public class XMLResourceLoader {

    static XMLResourceLoader one;

    public static XMLResourceLoader getInstance() {
        if (one == null) {
            one = new XMLResourceLoader();
        }
        return one;
    }

    // Prefers a workgroup attachment named like the file; otherwise loads the bundled resource
    public String getStringResource( UserContext context, Class cl, String strWorkgroupID, String strFile ) throws Exception {
        String strXML = null;
        if (context != null) {
            // Try-with-resources closes the transaction context when the block ends.
            try (UserContext contexT = context.startTransaction()) {
                if (strWorkgroupID == null) {
                    // When no workgroup is passed, the WEB_WORKGROUP_ID global preference is used;
                    // an unset preference gives an empty string, which the blank check below
                    // skips.
                    strWorkgroupID = context.getGlobalPreferences( null ).get( "WEB_WORKGROUP_ID", "" );
                }
                if (!NString.blank( strWorkgroupID )) {
                    // Only the last path segment names the attachment, so "forms/order.xml" looks
                    // up "order.xml".
                    String [] astr = NString.splitBy( strFile, '/' );
                    if (astr != null && astr.length > 0) {
                        CHSC_TERRITORY_ATTACHMENTS att = CHSC_TERRITORY_ATTACHMENTS.getAttachment( contexT, strWorkgroupID, astr[astr.length - 1] );
                        contexT.commit();
                        if (att != null) {
                            strXML = new String( att.getAttachment() );
                        }
                    }
                }
            }
        }
        if (strXML == null) {
            // Reached when there is no context, the workgroup is blank or no attachment matches.
            strXML = LoadResource.loadAsString( cl, strFile );
        }
        return strXML;
    }


}
