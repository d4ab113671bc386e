/*
 * A Swing panel for editing one postal address: name, C/O, two street lines, city, state, ZIP,
 * county and country. bind stores a DBObject and setValues copies its fields into the text boxes.
 * Field keys are built from a prefix plus a fixed suffix. Every focus loss runs commit, which
 * writes the boxes back with getValues and then reloads them; when the ZIP box is editable, the
 * reload also starts a background ZIP check. The panel can be filled from an address-book
 * selection, from a popup of territories and warehouses, or copied from another Address when focus
 * enters a blank panel. Context and territory are looked up lazily and cached.
 */
package ingen.oasis.swing.dc;

import ingen.oasis.interapp.supervisor.Select;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.inventory.CHSC_WAREHOUSE;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.usps.CityStateCheck;
import ixraren.chs.usps.ZipValidate;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import norian.addresses.csz_tables.USPS_CSZ;

public class Address extends JPanel implements IControl
{
    /**
     * Factory used by getContext as the first place to find a UserContext; set through
     * setControlFactory.
     */
    ControlFactory cf;
    /**
     * Bound record; while it is null, getValues and setValues do nothing, but isDifferent reads it
     * without a check, so bind must come first.
     */
    DBObject dbo;
    /**
     * Prefix for every key read or written on the record; with a prefix of Ship the keys are
     * ShipName, ShipCO, ShipLine1 and so on through ShipCountry. It is set by setup.
     */
    String strFieldName;
    /**
     * Current editability mode; NEVER_EDITABLE and ALWAYS_EDITABLE stick once set, as traced in
     * setEditable(int).
     */
    int nEditable = EDITABLE;
    /**
     * Cleared by setShowCO(false); setAddress then folds the Attn line into the name or street
     * lines instead of the C/O box.
     */
    boolean bShowCO = true;
    boolean bShowName = true;
    /**
     * Another Address whose values checkCopyDown copies into this one when a field gains focus
     * while this panel is blank.
     */
    Address addrCopyDown = null;

    public void addCopyDownSource(Address addr) {
        addrCopyDown = addr;
    }

    /**
     * Cached by getContext after the first successful lookup, so later calls do not consult the
     * factory or UserLogin again.
     */
    UserContext context;
    /**
     * Territory passed to the address-book selector; null means getTerritoryID fills it from the
     * context's assigned territory on first use.
     */
    String strTerritoryID;

    /**
     * set the context
     * @param context UserContext
     */
    public void setContext(UserContext context) {
        this.context = context;
    }

    /**
     * Get the context.
     * If the context has not been set there are two ways
     * to get it, use them till you get a value back.
     * @return UserContext
     */
    public UserContext getContext() {
        // The factory's TS is tried first and UserLogin is the fallback; whichever yields a value
        // is kept in the field, so the result does not change after that.
        if (context == null && cf != null && cf.getTS() != null)
            context = cf.getTS().getContext();

        if (context == null) {
            context = UserLogin.getContext();
        }

        return context;
    }

    /**
     * Get the Territory ID.
     * If the territory has not been set use the
     * assigned territory in the UserContext
     * @return String
     */
    public String getTerritoryID() {
        // Cached after the first call, so a later change to the context's assigned territory is
        // not seen unless setTerritoryID is called.
        if (strTerritoryID == null) {
            strTerritoryID = getContext().getAssignedTerritoryID();
        }

        return strTerritoryID;
    }

    public void setTerritoryID(String territoryID) {
        strTerritoryID = territoryID;
    }

    /**
     * C/O is not part of the test, so a panel with only C/O filled still counts as blank and can
     * be overwritten by copy-down.
     */
    public boolean isBlank() {
        return
            StringExtras.isBlankNULL(tfName.getText()) &&
            StringExtras.isBlankNULL(tfLine1.getText()) &&
            StringExtras.isBlankNULL(tfLine2.getText()) &&
            StringExtras.isBlankNULL(tfCity.getText()) &&
            StringExtras.isBlankNULL(tfState.getText()) &&
            StringExtras.isBlankNULL(tfZip.getText()) &&
            StringExtras.isBlankNULL(tfCounty.getText()) &&
            StringExtras.isBlankNULL(tfCountry.getText());
    }

    /**
     * If our address copy down source is set
     * and we are att with a blank address set the
     * destination address to the values in the source
     * address.
     */
    void checkCopyDown() {
        // Runs from every field's focusGained handler. Because the copy makes the panel non-blank
        // (unless the source is blank), it normally happens at most once. C/O is never copied, and
        // the bound record is not updated until the next focus loss commits.
        if (addrCopyDown != null && isBlank()) {
            setName(addrCopyDown.getName());
            setLine1(addrCopyDown.getLine1());
            setLine2(addrCopyDown.getLine2());
            setCity(addrCopyDown.getCity());
            setState(addrCopyDown.getState());
            setZip(addrCopyDown.getZip());
            setCounty(addrCopyDown.getCounty());
            setCountry(addrCopyDown.getCountry());
        }
    }

    /**
     * Find the search string in the text field. If found
     * highlight the text.
     * @param field JTextField
     * @param strFind String
     * @return Object
     */
    Object find(JTextField field, String strFind) {
        // Only the field text is upper-cased, so callers must pass strFind already in upper case.
        // For example, text "Main St" with strFind "ST" gives "MAIN ST".indexOf("ST") = 5, which
        // selects characters 5 to 7 and returns the Integer 5. A miss returns null and leaves the
        // selection unchanged.
        int pos = field.getText().toUpperCase().indexOf(strFind);
        if (pos >= 0) {
            field.setSelectionStart(pos);
            field.setSelectionEnd(pos + strFind.length());
            return pos;
        }

        return null;
    }

