/*
 * Swing panel for editing a mailing address: a name row, two address lines, a city/state/zip row
 * and a country row, under a title row with a description label and two buttons. Setters fill a
 * field and record its value as a baseline, and isChangeXX compares the current text against those
 * baselines. Focus on a field selects its text and arms a flag that makes the next click select it
 * again. Focus on city, state or zip, and leaving zip, runs zipCheck, which can overwrite all
 * three fields from a lookup. The address book button copies a picked contact, manufacturer or
 * distributor record into every field, and the verify button copies a city/state/zip result from a
 * dialog.
 */
package ixraren.chs.swing;

import ingen.oasis.interapp.supervisor.Select;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.usps.CityStateCheck;
import ixraren.chs.usps.ZipValidate;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import norian.addresses.csz_tables.USPS_CSZ;
import norian.swing.images.Icon;

public class AddressEditor extends JPanel
{
  BorderLayout borderLayout1 = new BorderLayout();
  TitledBorder titledBorder1;
  /**
   * Center grid holding the five labelled rows; jbInit sets its row count to five.
   */
  JPanel jPanel1 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JTextField tfName = new JTextField();
  JTextField tfLine2 = new JTextField();
  JTextField tfLine1 = new JTextField();
  JPanel jPanel2 = new JPanel();

  /**
   * Sends focus to the name field instead of the panel, which also fires that field's select-all
   * focus handler.
   */
  public void requestFocus()
  {
    tfName.requestFocus();
  }

  public void setDescription(String description)
  {
    lblDescription.setText( description );
  }

  /**
   * Trimmed label text; the label reads "jLabel1" until setDescription is called.
   */
  public String getDescription()
  {
    return lblDescription.getText().trim();
  }
  /**
   * Baseline for isChangeXX; stays null until setName is called, and while null the name field
   * never counts as changed.
   */
  String strInitialName = null;
  /**
   * Overrides Component.setName, so this sets the name field's text rather than the component
   * name. The caret is put at 0 with nothing selected, and the value becomes the change baseline.
   */
  public void setName(String name)
  {
    tfName.setText( name );
    tfName.setSelectionStart(0);
    tfName.setSelectionEnd(0);
    strInitialName = name;
  }

  /**
   * Overrides Component.getName, so code asking for the component's name gets the trimmed
   * name-field text, or "" if the field or its text is null.
   */
  public String getName()
  {
    if (tfName != null && tfName.getText() != null)
      return tfName.getText().trim();
    return "";
  }
  String strInitialLine1 = null;

  /**
   * Same pattern as setName: set text, record the baseline for isChangeXX, and leave the caret at
   * 0 with no selection; the following setters repeat it.
   */
  public void setLine1(String line1)
  {
    tfLine1.setText( line1 );
    strInitialLine1 = line1;
    tfLine1.setSelectionStart(0);
    tfLine1.setSelectionEnd(0);
  }

  public String getLine1()
  {
    return tfLine1.getText().trim();
  }
  String strInitialLine2 = null;

  public void setLine2(String line2)
  {
    tfLine2.setText( line2 );
    strInitialLine2 = line2;
    tfLine2.setSelectionStart(0);
    tfLine2.setSelectionEnd(0);
  }

  public String getLine2()
  {
    return tfLine2.getText().trim();
  }
  String strInitialCity = null;

  public void setCity(String city)
  {
    tfCity.setText( city );
    strInitialCity = city;
    tfCity.setSelectionStart(0);
    tfCity.setSelectionEnd(0);
  }

  public String getCity()
  {
    return tfCity.getText().trim();
  }
  String strInitialState = null;

  public void setState(String state)
  {
    tfState.setText( state );
    strInitialState = state;
    tfState.setSelectionStart(0);
    tfState.setSelectionEnd(0);
  }

  public String getState()
  {
    return tfState.getText().trim();
  }
  /**
   * County has no field on screen; it is only carried through setCounty and getCounty. A null is
   * stored as "", so getCounty never returns null.
   */
  String strCounty = "";

  public void setCounty(String county)
  {
    strCounty = (county == null) ? "" : county;
  }

