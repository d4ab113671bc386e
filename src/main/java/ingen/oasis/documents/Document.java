/*
 * Resolves a named print template into a prepared template document. Template XML comes from a
 * static list of DocumentFactory objects, searched from the last entry backwards, and the first
 * non-null string wins. The parsed template then gets common data (dates, user, workgroup details)
 * through setupDocument. A caller can pass custom XML, which is parsed directly instead. Overloads
 * without a territory use the context's assigned territory.
 */
package ingen.oasis.documents;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.print.Styles;
import ixraren.print.templates.XMLDocument;
import ixraren.sql.DBObject;

import java.util.Date;
import java.util.Vector;

public class Document {
    /**
     * Built lazily by init, so every path that reads this list calls init first. Entry order is
     * the search order, reversed.
     */
    static Vector factories = null;
    /**
     * Default lookup object for getDocumentOld: resource names are resolved relative to its class.
     */
    static Object oneOld = null;

    /**
     * Runs only once, while factories is still null. After it runs the list is [Internal,
     * Workgroup], so workgroup attachments are searched before classpath resources.
     */
    static void init() { 
        if(factories == null) {
            factories = new Vector();
            factories.add(new DocumentFactory_Internal());	// Search last attachment first
            factories.add(new DocumentFactory_Workgroup());
            oneOld = new ixraren.chs.documents.DocumentFactory();
        }
    }

    /**
     * Inserts before the last entry, so the workgroup factory stays first in the search. Adding F
     * and then G gives [Internal, F, G, Workgroup], searched as Workgroup, G, F, Internal.
     */
    public static void addFactory(DocumentFactory fact) { init(); factories.add(factories.size() - 1, fact); }

    // ****************************************************************************************
    //  getDocument(context, one, strDocumentName)
    // ****************************************************************************************
    public static ixraren.print.templates.Document getDocument(final UserContext context, Object one, String strDocumentName, final String strCustomDocument) throws Exception { return getDocument(context, context.getAssignedTerritoryID(), one, strDocumentName, strCustomDocument); }
    /**
     * When strCustomDocument is non-null, the factories and strTerritoryID are not used. Only the
     * first document parsed from the custom XML is set up and returned.
     */
    public static ixraren.print.templates.Document getDocument(final UserContext context, String strTerritoryID, Object one, String strDocumentName, final String strCustomDocument) throws Exception {
        if(strCustomDocument != null) {
            ixraren.print.templates.Document[] docs = XMLDocument.parseString(strCustomDocument);
            setupDocument(docs[0], context);
            return docs[0];
        }
        else return getDocument(context, strTerritoryID, one, strDocumentName);
    }

    // ****************************************************************************************
    //  getDocumentOld  -- use the DB attachments or use the codebase
    // ****************************************************************************************
    public static ixraren.print.templates.Document getDocumentOld(UserContext context, String strDocumentName) throws Exception { return getDocumentOld(context, context.getAssignedTerritoryID(), strDocumentName); }
    /**
     * init must run before oneOld is read, because init is what assigns it.
     */
    public static ixraren.print.templates.Document getDocumentOld(UserContext context, String strTerritoryID, String strDocumentName) throws Exception { init(); return getDocument(context, strTerritoryID, oneOld, strDocumentName); }

    // ****************************************************************************************
    //  getDocument(context, one, strDocumentName)
    // ****************************************************************************************
    public static ixraren.print.templates.Document getDocument(UserContext context, Object one, String strDocumentName) throws Exception { return getDocument(context, context.getAssignedTerritoryID(), one, strDocumentName); }
    /**
     * Returns null when no factory knows the name. Otherwise it returns the first document parsed
     * from the XML, with the common data filled in.
     */
    public static ixraren.print.templates.Document getDocument(UserContext context, String strTerritoryID, Object one, String strDocumentName) throws Exception {
        String strXML = getDocumentString(context, strTerritoryID, one, strDocumentName);
        ixraren.print.templates.Document doc = null;
        if(strXML != null) {
            ixraren.print.templates.Document[] docs = XMLDocument.parseString(strXML);
            doc = docs[0];
        }
        if(doc != null) setupDocument(doc, context);
        return doc;
    }

    // ****************************************************************************************
    //  getDocumentString(context, one, strDocumentName)
    // ****************************************************************************************
    public static String getDocumentString(UserContext context, Object one, String strDocumentName) throws Exception { return getDocumentString(context, context.getAssignedTerritoryID(), one, strDocumentName); }
    public static String getDocumentString(UserContext context, String strTerritoryID, Object one, String strDocumentName) throws Exception {
        String strXML = null;
        init();
        DocumentFactory fact = null;
        // The loop condition stops at the first factory that returns non-null XML. With the
        // default list, a workgroup attachment named like a bundled resource is returned instead
        // of that resource.
        for(int nIndex = factories.size() - 1;  (nIndex >= 0 && strXML == null); nIndex--) {
            fact = (DocumentFactory) factories.get(nIndex);
            strXML = fact.getDocumentString(context, strTerritoryID, one, strDocumentName);
        }
        return strXML;
    }

    /**
     * "today" and "now" are formatted from the database time for the context's connection, not
     * from the local clock. The workgroup entries are added only when the context has an assigned
     * territory.
     */
    public static void setupDocument(ixraren.print.templates.Document doc, UserContext context) {
        Date today = DBObject.getDBTime(context.getAnyConnection());
        doc.setData("today", Styles.getInstance().DFormat(today));
        doc.setData("now", Styles.getInstance().DTFormat(today));
        doc.setData("user", context.getUser());

        CHSC_TERRITORY trty = context.getAssignedTerritory();
        if(trty != null) {
            doc.setData("Workgroup", trty);
            doc.setData("SmallLogo", trty.getOutputFooter());
            doc.setData("LargeLogo", trty.getOutputHeader());
            doc.setData("WorkgroupAttachments", new TerritoryAttachments(context, trty));
        }
    }
}
