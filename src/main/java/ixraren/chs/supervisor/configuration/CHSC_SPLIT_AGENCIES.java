/*
 * Builds an editable table model of split agency records, with the name edited as plain text and
 * the notes in a larger text editor, and supplies blank agency objects for new rows. getModel
 * loads the rows returned by getAll and defines the two columns. It installs an instance of this
 * class, built with that model, as the factory.
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.LargeTextEditor;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_SPLIT_AGENCIES implements DBObjectFactory
  {
     DBTableModel modelCPR;

    public CHSC_SPLIT_AGENCIES (DBTableModel modelCPR)
      {
        this.modelCPR = modelCPR;
      }

    /**
     * Returns a new empty agency with no fields set, or null when its constructor raises
     * SQLException; oUser is ignored.
     */
    public DBObject newDBObject (Object oUser)
      {
        ixraren.chs.supervisor.CHSC_SPLIT_AGENCIES cpr;

        try
          {
            cpr = new ixraren.chs.supervisor.CHSC_SPLIT_AGENCIES ();
          }
        catch (SQLException ex)
          {
            cpr = null;
          }
        return cpr;
      }

    public static DBTableModel getModel (Connection conn) throws SQLException
      {
        ixraren.chs.supervisor.CHSC_SPLIT_AGENCIES[] data = ixraren.chs.supervisor.CHSC_SPLIT_AGENCIES.getAll (conn);
        DBTableModel modelCPR = new DBTableModel (data);
        modelCPR.setEditable (true);
        modelCPR.addColumn ("Name", 1, true);
        modelCPR.addColumn ("Notes", 2, true);
        modelCPR.getColumn (0).setColumnClass (TextEditor.class);
        // Notes gets the larger text editor at position 1 because it is the second column added.
        modelCPR.getColumn (1).setColumnClass (LargeTextEditor.class);
        modelCPR.setFactory (new CHSC_SPLIT_AGENCIES (modelCPR));
        modelCPR.addRow (-1);
        return modelCPR;
      }
  }
