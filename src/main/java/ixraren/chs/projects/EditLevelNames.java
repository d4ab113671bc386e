/*
 * Shows a modal dialog for editing the sell name and the three level names of a CHSC_QUOTE.
 * activate finds the owner window, builds the dialog, loads the quote with setValues, centres the
 * dialog and shows it. Ok writes the four field values back into the quote and closes the dialog.
 * Cancel, ESC and the window close button only dispose of it.
 */
package ixraren.chs.projects;

import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditLevelNames extends JDialog {
    /**
     * Set by setValues and written to by cmdOkActionPerformed, so it must be set before Ok can be
     * pressed.
     */
    CHSC_QUOTE quoteAnchor;
    private JButton cmdCancel;
    private JButton cmdOk;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private LabeledField tfLevel1Name;
    private LabeledField tfLevel2Name;
    private LabeledField tfLevel3Name;
    private LabeledField tfSellName;

    /**
     * An enclosing JDialog is chosen before a JFrame as owner; if cmp has neither, no dialog is
     * shown. Any exception, including one from setValues, is reported through Message.msg.
     */
    public static void activate(Component cmp, CHSC_QUOTE quoteAnchor) {
        EditLevelNames dlg = null;
        try {
            if(GUI.locateJDialog(cmp) != null) {
                dlg = new EditLevelNames(GUI.locateJDialog(cmp));
            } else if(GUI.locateJFrame(cmp) != null) {
               dlg = new EditLevelNames(GUI.locateJFrame(cmp));
            }

            if(dlg != null) {
                // Enter triggers Ok and ESC triggers Cancel.
                dlg.getRootPane().setDefaultButton(dlg.cmdOk);
                GUI.addESCListener(dlg,  dlg.cmdCancel);
                // Values are loaded before pack so the sizes fit the loaded text.
                dlg.setValues(quoteAnchor);
                dlg.pack();
                GUI.centerWindowOnWindow(dlg, cmp);
                // The dialog is modal, so this call blocks until dispose; when activate returns,
                // the quote already holds any names accepted with Ok.
                dlg.setVisible(true);
            }
        }
        catch(Exception ex) {
            Message.msg(cmp, "Error activating form", ex);
        }
    }

    /**
     * Keeps the quote reference itself, so Ok changes the caller's object directly.
     */
    public void setValues(CHSC_QUOTE quoteAnchor) throws Exception {
        this.quoteAnchor = quoteAnchor;
        tfSellName.setValue(quoteAnchor.getSellName());
        tfLevel1Name.setValue(quoteAnchor.getLevel1Name());
        tfLevel2Name.setValue(quoteAnchor.getLevel2Name());
        tfLevel3Name.setValue(quoteAnchor.getLevel3Name());
    }

    /**
     * The two constructors differ only in the owner type passed to JDialog.
     */
    public EditLevelNames(JFrame frm) {
        super(frm);
        initComponents();
    }

    public EditLevelNames(JDialog frm) {
        super(frm);
        initComponents();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        cmdOk = new JButton();
        cmdCancel = new JButton();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        tfSellName = new LabeledField();
        tfLevel1Name = new LabeledField();
        tfLevel2Name = new LabeledField();
        tfLevel3Name = new LabeledField();
        jLabel2 = new JLabel();

        // Closing from the title bar disposes without writing, the same as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Edit Level Names");
        setModal(true);
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        cmdOk.setText("Ok");
        cmdOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdOkActionPerformed(evt);
            }
        });

        jPanel1.add(cmdOk);

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });

        jPanel1.add(cmdCancel);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

        // The grid stacks one field per row in a single column.
        jPanel3.setLayout(new GridLayout(5, 1));

        tfSellName.setCaption("Sell Name:  ");
        jPanel3.add(tfSellName);

        tfLevel1Name.setCaption("Level1 Name:  ");
        jPanel3.add(tfLevel1Name);

        tfLevel2Name.setCaption("Level2 Name:  ");
        jPanel3.add(tfLevel2Name);

        tfLevel3Name.setCaption("Level3 Name:  ");
        jPanel3.add(tfLevel3Name);

        jPanel2.add(jPanel3);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        jLabel2.setText("Name quote levels");
        getContentPane().add(jLabel2, java.awt.BorderLayout.PAGE_START);

        pack();
    }

    /**
     * All four values are written back whether or not they changed, with no checks, before the
     * dialog closes.
     */
    private void cmdOkActionPerformed(ActionEvent evt) {
        quoteAnchor.setSellName(tfSellName.getValue());
        quoteAnchor.setLevel1Name(tfLevel1Name.getValue());
        quoteAnchor.setLevel2Name(tfLevel2Name.getValue());
        quoteAnchor.setLevel3Name(tfLevel3Name.getValue());
        dispose();
    }

    /**
     * Nothing is written to the quote.
     */
    private void cmdCancelActionPerformed(ActionEvent evt) {
        dispose();
    }
}
