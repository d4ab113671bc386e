/*
 * Builds per-day HTML summaries of a month's schedule items, reminders, quotes and purchase orders
 * for a calendar view. addItems and getComponent first call loadSpecialDates. When the requested
 * month differs from the cached one, it clears every cache, queries the database and files each
 * record into a Vector keyed by its day of the month. One constructor shows a person or territory
 * view, with a reminder filter and flags for quotes and orders. The other shows only the schedule
 * items that use one resource. getComponent caches each day's HTML in hDay and shows it in one
 * shared text pane. PrintCalendar reads the raw day Vectors through the getters.
 */
package ixraren.chs.calendar;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.oasis.HTMLDocument;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.swing.OASISLink;
import ixraren.swing.GUI;
import ixraren.swing.PrintableTextPane;
import ixraren.swing.date.DayListener;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import norian.sql.Quote;

public class DayModel implements DayListener {
	static SimpleDateFormat sdf= new SimpleDateFormat("yyyy/dd/MM");
	boolean bQuotes = false;
	boolean bOrders = false;
	int     nReminders = 0;
	/**
	 * Reminder filters for nReminders: 0 loads all, 1 only REMINDED = 'Y', 2 the rest including
	 * NULL. loadSpecialDates loads reminders only for 0 to 2, so 3 loads none.
	 */
	public static final int FILTER_ALL_REMINDERS = 0;					
	public static final int FILTER_ACK_REMINDERS = 1;					
	public static final int FILTER_NOACK_REMINDERS = 2;					
	public static final int FILTER_NO_REMINDERS = 3;					

	Component cmp = null;
	UserContext context = null;
	/**
	 * Every getComponent call reuses this one pane and replaces its HTML, so only the most
	 * recently requested day is shown in it.
	 */
	PrintableTextPane ta = new PrintableTextPane(); 
	/**
	 * A String is read as a user ID and a CHSC_TERRITORY as a territory. null stands for the
	 * current user in queries, and isShown shows every item.
	 */
	Object oView = null;
	String strResourceDBID = null;
	/**
	 * -1 selects view mode. A value of 0 or more selects resource mode, where only schedule items
	 * using this resource load.
	 */
	int    nResourceID = -1;

	/**
	 * Keys for all day caches are the day of the month as an unpadded decimal string, such as "7",
	 * and each value is a Vector. hDay instead holds rendered HTML.
	 */
	Hashtable hDayEvent = new Hashtable();
	Hashtable hDayReminders = new Hashtable();
	Hashtable hDayQuotes = new Hashtable();
	Hashtable hDayPOs = new Hashtable();
	Hashtable hDay = new Hashtable();
	
	public DayModel(Component cmp, UserContext context, Object oView, int nReminders, boolean bQuotes, boolean bOrders) { 
		this.oView = oView;
		this.cmp = cmp;
		this.context = context;
		this.bQuotes = bQuotes; 
		this.bOrders = bOrders; 
		this.nReminders = nReminders;
		ta.addHyperlinkListener(new OASISLink(cmp));
		ta.setMargin(new Insets(0,0,0,0));
	} 

	/**
	 * Leaves bQuotes and bOrders false and nReminders at 0, but nResourceID >= 0 skips reminders
	 * anyway.
	 */
	public DayModel(Component cmp, UserContext context, String strResourceDBID, int nResourceID) { 
		this.cmp = cmp;
		this.context = context;
		this.strResourceDBID = strResourceDBID;
		this.nResourceID = nResourceID;
		ta.addHyperlinkListener(new OASISLink(cmp));
		ta.setMargin(new Insets(0,0,0,0));
	} 

