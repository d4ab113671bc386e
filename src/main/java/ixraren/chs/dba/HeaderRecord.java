/*
 * Header record contract: own and parent type, DBID and ID, indexed line records, and column
 * access by name.
 */
package ixraren.chs.dba;

public interface HeaderRecord {
	public int getMyType();
	public String getDBID();
	public int getMyID();
	public int getParentType();
	public String getParentDBID();
	public int getParentID();

	public LineRecord getLineRecord(int nIndex);

	public int getRowCount();
	
	public String get(String strColName);
	public void setByName(String strColName, String strColValue);
}
