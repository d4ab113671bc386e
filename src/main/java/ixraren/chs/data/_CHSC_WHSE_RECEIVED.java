package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 
 * _CHSC_WHSE_RECEIVED
 * Data object for CHSC_WHSE_RECEIVED which extends from DBObject
 * @extends DBObject
 **/

public abstract class _CHSC_WHSE_RECEIVED extends DBObject 
{
	/**
	 * These 1-based positions must stay in step with the column order in getSelectListS, the reads
	 * in set(ResultSet), and the parameter order in insert and update. Reordering one means
	 * reordering all four.
	 */
	public static final int DB_COL_DBID                               = 1;
	public static final int DB_COL_ReceivedID                         = 2;
	public static final int DB_COL_ManufacturerID                     = 3;
	public static final int DB_COL_State                              = 4;
	public static final int DB_COL_DateReceived                       = 5;
	public static final int DB_COL_SCAC                               = 6;
	public static final int DB_COL_TrackingNumber                     = 7;
	public static final int DB_COL_Notes                              = 8;
	public static final int DB_COL_ParentType                         = 9;
	public static final int DB_COL_ParentDBID                         = 10;
	public static final int DB_COL_ParentID                           = 11;
	public static final int DB_COL_CreateUserID                       = 12;
	public static final int DB_COL_CreateDate                         = 13;
	public static final int DB_COL_UpdateUserID                       = 14;
	public static final int DB_COL_UpdateDate                         = 15;
						
	/**
	 * Key snapshot. Only set(ResultSet), insert and update copy the data fields into it, and clearKeys
	 * leaves it alone. getWhereFilter builds its WHERE from these two fields, so they must hold
	 * the stored row's key before update or delete runs.
	 */
	protected String strKeyDBID;
	protected int nKeyReceivedID;

	// Data fields 
	protected String strDBID;
	protected int nReceivedID;
	protected String strManufacturerID;
	protected int nState;
	protected Date dateDateReceived;
	protected String strSCAC;
	protected String strTrackingNumber;
	protected String strNotes;
	protected int nParentType;
	protected String strParentDBID;
	protected int nParentID;
	protected String strCreateUserID;
	protected Date dateCreateDate;
	protected String strUpdateUserID;
	protected Date dateUpdateDate;
	
	/**
	 * The ResultSet must already be positioned on a row whose columns follow getSelectListS order.
	 * The object starts not new and not dirty.
	 */
	public _CHSC_WHSE_RECEIVED(ResultSet rs) throws SQLException
	{
		set(rs);
	}
	
