/*
 * Builds an HTML page as text in one StringBuffer, section by section, from calendar, sales,
 * order, invoice, sample and contact records. Callers open the page with startHTML, then call any
 * of the add methods or sumPOs, then endHTML, and read the result with toString. Every add method
 * appends straight to the shared buffer, so sections appear in the order the caller invokes them.
 * Table cells share one relative font size in strSize. The bHeading flag decides whether most
 * sections print a title and a header row. Database lookups for names, ranks, links and related
 * records happen while each row is written.
 */
package ixraren.chs.oasis;

import ixraren.chs.UserContext;
import ixraren.chs.calendar.SCH_ITEM;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.inventory.CHSC_RECEIVED_STATUS;
import ixraren.chs.inventory.CHSC_WHSE_PICK;
import ixraren.chs.inventory.CHSC_WHSE_RECEIVED;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDFOLLOWUP;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.CHSC_PROJECTRANK;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.submittals.CHSC_SUBMITTAL;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.OASISLink;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class HTMLDocument {

	protected     UserContext         context = null;
	protected     java.util.Date      today;
	protected     java.awt.Component  cmp;
	/**
	 * All markup collects here. Nothing in this class clears it, so toString returns everything
	 * appended since construction, in call order.
	 */
	protected     StringBuffer        sb = new StringBuffer();
	protected     Styles              styles = Styles.getInstance();
	/**
	 * Holds a signed size string such as "-2" or "+1", inserted verbatim into every font tag's
	 * size attribute. The constructor replaces this default through setFontSize.
	 */
	protected     String              strSize = "-2";
	/**
	 * When false, most add methods skip the H3 title and the TH header row and emit only the data
	 * table. addCalendar, addLateCheckouts, addSampleMFGReturns and sumPOs ignore it. addEvents
	 * takes its own parameter of the same name instead.
	 */
	protected     boolean             bHeading = true;

    /**
     * Opens a font element at the current size. Nothing enforces pairing, so the caller must
     * follow with endParagraph to close it.
     */
    public void startParagraph()
    {
		sb.append("<font size=" + strSize + ">");
    }
    public void endParagraph()
    {
		sb.append("</font>");
    }

    /**
     * Only affects sections added after the call, because each add method reads the flag as it
     * writes.
     */
    public void setHeadings(boolean b)
	{
		this.bHeading = b;
	}

    /**
     * Should come before any add call so that the sections land inside BODY. The body colours set
     * the page background and the link colours for the whole document.
     */
    public void startHTML()
    {
		sb.append("<HTML>\n");
		sb.append("<HEAD></HEAD>\n");
		sb.append("<BODY bgcolor=\"#E3DBE3\" alink=\"#000099\" link=\"#000099\" vlink=\"#cc0000\">\n");
    }

	public void endHTML()
	{
		sb.append("</BODY>\n");
		sb.append("</HTML>\n");
	}
	
    /**
     * Returns the accumulated markup as it stands. Calling it before endHTML yields a page without
     * closing tags.
     */
    public String toString()
    {
		return sb.toString();
    }

    /**
     * The database time captured once in the constructor. It is not refreshed, so a long-lived
     * document keeps its creation time.
     */
    public java.util.Date getToday()
    {
		return this.today;
    }

    /**
     * Raw text is appended without escaping, so the caller is responsible for any HTML-sensitive
     * characters.
     */
    public void append(String str)
    {
		sb.append(str);
    }


	/**
	 * The context must be non-null, because its connection is used at once to read the database
	 * clock.
	 */
	public HTMLDocument(java.awt.Component cmp, UserContext context)
	{
		this.cmp = cmp;
		this.context = context;
		
        this.today = DBObject.getDBTime(context.getAnyConnection());
        // This string read is overwritten a few lines later, when setFontSize runs with the
        // integer read of the same preference key. The integer value therefore decides the final
        // strSize.
        this.strSize = ixraren.util.Preferences.get(
			"ixraren.chs.oasis.Home.Size", this.strSize);
        int nSize = ixraren.util.Preferences.get(
			"ixraren.chs.oasis.Home.Size", -2);
		setFontSize(nSize);		
	}

	/**
	 * Converts an int to a signed string so the font size is always relative. For example, 0 gives
	 * "+0", 3 gives "+3", and -2 gives "-2", because a negative int already prints its own minus
	 * sign.
	 */
	public void setFontSize(int nSize)
	{
		if (nSize == 0)
			this.strSize = "+0";
		else if (nSize > 0)
			this.strSize = "+" + nSize;
		else
			this.strSize = "" + nSize;
	}

	/**
	 * Copies the Vector into a typed array and delegates to the array overload. Every element must
	 * be a CHSC_REMINDER or the cast throws ClassCastException. A null or empty Vector appends
	 * nothing.
	 */
	public void addReminders(Vector v) throws SQLException
    {
		if (v != null && v.size()>0)
		{
		    ixraren.chs.contacts.CHSC_REMINDER[]	reminders 
				= new ixraren.chs.contacts.CHSC_REMINDER[v.size()];
			for(int nIndex=0; nIndex<v.size(); nIndex++)
				reminders[nIndex] = (ixraren.chs.contacts.CHSC_REMINDER)v.get(nIndex);
			addReminders(reminders);
		}
	}
	
	/**
	 * Same conversion as for reminders, for quotes, with the title passed through unchanged. A
	 * null or empty Vector appends nothing.
	 */
	public void addQuotes(String str, Vector v) throws SQLException
    {
		if (v != null && v.size()>0)
		{
		    ixraren.chs.quotes.CHSC_QUOTE[]	quotes 
				= new ixraren.chs.quotes.CHSC_QUOTE[v.size()];
			for(int nIndex=0; nIndex<v.size(); nIndex++)
				quotes[nIndex] = (ixraren.chs.quotes.CHSC_QUOTE)v.get(nIndex);
			addQuotes(str, quotes);
		}		
	}
	
	/**
	 * Converts to a PO array and calls the three-argument addPOs with no warehouse picks, so only
	 * PO rows are written.
	 */
	public void addPOs(String str, Vector v) throws SQLException
    {
		if (v != null && v.size()>0)
		{
		    ixraren.chs.orders.CHSC_PO[]	orders 
				= new ixraren.chs.orders.CHSC_PO[v.size()];
			for(int nIndex=0; nIndex<v.size(); nIndex++)
				orders[nIndex] = (ixraren.chs.orders.CHSC_PO)v.get(nIndex);
			addPOs(str, orders, null);
		}		
	}
	
    /**
     * Writes one header cell at the current font size. The text is inserted without escaping.
     */
    protected void addHeading(String str)
    {
		sb.append("<TH><font size=" + strSize + ">" + str + "</font></TH>\n");
    }

    /**
     * Wraps the text in a paragraph element without the font sizing used by table cells.
     */
    public void addText(String str)
	{
		sb.append("<P>");
		sb.append(str);
		sb.append("</P>");
	}

    /**
     * Only reached when the argument's static type is not String, for example a Date. Null becomes
     * a blank cell. A Date becomes a single right-aligned cell formatted by styles.DFormat. Any
     * other object becomes three cells in a row: blank, its toString text, then blank.
     */
    protected void addData(Object obj)
    {
		if (obj==null)
		    addData("&nbsp;");
		else if (obj instanceof java.util.Date)
		    addDataRight(styles.DFormat((java.util.Date)obj));
		else
		{
		    addData("&nbsp;");
		    addData(obj.toString());
		    addData("&nbsp;");
		}
    }

    /**
     * Pads the text with non-breaking spaces inside one cell. A null String concatenates as the
     * text "null".
     */
    protected void addData(String str)
    {
		sb.append("<TD><font size=" + strSize + ">&nbsp;" + str + "&nbsp;</font></TD>\n");
    }

    /**
     * Puts the link that OASISLink builds for the record into a padded cell, so the cell text is
     * whatever createLink returns for that object.
     */
    protected void addDataLink(DBObject obj)
    {
		sb.append("<TD><font size=" + strSize + ">&nbsp;");
		sb.append(OASISLink.createLink(context, obj));
		sb.append("&nbsp;</font></TD>\n");
    }

    /**
     * Same padding and sizing as addData(String), but right-aligned, for dates.
     */
    protected void addDataRight(String str)
    {
		sb.append("<TD align=right><font size=" + strSize + ">&nbsp;" + str + "&nbsp;</font></TD>\n");
    }

	/**
	 * Writes a weekly bookings summary table whose row and column groupings come from two stored
	 * preferences. It appends nothing when either preference is blank, or when both name the same
	 * grouping, since one dimension cannot be crossed with itself.
	 */
	public void sumPOs()
		throws SQLException
	{
        String	strCols = ixraren.util.Preferences.get(
			"ixraren.chs.oasis.Home.cmbColumnHeaders", "");
		String	strRows = ixraren.util.Preferences.get(
			"ixraren.chs.oasis.Home.cmbRowHeaders", "");

		if (StringExtras.isBlankNULL(strCols) || StringExtras.isBlankNULL(strRows)
			|| StringExtras.isEqualNULL(strCols, strRows))
			return;
			
		ixraren.chs.reports.summary.ColumnFactory cf
			= new ixraren.chs.reports.summary.ColumnFactory(context);
			
		// start of the current week
		java.util.Calendar wdays = java.util.Calendar.getInstance();
		wdays.setTime(this.today);
		wdays.set(java.util.Calendar.DAY_OF_WEEK, 1);
		wdays.set(java.util.Calendar.HOUR,0);
		wdays.set(java.util.Calendar.MINUTE,0);
		wdays.set(java.util.Calendar.SECOND,0);
		wdays.set(java.util.Calendar.MILLISECOND,0);
		wdays.set(java.util.Calendar.AM_PM,0);

		ixraren.chs.reports.summary.Generator	gen
			= new ixraren.chs.reports.summary.Generator(context);
			
		gen.setSource(new ixraren.chs.reports.summary.sources.BookingsSource());
		// Limits the bookings to POs entered on or after that week start. The date is quoted for
		// the connection's SQL dialect through DBObject.quote.
		gen.setFilter("po.EntryDate >= " + DBObject.quote(context.getAnyConnection(), wdays.getTime()));

		if (!StringExtras.isBlankNULL(strCols))
			gen.setColumnHeadings(cf.getByName(strCols));
		if (!StringExtras.isBlankNULL(strRows))
			gen.setRowHeadings(cf.getByName(strRows));
		
		// The query must run before the Table is built, because the Table reads the generator's
		// results.
		gen.update(context.getAnyConnection());
		ixraren.chs.reports.summary.Table	table
			= new ixraren.chs.reports.summary.Table(gen);

		
		sb.append("<H3 BGCOLOR=\"#D9CAD9\">Order Total This Week</H3>\n");
		
		sb.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n");
		sb.append("<tr>");
		sb.append("<th></th>");
		// Column 0 holds the row labels, so the header loop starts at 1 after an empty corner
		// cell, and each data row prints column 0 as a TH.
		for(int nCol=1; nCol<table.getColumnCount(); nCol++)
			sb.append("<th>"+table.getMappedColumnName(nCol)+"</th>");
		sb.append("</tr>");
		
		for(int nRow=0; nRow<table.getRowCount(); nRow++)
		{
			sb.append("<tr>");
			sb.append("<th>"+table.getValueAt(nRow,0)+"</th>");
			for(int nCol=1; nCol<table.getColumnCount(); nCol++)
			{
				sb.append("<td align=\"right\">" 
					+ table.getValueAt(nRow,nCol)+"</td>");
			}
			sb.append("</tr>");					
		}

		// The final row adds each data column's formatted total, read from the table, under a
		// TOTAL label.
		sb.append("<tr>");
		sb.append("<th>TOTAL:</th>");
		for(int nCol=1; nCol<table.getColumnCount(); nCol++)
			sb.append("<td align=\"right\">" 
				+ table.getTotalFormatted(nCol)+"</td>");
		sb.append("</tr>");
		sb.append("</table>\n");
	}
	
    /**
     * A null or empty array appends nothing. Each reminder gets one row with its own link and,
     * when it is attached to another record, a second indented link to that record.
     */
    public void addReminders(CHSC_REMINDER[] reminders)
    	throws java.sql.SQLException
    {
		if (reminders != null && reminders.length>0)
		{
			if (bHeading)
				sb.append("<H3 BGCOLOR=\"#D9CAD9\">Reminders</H3>\n");
		    sb.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 BGCOLOR=\"#D9CAD9\">\n");
		    for(int nIndex=0; nIndex<reminders.length; nIndex++)
		    {
		    	// A reminder tied to a contact is tinted red. Otherwise, rows alternate by index:
		    	// even indexes are plain and odd ones are shaded. The parity counts the red rows
		    	// too, so indexes 0, 1, 2 with only index 1 tied to a contact give plain, red,
		    	// plain.
		    	if (!StringExtras.isBlankNULL(reminders[nIndex].getContactDBID()))
					sb.append("<TR bgcolor=\"#FFC4C4\">\n");
				else if (nIndex % 2 == 0)
				    sb.append("<TR>\n");
				else
				    sb.append("<TR BGCOLOR=\"#E0D1E0\">\n");
				sb.append("<TD><font size=" + strSize + ">");
				sb.append(OASISLink.createLink(context, reminders[nIndex]));

				DBObject dbo = CHSC_REMINDER.getObjectAttachedTo(context, reminders[nIndex]);
				if (dbo != null)
				{
					sb.append("<BR>\n");
					sb.append("&nbsp;&nbsp;&nbsp; ");
					sb.append(OASISLink.createLink(context, dbo));
				}
				
				sb.append("</font></TD>\n");
				// A second cell naming the creator appears only for reminders created by another
				// user. Rows can therefore differ in cell count.
				if (!StringExtras.isEqualNULL(reminders[nIndex].getCreateUserID(), context.getUserID()))
				{
					sb.append("<TD><font size=" + strSize + ">");
					sb.append("From " + reminders[nIndex].getCreateUserID());
					sb.append("</font></TD>\n");
				}
				
			    sb.append("</TR>\n");
		    }
		    sb.append("</TABLE>\n");
		}
    }
    
    /**
     * Always writes the title, the header row and the table, even when no items come back, and
     * ignores bHeading. Items are fetched for the current user at a fresh database time rather
     * than the stored today.
     */
    public void addCalendar()
    	throws java.sql.SQLException
    {
	    sb.append("<H3 BGCOLOR=\"#D9CAD9\">Today's Agenda</H3>\n");
	    sb.append("<TABLE BORDER=0 CELLSPACING=1 CELLPADDING=1 BGCOLOR=\"#D9CAD9\">\n");
	    sb.append("<TR>\n");
	    addHeading("Start");
	    addHeading("End");
	    addHeading("Event");
	    sb.append("</TR>\n");
    
		SCH_ITEM[] items = SCH_ITEM.getItemsItemsFor(context.getAnyConnection(),
			DBObject.getDBTime(context.getAnyConnection()), context.getUserID(), true);
		for(int nIndex=0; nIndex<items.length; nIndex++)
		{
			String strLink = OASISLink.createURL(items[nIndex]);
		    // Rows alternate between two yellow shades by index. The Start and End cells link to
		    // the same item URL.
		    if (nIndex % 2 == 0)
			    sb.append("<TR BGCOLOR=\"#ffffbd\">\n");
		    else
			    sb.append("<TR BGCOLOR=\"#efefad\">\n");
		    sb.append("<TD><font size=" + strSize + ">");
		    sb.append("<a href=\"" + strLink + "\">");
		    sb.append(styles.SDateTimeFormat(items[nIndex].getStarting()));
			sb.append("</a></font></TD>\n");
		    sb.append("<TD><font size=" + strSize + ">");
		    sb.append("<a href=\"" + strLink + "\">");
		    sb.append(styles.SDateTimeFormat(items[nIndex].getEnding()));
			sb.append("</a></font></TD>\n");
		    addData(items[nIndex].getTitle());
		    sb.append("</TR>");
		}
		sb.append("</TABLE>\n");
	}
	
    /**
     * The bHeading parameter shadows the field, so the caller's argument controls the title and
     * header row here. A null Vector writes nothing, but an empty one still writes the table
     * frame. Each element must be an SCH_ITEM.
     */
    public void addEvents(Vector v, boolean bHeading, boolean bDateTime)
    	throws java.sql.SQLException
    {
		if (v != null)
		{
			if (bHeading)
				sb.append("<H3 BGCOLOR=\"#D9CAD9\">Today's Agenda</H3>\n");
		    sb.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0 BGCOLOR=\"#D9CAD9\">\n");
			if (bHeading)
			{
			    sb.append("<TR>\n");
			    addHeading("Event");
			    addHeading("Start");
			    addHeading("End");
			    sb.append("</TR>\n");
			}
		    
			for (int nIndex=0; nIndex<v.size(); nIndex++)
			{
				SCH_ITEM  item = (SCH_ITEM)v.get(nIndex);
			    String strLink = OASISLink.createURL(item);
			    if (nIndex % 2 == 0)
				    sb.append("<TR BGCOLOR=\"#ffffbd\">\n");
			    else
				    sb.append("<TR BGCOLOR=\"#efefad\">\n");
			    addData(item.getTitle());
			    sb.append("<TD><font size=" + strSize + ">");
			    sb.append("<a href=\"" + strLink + "\">&nbsp;");
			    // bDateTime picks date-and-time formatting, otherwise time only. This column order
			    // is Event, Start, End, unlike addCalendar's Start, End, Event.
			    if (bDateTime)
			    	sb.append(styles.SDateTimeFormat(item.getStarting()));
			    else
			    	sb.append(styles.STimeFormat(item.getStarting()));
				sb.append("&nbsp;</a></font></TD>\n");
			    sb.append("<TD><font size=" + strSize + ">");
			    sb.append("<a href=\"" + strLink + "\">&nbsp;");
			    if (bDateTime)
			    	sb.append(styles.SDateTimeFormat(item.getEnding()));
			    else
			    	sb.append(styles.STimeFormat(item.getEnding()));
				sb.append("&nbsp;</a></font></TD>\n");
			    sb.append("</TR>");
		    }
		    sb.append("</TABLE>\n");
		}
	}
	
    /**
     * A null or empty array appends nothing. Each row holds the project link and its location
     * followed by the state, joined by a space.
     */
    public void addProjects(CHSC_PROJECT[]	projects)
    	throws java.sql.SQLException
    {
		if (projects != null && projects.length>0)
		{
			if (bHeading)
				sb.append("<H3 BGCOLOR=\"#D9CAD9\">Recent Projects</H3>\n");
		    sb.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
			if (bHeading)
			{
			    sb.append("<TR>\n");
			    addHeading("Project Name");
			    addHeading("Location");
			    sb.append("</TR>\n");
			}
		    for(int nIndex=0; nIndex<projects.length; nIndex++)
		    {
			    sb.append("<TR>\n");
			    addDataLink(projects[nIndex]);
				addData(projects[nIndex].getLocation() + " " + projects[nIndex].getLocationState());
			    sb.append("</TR>\n");
		    }
		    sb.append("</TABLE>\n");
		}
    }
	
    /**
     * Lists bid packages through each one's last bid. A package with no last bid is skipped
     * entirely, including its follow-up notes.
     */
    public void addFollowedProjects(CHSC_PROJECTBIDPACKAGE[]	bidPackages)
    	throws java.sql.SQLException
    {
		if (bidPackages != null && bidPackages.length>0)
		{
			if (bHeading)
				sb.append("<H3 BGCOLOR=\"#D9CAD9\">Followed Projects</H3>\n");
		    sb.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
			if (bHeading)
			{
			    sb.append("<TR>\n");
			    addHeading("Project");
			    addHeading("Bid Date");
			    addHeading("Status");
			    sb.append("</TR>\n");
			}

		    for(int nIndex=0; nIndex<bidPackages.length; nIndex++)
		    {
		    	CHSC_QUOTE 	quote = bidPackages[nIndex].getLastBid(context);
		    	if (quote == null)
		    		continue;

				String	strColor = "";
		    	// The project bid is fetched again from the quote's parent keys to find its rank.
		    	// When both the bid and the rank exist, the rank's RGB colour tints the main row
		    	// and its note rows. Otherwise, those rows carry no bgcolor.
		    	CHSC_PROJECTBIDPACKAGE  bid = CHSC_PROJECTBIDPACKAGE.getProjectBid(
					context.getAnyConnection(), 
					quote.getParentDBID(), quote.getParentID(), quote.getParentSubID());

				CHSC_PROJECTRANK	rank = null;
				if (bid != null)
					rank = CHSC_PROJECTRANK.getByCode(context.getAnyConnection(), bid.getProjectRank());
				if (rank != null)
					strColor = "bgcolor=\"" + ixraren.util.Internet.getPColor(
						rank.getColorR(), rank.getColorG(), rank.getColorB()) + "\"";

			    sb.append("<TR " + strColor + ">\n");
				sb.append("<TD><font size=" + strSize + ">");
	            sb.append("<A href=\"" + OASISLink.createURL(quote) + "\"><B>");
	            sb.append(ixraren.util.Internet.normalize(quote.getProject()));
	            sb.append("<B></A>\n");

				String strLocation = quote.getLocation()
					+ " " + quote.getLocationState();
				if (!StringExtras.isBlankNULL(strLocation))
				{
            		sb.append("<BR>");
					sb.append(ixraren.util.Internet.normalize(strLocation));
				}
	            sb.append("</font></TD>");
				
				if (quote.getBidDate() != null)
					addData(styles.DFormat(quote.getBidDate()));
				else
					addData("");

				CHSC_QUOTE_STATUS	status 
					= CHSC_QUOTE_STATUS.getByCode(quote.getStatus());
				if (status != null)
					addData(status.getName());
				else
					addData("");
			    sb.append("</TR>\n");
	
			    // Only the current user's follow-ups for this package are listed. Each one with
			    // non-blank notes gets a full-width row of distributor name and notes in the same
			    // tint.
			    CHSC_PROJECTBIDFOLLOWUP[]	follows = 
			    	CHSC_PROJECTBIDFOLLOWUP.getMyFollowups(context, 
			    	bidPackages[nIndex].getDBID(), 
			    	bidPackages[nIndex].getProjectID(), 
			    	bidPackages[nIndex].getPackageID());
			    	
			    for(int nF=0; nF<follows.length; nF++)
			    {
				    if (!StringExtras.isBlankNULL(follows[nF].getFollowupNotes()))
				    {
					    sb.append("<TR " + strColor + "><TD colspan=\"6\" rowspan=\"1\"><font size=" + strSize + ">\n");
					    sb.append(follows[nF].getDistributorName());
					    sb.append(" - ");
					    sb.append(follows[nF].getFollowupNotes());
					    sb.append("</font></TD></TR>\n");		    	
				    }
			    }
	        }
	        sb.append("</TABLE x>\n");
		}
    }
    
    /**
     * A null or empty array appends nothing. Each row is tinted by the rank of the bid package the
     * quote belongs to, found through the quote's parent keys, and rows without a bid or rank stay
     * plain.
     */
    public void addQuotes(String strTitle, CHSC_QUOTE[] quotes)
    	throws java.sql.SQLException
    {
		if (quotes != null && quotes.length>0)
		{
			if (bHeading)
				sb.append("<H3 BGCOLOR=\"#D9CAD9\">" + strTitle + "</H3>\n");
		    sb.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
			if (bHeading)
			{
			    sb.append("<TR>\n");
			    addHeading("Project");
			    addHeading("Bid Date");
			    addHeading("Status");
			    addHeading("Quoter");
			    sb.append("</TR>\n");
			}

		    for(int nIndex=0; nIndex<quotes.length; nIndex++)
		    {
		    	CHSC_PROJECTBIDPACKAGE  bid = CHSC_PROJECTBIDPACKAGE.getProjectBid(context.getAnyConnection(), 
					quotes[nIndex].getParentDBID(), 
					quotes[nIndex].getParentID(), 
					quotes[nIndex].getParentSubID());

				CHSC_PROJECTRANK	rank = null;
				if (bid != null)
					rank = CHSC_PROJECTRANK.getByCode(context.getAnyConnection(), bid.getProjectRank()); 		    
				if (rank != null)
				{
				    sb.append("<TR bgcolor=\"" + ixraren.util.Internet.getPColor(
						rank.getColorR(), rank.getColorG(), rank.getColorB()) + "\">\n");
				}
				else
				    sb.append("<TR>\n");

	            String strJob = ixraren.util.Internet.normalize(
	            	quotes[nIndex].getCleanJobName(true));
	            String strQuote = ixraren.util.Internet.normalize(
	            	quotes[nIndex].getFullQuoteNumber());
				String strLocation = quotes[nIndex].getLocation()
					+ " " + quotes[nIndex].getLocationState();

				sb.append("<TD><font size=" + strSize + ">");
				// When the cleaned job name is blank, the bold link shows the full quote number
				// alone. Otherwise, the job name is the link and the quote number follows on the
				// next line.
				if (StringExtras.isBlankNULL(strJob))
				{
		            sb.append("<A href=\"" + OASISLink.createURL(quotes[nIndex]) + "\"><B>");
		            sb.append(strQuote);
		            sb.append("<B></A>\n");
		        }
		        else
				{
		            sb.append("<A href=\"" + OASISLink.createURL(quotes[nIndex]) + "\"><B>");
		            sb.append(strJob);
		            sb.append("<B></A><BR>\n");
		            sb.append(strQuote);
		        }

				if (!StringExtras.isBlankNULL(strLocation))
				{
            		sb.append("<BR>");
					sb.append(ixraren.util.Internet.normalize(strLocation));
				}
	            sb.append("</font></TD>");
				
				if (quotes[nIndex].getBidDate() != null)
					addData(styles.DFormat(quotes[nIndex].getBidDate()));
				else
					addData("");

				// An unknown status code gives an empty cell rather than failing the row.
				CHSC_QUOTE_STATUS	status 
					= CHSC_QUOTE_STATUS.getByCode(quotes[nIndex].getStatus());
				if (status != null)
					addData(status.getName());
				else
					addData("");
				addData(quotes[nIndex].getQuoterUserID());
			    sb.append("</TR>\n");
	        }
	        sb.append("</TABLE>\n");
		}
    }

    /**
     * Lists the current user's sample checkouts and writes nothing when there are none. The lookup
     * must return an array, not null, since its length is read directly. The section ignores
     * bHeading.
     */
    public void addLateCheckouts()
    	throws java.sql.SQLException
    {
	    Connection conn = context.getAnyConnection();

	    SMPL_ITEM_CHECKOUT[] checkouts
	    	= SMPL_ITEM_CHECKOUT.getMyCurrentCheckout(conn, context.getUserID());
	    	
		if (checkouts.length > 0)
		{
			java.util.Date date = DBObject.getDBTime(conn);
			sb.append("<H3 BGCOLOR=\"#D9CAD9\">Please return the following samples</H3>\n");				
			sb.append("<table>\n");
			sb.append("<tr>\n");
			sb.append("<th>Item</th>\n");
			sb.append("<th>Out</th>\n");
			sb.append("<th>Expected Back</th>\n");
			sb.append("</tr>\n");

			for (int nIndex=0; nIndex<checkouts.length; nIndex++)
			{
				SMPL_ITEM	item = SMPL_ITEM.getSampleKit(context, 
					checkouts[nIndex].getDBID(), checkouts[nIndex].getSampleKitID());
					
				// Checkouts whose sample kit can no longer be found are skipped, so the table can
				// hold fewer rows than checkouts.
				if (item == null)
					continue;
					
				String strItem = "DBID=" + checkouts[nIndex].getDBID()
					+ "&SampleKitID=" + checkouts[nIndex].getSampleKitID();

				// A checkout is overdue when the database time is after its expected return date.
				// Overdue rows are highlighted yellow, and their Expected Back cell carries the
				// red colour attribute.
				if (date.after(checkouts[nIndex].getExpectedDateIn()))
					sb.append("<TR BGCOLOR=\"#FFFF66\">\n");
				else
					sb.append("<tr>\n");

				sb.append("<td>\n");
				sb.append(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(
					context, item.getManufacturerID()) + "<BR>");
				sb.append("<B>"+item.getPartNumber()+"</B>");
				sb.append("</td>\n");
					
				sb.append("<td>"+styles.DFormat(checkouts[nIndex].getDateOut())+"</td>\n");
				if (date.after(checkouts[nIndex].getExpectedDateIn()))
				{
					sb.append("<td COLOR=\"#FF0000\">"
						+styles.DFormat(checkouts[nIndex].getExpectedDateIn())+"</td>\n");
				}
				else
				{
					sb.append("<td>"
						+styles.DFormat(checkouts[nIndex].getExpectedDateIn())+"</td>\n");
				}
				sb.append("</tr>\n");
			}
			sb.append("</table>\n");
		}
	}
	
    /**
     * Shown only to users with admin mode on the sample-tracking application constant. Others get
     * no output at all.
     */
    public void addSampleMFGReturns()
    	throws java.sql.SQLException
    {
		if (context.hasAccess(ISecurityConstants.nAppPLU, ISecurityConstants.nModeAdmin))
		{
			context.getAnyConnection();
			
			SMPL_ITEM[] items = SMPL_ITEM.getMFGReturns(context);
				
			// Every listed item gets the yellow highlight and red date cells, because everything
			// returned here is awaiting return.
			if (items.length > 0)
			{
				sb.append("<H3 BGCOLOR=\"#D9CAD9\">" 
					+ "RETURN TO MANUFACTURER</H3>\n");
					
				sb.append("<table>\n");
				sb.append("<tr>\n");
				sb.append("<th>Item</th>\n");
				sb.append("<th>Received</th>\n");
				sb.append("<th>Return By</th>\n");
				sb.append("</tr>\n");

				for (int nIndex=0; nIndex<items.length; nIndex++)
				{
					String strItem = "DBID=" + items[nIndex].getDBID()
						+ "&SampleKitID=" + items[nIndex].getSampleKitID();
						
					sb.append("<TR BGCOLOR=\"#FFFF66\">\n");
					sb.append("<td>\n");
					sb.append(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(
						context, items[nIndex].getManufacturerID()) + "<BR>");
					sb.append("<B>"+items[nIndex].getPartNumber()+"</B>");
					sb.append("<td COLOR=\"#FF0000\">" 
						+ styles.DFormat(items[nIndex].getDateReceived()) + "</td>\n");
					sb.append("<td COLOR=\"#FF0000\">" 
						+ styles.DFormat(items[nIndex].getReturnByDate()) + "</td>\n");
					sb.append("</td>\n");
					sb.append("</tr>\n");
				}
				sb.append("</table>\n");
			}
		}
	}
	
    /**
     * Writes a section when either array is non-empty, and either may be null. PO rows come first,
     * then warehouse pick rows, all under the same four headings.
     */
    public void addPOs(String strTitle, CHSC_PO[] pos, CHSC_WHSE_PICK[] picks)
    	throws java.sql.SQLException
    {
		if ((pos != null && pos.length>0) || (picks != null && picks.length>0))
		{
			if (bHeading)
				sb.append("<H3 BGCOLOR=\"#D9CAD9\">" + strTitle + "</H3>\n");
		    sb.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
			if (bHeading)
			{
			    sb.append("<TR>\n");
			    addHeading("PO#");
			    addHeading("MFG");
			    addHeading("Customer");
			    addHeading("Entry");
			    sb.append("</TR>\n");
			}

			if (pos != null)
			    for(int nIndex=0; nIndex<pos.length; nIndex++)
			    {
			    	// POs not yet transmitted are highlighted yellow.
			    	if (pos[nIndex].isTransmitted())
					    sb.append("<TR>\n");
					else
					    sb.append("<TR BGCOLOR=\"#FFFF66\">\n");

					sb.append("<TD><font size=" + strSize + ">");

					String strJob = pos[nIndex].getProject();
					if (!StringExtras.isBlankNULL(strJob))
					{
	            		sb.append(ixraren.util.Internet.normalize(strJob));
	            		sb.append("<BR>");
					}
		            sb.append("<A href=\"" + OASISLink.createURL(pos[nIndex]) + "\"><B>");
		            sb.append(ixraren.util.Internet.normalize(pos[nIndex].getPONumber()));
		            sb.append("<B></A>\n");
		            sb.append("</font></TD>");
		            
				    addData(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(
				    	context, pos[nIndex].getManufacturerID()));
					addData(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(
						context, pos[nIndex].getDistributorID()));
				    // When the entry date is a java.util.Date, this goes through addData(Object),
				    // which formats it and right-aligns it.
				    addData(pos[nIndex].getEntryDate());
				    sb.append("</TR>\n");
			    }

			if (picks != null)
			    for(int nIndex=0; nIndex<picks.length; nIndex++)
			    {
			    	// A pick's PO may be missing. The project line and customer cell are then left
			    	// empty, while the pick's own link, tracking number and related order still
			    	// print.
			    	CHSC_PO	po = picks[nIndex].getPO(context); 
			    	
			    	// Picks with a status of zero or less are highlighted yellow. Positive
			    	// statuses print plain.
			    	if (picks[nIndex].getStatus() > 0)
					    sb.append("<TR>\n");
					else
					    sb.append("<TR BGCOLOR=\"#FFFF66\">\n");

					sb.append("<TD><font size=" + strSize + ">");

					String strJob = (po == null) ? "" : po.getProject();
					if (!StringExtras.isBlankNULL(strJob))
					{
	            		sb.append(ixraren.util.Internet.normalize(strJob));
	            		sb.append("<BR>");
					}
		            sb.append("<A href=\"" + OASISLink.createURL(picks[nIndex]) + "\"><B>");
		            sb.append(ixraren.util.Internet.normalize(
		            	picks[nIndex].getTrackingNumber()
		            	+ " (" + picks[nIndex].getRelatedOrder() + ")"));
		            sb.append("<B></A>\n");
		            
				    // Pick rows show manufacturer and distributor display IDs, whereas PO rows
				    // above show full names.
				    addData(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(
				    	context, picks[nIndex].getManufacturerID()));
					addData((po == null) ? "" :
						CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(
						context, po.getDistributorID()));
				    addData(picks[nIndex].getCreateDate());
				    sb.append("</TR>\n");
			    }
			
		    sb.append("</TABLE>\n");
		}
    }
    
    /**
     * The array must be non-null, because its length is read without a check. Each invoice row
     * shows its optional project, the related PO, and a link to the invoice itself.
     */
    public void addInvoices(String strTitle, CHSC_INVOICE[] pos)
    	throws java.sql.SQLException
    {
		if (pos.length>0)
		{
		    if (bHeading)
		    	sb.append("<H3 BGCOLOR=\"#D9CAD9\">" + strTitle + "</H3>\n");
		    sb.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
		    if (bHeading)
		    {
			    sb.append("<TR>\n");
			    addHeading("Invoice#");
			    addHeading("MFG");
			    addHeading("Customer");
			    addHeading("InvDate");
			    sb.append("</TR>\n");
		    }
		    for(int nIndex=0; nIndex<pos.length; nIndex++)
		    {
			    sb.append("<TR>\n");
			    sb.append("<TD><font size=" + strSize + ">");
	            if (!StringExtras.isBlankNULL(pos[nIndex].getProject()))
	            {
	            	sb.append(ixraren.util.Internet.normalize(pos[nIndex].getProject()));
            		sb.append("<BR>\n");
                }
                
                try
                {
	            	// Links to the PO when the lookup finds one, otherwise prints the related
	            	// order number as plain text. Any exception during the lookup falls back to
	            	// the same plain text, so one bad invoice does not stop the page.
	            	if (pos[nIndex].getPO(context) == null)
	            	{
	            		sb.append("PO# " + ixraren.util.Internet.normalize(
							pos[nIndex].getRelatedOrder()) + "<BR>\n");
	            	}
	            	else
	            	{
	            		sb.append("PO# <A href=\"" 
	            			+ OASISLink.createURL(pos[nIndex].getPO(context)) + "\">");
	            		sb.append(ixraren.util.Internet.normalize(
		            		pos[nIndex].getPO(context).getPONumber()));
	            		sb.append("</A><BR>\n");
	            	}
                }
                catch(Exception ex)
                {
            		sb.append("PO# " + ixraren.util.Internet.normalize(
						pos[nIndex].getRelatedOrder()) + "<BR>\n");
                }
                
            	sb.append("Invoice# <A href=\"" + OASISLink.createURL(pos[nIndex]) + "\"><B>");
            	sb.append(ixraren.util.Internet.normalize(pos[nIndex].getInvoiceNumber()));
            	sb.append("<B></A>\n");
            	
			    sb.append("</font></TD>");
			    addData(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(
			    	context, pos[nIndex].getManufacturerID()));
				addData(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(
					context, pos[nIndex].getDistributorID()));
			    addData(pos[nIndex].getInvoiceDate());
			    sb.append("</TR>\n");
			    
			    // Dispute notes get their own full-width row only while the invoice is disputed
			    // and unresolved, and the user has not set the hide preference, which defaults to
			    // false.
			    if (pos[nIndex].isDisputed() && !pos[nIndex].isResolved()
			    	&& !ixraren.util.Preferences.get(
			    		"ixraren.chs.oasis.Home.cbHideDisputeNotes", false))
			    {
				    sb.append("<TR><TD colspan=\"6\" rowspan=\"1\"><font size=" + strSize + ">\n");
				    sb.append(pos[nIndex].getDisputedNotes());
				    sb.append("</font></TD></TR>\n");		    	
			    }
		    }
		    sb.append("</TABLE>\n");
		}
    }
    
    /**
     * The array must be non-null. Each distributor produces two rows: its name alone, then a row
     * with its link and its city, state, phone and fax.
     */
    public void addDistributors(String strTitle, CHSC_DISTRIBUTORS[] dists)
    {
		if (dists.length > 0)
		{ 
			if (bHeading)
				sb.append("<H3 BGCOLOR=\"#D9CAD9\">" + strTitle + "</H3>\n");
			sb.append("<TABLE BORDER=0 CELLSPACING=1 CELLPADDING=1>\n");
			if (bHeading)
			{
			    sb.append("<TR>\n");
			    addHeading("Customer");
			    addHeading("City");
			    addHeading("State");
			    addHeading("Phone");
			    addHeading("FAX");
			    sb.append("</TR>\n");
			}
	
			for(int nIndex=0; nIndex<dists.length; nIndex++)
			{
			    sb.append("<TR>\n");
			    addData(dists[nIndex].getDistributorName());
			    sb.append("</TR>\n");
			    sb.append("<TR>\n");
			    addDataLink(dists[nIndex]);
			    addData(dists[nIndex].getSoldCity());
			    addData(dists[nIndex].getSoldState());
			    addData(dists[nIndex].getPhoneNumber());
			    addData(dists[nIndex].getFAXNumber());
			    sb.append("</TR>\n");
			}
			sb.append("</TABLE>\n");
		}
    }
    
    /**
     * Same two-row layout as addDistributors, using the manufacturer's mailing city and state. The
     * array must be non-null.
     */
    public void addManufacturers(String strTitle, CHSC_MANUFACTURERS[] mfg)
    {
		if (mfg.length > 0)
		{ 
			if (bHeading)
				sb.append("<H3 BGCOLOR=\"#D9CAD9\">" + strTitle + "</H3>\n");
			sb.append("<TABLE BORDER=0 CELLSPACING=1 CELLPADDING=1>\n");
			if (bHeading)
			{
			    sb.append("<TR>\n");
			    addHeading("Manufacturer");
			    addHeading("City");
			    addHeading("State");
			    addHeading("Phone");
			    addHeading("FAX");
			    sb.append("</TR>\n");
			}
	
			for(int nIndex=0; nIndex<mfg.length; nIndex++)
			{
			    sb.append("<TR>\n");
			    addData(mfg[nIndex].getManufacturerName());
			    sb.append("</TR>\n");
			    sb.append("<TR>\n");
			    addDataLink(mfg[nIndex]);
			    addData(mfg[nIndex].getMailCity());
			    addData(mfg[nIndex].getMailState());
			    addData(mfg[nIndex].getPhoneNumber());
			    addData(mfg[nIndex].getFAXNumber());
			    sb.append("</TR>\n");
			}
			sb.append("</TABLE>\n");
		}
    }
    
    /**
     * The array must be non-null. One row per contact shows the company, a link to the contact,
     * city, state, phone, fax, e-mail and position.
     */
    public void addContacts(String strTitle, CHSC_CONTACTS[] cnts)
    	throws java.sql.SQLException
    {
		if (cnts.length > 0)
		{ 
			if (bHeading)
				sb.append("<H3 BGCOLOR=\"#D9CAD9\">" + strTitle + "</H3>\n");
			sb.append("<TABLE BORDER=0 CELLSPACING=1 CELLPADDING=1>\n");
			if (bHeading)
			{
			    sb.append("<TR>\n");
			    addHeading("Customer");
			    addHeading("Name");
			    addHeading("City");
			    addHeading("State");
			    addHeading("Phone");
			    addHeading("FAX");
			    addHeading("EMail");
			    addHeading("Position");
			    sb.append("</TR>\n");
			}
	
			for(int nIndex=0; nIndex<cnts.length; nIndex++)
			{
			    sb.append("<TR>\n");
			    // The company cell prefers a distributor link, then a manufacturer link, then the
			    // plain company name. This order applies when both IDs are set.
			    if (!StringExtras.isBlankNULL(cnts[nIndex].getDistributorID()))
				    addDataLink(cnts[nIndex].getDistributor(context));
				else if (!StringExtras.isBlankNULL(cnts[nIndex].getManufacturerID()))
				    addDataLink(cnts[nIndex].getManufacturer(context));				
				else
				    addData(cnts[nIndex].getCompanyName());
			    addDataLink(cnts[nIndex]);
			    addData(cnts[nIndex].getWorkCity());
			    addData(cnts[nIndex].getWorkState());
			    // A number and its extension are joined with a space, so a contact with no
			    // extension still gets a trailing space.
			    addData(cnts[nIndex].getPhoneNumber()
			    	+ " " + cnts[nIndex].getPhoneNumberExt());
			    addData(cnts[nIndex].getFAXNumber()
			    	+ " " + cnts[nIndex].getFAXNumberExt());
			    addData(cnts[nIndex].getEMailAddress());
			    addData(cnts[nIndex].getJobPosition());
			    sb.append("</TR>\n");
			}
			sb.append("</TABLE>\n");
		}
    }

    /**
     * A null or empty array appends nothing. Sell payments show the distributor's display ID, and
     * all other payments show the manufacturer's display ID.
     */
    public void addPayments(CHSC_PAYMENT[] payments)
    	throws java.sql.SQLException
    {
		if (payments != null && payments.length>0)
		{
			if (bHeading)
				sb.append("<H3 BGCOLOR=\"#D9CAD9\">Recent Payments</H3>\n");
		    sb.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
			if (bHeading)
			{
			    sb.append("<TR>\n");
			    addHeading("Check#");
			    addHeading("Company");
			    addHeading("Received");
			    sb.append("</TR>\n");
			}
		    for(int nIndex=0; nIndex<payments.length; nIndex++)
		    {
			    sb.append("<TR>\n");
			    addDataLink(payments[nIndex]);
			    if (payments[nIndex].isSell())
				    addData(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(
						context, payments[nIndex].getDistributorID()));
				else
				    addData(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(
				    	context, payments[nIndex].getManufacturerID()));

				addData(styles.DFormat(payments[nIndex].getDateReceived()));
			    sb.append("</TR>\n");
		    }
		    sb.append("</TABLE>\n");
		}
    }

    /**
     * A null or empty array appends nothing. Each submittal is one row with a single link cell.
     */
    public void addSubmittals(CHSC_SUBMITTAL[]	submittals)
    {
		if (submittals != null && submittals.length>0)
		{
			if (bHeading)
				sb.append("<H3 BGCOLOR=\"#D9CAD9\">Recent Submittals</H3>\n");
		    sb.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
			if (bHeading)
			{
			    sb.append("<TR>\n");
			    addHeading("Project (job)");
			    sb.append("</TR>\n");
			}
		    for(int nIndex=0; nIndex<submittals.length; nIndex++)
		    {
			    sb.append("<TR>\n");
			    addDataLink(submittals[nIndex]);
			    sb.append("</TR>\n");
		    }
		    sb.append("</TABLE>\n");
		}
    }
    
    /**
     * A null or empty array appends nothing. Each row holds the record's link and the status that
     * CHSC_RECEIVED_STATUS looks up for its state code.
     */
    public void addDeliveries(CHSC_WHSE_RECEIVED[] recieveds)
    {
		if (recieveds != null && recieveds.length>0)
		{
			if (bHeading)
				sb.append("<H3 BGCOLOR=\"#D9CAD9\">Recent Deliveries</H3>\n");
		    sb.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
			if (bHeading)
			{
			    sb.append("<TR>\n");
			    addHeading("Date");
			    addHeading("Status");
			    sb.append("</TR>\n");
			}
		    for(int nIndex=0; nIndex<recieveds.length; nIndex++)
		    {
			    sb.append("<TR>\n");
			    addDataLink(recieveds[nIndex]);
			    addData(CHSC_RECEIVED_STATUS.getByCode(
			    	context.getAnyConnection(), recieveds[nIndex].getState()));
			    sb.append("</TR>\n");
		    }
		    sb.append("</TABLE>\n");
		}
    }
    
    /**
     * A null or empty array appends nothing. Each shipment is one row with a single link cell.
     */
    public void addShipments(CHSC_SHIPMENT[] shipments)
    {
		if (shipments != null && shipments.length>0)
		{
			if (bHeading)
				sb.append("<H3 BGCOLOR=\"#D9CAD9\">Recent Shipments</H3>\n");
		    sb.append("<TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
			if (bHeading)
			{
			    sb.append("<TR>\n");
			    addHeading("Shipment");
			    sb.append("</TR>\n");
			}
		    for(int nIndex=0; nIndex<shipments.length; nIndex++)
		    {
			    sb.append("<TR>\n");
			    addDataLink(shipments[nIndex]);
			    sb.append("</TR>\n");
		    }
		    sb.append("</TABLE>\n");
		}
    }
}
