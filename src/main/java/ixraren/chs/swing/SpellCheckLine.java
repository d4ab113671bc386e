/*
 * Extends the general spell-check dialog with a header strip that shows which document line the
 * text belongs to. The static activate builds a dialog owned by the caller's enclosing window,
 * fills the four value labels, then runs the inherited single-text check and returns its result.
 * Callers in SpellCheck treat a null result as a cancel. Every constructor calls jbInit to build
 * the header strip.
 */
package ixraren.chs.swing;

import ixraren.swing.GUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class SpellCheckLine extends ixraren.util.SpellCheck
{
    JPanel jPanel1 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    Box box1;
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    GridLayout gridLayout2 = new GridLayout();
    GridLayout gridLayout3 = new GridLayout();
    GridLayout gridLayout4 = new GridLayout();
    JLabel jLabel1 = new JLabel();
    JLabel lblQty = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel lblType = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel lblMFG = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel lblPart = new JLabel();
    Border border1;

    public SpellCheckLine()
    {
        // A failure during layout is printed and swallowed, so the dialog is still created,
        // possibly without its header strip.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The owner lookup prefers an enclosing JDialog over a JFrame; with neither, the dialog is
     * built with the no-argument constructor. Four spaces are appended to each label value.
     */
    public static String activate(Component cmp,
                                  String strQty,
                                  String strType,
                                  String strMFG,
                                  String strPart,
                                  String strText)
    {
        SpellCheckLine dlg = null;
        if(GUI.locateJDialog(cmp) != null)
            dlg = new SpellCheckLine(GUI.locateJDialog(cmp));
        else if(GUI.locateJFrame(cmp) != null)
            dlg = new SpellCheckLine(GUI.locateJFrame(cmp));
        else dlg = new SpellCheckLine();

        dlg.lblQty.setText(strQty + "    ");
        dlg.lblMFG.setText(strMFG + "    ");
        dlg.lblType.setText(strType + "    ");
        dlg.lblPart.setText(strPart + "    ");

        // This calls the inherited instance activate(String), not this static method, because the
        // argument lists differ.
        return dlg.activate(strText);
    }

    public SpellCheckLine(JDialog dlg)
    {
        super(dlg);
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public SpellCheckLine(JFrame dlg)
    {
        super(dlg);
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds four bordered panels, each a two-row grid with a bold 12-point caption above a plain
     * 10-point value. The panels sit side by side in a horizontal box inside a left-aligned flow
     * panel at the top of the content pane. The "jLabelN" texts are placeholders that activate
     * overwrites.
     */
    private void jbInit() throws Exception
    {
        box1 = Box.createHorizontalBox();
        // The border is a one-pixel black line with 5 pixels of inner padding on the left and
        // right; this one instance is shared by all four panels.
        border1 = BorderFactory.createCompoundBorder(BorderFactory.
            createLineBorder(Color.black,1), BorderFactory.createEmptyBorder(0,5,0,5));
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        jPanel2.setLayout(gridLayout1);
        jPanel5.setLayout(gridLayout2);
        jPanel4.setLayout(gridLayout3);
        jPanel3.setLayout(gridLayout4);
        gridLayout1.setHgap(5);
        gridLayout1.setRows(2);
        gridLayout4.setHgap(5);
        gridLayout4.setRows(2);
        gridLayout3.setHgap(5);
        gridLayout3.setRows(2);
        gridLayout2.setHgap(5);
        gridLayout2.setRows(2);
        // Font style 1 is Font.BOLD and 0 is Font.PLAIN.
        jLabel1.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel1.setText("Qty");
        lblQty.setFont(new java.awt.Font("Dialog", 0, 10));
        lblQty.setText("jLabel2");
        jLabel3.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel3.setText("Type");
        lblType.setFont(new java.awt.Font("Dialog", 0, 10));
        lblType.setText("jLabel4");
        jLabel5.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel5.setText("MFG");
        lblMFG.setFont(new java.awt.Font("Dialog", 0, 10));
        lblMFG.setText("jLabel6");
        jLabel7.setFont(new java.awt.Font("Dialog", 1, 12));
        jLabel7.setText("Part");
        lblPart.setFont(new java.awt.Font("Dialog", 0, 10));
        lblPart.setText("jLabel8");
        jPanel2.setBorder(border1);
        jPanel5.setBorder(border1);
        jPanel4.setBorder(border1);
        jPanel3.setBorder(border1);
        this.getContentPane().add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(box1, null);
        box1.add(jPanel2, null);
        jPanel2.add(jLabel1, null);
        jPanel2.add(lblQty, null);
        box1.add(jPanel5, null);
        jPanel5.add(jLabel3, null);
        jPanel5.add(lblType, null);
        box1.add(jPanel4, null);
        jPanel4.add(jLabel5, null);
        jPanel4.add(lblMFG, null);
        box1.add(jPanel3, null);
        jPanel3.add(jLabel7, null);
        jPanel3.add(lblPart, null);
    }
}