  public String getCounty()
  {
    return strCounty;
  }
  String strInitialCountry = null;

  public void setCountry(String country)
  {
    tfCountry.setText( country );
    strInitialCountry = country;
    tfCountry.setSelectionStart(0);
    tfCountry.setSelectionEnd(0);
  }

  public String getCountry()
  {
    return tfCountry.getText().trim();
  }
  String strInitialZip = null;

  public void setZipCode(String zipCode)
  {
    tfZip.setText( zipCode );
    strInitialZip = zipCode;
    tfZip.setSelectionStart(0);
    tfZip.setSelectionEnd(0);
  }

  public String getZipCode()
  {
    return tfZip.getText().trim();
  }

  /**
   * Builds the layout. An exception from jbInit is printed and the panel is left partly built
   * instead of failing construction.
   */
  public AddressEditor()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * True if any field's current text differs from the value last given to its setter. The test
   * ignores case but not spaces, so a baseline "Main St" against "MAIN ST" is no change, while
   * "Main St " is. A field whose setter was never called has a null baseline and is skipped.
   */
  public boolean isChangeXX()
  {
    boolean bChange = false;

    if (strInitialName != null &&
      strInitialName.compareToIgnoreCase(tfName.getText()) != 0)
      bChange = true;

    if (strInitialLine1 != null &&
      strInitialLine1.compareToIgnoreCase(tfLine1.getText()) != 0)
      bChange = true;

    if (strInitialLine2 != null &&
      strInitialLine2.compareToIgnoreCase(tfLine2.getText()) != 0)
      bChange = true;

    if (strInitialCity != null &&
      strInitialCity.compareToIgnoreCase(tfCity.getText()) != 0)
      bChange = true;

    if (strInitialState != null &&
      strInitialState.compareToIgnoreCase(tfState.getText()) != 0)
      bChange = true;

    if (strInitialCountry != null &&
      strInitialCountry.compareToIgnoreCase(tfCountry.getText()) != 0)
      bChange = true;

    if (strInitialZip != null &&
      strInitialZip.compareToIgnoreCase(tfZip.getText()) != 0)
      bChange = true;

    return bChange;
  }

  /**
   * Shows or hides the whole name row, both its label and its field.
   */
  public void setNameVisible(boolean visible)
  {
    jPanel4.setVisible(visible);
  }

  public boolean getNameVisible()
  {
    return jPanel4.isVisible();
  }

  /**
   * Overrides the panel's setEnabled without calling super. It only toggles the seven text fields,
   * so the panel and both buttons keep their own enabled state.
   */
  public void setEnabled(boolean enabled)
  {
    tfCity.setEnabled( enabled );
    tfLine1.setEnabled( enabled );
    tfLine2.setEnabled( enabled );
    tfName.setEnabled( enabled );
    tfState.setEnabled( enabled );
    tfZip.setEnabled( enabled );
    tfCountry.setEnabled( enabled );
  }

