package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row object for table INGEN_MANIFEST_FILES, keyed by FileName and FileVersion only. ImageSize,
 * CRC and CompressedImage are plain data columns.
 */
public abstract class _INGEN_MANIFEST_FILES extends DBObject{


//--CONSTANTS------------------------------------------------------
public static final int DB_COL_FileName = 1;
public static final int DB_COL_FileVersion = 2;
public static final int DB_COL_ImageSize = 3;
public static final int DB_COL_CRC = 4;
public static final int DB_COL_CompressedImage = 5;

//--MEMBER VARS----------------------------------------------------
	protected String strKeyFileName;// VARCHAR(32)
	protected String strKeyFileVersion;// VARCHAR(32)
	protected String strFileName;// VARCHAR(32)
	protected String strFileVersion;// VARCHAR(32)
	protected int nImageSize;// INT
	protected int nCRC;// INT
	protected byte[] byteCompressedImage;// BLOB

//--METHODS--------------------------------------------------------

	public _INGEN_MANIFEST_FILES(ResultSet res) throws SQLException {
		set(res);
	}

	public _INGEN_MANIFEST_FILES() throws SQLException {
		clear(null);
		clearKeys(null);
	}



	/*
	 * Given a column name (case insensitive) return the data in a string
	 */
	@Override public String get(String name) {
		if (name.compareToIgnoreCase("FileName") == 0)
			return strFileName;
		if (name.compareToIgnoreCase("FileVersion") == 0)
			return strFileVersion;
		// Numeric columns always come back as text and never null, e.g. 0 becomes "0".
		if (name.compareToIgnoreCase("ImageSize") == 0)
			return "" + nImageSize;
		if (name.compareToIgnoreCase("CRC") == 0)
			return "" + nCRC;
		// The image has no string form. It is reachable only through getCompressedImage and
		// setCompressedImage; get(int), set(int, String) and setByName have no image case.
		if (name.compareToIgnoreCase("CompressedImage") == 0)
			return null;
		return null;
	}

	/*
	 * Given a column name (case insensitive), place the string data into the
	 * correct storage base don the columns converted data type
	 */
	@Override public void setByName(String name, String value) {
		if (name.compareToIgnoreCase("FileName") == 0)
			setFileName(value);
		if (name.compareToIgnoreCase("FileVersion") == 0)
			setFileVersion(value);
		if (name.compareToIgnoreCase("ImageSize") == 0)
			setImageSize(intOrZero(value));
		if (name.compareToIgnoreCase("CRC") == 0)
			setCRC(intOrZero(value));
	}


	/*
	 * return the data based on the datafields specified index
	 */
	@Override public String get(int index) {
		if (index == DB_COL_FileName)
			return getFileName();
		if (index == DB_COL_FileVersion)
			return getFileVersion();
		if (index == DB_COL_ImageSize)
			return "" + getImageSize();
		if (index == DB_COL_CRC)
			return "" + getCRC();
		return null;
	}

	/*
	 * return the defined max length of the data field
	 * -1 if an unknown index or not a text field
	 **/
	@Override public int getFieldLength(int index) {
		if(index == DB_COL_FileName)
			return 32;
		if(index == DB_COL_FileVersion)
			return 32;
		// Indexes 3 to 5 are not text columns, so they report -1 just as an unknown index does.
		if(index == DB_COL_ImageSize)
			return -1;
		if(index == DB_COL_CRC)
			return -1;
		if(index == DB_COL_CompressedImage)
			return -1;
		return -1;
	}

	/*
	 * return the defined max length of the data field
	 * -1 if an unknown name or not a text field
	 **/
	public int getFieldLength(String name) {
		if (name.compareToIgnoreCase("FileName") == 0)
			return 32;
		if (name.compareToIgnoreCase("FileVersion") == 0)
			return 32;
		if (name.compareToIgnoreCase("ImageSize") == 0)
			return -1;
		if (name.compareToIgnoreCase("CRC") == 0)
			return -1;
		if (name.compareToIgnoreCase("CompressedImage") == 0)
			return -1;
		return -1;
	}

