package ixraren.chs.quotes;

import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.quotes2.editor.IAnyEditor;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.printrenderer.Data;
import ixraren.chs.quotes.printrenderer.FormFactory;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.templates.Document;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class PrintRenderer
{

  //
  //  A brief description on how this class works...  To generate a print from a quotation
  //  first you create one of these "PrintRenderer" objects passing in the component, a UserContext,
  //  the quote, the printer and the print parameters.  Next you may set properties that govern
  //  how the "print" will run, such as the "cover page", launching or the new option filter.
  //
  //  Once you have set any properties you call "print()".  The print type of the data decides
  //  which form is built (BOM, customer copy, breakout, RFQ, office copy or spec registration).
  //  The forms are rendered to a Vector of Document objects which are then sent to the
  //  PrinterJob for output.
  //



  //  things that are in use during actual print run
  Data    data;
  /**
   * Holds the result of the most recent job.print.
   */
  boolean bPrinted = false;
  List    <CHSC_QUOTELINE>qlRows;
  PrinterJob job     = null;
  /**
   * The same document list is reused for every form the factory builds.
   */
  Vector  vDocuments = new Vector();
  Component cmp;
  String    strPrinter;

  /**
   * Only the Data object is built here. No job exists until print() runs.
   */
  public PrintRenderer(Component cmp, UserContext context, CHSC_QUOTE quote,
                       String strPrinter, Vector vParms, String strParms) throws Exception
  {
    data        = new Data(cmp, context, quote, strPrinter, vParms, strParms);
    this.cmp    = cmp;
    this.strPrinter = strPrinter;
  }

  public void setComponent(Component cmp)
  {
    data.setComponent(cmp);
    this.cmp = cmp;
  }

  /**
   * Launching is on unless it is turned off before print().
   */
  boolean bLaunch = true;
  public void setLaunch(boolean b)
  {
    bLaunch = b;
  }

  public void setCreateDataTransferXX(boolean b)
  {
    data.setCreateDataTransfer(b);
  }

  Document docCoverPage = null;
  public void setCoverPage(Document doc)
  {
    docCoverPage = doc;
  }


  //  member methods
  //  public interface
  /**
   *  print the document
   */
  public void print() throws Exception
	{
    //  hey kick off the print
    CHSC_QUOTE  quote   = data.getQuote();
    UserContext context = data.getContext();
    //
    Hashtable   hs                = new Hashtable();
    String      strAttachmentSource = "Quote-Print";
    switch (data.getPrintType())
    {
      case 1  :
        { strAttachmentSource = "Quote-BOM"; break; }
      case 2  : { strAttachmentSource = "Quote-CustomerCopy"; break; }
      case 3  : { strAttachmentSource = "Quote-Breakout";     break; }
      default : { break; }
    }
    // Types 4 to 6 build and close their own PrinterJob. Any other type prints nothing, but it
    // still recalculates and commits.
    switch(data.getPrintType())
    {
      case 1  :
      case 2  :
      case 3  :
      {
        job = new PrinterJob(context, cmp, strPrinter);
        job.setAttachmentFactory(data.getContext(), strAttachmentSource,
                                 data.getQuote(), null);

        // Types 1 to 3 share one PrinterJob across every To entry. The job is closed once, after
        // the loop. The hs table is also shared, so each distributor or representative is handled
        // once per run.
        for (int nIndex=0;nIndex<data.getToCount();nIndex++)
        {
          data.setupTo(nIndex);
          //
          CHSC_QUOTEDISTRIBUTOR qd = data.getQuoteDistributor();
          //
          switch (data.getPrintType())
          {
            case 1  :
            { printBOM();               break; }
            case 2  :
            { printCustomerCopy(hs, qd);;               break; }
            case 3  :
            { printBreakout(hs, qd);;               break; }
            default : { break; }
          }
        }
        //  finish off the print job up right
        context.commit();
        job.closePrinter(cmp);
        break;
      }
      case 4  :
      {
        sendRFQ();
        break;
      }
      case 5  :
      {
        printOfficeCopy();
        break;
      }
      case 6  :
      {
        sendSpecRegistration();
        break;
      }
      default : { break; }
    }
    //
    //  recalculate the quote, keeping its dirty flag as it was
    //
    boolean bDirty = quote.isDirty();
    quote.recalculate(null);
    quote.setDirty(bDirty);
    context.commit();                                   //  commit
  }


  void printCustomerCopy(Hashtable hs, CHSC_QUOTEDISTRIBUTOR qd)
      throws Exception
  {
    //
    //  put together all the correct data and
    //
    UserContext context = data.getContext();
    CHSC_QUOTE  quote   = data.getQuote();
    Connection  conn    = context.getAnyConnection();
    //
    if (!data.isDraftOnly())
    {
      if (qd != null)
      {
        // Bump the revision only the first time a non-blank distributor or representative ID comes
        // up in this run. A failed save is logged and the print still goes ahead.
        if (!StringExtras.isBlankNULL(qd.getDistributorID()) &&
            hs.get(qd.getDistributorID()) == null
            ||
            !StringExtras.isBlankNULL(qd.getRepresentativeID()) &&
            hs.get(qd.getRepresentativeID()) == null)
        {
          try
          { //  issue a revision notice
            qd.setRevision(qd.getRevision() + 1);
            qd.setRevisionDate(CHSC_QUOTEDISTRIBUTOR.getDBTime(conn));
            qd.save(conn);
          }
          catch (Exception ex)
          {
            Debug.log(ex);
          }
        }
        //
        job.setAttachmentFactory(context, "Quote-CustomerCopy", quote,
                                 "Quote: " + quote.getFullQuoteNumber() + "-" +
                                 qd.getRevision());
        //
        if (qd.getDistributorID() != null)
        {
          job.setDistributorID(qd.getDistributorID());
        }
        else if (qd.getRepresentativeID() != null)
        {
          //  nothing is set on the job for a representative
        }
      }
      else if (quote.isDailyQuote())
      {
        job.setAttachmentFactory(context, "Quote-CustomerCopy", quote,
                                 "Quote: " + quote.getFullQuoteNumber());
        job.setDistributorID(quote.getDistributorID());
      }
    }
    ixraren.chs.quotes.printrenderer.Document qprq = FormFactory.getInstance().getCustomerCopy(vDocuments, data);
    qprq.buildDocuments(job);
    job.setFrontAndBack(false);
    job.setLaunch(bLaunch);
    job.setSubject("Quote: " + quote.getProject());
    job.setSendMessagePreferences("Quote_EMail");

    //  print the cover sheet first, with the total page count
    if (docCoverPage != null)
    {
      // The cover page counts its own pages in the total it prints. For example, 5 document pages
      // plus a 1-page cover gives "6".
      int nPageCount = job.getPageCount(vDocuments) + docCoverPage.getPageCount();
      docCoverPage.setData("JOB_PAGE_COUNT", "" + nPageCount);
      job.print(docCoverPage);
    }
    bPrinted = job.print(vDocuments);
    //
    if (!data.isDraftOnly() && bPrinted && qd != null &&
        (qd.getDistributorID() != null &&
         hs.get(qd.getDistributorID()) == null
         ||
         qd.getRepresentativeID() != null &&
         hs.get(qd.getRepresentativeID()) == null))
    {
      // Both IDs go into hs, so a later To entry with either ID skips both the revision bump and
      // the status popup.
      if (qd.getDistributorID() != null)
      {
        hs.put(qd.getDistributorID(), qd);
      }
      if (qd.getRepresentativeID() != null)
      {
        hs.put(qd.getRepresentativeID(), qd);
      }
      //
      //  printing for a distributor or rep is the same as sending the quote to a customer so we
      //  need to post the status change upon a popup response from the user...
      //    1) IF the quote status is "DRAFT"
      //    2) IF we're not printing from some other file
      //    3) IF the "on quote" status is configured as a status
      //
      if (quote.getStatus() == 0)  //  1) IF the quote status is "DRAFT"
      {
        CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getOnQuote();
        if (status != null && !data.isNoPopups())      //  3) and "On Quote" enabled, 2) IF we're not printing from some other file
        {
          JustQuotedQuestion jqq = JustQuotedQuestion.activate(cmp);
          if (jqq != null)
          {
            if (jqq.shouldAddToBidBoard())
            { //  set the checkbox to "on"
              // The open editor's copy is updated only when the component sits inside an
              // IAnyEditor. The quote held here is updated either way.
              if (cmp.getParent() instanceof IAnyEditor)
              {
                IAnyEditor  ed = (IAnyEditor)cmp.getParent();
                IQuoteTransactionSet qts =  ed.getSelectedQuoteTransactionSet();
                qts.getQuote().setBidBoard("Y");
                if (qts.getPhaseTransactionSet() != null)
                {
                  qts.getPhaseTransactionSet().setBidBoard(true);
                }
              }
              //
              quote.setBidBoard("Y");
            }
            if (jqq.shouldSetStatus())
            { //  set the checkbox to "on"
              if (cmp.getParent() instanceof IAnyEditor)
              {
                IAnyEditor  ed = (IAnyEditor)cmp.getParent();
                IQuoteTransactionSet qts =  ed.getSelectedQuoteTransactionSet();
                qts.getQuote().setStatus(status.getQuoteStatusID());
              }
              //
              quote.setStatus(status.getQuoteStatusID()); // update this
            }
          }
        }
      }
      //
      if (!StringExtras.isBlankNULL(qd.getDistributorID()) ||
          !StringExtras.isBlankNULL(qd.getRepresentativeID()))
      {
        // The distributor row is replaced by a delete and an insert. If the insert fails, that is
        // logged, the delete is rolled back and the error is passed on.
        qd.delete(conn);
        //
        try
        { //  issue a revision notice
          qd.insert(conn);
        }
        catch (Exception ex)
        {
          Debug.log(ex);
          conn.rollback();
          throw ex;
        }
        conn.commit();
      }
    }
    // Clearing the list gives the next To entry an empty document list.
    vDocuments.clear();
  }


  void printBreakout(Hashtable hs, CHSC_QUOTEDISTRIBUTOR qd)
      throws Exception
  {
    //
    //  put together all the correct data and
    //
    UserContext context = data.getContext();
    CHSC_QUOTE  quote   = data.getQuote();
    Connection  conn    = context.getAnyConnection();
    //
    if (!data.isDraftOnly() && qd != null)  //  breakout limited to distributor
    {
      // Here the revision is only bumped in memory. It is written by the delete and insert below,
      // and only after a successful print.
      if (qd.getDistributorID() != null && hs.get(qd.getDistributorID()) == null)
      {  //  issue a revision notice
        qd.setRevision(qd.getRevision() + 1);
        qd.setRevisionDate(CHSC_QUOTEDISTRIBUTOR.getDBTime(conn));
      }
      else if (qd.getRepresentativeID() != null && hs.get(qd.getRepresentativeID()) == null)
      {  //  issue a revision notice
        qd.setRevision(qd.getRevision() + 1);
        qd.setRevisionDate(CHSC_QUOTEDISTRIBUTOR.getDBTime(conn));
      }
      //
      job.setAttachmentFactory(context, "Quote-Breakout", quote,
                               "Breakout: " + quote.getFullQuoteNumber() + "-" +
                               qd.getRevision());
      //
      job.setDistributorID(qd.getDistributorID());
    }
    ixraren.chs.quotes.printrenderer.Document qprq = FormFactory.getInstance().getBreakoutCopy(vDocuments, data);
    qprq.buildDocuments(job);
    job.setFrontAndBack(false);
    job.setLaunch(bLaunch);
    job.setSubject("Quote: " + quote.getProject());
    job.setSendMessagePreferences("QuoteBreakout_EMail");

    //  print the cover sheet first, with the total page count
    if (docCoverPage != null)
    {
      int nPageCount = job.getPageCount(vDocuments) + docCoverPage.getPageCount();
      docCoverPage.setData("JOB_PAGE_COUNT", "" + nPageCount);
      job.print(docCoverPage);
    }
    bPrinted = job.print(vDocuments);
    //
    if (!data.isDraftOnly() && bPrinted && qd != null &&
        qd.getDistributorID() != null &&
        hs.get(qd.getDistributorID()) == null)
    {
      hs.put(qd.getDistributorID(), qd);
      //
      if (!StringExtras.isBlankNULL(qd.getDistributorID()))
      { //  issue a revision notice
        qd.delete(conn);
        qd.insert(conn);
        conn.commit();
      }
    }
    vDocuments.clear();
  }


  /**
   * Does not depend on the distributor, so the same BOM is built once per To entry.
   */
  void printBOM()
      throws Exception
  {
    //
    //  put together all the correct data and
    //
    UserContext context = data.getContext();
    CHSC_QUOTE  quote   = data.getQuote();
    //
    if (!data.isDraftOnly())
    {
      job.setAttachmentFactory(context, "Quote-BOM", quote,
                               "BOM: " + quote.getFullQuoteNumber());
    }
    //
    ixraren.chs.quotes.printrenderer.Document qpr = FormFactory.getInstance().getBOM(vDocuments, data);
    qpr.buildDocuments(job);
    job.setFrontAndBack(false);
    job.setLaunch(bLaunch);
    job.setSubject("Quote: " + quote.getProject());
    job.setSendMessagePreferences("QuoteBOM_EMail");

    //  print the cover sheet first, with the page count
    if (docCoverPage != null)
    {
      // This total covers only the document pages. The cover page is not counted, unlike the
      // customer copy and breakout.
      docCoverPage.setData("JOB_PAGE_COUNT", "" + job.getPageCount(vDocuments));
      job.print(docCoverPage);
    }
    bPrinted = job.print(vDocuments);
    vDocuments.clear();
  }


  // ---------------------------------------------------------------------------
  //
  //  OFFICE COPY IMPLEMENTATION
  //
  // ---------------------------------------------------------------------------
  void printOfficeCopy() throws Exception
  {
    UserContext context     = data.getContext();
    job = new PrinterJob(context, cmp, strPrinter);
    job.setAttachmentFactory(data.getContext(), "Quote-OfficeCopy",
                             data.getQuote(), null);

    CHSC_QUOTE  quote   = data.getQuote();
    ixraren.chs.quotes.printrenderer.Document qproc = FormFactory.getInstance().getOfficeCopy(vDocuments, data);
    qproc.buildDocuments(job);
    job.setFrontAndBack(false);
    job.setLaunch(bLaunch);
    job.setSubject("Quote: " + quote.getProject());
    job.setSendMessagePreferences("QuoteOfficeCopy_EMail");
    //

    //  print the cover sheet first, with the page count
    if (docCoverPage != null)
    {
      docCoverPage.setData("JOB_PAGE_COUNT", "" + job.getPageCount(vDocuments));
      job.print(docCoverPage);
    }
    bPrinted = job.print(vDocuments);

    //  finish off the print job up right
    context.commit();
    job.closePrinter(cmp);
  }



  // ---------------------------------------------------------------------------
  //
  //  RFQ (Request For Quote) IMPLEMENTATION
  //
  // ---------------------------------------------------------------------------
  void sendRFQ()
      throws Exception
  {
    UserContext context     = data.getContext();
    job = new PrinterJob(context, cmp, strPrinter);
    job.setAttachmentFactory(data.getContext(), "Quote-RFQ",
                             data.getQuote(), null);

    CHSC_QUOTE  quote   = data.getQuote();
    String  strFirstMFG = "";
    // With no selected manufacturer nothing is printed and nothing is committed.
    if (data.getSelectedMFGCount() == 0) return;
    // Selects the first manufacturer. Its display ID names the attachment and the job. The ID is
    // empty when there is no manufacturer.
    data.getSelectedMFG(0);
    strFirstMFG = data.getManufacturer() == null ? "" :
        data.getManufacturer().getDisplayID();
    //
    if (!data.isDraftOnly())
    {
      job.setAttachmentFactory(context, "Quote-RFQ", quote,
                               quote.getFullQuoteNumber() + " " +
                               strFirstMFG + " price request");
    }
    job.setManufacturerID(strFirstMFG);
    ixraren.chs.quotes.printrenderer.Document qprm = FormFactory.getInstance().getRFQ(vDocuments, data);
    qprm.buildDocuments(job);
    // This must be read after buildDocuments, which decides the selected rows. The result is kept
    // for getSelectedRows.
    qlRows = FormFactory.getInstance().getSelectedRows();
    //
    job.setFrontAndBack(false);
    job.setLaunch(bLaunch);
    job.setSubject("Quote: " + quote.getProject());
    job.setSendMessagePreferences("QuoteRFQ_EMail");
    //

    //  print the cover sheet first, with the page count
    if (docCoverPage != null)
    {
      docCoverPage.setData("JOB_PAGE_COUNT", "" + job.getPageCount(vDocuments));
      job.print(docCoverPage);
    }
    bPrinted = job.print(vDocuments);

    //  finish off the print job up right
    context.commit();
    job.closePrinter(cmp);
  }



  // ---------------------------------------------------------------------------
  //
  //  SPEC REGISTRATION IMPLEMENTATION
  //
  // ---------------------------------------------------------------------------
  void sendSpecRegistration()  throws Exception
  {
    UserContext context     = data.getContext();
    job = new PrinterJob(context, cmp, strPrinter);
    job.setAttachmentFactory(data.getContext(), "Quote-SpecRegistration",
                             data.getQuote(), null);

    CHSC_QUOTE  quote   = data.getQuote();
    String  strFirstMFG = "";
    data.getSelectedMFG(0);
    if (data.getManufacturer() != null)
    {
      strFirstMFG = data.getManufacturer().getDisplayID();
    }
    //
    if (!data.isDraftOnly())
    {
      job.setAttachmentFactory(context, "Quote-SpecRegistration", quote,
                               quote.getFullQuoteNumber() + " " +
                               strFirstMFG + " spec registration");
    }
    job.setManufacturerID(strFirstMFG);
    ixraren.chs.quotes.printrenderer.Document qprs = FormFactory.getInstance().getSpecRegistration(vDocuments, data);
    qprs.buildDocuments(job);
    qlRows = FormFactory.getInstance().getSelectedRows();
    //
    job.setFrontAndBack(false);
    job.setLaunch(bLaunch);
    job.setSubject("Quote: " + quote.getProject());
    job.setSendMessagePreferences("QuoteSpecReg_Email");
    //

    //  print the cover sheet first, with the page count
    if (docCoverPage != null)
    {
      docCoverPage.setData("JOB_PAGE_COUNT", "" + job.getPageCount(vDocuments));
      job.print(docCoverPage);
    }
    bPrinted = job.print(vDocuments);

    //  finish off the print job up right
    context.commit();
    job.closePrinter(cmp);
  }



  // ---------------------------------------------------------------------------
  //
  //  SPECIFIC METHOD IMPLEMENTATIONS
  //
  // ---------------------------------------------------------------------------
  public void setNewOptionFilter(Boolean b)
  {
    data.setNewOptionFilter(b);
  }



  /**
   * Returns null until an RFQ or a spec registration has been printed.
   */
  public List<CHSC_QUOTELINE> getSelectedRows()
  {
    return qlRows;
  }


}
