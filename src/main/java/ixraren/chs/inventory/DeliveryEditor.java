/*
 * Runs a modal dialog for recording a delivery received at a warehouse, with a header
 * (manufacturer, PO, status, tracking number, carrier, date), an editable packing-list table,
 * notes and, when the user has access, attachments. The static entry points newDelivery and edit
 * find a parent window, build the dialog, get a user context and either create or load a
 * CHSC_WHSE_RECEIVED record; setValues then copies that record into the fields and installs it as
 * the table model, and getValues copies the fields back. Saving is where status matters: a
 * completing status requires every non-blank line to have a shelf location, and inventory counts
 * are raised only when the status differs from the one loaded or last saved. Table cell editors
 * get their combo lists from this dialog through the ComboEditorListener methods, which cache
 * warehouses and per-warehouse locations. Every close path goes through closeWindow, which asks
 * whether to save when anything changed.
 */
package ixraren.chs.inventory;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.plu.PLU;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.plu.PriceListEditor;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.HelpMenu;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.payments.MultipleInvoiceEntry_SelectObject;
import ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.shipments.CHSC_CARRIER;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.chs.swing.QuickPrint;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledComboTextBox;
import ixraren.swing.LabeledDateField;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.TablePreferences;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;

import norian.swing.images.Icon;

/**
 * Used to document packages received at a warehouse
 */
public class DeliveryEditor extends JDialog implements ComboEditorListener, TableModelListener
{
    /**
     * The receipt being edited, which is also the table's model; it stays null until setValues
     * runs, which is why the status combo listener checks it.
     */
    CHSC_WHSE_RECEIVED rcv = null;
    /**
     * State of the receipt as loaded or last saved. save() compares against it so that inventory is
     * booked only when the status has changed since then.
     */
    int nOriginalState = 0;
    /**
     * Set by setValues and used for every database connection, permission check and lookup
     * afterwards.
     */
    UserContext context;
    /**
     * Created only when the user can read the reminders application, so it stays null otherwise;
     * closeWindow and save both test for null before using it.
     */
    IAttachmentPanel pnlAttachments = null;
    /**
     * Warehouses for the warehouse column, loaded on the first edit of that column and reused for
     * every row after that.
     */
    CHSC_WAREHOUSE []whses = null;
    JComboBoxArrayModel modelWarehouses = null;
    /**
     * Locations for the single warehouse named in strLocationsWarehouse; getModel reloads them
     * when a row names a different warehouse.
     */
    CHSC_WHSE_LOCATION []locations = null;
    JComboBoxArrayModel modelLocations = null;
    /**
     * Warehouse whose locations are currently cached, compared against the row's warehouse to
     * decide whether to reload.
     */
    String strLocationsWarehouse = null;
    /**
     * Parts list for part-number suggestions, looked up from the header manufacturer on the first
     * part-number edit and reused after that.
     */
    CHSC_MANUFACTURER_PARTS_LIST list = null;
    
