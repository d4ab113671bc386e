/*
 * Builds an editable table model of quote statuses with eleven columns: ID and name as text, six
 * flag columns as checkboxes, As Order as text, and Stage and Display as numbers. The model gets
 * an instance of this class as its factory. That instance keeps the model so newDBObject can give
 * each new status an ID one above the largest already in the table.
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.NumberEditor;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

public class CHSC_QUOTE_STATUS implements DBObjectFactory
  {
    DBTableModel model = null;

    /**
     * Package-private, so only code in this package, such as getModel, can create the factory and
     * tie it to its model.
     */
    CHSC_QUOTE_STATUS (DBTableModel model)
      {
        this.model = model;
      }

    public DBObject newDBObject (Object oUser)
      {
        // Scans every current row for the largest quote status ID; IDs 1, 2 and 9 give the new
        // status 10, and an empty table gives 1. IDs freed below the maximum are not reused: if
        // rows 1 and 2 remain, the next status gets 3.
        int nMax = 0;
        for (int nIndex = 0;nIndex < model.getRowCount();nIndex++)
          {
            ixraren.chs.quotes.CHSC_QUOTE_STATUS cps = (ixraren.chs.quotes.CHSC_QUOTE_STATUS) model.getRowDBObject (nIndex);
            if (nMax < cps.getQuoteStatusID ())
              nMax = cps.getQuoteStatusID ();
          }
        ixraren.chs.quotes.CHSC_QUOTE_STATUS cps;

        try
          {
            cps = new ixraren.chs.quotes.CHSC_QUOTE_STATUS ();
          }
        catch (SQLException ex)
          {
            cps = null;
          }
        cps.setQuoteStatusID (nMax + 1);
        return cps;
      }

    public static DBTableModel getModel (Connection conn) throws SQLException
      {
        DBTableModel model = null;
        ixraren.chs.quotes.CHSC_QUOTE_STATUS[] data = ixraren.chs.quotes.CHSC_QUOTE_STATUS.getAll (conn);
        model = new DBTableModel (data);
        model.setEditable (true);
        model.addColumn ("ID", 1, true);
        model.getColumn (0).setColumnClass (TextEditor.class);
        model.addColumn ("Name", 2, true);
        model.getColumn (1).setColumnClass (TextEditor.class);
        model.addColumn ("On Quote", 3, true);
        model.getColumn (2).setColumnClass (CheckEditor.class);
        model.addColumn ("On Submittal", 4, true);
        model.getColumn (3).setColumnClass (CheckEditor.class);
        // The second argument does not set the display position: On Win passes 6 yet its editor is
        // set at position 4. The values skip 5, 9, 10 and 12 and are not in order, so the
        // getColumn indexes follow call order only.
        model.addColumn ("On Win", 6, true);
        model.getColumn (4).setColumnClass (CheckEditor.class);
        model.addColumn ("On Order", 7, true);
        model.getColumn (5).setColumnClass (CheckEditor.class);
        model.addColumn ("Lost", 11, true);
        model.getColumn (6).setColumnClass (CheckEditor.class);
        model.addColumn ("Inactive", 8, true);
        model.getColumn (7).setColumnClass (CheckEditor.class);
        model.addColumn ("As Order", 14, true);
        model.getColumn (8).setColumnClass (TextEditor.class);
        model.addColumn ("Stage", 15, true);
        model.getColumn (9).setColumnClass (NumberEditor.class);
        model.addColumn ("Display", 13, true);
        model.getColumn (10).setColumnClass (NumberEditor.class);
        model.setFactory (new CHSC_QUOTE_STATUS (model));
        model.addRow (-1);
        return model;
      }
  }
