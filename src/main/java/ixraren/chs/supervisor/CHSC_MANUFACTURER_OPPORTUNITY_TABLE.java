/*
 * Edits a manufacturer's commission-opportunity splits in a table, with insert and delete row
 * buttons and a label that shows the sales, commission and overage percentage totals. setValues
 * loads the manufacturer's rows, or seeds one row from each commission opportunity when none
 * exist. It then builds the DBTableModel and wraps it in a DuplicateModel keyed on column 0. Each
 * model change runs adjustSplits and then updateDisplay, and save stamps the manufacturer ID on
 * every row before the model persists them. setValues must run before any method that reads
 * modelCMS or context, since both stay unset until then.
 */
package ixraren.chs.supervisor;

import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IControl;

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

public class CHSC_MANUFACTURER_OPPORTUNITY_TABLE extends JPanel implements ComboEditorListener, TableModelListener, IControl {
	UserContext context;
	DBTableModel modelCMS = null;
	CHSC_MANUFACTURERS mfg = null;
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
     * Totals are held in whole percent units, so each is divided by 100 before formatting; for
     * example, totals of 60, 5 and 2 pass 0.6, 0.05 and 0.02 to PFormat, joined by slashes after
     * two leading spaces.
     */
    void updateDisplay() {
    	String 
    		str;
    	str = "  ";
    	str += Styles.getInstance().PFormat(getTotalSalesPercentage() / 100.0);
    	str += "/";
    	str += Styles.getInstance().PFormat(getTotalCommissionPercentage() / 100.0);
    	str += "/";
    	str += Styles.getInstance().PFormat(getTotalOveragePercentage() / 100.0);
    	lblPercent.setText(str);
    }
    /**
     * Rows whose opportunity ID is null or empty are skipped, and a null sales percent counts as
     * zero; the other two total methods follow the same rules for their own field.
     */
    public double getTotalSalesPercentage() {
        double 
        	n = 0;
        for (int nIndex = 0; nIndex < modelCMS.getRowCount(); nIndex++) {
        	CHSC_MANUFACTURER_OPPORTUNITY 
        		split = (CHSC_MANUFACTURER_OPPORTUNITY)modelCMS.getRowDBObject(nIndex);
            
            if (split != null && split.getOpportunityID() != null && split.getOpportunityID().length() > 0) {
            	if (split.getSalesPercent() != null)
            		n += split.getSalesPercent().doubleValue();
            }
        }
        return n;
    }
    public double getTotalCommissionPercentage() {
        double 
        	n = 0;
        for (int nIndex = 0; nIndex < modelCMS.getRowCount(); nIndex++) {
        	CHSC_MANUFACTURER_OPPORTUNITY 
        		split = (CHSC_MANUFACTURER_OPPORTUNITY)modelCMS.getRowDBObject(nIndex);
            
            if (split != null && split.getOpportunityID() != null && split.getOpportunityID().length() > 0) {
            	if (split.getCommissionPercent() != null)
            		n += split.getCommissionPercent().doubleValue();
            }
        }
        return n;
    }
    public double getTotalOveragePercentage() {
        double n = 0;
        for (int nIndex = 0; nIndex < modelCMS.getRowCount(); nIndex++) {
        	CHSC_MANUFACTURER_OPPORTUNITY split = (CHSC_MANUFACTURER_OPPORTUNITY)modelCMS.getRowDBObject(nIndex);
            
            if (split != null && split.getOpportunityID() != null && split.getOpportunityID().length() > 0) {
            	if (split.getOveragePercent() != null)
            		n += split.getOveragePercent().doubleValue();
            }
        }
        return n;
    }
	/**
	 * adjustSplits may edit sales percents and so raise more model events; the static bBusy flag
	 * makes those nested calls return at once.
	 */
	public void tableChanged(TableModelEvent e) {
		adjustSplits();
		updateDisplay();
	}
    public DBTableModel getTableModel() {
        return modelCMS;
    }
    
    
    public void setValues(UserContext context, CHSC_MANUFACTURERS mfg) throws SQLException {
    	this.context = context;
    	this.mfg = mfg;
        CHSC_MANUFACTURER_OPPORTUNITY[] 
        	cmo = CHSC_MANUFACTURER_OPPORTUNITY.getForManufacturer(context.getAnyConnection(), mfg.getManufacturerID());

        // With no saved rows, one unsaved row is built per commission opportunity, copying that
        // opportunity's sales, commission and overage percents as the starting values.
        if (cmo.length == 0) {
        	CHSC_COMMISSION_OPPORTUNITY[] 
        	    data = CHSC_COMMISSION_OPPORTUNITY.getAll(context.getAnyConnection());
        	cmo = new CHSC_MANUFACTURER_OPPORTUNITY[data.length];
        	for(int nIndex = 0; nIndex < data.length; nIndex++) {
        		cmo[nIndex] = new CHSC_MANUFACTURER_OPPORTUNITY(mfg.getManufacturerID());
        		cmo[nIndex].setOpportunityID(data[nIndex].getOpportunityID());
        		cmo[nIndex].setSalesPercent(data[nIndex].getSalesPercent());
        		cmo[nIndex].setCommissionPercent(data[nIndex].getCommissionPercent());
        		cmo[nIndex].setOveragePercent(data[nIndex].getOveragePercent());
        	}
        }

        modelCMS = new DBTableModel(cmo);
        modelCMS.addColumn("Opportunity", 2, true);
        modelCMS.addColumn("Sales Percent", 3, true);
        modelCMS.addColumn("Commission Percent", 4, true);
        modelCMS.addColumn("Overage Percent", 5, true);
        // getColumn indexes 0 to 3 address the four columns in the order they were added, so the
        // Opportunity column gets the combo editor and the three percent columns get
        // PercentEditor.
        modelCMS.getColumn(0).setColumnClass(ComboTextEditor.class);
        modelCMS.getColumn(1).setColumnClass(PercentEditor.class);
        modelCMS.getColumn(2).setColumnClass(PercentEditor.class);
        modelCMS.getColumn(3).setColumnClass(PercentEditor.class);
        modelCMS.setEditable(true);
        // Registered before the blank row is added, so any event that addRow raises already
        // reaches tableChanged.
        modelCMS.addTableModelListener(this);
        // Here so the table can create a new blank row
        final String strFinalManufacturerID = mfg.getManufacturerID();
        modelCMS.setFactory(new DBObjectFactory() {
        	public DBObject newDBObject(Object oUser) {
        		try {
					// newDBObject declares no checked exception, so an SQLException from the
					// constructor becomes a null result here.
					return new CHSC_MANUFACTURER_OPPORTUNITY(strFinalManufacturerID);
				} catch (SQLException ex) {
					return null;
				}
        	}
        });

        // Names column 0, the Opportunity column, as the key column for the DuplicateModel
        // wrapper.
        final int[] 
            kc = {0};
        // Adds a row through the factory before the model is handed to the table.
        modelCMS.addRow(-1);
        tableOpportunity.setModel(new DuplicateModel(modelCMS, kc));
}
	/**
	 * An exception while building the panel is only printed, so the panel can come up partly
	 * built. Registering this object as the combo listener makes getModel, selected and
	 * createMenuItem supply the Opportunity column's choices.
	 */
	public CHSC_MANUFACTURER_OPPORTUNITY_TABLE() {
		try {
			jbInit();
            tableOpportunity.setTypeAndFind(false);
            tableOpportunity.setComboListener(this);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * Panel initializer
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
        cmdInsertRow.setIcon(Icon.getIcon(24, "o5:add_row"));
        cmdInsertRow.setToolTipText("Insert new PO line");
        cmdInsertRow.setPreferredSize(new Dimension(23, 23));
        cmdInsertRow.setMinimumSize(new Dimension(23, 23));
        cmdInsertRow.setMaximumSize(new Dimension(23, 23));
        cmdDeleteRow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	cmdDeleteRow_actionPerformed(e);
            }
        });
        cmdDeleteRow.setIcon(Icon.getIcon(24, "o5:delete_row"));
        cmdDeleteRow.setToolTipText("Delete PO line");
        cmdDeleteRow.setPreferredSize(new Dimension(23, 23));
        cmdDeleteRow.setMinimumSize(new Dimension(23, 23));
        cmdDeleteRow.setMaximumSize(new Dimension(23, 23));
        jPanel1.setLayout(borderLayout2);
        lblCaption.setToolTipText("");
        lblCaption.setText("Commission Opportunities");
        // The caption sits on top, a left-aligned strip holding the two 23-pixel buttons and the
        // totals label sits above the table, and the table fills the centre.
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
	 * Every row is cast without a null check, so each row must hold a
	 * CHSC_MANUFACTURER_OPPORTUNITY; the manufacturer ID is written onto all rows, seeded or newly
	 * inserted, before the model saves them.
	 */
	public void save(Connection conn) throws SQLException {
		for(int nIndex = 0; nIndex < modelCMS.getRowCount(); nIndex++) {
        	CHSC_MANUFACTURER_OPPORTUNITY 
        		split = (CHSC_MANUFACTURER_OPPORTUNITY)modelCMS.getRowDBObject(nIndex);
        	split.setManufacturerID(mfg.getManufacturerID());
		}
		modelCMS.save(conn);
	}
    public boolean isDirty() {
    	return modelCMS.isDirty();
    }
	/**
	 * With no selected row, getSelectedRow gives -1 and nothing is removed.
	 */
	void cmdDeleteRow_actionPerformed(ActionEvent e) {
	    int 
	    	nRow = tableOpportunity.getSelectedRow();
	    if (nRow >= 0) {
	        modelCMS.removeRow(nRow);
	    }
	}
	/**
	 * The new row goes at the selected position; with no selection nothing is inserted.
	 */
	void cmdInsertRow_actionPerformed(ActionEvent e) {
	    int 
	    	nRow = tableOpportunity.getSelectedRow();
	    if (nRow >= 0) {
	        modelCMS.addRow(nRow);
	    }
	}
    /**
     * The chosen combo item's toString becomes the cell text.
     */
    public String selected(int nCol, int nRow, Object o) {
        return o.toString();
    }
	public JMenuItem createMenuItem(int nCol, int nRow, Object o, String str) {
		return new JMenuItem(o.toString());
	}
	public int getPopupDelay(int nCol) {
		return 0;
	}
	/**
	 * Built once per panel on first request from every commission opportunity; on an SQLException
	 * the error is logged, null is returned and the next call tries again.
	 */
	ComboBoxModel 
	    modelCO = null;
	public ComboBoxModel getModel(int nCol, int nRow, String str) {
		if (modelCO == null) {
			try {
				CHSC_COMMISSION_OPPORTUNITY[] 
				    data = CHSC_COMMISSION_OPPORTUNITY.getAll(context.getAnyConnection());
				modelCO = new JComboBoxArrayModel(data);
			} catch (SQLException ex) {
				Debug.log(ex);
			}
		}
		return modelCO;
	}
    JLabel lblPercent = new JLabel();
    /**
     * Static, so the flag is shared by every instance: while one panel is adjusting, adjustSplits
     * on any other panel also returns at once.
     */
    public static boolean bBusy = false;
    /**
     * Keeps the sales splits at or under 100 percent across all rows, counting rows with no
     * opportunity too. The first pass subtracts each positive share from 100 and resets negative
     * shares to 0. The second pass takes any excess back from the rows in order. For example,
     * shares of 5, 30 and 80 leave -15; row 0 gives up all 5, leaving -10, and row 1 drops from 30
     * to 20. Totals under 100 are left alone.
     */
    public void adjustSplits() {
    	if (bBusy)
    		return;
    	
    	bBusy = true;

    	double 
    		n, 
    		percent = 100;
        for (int nIndex = 0; nIndex < modelCMS.getRowCount(); nIndex++) {
        	CHSC_MANUFACTURER_OPPORTUNITY 
        		split = (CHSC_MANUFACTURER_OPPORTUNITY)modelCMS.getRowDBObject(nIndex);
            if (split.getSalesPercent() == null)
                n = 0;
            else
                n = split.getSalesPercent().doubleValue();
            // Clearing a negative share does not change the remainder, since negatives were never
            // subtracted.
            if (n > 0)
                percent -= n;
            else if (n < 0)
                split.setSalesPercent(Constants.bd0);
        }
        // If one row and not accounted for - then set it to 100%
        if (modelCMS.getRowCount() == 1 && percent == 100) {
        	CHSC_MANUFACTURER_OPPORTUNITY 
        		split = (CHSC_MANUFACTURER_OPPORTUNITY)modelCMS.getRowDBObject(0);
            split.setSalesPercent(Constants.bd100);
        } else {
            // Otherwise take any overdrawn amount back from the splits in order
            for (int nIndex = 0; percent < 0 && nIndex < modelCMS.getRowCount(); nIndex++) {
            	CHSC_MANUFACTURER_OPPORTUNITY 
            		split = (CHSC_MANUFACTURER_OPPORTUNITY)modelCMS.getRowDBObject(nIndex);
                if (split.getSalesPercent() == null)
                    n = 0;
                else
                    n = split.getSalesPercent().doubleValue();
                // The row's share covers the whole remaining excess, so it is reduced by that
                // amount and the loop ends.
                if (n >= -percent) {
                    // This one will take the whole amount!
                    n += percent;
                    percent = 0;
                    split.setSalesPercent(new BigDecimal(n));
                } else if (n > 0) {
                    // This one will contribute a portion to the amount!
                    percent += n;
                    n = 0;
                    split.setSalesPercent(Constants.bd0);
                }
            }
        }
    	bBusy = false;
    }

	/**
	 * The factory is only stored; none of the shown methods read cf.
	 */
	public void setControlFactory(ControlFactory cf) {
	    this.cf = cf;
	    
	}
	/**
	 * The remaining IControl methods do nothing or return fixed values: isDataValid always returns
	 * true, getValue returns a fixed label and doFind returns null.
	 */
	public void adjust() {
	}
	public void setup(String strCaption, String strFieldName) {
	}
	public void setCaption(String str) {
	}
	public void bind(DBObject dbo) {
	}
	public void commit() {
	}
	public void setEditable(int n) {
	}
	public void setValues() {
	}
	public void getValues() {
		
	}
	public boolean isDataValid() {
		return true;
	}
	public String getValue() {
		return "Commission Opportunity";
	}
    ControlFactory cf;
	public Object doFind(String strFind, int nP, Object o) {
		return null;
	}
	public void setValue(String str) {
		
	}
	public void set(String strName, String strValue) {
	}
	public void setParameters(String strParameters) {
        
	}
}
