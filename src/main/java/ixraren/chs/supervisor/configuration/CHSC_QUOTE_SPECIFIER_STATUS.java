/*
 * Builds an editable table model of quote specifier statuses with ID, name, prior approval and
 * color columns, and acts as that model's factory for new rows. The factory holds the model it was
 * built for, so newDBObject can scan the rows already present and number the new status one past
 * the highest ID found there.
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.ColorEditor;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_QUOTE_SPECIFIER_STATUS implements DBObjectFactory
  {
    /**
     * Set once by the constructor from getModel; newDBObject reads its rows, so it must be the
     * model this factory serves.
     */
    DBTableModel model = null;

    CHSC_QUOTE_SPECIFIER_STATUS (DBTableModel model)
      {
        this.model = model;
      }

    public DBObject newDBObject (Object oUser)
      {
        // Starting at 0 means an empty model gives ID 1; with rows holding IDs 3, 7 and 5 the scan
        // ends at 7 and the new status gets 8. Every row is cast to the specifier status type, so
        // the model must hold only such objects.
        int nMax = 0;
        for (int nIndex = 0;nIndex < model.getRowCount();nIndex++)
          {
            ixraren.chs.quotes.CHSC_QUOTE_SPECIFIER_STATUS cps = (ixraren.chs.quotes.CHSC_QUOTE_SPECIFIER_STATUS) model.getRowDBObject (nIndex);
            if (nMax < cps.getSStatusID ())
              nMax = cps.getSStatusID ();
          }
        ixraren.chs.quotes.CHSC_QUOTE_SPECIFIER_STATUS cps;

        try
          {
            cps = new ixraren.chs.quotes.CHSC_QUOTE_SPECIFIER_STATUS ();
          }
        catch (SQLException ex)
          {
            cps = null;
          }
        cps.setSStatusID (nMax + 1);
        return cps;
      }

    public static DBTableModel getModel (Connection conn) throws SQLException
      {
        DBTableModel model = null;
        ixraren.chs.quotes.CHSC_QUOTE_SPECIFIER_STATUS[] data = ixraren.chs.quotes.CHSC_QUOTE_SPECIFIER_STATUS.getAll (conn);
        model = new DBTableModel (data);
        model.setEditable (true);
        model.addColumn ("ID", 1, true);
        model.getColumn (0).setColumnClass (TextEditor.class);
        model.addColumn ("Name", 2, true);
        model.getColumn (1).setColumnClass (TextEditor.class);
        model.addColumn ("Prior Approval", 3, true);
        model.getColumn (2).setColumnClass (CheckEditor.class);
        model.addColumn ("Color", -1, true);
        model.getColumn (3).setColumnClass (ColorEditor.class);
        // The factory receives the model after its columns are defined, so its ID scan sees the
        // rows loaded by getAll.
        model.setFactory (new CHSC_QUOTE_SPECIFIER_STATUS (model));
        model.addRow (-1);
        return model;
      }
  }
