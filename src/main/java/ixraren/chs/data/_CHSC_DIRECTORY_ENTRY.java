/*
 * Holds one row of the CHSC_DIRECTORY_ENTRY table as fourteen typed fields and moves it between
 * memory and a JDBC connection. Rows come in through the ResultSet constructor or set(ResultSet),
 * fed by getAllRowsR or getMatchingRowsR, and go out through insert, update and delete. The DB_COL
 * constants serve as column indices when reading and as parameter indices when writing, so the
 * constants, the select list and the INSERT and UPDATE column lists must stay in one order.
 * Besides the current values, the object keeps key copies of DBID and DirectoryID that name the
 * stored row, and it sets and clears the inherited bNew and bDirty flags as rows are loaded,
 * changed and written.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_DIRECTORY_ENTRY extends DBObject
{
   /**
    * Each value is both the 1-based JDBC column index read by set(ResultSet) and the parameter
    * index bound in insert and update; for example DB_COL_EntryName is 6 because ENTRYNAME is
    * sixth in the select list. Adding or reordering a column means renumbering these and every
    * column list together.
    */
   public static final int DB_COL_DBID = 1;
   public static final int DB_COL_DirectoryID = 2;
   public static final int DB_COL_Application = 3;
   public static final int DB_COL_ParentDBID = 4;
   public static final int DB_COL_ParentID = 5;
   public static final int DB_COL_EntryName = 6;
   public static final int DB_COL_ColorID = 7;
   public static final int DB_COL_CatalogID = 8;
   public static final int DB_COL_EntryType = 9;
   public static final int DB_COL_TargetType = 10;
   public static final int DB_COL_TargetDBID = 11;
   public static final int DB_COL_TargetID = 12;
   public static final int DB_COL_TargetSubID = 13;
   public static final int DB_COL_SmartModel = 14;

   //Keys Current Values
   protected String strKeyDBID;
   /**
    * With strKeyDBID, names the row as last read or written, and getWhereFilter builds its filter
    * from these copies. The no-argument constructor and clearKeys never assign them, so on a fresh
    * object they keep the Java defaults of null and 0.
    */
   protected int nKeyDirectoryID;

   //Member Data
   protected String strDBID;
   /**
    * Current values, changed through the setters and written by insert and update. String fields
    * hold empty strings after clear but may hold null after set(ResultSet) when the column is SQL
    * NULL.
    */
   protected int nDirectoryID;
   protected String strApplication;
   protected String strParentDBID;
   protected int nParentID;
   protected String strEntryName;
   protected int nColorID;
   protected int nCatalogID;
   protected int nEntryType;
   protected int nTargetType;
   protected String strTargetDBID;
   protected int nTargetID;
   protected int nTargetSubID;
   protected String strSmartModel;


   /**
    * Loads the ResultSet's current row, so the cursor must already be on a row and the columns
    * must follow getSelectListS order, as the two selectors here produce.
    */
   public _CHSC_DIRECTORY_ENTRY(ResultSet res) throws SQLException
   {
      set(res);
   }

   /**
    * Starts a new, unsaved entry: clear resets every column and sets bNew, and clearKeys repeats
    * the reset for DBID and DirectoryID. The versions here do not use their connection argument,
    * so null is accepted.
    */
   public _CHSC_DIRECTORY_ENTRY()
      throws SQLException
   {
      clear(null);
      clearKeys(null);
   }
   /**
    * Reads a field by case-insensitive column name straight from the member fields; int columns
    * come back as decimal text, so a ColorID of 42 gives "42". An unknown name gives null, and so
    * may a string column loaded as SQL NULL.
    */
   public String get(String strFieldName)
   {
      if (strFieldName.compareToIgnoreCase("DBID") == 0)
         return strDBID;
      if (strFieldName.compareToIgnoreCase("DirectoryID") == 0)
         return "" + nDirectoryID;
      if (strFieldName.compareToIgnoreCase("Application") == 0)
         return strApplication;
      if (strFieldName.compareToIgnoreCase("ParentDBID") == 0)
         return strParentDBID;
      if (strFieldName.compareToIgnoreCase("ParentID") == 0)
         return "" + nParentID;
      if (strFieldName.compareToIgnoreCase("EntryName") == 0)
         return strEntryName;
      if (strFieldName.compareToIgnoreCase("ColorID") == 0)
         return "" + nColorID;
      if (strFieldName.compareToIgnoreCase("CatalogID") == 0)
         return "" + nCatalogID;
      if (strFieldName.compareToIgnoreCase("EntryType") == 0)
         return "" + nEntryType;
      if (strFieldName.compareToIgnoreCase("TargetType") == 0)
         return "" + nTargetType;
      if (strFieldName.compareToIgnoreCase("TargetDBID") == 0)
         return strTargetDBID;
      if (strFieldName.compareToIgnoreCase("TargetID") == 0)
         return "" + nTargetID;
      if (strFieldName.compareToIgnoreCase("TargetSubID") == 0)
         return "" + nTargetSubID;
      if (strFieldName.compareToIgnoreCase("SmartModel") == 0)
         return strSmartModel;
      return null;
   }
   /**
    * Writes a field by case-insensitive name through its setter, so length limits and dirty
    * tracking apply. Every test runs, with no else, but the names are distinct so at most one
    * setter fires; an unknown name changes nothing. Numeric columns pass the text through
    * intOrZero first.
    */
   public void setByName(String strFieldName, String strValue)
   {
      //String to type
      if (strFieldName.compareToIgnoreCase("DBID") == 0)
         setDBID(strValue);

      if (strFieldName.compareToIgnoreCase("DirectoryID") == 0)
         setDirectoryID(intOrZero(strValue));

      if (strFieldName.compareToIgnoreCase("Application") == 0)
         setApplication(strValue);

      if (strFieldName.compareToIgnoreCase("ParentDBID") == 0)
         setParentDBID(strValue);

      if (strFieldName.compareToIgnoreCase("ParentID") == 0)
         setParentID(intOrZero(strValue));

      if (strFieldName.compareToIgnoreCase("EntryName") == 0)
         setEntryName(strValue);

      if (strFieldName.compareToIgnoreCase("ColorID") == 0)
         setColorID(intOrZero(strValue));

      if (strFieldName.compareToIgnoreCase("CatalogID") == 0)
         setCatalogID(intOrZero(strValue));

      if (strFieldName.compareToIgnoreCase("EntryType") == 0)
         setEntryType(intOrZero(strValue));

      if (strFieldName.compareToIgnoreCase("TargetType") == 0)
         setTargetType(intOrZero(strValue));

      if (strFieldName.compareToIgnoreCase("TargetDBID") == 0)
         setTargetDBID(strValue);

      if (strFieldName.compareToIgnoreCase("TargetID") == 0)
         setTargetID(intOrZero(strValue));

      if (strFieldName.compareToIgnoreCase("TargetSubID") == 0)
         setTargetSubID(intOrZero(strValue));

      if (strFieldName.compareToIgnoreCase("SmartModel") == 0)
         setSmartModel(strValue);

   }
    /**
     * Same lookup by DB_COL number, but through the getters, so a subclass that overrides a getter
     * changes what this returns while get(String) still reads the field. Numbers outside 1 to 14
     * give null.
     */
    public String get(int nFieldNumber)
   {
      if (nFieldNumber == DB_COL_DBID)
         return getDBID();
      if (nFieldNumber == DB_COL_DirectoryID)
         return "" + getDirectoryID();
      if (nFieldNumber == DB_COL_Application)
         return getApplication();
      if (nFieldNumber == DB_COL_ParentDBID)
         return getParentDBID();
      if (nFieldNumber == DB_COL_ParentID)
         return "" + getParentID();
      if (nFieldNumber == DB_COL_EntryName)
         return getEntryName();
      if (nFieldNumber == DB_COL_ColorID)
         return "" + getColorID();
      if (nFieldNumber == DB_COL_CatalogID)
         return "" + getCatalogID();
      if (nFieldNumber == DB_COL_EntryType)
         return "" + getEntryType();
      if (nFieldNumber == DB_COL_TargetType)
         return "" + getTargetType();
      if (nFieldNumber == DB_COL_TargetDBID)
         return getTargetDBID();
      if (nFieldNumber == DB_COL_TargetID)
         return "" + getTargetID();
      if (nFieldNumber == DB_COL_TargetSubID)
         return "" + getTargetSubID();
      if (nFieldNumber == DB_COL_SmartModel)
         return getSmartModel();
      return null;
   }
   /**
    * Gives the maximum length for string columns and -1 for int columns and for unknown numbers.
    * These limits must match the ones the setters pass to testLenAndSet: 32, 256 and 2048.
    */
   public int getFieldLength(int nFieldNumber)
    {
      if (nFieldNumber == DB_COL_DBID)
         return 32;
      if (nFieldNumber == DB_COL_DirectoryID)
         return -1;
      if (nFieldNumber == DB_COL_Application)
         return 32;
      if (nFieldNumber == DB_COL_ParentDBID)
         return 32;
      if (nFieldNumber == DB_COL_ParentID)
         return -1;
      if (nFieldNumber == DB_COL_EntryName)
         return 256;
      if (nFieldNumber == DB_COL_ColorID)
         return -1;
      if (nFieldNumber == DB_COL_CatalogID)
         return -1;
      if (nFieldNumber == DB_COL_EntryType)
         return -1;
      if (nFieldNumber == DB_COL_TargetType)
         return -1;
      if (nFieldNumber == DB_COL_TargetDBID)
         return 32;
      if (nFieldNumber == DB_COL_TargetID)
         return -1;
      if (nFieldNumber == DB_COL_TargetSubID)
         return -1;
      if (nFieldNumber == DB_COL_SmartModel)
         return 2048;
      return -1;
    }
   /**
    * Name-based twin of getFieldLength(int); the two tables must be kept in step, e.g. EntryName
    * is 256 in both.
    */
   public int getFieldLength(String strFieldName)
    {
      if (strFieldName.compareToIgnoreCase("DBID") == 0)
         return 32;
      if (strFieldName.compareToIgnoreCase("DirectoryID") == 0)
         return -1;
      if (strFieldName.compareToIgnoreCase("Application") == 0)
         return 32;
      if (strFieldName.compareToIgnoreCase("ParentDBID") == 0)
         return 32;
      if (strFieldName.compareToIgnoreCase("ParentID") == 0)
         return -1;
      if (strFieldName.compareToIgnoreCase("EntryName") == 0)
         return 256;
      if (strFieldName.compareToIgnoreCase("ColorID") == 0)
         return -1;
      if (strFieldName.compareToIgnoreCase("CatalogID") == 0)
         return -1;
      if (strFieldName.compareToIgnoreCase("EntryType") == 0)
         return -1;
      if (strFieldName.compareToIgnoreCase("TargetType") == 0)
         return -1;
      if (strFieldName.compareToIgnoreCase("TargetDBID") == 0)
         return 32;
      if (strFieldName.compareToIgnoreCase("TargetID") == 0)
         return -1;
      if (strFieldName.compareToIgnoreCase("TargetSubID") == 0)
         return -1;
      if (strFieldName.compareToIgnoreCase("SmartModel") == 0)
         return 2048;
      return -1;
    }
   /**
    * Number-based twin of setByName: text goes through the same setters, and a number outside 1 to
    * 14 is ignored.
    */
   public void set(int nFieldNumber, String strValue)
   {
      //String to type
      if (nFieldNumber == DB_COL_DBID)
         setDBID(strValue);

      if (nFieldNumber == DB_COL_DirectoryID)
         setDirectoryID(intOrZero(strValue));
      if (nFieldNumber == DB_COL_Application)
         setApplication(strValue);
      if (nFieldNumber == DB_COL_ParentDBID)
         setParentDBID(strValue);
      if (nFieldNumber == DB_COL_ParentID)
         setParentID(intOrZero(strValue));
      if (nFieldNumber == DB_COL_EntryName)
         setEntryName(strValue);
      if (nFieldNumber == DB_COL_ColorID)
         setColorID(intOrZero(strValue));
      if (nFieldNumber == DB_COL_CatalogID)
         setCatalogID(intOrZero(strValue));
      if (nFieldNumber == DB_COL_EntryType)
         setEntryType(intOrZero(strValue));
      if (nFieldNumber == DB_COL_TargetType)
         setTargetType(intOrZero(strValue));
      if (nFieldNumber == DB_COL_TargetDBID)
         setTargetDBID(strValue);

      if (nFieldNumber == DB_COL_TargetID)
         setTargetID(intOrZero(strValue));
      if (nFieldNumber == DB_COL_TargetSubID)
         setTargetSubID(intOrZero(strValue));
      if (nFieldNumber == DB_COL_SmartModel)
         setSmartModel(strValue);
   }

   /**
    * Lets the list be reached from an instance as well as statically; both return the same text.
    */
   public String getSelectList()
   {
      return getSelectListS();
   }
   public static String getSelectListS()
   {
      // This order defines the column indices that set(ResultSet) reads, so it must match the
      // DB_COL constants one for one.
      return conditionSelectListS("DBID,DIRECTORYID,APPLICATION,PARENTDBID,PARENTID,ENTRYNAME,COLORID,CATALOGID,ENTRYTYPE,TARGETTYPE,TARGETDBID,TARGETID,TARGETSUBID,SMARTMODEL");
   }
   public String getTableName()
   {
      return "CHSC_DIRECTORY_ENTRY";
   }
   public static String getTableNameS()
   {
      return "CHSC_DIRECTORY_ENTRY";
   }
   /**
    * Resets every column to an empty string or 0 and marks the object new; bDirty and the key
    * copies are left as they were.
    */
   public void clear(Connection conn)
       throws SQLException
   {
      bNew = true;
      strDBID = "";
      nDirectoryID = 0;
      strApplication = "";
      strParentDBID = "";
      nParentID = 0;
      strEntryName = "";
      nColorID = 0;
      nCatalogID = 0;
      nEntryType = 0;
      nTargetType = 0;
      strTargetDBID = "";
      nTargetID = 0;
      nTargetSubID = 0;
      strSmartModel = "";

   }
   /**
    * Resets only the two identity columns and bNew; the key copies used by getWhereFilter keep
    * their old values.
    */
   public void clearKeys(Connection conn) throws SQLException
   {
         bNew = true;
         //Initialize Key Strings
         strDBID = "";
         nDirectoryID = 0;
   }
   public void set(ResultSet res)
      throws SQLException
   {
      // A freshly read row counts as neither new nor changed.
      bNew = false;
      bDirty = false;
      // String columns go through StringExtras.rtrim only when non-null, so a SQL NULL stays null,
      // while getInt returns 0 for SQL NULL in the int columns.
      strDBID = res.getString(DB_COL_DBID);
      if (strDBID != null)
         strDBID = StringExtras.rtrim(strDBID);
      nDirectoryID = res.getInt(DB_COL_DirectoryID);
      strApplication = res.getString(DB_COL_Application);
      if (strApplication != null)
         strApplication = StringExtras.rtrim(strApplication);
      strParentDBID = res.getString(DB_COL_ParentDBID);
      if (strParentDBID != null)
         strParentDBID = StringExtras.rtrim(strParentDBID);
      nParentID = res.getInt(DB_COL_ParentID);
      strEntryName = res.getString(DB_COL_EntryName);
      if (strEntryName != null)
         strEntryName = StringExtras.rtrim(strEntryName);
      nColorID = res.getInt(DB_COL_ColorID);
      nCatalogID = res.getInt(DB_COL_CatalogID);
      nEntryType = res.getInt(DB_COL_EntryType);
      nTargetType = res.getInt(DB_COL_TargetType);
      strTargetDBID = res.getString(DB_COL_TargetDBID);
      if (strTargetDBID != null)
         strTargetDBID = StringExtras.rtrim(strTargetDBID);
      nTargetID = res.getInt(DB_COL_TargetID);
      nTargetSubID = res.getInt(DB_COL_TargetSubID);
      strSmartModel = res.getString(DB_COL_SmartModel);
      if (strSmartModel != null)
         strSmartModel = StringExtras.rtrim(strSmartModel);
      //Stuff Keys
      strKeyDBID = strDBID;
      nKeyDirectoryID = nDirectoryID;
   }
   /**
    * Copies the fourteen column values only, assigning fields directly, so no length check runs
    * and bDirty is not raised. bNew, bDirty and the key copies stay this object's own, so a later
    * update or delete still targets the row this object was loaded from.
    */
   public void copyAll(_CHSC_DIRECTORY_ENTRY obj)
   {
      strDBID = obj.strDBID;
      nDirectoryID = obj.nDirectoryID;
      strApplication = obj.strApplication;
      strParentDBID = obj.strParentDBID;
      nParentID = obj.nParentID;
      strEntryName = obj.strEntryName;
      nColorID = obj.nColorID;
      nCatalogID = obj.nCatalogID;
      nEntryType = obj.nEntryType;
      nTargetType = obj.nTargetType;
      strTargetDBID = obj.strTargetDBID;
      nTargetID = obj.nTargetID;
      nTargetSubID = obj.nTargetSubID;
      strSmartModel = obj.strSmartModel;

   }
   public void insert(Connection conn) throws SQLException
   {
      // Runs before any field is bound, so changes it makes to the fields are written.
      preInsert(conn);
      
      // Uses the same column list as the select, so placeholder i lines up with DB_COL constant i;
      // the fourteen question marks must match that list's length.
      String strQuery = "INSERT INTO " + getTableName() + "(" +
         
         conditionSelectListS("DBID,DIRECTORYID,APPLICATION,PARENTDBID,PARENTID,ENTRYNAME,COLORID,CATALOGID,ENTRYTYPE,TARGETTYPE,TARGETDBID,TARGETID,TARGETSUBID,SMARTMODEL") +
         ")" +
         "VALUES(" +
         "?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

      
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
         {
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_DirectoryID, nDirectoryID
                    );
            stmt.setString(DB_COL_Application, strApplication);
            stmt.setString(DB_COL_ParentDBID, strParentDBID);
            stmt.setInt(DB_COL_ParentID, nParentID
                    );
            stmt.setString(DB_COL_EntryName, strEntryName);
            stmt.setInt(DB_COL_ColorID, nColorID
                    );
            stmt.setInt(DB_COL_CatalogID, nCatalogID
                    );
            stmt.setInt(DB_COL_EntryType, nEntryType
                    );
            stmt.setInt(DB_COL_TargetType, nTargetType
                    );
            stmt.setString(DB_COL_TargetDBID, strTargetDBID);
            stmt.setInt(DB_COL_TargetID, nTargetID
                    );
            stmt.setInt(DB_COL_TargetSubID, nTargetSubID
                    );
            stmt.setString(DB_COL_SmartModel, strSmartModel);

            stmt.execute();
         }
         // Key copies and flags change only after execute returns; if it throws, bNew and bDirty
         // keep their values and postInsert is skipped.
         strKeyDBID = strDBID;
         nKeyDirectoryID = nDirectoryID;

        bDirty = false;
        bNew = false;
        postInsert(conn);
   }

   public void update(Connection conn) throws SQLException
   {
      preUpdate(conn);
      // The SET list follows the select order, so DB_COL numbers are also its placeholder numbers.
      // The WHERE part from getWhereFilter embeds quoted literals and adds no placeholders, so the
      // fourteen bindings fill the statement.
      String strQuery = "UPDATE " + getTableName() + " SET " +
         conditionSelectListS("DBID=?,DIRECTORYID=?,APPLICATION=?,PARENTDBID=?,PARENTID=?,ENTRYNAME=?,COLORID=?,CATALOGID=?,ENTRYTYPE=?,TARGETTYPE=?,TARGETDBID=?,TARGETID=?,TARGETSUBID=?,SMARTMODEL=? ") +
         getWhereFilter(conn);
         try (PreparedStatement stmt = conn.prepareStatement(strQuery))
         {
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_DirectoryID, nDirectoryID
                    );
            stmt.setString(DB_COL_Application, strApplication);
            stmt.setString(DB_COL_ParentDBID, strParentDBID);
            stmt.setInt(DB_COL_ParentID, nParentID
                    );
            stmt.setString(DB_COL_EntryName, strEntryName);
            stmt.setInt(DB_COL_ColorID, nColorID
                    );
            stmt.setInt(DB_COL_CatalogID, nCatalogID
                    );
            stmt.setInt(DB_COL_EntryType, nEntryType
                    );
            stmt.setInt(DB_COL_TargetType, nTargetType
                    );
            stmt.setString(DB_COL_TargetDBID, strTargetDBID);
            stmt.setInt(DB_COL_TargetID, nTargetID
                    );
            stmt.setInt(DB_COL_TargetSubID, nTargetSubID
                    );
            stmt.setString(DB_COL_SmartModel, strSmartModel);
            stmt.execute();
            // bDirty is cleared only when execute returns normally. The key copies then take the key just written.
            bDirty = false;
            strKeyDBID = strDBID;
            nKeyDirectoryID = nDirectoryID;
         }
         
       // Reached only after a successful execute; an exception leaves bDirty set and the old key
       // copies in place, so a retry targets the same row.
       postUpdate(conn);
   }
   /**
    * The filter uses the key copies, not the current DBID and DirectoryID. An update can therefore
    * change either identity column and still find the row it was loaded from. The key copies are
    * refreshed only by set(ResultSet), insert and update.
    */
   public String getWhereFilter(Connection conn)
   {
      // The leading space lets callers append the filter straight after the table name or the SET
      // list.
      String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID)
            + " AND DirectoryID = " + quote(conn, nKeyDirectoryID);
      return strQuery;
   }
   public void delete(Connection conn) throws SQLException
   {
      preDelete(conn);
      
      // A plain Statement is enough because the filter carries its values inline rather than as
      // placeholders.
      String strQuery = "DELETE FROM " + getTableName()
            + getWhereFilter(conn);
      try (Statement stmt = conn.createStatement())
         {
            stmt.execute(strQuery);
         }
      // Only bDirty is cleared; bNew, the fields and the key copies remain, so the object still
      // describes the deleted row.
      bDirty = false;
      postDelete(conn);
   }
   
   //Accessors
   public String getDBID()
   {
      return strDBID;
   }

   public int getDirectoryID()
   {
      return nDirectoryID;
   }

   public String getApplication()
   {
      return strApplication;
   }

   public String getParentDBID()
   {
      return strParentDBID;
   }

   public int getParentID()
   {
      return nParentID;
   }

   public String getEntryName()
   {
      return strEntryName;
   }

   public int getColorID()
   {
      return nColorID;
   }

   public int getCatalogID()
   {
      return nCatalogID;
   }

   public int getEntryType()
   {
      return nEntryType;
   }

   public int getTargetType()
   {
      return nTargetType;
   }

   public String getTargetDBID()
   {
      return strTargetDBID;
   }

   public int getTargetID()
   {
      return nTargetID;
   }

   public int getTargetSubID()
   {
      return nTargetSubID;
   }

   public String getSmartModel()
   {
      return strSmartModel;
   }


   //Set Mutators    
   public void setDBID(String strDBID)
   {
      // String setters compare with isChange and store through testLenAndSet with the column's
      // limit, so bDirty is raised only for a real change; the limits mirror getFieldLength.
      if (isChange(this.strDBID, strDBID))
      {
         this.strDBID = testLenAndSet(strDBID,32);
         bDirty = true;
      }
   }

   public void setDirectoryID(int nDirectoryID)
   {
      // Int setters compare directly, so assigning the current value leaves bDirty untouched;
      // setDirectoryID(5) on an entry whose DirectoryID is already 5 does nothing. A real change
      // moves only the current value, not the key copy.
      if (this.nDirectoryID != nDirectoryID)
      {
         this.nDirectoryID = nDirectoryID;
         bDirty = true;
      }
   }

    public void setApplication(String strApplication)
    {
      if (isChange(this.strApplication, strApplication))
      {
         this.strApplication = testLenAndSet(strApplication,32);
         bDirty = true;
      }
   }

    public void setParentDBID(String strParentDBID)
    {
      if (isChange(this.strParentDBID, strParentDBID))
      {
         this.strParentDBID = testLenAndSet(strParentDBID,32);
         bDirty = true;
      }
   }

   public void setParentID(int nParentID)
   {
      if (this.nParentID != nParentID)
      {
         this.nParentID = nParentID;
         bDirty = true;
      }
   }

   public void setEntryName(String strEntryName)
   {
      if (isChange(this.strEntryName, strEntryName))
      {
         this.strEntryName = testLenAndSet(strEntryName,256);
         bDirty = true;
      }
   }

   public void setColorID(int nColorID)
   {
      if (this.nColorID != nColorID)
      {
         this.nColorID = nColorID;
         bDirty = true;
      }
   }

   public void setCatalogID(int nCatalogID)
   {
      if (this.nCatalogID != nCatalogID)
      {
         this.nCatalogID = nCatalogID;
         bDirty = true;
      }
   }

   public void setEntryType(int nEntryType)
   {
      if (this.nEntryType != nEntryType)
      {
         this.nEntryType = nEntryType;
         bDirty = true;
      }
   }

   public void setTargetType(int nTargetType)
   {
      if (this.nTargetType != nTargetType)
      {
         this.nTargetType = nTargetType;
         bDirty = true;
      }
   }

    public void setTargetDBID(String strTargetDBID)
    {
      if (isChange(this.strTargetDBID, strTargetDBID))
      {
         this.strTargetDBID = testLenAndSet(strTargetDBID,32);
         bDirty = true;
      }
   }

   public void setTargetID(int nTargetID)
   {
      if (this.nTargetID != nTargetID)
      {
         this.nTargetID = nTargetID;
         bDirty = true;
      }
   }

   public void setTargetSubID(int nTargetSubID)
   {
      if (this.nTargetSubID != nTargetSubID)
      {
         this.nTargetSubID = nTargetSubID;
         bDirty = true;
      }
   }

   public void setSmartModel(String strSmartModel)
   {
      if (isChange(this.strSmartModel, strSmartModel))
      {
         this.strSmartModel = testLenAndSet(strSmartModel, 2048);
         bDirty = true;
      }
   }

   //Selectors
   public static ResultSet getAllRowsR(Connection conn) throws SQLException
   {
      // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      // The select list order lets each returned row go straight to the ResultSet constructor or
      // set(ResultSet). The caller owns the returned ResultSet and must close it to release the
      // statement.
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();


      //Perform it
      try
      {
         return stmt.executeQuery(strQuery);
      }
      catch (SQLException e)
      {
         // executeQuery failed, so no ResultSet exists through which closeOnCompletion could close
         // the statement; it is closed here before rethrowing.
         stmt.close();
         throw e;
      }
       
   }
   
   public static ResultSet getMatchingRowsR(Connection conn,
                                             String strDBID
                                              ,int nDirectoryID
                                             ) throws SQLException
   {
      // strWhere starts as " WHERE " and becomes " AND " once a condition is added, so the first
      // condition gets WHERE and any later one gets AND.
      String strWhere = " WHERE ";
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

      // DBID filter is optional
      if (strDBID != null)
      {
         strQuery += strWhere + " DBID = " + quote(conn, strDBID);
         strWhere = " AND ";
      }
      // DirectoryID is always filtered. With strDBID null and nDirectoryID 5 the query ends in
      // WHERE DirectoryID = quoted 5; with a DBID it becomes WHERE DBID = quoted id AND
      // DirectoryID = quoted 5.
      strQuery += strWhere + " DirectoryID = " + quote(conn, nDirectoryID);
      strWhere = " AND ";
      
      
      // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
      Statement stmt = conn.createStatement();
      // The query text is complete before the statement is created, so building it cannot leave an
      // open statement behind.
      stmt.closeOnCompletion();
      try
      {
         return stmt.executeQuery(strQuery);
      }
      catch (SQLException e)
      {
         // Same cleanup as getAllRowsR: without a ResultSet the statement would stay open, so it
         // is closed before the exception propagates.
         stmt.close();
         throw e;
      }
       
   }

}
