/*
 * A Swing panel that edits a quote's commission splits as a two-column table of account and
 * percent. setValues loads the quote's splits into a DBTableModel, registers this panel as its
 * listener and installs a factory that builds new splits keyed to the quote. Every model change
 * runs adjustSplits and then refreshes the total label. The account column uses a combo editor:
 * the sales-account list is loaded once, and createMenuItem filters it by typed prefix.
 * isDataValid merges rows that share an account, and save or saveCopy replace the stored splits of
 * a quote with the table's non-blank rows. setValues must run before any method that uses
 * modelCMS.
 */
package ixraren.chs.quotes;

import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IControl;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.IntegratedTable;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.DuplicateModel;
import ixraren.swing.jtable.PercentEditor;
import ixraren.util.Debug;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import norian.swing.images.Icon;

/**
 * Displays the table of quote split detail.
 */
public class CHSC_QUOTESPLIT_TABLE extends JPanel
    implements ComboEditorListener, TableModelListener, IControl {

    ControlFactory cf;
    /**
     * Set in setValues; used for the sales-account lookup and for the splits that saveCopy builds.
     */
    UserContext context;

    public void setControlFactory(ControlFactory cf) {
        this.cf = cf;
    }

    public void adjust() {
    }

    public void setup(String strCaption, String strFieldName) {
        int one = 1;
    }

    public void bind(ixraren.sql.DBObject dbo) {
    }

    public void commit() {
    }

    public void setEditable(int editable) {
    }

    public void setValues() {
    }

    public Object doFind(String strFind, int nP, Object value) {
        return null;
    }

    public String getValue() {
        return "Sales Accounts";
    }

    /**
     * Yes, well ... we'll use this event as a "form validation" hook
     * to fix duplicates.
     *
     * @return
     */
    public boolean isDataValid() {
        // Merging duplicates is a side effect of validation, and the result is always true.
        fixDuplicates();
        return true;
    }

    /**
     * Prohibit duplicates and combine them if present.
     */
    public void fixDuplicates() {
        // Maps each account ID to the first row that has it. A later row with the same ID adds its
        // percent into that first row and is queued for removal. Example: rows A 30, B 20, A 25
        // become A 55, B 20. Blank rows are not merged.
        Hashtable<String,CHSC_QUOTESPLIT> byAccount = new Hashtable<String,CHSC_QUOTESPLIT>();

        ArrayList<CHSC_QUOTESPLIT> alDelete = new ArrayList<CHSC_QUOTESPLIT>();
        for (int nIndex = 0; nIndex < modelCMS.getRowCount(); nIndex++) {
            CHSC_QUOTESPLIT split = (CHSC_QUOTESPLIT)modelCMS.getRowDBObject(nIndex);
            if (split != null && split.isBlank() == false) {
                CHSC_QUOTESPLIT splitFirst = byAccount.get(split.getAccountID());
                if (splitFirst == null) {
                    byAccount.put(split.getAccountID(), split);
                } else {
                    BigDecimal sum = BDMath.add(split.getPercentOfCommission(),
                                                splitFirst.getPercentOfCommission());
                    splitFirst.setPercentOfCommission(sum);
                    alDelete.add(split);
                }
            }
        }

        // delete rows appropriately
        for (CHSC_QUOTESPLIT split : alDelete) {
            // Rows are removed only after the scan, so the loop's row indexes do not shift while
            // it runs.
            modelCMS.removeRow(split);
        }
    }

    public void setCaption(String caption) {
    }

    public void setParameters(String strParameters) {
    }

    
    /**
     * Null until setValues builds it.
     */
    public ixraren.sql.DBTableModel modelCMS = null;
    /**
     * The quote whose splits save writes.
     */
    CHSC_QUOTE_C quote = null;
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel lblCaption = new JLabel();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    JButton cmdDeleteRow = new JButton();
    JButton cmdInsertRow = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    IntegratedTable tableOpportunity = new IntegratedTable();

    /**
     * Am I at 0 % ?
     * @return
     */
    public boolean isZero() {
        // An exact comparison of the summed double against zero.
        return getTotalPercentage() == 0;
    }

    /**
     * Current total percentage.
     * 
     * @return
     */
    public double getTotalPercentage() {
        // Counts only rows that exist, have a non-empty account ID and have a percentage. Example:
        // A 60 plus a row with no account at 40 totals 60.
        double total = 0.0;
        for (int nIndex = 0; nIndex < modelCMS.getRowCount(); nIndex++) {
            CHSC_QUOTESPLIT split = (CHSC_QUOTESPLIT)modelCMS.getRowDBObject(nIndex);
            if (split != null)  {
                if (split.getAccountID() != null && split.getAccountID().length() > 0) {
                    if (split.getPercentOfCommission() != null)
                        total += split.getPercentOfCommission().doubleValue();
                }
            }
        }
        return total;
    }

    /**
     * update the total percentages
     */
    void updateDisplay() {
        // The total is in percent units and is divided by 100 before formatting, so 75 is passed
        // as 0.75.
        lblPercent.setText("  " + Styles.getInstance().P2Format(getTotalPercentage() / 100D));
    }

    /**
     * This tells us when to adjust items.
     * 
     * @param e
     */
    public void tableChanged(TableModelEvent e) {
        // If adjustSplits' own edits raise further events, the bBusy flag makes the nested call
        // return at once.
        adjustSplits();
        updateDisplay();
    }

    public ixraren.sql.DBTableModel getTableModel() {
        return modelCMS;
    }

    public void getValues() {
    }

    public void setValues(UserContext context, CHSC_QUOTE_C quote) throws SQLException {
        this.context = context;
        this.quote = quote;

        // Create the table
        CHSC_QUOTESPLIT[] splits = CHSC_QUOTESPLIT.getAllForQuote(context,
            quote.getDBID(),
            quote.getQuoteID());

        // Column 0 shows the account with a combo editor, and column 1 shows the percent with a
        // percent editor.
        modelCMS = new ixraren.sql.DBTableModel(splits);
        modelCMS.addColumn("Account", 3, true);
        modelCMS.addColumn("Percent", 4, true);
        modelCMS.getColumn(0).setColumnClass(ComboTextEditor.class);
        modelCMS.getColumn(1).setColumnClass(PercentEditor.class);
        // Registered before the extra row is added, so later changes run adjustSplits and refresh
        // the label.
        modelCMS.addTableModelListener(this);
        modelCMS.setEditable(true);

        final CHSC_QUOTE_C quoteFinal = quote;
        // New rows are built as blank splits keyed to this quote. If construction throws, the row
        // object is null, and getTotalPercentage and saveCopy skip it.
        modelCMS.setFactory(new DBObjectFactory() {
            public DBObject newDBObject(Object oUser) {
                try {
                    return new CHSC_QUOTESPLIT(quoteFinal.getContext(),
                        quoteFinal.getDBID(),
                        quoteFinal.getQuoteID());
                } catch (SQLException ex) {
                    return null;
                }
            }
        });
        int[] nK1 = {
            0
        };
        // Adds one row through the factory after the loaded splits, as addSplit does.
        modelCMS.addRow( -1);

        tableOpportunity.setModel(new DuplicateModel(modelCMS, nK1));
    }

    /**
     * Layout errors are printed, not rethrown. The table is set to consult this panel for its
     * combo editor.
     */
    public CHSC_QUOTESPLIT_TABLE() {
        try {
            jbInit();
            tableOpportunity.setTypeAndFind(false);
            tableOpportunity.setComboListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caption goes on top, with a toolbar of insert and delete buttons and the total label
     * above the table.
     */
    private void jbInit() throws Exception {
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        jPanel2.setLayout(flowLayout1);
        cmdInsertRow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdInsertRow_actionPerformed(e);
            }
        });
        cmdInsertRow.setIcon(Icon.getIcon(24,"o5:add_row"));
        cmdInsertRow.setToolTipText("Insert new line");
        cmdInsertRow.setPreferredSize(new Dimension(23, 23));
        cmdInsertRow.setMinimumSize(new Dimension(23, 23));
        cmdInsertRow.setMaximumSize(new Dimension(23, 23));
        cmdDeleteRow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdDeleteRow_actionPerformed(e);
            }
        });
        cmdDeleteRow.setIcon(Icon.getIcon(24,"o5:delete_row"));
        cmdDeleteRow.setToolTipText("Delete line");
        cmdDeleteRow.setPreferredSize(new Dimension(23, 23));
        cmdDeleteRow.setMinimumSize(new Dimension(23, 23));
        cmdDeleteRow.setMaximumSize(new Dimension(23, 23));
        jPanel1.setLayout(borderLayout2);
        lblCaption.setToolTipText("");
        lblCaption.setText("Sales Accounts");
        this.setLayout(borderLayout1);
        lblPercent.setText("  0.00%");
        this.add(lblCaption, BorderLayout.NORTH);
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel2, BorderLayout.NORTH);
        jPanel2.add(cmdInsertRow, null);
        jPanel2.add(cmdDeleteRow, null);
        jPanel2.add(lblPercent, null);
        jPanel1.add(tableOpportunity, BorderLayout.CENTER);
    }

    /**
     * Replace the stored splits of the current quote with the table's rows.
     * @throws SQLException
     */
    public void save(Connection conn) throws SQLException {
        // Writes to the quote given to setValues.
        saveCopy(conn, quote);
    }

    /**
     * Deletes every stored split of the given quote, then inserts a fresh split for each non-null
     * row, keyed to that quote. This lets the same rows be saved under a different quote. Copying
     * the account through setAccountID runs the non-tax lookup again, and blank results are not
     * saved.
     */
    public void saveCopy(Connection conn, CHSC_QUOTE_C quote) throws SQLException {
        // first, lets clear the old ones
        Statement stmt = conn.createStatement();
        stmt.execute("DELETE FROM CHSC_QUOTESPLIT " +
            " WHERE DBID = " + CHSC_QUOTE.quote(quote.getDBID()) +
            " AND QuoteID = " + quote.getQuoteID());
        stmt.close();

        // now, insert the current splits.
        for (int nIndex = 0; nIndex < modelCMS.getRowCount(); nIndex++) {
            CHSC_QUOTESPLIT qs = (CHSC_QUOTESPLIT)modelCMS.getRowDBObject(nIndex);
            if (qs == null) continue;
            CHSC_QUOTESPLIT qsNew = new CHSC_QUOTESPLIT(context, quote.getDBID(), quote.getQuoteID());
            qsNew.setAccountID(qs.getAccountID());
            qsNew.setPercentOfCommission(qs.getPercentOfCommission());

            if (qsNew.isBlank() == false) {
                try {
                    // A failing row is skipped so the rest are still saved. Because the delete
                    // already ran, that row is simply absent afterwards.
                    qsNew.save(conn);
                } catch (SQLException ex) {
                    // ignore the failed row and continue with the rest
                }
            }
        }
    }

    public boolean isDirty() {
        return modelCMS.isDirty();
    }

    void cmdDeleteRow_actionPerformed(ActionEvent e) {
        int n = tableOpportunity.getSelectedRow();
        // Does nothing when no row is selected.
        if (n >= 0) modelCMS.removeRow(n);
    }

    void cmdInsertRow_actionPerformed(ActionEvent e) {
        int n = tableOpportunity.getSelectedRow();
        // Inserts at the selected row. With no selection nothing is added; addSplit appends from
        // code instead.
        if (n >= 0) modelCMS.addRow(n);
    }

    /**
     * Display the selected value in the combo editor.
     *
     * @param nCol
     * @param nRow
     * @param o
     * @return
     */
    public String selected(int nCol, int nRow, Object o) {
        // The chosen object's toString becomes the cell text.
        return o.toString();
    }

    /**
     * Create jmenuitems for the popup list that shows up under the combo box
     * editor.
     *
     * @param nCol
     * @param nRow
     * @param o
     * @return
     */

    public JMenuItem createMenuItem(int nCol, int nRow, Object o, String filter) {
        // Matching is a case-insensitive prefix test on the object's toString, while accounts are
        // labelled "ID - description". Objects that do not match return null.
        if (filter.length() > 0) {
            String strMenu = o.toString().toUpperCase();
            filter = filter.toUpperCase();
            if (strMenu.startsWith(filter) == true) {
                if (o instanceof CHSC_ACCOUNT) {
                    CHSC_ACCOUNT act = (CHSC_ACCOUNT)o;
                    return new JMenuItem(act.getAccountID() + " - " + act.getDescription());
                }
                return new JMenuItem(o.toString());
            }
            return null;
        } else {
            if (o instanceof CHSC_ACCOUNT) {
                CHSC_ACCOUNT act = (CHSC_ACCOUNT)o;
                return new JMenuItem(act.getAccountID() + " - " + act.getDescription());
            }
            return new JMenuItem(o.toString());
        }
    }

    public int getPopupDelay(int nCol) {
        return 0;
    }

    /**
     * Built once by getModel and reused for every row.
     */
    ComboBoxModel modelAO = null;
    JLabel lblPercent = new JLabel();

    /**
     * Create the model for the combo box editor of the account column.
     *
     * @param nCol
     * @param nRow
     * @return
     */
    public ComboBoxModel getModel(int nCol, int nRow, String text) {
        // Only column 0 gets a list. If the load throws, the error is logged and modelAO stays
        // null, so the next call tries again.
        if (nCol == 0) {
            if (modelAO == null) {
                try {
                    CHSC_ACCOUNT[] data = CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(context, true);
                    modelAO = new JComboBoxArrayModel(data);
                } catch (SQLException ex) {
                    Debug.log(ex);
                }
            }
            return modelAO;
        } else {
            return null;
        }
    }

    /**
     * Static, so one flag is shared by every instance of this panel.
     */
    public static boolean bBusy = false;
    /**
     * Keeps the splits consistent: negative percentages are reset to 0%,
     * a single row without a percentage gets 100%, and when the total
     * exceeds 100% the rows are reduced from the top until it is 100%.
     */
    public void adjustSplits() {
        if (bBusy) return;
        bBusy = true;
        // Starts at 100 and is lowered by each positive percentage. It ends as what remains of
        // 100%, and is negative when the rows add up to more.
        double percent = 100.0;

        // Reset negative values and compute what remains of 100%.
        for (int nIndex = 0; nIndex < modelCMS.getRowCount(); nIndex++) {
            CHSC_QUOTESPLIT split = (CHSC_QUOTESPLIT)modelCMS.getRowDBObject(nIndex);
            double value;

            if (split.getPercentOfCommission() == null) {
                value = 0.0;
            } else {
                value = split.getPercentOfCommission().doubleValue();
            }

            if (value > 0.0) {
                percent -= value;
            } else {
                if (value < 0.0) {
                    split.setPercentOfCommission(Constants.bd0);
                }
            }
        }

        // A single row with no positive percentage is set to 100%.
        if (modelCMS.getRowCount() == 1 && percent == 100.0) {
            CHSC_QUOTESPLIT split = (CHSC_QUOTESPLIT)modelCMS.getRowDBObject(0);
            split.setPercentOfCommission(Constants.bd100);
        } else {

            // Takes the excess from the top down. Example: rows 10, 50, 60 give percent -20. Row 0
            // (10 < 20) drops to 0, leaving -10, and row 1 (50 ≥ 10) becomes 40, giving 0, 40, 60.
            for (int nIndex = 0; percent < 0 && nIndex < modelCMS.getRowCount(); nIndex++) {
                CHSC_QUOTESPLIT split = (CHSC_QUOTESPLIT)modelCMS.getRowDBObject(nIndex);
                double value;
                if (split.getPercentOfCommission() == null) {
                    value = 0.0;
                } else {
                    value = split.getPercentOfCommission().doubleValue();
                }
                if (value >= -percent) {
                    value += percent;
                    percent = 0;
                    split.setPercentOfCommission(new BigDecimal(value));
                } else {
                    if (value > 0.0) {
                        percent += value;
                        value = 0.0;
                        split.setPercentOfCommission(Constants.bd0);
                    }
                }
            }
            
        }
        bBusy = false;
    }

    public void removeAllSplits() {
        // Always removes index 0, so the shrinking row count cannot make the loop skip rows.
        for (int nCount = modelCMS.getRowCount(); nCount > 0; nCount--) {
            modelCMS.removeRow(0);
        }
    }

    public CHSC_QUOTESPLIT addSplit() {
        // Returns the factory-made split that was just appended.
        return (CHSC_QUOTESPLIT)modelCMS.addRow( -1);
    }

}
