/*
 * Builds a titled panel that stacks four multi-selectors vertically: roles, specifiers
 * (distributors), customer-assigned sales users and quote-assigned sales users. Each getSelected
 * method turns one selector's picks into a comma-separated list of quoted keys, or null if that
 * selector is empty. The lists are ready to put inside an SQL IN (...). The state of all four
 * selectors is saved into one XML string and restored from it, each under its own key, so a single
 * string holds the whole panel.
 */
package ingen.oasis.core.find;

import ixraren.chs.swing.MultiSelectorDistributor;
import ixraren.chs.swing.MultiSelectorRole;
import ixraren.chs.swing.MultiSelectorUser;
import ixraren.sql.DBObject;
import ixraren.util.PreferencesXML;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class SpecifierRole extends JPanel {
    private JPanel                   jPanel1         = new JPanel();
    private MultiSelectorRole        multiRole        = new MultiSelectorRole();
    private MultiSelectorDistributor multiSpecifier  = new MultiSelectorDistributor();
    private MultiSelectorUser        multiCustomerAsgn  = new MultiSelectorUser();
    private MultiSelectorUser        multiQuoteAsgn = new MultiSelectorUser();

    /** Creates a new instance of SpecifierRole */
    public SpecifierRole() {
        initComponents();
    }

    /**
     * Joins the quoted role names with ", ", with no brackets. Roles R1 and R2 give quoted R1 + ",
     * " + quoted R2. If nothing is selected, the loop never runs and the method returns null
     * rather than an empty string.
     */
    public String getSelectedRoles() {
        String  strValue      = null;

        for( int nIndex = 0; nIndex < multiRole.getCount(); nIndex++ ) { 
            String strItem = DBObject.quote( multiRole.getRole (nIndex).getRole() );

            if( strValue == null ) {
                strValue = strItem;
            }
            else {
                strValue = strValue + ", " + strItem;
            }
        }
        return strValue;
    }

    /**
     * Reads each selector's saved state from the XML by key. A missing key gives "", so an empty
     * or partial preferences string still sets all four selectors. The keys must match those
     * written by getPreferences.
     */
    public void setPreferences( String preferences ) {
        PreferencesXML xml = new PreferencesXML( preferences );
        multiRole.       setPreferences( xml.get( "multiRole",        "" ) );
        multiCustomerAsgn. setPreferences( xml.get( "multiCustomerAsgn",  "" ) );
        multiQuoteAsgn. setPreferences( xml.get( "multiQuoteAsgn", "" ) );
        multiSpecifier.  setPreferences( xml.get( "multiSpecifier",  "" ) );
    }

    /**
     * Writes the four selectors under the same keys that setPreferences reads, so a saved string
     * can be restored.
     */
    public String getPreferences() {
        PreferencesXML xml = new PreferencesXML();
        xml.set( "multiRole",        multiRole.        getPreferences() );
        xml.set( "multiCustomerAsgn",  multiCustomerAsgn.  getPreferences() );
        xml.set( "multiQuoteAsgn", multiQuoteAsgn. getPreferences() );
        xml.set( "multiSpecifier",  multiSpecifier.   getPreferences() );
        return xml.getXML();
    }

    /**
     * Uses each selected distributor's DistributorID. Returns null when none is picked.
     */
    public String getSelectedSpecifiers() {
        String  strValue      = null;

        for( int nIndex = 0; nIndex < multiSpecifier.getCount(); nIndex++ ) { 
            String strItem = DBObject.quote( multiSpecifier.getDistributor (nIndex).getDistributorID() );

            if( strValue == null ) {
                strValue = strItem;
            }
            else {
                strValue = strValue + ", " + strItem;
            }
        }
        return strValue;
    }

    /**
     * Uses the user IDs from the customer-assignment selector. Returns null when it is empty.
     */
    public String getSelectedCustomerAssignment() {
        String  strValue      = null;

        for( int nIndex = 0; nIndex < multiCustomerAsgn.getCount(); nIndex++ ) { 
            String strItem = DBObject.quote( multiCustomerAsgn.getUser (nIndex).getUserID() );

            if( strValue == null ) {
                strValue = strItem;
            }
            else {
                strValue = strValue + ", " + strItem;
            }
        }
        return strValue;
    }

    /**
     * Uses the user IDs from the quote-assignment selector. Returns null when it is empty.
     */
    public String getSelectedQuoteAssignment() {
        String  strValue      = null;

        for( int nIndex = 0; nIndex < multiQuoteAsgn.getCount(); nIndex++ ) { 
            String strItem = DBObject.quote( multiQuoteAsgn.getUser (nIndex).getUserID() );

            if( strValue == null ) {
                strValue = strItem;
            }
            else {
                strValue = strValue + ", " + strItem;
            }
        }
        return strValue;
    }

    /**
     * The BoxLayout on the Y axis sets the order the user sees from top to bottom: role,
     * specifier, customer-assigned sales, then quote-assigned sales.
     */
    private void initComponents() {
        setBorder(BorderFactory.createTitledBorder("Specifier Role"));
        setLayout(new BorderLayout());
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
        multiRole.setCaption("Role:  ");
        jPanel1.add(multiRole);

        multiSpecifier.setCaption("Specifier: ");
        jPanel1.add(multiSpecifier);

        multiCustomerAsgn.setCaption("Customer Assigned Sales:  ");
        jPanel1.add(multiCustomerAsgn);

        multiQuoteAsgn.setCaption("Quote Assigned Sales:  ");
        jPanel1.add(multiQuoteAsgn);

        add(jPanel1, BorderLayout.CENTER);

    }
}
