/*
 * Shows and edits how one purchase-order problem is split across accounts as percentages, in a
 * two-column grid with insert and delete buttons and a running total. setValues must run first: it
 * loads the stored splits into a DBTableModel and registers this panel as its listener. After
 * that, every model change runs adjustSplits and then refreshes the total label. This panel also
 * acts as the grid's combo listener, supplying the account list for column 0. save replaces the
 * stored rows for the problem with the grid's non-blank rows.
 */
package ixraren.chs.orders;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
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

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import norian.swing.images.Icon;

public class CHSC_PO_PROBLEMSPLIT_TABLE extends JPanel implements ComboEditorListener, TableModelListener
{
    UserContext context;

    /**
     * Stays null until setValues runs, so every method that reads it needs setValues called first.
     */
    public DBTableModel modelCMS=null;

    int nProblemID;

    CHSC_PO po=null;

    /**
     * Cached list of sales accounts, loaded on first request by getModel.
     */
    ComboBoxModel    modelAO = null;

    JLabel           lblPercent = new JLabel();
    BorderLayout     borderLayout1 = new BorderLayout();
    JLabel           lblCaption = new JLabel();
    JPanel           jPanel1 = new JPanel();
    BorderLayout     borderLayout2 = new BorderLayout();
    JPanel           jPanel2 = new JPanel();
    JButton          cmdDeleteRow = new JButton();
    JButton          cmdInsertRow = new JButton();
    FlowLayout       flowLayout1 = new FlowLayout();

    IntegratedTable tableOpportunity = new IntegratedTable();

    /**
     * The 99.99 cutoff lets a total a little under 100 through. A total above 100 also returns
     * false.
     */
    public boolean isNot100()
    {
        return getTotalPercentage()<99.99;
    }

    /**
     * Counts only rows that have a non-empty account and a percent, so the total shown can differ
     * from the sum adjustSplits works on, which includes rows without an account.
     */
    public double getTotalPercentage()
    {
        double n=0;

        for (int nIndex=0; nIndex<modelCMS.getRowCount(); nIndex++)
        {
            CHSC_PO_PROBLEMSPLIT split = (CHSC_PO_PROBLEMSPLIT) modelCMS.getRowDBObject(nIndex);

            if (split!=null && split.getAccountID()!=null && split.getAccountID().length()>0 && split.getPercentOfCommission()!=null)
                n += split.getPercentOfCommission().doubleValue();
        }
        return n;
    }

    void updateDisplay()
    {
        // The total goes to the formatter as a fraction of one, so a total of 25 is passed as
        // 0.25.
        lblPercent.setText("  " + Styles.getInstance().PFormat(getTotalPercentage() / 100)); 
    }

    public void tableChanged(TableModelEvent e)
    {
        // Splits are corrected before the label is redrawn, so the label shows the corrected
        // total.
        adjustSplits();
        updateDisplay();
    }

    public DBTableModel getTableModel()
    {
        return modelCMS;
    }

    public void getValues()
    {
        // Commits any cell still being edited into the model, so that reads or a save that follow
        // see the typed value.
        tableOpportunity.stopEditing();
    }

    public void setValues(UserContext context, CHSC_PO po, final int nProblemID) throws SQLException
    {
        this.context = context;
        this.po=po;
        this.nProblemID = nProblemID;

        CHSC_PO_PROBLEMSPLIT cmo[] = CHSC_PO_PROBLEMSPLIT.getAllForPOProblem(context, po, nProblemID);

        modelCMS = new DBTableModel(cmo);
        modelCMS.addColumn("Account", 4, true);
        modelCMS.addColumn("Percent", 5, true);

        modelCMS.getColumn(0).setColumnClass(ComboTextEditor.class);
        modelCMS.getColumn(1).setColumnClass(PercentEditor.class);

        modelCMS.addTableModelListener(this);
        modelCMS.setEditable(true);

        // The anonymous factory captures these copies; the factory builds each new row for this PO
        // and problem.
        final CHSC_PO poFinal=po;
        final int nProblemIDFinal=nProblemID;
        
        modelCMS.setFactory(new DBObjectFactory()
        {

            public DBObject newDBObject(Object oUser)
            {
                try
                {
                    // If construction throws SQLException, the exception is dropped and the
                    // factory returns null.
                    return new CHSC_PO_PROBLEMSPLIT(poFinal, nProblemIDFinal);
                } catch (SQLException ex)
                {
                }
                return null;
            }
        });

        // Passed to DuplicateModel as its column index array; the single entry 0 is the Account
        // column.
        int nK1[] = { 0 };
        
        // The row is added before the model is wrapped and handed to the table.
        modelCMS.addRow(-1);
        
        tableOpportunity.setModel(new DuplicateModel(modelCMS, nK1));
    }

