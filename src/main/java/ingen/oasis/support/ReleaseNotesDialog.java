/*
 * Builds a modal dialog with a caption at the top, a Close button at the bottom and, in between, a
 * vertical split pane holding two empty tables, one above the other. Both constructors pass the
 * owner window, a frame or a dialog, to JDialog and then build the same components. The tables
 * start with no rows or columns, so they show nothing until a model with columns is given to them.
 */
package ingen.oasis.support;

public class ReleaseNotesDialog extends javax.swing.JDialog
{
    // Variables declaration - do not modify
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JTable jTable1;
    private javax.swing.JTable jTable2;

    // End of variables declaration

    public ReleaseNotesDialog(javax.swing.JFrame parent)
    {
        super(parent);
        initComponents();
    }

    public ReleaseNotesDialog(javax.swing.JDialog parent)
    {
        super(parent);
        initComponents();
    }

    private void initComponents()
    {
        jPanel1 = new javax.swing.JPanel();
        jSplitPane1 = new javax.swing.JSplitPane();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jPanel5 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable2 = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Release Notes");
        setModal(true);
        jPanel1.setLayout(new java.awt.BorderLayout());

        // The divider starts 200 pixels from the top. VERTICAL_SPLIT stacks the two sides, so the
        // "top" component is the upper pane and the "right" component is the lower pane.
        jSplitPane1.setDividerLocation(200);
        jSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jPanel4.setPreferredSize(new java.awt.Dimension(200, 200));
        jPanel4.setLayout(new java.awt.BorderLayout());

        jScrollPane2.setPreferredSize(new java.awt.Dimension(200, 200));
        // A model with no rows and no columns. The table stays blank until this model is filled or
        // replaced.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{}
        ));
        jScrollPane2.setViewportView(jTable1);

        jPanel4.add(jScrollPane2, java.awt.BorderLayout.CENTER);

        jSplitPane1.setTopComponent(jPanel4);

        jPanel5.setPreferredSize(new java.awt.Dimension(200, 200));
        // Keeps the lower panel from asking for focus when it is clicked.
        jPanel5.setRequestFocusEnabled(false);
        jPanel5.setLayout(new java.awt.BorderLayout());

        jScrollPane1.setPreferredSize(new java.awt.Dimension(200, 200));
        jTable2.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{}
        ));
        jScrollPane1.setViewportView(jTable2);

        jPanel5.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        // In a vertical split the right component is shown as the bottom pane, below jPanel4.
        jSplitPane1.setRightComponent(jPanel5);

        jPanel1.add(jSplitPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        // The caption and button strips ask for a width of 440, wider than the 200-wide panes.
        // BorderLayout takes the widest of its parts, so pack() makes the dialog about 440 wide.
        jPanel2.setPreferredSize(new java.awt.Dimension(440, 40));
        jPanel2.setLayout(new java.awt.FlowLayout(
                java.awt.FlowLayout.LEFT));

        jLabel1.setText("Chose a release from the list to view its release notes:");
        jPanel2.add(jLabel1);

        // For left-to-right layouts, PAGE_START and PAGE_END place the strips where NORTH and
        // SOUTH would.
        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        jPanel3.setPreferredSize(new java.awt.Dimension(440, 40));
        jPanel3.setLayout(new java.awt.FlowLayout(
                java.awt.FlowLayout.LEFT));

        jButton1.setText("Close");
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel3.add(jButton1);

        getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_END);

        // pack() comes last so that every strip and pane is counted in the final size.
        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        dispose();
    }
}
