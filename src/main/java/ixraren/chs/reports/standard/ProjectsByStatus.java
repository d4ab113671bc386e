/*
 * Builds the 'Projects By Status' report as one print document per open quote status and sends the
 * collected documents to a printer. printI walks every open status, every project, every bid
 * package of that project and every matching quote. For each quote that passes the filters it adds
 * a row to the shared dtGroup table, and printProject fills that row. printProject also builds a
 * nested per-distributor table from quote distributors, bid followups and followup notes.
 * Documents that end with no rows are dropped, and the rest can be re-sorted by value or earnings
 * before print hands vDocs to PrinterJob.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDFOLLOWUP;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.CHSC_PROJECT_ATTACHMENTS;
import ixraren.chs.projects.CHSC_PROJECT_Comparator;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORSUPPLYER;
import ixraren.chs.quotes.CHSC_QUOTESPLIT;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.swing.WaitForMe;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Prints the 'Projects By Status' report
 *
 * Use ProjectsByStatus(Component,String,CHSC_PROJECT[],boolean,boolean,CHSC_QUOTE_STATUS[]) to construct.
 * Call setMinQuote(BigDecimal) to set minimum quote to report
 */
public class ProjectsByStatus extends Projects_Base
{

/**
 * Parent component for WaitForMe and for error messages from print and run.
 */
Component cmp;          // for Message
Styles styles=Styles.getInstance();
/**
 * Each entry becomes at most one document; entries whose isClosed() is true produce nothing.
 */
CHSC_QUOTE_STATUS[] astatus; // all possible statuses
String strPrinter;
/**
 * Sorted in place by the constructor, so the caller's array is reordered as well.
 */
CHSC_PROJECT[] proj;     // all possible projects
/**
 * Select packages by pack.isSpecified(): if both are false no package matches and every document
 * stays empty, and if both are true every package is considered.
 */
boolean bSpecified,bNonSpecified;

/**
 * Table of the document currently being built, shared between printI and printProject;
 * printProject writes into its current row, so printI must call addRow before each call.
 */
DynamicTable dtGroup=null;

/**
 * Lower bounds for quote total price and total earnings; null means no bound, otherwise the check
 * is inclusive (a bound of 10000 keeps a quote of exactly 10000).
 */
BigDecimal bdMin=null;
BigDecimal bdMinCommission=null;

/**
 * Takes one of the SORT_ constants; any value other than SORT_VALUE or SORT_EARNINGS leaves rows
 * in the order they were added.
 */
int nSort=0;
public void setSort(int nSort)
    {
    this.nSort=nSort;
    }
/**
 * SORT_NAME matches no case in the final switch, so rows keep the project order set by the
 * constructor's sort.
 */
public static final int SORT_NAME=0;
public static final int SORT_VALUE=1;
public static final int SORT_EARNINGS=2;

/**
 * constructor, takes attributes for report
 *
 * @param cmp               component that initiated
 * @param strPrinter        name of printer to send report
 * @param proj              projects to report, sorted here
 * @param bSpecified        if true include specified quotes
 * @param bNonSpecified     if true includes non specified quotes
 * @param astatus           list of status to include
 * @throws Exception
 */
public ProjectsByStatus(Component cmp,String strPrinter,CHSC_PROJECT[] proj,
                                            boolean bSpecified,boolean bNonSpecified,CHSC_QUOTE_STATUS[] astatus)
                                                                                            throws Exception
    {
    this.cmp=cmp;
    this.bSpecified=bSpecified;
    this.bNonSpecified=bNonSpecified;
    this.strPrinter=strPrinter;
    this.astatus=astatus;
    this.proj=proj;
    // Arrays.sort reorders the passed array itself rather than a copy, and it fails with a
    // NullPointerException if proj is null.
    Arrays.sort(proj,new CHSC_PROJECT_Comparator(0) );
    }

/**
 * Set the minimum quote the user is including
 *
 * @param bd
 */
public void setMinQuote(BigDecimal bd)
    {
    this.bdMin=bd;
    }
public void setMinQuoteCommission(BigDecimal bd)
    {
    this.bdMinCommission=bd;
    }

/**
 * Starts the print process
 *
 */
Vector vDocs=null;
/**
 * Starts WaitForMe with this object, then prints whatever vDocs holds once activate returns; vDocs
 * is only filled by printI, which run calls.
 */
public void print()
    {
    WaitForMe.activate(cmp,"Projects By Status",this);
    try
        {
        PrinterJob.print(context,null,strPrinter,vDocs,false);
        }
    catch(Exception ex)
        {
        // Printing errors are reported to the user and not rethrown.
        Message.msg(cmp,"Error printing report",ex);
        }
    }

/**
 * Entry point handed to WaitForMe; failures while building documents are shown as a message rather
 * than propagated.
 */
public void run()
    {
    try
        {
        printI();
        }
    catch(Exception ex)
        {
        Message.msg(cmp,"Error printing report",ex);
        }
    }

public void printI() throws Exception
    {
    // Each run starts a fresh list, so documents from an earlier run are not printed again.
    vDocs=new Vector();

    // Denominator for the progress percentage; it counts every status, open or closed. If there
    // are no statuses or no projects the inner loop never runs, so no division by zero happens.
    int nTotal=astatus.length*proj.length;

    int nItem=0;
    // Last percentage sent to the monitor, so setStatus is only called when the whole-number
    // percentage changes.
    int nLastP=-1;

    // for all status
    for (int nStatus=0;nStatus<astatus.length;nStatus++)
        {
        // Closed statuses get no document at all.
        if (!astatus[nStatus].isClosed())
            {
            // get document
            Document doc=ingen.oasis.documents.Document.getDocumentOld(context,"ProjectsByStatus.xml");
            doc.setData("Title",strTitle);

            // Builds a text filter such as "Customers IN (a) AND Manufacturers IN (b)"; strAND
            // stays empty until the first clause is added, so a single clause has no leading AND,
            // and with no lists the filter is an empty string.
            String strFilter="";
            String strAND="";
            String str=getDistributorList();
            if (str!=null)
                {
                strFilter+=strAND+"Customers IN ("+str+")";
                strAND=" AND ";
                }

            str=getManufacturerList();
            if (str!=null)
                {
                strFilter+=strAND+"Manufacturers IN ("+str+")";
                strAND=" AND ";
                }

            doc.setData("Filter",strFilter);

            // create table
            dtGroup=new DynamicTable(35);
            // Thirty-five headers follow, matching the 35 columns the table was created with;
            // printProject sets cells by these exact names, so a rename here must also be made
            // there.
            int nCol=0;
                dtGroup.setHeader(nCol++,"Status");
                dtGroup.setHeader(nCol++,"today");
                dtGroup.setHeader(nCol++,"user");
                dtGroup.setHeader(nCol++,"territory");
                dtGroup.setHeader(nCol++,"OutputFooter");
                dtGroup.setHeader(nCol++,"OutputHeader");
                dtGroup.setHeader(nCol++,"Project");
                dtGroup.setHeader(nCol++,"Phase");
                dtGroup.setHeader(nCol++,"Quote");
            dtGroup.setHeader(nCol++,"CleanProjectName");
            dtGroup.setHeader(nCol++,"Splits");
            dtGroup.setHeader(nCol++,"GC");
            dtGroup.setHeader(nCol++,"GCAwarded");
            dtGroup.setHeader(nCol++,"EC");
            dtGroup.setHeader(nCol++,"ECAwarded");
            dtGroup.setHeader(nCol++,"LowDistributor");
            dtGroup.setHeader(nCol++,"LowDistributorAwarded");
            dtGroup.setHeader(nCol++,"Quoter");
            dtGroup.setHeader(nCol++,"StartDate");
            dtGroup.setHeader(nCol++,"CompletionDate");
            dtGroup.setHeader(nCol++,"BidDate");
            dtGroup.setHeader(nCol++,"ExpirationDate");
            dtGroup.setHeader(nCol++,"Specified");
            dtGroup.setHeader(nCol++,"Valuation");
            dtGroup.setHeader(nCol++,"Contacts");
            dtGroup.setHeader(nCol++,"Specd");
            dtGroup.setHeader(nCol++,"Approved");
            dtGroup.setHeader(nCol++,"ProjectNotes");
            dtGroup.setHeader(nCol++,"MFGs");
            dtGroup.setHeader(nCol++,"Followed");
            dtGroup.setHeader(nCol++,"Registered");
            dtGroup.setHeader(nCol++,"TABLES");
                dtGroup.setHeader(nCol++,"LastValue");
                dtGroup.setHeader(nCol++,"LastChange");
                dtGroup.setHeader(nCol++,"GTotalEarnings");
            doc.setData("group",dtGroup);

            // for all projects
            for (int nProject=0;nProject<proj.length;nProject++)
                {
                // The percentage is computed before nItem is incremented, so the first project
                // reports 0; with 2 statuses and 5 projects, nTotal is 10 and the fourth project
                // overall reports 30.
                int nTotalP=nItem*100/nTotal;
                nItem++;
                if (mon!=null && nTotalP!=nLastP)
                    {
                    mon.setStatus(nTotalP,astatus[nStatus].getName()+" - "+proj[nProject].getProjectName());
                    nLastP=nTotalP;
                    }
                //
                // get bid packages into a vector
                //
                Vector v=CHSC_PROJECTBIDPACKAGE.getProjectBidPackages(context.getAnyConnection(),proj[nProject].getDBID(),proj[nProject].getProjectID());
    
                // for all packages
                for (int nPack=0;nPack<v.size();nPack++)
                    {
                    // Bid packages come from the database for each project, once for every open
                    // status, so the same packages are read again for each status.
                    CHSC_PROJECTBIDPACKAGE pack=(CHSC_PROJECTBIDPACKAGE) v.get(nPack);

                    // should include this phase because it matches the specified option? (spec/non specified)
                    if ((bSpecified && pack.isSpecified()) || (bNonSpecified && !pack.isSpecified()) )
                        {
                        //
                        // for all quotes with this status
                        //
                        CHSC_QUOTE[] quotes=CHSC_QUOTE_Factory.getInstance().getMatchingQuotes(context,12,pack.getDBID(),pack.getProjectID(),pack.getPackageID());
                        // A quote is kept only if its status ID equals this status, it passes the
                        // manufacturer and user selection checks, and it meets both optional
                        // minimums; failing any one skips it.
                        for (int nQuote=0;nQuote<quotes.length;nQuote++)
                            {
                            if (   (astatus[nStatus].getQuoteStatusID()==quotes[nQuote].getStatus() )
                                    &&
                                    hasSelectedManufacturer(quotes[nQuote])
                                    &&
                                    hasSelectedUser(quotes[nQuote])
                                    &&
                                    (bdMin==null || quotes[nQuote].getTotalPrice(18).compareTo(bdMin)>=0)
                                    &&
                                    (bdMinCommission==null || quotes[nQuote].getTotalEarnings(18).compareTo(bdMinCommission)>=0)
                                )
                                {
                                // A new row is opened before printProject, which fills this row by
                                // column name.
                                dtGroup.addRow();

                                printProject(astatus[nStatus],proj[nProject],pack,quotes[nQuote]);

                                } // if correct quote status
                            } // for all quotes
                        } // if correct specified
                    } // for all packages
                } // for all projects
            // A status with no matching quotes adds no document, so no empty pages are printed.
            if (dtGroup.getRowCount()>0)
                vDocs.addElement(doc);
            } // if open
        } // for all status
        if (mon!=null)
            mon.setStatus(100,"Organizing report");
        // Sorting happens after all documents are built, separately within each document's table.
        for (int nIndex=0;nIndex<vDocs.size();nIndex++)
            {
            Document doc=(Document) vDocs.get(nIndex);
            DynamicTable dt=(DynamicTable) doc.getData("group");
            switch(nSort)
                {
                // LastValue holds the BigDecimal total of the last distributor row printProject
                // wrote, not a formatted string; rows where no quote distributor was listed have
                // no LastValue set.
                case SORT_VALUE:
                    dt.sort( dt.getColumnByName("LastValue"),false);
                    break;
                case SORT_EARNINGS:
                    // GTotalEarnings holds a formatted currency string, as set in printProject.
                    dt.sort( dt.getColumnByName("GTotalEarnings"),false);
                    break;
                }
            }
    }

/**
 * routine that builds the string for splits
 * @param quote quote to determine splits for
 * @return String
 * @throws SQLException
 */
public String getRepSplits(CHSC_QUOTE quote) throws SQLException
    {
    // Uses the quote's split records first; only if they yield nothing does it fall back to the
    // responsible users on the quote's contacts.
    CHSC_QUOTESPLIT[] spl=CHSC_QUOTESPLIT.getAllForQuote(context,quote.getDBID(),quote.getQuoteID());
    String strSpl="";
    for (int sRow=0;sRow<spl.length;sRow++)
        {
        if (!StringExtras.isBlankNULL(spl[sRow].getAccountID()))
            {
            if (strSpl.length()>0)
                strSpl+=", ";
            // Each split is written as account/percent with the percent truncated by intValue, so
            // splits of 60.7 and 39.3 give "A/60, B/39".
            strSpl+=spl[sRow].getAccountID()+"/"+spl[sRow].getPercentOfCommission().intValue();
            }
        }
    // Also reached when split records exist but every account ID is blank.
    if (StringExtras.isBlankNULL(strSpl))
        {
        // try and look up splits in contact list
        HashSet hs=new HashSet();
        // The comparison with a single space keeps only non-null IDs that sort above a space. The
        // HashSet removes duplicates again, but the output order follows the set's iteration
        // order, not the query's.
        String[] strs=SQL.getStringArray(context.getAnyConnection()
                              ,
                               " SELECT DISTINCT ResposibleUserID " +
                               " FROM CHSC_QuoteContact " +
                               " WHERE ResposibleUserID > ' ' " +
                               " AND DBID = "+DBObject.quote(quote.getDBID())+" AND QuoteID = "+quote.getQuoteID()
                              );
        for (int nIndex=0;nIndex<strs.length;nIndex++)
            hs.add(strs[nIndex]);
        // turn that into a list
        Iterator i=hs.iterator();
        while(i.hasNext())
            {
            String str=(String) i.next();
            if (strSpl.length()>0)
                strSpl+=", ";
            strSpl+=str;
            }
        }
    return strSpl;
    }

/**
 * a routine that returns full customer name (contact + company name) for given IDs
 * @param strDistributorID
 * @param strContactDBID
 * @param nContactID
 * @param strDefault used when the distributor is not found
 * @return
 */
public String getDistributorDetails(String strDistributorID,String strContactDBID,int nContactID, String strDefault) throws SQLException
    {
    // The default is kept when no distributor is found; a found contact's full name is appended in
    // parentheses either way, giving for example "Acme Supply (contact name)".
    String str=strDefault;
    CHSC_DISTRIBUTORS dist;
    dist=CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,strDistributorID);
    if (dist!=null)
        str=dist.getDistributorName();
    CHSC_CONTACTS cnt=CHSC_CONTACTS_Factory.getInstance().getContact(context,strContactDBID,nContactID);
    if (cnt!=null)
        str+=" ("+cnt.getFullName()+")";
    return str;
    }

