/*
 * Shows a modal login dialog and returns the UserContext it ends with. activate builds and fills
 * the dialog, blocks in setVisible until the dialog is disposed, then returns the context field.
 * The OK button sets that field through UserContextAgency.tryLogin and Cancel clears it. When
 * AUTOLOGIN is set, a background thread started on window open can also set it. Closing the window
 * or cancelling yields null.
 */
package ingen.oasis.core;

import ingen.oasis.core.optimizer.StartupTester;
import ingen.oasis.images.Icon;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserContextAgency;
import ixraren.chs.UserLogin;
import ixraren.util.Preferences;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import norian.swing.OpenFile;
import norian.swing.Position;
import norian.util.Debug;


public class UserLogin_dialog extends JDialog
{
    /**
     * Written by the OK and Cancel handlers and by the auto-login thread. activate reads it once
     * the modal wait ends.
     */
    UserContext context;

    /**
     * Because the dialog is modal, setVisible blocks and the return happens only after dispose. A
     * hidden parent is replaced by null, so the dialog is not centred on an invisible window.
     */
    public static UserContext activate(Component cmp)
    {
        UserLogin_dialog dlg = new UserLogin_dialog();
        dlg.setValues();
        if ((cmp != null) && !cmp.isVisible())
            cmp = null;
        dlg.pack();
        Position.centerWindowOnWindow(dlg, cmp);
        dlg.setVisible(true);
        return dlg.context;
    }


    /**
     * Must run before showing, since it replaces the placeholder label texts. When no licensee is
     * known, the "Licensed To" text stays.
     */
    void setValues()
    {
        lblRelease.setText(DBLogin.getReleaseNRT());
        setTitle("Login to " + DBLogin.getDBIDStatic() + " on " + DBLogin.getServerString());
        // Pressing Enter in either field triggers OK.
        getRootPane().setDefaultButton(cmdOk);
        String licensedTo = DBLogin.getLicensedTo();
        if (licensedTo != null)
            lblLicensedTo.setText(licensedTo);
    }

