package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This abstract data object represents the CHSC_PROJECTROLE table
 * <p>
 *   The following table describes the contents of CHSC_PROJECTROLE:
 * <p>
 * <table BORDER border="2">
 * <tr>
 * <th>Field Name</th>
 * <th>Key?</th>
 * <th>Data Type</th>
 * <th>Comment</th>
 * </tr>
 * <tr>
 * <td>
 * Role
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * <td>
 * VARCHAR(32)
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * </tr>
 * <tr>
 * <td>
 * Description
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * <td>
 * VARCHAR(255)
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * </tr>
 * <tr>
 * <td>
 * AlwaysShow
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * <td>
 * CHAR(1)
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * </tr>
 * <tr>
 * <td>
 * Required
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * <td>
 * CHAR(1)
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * </tr>
 * <tr>
 * <td>
 * AutoOrder
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * <td>
 * INTEGER
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * </tr>
 * <tr>
 * <td>
 * FontColorR
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * <td>
 * INTEGER
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * </tr>
 * <tr>
 * <td>
 * FontColorG
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * <td>
 * INTEGER
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * </tr>
 * <tr>
 * <td>
 * FontColorB
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * <td>
 * INTEGER
 * </td>
 * <td>
 * &nbsp;
 * </td>
 * </tr>
 * </table>
 */
