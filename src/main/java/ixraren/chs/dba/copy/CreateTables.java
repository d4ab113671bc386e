/*
 * Creates the target schema by running the bundled OASIS.sql script, loaded as a class-path
 * resource, on a fresh target connection that is closed afterwards. A missing resource raises
 * IOException before any connection is made.
 */
package ixraren.chs.dba.copy;

import ixraren.sql.DBA;
import ixraren.sql.DBAListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;

public class CreateTables
{
 DatabaseConnections dbs;

 // --------------------------------------------------------------------------
 public CreateTables(DatabaseConnections dbs)
 {
  this.dbs = dbs;
 }                
  
 // --------------------------------------------------------------------------
 void createTables() throws Exception
 {
  String strOASIS = "/ixraren/chs/OASIS.sql";

  URL url = DeepCopy.class.getResource(strOASIS);
  if (url == null)
  {
   throw new IOException("File not found: " + strOASIS);
  }
  
  try (InputStream is = (InputStream)url.getContent();
       Connection conn = dbs.getToConnection())
  {
   DBA.runDBScript(conn, new SQLListener(), is);
  }
 }

 // -------------------------------------------------------------------------
 public class SQLListener implements DBAListener
 {
  /**
   * Prints each string the script runner passes in and returns true for every one.
   */
  public boolean isOk(String str)
  {
   System.out.println(str);
   return true;
  }
 }
}
