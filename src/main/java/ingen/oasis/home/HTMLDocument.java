/*
 * Builds one HTML home-page summary in a single shared StringBuffer, one section at a time.
 * Callers run startHTML, then any add* or sum* methods, then endHTML, and read the result with
 * toString. Each section method reads records, either passed in or queried through the
 * UserContext. It appends a self-contained block: an outer padded table, an optional dark title
 * bar, then an inner data table. startHTML registers the instance with Broadcaster, so any
 * broadcast event clears bRunning. The row loops that test that flag then stop early, but their
 * sections still close their tables. Font size, the heading flag and the database time captured at
 * construction are state shared by every section.
 */
package ingen.oasis.home;

import ixraren.chs.UserContext;
import ixraren.chs.calendar.SCH_ITEM;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.inventory.CHSC_RECEIVED_STATUS;
import ixraren.chs.inventory.CHSC_WHSE_PICK;
import ixraren.chs.inventory.CHSC_WHSE_RECEIVED;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDFOLLOWUP;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.CHSC_PROJECTRANK;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.reports.summary.ColumnFactory;
import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Table;
import ixraren.chs.reports.summary.sources.BookingsSource;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.specialization.event.Broadcaster;
import ixraren.chs.specialization.event.Event;
import ixraren.chs.specialization.event.EventListener;
import ixraren.chs.submittals.CHSC_SUBMITTAL;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.OASISLink;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.util.Internet;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import norian.util.NString;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * One instance holds one page. Nothing ever clears sb, so calling the section methods again or
 * running startHTML a second time appends more markup after what is already there. The
 * EventListener role exists only to stop rendering: event() is the single callback and it only
 * clears bRunning.
 */
public class HTMLDocument  implements EventListener
{
  /**
   * Supplies the database time, connections, the current user ID, access checks and commits. The
   * constructor reads it at once and most sections use it, so it must not be null.
   */
  protected UserContext context = null;
  /**
   * Captured once in the constructor from the database clock rather than the local clock. sumPOs
   * derives its week window from this value, so a long-lived instance keeps reporting the week in
   * which it was built.
   */
  protected java.util.Date today;
  protected Component     cmp;
  /**
   * The single output buffer that every append method writes into. Markup is added as raw text, so
   * tags opened by one call and closed by a later one (startParagraph/endParagraph) rely on the
   * caller to keep them balanced.
   */
  protected StringBuffer  sb = new StringBuffer();
  /**
   * Shared formatter for the date and date-time strings written into cells. DFormat,
   * SDateTimeFormat and STimeFormat choose how much of a timestamp is shown.
   */
  protected Styles        styles = Styles.getInstance();
  /**
   * Relative HTML font size with an explicit sign, such as "-2" or "+1". It is written into the
   * size attribute of every font element. The constructor replaces the initial value through
   * setFontSize, so later changes apply only to markup appended afterwards.
   */
  protected String        strSize = "-2";
  /**
   * When false, sections skip their dark title bar and most skip their column-heading row.
   * addCalendar, sumPOs and addSampleMFGReturns always write their column headings, and addEvents
   * uses its own parameter of the same name instead of this field.
   */
  protected boolean       bHeading = true;
  /**
   * True only between startHTML and either endHTML or the first broadcast event. Loops in
   * addQuotes, addLateCheckouts, addPOs and addInvoices check it before each row, so a false value
   * renders an empty but closed table.
   */
  protected boolean       bRunning = false;

  /**
   * Any event clears the flag, whatever its type. Row loops already in progress notice at their
   * next iteration check. Sections without the check, and sections started later, still render in
   * full.
   */
  public void event(Event ev)
  {
    bRunning = false;
  }

  /**
   * Lets a caller poll whether generation is still active. It becomes false after endHTML, after
   * any broadcast event, or if startHTML was never called.
   */
  public boolean isRunning()
  {
    return bRunning;
  }
  
  /**
   * Opens a bold font element at the current size and leaves it open. endParagraph must follow,
   * because nothing else closes it.
   */
  public void startParagraph()
  {
    sb.append("<font style=\"font-family: Lexend Regular; font-weight:bold;\" size=\"" + strSize + "\">");
  }
  
  public void endParagraph()
  {
    sb.append("</font>");
  }
  
  public void setHeadings(boolean heading)
  {
    bHeading = heading;
  }
  
  /**
   * Writes the document head and opens the body. The body stays open until endHTML appends the
   * closing tags.
   */
  public void startHTML()
  {
    sb.append("<html><head>");
    sb.append("</head>");
    sb.append("<body bgcolor=\"#f6f6f6;\" " + 
              "style=\" background-repeat: " +
              "no-repeat; background-position: bottom right;\">");
    // The flag is set before this instance becomes a listener, so an event arriving right after
    // registration still clears it. Any section whose loop checks bRunning renders no rows if this
    // method was never called.
    bRunning = true;
    ixraren.chs.specialization.event.Broadcaster.addListener(this);
  }

  /**
   * Closing tags are appended unconditionally, so calling this twice writes them twice. Removing
   * the listener here means later broadcasts no longer affect this instance.
   */
  public void endHTML()
  {
    sb.append("</body>\n");
    sb.append("</html>\n");
    ixraren.chs.specialization.event.Broadcaster.removeListener(this);
    bRunning = false;
  }

  /**
   * Returns the markup accumulated so far. It can be called before endHTML, but the result then
   * lacks the closing body and html tags.
   */
  public String toString()
  {
    return sb.toString();
  }

  public java.util.Date getToday()
  {
    return today;
  }

  /**
   * Inserts the text verbatim, with no font wrapper and no escaping. The caller is responsible for
   * valid markup.
   */
  public void append(String text)
  {
    sb.append(text);
  }

  /**
   * Reads the database time first, so construction needs a working context connection. It then
   * applies the saved font-size preference.
   */
  public HTMLDocument(Component cmp, UserContext context)
  {
    this.cmp = cmp;
    this.context = context;
    today = context.getDBTime();
    // The same preference key is read twice, once as text and once as an int. setFontSize then
    // overwrites the text form with a signed value built from the int. For example, a stored 1
    // yields "+1", and with nothing stored the default -2 yields "-2".
    strSize = Preferences.get("ixraren.chs.oasis.Home.Size", strSize);
    int nSize = Preferences.get("ixraren.chs.oasis.Home.Size", -2);
    setFontSize(nSize);
  }

  /**
   * Turns a numeric offset into the signed string the size attribute uses. Zero becomes "+0", 3
   * becomes "+3", and -1 stays "-1" because the int already carries its minus sign. No range limit
   * is applied.
   */
  public void setFontSize(int nSize)
  {
    if (nSize == 0)
    {
      strSize = "+0";
    }
    else if (nSize > 0)
    {
      strSize = "+" + nSize;
    }
    else
    {
      strSize = "" + nSize;
    }
  }

