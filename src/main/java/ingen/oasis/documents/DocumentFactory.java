/*
 * Base class for template sources. Subclasses implement the territory-aware lookup, and the
 * helpers here turn a stream, an attachment or a classpath resource into a string.
 */
package ingen.oasis.documents;

import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;

import java.io.InputStream;
import java.net.URL;

public abstract class DocumentFactory {
    public abstract String getDocumentString(UserContext context, String strTerritoryID, Object one, String strDocumentName) throws Exception;

    public String getDocumentString(InputStream is) throws Exception {
	StringBuffer sb = new StringBuffer();
	byte[] buffer = new byte[1024];
	int nCount;
	// Reads 1024-byte chunks until read returns zero or -1, and decodes each chunk with the
	// platform default charset.
	for(nCount=is.read(buffer); nCount>0; nCount=is.read(buffer)) sb.append(new String(buffer, 0, nCount));
	return sb.toString();
    }

    public String getDocumentString(IAttachment att) throws Exception { return new String(att.getAttachment()); }

    public String getDocumentString(Object one, String strDocumentName) throws Exception {
        Class cl = one.getClass();
        // Class.getResource resolves a relative name against the package of one's class. A null
        // result means the resource does not exist, and the method returns null so the caller can
        // try another source.
        URL url = cl.getResource(strDocumentName);
        if(url == null) return null;
        // If getContent does not yield an InputStream, the cast fails and the resource is read
        // through openStream instead.
        try { return getDocumentString((InputStream) url.getContent()); }
        catch(Exception ex) { return getDocumentString(url.openStream()); }
    }
}