	/**
	 * Both calls pass no connection, so the three date fields take whatever getDBTime returns for
	 * a null connection.
	 */
	public _CHSC_WHSE_RECEIVED() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}
	
	/**
	 * Get a field value by columns name
	 * @param name as a column name
	 * @return String representation of the field value or null if nothing found
	 */

	public String get(String name)
	{
		// Names match case-insensitively. Int fields always come back as decimal text, never null.
		// String fields may be null after a load from a NULL column. An unknown name gives null.
		if(name.compareToIgnoreCase("DBID") == 0)                       return strDBID;
		if(name.compareToIgnoreCase("ReceivedID") == 0)                 return "" + nReceivedID;
		if(name.compareToIgnoreCase("ManufacturerID") == 0)             return strManufacturerID;
		if(name.compareToIgnoreCase("State") == 0)                      return "" + nState;
		if(name.compareToIgnoreCase("DateReceived") == 0)               return getD2S(dateDateReceived);
		if(name.compareToIgnoreCase("SCAC") == 0)                       return strSCAC;
		if(name.compareToIgnoreCase("TrackingNumber") == 0)             return strTrackingNumber;
		if(name.compareToIgnoreCase("Notes") == 0)                      return strNotes;
		if(name.compareToIgnoreCase("ParentType") == 0)                 return "" + nParentType;
		if(name.compareToIgnoreCase("ParentDBID") == 0)                 return strParentDBID;
		if(name.compareToIgnoreCase("ParentID") == 0)                   return "" + nParentID;
		if(name.compareToIgnoreCase("CreateUserID") == 0)               return strCreateUserID;
		if(name.compareToIgnoreCase("CreateDate") == 0)                 return getD2S(dateCreateDate);
		if(name.compareToIgnoreCase("UpdateUserID") == 0)               return strUpdateUserID;
		if(name.compareToIgnoreCase("UpdateDate") == 0)                 return getD2S(dateUpdateDate);
		return null;
	}

	/**
	 * Set a field value by column name
	 * @param field name
	 * @param field value
	 * NOTE: We convert the string to the appropriate internal type
	 */

	public void setByName(String name, String val)
	{
		// These are separate ifs, not else-if, but the names are distinct, so at most one setter
		// runs. An unknown name is silently ignored. Int columns pass through intOrZero and dates
		// through getS2D.
		if(name.compareToIgnoreCase("DBID") == 0)                        setDBID(val);
		if(name.compareToIgnoreCase("ReceivedID") == 0)                  setReceivedID(intOrZero(val));
		if(name.compareToIgnoreCase("ManufacturerID") == 0)              setManufacturerID(val);
		if(name.compareToIgnoreCase("State") == 0)                       setState(intOrZero(val));
		if(name.compareToIgnoreCase("DateReceived") == 0)                setDateReceived(getS2D(val));
		if(name.compareToIgnoreCase("SCAC") == 0)                        setSCAC(val);
		if(name.compareToIgnoreCase("TrackingNumber") == 0)              setTrackingNumber(val);
		if(name.compareToIgnoreCase("Notes") == 0)                       setNotes(val);
		if(name.compareToIgnoreCase("ParentType") == 0)                  setParentType(intOrZero(val));
		if(name.compareToIgnoreCase("ParentDBID") == 0)                  setParentDBID(val);
		if(name.compareToIgnoreCase("ParentID") == 0)                    setParentID(intOrZero(val));
		if(name.compareToIgnoreCase("CreateUserID") == 0)                setCreateUserID(val);
		if(name.compareToIgnoreCase("CreateDate") == 0)                  setCreateDate(getS2D(val));
		if(name.compareToIgnoreCase("UpdateUserID") == 0)                setUpdateUserID(val);
		if(name.compareToIgnoreCase("UpdateDate") == 0)                  setUpdateDate(getS2D(val));
	}

	/**
	 * Get a field value by column DB name
	 * @param index as the internal array constant
	 * @return String representation of the field value or null if nothing found
	 */

	public String get(int index)
	{
		// Reads through the getters, so a subclass override of a getter changes this result. The
		// name-based get reads the fields directly.
		if(index == DB_COL_DBID)                      return getDBID();
		if(index == DB_COL_ReceivedID)                return "" + getReceivedID();
		if(index == DB_COL_ManufacturerID)            return getManufacturerID();
		if(index == DB_COL_State)                     return "" + getState();
		if(index == DB_COL_DateReceived)              return getD2S(getDateReceived());
		if(index == DB_COL_SCAC)                      return getSCAC();
		if(index == DB_COL_TrackingNumber)            return getTrackingNumber();
		if(index == DB_COL_Notes)                     return getNotes();
		if(index == DB_COL_ParentType)                return "" + getParentType();
		if(index == DB_COL_ParentDBID)                return getParentDBID();
		if(index == DB_COL_ParentID)                  return "" + getParentID();
		if(index == DB_COL_CreateUserID)              return getCreateUserID();
		if(index == DB_COL_CreateDate)                return getD2S(getCreateDate());
		if(index == DB_COL_UpdateUserID)              return getUpdateUserID();
		if(index == DB_COL_UpdateDate)                return getD2S(getUpdateDate());
		return null;
	}

	/**
	 * Access the defined field len
	 * @param the internal column number constant
	 * @return the defined length of the field or -1 if length is non-length delimited type
	 */

	public int getFieldLength(int index)
	{
		// The 32 limits here must agree with the lengths passed to testLenAndSet in the setters.
		// Notes and the non-text columns report -1.
		if(index == DB_COL_DBID)                      return 32;
		if(index == DB_COL_ReceivedID)                return -1;
		if(index == DB_COL_ManufacturerID)            return 32;
		if(index == DB_COL_State)                     return -1;
		if(index == DB_COL_DateReceived)              return -1;
		if(index == DB_COL_SCAC)                      return 32;
		if(index == DB_COL_TrackingNumber)            return 32;
		if(index == DB_COL_Notes)                     return -1;
		if(index == DB_COL_ParentType)                return -1;
		if(index == DB_COL_ParentDBID)                return 32;
		if(index == DB_COL_ParentID)                  return -1;
		if(index == DB_COL_CreateUserID)              return 32;
		if(index == DB_COL_CreateDate)                return -1;
		if(index == DB_COL_UpdateUserID)              return 32;
		if(index == DB_COL_UpdateDate)                return -1;
		return -1;
	}

	/**
	 * Access the fieldLength by name
	 * @param string of the column name
	 * @return the defined length of the field or -1 non-length qualifed type
	 */

	public int getFieldLength(String name)
	{
		if(name.compareToIgnoreCase("DBID") == 0)                       return 32;
		if(name.compareToIgnoreCase("ReceivedID") == 0)                 return -1;
		if(name.compareToIgnoreCase("ManufacturerID") == 0)             return 32;
		if(name.compareToIgnoreCase("State") == 0)                      return -1;
		if(name.compareToIgnoreCase("DateReceived") == 0)               return -1;
		if(name.compareToIgnoreCase("SCAC") == 0)                       return 32;
		if(name.compareToIgnoreCase("TrackingNumber") == 0)             return 32;
		if(name.compareToIgnoreCase("Notes") == 0)                      return -1;
		if(name.compareToIgnoreCase("ParentType") == 0)                 return -1;
		if(name.compareToIgnoreCase("ParentDBID") == 0)                 return 32;
		if(name.compareToIgnoreCase("ParentID") == 0)                   return -1;
		if(name.compareToIgnoreCase("CreateUserID") == 0)               return 32;
		if(name.compareToIgnoreCase("CreateDate") == 0)                 return -1;
		if(name.compareToIgnoreCase("UpdateUserID") == 0)               return 32;
		if(name.compareToIgnoreCase("UpdateDate") == 0)                 return -1;
		return -1;
	}

	/**
	 * Set a field value by column index
	 * @param index as field number
	 * @param value as text
	 */

	public void set(int index, String val)
	{
		// An index outside 1..15 changes nothing. Conversions match setByName.
		if(index == DB_COL_DBID)                        setDBID(val);
		if(index == DB_COL_ReceivedID)                  setReceivedID(intOrZero(val));
		if(index == DB_COL_ManufacturerID)              setManufacturerID(val);
		if(index == DB_COL_State)                       setState(intOrZero(val));
		if(index == DB_COL_DateReceived)                setDateReceived(getS2D(val));
		if(index == DB_COL_SCAC)                        setSCAC(val);
		if(index == DB_COL_TrackingNumber)              setTrackingNumber(val);
		if(index == DB_COL_Notes)                       setNotes(val);
		if(index == DB_COL_ParentType)                  setParentType(intOrZero(val));
		if(index == DB_COL_ParentDBID)                  setParentDBID(val);
		if(index == DB_COL_ParentID)                    setParentID(intOrZero(val));
		if(index == DB_COL_CreateUserID)                setCreateUserID(val);
		if(index == DB_COL_CreateDate)                  setCreateDate(getS2D(val));
		if(index == DB_COL_UpdateUserID)                setUpdateUserID(val);
		if(index == DB_COL_UpdateDate)                  setUpdateDate(getS2D(val));
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS(
"DBID,RECEIVEDID,MANUFACTURERID,STATE,DATERECEIVED,SCAC,TRACKINGNUMBER,NOTES,PARENTTYPE,PARENTDBID,PARENTID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE");
	}

	public String getTableName()
	{
		return "CHSC_WHSE_RECEIVED";
	}

	public static String getTableNameS()
	{
		return "CHSC_WHSE_RECEIVED";
	}

	/**
	 * Clear all fields and keys
	 * @param connection if getDBTime() required.
	 */
	
	public void clear(Connection connDB) throws SQLException
	{
		// Marks the object as new but leaves bDirty untouched. The key snapshot is not reset here.
		bNew = true;
						strDBID = "";
						nReceivedID = 0;
						strManufacturerID = "";
						nState = 0;
						dateDateReceived = getDBTime(connDB);
						strSCAC = "";
						strTrackingNumber = "";
						strNotes = "";
						nParentType = 0;
						strParentDBID = "";
						nParentID = 0;
						strCreateUserID = "";
						dateCreateDate = getDBTime(connDB);
						strUpdateUserID = "";
						dateUpdateDate = getDBTime(connDB);
	}
	
	public void clearKeys(Connection connDB) throws SQLException
	{
		// Resets only the DBID and ReceivedID data fields. strKeyDBID and nKeyReceivedID are not
		// touched.
		bNew = true;
						strDBID = "";
						nReceivedID = 0;
				
	}
	
	/**
	 * Set all fields from Result Set Row
	 * @param Result Set positioned at this record
	 */
	
	public void set(ResultSet resultSet) throws SQLException
	{
		bNew = false;
		bDirty = false;
						// Reads by position, so the ResultSet must come from a query using
						// getSelectListS order and must already be on a row. Non-null strings lose
						// trailing whitespace. SQL NULL ints come back as 0 under JDBC getInt.
						// Dates keep the Timestamp object that the driver returns.
						strDBID = resultSet.getString(DB_COL_DBID);
												if(strDBID != null)
												{
													strDBID = StringExtras.rtrim(strDBID);
												}
						nReceivedID = resultSet.getInt(DB_COL_ReceivedID);
						strManufacturerID = resultSet.getString(DB_COL_ManufacturerID);
												if(strManufacturerID != null)
												{
													strManufacturerID = StringExtras.rtrim(strManufacturerID);
												}
						nState = resultSet.getInt(DB_COL_State);
						dateDateReceived = resultSet.getTimestamp(DB_COL_DateReceived);
						strSCAC = resultSet.getString(DB_COL_SCAC);
												if(strSCAC != null)
												{
													strSCAC = StringExtras.rtrim(strSCAC);
												}
						strTrackingNumber = resultSet.getString(DB_COL_TrackingNumber);
												if(strTrackingNumber != null)
												{
													strTrackingNumber = StringExtras.rtrim(strTrackingNumber);
												}
						strNotes = resultSet.getString(DB_COL_Notes);
												if(strNotes != null)
												{
													strNotes = StringExtras.rtrim(strNotes);
												}
						nParentType = resultSet.getInt(DB_COL_ParentType);
						strParentDBID = resultSet.getString(DB_COL_ParentDBID);
												if(strParentDBID != null)
												{
													strParentDBID = StringExtras.rtrim(strParentDBID);
												}
						nParentID = resultSet.getInt(DB_COL_ParentID);
						strCreateUserID = resultSet.getString(DB_COL_CreateUserID);
												if(strCreateUserID != null)
												{
													strCreateUserID = StringExtras.rtrim(strCreateUserID);
												}
						dateCreateDate = resultSet.getTimestamp(DB_COL_CreateDate);
						strUpdateUserID = resultSet.getString(DB_COL_UpdateUserID);
												if(strUpdateUserID != null)
												{
													strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
												}
						dateUpdateDate = resultSet.getTimestamp(DB_COL_UpdateDate);
										// The key snapshot is taken last, from the values just
										// read, so it matches the row as stored.
										strKeyDBID = strDBID;
						nKeyReceivedID = nReceivedID;
	}

	/**
	 * Copies only the data fields. The key snapshot and the bNew and bDirty flags of this object
	 * are left as they were. Date fields end up sharing the same mutable Date objects as the
	 * source.
	 */
	public void copyAll(_CHSC_WHSE_RECEIVED from)
	{
				strDBID = from.strDBID;
						nReceivedID = from.nReceivedID;
						strManufacturerID = from.strManufacturerID;
						nState = from.nState;
						dateDateReceived = from.dateDateReceived;
						strSCAC = from.strSCAC;
						strTrackingNumber = from.strTrackingNumber;
						strNotes = from.strNotes;
						nParentType = from.nParentType;
						strParentDBID = from.strParentDBID;
						nParentID = from.nParentID;
						strCreateUserID = from.strCreateUserID;
						dateCreateDate = from.dateCreateDate;
						strUpdateUserID = from.strUpdateUserID;
						dateUpdateDate = from.dateUpdateDate;
				
	}

	public void insert(Connection connDB) throws SQLException
	{
		// preInsert runs before any field is bound, so changes it makes to the fields are the ones
		// written.
		preInsert(connDB);
		
		String strQry = "INSERT INTO " + getTableName() + "("+
			conditionSelectListS(
"DBID,RECEIVEDID,MANUFACTURERID,STATE,DATERECEIVED,SCAC,TRACKINGNUMBER,NOTES,PARENTTYPE,PARENTDBID,PARENTID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE")+")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		try (PreparedStatement stmt = connDB.prepareStatement(strQry)) {
						

				stmt.setString(DB_COL_DBID,strDBID);
				
											stmt.setInt(DB_COL_ReceivedID,nReceivedID);
									
				stmt.setString(DB_COL_ManufacturerID,strManufacturerID);
				
											stmt.setInt(DB_COL_State,nState);
									
						

					// A null date is bound as SQL NULL. Otherwise the millisecond value is
					// rewrapped as a Timestamp, which also covers a plain Date set through a
					// setter.
					stmt.setTimestamp(DB_COL_DateReceived, dateDateReceived == null ? null : new java.sql.Timestamp(dateDateReceived.getTime())); 
				

				stmt.setString(DB_COL_SCAC,strSCAC);
				

				stmt.setString(DB_COL_TrackingNumber,strTrackingNumber);
				

				stmt.setString(DB_COL_Notes,strNotes);
				
											stmt.setInt(DB_COL_ParentType,nParentType);
									
				stmt.setString(DB_COL_ParentDBID,strParentDBID);
				
											stmt.setInt(DB_COL_ParentID,nParentID);
									
				stmt.setString(DB_COL_CreateUserID,strCreateUserID);
				
						

					stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new java.sql.Timestamp(dateCreateDate.getTime())); 
				

				stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
				
						

					stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new java.sql.Timestamp(dateUpdateDate.getTime())); 
				

			stmt.execute();
		}
			
		// The key snapshot is taken only after a successful execute, so later update and delete
		// calls find the new row. If execute throws, the keys, flags and postInsert are all left
		// untouched.
		strKeyDBID = strDBID;
		nKeyReceivedID = nReceivedID;

		bDirty = false;
		bNew = false;
		
		postInsert(connDB);
	}
	
	public void update(Connection connDB) throws SQLException
	{
		preUpdate(connDB);
		
		// SET includes the key columns DBID and RECEIVEDID. The row's key can change here while
		// getWhereFilter still matches on the old snapshot.
		String strQry = "UPDATE " + getTableName() +  " SET " +
conditionSelectListS(
"DBID=?,RECEIVEDID=?,MANUFACTURERID=?,STATE=?,DATERECEIVED=?,SCAC=?,TRACKINGNUMBER=?,NOTES=?,PARENTTYPE=?,PARENTDBID=?,PARENTID=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=? ")+
		getWhereFilter(connDB) ;

		try (PreparedStatement stmt = connDB.prepareStatement(strQry)) {
						

				stmt.setString(DB_COL_DBID,strDBID);
				
											stmt.setInt(DB_COL_ReceivedID,nReceivedID);
									
				stmt.setString(DB_COL_ManufacturerID,strManufacturerID);
				
											stmt.setInt(DB_COL_State,nState);
									
						

					stmt.setTimestamp(DB_COL_DateReceived, dateDateReceived == null ? null : new java.sql.Timestamp(dateDateReceived.getTime())); 
				

				stmt.setString(DB_COL_SCAC,strSCAC);
				

				stmt.setString(DB_COL_TrackingNumber,strTrackingNumber);
				

				stmt.setString(DB_COL_Notes,strNotes);
				
											stmt.setInt(DB_COL_ParentType,nParentType);
									
				stmt.setString(DB_COL_ParentDBID,strParentDBID);
				
											stmt.setInt(DB_COL_ParentID,nParentID);
									
				stmt.setString(DB_COL_CreateUserID,strCreateUserID);
				
						

					stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new java.sql.Timestamp(dateCreateDate.getTime())); 
				

				stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
				
						

					stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new java.sql.Timestamp(dateUpdateDate.getTime())); 
				

			stmt.execute();

			// Reached only when execute succeeds. If it throws, the object stays dirty and
			// postUpdate is skipped.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyReceivedID = nReceivedID;
		}
		
		postUpdate(connDB);
	}

	public String getWhereFilter(Connection conn)
	{
		// The filter uses the key snapshot taken at load, insert or update, not the current DBID and
		// ReceivedID fields. An update can therefore rewrite the key columns and still target the
		// row as it was stored. The values are spliced in as text through quote, not bound as
		// parameters.
		String strQry = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND ReceivedID = " + quote(conn,nKeyReceivedID);
		return strQry;
	}
	
	public void delete(Connection connDB) throws SQLException
	{
		preDelete(connDB);
		
		String strQry = "DELETE FROM " + getTableName() + getWhereFilter(connDB);

		// A plain Statement is used because the WHERE clause is already literal text with nothing
		// to bind.
		try (Statement stmt = connDB.createStatement()) {
			stmt.execute(strQry);
		}

		// Only the dirty flag is cleared. bNew and the key snapshot still describe the deleted
		// row.
		bDirty = false;
		
		postDelete(connDB);
	}

	/**
	 * Access field to DBID
	 * @return DBID
	 */
	
	public String getDBID()
	{
		return strDBID;
	}

	/**
	 * Access field to ReceivedID
	 * @return ReceivedID
	 */
	
	public int getReceivedID()
	{
		return nReceivedID;
	}

	/**
	 * Access field to ManufacturerID
	 * @return ManufacturerID
	 */
	
	public String getManufacturerID()
	{
		return strManufacturerID;
	}

	/**
	 * Access field to State
	 * @return State
	 */
	
	public int getState()
	{
		return nState;
	}

	/**
	 * Access field to DateReceived
	 * @return DateReceived
	 */
	
	public Date getDateReceived()
	{
		return dateDateReceived;
	}

	/**
	 * Access field to SCAC
	 * @return SCAC
	 */
	
	public String getSCAC()
	{
		return strSCAC;
	}

	/**
	 * Access field to TrackingNumber
	 * @return TrackingNumber
	 */
	
	public String getTrackingNumber()
	{
		return strTrackingNumber;
	}

	/**
	 * Access field to Notes
	 * @return Notes
	 */
	
	public String getNotes()
	{
		return strNotes;
	}

	/**
	 * Access field to ParentType
	 * @return ParentType
	 */
	
	public int getParentType()
	{
		return nParentType;
	}

	/**
	 * Access field to ParentDBID
	 * @return ParentDBID
	 */
	
	public String getParentDBID()
	{
		return strParentDBID;
	}

	/**
	 * Access field to ParentID
	 * @return ParentID
	 */
	
	public int getParentID()
	{
		return nParentID;
	}

	/**
	 * Access field to CreateUserID
	 * @return CreateUserID
	 */
	
	public String getCreateUserID()
	{
		return strCreateUserID;
	}

	/**
	 * Access field to CreateDate
	 * @return CreateDate
	 */
	
	public Date getCreateDate()
	{
		return dateCreateDate;
	}

	/**
	 * Access field to UpdateUserID
	 * @return UpdateUserID
	 */
	
	public String getUpdateUserID()
	{
		return strUpdateUserID;
	}

	/**
	 * Access field to UpdateDate
	 * @return UpdateDate
	 */
	
	public Date getUpdateDate()
	{
		return dateUpdateDate;
	}

			
	/**
	 * Set field DBID
	 * @param New value for DBID
	 */
	
	public void setDBID(String strNew)
	{
		// Dirty is raised only when isChange reports a difference, so setting the same value again
		// leaves a clean object clean. The stored value passes through testLenAndSet with the
		// column limit of 32.
		if(isChange(strDBID,strNew))
		{
		strDBID =  testLenAndSet(strNew , 32);
		bDirty = true;
		}
	}

		
						
	/**
	 * Set field ReceivedID
	 * @param New value for ReceivedID
	 */
	
	public void setReceivedID(int nNew)
	{
		// Changing ReceivedID here does not move the key snapshot, so update still targets the row
		// stored under the old ReceivedID.
		if(nReceivedID != nNew)
		{
		nReceivedID = nNew;
		bDirty = true;
		}
	}

		
	/**
	 * Set field ManufacturerID
	 * @param New value for ManufacturerID
	 */
	
	public void setManufacturerID(String strNew)
	{
		if(isChange(strManufacturerID,strNew))
		{
		strManufacturerID =  testLenAndSet(strNew , 32);
		bDirty = true;
		}
	}

		
						
	/**
	 * Set field State
	 * @param New value for State
	 */
	
	public void setState(int nNew)
	{
		if(nState != nNew)
		{
		nState = nNew;
		bDirty = true;
		}
	}

		
						
	/**
	 * Set field DateReceived
	 * @param New value for DateReceived
	 */
	
	public void setDateReceived(Date dateNew)
	{
		if(isChange(dateDateReceived,dateNew))
		{
		// The Date is stored by reference without a copy. Later mutation of the caller's Date
		// object changes this field without raising dirty.
		dateDateReceived =  dateNew;
		bDirty = true;
		}
	}

		
	/**
	 * Set field SCAC
	 * @param New value for SCAC
	 */
	
	public void setSCAC(String strNew)
	{
		if(isChange(strSCAC,strNew))
		{
		strSCAC =  testLenAndSet(strNew , 32);
		bDirty = true;
		}
	}

		
	/**
	 * Set field TrackingNumber
	 * @param New value for TrackingNumber
	 */
	
	public void setTrackingNumber(String strNew)
	{
		if(isChange(strTrackingNumber,strNew))
		{
		strTrackingNumber =  testLenAndSet(strNew , 32);
		bDirty = true;
		}
	}

		
	/**
	 * Set field Notes
	 * @param New value for Notes
	 */
	
	public void setNotes(String strNew)
	{
		if(isChange(strNotes,strNew))
		{
		// Passes -1 as the length, matching getFieldLength for Notes.
		strNotes =  testLenAndSet(strNew , -1);
		bDirty = true;
		}
	}

		
						
	/**
	 * Set field ParentType
	 * @param New value for ParentType
	 */
	
	public void setParentType(int nNew)
	{
		if(nParentType != nNew)
		{
		nParentType = nNew;
		bDirty = true;
		}
	}

		
	/**
	 * Set field ParentDBID
	 * @param New value for ParentDBID
	 */
	
	public void setParentDBID(String strNew)
	{
		if(isChange(strParentDBID,strNew))
		{
		strParentDBID =  testLenAndSet(strNew , 32);
		bDirty = true;
		}
	}

		
						
	/**
	 * Set field ParentID
	 * @param New value for ParentID
	 */
	
	public void setParentID(int nNew)
	{
		if(nParentID != nNew)
		{
		nParentID = nNew;
		bDirty = true;
		}
	}

		
	/**
	 * Set field CreateUserID
	 * @param New value for CreateUserID
	 */
	
	public void setCreateUserID(String strNew)
	{
		if(isChange(strCreateUserID,strNew))
		{
		strCreateUserID =  testLenAndSet(strNew , 32);
		bDirty = true;
		}
	}

		
						
	/**
	 * Set field CreateDate
	 * @param New value for CreateDate
	 */
	
	public void setCreateDate(Date dateNew)
	{
		if(isChange(dateCreateDate,dateNew))
		{
		dateCreateDate =  dateNew;
		bDirty = true;
		}
	}

		
	/**
	 * Set field UpdateUserID
	 * @param New value for UpdateUserID
	 */
	
	public void setUpdateUserID(String strNew)
	{
		if(isChange(strUpdateUserID,strNew))
		{
		strUpdateUserID =  testLenAndSet(strNew , 32);
		bDirty = true;
		}
	}

		
						
	/**
	 * Set field UpdateDate
	 * @param New value for UpdateDate
	 */
	
	public void setUpdateDate(Date dateNew)
	{
		if(isChange(dateUpdateDate,dateNew))
		{
		dateUpdateDate =  dateNew;
		bDirty = true;
		}
	}

		
	/**
	 * The Statement stays open behind the returned ResultSet; closing the ResultSet closes it
	 * through closeOnCompletion.
	 */
	public static ResultSet getAllRowsR(Connection connDB) throws SQLException
	{
		Statement stmt = connDB.createStatement();
		stmt.closeOnCompletion();
		String strQry = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQry);
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(
									Connection conn
									,String strDBID,int nReceivedID
 		 )
								throws SQLException
	{
		String strWhere = " WHERE ";
		String strQry = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
			// A null DBID drops the DBID condition entirely. ReceivedID is always filtered,
			// including 0. For example, null and 5 give " WHERE  ReceivedID = " followed by quote
			// of 5, and "A" and 5 give " WHERE  DBID = " quote of "A", then " AND  ReceivedID = "
			// quote of 5.
			if(strDBID != null ) 
			{
				strQry = strQry + strWhere + " DBID = " + quote(conn, strDBID);
				strWhere = " AND ";
			}
						strQry = strQry + strWhere + " ReceivedID = " + quote(conn,nReceivedID);
						strWhere = " AND ";
												 
		 // As in getAllRowsR, closing the returned ResultSet also closes its Statement.
		 Statement stmt = conn.createStatement();
		 stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery(strQry);
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
}
