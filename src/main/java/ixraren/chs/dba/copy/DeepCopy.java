/*
 * Command-line entry point that copies a whole database. It validates the connection switches and
 * optionally creates the target tables. It then parses the bundled OASIS.sql script, so that
 * ParseHandler queues one CopyTable job per table, and finally runs those jobs on a ThreadBottle
 * and waits for all of them. Tables are created before the script is parsed, and every job is
 * queued before the pool starts.
 */
package ixraren.chs.dba.copy;

import ingen.oasis.core.SystemIntalizer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import norian.sql.parser.Parser;
import norian.util.CLI;
import norian.util.Debug;
import norian.util.ThreadBottle;

public class DeepCopy
{
 // --------------------------------------------------------------------------
 /**
  * DeepCopy [CreateTables] [Tables _,_,_] [NoBigTables] [Threads _]
  */
 public static void main(String[] args)
 {
  try
  {
   // With fewer than two arguments, only the usage text is printed.
   if (args != null && args.length > 1)
   {
    SystemIntalizer.beforeDatabaseConnect();
    CLI cli = new CLI(args);
    
    DatabaseConnections dbs = new DatabaseConnections(cli);
    
    if (cli.hasBasicSwitch("CreateTables"))
    {
     CreateTables ct = new CreateTables(dbs);
     ct.createTables();
    }
    
    // A Threads value below 1 falls back to 2 threads.
    int nThreads = norian.math.Integer.parse(cli.getNextAfterBasicSwitch("Threads"));
    if (nThreads < 1)
    {
     nThreads = 2;
    }
    System.out.println("THREADS: " + nThreads);
    
    ThreadBottle tb = new ThreadBottle("DeepCopy", nThreads);
    tb.setAutoStop(true);
    
    ParseHandler h = new ParseHandler(cli, tb, dbs);
    if (cli.hasBasicSwitch("NoBigTables"))
    {
     h.setNoBigTables(true);
    }
    
    Parser p = new Parser(h);
    String strOASIS = "/ixraren/chs/OASIS.sql";

    URL url = DeepCopy.class.getResource(strOASIS);
    if (url == null)
    {
     throw new IOException("File not found: " + strOASIS);
    }
    
    try (InputStream is = (InputStream)url.getContent())
    {
     p.parse(new InputStreamReader(is));
    }
    
    // Jobs were only queued during parsing; copying begins here.
    tb.start();
    tb.waitAllDone();
   }
   else
   {
    System.out.println("DeepCopy FromKind _ FromServer _ FromPort _ FromUser _ FromPass _ ToKind _ ToServer _ ToPort _ ToUser _ ToPass _ [CreateTables] [Tables _,_,_] [NoBigTables] [LimitAttachments int_years] [Threads int_threads]");
   }
  }
  catch (Exception ex)
  {
   Debug.getInstance().log(ex);
  }
 }
}