    public Object doFind(String strFind, int nP, Object found) {
        // The incoming found and nP are replaced or unused. The returned value is the name field's
        // result only; the later fields are searched, and get their matches highlighted, only when
        // the name matched, and their own results are discarded.
        found = find(tfName, strFind);
        if (found != null) {
            find(tfCO, strFind);
        }

        if (found != null) {
            find(tfLine1, strFind);
        }

        if (found != null) {
            find(tfLine2, strFind);
        }

        if (found != null) {
            find(tfCity, strFind);
        }

        if (found != null) {
            find(tfState, strFind);
        }

        if (found != null) {
            find(tfZip, strFind);
        }

        if (found != null) {
            find(tfCounty, strFind);
        }

        if (found != null) {
            find(tfCountry, strFind);
        }

        return found;
    }

    /**
     * The panel's single value for IControl is the name text alone.
     */
    public String getValue() {
        return this.tfName.getText();
    }

    /**
     * Allow blanket setting of enable status
     */
    public void setEditable(int mode) {
        // NEVER_EDITABLE and ALWAYS_EDITABLE both apply and store the mode. FORCE_EDITABLE enables
        // the fields without storing the mode. Any other mode is applied only while the stored
        // mode is EDITABLE or NOT_EDITABLE, and only EDITABLE enables. For example, after
        // NEVER_EDITABLE a later setEditable(EDITABLE) fails the last condition and is ignored.
        if (mode == NEVER_EDITABLE) {
            setEditable(false);
            nEditable = mode;
        }
        else if (mode == ALWAYS_EDITABLE) {
            setEditable(true);
            nEditable = mode;
        }
        else if (mode == FORCE_EDITABLE) {
            setEditable(true);
        }
        else if (nEditable == EDITABLE ||
                 nEditable == NOT_EDITABLE) {
            setEditable(mode == EDITABLE);
            nEditable = mode;
        }
    }

    /**
     * Hiding both link labels when read-only removes the address-book and our-addresses popups as
     * well; addressBook also checks tfLine1 editability itself.
     */
    public void setEditable(boolean editable) {
        tfName.setEditable(editable);
        tfCO.setEditable(editable);
        tfLine1.setEditable(editable);
        tfLine2.setEditable(editable);
        tfCity.setEditable(editable);
        tfState.setEditable(editable);
        tfZip.setEditable(editable);
        tfCounty.setEditable(editable);
        tfCountry.setEditable(editable);
        lblAddressBook.setVisible(editable);
        lblLocalAddresses.setVisible(editable);
    }

    /**
     * True only when all three of city, state and ZIP are non-blank; county and country play no
     * part.
     */
    public boolean hasCityStateZip() {
        return
            !StringExtras.isBlankNULL(tfCity.getText()) &&
            !StringExtras.isBlankNULL(tfState.getText()) &&
            !StringExtras.isBlankNULL(tfZip.getText());
    }

    /**
     * The null guard on name exists only here and in getName; the other accessors assume
     * initComponents has already run.
     */
    public void setName(String value) {
        if (tfName != null)
            tfName.setText(value);
    }

    public String getName() {
        if (tfName != null)
            return tfName.getText();

        return "";
    }

    public void setCO(String value) {
        tfCO.setText(value);
    }

    public String getCO() {
        return tfCO.getText();
    }

    public void setLine1(String value) {
        tfLine1.setText(value);
    }

    public String getLine1() {
        return tfLine1.getText();
    }

    public void setLine2(String value) {
        tfLine2.setText(value);
    }

    public String getLine2() {
        return tfLine2.getText();
    }

    public void setCity(String value) {
        tfCity.setText(value);
    }

    public String getCity() {
        return tfCity.getText();
    }

    public void setState(String value) {
        tfState.setText(value);
    }

    public String getState() {
        return tfState.getText();
    }

    public void setZip(String value) {
        tfZip.setText(value);
    }

    public String getZip() {
        return tfZip.getText();
    }

    public void setCounty(String value) {
        tfCounty.setText(value);
    }

    public String getCounty() {
        return tfCounty.getText();
    }

    public void setCountry(String value) {
        tfCountry.setText(value);
    }

    public String getCountry() {
        return tfCountry.getText();
    }

    /**
     * Standard contructor, init the component
     */
    public Address()
    {
        // initComponents must run first, because every text field used below is created there. The
        // preference defaults to "Y", so the C/O row is hidden only when it is set to "N".
        initComponents();
        if (CHSC_PREFERENCES.getPreference("Address.UseCO", "Y").equals("N"))
            setShowCO(false);

        // The "?" button stays hidden until a background ZIP check finds zero or several matches.
        cmdZipCheck.setVisible(false);

        // uppercase the state.
        tfState.setDocument(new UpperCaseDocument());

        GUI.addCopyPasteMenu(tfName);
        GUI.addCopyPasteMenu(tfLine1);
        GUI.addCopyPasteMenu(tfCO);
        GUI.addCopyPasteMenu(tfLine2);
        GUI.addCopyPasteMenu(tfCity);
        GUI.addCopyPasteMenu(tfState);
        GUI.addCopyPasteMenu(tfZip);
        GUI.addCopyPasteMenu(tfCounty);
        GUI.addCopyPasteMenu(tfCountry);
    }

