/*
 * Stands in for cloud sync: getInstance lazily creates a plain CS unless setFactory has already
 * supplied another. Most methods print or show that cloud services are missing, or do nothing.
 * didChange still writes to the CS_SYNC table, deleting and then inserting a row for the
 * transaction. The PRIORITY constants are the values callers pass as nPriority, which ends up in
 * the row's last column.
 */
package ingen.oasis.interapp.supervisor;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;
import ixraren.swing.Message;

import java.awt.Component;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import norian.sql.Quote;

// This class should be instantiated if cloud is not installed in session.

public class CS
{
   public static final int PRIORITY_TRANSACTION = 1000;
   public static final int PRIORITY_BUSINESS_ENTITY = 1500;
   public static final int PRIORITY_ROUTINE = 2000;
   /**
    * PRIORITY_ATTACHMENT and PRIORITY_SESSION_ACTIVITY share 3000, and PRIORITY_PRICE_LISTS and
    * PRIORITY_GLOBAL share 3100, so the number alone can't tell those pairs apart.
    */
   public static final int PRIORITY_ATTACHMENT = 3000;
   public static final int PRIORITY_IMAGE = 2500;
   public static final int PRIORITY_SESSION_ACTIVITY = 3000;
   public static final int PRIORITY_PRICE_LISTS = 3100;
   public static final int PRIORITY_GLOBAL = 3100;

   /**
    * Null until getInstance or setFactory runs; calling setFactory later replaces whatever
    * getInstance created.
    */
   static CS factory = null;

   public static CS getInstance()
   {
      if (factory == null)
         factory = new CS();
      return(factory);
   }

   public static void setFactory(CS fact)
   {
      factory = fact;
   }

   public boolean isSyncTriggerActive(Connection conn)
   {
      return(false);
   }

   public void slaveSyncCheck(UserContext context)
   {
      System.out.println("Cloud services not installed");
      Message.msg(null, "Sync slave error.", "Unable to sync the slave database - cloud services not installed.");
      // Ends the JVM with status 16 after the message, so control never returns to the caller.
      System.exit(16);
   }

   public void startCloudBGTask()
   {
      System.out.println("Cloud services not installed");
   }

   public void viewCloudStatus(Component cmp)
   {
      Message.msg(cmp, "No Cloud!", "Cloud services are not installed.");
   };

   // Catch up to the cloud on shutdown; nothing to do without cloud services.
   public void shutdownCatchUp()
   {
   };

   // Queues a sync record for the transaction, replacing any pending one for the same transaction.
   public void didChange(Connection conn, String strTransactionTable, String strDBID, int nTransactionID, int nTransactionSubID, int nPriority, boolean bDelete) throws SQLException
   {
      String strDelete = (bDelete) ? "Y" : "N";

      try (Statement stmt = conn.createStatement()) {
         Quote q = Quote.getInstance(conn);
         // The sub-ID is matched against the AttachmentID column.
         String strQuery1 = " DELETE FROM CS_SYNC "
               + " WHERE SendingToDBID = " + DBObject.quote("@@@@ALL@@@@")
               + " AND TransactionTable = " + DBObject.quote(strTransactionTable)
               + " AND TransactionDBID = " + DBObject.quote(strDBID)
               + " AND TransactionID = " + DBObject.quote(nTransactionID)
               + " AND AttachmentID = " + DBObject.quote(nTransactionSubID);
         stmt.executeUpdate(strQuery1);
         // Positional insert, so the values must follow CS_SYNC's column order: the ALL target,
         // table, DBID, ID, sub-ID, Y/N delete flag, server time, a NULL, "N", then the unquoted
         // priority.
         String strQuery2 = " INSERT INTO CS_SYNC "
               + " VALUES ("
               + DBObject.quote("@@@@ALL@@@@") + ","
               + DBObject.quote(strTransactionTable) + ","
               + DBObject.quote(strDBID) + ","
               + DBObject.quote(nTransactionID) + ","
               + DBObject.quote(nTransactionSubID) + ","
               + DBObject.quote(strDelete) + ","
               + q.quote(q.getServerTime(conn)) + "," // timestamp
               + "NULL,"
               + DBObject.quote("N") + ","
               + nPriority + ")";
         // Both updates run on the caller's connection; nothing here commits or rolls back.
         stmt.executeUpdate(strQuery2);
      }

   }
}
