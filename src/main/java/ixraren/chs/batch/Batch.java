package ixraren.chs.batch;

import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.core.session.SESSION_ACTIVITY;

import ixraren.chs.DBLogin;
import ixraren.chs.UserLogin;
import ixraren.chs.software.DownloadThread;
import ixraren.util.Debug;
import ixraren.util.Execute;
import ixraren.util.PreferencesIO;
import ixraren.util.StringExtras;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Primary entry point for a CHSC Batch program.
 * Command Line: as OASIS.java
 **/
public class Batch
   {
    
   /**Internal: should the standard download thread be added?**/
   static boolean bAddOASISBatches = true;
   /**Internal: list of batch jobs to run.**/
   static Vector v = new Vector();
   /**
    * Holds the command line given to main; null until main runs, so getArgs returns null if called
    * earlier.
    */
   static String [] args;
   /** sleep time (ms) in batch loop. **/
   static int nSleepTime = 180000;
   
   /**Set sleep time used between runs in the batch loop.
   **/
   public static void setSleepTime ( int n ) { nSleepTime = n;}
    
   /**Set flag indicating if the standard batch to download files should be added.
    * If you change this flag, you must set it _before_ main runs.
   **/
   public static void setAddOASISBatches ( boolean b ) { bAddOASISBatches = b;}
   
   /**Return command line args passed to the program.  Useful for batch jobs themselves
    * to determine what they should do.
   **/
   public static String [] getArgs ()
      {
      return args   ;
      }
   
    /**Add a batch job.
     * Will be executed in the order added.
     * If it throws an exception, the exception is logged and the next batch job runs.
     * @param r: A batch job.
    **/
    public static void addBatch ( Runnable r )
        {
        v.add(r);
        }

   /**Get user from AUTOLOGIN string.
   **/
   public static String getUser ( Hashtable hash  )
       {
       String strAuto = (String) hash.get("SERVICE_AUTOLOGIN");
       String strUser = "";
       String strPassword = "";
       try
           {
           StringTokenizer st = new StringTokenizer( strAuto,"/" );
           try
              {
              // The part before the first "/" is split on backslash; when a domain prefix is
              // present, the second token replaces the first.
              StringTokenizer stDomain = new StringTokenizer( st.nextToken(), "\\" );
              strUser = stDomain.nextToken();
              if ( stDomain.hasMoreElements() )
                  strUser = stDomain.nextToken();
              }
           catch ( Exception e)
              {
              }
           }
       catch ( Exception e )
          {
          }
       return strUser;
       }
    /**Get password from AUTOLOGIN string.
   **/
   public static String getPassword( Hashtable hash  )
       {
       String strAuto = (String) hash.get("SERVICE_AUTOLOGIN");
       String strUser = "";
       String strPassword = "";
       try
           {
           StringTokenizer st = new StringTokenizer( strAuto,"/" );
           try
              {
              StringTokenizer stDomain = new StringTokenizer( st.nextToken(), "\\" );
              strUser = stDomain.nextToken();
              if ( stDomain.hasMoreElements() )
                 strUser = stDomain.nextToken();
              }
           catch ( Exception e )
              {
              }
           // The password is the second "/" token, and text after a further "/" is dropped. With
           // no "/" this throws, is swallowed, and "" is returned.
           strPassword = st.nextToken();
           }
       catch ( Exception e )
          {
          }
       return strPassword;
       }
   
   public static Hashtable getPreferences () throws Exception
      {
      Hashtable hash = new Hashtable();
      PreferencesIO io = new PreferencesIO();
      io.setFileName(SystemIntalizer.getPreferencesPath() );
      
      io.load(hash);
      return hash;
      }
   /** Run batch jobs and exit from program.**/
   public static void main ( String [] args )
       {
       Batch.args = args;
       try
         {
         DBLogin.setBatch();
        Hashtable hash = getPreferences();
        // loop after interval
        if ( args.length >= 2 && args[1].equalsIgnoreCase("LOOP") )
        {
            SystemIntalizer.startLog("BATCH_");
            System.out.println("Starting batch loop ...");
            String strCMD = (String) hash.get( "SERVICE_CMD");
            if ( strCMD== null )
              strCMD= "jre\\bin\\java -jar OASIS.jar BATCH ";


           boolean bArgs = false;
           for ( int nIndex = 0; nIndex < args.length; nIndex++ )
          {
          // Everything from ARGS onward, ARGS included, is appended to the child command. "BATCH
          // LOOP ARGS X=1" adds " ARGS X=1", so the child gets the same overrides.
          if ( args[nIndex].compareToIgnoreCase("ARGS") == 0 )
             {
             bArgs = true;
             }
          
          if ( bArgs )
          {
              strCMD += " " +  args[nIndex];
              }
          }
          // The child's return code is only printed; a failing run does not stop the loop.
          while ( true )
          {
              System.out.println( strCMD);
              int nRC = Execute.execProgramRC(strCMD );
              System.out.println( "RC: " + nRC );
              System.out.println( "Sleeping for " + nSleepTime + " ms ..." );
              Thread.sleep( nSleepTime);
              }
          }

        boolean bArgs = false;
        for ( int nIndex = 0; nIndex < args.length; nIndex++ )
           {
           // The ARGS token itself is skipped. Each later key=value replaces that preference, with
           // quotes removed from the value. An argument without "=" is reported and ignored.
           if ( args[nIndex].compareToIgnoreCase("ARGS") == 0 )
              {
              bArgs = true;
              continue;
              }

           if ( bArgs )
              {
              try
                 {
                 StringTokenizer st = new StringTokenizer( args[nIndex], "=" );

                 String strKey = st.nextToken();
                 String strValue = StringExtras.removeChars( st.nextToken(), "\"" );

                 hash.put( strKey, strValue );
                 }
              catch ( Exception ex )
                 {
                 System.out.println( "Ignoring: " + args[nIndex] );
                 }
              }
           }
        

        String strUser = getUser(hash);
        String strPassword = getPassword(hash);
        

        // A failed login exits with 16 before any job runs.
        if ( UserLogin.tryLogin( null, strUser, strPassword ) != null )
           System.out.println( "Logged in as: " + strUser + " DBID " +  DBLogin.getDBIDStatic() );
        else
           {
           System.out.println( "Login FAILED as: " + strUser  );
           System.exit(16);
           }                    

        // The download job is appended after any jobs registered before main, so it runs last
        // among those.
        if ( bAddOASISBatches  )
            {
            try
               {
               DownloadThread dt = new DownloadThread( UserLogin.getContext( null, ISecurityConstants.nAppSoftware, ISecurityConstants.nModeUpdate ) );
               addBatch(dt);
                }
            catch ( Exception ex )
               {
               Debug.log(ex);
               }
            }
           // v.size() is re-read on each pass, so a job that calls addBatch adds work that runs in
           // this same pass.
           for ( int nIndex = 0; nIndex < v.size(); nIndex++ )
               {
               Runnable r = (Runnable) v.get(nIndex);
               System.out.println( "Batch job: " + r.getClass().getName() );
               try
                  {
                  r.run();
                  }
               catch ( Exception ex )
                  {
                  Debug.log(ex);
                  System.out.println( "Continuing with next job ...\n\n" );
                  }
               }
        // Reached only when the loop completes; any earlier exception skips the release and goes
        // to the outer catch.
        SESSION_ACTIVITY.releaseSession();
        }
         catch ( Exception ex )
            {
            Debug.log(ex);
            }
        // Exits 0 even when the outer catch logged an exception.
        System.exit(0);
        }        
    }
