/*
 * Builds a customizable quote listing report. getDocuments reads saved XML settings into a search
 * panel and four multi-selectors for accounts, manufacturers, contacts and customers, then runs
 * the quote query. For each quote it keeps, it loads the quote lines, quote distributors with
 * their contacts, and commission splits into instance fields. The isXValid checks read those
 * fields, and addQuote is called once for each surviving combination of filter entries, adding one
 * row to a DynamicTable whose columns newTable names. Money cells are scaled by a ratio built from
 * the account's commission split and the manufacturer's share of the quote. The finished table is
 * grouped and sorted through GroupAndSort and stored in the document under "TABLES".
 */
package ingen.oasis.quotes.reports;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.quotes.QuoteFindPanel;
import ingen.oasis.reports.IReport;
import ingen.oasis.reports.ReportDialog;
import ingen.oasis.reports.ReportParameterPanel;
import ingen.oasis.reports.sorter.Field;
import ingen.oasis.reports.sorter.GroupAndSort;
import ingen.oasis.reports.sorter.field.Account;
import ingen.oasis.reports.sorter.field.Customer;
import ingen.oasis.reports.sorter.field.Manufacturer;
import ingen.oasis.reports.sorter.field.Quote;
import ingen.oasis.reports.sorter.field.SearchTag;
import ingen.oasis.reports.sorter.field.Totalable;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDFOLLOWUP;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.CHSC_PROJECTRANK;
import ixraren.chs.projects.CHSC_PROJECT_ATTACHMENTS;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORCONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORSUPPLYER;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTELINE_Factory;
import ixraren.chs.quotes.CHSC_QUOTESPLIT;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.quotes.ManufacturerSummaryModel;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.MultiSelectorAccount;
import ixraren.chs.swing.MultiSelectorContact;
import ixraren.chs.swing.MultiSelectorDistributor;
import ixraren.chs.swing.MultiSelectorManufacturer;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.Query;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.swing.WaitForMeMonitor;
import ixraren.util.PreferencesXML;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

public class QuoteListing extends FeatureWrapper implements IReport {
    /**
     * Shared formatter used for dates (DFormat), currency (CFormat) and percentages (PFormat) in
     * the cells that addQuote writes.
     */
    static final Styles styles=Styles.getInstance();

    /**
     * Display labels for quote type codes. addQuote maps the codes "B", "D", "P" and "C" to these
     * labels, ignoring case, and leaves the QuoteType cell unset for any other code.
     */
    static final String QUOTE_TYPE_D="Daily Quote";
    static final String QUOTE_TYPE_P="Project Quote";
    static final String QUOTE_TYPE_B="Bid";
    static final String QUOTE_TYPE_C="";

    /**
     * Column indexes into the DynamicTable. newTable gives each index a header name, and addQuote
     * writes cells either by index or by that header name, so an index and its header must stay
     * paired. getFields also refers to indexes 9 through 14 as literal numbers.
     */
    static final int COL_Quote=0;
    static final int COL_Phase=1;
    static final int COL_Project=2;
    static final int COL_Contractor=3;
    static final int COL_Architect=4;
    static final int COL_Engineer=5;
    static final int COL_Status=6;
    static final int COL_Quoter=7;
    static final int COL_BidDate=8;
    static final int COL_QuoteTotalSell=9;
    static final int COL_QuoteTotalCost=10;
    static final int COL_QuoteTotalEarnings=11;

    static final int COL_POTotalSell=12;
    static final int COL_POTotalCost=13;
    static final int COL_POTotalEarnings=14;

    static final int COL_WinningCustomer=15;
    static final int COL_ManufacturerList=16;
    static final int COL_CustomerList=17;
    static final int COL_ContactList=18;
    static final int COL_SplitList=19;
    static final int COL_FollowedList=20;

    static final int COL_FilterAccount=21;
    static final int COL_FilterManufacturer=22;
    static final int COL_EC=23;
    static final int COL_GC=24;
    static final int COL_LowDistributor=25;
    static final int COL_ProjectNotes=26;
    static final int COL_LastFollowupDate=27;
    static final int COL_CustomerTable=28;
    static final int COL_HaveFollowed=29;
    static final int COL_ProjectRank=30;
    static final int COL_ExpDate=31;
    static final int COL_QuoteType=32;

    static final int COL_L1=33;
    static final int COL_L2=34;
    static final int COL_L3=35;

    static final int COL_FilterContact=36;
    static final int COL_Customer=37;
    static final int COL_Salesman=38;
    static final int COL_WinningPrice=39;

    static final int COL_Committed=40;
    static final int COL_PriceLevel=41;
    static final int COL_WLStatus=42;
    static final int COL_SubmittedOn=43;
    static final int COL_SubmittedTo=44;
    static final int COL_SubmittedReturnedOn=45;
    static final int COL_LotPrice=46;
    static final int COL_IncludeLamps=47;
    static final int COL_Revision=48;
    static final int COL_RevisionDate=49;

    static final int COL_Notes=50;
    static final int COL_Quoting=51;
    static final int COL_ToDo=52;
    static final int COL_QuoteTotalGP=53;
    static final int COL_CustomerContactList=54;

    /**
     * Column count passed to the DynamicTable constructor. It must stay above the largest index in
     * use, which is 54 for COL_CustomerContactList.
     */
    static final int COLS=55;

    /**
     * Set by cancel and cleared at the start of getDocuments. The row loop tests it before reading
     * each quote, so cancelling stops the scan but still groups and returns the rows already
     * added.
     */
    boolean bCancel=false;

    /**
     * Filter selections for the current run. Each array holds either the chosen entries or a
     * single null entry meaning "no filter", and the validity checks read them. The split and
     * quote contact arrays are replaced for each kept quote.
     */
    CHSC_ACCOUNT []			accountList;
    CHSC_MANUFACTURERS []	manufacturerList;
    CHSC_CONTACTS []		contactList;
    CHSC_DISTRIBUTORS []	customerList;
    CHSC_QUOTECONTACT []	quoteContactList;
    CHSC_QUOTESPLIT []		quoteSplitList;

    public void cancel() {
        bCancel=true;
    }

    /**
     * Registers the feature with its class name, title and description. The constructor does no
     * other setup.
     */
    public QuoteListing() {
        super("ingen.oasis.quotes.reports.QuoteListing",
                "Customizable Quote Listing",
                "V2.7.0-0010",
                "Basic quote listing",
                null);
    }

    /**
     * Returns the same XML name as getFormName. getDocuments loads the print template through
     * getFormName.
     */
    public String getReportFileName() {
        return "QuoteListing.xml";
    }

    public String getFormName() {
        return "QuoteListing.xml";
    }

