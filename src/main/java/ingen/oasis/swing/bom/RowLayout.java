/*
 * Holds the ordered list of columns a row can show, plus flags for the Description, Note, INote,
 * shipping and invoicing sections, and saves or restores them as an XML settings string. The list
 * order is the display order, and getVisibleColumns filters it for Row to build cells from.
 * Listeners registered with addActionListener are told to re-bind or re-lay out through
 * ActionEvents whose command is REBIND or DO_LAYOUT.
 */
package ingen.oasis.swing.bom;

import ingen.oasis.interapp.orders.ITransactionSetRow;

import ixraren.math.Intenger;
import ixraren.util.StringExtras;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

public class RowLayout
{
  Vector<RowLayoutColumn> vAllColumns = new Vector<RowLayoutColumn>();
  boolean bShowDescription = false;
  boolean bShowNote = false;
  boolean bShowINote = false;
  boolean bShowShipping = false;
  boolean bShowInvoicing = false;

  /**
   * Restores the column order from the "_pos" entries and places unpositioned columns after the
   * highest stored position. For example, with columns A, B and C, A_pos=1, C_pos=0 and no B_pos,
   * vNew becomes [C, A, null] with nAddPos 1. B then fills slot 2, giving the order C, A, B.
   */
  public void setPreferences( String prefs )
  {
    Hashtable settings = new Hashtable();
    ixraren.util.Hashtable.getXML( settings, prefs );
    Vector<RowLayoutColumn> vOld = (Vector<RowLayoutColumn>)vAllColumns.clone();
    Vector<RowLayoutColumn> vNew = new Vector<RowLayoutColumn>();
    vNew.setSize( vAllColumns.size() );
    Vector<RowLayoutColumn> vNewRebuilt = new Vector<RowLayoutColumn>();
    vNewRebuilt.setSize( vAllColumns.size() );
    
    int nAddPos = -1;
    for( RowLayoutColumn col: vAllColumns )
    {
      // A stored width above zero makes the column visible at that width, which setWidth still
      // clamps to the minimum; any other value hides it.
      int n = Intenger.parse( (String)settings.get(col.getName()) );
      col.setVisble(n > 0);
      if( n > 0 )
        col.setWidth(n);
      
      int nPos = Intenger.parse( (String)settings.get(col.getName()+"_pos") );
      if( nPos >= 0 )
      {
        if(vNew.size() <= nPos)
          vNew.setSize(nPos+1);
        vNew.set( nPos, col );
        vOld.removeElement(col);
        if(nPos > nAddPos)
          nAddPos = nPos;
      }
    }
    
    // vOld now holds only the columns with no stored position, in their previous order, and they
    // are appended after the highest position used.
    for(RowLayoutColumn col: vOld)
    {
      nAddPos++;
      if(nAddPos < vNew.size())
        vNew.set( nAddPos, col );
      else
        vNew.add( col );
    }

    // Copies the non-null entries forward so that gaps left by sparse positions do not appear as
    // empty columns.
    int nIndex = 0;
    for(RowLayoutColumn col: vNew)
    {
      if(col != null)
      {
        vNewRebuilt.set(nIndex, col);
        nIndex++;
      }
    }
    
    vAllColumns = vNewRebuilt;
    
    bShowDescription = isSet( settings, "bShowDescription", false );
    bShowNote = isSet( settings, "bShowNote", false );
    bShowINote = isSet( settings, "bShowINote", false );
    // Shipping and invoicing default to shown when the settings lack these keys, while the other
    // three sections default to hidden.
    bShowShipping = isSet( settings, "bShowShipping", true );
    bShowInvoicing = isSet( settings, "bShowInvoicing", true );
  }

  /**
   * Returns bDefault when the key is absent; otherwise returns true only for the exact value "Y",
   * so any other stored value means false.
   */
  boolean isSet( Hashtable settings, String key, boolean bDefault )
  {
    key = (String)settings.get(key);
    
    if( key==null )
      return bDefault;
    return key != null && key.equals("Y");
  }

