/*
 * Keeps the chosen keys of one Column in a Swing panel showing the column name, a "..." button and
 * the chosen names in small text. Keys arrive through the constructors, addValue, setState or the
 * button, which passes the current set to col.getValues and keeps what it returns; each of these
 * paths ends in updateVisual. The same set goes to the Column to build WHERE clauses, the report
 * caption and per-record ratio sums. A click with any button but BUTTON1 offers Remove, which
 * detaches the panel from its parent.
 */
package ixraren.chs.reports.topdown;

import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.math.Constants;
import ixraren.util.Debug;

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
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/*
 * A panel holding the selected values of one Column that are
 * used to filter a report.
 */
public class FilterValue extends JPanel
{
    /**
     * Interprets every key in hs; each constructor sets it before jbInit so the label can use
     * col.toString().
     */
    Column      col;
    /**
     * Raw key objects; the button and the owner constructor replace it with the set col.getValues
     * returns, so a set taken earlier from getValues() stays current only if that call returns the
     * same set.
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

    public boolean contains(Object oKey) {  return col.contains(hs, oKey); }
    public HashSet getValues() {    return hs;  }
    public Column getColumn() {     return col; }

    /**
     * Joins col.getKeyValue of each key with newlines in HashSet order, so values SWA and PSK give
     * SWA then PSK or the reverse, and an empty set gives an empty string.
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
     * Adds to the current set rather than replacing it, drops tokens that col.getValueObject maps
     * to null, and skips empty lines because StringTokenizer merges delimiters; any exception,
     * including one from a null string, ends parsing with earlier keys kept.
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

    /**
     * Clears the set without touching the label, which shows the old names until updateVisual
     * runs.
     */
    public void reset()     { hs.clear(); }
    public boolean isEmpty(){ return hs.size() == 0; }

    void updateVisual()
    {
        String strText = this.getVisualValueList();
        // Caps the label at 200 characters, so a 250-character list shows its first 200 followed
        // by " ...".
        if (strText.length() > 200)
            strText = strText.substring(0, 200) + " ...";
        lblValues.setText(strText);

        //force an update of the display
        if (this.getParent() != null)
        {
            // The parent is revalidated because the label's width changes; before the panel is
            // added only the text is set.
            this.getParent().validate();
            this.getParent().repaint();
        }
    }

    public void addValue(Object oKey)
    {
        hs.add(oKey);
        updateVisual();
    }

    public String getVisualValueList()
    {
        //comma separated display names of the selected keys
        String strNames = "";
        // bFirst keeps the separator off the front, so keys named A and B read "A, B".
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


    public FilterValue(Component owner, Column col)
    {
        // Starts empty, then lets col.getValues choose keys with owner as its component argument
        // and adopts the returned set.
        this(col);
        hs = col.getValues(owner, hs);
        updateVisual();
    }

    public FilterValue(Column col, Object oKey)
    {
        this.col = col;
        try  {
            jbInit();
            lbl.setText(col.toString());
        }
        catch(Exception ex)   {
            ex.printStackTrace();
        }
        // Runs even if jbInit failed, since that failure is only printed.
        addValue(oKey);
    }

    public FilterValue(Column col)
    {
        this.col = col;
        try {
            jbInit();
            lbl.setText(col.toString());
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    //
    // returns the WHERE string that is used to filter
    // a Quote Table based on this FilterValue.
    // Format:  "(PROJECT_TYPE IN ('SWA', 'PSK'))";
    //
    public String getQuoteFilter() {   return col.getQuoteFilter(hs);  }

	public boolean isTime() {
		return col.isTime();
	}

    //
    // returns the WHERE string that is used to filter
    // a Purchase Order Table based on this FilterValue.
    // Format:  "(PROJECT_TYPE IN ('SWA', 'PSK'))";
    //
    public String getPOFilter() {   return col.getPOFilter(hs); }
    public String getPOAccountFilter() { return col.getPOAccountFilter(hs); }
    public String getInvoiceFilter() { return col.getInvoiceFilter(hs); }
    public String getPaymentFilter() {   return col.getPaymentFilter(hs); }

    //
    // returns the String that is used to show this filter
    // in a report.  Format:  "SWA or PSK"
    public String getVisualFilter() { return col.getVisualFilter(hs); }

    private void jbInit() throws Exception {
        // Nests jPanel2 (column name in the centre, "..." button east) in the centre of jPanel1,
        // with the value list east of it, left-aligned with zero gaps.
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
        jPanel1.setLayout(borderLayout1);
        cmd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmd_actionPerformed(e);
            }
        });
        cmd.setText("...");
        cmd.setMargin(new Insets(0, 0, 0, 0));
        jPanel2.setLayout(borderLayout2);
        lblValues.setFont(new Font("Dialog", Font.PLAIN, 8));
        lbl.setText("");
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        popup.add(miRemove);
        this.add(jPanel1, null);
        jPanel2.add(cmd, BorderLayout.EAST);
        jPanel2.add(lbl, BorderLayout.CENTER);
        jPanel1.add(lblValues, BorderLayout.EAST);
        jPanel1.add(jPanel2, BorderLayout.CENTER);
    }

