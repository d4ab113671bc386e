/*
 * Displays one OAS_LOGGING row as a panel. A top strip shows an icon label and a title on the
 * left, and the user, date and a copy label on the right; below it, a 15-pixel indent precedes a
 * vertical box meant for child panels. LoggerDialog's search thread creates one per result row and
 * stacks them in its result area. The constructor needs a UserContext to turn the stored UserID
 * into a display ID. Mouse handlers switch the cursor to a hand while it is over the icon or copy
 * labels, and over the title only when bHasURL is set.
 */
package ingen.oasis.core.logging;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_USERS;

import java.awt.Cursor;
import java.sql.SQLException;
import java.util.Date;

import norian.util.DateUtil;

public class LoggerPanel extends javax.swing.JPanel {
    private LoggerDialog dlgParent;
    private int nChildren = 0;
    private UserContext context;
    /**
     * Starts false; the title's hand cursor depends on it.
     */
    private boolean bHasURL = false;
    private boolean bExpanded = false;
    private int nLoadingAction = -1;

    /**
     * One entry of OAS_LOGGING: its feature and action as the title, its user and date/time on the
     * right.
     */
    public LoggerPanel(LoggerDialog dlgParent, UserContext context, String strType, String strAction,
                       String strUserID, Date dtLog) throws SQLException {
        // Must run before the label texts are set below, since it is what creates the labels.
        initComponents();
        this.dlgParent = dlgParent;
        this.context = context;
        // For example, type "Login" and action "Save" give the title "Login ([Save])".
        lblTitle.setText(strType + " ([" + strAction + "])");
        // Shows the user's display ID and the formatted log time, e.g. "<display ID> on <readable
        // date>"; a SQLException from the lookup propagates to the caller, which is SearchThread's
        // catch block.
        lblDateTime.setText(CHSC_USERS.getUserDisplayID(context, strUserID) + " on " + DateUtil.getHumanReadable(dtLog));
    }

    /**
     * Builds the label layout only; the placeholder texts set here are replaced by the
     * constructor.
     */
    private void initComponents() {

        pnlTop = new javax.swing.JPanel();
        pnlLeft = new javax.swing.JPanel();
        lblIcon = new javax.swing.JLabel();
        lblTitle = new javax.swing.JLabel();
        pnlRight = new javax.swing.JPanel();
        lblDateTime = new javax.swing.JLabel();
        lblCopy = new javax.swing.JLabel();
        pnlBottom = new javax.swing.JPanel();
        pnlPadding = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        pnlChildren = new javax.swing.JPanel();

        setLayout(new java.awt.BorderLayout());

        pnlTop.setLayout(new java.awt.BorderLayout());

        pnlLeft.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 2));

        lblIcon.setToolTipText("View Sub-Entries");
        lblIcon.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblIconMouseClicked(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblIconMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblIconMouseEntered(evt);
            }
        });
        pnlLeft.add(lblIcon);

        lblTitle.setText("{Type} ([Action] Message)url");
        lblTitle.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblTitleMouseClicked(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblTitleMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblTitleMouseEntered(evt);
            }
        });
        pnlLeft.add(lblTitle);

        pnlTop.add(pnlLeft, java.awt.BorderLayout.WEST);

        pnlRight.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 2));

        // User and date text is set in italic 13-point so it stands apart from the title.
        lblDateTime.setFont(new java.awt.Font("Lucida Grande", java.awt.Font.ITALIC, 13));
        lblDateTime.setText("{User on } {Date}Time");
        pnlRight.add(lblDateTime);

        lblCopy.setToolTipText("Copy");
        lblCopy.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblCopyMouseClicked(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblCopyMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblCopyMouseEntered(evt);
            }
        });
        pnlRight.add(lblCopy);

        pnlTop.add(pnlRight, java.awt.BorderLayout.EAST);

        add(pnlTop, java.awt.BorderLayout.NORTH);

        pnlBottom.setLayout(new java.awt.BorderLayout());

        // The 15-pixel-wide padding panel indents pnlChildren relative to the title line.
        pnlPadding.setPreferredSize(new java.awt.Dimension(15, 5));
        jLabel1.setText(" ");
        pnlPadding.add(jLabel1);

        pnlBottom.add(pnlPadding, java.awt.BorderLayout.WEST);

        // Child panels added here stack top to bottom, the same way LoggerDialog stacks its result
        // rows.
        pnlChildren.setLayout(new javax.swing.BoxLayout(pnlChildren, javax.swing.BoxLayout.Y_AXIS));

        pnlBottom.add(pnlChildren, java.awt.BorderLayout.CENTER);

        add(pnlBottom, java.awt.BorderLayout.CENTER);

    }

    /**
     * The hand cursor on the title is shown only when bHasURL is true; otherwise the title keeps
     * its default cursor.
     */
    private void lblTitleMouseEntered(java.awt.event.MouseEvent evt) {
        if(bHasURL) {
            lblTitle.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
    }

    private void lblTitleMouseExited(java.awt.event.MouseEvent evt) {
         if(bHasURL) {
             lblTitle.setCursor(Cursor.getDefaultCursor());
         }
    }

    private void lblTitleMouseClicked(java.awt.event.MouseEvent evt) {

    }

    private void lblCopyMouseClicked(java.awt.event.MouseEvent evt) {

    }

    private void lblIconMouseClicked(java.awt.event.MouseEvent evt) {

    }

    /**
     * The icon always shows a hand cursor on hover; lblIconMouseExited restores the default
     * cursor.
     */
    private void lblIconMouseEntered(java.awt.event.MouseEvent evt) {
        lblIcon.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    private void lblIconMouseExited(java.awt.event.MouseEvent evt) {
        lblIcon.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Same hover behaviour for the copy label; lblCopyMouseExited restores the default cursor.
     */
    private void lblCopyMouseEntered(java.awt.event.MouseEvent evt) {
        lblCopy.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    private void lblCopyMouseExited(java.awt.event.MouseEvent evt) {
        lblCopy.setCursor(Cursor.getDefaultCursor());
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel lblCopy;
    private javax.swing.JLabel lblDateTime;
    private javax.swing.JLabel lblIcon;
    private javax.swing.JLabel lblTitle;
    private javax.swing.JPanel pnlBottom;
    private javax.swing.JPanel pnlChildren;
    private javax.swing.JPanel pnlLeft;
    private javax.swing.JPanel pnlPadding;
    private javax.swing.JPanel pnlRight;
    private javax.swing.JPanel pnlTop;

}
