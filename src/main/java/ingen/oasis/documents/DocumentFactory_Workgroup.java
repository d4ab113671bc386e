/*
 * Finds a template among the attachments stored for a territory, and decodes the bytes as UTF-8. A
 * null territory falls back to the context's assigned one. Returns null when no attachment
 * matches.
 */
package ingen.oasis.documents;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_TERRITORY_ATTACHMENTS;

import java.nio.charset.StandardCharsets;

public class DocumentFactory_Workgroup extends DocumentFactory {
    public String getDocumentString(UserContext context, String strTerritoryID, Object one, String strDocumentName) throws Exception {
        if(strTerritoryID == null) strTerritoryID = context.getAssignedTerritoryID();
        CHSC_TERRITORY_ATTACHMENTS att = CHSC_TERRITORY_ATTACHMENTS.getAttachment(context, strTerritoryID, strDocumentName);
        if(att != null) return new String(att.getAttachment(), StandardCharsets.UTF_8);
	return null;
    }
}
