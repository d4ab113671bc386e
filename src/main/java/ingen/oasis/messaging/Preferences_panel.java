/*
 * Edits inbox table preferences in a dialog with two tabs. The Columns tab chooses which fields
 * the table's projection model shows, and the Options tab holds the message popup checkbox.
 * activate finds an owner and calls setValues to load the current fields and the stored checkbox
 * value before showing the dialog. Ok saves the checkbox, applies the chosen fields, puts the
 * previous column widths back, and disposes. Cancel disposes without saving.
 */
package ingen.oasis.messaging;

import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.TablePreferences;
import ixraren.swing.jtable.ProjectionModelPanel;
import ixraren.util.Preferences;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class Preferences_panel extends javax.swing.JDialog
{

    /**
     * Set by setValues and used by Ok. Ok dereferences it, so setValues must run before the dialog
     * is used.
     */
    IntegratedTable table;
    private JCheckBox cbShowMessagesPopup;
    private JButton cmdCancel;
    private JButton cmdOk;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private ProjectionModelPanel pnlPMP;

    /**
     * Invokes dialog to set integrated table properties
     */
    public static void activate(IntegratedTable table)
    {
        Preferences_panel dlg = null;
        // A dialog owner is preferred over a frame owner. With neither, no dialog is built.
        if ( GUI.locateJDialog(table)!=null )
            dlg=new Preferences_panel(GUI.locateJDialog(table));
        else if ( GUI.locateJFrame(table)!=null )
            dlg=new Preferences_panel(GUI.locateJFrame(table));
        if ( dlg!=null )
        {
            // Values are loaded before pack, so the dialog is sized around the loaded field lists.
            dlg.setValues(table);
            dlg.pack();
            GUI.centerWindowOnWindow(dlg,table);
            dlg.setVisible(true);
        }
    }

    void setValues(IntegratedTable table)
    {
        this.table = table;
        pnlPMP.init(table.getProjectionModel(),
                    "Show Fields ...",
                    "Available Fields ...");
        // Loads the checkbox from the same key that Ok saves to.
        Preferences.get("messaging.Notification.Show",cbShowMessagesPopup, true );
    }

    /** Creates new form Preferences_panel */
    public Preferences_panel(JFrame parent)
    {
        // The cast selects the JDialog constructor that takes a Frame owner.
        super((java.awt.Frame)parent);
        initComponents();
    }

    public Preferences_panel(javax.swing.JDialog parent)
    {
        super(parent);
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        jPanel1 = new javax.swing.JPanel();
        cmdOk = new javax.swing.JButton();
        cmdCancel = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        pnlPMP = new ixraren.swing.jtable.ProjectionModelPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        cbShowMessagesPopup = new javax.swing.JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        cmdOk.setText("Ok");
        cmdOk.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdOkActionPerformed(evt);
            }
        });

        jPanel1.add(cmdOk);

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdCancelActionPerformed(evt);
            }
        });

        jPanel1.add(cmdCancel);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jTabbedPane1.addTab("Columns", pnlPMP);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

        // One column of up to four rows, of which only the checkbox row is filled.
        jPanel3.setLayout(new GridLayout(4, 1));

        cbShowMessagesPopup.setText("Show message popup window");
        jPanel3.add(cbShowMessagesPopup);

        jPanel2.add(jPanel3);

        jTabbedPane1.addTab("Options", jPanel2);

        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        // Packs here with empty lists. activate packs again after setValues.
        pack();
    }

    private void cmdOkActionPerformed(ActionEvent evt)
    {
      Preferences.set("messaging.Notification.Show",cbShowMessagesPopup);

        // Widths are read before the field change and applied afterward, so columns kept across
        // the change keep their widths.
        String strWidths = TablePreferences.getPreferences(table.getTable());

        String[] strNewSelection = pnlPMP.getSelection();
        table.getProjectionModel().setFields(strNewSelection);

        TablePreferences.setPreferences(strWidths,table.getTable(),true);

        dispose();
    }

    private void cmdCancelActionPerformed(ActionEvent evt)
    {
        // Closes without writing the preference or changing the table's fields.
        dispose();
    }

}
