/*
 * Provides a modal Swing dialog that loads one user record with its linked commission account,
 * security tokens, workgroup access, phone data, attachments and home-page preferences, lets an
 * administrator edit them, and writes everything back. The static entry points build the dialog,
 * whose constructor lays out every control through jbInit and loads the territory list, then call
 * setValues to fill the controls from a CHSC_USERS row before showing it. On Ok, save runs
 * getValues to copy controls back into the user and account, rewrites every security token, saves
 * the sub-panels and commits. Cancel also runs getValues first so the user's dirty flag can decide
 * whether to offer a save. The web-access combo order, the USER TYPE token strings and the two
 * switches that map between them must stay in step.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.core.session.UserSecurity;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.PreferencesIO;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.AddressEditor;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledDateField;
import ixraren.swing.LabeledField;
import ixraren.swing.LabeledPasswordField;
import ixraren.swing.LabeledPercentField;
import ixraren.swing.Message;
import ixraren.swing.PercentField;
import ixraren.swing.Question;
import ixraren.util.Debug;
import ixraren.util.Preferences;
import ixraren.util.PreferencesObject;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class UserEditor extends JDialog {

    /**
     * Context passed to setValues; save reuses it for migrateUserID and the final commit.
     */
    UserContext     context;
    /**
     * Row being edited; getValues writes control values into it and save persists it.
     */
    CHSC_USERS      user = null;
    /**
     * Commission account tied to the user: first looked up by the user ID in setValues, then
     * possibly created or replaced in getValues. It stays null when no account applies.
     */
    CHSC_ACCOUNT    acct = null;

    /**
     * Territories in the same order as the cmbTerritoryID model, so a combo index is also an index
     * into this array. It stays null only when the constructor failed before loading it, and the
     * static entry points use that null to skip showing a broken dialog.
     */
    CHSC_TERRITORY[]        trtys = null;
    /**
     * Table model of covered users, rebuilt on every setValues and saved on the same connection
     * just before the commit in save.
     */
    UserEditor_CoveringModel    modelCovering = null;
    /**
     * USER TYPE token read in setValues, whose value picks the cmbWebAccess entry.
     */
    CHSC_USERTOKENS         userTypeToken;
    /**
     * Created only when the current login has read access to the reminders application; save
     * checks it for null before saving it.
     */
    IAttachmentPanel            pnlAttachments = null;
    /**
     * Workgroup access tab, filled by setValues and saved in save after the old tokens are
     * deleted.
     */
    UserEditor_WorgroupAccess   pnlWA = new UserEditor_WorgroupAccess();

