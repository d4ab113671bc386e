/*
 * Lets a user check in sample kits they hold. Kits are collected into the shared selection by
 * typed or scanned tag, or by clicking one of the user's current checkouts on the BROWSE list, and
 * each selected kit's condition can be stepped or edited. "Check in Selected" closes each kit's
 * current checkout with its condition, clears the return-by date and sends the user home. A
 * shown-to link leads to BSSelectCustomer; when a later request matches no other branch, any
 * selected distributors are recorded as shown-to for the kit named in global context, and that
 * context is cleared.
 */
package ixraren.chs.samples.page;

import ixraren.chs.samples.Query;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.samples.SMPL_ITEM_SHOWNTO;
import ixraren.chs.samples.gui.Editor;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.Debug;

import java.awt.Component;
import java.sql.SQLException;
import java.util.Vector;

public class BSReturnKit extends BSBase {
   
   public static String strBaseURL = "/action/BSReturnKit";
   
   public String getBaseURL() {
      return strBaseURL;
   }
   
   /**
    * Adds per-kit controls only for lists whose query lacks ACTION=ADD (the selection, not the
    * BROWSE list). Every link carries DBID and SampleKitID so update can find the kit again. Each
    * such render stores this page's URL under "RETURN" in global context.
    */
   void getCondition(StringBuffer sb, String strBaseURL, String strQuery, SMPL_ITEM item) throws SQLException {
      if (strQuery != null && strQuery.indexOf("ACTION=ADD") < 0) {
         String strItem = "DBID=" + item.getDBID() + "&SampleKitID=" + item.getSampleKitID();
         sb.append("<td>\n");
         sb.append("<table>\n");
         sb.append("<tr>\n");
         sb.append("<td>\n");
         sb.append("<a href=\"" + strBaseURL + "?" + strItem + "&CD=MINUS\"><img src=\"Minus.gif\" width=40 height=40></a>");               
         sb.append("</td>\n");
         sb.append("<td bgcolor=\"white\">Condition: " + item.getCondition() + "</td>\n");
         sb.append("<td>\n");
         sb.append("<a href=\"" + strBaseURL + "?" + strItem + "&CD=ADD\"><img src=\"Plus.gif\" width=40 height=40></a>");               
         sb.append("</td>\n");
         sb.append("</tr>\n");
         sb.append("</table>\n");
         sb.append("<BR>[<a href=\"" + strBaseURL + "?"  + strItem + "&EDIT=Y\">edit</a>]");
         sb.append("  [<a href=\"" + BSSelectCustomer.strBaseURL + "?"  + strItem + "&EDIT=Y\">shown to</a>]");
         setGlobalContext("RETURN", strBaseURL);
         sb.append("</td>\n");
      }
      else super.getCondition(sb, strBaseURL, strQuery, item);
   }
   
