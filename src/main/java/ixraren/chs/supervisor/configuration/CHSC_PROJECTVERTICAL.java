/*
 * Builds an editable three-column table model over the project vertical rows returned by
 * getAllRows, with the ID edited as text and both square-foot figures as currency. An instance of
 * this class is installed as the model's factory and supplies empty vertical objects for new rows;
 * it keeps no reference to the model.
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_PROJECTVERTICAL implements DBObjectFactory
  {
    /**
     * Creates an empty vertical with no fields preset; a SQLException from its constructor yields
     * null instead of propagating.
     */
    public DBObject newDBObject (Object oUser)
      {
        ixraren.chs.projects.CHSC_PROJECTVERTICAL cps;

        try
          {
            cps = new ixraren.chs.projects.CHSC_PROJECTVERTICAL ();
          }
        catch (SQLException ex)
          {
            cps = null;
          }
        return cps;
      }

    public static DBTableModel getModel (Connection conn) throws SQLException
      {
        ixraren.chs.projects.CHSC_PROJECTVERTICAL[] data = ixraren.chs.projects.CHSC_PROJECTVERTICAL.getAllRows (conn);
        DBTableModel model = new DBTableModel (data);
        model.setEditable (true);
        model.addColumn ("ID", 1, true);
        // Each editor is set right after its addColumn call, so the position given to getColumn
        // equals the number of columns added before it.
        model.getColumn (0).setColumnClass (TextEditor.class);
        model.addColumn ("Lighting SQF", 2, true);
        model.getColumn (1).setColumnClass (CurrencyEditor.class);
        model.addColumn ("Controls SQF", 3, true);
        model.getColumn (2).setColumnClass (CurrencyEditor.class);
        model.setFactory (new CHSC_PROJECTVERTICAL ());
        model.addRow (-1);
        return model;
      }
  }
