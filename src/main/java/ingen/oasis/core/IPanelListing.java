/*
 * Contract for a listing panel: parameterless CMD commands such as open, save, delete, copy,
 * paste, refresh, print and preferences; data loaded from DBObject records or a TableModel with a
 * quick-search string; and access to the selection and user context.
 */
package ingen.oasis.core;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import javax.swing.table.TableModel;

public interface IPanelListing {

	public void CMDClose();

	public void CMDOpen();

	public void CMDSave();

	public void CMDDelete();

	public void CMDCopy();

	public void CMDPaste();

	public void CMDRefresh();

	public void CMDPrint();

	public void CMDPrintListing();

	public void CMDPreferences();

	public void setPreferencesFlavor(String _sFlavor, String _sValue);

	public void setData(DBObject[] _aoDataRecords, String _sQuickSearch);

	public void setData(TableModel _tmData, String _sQuickSearch);

	public DBObject[] getSelected();

	public UserContext getContext();

}