	/**
	 * A String view shows an item only when item.isFor matches that user, and a null view shows
	 * every item. Any other view, such as a territory, shows none.
	 */
	boolean isShown(SCH_ITEM item) { 
		boolean bShown = false;
		if (oView instanceof String) {
			bShown = item.isFor(context.getAnyConnection(), (String)oView);
		} else if (oView == null) {
			bShown = true;
		}
		return bShown;
	}
	/**
	 * Key of the month now held in the caches; it starts null, so the first call always loads.
	 */
	String strLastMonth = null;
	// Reloads the per-day caches whenever a different month is requested
	void loadSpecialDates(Calendar calMonth) 
	{
		// The key is the two-digit month followed by the year: MONTH index 2 becomes 3, giving
		// "03" plus the year, while index 10 gives "11" plus the year.
		String strMonth = "" + calMonth.get(Calendar.YEAR);
		int nMonth = calMonth.get(Calendar.MONTH);
		nMonth++;
		if (nMonth < 10) {
			strMonth = "0" + nMonth + strMonth;
		} else { 
			strMonth = "" + nMonth + strMonth;
		}
		if (!StringExtras.isEqualNULL(strMonth, strLastMonth)) 
		{
			
			Calendar cal = Calendar.getInstance();
			
			// Set before the queries run, so if they throw, the month still counts as loaded and
			// whatever was filed so far stays until the month changes.
			strLastMonth = strMonth;
			hDay.clear();
			hDayEvent.clear();
			hDayReminders.clear();
			hDayQuotes.clear();
			hDayPOs.clear();

			GUI.setWaitCursors(cmp);
			try { 
				Connection conn = DBLogin.getAnyConnection();
				SCH_ITEM [] items;
				// A territory view falls back to the current user's ID here, and isShown later
				// hides those items.
				if (nResourceID >= 0) {
					items = SCH_ITEM.getItemsItemsUsing(
						context.getAnyConnection(), 
						calMonth.getTime(), 
						strResourceDBID, 
						nResourceID, 
						false);
				} else {
					items = SCH_ITEM.getItemsItemsFor(
						context.getAnyConnection(), 
						calMonth.getTime(), 
						oView instanceof String ? (String) oView : context.getUserID(),
						false
					);
				}
				// Each item goes into every day from its first to its last day within calMonth. An
				// item that spans days 3 to 5 appears in the buckets "3", "4" and "5".
				for (int nIndex=0;nIndex<items.length;nIndex++) { 
					int nLast = items[nIndex].getLastDayOfMonth(calMonth);
					for (int nDay=items[nIndex].getFirstDayOfMonth(calMonth); nDay <= nLast; nDay++) {
						if (isShown(items[nIndex])) { 
							String strDay = "" + nDay;
							Vector v = (Vector) hDayEvent.get(strDay);
							if (v == null) { 
								v = new Vector();
								hDayEvent.put(strDay,v);
							}
							v.add(items[nIndex]);
						}
					}
				}
				// Reminders load only for filters 0 to 2 and only outside resource mode, and they
				// are matched on the year and month of REMINDAFTER.
				if (nReminders >= 0 && nReminders < 3 && nResourceID < 0) {
					String strQuery = 
						"SELECT " + CHSC_REMINDER.getSelectListS() + 
						" FROM CHSC_REMINDER " + 
						" WHERE " + 
						Quote.getDefault().conditionYYYYMM(conn, "REMINDAFTER", " = " ,calMonth);
						// FILTER_ALL_REMINDERS adds no condition, so it falls through the switch.
						switch (nReminders) { 
						case FILTER_ACK_REMINDERS:
							strQuery = strQuery + " AND REMINDED = 'Y'"; break;
						case FILTER_NOACK_REMINDERS:
							strQuery = strQuery + " AND (REMINDED <> 'Y' OR REMINDED IS NULL)"; break;
						}
						// A territory view appends "1 = 0" and gets no reminders; a null view
						// limits them to the current user.
						if (oView instanceof String) { 
							String strUserID = (String) oView;
							strQuery = strQuery + " AND FORUSERID = " + CHSC_REMINDER.quote(conn,strUserID);
						} else if (oView instanceof CHSC_TERRITORY) { 
							strQuery = strQuery + " AND 1 = 0 ";
						} else { 
							strQuery = strQuery + " AND FORUSERID = " + CHSC_REMINDER.quote(conn,context.getUserID());
						}
					CHSC_REMINDER [] reminders = CHSC_REMINDER.loadObjects(conn,strQuery);
					for (int nIndex=0;nIndex<reminders.length;nIndex++) { 
						// Reuses cal only to pull the day of the month from the remind-after date.
						cal.setTime(reminders[nIndex].getRemindAfter());
						String strDay = "" + cal.get(Calendar.DAY_OF_MONTH);
						Vector v = (Vector) hDayReminders.get(strDay);
						if (v == null) { 
							v = new Vector();
							hDayReminders.put(strDay,v);
						}
						v.add(reminders[nIndex]);
					}
				}
				// Quotes match BIDDATE's month and are filtered by quoter user or creating
				// territory. A null view uses "1 = 1", which keeps the following AND valid without
				// limiting rows.
				if (bQuotes && nResourceID < 0) { 
					String strFilter;
					if (oView instanceof String) { 
						String strUserID = (String) oView;
						strFilter = " QUOTERUSERID = " + CHSC_REMINDER.quote(conn,strUserID);
					} else if (oView instanceof CHSC_TERRITORY) { 
						CHSC_TERRITORY trty = (CHSC_TERRITORY) oView;
						strFilter = "CreateTerritoryID = " + CHSC_REMINDER.quote(conn,trty.getTerritoryID());
					} else { 
						strFilter = " 1 = 1 ";
					}
					String strQuery = "SELECT " + CHSC_QUOTE.getSelectListS() + " FROM CHSC_QUOTE " + 
						" WHERE " + strFilter + " AND " + 
						Quote.getDefault().conditionYYYYMM(conn,"BIDDATE"," = ",calMonth);
					// The security filter takes the global login context, not the context passed
					// to the constructor.
					strQuery = CHSC_QUOTE_Factory.getInstance().getSecurityFilter(UserLogin.getContext(),"CHSC_QUOTE","AND",strQuery);
					CHSC_QUOTE [] quotes = CHSC_QUOTE_Factory.getInstance().loadObjects(context, strQuery);
					for (int nIndex=0;nIndex<quotes.length;nIndex++) { 
						cal.setTime(quotes[nIndex].getBidDate());
						String strDay = "" + cal.get(Calendar.DAY_OF_MONTH);
						Vector v = (Vector) hDayQuotes.get(strDay);
						if (v == null) { 
							v = new Vector();
							hDayQuotes.put(strDay,v);
						}
						v.add(quotes[nIndex]);
					}
				}
				if (bOrders && nResourceID < 0) {
					String strQuery = 
						"SELECT " + CHSC_PO.getSelectListS() + 
						" FROM CHSC_PO " + 
						" WHERE " + 
						Quote.getDefault().conditionYYYYMM(conn,"ENTRYDATE"," = ",calMonth);
						// Orders match on ENTRYDATE. A null view adds no user or territory
						// condition, so any order that date matches loads.
						if (oView instanceof String) { 
							String strUserID = (String) oView;
							strQuery = strQuery + " AND  CSRUSERID = " + CHSC_REMINDER.quote(conn,strUserID);
						} else if (oView instanceof CHSC_TERRITORY) { 
							CHSC_TERRITORY trty = (CHSC_TERRITORY) oView;
							strQuery = strQuery + " AND CreateTerritoryID = " + CHSC_REMINDER.quote(conn,trty.getTerritoryID());
					}
					CHSC_PO [] pos = CHSC_PO_Factory.getInstance().loadObjects(context,strQuery);
					for (int nIndex=0;nIndex<pos.length;nIndex++) { 
						cal.setTime(pos[nIndex].getEntryDate());
						String strDay = "" + cal.get(Calendar.DAY_OF_MONTH);
						Vector v = (Vector) hDayPOs.get(strDay);
						if (v == null) { 
							v = new Vector();
							hDayPOs.put(strDay,v);
						}
						v.add(pos[nIndex]);
					}
				}
			} catch (Exception ex) { 
				ex.printStackTrace();
			}
			// Runs after the catch, so the wait cursor is reset even when loading fails.
			GUI.setDefaultCursors(cmp);
		}
	}

