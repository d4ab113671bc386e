/*
 * Builds a titled Swing panel that stacks four captioned multi-selectors vertically: roles,
 * specifiers, and two sales-user pickers for customer-assigned and quote-assigned sales. They sit
 * in an inner panel placed in the center of a border layout. The constructor builds everything
 * once, through initComponents.
 */
package ingen.oasis.quotes.feature.find;

import ixraren.chs.swing.MultiSelectorDistributor;
import ixraren.chs.swing.MultiSelectorRole;
import ixraren.chs.swing.MultiSelectorUser;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class SpecifierRole extends JPanel {
    private JPanel jPanel1;
    private MultiSelectorUser multiCustomerAsgn;
    private MultiSelectorUser multiQuoteAsgn;
    private MultiSelectorRole multiRole;
    private MultiSelectorDistributor multiSpecifier;

    public SpecifierRole() {
        initComponents();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        multiRole = new MultiSelectorRole();
        multiSpecifier = new MultiSelectorDistributor();
        multiCustomerAsgn = new MultiSelectorUser();
        multiQuoteAsgn = new MultiSelectorUser();

        setBorder(BorderFactory.createTitledBorder("Specifier Role"));
        setLayout(new BorderLayout());

        // BoxLayout along Y_AXIS stacks children in the order they are added, so the order of the
        // add calls below sets the top-to-bottom order.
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
