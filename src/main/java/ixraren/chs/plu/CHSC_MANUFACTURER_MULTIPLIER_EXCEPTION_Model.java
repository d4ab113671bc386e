/*
 * Backs an editable grid of one manufacturer's multiplier exceptions, each keyed by distributor
 * and product code. The constructor loads the stored rows into vList. Cell reads and writes go
 * straight to those row objects. addLine and deleteLine change the row list and notify registered
 * listeners. save replaces the stored set for the manufacturer with the non-blank rows held in
 * memory.
 */
package ixraren.chs.plu;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.swing.MultiplierEditor;
import ixraren.sql.DBObject;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.PercentEditor;
import ixraren.swing.jtable.TextEditor;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class CHSC_MANUFACTURER_MULTIPLIER_EXCEPTION_Model implements TableModel {
	UserContext context = null;

	CHSC_MANUFACTURERS mfg = null;

	Vector vList = null;

	/**
	 * Deletes every stored row for the manufacturer before inserting, so the inserts cannot
	 * duplicate old rows. Rows without a product code or distributor are skipped by isBlank, so a
	 * trailing empty row is never written. Nothing is committed until all inserts have run.
	 */
	public void save(Connection conn) throws SQLException {
		Statement stmt = conn.createStatement();
		String strQuery = "DELETE FROM CHSC_MANUFACTURERMULTIPLIEREX  WHERE ManufacturerID = " + DBObject.quote(conn, mfg.getManufacturerID());
		stmt.execute(strQuery);
		
		for (int nIndex = 0; nIndex < vList.size(); nIndex++) {
			CHSC_MANUFACTURERMULTIPLIEREX line = (CHSC_MANUFACTURERMULTIPLIEREX) vList
					.get(nIndex);
			if (!line.isBlank()) {
			    line.insert(conn);
			}
		}	
		conn.commit();
	}
	
	/**
	 * Column indexes that the name, class, value and setter methods compare against; nCols must
	 * equal their count.
	 */
	public int COL_DistributorID = 0;
	public int COL_ProductCode = 1;
	public int COL_Multiplier = 2;
	public int COL_Commission = 3;
	public int COL_MFGQuote = 4;
	int nCols = 5;

	public CHSC_MANUFACTURER_MULTIPLIER_EXCEPTION_Model(UserContext context,
			CHSC_MANUFACTURERS mfg) throws SQLException {
		this.mfg = mfg;
		this.context = context;

		vList = CHSC_MANUFACTURERMULTIPLIEREX.getManufacturerData(context
				.getAnyConnection(), mfg.getManufacturerID());
	}

	public int getRowCount() {
		return vList.size();
	}

	public int getColumnCount() {
		return nCols;
	}

	public String getColumnName(int nCol) {
		if (nCol == COL_DistributorID)
			return "Customer";
		if (nCol == COL_ProductCode)
			return "Product Code";
		if (nCol == COL_Multiplier)
			return "Multiplier";
		if (nCol == COL_Commission)
			return "Commission";
		if (nCol == COL_MFGQuote)
			return "MFGQuote";
		return null;
	}

	/**
	 * Returns an editor class for each column rather than the type of the value held.
	 */
	public Class getColumnClass(int nCol) {
        
		if (nCol == COL_DistributorID || nCol == COL_ProductCode)
			return ComboTextEditor.class;
		if (nCol == COL_Multiplier)
			return MultiplierEditor.class;
		if (nCol == COL_Commission)
			return PercentEditor.class;
		if (nCol == COL_MFGQuote)
			return TextEditor.class;
		return String.class;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	public Object getValueAt(int nRow, int nCol) {
		CHSC_MANUFACTURERMULTIPLIEREX line = (CHSC_MANUFACTURERMULTIPLIEREX) vList.get(nRow);
		// Shows the distributor's display ID rather than the stored ID. If the lookup throws,
		// control falls through the other checks, none of which match column 0, so null is
		// returned.
		if (nCol == COL_DistributorID) {
			try {
				return CHSC_DISTRIBUTORS_Factory.getInstance()
						.getDistributorDisplayID(context, line.getDistributorID());
			} catch (Exception e) {
			}
		}
		if (nCol == COL_ProductCode)
			return line.getMFGClassID();

		if (nCol == COL_Multiplier)
			return line.getMultiplier();

		if (nCol == COL_Commission)
			return line.getCommission();

		if (nCol == COL_MFGQuote)
			return line.getMFGQuote();
		
		return null;
	}

	/**
	 * A negative index does nothing and fires no event.
	 */
	public void deleteLine(int index) {
		if (index >= 0) {
			vList.remove(index);
			fireListeners();
		}
	}

	/**
	 * An index of -1 appends at the end; any other index inserts before that row. If building the
	 * row throws SQLException, no row is added and no event fires.
	 */
	public void addLine(int index) {
		try {
			if (index == -1) {
				vList.addElement(new CHSC_MANUFACTURERMULTIPLIEREX(mfg));
				fireListeners();
			} else {
				vList.add(index, new CHSC_MANUFACTURERMULTIPLIEREX(mfg));
				fireListeners();
			}
		} catch (SQLException e) {
		}
	}

	/**
	 * Stores the value and appends a new blank line when the last row is edited.
	 */
	public void setValueAt(Object aValue, int nRow, int nCol) {
		CHSC_MANUFACTURERMULTIPLIEREX line = (CHSC_MANUFACTURERMULTIPLIEREX) vList.get(nRow);
		// Editing the last row appends a blank one: with 3 rows, nRow 2 gives 3 >= 3. line was
		// fetched first, so the value still goes to the edited row.
		if (nRow + 1 >= vList.size()) {
			addLine(-1);
		}

		// The text is tried first as a display ID, then as a raw distributor ID. If neither
		// matches, or a lookup throws, the row keeps its old distributor.
		if (nCol == COL_DistributorID) {
			try {
			    String strID = (String) aValue;
			    CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorByDisplayID(context, strID);
			    if (dist == null)
			    {
			        dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strID);
			    }
			    if (dist != null)
			    {
			        line.setDistributorID(dist.getDistributorID());
			    }
			} 
			catch (Exception e) {
			}
		}

		// setClassID stores the code uppercased.
		if (nCol == COL_ProductCode)
			line.setClassID((String) aValue);
		if (nCol == COL_Multiplier)
			line.setMultiplier((BigDecimal) aValue);
		if (nCol == COL_Commission)
			line.setCommission((BigDecimal) aValue);
		if (nCol == COL_MFGQuote)
			line.setMFGQuote((String) aValue);
	}

	Vector vListeners = new Vector();

	public void addTableModelListener(TableModelListener l) {
		vListeners.add(l);
	}

	public void removeTableModelListener(TableModelListener l) {
		vListeners.remove(l);
	}

	/**
	 * Sends one event built only from the source, which Swing reads as a change to all rows.
	 */
	void fireListeners() {
		if (vListeners.size() > 0) {
			TableModelEvent e = new TableModelEvent(this);
			for (int nIndex = 0; nIndex < vListeners.size(); nIndex++) {
				TableModelListener tml = (TableModelListener) vListeners
						.get(nIndex);
				tml.tableChanged(e);
			}
		}
	}
}
