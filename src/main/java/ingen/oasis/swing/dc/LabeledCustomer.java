/*
 * A business selector bound to a DBObject: the distributor ID goes to the field named in setup,
 * and when a contact base is set, the contact's DBID, ID and role go to fields named by that
 * prefix plus "ContactDBID", "ContactID" and "Role". setValues copies the record into the selector
 * and getValues copies it back; commit and losing focus run both in that order. getValues calls
 * the factory's fireAction when no record is bound, or when the distributor changed and a contact
 * base is set.
 */
package ingen.oasis.swing.dc;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.KeyboardFocusManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.KeyStroke;

import norian.util.Debug;
import ingen.oasis.core.session.ISecurityConstants;

public class LabeledCustomer extends LabeledBusinessSelector implements IControl
  {
  /**
   * Stored field value, read again on each getValues before the comparison.
   */
  String strOld = null;
  ControlFactory cf;
  DBObject dbo;
  String strFieldName;
  String strContactBase;
  int nEditable = EDITABLE;

  public Object doFind(String strFind, int nP, Object o)
    {
    return null;
    }

  public String getValue()
    {
    return getDistributorID();
    }

  /**
   * Same rules as LabeledComboBox.setEditable, except that with no bound record the control is
   * disabled and n is remembered whatever its value.
   */
  public void setEditable(int n)
    {
    if(n == NEVER_EDITABLE || dbo == null)
      {
      setEnabled(false);
      nEditable = n;
      }
    else if(n == ALWAYS_EDITABLE)  // always enable
      {
      setEnabled(true);
      nEditable = n;
      }
    else if(n == FORCE_EDITABLE)
      setEnabled(true);
    else if(nEditable == EDITABLE || nEditable == NOT_EDITABLE)  // turn on unless readonly
      {
      if (n == EDITABLE)
        setEnabled(true);
      else
        setEnabled(false);
      nEditable = n;
      }
    }


  public LabeledCustomer()
    {
    // Plain Tab becomes the only forward traversal key, so Ctrl+Tab no longer moves focus forward
    // out of this control.
    HashSet setKeys = new HashSet();
    setKeys.add(
      KeyStroke.getKeyStroke(
        KeyEvent.VK_TAB, 0));
    setFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                           setKeys );
    setDistributorID("");
    setColumns(10);
    setShowOrderEntryNotes(true);

    try
      {
      // The customers application context decides which role to coerce to; if this fails the error
      // is logged and the control is built without it.
      UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppCustomers, ISecurityConstants.nModeAny);
      setCoerceRole(Specialization.getApplication().getDirectCustomerConfigured(context));
      }
    catch(Exception ex)
      {
      Debug.getInstance().log(ex);
      }

    addFocusListener(
      new FocusAdapter()
      {
      public void focusGained(FocusEvent e)
        {
        this_focusGained(e);
        }

      public void focusLost(FocusEvent e)
        {
        this_focusLost(e);
        }
      }
        );
    setOpaque(false);
    }


  public LabeledCustomer(String strCaption, String strFieldName, String strContactBase)
    {
    this();
    setup(strCaption, strFieldName);
    setupContact(strContactBase);
    setOpaque(false);
    }


  public void setup(String strCaption, String strFieldName)
    {
    this.strFieldName = strFieldName;
    // The caption is passed on as the role name.
    setRole(strCaption);
    }

  public void setupContact(String strContactBase)
    {
    this.strContactBase = strContactBase;
    }

  public void bind(DBObject dbo)
    {
    this.dbo = dbo;
    setValues();
    }

  public void commit()
    {
    getValues();
    setValues();
    }

  public void setValues()
    {
    if (dbo != null)
      {
      setDistributorID(dbo.get(strFieldName));
      // Any other failure here silently skips the rest of the contact and role, and the previous
      // contact stays. A missing or non-numeric ContactID is shown as no contact (-1).
      if (strContactBase != null)
        {
        try
          {
          setContact(dbo.get(strContactBase+"ContactDBID"),
            dbo.get(strContactBase+"ContactID"));
          String strRole = dbo.get(strContactBase+"Role");
          if(strRole != null)
            setRole(strRole);
          }
        catch(Exception e)
          {
          }
        }
      try
        {
        // When the record holds a non-blank CreateTerritoryID it sets the territory; any error
        // while reading it is ignored.
        String str = dbo.get("CreateTerritoryID");
        if (!StringExtras.isBlankNULL(str))
          setTerritoryID(str);
        }
      catch(Exception e)
        {
        }
      }
    }

  public void getValues()
    {
    if (dbo == null)
      {
      if (cf != null)
        cf.fireAction(this, getRole());
      }
    else
      {
      // Set when the distributor differs from the stored value; below it decides whether the
      // factory is told.
      boolean bChagne = false;
      String strContactDBID = getContactDBID();
      int nContactID = getContactID();

      strOld = dbo.get(strFieldName);
      // Only a different distributor is written back to the record.
      if (!StringExtras.isEqualNULL(strOld, getDistributorID()))
        {
        bChagne = true;
        dbo.setByName(strFieldName, getDistributorID());
        // For a CHSC_PO record, a contact ID of -1 is replaced by the record's DST contact DBID
        // and ID, and its connection is committed; errors are logged and the remaining writes
        // still happen.
        if (dbo instanceof CHSC_PO)
          {
          try
            {
            CHSC_PO po = (CHSC_PO )dbo;
            if(nContactID==-1)
              {
              strContactDBID = po.getDSTContactDBID();
              nContactID = po.getDSTContactID();
              }
            po.getConnection().commit();
            }
          catch(Exception ex)
            {
            ixraren.util.Debug.log(ex);
            }
          }
        }
      // Contact fields are written on every call, even when the distributor is unchanged; the ID
      // is stored as text, so -1 becomes "-1".
      if (strContactBase != null)
        {
        dbo.setByName(strContactBase+"ContactDBID", strContactDBID);
        dbo.setByName(strContactBase+"ContactID", ""+nContactID);
        dbo.setByName(strContactBase+"Role", getRole());
        if (bChagne)
          cf.fireAction(this, getRole());
        }
      }
    }

  public boolean isDataValid()
    {
    return true;
    }

  public void setControlFactory(ControlFactory cf)
    {
    this.cf = cf;
    }

  public void adjust()
    {
    }

  void this_focusGained(FocusEvent e)
    {
    }

  /**
   * Leaving the control saves and then reloads, so the display shows what the record now holds.
   */
  void this_focusLost(FocusEvent e)
    {
    getValues();
    setValues();
    }

  public void setParameters(String strParameters)
    {
    }

  public void setCaption(String str)
    {
    setRole(str);
    }
  }
