/*
 * Confirms and then performs a checkout of the sample kits and customers already selected in the
 * shared page state, with an expected return date kept in global context under "ExpectedDate".
 * update handles the query before rendering: ED=ADD and ED=MINUS move that date by one day, and
 * ACTION=CHECKOUT closes each kit's open checkout, opens a new one for the current user unless the
 * schedule conflicts, records distributors as shown-to and sets the "COMPLETE" flag. getPage reads
 * that flag to choose between the confirmation page and the final summary. Both pages are built
 * between startPage and endPage, which open and close the surrounding tables.
 */
package ixraren.chs.samples.page;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserLogin;
import ixraren.chs.calendar.SCH_ITEM;
import ixraren.chs.samples.Query;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.samples.SMPL_ITEM_SHOWNTO;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.Date;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.util.Calendar;

public class BSConfirmCheckout extends BSBase {

   /**
    * Path this page answers to; the date buttons and the checkout button link back here with their
    * query strings.
    */
   public static String strBaseURL = "/action/BSConfirmCheckout";
   
   public String getBaseURL() {
      return strBaseURL;
   }

   /**
    * Always returns null. Any exception aborts the remaining kits, calls rollbackKits and shows a
    * message, and COMPLETE stays unset so the confirmation page is shown again.
    */
   public String update(Component cmp, Query query) {
      String strURL = null;
      try {

         // The two ED checks are independent, so one request moves the date by exactly one day in
         // the chosen direction.
         if (query.isSet("ED", "ADD")) {
            setExpectedDate(Date.addDay(getExpectedDate(), null));
         }
         if (query.isSet("ED", "MINUS")) {
            setExpectedDate(Date.subtractDay(getExpectedDate(), new java.util.Date()));
         }
         
         if (query.isSet("ACTION", "CHECKOUT")) {
            SMPL_ITEM[] items = getKits();
            for (int nIndex = 0; nIndex < items.length; nIndex++) {
               // A checkout still open for the kit is closed with the database time as its date-in
               // before the new record is created.
               SMPL_ITEM_CHECKOUT ck = SMPL_ITEM_CHECKOUT.getCurrentCheckout(getConnection(), items[nIndex]);
               if (ck != null) {
                  SMPL_ITEM_CHECKOUT checkout = ck;
                  ck.setDateIn(SMPL_ITEM_CHECKOUT.getDBTime(getConnection()));
                  ck.save(getConnection());
               }
               
               ck = new SMPL_ITEM_CHECKOUT(UserLogin.getContext(), items[nIndex]);
               ck.setUserID(getUser().getUserID());
               
               // check for scheduling conflict
               SCH_ITEM[] conflicts = ck.setExpectedDateInTest(UserLogin.getContext(), getExpectedDate());
               // On a conflict the new checkout is neither saved nor given shown-to rows. The
               // previous checkout closed above stays closed.
               if (conflicts != null && conflicts.length > 0) {
                  // Each conflict adds its start date, end date and person to the message.
                  String str = items[nIndex] + "\n\nConflicts with the following scheduled checkout(s):\n\n";
                  for (int nConflict = 0; nConflict < conflicts.length; nConflict++) {
                     str += styles.DFormat(conflicts[nConflict].getStarting()) + " to " + styles.DFormat(conflicts[nConflict].getEnding()) + " by " + conflicts[nConflict].getWho(UserLogin.getContext());
                  }
                  Message.msg(cmp, "Schedule conflicts", str);
               }
               else {
                  // Only customers that are CHSC_DISTRIBUTORS get a shown-to row and count toward
                  // nTaken; other customer types are skipped.
                  DBObject[] dbos = getCustomers();
                  int nTaken = 0;
                  for (int nCustomer = 0; nCustomer < dbos.length; nCustomer++) {
                     if (dbos[nCustomer] instanceof CHSC_DISTRIBUTORS) {
                        CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) dbos[nCustomer];
                        SMPL_ITEM_SHOWNTO shown = new SMPL_ITEM_SHOWNTO(ck, dist.getDistributorID());
                        nTaken++;
                        shown.save(getConnection());
                     }
                  }
                  // For a catalog item, condition serves as a stock count. With condition 12 and 3
                  // distributors it becomes 9, and the checkout is closed at once.
                  if (items[nIndex].isCatalog()) {
                     // have to take this out of stock!
                     items[nIndex].setCondition(items[nIndex].getCondition() - nTaken);
                     ck.setDateIn(DBObject.getDBTime(getConnection()));
                     items[nIndex].save(getConnection());
                  }
                  ck.save(getConnection());
               }
            }
            // Set only after the loop finishes without an exception, even if some kits were
            // skipped for conflicts. It switches getPage to showFinalSale and hides the Prev and
            // Checkout links.
            setGlobalContext("COMPLETE", "Y");
         }
      } catch (Exception e) {
         Debug.log(e);
         rollbackKits();
         Message.msg(cmp, "Checkout failed", "The checkout could not be completed:\n\n" + e);
      }
      return strURL;
   }
   
   /**
    * Completion is stored as the string "Y" in global context.
    */
   boolean isComplete() {
      return StringExtras.isEqualNULL((String)getGlobalContext("COMPLETE"), "Y");
   }
   
   /**
    * Leaves the content cell open, so every caller must finish the same buffer with endPage.
    */
   StringBuffer startPage(Query query) {
      StringBuffer sb = new StringBuffer();
      sb.append("<html>\n");
      sb.append("<head>\n");
      sb.append("<title>Sample Kits</title>\n");
      sb.append("</head>\n");
      sb.append("<body text=\"#000000\" bgcolor=\"#CCCCCC\" link=\"#0000EE\" vlink=\"#551A8B\" alink=\"#FF0000\">\n");
      sb.append("<table><tr>\n");
      sb.append("<td><a href=\"" + BSHome.strBaseURL + "\"><img src=\"Home.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
      // Once checkout is complete, only the Home link remains, so the page offers no way to check
      // out twice.
      if (!isComplete()) {
         sb.append("<td><a href=\"" + BSSelectCustomer.strBaseURL + "\"><img src=\"Prev.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
         sb.append("<td><a href=\"" + strBaseURL + "?ACTION=CHECKOUT\"><img src=\"CheckoutButton.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
      }
      sb.append("</tr></table>\n");
      sb.append("<div align=\"center\"><table><tr><td>\n");
      sb.append("<table>\n");
      sb.append("<tr>\n");
      sb.append("<td valign=TOP>\n");
      showAction(sb);
      showUser(sb);
      sb.append("</td>\n");
      sb.append("<td width=20></td>\n");
      sb.append("<td>\n");
      return sb;
   }
   
   void endPage(StringBuffer sb) {
      sb.append("</td>\n");
      sb.append("</tr>\n");
      sb.append("</table>\n");
      sb.append("</td></tr></table></div>");
      sb.append("</body>\n");
      sb.append("</html>\n");
   }
   
   /**
    * When no date is stored yet, it defaults to now plus the SAMPLE_DEFAULT_DAYS preference, or 5
    * days when that is unset, and stores it. Later ADD and MINUS steps start from the stored
    * value.
    */
   java.util.Date getExpectedDate() {
      java.util.Date date = (java.util.Date) getGlobalContext("ExpectedDate");
      if (date == null) {
         Calendar cal = Calendar.getInstance();
         cal.add(Calendar.DAY_OF_YEAR, Integer.parseInt(CHSC_PREFERENCES.getPreference("SAMPLE_DEFAULT_DAYS", "5")));
         date = cal.getTime();
         setExpectedDate(date);
      }
      return date;
   }
   
   void setExpectedDate(java.util.Date date) {
      setGlobalContext("ExpectedDate", date);
   }
   
   
   /**
    * Exceptions are only logged, so a partial page is still closed by endPage and returned.
    */
   public String showFinalSale(Query query) {
      StringBuffer sb = startPage(query);
      try {
         sb.append("<H1>Checkout Complete</H1>\n");
         sb.append("<H2>Please return the following kits on: " + Styles.getInstance().DFormat(getExpectedDate()) + "</H2>\n");
         
         SMPL_ITEM[] items = getKits();
         sb.append("<H2>Kits you have just checked out</H2>\n");
         showKits(sb, strBaseURL, "ACTION=REMOVE", items);
         
         DBObject[] customers = getCustomers();
         if (customers.length == 0) {
            sb.append("<H2>No customers selected</H2>\n");
         }
         else {
            sb.append("<H2>We are tracking the following customers</H2>\n");
            sb.append("<table border=0>");
            for (int nIndex = 0; nIndex < customers.length; nIndex++) {
               sb.append("<tr><td>\n");
               showCustomer(sb, strBaseURL, "", customers[nIndex], false);
            }
         }
      } catch(Exception ex) {
         Debug.log(ex);
      }
      endPage(sb);
      return sb.toString();
   }
   
   /**
    * The same URL shows the confirmation or the summary depending on the COMPLETE flag set by
    * update.
    */
   public String getPage(Component cmp, Query query) {
      if (isComplete()) {
         return showFinalSale(query);
      }
      else {
         return getConfirmation(query);
      }
   }
   
   /**
    * The Minus and Plus links send ED back to update, which changes the date shown here.
    */
   public String getConfirmation(Query query) {
      StringBuffer sb = startPage(query);
      try {
         sb.append("<H1>Confirm Checkout</H1>\n");
         sb.append("<H2>Returning Kits on:</H2>\n");
         sb.append("<table>\n");
         sb.append("<tr>\n");   
         sb.append("<th bgcolor=\"#ccffcc\">Returning: </th>\n");
         sb.append("<td>\n");   
         sb.append("<a href=\"" + strBaseURL + "?ED=MINUS\"><img src=\"Minus.gif\" width=40 height=40></a>");               
         sb.append("</td>\n");   
         sb.append("<td bgcolor=\"white\">" + Styles.getInstance().DFormat(getExpectedDate()) + "</td>\n");  
         sb.append("<td>\n");   
         sb.append("<a href=\"" + strBaseURL + "?ED=ADD\"><img src=\"Plus.gif\" width=40 height=40></a>");               
         sb.append("</td>\n");   
         sb.append("</tr>\n");
         sb.append("</table>\n");
         
         SMPL_ITEM[] items = getKits();
         sb.append("<H2>Selected sample kit</H2>\n");
         showKits(sb, strBaseURL, "ACTION=REMOVE", items);
         
         DBObject[] customers = getCustomers();
         if (customers.length == 0) {
            sb.append("<H2>No customers selected</H2>\n");
         }
         else {
            sb.append("<H2>Showing kits to</H2>\n");
            sb.append("<table border=0>");
            for (int nIndex = 0; nIndex < customers.length; nIndex++) {
               sb.append("<tr><td>\n");
               showCustomer(sb, strBaseURL, "", customers[nIndex], false);
            }
         }
      } catch(Exception ex) {
         Debug.log(ex);
      }
      endPage(sb);
      return sb.toString();
   }

}
