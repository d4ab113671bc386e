/*
 * Rebuilds report records from an XML export. restore parses the stream, takes the children of the
 * document's first node and hands them to parse, which walks them in document order. TRANSACTION
 * elements are only containers and are descended into recursively. CHSC_REPORT and
 * CHSC_REPORT_ATTACHMENTS elements are turned into objects by their factories and appended to the
 * shared list, and every other node, including text between elements, is skipped.
 */
package ixraren.chs.dba;

import ixraren.chs.UserContext;
import ixraren.chs.reports.CHSC_REPORT_ATTACHMENTS_Factory;
import ixraren.chs.reports.CHSC_REPORT_Factory;

import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XML2Memory 
{
 public static Vector restore(UserContext context, InputStream is) throws Exception
 {
  Vector list = new Vector();
  DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
  // do not resolve external entities or DTDs
  docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
  docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
  docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
  DocumentBuilder builder = docFactory.newDocumentBuilder();
  Document document= builder.parse(is);
  NodeList listP = document.getChildNodes().item(0).getChildNodes();
  parse(context, list, listP);
  return list;
 }
 
 static void parse(UserContext context, Vector list, NodeList listP) throws Exception
 {
  int nIndexP;
  for(nIndexP = 0; nIndexP < listP.getLength(); nIndexP++)
  {
   Node nodeP = listP.item(nIndexP);
   if (nodeP != null)
   {
    if (nodeP.getNodeName() != null)
    {
     // This match is case-sensitive, while the table names below are compared after upper-casing,
     // so chsc_report also matches.
     if (nodeP.getNodeName().equals("TRANSACTION"))
     {
      parse(context, list, nodeP.getChildNodes());
     }
     else
     {
      String strTable = nodeP.getNodeName().toUpperCase();
      
      if (strTable.equals("CHSC_REPORT"))
      {
       list.add(CHSC_REPORT_Factory.getInstance().newCHSC_REPORT(context, nodeP));
      }
      else
      if (strTable.equals("CHSC_REPORT_ATTACHMENTS"))
      {
       list.add(CHSC_REPORT_ATTACHMENTS_Factory.getInstance().newCHSC_REPORT_ATTACHMENTS(context, nodeP));
      }
     }
    }
   }
  }
 }
}
