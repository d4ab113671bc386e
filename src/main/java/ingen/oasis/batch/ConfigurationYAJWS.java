/*
 * Builds a modal dialog for a Windows batch service. It has a database connection group prefilled
 * with default values, a login group, an Update/Remove row, a row of service control buttons and a
 * status label. The constructor takes no owner and only lays the widgets out. Close disposes the
 * dialog.
 */
package ingen.oasis.batch;

import javax.swing.JDialog;

public class ConfigurationYAJWS extends JDialog
{

   /**
    * No owner window is passed, and the constructor does not show the dialog, so callers must
    * size, place and make it visible themselves.
    */
   public ConfigurationYAJWS()
   {
      initComponents();
   }

   private void initComponents()
   {
      jLabel2 = new javax.swing.JLabel();
      jPanel1 = new javax.swing.JPanel();
      cmdCancel = new javax.swing.JButton();
      jPanel2 = new javax.swing.JPanel();
      jPanel4 = new javax.swing.JPanel();
      jPanel6 = new javax.swing.JPanel();
      jPanel3 = new javax.swing.JPanel();
      jPanel7 = new javax.swing.JPanel();
      tfDBKind = new ixraren.swing.LabeledField();
      tfDBServer = new ixraren.swing.LabeledField();
      tfDBPort = new ixraren.swing.LabeledField();
      tfDBUser = new ixraren.swing.LabeledField();
      tfDBPassword = new ixraren.swing.LabeledPasswordField();
      jPanel8 = new javax.swing.JPanel();
      tfUser = new ixraren.swing.LabeledField();
      tfPassword = new ixraren.swing.LabeledPasswordField();
      jPanel5 = new javax.swing.JPanel();
      cmdUpdate = new javax.swing.JButton();
      cmdRemove = new javax.swing.JButton();
      jPanel9 = new javax.swing.JPanel();
      cmdStatus = new javax.swing.JButton();
      cmdStart = new javax.swing.JButton();
      cmdStop = new javax.swing.JButton();
      cmdConsole = new javax.swing.JButton();
      lblStatus = new javax.swing.JLabel();

      // Modal, so setVisible blocks the caller until Close or the window frame disposes the
      // dialog.
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setTitle("OASIS Windows Batch Service");
      setModal(true);
      jLabel2.setText("OASIS-BATCH-271 service configuration");
      getContentPane().add(jLabel2, java.awt.BorderLayout.PAGE_START);

      jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

      cmdCancel.setText("Close");
      cmdCancel.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            cmdCancelActionPerformed(evt);
         }
      });
      jPanel1.add(cmdCancel);

      getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

      jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

      // jPanel4 stacks its children vertically: an empty centred panel, the two settings groups
      // side by side, the Update/Remove row, the control row, and the status label last.
      jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.Y_AXIS));

      jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));
      // jPanel6 gets no children, so it adds only an empty row to the top of the stack.
      jPanel4.add(jPanel6);

      // The database and login groups share this right-aligned flow row, so they sit side by side
      // when the dialog is wide enough.
      jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

      jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Database Connection"));
      // With rows fixed at five and columns zero, GridLayout derives the column count from the
      // components: five fields give ceil(5/5) = 1 column, one field per row.
      jPanel7.setLayout(new java.awt.GridLayout(5, 0));

      tfDBKind.setCaption("Kind:  ");
      tfDBKind.setColumns(10);
      // Kind, server, port and user start with default text that the user can overwrite.
      tfDBKind.setValue("Sybase");
      jPanel7.add(tfDBKind);

      tfDBServer.setCaption("Server:  ");
      tfDBServer.setColumns(10);
      tfDBServer.setValue("localhost");
      jPanel7.add(tfDBServer);

      tfDBPort.setCaption("Port:  ");
      tfDBPort.setColumns(10);
      tfDBPort.setValue("2638");
      jPanel7.add(tfDBPort);

      tfDBUser.setCaption("User:  ");
      tfDBUser.setColumns(10);
      tfDBUser.setValue("oasis");
      jPanel7.add(tfDBUser);

      // The database password field gets no default and starts empty.
      tfDBPassword.setCaption("Password:  ");
      tfDBPassword.setColumns(10);
      jPanel7.add(tfDBPassword);

      jPanel3.add(jPanel7);

      jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("OASIS Login"));
      // GridLayout(4, 0) holds two fields, giving ceil(2/4) = 1 column and four rows. The two
      // unused rows leave blank space below the user and password fields.
      jPanel8.setLayout(new java.awt.GridLayout(4, 0));

      tfUser.setCaption("OASIS User:  ");
      tfUser.setColumns(10);
      jPanel8.add(tfUser);

      tfPassword.setCaption("Password:  ");
      tfPassword.setColumns(10);
      jPanel8.add(tfPassword);

      jPanel3.add(jPanel8);

      jPanel4.add(jPanel3);

      // Update and Remove share a right-aligned row with zero gaps, placed under the settings
      // groups.
      jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 0, 0));

      cmdUpdate.setText("Update");
      cmdUpdate.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            cmdUpdateActionPerformed(evt);
         }
      });
      jPanel5.add(cmdUpdate);

      cmdRemove.setText("Remove");
      cmdRemove.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            cmdRemoveActionPerformed(evt);
         }
      });
      jPanel5.add(cmdRemove);

      jPanel4.add(jPanel5);

      // The four service control buttons form their own right-aligned row with zero gaps, below
      // Update and Remove.
      jPanel9.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 0, 0));

      cmdStatus.setText("status");
      cmdStatus.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            cmdStatusActionPerformed(evt);
         }
      });
      jPanel9.add(cmdStatus);

      cmdStart.setText("start");
      cmdStart.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            cmdStartActionPerformed(evt);
         }
      });
      jPanel9.add(cmdStart);

      cmdStop.setText("stop");
      cmdStop.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            cmdStopActionPerformed(evt);
         }
      });
      jPanel9.add(cmdStop);

      cmdConsole.setText("console");
      cmdConsole.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(java.awt.event.ActionEvent evt) {
            cmdConsoleActionPerformed(evt);
         }
      });
      jPanel9.add(cmdConsole);

      jPanel4.add(jPanel9);

      lblStatus.setText("...");
      // The status label, showing "..." at start, is placed last in the vertical stack, under the
      // control buttons.
      jPanel4.add(lblStatus);

      jPanel2.add(jPanel4);

      getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

      pack();
   }

   /**
    * Closing disposes the dialog without reading any of the fields.
    */
   private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt)
   {
      dispose();
   }

   private void cmdUpdateActionPerformed(java.awt.event.ActionEvent evt)
   {
   }

   private void cmdRemoveActionPerformed(java.awt.event.ActionEvent evt)
   {
   }

   private void cmdStatusActionPerformed(java.awt.event.ActionEvent evt)
   {
   }

   private void cmdStartActionPerformed(java.awt.event.ActionEvent evt)
   {
   }

   private void cmdStopActionPerformed(java.awt.event.ActionEvent evt)
   {
   }

   private void cmdConsoleActionPerformed(java.awt.event.ActionEvent evt)
   {
   }

   // Variables declaration - do not modify
   private javax.swing.JButton cmdCancel;
   private javax.swing.JButton cmdConsole;
   private javax.swing.JButton cmdRemove;
   private javax.swing.JButton cmdStart;
   private javax.swing.JButton cmdStatus;
   private javax.swing.JButton cmdStop;
   private javax.swing.JButton cmdUpdate;
   private javax.swing.JLabel jLabel2;
   private javax.swing.JPanel jPanel1;
   private javax.swing.JPanel jPanel2;
   private javax.swing.JPanel jPanel3;
   private javax.swing.JPanel jPanel4;
   private javax.swing.JPanel jPanel5;
   private javax.swing.JPanel jPanel6;
   private javax.swing.JPanel jPanel7;
   private javax.swing.JPanel jPanel8;
   private javax.swing.JPanel jPanel9;
   private javax.swing.JLabel lblStatus;
   private ixraren.swing.LabeledField tfDBKind;
   private ixraren.swing.LabeledPasswordField tfDBPassword;
   private ixraren.swing.LabeledField tfDBPort;
   private ixraren.swing.LabeledField tfDBServer;
   private ixraren.swing.LabeledField tfDBUser;
   private ixraren.swing.LabeledPasswordField tfPassword;
   private ixraren.swing.LabeledField tfUser;
   // End of variables declaration
}
