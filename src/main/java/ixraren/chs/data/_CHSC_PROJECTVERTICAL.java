/*
 * Maps one row of table CHSC_PROJECTVERTICAL onto fields of a DBObject subclass: the Vertical
 * text, which alone is the row's key, and two decimal(12,2) prices per square foot. Rows load
 * through the ResultSet constructor or set(ResultSet), start empty through the no-arg constructor,
 * change through setters that raise bDirty, and are written back through insert, update and delete
 * between the pre and post hooks. strKeyVertical records the key as last read or written, so
 * update and delete keep finding the stored row after setVertical changes the current value.
 * Prices pass through doBDRounding with precision 12 and scale 2 only when written, never when
 * set. The static getAllRowsR and getMatchingRowsR hand back open ResultSets whose rows feed
 * set(ResultSet).
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/*
* Table CHSC_PROJECTVERTICAL
* Column VERTICAL char(32)
* Column PRICEPERSQUAREFOOTLIGHTING decimal(12,2)
* Column PRICEPERSQUAREFOOTCONTROLS decimal(12,2)
*/
public abstract class _CHSC_PROJECTVERTICAL extends DBObject
{
   /**
    * Positions 1 to 3 follow the order of getSelectListS, so they are also the JDBC column indexes
    * set(ResultSet) reads and the index for get(int), set(int, String) and getFieldLength(int).
    */
   public static final int DB_COL_Vertical = 1;
   public static final int DB_COL_PricePerSquareFootLighting = 2;
   public static final int DB_COL_PricePerSquareFootControls = 3;
   // Key values as last read from or written to the database
   protected String strKeyVertical;
   // Current column values
   protected String strVertical;
   /**
    * Unlike after clear, which sets ZERO, the prices can be null after set(ResultSet), because
    * getBigDecimal returns null for a SQL NULL; every getter path that formats them checks for
    * this.
    */
   protected BigDecimal bdPricePerSquareFootLighting;
   protected BigDecimal bdPricePerSquareFootControls;

   // Constructor
   public _CHSC_PROJECTVERTICAL(ResultSet res) throws SQLException
   {
      set(res);
   }

   // Constructor
   public _CHSC_PROJECTVERTICAL() throws SQLException
   {
      clear(null);
      clearKeys(null);
   }

   // Get a Column by name
   public String get(String name) 
   {
      if (name.compareToIgnoreCase("Vertical")== 0 ) return strVertical; 
      // BigDecimal.toString keeps the scale, so a stored 12.50 comes back as "12.50", and a null
      // price gives null rather than text.
      if (name.compareToIgnoreCase("PricePerSquareFootLighting")== 0 ) return (bdPricePerSquareFootLighting==null)?null:bdPricePerSquareFootLighting.toString(); 
      if (name.compareToIgnoreCase("PricePerSquareFootControls")== 0 ) return (bdPricePerSquareFootControls==null)?null:bdPricePerSquareFootControls.toString(); 
      return null;
   }

   // Set a Column by name
   public void setByName(String name, String strValue)
   {
      if (name.compareToIgnoreCase("Vertical")== 0 ) setVertical(strValue);
      // Text for a price goes through bdOrZero before the setter; the tests are independent with
      // no else, and a name matching none is ignored.
      if (name.compareToIgnoreCase("PricePerSquareFootLighting")== 0 ) setPricePerSquareFootLighting(bdOrZero(strValue));
      if (name.compareToIgnoreCase("PricePerSquareFootControls")== 0 ) setPricePerSquareFootControls(bdOrZero(strValue));
   }

   // Get a Column by index
   public String get(int index) 
   {
      if (index == DB_COL_Vertical) return getVertical();
      if (index == DB_COL_PricePerSquareFootLighting) return (getPricePerSquareFootLighting()==null)?null:getPricePerSquareFootLighting().toString();
      if (index == DB_COL_PricePerSquareFootControls) return (getPricePerSquareFootControls()==null)?null:getPricePerSquareFootControls().toString();
      return null;
   }

   // Get the field length for a Column by index
   public int getFieldLength(int index) 
   {
      if (index == DB_COL_Vertical) return 32;
      // For the price columns this is 12, the precision in decimal(12,2), not a character count;
      // any index outside 1 to 3 gives -1.
      if (index == DB_COL_PricePerSquareFootLighting) return 12;
      if (index == DB_COL_PricePerSquareFootControls) return 12;
      return -1;
   }

