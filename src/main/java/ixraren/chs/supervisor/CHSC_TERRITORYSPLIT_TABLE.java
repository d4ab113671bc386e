/*
 * Shows and edits how a territory's commission (or sales) percentage is split across accounts, as
 * an editable account/percent table with insert and delete buttons and a running total label.
 * setValues must run before anything that touches modelCMS, because it loads the splits and builds
 * the table model. Every model change calls tableChanged, which first runs adjustSplits to clamp
 * and rebalance the percentages and then refreshes the total label. The account combo editor gets
 * its choices from getModel, which loads the sales account list once and reuses it.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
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

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import norian.swing.images.Icon;

public class CHSC_TERRITORYSPLIT_TABLE extends JPanel implements ComboEditorListener, TableModelListener
{
    UserContext context;
    /**
     * Null until setValues runs; getTotalPercentage, adjustSplits, save, isDirty and the row
     * buttons all dereference it without a check.
     */
    DBTableModel modelCMS = null;
    CHSC_TERRITORY trty = null;
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel lblCaption = new JLabel();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    JButton cmdDeleteRow = new JButton();
    JButton cmdInsertRow = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    IntegratedTable tableOpportunity = new IntegratedTable();
    void updateDisplay()
    {
        // The total is divided by 100 before formatting, so a summed 75.0 reaches the percent
        // formatter as 0.75.
        lblPercent.setText( "  " + Styles.getInstance().PFormat( this.getTotalPercentage()/100.0 ));
    }
    /**
     * Adds up the percent of rows that have a non-empty account ID and a non-null percent, so a
     * row without an account is left out of the label even when adjustSplits counted its percent.
     */
    public double getTotalPercentage()
    {
        double n = 0.0;
        for ( int nIndex = 0; nIndex < modelCMS.getRowCount(); nIndex++ )
        {
            CHSC_TERRITORYSPLIT cms = (CHSC_TERRITORYSPLIT) modelCMS.getRowDBObject( nIndex );
            if ( cms != null && cms.getAccountID() != null && cms.getAccountID().length() > 0 && cms.getPercentOfCommission() != null)
            {
                n += cms.getPercentOfCommission().doubleValue();
            }
        }
        return n;
    }
    public void tableChanged( TableModelEvent e )
    {
        // Rebalancing runs before the label refresh so the shown total reflects the adjusted
        // values.
        this.adjustSplits();
        updateDisplay();
    }
    /**
     * Loads this territory's splits, wraps them in an editable model with Account and Percent
     * columns, registers this panel for change events, and gives the model a factory for new rows
     * before the table gets the model.
     */
    public void setValues( UserContext inContext, CHSC_TERRITORY inTrty ) throws SQLException
    {
        context = inContext;
        trty = inTrty;
        CHSC_TERRITORYSPLIT[] cmo = CHSC_TERRITORYSPLIT.getAllForTerritory(inContext.getAnyConnection(), inTrty.getTerritoryID());
        modelCMS = new DBTableModel( cmo );
        // The values 2 and 3 are passed with the column captions; model columns 0 and 1 then get
        // the combo and percent editors below.
        modelCMS.addColumn( "Account",  2, true );
        modelCMS.addColumn( "Percent",  3, true );
        modelCMS.getColumn( 0 ).setColumnClass(ComboTextEditor.class);
        
        modelCMS.getColumn( 1 ).setColumnClass(PercentEditor.class);
        
        modelCMS.setEditable( true );
        modelCMS.addTableModelListener( this );
        final String strFinalTerritoryID = inTrty.getTerritoryID();
        modelCMS.setFactory
        (
            new DBObjectFactory()
            {
                // Rows created by the model are bound to the loaded territory's ID; an
                // SQLException here yields null rather than a row.
                public DBObject newDBObject(Object oUser)
                {
                    try
                    {
                        return new CHSC_TERRITORYSPLIT( strFinalTerritoryID );
                    } catch (SQLException ex) { return null; }
                }
            }
        );
        // The duplicate wrapper is keyed on model column 0, the Account column.
        int[] keyCols = {0};
        // One more row is added after the loaded ones and before the model is handed to the table.
        modelCMS.addRow( -1 );
        tableOpportunity.setModel( new DuplicateModel( modelCMS, keyCols ));
    }
    public CHSC_TERRITORYSPLIT_TABLE()
    {
        try
        {
            jbInit();
            tableOpportunity.setTypeAndFind( false );
            // Registering this panel as combo listener makes the table call selected,
            // createMenuItem, getPopupDelay and getModel here.
            tableOpportunity.setComboListener( this );
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    private void jbInit() throws Exception
    {
        flowLayout1.setAlignment( flowLayout1.LEFT );
        flowLayout1.setHgap( 0 );
        flowLayout1.setVgap( 0 );
        jPanel2.setLayout( flowLayout1 );
        cmdInsertRow.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdInsertRow_actionPerformed(e);
            }
        });
        cmdInsertRow.setIcon( Icon.getIcon( 24, "o5:add_row") );
        cmdInsertRow.setToolTipText("Insert new PO line");
        cmdInsertRow.setPreferredSize( new Dimension( 23, 23));
        cmdInsertRow.setMinimumSize( new Dimension( 23, 23));
        cmdInsertRow.setMaximumSize( new Dimension( 23, 23));
        cmdDeleteRow.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdDeleteRow_actionPerformed(e);
            }
        });
        cmdDeleteRow.setIcon( Icon.getIcon( 24, "o5:delete_row") );
        cmdDeleteRow.setToolTipText( "Delete PO line" );
        cmdDeleteRow.setPreferredSize( new Dimension( 23, 23));
        cmdDeleteRow.setMinimumSize( new Dimension( 23, 23));
        cmdDeleteRow.setMaximumSize( new Dimension( 23, 23));
        jPanel1.setLayout( borderLayout2 );
        lblCaption.setToolTipText("");
        // The caption depends on the application specialization: distributors see sales accounts,
        // others see commission accounts.
        if ( ixraren.chs.specialization.Specialization.getApplication().isDistributor() )
        {
            lblCaption.setText("Sales Accounts");
        }
        else
        {
            lblCaption.setText("Commission Accounts");
        }
        this.setLayout(borderLayout1);
        lblPercent.setText( "  0.00%" );
        this.add(lblCaption, BorderLayout.NORTH );
        this.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jPanel2, BorderLayout.NORTH);
        jPanel2.add(cmdInsertRow, null);
        jPanel2.add(cmdDeleteRow, null);
        jPanel2.add(lblPercent, null);
        jPanel1.add(tableOpportunity, BorderLayout.CENTER);
    }
    public void save( Connection conn ) throws SQLException
    {
        modelCMS.save( conn );
    }
    public boolean isDirty()
    {
        return modelCMS.isDirty();
    }
    /**
     * Does nothing when no row is selected; otherwise the selected table index is passed to the
     * model as the row to remove.
     */
    void cmdDeleteRow_actionPerformed(ActionEvent e)
    {
        int nRow = tableOpportunity.getSelectedRow();
        if ( nRow >= 0 )
        {
            modelCMS.removeRow( nRow );
        }
    }
    /**
     * Only inserts when a row is selected, passing that row's index to the model; with no
     * selection the button has no effect.
     */
    void cmdInsertRow_actionPerformed(ActionEvent e)
    {
        int nRow = tableOpportunity.getSelectedRow();
        if ( nRow >= 0 )
        {
            modelCMS.addRow( nRow );
        }
    }
    public String selected(int col, int nRow, Object oValue)
    {
        return oValue.toString();
    }
    public javax.swing.JMenuItem createMenuItem( int col, int nRow, Object oValue, String strToken )
    {
        return new javax.swing.JMenuItem(oValue.toString());
    }
    public int getPopupDelay(int col)
    {
        return 0;
    }
    ComboBoxModel modelCO = null;
    JLabel lblPercent = new JLabel();
    /**
     * Loads the sales account list on the first call and returns the same model for every column
     * and row after that; if loading throws, the error is logged, null is returned and the next
     * call tries again.
     */
    public javax.swing.ComboBoxModel getModel( int col, int nRow, String strKeyCode )
    {
        if ( modelCO == null )
        {
            try
            {
                CHSC_ACCOUNT[] accts = CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts( context, true );
                modelCO = new JComboBoxArrayModel( accts );
            }
            catch ( SQLException ex ) { Debug.log( ex ); }
        }
        return modelCO;
    }
    /**
     * Static, so one flag is shared by every instance; it stops adjustSplits from running again
     * while it is already changing percentages.
     */
    public static boolean bBusy = false;
    /**
     * First pass subtracts each positive percent from 100 and resets negative ones to 0; second
     * pass, only while the total is over 100, walks rows from the top taking back the excess.
     * Example: 10, 50, 70 leaves a remainder of -30; row 0 (10) is too small, so it becomes 0 and
     * the remainder becomes -20; row 1 (50) covers it and becomes 30, giving 0, 30, 70.
     */
    public void adjustSplits()
    {
        if ( bBusy )
            return;
        bBusy = true;

        double nRemainder = 100.0;
        
        for ( int nIndex = 0; nIndex < modelCMS.getRowCount(); nIndex++ )
        {
            CHSC_TERRITORYSPLIT cms = (CHSC_TERRITORYSPLIT) modelCMS.getRowDBObject( nIndex );
            double nComm;
            if ( cms.getPercentOfCommission() == null )
            {
                nComm = 0.0;
            }
            else
            {
                nComm = cms.getPercentOfCommission().doubleValue();
            }
            if ( nComm > 0 )
            {
                nRemainder -= nComm;
            }
            else if ( nComm < 0 )
            {
                cms.setPercentOfCommission( Constants.bd0 );
            }
        }
        // A lone row whose percent is null, zero or was negative is set to 100, since nothing was
        // subtracted from the remainder.
        if ( modelCMS.getRowCount() == 1
                && nRemainder == 100.0 )
        {
            CHSC_TERRITORYSPLIT cms = (CHSC_TERRITORYSPLIT) modelCMS.getRowDBObject( 0 );
            cms.setPercentOfCommission( Constants.bd100 );
        }
        else
        {
            for ( int nIndex = 0; nRemainder < 0.0 && nIndex < modelCMS.getRowCount(); nIndex++ )
            {
                CHSC_TERRITORYSPLIT cms = (CHSC_TERRITORYSPLIT) modelCMS.getRowDBObject( nIndex );
                double nComm;
                if ( cms.getPercentOfCommission() == null )
                {
                    nComm = 0.0;
                }
                else
                {
                    nComm = cms.getPercentOfCommission().doubleValue();
                }
                // A row large enough to absorb the excess is reduced by it and the loop stops;
                // rows of 0 never match because the loop only runs while the remainder is
                // negative.
                if ( nComm >= -nRemainder )
                {
                    nComm = nComm + nRemainder;
                    nRemainder = 0.0;
                    cms.setPercentOfCommission( new BigDecimal( nComm ) );
                }
                else if ( nComm > 0 )
                {
                    nRemainder += nComm;
                    nComm = 0.0;
                    cms.setPercentOfCommission( Constants.bd0 );
                }
            }
        }
        bBusy = false;
    }
}
