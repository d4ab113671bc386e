/*
 * Serves the manufacturer product type configuration table. getModel loads all records into an
 * editable model with Type and Notes text columns, builds a factory tied to that model, installs
 * it, and appends a row through addRow(-1). newDBObject supplies blank supervisor product type
 * records.
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_MANUFACTURER_PRODUCTTYPE implements DBObjectFactory
{
   /**
    * The table model handed over by getModel, which is also the model that uses this factory.
    */
   DBTableModel   modelCPR;
   
   public CHSC_MANUFACTURER_PRODUCTTYPE(DBTableModel dbm)
   {
      modelCPR = dbm;
   }

   /**
    * Null comes back when the record constructor throws SQLException; oUser has no effect.
    */
   public DBObject  newDBObject( Object oUser )
   {
      ixraren.chs.supervisor.CHSC_MANUFACTURER_PRODUCTTYPE cpr;
      try
      {
         cpr = new ixraren.chs.supervisor.CHSC_MANUFACTURER_PRODUCTTYPE();
      }
      catch(SQLException ex)
      {
         cpr = null;
      }
      return  (DBObject)cpr;
   }


   public static DBTableModel getModel(Connection conn) throws SQLException
   {
      ixraren.chs.supervisor.CHSC_MANUFACTURER_PRODUCTTYPE[]  data = ixraren.chs.supervisor.CHSC_MANUFACTURER_PRODUCTTYPE.getAll(conn);
      DBTableModel modelCPR = new DBTableModel(data);
      modelCPR.setEditable(true);
      modelCPR.addColumn("Type",1,true);
      modelCPR.addColumn("Notes",2,true);
      modelCPR.getColumn(0).setColumnClass(TextEditor.class);
      modelCPR.getColumn(1).setColumnClass(TextEditor.class);
      modelCPR.setFactory(new ixraren.chs.supervisor.configuration.CHSC_MANUFACTURER_PRODUCTTYPE(modelCPR));
      modelCPR.addRow(-1);
      return modelCPR;
   }
}