    /**
     * Look up an address if we are editable
     */
    void addressBook() {
        // Runs only when the fields are editable. The chosen record fills the boxes and getValues
        // then pushes them to the bound record. If the selector returns null, no instanceof test
        // in setAddress matches, so the boxes are unchanged but are still written back.
        if (tfLine1.isEditable()) {
            try {
                DBObject obj =
                    Select.getInstance()
                          .selectAny(getContext(),
                                     this,
                                     getTerritoryID(),
                                     null);

                setAddress(obj);
                getValues();
            }
            catch (Exception ex) {
                Message.msg(this, "Error", ex);
            }
        }
    }

    /**
     * Fill in the components with the values from the object
     * @param obj DBObject
     */
    public void setAddress(DBObject obj) {
        // Each type has its own independent instanceof test, so a type not listed here changes
        // nothing. Only the text boxes are set; the bound record is updated only when the caller
        // follows with getValues, as addressBook and Menu do.
        if (obj instanceof CHSC_CONTACTS) {
            CHSC_CONTACTS cnts = (CHSC_CONTACTS) obj;
            String strFullName = cnts.getFullName();
            CHSC_DISTRIBUTORS dist = null;

            // A failed distributor lookup is only logged and treated as no distributor, so the
            // contact's own work address is used.
            try {
                dist = cnts.getDistributor(getContext());
            }
            catch (Exception ex) {
                Debug.log(ex);
            }

            // A contact flagged as working at the business address takes the distributor's ship
            // address, with the contact named in C/O when C/O is shown.
            if (cnts.isWorkSameAsBusiness() && dist != null) {
                tfName.setText(dist.getShipName());
                tfLine1.setText(dist.getShipLine1());
                tfLine2.setText(dist.getShipLine2());
                tfCity.setText(dist.getShipCity());
                tfState.setText(dist.getShipState());
                tfZip.setText(dist.getShipZip());
                tfCountry.setText(dist.getShipCountry());
                tfCounty.setText(dist.getShipCounty());
                if (bShowCO)
                    tfCO.setText("Attn: " + strFullName);
            }
            else {
                String strCompanyName = cnts.getCompanyName();
                // With a company name, the contact goes on an Attn line. If C/O is hidden and work
                // Line2 is blank, the lines shift down: Name is the company, Line1 is "Attn: "
                // plus the full name, and Line2 is work Line1. Otherwise the Attn text is appended
                // to the company name.
                if (!StringExtras.isBlankNULL(strCompanyName)) {
                    if (bShowCO) {
                        tfName.setText(strCompanyName);
                        tfCO.setText("Attn: " + strFullName);
                        tfLine1.setText(cnts.getWorkLine1());
                        tfLine2.setText(cnts.getWorkLine2());
                    }
                    else {
                        if (StringExtras.isBlankNULL(cnts.getWorkLine2())) {
                            tfName.setText(strCompanyName);
                            tfLine1.setText("Attn: " + strFullName);
                            tfLine2.setText(cnts.getWorkLine1());
                        }
                        else {
                            tfName.setText(strCompanyName + "  Attn: " +
                                           strFullName);
                            tfLine1.setText(cnts.getWorkLine1());
                            tfLine2.setText(cnts.getWorkLine2());
                        }
                    }
                }
                else {
                    // With no company, the name is first, middle and last joined by single spaces,
                    // so a blank middle name leaves two spaces. C/O is left as it was in this
                    // case.
                    tfName.setText(cnts.getFirstName() + " " +
                                   cnts.getMiddleName() + " " +
                                   cnts.getLastName());
                    tfLine1.setText(cnts.getWorkLine1());
                    tfLine2.setText(cnts.getWorkLine2());
                }

                tfCity.setText(cnts.getWorkCity());
                tfState.setText(cnts.getWorkState());
                tfZip.setText(cnts.getWorkZip());
                tfCountry.setText(cnts.getWorkCountry());
                tfCounty.setText(cnts.getWorkCounty());
            }
        }

        // Manufacturers, territories and warehouses supply their mail address and distributors
        // their ship address; none of these branches touches C/O.
        if (obj instanceof CHSC_MANUFACTURERS) {
            CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) obj;
            tfName.setText(mfg.getManufacturerName());
            tfLine1.setText(mfg.getMailLine1());
            tfLine2.setText(mfg.getMailLine2());
            tfCity.setText(mfg.getMailCity());
            tfState.setText(mfg.getMailState());
            tfZip.setText(mfg.getMailZip());
            tfCountry.setText(mfg.getMailCountry());
            tfCounty.setText(mfg.getMailCounty());
        }

        if (obj instanceof CHSC_DISTRIBUTORS) {
            CHSC_DISTRIBUTORS distr = (CHSC_DISTRIBUTORS) obj;
            tfName.setText(distr.getShipName());
            tfLine1.setText(distr.getShipLine1());
            tfLine2.setText(distr.getShipLine2());
            tfCity.setText(distr.getShipCity());
            tfState.setText(distr.getShipState());
            tfZip.setText(distr.getShipZip());
            tfCountry.setText(distr.getShipCountry());
            tfCounty.setText(distr.getShipCounty());
        }

