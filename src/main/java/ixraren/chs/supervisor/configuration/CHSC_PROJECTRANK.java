/*
 * Backs the project rank configuration table with ID, Name and Color columns, the last edited
 * through a color editor. getModel loads records via getAllRows rather than getAll, installs this
 * class as factory, and finishes with addRow(-1). newDBObject returns blank projects rank records.
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_PROJECTRANK implements DBObjectFactory
{
   public CHSC_PROJECTRANK()
   {
   }

   /**
   *
   * @param oUser user data
   * @return rank new default projectrank record
   **/
   public DBObject newDBObject(Object oUser)
   {
      // An SQLException during construction is caught and null is returned; oUser is not used.
      ixraren.chs.projects.CHSC_PROJECTRANK cps;
      try
      {
         cps = new ixraren.chs.projects.CHSC_PROJECTRANK();
      }
      catch(SQLException ex)
      {
         cps = null;
      }
      return cps;
   }

   /**
   * Assemble configuration projectrank table model.
   * @param conn database connection
   * @return DBTableModel configuration projectrank table model found in database
   **/
   public static DBTableModel getModel(Connection conn) throws SQLException
   {
      ixraren.chs.projects.CHSC_PROJECTRANK[] data;
      data = ixraren.chs.projects.CHSC_PROJECTRANK.getAllRows(conn);
      DBTableModel model = new DBTableModel(data);
      model.setEditable(true);
      model.addColumn("ID",1,true);
      model.addColumn("Name",2,true);
      // Color is the only column given -1 as its second argument, where the other two columns take
      // 1 and 2.
      model.addColumn("Color",-1,true);
      model.getColumn(0).setColumnClass(ixraren.swing.jtable.TextEditor.class);
      model.getColumn(1).setColumnClass(ixraren.swing.jtable.TextEditor.class);
      model.getColumn(2).setColumnClass(ixraren.swing.jtable.ColorEditor.class);
      model.setFactory(new CHSC_PROJECTRANK());
      model.addRow(-1);
      return model;
   }
}
