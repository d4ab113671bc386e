/*
 * Lets a template fetch a territory attachment by base name. get("Logo") queries attachments with
 * the pattern "Logo.%" and returns the bytes of the first match. It returns null when nothing
 * matches, or when the lookup throws, in which case the exception is logged.
 */
package ingen.oasis.documents;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_TERRITORY_ATTACHMENTS;
import ixraren.print.templates.IGet;
import ixraren.util.Debug;

public class TerritoryAttachments implements IGet {
    UserContext context;
    CHSC_TERRITORY territory;

//----------------------------------------------------------------------------------------------
    public TerritoryAttachments(UserContext context, CHSC_TERRITORY territory) {
	this.context = context;
	this.territory = territory;
    }
//----------------------------------------------------------------------------------------------
    public Object get(String strName) {
	Object value = null;
	try {
	    CHSC_TERRITORY_ATTACHMENTS[] atts = CHSC_TERRITORY_ATTACHMENTS.getAttachmentsWithDescriptionLike(context, territory.getTerritoryID(), strName + ".%");
	    if(atts != null && atts.length > 0) value = atts[0].getAttachment();
	} catch(Exception ex) { Debug.log(ex); }
	return value;
    }
//----------------------------------------------------------------------------------------------

}