    public String getWWWWizardDirectory() {
        return "QuoteListing";
    }

    /**
     * Opens the report dialog on the component that fired the action, passing this report and a
     * context from UserLogin. Any exception is shown to the user under "Error starting report" and
     * is not rethrown.
     */
    public void action(FeatureAction action) {
        try {
            ReportDialog.activate(action.getComponent(),
                    UserLogin.getContext(action.getComponent(),
                            512,
                            64),
                    this,
                    null);
        } catch (Exception ex) {
            Message.msg(action.getComponent(),
                    "Error starting report",
                    ex);
        }
    }

    /**
     * Each call builds a new parameter panel, so no panel state is shared between dialogs.
     */
    public ReportParameterPanel getUI() {
        return new QuoteListing_Panel();
    }

    /**
     * Per-quote working state. getDocuments fills these collections from the current quote and
     * clears them after the quote's rows are added. isManufacturerValid, isCustomerValid and
     * isContactValid read them, so clearing them keeps one quote's lines, distributors and
     * contacts out of the next quote's checks.
     */
    Vector<CHSC_QUOTELINE> quoteLines=new Vector<CHSC_QUOTELINE>();
    Vector<CHSC_CONTACTS> customerContacts=new Vector<CHSC_CONTACTS>();
    Vector<CHSC_QUOTEDISTRIBUTOR> quoteDists=new Vector<CHSC_QUOTEDISTRIBUTOR>();
    String quoteDistID=null;

    /**
     * Appends without checking for duplicates. A distributor returned twice is stored twice, which
     * does not change any validity check.
     */
    void addQuoteDist(CHSC_QUOTEDISTRIBUTOR qd) {
        quoteDists.add(qd);
    }
    /**
     * Also appends null contacts when they are returned. isContactValid skips null entries.
     */
    void addQuoteContact(CHSC_CONTACTS contact) {
        customerContacts.add(contact);
    }

    /**
     * Returns the live vector, not a copy, so getDocuments clears the shared per-quote state
     * through this getter. The overload taking a context and a quote builds display text instead.
     */
    public Vector<CHSC_CONTACTS> getCustomerContacts() {
        return customerContacts;
    }

    public Vector<CHSC_QUOTEDISTRIBUTOR> getQuoteDists(){
        return quoteDists;
    }

    /**
     * Runs the report and returns a Vector holding one Document whose "TABLES" entry holds the
     * grouped rows. Every selector and the search panel are restored from one XML string, keyed by
     * component name. SQL and lookup exceptions propagate to the caller.
     */
    public Vector getDocuments(UserContext context,
                               WaitForMeMonitor monitor,
                               String strStoredTitle,
                               String strXML,
                               String strCustomDocument)
            throws Exception {

        // Cleared so that a cancel from an earlier run does not stop this one immediately.
        bCancel=false;
        monitor.setComments("Initializing");

        PreferencesXML xmlp=new PreferencesXML(strXML);

        QuoteFindPanel pnlSearch=new QuoteFindPanel();
        pnlSearch.setXML(xmlp.get("pnlSearch"));

        MultiSelectorAccount multiFilterAccount=new MultiSelectorAccount();
        multiFilterAccount.setPreferences(xmlp.get("multiFilterAccount"));
        CHSC_ACCOUNT []accounts=multiFilterAccount.getAccounts();
        // An empty selection becomes a one-element array holding null. The nested loops below then
        // still run once for this filter, isAccountValid accepts the null, and addQuote treats it
        // as "all accounts". For example, two chosen accounts and no manufacturers give 2 × 1
        // combinations for each quote.
        if (accounts.length==0) {
            accounts=new CHSC_ACCOUNT[1];
            accounts[0]=null;
        }
        setAccountList(accounts);

        MultiSelectorManufacturer multiFilterManufacturer=new MultiSelectorManufacturer();
        multiFilterManufacturer.setPreferences(xmlp.get("multiFilterManufacturer"));
        CHSC_MANUFACTURERS []mfgs=multiFilterManufacturer.getManufacturers();
        // The same null-placeholder rule applies to manufacturers. isManufacturerValid tests the
        // first list entry for null to detect it.
        if (mfgs.length==0) {
            mfgs=new CHSC_MANUFACTURERS[1];
            mfgs[0]=null;
        }
        setManufacturerList(mfgs);

        MultiSelectorContact multiFilterContact=new MultiSelectorContact();
        multiFilterContact.setPreferences(xmlp.get("multiFilterContact"));
        CHSC_CONTACTS []contacts=multiFilterContact.getContacts();
        // Contacts use the same placeholder. isContactValid returns true directly for the null
        // entry.
        if (contacts.length==0) {
            contacts=new CHSC_CONTACTS[1];
            contacts[0]=null;
        }
        setContactList(contacts);

        MultiSelectorDistributor multiFilterCustomer=new MultiSelectorDistributor();
        multiFilterCustomer.setPreferences(xmlp.get("multiFilterCustomer"));
        CHSC_DISTRIBUTORS []customers=multiFilterCustomer.getDistributors();

        // Customers use the same placeholder. isCustomerValid tests the first list entry, as the
        // manufacturer check does.
        if (customers.length==0) {
            customers=new CHSC_DISTRIBUTORS[1];
            customers[0]=null;
        }
        setCustomerList(customers);

        // Grouping uses the same field list offered in the panel, together with the saved grouping
        // settings. It only runs after every row has been added.
        GroupAndSort gas=new GroupAndSort(
                getFields(context),
                xmlp.get("pnlGroupAndSort"));

        // The template is looked up by form name, optionally replaced by a custom document. Title
        // and search criteria are set before any rows exist.
        Document doc=ingen.oasis.documents.Document.getDocument(context,
                this,
                getFormName(),
                strCustomDocument);
        doc.setData("Title", strStoredTitle);
        doc.setData("Criteria", pnlSearch.getVisualParameters(context));

        // The returned vector holds only this document. The table reaches the document at the end
        // through setData("TABLES").
        Vector v=new Vector();
        v.add(doc);

        // The query yields the quote's DBID in column 1 and the quote ID in column 2. Each quote
        // is then reloaded in full through the factory.
        Query query=pnlSearch.getQuery(context, "CHSC_QUOTE", "quote");

        // The total row count is used only to compute the progress percentage.
        int nTotalCount=SQL.getInt(context.getAnyConnection(), query.getCountQuery());

        ResultSet res=context.getAnyConnection().createStatement().executeQuery(query.getQuery());

        CHSC_QUOTE_Factory fact=CHSC_QUOTE_Factory.getInstance();
        DynamicTable dt=newTable();

        int nCount=0;
        int nPercent=-1;
        while (res.next() && !bCancel) {
            String strDBID=res.getString(1);
            int nQuoteID=res.getInt(2);
            CHSC_QUOTE quote=fact.getQuote(context, strDBID, nQuoteID);

            // The percentage counts every row read, including quotes that isKeeper rejects later.
            // nCount is incremented after use, so the first row shows 0%. With 200 rows, the fifth
            // row (nCount 4) gives 4*100/200 = 2. The monitor is updated only when the
            // whole-number percentage changes.
            int nThisPercent=(nCount++ * 100)/nTotalCount;
            if (nThisPercent!=nPercent) {
                nPercent=nThisPercent;
                monitor.setStatus(nPercent, quote.getProject());
            }

            // isKeeper applies panel criteria that the SQL query does not. A rejected quote is
            // skipped before any per-quote state is filled, so skipping the clearing at the bottom
            // leaves nothing stale behind.
            if (!pnlSearch.isKeeper(context, quote)) {
                continue;
            }

            Vector vLines= CHSC_QUOTELINE_Factory.getInstance().getLinesInQuote(context.getAnyConnection(), quote);
            // A null result leaves quoteDists and customerContacts empty. isCustomerValid and
            // isContactValid then reject every specific customer or contact filter entry for this
            // quote. Each distributor's contacts are gathered row by row for the contact check.
            CHSC_QUOTEDISTRIBUTOR []qds=CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context, quote);
            if (qds==null) {
                //No distributors?
            } else {
                for (CHSC_QUOTEDISTRIBUTOR qd : qds) {
                    addQuoteDist(qd);
                    for (int nContact=0; nContact < qd.getRowCount(); nContact++) {
                        addQuoteContact(qd.getContact(context, nContact));
                    }
                }
            }

            // The factory returns a raw Vector, so each element is cast to a quote line. These
            // lines feed isManufacturerValid.
            for (Object o : vLines) {
                CHSC_QUOTELINE qLine = (CHSC_QUOTELINE) o;
                addQuoteLine(qLine);
            }

            CHSC_QUOTECONTACT []cnts=CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(),
                                                                        quote.getDBID(),
                                                                        quote.getQuoteID());
            setQuoteContactList(cnts);

