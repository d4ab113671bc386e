/*
 * Copies every row of one table from the source database to the target, as one job that can run
 * beside others. run opens its own pair of connections, clears the target table unless merging,
 * and builds the column list from the table definition. It can limit attachment tables by age,
 * then reads the source rows and inserts them one by one with a prepared statement. Values are
 * bound by the column's declared type. A failed row is logged and counted without stopping the
 * copy. The target is committed every AUTO_COMMIT successful rows and once at the end.
 */
package ixraren.chs.dba.copy;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

import norian.io.RWFile;
import norian.io.TempFile;
import norian.sql.Quote;
import norian.sql.RawConnect;
import norian.sql.SQL;
import norian.sql.parser.definition.ColumnDefinition;
import norian.sql.parser.definition.TableDefinition;
import norian.util.CLI;
import norian.util.Debug;

public class CopyTable implements Runnable
{
 /**
  * Number of successfully copied rows between commits on the target connection.
  */
 static final int AUTO_COMMIT = 5000;
 CLI cli;
 TableDefinition td;
 DatabaseConnections dbs;

 // --------------------------------------------------------------------------
 public CopyTable(CLI cli, TableDefinition td, DatabaseConnections dbs)
 {
  this.cli = cli;
  this.td = td;
  this.dbs = dbs;
 }