   /**
    * Branches are tested in order and only the first match runs, so EDIT and CD take precedence
    * over TAG and SampleKitID. Returns this page's URL after a selection change, BSHome's URL
    * after check-in, otherwise null.
    */
   public String update(Component cmp, Query query) {
      String strURL = null;
      try {
         if (query.isSet("EDIT", "Y")) {
            SMPL_ITEM item = getKit(query.getValue("DBID"), query.getValue("SampleKitID", -1));
            if (item != null) {
               Editor.edit(cmp, item);
            }
         }
         else if (query.isSet("CD", "MINUS")) {
            SMPL_ITEM item = getKit(query.getValue("DBID"), query.getValue("SampleKitID", -1));
            if (item != null) {
               // Stepping keeps condition within 1 to 10: at 1, MINUS gives 0, which is refused;
               // at 10, ADD gives 11, which is refused. The item is not saved here; the check-in
               // step saves it.
               int nCondition = item.getCondition() - 1;
               if (nCondition > 0) item.setCondition(nCondition);
            }
         }
         else if (query.isSet("CD", "ADD")) {
            SMPL_ITEM item = getKit(query.getValue("DBID"), query.getValue("SampleKitID", -1));
            if (item != null) {
               int nCondition = item.getCondition() + 1;
               if (nCondition <= 10) item.setCondition(nCondition);
            }
         }
         else if (query.isSet("TAG")) {
            // The tag is trimmed because it comes straight from the scan/typing field.
            SMPL_ITEM item = SMPL_ITEM.getSampleKitByTag(getContext(), query.getValue("TAG").trim());
            addKit(item);
            strURL = strBaseURL; 
         }
         else if (query.isSet("SampleKitID")) {
            // Kit links carry ACTION=REMOVE or no action, so this branch either drops the kit from
            // the selection or adds it.
            SMPL_ITEM item = SMPL_ITEM.getSampleKit(getContext(), query.getValue("DBID"), query.getValue("SampleKitID", -1));
            if (item != null) {
               if (query.isSet("ACTION", "REMOVE")) {
                  removeKit(item);
               }
               else { 
                  addKit(item);
               }
               strURL = strBaseURL; 
            }
         }
         else if (query.isSet("ACTION", "Check in Selected")) {
            SMPL_ITEM[] items = getKits();
            for (int nIndex = 0; nIndex < items.length; nIndex++) {
               // A kit with no open checkout is skipped, and its condition and return-by date are
               // not saved.
               SMPL_ITEM_CHECKOUT ck = SMPL_ITEM_CHECKOUT.getCurrentCheckout(getConnection(), items[nIndex]);
               if (ck != null) {
                  ck.setDateIn(SMPL_ITEM_CHECKOUT.getDBTime(getConnection()));
                  // The condition chosen on this page becomes the checkout's condition-in.
                  ck.setConditionIn(items[nIndex].getCondition());
                  ck.save(getConnection());
                  
                  items[nIndex].setReturnByDate(null);
                  items[nIndex].save(getConnection());
               }
            }
            strURL = BSHome.strBaseURL; 
         }
         else {
            // record the selected customers as "shown to" for the kit being edited
            DBObject[] customers = getCustomers();
            // Runs only when customers are selected and global context names a kit; the kit's DBID
            // is read from "SampleKitDBID".
            if (customers.length > 0 && getGlobalContext("SampleKitID") != null) {
               SMPL_ITEM item = getKit((String)getGlobalContext("SampleKitDBID"), getGlobalContextInt("SampleKitID"));
               if (item != null) {
                  SMPL_ITEM_CHECKOUT ck = SMPL_ITEM_CHECKOUT.getCurrentCheckout(getConnection(), item);
                  // Checking ck in the loop condition means no rows are written when the kit has
                  // no open checkout.
                  for (int nIndex = 0; ck != null && nIndex < customers.length; nIndex++) {
                     if (customers[nIndex] instanceof CHSC_DISTRIBUTORS) {
                        CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) customers[nIndex];
                        SMPL_ITEM_SHOWNTO shown = SMPL_ITEM_SHOWNTO.getShownTo(getConnection(), ck.getDBID(), ck.getSampleKitID(), ck.getCheckoutID(), dist.getDistributorID()); 
                        // Looking up the existing row first keeps a repeated request from adding a
                        // duplicate shown-to entry.
                        if (shown == null) {
                           shown = new SMPL_ITEM_SHOWNTO(ck, dist.getDistributorID());
                           shown.save(getConnection());
                        }
                     }
                  }
               }
               // The kit context and RETURN are cleared even when the kit was not found, so the
               // next request does not repeat this step.
               setGlobalContext("RETURN", null); 
               setGlobalContext("SampleKitDBID", null); 
               setGlobalContext("SampleKitID", null); 
            }
         }
      } catch (Exception e) {
         Debug.log(e);
         rollbackKits();
         Message.msg(cmp, "Error returning kits", e);
      }
      
