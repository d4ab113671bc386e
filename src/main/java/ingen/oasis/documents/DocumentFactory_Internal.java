/*
 * Finds a template as a classpath resource, first relative to this factory's package, then
 * relative to the caller's object's class.
 */
package ingen.oasis.documents;

import ixraren.chs.UserContext;

public class DocumentFactory_Internal extends DocumentFactory {
    public String getDocumentString(UserContext context, String strTerritoryID, Object one, String strDocumentName) throws Exception {
        String strXML = null;
        strXML = getDocumentString(this, strDocumentName);
        if(strXML == null) strXML = getDocumentString(one, strDocumentName);
	return strXML;
    }
}