 // --------------------------------------------------------------------------
 @Override
 public void run() 
 {
  try
  {
   System.out.println("Define table: " + td.getTableName());

   try (
        Connection connFrom = dbs.getFromConnection();
        Connection connTo = dbs.getToConnection()
       )
   {
    // Without -merge the target is emptied first, so rows already there are replaced rather than
    // kept beside the copies.
    if (!cli.hasBasicSwitch("-merge"))
    {
     try (Statement stmt = connTo.createStatement())
     {
      stmt.execute("TRUNCATE TABLE " + td.getTableName());
     }
    }
    String strList = null;
    // strList starts null so the first column gets no leading comma; columns A, B, C become "A, B,
    // C". The same list is used in both the SELECT and the INSERT, so the positions line up.
    for (ColumnDefinition def : td.getColumns())
    {
     if (strList == null)
     {
      strList = "";
     }
     else
     {
      strList +=", ";
     }
     String strName = def.getColumnName();
     // For one target database type the names are upper-cased. The reserved-word checks below
     // ignore case either way and wrap any matching name in double quotes.
     if (RawConnect.getInstance().isType("Oracle", connTo))
     {
      strName = strName.toUpperCase();
     }
     if (strName.equalsIgnoreCase("DEFAULT"))
     {
      strName = "\"" + strName + "\"";
     }
     if (strName.equalsIgnoreCase("SHUTDOWN"))
     {
      strName = "\"" + strName + "\"";
     }
     if (strName.equalsIgnoreCase("KILL"))
     {
      strName = "\"" + strName + "\"";
     }
     if (strName.equalsIgnoreCase("EXCLUSIVE"))
     {
      strName = "\"" + strName + "\"";
     }
     strList += strName;
    }
    
    String strWhere = "";
    Quote qFrom  = Quote.getInstance(connFrom);
    
    // Only tables whose name ends in _ATTACHMENTS are filtered, and only for a year count of at
    // least 1. With 2, the WHERE keeps rows whose CreateDate is later than the current time minus
    // two years.
    if ((cli.getNextAfterBasicSwitch("LimitAttachments") != null) && td.getTableName().toUpperCase().endsWith("_ATTACHMENTS"))
    {
     int nYears = norian.math.Integer.parse(cli.getNextAfterBasicSwitch("LimitAttachments"));
     if (nYears >= 1)
     {
      Calendar cal = Calendar.getInstance();
      cal.add(Calendar.YEAR, -nYears);
      strWhere = " WHERE CreateDate > " + qFrom.quote(cal.getTime());
      System.out.println(" FILTER! " + strWhere);
     }
    }
    
    // The count uses the same WHERE as the SELECT, so the progress percentage refers to the
    // filtered rows.
    int nRowCount = SQL.getInt(connFrom, "SELECT COUNT(*) FROM " + td.getTableName() + strWhere);
    
    String strSelect = "SELECT " + strList + " FROM " + td.getTableName() + strWhere;
    int nCount = 0;
    int nErr = 0;
    try (Statement stmt = connFrom.createStatement();
         ResultSet rset = stmt.executeQuery(strSelect)
        )
    {
     while (rset.next())
     {
      ArrayList<File> alFiles = new ArrayList<>();
      ArrayList<InputStream> alIS = new ArrayList<>();
      
      // One placeholder per column in definition order, so three columns give VALUES (?,?,?).
      String strInsert = "INSERT INTO " + td.getTableName() + "(" + strList + ") VALUES (";
      boolean bFirst = true;
      for (ColumnDefinition def : td.getColumns())
      {
       if (bFirst)
       {
        bFirst = false;
       }
       else
       {
       strInsert += ",";
       }
       strInsert += "?";
      }
      strInsert += ")";
      
      try (PreparedStatement stmtInsert = connTo.prepareStatement(strInsert))
      {
       int nColumn = 1;
       // nColumn walks the columns in the same order as strList, so each source column index is
       // also the target parameter index.
       for (ColumnDefinition def : td.getColumns())
       {
        switch (def.getType().toUpperCase())
        {
         case "IMAGE":
          File fileT = null;
          // The blob is first copied to a temporary file, so the source stream can be closed
          // before the insert. A null stream binds a null value.
          try (InputStream is = rset.getBinaryStream(nColumn))
          {
           if (is != null)
           {
            fileT = TempFile.createTempFile("IMAGE.bin");
            alFiles.add(fileT);
            RWFile.write(fileT, is);
           }
          }
          if (fileT == null)
          {
           stmtInsert.setBinaryStream(nColumn, null);
          }
          else
          {
           // The stream opened on the temp file must stay open until execute, so it is collected
           // and closed only after the insert.
           InputStream is = new FileInputStream(fileT);
           alIS.add(is);
           stmtInsert.setBinaryStream(nColumn, is);
          }
          break;
         case "DATETIME":
          Timestamp ts = rset.getTimestamp(nColumn);
          stmtInsert.setTimestamp(nColumn, ts);
          break;
         case "NUMERIC":
          BigDecimal bd = rset.getBigDecimal(nColumn);
          stmtInsert.setBigDecimal(nColumn, bd);
          break;
         default:
          // All other types travel as strings with surrounding whitespace trimmed; null stays
          // null.
          String strValue = rset.getString(nColumn);

          
          if (strValue != null)
          {
           strValue = strValue.trim();
          }

          stmtInsert.setString(nColumn, strValue);
          break;
        }
        nColumn ++;
       }
       stmtInsert.execute();
       nCount ++;
       for (InputStream is : alIS)
       {
        try
        {
         is.close();
        }
        catch (Exception ex)
        {
         Debug.getInstance().log(ex);
        }
       }
      }
      catch (Exception ex)
      {
       System.out.println("ERR: " + ex);
       System.out.println("     " + strInsert);
       nErr ++;
       Debug.getInstance().log(ex);
      }
      // Temp files are deleted after every row, whether the insert succeeded or failed.
      for (File f : alFiles)
      {
       f.delete();
      }
      // nCount grows only on success, so commits happen at 5000, 10000 and so on. With 20000 rows
      // counted, the first commit reports 25 percent.
      if (nCount % AUTO_COMMIT == 0)
      {
       connTo.commit();
       int nPercent = nCount * 100 / nRowCount;
       System.out.println("AUTO COMMIT " + td.getTableName() + "  count " + nCount + " of " + nRowCount + " (" + nPercent + ")");
      }
     }
    }
    catch (Exception ex)
    {
     // A failure of the SELECT itself ends the row loop, but the summary is still printed and
     // commit is still called.
     Debug.getInstance().log("While running query: " + strSelect + " ERR: " + ex);
    }
    System.out.println("  Copyied " + nCount + " of " + (nCount + nErr) + " records with " + nErr + " for table " + td.getTableName());
    connTo.commit();
   }
  }
  catch (Exception ex)
  {
   Debug.getInstance().log(ex);
  }
 }  
}