  /**
   * Adapts a raw Vector to the typed array overload. A null or empty list appends nothing and,
   * unlike calling the array overload directly, skips that overload's commit. Any element that is
   * not a CHSC_REMINDER raises ClassCastException.
   */
  public void addReminders(Vector list) throws SQLException
  {
    if (list != null && list.size() > 0)
    {
      CHSC_REMINDER[] reminders = new CHSC_REMINDER[list.size()];
      for (int nIndex = 0; nIndex < list.size(); nIndex++)
      {
        reminders[nIndex] = (CHSC_REMINDER)list.get(nIndex);
      }
      addReminders(reminders);
    }
  }
  
  /**
   * Copies the untyped Vector into a CHSC_QUOTE array for the array overload. A null or empty list
   * produces no section at all, not even a title bar.
   */
  public void addQuotes(String strTitle, Vector list) throws SQLException
  {
    if (list != null && list.size() > 0)
    {
      CHSC_QUOTE[] quotes = new CHSC_QUOTE[list.size()];
      for (int nIndex = 0; nIndex < list.size(); nIndex++)
      {
        quotes[nIndex] = (CHSC_QUOTE)list.get(nIndex);
      }
      addQuotes(strTitle, quotes);
    }
  }
  
  /**
   * Builds a PO-only listing: picks are passed as null, so the array overload writes no pick rows.
   * The count it reports equals the list size.
   */
  public void addPOs(String strTitle, Vector list) throws SQLException
  {
    if (list != null && list.size() > 0)
    {
      CHSC_PO[]   orders = new CHSC_PO[list.size()];
      
      for (int nIndex = 0; nIndex < list.size(); nIndex++)
      {
        orders[nIndex] = (CHSC_PO)list.get(nIndex);
      }
      addPOs(strTitle, orders, null);
    }
  }
  
  /**
   * Writes a bold td cell (not th) with the text inserted as-is. Because it also serves as the
   * label cell of the "TOTAL:" row, headings and data share one column layout.
   */
  protected void addHeading(String strHeading)
  {
    sb.append("<td><font style=\"font-family: Lexend Regular; font-weight:bold;\" size=\"" + strSize + "\">" + strHeading + "</font></td>\n");
  }

