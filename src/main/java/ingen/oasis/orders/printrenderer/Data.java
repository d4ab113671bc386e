package ingen.oasis.orders.printrenderer;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;

/**
 * What an order is printed or sent with: the order, the printer identifier (e.g. "printer:",
 * "file:pdf:...") and the print options as keyword text. A manufacturer's order connector
 * (ixraren.chs.orders.Specialization.send) receives it with the order.
 */
public class Data
{
  UserContext context;
  CHSC_PO po;
  String strPrinter;
  String strParms;

  public Data(UserContext context, CHSC_PO po, String strPrinter, String strParms)
  {
    this.context = context;
    this.po = po;
    this.strPrinter = strPrinter;
    this.strParms = strParms == null ? "" : strParms;
  }

  public UserContext getContext() { return context; }
  public CHSC_PO getPO() { return po; }
  public String getPrinter() { return strPrinter; }
  public String getParms() { return strParms; }
}