	/*
	 * Assign the data from 1 field to the appropriate base on its
	 * index
	 */
	public void set(int index, String value) {
		if (index == DB_COL_FileName)
			setFileName(value);
		if (index == DB_COL_FileVersion)
			setFileVersion(value);
		if (index == DB_COL_ImageSize)
			setImageSize(intOrZero(value));
		if (index == DB_COL_CRC)
			setCRC(intOrZero(value));
	}

	public String getSelectList() {
		return getSelectListS();
	}

	public static String getSelectListS() {
		return conditionSelectListS("FILENAME,FILEVERSION,IMAGESIZE,CRC,COMPRESSEDIMAGE");
	}


	/*
	 * return the name of the table this represents
	 */
	@Override public String getTableName() {
		return "INGEN_MANIFEST_FILES";
	}

	public static String getTableNameS() {
		return "INGEN_MANIFEST_FILES";
	}

	public void clear(Connection conn) throws SQLException {
		bNew = true;
		strFileName = "";
		strFileVersion = "";
		nImageSize = 0;
		nCRC = 0;
		// Starts as an empty array rather than null, so an insert of an untouched object binds a
		// zero-length value.
		byteCompressedImage = new byte[0];
	}

	/**
	 * Resets only the two key-column data fields. ImageSize, CRC and the image keep their values.
	 */
	public void clearKeys(Connection conn) throws SQLException {
		bNew = true;
		strFileName = "";
		strFileVersion = "";
	}


	/*
	 * Put all the select columns into the storage objects
	 * bDirty flag is set to false!
	 */
	public void set(ResultSet res) throws SQLException {
		bNew = false;
		bDirty = false;
		// Column positions 1..5 must follow the order in getSelectListS().
		strFileName = res.getString(DB_COL_FileName);
		if (strFileName != null)
			strFileName = StringExtras.rtrim(strFileName);
		strFileVersion = res.getString(DB_COL_FileVersion);
		if (strFileVersion != null)
			strFileVersion = StringExtras.rtrim(strFileVersion);
		// JDBC getInt returns 0 for SQL NULL, so a NULL ImageSize or CRC reads back as 0.
		nImageSize = res.getInt(DB_COL_ImageSize);
		nCRC = res.getInt(DB_COL_CRC);
		byteCompressedImage = getBLOB(res,5);

		//maintain the keys
		strKeyFileName = strFileName;
		strKeyFileVersion = strFileVersion;
	}

	/*
	 * copy all the contents (keys are not copied)
	 */
	public void copyAll(_INGEN_MANIFEST_FILES obj){
			strFileName = obj.strFileName;
			strFileVersion = obj.strFileVersion;
			nImageSize = obj.nImageSize;
			nCRC = obj.nCRC;
			// Assigns the array reference, so both objects then share one array and a change to
			// its contents shows in both. Key snapshots are not copied.
			byteCompressedImage = obj.byteCompressedImage;
	}



	/*
	 * insert this to the database
	 */
	public void insert(Connection conn) throws SQLException {

		//prepare the insert call
		preInsert(conn);

		String strQuery = "INSERT INTO " + getTableName() + "(" +
				conditionSelectListS("FILENAME,FILEVERSION,IMAGESIZE,CRC,COMPRESSEDIMAGE") + ")VALUES(?,?,?,?,?)";

		try(PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_FileName, strFileName);
			stmt.setString(DB_COL_FileVersion, strFileVersion);
			stmt.setInt(DB_COL_ImageSize, nImageSize);
			stmt.setInt(DB_COL_CRC, nCRC);
			stmt.setBytes(DB_COL_CompressedImage, byteCompressedImage);
			stmt.execute();
		}

		//since this may have worked, update the keys
		strKeyFileName = strFileName;
		strKeyFileVersion = strFileVersion;

		//mark objet as undirty and not new
		bDirty = false;
		bNew = false;

