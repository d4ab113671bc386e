/*
 * Shows one row per attachment key for a record type and implements IControl, so a form can read,
 * set, filter on and save those rows. setValues picks the key list for the type and fetches the
 * owning factory's attachments once into attsS. It then adds a row per matching attachment, or one
 * empty row when a key has none. Rows live both in box1 for display and in v for iteration, and
 * every bulk operation walks v in insertion order. The six entries of each static array line up in
 * order with the type constants PO through PO_FOR_Invoice.
 */
package ixraren.chs.supervisor;

import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IControl;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACT_ATTACHMENTS;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_ATTACHMENTS;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_ATTACHMENTS;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import norian.util.NString;

public class AttachmentKeyPanel extends JScrollPane implements IControl
{
  UserContext context;
  IAttachmentFactory factory;

  /**
   * Record-type codes passed as nFor to setValues.
   */
  public static final int PO = 1;
  public static final int QUOTE = 2;
  public static final int Customer = 3;
  public static final int Manufacturer = 4;
  public static final int Contact = 5;
  public static final int PO_FOR_Invoice = 6;

  /**
   * Record type chosen in setValues; passed to each row's getFilter.
   */
  int nFor;
  boolean bShowNotSpecified = false;
  /**
   * Starts at 0; isEditable is true for 0 or 2. Once the value becomes 2 or -1, setEditable
   * ignores all later calls.
   */
  int nEditable = 0;
  /**
   * The Customer entry names the distributor table. PO and PO_FOR_Invoice share the PO table, but
   * the invoice entry pairs ParentID/ParentDBID with the PO's POID/DBID. Customer and Manufacturer
   * have null DBID entries, matching getKeyAttachments, where those types fetch by ID alone.
   */
  public static final String[] tables = {
    "CHSC_PO_Attachments",
    "CHSC_Quote_Attachments",
    "CHSC_DISTRIBUTOR_Attachments",
    "CHSC_MANUFACTURER_Attachments",
    "CHSC_CONTACT_Attachments",
    "CHSC_PO_Attachments"};
  public static final String[] keysLHS = { "POID",  "QuoteID", "DistributorID", "ManufacturerID", "ContactID", "ParentID"};
  public static final String[] keysRHS = { "POID",  "QuoteID", "DistributorID", "ManufacturerID", "ContactID", "POID"};

  public static final String[] strDBIDLHS = { "DBID",  "DBID", null, null, "DBID", "ParentDBID"};
  public static final String[] strDBIDRHS = { "DBID",  "DBID", null, null, "DBID", "DBID"};

  /**
   * Rows in the order added, kept parallel with the contents of box1.
   */
  Vector v = new Vector();
  JPanel jPanel1 = new JPanel();
  Box box1;
  FlowLayout flowLayout1 = new FlowLayout();

  /**
   * Always returns null.
   */
  public Object doFind( String strFind, int nP, Object o)
  {
    return null;
  }

  /**
   * Joins the non-null row filters with AND, e.g. "a" and "b" give "a AND b". Returns null when
   * there are no rows or every row returns null.
   */
  public String getFilter( String strAlias)
  {
  String strFilter = null;

    for( int nIndex = 0; nIndex < v.size(); nIndex++)
    {
      AttachmentKeyPanel_row row = (AttachmentKeyPanel_row) v.get( nIndex);
      String strF1 = row.getFilter( strAlias, nFor);

      if( strF1 != null)
      {
        if( strFilter != null)
          strFilter += " AND " +  strF1;
        else
          strFilter = strF1;
      }
    }

    return strFilter;
  }

  public void setShowNotSpecified( boolean b)
  {
    bShowNotSpecified = b;
  }


