/*
 * Builds the parameter panel for a quote listing report as four tabs: search criteria, filters,
 * report layout and grouping/sorting. setValues restores the saved state from an XML string and
 * offers the layout panel its selectable field lists. getValues writes the same keys back, so the
 * two methods must stay in step. getReportXML returns the layout panel's document on its own. The
 * constructor lays out the tabs and filter widgets before any values are loaded.
 */
package ingen.oasis.quotes.reports;

import ingen.oasis.quotes.QuoteFindPanel;
import ingen.oasis.reports.IReport;
import ingen.oasis.reports.ReportParameterPanel;
import ingen.oasis.reports.layout.ReportLayoutPanel;
import ingen.oasis.reports.sorter.GroupAndSortPanel;

import ixraren.chs.UserContext;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_KEYS;
import ixraren.chs.swing.MultiSelectorAccount;
import ixraren.chs.swing.MultiSelectorContact;
import ixraren.chs.swing.MultiSelectorDistributor;
import ixraren.chs.swing.MultiSelectorManufacturer;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledCurrencyField;
import ixraren.util.PreferencesXML;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class QuoteListing_Panel extends ReportParameterPanel
{
    /**
     * Field choices for the Quote group; each entry is either a caption and a field name split by
     * '|', or a single word.
     */
    static final String[] astrQuote = new String[] {
        "Quote Year|QuoteYear",
        "Project",
        "Job Name|BidName",
        "Location",
        "Location State|LocationState",
        "Quote Locked|QuoteLocked",
        "Customer ID|DistributorID",
        "Spec Registration|SpecRegistration",
        "Bid Board|BidBoard",
        "Status",
        "Internal Notes|InternalNotes",
        "Remarks",
        "Quote Notes|QuoteNotes",
        "PO Notes|PONotes",
        "Do Not Ship Before|DoNotShipBefore",
        "Required On Site|RequiredOnSite",
        "Lot Price Order|LotPriceOrder",
        "Quote Tax|QuoteTax",
        "Tax Exemption Number|TaxExemptionNumber",
        "RA Date|RADate",
        "Ship Name|ShipName",
        "Ship Line 1|ShipLine1", 
        "Ship Line 2|ShipLine2",
        "Ship City|ShipCity",
        "Ship State|ShipState",
        "Ship Zip|ShipZip",
        "Ship County|ShipCounty",
        "Ship Country|ShipCountry", 
        "Ship Mark|ShipMark",
        "Ship Call Ahead|ShipCallAhead",
        "CSR|CSRUserID",
        "Quoter|QuoterUserID",
        "Create TerritoryID|CreateTerritoryID",
        "Create Date|CreateDate",
        "Create User|CreateUser",
        "Update Date|UpdateDate",
        "Update User|UpdateUser",
        "Locked By|LockedBy",
        "File Code|FiledAt",
        "Filed On|FiledOn"
    };

    /**
     * Identical to astrQuote except that it drops "Spec Registration|SpecRegistration"; setValues
     * picks this list when the application is a distributor build.
     */
    static final String[] astrQuoteforDistributor = new String[] {
        "Quote Year|QuoteYear",
        "Project",
        "Job Name|BidName",
        "Location",
        "Location State|LocationState",
        "Quote Locked|QuoteLocked",
        "Customer ID|DistributorID",
        "Bid Board|BidBoard",
        "Status",
        "Internal Notes|InternalNotes",
        "Remarks",
        "Quote Notes|QuoteNotes",
        "PO Notes|PONotes",
        "Do Not Ship Before|DoNotShipBefore",
        "Required On Site|RequiredOnSite",
        "Lot Price Order|LotPriceOrder",
        "Quote Tax|QuoteTax",
        "Tax Exemption Number|TaxExemptionNumber",
        "RA Date|RADate",
        "Ship Name|ShipName",
        "Ship Line 1|ShipLine1", 
        "Ship Line 2|ShipLine2",
        "Ship City|ShipCity",
        "Ship State|ShipState",
        "Ship Zip|ShipZip",
        "Ship County|ShipCounty",
        "Ship Country|ShipCountry", 
        "Ship Mark|ShipMark",
        "Ship Call Ahead|ShipCallAhead",
        "CSR|CSRUserID",
        "Quoter|QuoterUserID",
        "Create TerritoryID|CreateTerritoryID",
        "Create Date|CreateDate",
        "Create User|CreateUser",
        "Update Date|UpdateDate",
        "Update User|UpdateUser",
        "Locked By|LockedBy",
        "File Code|FiledAt",
        "Filed On|FiledOn"
    };
    static final String[] astrPhase = new String[] {
        "PhaseID|PackageID",
        "Phase Name|PackageName",
        "Owner",
        "Start Date|StartDate",
        "Completion Date|CompletionDate",
        "Valuation",
        "Specified Project|SpecifiedProject",
        "% Specified|PSpecified",
        "% Approved|PApproved",
        "External Project Number|ExternalProjectNumber",
        "GCAwarded",
        "ECAwarded",
        "Low Distributor|LowDistributorID"
    };

    static final String[] astrProject = new String[] {
        "ProjectID",
        "Project Name|ProjectName"
    };

    /**
     * Sell, cost, PO and price-level fields; setValues passes this list to addPossible with true,
     * while astrExtra is passed with false.
     */
    String[] astrTotalable = new String[] {
        "Sell|QuoteTotalSell",
        "Cost|QuoteTotalCost",
        "Earnings|QuoteTotalEarnings",
        "GP|QuoteTotalGP",

        "PO Total Sell|POTotalSell",
        "PO Total Cost|POTotalCost",
        "PO Total Earnings|POTotalEarnings",

        "Customer Price|WinningPrice",
        "Level 1|Level1",
        "Level 2|Level2",
        "Level 3|Level3",
    };

    final String[] astrCustomer = new String[] {
        "Customer|DistributorName",
        "Customer Display ID|DisplayID",
        "Customer Role|Role"
    };

    /**
     * Fields added without a group name, next to the totalable list.
     */
    String[] astrExtra = new String[] {
        "Contractor",
        "Architect",
        "Engineer",
        "Status",
        "Quoter",
        "Bid Date|BidDate",
        "Winning Customer|WinningCustomer",
        "Customer List|CustomerList",
        "Contact List|ContactList",
        "Customer Contact List|CustomerContactList",
        "Followed By List|FollowedList",    
        "Manufacturer|FilterManufacturer",
        "Sales Account|FilterAccount",
        "Customer Contact|FilterContact",
        "Rank|ProjectRank",
        "Expiration Date|FormatExpDate",
        "Quote Type|QuoteType" 
    };

    JTabbedPane tabs = new JTabbedPane();
    BorderLayout borderLayout1 = new BorderLayout();
    ReportLayoutPanel pnlLayout = new ReportLayoutPanel();
    QuoteFindPanel pnlSearch = new QuoteFindPanel();
    GroupAndSortPanel pnlGroupAndSort = new GroupAndSortPanel();
    JPanel pnlFilter = new JPanel();
    /**
     * Vertical box that stacks the filter selectors; created in jbInit, so it is null until the
     * constructor has run.
     */
    Box box1;
    MultiSelectorAccount multiFilterAccount = new MultiSelectorAccount();
    MultiSelectorManufacturer multiFilterManufacturer = new MultiSelectorManufacturer();
    MultiSelectorContact multiFilterContact = new MultiSelectorContact();
    MultiSelectorDistributor multiFilterCustomer = new MultiSelectorDistributor();
    LabeledComboBox cmbTag = new LabeledComboBox();
    LabeledCurrencyField tfMinQuote = new LabeledCurrencyField();

	/**
	 * Parses strXML into a key/value table, then parses any value that itself starts with '<' as a
	 * nested table and walks its entries.
	 */
	void dumpXML(String strXML)
	{
		Hashtable ht = new Hashtable();
		ixraren.util.Hashtable.getXML(ht, strXML);
		Enumeration e = ht.keys();
		while(e.hasMoreElements())
		{
			String strK = (String)e.nextElement();
			String strV = (String)ht.get(strK);
			if(strV.startsWith("<"))
			{
				Hashtable hV = new Hashtable();
				ixraren.util.Hashtable.getXML(hV, strV);

				Enumeration eV = hV.keys();
				while(eV.hasMoreElements())
				{
					String strK2 = (String)eV.nextElement();
					String s = (String)hV.get(strK2);
				}
			}
		}
		
	}
	@Override
	public void setValues(UserContext context, IReport rpt, String strXML, String strCustomDocument) throws SQLException
	{
		// A custom document flagged editable="N" disables the layout and removes the Layout tab,
		// so the user cannot change it.
		if(strCustomDocument.contains("editable=\"N\""))
		{
			disableLayout();
			tabs.remove(pnlLayout);
		}

		// The Search Key combo is refilled from the database on each call, before any saved
		// selection is applied to it at the cmbTag read below.
		CHSC_ATTACHMENT_KEYS[] keys = CHSC_ATTACHMENT_KEYS.getQuoteKeys(context.getAnyConnection());
		cmbTag.setModel(new JComboBoxArrayModel("", keys));

		// With no saved state, only group/sort is initialised, using the report's fields and an
		// empty setting; the search and filter widgets keep their defaults.
		if(StringExtras.isBlankNULL(strXML))
		{
			pnlGroupAndSort.setValues(rpt.getFields(context),"");
		}
		else
		{
			// Each key read here is one that getValues writes, so a saved string round-trips;
			// renaming a key on one side loses that setting on reload.
			PreferencesXML xmlp = new PreferencesXML(strXML);
			pnlSearch.setXML(xmlp.get("pnlSearch"));
			pnlGroupAndSort.setValues(rpt.getFields(context),xmlp.get("pnlGroupAndSort"));	
	
			dumpXML(strXML);
			xmlp.get("cmbTag", cmbTag.getCMB());
			xmlp.get("tfMinQuote", tfMinQuote.getTF());
			multiFilterAccount.setPreferences(xmlp.get("multiFilterAccount"));
			multiFilterManufacturer.setPreferences(xmlp.get("multiFilterManufacturer"));
			multiFilterContact.setPreferences(xmlp.get("multiFilterContact"));
			multiFilterCustomer.setPreferences(xmlp.get("multiFilterCustomer"));
		}
		
		// The layout panel receives the report document before the field lists are added, and the
		// lists are added on every call, whether or not saved state exists.
		pnlLayout.setReportXML(strCustomDocument, context, rpt);

		if (Specialization.getApplication().isDistributor())
		{
			addPossible(pnlLayout, "Quote", astrQuoteforDistributor);
		}
		else
		{
			addPossible(pnlLayout, "Quote", astrQuote);
		}
		
		addPossible(pnlLayout, "Project", astrProject);
		addPossible(pnlLayout, "Phase", astrPhase);
		addPossible(pnlLayout, "Customer", astrCustomer);

		addPossible(pnlLayout, astrTotalable, true);
		addPossible(pnlLayout, astrExtra, false);
	}
	
	@Override
	public String getReportXML()
	{
		// Only the layout panel's document is returned; the search, filter and sort settings
		// travel separately through getValues.
		return pnlLayout.getReportXML();
	}

	@Override
	public String getValues()
	{
		// Stores every widget's state under its field name, using the same keys that setValues
		// reads.
		PreferencesXML xmlp = new PreferencesXML();
		xmlp.set("cmbTag", cmbTag.getCMB());
		xmlp.set("pnlSearch", pnlSearch.getXML());
		xmlp.set("pnlGroupAndSort", pnlGroupAndSort.getXML());
		xmlp.set("multiFilterAccount", multiFilterAccount.getPreferences());
		xmlp.set("multiFilterManufacturer", multiFilterManufacturer.getPreferences());
		xmlp.set("multiFilterContact", multiFilterContact.getPreferences());
		xmlp.set("multiFilterCustomer", multiFilterCustomer.getPreferences());
		xmlp.set("tfMinQuote", tfMinQuote.getTF());

		return xmlp.getXML();
	}

  public QuoteListing_Panel()
  {
    // Any failure while building the components is only printed, so the panel can still be
    // constructed with missing tabs or filters.
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception
  {
	// Tabs are added in the order Criteria, Filter, Layout, Group and Sort; setValues may later
	// remove Layout.
	box1 = Box.createVerticalBox();
    this.setLayout(borderLayout1);
	multiFilterAccount.setCaption("Sales Account ");
	multiFilterManufacturer.setCaption("Manufacturer ");
	multiFilterContact.setCaption("Customer Contact ");
	multiFilterCustomer.setCaption("Customer ");
	cmbTag.setCaption("Search Key:  ");
    this.add(tabs, BorderLayout.CENTER);
    tabs.add(pnlSearch, "Criteria");
    tabs.add(pnlFilter, "Filter");

    pnlFilter.add(box1, null);
    // Sets both the preferred size and the current size to 700 by 400.
    this.setPreferredSize(new Dimension(700, 400));
    this.setSize(700, 400);
	// The box holds the account, manufacturer and customer selectors and the Search Key combo, in
	// that order.
	box1.add(multiFilterAccount, null);
	box1.add(multiFilterManufacturer, null);
	box1.add(multiFilterCustomer, null);
	box1.add(cmbTag, null);

    tabs.add(pnlLayout, "Layout");
    tabs.add(pnlGroupAndSort, "Group and Sort");
  }
}
