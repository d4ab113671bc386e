/*
 * Wraps an incoming new-order document as a Transaction, reading header fields, totals, XML and a
 * printable document straight from the order. OASIS lookups match the order to existing purchase
 * orders, and getPOs is the only lookup path. compareTransactions, getDisplayNotes,
 * openOASISTransaction and getDBO each treat exactly one match as the identified PO. Display notes
 * are cached in strDisplayNotes, which the constructor's message seeds, and the applied state
 * lives only in strApplied.
 */
package ixraren.chs.datatransfer;

import ingen.oasis.interapp.orders.OrderEditor;
import ingen.oasis.o2o.INewOrder;
import ingen.oasis.o2o.IOrderLine;
import ingen.oasis.o2o.Routines;
import ingen.oasis.orders.o2o.actions.CreateOrder_dialog;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.math.Constants;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * A transaction backed by an incoming new order document.
 */
public class OrderEnvelope implements Transaction
  {
  UserContext context;
  INewOrder newOrderDoc;
  /**
   * Holds "Y" once markApplied runs, and any other value, null included, reads as not applied.
   */
  String strApplied;
  /**
   * A nonzero value here is returned by getTotalPrice instead of the sum of the lines.
   */
  BigDecimal bdTotalPrice;
  public OrderEnvelope( UserContext context, INewOrder order, String strMessage)
    {
    this.context=context;
    this.newOrderDoc=order;
    // A non-null message becomes the cached display notes, so getDisplayNotes returns it without
    // any lookup.
    this.strDisplayNotes=strMessage;
    }

  public boolean addCopy( UserContext context, Envelope envOld, CHSC_PO po, boolean bResetApplied ) throws Exception
    {
    // Attaches the order document to the given PO, and a null attachment means nothing was added,
    // so false is returned without saving.
    IAttachment att=Routines.addDocumentAsAttchment( context, po, newOrderDoc, false );
    if(att!=null)
      {
      ((DBObject)att).save( context.getAnyConnection() );
      // The commit follows the save, so the attachment is stored before true is returned.
      context.commit();
      return true;
      }
    return false;
    }
  public boolean addCopy( UserContext context, Envelope envOld, boolean bResetApplied ) throws Exception
    {
    // Nothing is copied here, and the result is true only when bResetApplied is false.
    boolean bAdded=false;
    if(!bResetApplied)
      bAdded=true;
    return bAdded;
    }

  public boolean autoApply( UserContext context ) throws Exception
    {
    return false;
    }

  public String compareTransactions(UserContext context) throws SQLException
    {
    // Two matching POs give "PO Matched '2' transactions in OASIS.", while a null or empty result
    // gives "PO Not in OASIS".
    CHSC_PO[] pos=getPOs();
    if(pos==null||pos.length==0)
      return "PO Not in OASIS";
    else if(pos.length>1)
      return "PO Matched '"+pos.length+"' transactions in OASIS.";
    else
      return "PO found in OASIS";
    }

  private CHSC_PO[] getPOs() throws SQLException
    {
    // Any failure of the locate call is wrapped in a SQLException, so every caller sees one
    // checked type.
    try
      {
      return Routines.getOrderRoutines().locate(context,newOrderDoc);
      }
    catch(Exception e)
      {
      throw new SQLException(e);
      }
    }

  public boolean create( java.awt.Component cmp, UserContext context )throws Exception
    {
    return CreateOrder_dialog.activate( cmp, context, newOrderDoc, null );
    }
  public String getCustomerName()
    {
    if(newOrderDoc.getSoldTo()!=null)
      return newOrderDoc.getSoldTo().getName();
    return null;
    }
  public String getCustomerCityState()
    {
    if(newOrderDoc.getSoldTo()!=null)
      return StringExtras.blankNULL(newOrderDoc.getSoldTo().getCity())+"  "+StringExtras.blankNULL(newOrderDoc.getSoldTo().getState());
    return null;
    }

  String strDisplayNotes=null;
  public String getDisplayNotes(boolean bScan)
    {
    // Notes are worked out only until a non-null value is cached. When the order is not applied
    // and bScan is false they stay null, so a later scanning call can still fill them.
    if(strDisplayNotes==null)
      try
        {
        if(this.isApplied())
          strDisplayNotes="APPLIED";
        else
          if(bScan)
            {
            CHSC_PO[] pos=getPOs();
            if(pos!=null&&pos.length==1)
              strDisplayNotes="PO in OASIS (Exact)";
            else if(pos!=null)
              {
              // Three matches give "PO in OASIS (3 Matches)", and an empty array gives "PO not
              // found in OASIS".
              int nCount=pos.length;
              if(nCount>0)
                strDisplayNotes="PO in OASIS ("+nCount+" Matches)";
              else
                strDisplayNotes="PO not found in OASIS";

              }
            else
              strDisplayNotes="PO not found in OASIS";
            }
        }
       catch(Exception ex)
         { Debug.log(ex); }
     // A lookup failure is only logged, and the notes then come back as null.
     return strDisplayNotes;
     }

  public ixraren.print.templates.Document getDocument(UserContext context, boolean bIncludeProfit )throws Exception
    {

    return Routines.getDocumentFactory().getPrinterDocument(context,newOrderDoc,true);
    }

  public String getHTML(boolean bIncludeProfit)
    {
    return null;
    }

  public Date getInvoiceDate()
    {
    return null;
    }

  public String getInvoiceNumber()
    {
    return null;
    }

  public Object getItem( String value )
    {
    Object result=null;
    try
      {
      StringTokenizer tok = new StringTokenizer( value, ":" );
      int nTransaction = -1;
      int nItem = -1;
      if( tok.countTokens() == 1 )
        {
        nTransaction = Integer.parseInt( tok.nextToken() );
        }
      else
        if( tok.countTokens() == 2 )
          {
          nTransaction = Integer.parseInt( tok.nextToken() );
          nItem = Integer.parseInt( tok.nextToken() );
          }

      switch( tok.countTokens() )
        {
        case 1:
          break;
        case 2:
          break;
        }
      }
    catch( Exception e )
      {
      }
    return result;
    }

  /**
   * The customer and rep labels are joined with no separator between them, and with neither party
   * set the key is just "PO: <po> SO: <so>".
   */
  public String getKey()
    {
    String str="";
    if(newOrderDoc.getSoldTo()!=null)
      str+="CUST: "+ newOrderDoc.getSoldTo().getName();
    if(newOrderDoc.getFrom()!=null)
      str+="REP: "+newOrderDoc.getFrom().getName();
    str+="PO: "+newOrderDoc.getPONumber()+" SO: "+this.getSONumber();
    return str;
    }

  public String getManufacturerName()
    {
    return newOrderDoc.getTo().getName();
    }

  public String getNavID(Object obj)
    {
    return "";
    }

  public Date getReceivedDate()
    {
    return newOrderDoc.getDocumentDate();
    }

  public String getSONumber()
    {
    return String.valueOf( newOrderDoc.getEndCustomerPONumber() );
    }

  public BigDecimal getTotalFreight()
    {
    // sums the lines whose catalog number mentions freight
    BigDecimal bd=Constants.bd0;
    for(IOrderLine line:newOrderDoc.getLines())
      {
      // Case is ignored, so a catalog number such as "Freight-Out" counts, and lines with a null
      // sell price add nothing.
      if(line.getCatalogNumber()!=null&&line.getCatalogNumber().toUpperCase().indexOf("FREIGHT")>=0)
        {
        BigDecimal bdEXP=line.getTotalSellPrice();
        if(bdEXP!=null)
          bd=bd.add(bdEXP);
        }
      }
    return bd;
    }

  public String getXML(boolean bIncludeProfit)
    {
    return Routines.getDocumentFactory().getXML( newOrderDoc );
    }

  public boolean isApplied()
    {
    return StringExtras.isEqualNULL(strApplied,"Y");
    }

  public void markApplied()
    {
    strApplied="Y";
    }

  public void openOASISTransaction( Component cmp,UserContext context) throws SQLException
    {
    CHSC_PO[] pos=getPOs();
    // With zero or several matches no editor opens and the call just returns.
    if(pos!=null&&pos.length==1)
      {
      OrderEditor.getInstance().editPO(cmp,context,pos[0]);
      return;
      }

    }
  public DBObject getDBO(UserContext context) throws SQLException
    {
    DBObject dbo=null;
    CHSC_PO[] pos=getPOs();
    // The same single-match rule applies here: null is returned unless exactly one PO is found.
    if(pos!=null&&pos.length==1)
      dbo=pos[0];
    return dbo;
    }
  public byte[] getBytes()
    {
    // The XML is encoded with the platform's default charset.
    return getXML(true).getBytes();
    }
  public String getRaw()
    {
    return (newOrderDoc==null?null:newOrderDoc.getRaw());
    }
  public Date getEntryDate()
    {
    return newOrderDoc.getEntryDate();
    }
  public String getPONumber()
    {
    return newOrderDoc.getPONumber();
    }
  public String getProject()
    {
    return newOrderDoc.getProjectName();
    }
  public BigDecimal getTotalPrice()
    {
    if(bdTotalPrice!=null&&bdTotalPrice.doubleValue()!=0 )
      return bdTotalPrice;
    BigDecimal bd=Constants.bd0;
    // Otherwise the sell prices of all lines, freight included, are summed with nulls skipped, and
    // an order with no lines gives zero.
    for(IOrderLine line:newOrderDoc.getLines())
      {
      BigDecimal bdEXP=line.getTotalSellPrice();
      if(bdEXP!=null)
        bd=bd.add(bdEXP);
      }
    return bd;
    }
  public String toString()
    {
    return "PO: "+getPONumber()+" MFG: "+getManufacturerName()+" Cust: "+getCustomerName();
    }
  }