   // Get the field length for a Column by name
   public int getFieldLength(String name) 
   {
      if (name.compareToIgnoreCase("Vertical")== 0 ) return 32; 
      if (name.compareToIgnoreCase("PricePerSquareFootLighting")== 0 ) return 12; 
      if (name.compareToIgnoreCase("PricePerSquareFootControls")== 0 ) return 12; 
      return -1;
   }

   // Set a Column by index
   public void set(int index, String strValue)
   {
      if (index == DB_COL_Vertical) setVertical(strValue);
      if (index == DB_COL_PricePerSquareFootLighting) setPricePerSquareFootLighting(bdOrZero(strValue));
      if (index == DB_COL_PricePerSquareFootControls) setPricePerSquareFootControls(bdOrZero(strValue));
   }

   // Get the select list for this class
   public String getSelectList()
   {
      return getSelectListS();
   }

   // Get the select list for this class
   static public String getSelectListS()
   {
      return conditionSelectListS("VERTICAL,PRICEPERSQUAREFOOTLIGHTING,PRICEPERSQUAREFOOTCONTROLS");
   }

   // Get the name of the table
   public String getTableName()
   {
      return getTableNameS();
   }

   // Get the name of the table
   static public String getTableNameS()
   {
      return "CHSC_PROJECTVERTICAL";
   }

   public void clear(Connection conn) throws SQLException
   {
      bNew                               = true;
      strVertical                        = "";
      // A fresh object therefore holds non-null prices, so get and doBDRounding see ZERO rather
      // than null until a row is loaded.
      bdPricePerSquareFootLighting       = BigDecimal.ZERO;
      bdPricePerSquareFootControls       = BigDecimal.ZERO;
   }

   public void clearKeys(Connection conn) throws SQLException
   {
      // Only the key column's current value is reset; both prices and strKeyVertical keep their
      // values.
      bNew                               = true;
      strVertical                        = "";
   }

   // Set the values for a single row result set member
   public void set(ResultSet res) throws SQLException
   {
      int nColPos = 1;
      bNew = false;
      bDirty = false;
      // Columns must arrive in the order VERTICAL, PRICEPERSQUAREFOOTLIGHTING,
      // PRICEPERSQUAREFOOTCONTROLS, with the ResultSet already on a row; a NULL VERTICAL stays
      // null and skips StringExtras.rtrim.
      strVertical = res.getString(nColPos++);
      if( strVertical != null )
         strVertical = StringExtras.rtrim(strVertical);
      bdPricePerSquareFootLighting = res.getBigDecimal(nColPos++);
      bdPricePerSquareFootControls = res.getBigDecimal(nColPos++);
      // Vertical is the whole key, so this single snapshot is all getWhereFilter needs to find the
      // loaded row.
      strKeyVertical                     = strVertical;
   }

   // Copy everything from another object
   public void copyAll(_CHSC_PROJECTVERTICAL obj)
   {
      // Prices are shared as the same BigDecimal instances, which are immutable; keys, bNew and
      // bDirty keep this object's own state.
      strVertical                        = obj.strVertical;
      bdPricePerSquareFootLighting       = obj.bdPricePerSquareFootLighting;
      bdPricePerSquareFootControls       = obj.bdPricePerSquareFootControls;
   }