@SuppressWarnings("serial")
public abstract class _CHSC_PROJECTROLE
   extends DBObject
{
   /**
    * The column position for Role
    */
   public static final int DB_COL_Role = 1;

   /**
    * The column position for Description
    */
   public static final int DB_COL_Description = 2;

   /**
    * The column position for AlwaysShow
    */
   public static final int DB_COL_AlwaysShow = 3;

   /**
    * The column position for Required
    */
   public static final int DB_COL_Required = 4;

   /**
    * The column position for AutoOrder
    */
   public static final int DB_COL_AutoOrder = 5;

   /**
    * The column position for FontColorR
    */
   public static final int DB_COL_FontColorR = 6;

   /**
    * The column position for FontColorG
    */
   public static final int DB_COL_FontColorG = 7;

   /**
    * The column position for FontColorB
    */
   public static final int DB_COL_FontColorB = 8;

   /**
    * Constructs a new instance of the <I>_CHSC_PROJECTROLE</I> object,
    * initializing its values from the result set.
    */
   public _CHSC_PROJECTROLE(ResultSet res)
      throws SQLException
   {
      set(res);                           // initialize values from record
   }

   /**
    * Constructs a new instance of the <I>_CHSC_PROJECTROLE</I> object,
    * initializing all fields to their defaults.
    */
   public _CHSC_PROJECTROLE()
      throws SQLException
   {
      // set all fields to non-key field defaults

      clear((Connection)null);
      // Neither clear nor clearKeys touches strKeyRole, so a new object keeps it null until
      // set(ResultSet), insert() or update() assigns it.
      clearKeys((Connection)null);
   }

   /**
    * Returns the value of the specified field.
    *
    * @param strField is the name of the field.
    */
   public String get(String strField)
   {
      // Names compare case-insensitively. String fields are returned as stored and may be null
      // after loading NULL columns. Numbers are rendered in decimal, so 255 becomes "255". An
      // unknown name returns null, and a null name throws NullPointerException.
      if (strField.compareToIgnoreCase("Role") == 0)
         return strRole;
      if (strField.compareToIgnoreCase("Description") == 0)
         return strDescription;
      if (strField.compareToIgnoreCase("AlwaysShow") == 0)
         return strAlwaysShow;
      if (strField.compareToIgnoreCase("Required") == 0)
         return strRequired;
      if (strField.compareToIgnoreCase("AutoOrder") == 0)
         return ""+nAutoOrder;
      if (strField.compareToIgnoreCase("FontColorR") == 0)
         return ""+nFontColorR;
      if (strField.compareToIgnoreCase("FontColorG") == 0)
         return ""+nFontColorG;
      if (strField.compareToIgnoreCase("FontColorB") == 0)
         return ""+nFontColorB;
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
      // String fields are passed through unparsed; the numeric ones go through intOrZero. The
      // tests are not chained with else, but the names are distinct, so at most one setter runs
      // and an unknown name changes nothing.
      if (strField.compareToIgnoreCase("Role") == 0)
         setRole(strValue);
      if (strField.compareToIgnoreCase("Description") == 0)
         setDescription(strValue);
      if (strField.compareToIgnoreCase("AlwaysShow") == 0)
         setAlwaysShow(strValue);
      if (strField.compareToIgnoreCase("Required") == 0)
         setRequired(strValue);
      if (strField.compareToIgnoreCase("AutoOrder") == 0)
         setAutoOrder(intOrZero(strValue));
      if (strField.compareToIgnoreCase("FontColorR") == 0)
         setFontColorR(intOrZero(strValue));
      if (strField.compareToIgnoreCase("FontColorG") == 0)
         setFontColorG(intOrZero(strValue));
      if (strField.compareToIgnoreCase("FontColorB") == 0)
         setFontColorB(intOrZero(strValue));
   }

   /**
    * Returns the value of the column.
    *
    * @param nColumn is the ordinal position of the column.
    */
   public String get(int nColumn)
   {
      if (nColumn == DB_COL_Role)
         return getRole();
      if (nColumn == DB_COL_Description)
         return getDescription();
      if (nColumn == DB_COL_AlwaysShow)
         return getAlwaysShow();
      if (nColumn == DB_COL_Required)
         return getRequired();
      if (nColumn == DB_COL_AutoOrder)
         return ""+ getAutoOrder();
      if (nColumn == DB_COL_FontColorR)
         return ""+ getFontColorR();
      if (nColumn == DB_COL_FontColorG)
         return ""+ getFontColorG();
      if (nColumn == DB_COL_FontColorB)
         return ""+ getFontColorB();
      return null;
   }

   /**
    * Returns the length of the field in the database record.
    *
    * @param nColumn is the ordinal position of the column.
    */
   public int getFieldLength(int nColumn)
   {
      // Lengths mirror the column types and the limits the setters pass to testLenAndSet: Role 32,
      // Description 255, AlwaysShow and Required 1. INTEGER columns and unknown positions give -1.
      if (nColumn == DB_COL_Role)
         return 32;
      if (nColumn == DB_COL_Description)
         return 255;
      if (nColumn == DB_COL_AlwaysShow)
         return 1;
      if (nColumn == DB_COL_Required)
         return 1;
      if (nColumn == DB_COL_AutoOrder)
         return -1;
      if (nColumn == DB_COL_FontColorR)
         return -1;
      if (nColumn == DB_COL_FontColorG)
         return -1;
      if (nColumn == DB_COL_FontColorB)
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
      if (strField.compareToIgnoreCase("Role") == 0)
         return 32;
      if (strField.compareToIgnoreCase("Description") == 0)
         return 255;
      if (strField.compareToIgnoreCase("AlwaysShow") == 0)
         return 1;
      if (strField.compareToIgnoreCase("Required") == 0)
         return 1;
      if (strField.compareToIgnoreCase("AutoOrder") == 0)
         return -1;
      if (strField.compareToIgnoreCase("FontColorR") == 0)
         return -1;
      if (strField.compareToIgnoreCase("FontColorG") == 0)
         return -1;
      if (strField.compareToIgnoreCase("FontColorB") == 0)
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
      if (nColumn == DB_COL_Role)
         setRole(strValue);
      if (nColumn == DB_COL_Description)
         setDescription(strValue);
      if (nColumn == DB_COL_AlwaysShow)
         setAlwaysShow(strValue);
      if (nColumn == DB_COL_Required)
         setRequired(strValue);
      if (nColumn == DB_COL_AutoOrder)
         setAutoOrder(intOrZero(strValue));
      if (nColumn == DB_COL_FontColorR)
         setFontColorR(intOrZero(strValue));
      if (nColumn == DB_COL_FontColorG)
         setFontColorG(intOrZero(strValue));
      if (nColumn == DB_COL_FontColorB)
         setFontColorB(intOrZero(strValue));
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
      // This order must stay ROLE first through FONTCOLORB last to match DB_COL_ 1 to 8.
      // set(ResultSet) reads by these positions, and insert and update bind by them.
      return conditionSelectListS("ROLE,DESCRIPTION,ALWAYSSHOW,REQUIRED,AUTOORDER,FONTCOLORR,FONTCOLORG,FONTCOLORB");
   }

   /**
    * A routine to return the database table name.
    */
   public String getTableName()
   {
      return "CHSC_PROJECTROLE";
   }

   /**
    * A static routine to return the database table name.
    */
   public static String getTableNameS()
   {
      return "CHSC_PROJECTROLE";
   }

   /**
    * Initialize all fields to unchanged values.
    */
   public void clear(Connection conn)
      throws SQLException
   {
      // Strings start as empty, not null; bDirty and strKeyRole are not changed here.
      bNew = true;
      strRole = "";                           // string cleared to empty
      strDescription = "";                           // string cleared to empty
      strAlwaysShow = "";                           // string cleared to empty
      strRequired = "";                           // string cleared to empty
      nAutoOrder = 0;                        // number cleared to zero
      nFontColorR = 0;                        // number cleared to zero
      nFontColorG = 0;                        // number cleared to zero
      nFontColorB = 0;                        // number cleared to zero
   }

   /**
    * Initialize only key fields to unchanged values.
    */
   public void clearKeys(Connection conn)
      throws SQLException
   {
      // Resets only the Role value and the new-row flag; strKeyRole keeps whatever row it last
      // pointed at.
      bNew = true;
      strRole = "";                           // string cleared to empty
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
      // Columns are read by position in the DB_COL_ order produced by getSelectListS(). Each
      // string goes through rtrim only when not null, so an SQL NULL leaves the field null, unlike
      // clear(), which uses empty strings.
      strRole = res.getString(DB_COL_Role);
      if (strRole != null) strRole = StringExtras.rtrim(strRole);
      strDescription = res.getString(DB_COL_Description);
      if (strDescription != null) strDescription = StringExtras.rtrim(strDescription);
      strAlwaysShow = res.getString(DB_COL_AlwaysShow);
      if (strAlwaysShow != null) strAlwaysShow = StringExtras.rtrim(strAlwaysShow);
      strRequired = res.getString(DB_COL_Required);
      if (strRequired != null) strRequired = StringExtras.rtrim(strRequired);
      // getInt yields 0 for an SQL NULL, so a NULL AutoOrder or colour value reads the same as a
      // stored 0.
      nAutoOrder = res.getInt(DB_COL_AutoOrder);
      nFontColorR = res.getInt(DB_COL_FontColorR);
      nFontColorG = res.getInt(DB_COL_FontColorG);
      nFontColorB = res.getInt(DB_COL_FontColorB);

      // Snapshot of the loaded Role. getWhereFilter uses this copy, so after setRole("Lead") on a
      // row loaded as "Dev", update() finds the row by "Dev". It then renames that row to "Lead",
      // because ROLE is part of the SET list.
      strKeyRole = strRole;
   }

   /**
    * Copy all values from one object to this object.
    */
   public void copyAll(_CHSC_PROJECTROLE obj)
   {
      // strKeyRole, bNew and bDirty are not copied, so the target keeps addressing its own
      // original row on update() or delete().
      strRole = obj.strRole;
      strDescription = obj.strDescription;
      strAlwaysShow = obj.strAlwaysShow;
      strRequired = obj.strRequired;
      nAutoOrder = obj.nAutoOrder;
      nFontColorR = obj.nFontColorR;
      nFontColorG = obj.nFontColorG;
      nFontColorB = obj.nFontColorB;
   }

   /**
    * Insert the data object instance into the database.
    */
   public void insert(Connection conn)
      throws SQLException
   {
      preInsert(conn);
      String strQuery = "INSERT INTO "+getTableName()+
         "("+conditionSelectListS("ROLE,DESCRIPTION,ALWAYSSHOW,REQUIRED,AUTOORDER,FONTCOLORR,FONTCOLORG,FONTCOLORB")+")"+
         "VALUES(?,?,?,?,?,?,?,?)";
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         // Parameter numbers reuse the DB_COL_ constants, which is valid only while the
         // placeholders follow the column list order 1 to 8.
         stmt.setString(DB_COL_Role,strRole);
         stmt.setString(DB_COL_Description,strDescription);
         stmt.setString(DB_COL_AlwaysShow,strAlwaysShow);
         stmt.setString(DB_COL_Required,strRequired);
         stmt.setInt(DB_COL_AutoOrder,nAutoOrder);
         stmt.setInt(DB_COL_FontColorR,nFontColorR);
         stmt.setInt(DB_COL_FontColorG,nFontColorG);
         stmt.setInt(DB_COL_FontColorB,nFontColorB);
         stmt.execute();
      }

      // Reached only after execute() returns; from here update() and delete() locate the row by
      // this role. A failed insert leaves bNew, bDirty and the snapshot as they were.
      strKeyRole = strRole;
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
         " SET "+ conditionSelectListS("ROLE=?,DESCRIPTION=?,ALWAYSSHOW=?,REQUIRED=?,AUTOORDER=?,FONTCOLORR=?,FONTCOLORG=?,FONTCOLORB=? ")+
         getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setString(DB_COL_Role,strRole);
         stmt.setString(DB_COL_Description,strDescription);
         stmt.setString(DB_COL_AlwaysShow,strAlwaysShow);
         stmt.setString(DB_COL_Required,strRequired);
         stmt.setInt(DB_COL_AutoOrder,nAutoOrder);
         stmt.setInt(DB_COL_FontColorR,nFontColorR);
         stmt.setInt(DB_COL_FontColorG,nFontColorG);
         stmt.setInt(DB_COL_FontColorB,nFontColorB);
         stmt.execute();
         // bDirty is cleared only after a successful execute(); bNew is left unchanged; strKeyRole takes the role just written.
         bDirty = false;
         strKeyRole = strRole;
      }
      postUpdate(conn);
   }

   /**
    * A routine to return a where filter for this table.
    */
   public String getWhereFilter(Connection conn)
   {
      // The role key is quoted into the SQL text through quote() rather than bound, so the UPDATE
      // binds only its eight SET placeholders.
      String       strQuery = " WHERE Role = "+quote(conn,strKeyRole);
      return strQuery;
   }

   /**
    * Deletes the data object instance from the database.
    */
   public void delete(Connection conn)
      throws SQLException
   {
      preDelete(conn);
      // Uses the key snapshot, so a role edited since the last load, insert or update still
      // deletes the row stored then. bNew is not changed.
      String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
      try (Statement stmt = conn.createStatement())
      {
         stmt.execute(strQuery);
      }
      bDirty = false;
      postDelete(conn);
   }

   /**
    * A routine to return the Role database field value.
    */
   public String getRole()
   {
      return strRole;
   }

   /**
    * A routine to return the Description database field value.
    */
   public String getDescription()
   {
      return strDescription;
   }

   /**
    * A routine to return the AlwaysShow database field value.
    */
   public String getAlwaysShow()
   {
      return strAlwaysShow;
   }

   /**
    * A routine to return the Required database field value.
    */
   public String getRequired()
   {
      return strRequired;
   }

   /**
    * A routine to return the AutoOrder database field value.
    */
   public int getAutoOrder()
   {
      return nAutoOrder;
   }

   /**
    * A routine to return the FontColorR database field value.
    */
   public int getFontColorR()
   {
      return nFontColorR;
   }

   /**
    * A routine to return the FontColorG database field value.
    */
   public int getFontColorG()
   {
      return nFontColorG;
   }

   /**
    * A routine to return the FontColorB database field value.
    */
   public int getFontColorB()
   {
      return nFontColorB;
   }

   /**
    * A routine to set the Role database field value.
    */
   public void setRole(String prm_strRole)
   {
      // bDirty is raised only when isChange reports a difference. The stored value is the one
      // testLenAndSet returns for the limit 32.
      if (isChange(strRole, prm_strRole))
      {
         strRole = testLenAndSet(prm_strRole,32);
         bDirty = true;
      }
   }

   /**
    * A routine to set the Description database field value.
    */
   public void setDescription(String prm_strDescription)
   {
      if (isChange(strDescription, prm_strDescription))
      {
         strDescription = testLenAndSet(prm_strDescription,255);
         bDirty = true;
      }
   }

   /**
    * A routine to set the AlwaysShow database field value.
    */
   public void setAlwaysShow(String prm_strAlwaysShow)
   {
      if (isChange(strAlwaysShow, prm_strAlwaysShow))
      {
         // The limit of 1 matches the CHAR(1) column; Required uses the same limit.
         strAlwaysShow = testLenAndSet(prm_strAlwaysShow,1);
         bDirty = true;
      }
   }

   /**
    * A routine to set the Required database field value.
    */
   public void setRequired(String prm_strRequired)
   {
      if (isChange(strRequired, prm_strRequired))
      {
         strRequired = testLenAndSet(prm_strRequired,1);
         bDirty = true;
      }
   }

   /**
    * A routine to set the AutoOrder database field value.
    */
   public void setAutoOrder(int prm_nAutoOrder)
   {
      if (nAutoOrder != prm_nAutoOrder)
      {
         nAutoOrder = prm_nAutoOrder;
         bDirty = true;
      }
   }

   /**
    * A routine to set the FontColorR database field value.
    */
   public void setFontColorR(int prm_nFontColorR)
   {
      if (nFontColorR != prm_nFontColorR)
      {
         nFontColorR = prm_nFontColorR;
         bDirty = true;
      }
   }

   /**
    * A routine to set the FontColorG database field value.
    */
   public void setFontColorG(int prm_nFontColorG)
   {
      if (nFontColorG != prm_nFontColorG)
      {
         nFontColorG = prm_nFontColorG;
         bDirty = true;
      }
   }

   /**
    * A routine to set the FontColorB database field value.
    */
   public void setFontColorB(int prm_nFontColorB)
   {
      if (nFontColorB != prm_nFontColorB)
      {
         nFontColorB = prm_nFontColorB;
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
   public static ResultSet getMatchingRowsR(Connection conn,String strRole) throws SQLException
   {
      String strWhere = " WHERE ";
      String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
      // A null role adds no WHERE at all, so getMatchingRowsR(conn, null) returns every row, the
      // same as getAllRowsR.
      if (strRole != null)
      {
         strQuery = strQuery+strWhere+" Role = "+quote(conn,strRole);
         strWhere = " AND ";
      }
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
   protected String strRole;

   /**
    * Table field value.
    */
   protected String strDescription;

   /**
    * Table field value.
    */
   protected String strAlwaysShow;

   /**
    * Table field value.
    */
   protected String strRequired;

   /**
    * Table field value.
    */
   protected int nAutoOrder;

   /**
    * Table field value.
    */
   protected int nFontColorR;

   /**
    * Table field value.
    */
   protected int nFontColorG;

   /**
    * Table field value.
    */
   protected int nFontColorB;

   /**
    * A hidden variable which contains the original key field values.
    */
   protected String strKeyRole;
}
