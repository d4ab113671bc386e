package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Factory for part quantity records, shown as Code and Description text columns.
 */
public class CHSC_PART_QUANTITY implements DBObjectFactory
{
   public CHSC_PART_QUANTITY()
   {
   }

   /**
   *
   * @param oUser user data
   * @return CHSC_PART_QUANTITY new default part record
   **/
   public DBObject newDBObject(Object oUser)
   {
      ixraren.chs.plu.CHSC_PART_QUANTITY cps;
      try
      {
         cps = new ixraren.chs.plu.CHSC_PART_QUANTITY();
      }
      catch(SQLException ex)
      {
         // A SQLException is swallowed, and the caller gets null instead of a record.
         cps = null;
      }
      return cps;
   }

   /**
   * Assemble configuration part quantity table model.
   * @param conn database connection
   * @return DBTableModel configuration part quantity table model found in database
   **/
   public static DBTableModel getModel(Connection conn) throws SQLException
   {
      ixraren.chs.plu.CHSC_PART_QUANTITY[] data;
      // Loaded with getAll, while the fixture and project rank tables use getAllRows.
      data = ixraren.chs.plu.CHSC_PART_QUANTITY.getAll(conn);
      DBTableModel model = new DBTableModel(data);
      model.setEditable(true);
      model.addColumn("Code",1,true);
      model.addColumn("Description",2,true);
      model.getColumn(0).setColumnClass(ixraren.swing.jtable.TextEditor.class);
      model.getColumn(1).setColumnClass(ixraren.swing.jtable.TextEditor.class);
      model.setFactory(new CHSC_PART_QUANTITY());
      // Added after setFactory, so the factory is already attached.
      model.addRow(-1);
      return model;
   }
}
