/*
 * Renders and processes the sample kit checkout page, where a kit is checked out, updated or
 * checked in. The kit, its checkout record and a table of distributors it was shown to are cached
 * in the page context under "/image/kit:" keys, so each request edits the same objects until they
 * are saved. update applies the actions carried in a link's query (return date, condition, adding
 * or removing distributors, role and letter filters). When SAVE is set, update writes everything
 * in one transaction. getPage builds the HTML from that cached state, and its links send each
 * action back; it reads hShowTo, which only update assigns.
 */
package ixraren.chs.samples.page;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.calendar.SCH_ITEM;
import ixraren.chs.projects.CHSC_PROJECTROLE;
import ixraren.chs.samples.Page;
import ixraren.chs.samples.Query;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.samples.SMPL_ITEM_SHOWNTO;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;

import norian.sql.Quote;

public class KitCheckout extends Page
{
	/**
	 * Every link on the page targets this URL, so each click comes back through update and
	 * getPage.
	 */
	public static String		strBaseURL	= "/action/KitsCheckout";

	public String getBaseURL()
	{
		return strBaseURL;
	}

	/**
	 * Replaces the five HTML-special characters with entities and returns null for null input,
	 * e.g. "R&D <x>" becomes "R&amp;D &lt;x&gt;".
	 */
	private static String htmlText(String s)
	{
		if(s== null)
		return null;
		StringBuffer					sb	= new StringBuffer(s.length());
		for(int ind=0; ind<s.length(); ind++)
		{
			char c							= s.charAt(ind);
			switch(c)
			{
				case '<':	sb.append("&lt;");		break;
				case '>':	sb.append("&gt;");		break;
				case '&':	sb.append("&amp;");		break;
				case '"':	sb.append("&quot;");	break;
				case '\'':	sb.append("&#39;");		break;
				default:	sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Role chosen through a ShowRoles link; while it is null the distributor search panel is not
	 * drawn.
	 */
	String			strRole		= null;
	/**
	 * Name prefix for the distributor search, starting at "A" and changed through ABC links.
	 */
	String			strLetter	= "A";
	/**
	 * Keyed by distributor ID; a SMPL_ITEM_SHOWNTO value means the kit was shown to that
	 * distributor, and a plain string means the mark was removed.
	 */
	Hashtable		hShowTo;

	/**
	 * Loads the kit from DBID and SampleKitID (default 0) only on a cache miss; a null result is
	 * not cached, so the next call tries again.
	 */
	SMPL_ITEM getItem(UserContext uc, Query q) throws SQLException
	{
		String			str		= "/image/kit:item";
		SMPL_ITEM		nr		= (SMPL_ITEM)getContext(str);
		if(nr==null)
		{
			nr					= SMPL_ITEM.getSampleKit(uc, q.getValue("DBID"), q.getValue("SampleKitID",0));
			if(nr!=null)
			setContext(str,nr);
		}
		return nr;
	}
	/**
	 * Uses the open checkout if one exists, otherwise a new unsaved one; either way it is cached,
	 * so later requests keep editing the same object.
	 */
	SMPL_ITEM_CHECKOUT getCheckout(UserContext uc, SMPL_ITEM it) throws SQLException
	{
		String					str		= "/image/kit:checkout";
		SMPL_ITEM_CHECKOUT		nr		= (SMPL_ITEM_CHECKOUT)getContext(str);
		if(nr==null)
		{
			nr					= SMPL_ITEM_CHECKOUT.getCurrentCheckout(uc.getAnyConnection(), it);
			if(nr==null)
			nr					= new SMPL_ITEM_CHECKOUT(uc, it);
			setContext(str,nr);
		}
		return nr;
	}
	/**
	 * Builds the shown-to table once from the saved rows of this checkout; the same map object is
	 * cached, so later puts are seen by every caller.
	 */
	Hashtable getShownTo(UserContext uc, SMPL_ITEM_CHECKOUT ck) throws SQLException
	{
		String					str		= "/image/kit:showto";
		Hashtable				nr		= (Hashtable)getContext(str);
		if(nr==null)
		{
			SMPL_ITEM_SHOWNTO[] sh		=  SMPL_ITEM_SHOWNTO.getForCheckout(uc.getAnyConnection(),
																			ck.getDBID() ,ck.getSampleKitID(),  ck.getCheckoutID());
			nr							= new Hashtable();
			setContext(str,nr);
			for(int ind=0; ind<sh.length; ind++)
			nr.put(sh[ind].getDistributorID(), sh[ind]);
		}
		return nr;
	}
	/**
	 * Returns the URL to go to next, or null to stay on this page, which is also the result after
	 * a failure.
	 */
	public String update(Component cp, Query q)
	{
		Connection conn							= null;
		try
		{
			UserContext uc						= UserLogin.getContext();
			conn								= DBLogin.getAnyConnection();

			SMPL_ITEM item						= getItem(uc,q);
			// No kit could be found, so the user goes back to the kit list.
			if(item== null)
			return ListKits.strBaseURL;
			SMPL_ITEM_CHECKOUT ck				= getCheckout(uc,item);
			hShowTo								= getShownTo(uc, ck);
			SCH_ITEM[] sa						= null;

			// Moves the expected return date back one day, but never earlier than database time;
			// e.g. expected today 10:00 with database time 12:00 gives 09:00 yesterday's-day-shift
			// of today 10:00, which is before 12:00, so 12:00 is used. The returned array holds
			// the schedule entries that clash.
			if(q.isSet("ED","MINUS"))
			{
				Calendar cl						= Calendar.getInstance();
				cl.setTime(ck.getExpectedDateIn());
				cl.add(Calendar.DAY_OF_YEAR, -1);
				if(cl.getTime().before( SMPL_ITEM_CHECKOUT.getDBTime(conn)))
				sa								= ck.setExpectedDateInTest(uc, SMPL_ITEM_CHECKOUT.getDBTime(conn));
				else
				sa								= ck.setExpectedDateInTest(uc, cl.getTime());
			}
			// The same clamp applies here, but it only matters when the expected date is already
			// more than a day in the past.
			if(q.isSet("ED","ADD"))
			{
				Calendar cl						= Calendar.getInstance();
				cl.setTime(ck.getExpectedDateIn());
				cl.add(Calendar.DAY_OF_YEAR, 1);
				if(cl.getTime().before( SMPL_ITEM_CHECKOUT.getDBTime(conn)))
				sa								= ck.setExpectedDateInTest(uc, SMPL_ITEM_CHECKOUT.getDBTime(conn));
				else
				sa								= ck.setExpectedDateInTest(uc, cl.getTime());
			}
			// All clashing schedule entries are joined into one message with their start, end and
			// owner.
			if(sa!= null&& sa.length> 0)
			{
				String str						= "Conflicts with the following scheduled checkout(s):\n\n";
				for(int ind=0; ind<sa.length; ind++)
				str								+= styles.DFormat(sa[ind].getStarting()) +" to " +
													styles.DFormat(sa[ind].getEnding()) +" by " +sa[ind].getWho(uc);
				Message.msg(cp, "Schedule conflicts", str);
			}

			// Condition stays within 1..10: MINUS from 1 gives 0 and ADD from 10 gives 11, and
			// both are ignored.
			if(q.isSet("CD","MINUS"))
			{
				int ncd							= ck.getConditionIn()-1;
				if(ncd> 0)
				ck.setConditionIn(ncd);
			}
			if(q.isSet("CD","ADD"))
			{
				int ncd							= ck.getConditionIn()+1;
				if(ncd<= 10)
				ck.setConditionIn(ncd);
			}

			// When a parameter is absent, the previous role and letter are kept.
			strRole								= q.getValue("ShowRoles", strRole);
			strLetter							= q.getValue("ABC", strLetter);

			// The SMPL_ITEM_SHOWNTO is replaced by the ID string, so the distributor stays listed,
			// shows as unchecked, and is skipped when rows are inserted.
			String strDelDist					= q.getValue("DelDist");
			if(strDelDist!= null)
			{
				hShowTo							.put(strDelDist,strDelDist);
			}
			// A new shown-to row for this checkout replaces whatever was held for that ID before.
			String strAddDist					= q.getValue("AddDist");
			if(StringExtras.isBlankNULL(strAddDist)== false)
			{
				SMPL_ITEM_SHOWNTO sh			= new SMPL_ITEM_SHOWNTO(ck, strAddDist);
				hShowTo							.put(strAddDist, sh);
			}

			// Without SAVE, all changes stay only in the cached objects.
			if(q.isSet("SAVE")== false)
			return null;

			// CHECKIN needs confirmation; answering NO or CANCEL turns it into a plain save.
			boolean bCheck						= q.getValue("SAVE").equals("CHECKIN");
			if(bCheck)
			{
				int rc							=
					Question.question(cp, "Check in item?",
													"Have the customers the kit was shown to been identified. Is the condition of the kit accurate?\n\n" +
														"YES - Check in item\nNo - Complete as needed.",
														Question.YES | Question.NO | Question.CANCEL);
				bCheck							= rc== Question.YES;
			}
			// Check-in copies the returned condition onto the kit and stamps the return with
			// database time.
			if(bCheck)
			{
				item							.setCondition(ck.getConditionIn());
				ck								.setDateIn(SMPL_ITEM_CHECKOUT.getDBTime(conn));
			}

			// Item and checkout are saved, then all shown-to rows are deleted and rewritten from
			// the SMPL_ITEM_SHOWNTO values only. A single commit at the end means a failure in any
			// step rolls back all of them.
			item								.save(conn);
			ck									.save(conn);
			ck									.deleteShownTo(conn);
			Enumeration en						= hShowTo.keys();
			while(en.hasMoreElements())
			{
				Object o						= hShowTo.get(en.nextElement());
				if(o instanceof SMPL_ITEM_SHOWNTO)
				{
					SMPL_ITEM_SHOWNTO sh		= (SMPL_ITEM_SHOWNTO)o;
					sh							.insert(conn);
				}
			}
			conn.commit();
			// A plain save stays on this page, and a check-in goes to Home.
			if(bCheck== false)
			return null;
			return Home.strBaseURL;
		}
		catch(Exception e)
		{
			// The error is logged, the transaction is rolled back and the user is told; a failed
			// rollback is only logged.
			Debug.log(e);
			if(conn!= null)
			{
				try
				{
					conn.rollback();
				}
				catch(SQLException e2)
				{
					Debug.log(e2);
				}
			}
			Message.msg(cp, "Save failed", String.valueOf(e.getMessage()));
		}
		return null;
	}
	/**
	 * Returns the page HTML, or null if anything throws.
	 */
	public String getPage(Component cp, Query q)
	{
		String					strResult	= null;
		try
		{
			UserContext			uc			= UserLogin.getContext();
			Connection			conn		= DBLogin.getAnyConnection();
			SMPL_ITEM item					= getItem(uc,q);
			SMPL_ITEM_CHECKOUT ck			= getCheckout(uc,item);

			// Distributors whose sales user is the current user are always listed. They are merged
			// with the hShowTo keys, so marked or unmarked distributors from elsewhere stay on the
			// page, and the result is sorted by ID.
			String[] all					= SQL.getStringArray(conn,
												"SELECT DistributorID " +
												" FROM CHSC_DISTRIBUTORS " +
												" WHERE SalesUserID = " +DBObject.quote(UserLogin.getUserID(null)));
			Arrays.sort(all);

			Hashtable h						= new Hashtable();
			for(int ind=0; ind<all.length; ind++)
			h								.put(all[ind], all[ind]);
			h								.putAll(hShowTo);
			all								=  ixraren.util.Hashtable.getAndSortKeys(h);

			// Query string naming the kit, added to every action link.
			String str						= "DBID=" +item.getDBID() +"&SampleKitID=" +item.getSampleKitID();
			StringBuffer					sb	= new StringBuffer();
			sb.append("<html>\n");
			sb.append("<head>\n");
			sb.append("<title>Sample Kits</title>\n");
			sb.append("</head>\n");
			sb.append("<body text=\"#000000\" bgcolor=\"#CCCCCC\" link=\"#0000EE\" vlink=\"#551A8B\" alink=\"#FF0000\">\n");
			sb.append("<table><tr>\n");
			String strHome					= Home.strBaseURL;
			String strStartOver				= strBaseURL;
			sb.append("<td><a href=\"" +strHome +"\"><img src=\"Home.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
			sb.append("<td><a href=\"" +strStartOver +"\"><img src=\"Prev.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
			sb.append("</tr></table>\n");
			sb.append("<div align=\"center\"><table><tr><td>\n");

			if(ck.isNew())
			sb.append("<P><font size=\"5\">New Kit Checkout</font></p>\n");
			else
			sb.append("<P bgcolor=\"#ffffbd\"><font size=\"5\">Update Checkout</font></p>\n");
			sb.append("<table>\n");

			sb.append("<tr>\n");
			sb.append("<td>\n");
			sb.append("<img src=\"/image/kit?" +str +"\" width=64 height=64>");
			sb.append("</td>\n");
			sb.append("<td>" +CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(getContext(), item.getManufacturerID()) +"<BR>\n");
			sb.append("<B>" +item.getPartNumber() +"</b><BR>\n");
			sb.append("TAG: " +StringExtras.blankNULL(item.getTAG()) +"<BR>\n");
			sb.append("</td>\n");
			sb.append("</tr>\n");
			sb.append("</table>\n");

			sb.append("<table>\n");
			sb.append("<tr>\n");
			sb.append("<th bgcolor=\"#ccffcc\">Returning: </th>\n");
			sb.append("<td>\n");
			sb.append("<a href=\"" +strBaseURL +"?" +str +"&ED=MINUS\"><img src=\"Minus.gif\" width=40 height=40></a>");
			sb.append("</td>\n");
			sb.append("<td bgcolor=\"white\">" +Styles.getInstance().DFormat(ck.getExpectedDateIn()) +"</td>\n");
			sb.append("<td>\n");
			sb.append("<a href=\"" +strBaseURL +"?" +str +"&ED=ADD\"><img src=\"Plus.gif\" width=40 height=40></a>");
			sb.append("</td>\n");
			sb.append("</tr>\n");
			sb.append("<tr>\n");
			sb.append("<th bgcolor=\"#ccffcc\">Condition: </th>\n");
			sb.append("<td>\n");
			sb.append("<a href=\"" +strBaseURL +"?" +str +"&CD=MINUS\"><img src=\"Minus.gif\" width=40 height=40></a>");
			sb.append("</td>\n");
			sb.append("<td bgcolor=\"white\">Condition: " +ck.getConditionIn() +"</td>\n");
			sb.append("<td>\n");
			sb.append("<a href=\"" +strBaseURL +"?" +str +"&CD=ADD\"><img src=\"Plus.gif\" width=40 height=40></a>");
			sb.append("</td>\n");
			sb.append("</tr>\n");
			sb.append("</table>\n");

			// A new checkout offers only the checkout button. The SAVE links carry no kit IDs and
			// rely on the item cached in the context.
			if(ck.isNew())
			{
				sb.append("<a href=\"" +strBaseURL +"?SAVE=SAVE\"><img src=\"CheckoutButton.gif\" width=80 height=40></a>");
			}
			else
			{
				sb.append("<a href=\"" +strBaseURL +"?SAVE=SAVE\"><img src=\"Save.gif\" width=80 height=40></a>");
				sb.append("<a href=\"" +strBaseURL +"?SAVE=CHECKIN\"><img src=\"CheckinButton.gif\" width=80 height=40></a>");
			}
			// The shown-to grid and the role search appear only for an existing checkout.
			if(ck.isNew()== false)
			{
				sb.append("<table>\n");
					sb.append("<tr></tr>\n");
					sb.append("<tr>\n");
						sb.append("<th></th>");
						sb.append("<th bgcolor=\"#ffffbd\">Shown To</th>");
					sb.append("</tr>\n");
					sb.append("<tr>\n");
					for(int ind=0; ind<all.length; ind++)
					{
						// Three distributors per row: indexes 3, 6, … start a new row.
						if(ind> 0&&(ind%3)== 0)
						sb.append("</tr>\n<tr>");
						CHSC_DISTRIBUTORS dis	=
							CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(getContext(), all[ind]);
						sb.append("<td>\n");
						// A checked box links to DelDist and an unchecked one to AddDist, so
						// clicking a box toggles it.
						if(h.get(dis.getDistributorID()) instanceof SMPL_ITEM_SHOWNTO)
						sb.append("<a href=\"" +strBaseURL +"?" +str +"&DelDist=" +dis.getDistributorID() +
									"\"><img src=\"Check.gif\" width=32 height=32></a>");
						else
						sb.append("<a href=\"" +strBaseURL +"?" +str +"&AddDist=" +dis.getDistributorID() +
									"\"><img src=\"Uncheck.gif\" width=32 height=32></a>");
						sb.append("</td>\n");
						sb.append("<td>\n");
							sb.append("<B>" +dis.getSoldName() +"</B><BR>");
							sb.append(StringExtras.blankNULL(dis.getSoldCity())
									+" " + StringExtras.blankNULL(dis.getSoldState())
									+ " " + StringExtras.blankNULL(dis.getSoldZip()));
						sb.append("</td>\n");
					}
					sb.append("</tr>\n");
				sb.append("</table>\n");

				// Role links are laid out eight to a row.
				CHSC_PROJECTROLE[] roles		= CHSC_PROJECTROLE.getAll(conn);
				if(roles.length> 0)
				{
					sb.append("<table><tr>\n");
					for(int ind=0; ind<roles.length; ind++)
					{
						if(ind> 0&&(ind%8)== 0)
						sb.append("</tr>\n<tr>");
						sb.append("<td>[<a href=\"" +strBaseURL +"?" +str +
										"&ShowRoles=" +roles[ind].getRole() +
										"\">" +roles[ind].getRole() +"</a>]</td>");
					}
					sb.append("</tr></table>\n");
				}
				if(strRole!= null)
				{
					// Draws the letter picker that sets strLetter through ABC links.
					showABCs(sb, strBaseURL, 0, strLetter);

					// The query runs between the linguistic-compare calls and matches active ('Y'
					// or 'S') distributors of the chosen role whose name starts with strLetter,
					// ordered by name.
					Quote quote				= Quote.getInstance(conn);
					quote					.startLiguisticCompare(conn);
					String qy = "SELECT DistributorID, DistributorName, SoldCity, SoldState, SoldZip " +
								" FROM CHSC_DISTRIBUTORS " +
								" WHERE Role = " +quote.quote(strRole) +
								" AND DistributorName " +quote.getLIKE()+quote.quote(strLetter +"%")
								+ " AND ACTIVE IN ('Y', 'S') "
								+ " ORDER BY DistributorName ";
					ResultSet res			= conn.createStatement().executeQuery(qy);

					sb.append("<table>\n");
						sb.append("<tr>\n");
							sb.append("<th></th>");
							sb.append("<th>" +htmlText(strRole) +"</th>");
						sb.append("</tr>\n");
						sb.append("<tr>\n");
						int cnt				= 0;
						while(res.next())
						{
							String strDistributorID	= res.getString(1);
							String strDistributorName=res.getString(2);
							String strSoldCity	= res.getString(3);
							String strSoldState	= res.getString(4);
							String strSoldZip	= res.getString(5);
							// skip distributors already listed above
							if(h.containsKey(strDistributorID)==false)
							{
								// cnt counts only the distributors actually shown, so rows keep
								// three entries even when some are skipped.
								if(cnt> 0&&(cnt%3)== 0)
								sb.append("</tr>\n<tr>");
								cnt				++;

								sb.append("<td>\n");
								sb.append("<a href=\"" +strBaseURL +"?" +str +"&AddDist=" +strDistributorID +
											"\"><img src=\"Uncheck.gif\" width=32 height=32></a>");

								sb.append("</td>\n");
								sb.append("<td>\n");
									sb.append("<B>" +strDistributorName +"</B><BR>");
									sb.append(StringExtras.blankNULL(strSoldCity)
											+" " + StringExtras.blankNULL(strSoldState)
											+" " + StringExtras.blankNULL(strSoldZip));
								sb.append("</td>\n");
							}
						}
						quote				.endLiguisticCompare(conn);
						sb.append("</tr>\n");
					sb.append("</table>\n");

				}
			}
			sb.append("</td></tr></table></div>");
			sb.append("</body>\n");
			sb.append("</html>\n");
			strResult						= sb.toString();
		}
		catch(Exception e)
		{
			Debug.log(e);
		}
		return strResult;
	}
}
