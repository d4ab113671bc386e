/*
 * Builds the customer rank configuration table with Rank and Description text columns. getModel
 * passes the model it is building into the factory. newDBObject therefore sees the rows the model
 * holds at the moment it is called, and can number a new rank after them.
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_CUSTOMER_RANK implements DBObjectFactory
{
   /**
    * Shared with the table built by getModel. Every row in it must be a supervisor customer rank
    * record for the casts in newDBObject to succeed.
    */
   DBTableModel modelCCR;
   
   public CHSC_CUSTOMER_RANK(DBTableModel dbtm)
   {
      modelCCR = dbtm;
   }

   public DBObject  newDBObject( Object oUser )
   {
      int nMax = 0;
      // Finds the largest RankID in the model, floored at 0. Ranks 1, 2 and 5 give 5, so the new
      // record gets 6; an empty model gives the new record 1.
      for(int nIndex=0; nIndex < modelCCR.getRowCount(); ++nIndex)
      {
         ixraren.chs.supervisor.CHSC_CUSTOMER_RANK cps = (ixraren.chs.supervisor.CHSC_CUSTOMER_RANK)modelCCR.getRowDBObject(nIndex);
         if( nMax < cps.getRankID() )
         {
            nMax = cps.getRankID();
         }
      }

      ixraren.chs.supervisor.CHSC_CUSTOMER_RANK cps;
      try
      {
         cps = new ixraren.chs.supervisor.CHSC_CUSTOMER_RANK();
      }
      catch(SQLException ex)
      {
         cps = null;
      }
      cps.setRankID(nMax+1);
      return  (DBObject)cps;
   }


   public static DBTableModel getModel(Connection conn) throws SQLException
   {
      ixraren.chs.supervisor.CHSC_CUSTOMER_RANK[]  data = ixraren.chs.supervisor.CHSC_CUSTOMER_RANK.getAll(conn);
      DBTableModel modelCCR = new DBTableModel(data);
      modelCCR.setEditable(true);
      modelCCR.addColumn("Rank",1,true);
      modelCCR.addColumn("Description",2,true);
      modelCCR.getColumn(0).setColumnClass(TextEditor.class);
      modelCCR.getColumn(1).setColumnClass(TextEditor.class);
      modelCCR.setFactory(new ixraren.chs.supervisor.configuration.CHSC_CUSTOMER_RANK(modelCCR));
      modelCCR.addRow(-1);
      return modelCCR;
   }

}