        if (obj instanceof CHSC_TERRITORY) {
            CHSC_TERRITORY trty = (CHSC_TERRITORY) obj;
            tfName.setText(trty.getMailName());
            tfLine1.setText(trty.getMailLine1());
            tfLine2.setText(trty.getMailLine2());
            tfCity.setText(trty.getMailCity());
            tfState.setText(trty.getMailState());
            tfZip.setText(trty.getMailZip());
            tfCountry.setText(trty.getMailCountry());
            tfCounty.setText(trty.getMailCounty());
        }

        if (obj instanceof CHSC_WAREHOUSE) {
            CHSC_WAREHOUSE whse = (CHSC_WAREHOUSE) obj;
            tfName.setText(whse.getName());
            tfLine1.setText(whse.getMailLine1());
            tfLine2.setText(whse.getMailLine2());
            tfCity.setText(whse.getMailCity());
            tfState.setText(whse.getMailState());
            tfZip.setText(whse.getMailZip());
            tfCountry.setText(whse.getMailCountry());
            tfCounty.setText(whse.getMailCounty());
        }
    }

    public void setShowOurAddresses(boolean show) {
        lblLocalAddresses.setVisible(show);
    }

    /**
     * Builds a popup with one item per territory, prefixed "WG: ", then one per warehouse of every
     * kind, prefixed "WHSE: ". It is shown just below the Our Addresses label. Choosing an item
     * fills the panel through Menu.actionPerformed.
     */
    public void showOurAddresses() {
        try {
            JPopupMenu menu = new JPopupMenu();
            UserContext context = getContext();

            // This local context shadows the field; it is the same object that getContext cached.
            Connection conn = context.getAnyConnection();
            CHSC_TERRITORY[] trtys = CHSC_TERRITORY.getAllRows(context);
            for (CHSC_TERRITORY trty : trtys)
                menu.add(new Menu(trty,
                                  "WG: " + trty.getDescription()));

            CHSC_WAREHOUSE[] whses = CHSC_WAREHOUSE.getWarehouses(conn, CHSC_WAREHOUSE.KIND_ALL);
            for (CHSC_WAREHOUSE whse : whses)
                menu.add(new Menu(whse, "WHSE: " + whse.getName()));

            menu.show(this.lblLocalAddresses,
                      0, this.lblLocalAddresses.getHeight());

            // The lookups above ran on a shared connection, and this commit ends that read
            // transaction.
            DBLogin.getAnyConnection().commit();
        }
        catch (Exception ex) {
            Message.msg(this,
                        "Error",
                        ex);
        }
    }

    /**
     * A popup item that carries one address record; choosing it fills the panel and writes the
     * values through to the bound record.
     */
    public class Menu
        extends JMenuItem
        implements ActionListener {
        DBObject objAddress;

        public Menu(DBObject objAddress, String strText) {
            this.objAddress = objAddress;
            addActionListener(this);
            setText(strText);
        }

        public void actionPerformed(ActionEvent e) {
            setAddress(objAddress);
            // Qualified with the outer class because the item itself is what receives the event;
            // this reaches the panel's getValues.
            Address.this.getValues();
        }
    }

    /**
     * Splits the ZIP at "-". For example, "12345-6789" gives the base "12345" and the suffix
     * "6789"; any pieces after the second are ignored. Only the base goes to the city/state/ZIP
     * dialog. If the dialog returns a match, city, state and ZIP are replaced, and the original
     * suffix is re-attached to the returned ZIP.
     */
    public void zipCheckDialog() {
        String strZip;
        String strZip4;
        String strZipText = tfZip.getText();

        String[] strs = StringExtras.tokenize(strZipText, "-");
        switch (strs.length) {
        case 0:
            strZip = "";
            strZip4 = "";
            break;
        case 1:
            strZip = strs[0];
            strZip4 = "";
            break;
        default:
            strZip = strs[0];
            strZip4 = strs[1];
        }

        USPS_CSZ csf =
            CityStateCheck.activate(
                this,
                DBLogin.getAnyConnection(),
                tfCity.getText(),
                tfState.getText(),
                strZip);
        if (csf != null) {
            tfCity.setText(csf.getCityName());
            tfState.setText(csf.getStateCD());
            if (StringExtras.isBlankNULL(strZip4))
                tfZip.setText(csf.getZip());
            else
                tfZip.setText(csf.getZip() + "-" + strZip4);
        }
    }

    /**
     * The single background checker thread; a new check starts only when none is running, so
     * requests made during a check are dropped.
     */
    Thread th = null;

    /**
     * Does nothing unless the ZIP validator reports ready; any failure is only logged, so the
     * fields keep their current colours.
     */
    public void colorZip(boolean bUpdate) {
        try {
            if (ZipValidate.getInstance(getContext()).isReady()) {
                if (th == null || !th.isAlive()) {
                    th = new Thread(new ColorZipChecker(bUpdate));
                    th.start();
                }
            }
        }
        catch (Exception ex) {
            Debug.log(ex);
        }
    }

    /**
     * Background city/state/ZIP check. It reads the boxes on the event thread, queries the
     * validator off it, then applies the outcome back on the event thread.
     */
    public class ColorZipChecker
        implements Runnable {
        /**
         * When true, a single match overwrites city, state and ZIP; when false, a single match
         * only clears the highlighting.
         */
        boolean bUpdate = false;

        public ColorZipChecker(boolean update) {
            bUpdate = update;
        }

        public void run() {
            try {
                Connection conn = DBLogin.getAnyConnection();

                // Readiness is checked again here because it may have changed since colorZip; the
                // connection is committed before leaving.
                if (!ZipValidate.getInstance(getContext()).isReady()) {
                    conn.commit();
                    return;
                }

                // The three-element array carries the text out of the anonymous Runnable.
                // invokeAndWait blocks this thread until the event thread has reset the colours,
                // hidden the button and captured city, state and ZIP.
                final String[] strInput = new String[3];
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        cmdZipCheck.setVisible(false);
                        tfCity.setBackground(
                            UIManager.getDefaults().getColor("TextField.background"));
                        tfState.setBackground(
                            UIManager.getDefaults().getColor("TextField.background"));
                        tfZip.setBackground(
                            UIManager.getDefaults().getColor("TextField.background"));
                        strInput[0] = tfCity.getText();
                        strInput[1] = tfState.getText();
                        strInput[2] = tfZip.getText();
                    }
                });

                // Same split as zipCheckDialog; the suffix is final so the result Runnable can
                // re-attach it.
                String strZip;
                final String strZip4;
                String strZipText = strInput[2];

                String[] strs = StringExtras.tokenize(strZipText, "-");
                switch (strs.length) {
                case 0:
                    strZip = "";
                    strZip4 = "";
                    break;
                case 1:
                    strZip = strs[0];
                    strZip4 = "";
                    break;
                default:
                    strZip = strs[0];
                    strZip4 = strs[1];
                }

                // The lookup runs on this worker thread so the UI stays responsive; only the base
                // ZIP is matched.
                final ArrayList<USPS_CSZ> matches =
                    ZipValidate.getInstance(getContext())
                               .getMatching(getContext(),
                                            strInput[0],
                                            strInput[1],
                                            strZip);

                getContext().commit();

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Results are not applied if city, state or ZIP changed during the lookup.
                        if (!tfCity.getText().equals(strInput[0]) ||
                            !tfState.getText().equals(strInput[1]) ||
                            !tfZip.getText().equals(strInput[2]))
                            return;
                        // A null result leaves the colours reset and the button hidden. Exactly
                        // one match rewrites the fields only when bUpdate is true. Zero matches or
                        // more than one marks city, state and ZIP yellow and shows "?", which
                        // opens zipCheckDialog.
                        if (matches != null) {
                            if (matches.size() == 1) {
                                if (bUpdate) {
                                    // Upper-casing of the city follows a preference that defaults
                                    // to false. The state box upper-cases anything inserted in
                                    // either branch.
                                    if (CHSC_PREFERENCES.getPreference(
                                        "USPS_CITY_UCASE", false)) {
                                        tfCity.setText(matches.get(0).getCityName().
                                            toUpperCase());
                                        tfState.setText(matches.get(0).getStateCD().
                                                        toUpperCase());
                                    }
                                    else {
                                        tfCity.setText(matches.get(0).getCityName());
                                        tfState.setText(matches.get(0).getStateCD());
                                    }
                                    // These setText calls do not reach the bound record; it
                                    // receives them at the next getValues, for example on the next
                                    // focus loss.
                                    if (StringExtras.isBlankNULL(strZip4))
                                        tfZip.setText(matches.get(0).getZip());
                                    else
                                        tfZip.setText(matches.get(0).getZip() + "-" +
                                                      strZip4);

                                }
                            }
                            else {
                                tfCity.setBackground(Color.yellow);
                                tfState.setBackground(Color.yellow);
                                tfZip.setBackground(Color.yellow);
                                cmdZipCheck.setVisible(true);
                            }
                        }
                    }
                });
                // Ends the worker connection's transaction; this may run before the invokeLater
                // block has applied the results.
                conn.commit();
            }
            catch (Exception ex) {
                Debug.log(ex);
            }
        }
    }

   /**
    * All components are created in initComponents; nothing else assigns them.
    */
   private JPanel jPanel1;
  private JPanel jPanel3;
  private JLabel lblAddressBook;
  private JPanel pnlLines;
  private JPanel jPanel4;
  private JLabel jLabel3;
  private JTextField tfLine1;
  private JLabel jLabel4;
  private JTextField tfLine2;
  private JLabel jLabel5;
  private JButton cmdZipCheck;
  private JPanel jPanel6;
  private JTextField tfCity;
  private JTextField tfState;
  private JTextField tfZip;
  private JPanel pnlName;
  private JLabel jLabel1;
  private JTextField tfName;
  private JPanel pnlCO;
  private JLabel jLabel2;
  private JTextField tfCO;
  private JPanel jPanel5;
  private JPanel jPanel7;
  private JLabel jLabel6;
  private JTextField tfCounty;
  private JPanel jPanel8;
  private JLabel jLabel7;
  private JTextField tfCountry;
  private JLabel lblLocalAddresses;

  /**
   * Component initialization
   */
  private void initComponents() {
    // Builds the form. Each row is a left-flowing panel with a 50-pixel label and a text field.
    // The rows stack in a one-column grid, and the two link labels run along the bottom. setShowCO
    // and setShowName remove whole rows from that grid.
    jPanel1 = new JPanel();
    pnlLines = new JPanel();
    pnlName = new JPanel();
    jLabel1 = new JLabel();
    tfName = new JTextField();
    pnlCO = new JPanel();
    jLabel2 = new JLabel();
    tfCO = new JTextField();
    jPanel4 = new JPanel();
    jLabel3 = new JLabel();
    tfLine1 = new JTextField();
    jPanel5 = new JPanel();
    jLabel4 = new JLabel();
    tfLine2 = new JTextField();
    jPanel6 = new JPanel();
    jLabel5 = new JLabel();
    tfCity = new JTextField();
    tfState = new JTextField();
    tfZip = new JTextField();
    cmdZipCheck = new JButton();
    jPanel7 = new JPanel();
    jLabel6 = new JLabel();
    tfCounty = new JTextField();
    jPanel8 = new JPanel();
    jLabel7 = new JLabel();
    tfCountry = new JTextField();
    jPanel3 = new JPanel();
    lblAddressBook = new JLabel();
    lblLocalAddresses = new JLabel();

    // Generic title that setup and setCaption replace with the caller's caption.
    setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
        "XX To"));
    setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jPanel1.setLayout(new BorderLayout());

    // Zero rows and one column: the grid grows with every row added and gives each row the same
    // height.
    pnlLines.setLayout(new GridLayout(0, 1));

    pnlName.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // Font style 0 is plain, at size 9; the link labels below use style 1, which is bold.
    jLabel1.setFont(new java.awt.Font("Tahoma", 0, 9));
    jLabel1.setText("Name: ");
    jLabel1.setPreferredSize(new Dimension(50, 14));
    pnlName.add(jLabel1);

    tfName.setColumns(25);
    tfName.addFocusListener(new java.awt.event.FocusAdapter() {

      public void focusGained(FocusEvent evt) {
        tfNameFocusGained(evt);
      }

      public void focusLost(FocusEvent evt) {
        tfNameFocusLost(evt);
      }
    });
    pnlName.add(tfName);

    pnlLines.add(pnlName);

    pnlCO.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jLabel2.setFont(new java.awt.Font("Tahoma", 0, 9));
    jLabel2.setText("C/O: ");
    jLabel2.setPreferredSize(new Dimension(50, 14));
    pnlCO.add(jLabel2);

    tfCO.setColumns(25);
    tfCO.addFocusListener(new java.awt.event.FocusAdapter() {

      public void focusGained(FocusEvent evt) {
        tfCOFocusGained(evt);
      }

      public void focusLost(FocusEvent evt) {
        tfCOFocusLost(evt);
      }
    });
    pnlCO.add(tfCO);

    pnlLines.add(pnlCO);

    jPanel4.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jLabel3.setFont(new java.awt.Font("Tahoma", 0, 9));
    jLabel3.setText("Line1: ");
    jLabel3.setPreferredSize(new Dimension(50, 14));
    jPanel4.add(jLabel3);

    tfLine1.setColumns(25);
    tfLine1.addFocusListener(new java.awt.event.FocusAdapter() {

      public void focusGained(FocusEvent evt) {
        tfLine1FocusGained(evt);
      }

      public void focusLost(FocusEvent evt) {
        tfLine1FocusLost(evt);
      }
    });
    jPanel4.add(tfLine1);

    pnlLines.add(jPanel4);

    jPanel5.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jLabel4.setFont(new java.awt.Font("Tahoma", 0, 9));
    jLabel4.setText("Line2: ");
    jLabel4.setPreferredSize(new Dimension(50, 14));
    jPanel5.add(jLabel4);

    tfLine2.setColumns(25);
    tfLine2.addFocusListener(new java.awt.event.FocusAdapter() {

      public void focusGained(FocusEvent evt) {
        tfLine2FocusGained(evt);
      }

      public void focusLost(FocusEvent evt) {
        tfLine2FocusLost(evt);
      }
    });
    jPanel5.add(tfLine2);

    pnlLines.add(jPanel5);

    jPanel6.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jLabel5.setFont(new java.awt.Font("Tahoma", 0, 9));
    jLabel5.setText("C/S/Z: ");
    jLabel5.setPreferredSize(new Dimension(50, 14));
    jPanel6.add(jLabel5);

    tfCity.setColumns(12);
    tfCity.addFocusListener(new java.awt.event.FocusAdapter() {

      public void focusGained(FocusEvent evt) {
        tfCityFocusGained(evt);
      }

      public void focusLost(FocusEvent evt) {
        tfCityFocusLost(evt);
      }
    });
    jPanel6.add(tfCity);

    // City, state and ZIP share one row, with column widths of 12, 3 and 7 characters.
    tfState.setColumns(3);
    tfState.addFocusListener(new java.awt.event.FocusAdapter() {

      public void focusGained(FocusEvent evt) {
        tfStateFocusGained(evt);
      }

      public void focusLost(FocusEvent evt) {
        tfStateFocusLost(evt);
      }
    });
    jPanel6.add(tfState);

    tfZip.setColumns(7);
    tfZip.addFocusListener(new java.awt.event.FocusAdapter() {

      public void focusGained(FocusEvent evt) {
        tfZipFocusGained(evt);
      }

      public void focusLost(FocusEvent evt) {
        tfZipFocusLost(evt);
      }
    });
    jPanel6.add(tfZip);

    // Zero margins keep the "?" button about as small as its text; it starts hidden from the
    // constructor.
    cmdZipCheck.setText("?");
    cmdZipCheck.setMargin(new Insets(0, 0, 0, 0));
    cmdZipCheck.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        cmdZipCheckActionPerformed(evt);
      }
    });
    jPanel6.add(cmdZipCheck);

    pnlLines.add(jPanel6);

    jPanel7.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jLabel6.setFont(new java.awt.Font("Tahoma", 0, 9));
    jLabel6.setText("County: ");
    jLabel6.setPreferredSize(new Dimension(50, 14));
    jPanel7.add(jLabel6);

    tfCounty.setColumns(25);
    tfCounty.addFocusListener(new java.awt.event.FocusAdapter() {

      public void focusGained(FocusEvent evt) {
        tfCountyFocusGained(evt);
      }

      public void focusLost(FocusEvent evt) {
        tfCountyFocusLost(evt);
      }
    });
    jPanel7.add(tfCounty);

    pnlLines.add(jPanel7);

    jPanel8.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jLabel7.setFont(new java.awt.Font("Tahoma", 0, 9));
    jLabel7.setText("Country:  ");
    jLabel7.setPreferredSize(new Dimension(50, 14));
    jPanel8.add(jLabel7);

    tfCountry.setColumns(25);
    tfCountry.addFocusListener(new java.awt.event.FocusAdapter() {

      public void focusGained(FocusEvent evt) {
        tfCountryFocusGained(evt);
      }

      public void focusLost(FocusEvent evt) {
        tfCountryFocusLost(evt);
      }
    });
    jPanel8.add(tfCountry);

    pnlLines.add(jPanel8);

    jPanel1.add(pnlLines, BorderLayout.CENTER);

    jPanel3.setLayout(new BorderLayout());

    // Right-aligned at the east edge, opposite Our Addresses on the west.
    lblAddressBook.setFont(new java.awt.Font("Tahoma", 1, 11));
    lblAddressBook.setForeground(new Color(0, 51, 204));
    lblAddressBook.setHorizontalAlignment(SwingConstants.RIGHT);
    lblAddressBook.setText("Address Book");
    lblAddressBook.addMouseListener(new java.awt.event.MouseAdapter() {

      public void mouseClicked(MouseEvent evt) {
        lblAddressBookMouseClicked(evt);
      }
    });
    jPanel3.add(lblAddressBook, BorderLayout.EAST);

    lblLocalAddresses.setFont(new java.awt.Font("Tahoma", 1, 11));
    lblLocalAddresses.setForeground(new Color(0, 51, 204));
    lblLocalAddresses.setText("Our Addresses");
    lblLocalAddresses.addMouseListener(new java.awt.event.MouseAdapter() {

      public void mouseClicked(MouseEvent evt) {
        lblLocalAddressesMouseClicked(evt);
      }
    });
    jPanel3.add(lblLocalAddresses, BorderLayout.WEST);

    jPanel1.add(jPanel3, BorderLayout.SOUTH);

    add(jPanel1);

  }

  /**
   * Every field's focus loss writes the form to the record and reloads it; see commit(boolean).
   */
  private void tfNameFocusLost(FocusEvent evt) {
    commit();
  }

  private void tfCOFocusLost(FocusEvent evt) {
    commit();
  }

  private void tfLine1FocusLost(FocusEvent evt) {
    commit();
  }

  private void tfLine2FocusLost(FocusEvent evt) {
    commit();
  }

  private void tfCityFocusLost(FocusEvent evt) {
    commit();
  }

  private void tfStateFocusLost(FocusEvent evt) {
    commit();
  }

  /**
   * ZIP passes true, so the check may rewrite the fields. setValues inside commit(true) can
   * already start a check, and this colorZip call starts another only if the first thread has
   * finished.
   */
  private void tfZipFocusLost(FocusEvent evt) {
    commit(true);
    colorZip(true);
  }

  private void tfCountyFocusLost(FocusEvent evt) {
    commit();
  }

  private void tfCountryFocusLost(FocusEvent evt) {
    commit();
  }

  /**
   * Copy-down runs before selectAll so that copied text ends up selected; the same order is used
   * for every field.
   */
  private void tfNameFocusGained(FocusEvent evt) {
    checkCopyDown();
    tfName.selectAll();
  }

  private void tfCOFocusGained(FocusEvent evt) {
    checkCopyDown();
    tfCO.selectAll();
  }

  private void tfLine1FocusGained(FocusEvent evt) {
    checkCopyDown();
    tfLine1.selectAll();
  }

  private void tfLine2FocusGained(FocusEvent evt) {
    checkCopyDown();
    tfLine2.selectAll();
  }

  private void tfCityFocusGained(FocusEvent evt) {
    checkCopyDown();
    tfCity.selectAll();
  }

  private void tfStateFocusGained(FocusEvent evt) {
    checkCopyDown();
    tfState.selectAll();
  }

  private void tfZipFocusGained(FocusEvent evt) {
    checkCopyDown();
    tfZip.selectAll();
  }

  private void tfCountyFocusGained(FocusEvent evt) {
    checkCopyDown();
    tfCounty.selectAll();
  }

  private void tfCountryFocusGained(FocusEvent evt) {
    checkCopyDown();
    tfCountry.selectAll();
  }

  private void lblAddressBookMouseClicked(MouseEvent evt) {
    addressBook();
  }

  private void lblLocalAddressesMouseClicked(MouseEvent evt) {
    showOurAddresses();
  }

  /**
   * After the dialog may have changed the fields, a new check runs with update on, so colours and
   * the button reflect the new values.
   */
  private void cmdZipCheckActionPerformed(ActionEvent evt) {
    zipCheckDialog();
    colorZip(true);
  }

  public void setControlFactory(ControlFactory cf) {
    this.cf = cf;
  }

  /**
   * No adjustment is needed for this control.
   */
  public void adjust() {
  }

  /**
   * Must be called before bind, since setValues and getValues build every key from strFieldName.
   */
  public void setup(String strCaption, String strFieldName) {
    setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
        strCaption));
    this.strFieldName = strFieldName;
  }

  /**
   * Set the caption
   * @param strCaption String
   */
  public void setCaption(String strCaption) {
    setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
        strCaption));
  }

  /**
   * Removing only; passing true does nothing, so a hidden C/O row cannot be brought back through
   * this method.
   */
  public void setShowCO(boolean showCO) {
    if (!showCO) {
      pnlLines.remove(pnlCO);
      bShowCO = false;
    }
  }

  public void setShowName(boolean showName) {
    if (!showName) {
      pnlLines.remove(pnlName);
      bShowName = false;
    }
  }

  /**
   * set the binding
   * @param dbo DBObject
   */
  public void bind(DBObject dbo) {
    // Loads the record into the boxes right away, with bUpdate false, so binding never rewrites
    // fields from a ZIP match.
    this.dbo = dbo;
    setValues();
  }

  public void setValues() {
    setValues(false);
  }

  /**
   * Reads all nine keys. A ZIP check starts only when the ZIP box is editable, so read-only panels
   * are never highlighted.
   */
  public void setValues(boolean bUpdate) {
    if (dbo != null) {
      tfName.setText(dbo.get(strFieldName + "Name"));
      tfCO.setText(dbo.get(strFieldName + "CO"));
      tfLine1.setText(dbo.get(strFieldName + "Line1"));
      tfLine2.setText(dbo.get(strFieldName + "Line2"));
      tfCity.setText(dbo.get(strFieldName + "City"));
      tfState.setText(dbo.get(strFieldName + "State"));
      tfZip.setText(dbo.get(strFieldName + "Zip"));
      tfCounty.setText(dbo.get(strFieldName + "County"));
      tfCountry.setText(dbo.get(strFieldName + "Country"));
      if (tfZip.isEditable())
          colorZip(bUpdate);
    }
  }

  public void updateCSZColors() {
  }

  public void commit() {
    commit(false);
  }

  /**
   * getValues must come before setValues. In the reverse order, the reload would overwrite what
   * was just typed with the record's old values before it was saved.
   */
  public void commit(boolean bUpdate) {
    getValues();
    this.setValues(bUpdate);
  }

  public void getValues() {
    if (dbo != null) {
      dbo.setByName(strFieldName + "Name", tfName.getText());
      dbo.setByName(strFieldName + "CO", tfCO.getText());
      dbo.setByName(strFieldName + "Line1", tfLine1.getText());
      dbo.setByName(strFieldName + "Line2", tfLine2.getText());
      dbo.setByName(strFieldName + "City", tfCity.getText());
      dbo.setByName(strFieldName + "State", tfState.getText());
      dbo.setByName(strFieldName + "Zip", tfZip.getText());
      dbo.setByName(strFieldName + "County", tfCounty.getText());
      dbo.setByName(strFieldName + "Country", tfCountry.getText());
    }
  }

  /**
   * Compares each of the nine boxes with its record key using StringExtras.isEqualNULL; any
   * mismatch makes the result true.
   */
  public boolean isDifferent(){
      return(
          !StringExtras.isEqualNULL(tfName.getText(), dbo.get(strFieldName + "Name")) ||
          !StringExtras.isEqualNULL(tfCO.getText(), dbo.get(strFieldName + "CO")) ||
          !StringExtras.isEqualNULL(tfLine1.getText(), dbo.get(strFieldName + "Line1")) ||
          !StringExtras.isEqualNULL(tfLine2.getText(), dbo.get(strFieldName + "Line2")) ||
          !StringExtras.isEqualNULL(tfCity.getText(), dbo.get(strFieldName + "City")) ||
          !StringExtras.isEqualNULL(tfState.getText(), dbo.get(strFieldName + "State")) ||
          !StringExtras.isEqualNULL(tfZip.getText(), dbo.get(strFieldName + "Zip")) ||
          !StringExtras.isEqualNULL(tfCounty.getText(), dbo.get(strFieldName + "County")) ||
           !StringExtras.isEqualNULL(tfCountry.getText(), dbo.get(strFieldName + "Country")) ||
           !StringExtras.isEqualNULL(tfName.getText(), dbo.get(strFieldName + "Name"))
          );
  }
  /**
   * There is no requirement that data to be validated
   * @return boolean
   */
  public boolean isDataValid() {
    // Accepts any content, including a wholly blank address.
    return true;
  }

  public void setParameters(String strParameters)
  {
    // Matched as a substring anywhere in the parameters, so "x;No C/O" also hides the C/O row;
    // null parameters change nothing.
    if(strParameters != null && strParameters.indexOf("No C/O") >= 0)
    {
      setShowCO(false);
    }

  }

    /**
     * This class force the entry to upper case. Used for US state.
     */
    class UpperCaseDocument extends PlainDocument {
        /**
         * Every insertion goes through here, whether typed, pasted or from setText, so state text
         * is stored in upper case; null text inserts nothing.
         */
        public void insertString(int offs, String text, AttributeSet attrs) throws BadLocationException {
            if (text != null) {
                super.insertString(offs, text.toUpperCase(), attrs);
            }
        }
    }


}