      return strURL;
   }
   
   /**
    * The check-in link appears only while kits are selected. A manufacturer name is added when the
    * query has MFG; an SQLException there just omits that line.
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
      if (haveKits()) {
         sb.append("<td><a href=\"" + strBaseURL + "?ACTION=Check+in+Selected\"><img src=\"CheckinButton.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
      }
      else {
         sb.append("<td>Select a kit ...</td>");
      }
      sb.append("</tr></table>\n");
      sb.append("<div align=\"center\"><table><tr><td>\n");
      sb.append("<table>\n");
      sb.append("<tr>\n");
      sb.append("<td valign=TOP>\n");
      showAction(sb);
      showUser(sb);
      if (query.isSet("MFG")) {
         try {
            sb.append("Manufacturer: " + CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(getContext(), query.getValue("MFG")));
         } catch (SQLException e) {
         }
      }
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
    * Builds the BROWSE list from the user's current checkouts, dropping those whose kit lookup
    * returns null. The Vector is copied into an array for showKits. Passing ACTION=ADD makes
    * getCondition fall back to the base rendering.
    */
   public String getFixtures(Query query) {
      StringBuffer sb = startPage(query);
      try {
         sb.append("<H1>Select sample kit to RETURN</H1>\n");
         sb.append("<b>Click to select kit</b>\n");
         SMPL_ITEM_CHECKOUT[] checkouts = SMPL_ITEM_CHECKOUT.getMyCurrentCheckout(getConnection(), getUser().getUserID());
         if (checkouts.length > 0) {
            Vector v = new Vector();
            for (int nIndex = 0; nIndex < checkouts.length; nIndex++) {
               SMPL_ITEM item = SMPL_ITEM.getSampleKit(getContext(), checkouts[nIndex].getDBID(), checkouts[nIndex].getSampleKitID());
               if (item != null) v.add(item);
            }
            SMPL_ITEM[] items = new SMPL_ITEM[v.size()];
            for (int nIndex = 0; nIndex < items.length; nIndex++) {
               items[nIndex] = (SMPL_ITEM) v.get(nIndex);
            }
            showKits(sb, strBaseURL, "ACTION=ADD", items);
         }
         
         sb.append("</td>\n");
         sb.append("</tr>\n");
         sb.append("</table>\n");
      } catch(Exception ex) {
         Debug.log(ex);
      }
      endPage(sb);
      return sb.toString();
   }
   
   /**
    * Shows the selection (clicking removes a kit) and a GET form whose TAG field and ADD/BROWSE
    * buttons come back to update and getPage.
    */
   public String getHome(Query query) {
      StringBuffer sb = startPage(query);
      try {
         SMPL_ITEM[] items = getKits();
         if (items.length == 0) {
            sb.append("<H1>No kits selected</H1>\n");
         }
         else {
            sb.append("<H1>Selected sample kit</H1>\n");
         }
         
         if (items.length > 0) { 
            sb.append("<b>Click to remove kit</b>\n");
            showKits(sb, strBaseURL, "ACTION=REMOVE", items); 
         }
         
         sb.append("<BR>\n");
         sb.append("<table cellpadding=4 border=1><TR><TD>\n");
         sb.append("<b>Key/scan to add kit</b>\n");
         // The form always submits to this page's path on localhost.
         sb.append("<FORM METHOD=\"GET\" ACTION=\"http://" + "localhost" + strBaseURL + "\">");
         sb.append("<table cellpadding=4 border=0>\n");
         sb.append("<tr><td>\n");
         sb.append("KIT Identifier ");
         sb.append("<INPUT TYPE=\"TEXT\" NAME=\"TAG\"  SIZE=10>");
         sb.append("</td></tr>\n");
         sb.append("<tr><td>\n");
         sb.append("<INPUT TYPE=\"SUBMIT\" NAME=\"ACTION\" VALUE=\"ADD\">");
         sb.append("<INPUT TYPE=\"SUBMIT\" NAME=\"ACTION\" VALUE=\"BROWSE\">");
         sb.append("</td></tr>\n");
         sb.append("</table>\n");
         sb.append("</FORM>");
         sb.append("</TD></TR></TABLE>\n");
         sb.append("</td>\n");
         
         sb.append("</tr>\n");
         sb.append("</table>\n");
      } catch(Exception ex) {
         Debug.log(ex);
      }
      endPage(sb);
      return sb.toString();
   }
   
   /**
    * ACTION=BROWSE from the form shows the checkout list; anything else shows the selection page.
    */
   public String getPage(Component cmp, Query query) {
      if (query.isSet("ACTION", "BROWSE")) {
         return getFixtures(query);
      }
      return getHome(query);
   }
   
}