  /**
   * Produces a bare font element, not a table cell. The caller must wrap it in td markup, as
   * addLateCheckouts does.
   */
  public void addText(String strText)
  {
    sb.append("<font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">");
    sb.append(strText);
    sb.append("</font>");
  }

  public void addBoldedText(String strText)
  {
    sb.append("<font style=\"font-family: Lexend Regular; font-weight:bold;\" size=\"" + strSize + "\">");
    sb.append(strText);
    sb.append("</font>");
  }

  /**
   * Chooses the cell form by runtime type: null gives a blank cell, a Date gives a right-aligned
   * formatted date, and anything else gives its toString text. Arguments statically typed as
   * String bind to the String overload at compile time and never pass through here, so a null
   * String skips this substitution.
   */
  protected void addData(Object obj)
  {
    if (obj == null)
    {
      addData("&nbsp;");
    }
    else if (obj instanceof java.util.Date)
    {
      addDataRight(styles.DFormat((java.util.Date)obj));
    }
    else
    {
      // obj.toString() has static type String, so this call resolves to the String overload rather
      // than recursing into this method.
      addData(obj.toString());
      
    }
  }
  
  /**
   * The text is trimmed and then inserted as markup, so entities such as &nbsp; are rendered
   * rather than shown literally. Each value is padded with a non-breaking space on both sides.
   */
  protected void addData(String strData)
  {
    strData = NString.trim(strData);
    sb.append("<td><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">&nbsp;" + strData +  "&nbsp;</font></td>\n");
  }
  
  /**
   * Unlike addData, the text is not trimmed before being wrapped in the bold cell.
   */
  protected void addBoldedData(String strData)
  {
    sb.append("<td><font style=\"font-family: Lexend Regular; font-weight:bold;\" size=\"" + strSize + "\">&nbsp;" + strData +  "&nbsp;</font></td>\n");
  }
  
  /**
   * The anchor markup comes entirely from OASISLink.createLink, so the visible label and target
   * depend on the record type passed in.
   */
  protected void addDataLink(DBObject obj)
  {
    sb.append("<TD><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">&nbsp;");
    sb.append(OASISLink.createLink(context, obj));
    sb.append("&nbsp;</font></TD>\n");
  }
  
  /**
   * The link target is built by createURLForSendMessage from the record, while the visible label
   * is the caller's text. addContacts uses this to show an e-mail address that opens a message to
   * that contact.
   */
  protected void addDataLink(DBObject obj, String strData)
  {
    sb.append("<TD><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">&nbsp;");
    sb.append("<a href=\"" + OASISLink.createURLForSendMessage(obj) + "\">" + strData + "</a>");
    sb.append("&nbsp;</font></TD>\n");
  }
  
  /**
   * Same cell as addDataLink apart from the bold weight. addPOs uses it to emphasise the PO or
   * pick identifier in the first column.
   */
  protected void addDataLinkBolded(DBObject obj)
  {
    sb.append("<TD><font style=\"font-family: Lexend Regular; font-weight: bold;\" size=\"" + strSize + "\">&nbsp;");
    sb.append(OASISLink.createLink(context, obj));
    sb.append("&nbsp;</font></TD>\n");
  }
  
  /**
   * Right-aligned and untrimmed. It is used for dates from addData(Object) and for the numeric
   * cells and totals in sumPOs.
   */
  protected void addDataRight(String strData)
  {
    sb.append("<TD align=right><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">&nbsp;" + strData +  "&nbsp;</font></TD>\n");
  }
  
  /**
   * Renders an "Order Totals This Week" pivot from BookingsSource, with row and column groupings
   * named by two stored preferences. If either preference is blank or both name the same grouping,
   * nothing is appended, but the connection is still committed.
   */
  public void sumPOs()
      throws SQLException
  {
    Connection conn = context.getAnyConnection();
    String strCols = Preferences.get(
        "ixraren.chs.oasis.Home.cmbColumnHeaders", "");
    String strRows = Preferences.get(
        "ixraren.chs.oasis.Home.cmbRowHeaders", "");
    if (!StringExtras.isBlankNULL(strCols) && !StringExtras.isBlankNULL(strRows) &&
        !StringExtras.isEqualNULL(strCols, strRows))
    {
      ColumnFactory cf = new ColumnFactory(context);
      // Moves today to day 1 (Sunday) of its current week, then clears the time. HOUR 0 combined
      // with AM_PM 0 gives midnight. Which Sunday is chosen follows the default locale's first day
      // of week: with weeks starting Sunday, a Wednesday 15:30 becomes the preceding Sunday 00:00.
      Calendar wdays = Calendar.getInstance();
      wdays.setTime(today);
      wdays.set(Calendar.DAY_OF_WEEK, 1); // Sunday      
      wdays.set(Calendar.HOUR, 0);
      wdays.set(Calendar.MINUTE, 0);
      wdays.set(Calendar.SECOND, 0);
      wdays.set(Calendar.MILLISECOND, 0);
      wdays.set(Calendar.AM_PM, 0);
      
      // Built the same way and then moved 7 days forward, giving the next Sunday at midnight. The
      // filter uses >= start and < end, so an entry at exactly the next Sunday 00:00 falls into
      // the following week and is not counted twice.
      Calendar wdayscap = Calendar.getInstance();
      wdayscap.setTime(today);
      wdayscap.set(Calendar.DAY_OF_WEEK, 1); // Sunday      
      wdayscap.set(Calendar.HOUR, 0);
      wdayscap.set(Calendar.MINUTE, 0);
      wdayscap.set(Calendar.SECOND, 0);
      wdayscap.set(Calendar.MILLISECOND, 0);
      wdayscap.set(Calendar.AM_PM, 0);
      wdayscap.add(Calendar.DATE, 7);
      
      Generator gen = new Generator(context);
      gen.setSource(new BookingsSource());
      // The boundary dates are quoted through DBObject.quote with this connection, so their
      // literal form matches the connected database rather than a hard-coded format.
      gen.setFilter("po.EntryDate >= " + DBObject.quote(conn, wdays.getTime()) + " AND po.EntryDate < " + 
                    DBObject.quote(conn, wdayscap.getTime()));
      if (!StringExtras.isBlankNULL(strCols))
      {
        gen.setColumnHeadings(cf.getByName(strCols));
      }
      if (!StringExtras.isBlankNULL(strRows))
      {
        gen.setRowHeadings(cf.getByName(strRows));
      }
      // update runs the query. It must complete before Table is built from the generator, because
      // the table reads the generator's computed rows and columns.
      gen.update(conn);
      Table table = new Table(gen);
      
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\" colspan=\"2\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;Order Totals This Week");
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><table border=\"0\" cellspacing=\"3\" cellpadding=\"0\">\n");
      sb.append("<tr>");
      // Column 0 of the table holds the row labels. The empty th sits above it, and the heading
      // and value loops start at column 1.
      sb.append("<th></th>");
      for (int nCol = 1; nCol < table.getColumnCount(); nCol++)
      {
        addHeading(table.getMappedColumnName(nCol));        
      }
      sb.append("</tr>");
      for (int nRow = 0; nRow < table.getRowCount(); nRow++)
      {
        sb.append("<tr>");
        // The column 0 value is the row label, printed right-aligned like the numbers that follow
        // it.
        addDataRight("" + table.getValueAt(nRow, 0));
        for (int nCol = 1; nCol < table.getColumnCount(); nCol++)
        {
          addDataRight("" + table.getValueAt(nRow, nCol));
        }
        sb.append("</tr>");
      }
      // The totals row uses a heading cell as its label, then the formatted total for each value
      // column, so it lines up with the data rows.
      sb.append("<tr>");
      addHeading("TOTAL:");
      for (int nCol = 1; nCol < table.getColumnCount(); nCol++)
      {
        addDataRight(table.getTotalFormatted(nCol));
      }
      sb.append("</tr>");
      
      sb.append("</table></td></tr></table>\n");
    }
    // Runs whether or not the section was rendered, which ends any transaction the queries or
    // preference checks left open.
    conn.commit();    
  }
  
  /**
   * Lists reminders with each one's own link and, if getObjectAttachedTo finds one, a second
   * indented line linking the attached record. Rows whose contact DBID is set are pink. Other rows
   * alternate plain and shaded by array index, so a contact row still uses up a parity slot:
   * indexes 0, 1(contact), 2, 3 render as plain, pink, plain, shaded.
   */
  public void addReminders(CHSC_REMINDER[] reminders) throws SQLException
  {
    if (reminders != null && reminders.length > 0)
    {
      // Every section shares this skeleton: a full-width table padded by 10, a nested table
      // holding the optional dark title bar, then a second nested table for the data. The methods
      // repeat it rather than share a helper, so a layout change has to be made in each of them.
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\" colspan=\"2\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;Reminders");
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><table border=\"0\" cellspacing=\"3\" cellpadding=\"0\">\n");
      for (int nIndex = 0; nIndex < reminders.length; nIndex++)
      {
        if (!StringExtras.isBlankNULL(reminders[nIndex].getContactDBID()))
        {
          sb.append("<TR bgcolor=\"#FFC4C4\">\n");
        }
        else if (nIndex % 2 == 0)
        {
          sb.append("<TR>\n");
        }
        else
        {
          sb.append("<TR BGCOLOR=\"#E0D1E0\">\n");
        }
        sb.append("<TD><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">");
        sb.append(OASISLink.createLink(context, reminders[nIndex]));
        // This is a database lookup for each reminder. A null result omits the second line but
        // still closes the cell normally.
        DBObject dbo = CHSC_REMINDER.getObjectAttachedTo(context, reminders[nIndex]);
        if (dbo != null)
        {
          sb.append("<BR>\n");
          sb.append("&nbsp;&nbsp;&nbsp; ");
          sb.append(OASISLink.createLink(context, dbo));
        }
        sb.append("</font></TD>\n");
        // The "From" cell appears only for reminders created by someone other than the current
        // user. Rows can therefore have one or two cells.
        if (!StringExtras.isEqualNULL(reminders[nIndex].getCreateUserID(), context.getUserID()))
        {
          sb.append("<TD><font style=\"font-family:Lexend Regular;\" size=\"" + strSize + "\">");
          sb.append("From " + reminders[nIndex].getCreateUserID());
          sb.append("</font></TD>\n");
        }
        sb.append("</TR>\n");
      }
      sb.append("</table></td></tr></table>");
    }
    // Commits even when the array was null or empty and nothing was appended.
    context.commit();
  }

  /**
   * Queries the current user's schedule items at the database's current time. Because items.length
   * is read directly, the query must return an array, never null. The column headings are written
   * even when bHeading is false, and the connection is committed whether or not any rows exist.
   */
  public void addCalendar() throws SQLException
  {
    Connection conn = context.getAnyConnection();
    SCH_ITEM[] items = SCH_ITEM.getItemsItemsFor(conn, 
        DBObject.getDBTime(conn), 
        context.getUserID(),
        true);
    
    if (items.length > 0)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;Today's Agenda");
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><table border=\"0\" cellspacing=\"3\" cellpadding=\"0\">\n");
      sb.append("<TR>\n");
      addHeading("Start");
      addHeading("End");
      addHeading("Event");      
      sb.append("</TR>\n");
      for (int nIndex = 0; nIndex < items.length; nIndex++)
      {
        // The start and end cells both link to the same item URL, while the title cell is plain
        // text with no link.
        String strLink = OASISLink.createURL(items[nIndex]);
        // Rows alternate between two yellow shades by index, starting with the lighter shade at
        // index 0.
        if (nIndex % 2 == 0)
        {
          sb.append("<TR BGCOLOR=\"#ffffbd\">\n");
        }
        else
        {
          sb.append("<TR BGCOLOR=\"#efefad\">\n");  
        }
        sb.append("<TD><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">");
        sb.append("<a href=\"" + strLink + "\">");
        sb.append(styles.SDateTimeFormat(items[nIndex].getStarting()));
        sb.append("</a></font></TD>\n");
        sb.append("<TD><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">");
        sb.append("<a href=\"" + strLink + "\">");
        sb.append(styles.SDateTimeFormat(items[nIndex].getEnding()));
        sb.append("</a></font></TD>\n");
        addData(items[nIndex].getTitle());
        sb.append("</TR>");
      }
      sb.append("</TABLE></td></tr></table>\n");
    }
    conn.commit();
  }
  
  /**
   * Renders a caller-supplied Vector of SCH_ITEM. The bHeading parameter shadows the field here,
   * so the instance's heading setting is ignored. A null list appends nothing, while an empty list
   * still produces the title and an empty table. Nothing is committed.
   */
  public void addEvents(Vector list, boolean bHeading, boolean bDateTime) throws SQLException
  {
    if (list != null)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;Today's Agenda");
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><table border=\"0\" cellspacing=\"3\" cellpadding=\"0\">\n");
      if (bHeading)
      {
        sb.append("<TR>\n");
        addHeading("Event");
        addHeading("Start");
        addHeading("End");      
        sb.append("</TR>\n");
      }
      for (int nIndex = 0; nIndex < list.size(); nIndex++)
      {
        SCH_ITEM item = (SCH_ITEM)list.get(nIndex);
        String strLink = OASISLink.createURL(item);
        if (nIndex % 2 == 0)
        {
          sb.append("<TR BGCOLOR=\"#ffffbd\">\n");
        }
        else
        {
          sb.append("<TR BGCOLOR=\"#efefad\">\n");  
        }
        // Columns run title, start, end, which is the reverse of addCalendar's start, end, event
        // order.
        addData(item.getTitle());
        sb.append("<TD><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">");
        sb.append("<a href=\"" + strLink + "\">&nbsp;");           
        // bDateTime selects a full date-time or time-only start value. For example, the same start
        // prints with its date when bDateTime is true and as the time alone when it is false.
        if (bDateTime)
        {
          sb.append(styles.SDateTimeFormat(item.getStarting()));
        }
        else
        {
          sb.append(styles.STimeFormat(item.getStarting()));
        }
        sb.append("&nbsp;</a></font></TD>\n");
        sb.append("<TD><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">");
        sb.append("<a href=\"" + strLink + "\">&nbsp;");
        // The end column's format follows the bHeading parameter, not bDateTime. With headings on
        // it shows date and time, and with headings off it shows only the time.
        if (bHeading)
        {
          sb.append(styles.SDateTimeFormat(item.getEnding()));
        }
        else
        {
          sb.append(styles.STimeFormat(item.getEnding()));
        }
        sb.append("&nbsp;</a></font></TD>\n");
        sb.append("</TR>");
      }
      sb.append("</TABLE></td></tr></table>\n");
    }
  }
  
  /**
   * Lists projects as a link plus a "city state" location cell. In heading mode the column titles
   * are written with addBoldedData instead of addHeading. Nothing is committed.
   */
  public void addProjects(CHSC_PROJECT[] projects) throws SQLException
  {
    if (projects != null && projects.length > 0)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\" colspan=\"2\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;Recent Projects");
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><table border=\"0\" cellspacing=\"3\" cellpadding=\"0\">\n");
      if (bHeading)
      {
        sb.append("<TR>\n");
        addBoldedData("Project Name");
        addBoldedData("Location");
        sb.append("</TR>\n");
      }
      for (int nIndex = 0; nIndex < projects.length; nIndex++)
      {
        sb.append("<TR>\n");
        addDataLink(projects[nIndex]);
        // City and state are trimmed separately and joined with one space, so a record with only a
        // state yields a leading space, which addData trims again.
        addData(NString.trim(projects[nIndex].getLocation()) + " " + 
                NString.trim(projects[nIndex].getLocationState()));
        sb.append("</TR>\n");
      }
      sb.append("</table></td></tr></table>");
    }
  }
  
  /**
   * For each bid package, takes its last bid quote and skips packages that have none. It
   * optionally sorts those quotes by bid date, then renders one row per quote. Each row is
   * coloured by project rank and followed by any note rows from the current user's follow-ups.
   * Each quote costs several further lookups: the bid package, the rank and the follow-ups.
   */
  public void addFollowedProjects(CHSC_PROJECTBIDPACKAGE[] bidPackages) throws SQLException
  {
    Connection conn = context.getAnyConnection();
    if (bidPackages != null && bidPackages.length > 0)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;Followed Projects");
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><table border=\"0\" cellspacing=\"3\" cellpadding=\"0\">\n");
      if (bHeading)
      {
        sb.append("<TR>\n");
        addHeading("Project");
        addHeading("Bid Date");
        addHeading("Status");
        sb.append("</TR>\n");
      }
      
      // Orders quotes by bid date with missing dates first. A null first date against a real one
      // returns -1, the reverse case returns 1, and two nulls are equal. Collections.sort is
      // stable, so ties keep the bid-package order.
      Comparator<CHSC_QUOTE> comp = new Comparator<CHSC_QUOTE>()
      {
        public int compare(CHSC_QUOTE first, CHSC_QUOTE second)
        {
          if (first.getBidDate() != null)
          {
            if (second.getBidDate() != null)
            {
              return first.getBidDate().compareTo(second.getBidDate());
            }
            else
            {
              return 1;
            }            
          }
          else if (second.getBidDate() != null)
          {
            return -1;
          }
          return 0;
        }
      };
      
      ArrayList<CHSC_QUOTE> alQuotes = new ArrayList<CHSC_QUOTE>();
      for (int nIndex = 0; nIndex < bidPackages.length; nIndex++)
      {
        CHSC_QUOTE quote = bidPackages[nIndex].getLastBid(context);
        if (quote != null)
        {
          alQuotes.add(quote);
        }
      }
      // Sorting is applied only when the stored preference is true. Otherwise rows follow the
      // order of the bidPackages array.
      boolean bSortBidDate = Preferences.get("ixraren.chs.oasis.Home.cbBidDate", false);
      if (bSortBidDate)
      {
        Collections.sort(alQuotes, comp);
      }

      for (CHSC_QUOTE quote : alQuotes)
      {
        String strColor = "";
        // The bid package is looked up again from the quote's parent keys rather than reused from
        // the array. It drives both the rank colour and the follow-up rows, and a null result
        // leaves the row uncoloured with no follow-ups.
        CHSC_PROJECTBIDPACKAGE bid = CHSC_PROJECTBIDPACKAGE.getProjectBid(
            conn,
            quote.getParentDBID(),
            quote.getParentID(),
            quote.getParentSubID());
        
        CHSC_PROJECTRANK rank = null;
        if (bid != null)
        {
          rank = CHSC_PROJECTRANK.getByCode(conn, bid.getProjectRank());
        }
        if (rank != null)
        {
          // Internet.getPColor builds the colour from the rank's red, green and blue parts. The
          // same attribute string is reused on this quote's follow-up rows, so they share its
          // colour.
          strColor = "bgcolor=\"" + Internet.getPColor(rank.getColorR(), rank.getColorG(), rank.getColorB()) + "\"";
        }        
        
        sb.append("<TR " + strColor + ">\n");
        sb.append("<TD><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">");
        sb.append("<A href=\"" + OASISLink.createURL(quote) + "\"><B>");
        sb.append(Internet.normalizeUTF8(quote.getProject()));
        sb.append("<B></A>\n");
        String strLocation = NString.trim(quote.getLocation()) + " " + NString.trim(quote.getLocationState());
        if (!StringExtras.isBlankNULL(strLocation))
        {
          sb.append("<BR>");
          sb.append(Internet.normalizeUTF8(strLocation));
        }
        sb.append("</font></TD>");
        // Missing bid dates and unknown status codes still get an empty cell, keeping the three
        // columns aligned.
        if (quote.getBidDate() != null)
        {
          addData(styles.DFormat(quote.getBidDate()));
        }
        else
        {
          addData("");
        }
        CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(quote.getStatus());
        
        if (status != null)
        {
          addData(status.getName());
        }
        else
        {
          addData("");
        }
        
        sb.append("</TR>\n");
        
        if (bid != null)
        {        
          CHSC_PROJECTBIDFOLLOWUP[] follows = CHSC_PROJECTBIDFOLLOWUP.
          getMyFollowups(context,
              bid.getDBID(),
              bid.getProjectID(),
              bid.getPackageID());
          
          // Only follow-ups with non-blank notes produce a row. Each such row spans six columns
          // and reads "distributor - notes".
          for (int nF = 0; nF < follows.length; nF++)
          {
            if (!StringExtras.isBlankNULL(follows[nF].getFollowupNotes()))
            {
              sb.append("<TR " + strColor + "><TD colspan=\"6\" rowspan=\"1\"><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">\n");
              sb.append(follows[nF].getDistributorName());
              sb.append(" - ");
              sb.append(follows[nF].getFollowupNotes());
              sb.append("</font></TD></TR>\n");
            }
          }
        }
      }
      sb.append("</table></td></tr></table>");
    }
  }
  
  /**
   * Renders a titled quote list with columns for project, location, bid date, status and quoter.
   * Rows are coloured by the rank of each quote's bid package. The loop stops as soon as bRunning
   * is cleared, but the trailing count still reports quotes.length, not the number of rows
   * actually drawn.
   */
  public void addQuotes(String strTitle, CHSC_QUOTE[] quotes) throws SQLException
  {
    Connection conn = context.getAnyConnection();
    if (quotes != null && quotes.length > 0)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;" + strTitle);
        sb.append("</span>\n");
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><table border=\"0\" cellspacing=\"3\" cellpadding=\"0\">\n");
      if (bHeading)
      {
        sb.append("<TR>\n");
        addHeading("Project");
        addHeading("Location");
        addHeading("Bid Date");
        addHeading("Status");
        addHeading("Quoter");
        sb.append("</TR>\n");
      }
      for (int nIndex = 0; bRunning && nIndex < quotes.length; nIndex++)
      {
        // Looks up the bid package for every quote, so the rank colour costs up to two extra
        // queries per row.
        CHSC_PROJECTBIDPACKAGE bid = CHSC_PROJECTBIDPACKAGE.getProjectBid(
            conn,
            quotes[nIndex].getParentDBID(),
            quotes[nIndex].getParentID(),
            quotes[nIndex].getParentSubID()); 
        
        CHSC_PROJECTRANK rank = null;
        if (bid != null)
        {
          rank = CHSC_PROJECTRANK.getByCode(context.getAnyConnection(), bid.getProjectRank());
        }
        
        if (rank != null)
        {
          sb.append("<TR bgcolor=\"" + Internet.getPColor(rank.getColorR(), rank.getColorG(), rank.getColorB()) + "\">\n");
        }
        else
        {
          sb.append("<TR>\n");
        }
        
        // Both strings pass through Internet.normalizeUTF8 before being inserted. When the cleaned
        // job name is blank, the quote number alone becomes the link text. Otherwise the job name
        // is the link and the quote number appears beneath it.
        String strJob = Internet.normalizeUTF8(quotes[nIndex].getCleanJobName(true));
        String strQuote = Internet.normalizeUTF8(quotes[nIndex].getFullQuoteNumber());
        String strLocation = NString.trim(quotes[nIndex].getLocation()) + " " + NString.trim(quotes[nIndex].getLocationState());
        
        sb.append("<TD><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">");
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
        sb.append("</font></td>");
        if (!StringExtras.isBlankNULL(strLocation))
        {
          addData(Internet.normalizeUTF8(strLocation));
        }
        else
        {
          addData("");
        }
        if (quotes[nIndex].getBidDate() != null)
        {
          addData(styles.DFormat(quotes[nIndex].getBidDate()));
        }
        else
        {
          addData("");
        }
        CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(quotes[nIndex].getStatus());
        
        if (status != null)
        {
          addData(status.getName());
        }
        else
        {
          addData("");
        }
        // The last column shows the quoter's user display ID, resolved through CHSC_USERS.
        addData(CHSC_USERS.getUserDisplayID(context, quotes[nIndex].getQuoterUserID()));
      }
      sb.append("</table></td></tr></table>");
      sb.append("<P style=\"font-family: Lexend; font-weight: bold; color: black;\">Count: " + quotes.length + "</P>");
    }
  }
  
  /**
   * Lists territories as links labelled with their ID. Null entries produce no row at all. A
   * non-null territory with a blank ID produces an empty row.
   */
  public void addTRTYSelect(CHSC_TERRITORY[] trtys, String strTitle)
  {
    if (trtys != null && trtys.length > 0)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)      
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;" + strTitle);
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><table border=\"0\" cellspacing=\"3\" cellpadding=\"0\">\n");
      if (bHeading)
      {
        sb.append("<TR>\n");
        addHeading("Workgroup ID");
        sb.append("</TR>\n");
      }
      
      for (int nIndex = 0; nIndex < trtys.length; nIndex++)
      {
        if (trtys[nIndex] != null)
        {
          sb.append("<tr>\n");
          String strID = trtys[nIndex].getTerritoryID();
          trtys[nIndex].getMailName();
          
          if (!StringExtras.isBlankNULL(strID))
          {
            sb.append("<td><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">");
            sb.append("<A href=\"" + OASISLink.createURL(trtys[nIndex]) + "\"><B>");
            sb.append(strID);
            sb.append("</B></A>\n");
            sb.append("</font></td>");
          }
          
          sb.append("</tr>");
        }
      }
      sb.append("</table></td></tr></table>");
    }
  }
  
  /**
   * Collapses the quotes into distinct, sorted location labels, each linked with a "location:"
   * href that carries the raw label. A label is "City, State", either part alone, or "(none)" when
   * both are blank. For example, " Springfield " with "IL" gives "Springfield, IL", and a blank
   * city with "IL" gives "IL".
   */
  public void addLocationSelect(CHSC_QUOTE[] quotes, String strTitle)
  {
    if (quotes != null && quotes.length > 0)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)      
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;" + strTitle);
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><table border=\"0\" cellspacing=\"3\" cellpadding=\"0\">\n");
      
      ArrayList<String> locations = new ArrayList<String>();
      for (int nIndex = 0; nIndex < quotes.length; nIndex++)
      {
        String strLoc = "";
        String strCity = NString.trim(quotes[nIndex].getLocation());
        String strState = NString.trim(quotes[nIndex].getLocationState());
        if (!StringExtras.isBlankNULL(strCity))
        {
          strLoc = strCity.trim();
        }
        if (!StringExtras.isBlankNULL(strState))
        {
          if (!StringExtras.isBlankNULL(strLoc))
          {
            strLoc = strLoc + ", ";
          }
          strLoc = strLoc + strState.trim();
        }
        if (StringExtras.isBlankNULL(strLoc))
        {
          strLoc = "(none)";
        }
        
        // Duplicates are removed by exact string match, so case differences produce separate
        // entries, and the check is a linear scan for each quote.
        if (!locations.contains(strLoc))
        {
          locations.add(strLoc);
        }
      }
      
      // Natural String order puts uppercase before lowercase. "(none)" sorts before alphabetic
      // labels because '(' precedes letters.
      Collections.sort(locations);
      
      for (String strLocation : locations)
      {
        sb.append("<tr>\n");
        if (!StringExtras.isBlankNULL(strLocation))
        {
          sb.append("<td><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">");
          sb.append("<A href=\"location:" + strLocation + "\"><B>");
          sb.append(strLocation);
          sb.append("</B></A>\n");
          sb.append("</font></td>");
        }
        
        sb.append("</tr>");
      }
      sb.append("</table></td></tr></table>");
    }
  }
  
  /**
   * Lists the current user's outstanding sample checkouts. The commit comes first, so the checkout
   * query starts a fresh transaction. A checkout whose kit lookup returns null is skipped. The
   * loop also stops when bRunning is cleared. Nothing is committed afterwards.
   */
  public void addLateCheckouts() throws SQLException
  {
    Connection conn = context.getAnyConnection();
    conn.commit();
    SMPL_ITEM_CHECKOUT[] checkouts = SMPL_ITEM_CHECKOUT.getMyCurrentCheckout(conn,
        context.getUserID());
    if (checkouts.length > 0)
    {
      // Overdue status is judged against the database clock read here, not against today. A
      // checkout is overdue only when this time is strictly after its expected return date.
      java.util.Date date = DBObject.getDBTime(conn);
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;Samples to Return");
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><table border=\"0\" cellspacing=\"3\" cellpadding=\"0\">\n");
      if (bHeading)
      {
        sb.append("<tr>\n");
        addHeading("Item");
        addHeading("Out");
        addHeading("Expected Back");
        sb.append("</tr>\n");
      }
      for (int nIndex = 0; bRunning && nIndex < checkouts.length; nIndex++)
      {
        SMPL_ITEM item = SMPL_ITEM.getSampleKit(context,
            checkouts[nIndex].getDBID(),
            checkouts[nIndex].getSampleKitID());
        if (item != null)
        {
          String strItem = "DBID=" + checkouts[nIndex].getDBID()
                         + "&SampleKitID=" + checkouts[nIndex].getSampleKitID();
          
          // An overdue row gets a yellow background. A checkout with no expected date gets a plain
          // row and no third cell.
          if (checkouts[nIndex].getExpectedDateIn() != null)
          {
            if (date.after(checkouts[nIndex].getExpectedDateIn()))
            {
              sb.append("<tr bgcolor=\"#FFFF66\">\n");
            }
            else
            {
              sb.append("<tr>\n");
            }
          }
          else
          {
            sb.append("<tr>\n");
          }
          sb.append("<td>\n");
          // The manufacturer name and part number are stacked in one cell, with a line break
          // between them and the part number in bold.
          addText(CHSC_MANUFACTURERS_Factory.getInstance().
              getManufacturerName(context, item.getManufacturerID()) + "<BR>");
          addBoldedText(item.getPartNumber());          
          sb.append("</td>\n");
          sb.append("<td>");
          addText(styles.DFormat(checkouts[nIndex].getDateOut()));
          sb.append("</td>\n");
          // The expected date is written in both branches. The overdue branch only adds a red
          // colour attribute on the cell.
          if (checkouts[nIndex].getExpectedDateIn() != null)
          {
            if (date.after(checkouts[nIndex].getExpectedDateIn()))
            {
              sb.append("<td COLOR=\"#FF0000\">");
              addText(styles.DFormat(checkouts[nIndex].getExpectedDateIn()));
              sb.append("</td>\n");
            }
            else
            {
              sb.append("<td>");
              addText(styles.DFormat(checkouts[nIndex].getExpectedDateIn()));
              sb.append("</td>\n");
            }
          }          
          sb.append("</tr>\n");
        }
      }
      sb.append("</table></tr></td></table>\n");
    }
  }
  
  /**
   * Shown only when context.hasAccess(ISecurityConstants.nAppPLU, ISecurityConstants.nModeAdmin) passes; otherwise nothing is appended or
   * committed. The commit before the query ends any open transaction. Every row is highlighted,
   * and the column headings appear even when bHeading is false.
   */
  public void addSampleMFGReturns() throws SQLException
  {
    if (context.hasAccess(ISecurityConstants.nAppPLU, ISecurityConstants.nModeAdmin))
    {
      context.commit();
      SMPL_ITEM[] items = SMPL_ITEM.getMFGReturns(context);
      if (items.length > 0)
      {
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
        sb.append("<tr>");
        sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
        if (bHeading)
        {
          sb.append("<tr>\n");
          sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
          sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
          sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
          sb.append("<tr>\n"); 
          sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
          sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
          sb.append("&nbsp;&nbsp;Return to Manufacturer");
          sb.append("</span>\n");
          sb.append("</td>\n"); 
          sb.append("</td></tr></table></span></td></tr>\n");
        }
        sb.append("</table><table border=\"0\" cellspacing=\"3\" cellpadding=\"0\">\n");
        sb.append("<tr>\n");
        addHeading("Item");
        addHeading("Received");
        addHeading("Return By");
        sb.append("</tr>\n");
        for (int nIndex = 0; nIndex < items.length; nIndex++)
        {
          String strItem = "DBID=" + items[nIndex].getDBID()
          + "&SampleKitID=" + items[nIndex].getSampleKitID();
          sb.append("<TR BGCOLOR=\"#FFFF66\">\n");
          sb.append("<td>\n");
          // The manufacturer name is appended without a font wrapper, so it uses the page default
          // size, while the part number and both dates use strSize.
          sb.append(CHSC_MANUFACTURERS_Factory.getInstance().
              getManufacturerName(context, items[nIndex].getManufacturerID()) + "<BR>");
          sb.append("<font size=\"" + strSize + 
                    "\" style=\"font-family: Lexend Regular; font-weight: bold;\">" +
                    items[nIndex].getPartNumber() + "</font></td>");
          sb.append("<td><font size=\"" + strSize + 
                    "\" style=\"font-family: Lexend Regular; color: #FF0000;\">" + 
                    styles.DFormat(items[nIndex].getDateReceived()) + "</font></td>\n");
          sb.append("<td><font size=\"" + strSize + 
                    "\" style=\"font-family: Lexend Regular; color: #FF0000;\">" + 
                    styles.DFormat(items[nIndex].getReturnByDate()) + "</font></td>\n");
          sb.append("</tr>\n");
        }
        sb.append("</table></td></tr></table>\n");
      }
    }
  }
  
  /**
   * Combines purchase orders and warehouse picks in one table. It renders if either array is
   * non-empty, and null arrays are skipped. PO rows fill six cells. Pick rows fill four: link,
   * manufacturer, distributor and creation date. The count adds both array lengths even if
   * bRunning stopped rows early, so 3 POs and 2 picks report "Count: 5". The commit runs even when
   * nothing was rendered.
   */
  public void addPOs(String strTitle, CHSC_PO[] pos, CHSC_WHSE_PICK[] picks) throws SQLException
  {
    if ((pos != null && pos.length > 0) || 
        (picks != null && picks.length > 0))
    {
      int nCount = 0;
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;" + strTitle);
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
      if (bHeading)
      {
        sb.append("<TR>\n");
        addHeading("PO#");
        addHeading("MFG");
        addHeading("Customer");
        addHeading("Entry");
        addHeading("Project");
        addHeading("Status");
        sb.append("</TR>\n");
      }
      if (pos != null)
      {
        for (int nIndex = 0; bRunning && nIndex < pos.length; nIndex++)
        {
          // PO rows that are not yet transmitted are highlighted yellow. Pick rows get the same
          // highlight when their status is zero or below.
          if (pos[nIndex].isTransmitted())
          {
            sb.append("<TR>\n"); 
          } 
          else
          {
            sb.append("<TR BGCOLOR=\"#FFFF66\">\n"); 
          }
    
          addDataLinkBolded(pos[nIndex]);
          addData(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(
              context, pos[nIndex].getManufacturerID()));
          
          addData(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(
              context, pos[nIndex].getDistributorID()));
          addData(pos[nIndex].getEntryDate());
          addData(pos[nIndex].getProject());
          // Each PO's status needs a database lookup. An unknown status code leaves an empty
          // status cell.
          CHSC_PO_STATUS status = CHSC_PO_STATUS.getByCode(
              context.getAnyConnection(), pos[nIndex].getStatus());
          String strStatus = "";
          if (status != null)
          {
            strStatus = status.getName();
          }
          addData(strStatus);
          sb.append("</TR>\n"); 
        }
        nCount += pos.length;
      }
      if (picks != null)
      {
        for (int nIndex = 0; bRunning && nIndex < picks.length; nIndex++)
        {
          // The pick's PO is fetched only to resolve its distributor. A null PO yields an empty
          // distributor cell. Pick rows show display IDs, where PO rows show full names.
          CHSC_PO po = picks[nIndex].getPO(context);
          if (picks[nIndex].getStatus() > 0)
          {
            sb.append("<TR>\n"); 
          } 
          else
          {
            sb.append("<TR BGCOLOR=\"#FFFF66\">\n"); 
          }
    
          addDataLinkBolded(picks[nIndex]);
          addData(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(
              context, picks[nIndex].getManufacturerID()));
    
          addData((po == null) ? "" :
            CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(
              context, po.getDistributorID()));
          addData(picks[nIndex].getCreateDate());
          sb.append("</TR>\n"); 
        }
        nCount += picks.length;
      }
      sb.append("</table></td></tr></table>");
      sb.append("<P style=\"font-family: Lexend; font-weight: bold; color: black;\">Count: " + nCount + "</P>");
    }
    context.commit();
  }
  
  /**
   * Renders invoices with a combined first cell holding the project (if set), the PO line and the
   * invoice link. The array must not be null, since its length is read before any check. The loop
   * stops when bRunning is cleared, the count always reports the array length, and nothing is
   * committed.
   */
  public void addInvoices(String strTitle, CHSC_INVOICE[] invoices) throws SQLException
  {
    if (invoices.length > 0)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");      
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;" + strTitle);
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
      if (bHeading)
      {
        sb.append("<TR>\n");
        addHeading("Invoice#");
        addHeading("MFG");
        addHeading("Customer");
        addHeading("InvDate");
        sb.append("</TR>\n");
      }
      for (int nIndex = 0; bRunning && nIndex < invoices.length; nIndex++)
      {
        sb.append("<TR>\n");
        sb.append("<TD><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">");
        if (!StringExtras.isBlankNULL(invoices[nIndex].getProject()))
        {
          sb.append(Internet.normalizeUTF8(invoices[nIndex].getProject()));
          sb.append("<BR>\n");
        }
        // The PO line links to the PO when getPO finds one. When none is found or any exception
        // occurs, it falls back to the invoice's related-order text. getPO is called again for the
        // URL and for the number.
        try
        {
          if (invoices[nIndex].getPO(context) == null)
          {
            sb.append("PO# " + Internet.normalizeUTF8(
                invoices[nIndex].getRelatedOrder()) + "<BR>\n");
          }
          else
          {
            sb.append("PO# <A href=\"" + OASISLink.createURL(
                invoices[nIndex].getPO(context)) + "\">");
            sb.append(Internet.normalizeUTF8(
                invoices[nIndex].getPO(context).getPONumber()));
            sb.append("</A><BR>\n");
          }
        }
        catch (Exception ex)
        {
          sb.append("PO# " + Internet.normalizeUTF8(
              invoices[nIndex].getRelatedOrder()) + "<BR>\n");
        }
        sb.append("Invoice# <A href=\"" + OASISLink.createURL(
            invoices[nIndex]) + "\"><B>");
        sb.append(Internet.normalizeUTF8(invoices[nIndex].getInvoiceNumber()));
        sb.append("<B></A>\n");
        sb.append("</font></TD>");
        addData(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(
            context, invoices[nIndex].getManufacturerID()));
  
        addData(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(
            context, invoices[nIndex].getDistributorID()));
        addData(invoices[nIndex].getInvoiceDate());
        sb.append("</TR>\n"); 
        // The dispute-notes row appears only for invoices that are disputed and not resolved, and
        // only when the hide-notes preference is off. It spans six columns.
        if (invoices[nIndex].isDisputed() && !invoices[nIndex].isResolved() &&
            !Preferences.get("ixraren.chs.oasis.Home.cbHideDisputeNotes", false))
        {
          sb.append("<TR><TD colspan=\"6\" rowspan=\"1\"><font style=\"font-family: Lexend Regular;\" size=\"" + strSize + "\">\n");
          sb.append(invoices[nIndex].getDisputedNotes());
          sb.append("</font></TD></TR>\n");
        }
      }
      sb.append("</table></td></tr></table>");
      sb.append("<P style=\"font-family: Lexend; font-weight: bold; color: black;\">Count: " + invoices.length + "</P>");
    }
  }
  
  /**
   * Each distributor takes two rows: its name alone, then a link followed by sold-to city, state,
   * phone and fax. The array must not be null, since its length is read directly.
   */
  public void addDistributors(String strTitle, CHSC_DISTRIBUTORS[] dists)
  {
    if (dists.length > 0)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;" + strTitle);
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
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
      for (int nIndex = 0; nIndex < dists.length; nIndex++)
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
      sb.append("</table></td></tr></table>");
    }
  }

  /**
   * Same two-row layout as addDistributors, using the representative's mailing city and state. The
   * array must not be null.
   */
  public void addRepresentatives(String strTitle, CHSC_REPRESENTATIVES[] dists)
  {
    if (dists.length > 0)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;" + strTitle);
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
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
      for (int nIndex = 0; nIndex < dists.length; nIndex++)
      {
        sb.append("<TR>\n");
        addData(dists[nIndex].getRepresentativeName());
        sb.append("</TR>\n");
        sb.append("<TR>\n");
        addDataLink(dists[nIndex]);
        addData(dists[nIndex].getMailCity());
        addData(dists[nIndex].getMailState());
        addData(dists[nIndex].getPhoneNumber());
        addData(dists[nIndex].getFAXNumber());
        sb.append("</TR>\n");
      }
      sb.append("</table></td></tr></table>");
    }
  }

  /**
   * Same two-row layout with manufacturer mailing fields. The array must not be null.
   */
  public void addManufacturers(String strTitle, CHSC_MANUFACTURERS[] mfg)
  {
    if (mfg.length > 0)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;" + strTitle);
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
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
      for (int nIndex = 0; nIndex < mfg.length; nIndex++)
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
      sb.append("</table></td></tr></table>");
    }
  }
  
  /**
   * Writes one nine-cell row per contact. The array must not be null.
   */
  public void addContacts(String strTitle, CHSC_CONTACTS[] cnts) throws SQLException
  {
    if (cnts.length > 0)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");

      sb.append("<tr>");
      
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;" + strTitle);
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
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
        addHeading("Sales");
        sb.append("</TR>\n");
      }
      for (int nIndex = 0; nIndex < cnts.length; nIndex++)
      {
        sb.append("<TR>\n");
        // The company cell links to the distributor when a distributor ID is set, otherwise to the
        // manufacturer when a manufacturer ID is set, and otherwise falls back to the plain
        // company name text.
        if (!StringExtras.isBlankNULL(cnts[nIndex].getDistributorID()))
        {
          addDataLink(cnts[nIndex].getDistributor(context));
        }
        else if (!StringExtras.isBlankNULL(cnts[nIndex].getManufacturerID()))
        {
          addDataLink(cnts[nIndex].getManufacturer(context));
        }
        else
        {
          addData(cnts[nIndex].getCompanyName());
        }
        addDataLink(cnts[nIndex]);
        addData(cnts[nIndex].getWorkCity());
        addData(cnts[nIndex].getWorkState());
        // Phone number and extension are joined by a single space, each passed through blankNULL
        // first.
        addData(StringExtras.blankNULL(cnts[nIndex].getPhoneNumber()) + " " + 
                StringExtras.blankNULL(cnts[nIndex].getPhoneNumberExt()));
        addData(cnts[nIndex].getFAXNumber() + " ");
        addDataLink(cnts[nIndex], cnts[nIndex].getEMailAddress());
        addData(cnts[nIndex].getJobPosition());
        addData(CHSC_USERS.getUserDisplayID(context, cnts[nIndex].getSalesUserID()));
        sb.append("</TR>\n");
      }
      sb.append("</table></td></tr></table>");
    }
    
  }

  /**
   * Lists payments with a link, a company column and the received date. Payments with isSell true
   * show the distributor's display ID, and all others show the manufacturer's. A null or empty
   * array produces nothing.
   */
  public void addPayments(CHSC_PAYMENT[] payments) throws SQLException
  {
    if (payments != null && payments.length > 0)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");   
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;Recent Payments");
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
      if (bHeading)
      {
        sb.append("<TR>\n");
        addHeading("Check#");
        addHeading("Company");
        addHeading("Received");
        sb.append("</TR>\n");
      }
      for (int nIndex = 0; nIndex < payments.length; nIndex++)
      {
        sb.append("<TR>\n"); 
        addDataLink(payments[nIndex]);
        if (payments[nIndex].isSell())
        {
          addData(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(
              context, payments[nIndex].getDistributorID()));
        }
        else
        {
          addData(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(
              context, payments[nIndex].getManufacturerID()));
        }
        addData(styles.DFormat(payments[nIndex].getDateReceived()));
        sb.append("</TR>\n"); 
      }
      sb.append("</table></td></tr></table>");
    }
  }

  /**
   * One link column per submittal. The link text and target come from OASISLink.createLink.
   */
  public void addSubmittals(CHSC_SUBMITTAL[] submittals)
  {
    if (submittals != null && submittals.length > 0)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;Recent Submittals");
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
      if (bHeading)
      {
        sb.append("<TR>\n");
        addHeading("Project (job)");
        sb.append("</TR>\n");
      }
      for (int nIndex = 0; nIndex < submittals.length; nIndex++)
      {
        sb.append("<TR>\n");
        addDataLink(submittals[nIndex]);
        sb.append("</TR>\n");
      }
      sb.append("</table></td></tr></table>");
    }
  }

  /**
   * Each delivery row has a link and a status cell. The status comes from
   * CHSC_RECEIVED_STATUS.getByCode using the record's state and is shown through addData. The
   * connection is obtained even when there is nothing to render.
   */
  public void addDeliveries(CHSC_WHSE_RECEIVED[] recieveds)
  {
    Connection conn = context.getAnyConnection();
    if (recieveds != null && recieveds.length > 0)
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;Recent Deliveries");
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
      if (bHeading)
      {
        sb.append("<TR>\n");
        addHeading("Date");
        addHeading("Status");
        sb.append("</TR>\n");
      }
      for (int nIndex = 0; nIndex < recieveds.length; nIndex++)
      {
        sb.append("<TR>\n");
        addDataLink(recieveds[nIndex]);
        addData(CHSC_RECEIVED_STATUS.
            getByCode(conn, recieveds[nIndex].getState()));
        sb.append("</TR>\n");
      }
      sb.append("</table></td></tr></table>");
    }
  }
  
  /**
   * One link column per shipment, with the same skeleton as the other sections and no commit.
   */
  public void addShipments(CHSC_SHIPMENT[] shipments)
  {
    if (shipments != null && shipments.length > 0)    
    {
      sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"10\">");
      sb.append("<tr>");   
      sb.append("<td valign=\"top\">\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
      if (bHeading)
      {
        sb.append("<tr>\n");
        sb.append("<td valign=\"middle\" bgcolor=\"#0A2A4F\" width=\"218\" height=\"30\">\n");  
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">\n");
        sb.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"right\" height=\"100%\">\n");
        sb.append("<tr>\n"); 
        sb.append("<td nowrap=\"nowrap\" width=\"98%\">\n"); 
        sb.append("<span style=\"color:#ffffff; font-family:Lexend Regular; font-weight:bold;\">");
        sb.append("&nbsp;&nbsp;Recent Shipments");
        sb.append("</span>\n");
        sb.append("</td>\n"); 
        sb.append("</td></tr></table></span></td></tr>\n");
      }
      sb.append("</table><TABLE BORDER=0 CELLSPACING=0 CELLPADDING=0>\n");
      if (bHeading)
      {
        sb.append("<TR>\n");
        addHeading("Shipment");
        sb.append("</TR>\n");
      }
      for (int nIndex = 0; nIndex < shipments.length; nIndex++)
      {
        sb.append("<TR>\n");
        addDataLink(shipments[nIndex]);
        sb.append("</TR>\n");
      }
      sb.append("</table></td></tr></table>");
    }
  }
}