/**
 * a routine that returns the quote's contacts (role + customer name) as one string
 * @param quote
 * @return
 */
public String getContacts(CHSC_QUOTE quote) throws SQLException
    {
    // Only contacts with a non-blank distributor ID are written; others are silently skipped.
    CHSC_QUOTECONTACT[] cnts=getContactList(quote);
    // turn into a string
    String str="";
    for (int nIndex=0;nIndex<cnts.length;nIndex++)
        {
        if (cnts[nIndex].getDistributorID()!=null && cnts[nIndex].getDistributorID().trim().length()>0)
            {
            String strName=getDistributorDetails(cnts[nIndex].getDistributorID()
                                                ,cnts[nIndex].getContactDBID()
                                                ,cnts[nIndex].getContactID()
                                                ,cnts[nIndex].getFreeFormDescription() );
            // Entries are written as Role:_Name followed by three spaces, so the result carries
            // trailing spaces when any entry was written.
            str+=cnts[nIndex].getRole()+":_"+strName+"   ";
            }
        }
    return str;
    }

/**
 * get username from ID
 * @param strUserID
 * @return
 */
public String getUserName(String strUserID) throws SQLException
    {
    // Blank IDs and IDs with no matching user are returned unchanged, so the report shows the raw
    // ID instead of failing.
    if (!StringExtras.isBlankNULL(strUserID))
        {
        CHSC_USERS user=CHSC_USERS.getUser(context,strUserID);
        if (user!=null) strUserID=user.getFullName();
        }
    return strUserID;
    }