  /**
   * PO_FOR_Invoice loads the same keys as PO. Rows capture bShowNotSpecified when created, so
   * setShowNotSpecified must be called first. A short list shrinks the panel: a box height of 50
   * gives 50 + 20 = 70 < 100, so the size becomes 300x70. Otherwise the constructor's 300x100
   * stays.
   */
  public void setValues( UserContext context,
  int nFor,
  IAttachmentFactory factory)
      throws java.sql.SQLException
  {
    this.nFor = nFor;
    this.factory = factory;
    this.context = context;
    CHSC_ATTACHMENT_KEYS[] keys = null;

    if( nFor == PO || nFor == PO_FOR_Invoice)
      keys = CHSC_ATTACHMENT_KEYS.getPOKeys( context.getAnyConnection());

    if( nFor == QUOTE)
      keys = CHSC_ATTACHMENT_KEYS.getQuoteKeys( context.getAnyConnection());

    if( nFor == Customer)
      keys = CHSC_ATTACHMENT_KEYS.getCustomerKeys( context.getAnyConnection());

    if( nFor == Manufacturer)
      keys = CHSC_ATTACHMENT_KEYS.getManufacturerKeys( context.getAnyConnection());

    if( nFor == Contact)
      keys = CHSC_ATTACHMENT_KEYS.getContactKeys( context.getAnyConnection());

    for( int nIndex = 0; nIndex < keys.length; nIndex++)
      addKey( context, keys[nIndex], factory);

    if( keys.length == 0)
      this.setVisible( false);
    else
    {
    int n;
      if(( box1.getPreferredSize() != null)
        && (( n = (int) box1.getPreferredSize().getHeight() + 20) < 100))
        this.setPreferredSize( new Dimension( 300, n));
    }
  }

  /**
   * Clearing attsS forces a fresh fetch for the new factory. Rows are neither added nor removed;
   * each existing row just gets the first matching attachment, or null when there is none.
   */
  public void reload( IAttachmentFactory factory) throws java.sql.SQLException
  {
  Iterator it =  v.iterator();
  AttachmentKeyPanel_row row;
  IAttachment[] atts;

    while( it.hasNext())
    {
      row = (AttachmentKeyPanel_row) it.next();
	  attsS = null;
      atts = getKeyAttachments( context, row.key, factory);
      if(( atts== null) || ( atts.length ==0))
        row.setAttachment( null);
      else
        row.setAttachment( atts[0]);
    }
  }



  /**
   * Adds one row per attachment found for the key, or a single row with a null attachment so the
   * key still appears.
   */
  void addKey(     UserContext context,
                                  CHSC_ATTACHMENT_KEYS key,
                                  IAttachmentFactory factory) throws java.sql.SQLException
  {

  AttachmentKeyPanel_row row;


  IAttachment[] atts = getKeyAttachments( context, key, factory);

    if(( atts == null) || (atts.length == 0))
    {
      row = new AttachmentKeyPanel_row( context,
           this,
           key,
           null,
           factory,
           bShowNotSpecified);
      add( row);
    }
    else
    {
      for( int nIndex = 0; nIndex < atts.length; nIndex++)
      {
        row = new AttachmentKeyPanel_row( context,
          this,
          key,
          atts[nIndex],
          factory,
          bShowNotSpecified);
          add( row);
      }
    }
  }

  /**
   * Fetches the shared cache on first use, then keeps the entries whose tag key equals this key's
   * name under StringExtras.isEqualNULL. The result is an empty array when nothing matches; it is
   * null only when the fetch returned null.
   */
  IAttachment[] getKeyAttachments(
  UserContext context,
  CHSC_ATTACHMENT_KEYS key,
  IAttachmentFactory factory)
    throws java.sql.SQLException
  {
  IAttachment[] atts = null;

  Vector v;

    if( attsS == null)
      attsS = getKeyAttachments( context, factory);

	if( attsS != null) // just for safety...
	{
		v = new Vector();

		for( int nIndex = 0; nIndex < attsS.length; nIndex++)
			if( StringExtras.isEqualNULL( key.getKeyName(), attsS[nIndex].getTagKey()))
				v.add( attsS[nIndex]);

		atts = new IAttachment[v.size()];

		for( int nIndex = 0; nIndex < atts.length; nIndex++)
			atts[nIndex] = (IAttachment) v.get( nIndex);
	}

    return atts;
  }

