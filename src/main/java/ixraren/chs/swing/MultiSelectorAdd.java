/*
 * Shows a modal dialog listing the given objects and returns the ones the user selects. Each
 * select overload finds an owning JDialog, or failing that a JFrame, for the calling component and
 * fills a fresh list model. It then sizes and centres the dialog and blocks in setVisible until Ok
 * or Cancel disposes it. The buttons store their result in objSelected, which select reads after
 * the dialog closes.
 */
package ixraren.chs.swing;

import ixraren.swing.GUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MultiSelectorAdd extends JDialog {
    /**
     * Stays null unless Ok is pressed, so Cancel, or closing the window, reports null to select.
     */
    Object[] objSelected = null;

    public static Object[] select(Component cmp, String strTitle, Object[] objs) {
        MultiSelectorAdd dlg = null;

        // An enclosing dialog is preferred over a frame as owner. If the component has neither, no
        // dialog is shown and null is returned.
        if (GUI.locateJDialog(cmp) != null)
            dlg = new MultiSelectorAdd(GUI.locateJDialog(cmp));
        else if (GUI.locateJFrame(cmp) != null)
            dlg = new MultiSelectorAdd(GUI.locateJFrame(cmp));

        if (dlg != null) {
            DefaultListModel model = new DefaultListModel();
            for (Object obj : objs)
                model.addElement(obj);
            dlg.list.setModel(model);
            dlg.setTitle(strTitle);
            dlg.pack();
            // setSize after pack overrides the packed size with a fixed 300 by 400.
            dlg.setSize(300,400);
            GUI.centerWindowOnWindow(dlg,cmp);
            // Because the dialog is modal, this call blocks until a button disposes it, so
            // objSelected is read only after the user has chosen.
            dlg.setVisible(true);

            return dlg.objSelected;
        }
        return null;
    }

    /**
     * Works like the array form but takes its objects from an ArrayList.
     */
    public static Object[] select(Component cmp, String strTitle, ArrayList al) {
        MultiSelectorAdd dlg = null;

        if (GUI.locateJDialog(cmp) != null)
            dlg = new MultiSelectorAdd(GUI.locateJDialog(cmp));
        else if (GUI.locateJFrame(cmp) != null)
            dlg = new MultiSelectorAdd(GUI.locateJFrame(cmp));

        if (dlg != null) {
            DefaultListModel model = new DefaultListModel();
            for (Object obj : al)
                model.addElement(obj);
            dlg.list.setModel(model);
            dlg.setTitle(strTitle);
            dlg.pack();
            dlg.setSize(300,400);
            GUI.centerWindowOnWindow(dlg,cmp);
            dlg.setVisible(true);

            return dlg.objSelected;
        }
        return null;
    }

    public MultiSelectorAdd(JFrame frame) {
        super(frame);
        try
        {
            jbInit();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public MultiSelectorAdd(JDialog frame) {
        super(frame);
        try
        {
            jbInit();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Field initializers run before each constructor body, so these components exist when jbInit
     * runs even though they are declared below the constructors.
     */
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JList list = new JList();
    JScrollPane sp = new JScrollPane();
    JButton cmdOk = new JButton();
    JPanel jPanel1 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton jButton1 = new JButton();


    private void jbInit() throws Exception
    {
        panel1.setLayout(borderLayout1);
        jLabel1.setText("Select items to add ...");
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdOk_actionPerformed(e);
            }
        });
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        jButton1.setText("Cancel");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        // Modality is what makes select wait for the user's choice.
        this.setModal(true);
        this.getContentPane().add(panel1);
        panel1.add(jLabel1, BorderLayout.NORTH);
        panel1.add(sp,BorderLayout.CENTER);
        panel1.add(jPanel1,BorderLayout.SOUTH);
        jPanel1.add(cmdOk,null);
        jPanel1.add(jButton1,null);
        sp.setViewportView(list);
    }

    void cmdOk_actionPerformed(ActionEvent e) {
        // getSelectedValues returns the selected rows in index order, or an empty array when
        // nothing is selected, which is not the same as cancelling.
        objSelected = list.getSelectedValues();
        dispose();
    }

    void jButton1_actionPerformed(ActionEvent e) {
        // Null tells the caller the dialog was cancelled.
        objSelected = null;
        dispose();
    }
}