            // These splits are what isAccountValid searches for the filtered account ID.
            CHSC_QUOTESPLIT []splits=CHSC_QUOTESPLIT.getAllForQuote(
                    context,
                    quote.getDBID(),
                    quote.getQuoteID());
            setQuoteSplitList(splits);

            // Tries every combination of account × manufacturer × contact × customer, pruning at
            // each level with its validity check. Each surviving combination gets its own addQuote
            // call. For example, accounts {A, B}, one manufacturer M, and no contact or customer
            // filter produce one row when the quote has a split for A only and a line from M.
            // addQuote can still drop the row when the account ratio is zero.
            for (int nAccount=0; nAccount < accounts.length; nAccount++) {
                if (isAccountValid(accounts[nAccount])) {
                    for (int nMFG=0; nMFG < mfgs.length; nMFG++) {
                        if (isManufacturerValid(mfgs[nMFG])) {
                            for (int nContact=0; nContact < contacts.length; nContact++) {
                                if (isContactValid(contacts[nContact])) {
                                    for (int nCustomer=0; nCustomer < customers.length; nCustomer++) {
                                        if (isCustomerValid(customers[nCustomer])) {
                                            addQuote(context,
                                                    doc,
                                                    dt,
                                                    quote,
                                                    accounts[nAccount],
                                                    mfgs[nMFG],
                                                    contacts[nContact],
                                                    customers[nCustomer]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reset the per-quote state before the next quote.
            getQuoteLines().clear();
            // The split and quote contact arrays are not cleared here. They are reassigned for the
            // next kept quote before any check reads them.
            getQuoteDists().clear();
            getCustomerContacts().clear();
        }

        // Releases the filter arrays held in fields once the scan is done. The local arrays used
        // in the loops are unaffected.
        setAccountList(null);
        setManufacturerList(null);
        setContactList(null);
        setAccountList(null);

        // gas.run groups and sorts the accumulated rows, and its result becomes the document's
        // TABLES data. The local table reference is dropped afterwards.
        doc.setData("TABLES", gas.run(dt));
        dt=null;
        monitor.setStatus(100, "Complete");
        return v;
    }

    /**
     * Lists the fields the grouping panel and GroupAndSort can use. Customer, quote, manufacturer
     * and account field sets are bound to their columns, then search tags are added, then the
     * seven money columns as Totalable entries. The order in the list is the order the fields are
     * offered.
     */
    public Field[] getFields(UserContext context) throws SQLException {
        ArrayList v=new ArrayList();

        Customer.getFields(context, v, COL_Customer);
        Quote.getFields(context, v, COL_Quote);
        Manufacturer.getFields(context, v, COL_FilterManufacturer);
        Account.getFields(context, v, COL_FilterAccount);
        SearchTag.getFields(context, v, 1, 0);

        // The literal indexes 9 to 14 equal COL_QuoteTotalSell through COL_POTotalEarnings. They
        // must change together with those constants.
        v.add(new Totalable("QuoteTotalSell", 9));
        v.add(new Totalable("QuoteTotalCost", 10));
        v.add(new Totalable("QuoteTotalEarnings", 11));
        v.add(new Totalable("QuoteTotalGP", COL_QuoteTotalGP));

        v.add(new Totalable("POTotalSell", 12));
        v.add(new Totalable("POTotalCost", 13));
        v.add(new Totalable("POTotalEarnings", 14));

        // Copies the raw list into a typed array. Only Field objects are added above, so each cast
        // succeeds.
        Field []fields=new Field[v.size()];
        for (int nIndex=0; nIndex < fields.length; nIndex++) {
            fields[nIndex]=(Field)(v.get(nIndex));
        }
        return fields;
    }

    /**
     * A null account means no filter and always passes. Otherwise the account passes only when one
     * of the current quote's splits carries the same account ID. This matches the ratio that
     * addQuote later derives from that same split.
     */
    boolean isAccountValid(CHSC_ACCOUNT account) {
        if (account==null) {
            return true;
        }

        String accountID=account.getAccountID();
        for (CHSC_QUOTESPLIT split : getQuoteSplitList()) {
            if (split.getAccountID().equals(accountID)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A null contact passes. Otherwise the contact passes when some distributor contact on the
     * current quote has the same full name and company name, ignoring case, so names that differ
     * only in capitals still match. The check fails when the quote has no distributor contacts.
     */
    boolean isContactValid(CHSC_CONTACTS contact) {
        if (contact==null) {
            return true;
        }
        if(getCustomerContacts().size()==0) {
            return false;
        }
        for (CHSC_CONTACTS c : getCustomerContacts()) {
            if (c!=null && contact.getFullName().equalsIgnoreCase(c.getFullName())
                    && contact.getCompanyName().equalsIgnoreCase(c.getCompanyName())
                    ) {
                    return true;
            }
        }

        return false;
    }

    /**
     * The "no filter" case is detected from the first list entry being null, which only happens
     * when the selector was empty. Otherwise the manufacturer passes when any line of the current
     * quote has the same manufacturer ID, compared with isEqualNULL.
     */
    boolean isManufacturerValid(CHSC_MANUFACTURERS mfg) {
        if (getManufacturerList()[0]==null) {
            return true;
        }

        String mfgID=mfg.getManufacturerID();

        for (CHSC_QUOTELINE quoteLine : getQuoteLines()) {
            if (StringExtras.isEqualNULL(quoteLine.getManufacturerID(), mfgID)) {
                return true;
            }
        }

        return false;
    }

    /**
     * As with manufacturers, a null first entry in the customer list disables the check. Otherwise
     * the customer passes when a non-null quote distributor of the current quote has the same
     * distributor ID. A quote with no distributors fails immediately.
     */
    boolean isCustomerValid(CHSC_DISTRIBUTORS cust) {
        if (getCustomerList()[0]==null) {
            return true;
        }

        if(getQuoteDists().size()==0){
            return false;
        }

        String custID=cust.getDistributorID();

        for (CHSC_QUOTEDISTRIBUTOR qDist : getQuoteDists()) {
            if (qDist!=null &&
                custID.equals(qDist.getDistributorID())){
                return true;
            }
        }

        return false;
    }

    /**
     * Header names double as the keys that dt.set(String, …) uses in addQuote and the names the
     * report template and fields refer to. Index 31 is named "FormatExpDate", not after
     * COL_ExpDate, and addQuote writes it under that name.
     */
    DynamicTable newTable() {
        DynamicTable dt=new DynamicTable(COLS);
        // Adding in all header columns

        dt.setHeader(COL_Quote, "Quote");
        dt.setHeader(COL_Phase, "Phase");
        dt.setHeader(COL_Project, "Project");
        dt.setHeader(COL_Contractor, "Contractor");
        dt.setHeader(COL_Architect, "Architect");
        dt.setHeader(COL_Engineer, "Engineer");
        dt.setHeader(COL_Status, "Status");
        dt.setHeader(COL_Quoter, "Quoter");						// Shows the salesman that wrote the quote
        dt.setHeader(COL_BidDate, "BidDate");
        dt.setHeader(COL_QuoteTotalSell, "QuoteTotalSell");
        dt.setHeader(COL_QuoteTotalCost, "QuoteTotalCost");
        dt.setHeader(COL_QuoteTotalEarnings, "QuoteTotalEarnings");
        dt.setHeader(COL_QuoteTotalGP, "QuoteTotalGP");
        dt.setHeader(COL_POTotalSell, "POTotalSell");
        dt.setHeader(COL_POTotalCost, "POTotalCost");
        dt.setHeader(COL_POTotalEarnings, "POTotalEarnings");
        // From here on literal indexes are used, and each equals the COL_ constant with the
        // matching name. For example, 15 is COL_WinningCustomer and 33 to 35 are COL_L1 to COL_L3.
        dt.setHeader(15, "WinningCustomer");
        dt.setHeader(16, "ManufacturerList");
        dt.setHeader(17, "CustomerList");
        dt.setHeader(18, "ContactList");
        dt.setHeader(COL_CustomerContactList, "CustomerContactList");
        dt.setHeader(19, "SplitList");
        dt.setHeader(20, "FollowedList");
        dt.setHeader(21, "FilterAccount");
        dt.setHeader(22, "FilterManufacturer");
        dt.setHeader(23, "EC");
        dt.setHeader(24, "GC");
        dt.setHeader(25, "LowDistributor");
        dt.setHeader(26, "ProjectNotes");
        dt.setHeader(27, "LastFollowupDate");
        dt.setHeader(28, "CustomerTable");
        dt.setHeader(29, "HaveFollowed");
        dt.setHeader(30, "ProjectRank");
        dt.setHeader(31, "FormatExpDate"); 						//Quote Expiration Date
        dt.setHeader(32, "QuoteType");
        dt.setHeader(33, "Level1");								// Level total calculations
        dt.setHeader(34, "Level2");
        dt.setHeader(35, "Level3");
        dt.setHeader(36, "FilterContact");
        dt.setHeader(37, "Customer");
        dt.setHeader(38, "Salesman");
        dt.setHeader(39, "WinningPrice");
        dt.setHeader(40, "Committed");
        dt.setHeader(41, "PriceLevel");
        dt.setHeader(42, "WLStatus");
        dt.setHeader(43, "SubmittedOn");
        dt.setHeader(44, "SubmittedTo");
        dt.setHeader(45, "SubmittedReturnedOn");
        dt.setHeader(47, "IncludeLamps");
        dt.setHeader(48, "Revision");
        dt.setHeader(49, "RevisionDate");
        dt.setHeader(50, "Notes");
        // Each call names its own index, so the call order does not matter. The header for 46 can
        // follow 50 without effect.
        dt.setHeader(46, "LotPrice");
        dt.setHeader(51, "Quoting");
        dt.setHeader(52, "ToDo");
        return dt;
    }


    /**
     * Adds one row for the quote under one combination of filter entries, where null means "no
     * filter" for that entry. A ratio starts at 1, is multiplied by the account's commission
     * percent / 100, and later by the manufacturer's share of the quote price. Example: a 40%
     * split gives 0.4, and a manufacturer worth 2,500 of a 10,000 quote then gives 0.4 × 0.25 =
     * 0.1, so a sell total of 10,000 shows as 1,000.
     */
    void addQuote(UserContext context,
                  Document doc,
                  DynamicTable dt,
                  CHSC_QUOTE quote,
                  CHSC_ACCOUNT account,
                  CHSC_MANUFACTURERS mfg,
                  CHSC_CONTACTS contact,
                  CHSC_DISTRIBUTORS customer) throws Exception {

        // Adding in ability to get data from database
        Connection conn=context.getAnyConnection();

        double nRatio=1;

        // Is this calculation affected by an account?
        if (account!=null) {
            CHSC_QUOTESPLIT split=CHSC_QUOTESPLIT.getSplit(context,
                    quote.getDBID(),
                    quote.getQuoteID(),
                    account.getAccountID());
            // With no split for this account, the ratio drops to zero and the method returns
            // before adding a row.
            if (split==null) {
                nRatio=0;
            } else {
                nRatio*=split.getPercentOfCommission().doubleValue()/100.0;
            }
            split=null;
        }

        // Only the account ratio can stop the row here. The manufacturer ratio is applied later
        // and, even when zero, still yields a row whose scaled totals are zero.
        if (nRatio<=0) {
            return;
        }

        // The set calls that follow fill this newly added row, both by header name and by column
        // index.
        dt.addRow();
        dt.set("Quote", quote);

        // Determine Quote Type then substitute it as a string for identification
        String strQuoteType = quote.getQuoteType();
        // Comparison ignores case, so "b" and "B" both give the Bid label.
        if (strQuoteType.equalsIgnoreCase(
                "B")) {
            dt.set("QuoteType", QUOTE_TYPE_B);
        } else if (strQuoteType.equalsIgnoreCase(
                "D")) {
            dt.set("QuoteType", QUOTE_TYPE_D);
        } else if (strQuoteType.equalsIgnoreCase(
                "P")) {
            dt.set("QuoteType", QUOTE_TYPE_P);
        } else if (strQuoteType.equalsIgnoreCase(
                "C")) {
            dt.set("QuoteType", QUOTE_TYPE_C);
        }

        // The phase is found from the quote's parent IDs and may be null. In that case the Notes,
        // ProjectRank, GC, EC and LowDistributor cells and the submission cells stay empty.
        CHSC_PROJECTBIDPACKAGE phase=CHSC_PROJECTBIDPACKAGE.getProjectBid(conn,
                quote.getParentDBID(),
                quote.getParentID(),
                quote.getParentSubID());

        dt.set("Phase", phase);
        if (phase!=null) {
            dt.set("Notes", getNotes(phase, context));
            // The rank is looked up by the phase's rank code, and the cell stays empty for an
            // unknown code.
            CHSC_PROJECTRANK rank=CHSC_PROJECTRANK.getByCode(conn, phase.getProjectRank());
            if (rank!=null) {
                dt.set("ProjectRank", rank.getName());
            }
        }

        CHSC_PROJECT project=CHSC_PROJECT.getProject(context,
                quote.getParentDBID(),
                quote.getParentID());
        dt.set("Project", project);
        // Adding in ability to pull information from the SUBMITTED ON tab

        CHSC_PROJECTBIDFOLLOWUP follows = null;
        // The submission follow-up is keyed by the project, the phase's package, and the quote's
        // own distributor ID, so all three lookups must succeed first.
        if(project != null && phase!= null && quote != null){
            follows = CHSC_PROJECTBIDFOLLOWUP.getBidFollowup(context, project.getDBID(), project.getProjectID(), phase.getPackageID(), quote.getDistributorID());
        }

        if(follows!= null){
            dt.set("SubmittedOn", styles.DFormat(follows.getSubmittedOn()));
            dt.set("SubmittedTo", getUserName(context, follows.getSubmittedToContactDBID()));
            dt.set("SubmittedReturnedOn", styles.DFormat(follows.getSubmittalReturnedOn()));
            dt.set("ToDo", follows.getFollowupNotes());
        }

        CHSC_QUOTECONTACT []cnts=CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(),
                quote.getDBID(), quote.getQuoteID());
        if (cnts!=null) {

            // A contact fills Contractor when its role equals the configured indirect customer
            // role or "Contractor", and fills Architect or Engineer by role name. Later contacts
            // overwrite earlier ones for the same column, so the last matching contact wins.
            for (int nIndex=0; nIndex < cnts.length; nIndex++) {
                // Add in information for project sheet and also add architect and engineer
                if (StringExtras.isEqualNULL(cnts[nIndex].getRole(),
                        Specialization.getApplication().getIndirectCustomerConfigured(context))) {
                    dt.set("Contractor",
                            CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,
                                    cnts[nIndex].getDistributorID()));
                } else if (StringExtras.isEqualNULL(cnts[nIndex].getRole(),
                        "Contractor")) {
                    dt.set("Contractor",
                            CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,
                                    cnts[nIndex].getDistributorID()));
                } else if (StringExtras.isEqualNULL(cnts[nIndex].getRole(),
                        "Architect")) {
                    dt.set("Architect",
                            CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,
                                    cnts[nIndex].getDistributorID()));
                } else if (StringExtras.isEqualNULL(cnts[nIndex].getRole(),
                        "Engineer")) {
                    dt.set("Engineer",
                            CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,
                                    cnts[nIndex].getDistributorID()));
                }
            }
        }
        dt.set("FormatExpDate", styles.DFormat(quote.getExpirationDate()));
        CHSC_QUOTE_STATUS status=CHSC_QUOTE_STATUS.getByCode(quote.getStatus());
        // The status cell holds the string form of the looked-up status object.
        dt.set(COL_Status, ""+status);
        dt.set("Quoter", CHSC_USERS.getUser(context, quote.getQuoterUserID()));
        dt.set(COL_BidDate, styles.DFormat(quote.getBidDate()));

        // Without an account filter, the cell lists every rep split on the quote. With one, it
        // shows the filtered account. The manufacturer and contact cells below follow the same
        // pattern.
        if (account==null) {
            dt.set("FilterAccount", quote.getRepSplitsString(context));
        } else {
            dt.set("FilterAccount", account);
        }

        if (mfg==null) {
            dt.set("FilterManufacturer", quote.getQuotedManufacturers(true, conn));
        } else {
            dt.set("FilterManufacturer", mfg);
        }

        // The selected quote distributor supplies the win/loss cells and the price level. Without
        // one, nLevel stays 0 and those cells stay empty.
        CHSC_QUOTEDISTRIBUTOR qd=CHSC_QUOTEDISTRIBUTOR.getSelectedQuoteDistributor(context, quote);

        if (contact==null) {
            if (qd!=null) {
                dt.set("FilterContact", qd.getContactListString(context));
            }
        } else {
            dt.set("FilterContact", contact);
        }

        int nLevel=0;

        // Getting information for win/loss data
        if (qd!=null) {
            nLevel=qd.getPriceLevel();
            dt.set("Committed", qd.getCommitted());
            dt.set("PriceLevel", qd.getPriceLevel());
            //Adding in data for status column
            dt.set("WLStatus", qd.getStatus());
            //Adding in data for Lot Price column
            dt.set("LotPrice", styles.CFormat(qd.getLotPrice()));
            // Adding in data for Include Lamps column
            dt.set("IncludeLamps", qd.includeLamps());
            // Putting in columns for Revision and Revision Date
            dt.set("Revision", qd.getRevision());
            dt.set("RevisionDate", styles.DFormat(qd.getRevisionDate()));
        }

        // nCol is the price column for the selected distributor's level. It drives the winning
        // price, earnings, GP and the manufacturer share. The sell column and the Level1–Level3
        // columns are fetched separately, for levels 0 to 3.
        int nCol=CHSC_QUOTE.getColumnFromPriceLevel(nLevel);

        // Set up the columns when you have Level One, Level Two and Level Three as well as the total amount
        int nSellColumn=CHSC_QUOTE.getColumnFromPriceLevel(0);
        int nLevOneColumn=CHSC_QUOTE.getColumnFromPriceLevel(1);
        int nLevTwoColumn=CHSC_QUOTE.getColumnFromPriceLevel(2);
        int nLevThreeColumn=CHSC_QUOTE.getColumnFromPriceLevel(3);

        // The manufacturer share is the manufacturer's price divided by the whole-quote price at
        // the same column. A zero quote total sets the ratio to 0 instead of dividing. Example:
        // 2,500 / 10,000 multiplies the ratio by 0.25.
        if (mfg!=null) {
            dt.set("FilterManufacturer", mfg);
            HashSet hs=new HashSet();
            hs.add(mfg.getManufacturerID());
            BigDecimal bdMFG=quote.getTotalManufacturerPrice(context, true, nCol, mfg.getManufacturerID(), false, qd, null, 7);
            BigDecimal bdTotal=quote.getTotalPrice(nCol, qd, null, CHSC_QUOTE.IOPT_OPT_ALL);
            double nTotal=bdTotal.doubleValue();
            if (nTotal==0) {
                nRatio=0;
            } else {
                nRatio*=(bdMFG.doubleValue() / nTotal);
            }
        } else {
            dt.set("FilterManufacturer", quote.getQuotedManufacturers(true, conn));
        }

        if (customer!=null) {
            dt.set("Customer", customer);
        }

        // Pull information from quote if it is daily quote
        if (quote.isDailyQuote()) {
            dt.set(COL_CustomerList,
                    CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, quote.getDistributorID()));
        } else {
            CHSC_QUOTEDISTRIBUTOR []dists=CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context, quote);
            Hashtable<String,String> hsCustomers=new Hashtable<String,String>();
            for (int nIndex=0; nIndex < dists.length; nIndex++) {
                // When several distributors are marked as winners, the last one read stays in the
                // WinningCustomer cell.
                if (dists[nIndex].isWinner()) {
                    dt.set("WinningCustomer",
                            CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,
                                    dists[nIndex].getDistributorID()));
                }
                String strName=CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(
                        context,
                        dists[nIndex].getDistributorID());
                // Each entry is keyed by the distributor name, so distributors with the same name
                // collapse to the last one read. A distributor with suppliers renders as
                // name[supplier1, supplier2], and one without suppliers renders as the bare name.
                strName=StringExtras.blankNULL(strName);
                String strText=strName;
                String strKey=strName;
                CHSC_QUOTEDISTRIBUTORSUPPLYER []supp=CHSC_QUOTEDISTRIBUTORSUPPLYER.getQuoteDistributors(
                        context.getAnyConnection(),
                        quote.getDBID(),
                        quote.getQuoteID(),
                        dists[nIndex].getDistributorID());
                if (supp.length > 0) {
                    for (int nCont=0; nCont < supp.length; nCont++) {
                        if (nCont==0) {
                            strText+="[";
                        } else {
                            strText+=", ";
                        }
                        strText+=CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(
                                context,
                                supp[nCont].getDistributorID2());
                    }
                    strText+="]";
                }
                // Adding the info on customer to the entire customer list
                hsCustomers.put(strKey, strText);
            }
            String str=null;
            // Keys are sorted before joining with ", ". With no distributors, str stays null,
            // leaving both Quoting and CustomerList null.
            String []strKeys=ixraren.util.Hashtable.getAndSortKeys(hsCustomers);
            for (String strKey : strKeys) {
                if (str!=null) {
                    str+=", ";
                } else {
                    str="";
                }

                str+=hsCustomers.get(strKey);
            }
            // Store the customer list in the correct column
            dt.set("Quoting", str);
            dt.set(COL_CustomerList, str);

            str=null;
        }

        // GC, EC and the low distributor are each shown as the distributor name followed by the
        // contact name in parentheses, through getDistributorDetails.
        if (phase!=null) {
            dt.set("GC",
                    getDistributorDetails(context,
                            phase.getGCDistributorID(),
                            phase.getGCContactDBID(),
                            phase.getGCContactID()));
            dt.set("EC",
                    getDistributorDetails(context,
                            phase.getECDistributorID(),
                            phase.getECContactDBID(),
                            phase.getECContactID()));
            dt.set("LowDistributor",
                    getDistributorDetails(context,
                            phase.getLowDistributorID(),
                            phase.getLowDistContactDBID(),
                            phase.getLowDistContactID()));
        }
        // The followup helper receives the phase even when it is null. Its notes and last change
        // date fill ProjectNotes and LastFollowupDate.
        QuoteListing_FollowupNotes fn=new QuoteListing_FollowupNotes(context, phase);
        dt.set(COL_ProjectNotes, fn.getNotes());
        dt.set(COL_LastFollowupDate, styles.DFormat(fn.getLastChange()));

        dt.set(COL_ManufacturerList, quote.getQuotedManufacturers(true, conn));

        // ContactList content depends on whether a customer filter entry is set; see getContacts.
        dt.set(COL_ContactList, getContacts(context, quote, customer));

        dt.set(COL_CustomerContactList, getCustomerContacts(context, quote));

        dt.set(COL_SplitList, quote.getRepSplitsString(context));

        dt.set(COL_FollowedList, getFollowedList(context, quote));
        // Get information on the Win/Loss tab broken down by each cost
        // Get total sell
        BigDecimal bdRatio=new BigDecimal(nRatio);
        // Total sell and the three level totals are scaled by the full ratio whether or not a
        // manufacturer filter is active.
        dt.set(COL_QuoteTotalSell, styles.CFormat(quote.getTotalPrice(nSellColumn).multiply(bdRatio)));

        // Add level calculations for Level One, Level Two and Level Three
        dt.set("Level1", styles.CFormat(quote.getTotalPrice(nLevOneColumn).multiply(bdRatio)));
        dt.set("Level2", styles.CFormat(quote.getTotalPrice(nLevTwoColumn).multiply(bdRatio)));
        dt.set("Level3", styles.CFormat(quote.getTotalPrice(nLevThreeColumn).multiply(bdRatio)));

        // Without a manufacturer filter, winning price, cost and earnings are scaled by the ratio.
        // GP is a percentage taken from unscaled earnings and price, which scaling both would not
        // change. The PO totals come from QuoteListing_POTotals unscaled.
        if (mfg==null) {
            dt.set("WinningPrice", styles.CFormat(quote.getTotalPrice(nCol).multiply(bdRatio)));
            dt.set(COL_QuoteTotalCost, styles.CFormat(quote.getTotalCost().multiply(bdRatio)));
            dt.set(COL_QuoteTotalEarnings, styles.CFormat(quote.getTotalEarnings(nCol).multiply(bdRatio)));
            dt.set(COL_QuoteTotalGP,
                    styles.PFormat(
                            quote.getTotalEarnings(nCol),
                            quote.getTotalPrice(nCol)));
            QuoteListing_POTotals potot=new QuoteListing_POTotals(context, quote);
            dt.set(COL_POTotalSell, styles.CFormat(potot.getTotalSell()));
            dt.set(COL_POTotalCost, styles.CFormat(potot.getTotalCost()));
            dt.set(COL_POTotalEarnings, styles.CFormat(potot.getTotalEarnings()));
        } else {
            // With a manufacturer filter, the winning, cost, earnings and GP cells come from the
            // summary row whose manufacturer ID matches and are not multiplied by the ratio. The
            // PO totals are computed for that manufacturer only. If no row matches, these cells
            // stay empty; if several match, the last wins.
            ManufacturerSummaryModel msm=new ManufacturerSummaryModel(null, quote);
            msm.update(context, false, false);
            for (int nIndex=0; nIndex < msm.getRowCount(); nIndex++) {
                if (StringExtras.isEqualNULL(mfg.getManufacturerID(), msm.getLine(nIndex).getManufacturerID())) {
                    dt.set("WinningPrice", styles.CFormat(msm.getTotalPrice(nIndex)));
                    dt.set(COL_QuoteTotalCost, styles.CFormat(msm.getLine(nIndex).getNetCost()));
                    dt.set(COL_QuoteTotalEarnings, styles.CFormat(msm.getTotalEarnings(nIndex)));
                    dt.set(COL_QuoteTotalGP,
                            styles.PFormat(
                                    msm.getTotalEarnings(nIndex),
                                    msm.getTotalPrice(nIndex)));
                    QuoteListing_POTotals potot=new QuoteListing_POTotals(context, quote, mfg);
                    dt.set(COL_POTotalSell, styles.CFormat(potot.getTotalSell()));
                    dt.set(COL_POTotalCost, styles.CFormat(potot.getTotalCost()));
                    dt.set(COL_POTotalEarnings, styles.CFormat(potot.getTotalEarnings()));
                }
            }
        }
    }

    /**
     * Produces one line per bid follow-up whose user exists, as "Full Name - distributor name:
     * notes", with lines joined by a newline. Returns null when no follow-up has a known user.
     */
    public String getFollowedList(UserContext context, CHSC_QUOTE quote)
            throws SQLException {
        String str=null;
        CHSC_PROJECTBIDFOLLOWUP []follows=CHSC_PROJECTBIDFOLLOWUP.getBidFollowups(context,
                quote.getParentDBID(),
                quote.getParentID(),
                quote.getParentSubID());

        for (int nIndex=0; nIndex < follows.length; nIndex++) {
            CHSC_USERS user=CHSC_USERS.getUser(context, follows[nIndex].getFollowedUserID());
            if (user!=null) {
                if (str==null) {
                    str="";
                } else {
                    str+="\n";
                }

                str+=user.getFullName() + " - " + follows[nIndex].getDistributorName() + ": " + follows[nIndex].getFollowupNotes();
            }
        }
        return str;
    }

    /**
     * With a customer, only that customer's quote contacts appear, each as the contact name plus
     * the responsible user ID in parentheses. Without one, each contact appears as "Role:_"
     * followed by the distributor details or the free-form description, and contacts with neither
     * are skipped. Entries are separated by three spaces, and the result is an empty string rather
     * than null when nothing matches.
     */
    public String getContacts(UserContext context,
                              CHSC_QUOTE quote,
                              CHSC_DISTRIBUTORS customer)
            throws SQLException {
        CHSC_QUOTECONTACT []cnts=CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(),
                quote.getDBID(), quote.getQuoteID());

        String str="";
        for (int nIndex=0; nIndex < cnts.length; nIndex++) {
            if (customer!=null) {
                if (StringExtras.isEqualNULL(cnts[nIndex].getDistributorID(), customer.getDistributorID())) {
                    String strName=getContactDetails(context, cnts[nIndex].getContactDBID(), cnts[nIndex].getContactID());
                    str+=strName;
                    if (!StringExtras.isBlankNULL(cnts[nIndex].getResposibleUserID())) {
                        str+=" (" + cnts[nIndex].getResposibleUserID() + ")";
                    }
                    str+="   ";
                }
            } else {
                if (!StringExtras.isBlankNULL(cnts[nIndex].getDistributorID())) {
                    String strName=getDistributorDetails(context, cnts[nIndex].getDistributorID(), cnts[nIndex].getContactDBID(), cnts[nIndex].getContactID());
                    str+=cnts[nIndex].getRole() + ":_" + strName;
                    if (!StringExtras.isBlankNULL(cnts[nIndex].getResposibleUserID())) {
                        str+=" (" + cnts[nIndex].getResposibleUserID() + ")";
                    }
                    str+="   ";
                } else if (!StringExtras.isBlankNULL(cnts[nIndex].getFreeFormDescription())) {
                    str+=cnts[nIndex].getRole() + ":_" + cnts[nIndex].getFreeFormDescription();
                    if (!StringExtras.isBlankNULL(cnts[nIndex].getResposibleUserID())) {
                        str+=" (" + cnts[nIndex].getResposibleUserID() + ")";
                    }
                    str+="   ";
                }
            }
        }
        return str;
    }

    /**
     * For each quote distributor with at least one contact row, builds "Distributor name
     * [Contact1, Contact2]" and joins the groups with ", ". Distributors without contacts are left
     * out, and null is returned when none have contacts.
     */
    public String getCustomerContacts(UserContext context, CHSC_QUOTE quote)
            throws SQLException {
        ArrayList va=new ArrayList();
        CHSC_QUOTEDISTRIBUTOR []qds=CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context, quote);
        String strAll=null;

        for (CHSC_QUOTEDISTRIBUTOR qd : qds) {
            String strDist=null;
            CHSC_QUOTEDISTRIBUTORCONTACT []qdcs=CHSC_QUOTEDISTRIBUTORCONTACT.getMatchingRows(
                    context.getAnyConnection(),
                    quote.getDBID(), quote.getQuoteID(),
                    qd.getDistributorID());
            for (CHSC_QUOTEDISTRIBUTORCONTACT qdc : qdcs) {
                String strName=getContactDetails(context, qdc.getContactDBID(), qdc.getContactID());
                if (strDist==null) {
                    strDist=CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, qd.getDistributorID());
                    strDist+=" [";
                } else {
                    strDist+=", ";
                }
                strDist+=strName;
            }

            if (strDist!=null) {
                strDist+="]";
                if (strAll==null) {
                    strAll=strDist;
                } else {
                    strAll+=", " + strDist;
                }
            }
        }