    /** Creates new form UserLogin_dialog */
    public UserLogin_dialog()
    {
        // Modality must be set before setVisible, or activate would return at once with a null
        // context.
        setModal(true);
        setResizable(false);
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel11 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jPanel14 = new javax.swing.JPanel();
        lblLogo = new javax.swing.JLabel();
        jPanel13 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblPrivacyPolicy = new javax.swing.JLabel();
        jPanel12 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        tfUser = new ixraren.swing.Field();
        jPanel5 = new javax.swing.JPanel();
        tfPassword = new ixraren.swing.PasswordField();
        jPanel6 = new javax.swing.JPanel();
        cmdOk = new javax.swing.JButton();
        cmdCancel = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        lblLicensedTo = new javax.swing.JLabel();
        jPanel8 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jPanel10 = new javax.swing.JPanel();
        lblRelease1 = new javax.swing.JLabel();
        lblRelease = new javax.swing.JLabel();

        // Closing the window disposes it, which ends activate's wait with context unchanged,
        // normally null.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new java.awt.Color(4, 30, 66));
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowOpened(java.awt.event.WindowEvent evt)
            {
                // The open event sets focus and may start the auto-login.
                WindowOpened(evt);
            }
        });

        jPanel11.setBackground(new java.awt.Color(10, 42, 79));
        jPanel11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 15, 15));

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new java.awt.BorderLayout());

        // Adds 30 pixels of padding above and below the content.
        jPanel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(30, 1, 30, 1));
        jPanel2.setOpaque(false);

        jPanel3.setBackground(new java.awt.Color(4, 30, 66));
        jPanel3.setOpaque(false);
        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.Y_AXIS));

        jPanel14.setOpaque(false);

        lblLogo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Loaded 250 wide to match the label's preferred width.
        lblLogo.setIcon(Icon.getIcon(250, "o5a:OASISWhiteLogo"));
        lblLogo.setPreferredSize(new java.awt.Dimension(250, 100));
        jPanel14.add(lblLogo);

        jPanel3.add(jPanel14);

        jPanel13.setOpaque(false);
        jPanel13.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 10, 5));

        jLabel8.setFont(new java.awt.Font("Helvetica Neue", java.awt.Font.PLAIN, 10)); // NOI18N
        jLabel8.setForeground(java.awt.Color.white);
        jLabel8.setText("\u00a9 2001-2025");
        jPanel13.add(jLabel8);

        jLabel7.setFont(new java.awt.Font("Helvetica Neue", java.awt.Font.PLAIN, 10)); // NOI18N
        jLabel7.setForeground(java.awt.Color.white);
        jLabel7.setText("Example Vendor Corp.");
        jPanel13.add(jLabel7);

        lblPrivacyPolicy.setFont(new java.awt.Font("Helvetica Neue",java.awt.Font.PLAIN,10)); // NOI18N
        lblPrivacyPolicy.setForeground(java.awt.Color.white);
        lblPrivacyPolicy.setText("Privacy Policy");
        lblPrivacyPolicy.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {lblPrivacyPolicyMouseClicked(evt);}
        });
        jPanel13.add(lblPrivacyPolicy);

        jPanel3.add(jPanel13);

        jPanel2.add(jPanel3);

        jPanel12.setOpaque(false);
        // Stacks the user, password and button rows vertically. Each row's FlowLayout right-aligns
        // its contents.
        jPanel12.setLayout(new javax.swing.BoxLayout(jPanel12, javax.swing.BoxLayout.Y_AXIS));

        jPanel4.setOpaque(false);
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 8));

        tfUser.setColumns(15);
        // Shown while the field is empty.
        tfUser.setPlaceholder("User Name");
        jPanel4.add(tfUser);

        jPanel12.add(jPanel4);

        jPanel5.setOpaque(false);
        jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 8));

        tfPassword.setColumns(15);
        tfPassword.setPlaceholder("Password");
        jPanel5.add(tfPassword);

        jPanel12.add(jPanel5);

        jPanel6.setOpaque(false);
        jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 8));

        cmdOk.setBackground(new java.awt.Color(222, 236, 255));
        cmdOk.setForeground(new java.awt.Color(10, 42, 79));
        cmdOk.setText("Ok");
        cmdOk.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        cmdOk.setOpaque(true);
        // The fixed preferred size gives both buttons the same width whatever their text.
        cmdOk.setPreferredSize(new java.awt.Dimension(50, 19));
        cmdOk.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cmdOkActionPerformed(evt);
            }
        });
        jPanel6.add(cmdOk);

        cmdCancel.setBackground(new java.awt.Color(222, 236, 255));
        cmdCancel.setForeground(new java.awt.Color(10, 42, 79));
        cmdCancel.setText("Cancel");
        cmdCancel.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        cmdCancel.setOpaque(true);
        cmdCancel.setPreferredSize(new java.awt.Dimension(50, 19));
        cmdCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cmdCancelActionPerformed(evt);
            }
        });
        jPanel6.add(cmdCancel);

        jPanel12.add(jPanel6);

        jPanel2.add(jPanel12);

        jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);

        jPanel7.setOpaque(false);
        jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 10));

        // Shows the licensee in a larger font than the release text.
        lblLicensedTo.setFont(new java.awt.Font("Lucida Grande", java.awt.Font.PLAIN, 20)); // NOI18N
        lblLicensedTo.setForeground(java.awt.Color.white);
        lblLicensedTo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblLicensedTo.setText("Licensed To");
        jPanel7.add(lblLicensedTo);

        jPanel1.add(jPanel7, java.awt.BorderLayout.NORTH);

        jPanel8.setOpaque(false);
        jPanel8.setLayout(new java.awt.BorderLayout());

        jPanel9.setOpaque(false);
        jPanel9.setLayout(new javax.swing.BoxLayout(jPanel9, javax.swing.BoxLayout.Y_AXIS));

        jPanel8.add(jPanel9, java.awt.BorderLayout.WEST);

        jPanel10.setOpaque(false);

        lblRelease1.setFont(new java.awt.Font("Lucida Grande", java.awt.Font.PLAIN, 18)); // NOI18N
        lblRelease1.setForeground(java.awt.Color.white);
        lblRelease1.setText("Release ");
        jPanel10.add(lblRelease1);

        lblRelease.setFont(new java.awt.Font("Lucida Grande", java.awt.Font.PLAIN, 18)); // NOI18N
        lblRelease.setForeground(java.awt.Color.white);
        // Placeholder text that setValues replaces with the real release when the dialog is opened
        // through activate.
        lblRelease.setText("W###$#");
        jPanel10.add(lblRelease);

        jPanel8.add(jPanel10, java.awt.BorderLayout.EAST);

        jPanel1.add(jPanel8, java.awt.BorderLayout.SOUTH);

        jPanel11.add(jPanel1);

        getContentPane().add(jPanel11, java.awt.BorderLayout.CENTER);

        // Sizes the dialog once here. activate packs again because setValues changes the label
        // texts.
        pack();
    }//GEN-END:initComponents

    /** Cancel the login and close the dialog */
    private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdCancelActionPerformed
    {//GEN-HEADEREND:event_cmdCancelActionPerformed
        // Null tells activate's caller the login was cancelled.
        context = null;
        dispose();
    }//GEN-LAST:event_cmdCancelActionPerformed

    private void cmdOkActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdOkActionPerformed
    {//GEN-HEADEREND:event_cmdOkActionPerformed
        // On failure, context stays null and the dialog stays open for another try. The dialog
        // itself is passed as the parent.
        context = UserContextAgency.tryLogin(this, tfUser.getText(), tfPassword.getText());
        if (context != null)
            dispose();
    }//GEN-LAST:event_cmdOkActionPerformed

    private void WindowOpened(java.awt.event.WindowEvent evt)//GEN-FIRST:event_WindowOpened
    {//GEN-HEADEREND:event_WindowOpened
        // Puts focus in the user field so typing can start at once.
        tfUser.requestFocus();
        StartupTester.activate(this);

        // try the automatic login in the background
        String strAuto = Preferences.get("AUTOLOGIN");
        // Without an AUTOLOGIN value the dialog just waits for manual input.
        if ((strAuto != null) && (strAuto.length() > 0))
        {
            Thread th = new Thread(new Runnable()
            {
                public void run()
                {
                    // Waits two seconds before trying. An interrupt only ends the wait early.
                    try { Thread.sleep(2000); }
                    catch (Exception e) {}

                    // Skips the attempt if the user already logged in with OK during the delay.
                    if (context == null)
                    {
                        UserContext cAuto = UserLogin.tryAutoLogin();
                        // Checked again because tryAutoLogin may take a while and a manual login
                        // may finish meanwhile. This keeps the manual result from being
                        // overwritten.
                        if (context == null)
                        {
                            if (cAuto != null)
                            {
                                // Hiding and disposing ends the modal wait, so activate returns
                                // the automatic context.
                                context = cAuto;
                                setVisible(false);
                                dispose();
                            }
                            else
                            {
                                // On failure, the last user name is prefilled and the dialog is
                                // shown again on the Swing thread so the user can log in by hand.
                                tfUser.setText(Preferences.get("LASTUSER", ""));
                                SwingUtilities.invokeLater(new Runnable()
                                {
                                    public void run()
                                    {
                                        UserLogin.getContext();
                                        setVisible(true);
                                    }
                                });
                            }
                        }
                    }
                    // Repaints whatever the outcome of the attempt.
                    repaint();
                }
            });
            th.start();
        }
        repaint();
    }//GEN-LAST:event_WindowOpened

    private void lblPrivacyPolicyMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_lblPrivacyPolicyMouseClicked
    {//GEN-HEADEREND:event_lblPrivacyPolicyMouseClicked
        // Failing to open the page is only logged, and the dialog stays usable.
        try
        { OpenFile.getInstance().open(this, "https://vendor.example/WWW/privacy/"); }
        catch (Exception ex)
        { Debug.getInstance().log(ex); }
    }//GEN-LAST:event_lblPrivacyPolicyMouseClicked


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cmdCancel;
    private javax.swing.JButton cmdOk;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JLabel lblLicensedTo;
    private javax.swing.JLabel lblLogo;
    private javax.swing.JLabel lblPrivacyPolicy;
    private javax.swing.JLabel lblRelease;
    private javax.swing.JLabel lblRelease1;
    /**
     * cmdOkActionPerformed reads its text and passes it to tryLogin along with the user name.
     */
    private ixraren.swing.PasswordField tfPassword;
    private ixraren.swing.Field tfUser;
    // End of variables declaration//GEN-END:variables
}