    /**
     * Start the received editor as a new receipt
     * @param cmp
     */
    public static void newDelivery(Component cmp)
    {
        // Stays null when the component has neither a JDialog nor a JFrame ancestor, and then
        // nothing is shown and no context is requested.
        DeliveryEditor dlg = null;
        try
        {
            if (GUI.locateJDialog(cmp) != null)
                dlg = new DeliveryEditor(GUI.locateJDialog(cmp));
            else if (GUI.locateJFrame(cmp) != null)
                dlg = new DeliveryEditor(GUI.locateJFrame(cmp));
            if (dlg != null)
            {
                // Asks for create rights in the inventory application; a refusal raises
                // NoAccessException and only produces the message below.
                UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppInventory, ISecurityConstants.nModeCreate);
                CHSC_WHSE_RECEIVED rcv = new CHSC_WHSE_RECEIVED(context);
                // The constructors hide the Complete button, so only new receipts get it back.
                dlg.cmdComplete.setVisible(true);
                dlg.setValues(context, rcv);
                GUI.centerWindowOnWindow(dlg, cmp);
                dlg.setVisible(true);
            }
        }
        catch (NoAccessException nae)
        {
            Message.msg(cmp, "Failed to start editor.", nae);
        }
        catch (SQLException ex)
        {
            Message.msg(cmp, "Failed to start editor.", ex);
        }
    }

    /**
     * Start the received editor on an existing receipt
     * @param cmp
     * @param strDBID
     * @param nReceivedID
     */
    public static void edit(Component cmp, String strDBID, int nReceivedID)
    {
        // Same parent lookup as newDelivery; the dialog is built before the record is loaded.
        DeliveryEditor dlg = null;
        try
        {
            if (GUI.locateJDialog(cmp) != null)
                dlg = new DeliveryEditor(GUI.locateJDialog(cmp));
            else if (GUI.locateJFrame(cmp) != null)
                dlg = new DeliveryEditor(GUI.locateJFrame(cmp));
            if (dlg != null)
            {
                // Editing asks for update rights rather than the create rights used by
                // newDelivery.
                UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppInventory, ISecurityConstants.nModeUpdate);
                CHSC_WHSE_RECEIVED rcv = CHSC_WHSE_RECEIVED.getReceived(context, strDBID, nReceivedID);
                // When no receipt matches the database and ID, no dialog is shown, but the built
                // dialog is still disposed below.
                if (rcv != null)
                {
                    dlg.setValues(context, rcv);
                    GUI.centerWindowOnWindow(dlg, cmp);
                    // The dialog is modal, so this call blocks until the dialog is hidden, and the
                    // dispose that follows releases it afterwards.
                    dlg.setVisible(true);
                }
                dlg.dispose();
            }
        }
        catch (NoAccessException nae)
        {
            Message.msg(cmp, "Failed to start editor.", nae);
        }
        catch (SQLException ex)
        {
            Message.msg(cmp, "Failed to start editor.", ex);
        }
    }
    
    /**
     * Fill up GUI with values
     */
    void setValues(UserContext context, CHSC_WHSE_RECEIVED rcv) throws SQLException
    {
        this.context = context;
        // The Attachments tab is added only with read access to the reminders application; without
        // it pnlAttachments stays null.
        if (context.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead))
        {
            pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
            pnlAttachments.setup(context, tabs, rcv, false);
            tabs.add((Component) pnlAttachments, "Attachments");
        }
        // The status list is reloaded from the database each time, so statuses and their
        // completion flags come from there and not from code.
        cmbStatus.setModel(CHSC_RECEIVED_STATUS.getNewModel(context.getAnyConnection()));
        boolean bComplete = false;
        // Selects the status whose ID equals the receipt's state and notes whether that status
        // triggers completion. For example, if the state is 4 and the status with ID 4 has trigger
        // "Y", bComplete becomes true. A state matching no status leaves the combo as the model
        // left it.
        for (int nIndex=0; nIndex < cmbStatus.getCMB().getItemCount(); nIndex++)
        {
            CHSC_RECEIVED_STATUS crs = (CHSC_RECEIVED_STATUS) cmbStatus.getItemAt(nIndex);
            if (crs.getReceivedStatusID() == rcv.getState())
            {
                cmbStatus.setSelectedIndex(nIndex);
                if (StringExtras.isEqualNULL(crs.getTriggerOnComplete(), "Y"))
                    bComplete = true;
            }
        }
        // An already completed receipt cannot have its accepted counts reset in bulk, because All
        // and None are disabled.
        if (bComplete)
        {
            cmdAll.setEnabled(false);
            cmdNone.setEnabled(false);
        }
            
        this.rcv = rcv;
        // Baseline for save(): inventory is booked only when the state differs from this value.
        nOriginalState = rcv.getState();
        // Overrides the contact setting that jbInit turned on for this selector.
        tfMFG.setAllowContact(false);
        tfMFG.setAllowFullText(false);
        tfMFG.setManufacturerID(rcv.getManufacturerID());
        cmbDateReceived.setValue(rcv.getDateReceived());
        cmbSCAC.setModel(CHSC_CARRIER.getNewModel(context.getAnyConnection(), null));
        cmbSCAC.setValue(rcv.getSCAC());
        tfRelatedOrder.setValue(rcv.getPONumber(context));
        tfTrackingNumber.setValue(rcv.getTrackingNumber());
        taNotes.setText(rcv.getNotes());
        // Hands the table this dialog, which as a ComboEditorListener supplies combo models,
        // selection text and menu items for the cells.
        GUI.addEditors(table, this);
        try
        {
            /**
             * Kick off one blank line for entry
             */
            rcv.addLine(-1);
        }
        catch (Exception e)
        {
            
        }
        // The listener is registered before the model is set. createDefaultColumnsFromModel
        // rebuilds the columns so that the saved widths loaded next apply to the receipt's
        // columns.
        rcv.addTableModelListener(this);
        table.setModel(rcv);
        table.createDefaultColumnsFromModel();
        // Same key that this_windowClosed writes, so column widths carry over between sessions.
        TablePreferences.loadPreferences("ixraren.chs.inventory.DeliveryEditor.table.colSizes", table, true);
    }
    
    /**
     * Populate fields from the GUI values
     */
    void getValues()
    {
        // The state is copied only when a status is selected. The PO is not copied here because
        // setPO updates the record directly.
        CHSC_RECEIVED_STATUS crs = (CHSC_RECEIVED_STATUS) cmbStatus.getSelectedItem();
        if (crs != null)
            rcv.setState(crs.getReceivedStatusID());
        rcv.setDateReceived(cmbDateReceived.getDateValue());
        rcv.setSCAC(cmbSCAC.getValue());
        rcv.setManufacturerID(tfMFG.getManufacturerID());
        rcv.setTrackingNumber(tfTrackingNumber.getValue());
        rcv.setNotes(taNotes.getText());
    }
    
    /**
     * Builds the widgets through jbInit and hides Complete; a failure is printed and leaves a
     * partly built dialog.
     */
    public DeliveryEditor(JDialog dlg)
    {
        super(dlg);
        try
        {
            jbInit();
            setSize(700, 500);
            cmdComplete.setVisible(false);
            HelpMenu.addHelpMenus(this, mbar);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Same setup as the JDialog constructor, but for a frame parent.
     */
    public DeliveryEditor(JFrame dlg)
    {
        super(dlg);
        try
        {
            jbInit();
            setSize(700, 500);
            cmdComplete.setVisible(false);
            HelpMenu.addHelpMenus(this,mbar);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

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
    JButton cmdComplete = new JButton();
    JButton cmdCancel = new JButton();
    FlowLayout flowLayout3 = new FlowLayout();
    JButton cmdOk = new JButton();

    JPanel jPanel10 = new JPanel();
    JTabbedPane tabs = new JTabbedPane();
    JScrollPane sp = new JScrollPane();
    JTable table = new JTable();
    JScrollPane spNotes = new JScrollPane();
    JTextArea taNotes = new JTextArea();
    LabeledComboBox cmbStatus = new LabeledComboBox();
    JButton cmdFindPO = new JButton();
    FlowLayout flowLayout10 = new FlowLayout();
    JPanel pnlCaryPO = new JPanel();
    JPanel jPanel4 = new JPanel();
    Box box2 = Box.createHorizontalBox();
    FlowLayout flowLayout2 = new FlowLayout();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel6 = new JPanel();
    GridLayout gridLayout3 = new GridLayout();
    GridLayout gridLayout4 = new GridLayout();
    LabeledBusinessSelector tfMFG = new LabeledBusinessSelector();
    LabeledField tfRelatedOrder = new LabeledField();
    LabeledField tfTrackingNumber = new LabeledField();
    LabeledComboTextBox cmbSCAC = new LabeledComboTextBox();
    LabeledDateField cmbDateReceived = new LabeledDateField();
    JPanel pnlContent = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JToolBar jToolBar1 = new JToolBar();
    JButton cmdPrint = new JButton();
    JButton cmdAll = new JButton();
    JButton cmdNone = new JButton();

    /**
     * Creates the whole layout and wires every button, menu item and window event to its handler
     * method.
     */
    private void jbInit() throws Exception
    {
        jPanel10.setLayout(flowLayout3);
        cmdOk.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdOk_actionPerformed(e);
            }
        });
        cmdOk.setText("Ok");
        flowLayout3.setAlignment(FlowLayout.LEFT);
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdCancel_actionPerformed(e);
            }
        });
        // The window close button does nothing by itself; windowClosing routes it to closeWindow,
        // which can keep the dialog open when the user cancels.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.setJMenuBar(mbar);
        // Modal, so the static openers block until the user closes the dialog.
        this.setModal(true);
        this.setTitle("Receipt Editor");
        // windowOpened focuses the manufacturer field, and windowClosed saves the table's column
        // widths.
        this.addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                this_windowClosing(e);
            }
            public void windowOpened(WindowEvent e)
            {
                this_windowOpened(e);
            }
            public void windowClosed(WindowEvent e) {
                this_windowClosed(e);
            }
        });
        taNotes.setText("jTextArea1");
        cmbStatus.setCaption("Status:  ");
        cmbStatus.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmbStatus_actionPerformed(e);
            }
        });
        table.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                table_keyPressed(e);
            }
        });
        // Auto-resize is off so the widths loaded from the saved preferences are kept rather than
        // stretched to fit.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setCellSelectionEnabled(true);
        miClose.setText("Close");
        // Uses the platform's menu shortcut modifier, so the key is Ctrl+W or Cmd+W depending on
        // the system.
        miClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        miClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                miClose_actionPerformed(e);
            }
        });
        miPrint.setText("Print");
        miPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        miPrint.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                miPrint_actionPerformed(e);
            }
        });
        miSave.setText("Save");
        miSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        miSave.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                miSave_actionPerformed(e);
            }
        });
        menuFile.setText("File");
        miPaste.setEnabled(false);
        miPaste.setText("Paste");
        miDelete.setEnabled(false);
        miDelete.setText("Delete");
        miCopy.setEnabled(false);
        miCopy.setText("Copy");
        miRowInsert.setText("Row Insert");
        miRowInsert.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                miRowInsert_actionPerformed(e);
            }
        });
        miRowDelete.setText("Row Delete");
        miRowDelete.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                miRowDelete_actionPerformed(e);
            }
        });
        menuEdit.setText("Edit");
        miCut.setEnabled(false);
        miCut.setText("Cut");
        miPriceLookup.setText("Price Lookup");
        // F3 works without any modifier, so it can be pressed while working in the table.
        miPriceLookup.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
        miPriceLookup.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                miPriceLookup_actionPerformed(e);
            }
        });
        menuTools.setText("Tools");

        cmdComplete.setText("Complete");
        cmdComplete.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdComplete_actionPerformed(e);
            }
        });
        cmdFindPO.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdFindPO_actionPerformed(e);
            }
        });
        cmdFindPO.setText("...");
        cmdFindPO.setMargin(new Insets(0, 0, 0, 0));
        cmdFindPO.setPreferredSize(new Dimension(21, 21));
        flowLayout10.setAlignment(FlowLayout.RIGHT);
        flowLayout10.setHgap(0);
        flowLayout10.setVgap(0);
        pnlCaryPO.setLayout(flowLayout10);
        jPanel4.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        jPanel5.setLayout(gridLayout3);
        jPanel6.setLayout(gridLayout4);
        gridLayout3.setHgap(0);
        // Each column of header fields is a three-row grid: manufacturer, PO and status on the
        // left, and tracking number, carrier and date on the right.
        gridLayout3.setRows(3);
        gridLayout4.setHgap(0);
        gridLayout4.setRows(3);
        tfMFG.setLocalWHSE(true);
        tfMFG.setAllowContact(true);
        tfMFG.setColumns(13);
        tfMFG.setRole("Manufacturer");
        tfMFG.setEnablePopup(false);
        tfRelatedOrder.setColumns(10);
        tfRelatedOrder.setColumns(12);
        tfRelatedOrder.setCaption("PO Number:  ");
        tfTrackingNumber.setColumns(10);
        tfTrackingNumber.setCaption("Tracking Number:  ");
        cmbSCAC.setCaption("SCAC:  ");
        cmbSCAC.setColumns(10);
        cmbDateReceived.setMaximumSize(new Dimension(226, 21));
        cmbDateReceived.setMinimumSize(new Dimension(226, 21));
        cmbDateReceived.setCaption("   Date Received:  ");
        pnlContent.setLayout(borderLayout1);
        cmdPrint.setMaximumSize(new Dimension(23, 23));
        cmdPrint.setMinimumSize(new Dimension(23, 23));
        cmdPrint.setPreferredSize(new Dimension(23, 23));
        cmdPrint.setToolTipText("Print the invoice");
        cmdPrint.setIcon(Icon.getIcon(24, "o5:printer"));
        cmdPrint.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdPrint_actionPerformed(e);
            }
        });
        cmdAll.setMargin(new Insets(0, 0, 0, 0));
        cmdAll.setText("All");
        cmdAll.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdAll_actionPerformed(e);
            }
        });
        cmdNone.setMargin(new Insets(0, 0, 0, 0));
        cmdNone.setText("none");
        cmdNone.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdNone_actionPerformed(e);
            }
        });
        // Ok, Complete and Cancel sit at the bottom; the print and All/None buttons go on the
        // toolbar at the top.
        jPanel10.add(cmdOk, null);
        jPanel10.add(cmdComplete, null);
        jPanel10.add(cmdCancel, null);
        this.getContentPane().add(jToolBar1, BorderLayout.NORTH);
        jToolBar1.add(cmdPrint, null);
        jToolBar1.add(cmdAll, null);
        jToolBar1.add(cmdNone, null);
        this.getContentPane().add(pnlContent, BorderLayout.CENTER);
        pnlContent.add(jPanel4, BorderLayout.NORTH);
        jPanel4.add(box2, null);
        box2.add(jPanel5, null);
        jPanel5.add(tfMFG, null);
        jPanel5.add(pnlCaryPO, null);
        box2.add(jPanel6, null);
        jPanel6.add(tfTrackingNumber, null);
        jPanel6.add(cmbSCAC, null);
        jPanel6.add(cmbDateReceived, null);
        pnlContent.add(tabs, BorderLayout.CENTER);
        pnlContent.add(jPanel10, BorderLayout.SOUTH);
        // The packing-list table is the first tab; Notes follows, and setValues may append
        // Attachments after it.
        tabs.add(sp, "Packing List");
        sp.setViewportView(table);
        tabs.add(spNotes, "Notes");
        spNotes.setViewportView(taNotes);
        pnlCaryPO.add(tfRelatedOrder, null);
        pnlCaryPO.add(cmdFindPO, null);
        jPanel5.add(cmbStatus, null);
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
    }

    /**
     * Cancel closes through closeWindow, so unsaved changes still prompt a save.
     */
    void cmdCancel_actionPerformed(ActionEvent e)
    {
        closeWindow();
    }
    
    /**
     * Return true if all lines have a shelf location
     * @return
     */
    boolean isShelved()
    {
        // Blank lines are skipped and the first non-blank line with a null or empty location stops
        // the scan. An empty table, or one that holds only blank lines, counts as shelved.
        boolean b = true;
        for (int nRow=0; nRow < rcv.getRowCount(); nRow++)
        {
            CHSC_WHSE_RECEIVEDLINE line = rcv.getLine(nRow);
            if (!line.isBlank() && (line.getLocation() == null || line.getLocation().length() == 0))
            {
                b = false;
                break;
            }
        }
        return b;
    }
    
    
    /**
     * Update the inventory. If the item exists, the count on hand is raised.
     * This is only done when the complete status is newly entered AND all
     * lines of the received document are shelved
     * @throws SQLException
     * @throws NoAccessException 
     */
    void bookInventory() throws SQLException, NoAccessException
    {
        // For each non-blank line, finds the inventory row keyed by warehouse, location, header
        // manufacturer and part number, creating one at zero if none exists, then adds the
        // accepted count and saves. For example, 5 on hand plus 3 accepted gives 8.
        for (int nRow=0; nRow < rcv.getRowCount(); nRow++)
        {
            CHSC_WHSE_RECEIVEDLINE line = rcv.getLine(nRow);
            if (!line.isBlank())
            {
                CHSC_WHSE_INVENTORY inv = CHSC_WHSE_INVENTORY.getPartInWarehouse(context.getAnyConnection(), line.getWarehouse(), line.getLocation(), rcv.getManufacturerID(), line.getPartNumber()); 
                if (inv == null)
                {
                    inv = new CHSC_WHSE_INVENTORY(context.getAnyConnection(), line.getWarehouse(), line.getLocation(), rcv.getManufacturerID(), line.getPartNumber());
                    inv.setCountOnHand(0);
                }
                inv.setCountOnHand(inv.getCountOnHand() + line.getAcceptedCount());
                inv.save(context.getAnyConnection());
            }
        }
    }
    
    /**
     * Scan the parts that are in the received document and look for new ones.
     * New parts are added to the manufacturer's parts list (an 'INVENTORY'
     * list is created if none exists) and the user is popped over to edit the part.
     * @throws SQLException 
     */
    void scanParts() throws SQLException, NoAccessException
    {
        // For each non-blank line, looks up the header manufacturer and its orders parts list for
        // the user's territory. A part not found there is added, either to that list or to an
        // 'INVENTORY' list, and then opened for editing.
        for (int nRow=0; nRow < rcv.getRowCount(); nRow++)
        {
            CHSC_WHSE_RECEIVEDLINE line = rcv.getLine(nRow);
            if (!line.isBlank())
            {
                CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, rcv.getManufacturerID());
                // Lines are skipped without notice when the header manufacturer cannot be found.
                if (mfg != null)
                {
                    ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST list = ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST.getOrdersPartsList(context, mfg, context.getAssignedTerritoryID());
                    CHSC_MANUFACTURERPARTSLISTDATA part = (list == null) ? null : CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(context.getAnyConnection(), list, line.getPartNumber());
                    if (part == null)
                    {
                        /**
                         * If no list, look for an 'INVENTORY' list already
                         * created for the manufacturer
                         */
                        if (list == null)
                        {
                            ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST lists[] = ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST.getManufacturerLists(context, mfg.getManufacturerID());
                            // When several lists are named 'INVENTORY', the loop keeps the last
                            // one.
                            for (int nIndex=0; nIndex < lists.length; nIndex++)
                            {
                                if (lists[nIndex].getName().equals("INVENTORY"))
                                    list = lists[nIndex];
                            }
                        }
                        if (list == null)
                        {
                            // The user is told before the list is created; the new list is saved
                            // and then activated.
                            Message.msg(this, "Creating parts list", "'INVENTORY' Parts list created for manufacturer '" + mfg.getManufacturerID() + "' to add parts discovered while receiving material");
                            list = new ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST(context, mfg, "INVENTORY", "Auto generated parts list by OASIS.");
                            list.save(context.getAnyConnection());
                            list.activate(context);
                        }
                        // The new part is saved before the editor opens, so it exists even if the
                        // user closes the editor without changes.
                        part = new CHSC_MANUFACTURERPARTSLISTDATA(list, line.getPartNumber());
                        part.save(context.getAnyConnection());
                        // Opens the price-list editor for each newly added part, one at a time, in
                        // line order.
                        PriceListEditor.getInstance().editPart(this, list, part);
                    }
                }
            }
        }
    }
    void closeWindow() 
    {
        // Copies the fields into the record first, so the isDirty check sees header edits as well
        // as table edits.
        getValues();
        if (!rcv.isDirty() && (pnlAttachments == null || !pnlAttachments.isDirty()))
        {
            dispose();
        }
        else
        {
            // Yes saves and closes only if the save succeeded, No closes without saving, and any
            // other answer leaves the editor open.
            int nReturn = Question.question(this, "Closing receipt editor.", "Save changes?", Question.YES | Question.NO | Question.CANCEL);
            // Yes saves and closes only if the save succeeded. No closes without
            // saving. Any other answer leaves the editor open.
            if (nReturn == Question.YES)
            {
                if (save())
                    dispose();
            }
            else if (nReturn == Question.NO)
                dispose();
        }
    }
    
    boolean save() 
    {
        // The outer catch receives SQLExceptions thrown by the rollbacks inside the inner catches.
        boolean bSaved = false;
        try
        {
            getValues();
            try
            {
                /**
                 * If this received does not increase or has already increased
                 * inventory, then do nothing. If the received will complete the
                 * document, then first check to be sure the document is shelved
                 * this ensures that once complete nothing in the document can 
                 * change.
                 */
                if (!CHSC_RECEIVED_STATUS.isShelvingStatus(context.getAnyConnection(), rcv.getState()))
                {
                    if (CHSC_RECEIVED_STATUS.isCompleteStatus(context.getAnyConnection(), rcv.getState()))
                    {
                        if (!isShelved())
                        {
                            Message.msg(this, "Not all parts have been shelved", "Before completing the receipt, all parts must be shelved. At that time, OASIS will add counts to the inventory.");
                            // Returns false before anything is written, so the receipt stays
                            // unsaved and callers such as closeWindow keep the dialog open.
                            return false;
                        }
                        // Guards against booking twice. A receipt loaded as complete and saved
                        // again has the same state as nOriginalState, so no counts are added.
                        if (rcv.getState() != nOriginalState)
                        {
                            scanParts();
                            bookInventory();
                        }

                    }
                    else
                        scanParts();
                }
                // The update time comes from the database clock rather than the client's.
                rcv.setUpdateDate(DBObject.getDBTime(context.getAnyConnection()));
                rcv.setUpdateUserID(UserLogin.getUserID(this));
                rcv.save(context.getAnyConnection());
                if (pnlAttachments != null)
                    pnlAttachments.save();
                bSaved = true;
                // Resets the baseline after a successful save, so a second save in the same
                // session does not book the same counts again.
                nOriginalState = rcv.getState();
            }
            catch (NoAccessException nae)
            {
                // Rolls back the shared connection after a failure, which includes inventory rows
                // already saved by bookInventory; the in-memory record keeps the user's values.
                context.getAnyConnection().rollback();
                Message.msg(this, "Failed to save changes.", nae);
            }
            catch (SQLException ex)
            {
                context.getAnyConnection().rollback();
                Message.msg(this, "Failed to save changes.", ex);

            }        
        }
        catch (SQLException ex)
        {
            Message.msg(this, "Could not save receipt information", ex);
        }
        return (bSaved);
    }

    void cmdOk_actionPerformed(ActionEvent e)
    {
        // The dialog closes only when save() reports success.
        if (save())
        {
            dispose();
        }
    }
    
        
    /**
     * Turns a chosen manufacturer into its ID for the cell; any other chosen object becomes its
     * toString text.
     */
    public String selected(int nCol, int nRow, Object o) 
    {
        if (o instanceof CHSC_MANUFACTURERS)
        {
            CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) o;
            return mfg.getManufacturerID();
        }
        return o.toString();
    }

    /**
     * Zero delay for every column, so suggestion popups appear immediately.
     */
    public int getPopupDelay(int nCol) 
    {
        return 0;
    }

    /**
     * Supplies the combo list for the column being edited: warehouses, the locations of the row's
     * warehouse, or parts matching the typed text. Any other column gets null.
     */
    public ComboBoxModel getModel(int nCol, int nRow, String str) 
    {
        try
        {
            CHSC_WHSE_RECEIVED rcv = this.rcv;
                        
            if (nCol == CHSC_WHSE_RECEIVED.COL_Warehouse)
            {
                // The wait cursor is set only while the warehouse list is loading; later calls
                // just return the cached model.
                if (whses == null)
                {
                    GUI.setWaitCursors(this);
                    whses = CHSC_WAREHOUSE.getWarehouses(context.getAnyConnection(), 0);
                    modelWarehouses = new JComboBoxArrayModel(whses);
                }
                GUI.setDefaultCursors(this);
                return (modelWarehouses);
            }
            if (nCol == CHSC_WHSE_RECEIVED.COL_Location)
            {
                JTable table = this.table;
                // Reads the warehouse from the same row. For example, if row 0 holds warehouse A
                // and row 1 holds B, editing the row 1 location reloads for B. With a null
                // warehouse the previously cached model is returned, which is null if nothing was
                // ever loaded.
                String strWarehouse = (String) table.getValueAt(nRow, CHSC_WHSE_RECEIVED.COL_Warehouse);
                if (strWarehouse != null && (locations == null || !strWarehouse.equals(strLocationsWarehouse)))
                {
                    GUI.setWaitCursors(this);
                    locations = CHSC_WHSE_LOCATION.getWarehouseLocations(context.getAnyConnection(), strWarehouse);
                    strLocationsWarehouse = strWarehouse;
                    modelLocations = new JComboBoxArrayModel(locations);
                }
                GUI.setDefaultCursors(this);
                return modelLocations;
            }
            if (nCol == CHSC_WHSE_RECEIVED.COL_PartNumber)
            {
                // Uses the manufacturer shown in the header field, not the one stored in the
                // record.
                if (list == null)
                    list = (CHSC_MANUFACTURER_PARTS_LIST) CHSC_MANUFACTURER_PARTS_LIST.getOrdersPartsList(context, tfMFG.getManufacturer(), context.getAssignedTerritoryID());
                // Returns at most 10 parts matching the text typed so far; with no parts list it
                // falls through and returns null.
                if (list != null)
                    return (list.getMatchingPartsCBM(context.getAnyConnection(), str, 10));
            }
        }
        catch (SQLException ex)
        {
            // The same message is shown for any SQL failure in this method, whatever the column.
            Message.msg(this, "Could not obtain list of manufacturers", ex);
        }        
        // Restores the cursor on the error and null paths as well as the normal ones.
        GUI.setDefaultCursors(this);
        return null;
    }

    public JMenuItem createMenuItem(int nCol, int nRow, Object o, String str) 
    {
        // Menu entries show each item's toString text.
        return new JMenuItem(o.toString());
    }

    /**
     * Makes Enter move the selection across the row, then on to column 0 of the next row,
     * appending a blank line when leaving the last row. Rewriting the key code makes the table's
     * own key bindings, which run after key listeners, treat the press as an arrow key.
     */
    void table_keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == e.VK_ENTER && !table.isEditing())
        {
            if (table.getSelectedColumn() == table.getColumnCount()-1)          // If were on the last one and pressed enter
            {
                int nRow = table.getSelectedRow();
                if (nRow == (table.getRowCount()-1))
                    try
                    {
                        rcv.addLine(-1);
                    }
                    catch (SQLException ex)
                    {
                        Message.msg(this, "Failed to add line", ex);
                    }
                // Selects the next row directly; a new line has just been added when this was the
                // last row.
                table.setRowSelectionInterval(nRow+1, nRow+1);
                table.setColumnSelectionInterval(0, 0);
                e.setKeyCode(e.VK_LEFT);
            }
            else
                e.setKeyCode(e.VK_RIGHT);
        }
    }

    void cmbStatus_actionPerformed(ActionEvent e)
    {
        // Copies a new status into the record as soon as it is picked, so the record matches the
        // combo before save or closeWindow.
        if (rcv != null)
        {
            CHSC_RECEIVED_STATUS crs = (CHSC_RECEIVED_STATUS) cmbStatus.getSelectedItem();
            if (crs != null)
                rcv.setState(crs.getReceivedStatusID());
        }
    }

    /**
     * Any change to the model moves focus back to the table, including the blank lines added by
     * the code above.
     */
    public void tableChanged(TableModelEvent e)
    {
        if (e.getFirstRow() >= 0)
        {
            rcv.getLine(e.getFirstRow());
        }
        table.requestFocus();
    }
    void this_windowClosing(WindowEvent e)
    {
        closeWindow();
    }

    void miClose_actionPerformed(ActionEvent e)
    {
        closeWindow();
    }

    void miPrint_actionPerformed(ActionEvent e)
    {
        CMDPrint();
    }
    
    void CMDPrint()
    {
        // Printing saves first; when the save fails or is refused, nothing is printed.
        if (save())                         // always save before printing
        {
            try
            {
                // QuickPrint asks the user for a printer, and DeliveryPrint then prints the saved
                // record to it.
                String strPrinter = QuickPrint.activate(this, "Print Receipt");
                DeliveryPrint del = new DeliveryPrint(rcv);
                del.setPrinter(strPrinter);           // select printer
                del.print();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

    }
    
    void miSave_actionPerformed(ActionEvent e)
    {
        // Saves without closing; the result is not checked because save() reports its own errors.
        save();
    }

    void miRowInsert_actionPerformed(ActionEvent e)
    {
        try
        {
            // With no selection getSelectedRow returns -1, the same argument used elsewhere to
            // append a blank line; a failure adds nothing and shows no message.
            rcv.addLine(table.getSelectedRow());
        }
        catch (SQLException e1)
        {
        }
    }

    void miRowDelete_actionPerformed(ActionEvent e)
    {
        // Does nothing when no row is selected.
        int n = table.getSelectedRow();
        if (n >= 0)
        {
            rcv.removeLine(n);
        }
    }

    /**
     * Tell any editor to stop editing
     */
    protected void stopEditing()
    {
        // Commits any cell edit in progress so the typed value reaches the model before it is
        // read; this applies only when the editor component is itself a TableCellEditor.
        if (table.isEditing())
        {
            Component comp = table.getEditorComponent();
            if (comp instanceof TableCellEditor)
            {
                TableCellEditor tce = (TableCellEditor) comp;
                tce.stopCellEditing();        
            }
        }
    }
    
    void miPriceLookup_actionPerformed(ActionEvent e)
    {
        int n = table.getSelectedRow();
        if (n >= 0)
        {
            // Commits the cell and copies the header into the record first, so the lookup sees the
            // current part number and manufacturer.
            stopEditing();
            getValues();
            CHSC_WHSE_RECEIVEDLINE line = rcv.getLine(n);
            showPLU(this, rcv, line);
        }
    }
    
    /**
     * Show PLU and add line if necessary
     * @param comp
     * @param rcv
     * @param line
     */
    public void showPLU(Component comp, CHSC_WHSE_RECEIVED rcv, CHSC_WHSE_RECEIVEDLINE line)
    {
        // With a null line the lookup runs on an empty part number and nothing is written back.
        String strPart = "";
        if (line != null)
            strPart = line.getPartNumber();
        // Passes the receipt's manufacturer and resale flag, so the lookup is limited to that
        // manufacturer's parts.
        Part[] parts = PLU.getInstance().showPLU(comp, context, rcv, rcv.getManufacturerID(), null, strPart, false, rcv.isResell());
        if (parts != null && parts.length > 0 && line != null)
        {
            try
            {
                // nLine becomes the index just after the given line, where any extra selected
                // parts start.
                int nLine = -1;
                for (int nIndex=0; nIndex < rcv.getRowCount(); nIndex++)
                {
                    if (rcv.getLine(nIndex) == line)
                    {
                        nLine = nIndex + 1;
                        break;
                    }
                }
                
                // The first selected part overwrites the current line's part number.
                line.setPartNumber(parts[0].getPartNumber());
                for (int nIndex=1; nIndex < parts.length; nIndex++)
                {
                    // Each extra part fills the next line if it is free, or else a line appended
                    // at the end. A line counts as occupied only when both the header manufacturer
                    // and the line's part number are non-empty. For example, with the line at row
                    // 2, three parts and row 3 occupied, part 2 goes to a new last line and part 3
                    // checks row 4. After an empty line is reused, nLine becomes -1 and every
                    // later part is appended.
                    if (nLine >= 0 && nLine < rcv.getRowCount())    // if not on last one
                    {
                        CHSC_WHSE_RECEIVEDLINE lineRef = rcv.getLine(nLine);
                        if (rcv.getManufacturerID() != null && rcv.getManufacturerID().length() != 0 && lineRef.getPartNumber() != null && lineRef.getPartNumber().length() != 0)   // if line is already occupied
                        {
                            line = rcv.addLine(-1);
                            nLine++;
                        }
                        else
                        {
                            line = lineRef;
                            nLine = -1;                                     // dont keep up with last real line
                        }
                    }
                    else
                        line = rcv.addLine(-1);
                    
                    line.setPartNumber(parts[nIndex].getPartNumber());
                }
                // Appends a trailing blank line after the picked parts so entry can continue.
                rcv.addLine(-1);
            }
            catch (SQLException ex)
            {
                Message.msg(comp, "Error adding line", ex);
            }
        }
    }

    /**
     * Selects the first status flagged with trigger "Y" and closes, so closeWindow's save prompt
     * applies that status. When no status is flagged, nothing happens.
     */
    void cmdComplete_actionPerformed(ActionEvent e)
    {
        for (int nIndex=0; nIndex < cmbStatus.getCMB().getItemCount(); nIndex++)
        {
            CHSC_RECEIVED_STATUS status = (CHSC_RECEIVED_STATUS) cmbStatus.getItemAt(nIndex);
            if (status.getTriggerOnComplete() != null && status.getTriggerOnComplete().equals("Y"))
            {
                cmbStatus.setSelectedIndex(nIndex);
                closeWindow();
                break;
            }
        }
    }

    void this_windowOpened(WindowEvent e) 
    {
        // Starts the user in the manufacturer field when the dialog opens.
        tfMFG.requestFocus();
    }

    void this_windowClosed(WindowEvent e) 
    {
        // Uses the same preference key that setValues loads from.
        TablePreferences.savePreferences("ixraren.chs.inventory.DeliveryEditor.table.colSizes", table);
    }

    void cmdFindPO_actionPerformed(ActionEvent e)
    {
        // The PO picker is filtered by the header manufacturer and the PO text typed so far.
        CHSC_PO po = MultipleInvoiceEntry_SelectObject.activatePO(this, "Select related PO#", tfMFG.getManufacturerID(), null, tfRelatedOrder.getValue(), true);
        if (po != null)
        {
            try
            {
                rcv.setPO(context, po);
                // Redisplays the PO number held by the record, so the field matches what setPO
                // stored.
                tfRelatedOrder.setValue(rcv.getPONumber(context));
            }
            catch (SQLException ex)
            {
                Message.msg(this, "Error", ex);
            }
        }
    }

    void tfRelatedOrder_focusLost(FocusEvent e)
    {
        try
        {
            // Searches only when the receipt has no PO, or its PO number equals the field text. It
            // needs both a manufacturer and a PO number; exactly one match is taken at once, and
            // any other count opens the picker.
            if (rcv.getPO(context) == null || StringExtras.isEqualNULL(rcv.getPO(context).getPONumber(), tfRelatedOrder.getValue()))
            {
                String strManufacturerID = StringExtras.blankNULL(tfMFG.getManufacturerID());
                String strPONumber = StringExtras.blankNULL(tfRelatedOrder.getValue());
                if (strManufacturerID.length() > 0 && strPONumber.length() > 0)
                {
                    CHSC_PO [] pos = CHSC_PO_Factory.getInstance().getMatchingRows(context, strManufacturerID, false, null, false, strPONumber, -1);
                    if (pos.length == 1)
                    {
                        rcv.setPO(context, pos[0]);
                    }
                    else
                    {
                        CHSC_PO po = MultipleInvoiceEntry_SelectObject.activatePO(this, "Select related PO#", tfMFG.getManufacturerID(), null, tfRelatedOrder.getValue(), false);
                        if (po != null)
                        {
                            rcv.setPO(context, po);
                        }
                    }
                }
            }
            // On every path that does not fail, the field is rewritten from the record, so
            // unmatched text the user typed is replaced.
            tfRelatedOrder.setValue(rcv.getPONumber(context));
        }
        catch (SQLException ex)
        {
            Message.msg(this, "Error", ex);
        }
    }
    
    void cmdPrint_actionPerformed(ActionEvent e)
    {
        CMDPrint();
    }

    void cmdAll_actionPerformed(ActionEvent e)
    {
        for (int nIndex=0; nIndex < rcv.getRowCount(); nIndex++)
        {
            CHSC_WHSE_RECEIVEDLINE line = rcv.getLine(nIndex);
            // Sets each line's accepted count to its document count, including blank lines;
            // fireListeners then refreshes the table.
            line.setAcceptedCount(line.getDocumentCount());
        }
        rcv.fireListeners();
    }

    void cmdNone_actionPerformed(ActionEvent e)
    {
        for (int nIndex=0; nIndex < rcv.getRowCount(); nIndex++)
        {
            CHSC_WHSE_RECEIVEDLINE line = rcv.getLine(nIndex);
            // Sets every accepted count to zero; this is disabled once the receipt is loaded at a
            // completing status.
            line.setAcceptedCount(0);
        }
        rcv.fireListeners();
    }

}
