/*
 * Builds a modal dialog that shows a scrollable table under a caption, with a Close button beneath
 * it. The window is disposed rather than hidden, both when it is closed and when the button is
 * pressed.
 */
package ingen.oasis.support;

public class CheckCasesDialog extends javax.swing.JDialog {
    private Thread thGetCases;

    public CheckCasesDialog() {
        initComponents();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable jTable1;
    // End of variables declaration

    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();

        // DISPOSE_ON_CLOSE releases the window when the user closes it, the same result the Close
        // button gives through dispose().
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("OASIS Case Listing");
        // Being modal, the dialog blocks input to the application's other windows while it is
        // showing.
        setModal(true);
        // jPanel1 is the root panel: the caption strip goes to NORTH, the button strip to SOUTH
        // and the table area to CENTER, so the table takes all extra height when the dialog is
        // resized.
        jPanel1.setLayout(new java.awt.BorderLayout());

        // The 400x40 preferred size fixes the strip height, and FlowLayout.LEFT keeps the label
        // against the left edge.
        jPanel2.setPreferredSize(new java.awt.Dimension(400, 40));
        jPanel2.setLayout(new java.awt.FlowLayout(
                java.awt.FlowLayout.LEFT));

        jLabel1.setText("List of OASIS Tickets:");
        jPanel2.add(jLabel1);

        jPanel1.add(jPanel2, java.awt.BorderLayout.NORTH);

        jPanel3.setPreferredSize(new java.awt.Dimension(400, 40));
        jPanel3.setLayout(new java.awt.FlowLayout(
                java.awt.FlowLayout.LEFT));

        jButton1.setText("Close");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton1);

        jPanel1.add(jPanel3, java.awt.BorderLayout.SOUTH);

        jPanel4.setLayout(new java.awt.BorderLayout());

        // The table sits in the scroll pane's viewport, so it scrolls and shows its column
        // headers. No model is set here, so it starts with JTable's default empty model.
        jScrollPane1.setViewportView(jTable1);
        jPanel4.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel1.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // pack() sizes the dialog from the preferred sizes of its contents, so it must run after
        // every component has been added.
        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }
}
