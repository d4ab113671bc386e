/*
 * Builds a narrow vertical strip of three clickable icons for one Row: add-up, select and delete.
 * The select icon toggles a check state held in bSelected. When the row's record is a
 * TransactionRow, that state is copied into the record. The other two icons select the row and
 * send an action name to the row's table.
 */
package ingen.oasis.swing.bom;

import ingen.oasis.documents.bom.TransactionRow;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class BasicControl extends JPanel
    {
    Row row;
    /**
     * Starts true, matching the Selected icon that jbInit sets.
     */
    boolean bSelected=true;
    ImageIcon iiNotSelected=new ImageIcon(getClass().getResource("NotSelected.png"));
    ImageIcon iiSelected=new ImageIcon(getClass().getResource("Selected.png"));
    /**
     * The hand cursor is shared by the three icons as a cue that they can be clicked.
     */
    Cursor csrHand=new Cursor(Cursor.HAND_CURSOR);
    BorderLayout borderLayout1 = new BorderLayout();
    Box box1;
    JLabel lblSelect = new JLabel();
    JLabel lblAddUp = new JLabel();
    JLabel lblDelete = new JLabel();
    Border border1;
    Border border2;
    Border border3;
    Border border4;
    public BasicControl(Row row)
        {
        this.row=row;
        // If jbInit throws, the stack trace is printed and the partly built control is kept.
        try
            {
            jbInit();
            }
        catch (Exception e)
            {
            e.printStackTrace();
            }
        }

    private void jbInit() throws Exception
        {
        box1=Box.createVerticalBox();
        // Only the top icon has a 2-pixel top inset; the two below have none, so the gap between
        // stacked icons comes from each one's 2-pixel bottom inset.
        border1=BorderFactory.createEmptyBorder(2,2,2,2);
        border2=BorderFactory.createEmptyBorder(0,2,2,2);
        border3=BorderFactory.createEmptyBorder(0,2,2,2);
        border4=BorderFactory.createEmptyBorder(2,2,2,2);
        this.setLayout(borderLayout1);
        this.setOpaque(false);
        lblSelect.setCursor(csrHand);
        lblSelect.setBorder(border2);
        lblSelect.setText("");
        lblSelect.addMouseListener(new MouseAdapter()
            {
            public void mouseClicked(MouseEvent e)
                {
                lblSelect_mouseClicked(e);
                }
            });
        lblDelete.setCursor(csrHand);
        lblDelete.setBorder(border3);
        lblDelete.setText("");
        lblDelete.addMouseListener(new MouseAdapter()
            {
            public void mouseClicked(MouseEvent e)
                {
                lblDelete_mouseClicked(e);
                }
            });
        lblAddUp.setCursor(csrHand);
        lblAddUp.setBorder(border1);
        lblAddUp.addMouseListener(new MouseAdapter()
            {
            public void mouseClicked(MouseEvent e)
                {
                lblAddUp_mouseClicked(e);
                }
            });
        this.add(box1, BorderLayout.NORTH);
        box1.add(lblAddUp, null);
        box1.add(lblSelect, null);
        box1.add(lblDelete, null);
        lblAddUp.setIcon(new ImageIcon(getClass().getResource("AddUp.png")));
        lblDelete.setIcon(new ImageIcon(getClass().getResource("Delete.png")));
        lblSelect.setIcon(iiSelected);
        }

    void lblSelect_mouseClicked(MouseEvent e)
        {
        // Each click flips the current check state.
        setLineSelected(!bSelected);
        }

    /**
     * Sets the icon to match b and, for a TransactionRow record, writes the same state into the
     * record; records of other types hold it only in this control.
     */
    public void setLineSelected(boolean b)
        {
        bSelected=b;
        if (!bSelected)
            {
            lblSelect.setIcon(iiNotSelected);
            bSelected=false;
            }
        else
            {
            lblSelect.setIcon(iiSelected);
            bSelected=true;
            }
        if (row.dbo instanceof TransactionRow)
            {
            TransactionRow tr=(TransactionRow)row.dbo;
            tr.setSelected(bSelected);
            }
        }

    public boolean getLineSelected()
        {
        return bSelected;
        }

    /**
     * Selects this row, without clearing the others, before sending AddUp.
     */
    void lblAddUp_mouseClicked(MouseEvent e)
        {
        row.setSelected(true);
        row.table.sendAction("AddUp");
        }

    void lblDelete_mouseClicked(MouseEvent e)
        {
        // Clears every row's selection first, so only this row is selected when Delete is sent.
        row.table.setAllSelected(false);
        row.setSelected(true);
        row.table.sendAction("Delete");
        }

    void lblAddDown_mouseClicked(MouseEvent e)
        {
        // Selects this row, without clearing the others, before sending AddDown.
        row.setSelected(true);
        row.table.sendAction("AddDown");
        }

    /**
     * Returns the check state; calling it also marks the row selected through
     * row.setSelected(true).
     */
    public boolean isSelected()
        {
        row.setSelected(true);
        return bSelected;
        }
    }