   // Insert this row in the database
   public void insert(Connection conn) throws SQLException
   {
      preInsert(conn);
      int nColPos = 1;
      String strQuery = "INSERT INTO " + getTableName() + "(" +
                        conditionSelectListS("VERTICAL,PRICEPERSQUAREFOOTLIGHTING,PRICEPERSQUAREFOOTCONTROLS") + ")" +
                        "VALUES(?,?,?)";
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setString(nColPos++,strVertical);
         // Each price is handed to doBDRounding with its column name, precision 12 and scale 2,
         // matching decimal(12,2), before binding.
         stmt.setBigDecimal(nColPos++,doBDRounding("PricePerSquareFootLighting", bdPricePerSquareFootLighting, 12, 2));
         stmt.setBigDecimal(nColPos++,doBDRounding("PricePerSquareFootControls", bdPricePerSquareFootControls, 12, 2));
         stmt.execute();
      }
      // Reached only if execute returned; an exception closes the statement through
      // try-with-resources and leaves keys, flags and postInsert untouched.
      strKeyVertical                     = strVertical;
      bDirty = false;
      bNew = false;
      postInsert(conn);
   }


   // Update this row
   public void update(Connection conn) throws SQLException
   {
      preUpdate(conn);
      int nColPos = 1;
      // The WHERE comes from strKeyVertical before it is refreshed, so a row loaded as "Office"
      // and renamed "Retail" is found by its old name and given the new one.
      String strQuery = "UPDATE " + getTableName() + " SET " +
                        conditionSelectListS("VERTICAL=?,PRICEPERSQUAREFOOTLIGHTING=?,PRICEPERSQUAREFOOTCONTROLS=? ") +
                        getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setString(nColPos++,strVertical);
         stmt.setBigDecimal(nColPos++,doBDRounding("PricePerSquareFootLighting", bdPricePerSquareFootLighting, 12, 2));
         stmt.setBigDecimal(nColPos++,doBDRounding("PricePerSquareFootControls", bdPricePerSquareFootControls, 12, 2));
         stmt.execute();
         // Refreshing the key only after a successful execute keeps the next update or delete
         // aimed at the row under its current name.
         strKeyVertical                     = strVertical;
         bDirty = false;
      }
      postUpdate(conn);
   }

   // Get the where clause selecting this row by its key
   public String getWhereFilter(Connection conn)
   {
      // Prices are not part of the filter, so a delete or update touches every row carrying this
      // Vertical value.
      String strQuery = " WHERE Vertical = " + quote(conn, strKeyVertical);
      return strQuery;
   }


   public void delete(Connection conn) throws SQLException
   {
      preDelete(conn);
      // The filter uses the stored key, not the current Vertical, so an unsaved rename does not
      // change which row is deleted.
      String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
      try (Statement stmt = conn.createStatement())
      {
         stmt.execute(strQuery);
      }
      bDirty = false;
      postDelete(conn);
   }

   public String getVertical()
   {
      return strVertical;
   }

   public BigDecimal getPricePerSquareFootLighting()
   {
      return bdPricePerSquareFootLighting;
   }

   public BigDecimal getPricePerSquareFootControls()
   {
      return bdPricePerSquareFootControls;
   }

   public void setVertical(String strVertical)
   {
      // bDirty is raised only when isChange reports a difference, and the stored text is whatever
      // testLenAndSet returns for the limit 32.
      if( isChange(this.strVertical, strVertical) == true )
      {
         this.strVertical = testLenAndSet(strVertical, 32);
         bDirty = true;
      }
   }

   public void setPricePerSquareFootLighting(BigDecimal bdPricePerSquareFootLighting)
   {
      // The value is stored as given; doBDRounding is applied only when insert or update binds it.
      if( isChange(this.bdPricePerSquareFootLighting, bdPricePerSquareFootLighting) == true )
      {
         this.bdPricePerSquareFootLighting = bdPricePerSquareFootLighting;
         bDirty = true;
      }
   }

   public void setPricePerSquareFootControls(BigDecimal bdPricePerSquareFootControls)
   {
      if( isChange(this.bdPricePerSquareFootControls, bdPricePerSquareFootControls) == true )
      {
         this.bdPricePerSquareFootControls = bdPricePerSquareFootControls;
         bDirty = true;
      }
   }

   static public ResultSet getAllRowsR(Connection conn) throws SQLException
   {
      // closeOnCompletion ties the statement's life to the returned ResultSet, so the caller must
      // close that ResultSet to release both.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      try
      {
         return stmt.executeQuery(strQuery);
      }
      catch (SQLException e)
      {
         // With no ResultSet to trigger closeOnCompletion, the statement is closed here on failure
         // before rethrowing.
         stmt.close();
         throw e;
      }
   }

   /**
    * With strVertical null no WHERE is added and every row comes back, as with getAllRowsR; with
    * "Office" the query ends in "WHERE  Vertical = " plus quote(conn, "Office").
    */
   static public ResultSet getMatchingRowsR(Connection conn, String strVertical) throws SQLException
   {
      String strWhere = " WHERE ";
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      if( strVertical != null) 
      {
         strQuery += strWhere + " Vertical = " + quote(conn, strVertical); 
         strWhere = " AND ";
      }
      // The Statement stays open, because closing it would close the returned ResultSet. It closes
      // when the caller closes the ResultSet.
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

} // _CHSC_PROJECTVERTICAL