    public CHSC_PO_PROBLEMSPLIT_TABLE()
    {
        try
        {
            // Exceptions from building the layout are only printed, so the panel can come up
            // partly built.
            jbInit();

            tableOpportunity.setTypeAndFind(false);
            tableOpportunity.setComboListener(this);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        jPanel2.setLayout(flowLayout1);
        cmdInsertRow.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdInsertRow_actionPerformed(e);
            }
        });
        cmdInsertRow.setIcon(Icon.getIcon(24,"o5:add_row"));
        cmdInsertRow.setToolTipText("Insert new line");
        cmdInsertRow.setPreferredSize(new Dimension(23, 23));
        cmdInsertRow.setMinimumSize(new Dimension(23, 23));
        cmdInsertRow.setMaximumSize(new Dimension(23, 23));
        cmdDeleteRow.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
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
        // The caption depends on whether the running application is a distributor build.
        if (ixraren.chs.specialization.Specialization.getApplication().isDistributor())
            lblCaption.setText("Sales Accounts");
        else
            lblCaption.setText("Commission Accounts");
        this.setLayout(borderLayout1);
        lblPercent.setText("  0.00%");
        this.add(lblCaption,  BorderLayout.NORTH);
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel2,  BorderLayout.NORTH);
        jPanel2.add(cmdInsertRow, null);
        jPanel2.add(cmdDeleteRow, null);
        jPanel2.add(lblPercent, null);
        jPanel1.add(tableOpportunity, BorderLayout.CENTER);
    }

    public void save(Connection conn) throws SQLException
    {
        Statement stmt = conn.createStatement();
        // Deleting every stored split for this DBID, POID and ProblemID first makes the grid the
        // whole new set. Rows removed in the grid therefore vanish from the database. The caller
        // supplies the connection and decides on transactions.
        stmt.execute("DELETE FROM CHSC_PO_PROBLEMSPLIT " +
                     " WHERE DBID = " + CHSC_PO.quote(po.getDBID()) + " AND POID = " + po.getPOID() +
                     " AND ProblemID = "+nProblemID);
        stmt.close();

        for (int nIndex=0; nIndex<modelCMS.getRowCount(); nIndex++)
        {
            CHSC_PO_PROBLEMSPLIT qs = (CHSC_PO_PROBLEMSPLIT) modelCMS.getRowDBObject(nIndex);

            // Each row is copied into a fresh object bound to this PO and problem, so only account
            // and percent carry over from the grid object.
            CHSC_PO_PROBLEMSPLIT qsNew = new CHSC_PO_PROBLEMSPLIT(po, nProblemID);

            qsNew.setAccountID(qs.getAccountID());
            qsNew.setPercentOfCommission(qs.getPercentOfCommission());

            // Blank rows, such as an unused trailing line, are not stored.
            if (!qsNew.isBlank())
                qsNew.save(conn);

        }

    }

    public boolean isDirty()
    {
        return modelCMS.isDirty();
    }

    void cmdDeleteRow_actionPerformed(ActionEvent e)
    {
        int n = tableOpportunity.getSelectedRow();

        // Both buttons do nothing when no row is selected; insert adds at the selected index.
        if (n>=0)
            modelCMS.removeRow(n);
    }

    void cmdInsertRow_actionPerformed(ActionEvent e)
    {
        int n = tableOpportunity.getSelectedRow();

        if (n>=0)
            modelCMS.addRow(n);
    }

    public String selected(int nCol, int nRow, Object o)
    {
        // The chosen combo entry goes into the cell as its text.
        return o.toString();
    }

    public JMenuItem createMenuItem(int nCol, int nRow, Object o, String str)
    {
        // With nothing typed, every account is offered. Otherwise only entries whose text starts
        // with the typed text, ignoring case, are offered: typing "ab" matches "ABC Sales". The
        // method returns null for entries that don't match.
        if (str.length()>0)
        {
            String strMenu=o.toString().toUpperCase();

            str=str.toUpperCase();

            if (strMenu.startsWith(str))
                return new JMenuItem(o.toString());

            return null;
        }
        return new JMenuItem(o.toString());
    }

    public int getPopupDelay(int nCol)
    {
        return 0;
    }

    public ComboBoxModel    getModel(int nCol, int nRow, String str)
    {
        if (nCol==0)
        {
            // Loaded once and shared by every row. If loading fails, modelAO stays null, null is
            // returned, and the next call tries again.
            if (this.modelAO == null)
            {
                try
                {
                    CHSC_ACCOUNT[] data = CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(context, true);

                    this.modelAO = new JComboBoxArrayModel(data);
                }
                catch (SQLException ex)
                {
                    Debug.log(ex);
                }
            }
            return this.modelAO;
        }

        // Columns other than Account get no combo list.
        return null;
    }

    /**
     * Re-entry guard for adjustSplits, since that method changes percents while handling a model
     * event. Being static, it is shared by every instance of this panel.
     */
    public static boolean bBusy = false;

    // Clears negative percentages, gives a single row 100% and takes any excess over 100% off the rows in order.
    public void adjustSplits()
    {
        if (bBusy)
            return;

        bBusy = true;

        // Starts at 100 and has each positive percent subtracted from it. A negative result is the
        // excess over 100 that still has to be removed.
        double percent = 100;

        for (int nIndex=0; nIndex<modelCMS.getRowCount(); nIndex++)
        {
            CHSC_PO_PROBLEMSPLIT split = (CHSC_PO_PROBLEMSPLIT) modelCMS.getRowDBObject(nIndex);

            double n;

            if (split.getPercentOfCommission() == null)
                n = 0;
            else
                n = split.getPercentOfCommission().doubleValue();

            if (n > 0)
            {
                percent -= n;
            }
            else if (n <0)
            {
                split.setPercentOfCommission(Constants.bd0);
            }
        }
                     
        // A single row that adds nothing to the total (null, zero or a cleared negative value)
        // becomes 100. A single row of 50 keeps its value, and the loop below does nothing because
        // percent is not negative.
        if (modelCMS.getRowCount()==1 && percent==100)
        {
            CHSC_PO_PROBLEMSPLIT split = (CHSC_PO_PROBLEMSPLIT) modelCMS.getRowDBObject(0);
            split.setPercentOfCommission(Constants.bd100);
        }
        else
        {
            // Example with rows 10 and 120: percent starts at -30. Row 0 cannot absorb 30, so it
            // drops to 0 and percent becomes -20. Row 1 then becomes 120 - 20 = 100. With rows 60
            // and 70, row 0 absorbs the 30 and becomes 30.
            for (int nIndex=0; percent<0 && nIndex<modelCMS.getRowCount(); nIndex++)
            {
                CHSC_PO_PROBLEMSPLIT split = (CHSC_PO_PROBLEMSPLIT) modelCMS.getRowDBObject(nIndex);

                double n;

                if (split.getPercentOfCommission() == null)
                    n = 0;
                else
                    n = split.getPercentOfCommission().doubleValue();

                if (n >= - percent)
                {
                    n += percent;
                    percent = 0;

                    split.setPercentOfCommission(new BigDecimal(n));
                }
                else if (n > 0)
                {
                    percent += n;
                    n = 0;
                    split.setPercentOfCommission(Constants.bd0);
                }
            }

        }
        // Cleared only at the end, so any events fired by the setters above return at once.
        bBusy = false;
    }

}
