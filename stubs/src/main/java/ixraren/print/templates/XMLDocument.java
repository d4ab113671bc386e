/*
 * Replacement written from this project's callers: reads print template XML into Documents.
 */
package ixraren.print.templates;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A template file holds one or more documents: either a root &lt;document&gt;, a root (e.g.
 * &lt;documents&gt;) whose &lt;document&gt; children are the documents, or a root that is itself
 * the document body (e.g. a bare &lt;page&gt;). Callers mostly use the first one.
 */
public class XMLDocument {

    public static Document[] parse(InputStream is) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        f.setExpandEntityReferences(false);
        try {
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (Exception ex) {
        }
        DocumentBuilder b = f.newDocumentBuilder();
        org.w3c.dom.Document dom = b.parse(is);
        Element root = dom.getDocumentElement();
        List<Document> list = new ArrayList<Document>();
        if (root.getTagName().equalsIgnoreCase("document")) {
            list.add(new Document(root));
        } else {
            NodeList nl = root.getChildNodes();
            for (int n = 0; n < nl.getLength(); n++) {
                Node node = nl.item(n);
                if (node instanceof Element && ((Element) node).getTagName().equalsIgnoreCase("document"))
                    list.add(new Document((Element) node));
            }
            if (list.isEmpty())
                list.add(new Document(root));
        }
        return list.toArray(new Document[list.size()]);
    }

    public static Document[] parseString(String strXML) throws Exception {
        return parse(new ByteArrayInputStream(strXML.getBytes(StandardCharsets.UTF_8)));
    }
}
