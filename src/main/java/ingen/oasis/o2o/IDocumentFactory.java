/*
 * Creation and conversion point for o2o documents. newDocument builds a document from a numeric
 * type code, and createDocumentFromXML parses either text or a DOM Node. getXML goes the other
 * way, getPrinterDocument builds a print template document under a user context, and isO2OXML
 * tests a raw string. Util.getO2O reaches the factory through Routines.getDocumentFactory().
 */
package ingen.oasis.o2o;

import ixraren.chs.UserContext;
import ixraren.print.templates.Document;

import org.w3c.dom.Node;

public interface IDocumentFactory
{
    
    /**
     * Type codes for newDocument run from 1 to 13 without gaps; the interface says nothing about
     * other values.
     */
    public static final int TYPE_RFQ                            = 1;
    public static final int TYPE_SpecificationRegistration      = 2;
    public static final int TYPE_Quote                          = 3;
    public static final int TYPE_QuoteBreakout                  = 4;
    public static final int TYPE_NewOrder                       = 5;
    public static final int TYPE_ChangeOrder                    = 6;
    public static final int TYPE_OrderStatusUpdate              = 7;
    public static final int TYPE_RMA_Request                    = 8;
    public static final int TYPE_RMA_Response                   = 9;
    public static final int TYPE_Pick                           = 10;
    public static final int TYPE_Invoice                        = 11;
    public static final int TYPE_Payment                        = 12;
    public static final int TYPE_PriceList                      = 13;
    
    public IDocument newDocument(int type);
    public IDocument createDocumentFromXML(String xml) throws Exception;
    public IDocument createDocumentFromXML(Node xml) throws Exception;
    public String getXML(IDocument document);
    public Document getPrinterDocument(UserContext context, IDocument document, boolean interactive) throws Exception;
    public boolean isO2OXML(String raw);
    
}
