/*
 * Receives statements from the SQL script parser and turns each table definition that passes the
 * filters into a CopyTable job on the shared ThreadBottle. The Tables switch, if given, names the
 * tables to copy. setNoBigTables adds a fixed set of large tables to skip. Names are compared
 * upper-cased. Insert and GO events are ignored, while update, delete, error and version events
 * throw UnsupportedOperationException.
 */
package ixraren.chs.dba.copy;

import java.util.HashSet;

import norian.sql.parser.IHandler;
import norian.sql.parser.definition.DeleteDefinition;
import norian.sql.parser.definition.InsertDefinition;
import norian.sql.parser.definition.TableDefinition;
import norian.sql.parser.definition.UpdateDefinition;
import norian.util.CLI;
import norian.util.NString;
import norian.util.ThreadBottle;

public class ParseHandler implements IHandler
{
 CLI cli;
 ThreadBottle tb;
 DatabaseConnections dbs;
 boolean bNoBigTables = false;
 HashSet<String> hsTables = new HashSet<>();
 HashSet<String> hsNoBigTables = new HashSet<>();
 /**
  * These names are mixed case; setNoBigTables upper-cases them before adding them to
  * hsNoBigTables.
  */
 String[] astrNoBigTables = { 
    "CHSC_PO_Attachments", "CHSC_Quote_Attachments", "CHSC_Project_Attachments",
    "INGEN_MANIFEST_INDEX", "INGEN_MANIFEST", "INGEN_MANIFEST_FILES"
 };

 // ---------------------------------------------------------------------------
 public void setNoBigTables(boolean b)
 {
  bNoBigTables = b;
  
  // The filter in evaluateTable reads hsNoBigTables, not bNoBigTables.
  for (String str : astrNoBigTables)
  {
   str = str.toUpperCase();
   System.out.println("Will not copy " + str);
   hsNoBigTables.add(str);
  }
 }

 // ---------------------------------------------------------------------------
 public ParseHandler(CLI cli, ThreadBottle tb, DatabaseConnections dbs)
 {
  this.cli = cli;
  this.tb = tb;
  this.dbs = dbs;
  
  // A comma-separated value such as "a,b" becomes {A, B}. Without the switch, hsTables stays empty
  // and every table passes that filter.
  String strTables = cli.getNextAfterBasicSwitch("Tables");
  if (strTables != null)
  {
   for (String strTable : NString.splitBy(strTables, ','))
   {
    String str = strTable.toUpperCase();
    if (!hsNoBigTables.contains(str))
    {
     hsTables.add(str);
    }
   }
  }
 }

 // ---------------------------------------------------------------------------
 @Override
 public void evaluateTable(TableDefinition td) throws Exception
 {
  // Example: with Tables absent and NoBigTables set, CHSC_PO_Attachments is upper-cased to
  // CHSC_PO_ATTACHMENTS, found in hsNoBigTables and not queued. Any table outside the set is
  // queued.
  if (
         (hsTables.isEmpty() || hsTables.contains(td.getTableName().toUpperCase()))
         && 
         (hsNoBigTables.isEmpty() || !hsNoBigTables.contains(td.getTableName().toUpperCase()))
     )
  {
   // Each table gets its own job, which opens its own connections when run. Nothing runs until the
   // bottle is started.
   CopyTable ct = new CopyTable(cli, td, dbs);
   tb.add(ct);
  }
 }

 // --------------------------------------------------------------------------
 @Override
 public void evaluateInsert(InsertDefinition id) throws Exception
 {
 }

 // --------------------------------------------------------------------------
 @Override
 public void evaluateUpdate(UpdateDefinition ud) throws Exception
 {
  throw new UnsupportedOperationException("Not supported yet.");
 }

 // --------------------------------------------------------------------------
 @Override
 public void evaluateDelete(DeleteDefinition dd) throws Exception
 {
  throw new UnsupportedOperationException("Not supported yet.");
 }

 // --------------------------------------------------------------------------
 @Override
 public void evaluateGO() throws Exception
 {
 }

 // --------------------------------------------------------------------------
 @Override
 public void evaluateOnError(String strError) throws Exception
 {
  throw new UnsupportedOperationException("Not supported yet.");
 }

 // --------------------------------------------------------------------------
 @Override
 public void evaluateVersion(String strVersion) throws Exception
 {
  throw new UnsupportedOperationException("Not supported yet.");
 }
}
