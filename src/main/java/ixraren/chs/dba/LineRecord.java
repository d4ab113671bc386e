package ixraren.chs.dba;

/*
 *          Interface to line record of some kind (usually order line)
 *          (be it in db or originating in XML)
 */
public interface LineRecord {
	public int getMyType();
	public String getDBID();
	public int getMyID();
	/**
	 * Both line UIDs are ints, so a line refers to its parent line by UID.
	 */
	public int getLineUID();
	public int getParentLineUID();
	
	/**
	 * Reads a value by database column name, mirroring setByName.
	 */
	public String get(String strColName);
	/**
	 * Set value by DB column name
	 * @param strColName db column name
	 * @param strColValue string column value
	 */
	public void setByName(String strColName, String strColValue);
}
