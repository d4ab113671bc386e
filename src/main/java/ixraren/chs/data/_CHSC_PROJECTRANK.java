package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This abstract data object represents the CHSC_PROJECTRANK table
 * <p>
 *   The following table describes the contents of CHSC_PROJECTRANK:
 * <p>
 * <table BORDER border="2">
 *   <tr>
 *     <th>Field Name</th>
 *     <th>Key?</th>
 *     <th>Data Type</th>
 *     <th>Comment</th>
 *   </tr>
 *   <tr>
 *     <td>
 *       ProjectRankID
 *     </td>
 *     <td>
 *       &nbsp;
 *     </td>
 *     <td>
 *       INTEGER
 *     </td>
 *     <td>
 *       &nbsp;
 *     </td>
 *   </tr>
 *   <tr>
 *     <td>
 *       Name
 *     </td>
 *     <td>
 *       &nbsp;
 *     </td>
 *     <td>
 *       VARCHAR(32)
 *     </td>
 *     <td>
 *       &nbsp;
 *     </td>
 *   </tr>
 *   <tr>
 *     <td>
 *       ColorR
 *     </td>
 *     <td>
 *       &nbsp;
 *     </td>
 *     <td>
 *       INTEGER
 *     </td>
 *     <td>
 *       &nbsp;
 *     </td>
 *   </tr>
 *   <tr>
 *     <td>
 *       ColorG
 *     </td>
 *     <td>
 *       &nbsp;
 *     </td>
 *     <td>
 *       INTEGER
 *     </td>
 *     <td>
 *       &nbsp;
 *     </td>
 *   </tr>
 *   <tr>
 *     <td>
 *       ColorB
 *     </td>
 *     <td>
 *       &nbsp;
 *     </td>
 *     <td>
 *       INTEGER
 *     </td>
 *     <td>
 *       &nbsp;
 *     </td>
 *   </tr>
 * </table>
 */
