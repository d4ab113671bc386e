/*
 * Backs the contact department configuration grid with two text columns, Code and Note. getModel
 * reads all department records through getAll, makes the model editable, and hands it an instance
 * of this class as row factory before calling addRow(-1). newDBObject then produces empty contacts
 * department records on demand.
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_CONTACT_DEPARTMENT implements DBObjectFactory
{
   /**
    * On an SQLException from the record constructor the method yields null rather than passing the
    * exception on; the oUser argument plays no part.
    */
   public DBObject  newDBObject( Object oUser )
   {
      ixraren.chs.contacts.CHSC_CONTACT_DEPARTMENT cps;
      try
      {
         cps = new ixraren.chs.contacts.CHSC_CONTACT_DEPARTMENT();
      }
      catch(SQLException ex)
      {
         cps = null;
      }
      return  (DBObject)cps;
   }


   public static DBTableModel getModel(Connection conn) throws SQLException
   {
      ixraren.chs.contacts.CHSC_CONTACT_DEPARTMENT[]  data = ixraren.chs.contacts.CHSC_CONTACT_DEPARTMENT.getAll(conn);
      DBTableModel model = new DBTableModel(data);
      model.setEditable(true);
      model.addColumn("Code",1,true);
      model.addColumn("Note",2,true);
      model.getColumn(0).setColumnClass(TextEditor.class);
      model.getColumn(1).setColumnClass(TextEditor.class);
      model.setFactory(new ixraren.chs.supervisor.configuration.CHSC_CONTACT_DEPARTMENT());
      model.addRow(-1);
      return model;
   }

}