        return strAll;
    }

    /**
     * Starts from the raw distributor ID and replaces it with the distributor's name when the
     * lookup succeeds. The contact's full name is appended in parentheses when found. An unknown
     * ID with no contact returns the ID unchanged.
     */
    public static String getDistributorDetails(UserContext context,
                                               String strDistributorID,
                                               String strContactDBID,
                                               int nContactID)
            throws SQLException {
        String str=strDistributorID;
        CHSC_DISTRIBUTORS dist=CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID);
        if (dist!=null) {
            str=dist.getDistributorName();
        }

        CHSC_CONTACTS cnt=CHSC_CONTACTS_Factory.getInstance().getContact(context, strContactDBID, nContactID);
        if (cnt!=null) {
            str+=" (" + cnt.getFullName() + ")";
        }

        return str;
    }

    /**
     * Returns an empty string, not null, when the contact is not found.
     */
    public static String getContactDetails(UserContext context,
                                           String strContactDBID,
                                           int nContactID)
            throws SQLException {
        String str="";
        CHSC_CONTACTS cnt=CHSC_CONTACTS_Factory.getInstance().getContact(context, strContactDBID, nContactID);
        if (cnt!=null) {
            str=cnt.getFullName();
        }

        return str;
    }


    /**
     * Builds the same text as getFollowedList: one newline-separated line per follow-up with a
     * known user, or null when there are none.
     */
    public String getFollowed(UserContext context, CHSC_QUOTE quote)
            throws SQLException {
        String str=null;

        CHSC_PROJECTBIDFOLLOWUP []follows=CHSC_PROJECTBIDFOLLOWUP.getBidFollowups(context,
                quote.getParentDBID(),
                quote.getParentID(),
                quote.getParentSubID());

        for (int nIndex=0; nIndex < follows.length; nIndex++) {
            CHSC_USERS user=CHSC_USERS.getUser(context, follows[nIndex].getFollowedUserID());
            if (user!=null) {
                if (str==null) {
                    str="";
                } else {
                    str+="\n";
                }

                str+=user.getFullName() + " - " + follows[nIndex].getDistributorName() + ": " + follows[nIndex].getFollowupNotes();
            }
        }
        return str;
    }

    /**
     * Returns null when no user has the given ID.
     */
    public static String getUserName(UserContext context,
                                     String strID)
            throws SQLException {
        String str=null;
        CHSC_USERS user=CHSC_USERS.getUser(context, strID);
        if (user!=null) {
            str=user.getFullName();
        }
        return str;
    }

    /**
     * Collects the phase attachments whose description starts with "Followup by: " into one text
     * block. Each note is prepended, so the result runs in reverse of the attachment order:
     * attachments A then B yield B's text before A's. Notes tied to a distributor add "talking
     * with" plus the distributor details. Each entry ends with a blank line.
     */
    String getNotes(CHSC_PROJECTBIDPACKAGE pack,
                    UserContext context)
            throws SQLException {
        // Collect the followup notes attached to the phase
        String str="";
        String strProjectNotes="";
        ArrayList<IAttachment> va=CHSC_PROJECT_ATTACHMENTS.getAttachments(context,
                pack.getDBID(),
                pack.getProjectID(),
                pack.getPackageID());

        for (int nnRow=0; nnRow < va.size(); nnRow++) {
            CHSC_PROJECT_ATTACHMENTS att=(CHSC_PROJECT_ATTACHMENTS)(va.get(nnRow));
            if (att.getDescription()!=null &&
                    att.getDescription().startsWith("Followup by: ")) {
                if (StringExtras.isBlankNULL(att.getDistributorID())) {
                    strProjectNotes=getUserName(context, att.getUpdateUserID()) + " on "
                            + styles.DFormat(att.getUpdateDate())
                            + " \n"
                            + att.getNote()
                            + "\n\n" + strProjectNotes;
                } else {
                    str=getUserName(context, att.getUpdateUserID()) + " talking with "
                            + getDistributorDetails(context, att.getDistributorID(), att.getContactDBID(), att.getContactID())
                            + " on "
                            + styles.DFormat(att.getUpdateDate())
                            + " \n"
                            + att.getNote()
                            + "\n\n";
                    strProjectNotes=str + strProjectNotes;
                }
            }
        }
        return strProjectNotes;
    }

    /**
     * Plain accessors for the filter arrays. getDocuments sets them before the scan, and the
     * validity checks read them during it.
     */
    public CHSC_DISTRIBUTORS[] getCustomerList() {
        return customerList;
    }

    public void setCustomerList(CHSC_DISTRIBUTORS[] customerList) {
        this.customerList=customerList;
    }

    public CHSC_ACCOUNT[] getAccountList() {
        return accountList;
    }

    public void setAccountList(CHSC_ACCOUNT[] accountList) {
        this.accountList=accountList;
    }

    public CHSC_CONTACTS[] getContactList() {
        return contactList;
    }

    public void setContactList(CHSC_CONTACTS[] contactList) {
        this.contactList=contactList;
    }

    public CHSC_MANUFACTURERS[] getManufacturerList() {
        return manufacturerList;
    }

    public void setManufacturerList(CHSC_MANUFACTURERS[] manufacturerList) {
        this.manufacturerList=manufacturerList;
    }

    /**
     * Returns the live vector, which getDocuments clears through this getter after each quote.
     */
    public Vector<CHSC_QUOTELINE> getQuoteLines() {
        return quoteLines;
    }

    public CHSC_QUOTECONTACT[] getQuoteContactList() {
        return quoteContactList;
    }

    public void setQuoteContactList(CHSC_QUOTECONTACT[] quoteContactList) {
        this.quoteContactList=quoteContactList;
    }


    public CHSC_QUOTESPLIT[] getQuoteSplitList() {
        return quoteSplitList;
    }

    public void setQuoteSplitList(CHSC_QUOTESPLIT[] quoteSplitList) {
        this.quoteSplitList=quoteSplitList;
    }

    /**
     * Appends one line of the current quote. The collected lines are what isManufacturerValid
     * searches.
     */
    void addQuoteLine(CHSC_QUOTELINE qouteLine) {
        quoteLines.add(qouteLine);
    }


}
