/*
 * A read-only table model that shows two result lists as one: the city/state matches come first
 * and the zip-only matches follow. Row indexes past the first list map into the second. Each
 * lookup recolours a shared ColorableEditorWarning and sets its tooltip, so the two groups look
 * different.
 */
package ixraren.chs.usps;

import ixraren.sql.DBObject;
import ixraren.swing.jtable.ColorableEditorWarning;
import ixraren.swing.jtable.TextEditor;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.addresses.csz_tables.USPS_CSZ;

public class CityStateZip_TABLE implements TableModel
{
	ArrayList<USPS_CSZ> alCityState = null;
	ArrayList<USPS_CSZ> alZip = null;

	public CityStateZip_TABLE( ArrayList<USPS_CSZ> alCityState, ArrayList<USPS_CSZ> alZip) {
		this.alCityState = alCityState;
		this.alZip = alZip;
	}

	public int getRowCount() {
		// For example, 3 city/state rows plus 2 zip rows give 5 rows, with rows 3 and 4 taken from
		// alZip.
		return alCityState.size() + alZip.size();
	}

	public int getColumnCount() {
		return 6;
	}

	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
			case 0: return "ZIP";
			case 1: return "City";
			case 2: return "County";
			case 3: return"StateCD";
			case 4: return "AreaCode";
			case 5: return "TimeZone";
			default: return null;
		}
	}

	public Class getColumnClass(int columnIndex) {
		return TextEditor.class;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}


	public DBObject getRowDBObject( int nRow) {
		return null;
	}


	/**
	 * Uses the same row mapping as getValueAt, so with 3 city/state rows, row 4 gives
	 * alZip.get(1). A negative row returns null.
	 */
	public USPS_CSZ getCSZ( int nRow) {
		USPS_CSZ csf = null;

		if ( nRow >= 0) {
			if ( nRow < alCityState.size())
				csf = alCityState.get(nRow);
			else csf = alZip.get( nRow - alCityState.size());
		}

		return csf;
	}

	/**
	 * One instance is shared by every cell; each getValueAt call overwrites its colour and tooltip
	 * for the row being read.
	 */
	ColorableEditorWarning cew = new ColorableEditorWarning();

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		USPS_CSZ csf = null;

		if ( rowIndex < alCityState.size()) {
			// show city and state match
			cew.setRendererBG( Color.lightGray);
			cew.setToolTipText("City/State match");
			csf = alCityState.get(rowIndex);
		}
		else {
			// show zip only match
			cew.setRendererBG( Color.gray);
			cew.setToolTipText("Zip only match");
			csf = alZip.get( rowIndex - alCityState.size());
		}

		if ( csf != null) {
			switch (columnIndex) {
				case 0: return csf.getZip();
				case 1: return csf.getCityName();
				case 2: return csf.getCountyName();
				case 3: return csf.getStateCD();
				case 4: return csf.getAreaCode();
				case 5: return csf.getTimeZone();
				default:
			}
		}
		// Also reached for a column index outside 0 to 5.
		return null;
	}


	/**
	 * The data never changes after construction, so edits and listeners are ignored.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex){}
	public void addTableModelListener(TableModelListener l){}
	public void removeTableModelListener(TableModelListener l){}
 }
