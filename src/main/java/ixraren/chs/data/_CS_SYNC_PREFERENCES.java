package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row mapping for CS_SYNC_PREFERENCES, a name/value table keyed by VarName. strKeyVarName holds
 * the name as loaded, inserted or updated, so update and delete still find the row after setVarName.
 */
public abstract class _CS_SYNC_PREFERENCES extends DBObject
{
    public static final int DB_COL_VarName = 1;
    public static final int DB_COL_VarValue = 2;
    protected String strKeyVarName;
    protected String strVarName;
    protected String strVarValue;
    
    /**
     * Constructor that sets the attributes from a resultset
     */
    
   public _CS_SYNC_PREFERENCES( ResultSet res ) throws SQLException {
        set( res );
    }

    /**
     * New row with both columns set to "" and bNew true.
     */
    public _CS_SYNC_PREFERENCES() throws SQLException {
        clear( null );
        clearKeys( null );
    }
    
    //
// Gets field by name
//
    
    public String get( String name ) 
    {
     
        // Name matching ignores case, unknown names give null, and a null name throws
        // NullPointerException.
        if( name.compareToIgnoreCase( "VarName" )==0 )
            return strVarName;
               
        if( name.compareToIgnoreCase( "VarValue" )==0 )
            return strVarValue;
               
        return null;
    }
    
    public void setByName( String name, String value ) 
    {
     
        if( name.compareToIgnoreCase( "VarName" )==0 )
            setVarName( value );
                 
        if( name.compareToIgnoreCase( "VarValue" )==0 )
            setVarValue( value );
                 
     
    }
    

  //
// Gets field by index
//
    
    public String get( int index ) 
    {
     
        if( index == DB_COL_VarName )
            return getVarName();

        if( index == DB_COL_VarValue )
            return getVarValue();

        return null;
    }
  
    
   public int getFieldLength( int index ) 
    {
     
        if( index == DB_COL_VarName ) return 32;

        // VarValue holds up to 8000 characters, matching the limit in setVarValue.
        if( index == DB_COL_VarValue ) return 8000;

        return -1;
    }
  
// get length by name
//     
    
     public int getFieldLength( String name ) 
    {
      if( name.compareToIgnoreCase( "VarName" ) ==0 ) return 32;

      if( name.compareToIgnoreCase( "VarValue" ) ==0 ) return 8000;

        return -1;
    }
 
//
// sets column by order index
//
    public void set( int index, String value )
    {
        if( index == DB_COL_VarName )
            setVarName( value );

        if( index == DB_COL_VarValue )
            setVarValue( value );

    }
 
    
    
  
 //
// get select list
//

    public String getSelectList() 
    {
        return getSelectListS();
    }

//
// Static select list
//    
     static public String getSelectListS() 
    {
        return conditionSelectListS(
        "VARNAME" + ","
        +  "VARVALUE");
    }
    
//
// Get table name
//
    public String getTableName() 
    {
        return "CS_SYNC_PREFERENCES";
    }
    
    static public String getTableNameS() 
    {
        return "CS_SYNC_PREFERENCES";
    }
    
 //
// Clears all the attributes
//
    
    public void clear( Connection conn) throws SQLException
    {
    
        bNew = true;
        // all columns cleared to empty or null
        strVarName = "";
        strVarValue = "";
    }

    /**
     * strKeyVarName is not reset, so the filter keeps pointing at the previous name.
     */
    public void clearKeys( Connection conn ) throws SQLException
    {
          bNew = true;
          // Primary key columns cleared to empty or null
        strVarName = "";
    }
    
//
// Sets all attributes from resultset, first one must be primary key
//    
    public void set(ResultSet res) throws SQLException
    {
        bNew = false;
        bDirty = false;
            strVarName = res.getString(DB_COL_VarName);
            if( strVarName != null )  // rtrim
                strVarName = StringExtras.rtrim( strVarName );
            // rtrim also applies to values, so trailing blanks in a stored value are not kept on
            // reading.
            strVarValue = res.getString(DB_COL_VarValue);
            if( strVarValue != null )  // rtrim
                strVarValue = StringExtras.rtrim( strVarValue );

        strKeyVarName = strVarName;
    }

