/*
 * Base for producing printable report documents. processDocuments sets the status, runs
 * preProcess, fetches the report objects from the subclass and feeds each one to addItem. It then
 * runs postProcess, which moves the grouped documents into the output list. Subclasses create
 * documents either directly with getBlankDocument plus addDocument, or per group key with
 * getGroupedDocument. The resulting Vector is what printAvailableDocuments sends to the printer.
 */
package ingen.oasis.interapp.reports;

import ixraren.chs.UserContext;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public abstract class ReportProcessor {

  /**
   * One Styles instance is shared by every processor.
   */
  protected static final Styles styles=Styles.getInstance();

  UserContext context;
  IStatus status;
  IReport report;
  /**
   * The ordered output; processDocuments returns this same Vector and printAvailableDocuments
   * prints it.
   */
  Vector vDocuments = new Vector();
  /**
   * Maps a group key to its document. Entries reach vDocuments only in postProcess.
   */
  Hashtable<String, Document> hDocuments=new Hashtable<String, Document>();

  public ReportProcessor(UserContext context, IReport report, IStatus status)
  {
    this.context = context;
    this.report = report;
    this.status = status;
  }

  /**
   * Builds a new list. Any non-Document put into vDocuments throws ClassCastException here.
   */
  protected ArrayList<Document> getAvailableDocuments(){
    ArrayList<Document> al=new ArrayList<Document>();
    for (Object o : vDocuments) {
      al.add((Document)o);
    }
    return al;
  }
  
  public UserContext getContext(){
    return context;
  }

  protected abstract Object[] getReportObjects(IStatus status) throws Exception;

  protected abstract void addItem(Object item) throws Exception;
    
  
  /**
   * The assigned territory is read three times and must be non-null. "today" is the database time
   * formatted by Styles.
   */
  protected Document getBlankDocument(String strTemplateXMLFileName, String strCustomFormXML) throws Exception {
    Document docP=ingen.oasis.documents.Document.getDocument(context, this, strTemplateXMLFileName, strCustomFormXML);
    docP.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
    docP.setData("user", context.getUser());
    docP.setData("territory", context.getAssignedTerritory());
    docP.setData("Parameters", report.getDisplayParameters());
    docP.setData("Title", report.getTitle());
    docP.setData("Author", context.getFullName());
    docP.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
    docP.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
    return docP;
  }

  public IReport getReport(){
    return report;
  }

  /**
   * Creates the document on the first request for a group key, and returns that same document
   * afterwards. The template arguments matter only on that first call. A null key throws
   * NullPointerException from Hashtable.
   */
  protected Document getGroupedDocument(String strGroup, String strTemplateXMLFileName, String strCustomFormXML) throws Exception{
    Document docP=hDocuments.get(strGroup);
    if(docP==null){
      docP=getBlankDocument(strTemplateXMLFileName, strCustomFormXML);
      hDocuments.put(strGroup, docP);
    }
    return docP;
  }

  protected void addDocument(Document docP){
    vDocuments.add(docP);
  }

  /**
   * Stop is checked after addItem, so the current item always finishes and postProcess still runs
   * on a stopped run. Progress is reported as the item index, out of the total count set before
   * the loop.
   */
  public Vector processDocuments() throws Exception
  {
    Object[] objs;
    Object obj;
    status.setStatus("Initializing");
    preProcess();
    objs = getReportObjects(status);
    if(objs != null)
    {
      status.setTotalCount(objs.length);
      for(int nIndex=0; nIndex<objs.length; nIndex++)
      {
        
        obj = objs[nIndex];
        status.setStatus("Processing " + obj.toString(), nIndex);
        addItem(obj);
        if(status.isStopped()) break;
      }
    }
    postProcess();
    // This leaves progress at 99; printAvailableDocuments sets it to 100.
    status.setStatus("Processing Complete", 99);
    status.setComplete(true);

    return vDocuments;
  }

  public void printAvailableDocuments(Component cmp, String strPrinter) throws Exception{
    PrinterJob.print(cmp, context, strPrinter, vDocuments, false);
    status.setStatus("Processing Complete", 100);
  }


  protected void preProcess()  throws Exception{
    /* implemented for pre processing ... */
  }

  /**
   * Overrides must call super.postProcess or grouped documents never reach vDocuments. Grouped
   * documents are appended after any added directly during addItem, in the key order that
   * getAndSortKeys returns.
   */
  protected void postProcess()  throws Exception{
    String strGroup;
    for(Iterator it=java.util.Arrays.asList(ixraren.util.Hashtable.getAndSortKeys(hDocuments)).iterator();it.hasNext();){
      strGroup=(String)it.next();
      addDocument(hDocuments.get(strGroup));
    }
  }

}
