/*
 * Supplies the contact group configuration table. getModel loads every contacts group record,
 * shows Group and Description as text columns, and registers a new instance of this class as the
 * factory that answers newDBObject for blank rows. The factory is set before addRow(-1) is called.
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_CONTACTGROUP implements DBObjectFactory
{

   public CHSC_CONTACTGROUP()
   {
   }

   /**
    * Returns a new contacts group record, or null when its constructor throws SQLException. oUser
    * is not consulted.
    */
   public DBObject  newDBObject( Object oUser )
   {
      int nMax = 0;
      ixraren.chs.contacts.CHSC_CONTACTGROUP cg = null;
      try
      {
         cg = new ixraren.chs.contacts.CHSC_CONTACTGROUP();
      }
      catch(SQLException ex)
      {
         cg = null;
      }
      return  (DBObject)cg;
   }


   public static DBTableModel getModel(Connection conn) throws SQLException
   {
      ixraren.chs.contacts.CHSC_CONTACTGROUP[]  data = ixraren.chs.contacts.CHSC_CONTACTGROUP.getAll(conn);
      DBTableModel model = new DBTableModel(data);
      model.setEditable(true);
      model.addColumn("Group",1,true);
      model.addColumn("Description",2,true);
      model.getColumn(0).setColumnClass(TextEditor.class);
      model.getColumn(1).setColumnClass(TextEditor.class);
      model.setFactory(new ixraren.chs.supervisor.configuration.CHSC_CONTACTGROUP());
      model.addRow(-1);
      return model;
   }

}
