/*
 * Runs a modal Swing dialog that edits one warehouse record and its three child tables (locations,
 * reorder points and tracking numbers), plus an attachments tab when the user has access. The
 * static entry points edit and newWarehouse find an owner window, get a context with inventory
 * update rights, load or create the warehouse, call setValues and then show the dialog. setValues
 * copies the record into the controls and builds the three table models. getValues copies the
 * controls back into the shared whse object, and the row factories, closeWindow and save all call
 * it. save stamps the warehouse ID onto every child row, then writes the header, then each table,
 * then the attachments. setValues must run before the dialog is shown, because getValues and the
 * combo lists depend on the state it sets.
 */
package ixraren.chs.inventory;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.plu.PLU;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_LOCATION;
import ixraren.chs.swing.AddressEditor;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.chs.swing.QuickPrint;
import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.sql.SQL;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledDateField;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.DuplicateModel;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;

/**
 * Besides being the dialog, the class acts as the combo listener for the reorder and tracking
 * tables, supplying the drop-down lists for their ComboTextEditor columns.
 */
public class WarehouseEditor extends JDialog implements ComboEditorListener
{

    /**
     * The record being edited; getValues writes into it, the row factories build new child rows
     * from it and save persists it.
     */
    CHSC_WAREHOUSE whse = null;
    DBTableModel model = null;
    DBTableModel modelReorder = null;
    DBTableModel modelTracking = null;
    /**
     * Index-aligned with the cmbLocationID model, which is built from this same array, so the
     * combo's selected index picks the location in getValues.
     */
    CHSC_LOCATION[] locs = null;
    UserContext context;
    /**
     * Stays null when the user lacks reminders read access or the panel could not be created;
     * closeWindow and save test for null before using it.
     */
    IAttachmentPanel pnlAttachments = null;
    JButton cmdOk = new JButton();
    FlowLayout flowLayout3 = new FlowLayout();
    JPanel jPanel10 = new JPanel();
    JButton cmdCancel = new JButton();
    JTabbedPane tabs = new JTabbedPane();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    FlowLayout flowLayout4 = new FlowLayout();
    LabeledField tfName = new LabeledField();
    JPanel jPanel12 = new JPanel();
    JPanel jPanel1 = new JPanel();
    LabeledDateField cmbLastInventory = new LabeledDateField();
    Box box1;
    GridLayout gridLayout1 = new GridLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    AddressEditor pnlAddress = new AddressEditor();
    LabeledDateField cmbNextInventory = new LabeledDateField();
    LabeledField tfWarehouseID = new LabeledField();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel2 = new JPanel();
    IntegratedTable tableLocations = new IntegratedTable();
    LabeledComboBox cmbLocationID = new LabeledComboBox();
    JMenuBar mbar = new JMenuBar();
    JMenuItem miClose = new JMenuItem();
    JMenuItem miPrint = new JMenuItem();
    JMenuItem miSave = new JMenuItem();
    JMenu menuFile = new JMenu();
    JMenuItem miPaste = new JMenuItem();
    JMenuItem miDelete = new JMenuItem();
    JMenuItem miCopy = new JMenuItem();
    JMenuItem miRowInsert = new JMenuItem();
    JMenuItem miRowDelete = new JMenuItem();
    JMenu menuEdit = new JMenu();
    JMenuItem miCut = new JMenuItem();
    JMenuItem miPriceLookup = new JMenuItem();
    JMenu menuTools = new JMenu();
    IntegratedTable tableTracking = new IntegratedTable();
    IntegratedTable tableReorder = new IntegratedTable();
    JPanel jPanel5 = new JPanel();
    FlowLayout flowLayout2 = new FlowLayout();
    JRadioButton cbConsigned = new JRadioButton();
    JRadioButton cbResell = new JRadioButton();
    ButtonGroup bgKind = new ButtonGroup();
    LabeledBusinessSelector tfCustomer = new LabeledBusinessSelector();

