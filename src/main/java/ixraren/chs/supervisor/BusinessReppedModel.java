/*
 * Presents every territory as a table row with a checkbox showing whether one distributor or one
 * manufacturer is represented there, and writes the checked set back as link rows. Each
 * constructor loads all territories through init, then ticks those already linked by matching
 * territory IDs. Toggling a checkbox marks the model dirty, and save compares each territory's
 * flag with the stored link, creating missing links for ticked rows and deleting links for
 * unticked ones.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.TextEditor;

import java.sql.SQLException;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.util.NString;

public class BusinessReppedModel implements TableModel
{
  // COLUMN CONSTANTS
  public static final int COL_TerritoryID = 0;  
  public static final int COL_Check = 1;
   
  public static final int COLS = 2;
    
  /**
   * True once the user has toggled a box, or from the start for a new distributor or manufacturer.
   */
  boolean bDirty = false;  
  /**
   * All territories, one per row; bTrtys holds the flag for the territory at the same index.
   */
  CHSC_TERRITORY[] trtys;
  Boolean[] bTrtys;
  /**
   * Only one of dist and mfg is set, depending on the constructor, and save handles whichever is
   * non-null.
   */
  CHSC_DISTRIBUTORS dist;
  CHSC_MANUFACTURERS mfg;
    
  public BusinessReppedModel(UserContext context, CHSC_DISTRIBUTORS dist)
    throws SQLException
  {
    this.dist = dist;
    init(context, dist.isNew());
    CHSC_DISTRIBUTORS_REPPED_BY[] drbs = 
      CHSC_DISTRIBUTORS_REPPED_BY.getForDistributor(context.getAnyConnection(), dist.getDistributorID());
    for (int nIndex = 0; nIndex < drbs.length; nIndex++)
      set(drbs[nIndex].getTerritoryID(), true);
  }
  
  /**
   * Flags every territory whose ID matches; an ID not among the loaded territories changes
   * nothing.
   */
  void set(String strTerritoryID, boolean b)
  {
    for (int nIndex = 0; nIndex < trtys.length; nIndex++)
      if (NString.compare(strTerritoryID, trtys[nIndex].getTerritoryID()) == 0)
        bTrtys[nIndex] = b; 
  }
    
  public BusinessReppedModel(UserContext context, CHSC_MANUFACTURERS mfg)
    throws SQLException
  {
    this.mfg = mfg;
    init(context, mfg.isNew());
    CHSC_MANUFACTURER_REPED_AT[] mrbs = 
      CHSC_MANUFACTURER_REPED_AT.getForManufacturer(context.getAnyConnection(), mfg.getManufacturerID());
    for (int nIndex = 0; nIndex < mrbs.length; nIndex++)
      set(mrbs[nIndex].getTerritoryID(), true);
  }
  
  void init(UserContext context, boolean b)
    throws SQLException
  {
    trtys = CHSC_TERRITORY.getAllRows(context);
    bTrtys = new Boolean[trtys.length];
    // A new distributor or manufacturer starts with every territory ticked and the model dirty, so
    // saving it links it to all territories unless the user unticks some.
    for (int nIndex = 0; nIndex < trtys.length; nIndex++)
      bTrtys[nIndex] = b;
    bDirty = b;    
  }
    
  /** Saves itself to the database.
   */
  public void save(UserContext context)
    throws SQLException
  {   
    if (dist != null)
    {
      for (int nIndex = 0; nIndex < trtys.length; nIndex++)
      {
        CHSC_DISTRIBUTORS_REPPED_BY drb = CHSC_DISTRIBUTORS_REPPED_BY.getCell(context.getAnyConnection(), dist.getDistributorID(), 
                    trtys[nIndex].getTerritoryID());
        // Ticked with no link yet creates one; ticked with an existing link leaves it alone.
        if (bTrtys[nIndex])
        {
          if (drb == null)
          {
            drb = new CHSC_DISTRIBUTORS_REPPED_BY(dist, trtys[nIndex]);
            drb.save(context.getAnyConnection());
          }
        } else
        {
          // Unticked removes an existing link; unticked with no link needs no action.
          if (drb != null)
            drb.delete(context.getAnyConnection());
        }
      }
    }

    if (mfg != null)
    {
      for (int nIndex = 0; nIndex < trtys.length; nIndex++)
      {
        CHSC_MANUFACTURER_REPED_AT drb = CHSC_MANUFACTURER_REPED_AT.getCell(context, mfg.getManufacturerID(), 
                    trtys[nIndex].getTerritoryID());
        if (bTrtys[nIndex])
        {
          if (drb == null)
          {
            drb = new CHSC_MANUFACTURER_REPED_AT(mfg, trtys[nIndex]);
            drb.save(context.getAnyConnection());
          }
        } else
        {
          if (drb != null)
            drb.delete(context.getAnyConnection());
        }
      }
    }
  }
  
  public int getRowCount()
  {
    return trtys.length;
  }
  
  public int getColumnCount()
  {
    return COLS;
  }
  
  public String getColumnName(int nCol)
  {
    switch (nCol)
    {
      case COL_TerritoryID:
        return "Workgroup";      
      case COL_Check:
        return "Access";      
      default:
        return "";
    }
  }
  
  public Class getColumnClass(int nCol)
  {
    switch (nCol)
    {
      case COL_TerritoryID:
        return TextEditor.class;      
      case COL_Check:
        return CheckEditor.class;      
      default:
        return null;
    }
  }
  
  public boolean isCellEditable(int nRow, int nCol)
  {
    switch (nCol)
    {
      case COL_TerritoryID:
        return false;      
      case COL_Check:
        return true;      
      default:
        return false;
    }
  }
  
  public Object getValueAt(int nRow, int nCol)
  {
    switch (nCol)
    {
      case COL_TerritoryID:
        return trtys[nRow].getTerritoryID();      
      case COL_Check:
        // Returned as a Boolean so the check editor can show it as a box.
        return bTrtys[nRow];
      default:
        return "";
    }        
  }
  
  public void setValueAt(Object o, int nRow, int nCol)
  {
    switch (nCol)
    {
      case COL_Check:
        bDirty = true;
        // The flag is flipped rather than set from o, so each call toggles it; two calls restore
        // the original value.
        bTrtys[nRow] = !bTrtys[nRow];
        break;
    }        
  }
  
  public boolean isDirty()
  {
    return bDirty;
  }
    
  /**
   * Listeners are not kept, so this model sends no change events to a table.
   */
  public void addTableModelListener(TableModelListener l)
  {    
  }
  
  public void removeTableModelListener(TableModelListener l)
  {    
  }

}