    /**
     * Copies the two columns only; the key and flags stay as they were.
     */
    public void copyAll( _CS_SYNC_PREFERENCES obj)
    {
        
        strVarName = obj.strVarName;
        strVarValue = obj.strVarValue;
    }
    
    
//
// Insert object and remember its primary key values
//    
    public void insert(Connection conn) throws SQLException
    {
        preInsert(conn);
        
        String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS(
       "VARNAME" + ","
        + "VARVALUE")
          +")VALUES("
           
       +  "?" + "," + "?" 
         +")";
        
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
        
            stmt.setString(DB_COL_VarName, strVarName);
            stmt.setString(DB_COL_VarValue, strVarValue);
            
            stmt.execute();

        } 
     
        strKeyVarName = strVarName;
        bDirty = false;
        bNew   = false;
        
        postInsert(conn);
            
    }
    
//
// Update object
//
    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);
        
        // VarName is in the SET list and the WHERE uses strKeyVarName, so setVarName followed by
        // update renames the stored entry.
        String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS(
         "VARNAME=?" + ","
        + "VARVALUE=? ")
                  + getWhereFilter( conn );

        try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) ) {
           
            stmt.setString(DB_COL_VarName, strVarName);
            stmt.setString(DB_COL_VarValue, strVarValue);
        
            stmt.execute();
            bDirty = false;
            strKeyVarName = strVarName;
        }
        
        postUpdate(conn);
    }
    
//
// gets the WHERE clause for the statement 
//  
    public String getWhereFilter( Connection conn )
    {

        // The name is inlined through quote rather than bound as a parameter.
        String strQuery = " WHERE VarName = "+quote( conn, strKeyVarName );
        return strQuery;
        
        
    }
    
//
// Delete object
//    
    public void delete(Connection conn) throws SQLException 
    {
        preDelete(conn);
        
        String strQuery = "DELETE FROM "+getTableName()+getWhereFilter( conn );
        
        try ( Statement stmt =  conn.createStatement() ) {
         
            stmt.execute(strQuery);
        }
        
        bDirty = false;
        
        postDelete(conn);
        
    }
    
 //
// Getters and setters
//   
       public String getVarName() {
       return strVarName;
   }
           
       public String getVarValue() {
       return strVarValue;
   }
           
       public void setVarName( String strVarName ) {
       if( isChange( this.strVarName, strVarName) ) {
           this.strVarName = testLenAndSet( strVarName, 32 );
           bDirty = true;
       }
   }
   
   public void setVarValue( String strVarValue ) {
       if( isChange( this.strVarValue, strVarValue) ) {
           this.strVarValue = testLenAndSet( strVarValue, 8000 );
           bDirty = true;
       }
   }
   
     /**
      * Gets all of the rows from the table on the given connection.
      *
      * @param conn open database connection
      * @return result set over all rows of the table
      * @throws SQLException 
      */
    
    
   static public ResultSet getAllRowsR(  Connection conn ) throws SQLException 
   {
       // The statement stays open with the returned result set; closing that closes both.
       Statement stmt = conn.createStatement();
       stmt.closeOnCompletion();
       

      String strQuery = "SELECT "+getSelectListS()+" FROM "+ getTableNameS();
         
       try
       {
           return stmt.executeQuery( strQuery );
       }
       catch (SQLException e)
       {
           stmt.close();
           throw e;
       }
   }
   
   public static ResultSet getMatchingRowsR(Connection conn, String strVarName ) throws SQLException {
        String strQuery;

        String strWhere = " WHERE ";

        strQuery = "SELECT "+getSelectListS()+" FROM "+ getTableNameS();

        // A null name drops the filter and returns every row, as getAllRowsR does.
        if( strVarName != null ) {
            strQuery += strWhere + " VarName = " + quote( conn, strVarName );
            strWhere = " AND ";
        }

        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try {
            return stmt.executeQuery( strQuery );
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }
   
}
