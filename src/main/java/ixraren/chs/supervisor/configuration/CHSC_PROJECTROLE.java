/*
 * Builds an editable table model over the project role rows returned by getAll, and acts as the
 * factory that model uses to create a blank project role object. getModel loads the rows and
 * defines six columns, the first two edited as text and the other four as checkboxes. It then
 * installs a new instance of this class, built with that model, as the factory and calls
 * addRow(-1).
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_PROJECTROLE implements DBObjectFactory
  {
     DBTableModel modelCPR;

    public CHSC_PROJECTROLE (DBTableModel modelCPR)
      {
        this.modelCPR = modelCPR;
      }

    /**
     * Returns a fresh project role object, or null when its constructor throws SQLException, so
     * callers must allow for a null result; the oUser argument is not consulted.
     */
    public DBObject newDBObject (Object oUser)
      {
        ixraren.chs.projects.CHSC_PROJECTROLE cpr;

        try
          {
            cpr = new ixraren.chs.projects.CHSC_PROJECTROLE ();
          }
        catch (SQLException ex)
          {
            cpr = null;
          }
        return cpr;
      }

    public static DBTableModel getModel (Connection conn) throws SQLException
      {
        ixraren.chs.projects.CHSC_PROJECTROLE[] data = ixraren.chs.projects.CHSC_PROJECTROLE.getAll (conn);
        DBTableModel modelCPR = new DBTableModel (data);
        modelCPR.setEditable (true);
        modelCPR.addColumn ("Role", 1, true);
        modelCPR.addColumn ("Description", 2, true);
        modelCPR.addColumn ("AlwaysShow", 3, true);
        modelCPR.addColumn ("Required", 4, true);
        modelCPR.addColumn ("DirectCustomer", -1, true);
        modelCPR.addColumn ("IndirectCustomer", -2, true);
        // Editors are assigned by position 0 to 5, matching the order of the six addColumn calls
        // above, so a column inserted or moved there needs every later getColumn index shifted to
        // keep its editor.
        modelCPR.getColumn (0).setColumnClass (TextEditor.class);
        modelCPR.getColumn (1).setColumnClass (TextEditor.class);
        modelCPR.getColumn (2).setColumnClass (CheckEditor.class);
        modelCPR.getColumn (3).setColumnClass (CheckEditor.class);
        modelCPR.getColumn (4).setColumnClass (CheckEditor.class);
        modelCPR.getColumn (5).setColumnClass (CheckEditor.class);
        modelCPR.setFactory (new CHSC_PROJECTROLE (modelCPR));
        modelCPR.addRow (-1);
        return modelCPR;
      }
  }
