/*
 * Carries manufacturer-specific order behaviour, with a static registry of instances keyed by the
 * name of a supervisor Specialization and a lazily created default. getManufacturerSpecialization
 * resolves a manufacturer to its registered instance, or to the default, and stamps the
 * manufacturer ID on it. In this class the capability checks return false, the send methods report
 * STATUS_NOT_AVAIALABLE, and receive and forecast do nothing. showPLU opens the price-list lookup
 * and writes the chosen parts into order lines.
 */
package ixraren.chs.orders;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.orders.ITransactionSet;
import ingen.oasis.interapp.plu.PLU;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.orders.printrenderer.Data;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.data._CHSC_DISTRIBUTORS;
import ixraren.chs.data._CHSC_MANUFACTURERS;
import ixraren.chs.datatransfer.MasterEnvelope;
import ixraren.chs.plu.LookupEvent;
import ixraren.chs.specialization.event.Broadcaster;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.print.templates.Document;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;

import norian.json.JObject;

public class Specialization
{
  /**
   * Print outcome codes: failure is negative, not-sent is zero, and in-progress states are above
   * success.
   */
  public static final int PRINT_PO_NOT_SENT = 0;
  public static final int PRINT_PO_FAIL = -1;
  public static final int PRINT_PO_SUCCESS = 1;
  public static final int PRINT_PO_SENDING = 2;
  public static final int PRINT_PO_PROCESSING = 3;

  public static final String SEND_STATUS = "Status";
  public static final String SEND_VALID = "Valid";
  public static final String SEND_THREADID = "ThreadID";

  static Specialization specDefault = null;
  /**
   * A plain HashMap with no synchronization, keyed by connection name; a second add under the same
   * name replaces the first.
   */
  static HashMap<String, Specialization> hConnector = new HashMap<String, Specialization>();

  public static void setDefault(Specialization spec)
  {
    specDefault = spec;
  }

  /**
   * The array order follows HashMap iteration, which is not defined.
   */
  public static Specialization[] getAll()
  {
    Specialization[] specs = new Specialization[hConnector.size()];

    int nIndex = 0;
    for(Specialization spec: hConnector.values())
      specs[nIndex++] = spec;
    return specs;
  }

  public static Specialization getDefault()
  {
    if (specDefault==null)
      specDefault = new Specialization();
    return specDefault;
  }

  /**
   * The shared default serves every unmatched manufacturer, so each lookup overwrites this field
   * and it reflects the most recent call.
   */
  String strManufacturerID = null;

  public static final int STATUS_ORDER_NOT_FOUND = -1;
  public static final int STATUS_APPLIED = 1;
  public static final int STATUS_ATTACHED = 2;
  public static final int STATUS_NOT_AVAIALABLE = 0;

  public void setManufacturerID(String str)
  {
    this.strManufacturerID = str;
  }

  public String getManufacturerID()
  {
    return(strManufacturerID);
  }

  public static void add(ixraren.chs.supervisor.Specialization specConnection, Specialization spec)
  {
    String strConnection = specConnection.getName();
    hConnector.put(strConnection, spec);
  }

  public static void remove(ixraren.chs.supervisor.Specialization specConnection)
  {
    hConnector.remove(specConnection.getName());
  }

  public static Specialization get(ixraren.chs.supervisor.Specialization specConnection)
  {
    return(hConnector.get(specConnection.getName()));
  }

  /**
   * An unregistered connection, or none for the manufacturer, falls back to the default, which is
   * created here if needed.
   */
  public static Specialization getManufacturerSpecialization(UserContext context,
      String strManufacturerID)
  {
    ixraren.chs.supervisor.Specialization specConnection =
        ixraren.chs.supervisor.Specialization.getForManufacturerID(context, strManufacturerID);
    Specialization spec = null;
    if (specConnection!=null)
      spec = hConnector.get(specConnection.getName());
    if (spec==null)
    {
      if (specDefault==null)
        specDefault = new Specialization();
      spec = specDefault;
    }
    spec.setManufacturerID(strManufacturerID);
    return(spec);
  }

  public boolean showLineUID()
  {
    return(false);
  }