@SuppressWarnings("serial")
public abstract class _CHSC_PROJECTRANK
   extends DBObject
{
   /**
    * The column position for ProjectRankID
    */
   public static final int DB_COL_ProjectRankID = 1;

   /**
    * The column position for Name
    */
   public static final int DB_COL_Name = 2;

   /**
    * The column position for ColorR
    */
   public static final int DB_COL_ColorR = 3;

   /**
    * The column position for ColorG
    */
   public static final int DB_COL_ColorG = 4;

   /**
    * The column position for ColorB
    */
   public static final int DB_COL_ColorB = 5;

   /**
    * Constructs a new instance of the <I>_CHSC_PROJECTRANK</I> object,
    * initializing its values from the result set.
    */
   public _CHSC_PROJECTRANK(ResultSet res)
      throws SQLException
   {
      set(res);                           // initialize values from record
   }

   /**
    * Constructs a new instance of the <I>_CHSC_PROJECTRANK</I> object,
    * initializing all fields to their defaults.
    */
   public _CHSC_PROJECTRANK()
      throws SQLException
   {
      // set all fields to non-key field defaults

      clear((Connection)null);
      // Neither clear nor clearKeys touches nKeyProjectRankID, so a new object keeps the Java
      // default of 0 for it until set(ResultSet), insert() or update() assigns it.
      clearKeys((Connection)null);
   }

   /**
    * Returns the value of the specified field.
    *
    * @param strField is the name of the field.
    */
   public String get(String strField)
   {
      // Names match case-insensitively, so "colorr" finds ColorR. An unknown name returns null,
      // and a null name throws NullPointerException.
      if (strField.compareToIgnoreCase("ProjectRankID") == 0)
         return ""+nProjectRankID;
      if (strField.compareToIgnoreCase("Name") == 0)
         return strName;
      if (strField.compareToIgnoreCase("ColorR") == 0)
         return ""+nColorR;
      if (strField.compareToIgnoreCase("ColorG") == 0)
         return ""+nColorG;
      if (strField.compareToIgnoreCase("ColorB") == 0)
         return ""+nColorB;
      return null;
   }

   /**
    * Sets the value of the specified field from the string.
    *
    * @param strField is the symbolic name of the field.
    * @param strValue is the string representation of what the value should be.
    */
   public void setByName(String strField, String strValue)
   {
      // The tests are not chained with else, but the names are distinct, so at most one setter
      // runs and an unknown name changes nothing. Numeric fields are parsed through intOrZero, and
      // every value goes through a setter so bDirty is maintained.
      if (strField.compareToIgnoreCase("ProjectRankID") == 0)
         setProjectRankID(intOrZero(strValue));
      if (strField.compareToIgnoreCase("Name") == 0)
         setName(strValue);
      if (strField.compareToIgnoreCase("ColorR") == 0)
         setColorR(intOrZero(strValue));
      if (strField.compareToIgnoreCase("ColorG") == 0)
         setColorG(intOrZero(strValue));
      if (strField.compareToIgnoreCase("ColorB") == 0)
         setColorB(intOrZero(strValue));
   }

   /**
    * Returns the value of the column.
    *
    * @param nColumn is the ordinal position of the column.
    */
   public String get(int nColumn)
   {
      if (nColumn == DB_COL_ProjectRankID)
         return ""+ getProjectRankID();
      if (nColumn == DB_COL_Name)
         return getName();
      if (nColumn == DB_COL_ColorR)
         return ""+ getColorR();
      if (nColumn == DB_COL_ColorG)
         return ""+ getColorG();
      if (nColumn == DB_COL_ColorB)
         return ""+ getColorB();
      return null;
   }

   /**
    * Returns the length of the field in the database record.
    *
    * @param nColumn is the ordinal position of the column.
    */
   public int getFieldLength(int nColumn)
   {
      // Only Name has a length: 32, matching VARCHAR(32) and the limit setName passes to
      // testLenAndSet. INTEGER columns and unknown positions give -1.
      if (nColumn == DB_COL_ProjectRankID)
         return -1;
      if (nColumn == DB_COL_Name)
         return 32;
      if (nColumn == DB_COL_ColorR)
         return -1;
      if (nColumn == DB_COL_ColorG)
         return -1;
      if (nColumn == DB_COL_ColorB)
         return -1;
      return -1;
   }

   /**
    * Returns the length of the field in the database record.
    *
    * @param strField is the name of the field.
    */
   public int getFieldLength(String strField)
   {
      if (strField.compareToIgnoreCase("ProjectRankID") == 0)
         return -1;
      if (strField.compareToIgnoreCase("Name") == 0)
         return 32;
      if (strField.compareToIgnoreCase("ColorR") == 0)
         return -1;
      if (strField.compareToIgnoreCase("ColorG") == 0)
         return -1;
      if (strField.compareToIgnoreCase("ColorB") == 0)
         return -1;
      return -1;
   }

   /**
    * Sets the value of the specified field from the string.
    *
    * @param nColumn  is the ordinal position of the column.
    * @param strValue is the string representation of what the value should be.
    */
   public void set(int nColumn, String strValue)
   {
      if (nColumn == DB_COL_ProjectRankID)
         setProjectRankID(intOrZero(strValue));
      if (nColumn == DB_COL_Name)
         setName(strValue);
      if (nColumn == DB_COL_ColorR)
         setColorR(intOrZero(strValue));
      if (nColumn == DB_COL_ColorG)
         setColorG(intOrZero(strValue));
      if (nColumn == DB_COL_ColorB)
         setColorB(intOrZero(strValue));
   }

   /**
    * A routine to return the columns we will subsequently need for each
    * select.
    */
   public String getSelectList()
   {
      return getSelectListS();
   }

   /**
    * A static routine to return the columns we will subsequently need for
    * each select.
    */
   public static String getSelectListS()
   {
      // This column order must stay in step with the DB_COL_ constants. set(ResultSet) reads by
      // these positions, and insert and update bind parameters by the same numbers.
      return conditionSelectListS("PROJECTRANKID,NAME,COLORR,COLORG,COLORB");
   }

   /**
    * A routine to return the database table name.
    */
   public String getTableName()
   {
      return "CHSC_PROJECTRANK";
   }

   /**
    * A static routine to return the database table name.
    */
   public static String getTableNameS()
   {
      return "CHSC_PROJECTRANK";
   }

   /**
    * Initialize all fields to unchanged values.
    */
   public void clear(Connection conn)
      throws SQLException
   {
      // Marks the object as not yet stored; bDirty and the key snapshot are not changed here.
      bNew = true;
      nProjectRankID = 0;                        // number cleared to zero
      strName = "";                           // string cleared to empty
      nColorR = 0;                        // number cleared to zero
      nColorG = 0;                        // number cleared to zero
      nColorB = 0;                        // number cleared to zero
   }

   /**
    * Initialize only key fields to unchanged values.
    */
   public void clearKeys(Connection conn)
      throws SQLException
   {
      bNew = true;
      nProjectRankID = 0;                        // number cleared to zero
   }

   /**
    * Set the field values for the data object instance from the
    * values in the result set.
    */
   public void set(ResultSet res)
      throws SQLException
   {
      bNew = false;
      bDirty = false;
      // Columns are read by position, so the result set must list them in DB_COL_ order, as
      // getSelectListS() does. getInt yields 0 for an SQL NULL, so a NULL number reads the same as
      // a stored 0.
      nProjectRankID = res.getInt(DB_COL_ProjectRankID);
      // getString returns null for an SQL NULL, and rtrim is then skipped. A loaded Name can
      // therefore be null, whereas clear() sets it to an empty string.
      strName = res.getString(DB_COL_Name);
      if (strName != null) strName = StringExtras.rtrim(strName);
      nColorR = res.getInt(DB_COL_ColorR);
      nColorG = res.getInt(DB_COL_ColorG);
      nColorB = res.getInt(DB_COL_ColorB);

      // Snapshot of the loaded key. getWhereFilter uses this copy, not nProjectRankID. So after
      // setProjectRankID(7) on a row loaded with ID 3, update() finds row 3 and rewrites its ID to
      // 7, since PROJECTRANKID is in the SET list.
      nKeyProjectRankID = nProjectRankID;
   }

   /**
    * Copy all values from one object to this object.
    */
   public void copyAll(_CHSC_PROJECTRANK obj)
   {
      // Only the table values are copied; nKeyProjectRankID, bNew and bDirty stay those of this
      // object. A later update() or delete() therefore still addresses this object's own original
      // row.
      nProjectRankID = obj.nProjectRankID;
      strName = obj.strName;
      nColorR = obj.nColorR;
      nColorG = obj.nColorG;
      nColorB = obj.nColorB;
   }

   /**
    * Insert the data object instance into the database.
    */
   public void insert(Connection conn)
      throws SQLException
   {
      preInsert(conn);
      String strQuery = "INSERT INTO "+getTableName()+
         "("+conditionSelectListS("PROJECTRANKID,NAME,COLORR,COLORG,COLORB")+")"+
         "VALUES(?,?,?,?,?)";
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         // Parameter indices reuse the column constants, which holds only while the VALUES
         // placeholders follow the column list order 1 to 5.
         stmt.setInt(DB_COL_ProjectRankID,nProjectRankID);
         stmt.setString(DB_COL_Name,strName);
         stmt.setInt(DB_COL_ColorR,nColorR);
         stmt.setInt(DB_COL_ColorG,nColorG);
         stmt.setInt(DB_COL_ColorB,nColorB);
         stmt.execute();
      }

      // Reached only when execute() did not throw. The key snapshot now points at the new row, so
      // a following update() or delete() targets it. A failed insert leaves bNew, bDirty and the
      // snapshot as they were.
      nKeyProjectRankID = nProjectRankID;
      bDirty = false;
      bNew = false;
      postInsert(conn);
   }

   /**
    * Update the data object instance into the database.
    */
   public void update(Connection conn)
      throws SQLException
   {
      preUpdate(conn);
      String strQuery = "UPDATE "+getTableName()+
         " SET "+ conditionSelectListS("PROJECTRANKID=?,NAME=?,COLORR=?,COLORG=?,COLORB=? ")+
         getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setInt(DB_COL_ProjectRankID,nProjectRankID);
         stmt.setString(DB_COL_Name,strName);
         stmt.setInt(DB_COL_ColorR,nColorR);
         stmt.setInt(DB_COL_ColorG,nColorG);
         stmt.setInt(DB_COL_ColorB,nColorB);
         stmt.execute();
         // bDirty is cleared only when execute() returns without throwing; bNew is left as it was; the key snapshot takes the key just written.
         bDirty = false;
         nKeyProjectRankID = nProjectRankID;
      }
      postUpdate(conn);
   }

   /**
    * A routine to return a where filter for this table.
    */
   public String getWhereFilter(Connection conn)
   {
      // The key is inlined into the SQL text through quote() rather than bound as a parameter, so
      // the UPDATE binds only its five SET placeholders.
      String       strQuery = " WHERE ProjectRankID = "+quote(conn,nKeyProjectRankID);
      return strQuery;
   }

   /**
    * Deletes the data object instance from the database.
    */
   public void delete(Connection conn)
      throws SQLException
   {
      preDelete(conn);
      String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
      try (Statement stmt = conn.createStatement())
      {
         stmt.execute(strQuery);
      }
      bDirty = false;
      postDelete(conn);
   }

   /**
    * A routine to return the ProjectRankID database field value.
    */
   public int getProjectRankID()
   {
      return nProjectRankID;
   }

   /**
    * A routine to return the Name database field value.
    */
   public String getName()
   {
      return strName;
   }

   /**
    * A routine to return the ColorR database field value.
    */
   public int getColorR()
   {
      return nColorR;
   }

   /**
    * A routine to return the ColorG database field value.
    */
   public int getColorG()
   {
      return nColorG;
   }

   /**
    * A routine to return the ColorB database field value.
    */
   public int getColorB()
   {
      return nColorB;
   }

   /**
    * A routine to set the ProjectRankID database field value.
    */
   public void setProjectRankID(int prm_nProjectRankID)
   {
      // bDirty is raised only on a real change; assigning the current value again leaves the flag
      // as it was.
      if (nProjectRankID != prm_nProjectRankID)
      {
         nProjectRankID = prm_nProjectRankID;
         bDirty = true;
      }
   }

   /**
    * A routine to set the Name database field value.
    */
   public void setName(String prm_strName)
   {
      if (isChange(strName, prm_strName))
      {
         strName = testLenAndSet(prm_strName,32);
         bDirty = true;
      }
   }

   /**
    * A routine to set the ColorR database field value.
    */
   public void setColorR(int prm_nColorR)
   {
      if (nColorR != prm_nColorR)
      {
         nColorR = prm_nColorR;
         bDirty = true;
      }
   }

   /**
    * A routine to set the ColorG database field value.
    */
   public void setColorG(int prm_nColorG)
   {
      if (nColorG != prm_nColorG)
      {
         nColorG = prm_nColorG;
         bDirty = true;
      }
   }

   /**
    * A routine to set the ColorB database field value.
    */
   public void setColorB(int prm_nColorB)
   {
      if (nColorB != prm_nColorB)
      {
         nColorB = prm_nColorB;
         bDirty = true;
      }
   }

   /**
    * A static routine to return all rows in table.
    */
   public static ResultSet getAllRowsR(Connection conn)
      throws SQLException
   {
      // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
      Statement     stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String        strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
      try
      {
         return stmt.executeQuery(strQuery);
      }
      catch (SQLException e)
      {
         stmt.close();
         throw e;
      }
   }

   /**
    * A static routine to return all rows in table matching the
    * criteria.
    */
   public static ResultSet getMatchingRowsR(Connection conn,int nProjectRankID) throws SQLException
   {
      // An int key cannot be absent, so this query always carries a WHERE on ProjectRankID.
      String strWhere = " WHERE ";
      String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
      strQuery = strQuery+strWhere+" ProjectRankID = "+quote(conn,nProjectRankID);
      strWhere = " AND ";
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      try
      {
         return stmt.executeQuery(strQuery);
      }
      catch (SQLException e)
      {
         stmt.close();
         throw e;
      }
   }

   /**
    * Table field value.
    */
   protected int nProjectRankID;

   /**
    * Table field value.
    */
   protected String strName;

   /**
    * Table field value.
    */
   protected int nColorR;

   /**
    * Table field value.
    */
   protected int nColorG;

   /**
    * Table field value.
    */
   protected int nColorB;

   /**
    * A hidden variable which contains the original key field values.
    */
   protected int nKeyProjectRankID;
}