/*  Creates a new user editor.
 */
  public static void createNew(Component comp) {

    try {
      UserContext context = UserLogin.getContext(comp, ISecurityConstants.nAppUsers, ISecurityConstants.nModeCreate);
      UserEditor.edit(comp, new CHSC_USERS(context));
    }
    catch (Exception ex) {
      Message.msg(comp, "Could not create user", ex);
    }

  }

  /*  Creates a new user editor using existing user to initialize
   *  values.
   */
  public static void createNewLike(Component comp, CHSC_USERS user) {
    // The dialog is built only when a parent JFrame can be found from comp; otherwise the method
    // does nothing.
    UserEditor ed = null;
    if (GUI.locateJFrame(comp) != null) {
      ed = new UserEditor(GUI.locateJFrame(comp));
    }

    // A null trtys means the constructor failed and has already reported the error, so nothing
    // more is shown.
    if (ed != null && ed.trtys != null) {
      try {
        UserContext context = UserLogin.getContext(comp, ISecurityConstants.nAppUsers, ISecurityConstants.nModeCreate);
        CHSC_USERS userNew = new CHSC_USERS(context);
        // Only the CSR and quoter flags come from the template user, and the new user is always
        // active. Names, initials, password and display ID start blank, so each new user must be
        // given its own ID before isDataValid accepts it.
        userNew.setCSR(user.getCSR());
        userNew.setQuoter(user.getQuoter());
        userNew.setActive("Y");
        userNew.setFirstName("");
        userNew.setMiddleName("");
        userNew.setLastName("");
        userNew.setInitials("");
        userNew.setPassword("");
        userNew.setDisplayID("");

        ed.setValues(context, userNew);
        // setValues has already loaded tokens for the new, empty user. This second call overwrites
        // the security controls with the template user's tokens, so the copy inherits its access
        // rights.
        ed.setTokenPanel(context.getAnyConnection(), user);

        // The dialog is modal, so this call blocks until the dialog is disposed.
        ed.setVisible(true);
    }
    catch (SQLException ex) {
      Message.msg(comp, "Failed to load user editor.", ex);
    } catch (NoAccessException nae) {
            Message.msg(comp, "Failed to load user editor.", nae);
        }
      }

  }

  /**
   * Opens an existing user for editing with a read-mode context. The wait cursor set here is
   * always reset at the end, even when no frame is found or loading fails.
   */
  public static void edit(Component comp, CHSC_USERS user) {
    GUI.setWaitCursors(comp);
    UserEditor ed = null;
    if (GUI.locateJFrame(comp) != null) {
      ed = new UserEditor(GUI.locateJFrame(comp));
    }
    if (ed != null && ed.trtys != null) {
      try {
        ed.setValues(UserLogin.getContext(comp, ISecurityConstants.nAppUsers, ISecurityConstants.nModeRead), user);
        // Blocks until the modal dialog closes, so the default cursor comes back only after
        // editing ends.
        ed.setVisible(true);
    }
    catch (SQLException ex) {
      Message.msg(comp, "Failed to load user editor.", ex);
    } catch (NoAccessException nae) {
            Message.msg(comp, "Failed to load user editor.", nae);
        }
      }
    GUI.setDefaultCursors(comp);
  }

  /**
   * Copies a user's data into every control. The constructor must already have run so trtys and
   * the combo items exist. Each call replaces the covering model and the account, and it adds an
   * Attachments tab, so it is meant to run once per dialog.
   */
  void setValues(UserContext context, CHSC_USERS user) throws SQLException {
    this.context = context;
    Connection conn = context.getAnyConnection();

    this.user = user;
    // Looks up an account whose ID equals the user ID, which is the user's own commission account.
    // It is null when no such account exists.
    acct = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, user.getUserID());
    modelCovering = new UserEditor_CoveringModel(context, user);
    tableCovering.setModel(modelCovering);
    // Editors are attached after the model is set, so they match the new table model.
    GUI.addEditors(tableCovering);

    tfQuoterPercent.setValue(user.getQuoterPercentOfCommission());
    // A flag counts as set only when it is exactly "Y"; null or any other value leaves the box
    // unchecked.
    cbCSR.setSelected(user.getCSR() != null && user.getCSR().equals("Y"));
    cbQuoter.setSelected(user.getQuoter() != null && user.getQuoter().equals("Y"));
    cbSales.setSelected(user.getOutsideSales() != null && user.getOutsideSales().equals("Y"));

    if (acct != null) {
      // Distributor installations show zero for commission and overage even when the account holds
      // values; jbInit also leaves those two fields out of the layout there.
      if (ixraren.chs.specialization.Specialization.getApplication().isDistributor()) {
        tfPercentOfCommission.setValue(BigDecimal.ZERO);
        tfPercentOfOverage.setValue(BigDecimal.ZERO);
      } else {
        tfPercentOfCommission.setValue(acct.getPercentOfCommission());
        tfPercentOfOverage.setValue(acct.getPercentOfOverage());
      }

      tfPercentOfMargin.setValue(acct.getPercentOfMargin());
    } else {
      tfPercentOfCommission.setValue(BigDecimal.ZERO);
      tfPercentOfMargin.setValue(BigDecimal.ZERO);
      tfPercentOfOverage.setValue(BigDecimal.ZERO);
    }

    tfUserID.setText(user.getUserID());
    tfDisplayID.setValue(user.getDisplayID());
    tfFirstName.setValue(user.getFirstName());
    tfLastName.setValue(user.getLastName());
    tfMIddleName.setValue(user.getMiddleName());
    tfInitials.setValue(user.getInitials());
    // Index 0 is the default for both combos and is kept when the loops and switches below find no
    // match.
    cmbTerritoryID.setSelectedIndex(0);
    cmbWebAccess.setSelectedIndex(0);
    cbActive.setSelected(StringExtras.isEqualNULL(user.getActive(), "Y"));

    // The single EMailReminders column encodes two checkboxes: "Y" means reminders with
    // auto-acknowledge, "K" means reminders without it, and any other value means neither.
    // getValues writes back the same three codes.
    if (StringExtras.isEqualNULL(user.getEMailReminders(), "Y")) {
      cbEMailReminders.setSelected(true);
      cbAcknowledgeEmails.setSelected(true);
    }
    else if (StringExtras.isEqualNULL(user.getEMailReminders(), "K")) {
      cbEMailReminders.setSelected(true);
      cbAcknowledgeEmails.setSelected(false);
    }
    else {
      cbEMailReminders.setSelected(false);
      cbAcknowledgeEmails.setSelected(false);
    }

    tfSSN.setValue(user.getSSN());
    tfDOB.setValue(user.getDOB());
    // Set after the date value, so the year window applies to dates typed later; the meaning of
    // the window is defined by LabeledDateField.
    tfDOB.setYearWindow(100);
    tfHireDate.setValue(user.getHireDate());
    if (user.getTerminationDate() != null) {
        cbTerminated.setSelected(true);
        tfTerminationDate.setEnabled(cbTerminated.isSelected());
    }
    tfTerminationDate.setValue(user.getTerminationDate());
    // The termination date is editable only when a date is already stored, until
    // cbTerminated_actionPerformed changes it.
    tfTerminationDate.setEnabled(user.getTerminationDate() != null);

    // Matches by territory ID, not by name. For example, when the user's territory sits at
    // trtys[3], index 3 is selected; when there is no match, index 0 stays selected, and getValues
    // will then save that first territory.
    for (int nIndex = 0; nIndex < trtys.length; ++nIndex) {
      if (StringExtras.isEqualNULL(trtys[nIndex].getTerritoryID(), user.getTerritoryID())) {
        cmbTerritoryID.setSelectedIndex(nIndex);
        break;
      }
    }

    // Token values map onto combo indexes in the order the constructor adds the items. For
    // example, "HYBRID" selects 2, "Hybrid (O4 / Legacy)", and getWebToken maps 2 back to
    // "HYBRID". A missing token or an unknown value selects Legacy.
    userTypeToken = user.getToken(conn, "USER TYPE");
    if ( userTypeToken != null &&
         userTypeToken.getValue() != null ) {
      switch (userTypeToken.getValue()) {
        case "LEGACY":
          cmbWebAccess.setSelectedIndex(0);
          break;
        case "O4 ONLY":
          cmbWebAccess.setSelectedIndex(1);
          break;
        case "HYBRID":
          cmbWebAccess.setSelectedIndex(2);
          break;
        case "API":
          cmbWebAccess.setSelectedIndex(3);
          break;
        case "SERVICES":
          cmbWebAccess.setSelectedIndex(4);
          break;
        default:
          cmbWebAccess.setSelectedIndex(0);
      }
    }
    else {
      cmbWebAccess.setSelectedIndex(0);
    }
            pnlHomeAddress.setLine1(user.getHomeLine1());
             pnlHomeAddress.setLine2 (user.getHomeLine2());
            pnlHomeAddress.setCity (user.getHomeCity());
            pnlHomeAddress.setState (user.getHomeState());
            pnlHomeAddress.setZipCode (user.getHomeZip());
            pnlHomeAddress.setCounty (user.getHomeCounty());
            pnlHomeAddress.setCountry (user.getHomeCountry());


    // Removes the Personnel tab, which holds SSN, DOB and employment dates, unless the login has
    // admin rights on the users application. The controls still hold the loaded values, and
    // getValues still copies them back.
    if (!UserLogin.hasAccess(ISecurityConstants.nAppUsers, ISecurityConstants.nModeAdmin)) {
        tabs.remove(pnlPersonnel);
    }
    if (user.getNoPassword() != null) {
        cbNoPassword.setSelected(user.getNoPassword().equals("Y"));
    }
    // blankNULL turns a null stored password into an empty field value. getValues compares against
    // the stored value, so an untouched field does not overwrite it.
    tfPassword.setValue(StringExtras.blankNULL(user.getPassword()));
    taInternalNotes.setText(user.getInternalNotes());
    cmbCommAccount.setValue(user.getAccountID());

    setTokenPanel(conn, user);

    // The phone panel is read-only when the login lacks update rights on the users application.
    pnlPhone.setup(context, user, !UserLogin.hasAccess(ISecurityConstants.nAppUsers, ISecurityConstants.nModeUpdate));

    // The Attachments tab is added last, after the tabs built in jbInit, and only when the login
    // can read the reminders application.
    if (UserLogin.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead)) {
      pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
      pnlAttachments.setup(context, tabs, user, false);
      tabs.add((Component) pnlAttachments, "Attachments");
    }

    updateControls();
    // Home-page preferences are read from the edited user's stored preferences, not the login's,
    // into the checkboxes. The spinner defaults to 5 when no value is stored.
    PreferencesIO io = new PreferencesIO(context, user);
    PreferencesObject pref = new PreferencesObject();
    pref.setIO(io);
    pref.load();
    pref.get("ixraren.chs.oasis.Home.getProjects", cbProjects);
    pref.get("ixraren.chs.oasis.Home.getQuotes", cbQuotes);
    pref.get("ixraren.chs.oasis.Home.getSubmittals", cbSubmittals);
    pref.get("ixraren.chs.oasis.Home.getOrders", cbOrders);
    pref.get("ixraren.chs.oasis.Home.getInvoices", cbInvoices);
    pref.get("ixraren.chs.oasis.Home.getPayments", cbPayments);
    pref.get("ixraren.chs.oasis.Home.getShipments", cbShipments);
    pref.get("ixraren.chs.oasis.Home.getPicks", cbPicks);
    pref.get("ixraren.chs.oasis.Home.getDeliveries", cbDeliveries);
    pref.get("ixraren.chs.oasis.Home.Show", spin, 5);

    pnlWA.setValues(context, user);
    // Commits on the context once all loading reads, including the workgroup panel's, are done.
    context.commit();

    updateState();
  }

    /**
     * Loads each application's token into its security control; the label beside a control can
     * differ from the application constant used here. An SQLException is reported but not
     * rethrown, so controls after the failing call keep their earlier values. createNewLike
     * depends on being able to call this again with a different user.
     */
    public void setTokenPanel( Connection conn, CHSC_USERS user ) {
        try {
            sbcOASIS.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppOASIS)));
            sbcLDT.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppLDT)));
            sbcUsers.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppUsers)));
            sbcSoftware.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppSoftware)));
            sbcReminders.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppReminders)));
            sbcContacts.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppContacts)));
            sbcManufacturers.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppManufacturers)));
            sbcCustomers.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppCustomers)));
            sbcProjects.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppProjects)));
            sbcQuotes.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppQuotes)));
            sbcSubmittals.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppSubmittals)));
            sbcPLU.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppPLU)));
            sbcOrderEntry.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppOrders)));
            sbcPayments.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppPayments)));
            sbcInvoices.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppInvoices)));
            sbcCommAccounts.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppCommAccounts)));
            sbcShipments.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppShipments)));
            sbcReports.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppReports)));
            sbcInventory.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppInventory)));
            sbcCalendar.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppCalendar)));
            sbcInBox.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppInBox)));
            sbcSamples.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppSamples)));
            sbcWWW.setValues(user.getToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppWWW)));
        }
        catch (SQLException ex) {
            Message.msg(this, "Could not load user information", ex);
        }
    }

    /**
     * Copies controls back into user and, where it owns it, acct. It changes the in-memory objects
     * only; save persists them. cmdCancel also calls it so that user.isDirty reflects the user's
     * edits.
     */
    void getValues() throws SQLException {
        user.setQuoterPercentOfCommission(tfQuoterPercent.getBigDecimalValue());
        user.setQuoter(cbQuoter.isSelected() ? "Y" : "N");
        user.setOutsideSales(cbSales.isSelected() ? "Y" : "N");
        user.setCSR(cbCSR.isSelected() ? "Y" : "N");
        // The display ID is always stored in upper case.
        user.setDisplayID(tfDisplayID.getValue().toUpperCase());
        user.setFirstName(tfFirstName.getValue());
        user.setLastName(tfLastName.getValue());
        user.setMiddleName(tfMIddleName.getValue());
        user.setInitials(tfInitials.getValue());
        // Relies on cmbTerritoryID's model being built from trtys, so the selected index points at
        // the matching territory.
        user.setTerritoryID(trtys[cmbTerritoryID.getSelectedIndex()].getTerritoryID());
        user.setActive(cbActive.isSelected() ? "Y" : "N");

        // When setValues found no account, tries again by user ID before using the combo's choice.
        if (acct == null) {
            acct = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, user.getUserID());
        }
        user.setAccountID(cmbCommAccount.getAccountID());
        // An outside sales user without an assigned account gets a new one
        if (acct == null && StringExtras.isBlankNULL(user.getAccountID()) && user.isOutsideSales()) {
            acct = CHSC_ACCOUNT_Factory.getInstance().newCHSC_ACCOUNT();
            acct.setAccountID(user.getUserID());
            user.setAccountID(user.getUserID());
        }
        // Otherwise the account picked in the combo is loaded, so acct may be a shared account
        // that is not the user's own.
        if (acct == null && !StringExtras.isBlankNULL(cmbCommAccount.getAccountID())) {
            acct = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, cmbCommAccount.getAccountID());
        }

        // Percentages are written only into the user's own account, whose ID equals the user ID; a
        // shared account picked in the combo keeps its rates.
        if (acct != null && StringExtras.isEqualNULL(acct.getAccountID(), user.getUserID())) {
            acct.setPercentOfCommission(tfPercentOfCommission.getBigDecimalValue());
            acct.setPercentOfMargin(tfPercentOfMargin.getBigDecimalValue());
            acct.setPercentOfOverage(tfPercentOfOverage.getBigDecimalValue());
        }

        if (cbEMailReminders.isSelected()) {
            if (cbAcknowledgeEmails.isSelected()) {
                user.setEMailReminders("Y");
            }
            else {
                user.setEMailReminders("K");
            }
        }
        else {
            user.setEMailReminders("N");
        }
        
            user.setHomeLine1(pnlHomeAddress.getLine1());
            user.setHomeLine2(pnlHomeAddress.getLine2());
            user.setHomeCity(pnlHomeAddress.getCity());
            user.setHomeState(pnlHomeAddress.getState());
            user.setHomeZip(pnlHomeAddress.getZipCode());
            user.setHomeCounty(pnlHomeAddress.getCounty());
            user.setHomeCountry(pnlHomeAddress.getCountry());

            user.setSSN(tfSSN.getValue());
            user.setDOB(tfDOB.getDateValue());
            user.setHireDate(tfHireDate.getDateValue());
            // Unchecking Terminated clears the stored termination date even if the date field
            // still shows one.
            if (cbTerminated.isSelected()) {
                user.setTerminationDate(tfTerminationDate.getDateValue());
            }
            else {
                user.setTerminationDate(null);
            }
            if (cbNoPassword.isSelected()) {
                user.setNoPassword("Y");
            }
            else {
                user.setNoPassword("N");
            }


        // The password is written only when the field differs from the stored value.
        if (!StringExtras.isEqualNULL(user.getPassword(), tfPassword.getValue())) {
            user.setPassword(tfPassword.getValue());
        }
        user.setInternalNotes(taInternalNotes.getText());
    }
    
    /**
     * Writes the USER TYPE token from the combo index. The mapping is the reverse of the switch in
     * setValues and must follow the item order set in the constructor; an out-of-range index falls
     * back to "LEGACY".
     */
    void getWebToken(Connection conn) throws SQLException {
        
        switch (cmbWebAccess.getSelectedIndex()) {
            case 0:
                user.addToken(conn, "USER TYPE", "LEGACY");
                break;
            case 1:
                user.addToken(conn, "USER TYPE", "O4 ONLY");
                break;
            case 2:
                user.addToken(conn, "USER TYPE", "HYBRID");
                break;
            case 3:
                user.addToken(conn, "USER TYPE", "API");
                break;
            case 4:
                user.addToken(conn, "USER TYPE", "SERVICES");
                break;
            default:
                user.addToken(conn, "USER TYPE", "LEGACY");
        }
            
    }


  /**
   * Builds the layout first, then loads all territories with an update-mode context for any
   * application and fills the combos. Java runs the field initializers below before this body, so
   * jbInit can use controls declared after it.
   */
  public UserEditor(JFrame frm) {
    super(frm);

    try {
      jbInit();

      UserContext context = UserLogin.getContext(frm, ISecurityConstants.nAppAny, ISecurityConstants.nModeUpdate);
      trtys = CHSC_TERRITORY.getAllRows(context);
      cmbTerritoryID.setModel(new JComboBoxArrayModel(trtys));
      cmbTerritoryID.setSelectedIndex(0);
      // The order of these items is the index contract shared with setValues and getWebToken.
      cmbWebAccess.addItem("Legacy Only");
      cmbWebAccess.addItem("O4 Only");
      cmbWebAccess.addItem("Hybrid (O4 / Legacy)");
      cmbWebAccess.addItem("API Access");
      cmbWebAccess.addItem("OASIS Service");

      setSize(550, 450);
      // Applied after setSize, so stored window settings under "user_editor", saved by
      // cmdOk_actionPerformed, take precedence over the 550 by 450 default.
      Preferences.get("user_editor", this);
      this.validate();
      GUI.centerWindowOnWindow(this, frm);
      }
      catch(Exception e) {
          // Errors are always logged. A message is shown only when the failure came before the
          // territory load, since trtys then stays null and callers skip the dialog.
          Debug.log(e);
          if (trtys == null)
            Message.msg(frm, "Failed to load user editor.", e);
      }
  }
    /**
     * Layout fields are created before the constructor body runs, so jbInit finds them all
     * non-null.
     */
    Box         box1 = Box.createHorizontalBox();
    Box         box5 = Box.createHorizontalBox();
    Box         box4 = Box.createVerticalBox();
    Box         box2 = Box.createVerticalBox();
    Box         box3 = Box.createVerticalBox();
    Box         box6 = Box.createVerticalBox();
    Border      border1 = BorderFactory.createEtchedBorder(Color.white,
                                      new Color(148, 145, 140));
    TitledBorder titledBorder1 = new TitledBorder(border1, "Payday Reporting");
    Border      border2 = BorderFactory.createEtchedBorder(Color.white,
                                      new Color(148, 145, 140));
    TitledBorder titledBorder2 = new TitledBorder(border2, "Security");
    Border      border3 = BorderFactory.createEtchedBorder(Color.white,
                                      new Color(148, 145, 140));
    TitledBorder titledBorder3 = new TitledBorder(border3, "Identification");
    Border      border4 = BorderFactory.createEtchedBorder(Color.white,
                                      new Color(148, 145, 140));
    TitledBorder titledBorder4 = new TitledBorder(border4, "Roles");
    Border      border5 = BorderFactory.createEtchedBorder(Color.white,
                                      new Color(148, 145, 140));
    TitledBorder titledBorder5 = new TitledBorder(border5,
                                                  "E-Mail Configuration");
    Border      border6 = BorderFactory.createEtchedBorder(Color.white,
                                      new Color(148, 145, 140));
    TitledBorder titledBorder6 = new TitledBorder(border6, "Home");
    Border      border7 = BorderFactory.createEtchedBorder(Color.white,
                                      new Color(148, 145, 140));
    TitledBorder titledBorder7 = new TitledBorder(border7, "Other");
    Border      border8 = BorderFactory.createEtchedBorder(Color.white,
                                      new Color(148, 145, 140));
    TitledBorder titledBorder8 = new TitledBorder(border8,
                                                  "PO Summary This Week");
    GridLayout  gridLayout10 = new GridLayout();
    GridLayout  gridLayout9 = new GridLayout();
    JCheckBox   cbSales = new JCheckBox();
    JPanel      jPanel12 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel      jLabel4 = new JLabel();
    JScrollPane sp = new JScrollPane();
    JTable      tableCovering = new JTable();

