/*
 * Assembles the freight type configuration table. getModel loads every shipments freight type
 * record into an editable model of six columns that mix text, combo, right-aligned text and
 * check-box editors. It registers this class as the row factory and ends with addRow(-1);
 * newDBObject gives the model blank freight type records.
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.ComboEditor;
import ixraren.swing.jtable.RightTextEditor;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_FREIGHT_TYPE implements DBObjectFactory
{

   public CHSC_FREIGHT_TYPE()
   {
   }

   /**
    * oUser is not read, and an SQLException from the constructor leaves null as the result.
    */
   public DBObject  newDBObject( Object oUser )
   {
      ixraren.chs.shipments.CHSC_FREIGHT_TYPE cps = null;
      try
      {
         cps = new ixraren.chs.shipments.CHSC_FREIGHT_TYPE();
      }
      catch(SQLException ex)
      {
         cps = null;
      }
      return  (DBObject)cps;
   }

   public static DBTableModel getModel(Connection conn) throws SQLException
   {
      ixraren.chs.shipments.CHSC_FREIGHT_TYPE[]  data = ixraren.chs.shipments.CHSC_FREIGHT_TYPE.getAll(conn);
      DBTableModel model = new DBTableModel(data);
      model.setEditable(true);
      model.addColumn("FRT Type",1,true); 
      model.addColumn("SCAC",2,true); 
      model.addColumn("Allowance",3,true); 
      model.addColumn("Stamp",4,true);
      model.addColumn("Transit Time",5,true); 
      model.addColumn("Will Call",6,true); 
      model.getColumn(0).setColumnClass(TextEditor.class);
      // SCAC and Allowance, the second and third columns added, get combo editors. Transit Time
      // uses the right-aligned text editor and Will Call a check box.
      model.getColumn(1).setColumnClass(ComboEditor.class);
      model.getColumn(2).setColumnClass(ComboEditor.class);
      model.getColumn(3).setColumnClass(TextEditor.class);
      model.getColumn(4).setColumnClass(RightTextEditor.class);
      model.getColumn(5).setColumnClass(CheckEditor.class);
      model.setFactory(new CHSC_FREIGHT_TYPE());
      model.addRow(-1);
      return model;
   }
}
