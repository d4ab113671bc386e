// Replacement written from this project's callers: keeps a table's column widths in the
// program's preferences (a comma separated list of widths, one per column in model order).
package ixraren.swing;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ixraren.util.Preferences;

public class TablePreferences
{
	/** The column widths as "w1,w2,..." in model order. */
	public static String getPreferences(JTable table)
	{
		StringBuilder sb = new StringBuilder();
		if(table == null)
			return "";
		TableColumnModel tcm = table.getColumnModel();
		int[] an = new int[table.getModel().getColumnCount()];
		for(int nIndex = 0; nIndex < tcm.getColumnCount(); nIndex++)
		{
			TableColumn col = tcm.getColumn(nIndex);
			if(col.getModelIndex() < an.length)
				an[col.getModelIndex()] = col.getWidth() > 0 ? col.getWidth() : col.getPreferredWidth();
		}
		for(int nIndex = 0; nIndex < an.length; nIndex++)
		{
			if(nIndex > 0)
				sb.append(',');
			sb.append(an[nIndex]);
		}
		return sb.toString();
	}

	/**
	 * Sets the column widths from getPreferences' text. Without usable text, bRightSize sizes the
	 * columns to their contents instead.
	 */
	public static void setPreferences(String strWidths, JTable table, boolean bRightSize)
	{
		if(table == null)
			return;
		boolean bSet = false;
		if(strWidths != null && strWidths.trim().length() > 0)
		{
			String[] astr = strWidths.split(",");
			TableColumnModel tcm = table.getColumnModel();
			for(int nIndex = 0; nIndex < tcm.getColumnCount(); nIndex++)
			{
				TableColumn col = tcm.getColumn(nIndex);
				int nModel = col.getModelIndex();
				if(nModel >= astr.length)
					continue;
				try
				{
					int nWidth = Integer.parseInt(astr[nModel].trim());
					if(nWidth > 0)
					{
						col.setPreferredWidth(nWidth);
						col.setWidth(nWidth);
						bSet = true;
					}
				}
				catch(NumberFormatException ex)
				{
				}
			}
		}
		if(!bSet && bRightSize)
			rightSizeAll(table);
	}

	/** Restores the widths saved under the key (see setPreferences for bRightSize). */
	public static void loadPreferences(String strKey, JTable table, boolean bRightSize)
	{
		setPreferences(Preferences.get(strKey), table, bRightSize);
	}

	/** Saves the widths under the key. */
	public static void savePreferences(String strKey, JTable table)
	{
		if(table == null)
			return;
		Preferences.set(strKey, getPreferences(table));
	}

	/** Sizes every column to fit its header and cells. */
	public static void rightSizeAll(JTable table)
	{
		if(table == null)
			return;
		TableColumnModel tcm = table.getColumnModel();
		int nRows = Math.min(table.getRowCount(), 500);
		for(int nCol = 0; nCol < tcm.getColumnCount(); nCol++)
		{
			TableColumn col = tcm.getColumn(nCol);
			int nWidth = 20;
			try
			{
				TableCellRenderer rh = col.getHeaderRenderer();
				if(rh == null && table.getTableHeader() != null)
					rh = table.getTableHeader().getDefaultRenderer();
				if(rh != null)
				{
					Component c = rh.getTableCellRendererComponent(table, col.getHeaderValue(), false, false, -1, nCol);
					nWidth = Math.max(nWidth, c.getPreferredSize().width);
				}
				for(int nRow = 0; nRow < nRows; nRow++)
				{
					TableCellRenderer r = table.getCellRenderer(nRow, nCol);
					Component c = table.prepareRenderer(r, nRow, nCol);
					nWidth = Math.max(nWidth, c.getPreferredSize().width);
				}
			}
			catch(Exception ex)
			{
			}
			nWidth += table.getIntercellSpacing().width + 6;
			col.setPreferredWidth(nWidth);
			col.setWidth(nWidth);
		}
	}
}
