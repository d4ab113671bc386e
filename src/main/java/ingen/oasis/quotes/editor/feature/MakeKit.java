/*
 * Turns a kit line selected on a quote into a price list entry for the kit's manufacturer. action
 * checks that there is a single selection and gets a user context. getAdderString then encodes the
 * kit's following component and lamp lines, and getActiveList finds the manufacturer's quotes
 * parts list. An existing entry is reused only after the user confirms; otherwise a new entry is
 * created. The entry then gets the encoded string, is saved and committed, and the price list
 * cache is cleared for that part number. Each helper shows its own message when it returns null
 * because of a bad kit line or a missing list, so action simply stops.
 */
package ingen.oasis.quotes.editor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.swing.Question;

import java.awt.Component;
import java.sql.SQLException;

import javax.swing.JTabbedPane;

public class MakeKit extends FeatureWrapper {
  public MakeKit() {
    super("ingen.oasis.quotes.editor.feature.MakeKit", "Make Kit", "1.0", "Create a kit in the price list from a kit on the quote", null);
  }

  JTabbedPane tabs = null;

  @Override
  public void action(FeatureAction action) {
    DBObject[] dbos = action.getWasSelected().getSelected();
    // Only exactly one selected row goes ahead; no selection or several rows do nothing and show
    // no message.
    if (dbos != null && dbos.length == 1) {
      try {
        UserContext context = UserLogin.getContext(action.getComponent(), 2048, 32);
        // Rows that are not quote lines are ignored silently.
        if (dbos[0] instanceof CHSC_QUOTELINE) {
          CHSC_QUOTELINE lineKit = (CHSC_QUOTELINE) dbos[0];
          String strAdder = getAdderString(action.getComponent(), context, lineKit);
          // Null means either the line is not a kit (a message was already shown) or no component
          // or lamp lines follow it (no message).
          if (strAdder != null) {
            CHSC_MANUFACTURER_PARTS_LIST list = getActiveList(action.getComponent(), context, lineKit);
            if (list != null) {
              CHSC_MANUFACTURERPARTSLISTDATA part = CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(context.
                  getAnyConnection(), list, lineKit.getPartNumber());
              if (part != null) {
                String strRC = Question.question(action.getComponent(), "Kit already exists",
                                                 "Item is already defined for manufacturer. Over-ride the existing entry?",
                                                 "Stop", "Create");
                // Any answer other than "Create", including a closed dialog that returns null,
                // leaves the existing entry untouched.
                if (strRC == null || !strRC.equals("Create")) {
                  part = null;
                }
              }
              else {
                // A new entry is tied to the active list and keyed by the kit's own part number.
                part = new CHSC_MANUFACTURERPARTSLISTDATA(list);
                part.setPartNumber(lineKit.getPartNumber());
              }
              if (part != null) {
                // This replaces any adder codes the existing entry had.
                part.setAdderCodes(strAdder);
                part.save(context.getAnyConnection());
                // The saved entry is committed before the cache is cleared, and commit runs again
                // afterwards for work done through the same context.
                context.commit();
                PriceListContext plc = new PriceListContext(context);
                // The price list context carries the kit line along with the user context.
                plc.setDBO(lineKit);
                PriceList.getInstance().clearCache(plc, part.getPartNumber());
                context.commit();
                Message.msg(action.getComponent(), "Kit created");
              }
            }
          }
        }
      }
      catch (Exception ex) {
        // Any failure from the helpers, save or cache clear lands here; if save throws, neither
        // commit runs.
        Message.msg(action.getComponent(), "Error creating kit", ex);
      }
    }
  }

  /**
   * Looks up the manufacturer from the kit line's manufacturer ID, then the quotes parts list for
   * that manufacturer and the quote's create territory; returns null with a message if either is
   * missing.
   */
  CHSC_MANUFACTURER_PARTS_LIST getActiveList(Component cmp, UserContext context,
                                             CHSC_QUOTELINE lineKit) throws SQLException {
    CHSC_MANUFACTURER_PARTS_LIST list = null;
    CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, lineKit.getManufacturerID());
    if (mfg != null) {
      list = ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST.getQuotesPartsList(context, mfg,
                                                             lineKit.getQuote().getCreateTerritoryID());
    }
    if (list == null) {
      Message.msg(cmp, "No active price list",
                  "Could not find active price list for kit manufacturer. Please create and activate a price list and try again.");
    }
    return list;
  }

  /**
   * Builds "!kit=" followed by entries separated by semicolons in the form
   * type,quantity,manufacturer display ID,part number, e.g. a component of qty 2 then a lamp of
   * qty 4 gives "!kit=C,2,M1,P1;L,4,M2,P2".
   */
  String getAdderString(Component cmp, UserContext context, CHSC_QUOTELINE lineKit) throws
      SQLException {
    String strAdder = null;
    CHSC_QUOTE quote = lineKit.getQuote();
    if (lineKit.isKit()) {
      // Starts at the line right after the kit and stays below the row count, so a kit on the last
      // row yields null.
      for (int nLine = lineKit.getQuote().getLineIndex(lineKit) + 1; nLine < quote.getRowCount();
           ++nLine) {
        CHSC_QUOTELINE line = quote.getLine(nLine);
        // Stops at the first line that is not a component or lamp, so only the contiguous group
        // under this kit is encoded.
        if (!line.isKitComponentOrLamp(true)) {
          break;
        }
        // The first entry gets the prefix and each later one a separator, so there is no leading
        // or trailing semicolon.
        if (strAdder == null) {
          strAdder = "!kit=";
        }
        else {
          strAdder += ";";
        }
        // Component-only lines are marked C; every other line that passed the check above is
        // marked L.
        strAdder += (line.isKitComponentOnly() ? "C" : "L") + "," + line.getBaseQuantity() + "," +
            CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context, line.getManufacturerID()) +
            "," + line.getPartNumber();
      }
    }
    else {
      Message.msg(cmp, "Not a kit",
                  "Must select a kit line on the quote. The kit and related components will be used to create a kit in the price list");
    }
    return strAdder;
  }

}
