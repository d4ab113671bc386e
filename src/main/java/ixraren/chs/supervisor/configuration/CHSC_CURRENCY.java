/*
 * Provides the currency configuration table. getModel loads all supervisor currency records, shows
 * Code and Country as text and Rate with a number editor, then creates a factory bound to that
 * same model and appends a row with addRow(-1). newDBObject builds blank currency records for the
 * model.
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.NumberEditor;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_CURRENCY implements DBObjectFactory
{
   /**
    * The model passed in by getModel, which is the same one this factory is registered on.
    */
   DBTableModel   modelCPR;
   
   public CHSC_CURRENCY(DBTableModel dbm)
   {
      modelCPR = dbm;
   }

   /**
    * Returns null if the currency record constructor throws SQLException; oUser is ignored.
    */
   public DBObject  newDBObject( Object oUser )
   {
      ixraren.chs.supervisor.CHSC_CURRENCY cpr;
      try
      {
         cpr = new ixraren.chs.supervisor.CHSC_CURRENCY();
      }
      catch(SQLException ex)
      {
         cpr = null;
      }
      return  (DBObject)cpr;
   }


   public static DBTableModel getModel(Connection conn) throws SQLException
   {
      ixraren.chs.supervisor.CHSC_CURRENCY[]  data = ixraren.chs.supervisor.CHSC_CURRENCY.getAll(conn);
      DBTableModel modelCPR = new DBTableModel(data);
      modelCPR.setEditable(true);
      modelCPR.addColumn("Code",1,true);
      modelCPR.addColumn("Country",2,true);
      modelCPR.addColumn("Rate",3,true);
      modelCPR.getColumn(0).setColumnClass(TextEditor.class);
      modelCPR.getColumn(1).setColumnClass(TextEditor.class);
      modelCPR.getColumn(2).setColumnClass(NumberEditor.class);
      modelCPR.setFactory(new ixraren.chs.supervisor.configuration.CHSC_CURRENCY(modelCPR));
      modelCPR.addRow(-1);
      return modelCPR;
   }
}
