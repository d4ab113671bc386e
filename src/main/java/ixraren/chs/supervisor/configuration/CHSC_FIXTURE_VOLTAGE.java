package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Factory for fixture voltage records. Voltage is edited as text, not as a number.
 */
public class CHSC_FIXTURE_VOLTAGE implements DBObjectFactory
{
   public CHSC_FIXTURE_VOLTAGE()
   {
   }

   /**
   *
   * @param oUser user data
   * @return voltage new default fixture voltage record
   **/
   public DBObject newDBObject(Object oUser)
   {
      ixraren.chs.projects.CHSC_FIXTURE_VOLTAGE cps;
      try
      {
         cps = new ixraren.chs.projects.CHSC_FIXTURE_VOLTAGE();
      }
      catch(SQLException ex)
      {
         // A construction failure is swallowed, and null is returned.
         cps = null;
      }
      return cps;
   }

   /**
   * Assemble configuration fixture voltage table model.
   * @param conn database connection
   * @return DBTableModel configuration fixture voltage table model found in database
   **/
   public static DBTableModel getModel(Connection conn) throws SQLException
   {
      ixraren.chs.projects.CHSC_FIXTURE_VOLTAGE[] data;
      // Uses getAllRows to fetch every voltage record.
      data = ixraren.chs.projects.CHSC_FIXTURE_VOLTAGE.getAllRows(conn);
      DBTableModel model = new DBTableModel(data);
      model.setEditable(true);
      model.addColumn("Voltage",1,true);
      model.addColumn("Description",2,true);
      model.getColumn(0).setColumnClass(ixraren.swing.jtable.TextEditor.class);
      model.getColumn(1).setColumnClass(ixraren.swing.jtable.TextEditor.class);
      model.setFactory(new CHSC_FIXTURE_VOLTAGE());
      // Comes after setFactory, so the factory is in place for this row.
      model.addRow(-1);
      return model;
   }
}
