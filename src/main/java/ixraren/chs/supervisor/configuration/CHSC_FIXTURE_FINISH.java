package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Factory for fixture finish records, edited as Code and Description text columns.
 */
public class CHSC_FIXTURE_FINISH implements DBObjectFactory
{
   public CHSC_FIXTURE_FINISH()
   {
   }

   /**
   * Creates a new, empty fixture finish record.
   * @param oUser user data
   * @return finish new default finish record, or null if it could not be created
   **/
   public DBObject newDBObject(Object oUser)
   {
      ixraren.chs.projects.CHSC_FIXTURE_FINISH cps;
      try
      {
         cps = new ixraren.chs.projects.CHSC_FIXTURE_FINISH();
      }
      catch(SQLException ex)
      {
         // A SQLException leaves the result null, and that null is what the caller receives.
         cps = null;
      }
      return cps;
   }

   /**
   * Assemble configuration fixture finish table model.
   * @param conn database connection
   * @return DBTableModel finish configuration fixture finish table model found in database
   **/
   public static DBTableModel getModel(Connection conn) throws SQLException
   {
      ixraren.chs.projects.CHSC_FIXTURE_FINISH[] data;
      // Loaded with getAllRows, unlike the getAll used by most other configuration tables.
      data = ixraren.chs.projects.CHSC_FIXTURE_FINISH.getAllRows(conn);
      DBTableModel model = new DBTableModel(data);
      model.setEditable(true);
      model.addColumn("Code",1,true);
      model.addColumn("Description",2,true);
      model.getColumn(0).setColumnClass(ixraren.swing.jtable.TextEditor.class);
      model.getColumn(1).setColumnClass(ixraren.swing.jtable.TextEditor.class);
      model.setFactory(new CHSC_FIXTURE_FINISH());
      // Added after setFactory, so the factory is already attached.
      model.addRow(-1);
      return model;
   }
}