	/**
	 * Writes a heading and the full lists for the day, and only if at least one bucket is
	 * non-empty. Unlike getComponent, it caches nothing in hDay.
	 */
	public void addItems(HTMLDocument doc, Calendar cal) 
		throws SQLException 
	{
		loadSpecialDates(cal);

		String strDay = "" + cal.get(Calendar.DAY_OF_MONTH);
		Vector vEvent = (Vector) hDayEvent.get(strDay);
		Vector vReminders = (Vector) hDayReminders.get(strDay);
		Vector vQuotes = (Vector) hDayQuotes.get(strDay);
		Vector vPOs = (Vector) hDayPOs.get(strDay);

		if ((vEvent != null && vEvent.size() > 0) || 
			(vPOs != null && vPOs.size() > 0) ||
			(vQuotes != null && vQuotes.size() > 0) || 
			(vReminders != null && vReminders.size() > 0))
		{
			doc.append("<H2>On "+cal.getTime()+"</H2>");

			doc.addEvents(vEvent, true, true);
			doc.addReminders(vReminders);
			doc.addQuotes("Quotes", vQuotes);
			doc.addPOs("POs", vPOs);
		}
	}
	public Vector getEvents(String strDay) { 
		return (Vector) hDayEvent.get(strDay);
	}
	public Vector getDayReminders(String strDay) { 
		return (Vector) hDayReminders.get(strDay);
	}
	public Vector getDayQuotes(String strDay) { 
		return (Vector) hDayQuotes.get(strDay);
	}
	public Vector getDayPOs(String strDay) { 
		return (Vector) hDayPOs.get(strDay);
	}
	/**
	 * Returns null when the day has no entries. Otherwise it returns the shared pane filled with
	 * the day's HTML, built once and then reused from hDay.
	 */
	public Component getComponent(Calendar cal) 
	{
		loadSpecialDates(cal);

		String strDay = "" + cal.get(Calendar.DAY_OF_MONTH);
		String strHTML = (String) hDay.get(strDay);
		// Empty days are never stored in hDay, so they repeat only these map lookups.
		if (strHTML == null) { 
			Vector vEvent = (Vector) hDayEvent.get(strDay);
			Vector vReminders = (Vector) hDayReminders.get(strDay);
			Vector vQuotes = (Vector) hDayQuotes.get(strDay);
			Vector vPOs = (Vector) hDayPOs.get(strDay);
	
			if ((vEvent != null && vEvent.size() > 0) || 
				(vPOs != null && vPOs.size() > 0) ||
				(vQuotes != null && vQuotes.size() > 0) || 
				(vReminders != null && vReminders.size() > 0))
			{
				try { 
					HTMLDocument doc = new HTMLDocument(cmp,context);
			
					// A compact layout: an absolutely placed span holding a 400-pixel table, with
					// headings off and a smaller font.
					doc.append("<span style='position:absolute;margin-left:0px;margin-top:4px;'>");
					doc.append("<table border=0 cellpadding=0 cellspacing=0 width=400><TR><TD>");
					
					doc.setHeadings(false);
					doc.setFontSize(-2);
		
					doc.addEvents(vEvent, false, false);
					doc.addReminders(vReminders);
					doc.addQuotes("Quotes", vQuotes);
					doc.addPOs("POs", vPOs);
	
					doc.append("</TD></TR></table></span>");
					
					strHTML = doc.toString();
					
					hDay.put(strDay, strHTML);
					// Commits on the context after the HTML is built and cached.
					context.commit();
				} catch (SQLException ex) { 
				}
			}
		}
		// Reached after a SQLException too, which leaves that day uncached so the next call builds
		// it again.
		if (strHTML == null) { 
			return null;
		}
		ta.setHTML(strHTML);
		return ta;
	}
}
