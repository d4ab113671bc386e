/*
 * Same shape as the department table, but for contact job positions. getModel loads every job
 * position record into an editable model with Code and Note text columns, sets this class as the
 * factory, and finishes with addRow(-1).
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_CONTACT_JOBPOSITION implements DBObjectFactory
{

   public CHSC_CONTACT_JOBPOSITION()
   {
   }

   /**
    * Creates one blank contacts job position record per call. If construction throws SQLException,
    * the exception is dropped and null comes back; oUser is not read.
    */
   public DBObject  newDBObject( Object oUser )
   {
      ixraren.chs.contacts.CHSC_CONTACT_JOBPOSITION cps;
      try
      {
         cps = new ixraren.chs.contacts.CHSC_CONTACT_JOBPOSITION();
      }
      catch(SQLException ex)
      {
         cps = null;
      }
      return  (DBObject)cps;
   }


   public static DBTableModel getModel(Connection conn) throws SQLException
   {
      ixraren.chs.contacts.CHSC_CONTACT_JOBPOSITION[]  data = ixraren.chs.contacts.CHSC_CONTACT_JOBPOSITION.getAll(conn);
      DBTableModel model = new DBTableModel(data);
      model.setEditable(true);
      model.addColumn("Code",1,true);
      model.addColumn("Note",2,true);
      model.getColumn(0).setColumnClass(TextEditor.class);
      model.getColumn(1).setColumnClass(TextEditor.class);
      model.setFactory(new ixraren.chs.supervisor.configuration.CHSC_CONTACT_JOBPOSITION());
      model.addRow(-1);
      return model;
   }

}
