/*
 * A Swing panel for picking one business, either a distributor or a manufacturer, and optionally a
 * contact. It shows a clickable role label, a name field, a read-only contact field and a "..."
 * button. The bCustomer flag decides which table every lookup, popup query and dialog uses, and
 * setDistributorID and setManufacturerID set it. Typing schedules adjustPopup, which fills a
 * keyboard-driven popup from getList. Losing focus resolves the typed text as a display ID, and
 * the button opens a Select dialog. Each change reaches registered ActionListeners through
 * fireListeners, and several setters first call setup, which binds the shared UserContext once a
 * database connection exists.
 */
package ixraren.chs.swing;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.supervisor.Select;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.projects.CHSC_PROJECTROLE;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretListener;

import norian.sql.Quote;
import norian.util.NString;

/**
 * The selection is held in strBusinessID, bCustomer and the contact pair, not in the text fields.
 * The field text is only what is displayed and, for typed input, what gets resolved.
 */
public class LabeledBusinessSelector
  extends JPanel implements ActionListener {
  /**
   * The same text is given to miRemove in jbInit, so choosing that item delivers this command to
   * actionPerformed and setRole.
   */
  public static final String STR_REMOVE = "(Remove)";
  /**
   * Holds miRemove, a separator, and then one item per project role, which setup appends. doPopup
   * shows it only while bEnablePopup is true.
   */
  JPopupMenu menuRole = new JPopupMenu();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton cmdBusinessSelector = new JButton();
  JTextField tfFullText = new JTextField();
  JLabel jLabel1 = new JLabel();
  JLabel lblRole = new JLabel();
  JTextField tfContact = new JTextField();
  JMenuItem miRemove = new JMenuItem();
  /**
   * Milliseconds compared in adjustPopup with the time since nStart; a refresh inside that window
   * is skipped when the text has three or more characters.
   */
  static final int POPUP_DELAY = 3;
  /**
   * getList stops reading rows at this count, so the type-ahead popup never holds more than 30
   * items.
   */
  static final int MAX_DROP = 30;
  /**
   * Created lazily by adjustPopup and reset to null when the name field loses focus permanently.
   */
  JPopupMenu popup = null;
  long nStart = 0;
  Rectangle rectCell = null;
  UserContext context = null;
  boolean bLocalWHSE = false;
  /**
   * strFullText is the text last accepted as resolved; focusLost does a lookup only when the field
   * differs from it. strBusinessID holds a distributor or a manufacturer ID, depending on
   * bCustomer. setup overwrites strTerritory with the assigned territory when it first binds the
   * context.
   */
  String strTerritory, strFullText = "", strBusinessID = null, strContactDBID = null;
  /**
   * "No contact" appears as 0 in some paths and as -1 in others, so callers should treat any value
   * of 0 or below as unset.
   */
  int nContactID = 0;
  boolean bAllowFullText = false;
  /** If <code>true</code> this is a distributor,
   * otherwise it's a manufacturer.
   */
  boolean bCustomer = false, bAllowContact = false, bEnablePopup = false, bContactAlwaysSelectable =
    false;
  /** A manufacturer reference. Used in selectors to determine who is valid
   * to be shown.
   */
  CHSC_MANUFACTURERS mfgReference = null;

  /**
   * Passed through to the Select dialogs. getList applies its own Active filter regardless of this
   * flag.
   */
  public void setActiveOnly(boolean activeOnly) {
    this.bActiveOnly = activeOnly;
  }

  boolean bActiveOnly = true;

  public boolean getActiveOnly() {
    return bActiveOnly;
  }

  /**
   * When true, a manufacturer resolved on focus loss also fills in its CSR contact, provided the
   * control is editable and no contact is set yet.
   */
  boolean bAutoCSR = false;

  public void setAutoCSR(boolean autoCSR) {
    this.bAutoCSR = autoCSR;
  }

  public boolean getAutoCSR() {
    return bAutoCSR;
  }

  /**
   * Passed unchanged as the last argument of the Select dialog calls; it defaults to 3.
   */
  int nRS_C = 3;

  public void setResellOrComissioned(int resellOrComissioned) {
    this.nRS_C = resellOrComissioned;
  }

  /**
   * When true, setDistributorID and setManufacturerID show the business's order entry notes
   * whenever the business ID changes.
   */
  boolean bShowOrderEntryNotes = false;

  /**
   * JPanel's construction may call setFont before this class's field initializers run, and
   * tfFullText is still null at that point. Once the fields exist, the font goes to both text
   * fields instead of the panel.
   */
  public void setFont(Font font) {
    if (tfFullText == null) {
      super.setFont(font);
    }
    else {
      tfFullText.setFont(font);
      tfContact.setFont(font);
    }
  }

  /**
   * Mirrors setFont: it falls back to the panel's font only while the fields are not yet created.
   */
  public Font getFont() {
    if (tfFullText == null)
      return super.getFont();
    return tfFullText.getFont();
  }

  /**
   * Focus requests on the panel are redirected to the name field.
   */
  public void requestFocus() {
    tfFullText.requestFocus();
  } // requestFocus()/1

  boolean bPopupUsesRole = true;

  /**
   * If <code>true</code>, hitting the popup to choose a business will result in a list based on the
   * current Role selected, as well as the text entered. Otherwise, only on text will be used.
   */
  public void setPopupUsesRole(boolean popupUsesRole) {
    bPopupUsesRole = popupUsesRole;
  }

  /** @see #setPopupUsesRole(boolean) */
  public boolean getPopupUsesRole() {
    return bPopupUsesRole;
  }

  /**
   * Sets the territory this selector should be selecting from.
   * @param territoryID
   */
  public void setTerritoryID(String territoryID) {
    // setup runs before the assignment because, on its first binding, setup writes the assigned
    // territory into strTerritory; in this order the given value wins.
    setup();
    strTerritory = territoryID;
  } // setTerritoryID()

  public String getTerritoryID() {
    return strTerritory;
  } // getTerritoryID()

  /** @return <code>strTerritory</code> if not blank, otherwise return <code>context.getAssignedTerritoryID()</code>. */
  public String getEffectiveTerritoryID() {
    // If strTerritory is blank, the fallback reads context, which is null until setup has
    // succeeded with a connection.
    String strTrty = strTerritory;
    if (StringExtras.isBlankNULL(strTrty))
      strTrty = context.getAssignedTerritoryID();
    return strTrty;
  } // getEffectiveTerritoryID()

  public void setLocalWHSE(boolean localWHSE) {
    this.bLocalWHSE = localWHSE;
  }

  public boolean getLocalWHSE() {
    return this.bLocalWHSE;
  }

  public void setShowOrderEntryNotes(boolean showOrderEntryNotes) {
    this.bShowOrderEntryNotes = showOrderEntryNotes;
  }

  public boolean getShowOrderEntryNotes() {
    return this.bShowOrderEntryNotes;
  }

  /**
   * The name field is only ever enabled here, never disabled; passing false makes it read-only
   * instead. The button stays usable when bContactAlwaysSelectable is set, so the dialog can still
   * pick a contact from the current business. The contact field is always left non-editable.
   */
  public void setEnabled(boolean bEnable) {
    if (bEnable) {
      tfFullText.setEnabled(bEnable);
    }
    tfFullText.setEditable(bEnable);
    if (bContactAlwaysSelectable)
      cmdBusinessSelector.setEnabled(true);
    else
      cmdBusinessSelector.setEnabled(bEnable);
    tfContact.setEditable(false);
  } // setEnabled()/1

  public boolean isEnabled() {
    // Reports editability, which matches how setEnabled(false) works. adjustPopup and focusLost
    // use this to tell whether the user may change the value.
    return tfFullText.isEditable();
  }

  /**
   * Listeners notified by fireListeners, in the order they were added.
   */
  Vector<ActionListener> al = new Vector<ActionListener>();

  public void addActionListener(ActionListener actionListener) {
    al.add(actionListener);
  } // addActionListener()

  public void removeActionListener(ActionListener actionListener) {
    al.remove(actionListener);
  } // removeActionListener()

  boolean bListenersActive = true;

  /**
   * Each listener receives an ActionEvent with this panel as source, id -1 and the given command
   * string. Nothing is sent while bListenersActive is false.
   */
  void fireListeners(String strCmd) {
    if (bListenersActive) {
      ActionEvent ae = new ActionEvent(this, -1, strCmd);
      for (ActionListener al : this.al) {
        al.actionPerformed(ae);
      }
    }
  }

  // Shortcut focus listener for clients.
  public void addFocusListener(FocusListener focusListener) {
    // Listeners are attached to the child components rather than the panel, so they see focus
    // moving into the name field or the button.
    if (this.tfFullText != null)
      this.tfFullText.addFocusListener(focusListener);
    if (this.cmdBusinessSelector != null)
      this.cmdBusinessSelector.addFocusListener(focusListener);
  } // addFocusListener()

  /**
   * Unlike addFocusListener, there is no null guard, so this expects the fields to exist.
   */
  public void removeFocusListener(FocusListener focusListener) {
    this.tfFullText.removeFocusListener(focusListener);
    this.cmdBusinessSelector.removeFocusListener(focusListener);
  } // removeFocusListener()

  // Proxy for caret listener.
  public void addCaretListener(CaretListener caretListener) {
    this.tfFullText.addCaretListener(caretListener);
  } // addCaretListener()

  public void removeCaretListener(CaretListener caretListener) {
    this.tfFullText.removeCaretListener(caretListener);
  } // removeCaretListener()

  /**
   * Listen for simple menu actions in the role-click box; in case the action is the "Remove" remove role.
   * We let the listeners know that the <code>setRole</code> method has been called.
   */
  public void actionPerformed(ActionEvent event) {
    // Role items keep their default action command, which is their text, so the command is either
    // a role name or STR_REMOVE. setRole runs before the listeners, so they observe the already
    // updated role.
    this.setRole(event.getActionCommand());
    if (StringExtras.isEqualNULL(event.getActionCommand(), STR_REMOVE))
      fireListeners(STR_REMOVE);
    else
      fireListeners("setRole");
  } // actionPerformed()/1

  public UserContext getContext() {
    return context;
  }

  /**
   * Sets the control's associated contact selection.
   * @param <b>strContactDBID</b>
   * @param <b>nContactID</b>
   */
  public void setContact(String strContactDBID, int nContactID) {
    // Nothing happens, and no event fires, when both the DBID and the ID equal the current ones.
    // Otherwise the contact text is cleared before the lookup, so an unknown contact leaves it
    // blank. The shared context is committed afterwards, and any exception is only logged.
    try {
      CHSC_CONTACTS cnt = null;
      setup();
      if (this.nContactID != nContactID ||
          !StringExtras.isEqualNULL(this.strContactDBID, strContactDBID)) {
        this.strContactDBID = strContactDBID;
        this.nContactID = nContactID;
        tfContact.setText("");
        cnt =
            CHSC_CONTACTS_Factory.getInstance().getContact(context,
            strContactDBID,
            nContactID);
        if (cnt != null) {
          tfContact.setText(cnt.getFullNameNT());
          tfContact.setCaretPosition(0);
        }
        fireListeners("SetContact");
        context.commit();
      } // if
    } // try
    catch (Exception ex) {
      Debug.log(ex);
    } // catch
  } // setContact()

  /**
   * Sets the control's associated contact selection from a ContactID in text form.
   * A missing or non-numeric ContactID is shown as no contact (-1).
   * @param <b>strContactDBID</b>
   * @param <b>strContactID</b>
   */
  public void setContact(String strContactDBID, String strContactID) {
    int nContactID = -1;
    try {
      // For example, "12" becomes 12, while "" or null throws NumberFormatException and leaves -1.
      nContactID = Integer.parseInt(strContactID);
    } // try
    catch (NumberFormatException ex) {
    } // catch
    setContact(strContactDBID, nContactID);
  } // setContact()

  /** Gets the contact reference table key id. This information can be used for references to CHSC_CONTACTS. */
  public String getContactDBID() {
    return strContactDBID;
  }

  /** Get the contact reference table key id. This information can be used for references to CHSC_CONTACTS. */
  public int getContactID() {
    return nContactID;
  } // getContactID()

  /** Set a business reference. This reference is passed to the distributor selectors.
   * @param mfg The manufacturer reference, if any.
   */
  public void setReferenceManufacturer(CHSC_MANUFACTURERS mfg) {
    // setup is called first for the same reason as in setTerritoryID: the context must be bound
    // before the reference is used by the dialogs.
    setup();
    mfgReference = mfg;
  }

  /**
   * @param <b>allowContact</b> If <code>true</code>, this control will allow selection of a contact as well. In this
   * case, the contact Manufacturer and Distributor will be used to select the business value.
   */
  public void setAllowContact(boolean allowContact) {
    this.bAllowContact = allowContact;
    // The contact field's visibility follows the flag, so with it off the panel shows only the
    // role, the name field and the button.
    this.tfContact.setVisible(allowContact);
  } // setAllowContact()

  public boolean getAllowContact() {
    return this.bAllowContact;
  }

  public void setContactAlwaysSelectable(boolean contactAlwaysSelectable) {
    this.bContactAlwaysSelectable = contactAlwaysSelectable;
  }

  public boolean getContactAlwaysSelectable() {
    return this.bContactAlwaysSelectable;
  }

  public void setColumns(int columns) {
    tfFullText.setColumns(columns);
    // The contact field gets 60% of the name width, truncated; for example, 40 columns gives 24.
    tfContact.setColumns((int) (columns * .60));
  }

  public int getColumns() {
    return tfFullText.getColumns();
  }

  public void setFullText(String fullText) {
    setup();
    // Recording the text as resolved stops the next focusLost from looking it up as a display ID.
    this.strFullText = fullText;
    tfFullText.setText(fullText);
    tfFullText.setCaretPosition(0);
  }

  /**
   * @return The full text. If <code>bAllowFullText</code> is used, returns any value entered
   * by a user that doesn't match a valid value in the database table.
   */
  public String getFullText() {
    // Returns the live field text, which can differ from the last resolved text while the user is
    // typing.
    return tfFullText.getText();
  }

  public void setAllowFullText(boolean allowFullText) {
    this.bAllowFullText = allowFullText;
  }

  public boolean getAllowFullText() {
    return this.bAllowFullText;
  }

  public void setRole(String strRole) {
    try {
      setup();
      // The remove command clears the business and the contact and shows "(none)". It does not
      // change bCustomer, so later lookups keep the same business kind. A null role passes through
      // unchanged to the label.
      if (strRole != null && strRole.equals(STR_REMOVE)) {
        strRole = "(none)";
        strBusinessID = null;
        strContactDBID = null;
        nContactID = -1;
        tfFullText.setText("");
        tfContact.setText("");
      } // if
      lblRole.setText(strRole);
      // Commits the shared context bound by setup. An SQLException is logged and the label text is
      // kept.
      context.commit();
    } // try
    catch (SQLException ex) {
      Debug.log(ex);
    }
  } // setRole()

  String strCoerceRole = null;

  /**
   * While non-null, getRole returns this value instead of the label text, and the Select dialogs
   * receive it.
   */
  public void setCoerceRole(String strCoerceRole) {
    setup();
    this.strCoerceRole = strCoerceRole;
  } // setCoerceRole()

  public String getRole() {
    if (strCoerceRole != null)
      return strCoerceRole;
    return lblRole.getText();
  }

  public CHSC_PROJECTROLE getRoleObject() {
    // Uses the label text, not the coerced role, and a connection from DBLogin rather than the
    // bound context; that connection is committed afterwards.
    CHSC_PROJECTROLE role =
        CHSC_PROJECTROLE.getByCode(DBLogin.getAnyConnection(),
        lblRole.getText());
     try {
      DBLogin.getAnyConnection().commit();
    }
    catch(SQLException ex) {
      Debug.log(ex);
    }
    return role;
  }

  /**
   * Because getManufacturer returns null when bCustomer is true and getDistributor returns null
   * when it is false, at most one note box appears. Each getter opens its own transaction.
   */
  public void showEntryPopup() {
    {
      CHSC_MANUFACTURERS mfg = this.getManufacturer();
      if (mfg != null && !StringExtras.isBlankNULL(mfg.getOrderEntryNotes())) {
        Message.msg(this, "Note:", mfg.getOrderEntryNotes());
      }
    }
    {
      CHSC_DISTRIBUTORS dist = this.getDistributor();
      if (dist != null &&
          !StringExtras.isBlankNULL(dist.getOrderEntryNotes())) {
        Message.msg(this, "Note:", dist.getOrderEntryNotes());
      }
    }
  }

  public void setManufacturerID(String strManufacturerID) {
    // Sets bCustomer to false before anything else, so later getters use the manufacturer table. A
    // blank ID just shows itself and leaves strFullText as it was. An unknown ID is displayed
    // as-is. Notes pop up only when the ID changes: going from M1 to M2 shows them, M1 to M1 does
    // not. The "setManufacturerID" event fires even for a blank ID.
    setup();
    try (UserContext contextT = context.startTransaction()) {
      setup();
      String strWas = this.strBusinessID;
      bCustomer = false;
      strBusinessID = strManufacturerID;
      if (StringExtras.isBlankNULL(strManufacturerID)) {
        tfFullText.setText(strBusinessID);
        tfFullText.setCaretPosition(0);
      }
      else {
        CHSC_MANUFACTURERS mfg =
            CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(
            contextT,
            strManufacturerID);
        if (mfg != null) {
          tfFullText.setText(mfg.getManufacturerName());
          tfFullText.setCaretPosition(0);
          if (bShowOrderEntryNotes &&
              !StringExtras.isEqualNULL(strWas, mfg.getManufacturerID())) {
            showEntryPopup();
          }
        }
        else {
          tfFullText.setText(strBusinessID);
          tfFullText.setCaretPosition(0);
        }
        strFullText = tfFullText.getText();
      } // if
      fireListeners("setManufacturerID");
    } // try
    catch (Exception ex) {
      Debug.log(ex);
    } // catch
  } // setManufacturerID()

  public String getManufacturerID() {
    return strBusinessID;
  }

  public void setDistributorID(String strDistributorID) {
    // Like setManufacturerID, but it sets bCustomer to true and has no blank-ID shortcut: every
    // ID, null included, goes to the distributor factory.
    setup();
    try (UserContext contextT = context.startTransaction()) {
      setup();
      String strWas = this.strBusinessID;
      bCustomer = true;
      strBusinessID = strDistributorID;
      CHSC_DISTRIBUTORS dist =
          CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(contextT,
          strDistributorID);
      if (dist != null) {
        tfFullText.setText(dist.getDistributorName());
        tfFullText.setCaretPosition(0);
        if (bShowOrderEntryNotes &&
            !StringExtras.isEqualNULL(strWas, dist.getDistributorID())) {
          showEntryPopup();
        }
      }
      else {
        tfFullText.setText(strBusinessID);
        tfFullText.setCaretPosition(0);
      }
      strFullText = tfFullText.getText();
      fireListeners("setDistributorID");
    } // try
    catch (Exception ex) {
      Debug.log(ex);
    }
  }

  /**
   * Returns the same field as getManufacturerID; bCustomer decides which kind the ID belongs to.
   */
  public String getDistributorID() {
    return strBusinessID;
  }

  /**
   * Returns null when the current business is a manufacturer. Each call opens a fresh transaction.
   */
  public CHSC_DISTRIBUTORS getDistributor() {
    CHSC_DISTRIBUTORS dist = null;
    if (bCustomer) {
      try (UserContext contextT = context.startTransaction()) {
        dist =
            CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(contextT,
            strBusinessID);
      } // try
      catch (Exception ex) {
        Debug.log(ex);
      } // catch
    } // if
    return dist;
  } // getDistributor()

  public CHSC_MANUFACTURERS getManufacturer() {
    CHSC_MANUFACTURERS mfg = null;
    if (!bCustomer) {
      try (UserContext contextT = context.startTransaction()) {
        mfg =
            CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(contextT,
            strBusinessID);
        contextT.commit();
       }
      catch (Exception ex) {
        Debug.log(ex);
      }
    }
    return mfg;
  } // getManufacturer()

  /**
   * Uses the shared context directly rather than a transaction, and commits it after the lookup.
   */
  public CHSC_CONTACTS getContact() {
    CHSC_CONTACTS cnt = null;
    try {
      cnt =
          CHSC_CONTACTS_Factory.getInstance().getContact(context, strContactDBID,
          nContactID);
      context.commit();
    }
    catch (Exception ex) {
      Debug.log(ex);
    }
    return cnt;
  } // getContact()

  public void setup() {
    // Runs its body only once: after context is bound, later calls skip it. Without a connection
    // it does nothing, and methods that use context cannot work yet. If loading roles fails, the
    // context still stays bound, so the roles are not retried.
    if (context == null && DBLogin.isConnected()) {
      context = UserLogin.getContext();
      try (UserContext contextT = context.startTransaction()) {
        CHSC_PROJECTROLE[] roles =
            CHSC_PROJECTROLE.getAll(contextT.getAnyConnection());
        for (CHSC_PROJECTROLE role : roles) {
          JMenuItem mi = new JMenuItem(role.getRole());
          mi.addActionListener(this);
          menuRole.add(mi);
        }
        strTerritory = contextT.getAssignedTerritoryID();
      } // try
      catch (Exception ex) {
        Debug.log(ex);
      } // catch
    } // if
  } // setup()

  public LabeledBusinessSelector() {
    try {
      jbInit();
      // Enable TAB traversal
      HashSet<AWTKeyStroke> setKeys = new HashSet<AWTKeyStroke>();
      setKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
      tfFullText.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
          setKeys);

      // Role items get this panel as listener in setup; miRemove is wired here because jbInit adds
      // it to the menu.
      miRemove.addActionListener(this);
      GUI.addCopyPasteMenu(tfContact);
      GUI.addCopyPasteMenu(tfFullText);
      setOpaque(false);
      lblRole.setOpaque(false);
    }
    catch (Exception ex) {
      Debug.log(ex);
    }
  }

  /**
   * Builds the layout, right-aligned with no gaps: role label, ":", name field, contact field,
   * then the 20x20 button. The button does not take focus when clicked. Clicks on both the panel
   * and the role label open the role menu. The contact field is disabled with black disabled text,
   * so it reads like a label.
   */
  private void jbInit() throws Exception {
    cmdBusinessSelector.setMaximumSize(new Dimension(20, 20));
    cmdBusinessSelector.setMinimumSize(new Dimension(20, 20));
    cmdBusinessSelector.setPreferredSize(new Dimension(20, 20));
    cmdBusinessSelector.setRequestFocusEnabled(false);
    cmdBusinessSelector.setMargin(new Insets(0, 0, 0, 0));
    cmdBusinessSelector.setText("...");
    cmdBusinessSelector.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdBusinessSelector_actionPerformed(e);
      }
    });
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    this.setLayout(flowLayout1);
    tfFullText.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        tfFullText_focusLost(e);
      }

      public void focusGained(FocusEvent e) {
        tfFullText_focusGained(e);
      }
    });
    jLabel1.setText(":  ");
    lblRole.setForeground(SystemColor.windowText);
    // This placeholder stays in the label until setRole is called.
    lblRole.setText("jLabel2");
    lblRole.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        doPopup(e);
      }
    });
    tfContact.setBackground(SystemColor.control);
    tfContact.setEnabled(false);
    tfContact.setDisabledTextColor(Color.black);
    tfContact.setEditable(false);
    tfFullText.setDisabledTextColor(Color.black);
    tfFullText.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        tfFullText_keyPressed(e);
      }
    });
    miRemove.setFont(new Font("Dialog", Font.PLAIN, 10));
    miRemove.setText("(Remove)");
    this.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        doPopup(e);
      }
    });
    this.add(lblRole, null);
    this.add(jLabel1, null);
    this.add(tfFullText, null);
    this.add(tfContact, null);
    this.add(cmdBusinessSelector, null);
    // miRemove and the separator are added first, so the role items that setup appends later
    // follow them.
    menuRole.add(miRemove);
    menuRole.addSeparator();

  } // jbInit()

  /**
   * When set, the button dialog chooses from fact.getBusinessList() instead of searching the
   * tables.
   */
  LabeledBusinessSelectorFactory fact = null;

  public void setFactory(LabeledBusinessSelectorFactory fact) {
    this.fact = fact;
  } // setFactory()

  /**
   * Picks the dialog in this order: only the current business when the field is read-only but
   * bContactAlwaysSelectable is set, then the factory list, then a distributor dialog or a
   * manufacturer dialog. The territory filter is dropped when the user has view-all on both the
   * LDT application and the current business kind. The result then updates the business, the
   * contact, or both.
   */
  void cmdBusinessSelector_actionPerformed(ActionEvent e) {
    try {
      // First determine the security context.
      try (UserContext contextT = this.context.startTransaction()) {
        CHSC_CONTACTS cnt = null;
        // Assume we can't see everything.
        String strTrty = strTerritory;
      if (bCustomer) {
          if (contextT.hasAccess(ISecurityConstants.nAppLDT, ISecurityConstants.nModeViewAll) &&
            contextT.hasAccess(ISecurityConstants.nAppCustomers, ISecurityConstants.nModeViewAll))
          strTrty=null;
      }
      else
          if (contextT.hasAccess(ISecurityConstants.nAppLDT, ISecurityConstants.nModeViewAll) &&
            contextT.hasAccess(ISecurityConstants.nAppManufacturers, ISecurityConstants.nModeViewAll))
          strTrty=null;
        DBObject obj = null;
      tfFullText.setToolTipText("");

      // Read-only field: choose only from the current business
             if(!tfFullText.isEditable()&&bContactAlwaysSelectable){
              // Holds just the current business, looked up by kind, as the only choice.
              Vector v=new Vector();
              if(bCustomer)
                  v.add(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(contextT,this.strBusinessID));
              else
                  v.add(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(contextT,this.strBusinessID));
              obj=Select.getInstance().selectFromBusinesses(contextT,this,v,bAllowContact);
        // Returning here leaves the method entirely, so the final recording of strFullText and
        // clearing of the selection are skipped.
        if (obj == null)
          return;

      }
          else if(fact!=null)
              obj=Select.getInstance().selectFromBusinesses(contextT,this,fact.getBusinessList(),bAllowContact);
        else if (bCustomer) {
        if (bAllowContact)
          obj =
              Select.getInstance().selectDistributorOrContact(contextT, this,
              strTrty, mfgReference,getRole(),bActiveOnly,nRS_C);
        else{
          obj =
              Select.getInstance().selectDistributor(contextT, this, strTrty,
              mfgReference,getRole(),bActiveOnly,nRS_C);
        } // else
        }// if
        // Manufacturer-based selection
        else {
          if (bAllowContact)
          obj =
              Select.getInstance().selectManufacturerOrContact(contextT, this,
              bActiveOnly,true, strTrty,nRS_C);
          else if (bLocalWHSE)
          obj = Select.getInstance().selectWarehousedManufacturer(contextT, this,null);
          else
            obj =
              Select.getInstance().selectManufacturer(contextT, this, bActiveOnly,true,strTrty,nRS_C);
        } // else
        // Populate information
        if (obj instanceof CHSC_DISTRIBUTORS) {
          // Choosing a business clears any contact, using 0, before setting the ID, so listeners
          // of "setDistributorID" see no contact.
          CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) obj;
          strContactDBID = null;
          nContactID = 0;
          this.setDistributorID(dist.getDistributorID());
          tfFullText.requestFocus();
          tfContact.setText("");
        } // if
        else if (obj instanceof CHSC_MANUFACTURERS) {
          CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) obj;
          strContactDBID = null;
          nContactID = 0;
          setManufacturerID(mfg.getManufacturerID());
          tfFullText.requestFocus();
          tfContact.setText("");
        } // if
        else if (obj instanceof CHSC_CONTACTS) {
          // strBusinessID is cleared first, so no business stays selected if neither of the
          // contact's businesses resolves. When a contact has both, setDistributorID runs last, so
          // bCustomer ends true and the distributor name is shown.
          cnt = (CHSC_CONTACTS) obj;
          strContactDBID = cnt.getDBID();
          nContactID = cnt.getContactID();
          strBusinessID = null;
          tfContact.setText(cnt.getFullNameNT());
          tfContact.setCaretPosition(0);
          if (cnt.getManufacturerID() != null &&
              cnt.getManufacturerID().length() > 0) {
            CHSC_MANUFACTURERS mfg =
                CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(
                contextT,
                cnt.getManufacturerID());
            if (mfg != null) {
              setManufacturerID(mfg.getManufacturerID());
              tfFullText.requestFocus();
            } // if
          } // if
          if (cnt.getDistributorID() != null &&
              cnt.getDistributorID().length() > 0) {
            CHSC_DISTRIBUTORS dist =
                CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(
                contextT,
                cnt.getDistributorID());
            if (dist != null) {
              setDistributorID(dist.getDistributorID());
              tfFullText.requestFocus();
            } // if
          } // if
        } // if
      } // try
      } // try
      catch (Exception ex) {
        Debug.log(ex);
      }
    // This runs after the try block even when an exception was logged. It records the shown text
    // as resolved, so the next focus loss does no lookup, and it removes any selection highlight.
    strFullText = tfFullText.getText();
    tfFullText.setSelectionStart(0);
    tfFullText.setSelectionEnd(0);
    tfContact.setSelectionStart(0);
    tfContact.setSelectionEnd(0);
  } // cmdBusinessSelector_actionPerformed()

  /** Refreshes the text field from the currently selected business. */
  public void setupFullText() {
    // Only one of the two getters can return non-null for the current bCustomer. Each getter is
    // called twice, opening a transaction each time.
    if (getDistributor() != null)
      setFullText(getDistributor().getDistributorName());
    if (getManufacturer() != null)
      setFullText(getManufacturer().getManufacturerName());
  }

  /**
   * Empty text clears the business and the contact. Text equal to the last resolved value is left
   * alone. Any other text is looked up as a display ID of the current kind. For example, typing
   * "ACME" over "Acme Corp" looks up "ACME". When nothing matches, the text is erased unless
   * bAllowFullText is true, in which case the typed text stays and the previous business ID is
   * kept.
   */
  void tfFullText_focusLost(FocusEvent e) {
    String text = this.tfFullText.getText().trim();
    tfFullText.setToolTipText("");
    if (text.length() == 0) {
      this.strBusinessID = null;
      this.strContactDBID = null;
      this.nContactID = 0;
    }
    else if (!text.equals(strFullText)) {
      if (bCustomer) {
        CHSC_DISTRIBUTORS dist = null;
        try (UserContext contextT = context.startTransaction()) {
          dist =
              CHSC_DISTRIBUTORS_Factory.getInstance().
              getDistributorByDisplayID(contextT, text);
        } // try
        catch (Exception ex) {
          Debug.log(ex);
        }
        if (dist != null) {
          setDistributorID(dist.getDistributorID());
          // A resolved distributor clears the contact, using "" and -1.
          this.strContactDBID = "";
          this.nContactID = -1;
        } // if
        else if (!this.bAllowFullText)
          tfFullText.setText("");
      } // if
      else {
        CHSC_MANUFACTURERS mfg = null;
        try (UserContext contextT = context.startTransaction()) {
          mfg =
              CHSC_MANUFACTURERS_Factory.getInstance().
              getManufacturerByDisplayID(contextT, text);
          // Manufacturers must also pass hasAccess; one that is found but not accessible is
          // treated as no match.
          if (mfg != null && this.hasAccess(context,mfg)) {
            setManufacturerID(mfg.getManufacturerID());
            if(bAutoCSR&&this.isEnabled()&&this.getContactID()<=0&&mfg.getCSRContactID()>0){
                this.setContact(mfg.getCSRContactDBID(),mfg.getCSRContactID());
            }
            else{ 
            this.strContactDBID = "";
            this.nContactID = -1;
            }
          } // if
          else {
            if (!this.bAllowFullText)
              tfFullText.setText("");
          } // if
        } // try
        catch (Exception ex) {
          Debug.log(ex);
        }
      } // else
    } // if
    // Temporary focus loss keeps the popup. Permanent loss hides it, drops it and clears bEnabled,
    // so showNow does nothing until more typing happens.
    if ((popup != null) && !e.isTemporary()) {
      popup.setVisible(false);
      popup.setEnabled(false);
      disarm();
      popup = null;
      bEnabled = false;
    }
    strFullText = tfFullText.getText();
    tfFullText.setSelectionStart(0);
    tfFullText.setSelectionEnd(0);
  } // tfFullText_focusLost()

  /* Override point. */
  protected boolean hasDBO(){
      return true;
  }
  
  boolean hasAccess(UserContext context, CHSC_MANUFACTURERS mfg)
      throws SQLException {
    // The first test is whether the manufacturer is repped in the effective territory, which is
    // the explicit territory or else the user's assigned one.
    boolean accessible = mfg.isRepped(this.getEffectiveTerritoryID());
    if (!accessible && !hasDBO()) {
      accessible = mfg.isRepped(context.getAssignedTerritoryID());
      if (!accessible)
        accessible = context.hasAccess(ISecurityConstants.nAppManufacturers, ISecurityConstants.nModeViewAll);
      if (!accessible) {
        // For each workgroup the loop runs the same hasTerritoryAccess(strTerritory) check. It
        // therefore yields true only if the manufacturer has at least one workgroup and that check
        // passes.
        for (String workgroup : mfg.getWorkgroups(context.getAnyConnection())) {
          accessible = context.hasTerritoryAccess(this.strTerritory);
          if (accessible)
            break;
        } // for
      } // if
    } // if
    return accessible;
  } // hasAccess()/1

  void tfFullText_focusGained(FocusEvent e) {
    // Selecting all the text on focus lets the next keystroke replace it. Empty text gets no
    // selection.
    tfFullText.setSelectionStart(0);
    int length = tfFullText.getText().length();
    if (length > 0)
      tfFullText.setSelectionEnd(length);
  } // tfFullText_focusGained()

  public void setEnablePopup(boolean bEnablePopup) {
    this.bEnablePopup = bEnablePopup;
    // The blue label signals that the role menu is clickable.
    if (bEnablePopup)
      lblRole.setForeground(Color.BLUE);
    else
      lblRole.setForeground(Color.BLACK);
  } // setEnablePopup()

  public boolean getEnablePopup() {
    return this.bEnablePopup;
  }

  void doPopup(MouseEvent e) {
    // Both the label and the panel call this; the menu is shown relative to the label at the
    // event's coordinates.
    if (bEnablePopup)
      menuRole.show(lblRole, e.getX(), e.getY());
  }

  /**
   * Each popup item gets its own instance, holding that row's data element.
   */
  public class MIActionListener
    implements ActionListener {
    LabeledBusinessSelectorDataElement de = null;

    MIActionListener(LabeledBusinessSelectorDataElement de) {
      this.de = de;
    }

    public void actionPerformed(ActionEvent e) {
      // Works only while the popup exists and has items.
      if (popup != null && popup.getComponentCount() > 0) {
        if (bCustomer)
          setDistributorID(de.getKeyID());
        else
          setManufacturerID(de.getKeyID());
        // The ID setter has just shown the name and recorded it as resolved, but the field then
        // shows the display ID instead. The next focus loss therefore looks that display ID up
        // again.
        tfFullText.setText(de.getDisplayID());
        tfFullText.setCaretPosition(0);
        popup.setVisible(false);
    	tfFullText.requestFocus();
          disarm();
        // Focus is requested again after pending events, so it returns to the field after the
        // popup finishes closing.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            tfFullText.requestFocus();
          }
        });
      } // if
    }
  } // MIActionListener

  public void showNow() {
    // Does something only after typing has set bEnabled. It rebuilds the popup from the current
    // text and keeps bEnabled set.
    if (bEnabled) {
      disarm();
      adjustPopup(tfFullText.getText());
      bEnabled = true;
    } // if
  } // showNow()

  /**
   * Builds a name-prefix query for the current kind, limited to Active values Y and S. For
   * example, prefix "ab" becomes LIKE 'ab%'. A territory filter applies when strTerritory is set
   * and the user lacks either view-all right. Every literal goes through q.quote. Errors are
   * logged and the rows read so far are returned.
   */
  Vector getList(String prefix) {
    Vector v = new Vector();
    try (UserContext contextT = context.startTransaction()) {
      Connection conn = contextT.getAnyConnection();
      Quote q = Quote.getInstance(conn);
      q.startLiguisticCompare(conn);
      String strQuery;
      if (bCustomer) {
        String strRole = NString.trim(this.lblRole.getText());
        // A role of "Customer", in any case, is mapped to the configured direct customer role,
        // falling back to the default one when that is blank.
        if (strRole.compareToIgnoreCase("Customer") == 0) {
          strRole = Specialization.getApplication().getDirectCustomerConfigured(contextT);
          if (NString.isBlank(strRole))
            strRole = Specialization.getApplication().getDirectCustomer();
        } // if
        strQuery =
            " SELECT DISTINCT a.DistributorName, a.DistributorID, a.DisplayID ";
        strQuery += " FROM CHSC_DISTRIBUTORS a, CHSC_DISTRIBUTORS_REPPED_BY b ";
        strQuery +=
            " WHERE Active IN (" + q.quote("Y") +
            "," + q.quote("S") + ")";
        strQuery +=
            " AND a.DistributorName " + q.getLIKE() + q.quote(prefix + "%");
        if (bPopupUsesRole)
          strQuery += " AND Role = " + q.quote(strRole);
        strQuery +=
            " AND a.DISTRIBUTORID = b.DISTRIBUTORID  ";
        if (this.strTerritory != null &&
            (!contextT.hasAccess(ISecurityConstants.nAppLDT, ISecurityConstants.nModeViewAll) ||
             !contextT.hasAccess(ISecurityConstants.nAppManufacturers, ISecurityConstants.nModeViewAll)))
          strQuery += " AND b.TERRITORYID = " + q.quote(this.strTerritory);

        // Add alias as well.
        strQuery += " UNION ";
        // The UNION adds distributors matched by an alias name, listed under the alias so the
        // popup shows what matched.
        strQuery +=
            " SELECT DISTINCT al.DistributorName, a.DistributorID, a.DisplayID ";
        strQuery +=
            " FROM CHSC_DISTRIBUTORS a, CHSC_DISTRIBUTORS_REPPED_BY b, CHSC_DISTRIBUTORS_ALIAS al ";
        strQuery +=
            " WHERE Active IN (" + q.quote("Y") +
            "," + q.quote("S") + ")";
        strQuery +=
            " AND al.DistributorName " + q.getLIKE() + q.quote(prefix + "%");
        if (bPopupUsesRole)
          strQuery += " AND Role = " + q.quote(strRole);
        strQuery +=
            " AND a.DISTRIBUTORID = b.DISTRIBUTORID " +
            "  AND a.DISTRIBUTORID = al.DISTRIBUTORID  ";
        if (this.strTerritory != null &&
            (!contextT.hasAccess(ISecurityConstants.nAppLDT, ISecurityConstants.nModeViewAll) ||
             !contextT.hasAccess(ISecurityConstants.nAppManufacturers, ISecurityConstants.nModeViewAll)))
          strQuery += " AND b.TERRITORYID = " + q.quote(this.strTerritory);
      } // if
      else {
        strQuery =
            " SELECT DISTINCT a.ManufacturerName, a.ManufacturerID, a.DisplayID ";
        strQuery += " FROM CHSC_MANUFACTURERS a, CHSC_MANUFACTURER_REPED_AT b ";
        strQuery +=
            " WHERE Active IN (" + q.quote("Y") +
            "," + q.quote("S") + ")";
        strQuery +=
            " AND a.ManufacturerName " + q.getLIKE() + q.quote(prefix + "%");
        strQuery +=
            " AND a.MANUFACTURERID = b.MANUFACTURERID  ";
        if (this.strTerritory != null &&
            (!contextT.hasAccess(ISecurityConstants.nAppLDT, ISecurityConstants.nModeViewAll) ||
             !contextT.hasAccess(ISecurityConstants.nAppManufacturers, ISecurityConstants.nModeViewAll)))
                    strQuery += " AND b.TERRITORYID = " + q.quote(this.strTerritory);
      } // else
      // Only the manufacturer query is sorted; distributor rows arrive in whatever order the
      // database returns them.
      if (!bCustomer)
        strQuery += " ORDER BY a.ManufacturerName ";

      ResultSet res = conn.createStatement().executeQuery(strQuery);
      int nCount = 0;
      // The row cap is checked before next(), so at most MAX_DROP rows are read even when more
      // match.
      while (nCount < MAX_DROP && res.next()) {
        nCount++;
        v.add(new
              LabeledBusinessSelectorDataElement(res));
      } // while
      DBObject.close(res);
      q.endLiguisticCompare(conn);
    } // try
    catch (Exception ex) {
      norian.util.Debug.getInstance()
          .log(ex);
    }
    return v;
  } // getList()

  void adjustPopup(String text) {
    JMenuItem menuSelected = null;
    // The upper-cased field text drives preselection, while the text argument drives the query;
    // callers pass the same text.
    String strValue = tfFullText.getText().toUpperCase();
    boolean bFoundOne = false;
    if (popup != null) {
      popup.setVisible(false);
      popup.removeAll();
      // A read-only control ends up with an empty, hidden popup.
      if (!isEnabled())
        return;
    } // if
    else
      popup = new JPopupMenu();
    long nDifftime = (System.currentTimeMillis() - nStart);
    // nStart is compared in milliseconds, so only a refresh within 3 ms of it is skipped, and only
    // for text of three or more characters.
    if ( (nDifftime < POPUP_DELAY) && (strValue.length() >= 3))
      return;

    Vector v = getList(text);
    if (!v.isEmpty()) {
      for (int nIndex = 0; nIndex < v.size(); nIndex++) {
        LabeledBusinessSelectorDataElement de = (LabeledBusinessSelectorDataElement) v.
            get(nIndex);
        JMenuItem menuItem = null;
        if (bCustomer) {
          CHSC_DISTRIBUTORS dist = de.getDistributor();
          if (dist != null)
            menuItem = new LabeledBusinessSelectorMenuItem(de.strName, dist);
        } // if
        else {
          CHSC_MANUFACTURERS mfg = de.getManufacturer();
          if (mfg != null)
            menuItem =
                new LabeledBusinessSelectorMenuItem(mfg.getManufacturerName(),
                                               mfg);
        } // else
        if (menuItem != null) {
          menuItem.addActionListener(new MIActionListener(de));
          popup.add(menuItem);
          bFoundOne = true;
          // Arms the first item whose label starts with the typed text. For example, "AC" over
          // Able, Acme and Acorn arms Acme.
          if (menuSelected == null &&
              menuItem.getText().toUpperCase().startsWith(strValue))
            menuSelected = menuItem;
        } // if
      } // for
    } // if
    if (bFoundOne) {
      rectCell = tfFullText.getBounds();
      // The popup cannot take focus, so keystrokes keep going to the name field. It is placed just
      // below the field, offset by the field's height.
      popup.setFocusable(false);
      popup.show(tfFullText, (int) rectCell.getX(),
                 (int) (rectCell.getY() + rectCell.getHeight()));
      if (menuSelected != null)
        menuSelected.setArmed(true);
      tfFullText.requestFocus();
    } // if
  } // adjustPopup()

  /**
   * Clicks every armed item; adjustPopup and the arrow keys keep at most one armed. The cast holds
   * because adjustPopup adds only menu items. The click runs that item's MIActionListener.
   */
  public void acceptSelected() {
    MenuElement[] elements = popup.getSubElements();
    for (int nIndex = 0; nIndex < elements.length; nIndex++) {
      JMenuItem mi = (JMenuItem) elements[nIndex];
      if (mi.isArmed()) {
        mi.doClick();
      } // if
    } // for
  } // acceptSelected()

  /**
   * Unarms every item and hides the popup, but keeps the popup and its items for a later showNow.
   */
  void disarm() {
    if (popup != null) {
      for (int nIndex = 0; nIndex < popup.getComponentCount(); nIndex++)
        if (popup.getComponent(nIndex)instanceof JMenuItem) {
          JMenuItem menuItem = (JMenuItem) popup.getComponent(nIndex);
          menuItem.setArmed(false);
        } // if
      popup.setVisible(false);
    } // if
  } // disarm()

  /**
   * bEnabled is set once typing triggers the popup and cleared on permanent focus loss; showNow is
   * gated on it.
   */
  boolean bEnabled = false;
  boolean bMCHack = false;

  /**
   * keyPressed runs before the typed character is inserted, so the length test sees the old text
   * while the deferred adjustPopup sees the new one. For example, with "a" in the field, typing
   * "c" shows no popup; then typing "m" over "ac" queries "acm".
   */
  void tfFullText_keyPressed(KeyEvent e) {
    if (tfFullText.hasFocus()) {
      bMCHack = false;
      if (e.getKeyCode() == KeyEvent.VK_ENTER) {
        if (popup != null && popup.isVisible()) {
          acceptSelected();
          // Clearing the key code and character stops later handlers from seeing Enter as Enter
          // after a popup item was accepted.
          e.setKeyCode(0);
          e.setKeyChar( (char) 0);
        } // if
      } // if
      else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
        if (popup != null && popup.isVisible()) {
          // Moves the armed mark to the next item. With nothing armed nothing changes, and the
          // last item stays armed because the loop stops before it.
          for (int nIndex = 0; nIndex < popup.getComponentCount() - 1;
               nIndex++) {
            if (popup.getComponentAtIndex(nIndex) instanceof JMenuItem) {
              JMenuItem mi = (JMenuItem) popup.getComponentAtIndex(nIndex);
              if (mi.isArmed()) {
                mi.setArmed(false);
                mi = (JMenuItem) popup.getComponentAtIndex(nIndex + 1);
                mi.setArmed(true);
                break;
              }
            } // if
          } // for
          e.setKeyCode(0);
          return;
        } // if
      } // if
      else if (e.getKeyCode() == KeyEvent.VK_UP) {
        if (popup != null && popup.isVisible()) {
          // Moves the armed mark to the previous item; the first item stays armed because the loop
          // stops at index 1.
          for (int nIndex = popup.getComponentCount() - 1; nIndex > 0;
               nIndex--) {
            if (popup.getComponentAtIndex(nIndex) instanceof JMenuItem) {
              JMenuItem mi = (JMenuItem) popup.getComponentAtIndex(nIndex);
              if (mi.isArmed()) {
                mi.setArmed(false);
                mi = (JMenuItem) popup.getComponentAtIndex(nIndex - 1);
                mi.setArmed(true);
                break;
              }
            } // if
          } // for
          e.setKeyCode(0);
          return;
        } // if
      } // if
      else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        if (popup != null)
          popup.setVisible(false);
      } // else if
      else if (e.getKeyCode() == KeyEvent.VK_SPACE) {
        e.setKeyCode(0);
      } // else if
      else {
        if (tfFullText.getText().length() > 1) {
          bEnabled = true;
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              adjustPopup(tfFullText.getText());
            }
          });
        } // if
        else if (popup != null && popup.isVisible()) {
          // With one character or less, a visible popup is hidden instead of refreshed.
          disarm();
        } // else if
      } // else
    } // if
  } // tfFullText_keyPressed()
} // class LabeledBusinessSelector