    void cmd_actionPerformed(ActionEvent e) {
        // Passes this panel as the owner argument and keeps the set returned.
        hs = col.getValues(this, hs);
        updateVisual();
    }

    void this_mouseClicked(MouseEvent e) {
        // Any button other than BUTTON1 opens the Remove popup at the click point.
        if (e.getButton() != 1)
            popup.show(this, e.getX(), e.getY());
    }

    void miRemove_actionPerformed(ActionEvent e) {
        // Removal keeps the set intact; invalidate, validate and repaint close the gap at once,
        // and a panel with no parent is left alone.
        Container cntr = this.getParent();
        if (cntr != null) {
            cntr.remove(this);
            cntr.invalidate();
            cntr.validate();
            cntr.repaint();
        }
    }

    //
    // given a particular quote and intersection return
    // the sum of the ratios of the selected values.
    //
    public BigDecimal getRatio(CHSC_QUOTE quote, Intersection intersection)
    {
        // Sums col.getRatio for each selected key value from zero, so an empty set gives zero; a
        // total above one, such as 0.6 plus 0.5 giving 1.1, is logged with the caption but still
        // returned.
        BigDecimal bd = Constants.bd0;
        for (Iterator i = hs.iterator(); i.hasNext(); ) {
            String strValue = col.getKeyValue(i.next());    //guaranteed to be unique
            bd = bd.add(col.getRatio(quote, strValue, intersection));
        }

        if (bd.doubleValue() > 1.0)
            Debug.log("BAD Ratio: " + bd + " for: "  + this.getVisualFilter());

        return bd;
    }

    public BigDecimal getRatio(CHSC_PO po, Intersection intersection)
    {
        // Same sum for a purchase order, with the same logging of totals above one.
        BigDecimal bd = Constants.bd0;
        for (Iterator i = hs.iterator(); i.hasNext(); ) {
            String strValue = col.getKeyValue(i.next());    //guaranteed to be unique
            bd = bd.add(col.getRatio(po, strValue, intersection));
        }

        if (bd.doubleValue() > 1.0)
            Debug.log("BAD Ratio: " + bd + " for: "  + this.getVisualFilter());

        return bd;
    }

    public BigDecimal getRatio(CHSC_INVOICE invoice, Intersection intersection)
    {
        // The invoice and payment sums skip the check on totals above one.
        BigDecimal bd = Constants.bd0;
        for (Iterator i = hs.iterator(); i.hasNext(); ) {
            String strValue = col.getKeyValue(i.next());    //guaranteed to be unique
            bd = bd.add(col.getRatio(invoice, strValue, intersection));
        }

        return bd;
    }

    public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment)
    {
        BigDecimal bd = Constants.bd0;
        for (Iterator i = hs.iterator(); i.hasNext(); ) {
            String strValue = col.getKeyValue(i.next());    //guaranteed to be unique
            bd = bd.add(col.getRatio(filter, payment, strValue));
        }

        return bd;
    }

}