  /**
   * Lays out the title row (box1 with the description label and a right-aligned button panel) at
   * the top and the five-row grid in the center. It also wires each text field to its focus-gain
   * and mouse-click handlers, plus a focus-loss handler on zip.
   */
  private void jbInit() throws Exception
  {
    titledBorder1 = new TitledBorder("");
    box1 = Box.createHorizontalBox();
    box2 = Box.createHorizontalBox();
    box3 = Box.createHorizontalBox();
    this.setLayout( borderLayout1 );
    this.setBorder( titledBorder1 );
    jPanel1.setLayout( gridLayout1 );
    tfName.setColumns( 19 );
    tfName.addMouseListener( new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        tfName_mouseClicked( e );
      }
    } );
    tfName.addFocusListener( new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        tfName_focusGained( e );
      }
    } );
    tfLine2.setColumns( 19 );
    tfLine2.addMouseListener( new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        tfLine2_mouseClicked( e );
      }
    } );
    tfLine2.addFocusListener( new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        tfLine2_focusGained( e );
      }
    } );
    tfLine1.setColumns( 19 );
    tfLine1.addMouseListener( new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        tfLine1_mouseClicked( e );
      }
    } );
    tfLine1.addFocusListener( new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        tfLine1_focusGained( e );
      }
    } );
    // Five rows, one for each panel added to jPanel1 below; with the default of zero columns, the
    // grid places them top to bottom.
    gridLayout1.setRows( 5 );
    jPanel2.setLayout( flowLayout2 );
    // Style 1 is Font.BOLD.
    lblDescription.setFont( new java.awt.Font( "Dialog", 1, 12 ) );
    lblDescription.setText( "jLabel1" );
    jPanel3.setLayout( flowLayout1 );
    // Minimum, maximum and preferred sizes are all 21x21, so the button stays square in the flow
    // panel even though the icon is requested at size 24.
    cmdAddressBook.setMaximumSize( new Dimension( 21, 21 ) );
    cmdAddressBook.setMinimumSize( new Dimension( 21, 21 ) );
    cmdAddressBook.setPreferredSize( new Dimension( 21, 21 ) );
    cmdAddressBook.setToolTipText( "Lookup Address" );
    cmdAddressBook.setIcon( (Icon.getIcon( 24,
                                           "o5:ContactsIcon" )) );
    cmdAddressBook.setMargin( new Insets( 0, 0, 0, 0 ) );
    cmdAddressBook.addActionListener( new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdAddressBook_actionPerformed( e );
      }
    } );
    // Right alignment with no gaps keeps the two buttons flush against the right edge of the title
    // row.
    flowLayout1.setAlignment( FlowLayout.RIGHT );
    flowLayout1.setHgap( 0 );
    flowLayout1.setVgap( 0 );
    cmdCheckAddress.addActionListener( new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdCheckAddress_actionPerformed( e );
      }
    } );
    cmdCheckAddress.setMargin( new Insets( 0, 0, 0, 0 ) );
    cmdCheckAddress.setIcon( (Icon.getIcon( 24,
                                            "o5:Information" )) );
    cmdCheckAddress.setPreferredSize( new Dimension( 21, 21 ) );
    cmdCheckAddress.setToolTipText( "Verify Address" );
    cmdCheckAddress.setMinimumSize( new Dimension( 21, 21 ) );
    cmdCheckAddress.setMaximumSize( new Dimension( 21, 21 ) );
    tfCity.setColumns( 10 );
    tfCity.addMouseListener( new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        tfCity_mouseClicked( e );
      }
    } );
    tfCity.addFocusListener( new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        tfCity_focusGained( e );
      }
    } );
    tfState.setColumns( 4 );
    tfState.addMouseListener( new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        tfState_mouseClicked( e );
      }
    } );
    tfState.addFocusListener( new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        tfState_focusGained( e );
      }
    } );
    tfZip.setColumns( 5 );
    tfZip.addMouseListener( new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        tfZip_mouseClicked( e );
      }
    } );
    // Unlike the other fields, zip also handles focus loss, so tabbing or clicking out of it runs
    // the city/state/zip lookup.
    tfZip.addFocusListener( new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        tfZip_focusGained( e );
      }
      public void focusLost(FocusEvent e)
      {
        tfZip_focusLost( e );
      }
    } );
    // Each row panel uses a right-aligned flow with zero gaps, so labels and fields line up on the
    // right side of the grid.
    flowLayout2.setAlignment( FlowLayout.RIGHT );
    flowLayout2.setHgap( 0 );
    flowLayout2.setVgap( 0 );
    jLabel1.setText( "Name:  " );
    jLabel2.setText( "Line1:  " );
    jLabel3.setText( "Line2:  " );
    jLabel4.setText( "City/State/Zip:  " );
    jPanel4.setLayout( flowLayout3 );
    jPanel5.setLayout( flowLayout4 );
    jPanel6.setLayout( flowLayout5 );
    flowLayout4.setAlignment( FlowLayout.RIGHT );
    flowLayout4.setHgap( 0 );
    flowLayout4.setVgap( 0 );
    flowLayout5.setAlignment( FlowLayout.RIGHT );
    flowLayout5.setHgap( 0 );
    flowLayout5.setVgap( 0 );
    jLabel5.setText( "Country:  " );
    jPanel7.setLayout( flowLayout6 );
    tfCountry.setText( "" );
    tfCountry.setColumns( 11 );
    tfCountry.addFocusListener( new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        tfCountry_focusGained( e );
      }
    } );
    flowLayout3.setAlignment( FlowLayout.RIGHT );
    flowLayout3.setHgap( 0 );
    flowLayout3.setVgap( 0 );
    flowLayout6.setAlignment( FlowLayout.RIGHT );
    flowLayout6.setHgap( 0 );
    flowLayout6.setVgap( 0 );
    this.add( jPanel1, BorderLayout.CENTER );
    jPanel1.add( jPanel4, null );
    jPanel4.add( jLabel1, null );
    jPanel4.add( tfName, null );
    jPanel1.add( jPanel5, null );
    jPanel5.add( jLabel2, null );
    jPanel5.add( tfLine1, null );
    jPanel1.add( jPanel6, null );
    jPanel6.add( jLabel3, null );
    jPanel6.add( tfLine2, null );
    jPanel1.add( jPanel2, null );
    // The city row nests boxes: box2 holds the label, city and box3, and box3 keeps state and zip
    // side by side.
    jPanel2.add( box2, null );
    box2.add( jLabel4, null );
    box2.add( tfCity, null );
    box2.add( box3, null );
    box3.add( tfState, null );
    box3.add( tfZip, null );
    jPanel1.add( jPanel7, null );
    jPanel7.add( jLabel5, null );
    jPanel7.add( tfCountry, null );
    // The title row goes north of the grid, with the description at left and the verify and
    // address book buttons after it.
    this.add( box1, BorderLayout.NORTH );
    box1.add( lblDescription, null );
    box1.add( jPanel3, null );
    jPanel3.add( cmdCheckAddress, null );
    jPanel3.add( cmdAddressBook, null );
  }
  // Set on focus gain so the first mouse click re-selects the whole text
  boolean bNameHack = false;

  void tfName_focusGained(FocusEvent e)
  {
    bNameHack = true;
    tfName.setSelectionStart(0);
    // A selection end past the text is clamped to its length, so 9999 selects all of any text up
    // to 9999 characters.
    tfName.setSelectionEnd(9999);
  }
  boolean bLine1Hack = false;

  void tfLine1_focusGained(FocusEvent e)
  {
    // Same select-all and click flag as the name field; the handlers below follow this pattern.
    bLine1Hack = true;
    tfLine1.setSelectionStart(0);
    tfLine1.setSelectionEnd(9999);
  }
  boolean bLine2Hack = false;

  void tfLine2_focusGained(FocusEvent e)
  {
    bLine2Hack = true;
    tfLine2.setSelectionStart(0);
    tfLine2.setSelectionEnd(9999);
  }
  boolean bCityHack = false;

  /**
   * The lookup runs before the select-all because it may replace the city, state and zip text.
   * Selecting afterward covers whatever text the lookup left.
   */
  void tfCity_focusGained(FocusEvent e)
  {
    bCityHack = true;
    zipCheck(false);
    tfCity.setSelectionStart(0);
    tfCity.setSelectionEnd(9999);
  }
  boolean bStateHack = false;

  void tfState_focusGained(FocusEvent e)
  {
    bStateHack = true;
    zipCheck(false);
    tfState.setSelectionStart(0);
    tfState.setSelectionEnd(9999);
  }

  boolean bCountryHack = false;

  void tfCountry_focusGained(FocusEvent e)
  {
    bCountryHack = true;
    tfCountry.setSelectionStart(0);
    tfCountry.setSelectionEnd(9999);
  }
  boolean bZipHack = false;
  Box box1;
  JLabel lblDescription = new JLabel();
  JPanel jPanel3 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton cmdAddressBook = new JButton();
  JButton cmdCheckAddress = new JButton();
  Box box2;
  JTextField tfCity = new JTextField();
  Box box3;
  JTextField tfState = new JTextField();
  JTextField tfZip = new JTextField();
  FlowLayout flowLayout2 = new FlowLayout();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JPanel jPanel6 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  JPanel jPanel7 = new JPanel();
  JLabel jLabel5 = new JLabel();
  FlowLayout flowLayout6 = new FlowLayout();
  JTextField tfCountry = new JTextField();

  /**
   * Also runs the lookup first, then selects; the matching focus-loss handler runs it again when
   * the user leaves zip.
   */
  void tfZip_focusGained(FocusEvent e)
  {
    bZipHack = true;
    zipCheck(false);
    tfZip.setSelectionStart(0);
    tfZip.setSelectionEnd(9999);
  }

  /**
   * Overrides the panel's addFocusListener to register the listener on each of the seven text
   * fields instead, so the caller hears focus entering or leaving any field. The null check
   * returns early for any call made during superclass construction, before the field initializers
   * have run.
   */
  public void addFocusListener(FocusListener l)
  {
    if (tfName == null)
      return;
    tfName.addFocusListener(l);
    tfLine1.addFocusListener(l);
    tfLine2.addFocusListener(l);
    tfCity.addFocusListener(l);
    tfState.addFocusListener(l);
    tfZip.addFocusListener(l);
    tfCountry.addFocusListener(l);
  }

  /**
   * Mirrors addFocusListener, removing the listener from the same seven fields.
   */
  public void removeFocusListener(FocusListener l)
  {
    if (tfName == null)
      return;
    tfName.removeFocusListener(l);
    tfLine1.removeFocusListener(l);
    tfLine2.removeFocusListener(l);
    tfCity.removeFocusListener(l);
    tfState.removeFocusListener(l);
    tfZip.removeFocusListener(l);
    tfCountry.removeFocusListener(l);
  }

  /**
   * Consumes the flag set on focus gain. Only the first click after gaining focus reselects all
   * the text; later clicks place the caret normally.
   */
  void tfName_mouseClicked(MouseEvent e)
  {
    if (bNameHack)
    {
      bNameHack = false;
      tfName.setSelectionStart(0);
      tfName.setSelectionEnd(9999);
    }
  }

  void tfLine1_mouseClicked(MouseEvent e)
  {
    if (bLine1Hack)
    {
      bLine1Hack = false;
      tfLine1.setSelectionStart(0);
      tfLine1.setSelectionEnd(9999);
    }
  }

  void tfLine2_mouseClicked(MouseEvent e)
  {
    if (bLine2Hack)
    {
      bLine2Hack = false;
      tfLine2.setSelectionStart(0);
      tfLine2.setSelectionEnd(9999);
    }
  }

  void tfCity_mouseClicked(MouseEvent e)
  {
    if (bCityHack)
    {
      bCityHack = false;
      tfCity.setSelectionStart(0);
      tfCity.setSelectionEnd(9999);
    }
  }

  void tfState_mouseClicked(MouseEvent e)
  {
    if (bStateHack)
    {
      bStateHack = false;
      tfState.setSelectionStart(0);
      tfState.setSelectionEnd(9999);
    }
  }

  void tfCountry_mouseClicked(MouseEvent e)
  {
    if (bCountryHack)
    {
      bCountryHack = false;
      tfCountry.setSelectionStart(0);
      tfCountry.setSelectionEnd(9999);
    }
  }

  void tfZip_mouseClicked(MouseEvent e)
  {
    if (bZipHack)
    {
      bZipHack = false;
      tfZip.setSelectionStart(0);
      tfZip.setSelectionEnd(9999);
    }
  }

  /**
   * Opens a record picker with the current user context and that user's assigned territory. The
   * runtime type of the result decides which fields are copied; a null result or any other type
   * leaves every field untouched. Any exception is shown in an error message.
   */
  void cmdAddressBook_actionPerformed(ActionEvent e)
  {
    try
    {
      DBObject obj = Select.getInstance().selectAny(UserLogin.getContext(),
                                                    this, UserLogin.getContext().
                                                    getAssignedTerritoryID(),
                                                    null);
      if (obj instanceof CHSC_CONTACTS)
      {
        CHSC_CONTACTS cnts = (CHSC_CONTACTS) obj;
        String strCompanyName = cnts.getCompanyName();
        String strFullName = cnts.getFullName();
        if (!StringExtras.isBlankNULL(strCompanyName))
        {
          if (StringExtras.isBlankNULL(cnts.getWorkLine2()))
          {
            tfName.setText(strCompanyName);
            tfLine1.setText("Attn: " + strFullName);
            tfLine2.setText(cnts.getWorkLine1());
          }
          else
          {
            // When both work lines are used, the attention text is joined to the company on the
            // name row, e.g. "C  Attn: P", with two spaces between.
            tfName.setText(strCompanyName + "  " + "Attn: " + strFullName);
            tfLine1.setText(cnts.getWorkLine1());
            tfLine2.setText(cnts.getWorkLine2());
          }
        }
        else
        {
          // Without a company, the name is first, middle and last joined by single spaces.
          tfName.setText(cnts.getFirstName() + " " + cnts.getMiddleName() + " " +
                         cnts.getLastName());
          tfLine1.setText(cnts.getWorkLine1());
          tfLine2.setText(cnts.getWorkLine2());
        }
        // For contacts, city, state, zip and country always come from the work address, whichever
        // name layout was used above.
        tfCity.setText(cnts.getWorkCity());
        tfState.setText(cnts.getWorkState());
        tfZip.setText(cnts.getWorkZip());
        tfCountry.setText(cnts.getWorkCountry());
      }
      // Manufacturers fill every field from their mail address.
      if (obj instanceof CHSC_MANUFACTURERS)
      {
        CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) obj;
        tfName.setText(mfg.getManufacturerName());
        tfLine1.setText(mfg.getMailLine1());
        tfLine2.setText(mfg.getMailLine2());
        tfCity.setText(mfg.getMailCity());
        tfState.setText(mfg.getMailState());
        tfZip.setText(mfg.getMailZip());
        tfCountry.setText(mfg.getMailCountry());
      }
      // Distributors fill every field from their ship address.
      if (obj instanceof CHSC_DISTRIBUTORS)
      {
        CHSC_DISTRIBUTORS mfg = (CHSC_DISTRIBUTORS) obj;
        tfName.setText(mfg.getShipName());
        tfLine1.setText(mfg.getShipLine1());
        tfLine2.setText(mfg.getShipLine2());
        tfCity.setText(mfg.getShipCity());
        tfState.setText(mfg.getShipState());
        tfZip.setText(mfg.getShipZip());
        tfCountry.setText(mfg.getShipCountry());
      }
    }
    catch (Exception ex)
    {
      Message.msg(this, "Error", ex);
    }
  }

  /**
   * Leaving the zip field runs the same lookup and fill as the focus-gain handlers.
   */
  void tfZip_focusLost(FocusEvent e)
  {
    zipCheck(true);
  }

  /**
   * Passes the raw city, state and zip text to the ZipValidate lookup. If it returns at least one
   * match, all three fields are overwritten from the first match; a null or empty list changes
   * nothing. Exceptions are only logged, so a failed lookup during a focus change never shows an
   * error.
   */
  void zipCheck(boolean bShow)
  {
    try
    {
      UserContext context = UserLogin.getContext();
      ArrayList<USPS_CSZ> al = ZipValidate.getInstance(context).getMatching(
          context,
          tfCity.getText(),
          tfState.getText(),
          tfZip.getText());
      if (al == null || al.isEmpty())
        return;
      tfCity.setText(al.get(0).getCityName());
      tfState.setText(al.get(0).getStateCD());
      tfZip.setText(al.get(0).getZip());
    }
    catch (Exception ex)
    {
      Debug.log(ex);
    }
  }

  /**
   * Opens the CityStateCheck dialog on any available database connection with the current city,
   * state and zip. A null result leaves the fields as they were; otherwise the result's city,
   * state code and zip replace all three.
   */
  void cmdCheckAddress_actionPerformed(ActionEvent e)
  {
    USPS_CSZ csf = CityStateCheck.activate(this,
                                           DBLogin.getAnyConnection(),
                                           tfCity.getText(),
                                           tfState.getText(),
                                           tfZip.getText());
    if (csf == null)
      return;

    tfCity.setText(csf.getCityName());
    tfState.setText(csf.getStateCD());
    tfZip.setText(csf.getZip());
  }
}