/**
 * get price level/commission level as string
 * @param level
 * @return
 */
public String getLevelName(int level)
    {
    // Any level other than 0 to 3 gives an empty string; "Sell" for level 0 is also treated as
    // empty by the row-removal check in printProject.
    switch (level)
        {
        case 0: return "Sell";
        case 1: return "Level 1";
        case 2: return "Level 2";
        case 3: return "Level 3";
        }
    return "";
    }



/**
 * routine to print one project
 *
 * @param status the status of the quote (group?)
 * @param proj the project
 * @param pack the package
 * @param quote the quote
 * @throws Exception
 */
public void printProject(CHSC_QUOTE_STATUS status,CHSC_PROJECT proj,CHSC_PROJECTBIDPACKAGE pack,CHSC_QUOTE quote) throws Exception
    {
                // Fills the current dtGroup row; printI must already have called addRow, and each
                // name must match a header set in printI.
                dtGroup.set("Status",status.getName());
                dtGroup.set("today",styles.DFormat(DBObject.getDBTime(null)));
                dtGroup.set("user",context.getUser());
                dtGroup.set("territory",context.getAssignedTerritory());
                dtGroup.set("OutputFooter",context.getAssignedTerritory().getOutputFooter());
                dtGroup.set("OutputHeader",context.getAssignedTerritory().getOutputHeader());
                dtGroup.set("Project",proj);
                dtGroup.set("Phase",pack);
                dtGroup.set("Quote",quote);
            String strJob=quote.getCleanJobName(true);
            dtGroup.set("CleanProjectName",strJob);
            dtGroup.set("Splits",getRepSplits(quote) );
            // The free-text fields are the fallback when no distributor record is found, while the
            // low distributor falls back to its own ID.
            dtGroup.set("GC",getDistributorDetails(pack.getGCDistributorID(),pack.getGCContactDBID(),pack.getGCContactID(),pack.getGCFullText() ) );
            dtGroup.set("GCAwarded",pack.getGCAwarded() );
            dtGroup.set("EC",getDistributorDetails(pack.getECDistributorID(),pack.getECContactDBID(),pack.getECContactID(),pack.getECFullText() ) );
            dtGroup.set("ECAwarded",pack.getECAwarded() );
            dtGroup.set("LowDistributor",getDistributorDetails(pack.getLowDistributorID(),pack.getLowDistContactDBID(),pack.getLowDistContactID(),pack.getLowDistributorID() ) );
            dtGroup.set("LowDistributorAwarded",pack.getLowDistributorAwarded() );
            dtGroup.set("Quoter",CHSC_USERS.getUser(context,quote.getQuoterUserID())  );
            dtGroup.set("StartDate",styles.DFormat(pack.getStartDate() ) );
            dtGroup.set("CompletionDate",styles.DFormat(pack.getCompletionDate() ) );
            dtGroup.set("Specd",styles.PFormat100(pack.getPSpecified()) );
            dtGroup.set("Approved",styles.PFormat100(pack.getPApproved()) );
            dtGroup.set("BidDate",styles.DFormat(quote.getBidDate() ) );
            dtGroup.set("ExpirationDate",styles.DFormat(quote.getExpirationDate() ) );
            dtGroup.set("Specified",(pack.getSpecifiedProject()!=null && pack.getSpecifiedProject().equals("Y") )?"Specified":""   );
            dtGroup.set("Valuation",styles.CFormat(pack.getValuation())   );
            dtGroup.set("Contacts",getContacts(quote));
                // Registered is left unset unless spec registration is exactly "Y", and Followed
                // is set further down only when a followup names a user.
                if (StringExtras.isEqualNULL(quote.getSpecRegistration(),"Y"))
                    dtGroup.set("Registered","Spec. Reg.");
            //
            // get/initialize data structures
            //
            HashSet hs=new HashSet();
            // hs collects the union of distributor IDs from bid followups and quote distributors;
            // hPBF and hQDS map each ID to its record, and a later record with the same ID
            // replaces the earlier one.
            Hashtable hPBF=new Hashtable();
            CHSC_PROJECTBIDFOLLOWUP[] pbfs=CHSC_PROJECTBIDFOLLOWUP.getBidFollowups(context,pack.getDBID(),pack.getProjectID(),pack.getPackageID());
            for (int nIndex=0;nIndex<pbfs.length;nIndex++)
                {
                hPBF.put(pbfs[nIndex].getDistributorID(),pbfs[nIndex]);
                hs.add(pbfs[nIndex].getDistributorID());
                }
            Hashtable hQDS=new Hashtable();
            boolean bHasWinner=false;
            CHSC_QUOTEDISTRIBUTOR[] qds=CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context,quote);
            for (int nIndex=0;nIndex<qds.length;nIndex++)
                {
                // Null entries and blank distributor IDs are skipped, so they never reach hs or
                // the winner check.
                if (qds[nIndex]!=null && !StringExtras.isBlankNULL(qds[nIndex].getDistributorID()))
                    {
                    hQDS.put(qds[nIndex].getDistributorID(),qds[nIndex]);
                    hs.add(qds[nIndex].getDistributorID());
                    // If any listed distributor is a winner, only winners are shown below, unless
                    // another rule includes them.
                    if (qds[nIndex].isWinner()) bHasWinner=true;
                    }
                }

            // notes
            Hashtable hNotes=new Hashtable();	// maintain a list of notes per distributor
            // Only attachments whose description starts with "Followup by: " count as notes. Each
            // note is put in front of earlier text, so the last attachment in the list appears
            // first.
            String strProjectNotes="";
            Date dateLast=null;
            ArrayList<IAttachment> va=ixraren.chs.projects.CHSC_PROJECT_ATTACHMENTS.getAttachments(context,pack.getDBID(),pack.getProjectID(),pack.getPackageID() );
            for (int nn=0;nn<va.size();nn++)
                {
                CHSC_PROJECT_ATTACHMENTS att=(CHSC_PROJECT_ATTACHMENTS) va.get(nn);
                if (att.getDescription()!=null && att.getDescription().startsWith("Followup by: ") )
                    {
                    if (StringExtras.isBlankNULL(att.getDistributorID()) )
                        {
                        strProjectNotes=getUserName(att.getUpdateUserID())+" on "+styles.DFormat(att.getUpdateDate())+" \n"+att.getNote()+"\n\n"+strProjectNotes;
                        } // if not specific to a distributor
                    else
                        {
                        // A note tied to a distributor goes both into that distributor's entry in
                        // hNotes and into the project notes.
                        String str=getUserName(att.getUpdateUserID())+" talking with "+getDistributorDetails(att.getDistributorID(),att.getContactDBID(),att.getContactID(),att.getDistributorID())+" on "+styles.DFormat(att.getUpdateDate())+" \n"+att.getNote()+"\n\n";
                        String strOld=(String) hNotes.get(att.getDistributorID() );
                        if (strOld==null) hNotes.put(att.getDistributorID(),str);
                        else
                            {
                            strOld=str+strOld;
                            hNotes.put(att.getDistributorID(),strOld);
                            }
                        strProjectNotes=str+strProjectNotes;
                        // dateLast is the latest update date among distributor notes only; a null
                        // date is never chosen over a set one, and notes without a distributor
                        // never change it.
                        if (dateLast==null)
                            dateLast=att.getUpdateDate();
                        else
                            if (att.getUpdateDate()!=null && att.getUpdateDate().after(dateLast) )
                                dateLast=att.getUpdateDate();
                        }
                    } // if followup
                } // for phase notes
            // LastChange is formatted even when no distributor note exists and dateLast is null.
            dtGroup.set("LastChange",styles.DFormat(dateLast));
            dtGroup.set("GTotalEarnings",styles.CFormat(quote.getTotalEarnings(18))    );
            dtGroup.set("ProjectNotes",strProjectNotes );
            dtGroup.set("MFGs",quote.getQuotedManufacturers(true,context.getAnyConnection())) ;

            // Nested table with one row per distributor shown, stored in the TABLES cell; column
            // numbers are used directly below, so they must match these header positions.
            DynamicTable dt=new DynamicTable(18);
            dt.setHeader(0,"Distributor");
            dt.setHeader(1,"Revision");
            dt.setHeader(2,"IncludeLamps");
            dt.setHeader(3,"PriceLevel");
            dt.setHeader(4,"LotPrice");
            dt.setHeader(5,"TotalPrice");
            dt.setHeader(6,"WLStatus");
            dt.setHeader(7,"SubmittedOn");
            dt.setHeader(8,"SubmittedTo");
            dt.setHeader(9,"SubmittalReturnedOn");
            dt.setHeader(10,"Committed");
            dt.setHeader(11,"Quoting");
            dt.setHeader(12,"Winning");
            dt.setHeader(13,"Notes");
            dt.setHeader(14,"FollowedBy");
            dt.setHeader(15,"ToDo");
            dt.setHeader(16,"TotalEarnings");
            dt.setHeader(17,"RevisionDate");
            // Iterates the union of IDs, so a distributor with only a followup, or only a quote
            // entry, still gets a row, with the missing side's columns left unset.
            Iterator i=hs.iterator();
            for(;i.hasNext();)
                {
                // get objects
                Object oID=i.next();
                CHSC_PROJECTBIDFOLLOWUP pbf=(CHSC_PROJECTBIDFOLLOWUP) hPBF.get(oID);
                CHSC_QUOTEDISTRIBUTOR qd=(CHSC_QUOTEDISTRIBUTOR) hQDS.get(oID);
                // Null when the distributor has no followup notes; column 13 is then set to null.
                String strNotes=(String) hNotes.get(oID);

                // check on whether to include this one
                if ( (bHasWinner && (qd!=null && qd.isWinner()) )
                     ||
                     ( !bHasWinner && (qd==null || !qd.isLoser()) )
                     ||
                     (pbf!=null && !StringExtras.isBlankNULL(pbf.getFollowedUserID()))  )
                    {
                    // print next WL or BF entry
                    dt.addRow();

                    // A row is kept if it is the winner when a winner exists, or is not a loser
                    // when none exists, or has a followed user. For example, a followup-only
                    // distributor has qd null, so it shows when no winner exists and otherwise
                    // only if followed.
                    String strDistributorDetails=null;
                    if (qd!=null)
                        {
                        // get counters for this quote+distributor
                        DistributorTableModelCounts counts=new DistributorTableModelCounts(context.getAnyConnection(),quote,qd.getDistributorID(),null);

                        // Passing null and -1 as contact makes the name come from the distributor
                        // record, with the quote distributor's contact list appended in
                        // parentheses when present.
                        strDistributorDetails=getDistributorDetails(qd.getDistributorID(),null,-1,null);
                        String strList=qd.getContactListString(context);
                        if (strList!=null) strDistributorDetails+=" ("+strList+")";
                        dt.set(0,strDistributorDetails);
                        dt.set(1,""+qd.getRevision());
                        dt.set(17,styles.DFormat(qd.getRevisionDate()) );
                        dt.set(2,qd.getIncludeLamps());
                        dt.set(3,getLevelName(qd.getPriceLevel()));
                        dt.set(4,styles.CFormat(qd.getLotPrice()));
                        BigDecimal bdTP;
                        // Price and commission use the column derived from this distributor's
                        // price level. LastValue is overwritten by each row, so after the loop it
                        // holds the total of the last distributor in set iteration order.
                        dt.set(5,styles.CFormat(bdTP=quote.getTotalPrice(CHSC_QUOTE.getColumnFromPriceLevel(qd.getPriceLevel()),qd,counts) ) );
                            dtGroup.set("LastValue",bdTP );

                            dt.set(16,styles.CFormat(quote.getTotalCommission(CHSC_QUOTE.getColumnFromPriceLevel(qd.getPriceLevel()),qd,counts)) );
                        dt.set(6,qd.getStatus());
                        }
                    if (pbf!=null)
                        {
                        // The followup only supplies the name when the quote distributor gave
                        // none.
                        if (StringExtras.isBlankNULL(strDistributorDetails))
                            dt.set(0,getDistributorDetails(pbf.getDistributorID(),pbf.getContactDBID(),pbf.getContactID(),pbf.getFreeFormATT()));
                        dt.set(7,styles.DFormat(pbf.getSubmittedOn()));
                        dt.set(8,getContact(pbf.getSubmittedToContactDBID(),pbf.getSubmittedToContactID()));
                        dt.set(9,styles.DFormat(pbf.getSubmittalReturnedOn()));
                        dt.set(10,pbf.getCommitted());
                        dt.set(14,getUserName(pbf.getFollowedUserID()));
                        dt.set(15,pbf.getFollowupNotes());
                            // Marks the whole report row as Followed when any followup shown for
                            // it names a user.
                            if (!StringExtras.isBlankNULL(pbf.getFollowedUserID()) )
                                dtGroup.set("Followed","Followed");
                        }
                    if (qd!=null)
                        {
                        // collect who this was bid to
                        CHSC_QUOTEDISTRIBUTORSUPPLYER[] supps=CHSC_QUOTEDISTRIBUTORSUPPLYER.getQuoteDistributors(context.getAnyConnection(),quote.getDBID(),quote.getQuoteID(),qd.getDistributorID());
                        // Lists every supplier the distributor bid to, separated by a comma and
                        // two spaces. The Winning column gets the supplier with status "W", and if
                        // several have it the last one stays.
                        String strQuoting=null;
                        for (int nIndex=0;nIndex<supps.length;nIndex++)
                            {
                            String strDistributor=getDistributorDetails(supps[nIndex].getDistributorID2(),null,-1,supps[nIndex].getDistributorID2());
                            if (strQuoting==null)
                                {
                                strQuoting=strDistributor;
                                }
                            else
                                {
                                strQuoting+=",  "+strDistributor;
                                }
                            if (supps[nIndex].getStatus()!=null)
                                if (supps[nIndex].getStatus().equals("W") )
                                    dt.set(12,strDistributor);
                            }
                        dt.set(11,strQuoting);
                        }
                    dt.set(13,strNotes);

                    // remove if potentially empty
                    boolean bRemove=true;
                    // A row is removed when every column it considers is null or blank. Columns 0
                    // and 2 are ignored, and column 1 is also ignored when "0", column 3 when
                    // "Sell" and column 4 when "$0.00", so a row carrying only a name and those
                    // defaults is dropped.
                    Object[] strs=dt.getCurrentRow();
                    for (int nTest=0;nTest<dt.getColumnCount();nTest++)
                        {
                        if (nTest!=0 && (nTest!=1||!StringExtras.isEqualNULL((String)strs[nTest],"0")) && nTest!=2 && (nTest!=3||!StringExtras.isEqualNULL((String)strs[nTest],"Sell")) && (nTest!=4||!StringExtras.isEqualNULL((String)strs[nTest],"$0.00") ) )
                            if (strs[nTest]!=null && !StringExtras.isBlankNULL(strs[nTest].toString() ) )
                                bRemove=false;
                        }
                    if (bRemove)
                        dt.removeCurrentRow();
                    }
                } // for distributors
                // The nested table is stored even when every distributor row was excluded or
                // removed, leaving it with no rows.
                dtGroup.set("TABLES",dt);
    }
}
