/*
 * Maps one row of CHSC_QUOTE_LIKELIHOOD, made of a LikelihoodID and a Description, onto fields
 * read and written through DBObject helpers. Rows load through set(ResultSet) and change through
 * setters that mark bDirty only on a real change. insert, update and delete write them back.
 * nKeyLikelihoodID holds the ID last loaded or written, and getWhereFilter matches on it so that
 * updates and deletes reach the stored row. The static readers return result sets that close their
 * statements when closed.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_QUOTE_LIKELIHOOD extends DBObject
{
  /**
   * 1-based positions used both to read columns and to bind parameters; they must stay in the same
   * order as the select list and the insert list.
   */
  public static final int DB_COL_LikelihoodID = 1;
  public static final int DB_COL_Description = 2;

  /**
   * Key as last loaded, inserted or updated. Update and delete match on this, so changing LikelihoodID and
   * then calling update renumbers the stored row.
   */
  protected int nKeyLikelihoodID;

  protected int nLikelihoodID;
  protected String strDescription;

  /**
   * res must be positioned on a row; set takes the key snapshot.
   */
  public _CHSC_QUOTE_LIKELIHOOD(ResultSet res) throws SQLException
   {
    this.set(res);
   }

  public _CHSC_QUOTE_LIKELIHOOD() throws SQLException
  {
    // Until a row is loaded or inserted, nKeyLikelihoodID keeps its default of 0.
    this.clear(null);
    this.clearKeys(null);
  }

    // retreive the value of the desired field
    public String get(String name)
    {
        // LikelihoodID comes back as text and is never null; names match case-insensitively, and
        // any other name gives null.
        if (name.compareToIgnoreCase("LikelihoodID") == 0) return ""+nLikelihoodID;
        if (name.compareToIgnoreCase("Description") == 0) return strDescription;
        return null;
    }

    public void setByName(String name, String strValue)
    {
        // An unknown name is ignored; the ID text goes through intOrZero first.
        if (name.compareToIgnoreCase("LikelihoodID") == 0) setLikelihoodID(intOrZero(strValue));
        if (name.compareToIgnoreCase("Description") == 0) setDescription(strValue);
    }

    public String get(int index)
    {
        if (index == DB_COL_LikelihoodID) return ""+getLikelihoodID();
        if (index == DB_COL_Description) return getDescription();
        return null;
    }

    public int getFieldLength(int index)
    {
        // -1 is returned for the integer column and for any unknown index; 255 matches the limit
        // in setDescription.
        if (index == DB_COL_LikelihoodID) return -1;
        if (index == DB_COL_Description) return 255;
        return -1;
    }

    public int getFieldLength(String name)
    {
        if (name.compareToIgnoreCase("LikelihoodID") == 0) return -1;
        if (name.compareToIgnoreCase("Description") == 0) return 255;
        return -1;
    }

    // set value of column at index "index" to value "strValue"
    public  void set(int index, String strValue)
    {
        // Indexes other than 1 and 2 are ignored.
        if (index == DB_COL_LikelihoodID) setLikelihoodID(intOrZero(strValue));
        if (index == DB_COL_Description) setDescription(strValue);
    }

    // get string list of db fields
    public String getSelectList()
    {
        return getSelectListS();
    }

    public static String getSelectListS()
    {
      return conditionSelectListS("LIKELIHOODID,DESCRIPTION");
    }

    //get matching tablename
    public String getTableName()
    {
        return getTableNameS();
    }

    public static  String getTableNameS()
    {
        return "CHSC_QUOTE_LIKELIHOOD";
    }

   //reset all variables of this object to defaults for recycling
   public void clear(Connection conn) throws SQLException
   {
    this.bNew = true;
    // Leaves bDirty and nKeyLikelihoodID untouched; conn is not used.
    this.nLikelihoodID = 0;
    this.strDescription = "";

   }

 //reset the key variables of this object to defaults for recycling
  public void clearKeys(Connection conn) throws SQLException
  {
    this.bNew = true;
    // Resets only the current ID, not nKeyLikelihoodID.
    this.nLikelihoodID = 0;

  }

   // set this object's variables according to provided resultset
   public void set(ResultSet res) throws SQLException {
           this.bNew = false;
           this.bDirty = false;

     // getInt gives 0 for SQL NULL; Description stays null for SQL NULL and otherwise passes
     // through rtrim.
     this.nLikelihoodID = res.getInt(DB_COL_LikelihoodID);
     this.strDescription = res.getString(DB_COL_Description);
     if (strDescription != null)
        this.strDescription = StringExtras.rtrim(strDescription);

      // Taken after trimming, and read by getWhereFilter for update and delete.
      this.nKeyLikelihoodID = this.nLikelihoodID;

   }

   // copy all data from other object into this
   public void copyAll(_CHSC_QUOTE_LIKELIHOOD other) {
        // Copies the values but not the flags or nKeyLikelihoodID, so an update on this object
        // still targets its own row.
        this.nLikelihoodID =other.nLikelihoodID;
        this.strDescription =other.strDescription;

    }

   public void insert(Connection conn) throws SQLException {
      preInsert(conn);
      
      String strQuery = "INSERT INTO "+this.getTableName()+"("+conditionSelectListS("LIKELIHOODID,DESCRIPTION")+")VALUES(?,?)";
     try (PreparedStatement stmt=conn.prepareStatement(strQuery)) {
       stmt.setInt(DB_COL_LikelihoodID,nLikelihoodID);
       stmt.setString(DB_COL_Description,strDescription);
      stmt.execute();
     }

      // Reached only after execute returns; an exception leaves the flags and key unchanged and
      // skips postInsert.
      this.nKeyLikelihoodID = this.nLikelihoodID;

    this.bDirty = false;
    this.bNew = false;

    postInsert(conn);

    }

   public void update(Connection conn) throws SQLException {
        preUpdate(conn);
        
        String strQuery = "UPDATE "+this.getTableName()+" SET "+conditionSelectListS("LIKELIHOODID=?,DESCRIPTION=? ")+getWhereFilter(conn);
      try (PreparedStatement stmt=conn.prepareStatement(strQuery)) {
        stmt.setInt(DB_COL_LikelihoodID,nLikelihoodID);
        stmt.setString(DB_COL_Description,strDescription);
            stmt.execute();

    // Cleared only after execute returns, so an exception leaves the object dirty.
    // nKeyLikelihoodID is refreshed after it.
    this.bDirty=false;
    this.nKeyLikelihoodID = this.nLikelihoodID;
      }
     postUpdate(conn);

     }

  public String getWhereFilter(Connection conn) {
      String strQuery = " WHERE";
      // For example, after loading ID 3 this gives " WHERE LikelihoodID = " followed by quote of
      // 3, even if setLikelihoodID has since changed the current ID.
      strQuery += " LikelihoodID = "+ quote(conn,nKeyLikelihoodID);
      return strQuery;
      }

   public void delete(Connection conn) throws SQLException 
   {
    preDelete(conn);
    
    String strQuery= "DELETE FROM "+this.getTableName()+getWhereFilter(conn);

    try (Statement 	stmt=conn.createStatement())
    {
    	stmt.execute(strQuery);
    }

    // Reached only if the statement ran; bNew and the key stay as they were.
    this.bDirty=false;

    postDelete(conn);

   }

    // Getters for the object's fields
       public int getLikelihoodID( ){
       return nLikelihoodID;
       }
       public String getDescription( ){
       return strDescription;
       }
    // Setters for the object's fields
       public void setLikelihoodID( int nLikelihoodID)
     {
        // Setting the value already held leaves bDirty unchanged.
        if (this.nLikelihoodID != nLikelihoodID)
           {
           this.nLikelihoodID = nLikelihoodID;
           this.bDirty = true;
           }
       }

       public void setDescription( String strDescription)
     {
        if (isChange(this.strDescription, strDescription))
           {
           this.strDescription = testLenAndSet(strDescription,255);
           this.bDirty = true;
           }
       }

    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
      // The caller must close the returned ResultSet, and closeOnCompletion then closes the
      // statement; if the query fails, the statement is closed here before the exception is
      // rethrown.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();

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

    public static ResultSet getMatchingRowsR(Connection conn,int nLikelihoodID) throws SQLException
    {
      String strWhere = " WHERE ";
      String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
      // The ID is always filtered, so passing 0 looks for rows with LikelihoodID 0 rather than
      // returning every row.
      strQuery += strWhere + " LikelihoodID = "+ quote(conn,nLikelihoodID);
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

}