/**
 * Sets captions, layouts and borders, wires listeners, then nests the panels into the tabs.
 * border9 and titledBorder9 have no field initializer, so they are created here before use.
 */
private void jbInit() throws Exception {
    border9 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
    titledBorder9 = new TitledBorder(border9,"Reminder Forwarding");
    gridLayout10.setRows(3);
    gridLayout9.setRows(3);
    cbSales.setText("Sales");
    jPanel12.setLayout(borderLayout4);
    jLabel4.setText(
        "Select users covered by this user.");
    cbAcknowledgeEmails.setFont(new java.awt.Font("Dialog", 0, 9));
    cbAcknowledgeEmails.setText("Auto Acknowledge emailed reminders.");
    cbEMailReminders.setText("EMail Reminders");
    jPanel21.setLayout(gridLayout11);
    gridLayout11.setRows(2);
    jPanel20.setBorder(titledBorder9);
    jPanel20.setLayout(flowLayout6);
    flowLayout6.setAlignment(FlowLayout.LEFT);
    flowLayout6.setHgap(0);
    flowLayout6.setVgap(0);
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    // Modal, so the static openers block on setVisible until the dialog is disposed.
    this.setModal( true );
    this.setTitle("User Editor");
    // Focus is set once the window opens, through this_windowOpened.
    this.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowOpened(WindowEvent e) {
          this_windowOpened(e);
        }
    });
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          cmdOk_actionPerformed(e);
        }
    });
    jPanel10.setLayout(flowLayout3);
    cmdCancel.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          cmdCancel_actionPerformed(e);
        }
    });
    cmdCancel.setText("Cancel");
    flowLayout3.setAlignment(FlowLayout.LEFT);
    jPanel8.setLayout(borderLayout2);
    sbcCustomers.setLabel("Customers:  ");
    sbcSoftware.setLabel("Software:  ");
    sbcOASIS.setLabel("OASIS:  ");
    sbcShipments.setLabel("Shipments:  ");
    sbcProjects.setLabel("Projects:  ");
    sbcReports.setLabel("Reports:  ");
    sbcUsers.setLabel("Users:  ");
    sbcQuotes.setLabel("Quotes:  ");
    sbcPLU.setLabel("PLU:  ");
    // Twenty-three rows in one column, one for each security control added to pnlAccessLines
    // below.
    gridLayout4.setRows(23);
    gridLayout4.setColumns(1);
    sbcSubmittals.setLabel("Submittals:  ");
    // Fixed width with no horizontal scrollbar, so the long access list scrolls only vertically.
    sp2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    sp2.setMaximumSize(new Dimension(450, 75));
    sp2.setMinimumSize(new Dimension(450, 75));
    sp2.setPreferredSize(new Dimension(450, 75));
    sbcInventory.setLabel("Inventory:  ");
    sbcCalendar.setLabel("Calendar:  ");
    sbcManufacturers.setLabel("Manufacturers:  ");
    pnlAccessLines.setLayout(gridLayout4);
    sbcLDT.setLabel("Workgroup:  ");
    sbcSamples.setLabel("Samples:  ");
    sbcInBox.setLabel("InBox:  ");
    sbcOrderEntry.setLabel("Orders:  ");
    sbcReminders.setLabel("Attachments:  ");
    sbcContacts.setLabel("Contacts:  ");
    jLabel2.setText("Access allowed to ...");
    sbcPayments.setLabel("Payments:  ");
    sbcInvoices.setLabel("Invoices:  ");
    sbcCommAccounts.setLabel("Sales Accounts:  ");
    taInternalNotes.setText("jTextArea1");
    pnlNotes.setLayout(borderLayout1);
    jLabel1.setText("Internal Notes:");
     pnlHomeAddress.setDescription("Home Address:");
     pnlHomeAddress.setNameVisible(false);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    pnlContactInformation.setLayout(flowLayout2);
    pnlPersonnel.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    tfDOB.setCaption("DOB:  ");
    tfDOB.setColumns(10);
    jPanel3.setLayout(gridLayout1);
    tfSSN.setColumns(10);
    tfSSN.setCaption("SSN:  ");
    gridLayout1.setRows(3);
    gridLayout1.setColumns(2);
    gridLayout1.setHgap(10);
    tfHireDate.setCaption("Hire Date:  ");
    tfHireDate.setColumns(10);
    tfTerminationDate.setColumns(10);
    tfTerminationDate.setCaption("  Termination Date:  ");
    jTextArea1.setBackground(Color.lightGray);
    jTextArea1.setEditable(false);
    // Read-only notice shown on the Personnel tab beside the sensitive fields.
    jTextArea1.setText(
        "The information on this tab will only be displayed for users with \"Admin\" rights for \"Users\". Please note that the data is protected by US privacy laws.\n\nUsers with direct access to the database may have access to this data with out the ability for OASIS to provide the required security.\n\nFabrikam provides these data fields in OASIS for the convenience of our customers. Fabrikam does not guarantee that the data will be properly hidden in all cases. Use at your own risk!\n");
    jTextArea1.setColumns(40);
    jTextArea1.setLineWrap(true);
    jTextArea1.setWrapStyleWord(true);
    sbcWWW.setLabel("WWW:  ");
    tfFirstName.setCaption("First Name:  ");
    tfFirstName.setColumns(10);
    tfLastName.setCaption("Last Name:  ");
    tfLastName.setColumns(10);
    gridLayout2.setRows(6);
    gridLayout2.setColumns(1);
    tfInitials.setColumns(3);
    tfInitials.setCaption("Initials:  ");
    tfDisplayID.setCaption("User ID:  ");
    tfDisplayID.setColumns(10);
    tfMIddleName.setColumns(10);
    tfMIddleName.setCaption("Middle Name:  ");
    pnlData.setLayout(gridLayout2);
    cbNoPassword.setText("No Password");
    gridLayout3.setRows(5);
    gridLayout3.setColumns(1);
    jPanel6.setLayout(gridLayout3);
    tfPassword.setCaption("    Password:  ");
    tfPassword.setColumns(15);
    cmbTerritoryID.setCaption("    Workgroup ID:  ");
    cmbWebAccess.setCaption("    User Type:  ");
    jPanel5.setLayout(gridLayout5);
    tfPercentOfCommission.setCaption("Percent of Commission:  ");
    tfPercentOfCommission.setColumns(5);
    tfPercentOfOverage.setColumns(5);
    tfPercentOfOverage.setCaption("Percent of Overage:  ");
    gridLayout5.setRows(4);
    tfPercentOfMargin.setColumns(5);
    tfPercentOfMargin.setCaption("Percent of Margin:  ");
    jPanel5.setBorder(titledBorder1);
    jPanel6.setBorder(titledBorder2);
    cbActive.setText("Active");
    pnlData.setBorder(titledBorder3);
    cbCSR.setText("CSR");
    jPanel7.setLayout(gridLayout6);
    gridLayout6.setRows(3);
    cbQuoter.setText("Quoter");
    jPanel7.setBorder(titledBorder4);
    jPanel11.setLayout(flowLayout4);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    flowLayout4.setHgap(0);
    flowLayout4.setVgap(0);
    tfQuoterPercent.setColumns(3);
    cbTerminated.setText("Terminated");
    cbTerminated.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          cbTerminated_actionPerformed(e);
        }
    });
    jLabel3.setText("");
    jPanel2.setLayout(flowLayout5);
    flowLayout5.setAlignment(FlowLayout.LEFT);
    // The same account combo is captioned differently for distributor installations; the value it
    // holds is the same in both cases.
    if (ixraren.chs.specialization.Specialization.getApplication().isDistributor()) {
        cmbCommAccount.setCaption("    Sales Account:  ");
    }
    else {
        cmbCommAccount.setCaption("    Comm. Account:  ");
    }
    gridLayout7.setColumns(1);
    gridLayout7.setRows(6);
    cbSubmittals.setText("Submittals");
    cbDeliveries.setText("Deliveries");
    cbPicks.setText("Picks");
    jLabel5.setText("Show Last ");
    flowLayout7.setVgap(0);
    flowLayout7.setHgap(0);
    flowLayout7.setAlignment(FlowLayout.LEFT);
    jPanel14.setLayout(flowLayout7);
    cbOrders.setText("Orders");
    cbInvoices.setText("Invoices");
    jPanel16.setLayout(gridLayout8);
    cbProjects.setText("Projects");
    spin.setPreferredSize(new Dimension(42, 24));
    cbShipments.setText("Shipments");
    gridLayout8.setColumns(2);
    gridLayout8.setRows(5);
    cbQuotes.setText("Quotes");
    cbPayments.setText("Payments");
    jPanel18.setLayout(gridLayout9);
    jPanel18.setBorder(titledBorder7);
    this.getContentPane().add(jPanel10, BorderLayout.SOUTH);
    jPanel10.add(cmdOk, null);
    jPanel10.add(cmdCancel, null);
    // Tabs built here come first; setValues may later remove Personnel and append Attachments.
    this.getContentPane().add(tabs, BorderLayout.CENTER);
    tabs.add(jPanel2, "General");
    tabs.add( pnlContactInformation,  "Contact Information");

      tabs.add(jPanel8, "Security");
      tabs.add(pnlWA, "Workgroup Access");
    tabs.add( pnlPersonnel,  "Personnel");
    tabs.add( pnlNotes,  "Notes");
    jPanel2.add(box1, null);
    box1.add(jPanel1, null);
    jPanel1.add(box3, null);
    box1.add(jPanel4, null);
    jPanel4.add(box6, null);
    box6.add(jPanel6, null);
    jPanel6.add(cmbTerritoryID, null);
    jPanel6.add(tfPassword, null);
    jPanel6.add(cbNoPassword, null);
    jPanel6.add(cbActive, null);
      jPanel6.add(cmbWebAccess, null);
    box6.add(jPanel5, null);
      jPanel5.add(cmbCommAccount, null);

        // Distributor installations never show commission or overage. The fields still exist, are
        // set to zero by setValues and are still read by getValues and save.
        if (!ixraren.chs.specialization.Specialization.getApplication().isDistributor()) {
      jPanel5.add(tfPercentOfCommission, null);
      jPanel5.add(tfPercentOfOverage, null);
        }

      jPanel5.add(tfPercentOfMargin, null);
    box3.add(pnlData, null);
    pnlData.add(tfUserID, null);
    pnlData.add(tfDisplayID, null);
    pnlData.add(tfFirstName, null);
    pnlData.add(tfMIddleName, null);
    pnlData.add(tfLastName, null);
    pnlData.add(tfInitials, null);
    box3.add(jPanel7, null);
    jPanel7.add(cbCSR, null);
    jPanel7.add(jPanel11, null);
    jPanel11.add(cbQuoter, null);
    jPanel11.add(tfQuoterPercent, null);
    jPanel7.add(cbSales, null);

    jPanel8.add(jLabel2,  BorderLayout.NORTH);
    jPanel8.add(sp2,  BorderLayout.CENTER);
    pnlNotes.add(jScrollPane1,  BorderLayout.CENTER);
    pnlNotes.add(jLabel1,  BorderLayout.NORTH);
    jPanel16.add(cbProjects, null);
    jPanel16.add(cbOrders, null);
    jPanel16.add(cbQuotes, null);
    jPanel16.add(cbInvoices, null);
    jPanel16.add(cbSubmittals, null);
    jPanel16.add(cbPayments, null);
    jPanel16.add(cbShipments, null);
    jPanel16.add(cbPicks, null);
    jPanel16.add(cbDeliveries, null);
    jPanel14.add(jLabel5, null);
    jPanel14.add(spin, null);
    tabs.add(jPanel12, "Covering Other Users");
    jPanel12.add(jLabel4, BorderLayout.NORTH);
    jPanel12.add(sp, BorderLayout.CENTER);
    // The covering table gets its model only in setValues.
    sp.setViewportView(tableCovering);
    pnlContactInformation.add(box5, null);
    box5.add(jPanel9, null);
    box5.add(pnlPhone, null);
    jPanel9.add(box4, null);
    pnlPersonnel.add(box2, null);
    box2.add(jPanel3, null);
    jPanel3.add(tfSSN, null);
    jPanel3.add(tfDOB, null);
    jPanel3.add(tfHireDate, null);
    jPanel3.add(cbTerminated, null);
    jPanel3.add(jLabel3, null);
    jPanel3.add(tfTerminationDate, null);
    box2.add(jScrollPane2, null);
    jScrollPane2.setViewportView(jTextArea1);
    box4.add( pnlHomeAddress,  null);
    jScrollPane1.setViewportView(taInternalNotes);
    sp2.setViewportView(pnlAccessLines);
    pnlAccessLines.add(sbcOASIS, null);
    pnlAccessLines.add(sbcLDT, null);
    pnlAccessLines.add(sbcUsers, null);
    pnlAccessLines.add(sbcSoftware, null);
    pnlAccessLines.add(sbcReminders, null);
    pnlAccessLines.add(sbcContacts, null);
    pnlAccessLines.add(sbcManufacturers, null);
    pnlAccessLines.add(sbcCustomers, null);
    pnlAccessLines.add(sbcProjects, null);
    pnlAccessLines.add(sbcQuotes, null);
    pnlAccessLines.add(sbcSubmittals, null);
    pnlAccessLines.add(sbcPLU, null);
    pnlAccessLines.add(sbcOrderEntry, null);
    pnlAccessLines.add(sbcInvoices, null);
    pnlAccessLines.add(sbcCommAccounts, null);
    pnlAccessLines.add(sbcPayments, null);
    pnlAccessLines.add(sbcShipments, null);
    pnlAccessLines.add(sbcReports, null);
    pnlAccessLines.add(sbcInventory, null);
    pnlAccessLines.add(sbcCalendar, null);
    pnlAccessLines.add(sbcSamples, null);
    pnlAccessLines.add(sbcInBox, null);
      pnlAccessLines.add(sbcWWW, null);

    box3.add(jPanel20, null);
    jPanel20.add(jPanel21, null);

    jPanel21.add(cbEMailReminders, null);
    jPanel21.add(cbAcknowledgeEmails, null);

  }
    /**
     * These controls are also created by field initializers before the constructor body, in time
     * for jbInit.
     */
    FlowLayout      flowLayout1 = new FlowLayout();
    JPanel          pnlPersonnel = new JPanel();
    LabeledField    tfSSN = new LabeledField();
    LabeledDateField tfDOB = new LabeledDateField();
    LabeledDateField tfHireDate = new LabeledDateField();
    JPanel          jPanel3 = new JPanel();
    GridLayout      gridLayout1 = new GridLayout();
    LabeledDateField tfTerminationDate = new LabeledDateField();
    JScrollPane     jScrollPane2 = new JScrollPane();
    JTextArea       jTextArea1 = new JTextArea();
    BorderLayout    borderLayout2 = new BorderLayout();
    JScrollPane     sp2 = new JScrollPane();
    GridLayout      gridLayout4 = new GridLayout();
    SecurityBitsControl sbcUsers = new SecurityBitsControl();
    SecurityBitsControl sbcSoftware = new SecurityBitsControl();
    SecurityBitsControl sbcCustomers = new SecurityBitsControl();
    SecurityBitsControl sbcShipments = new SecurityBitsControl();
    SecurityBitsControl sbcProjects = new SecurityBitsControl();
    SecurityBitsControl sbcReports = new SecurityBitsControl();
    SecurityBitsControl sbcQuotes = new SecurityBitsControl();
    SecurityBitsControl sbcSubmittals = new SecurityBitsControl();
    SecurityBitsControl sbcPLU = new SecurityBitsControl();
    SecurityBitsControl sbcInventory = new SecurityBitsControl();
    SecurityBitsControl sbcCalendar = new SecurityBitsControl();
    SecurityBitsControl sbcOASIS = new SecurityBitsControl();
    SecurityBitsControl sbcManufacturers = new SecurityBitsControl();
    /**
     * Holds one SecurityBitsControl per application in the grid set up by gridLayout4.
     */
    JPanel          pnlAccessLines = new JPanel();
    SecurityBitsControl sbcLDT = new SecurityBitsControl();
    SecurityBitsControl sbcOrderEntry = new SecurityBitsControl();
    SecurityBitsControl sbcReminders = new SecurityBitsControl();
    SecurityBitsControl sbcContacts = new SecurityBitsControl();
    JLabel          jLabel2 = new JLabel();
    SecurityBitsControl sbcPayments = new SecurityBitsControl();
    SecurityBitsControl sbcInvoices = new SecurityBitsControl();
    SecurityBitsControl sbcCommAccounts = new SecurityBitsControl();
    JScrollPane     jScrollPane1 = new JScrollPane();
    JTextArea       taInternalNotes = new JTextArea();
    JPanel          pnlNotes = new JPanel();
    JLabel          jLabel1 = new JLabel();
    BorderLayout    borderLayout1 = new BorderLayout();
     AddressEditor pnlHomeAddress = new AddressEditor();
    FlowLayout      flowLayout2 = new FlowLayout();
    PhonePanel      pnlPhone = new PhonePanel();
    JPanel          jPanel9 = new JPanel();
    JPanel          pnlContactInformation = new JPanel();
    JTabbedPane     tabs = new JTabbedPane();
    JPanel          jPanel2 = new JPanel();
    JPanel          jPanel4 = new JPanel();
    JPanel          jPanel1 = new JPanel();
    LabeledField    tfFirstName = new LabeledField();
    LabeledField    tfLastName = new LabeledField();
    JButton         cmdCancel = new JButton();
    FlowLayout      flowLayout3 = new FlowLayout();

  JPanel jPanel8 = new JPanel();

  SecurityBitsControl sbcSamples = new SecurityBitsControl();
  SecurityBitsControl sbcInBox = new SecurityBitsControl();
    SecurityBitsControl sbcWWW = new SecurityBitsControl();
    JButton             cmdOk = new JButton();
    JPanel              jPanel10 = new JPanel();
    JPanel              jPanel5 = new JPanel();
    LabeledPercentField tfPercentOfCommission = new LabeledPercentField();
    JPanel              jPanel6 = new JPanel();
    LabeledComboBox     cmbTerritoryID = new LabeledComboBox();
    JCheckBox           cbNoPassword = new JCheckBox();
    JLabel              tfUserID = new JLabel();
    LabeledField        tfDisplayID = new LabeledField();
    LabeledField        tfMIddleName = new LabeledField();
    LabeledField        tfInitials = new LabeledField();
    JPanel              pnlData = new JPanel();
    GridLayout          gridLayout2 = new GridLayout();
    GridLayout          gridLayout5 = new GridLayout();
    LabeledPercentField tfPercentOfOverage = new LabeledPercentField();
    LabeledPasswordField tfPassword = new LabeledPasswordField();
    GridLayout          gridLayout3 = new GridLayout();
    LabeledComboBox     cmbWebAccess = new LabeledComboBox();
    JCheckBox           cbActive = new JCheckBox();
    JPanel              jPanel7 = new JPanel();
    JCheckBox           cbCSR = new JCheckBox();
    GridLayout          gridLayout6 = new GridLayout();
    JCheckBox           cbQuoter = new JCheckBox();
    LabeledPercentField tfPercentOfMargin = new LabeledPercentField();
    JPanel              jPanel11 = new JPanel();
    FlowLayout          flowLayout4 = new FlowLayout();
    PercentField        tfQuoterPercent = new PercentField();
    JCheckBox           cbTerminated = new JCheckBox();
    JLabel              jLabel3 = new JLabel();
    FlowLayout          flowLayout5 = new FlowLayout();
    /**
     * Supplies the assigned account ID to getValues; its caption depends on whether the
     * installation is a distributor.
     */
    LabeledCommissionAccount cmbCommAccount = new LabeledCommissionAccount();
    GridLayout          gridLayout7 = new GridLayout();
    JCheckBox           cbSubmittals = new JCheckBox();
    JCheckBox           cbDeliveries = new JCheckBox();
    JCheckBox           cbPicks = new JCheckBox();
    BorderLayout        borderLayout3 = new BorderLayout();
    JLabel              jLabel5 = new JLabel();
    FlowLayout          flowLayout7 = new FlowLayout();
    JPanel              jPanel14 = new JPanel();
    JCheckBox           cbOrders = new JCheckBox();
    JCheckBox           cbInvoices = new JCheckBox();
    JPanel              jPanel16 = new JPanel();
    JCheckBox           cbProjects = new JCheckBox();
    JSpinner            spin = new JSpinner();
    JCheckBox           cbShipments = new JCheckBox();
    GridLayout          gridLayout8 = new GridLayout();
    JCheckBox           cbQuotes = new JCheckBox();
    JCheckBox           cbPayments = new JCheckBox();
    JPanel              jPanel18 = new JPanel();
  JPanel jPanel20 = new JPanel();
    JPanel jPanel21 = new JPanel();
    JCheckBox cbAcknowledgeEmails = new JCheckBox();
    JCheckBox cbEMailReminders = new JCheckBox();
    GridLayout gridLayout11 = new GridLayout();
    /**
     * Assigned in jbInit rather than at declaration, and used only there.
     */
    TitledBorder titledBorder9;
    Border border9;
    FlowLayout flowLayout6 = new FlowLayout();

  /**
   * Preferences.set stores window state under the same key the constructor reads. It runs after
   * save returns, whether or not the save succeeded and disposed the dialog.
   */
  void cmdOk_actionPerformed(ActionEvent e) {
    save();

    Preferences.set("user_editor", this);
  }

  /**
   * Empty hook called from setValues and the two WWW handlers.
   */
  void updateControls() {
  }

  /**
   * The only check is that the display ID is not blank. It shows its own message, and save then
   * quietly leaves the dialog open.
   */
  boolean isDataValid() {
      boolean b = true;
      if (StringExtras.isBlankNULL(tfDisplayID.getValue())) {
          Message.msg(this, "Bad user ID", "User ID may not be blank");
          b = false;
      }

      return b;
  }


  /**
   * Persists the user and everything attached to it, then commits the connection and the context
   * before disposing. Any SQLException or NoAccessException is reported and leaves the dialog
   * open; an error raised before the commits means neither commit in this method runs.
   */
  void save() {

      try {
          if (isDataValid()) {
              // The two numeric arguments are passed unchanged to DBLogin.getConnection.
              Connection  conn = DBLogin.getConnection(this, 4, 4);
              getValues();
              user.save(conn);
              // Runs before every addToken call below, so the USER TYPE token and all application
              // tokens are written fresh for this save.
              user.deleteTokens(conn);
              pnlWA.save();
              getWebToken(conn);

              // Rule enforcement comes before the tokens are written, so the granted rights are
              // saved in this same pass. For example, with Quoter checked and Quotes create
              // unchecked, the user sees the message and both Quotes and Projects get create
              // access.
              if (cbQuoter.isSelected()) {
                  if (!sbcQuotes.cbCreate.isSelected() || !sbcProjects.cbCreate.isSelected()) {
                      Message.msg(this, "Quotes 'Create' access required",
                                  "By definition, 'Quoters' must have 'create' access "+
                                  "to quotes and projects. The required access has been "+
                                  "automatically granted to the user.");
                      sbcQuotes.cbCreate.setSelected(true);
                      sbcProjects.cbCreate.setSelected(true);
                  }
              }
              // CSRs must have create access to order entry; the right is granted automatically
              // before the tokens are written.
              if (cbCSR.isSelected()) {
                  if (!sbcOrderEntry.cbCreate.isSelected()) {
                      Message.msg(this, "Orders 'Create' access required",
                                  "By definition, Customer Service "+
                                  "Representatives (CSRs) must have 'create' access "+
                                  "to order entry. The required access has been "+
                                  "automatically granted to the user.");
                      sbcOrderEntry.cbCreate.setSelected(true);
                  }
              }
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppOASIS), sbcOASIS.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppLDT), sbcLDT.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppUsers), sbcUsers.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppSoftware), sbcSoftware.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppReminders), sbcReminders.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppContacts), sbcContacts.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppManufacturers), sbcManufacturers.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppCustomers), sbcCustomers.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppProjects), sbcProjects.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppQuotes), sbcQuotes.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppSubmittals), sbcSubmittals.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppPLU), sbcPLU.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppOrders), sbcOrderEntry.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppPayments), sbcPayments.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppInvoices), sbcInvoices.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppCommAccounts), sbcCommAccounts.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppShipments), sbcShipments.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppReports), sbcReports.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppInventory), sbcInventory.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppCalendar), sbcCalendar.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppWWW), sbcWWW.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppInBox), sbcInBox.getValues());
              user.addToken(conn, UserSecurity.getApplication(ISecurityConstants.nAppSamples), sbcSamples.getValues());

              pnlPhone.save();

              if (pnlAttachments != null) {
                  pnlAttachments.save();
              }

              // The account block runs only when getValues found or created an account.
              if (acct != null) {
                  // Only the user's own account is refreshed with the user's name as its
                  // description and the current percentages.
                  if (StringExtras.isEqualNULL(acct.getAccountID(), user.getUserID())) {
                      acct.setAccountID(user.getUserID());
                      acct.setDescription(user.getFullName());
                      acct.setPercentOfCommission(tfPercentOfCommission.getBigDecimalValue());
                      acct.setPercentOfMargin(tfPercentOfMargin.getBigDecimalValue());
                      acct.setPercentOfOverage(tfPercentOfOverage.getBigDecimalValue());
                  }

                  // A new account is activated but saved only for outside sales users, so a new
                  // account for any other user is not written here.
                  if (acct.isNew()) {
                      acct.setActive("Y");
                      if (user.isOutsideSales()) {
                          acct.save(conn);
                      }
                  }

              // When the user's and account's active flags differ, the operator chooses whether to
              // bring the account into line. Answering no leaves the account unsaved here. For
              // example, an inactive user whose account is active gets the question "Make account
              // inactive?". When the flags agree, the account is saved directly.
              if (StringExtras.isEqualNULL(user.getActive(), "Y") != StringExtras.isEqualNULL(acct.getActive(),"Y")) {
                  if (!StringExtras.isEqualNULL(user.getActive(), "Y")) {
                      int nRC = Question.question(this, "Make account inactive?",
                              "Assigned commission account is active. Make inactive now?",Question.YES | Question.NO);
                      if (nRC == Question.YES) {
                          acct.setActive("N");
                          acct.save(conn);
                      }
                  }
                  else {
                      int nRC = Question.question(this, "Make account active?",
                              "Assigned commission account is inactive. Make active now?",Question.YES | Question.NO);
                      if (nRC == Question.YES) {
                          acct.setActive("Y");
                          acct.save(conn);
                      }
                  }

              }
              else if (StringExtras.isEqualNULL(user.getActive(), "Y") ==
                      StringExtras.isEqualNULL(acct.getActive(),"Y"))  {
                  acct.save(conn);
              }

              }

              // Preferences are written for the edited user through the login context from
              // UserLogin.getContext(), not the context stored in this.context.
              PreferencesIO io = new PreferencesIO(UserLogin.getContext(), user);
              PreferencesObject pref = new PreferencesObject();
              pref.setIO(io);
              pref.set("ixraren.chs.oasis.Home.getProjects", cbProjects);
              pref.set("ixraren.chs.oasis.Home.getQuotes", cbQuotes);
              pref.set("ixraren.chs.oasis.Home.getSubmittals", cbSubmittals);
              pref.set("ixraren.chs.oasis.Home.getOrders", cbOrders);
              pref.set("ixraren.chs.oasis.Home.getInvoices", cbInvoices);
              pref.set("ixraren.chs.oasis.Home.getPayments", cbPayments);
              pref.set("ixraren.chs.oasis.Home.getShipments", cbShipments);
              pref.set("ixraren.chs.oasis.Home.getPicks", cbPicks);
              pref.set("ixraren.chs.oasis.Home.getDeliveries", cbDeliveries);
              pref.set("ixraren.chs.oasis.Home.Show", spin);
              pref.save();


              // The covering table is saved on the same connection just before conn.commit.
              // migrateUserID and the context commit come only after that commit.
              modelCovering.save(conn);
              conn.commit();
              user.migrateUserID(context);
              context.commit();
              dispose();
          }
        }
      catch (SQLException ex) {
          Message.msg(this, "Could not save user information", ex);
        }
      catch (NoAccessException nae) {
            Message.msg(this, "Could not save user information", nae);
      }
  }


  /**
   * getValues runs first so isDirty reflects unsaved edits. Yes saves, and the dialog closes only
   * if the save succeeds. No closes without saving. Cancel keeps the dialog open. Any exception is
   * shown, and the dialog stays open.
   */
  void cmdCancel_actionPerformed(ActionEvent e) {
      try {
          getValues();

          if (user.isDirty()) {
              int nReturn = Question.question(this, "Closing user editor.",
                                              "Save changes?", Question.YES | Question.NO | Question.CANCEL);
              if (nReturn == Question.YES) {
                  save();
              }
              else if (nReturn == Question.NO) {
                  dispose();
              }
          }
          else {
              dispose();
          }
      }
      catch (Exception nae) {
          Message.msg(this, "Could not save user information", nae);

      }
  }

  /**
   * Delegates to updateControls; its body is empty, so the call has no visible effect.
   */
  void cbWWWCustomer_actionPerformed(ActionEvent e) {
    updateControls();
  }

  /**
   * Delegates to updateControls in the same way as cbWWWCustomer_actionPerformed.
   */
  void cbWWW_actionPerformed(ActionEvent e) {
    updateControls();
  }

  /**
   * Focus is requested after the window opens, when the field is displayable and can receive it.
   */
  void this_windowOpened(WindowEvent e) {
    tfDisplayID.requestFocus();
  }

  /**
   * Only fills initials when the field is blank. It takes the first letter of first, middle and
   * last name and removes spaces; for example, "Ann", "" and "Lee" give "AL".
   */
  void tfInitials_focusGained(FocusEvent e) {
      if (tfInitials.getValue().trim().length() == 0) {
          String str = StringExtras.left(tfFirstName.getValue(), 1) +
                  StringExtras.left(tfMIddleName.getValue(), 1) +
                  StringExtras.left(tfLastName.getValue(), 1);
          str = StringExtras.removeChar(str, ' ');
          tfInitials.setValue(str);
      }
  }

    /**
     * Keeps the date field editable exactly while Terminated is checked. getValues ignores the
     * date when the box is unchecked.
     */
    void cbTerminated_actionPerformed( ActionEvent e ) {
        tfTerminationDate.setEnabled(cbTerminated.isSelected());
    }

    /**
     * Delegates to updateState, which also ends setValues.
     */
    void cbUseOutlook_actionPerformed(ActionEvent e) {
        updateState();
    }

    /**
     * Empty hook called at the end of setValues and from cbUseOutlook_actionPerformed.
     */
    void updateState() {

    }
}