		postInsert(conn);
	}

	/*
	 * Update this record to the database, if a key changes, use original key
	 * so the key values changed this instance represents a new row
	 */
	public void update(Connection conn) throws SQLException {
		//process policies first
		preUpdate(conn);

		String strQuery = "UPDATE " + getTableName() + " SET " +
				conditionSelectListS("FILENAME=?,FILEVERSION=?,IMAGESIZE=?,CRC=?,COMPRESSEDIMAGE=? ")+
				getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery)){
			stmt.setString(DB_COL_FileName, strFileName);
			stmt.setString(DB_COL_FileVersion, strFileVersion);
			stmt.setInt(DB_COL_ImageSize, nImageSize);
			stmt.setInt(DB_COL_CRC, nCRC);
			stmt.setBytes(DB_COL_CompressedImage, byteCompressedImage);
			stmt.execute();
			// Cleared only when execute() returns normally.
			bDirty = false;
			strKeyFileName = strFileName;
			strKeyFileVersion = strFileVersion;
		}
		//allow processing policies
		postUpdate(conn);
	}

	/*
	 * Make and return a SQL WHERE filter based on the current keys
	 */
	public String getWhereFilter(Connection conn) {
		// Uses the key snapshot taken on load, insert or update, so update() may rename FileName or
		// FileVersion of the row as it was stored.
		String strQuery = " WHERE FileName = " + quote(conn,strKeyFileName) +
			" AND FileVersion = " +  quote(conn,strKeyFileVersion );
		return strQuery;
	}

	/*
	 * delete this from the database based on CURRENT key values!
	 */
	public void delete(Connection conn) throws SQLException {
		//allow pre processing policies
		preDelete(conn);

		String strQuery = "DELETE FROM "+ getTableName() + getWhereFilter(conn);

		//execute and continue must process any return code
		//for now, let is CRASH! DONT do it unless there is a REAL problem
		try (Statement stmt = conn.createStatement()){
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}


	public String getFileName(){// VARCHAR(32)
		return strFileName;
	}
	public String getFileVersion(){// VARCHAR(32)
		return strFileVersion;
	}
	public int getImageSize(){// INT
		return nImageSize;
	}
	public int getCRC(){// INT
		return nCRC;
	}
	public byte[] getCompressedImage(){// BLOB
		// Returns the stored array itself, so changes made through it bypass the dirty flag.
		return byteCompressedImage;
	}



	public void setFileName( String strFileName){// VARCHAR(32)
		if (isChange(this.strFileName,strFileName)) {this.strFileName = testLenAndSet(strFileName,32);bDirty = true;}
	}

	public void setFileVersion( String strFileVersion){// VARCHAR(32)
		if (isChange(this.strFileVersion,strFileVersion)) {this.strFileVersion = testLenAndSet(strFileVersion,32);bDirty = true;}
	}

	public void setImageSize(int nImageSize){// INT
		// Plain value comparison: bDirty is raised only on a real change.
		if (this.nImageSize != nImageSize) {this.nImageSize = nImageSize;bDirty = true;}
	}

	public void setCRC(int nCRC){// INT
		if (this.nCRC != nCRC) {this.nCRC = nCRC;bDirty = true;}
	}

	public void setCompressedImage( byte[] byteCompressedImage){// BLOB
		// Stores the caller's array itself, not a copy. Later changes the caller makes to that
		// array change this object without raising bDirty.
		if (isChange(this.byteCompressedImage,byteCompressedImage)) {this.byteCompressedImage = byteCompressedImage; bDirty = true; }
	}

	//STATIC methods

	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() +
					  " FROM " + getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}


	public static ResultSet getMatchingRowsR(Connection conn,
			String strFileName,
			String strFileVersion
	    ) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() +
					  " FROM " + getTableNameS();
		// A null argument leaves that column unfiltered. With both null, every row is returned.
		if (strFileName != null) {
			strQuery += strWhere + " FileName = " + quote(conn,strFileName );
			strWhere = " AND ";
		}
		if (strFileVersion != null) {
			strQuery += strWhere + " FileVersion = " + quote(conn,strFileVersion );
			strWhere = " AND ";
		}
		// The caller owns the returned ResultSet; closing it closes its Statement.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

}
