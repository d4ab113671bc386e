/*
 * Builds the editable carrier table for a configuration screen and a combo list of its SCAC codes.
 * getModel loads every carrier record, lays out four text columns, installs an instance of this
 * class as the row factory, and then calls addRow(-1). newDBObject is that factory hook.
 * getCobmoModel reads the rows of a model built this way, so it expects every row to be a
 * shipments carrier record.
 */
package ixraren.chs.supervisor.configuration;

import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.jtable.TextEditor;

import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.ComboBoxModel;

public class CHSC_CARRIER implements DBObjectFactory
{
   /**
    * Returns a fresh shipments carrier record. oUser is not read, and if the record constructor
    * throws SQLException the result is null instead of an exception.
    */
   public DBObject  newDBObject( Object oUser )
   {
      ixraren.chs.shipments.CHSC_CARRIER cps;
      try
      {
         cps = new ixraren.chs.shipments.CHSC_CARRIER();
      }
      catch(SQLException ex)
      {
         cps = null;
      }
      return  (DBObject)cps;
   }

   /**
   * Builds a combo model of the carrier SCAC codes, optionally limited to codes
   * starting with the given prefix.
   * @param dbm carrier table model
   * @param prefix SCAC prefix, or null/empty for all codes
   */
   public static ComboBoxModel getCobmoModel(DBTableModel dbm, String prefix)
   {
      java.util.Vector scacs = new java.util.Vector();
      for(int nIndex = 0; nIndex < dbm.getRowCount(); ++nIndex)
      {
         ixraren.chs.shipments.CHSC_CARRIER row = (ixraren.chs.shipments.CHSC_CARRIER)dbm.getRowDBObject(nIndex);
         // Rows with a null or empty SCAC are skipped whatever the prefix is.
         if( (row.getSCAC() != null) && (row.getSCAC().length() > 0) )
         {
            if( (prefix == null) || (prefix.length() == 0) )
            {
               scacs.addElement(row.getSCAC());
            }
            else
            {
               // The prefix is upper-cased before the case-sensitive startsWith, so a prefix of
               // "ab" matches a stored code "ABCD".
               prefix = prefix.toUpperCase();
               if( row.getSCAC().startsWith(prefix) )
               {
                  scacs.addElement(row.getSCAC());
               }
            }
         }
      }
      // Codes keep table row order and duplicates are not removed; if no row qualifies, the list
      // is empty.
      return new JComboBoxArrayModel("", scacs);
   }

   public static DBTableModel getModel(Connection conn) throws SQLException
   {
      DBTableModel modelCC = null;
      ixraren.chs.shipments.CHSC_CARRIER[]  data = ixraren.chs.shipments.CHSC_CARRIER.getAll(conn);
      modelCC = new DBTableModel(data);
      modelCC.setEditable(true);
      modelCC.addColumn("SCAC",1,true); 
      modelCC.addColumn("Name",2,true); 
      modelCC.addColumn("WebLink",3,true); 
      modelCC.addColumn("Phone",4,true); 
      modelCC.getColumn(0).setColumnClass(TextEditor.class);
      modelCC.getColumn(1).setColumnClass(TextEditor.class);
      modelCC.getColumn(2).setColumnClass(TextEditor.class);
      modelCC.getColumn(3).setColumnClass(TextEditor.class);
      modelCC.setFactory(new ixraren.chs.supervisor.configuration.CHSC_CARRIER());
      modelCC.addRow(-1);
      return modelCC;
   }
}
