/*
 * Builds an editable table model of unit quantity records with code, description and count
 * columns, all edited as text, and acts as the stateless factory for new rows. getModel reads the
 * rows returned by getAll and sets up the columns and editors. It then installs a new instance as
 * factory and calls addRow(-1).
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_UNIT_QUANTITY implements DBObjectFactory
  {
    /**
     * Creates an empty unit quantity with no field preset; a SQLException from the constructor
     * produces null rather than an exception.
     */
    public DBObject newDBObject (Object oUser)
      {
        ixraren.chs.plu.CHSC_UNIT_QUANTITY cps;

        try
          {
            cps = new ixraren.chs.plu.CHSC_UNIT_QUANTITY ();
          }
        catch (SQLException ex)
          {
            cps = null;
          }
        return cps;
      }

    public static DBTableModel getModel (Connection conn) throws SQLException
      {
        ixraren.chs.plu.CHSC_UNIT_QUANTITY[] data = ixraren.chs.plu.CHSC_UNIT_QUANTITY.getAll (conn);
        DBTableModel model = new DBTableModel (data);
        model.setEditable (true);
        model.addColumn ("Code", 1, true);
        model.addColumn ("Description", 2, true);
        model.addColumn ("Count", 3, true);
        model.getColumn (0).setColumnClass (TextEditor.class);
        model.getColumn (1).setColumnClass (TextEditor.class);
        // Count uses the plain text editor like the two columns before it, so its value is entered
        // as text rather than through a number editor.
        model.getColumn (2).setColumnClass (TextEditor.class);
        model.setFactory (new CHSC_UNIT_QUANTITY ());
        model.addRow (-1);
        return model;
      }
  }