  public void showPLU(Component comp, _CHSC_MANUFACTURERS mfg, _CHSC_DISTRIBUTORS dist,CHSC_PO po, CHSC_POLINE line)
  {
    // The line's part number and non-blank manufacturer override the order's. Without a line, the
    // lookup opens with an empty part.
    String strPart = "";
    String strManufacturerID = po.getManufacturerID();
    if(line != null)
    {
      strPart = line.getPartNumber();
      if(!StringExtras.isBlankNULL(line.getManufacturerID()))
        strManufacturerID = line.getManufacturerID();
    }
    Part[] parts = null;
    try
    {
      UserContext context = UserLogin.getContext(comp, ISecurityConstants.nAppPLU, ISecurityConstants.nModeRead);
      parts = PLU.getInstance().showPLU(comp, context, po, strManufacturerID, null, strPart, false, po.isSell());
    }
    catch(Exception ex)
    {
      // On failure parts stays null and the order is left unchanged.
      Message.msg(comp, "Error showing price list", ex);
    }

    if(parts != null && parts.length > 0 && line != null)
    {
      try
      {
        // nLine holds the index just after the selected line, or -1 when the line is not in the
        // order.
        int nLine = -1;
        for(int nIndex = 0; nIndex < po.getRowCount(); nIndex++)
        {
          if(po.getLine(nIndex) == line)
          {
            nLine = nIndex + 1;
            break;
          }
        }
        // The first chosen part always overwrites the selected line.
        line.set(parts[0]);
        LookupEvent lev1 = new LookupEvent(line, parts[0], comp, "changed");
        Broadcaster.broadcast(lev1);
        // Further parts fill the following empty line or get new lines
        for(int nIndex = 1; nIndex < parts.length; nIndex++)
        {
          // Each extra part fills the next row if its part number is empty; nLine then becomes -1,
          // so every later part gets a new line. Otherwise a line is added and nLine advances.
          // With rows [A, empty], row 0 selected and three parts: part 0 goes to row 0, part 1 to
          // row 1 and part 2 to a new line.
          if(nLine >= 0 && nLine < po.getRowCount())
          {
            CHSC_POLINE lineRef = po.getLine(nLine);
            if(lineRef.getPartNumber() == null
                || lineRef.getPartNumber().length() == 0)
            {
              line = lineRef;
              nLine = -1;
            }
            else
            {
              line = po.addLine(mfg, -1);
              nLine++;
            }
          }
          else
            line = po.addLine(mfg, -1);
          line.set(parts[nIndex]);
          LookupEvent lev = new LookupEvent(line, parts[nIndex], comp, "changed");
          Broadcaster.broadcast(lev);
        }
        // One more line is added after the parts are placed, on every successful pick.
        line = po.addLine(mfg, -1);
      }
      catch(SQLException ex)
      {
        Message.msg(comp, "Error adding line", ex);
      }
    }
  }

  public int send(final Component cmp, final CHSC_PO po, final Data data, final File[] atts)
      throws Exception
  {
    // The base class cannot send, so it reports not available.
    return(STATUS_NOT_AVAIALABLE);
  }

  public int sendO4(final UserContext context, final int nThreadID, final CHSC_PO po,
                    final Data data, final JObject jPrintOptions,
                    final File[] atts)
      throws Exception
  {
    return(STATUS_NOT_AVAIALABLE);
  }

  public boolean isValidSendO4(final JObject jResponse, final CHSC_PO po,
                               final Data data, final JObject jPrintOptions,
                               final File[] atts)
      throws Exception
  {
    return(false);
  }

  public void setMFGRequiredData(Document doc, CHSC_PO po)
  {

  }

  public boolean canESend(CHSC_MANUFACTURERS mfg, CHSC_PO po)
  {
    return(false);
  }

  public boolean canO4Send(CHSC_MANUFACTURERS mfg, CHSC_PO po)
  {
    return(false);
  }

  public boolean acceptsAttachments(CHSC_MANUFACTURERS mfg, CHSC_PO po)
  {
    return(false);
  }

  public boolean requiresCustomerCopy(CHSC_MANUFACTURERS mfg, CHSC_PO po)
  {
    return(false);
  }

  public boolean canReceive()
  {
    return(false);
  }

  public void receive(UserContext context, CHSC_MANUFACTURERS mfg, MasterEnvelope env, long lID)
      throws Exception
  {

  }

  public int update1Order(UserContext context, CHSC_MANUFACTURERS mfg, long lID, CHSC_PO po)
      throws Exception
  {
    // Zero, the same value as STATUS_NOT_AVAIALABLE.
    return(0);
  }

  public boolean hasForecast(UserContext context, CHSC_MANUFACTURERS mfg, ITransactionSet ts, CHSC_PO po)
  {
    return(false);
  }

  public void updateForecast(Component cmp, UserContext context, CHSC_MANUFACTURERS mfg, ITransactionSet ts, CHSC_PO po)
  {
    return;
  }

  public String getO4SendDirectPath()
  {
    // A fixed script path, the same for every instance of this class.
    return "js/orders/SpecSendDirectOptions.js";
  }

}