  public void setColumns( Vector<RowLayoutColumn> v )
  {
    vAllColumns = v;
  }

  /**
   * Only visible columns are written, with consecutive positions from 0, so on reload hidden
   * columns get no position and follow the positioned ones.
   */
  public String getPreferences()
  {
    Hashtable settings = new Hashtable();
    int nPosition = 0;
    for( RowLayoutColumn col: vAllColumns )
    {
      if( col.getVisible() )
      {
        settings.put( col.getName(), Integer.toString(col.getWidth()) );
        settings.put( col.getName()+"_pos", ""+nPosition );
        nPosition++;
      }
    }
    settings.put( "bShowDescription", bShowDescription ? "Y":"N" );
    settings.put( "bShowNote", bShowNote ? "Y":"N" );
    settings.put( "bShowINote", bShowINote ? "Y":"N" );
    settings.put( "bShowShipping", bShowShipping ? "Y":"N" );
    settings.put( "bShowInvoicing", bShowInvoicing ? "Y":"N" );
    return ixraren.util.Hashtable.getXML( settings );
  }

  public boolean getShowDescription()
  {
    return bShowDescription;
  }

  public boolean getShowShipping()
  {
    return bShowShipping;
  }

  public boolean getShowInvoicing()
  {
    return bShowInvoicing;
  }

  public void setShowDescription( boolean b )
  {
    bShowDescription = b;
  }

  public void setShowShipping( boolean b )
  {
    bShowShipping = b;
  }

  public void setShowInvoicing( boolean b )
  {
    bShowInvoicing = b;
  }

  public boolean getShowNote()
  {
    return bShowNote;
  }

  /**
   * A note is shown when the layout flag is on or when the given row has a non-blank note, so
   * existing notes appear even with the flag off.
   */
  public boolean isShowNote( ITransactionSetRow row )
  {
    return bShowNote || !StringExtras.isBlankNULL( row.getNote() );
  }
  
  public void setShowNote( boolean b )
  {
    bShowNote = b;
  }

  public boolean getShowINote()
  {
    return bShowINote;
  }

  public boolean isShowINote( ITransactionSetRow row )
  {
    return bShowINote || !StringExtras.isBlankNULL( row.getINote() );
  }
  
  public void setShowINote( boolean b )
  {
    bShowINote = b;
  }

  public void add( String strName, int nWidth, boolean bVisible )
  {
    vAllColumns.add( new RowLayoutColumn( this, strName, nWidth, bVisible ) );
  }

  public void add( String strName, int nWidth, boolean bVisible, int nMinWidth )
  {
    vAllColumns.add( new RowLayoutColumn( this, strName, nWidth, bVisible, nMinWidth ) );
  }

  public void removeAll()
  {
    vAllColumns.removeAllElements();
  }

  public Vector<RowLayoutColumn> getAvailableColumns()
  {
    return vAllColumns;
  }

  /**
   * Returns a new Vector on each call, so callers may change it without altering the layout's own
   * list.
   */
  public Vector<RowLayoutColumn> getVisibleColumns()
  {
    Vector<RowLayoutColumn> v = new Vector<RowLayoutColumn>();
    for( RowLayoutColumn col: vAllColumns )
      if( col.getVisible() )
        v.add(col);
    return v;
  }

  Vector<ActionListener> v = new Vector<ActionListener>();

  public static final String REBIND = "rebind";
  public static final String DO_LAYOUT = "doLayout";

  public void addActionListener( ActionListener l )
  {
    v.add(l);
  }

  public void removeActionListener( ActionListener l )
  {
    v.remove(l);
  }

  /**
   * Each listener receives the same event, source this layout and id -1, in the order the
   * listeners were added.
   */
  public void doLayout()
  {
    ActionEvent e = new ActionEvent( this, -1, DO_LAYOUT );
    for( ActionListener l: v )
      l.actionPerformed(e);
  }

  public void rebind()
  {
    ActionEvent e = new ActionEvent( this, -1, REBIND );
    for( ActionListener l: v )
    {
      l.actionPerformed(e);
    }
  }
}