    /**
     * Owner is a frame; an exception from jbInit is only printed, so the dialog can come up partly
     * built.
     */
    public WarehouseEditor(JFrame frm)
    {
        super(frm);
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public WarehouseEditor(JDialog frm)
    {
        super(frm);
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
     * Builds the layout, menus and listeners only; no data is loaded until setValues runs.
     */
    private void jbInit() throws Exception
    {
        box1 = Box.createHorizontalBox();
        // The window's close button must not dispose directly; windowClosing routes it through
        // closeWindow, which can ask to save or cancel the close.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.setJMenuBar(mbar);
        // Modal, so setVisible in edit and newWarehouse blocks until dispose is called.
        this.setModal(true);
        this.setTitle("Warehouse Editor");
        this.addWindowListener(new java.awt.event.WindowAdapter()
        {

            @Override
            public void windowOpened(WindowEvent e)
            {
                this_windowOpened(e);
            }

            @Override
            public void windowClosing(WindowEvent e)
            {
                this_windowClosing(e);
            }
        });
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new java.awt.event.ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                cmdOk_actionPerformed(e);
            }
        });
        flowLayout3.setAlignment(FlowLayout.LEFT);
        jPanel10.setLayout(flowLayout3);
        cmdCancel.addActionListener(new java.awt.event.ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                cmdCancel_actionPerformed(e);
            }
        });
        cmdCancel.setText("Cancel");
        jPanel4.setLayout(borderLayout1);
        flowLayout4.setAlignment(FlowLayout.LEFT);
        tfName.setCaption("Name:  ");
        jPanel12.setLayout(flowLayout4);
        jPanel1.setLayout(flowLayout1);
        cmbLastInventory.setCaption("Last Inventory:  ");
        // Read-only on screen, but getValues still writes its value back, so the loaded date is
        // preserved on save.
        cmbLastInventory.setEnabled(false);
        cmbLastInventory.setMinimumSize(new Dimension(226, 21));
        cmbLastInventory.setMaximumSize(new Dimension(226, 21));
        // A single column of equal-height rows holds the six fields added to jPanel2, leaving the
        // spare rows empty.
        gridLayout1.setRows(9);
        gridLayout1.setColumns(1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        pnlAddress.setDescription("Ship Address:");
        pnlAddress.setNameVisible(false);
        cmbNextInventory.setMaximumSize(new Dimension(226, 21));
        cmbNextInventory.setMinimumSize(new Dimension(226, 21));
        cmbNextInventory.setCaption("Next Inventory:  ");
        tfWarehouseID.setColumns(10);
        tfWarehouseID.setCaption("Warehouse ID:  ");
        jPanel2.setLayout(gridLayout1);
        cmbLocationID.setCaption("Location ID:  ");
        miClose.setText("Close");
        // Uses the platform's menu shortcut modifier, so W, P and S combine with Ctrl or Command
        // as appropriate.
        miClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        miClose.addActionListener(new java.awt.event.ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                miClose_actionPerformed(e);
            }
        });
        miPrint.setText("Print");
        miPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        miPrint.addActionListener(new java.awt.event.ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                miPrint_actionPerformed(e);
            }
        });
        miSave.setText("Save");
        miSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        miSave.addActionListener(new java.awt.event.ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                miSave_actionPerformed(e);
            }
        });
        menuFile.setText("File");
        // Cut, Copy, Paste and Delete are shown disabled and get no listeners.
        miPaste.setEnabled(false);
        miPaste.setText("Paste");
        miDelete.setEnabled(false);
        miDelete.setText("Delete");
        miCopy.setEnabled(false);
        miCopy.setText("Copy");
        miRowInsert.setText("Row Insert");
        miRowInsert.addActionListener(new java.awt.event.ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                miRowInsert_actionPerformed(e);
            }
        });
        miRowDelete.setText("Row Delete");
        miRowDelete.addActionListener(new java.awt.event.ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                miRowDelete_actionPerformed(e);
            }
        });
        menuEdit.setText("Edit");
        miCut.setEnabled(false);
        miCut.setText("Cut");
        miPriceLookup.setText("Price Lookup");
        // F3 with no modifier opens the part lookup for the selected reorder row.
        miPriceLookup.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
        miPriceLookup.addActionListener(new java.awt.event.ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                miPriceLookup_actionPerformed(e);
            }
        });
        menuTools.setText("Tools");
        jPanel5.setLayout(flowLayout2);
        flowLayout2.setHgap(0);
        flowLayout2.setVgap(0);
        // Default choice; setValues selects one of the two from the record anyway.
        cbConsigned.setSelected(true);
        cbConsigned.setText("Consigned Inventory");
        cbResell.setText("Resell Inventory");
        tfCustomer.setRequestFocusEnabled(true);
        tfCustomer.setAllowContact(false);
        tfCustomer.setContactAlwaysSelectable(false);
        tfCustomer.setColumns(10);
        tfCustomer.setRole("Bookings Customer ID");
        jPanel10.add(cmdOk, null);
        jPanel10.add(cmdCancel, null);
        this.getContentPane().add(tabs, BorderLayout.CENTER);
        tabs.add(jPanel4, "General");
        jPanel4.add(jPanel12, BorderLayout.NORTH);
        jPanel12.add(tfName, null);
        jPanel4.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(box1, null);
        jPanel2.add(tfWarehouseID, null);
        jPanel2.add(cmbLocationID, null);
        jPanel2.add(cmbLastInventory, null);
        jPanel2.add(cmbNextInventory, null);
        jPanel3.add(pnlAddress, null);
        tabs.add(tableLocations, "Locations");
        tabs.add(tableTracking, "Tracking Numbers");
        box1.add(jPanel2, null);
        box1.add(jPanel3, null);
        this.getContentPane().add(jPanel10, BorderLayout.SOUTH);
        menuFile.add(miSave);
        menuFile.add(miPrint);
        menuFile.addSeparator();
        menuFile.add(miClose);
        mbar.add(menuFile);
        mbar.add(menuEdit);
        mbar.add(menuTools);
        menuEdit.add(miCut);
        menuEdit.add(miCopy);
        menuEdit.add(miPaste);
        menuEdit.add(miDelete);
        menuEdit.addSeparator();
        menuEdit.add(miRowInsert);
        menuEdit.add(miRowDelete);
        menuTools.addSeparator();
        menuTools.addSeparator();
        menuTools.add(miPriceLookup);
        // Added after the other tabs, so the tab order is General, Locations, Tracking Numbers,
        // Reorder Points; Attachments is appended last by setValues.
        tabs.add(tableReorder, "Reorder Points");
        jPanel2.add(jPanel5, null);
        jPanel5.add(cbConsigned, null);
        jPanel5.add(cbResell, null);
        jPanel2.add(tfCustomer, null);
        // Grouping makes the two kinds mutually exclusive, which lets getValues derive the resell
        // flag from cbResell alone.
        bgKind.add(cbConsigned);
        bgKind.add(cbResell);
    }

    /**
     * The nearest enclosing dialog is preferred over the frame as owner, so the editor stays above
     * an open dialog. If neither is found, nothing is shown and no message appears. A
     * NoAccessException from the login check or an SQLException from the load is reported in a
     * message box instead of opening the editor.
     */
    public static void edit(Component cmp, String strWhse)
    {
        try
        {
            WarehouseEditor ed = null;
            if (GUI.locateJDialog(cmp) != null)
            {
                ed = new WarehouseEditor(GUI.locateJDialog(cmp));
            }
            else if (GUI.locateJFrame(cmp) != null)
            {
                ed = new WarehouseEditor(GUI.locateJFrame(cmp));
            }
            if (ed != null)
            {
                UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppInventory, ISecurityConstants.nModeUpdate);
                CHSC_WAREHOUSE whse = CHSC_WAREHOUSE.getWarehouse(
                        context.getAnyConnection(), strWhse);
                ed.setValues(context, whse);
                ed.setSize(600, 400);
                GUI.centerWindowOnWindow(ed, cmp);
                ed.setVisible(true);
            }
        }
        catch (SQLException ex)
        {
            Message.msg(cmp, "Error starting editor", ex);
        }
        catch (NoAccessException nae)
        {
            Message.msg(cmp, "Error starting editor", nae);
        }
    }

    /**
     * Same flow as edit, but with an unsaved blank warehouse, so the child queries run with its
     * initial warehouse ID.
     */
    public static void newWarehouse(Component cmp)
    {
        try
        {
            WarehouseEditor ed = null;
            if (GUI.locateJDialog(cmp) != null)
            {
                ed = new WarehouseEditor(GUI.locateJDialog(cmp));
            }
            else if (GUI.locateJFrame(cmp) != null)
            {
                ed = new WarehouseEditor(GUI.locateJFrame(cmp));
            }
            if (ed != null)
            {
                UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppInventory, ISecurityConstants.nModeUpdate);
                CHSC_WAREHOUSE whse = new CHSC_WAREHOUSE();
                ed.setValues(context, whse);
                ed.setSize(600, 400);
                GUI.centerWindowOnWindow(ed, cmp);
                ed.setVisible(true);
            }
        }
        catch (SQLException ex)
        {
            Message.msg(cmp, "Error starting editor", ex);
        }
        catch (NoAccessException nae)
        {
            Message.msg(cmp, "Error starting editor", nae);
        }
    }

    /**
     * Stores whse and context first, because the row factories, getModel and save read these
     * fields later.
     */
    public void setValues(UserContext context, CHSC_WAREHOUSE whse) throws SQLException
    {
        this.whse = whse;
        this.context = context;

        // The attachments tab needs reminders read access; any failure while creating it is logged
        // and the editor opens without it.
        if (context.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead))
        {
            try
            {
                pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
                pnlAttachments.setup(UserLogin.getContext(), tabs,
                        whse, false);
                tabs.add((Component) pnlAttachments, "Attachments");
            }
            catch (Exception ex)
            {
                Debug.log(ex);
            }
        }

        // Populate Controls
        tfCustomer.setDistributorID(whse.getDistributorID());
        tfName.setValue(whse.getName());
        tfWarehouseID.setValue(whse.getWarehouseID());
        pnlAddress.setLine1(whse.getMailLine1());
        pnlAddress.setLine2(whse.getMailLine2());
        pnlAddress.setCity(whse.getMailCity());
        pnlAddress.setState(whse.getMailState());
        pnlAddress.setZipCode(whse.getMailZip());
        pnlAddress.setCounty(whse.getMailCounty());
        pnlAddress.setCountry(whse.getMailCountry());
        cmbLastInventory.setValue(whse.getLastInventory());
        cmbNextInventory.setValue(whse.getNextInventory());
        // Every location row is loaded, and the combo model wraps the same array so that index i
        // in the combo is locs[i].
        locs = CHSC_LOCATION.getAllRows(context.getAnyConnection());
        cmbLocationID.setModel(new JComboBoxArrayModel(locs));
        cmbLocationID.setSelectedIndex(0);
        // Resell only when the stored flag is exactly "Y"; null, "N" or any other value shows
        // Consigned.
        if (StringExtras.isEqualNULL(whse.getResell(), "Y"))
        {
            cbResell.setSelected(true);
        }
        else
        {
            cbConsigned.setSelected(true);
        }

        // Falls back to the first location when the warehouse has none or its ID matches no row;
        // otherwise the first matching ID wins.
        cmbLocationID.setSelectedIndex(0);
        if (whse.getLocationID() != null)
        {
            for (int nIndex = 0; nIndex < locs.length; nIndex++)
            {
                if (locs[nIndex].getLocationID().equals(whse.getLocationID()))
                {
                    cmbLocationID.setSelectedIndex(nIndex);
                    break;
                }
            }
        }

        // Columns are added in order, so getColumn(0..2) refer to LocationID, Description and
        // Sequence in that order.
        model = new DBTableModel(CHSC_WHSE_LOCATION.getWarehouseLocations(context.getAnyConnection(),
                whse.getWarehouseID()));
        model.setEditable(true);

        model.addColumn("LocationID", 2, true);
        model.addColumn("Description", 3, true);
        model.addColumn("Sequence", 4, true);

        model.getColumn(0).setColumnClass(TextEditor.class);
        model.getColumn(1).setColumnClass(TextEditor.class);
        model.getColumn(2).setColumnClass(TextEditor.class);

        // Key column handed to DuplicateModel: LocationID for locations, as manufacturer plus part
        // number are for reorder points and manufacturer alone is for tracking.
        int locationKeys[] =
        {
            0,
        };

        tableLocations.setModel(new DuplicateModel(model, locationKeys));

        // Each new row first calls getValues so the child is built from the warehouse as currently
        // typed, including an edited ID; if construction throws, the factory returns null.
        model.setFactory(new DBObjectFactory()
        {

            @Override
            public DBObject newDBObject(Object oUser)
            {
                getValues();

                try
                {
                    return new CHSC_WHSE_LOCATION(WarehouseEditor.this.whse);
                }
                catch (Exception e)
                {
                    return null;
                }
            }
        });

        // Seeds one row at position -1 before auto-add is switched on; the other two tables are
        // seeded the same way.
        model.addRow(-1);
        model.setAutoAdd(true);
        tableLocations.setTypeAndFind(false);

        // Reorder Points
        modelReorder = new DBTableModel(CHSC_WHSE_REORDER.getForWarehouse(
                context.getAnyConnection(), whse.getWarehouseID()));
        modelReorder.setEditable(true);

        modelReorder.addColumn("ManufacturerID", 2, true);
        modelReorder.addColumn("PartNumber", 3, true);
        // OnHand is added with -1 and false, unlike the other columns, and is the only one not
        // given an editable index. The model column order set here matters elsewhere: 0
        // ManufacturerID, 1 PartNumber and 4 Order Units are used by the price lookup.
        modelReorder.addColumn("OnHand", -1, false);
        modelReorder.addColumn("Reorder AT", 4, true);
        modelReorder.addColumn("Order Units", 7, true);
        modelReorder.addColumn("Order To", 5, true);
        modelReorder.addColumn("Overstock", 6, true);

        modelReorder.getColumn(0).setColumnClass(ComboTextEditor.class);
        modelReorder.getColumn(1).setColumnClass(TextEditor.class);
        modelReorder.getColumn(2).setColumnClass(TextEditor.class);
        modelReorder.getColumn(3).setColumnClass(TextEditor.class);
        modelReorder.getColumn(4).setColumnClass(TextEditor.class);
        modelReorder.getColumn(5).setColumnClass(TextEditor.class);
        modelReorder.getColumn(6).setColumnClass(TextEditor.class);

        int reorderKeys[] =
        {
            0, 1
        };

        tableReorder.setModel(new DuplicateModel(modelReorder, reorderKeys));

        modelReorder.setFactory(new DBObjectFactory()
        {

            @Override
            public DBObject newDBObject(Object oUser)
            {
                getValues();

                try
                {
                    return new CHSC_WHSE_REORDER(WarehouseEditor.this.whse);
                }
                catch (Exception e)
                {
                    return null;
                }
            }
        });

        modelReorder.addRow(-1);
        modelReorder.setAutoAdd(true);
        // Makes this dialog answer getModel, selected and createMenuItem for the table's combo
        // cells.
        tableReorder.setComboListener(this);
        tableReorder.setTypeAndFind(false);

        // Tracking numbers
        modelTracking = new DBTableModel(CHSC_WAREHOUSE_TRACKING.getForWarehouse(context.getAnyConnection(), whse.getWarehouseID()));
        modelTracking.setEditable(true);

        modelTracking.addColumn("ManufacturerID", 2, true);
        modelTracking.addColumn("Next Tracking Number", 4, true);

        modelTracking.getColumn(0).setColumnClass(ComboTextEditor.class);
        modelTracking.getColumn(1).setColumnClass(TextEditor.class);

        int trackingKeys[] =
        {
            0
        };

        tableTracking.setModel(new DuplicateModel(modelTracking, trackingKeys));

        modelTracking.setFactory(new DBObjectFactory()
        {

            @Override
            public DBObject newDBObject(Object oUser)
            {
                getValues();

                try
                {
                    return new CHSC_WAREHOUSE_TRACKING(WarehouseEditor.this.whse);
                }
                catch (Exception e)
                {
                    return null;
                }
            }
        });

        modelTracking.addRow(-1);
        modelTracking.setAutoAdd(true);
        // The tracking table shares the same listener, so its ManufacturerID combo uses the same
        // getModel code.
        tableTracking.setComboListener(this);
        tableTracking.setTypeAndFind(false);
    }

    /**
     * Copies every control back into whse, whether or not it changed; the dirty check and save
     * both rely on this being called first.
     */
    public void getValues()
    {
        whse.setName(tfName.getValue());
        whse.setWarehouseID(tfWarehouseID.getValue());
        whse.setMailLine1(pnlAddress.getLine1());
        whse.setMailLine2(pnlAddress.getLine2());
        whse.setMailCity(pnlAddress.getCity());
        whse.setMailState(pnlAddress.getState());
        whse.setMailZip(pnlAddress.getZipCode());
        whse.setMailCounty(pnlAddress.getCounty());
        whse.setMailCountry(pnlAddress.getCountry());
        whse.setLastInventory(cmbLastInventory.getDateValue());
        whse.setNextInventory(cmbNextInventory.getDateValue());
        // Requires that setValues has run and a location is selected; setValues makes sure of that
        // by selecting index 0.
        whse.setLocationID(locs[cmbLocationID.getSelectedIndex()].getLocationID());
        // Stored as "Y" or "N", which round-trips with the "Y" test in setValues.
        whse.setResell(cbResell.isSelected() ? "Y" : "N");
        whse.setDistributorID(tfCustomer.getDistributorID());
    }

    /**
     * getValues runs first so unsaved typing in the fields counts toward the dirty check. The
     * dialog closes with no prompt only when neither the warehouse nor the attachments report
     * changes.
     */
    void closeWindow()
    {
        getValues();

        if (!whse.isDirty() && (pnlAttachments == null || !pnlAttachments.isDirty()))
        {
            dispose();
        }
        else
        {
            int nReturn = Question.question(this, "Closing warehouse editor.", "Save changes?", Question.YES | Question.NO | Question.CANCEL);

            // Yes closes only if the save succeeded, so a failed save keeps the user's
            // edits on screen. No discards and closes. Any other reply leaves the dialog
            // open.
            if (nReturn == Question.YES)
            {
                if (save())
                {
                    dispose();
                }
            }
            else if (nReturn == Question.NO)
            {
                dispose();
            }
        }
    }

    /**
     * Returns true only after every write has finished without an SQLException. A blank or
     * all-space warehouse ID, such as "  " (trimmed length 0), shows a message and writes nothing.
     */
    boolean save()
    {
        boolean bSaved = false;

        try
        {
            getValues();

            if (whse.getWarehouseID() != null && whse.getWarehouseID().trim().length() != 0)
            {
                CHSC_WHSE_LOCATION loc;

                // Every child row in all three tables is stamped with the current warehouse ID, so
                // a new or renamed warehouse carries its rows with it.
                for (int nIndex = 0; nIndex < model.getRowCount(); nIndex++)
                {
                    loc = (CHSC_WHSE_LOCATION) model.getRowDBObject(nIndex);
                    loc.setWarehouseID(whse.getWarehouseID());
                }

                CHSC_WHSE_REORDER ro;

                for (int nIndex = 0; nIndex < modelReorder.getRowCount(); nIndex++)
                {
                    ro = (CHSC_WHSE_REORDER) modelReorder.getRowDBObject(nIndex);
                    ro.setWarehouseID(whse.getWarehouseID());
                }

                CHSC_WAREHOUSE_TRACKING ro2;

                for (int nIndex = 0; nIndex < modelTracking.getRowCount(); nIndex++)
                {
                    ro2 = (CHSC_WAREHOUSE_TRACKING) modelTracking.getRowDBObject(
                            nIndex);
                    ro2.setWarehouseID(whse.getWarehouseID());
                }

                // The update time comes from the database's clock through the connection, not from
                // the local machine.
                whse.setUpdateDate(DBObject.getDBTime(context.getAnyConnection()));
                whse.setUpdateUserID(UserLogin.getUserID(this));
                // The header is written first, then locations, reorder points and tracking, then
                // attachments; an SQLException at any step skips the later writes and is shown to
                // the user.
                whse.save(context.getAnyConnection());
                model.save(context.getAnyConnection());
                modelReorder.save(context.getAnyConnection());
                modelTracking.save(context.getAnyConnection());

                if (pnlAttachments != null)
                {
                    pnlAttachments.save();
                }

                bSaved = true;
            }
            else
            {
                Message.msg(this, "Could not save warehouse", "Warehouse ID must not be blank.");
            }
        }
        catch (SQLException ex)
        {
            Message.msg(this, "Could not save warehouse information", ex);
        }

        return bSaved;
    }

    /**
     * OK saves without asking and closes only when the save succeeded; on failure the dialog stays
     * open with the edits.
     */
    void cmdOk_actionPerformed(ActionEvent e)
    {
        if (save())
        {
            dispose();
        }
    }

    /**
     * Cancel goes through closeWindow, so pending changes still bring up the save prompt.
     */
    void cmdCancel_actionPerformed(ActionEvent e)
    {
        closeWindow();
    }

    void this_windowOpened(WindowEvent e)
    {
        tfName.requestFocus();
    }

    /**
     * The text put into the cell is the chosen item's toString.
     */
    @Override
    public String selected(int nCol, int nRow, Object o)
    {
        return o.toString();
    }

    @Override
    public int getPopupDelay(int nCol)
    {
        return 0;
    }

    /**
     * The view column is mapped to a model column through the reorder table's projection. Only
     * model column 0 (ManufacturerID) gets a list: IDs of manufacturers with StockedAtAgency 'Y',
     * sorted. Every other column gets null, meaning no list. The wait cursor is shown only while
     * the query runs.
     */
    @Override
    public ComboBoxModel getModel(int nCol, int nRow, String str)
    {
        nCol = tableReorder.getProjectionModel().getModelColumn(nCol);

        if (nCol == 0)
        {
            GUI.setWaitCursors(this);
            String[] astr = SQL.getStringArray(context.getAnyConnection(),
                    "SELECT ManufacturerID "
                    + " FROM CHSC_MANUFACTURERS "
                    + " WHERE StockedAtAgency = 'Y' "
                    + " ORDER BY ManufacturerID");
            GUI.setDefaultCursors(this);
            return new JComboBoxArrayModel(astr);
        }
        else
        {
            GUI.setDefaultCursors(this);
        }

        return null;
    }

    @Override
    public JMenuItem createMenuItem(int nCol, int nRow, Object o, String str)
    {
        // Each popup entry is labelled with its item's toString.
        return new JMenuItem(o.toString());
    }

    void this_windowClosing(WindowEvent e)
    {
        closeWindow();
    }

    void miClose_actionPerformed(ActionEvent e)
    {
        closeWindow();
    }

    /**
     * QuickPrint returns null when the user cancels, and then nothing is printed. The report uses
     * a fresh context with report rights and the warehouse ID held in whse, which reflects the
     * last getValues call rather than unsaved typing. Any failure is shown in a message.
     */
    void miPrint_actionPerformed(ActionEvent e)
    {
        try
        {
            String strPrinter = QuickPrint.activate(this, "Print Warehouse");

            if (strPrinter != null)
            {
                InventoryReport ir = new InventoryReport(UserLogin.getContext(this, ISecurityConstants.nAppInventory,
                        ISecurityConstants.nModeReport), this, strPrinter);
                ir.setWarehouse(whse.getWarehouseID());
                ir.print();
            }
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error printing warehouse report:", ex);
        }
    }

    /**
     * Saves while keeping the dialog open; the result matters only for the messages that save
     * shows itself.
     */
    void miSave_actionPerformed(ActionEvent e)
    {
        save();
    }

    /**
     * Row insert and delete act on the reorder table only. With no selection, getSelectedRow gives
     * -1, the same position setValues uses for its seed row.
     */
    void miRowInsert_actionPerformed(ActionEvent e)
    {
        modelReorder.addRow(tableReorder.getSelectedRow());
    }

    void miRowDelete_actionPerformed(ActionEvent e)
    {
        int n = tableReorder.getSelectedRow();

        // Deletes only when a row is selected.
        if (n >= 0)
        {
            modelReorder.removeRow(n);
        }
    }

	/**
	 * Commits an in-progress cell edit so the value typed into the cell reaches the model before
	 * the price lookup reads it; it does this only when the editor component is itself a
	 * TableCellEditor.
	 */
	protected void stopEditing()
	{
		if (tableReorder.getTable().isEditing())
        {
            Component comp = tableReorder.getTable().getEditorComponent();
            if (comp instanceof TableCellEditor)
            {
        		TableCellEditor tce = (TableCellEditor)comp;
        		tce.stopCellEditing();
            }
        }
	}
    void miPriceLookup_actionPerformed(ActionEvent e)
    {
        int n = tableReorder.getSelectedRow();

        if (n >= 0)
        {
            // Editing must stop before getValueAt, or the lookup would be seeded with the cell's
            // old text.
            stopEditing();
            Part[] parts = PLU.getInstance().showPLU(this, context, null, (String) modelReorder.getValueAt(n, 0), null,
                    (String) modelReorder.getValueAt(n, 1), false, false);

            if (parts != null && parts.length > 0)
            {
                // Parts fill consecutive rows from the selected one: selected row 3 with two parts
                // returned writes rows 3 and 4. A standard carton above zero, such as 12, is
                // written as the text "12" into model column 4, Order Units; a null or zero carton
                // leaves that cell unchanged.
                for (int nIndex = 0; nIndex < parts.length; nIndex++)
                {
                    modelReorder.setValueAt(parts[nIndex].getManufacturerID(),
                            n + nIndex, 0);
                    modelReorder.setValueAt(parts[nIndex].getPartNumber(),
                            n + nIndex, 1);

                    if (parts[nIndex].getStandardCarton() != null && parts[nIndex].getStandardCarton().intValue() > 0)
                    {
                        modelReorder.setValueAt("" + parts[nIndex].getStandardCarton(), n + nIndex, 4);
                    }
                }
            }
        }
    }
	
}
