/*
 * Builds an editable two-column table model of sales stages, with ID and name both edited as text,
 * and acts as its row factory. The factory keeps the model, so each new stage is numbered one past
 * the highest stage ID among the rows present when the new row is created.
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_SALES_STAGE implements DBObjectFactory
  {
    DBTableModel model = null;

    CHSC_SALES_STAGE (DBTableModel model)
      {
        this.model = model;
      }

    public DBObject newDBObject (Object oUser)
      {
        // Rows are cast to the sales stage type; with stage IDs 2 and 5 present the new stage gets
        // 6, and with no rows it gets 1.
        int nMax = 0;
        for (int nIndex = 0;nIndex < model.getRowCount();nIndex++)
          {
            ixraren.chs.contacts.CHSC_SALES_STAGE cps = (ixraren.chs.contacts.CHSC_SALES_STAGE) model.getRowDBObject (nIndex);
            if (nMax < cps.getStageID ())
              nMax = cps.getStageID ();
          }
        ixraren.chs.contacts.CHSC_SALES_STAGE cps;

        try
          {
            cps = new ixraren.chs.contacts.CHSC_SALES_STAGE ();
          }
        catch (SQLException ex)
          {
            cps = null;
          }
        cps.setStageID (nMax + 1);
        return cps;
      }

    public static DBTableModel getModel (Connection conn) throws SQLException
      {
        ixraren.chs.contacts.CHSC_SALES_STAGE[] data = ixraren.chs.contacts.CHSC_SALES_STAGE.getAll (conn);
        DBTableModel model = new DBTableModel (data);
        model.setEditable (true);
        model.addColumn ("ID", 1, true);
        model.addColumn ("Name", 2, true);
        // Editors are set only after both columns exist, by position: 0 for ID and 1 for Name.
        model.getColumn (0).setColumnClass (TextEditor.class);
        model.getColumn (1).setColumnClass (TextEditor.class);
        model.setFactory (new CHSC_SALES_STAGE (model));
        model.addRow (-1);
        return model;
      }
  }
