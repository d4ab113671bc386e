/*
 * Renders one database object as a three-line entry: a large blue clickable title, a type and
 * author line, and an update line. The constructor stores a launch URL from OASISLink.createURL,
 * then picks the texts through an instanceof chain over the supported record types, looking up
 * project, user, distributor and manufacturer names as needed. Clicking the title launches the
 * stored URL. These lookups can throw, so building an entry can fail with an exception.
 */
package ingen.oasis.core.search;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.submittals.CHSC_SUBMITTAL;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.OASISLink;
import ixraren.sql.DBObject;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.util.DateUtil;

public class SearchMatchObject extends JPanel {
    /**
     * Set once in the constructor and read only by openTransaction.
     */
    String strLink;

    public SearchMatchObject(UserContext context, DBObject dbo) throws Exception {
        initComponents();
        // Computed before the type checks, so every branch, including the fallback, gets a link.
        strLink = OASISLink.createURL(dbo);
        if (dbo instanceof CHSC_PROJECTBIDPACKAGE) {
            CHSC_PROJECTBIDPACKAGE bid = (CHSC_PROJECTBIDPACKAGE) dbo;
            // The title needs the project's name, so the project is loaded by the package's DBID
            // and project id.
            CHSC_PROJECT project = CHSC_PROJECT.getProject(context, bid.getDBID(), bid.getProjectID());
            lblTransaction.setText(project.getProjectName()
                         + " - "
                         + bid.getPackageName());
            lblTransactionType.setText("Phase: " + bid.getPackageName());
            // Bid packages show no update line, and removing the label leaves a two-line entry.
            jPanel1.remove(lblUpdateDate);
        } else if (dbo instanceof CHSC_QUOTE) {
            CHSC_QUOTE quote = (CHSC_QUOTE) dbo;
            lblTransaction.setText(quote.getProject());
            // Reads like "Quote <full number> quoted by <user> bid date <date>", with the user id
            // resolved to a full name where one exists.
            lblTransactionType.setText("Quote "
                         + quote.getFullQuoteNumber()
                         + " quoted by "
                         + getUserName(context, quote.getQuoterUserID())
                         + " bid date "
                         + DateUtil.getHumanReadable(quote.getBidDate()));
            lblUpdateDate.setText("Updated " + DateUtil.getHumanReadable(quote.getUpdateDate())
                                  + " by " + getUserName(context, quote.getUpdateUser()));
        } else if (dbo instanceof CHSC_PO) {
            CHSC_PO po = (CHSC_PO) dbo;
            lblTransaction.setText(po.getPONumber() + " - " + po.getProject());
            // The distributor id is resolved to the customer name, and the manufacturer id to the
            // manufacturer name.
            lblTransactionType.setText("Order for "
                         + getCustomerName(context, po.getDistributorID())
                         + " for "
                         + getManufacturerName(context, po.getManufacturerID()));
            lblUpdateDate.setText("Updated " + DateUtil.getHumanReadable(po.getUpdateDate())
                                  + " by " + getUserName(context, po.getUpdateUserID()));
        } else if (dbo instanceof CHSC_SUBMITTAL) {
            CHSC_SUBMITTAL sub = (CHSC_SUBMITTAL) dbo;
            lblTransaction.setText(sub.getProject());
            lblTransactionType.setText("Submittal");
            lblUpdateDate.setText("Updated " + DateUtil.getHumanReadable(sub.getUpdateDate())
                                  + " by " + getUserName(context, sub.getUpdateUser()));
        } else if (dbo instanceof CHSC_MANUFACTURERS) {
            CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) dbo;
            lblTransaction.setText(mfg.getManufacturerName());
            lblTransactionType.setText("Manufacturer: " + mfg.getDisplayID());
            lblUpdateDate.setText("Updated " + DateUtil.getHumanReadable(mfg.getUpdateDate())
                                  + " by " + getUserName(context, mfg.getUpdateUserID()));
        } else if (dbo instanceof CHSC_DISTRIBUTORS) {
            CHSC_DISTRIBUTORS mfg = (CHSC_DISTRIBUTORS) dbo;
            lblTransaction.setText(mfg.getDistributorName());
            // Distributor records are labelled as customers, matching the "Order for" customer
            // wording used for orders.
            lblTransactionType.setText("Customer: " + mfg.getDisplayID());
            lblUpdateDate.setText("Updated " + DateUtil.getHumanReadable(mfg.getUpdateDate())
                                  + " by " + getUserName(context, mfg.getUpdateUserID()));
        } else {
            // Any other type gets a generic title and its string form as the key line, with no
            // update line.
            lblTransaction.setText("Unknown transaction type");
            lblTransactionType.setText("Key: " + dbo);
            jPanel1.remove(lblUpdateDate);
        }

    }

    public void openTransaction() {
        // This is called only from a click on the title label.
        OASISLink.launch(this, strLink);
    }

    final String getManufacturerName(UserContext context, String strManufacturerID) throws Exception {
        return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, strManufacturerID);
    }

    final String getCustomerName(UserContext context, String strManufacturerID) throws Exception {
        return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, strManufacturerID);
    }

    /**
     * Falls back to the raw id when no user is found, so an unknown id such as "u17" is shown as
     * "u17" rather than failing.
     */
    final String getUserName(UserContext context, String strUserID) throws Exception {
        CHSC_USERS user = CHSC_USERS.getUser(context, strUserID);
        String str;
        if (user == null) str = strUserID;
        else str = user.getFullName();
        return str;
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPanel1 = new JPanel();
        lblTransaction = new JLabel();
        lblTransactionType = new JLabel();
        lblUpdateDate = new JLabel();

        setOpaque(false);
        setLayout(new FlowLayout(FlowLayout.LEFT));

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));

        // The large blue font and hand cursor mark the title as the clickable part; only this
        // label has a mouse listener.
        lblTransaction.setFont(new Font("Helvetica Neue", Font.PLAIN, 24));
        lblTransaction.setForeground(new Color(0, 0, 255));
        lblTransaction.setText("Transaction");
        lblTransaction.setCursor(new Cursor(Cursor.HAND_CURSOR));
        lblTransaction.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                lblTransactionMouseClicked(evt);
            }
        });

        jPanel1.add(lblTransaction);

        lblTransactionType.setText("Type and author");
        jPanel1.add(lblTransactionType);

        lblUpdateDate.setText("UpdateDate");
        // Added last, so removing it in the constructor drops only the bottom line.
        jPanel1.add(lblUpdateDate);

        add(jPanel1);
    }// </editor-fold>//GEN-END:initComponents

    private void lblTransactionMouseClicked(MouseEvent evt) {//GEN-FIRST:event_lblTransactionMouseClicked
        openTransaction();
    }//GEN-LAST:event_lblTransactionMouseClicked
// Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel jPanel1;
    private JLabel lblTransaction;
    private JLabel lblTransactionType;
    private JLabel lblUpdateDate;
    // End of variables declaration//GEN-END:variables
}
