/*
 * Declares the operations that tie an incoming IDocument to CHSC_QUOTE records: mapping it,
 * locating matching quotes, attaching it, adding it to the download folder, creating quotes and
 * updating them. Every method throws Exception, so callers must catch it or pass it on. locate and
 * addToDownloadFolder are the only methods without a Component parent. Both take just the context
 * and the document.
 */
package ingen.oasis.o2o;

import ixraren.chs.UserContext;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;

import java.awt.Component;

public interface IQuoteRoutines
{

  // MAP routines
  public void doMap(Component parent, UserContext context, IDocument oasisMessage) throws Exception;
  
  /**
   * Returns an array of quotes, so a caller must handle any number of matches, not just one.
   */
  public CHSC_QUOTE[] locate(UserContext context, IDocument oasisMessage) throws Exception;
  
  // attaches the document to the given quote
  public ingen.oasis.swing.attachments.IAttachment attachToQuote(Component parent, UserContext context, Messages messages, IDocument oasisMessage, CHSC_QUOTE quote) throws Exception;
  
  public void addToDownloadFolder(UserContext context, IDocument oasisMessage) throws Exception;
  
  /**
   * The three createQuote overloads are chosen by the compile-time type of the document argument,
   * so a caller holding only an IDocument must first cast it to IRFQ, IQuote or IQuoteBreakout.
   */
  public CHSC_QUOTE createQuote(Component parent, UserContext context, Messages messages, IRFQ rfq, CHSC_PROJECT project, CHSC_PROJECTBIDPACKAGE bidPackage) throws Exception;
  
  public CHSC_QUOTE createQuote(Component parent, UserContext context, Messages messages, IQuote quote, CHSC_PROJECT project, CHSC_PROJECTBIDPACKAGE bidPackage) throws Exception;
  
  public CHSC_QUOTE createQuote(Component parent, UserContext context, Messages messages, IQuoteBreakout quoteBreakout, CHSC_PROJECT project, CHSC_PROJECTBIDPACKAGE bidPackage) throws Exception;
    
  public CHSC_QUOTE importUpdateSpecificationRegistration(Component parent, UserContext context, Messages messages, ISpecificationRegistration specificationRegistration, CHSC_QUOTE quote) throws Exception;
  
  public boolean updateQuoteFromRFQ(Component parent, UserContext context, Messages messages, IRFQ rfq, CHSC_QUOTE quote) throws Exception;
}
