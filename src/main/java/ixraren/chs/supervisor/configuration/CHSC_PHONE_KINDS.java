/*
 * Builds the one-column phone kinds configuration table. getModel reads all supervisor phone kind
 * records, shows Kind as a text column, sets an instance of this class as factory, and calls
 * addRow(-1).
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_PHONE_KINDS implements DBObjectFactory
{
   public CHSC_PHONE_KINDS()
   {
   }

   /**
    * Creates a blank phone kind record for the model. oUser is ignored, and a constructor that
    * throws SQLException yields null.
    */
   public DBObject  newDBObject( Object oUser )
   {
      ixraren.chs.supervisor.CHSC_PHONE_KINDS cps;
      try
      {
         cps = new ixraren.chs.supervisor.CHSC_PHONE_KINDS();
      }
      catch(SQLException ex)
      {
         cps = null;
      }
      return  (DBObject)cps;
   }


   public static DBTableModel getModel(Connection conn) throws SQLException
   {
      ixraren.chs.supervisor.CHSC_PHONE_KINDS[]  data = ixraren.chs.supervisor.CHSC_PHONE_KINDS.getAll(conn);
      DBTableModel model = new DBTableModel(data);
      model.setEditable(true);
      model.addColumn("Kind",1,true);
      model.getColumn(0).setColumnClass(TextEditor.class);
      model.setFactory(new ixraren.chs.supervisor.configuration.CHSC_PHONE_KINDS());
      model.addRow(-1);
      return model;
   }

}