  /**
   * Attachments of the current factory, shared by all keys; filled lazily and reset by reload.
   */
  IAttachment[] attsS = null;


  /**
   * Chooses the fetch by the factory's runtime type. If it matches none of these types, attsS is
   * returned unchanged.
   */
  IAttachment[] getKeyAttachments(
  UserContext context,
  IAttachmentFactory factory)
    throws java.sql.SQLException
  {
	if( factory instanceof CHSC_PO)
	{
	CHSC_PO po = (CHSC_PO) factory;
		attsS = CHSC_PO_ATTACHMENTS.getKeys( context, po.getDBID(), po.getPOID());
	}
	if( factory instanceof CHSC_QUOTE)
	{
	CHSC_QUOTE quote = (CHSC_QUOTE) factory;
		attsS = CHSC_QUOTE_ATTACHMENTS.getKeys( context, quote.getDBID(), quote.getQuoteID());
	}
	if( factory instanceof CHSC_DISTRIBUTORS)
	{
	CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) factory;
		attsS = CHSC_DISTRIBUTOR_ATTACHMENTS.getKeys( context, dist.getDistributorID());
	}
	if( factory instanceof CHSC_MANUFACTURERS)
	{
	CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) factory;
		attsS = CHSC_MANUFACTURER_ATTACHMENTS.getKeys( context, mfg.getManufacturerID());
	}
	if( factory instanceof CHSC_CONTACTS)
	{
	CHSC_CONTACTS mfg = (CHSC_CONTACTS) factory;
		attsS = CHSC_CONTACT_ATTACHMENTS.getKeys( context, mfg.getDBID(), mfg.getContactID());
	}

    return attsS;
  }


  /**
   * Keeps box1 and v in step and applies the panel's current editability to the new row.
   */
  void add( AttachmentKeyPanel_row row)
  {
    box1.add( row);

    v.add( row);

    row.setEditable( isEditable());
  }

  /**
   * Uses the factory stored by setValues or a previous save, with bNoNulls false.
   */
  public void save(
  UserContext context)
  throws Exception
  {
    save( context, factory, false);
  }

  /**
   * When a different non-null factory is given, rows are first reloaded from that factory's
   * attachments and it becomes the stored factory. Only then does each row save against it.
   */
  public void save(
  UserContext context,
  IAttachmentFactory factory,
  boolean bNoNulls)
  throws Exception
  {
    if( this.factory != factory && factory != null)
    {
      reload( factory);
      this.factory = factory;
    }
    for( int nIndex = 0; nIndex < v.size(); nIndex++)
    {
      AttachmentKeyPanel_row row = (AttachmentKeyPanel_row) v.get( nIndex);
      row.save( context, factory, bNoNulls);
    }
  }

  public void clone(
  UserContext context,
  IAttachmentFactory factory
  )
  throws java.sql.SQLException
  {
    for( int nIndex = 0; nIndex < v.size(); nIndex++)
    {
      AttachmentKeyPanel_row row = (AttachmentKeyPanel_row) v.get( nIndex);
      row.clone( context, factory);
    }
  }


  public boolean isDirty()
  {
    for( int nIndex = 0; nIndex < v.size(); nIndex++)
    {
      AttachmentKeyPanel_row row = (AttachmentKeyPanel_row) v.get( nIndex);
      if( row.isDirty())
        return true;
    }
    return false;
  }


  /**
   * Gives a default size of 300x100, which setValues may shrink.
   */
  public AttachmentKeyPanel()
  {
    try
    {
      jbInit();
      this.setPreferredSize( new Dimension( 300, 100));
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
  }

  /**
   * A right-aligned FlowLayout inside the viewport keeps the vertical box at its preferred size
   * instead of stretching it.
   */
  private void jbInit() throws Exception
  {

    box1 = Box.createVerticalBox();
    this.getViewport().add( jPanel1, null);
    jPanel1.setLayout( flowLayout1 );
    flowLayout1.setAlignment( FlowLayout.RIGHT );
    
    jPanel1.add( box1, null);
    
  }

  ControlFactory cf;
  public void setControlFactory( ControlFactory cf)
  {
    this.cf = cf;
  }

  public void adjust()
  {

  }
  public void setup( String strCaption, String strFieldName)
  {

  }
  public void bind( DBObject dbo)
  {

  }
  public void commit()
  {

  }
  /**
   * New editability is pushed to every existing row, and add applies it to rows created later.
   */
  public void setEditable( int nEditable)
  {
    if(( this.nEditable != 2) &&
        ( this.nEditable != -1))
    {
    this.nEditable = nEditable;
      for( int nIndex = 0; nIndex < v.size(); nIndex++)
      {
        AttachmentKeyPanel_row row = (AttachmentKeyPanel_row) v.get( nIndex);
        row.setEditable( isEditable());
      }
    }
  }

  public boolean isEditable()
  {
    return ( nEditable == 2)
      ||( nEditable == 0);
  }

  public void setValues()
  {

  }
  public void getValues()
  {

  }
  public boolean isDataValid()
  {
    return true;
  }

  /**
   * Produces one "name\tvalue\n" line per row, the format setValue reads back.
   */
  public String getValue()
  {
  String str= "";

    for( int nIndex = 0; nIndex < v.size(); nIndex++)
    {
      AttachmentKeyPanel_row row = (AttachmentKeyPanel_row) v.get( nIndex);

      str += row.getName() + "\t" + row.getValue() + "\n";
    }
    return str;
  }

  /**
   * Skips rows with blank values; rows valued 1 and 2 named A and B give "A=1 AND B=2".
   */
  public String getVisual()
  {
  String str =  "";
  boolean bFirst = true;

    for( int nIndex = 0; nIndex < v.size(); nIndex++)
    {
      AttachmentKeyPanel_row row = (AttachmentKeyPanel_row) v.get( nIndex);

      if( !StringExtras.isBlankNULL( row.getValue()))
      {
        if( bFirst)
          bFirst = false;
        else
          str += " AND ";

        str += row.getName() + "=" + row.getValue();
      }
    }
    return str;
  }


  /**
   * Only lines with exactly two tab-separated tokens are applied. StringTokenizer drops empty
   * tokens, so a line "name\t" yields one token and is ignored.
   */
  public void setValue( String str)
  {
    if( str != null)
    {
    StringTokenizer st = new StringTokenizer( str, "\n");
    StringTokenizer stL;
    String strName, strValue;

      while( st.hasMoreTokens())
      {
        stL = new StringTokenizer( st.nextToken(), "\t");

        if( stL.countTokens() == 2)
        {
          strName = stL.nextToken();
          strValue = stL.nextToken();
          set( strName, strValue);
        }
      }
    }
  }

  /**
   * Every row whose name equals strName is updated, not just the first.
   */
  public void set( String strName, String strValue)
  {
    for( int nIndex = 0; nIndex < v.size(); nIndex++)
    {
      AttachmentKeyPanel_row row = (AttachmentKeyPanel_row) v.get( nIndex);

      if( row.getName().equals( strName))
        row.setValue( strValue);
    }
  }

  public void setParameters( String strParameters)
  {

  }
  public void setCaption( String str)
  {

  }

  /**
   * True as soon as any row has a non-blank value.
   */
  public boolean hasSearchValues()
  {
    for( int nIndex = 0; nIndex < v.size(); nIndex++)
    {
    AttachmentKeyPanel_row row = (AttachmentKeyPanel_row) v.get( nIndex);
      if( !NString.isBlank( row.getValue()))
        return true;
    }

    return false;
  }
}
