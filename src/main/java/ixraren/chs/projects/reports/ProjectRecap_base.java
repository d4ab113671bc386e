package ixraren.chs.projects.reports;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;

import java.awt.Component;
import java.util.Vector;

/**
 * Project recap base class
 *
 */

public abstract class ProjectRecap_base
{
/**
 * Styles print helper
 */
  static final Styles styles = Styles.getInstance();
  Component cmp;
  UserContext context;
  String strPrinter;
  CHSC_PROJECTBIDPACKAGE bid;
  CHSC_QUOTE quote;
  CHSC_PO po;

  /**
   * Set bid to print
   *
   * @param bid bid to print after call to in print()
   */

  public void setBid(CHSC_PROJECTBIDPACKAGE bid)
  {
    this.bid=bid;
  }

  /**
   * Set quote to print
   *
   * @param quote quote to print after call to in print()
   */

  public void setQuote(CHSC_QUOTE quote)
  {
    this.quote=quote;
  }
  
  public void setPO(CHSC_PO po)
  {
    this.po=po;
  }
  /**
   * Constructor
   *
   * @param cmp parent component for error dialogs
   * @param context user context
   * @param strPrinter printer to print to
   */


  public ProjectRecap_base(Component cmp,UserContext context,String strPrinter)
  {
    this.cmp=cmp;
    this.context=context;
    this.strPrinter=strPrinter;
  }

  /**
   * Print the recap report. This code will print one of the following
   * documents:
   * <ul>
   * <li>All active quotes for a bid</li>
   * <li>An active quote (if no bid set)</li>
   * <li>A purchase order (if no bid and no quote set)</li>
   * </ul>
   *
   * @throws Exception
   */

  public void print() throws Exception
  {
    // This vector is always handed to PrinterJob.print, even when nothing was added to it. That
    // happens when no source is set, every quote is closed, or the status is unknown.
    Vector v=new Vector();
    // Only one source is printed per call. A bid takes precedence over a quote, and a quote over a
    // PO.
    if (bid!=null)
    {
      CHSC_QUOTE[] quotes=CHSC_QUOTE_Factory.getInstance().getMatchingQuotes(context,CHSC_PROJECT.PARENT_TYPE,
        bid.getDBID(),bid.getProjectID(),bid.getPackageID());
      for (int nIndex=0;nIndex<quotes.length;nIndex++)
      {
        CHSC_QUOTE quote=quotes[nIndex];
        // An unknown status code gives null, and that quote is skipped the same way a closed one
        // is.
        CHSC_QUOTE_STATUS status=CHSC_QUOTE_STATUS.getByCode(quote.getStatus());
        if (status!=null && !status.isClosed())
        {
          printQuote(v,quote);
        }
      }
    }
    else if(quote!=null)
    {
      CHSC_QUOTE_STATUS status=CHSC_QUOTE_STATUS.getByCode(quote.getStatus());
      if (status!=null && !status.isClosed())
        printQuote(v,this.quote);
    }
    else if(this.po!=null){
      printPO(v,po);
    }

    PrinterJob.print(context,cmp,strPrinter,v,false);
  }

  /**
   * Print one quote
   *
   * @param v vector to add to
   * @param quote quote to add
   * @throws Exception
   */

  protected abstract void printQuote(Vector v,CHSC_QUOTE quote) throws Exception;
    /**
     * Subclasses append the printout for one PO to v.
     */
    protected abstract void printPO(Vector v,CHSC_PO po) throws Exception;

}
