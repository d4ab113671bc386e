/*
 * Shows a purchase order's state as an icon in a bordered label. setValues stores the order and
 * the EDI order type, and update then picks one icon name by fixed priority. The icon-name
 * overload skips reloading when the name is unchanged. Until setValues runs, update does nothing.
 */
package ixraren.chs.orders;

import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.images.oasis4;

import ixraren.chs.UserContext;

import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class POState
    extends JLabel
{
  CHSC_PO po = null;
  CHSC_PO_TYPE type = null;
  String strLastIcon = null;
  /**
   * The image is reloaded only when the name changes. Its first argument is 64 plus four times the
   * font adjustment, so an adjustment of 2 gives 72.
   */
  void setIcon(String strIcon)
  {
    if(strLastIcon == null || !strLastIcon.equals(strIcon))
    {
      setIcon(oasis4.getIcon(64 + 4 * MainFontAdjust.getMainFontAdjust(), strIcon));
      strLastIcon = strIcon;
    }
  }

  public void setValues(UserContext context, CHSC_PO po) throws SQLException
  {
    this.po = po;
    type = CHSC_PO_TYPE.getEDI(context.getAnyConnection());
  }

  /**
   * Priority runs: admin mode, then a transmitted order of the EDI type, then action 4, then any
   * transmitted order, and finally the action switch.
   */
  public void update()
  {
    if(po != null)
    {
      int nAction = po.getAction();
      if(po.isAdminMode())
        setIcon("ORDERS_ADMIN_ICON");
      else// PO is attached to EDI type
      if(type!=null && type.getOrderType()==po.getOrderType() && po.isTransmitted())
      {
        setIcon("ORDERS_EDI_ICON");
      }
      else
      if(nAction == 4)
      {
        if(po.isTransmitted())
          setIcon("ORDERS_CANCEL");
        else
          setIcon("ORDERS_CANCELED_ICON");
      }
      else
      if(po.isTransmitted())
      {
        if(po.isCanceledOrder())
          setIcon("ORDERS_CANCEL");
        else
        if(po.isHoldOrder())
          setIcon("ORDERS_HOLD_T_ICON");
        else
        if(po.isPartialRelease())
          setIcon("ORDERS_PARTIAL_T_ICON");
        else
        if(po.isReleasedOrder())
          setIcon("ORDERS_RELEASE_T_ICON");
        else
        setIcon("ORDERS_RELEASE_T_ICON");
      }
      else
      {
        // Actions 1 and 2 on a stored order return with the first matching icon. New orders and
        // unmatched cases fall through to the new-order icon, as do unlisted actions.
        switch(nAction)
        {
        case 1:
        case 2:
          if(!po.isNew())
          {
            if(po.isPartialRelease())
            {
              setIcon("ORDERS_PARTIAL_NT_ICON");
              return;
            }
            if(po.isHoldOrder())
            {
              setIcon("ORDERS_HOLD_NT_ICON");
              return;
            }
            if(po.isReleasedOrder())
            {
              setIcon("ORDERS_RELEASE_NT_ICON");
              return;
            }
          }
          break;

        case 3:
          if(po.isCanceledOrder())
            setIcon("ORDERS_CANCELED_ICON");
          else
            setIcon("ORDERS_CHANGE_ICON");
          return;


        case 5:
          setIcon("ORDERS_RMA_ICON");
          return;

        default:
          break;
        }
        setIcon("ORDERS_NEW_ICON");
      }
    }
  }
  public POState()
  {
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
    this.setBorder(BorderFactory.createEtchedBorder());
    // Gives the label an icon before update runs and primes the name cache.
    setIcon("ORDERS_NEW_ICON");
  }
}
