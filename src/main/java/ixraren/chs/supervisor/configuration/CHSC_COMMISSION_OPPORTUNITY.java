/*
 * Loads all commission opportunity records into an editable table model with ID and Name text
 * columns and three percent-edited columns: Sales, Comm and Overage. An instance of this class
 * serves as the model's row factory and creates blank supervisor commission opportunity records.
 * getModel installs it before appending a row with addRow(-1).
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.PercentEditor;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_COMMISSION_OPPORTUNITY implements DBObjectFactory
{
   /**
    * oUser is ignored. An SQLException from the record constructor is swallowed and null is
    * returned.
    */
   public DBObject  newDBObject( Object oUser )
   {
      ixraren.chs.supervisor.CHSC_COMMISSION_OPPORTUNITY cps;
      try
      {
         cps = new ixraren.chs.supervisor.CHSC_COMMISSION_OPPORTUNITY();
      }
      catch(SQLException ex)
      {
         cps = null;
      }
      return  (DBObject)cps;
   }


   public static DBTableModel getModel(Connection conn) throws SQLException
   {
      ixraren.chs.supervisor.CHSC_COMMISSION_OPPORTUNITY[]  data = ixraren.chs.supervisor.CHSC_COMMISSION_OPPORTUNITY.getAll(conn);
      DBTableModel model = new DBTableModel(data);
      model.setEditable(true);
      model.addColumn("ID",1,true);
      model.addColumn("Name",2,true);
      model.addColumn("Sales",3,true);
      model.addColumn("Comm",4,true);
      model.addColumn("Overage",5,true);
      model.getColumn(0).setColumnClass(TextEditor.class);
      model.getColumn(1).setColumnClass(TextEditor.class);
      // getColumn takes 0 to 4 here while addColumn received 1 to 5, so indexes 2 to 4 are the
      // third to fifth columns added: Sales, Comm and Overage.
      model.getColumn(2).setColumnClass(PercentEditor.class);
      model.getColumn(3).setColumnClass(PercentEditor.class);
      model.getColumn(4).setColumnClass(PercentEditor.class);
      model.setFactory(new ixraren.chs.supervisor.configuration.CHSC_COMMISSION_OPPORTUNITY());
      model.addRow(-1);
      return model;
   }
}
