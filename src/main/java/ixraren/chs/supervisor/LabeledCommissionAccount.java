/*
 * A labeled combo box for choosing a commission account, loaded from
 * CHSC_ACCOUNT_Factory.getSalesAccounts and optionally led by an empty string entry. setValue
 * selects by account ID or by account object, and appends any account not yet listed so it can
 * still be shown. getAccountID and getTerritory read the selection back and return null when the
 * blank entry or a non-account is selected.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserLogin;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.util.Debug;

public class LabeledCommissionAccount extends LabeledComboBox
{
    boolean bAllowBlank = false;
    /**
     * Replaces the whole model each time, so any account appended earlier by setValue is dropped
     * and the value must be set again afterwards. If loading fails, the exception is only logged
     * and the old model stays.
     */
    public void setAllowBlank(boolean b)
    {
        bAllowBlank = b;
        try
        {
            if( bAllowBlank )
                getCMB().setModel(new JComboBoxArrayModel("",
                                                          CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(UserLogin.getContext(),true)));
            else
                getCMB().setModel(new JComboBoxArrayModel(
                                                          CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(UserLogin.getContext(), true)));

        }
        catch( Exception ex )
        { Debug.log(ex); }
    }
    public boolean getAllowBlank()
    { return bAllowBlank; }

    public LabeledCommissionAccount()
    {
        setCaption("Comm. Account:  ");
        try
        {
            // Loads the list without the blank entry, so a new box starts with accounts only.
            setAllowBlank(false);
        }
        catch( Exception ex )
        {
            Debug.log(ex);
        }
    }

    @Override
    public void setValue(Object obj)
    {
        // A String is treated as an account ID. With the model ["", A1, B7], setValue("B7")
        // selects index 2, while setValue("Z9") looks Z9 up, appends it at index 3 and selects it.
        // If that lookup returns null or throws, the selection is left as it was.
        if( obj instanceof String )
        {
            boolean bFound = false;
            String str = (String)obj;
            for( int nIndex = 0; nIndex < getCMB().getModel().getSize(); nIndex++ )
            {
                if( getCMB().getModel().getElementAt(nIndex) instanceof CHSC_ACCOUNT )
                {
                    CHSC_ACCOUNT acct = (CHSC_ACCOUNT)getCMB().getModel().getElementAt(nIndex);
                    if( acct != null && acct.getAccountID() != null && acct.getAccountID().equals(str) )
                    {
                        setSelectedIndex(nIndex);
                        bFound = true;
                        break;
                    }
                }
            }
            if( !bFound )
            {
                try
                {
                    CHSC_ACCOUNT account = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(UserLogin.getContext(), str);
                    if( account != null )
                    {
                        getCMB().addItem(account);
                        getCMB().setSelectedItem(account);
                    }
                    return;
                }
                catch( Exception e )
                {
                    // swallow
                }
            }
            return;
        }

        // An account object is matched by account ID, not by object identity, so a fresh copy of a
        // listed account selects the existing entry instead of adding a duplicate. Values of any
        // other type, including null, fall through and are ignored.
        if( obj instanceof CHSC_ACCOUNT )
        {
            boolean bFound = false;
            CHSC_ACCOUNT account = (CHSC_ACCOUNT)obj;
            for( int nIndex = 0; nIndex < getCMB().getModel().getSize(); nIndex++ )
            {
                // skip the blank entry of an allow-blank model
                if( !(getCMB().getModel().getElementAt(nIndex) instanceof CHSC_ACCOUNT) )
                    continue;
                CHSC_ACCOUNT role = (CHSC_ACCOUNT)getCMB().getModel().getElementAt(nIndex);
                if( role.getAccountID().equals(account.getAccountID()) )
                {
                    setSelectedIndex(nIndex);
                    bFound = true;
                    break;
                }
            }
            if( !bFound )
            {
                try
                {
                    getCMB().addItem(account);
                    getCMB().setSelectedItem(account);
                }
                catch( Exception e )
                {
                    // swallow
                }
            }
            return;
        }
    }

    public String getAccountID()
    {
        if( getValue() instanceof CHSC_ACCOUNT )
        {
            CHSC_ACCOUNT account = (CHSC_ACCOUNT)getValue();
            return account.getAccountID();
        }
        else
            return null;
    }

    /**
     * Returns the selected account object, or null when the blank entry is selected.
     */
    public CHSC_ACCOUNT getTerritory()
    {
        if( getValue() instanceof CHSC_ACCOUNT )
        {
            return (CHSC_ACCOUNT)getValue();
        }
        else
            return null;
    }
}
