/*
 * Holds the chosen keys of one Column that a report is grouped by, in a Swing panel with the
 * column name, a "..." button and the chosen names in small text. Keys come from col.getValues, at
 * construction unless bStartFilled is false and from the button, and from setState; each path ends
 * in updateVisual. The static filterGB strips keys already chosen in other GroupBy panels of the
 * same column class from a candidate set. A click with any button but BUTTON1 offers Remove,
 * detaching the panel from its parent.
 */
package ixraren.chs.reports.topdown;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/*
 * A panel holding the selected values of one Column that a
 * report is grouped by.
 */
public class GroupBy extends JPanel
{
    Column      col;
    /**
     * Raw key objects; replaced by whatever set col.getValues returns.
     */
    HashSet     hs = new HashSet();
    JPopupMenu  popup = new JPopupMenu();
    JMenuItem   miRemove = new JMenuItem();

    FlowLayout  flowLayout1 = new FlowLayout();
    JPanel      jPanel1 = new JPanel();
    BorderLayout    borderLayout1 = new BorderLayout();
    JButton     cmd = new JButton();
    JPanel      jPanel2 = new JPanel();
    JLabel      lblValues = new JLabel();
    BorderLayout    borderLayout2 = new BorderLayout();
    JLabel      lbl = new JLabel();

    static final String     DELIM = "\n";

    /**
     * Newline-joined col.getKeyValue of each key in HashSet order; an empty set gives an empty
     * string.
     */
    public String getState()
    {
        String strState = "";
        for (Iterator i = hs.iterator(); i.hasNext(); ) {
            if (strState.length() > 0)
                strState += DELIM;
            strState += col.getKeyValue(i.next());
        }
        return strState;
    }

    /**
     * Adds to the set without clearing it, dropping tokens that col.getValueObject maps to null;
     * an exception, such as from a null string, ends parsing quietly.
     */
    public void setState(String strState)
    {
        try {
            for (StringTokenizer tok = new StringTokenizer(strState, DELIM); tok.hasMoreTokens(); )    {
                Object o = col.getValueObject(tok.nextToken()); //guaranteed to be unique
                if (o != null)
                    hs.add(o);
            }
        } catch (Exception e) { }
        updateVisual();
    }

    public HashSet getValues() {    return hs;  }

    //
    // return a HashSet representing all the values that were not yet
    // selected and were passed in as a parameter.
    //
    public static HashSet filterGB(HashSet hsGB, Column col, HashSet hsValues)
    {
        // A null hsGB returns hsValues untouched; otherwise each element must be a GroupBy, and
        // the set passed in is changed and returned. With hsValues {SWA, PSK, XYZ} and a
        // same-class panel holding a key whose value is PSK, the result is {SWA, XYZ}.
        if (hsGB != null) {
            for (Iterator i = hsGB.iterator(); i.hasNext(); ) {
                GroupBy gb = (GroupBy)i.next();
                // Columns match by runtime class name, not by instance or getName().
                if (gb.col.getClass().getName().equals(col.getClass().getName())) {
                    for (Iterator iR = (gb.getValues()).iterator(); iR.hasNext(); ) {
                        //remove this value from the selection model since it is unique
                        String strValue = col.getKeyValue(iR.next());
                        hsValues.remove(strValue);  //might remove something not there
                    }
                }
            }
        }
        return hsValues;
    }

    void updateVisual()
    {
        String strText = this.getVisualValueList();
        // Caps the label at 200 characters plus " ..."; the parent, if any, is revalidated since
        // the label width changes.
        if (strText.length() > 200)
            strText = strText.substring(0, 200) + " ...";
        lblValues.setText(strText);

        //force an update of the display
        if (this.getParent() != null)
        {
            this.getParent().validate();
            this.getParent().repaint();
        }
    }

    public Column getColumn()   {   return col;         }

    public GroupBy(Component owner, Column col)
    {
        // Starts filled by default.
        this(owner, col, true);
    }

    public GroupBy(Component owner, Column col, boolean bStartFilled)
    {
        this.col = col;
        try  {
            jbInit();
            lbl.setText(col.toString());
        }
        catch(Exception ex)   {
            ex.printStackTrace();
        }

        // When false the panel starts empty, though the label is still refreshed.
        if (bStartFilled) {
            hs = col.getValues(owner, hs);
        }
        updateVisual();
    }

    public String getVisualValueList()
    {
        //comma separated display names of the selected keys
        String strNames = "";
        // bFirst keeps the separator off the front, so names A and B give "A, B".
        boolean bFirst = true;
        for (Iterator i = hs.iterator(); i.hasNext(); )
        {
            if (bFirst)
            {
                bFirst = false;
                strNames = col.getKeyName(i.next());
            }
            else
                strNames += ", " + col.getKeyName(i.next());
        }
        return strNames;
    }


    private void jbInit() throws Exception     {
        this.setLayout(flowLayout1);
        this.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                this_mouseClicked(e);
            }
        });
        miRemove.setText("Remove");
        miRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                miRemove_actionPerformed(e);
            }
        });
        // Left-aligned with zero gaps; jPanel2 (name centre, "..." east) sits in jPanel1's centre
        // with the value list east.
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        jPanel1.setLayout(borderLayout1);
        cmd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmd_actionPerformed(e);
            }
        });
        cmd.setText("...");
        cmd.setMargin(new Insets(0, 0, 0, 0));
        jPanel2.setLayout(borderLayout2);
        lbl.setText("");
        lblValues.setFont(new Font("Dialog", Font.PLAIN, 8));
        popup.add(miRemove);
        this.add(jPanel1, null);
        jPanel2.add(cmd, BorderLayout.EAST);
        jPanel2.add(lbl, BorderLayout.CENTER);
        jPanel1.add(lblValues, BorderLayout.EAST);
        jPanel1.add(jPanel2, BorderLayout.CENTER);
    }

    void cmd_actionPerformed(ActionEvent e) {
        // Passes the current set and this panel to col.getValues and keeps what it returns.
        hs = col.getValues(this, hs);
        updateVisual();
    }

    void this_mouseClicked(MouseEvent e) {
        // Buttons other than BUTTON1 open the Remove popup where clicked.
        if (e.getButton() != 1)
            popup.show(this, e.getX(), e.getY());
    }

    void miRemove_actionPerformed(ActionEvent e) {
        // Only detaches the panel, keeping its set; with no parent nothing happens.
        Container cntr = this.getParent();
        if (cntr != null) {
            cntr.remove(this);
            cntr.invalidate();
            cntr.validate();
            cntr.repaint();
        }
    }
}
