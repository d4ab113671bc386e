/*
 * Feeds combo-box choices and filtered menu items to a table editor for goals. Columns 3, 4, 5 and
 * 7 get account, manufacturer, distributor and kind models, and every other column gets none. Each
 * model is built on first request and then reused. selected converts a chosen object back into the
 * text stored in the cell: an ID, or a kind's ordinal, which is one of the forms CHSC_GOALS.set
 * accepts for its kind column.
 */
package ixraren.chs.payments;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.jtable.ComboEditorListener;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

/**
 * ComboBox Listener.
 */
public class CHSC_GOALS_ComboListener implements ComboEditorListener
{

  UserContext context;
  
  
  /**
   * Cached per listener. If a factory call throws, the model stays null, getModel returns null,
   * and the build is tried again on the next request.
   */
  ComboBoxModel modelManufacturer = null;
  ComboBoxModel modelDistributor = null;
  ComboBoxModel modelAccount = null;
  ComboBoxModel modelKinds = null;

  public CHSC_GOALS_ComboListener(UserContext context)
  {
    this.context = context;
  }

  /**
   * Popups open with no delay for every column.
   */
  public int getPopupDelay(int nCol) { return 0;  }

  public javax.swing.ComboBoxModel getModel(int nCol, int nRow, String text)
  {
    if (nCol == 3) // ACCOUNT
    {
      if (modelAccount == null)
      {
        try
        {
          modelAccount = new JComboBoxArrayModel(CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(context, true));
        }
        catch (Exception ex) 
        {
        }
      }
      return modelAccount;
    }
    if (nCol == 4) // MANUFACTURERS
    {
      if (modelManufacturer == null)
      {
        try
        {
          modelManufacturer = new JComboBoxArrayModel(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturers(context, true));
        }
        catch (Exception ex) 
        {
        }
      }
      return modelManufacturer;
    }
    if (nCol == 5) // DISTRIBUTOR
    {
      if (modelDistributor == null)
      {
        try
        {
          modelDistributor = new JComboBoxArrayModel(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributors(context, null, 0));
        }
        catch (Exception ex) 
        {
        }
      }
      return modelDistributor;
    }
    if (nCol == 7) // Source
    {
      if (modelKinds == null) {
        modelKinds = new JComboBoxArrayModel(CHSC_GOALS_Kind.getAllKinds());
      }
      return modelKinds;
    }
    return null;
  }
  /**
   * Kinds become their ordinal as text and accounts, manufacturers and distributors become their
   * IDs. Any other value falls back to its toString.
   */
  public String selected(int nCol, int nRow, Object value) {
    if (value instanceof CHSC_GOALS_Kind) {
      CHSC_GOALS_Kind kind = (CHSC_GOALS_Kind) value;
      return "" + kind.getOrdinal();
    }
    if (value instanceof CHSC_ACCOUNT) {
      CHSC_ACCOUNT act = (CHSC_ACCOUNT) value; 
      return act.getAccountID();
    }
    if (value instanceof CHSC_MANUFACTURERS) {
      CHSC_MANUFACTURERS act = (CHSC_MANUFACTURERS) value; 
      return act.getManufacturerID();
    }
    if (value instanceof CHSC_DISTRIBUTORS) {
      CHSC_DISTRIBUTORS act = (CHSC_DISTRIBUTORS) value; 
      return act.getDistributorID();
    }
    return value.toString();
  }
  /**
   * Offers an item only for a non-null value and a non-empty filter, when the value's text starts
   * with the filter regardless of case. The value "Bolt" with the filter "bo" gives an item; an
   * empty filter always gives null.
   */
  public javax.swing.JMenuItem createMenuItem(int nCol, int nRow, Object value, String filter)
  {
    if (value != null)
    {
      String strPart = value.toString();
      if (filter.length() > 0)
      {
        filter = filter.toUpperCase();
        if (strPart.toUpperCase().startsWith(filter.toUpperCase()))
        {
          return new JMenuItem(strPart);
        }
      }
    }
    return null;
  }

}
