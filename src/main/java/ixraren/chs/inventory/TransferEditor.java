/*
 * Edits a warehouse stock transfer in a modal dialog whose Parts tab uses the transfer itself as
 * its table model. newTransfer and edit obtain a create-mode inventory context, parent the dialog
 * on the component's dialog or frame and call setValues before showing it; only a new transfer has
 * editable fields. Ok on a new transfer saves the header, moves each part line's count from its
 * source inventory record to its destination, and commits once or rolls everything back. As the
 * table's ComboEditorListener, the class also fills each cell's dropdown from database queries
 * chosen by model column and the row's source fields.
 */
package ixraren.chs.inventory;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.sql.IntegratedTable;
import ixraren.sql.SQL;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledDateField;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.jtable.ComboEditorListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

import norian.sql.Quote;
import ingen.oasis.core.session.ISecurityConstants;

public class TransferEditor extends JDialog implements ComboEditorListener
{
    /**
     * Assigned in setValues and bound as the model of tableParts, so part lines edited in the
     * table live here; getValues and the Ok handler write to and save this object.
     */
    CHSC_WHSE_TRANSFER transfer;
    JButton cmdCancel = new JButton();
    FlowLayout flowLayout3 = new FlowLayout();
    JButton cmdOk = new JButton();
    JPanel jPanel10 = new JPanel();
    JTabbedPane tabs = new JTabbedPane();
    LabeledField tfDescription = new LabeledField();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel1 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    GridLayout gridLayout1 = new GridLayout();
    Box box1;
    LabeledDateField cmbDateOfTransfer = new LabeledDateField();
    JLabel jLabel18 = new JLabel();
    JPanel jPanel3 = new JPanel();
    JLabel jLabel16 = new JLabel();
    JLabel jLabel14 = new JLabel();
    JLabel lblUpdateDate = new JLabel();
    JLabel jLabel10 = new JLabel();
    JLabel lblCreateDate = new JLabel();
    JLabel lblUpdateUser = new JLabel();
    JLabel lblCreateUser = new JLabel();
    JLabel jLabel20 = new JLabel();
    GridLayout gridLayout2 = new GridLayout();
    JLabel jLabel8 = new JLabel();
    IntegratedTable tableParts = new IntegratedTable();
    JScrollPane sp = new JScrollPane();
    JTextArea taNotes = new JTextArea();

    /**
     * Unlike edit, the owner is found before the context is requested, so with no owning window no
     * context is requested. A new, empty transfer is built from the create-mode context; an access
     * failure or SQL error shows a message and no dialog.
     */
    public static void newTransfer(Component cmp)
    {
        TransferEditor ae = null;

        if (GUI.locateJDialog(cmp) != null)
            ae = new TransferEditor(GUI.locateJDialog(cmp));
        else
        if (GUI.locateJFrame(cmp) != null)
            ae = new TransferEditor(GUI.locateJFrame(cmp));

        if (ae != null)
        {
            try
            {
                UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppInventory, ISecurityConstants.nModeCreate);

                ae.setValues(context.getAnyConnection(),
                             new CHSC_WHSE_TRANSFER(context));
                GUI.centerWindowOnWindow(ae, cmp);
                ae.setVisible(true);
            }
            catch (SQLException ex)
            {
                Message.msg(cmp, "Failed to start audit editor.", ex);
            }
            catch (NoAccessException nae)
            {
                Message.msg(cmp, "Failed to start audit editor.", nae);
            }
        }
    }

    /**
     * Fetches the transfer by database ID and number before building the window. When getTransfer
     * returns null nothing is shown and no message appears; access and SQL failures are reported
     * through Message instead.
     */
    public static void edit(Component cmp, String strDBID, int nAuditID)
    {
        try
        {
            UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppInventory, ISecurityConstants.nModeCreate);
            TransferEditor ae = null;
            CHSC_WHSE_TRANSFER audit = CHSC_WHSE_TRANSFER.getTransfer(context,
                strDBID, nAuditID);

            if (audit != null)
            {
                if (GUI.locateJDialog(cmp) != null)
                    ae = new TransferEditor(GUI.locateJDialog(cmp));
                else
                if (GUI.locateJFrame(cmp) != null)
                    ae = new TransferEditor(GUI.locateJFrame(cmp));
                // ae stays null when the component has neither an owning dialog nor an owning
                // frame.
                if (ae != null)
                {
                    ae.setValues(context.getAnyConnection(), audit);
                    GUI.centerWindowOnWindow(ae, cmp);
                    ae.setVisible(true);
                }
            }
        }
        catch (SQLException ex)
        {
            Message.msg(cmp, "Failed to start audit editor.", ex);
        }
        catch (NoAccessException nae)
        {
            Message.msg(cmp, "Failed to start audit editor.", nae);
        }
    }


    /**
     * Fills the widgets from the transfer and binds it to the parts table; description, notes,
     * date and table are enabled only when isNew is true. addLine(-1) runs last, after the table
     * model and combo listener are set.
     */
    public void setValues(Connection conn, CHSC_WHSE_TRANSFER transfer) throws
        SQLException
    {
        this.transfer = transfer;

        // Audit dates go through the shared Styles date format; the placeholder texts set in
        // jbInit are replaced here.
        lblCreateDate.setText(Styles.getInstance().DFormat(transfer.getCreateDate()));
        lblCreateUser.setText(transfer.getCreateUserID());
        lblUpdateDate.setText(Styles.getInstance().DFormat(transfer.getUpdateDate()));
        lblUpdateUser.setText(transfer.getUpdateUserID());
        tfDescription.setValue(transfer.getDescription());
        taNotes.setText(transfer.getNotes());
        cmbDateOfTransfer.setValue(transfer.getDateOfTransfer());
        tableParts.setModel(transfer);
        tfDescription.setEnabled(transfer.isNew());
        taNotes.setEditable(transfer.isNew());
        cmbDateOfTransfer.setEnabled(transfer.isNew());
        tableParts.setEnabled(transfer.isNew());
        tableParts.setComboListener(this);
        transfer.addLine(-1);
    }

    /**
     * Copies back only the three header widgets; part lines need no copying because the table
     * edits the transfer directly as its model.
     */
    void getValues()
    {
        transfer.setNotes(taNotes.getText());
        transfer.setDescription(tfDescription.getValue());
        transfer.setDateOfTransfer(cmbDateOfTransfer.getDateValue());
    }

    /**
     * A failure inside jbInit is printed and the dialog is still constructed at 700 by 500.
     */
    public TransferEditor(JFrame frm)
    {
        super(frm);
        try
        {
            jbInit();
            setSize(700, 500);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same as the frame-owned constructor, with a dialog as owner.
     */
    public TransferEditor(JDialog frm)
    {
        super(frm);
        try
        {
            jbInit();
            setSize(700, 500);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Lays out three tabs: General holds the description and date fields beside the etched audit
     * panel, Parts holds the table, and Notes holds the scrollable notes area.
     */
    private void jbInit() throws Exception
    {
        box1 = Box.createHorizontalBox();
        jPanel10.setLayout(flowLayout3);
        cmdOk.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdOk_actionPerformed(e);
            }
        });
        cmdOk.setText("Ok");
        flowLayout3.setAlignment(FlowLayout.LEFT);
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cmdCancel_actionPerformed(e);
            }
        });
        // The window's close button does nothing, so the dialog closes only through Ok or Cancel.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setModal(true);
        setTitle("Transfer Editor");
        tfDescription.setCaption("Description:  ");
        tfDescription.setColumns(15);
        jPanel2.setLayout(gridLayout1);
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        gridLayout1.setRows(5);
        cmbDateOfTransfer.setCaption("Date of Transfer:  ");
        jLabel18.setText("Update User:  ");
        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(gridLayout2);
        jLabel16.setText("Create Date:  ");
        jLabel14.setText("Create User:  ");
        lblUpdateDate.setText("jLabel1");
        jLabel10.setText("Dates:");
        jLabel10.setFont(new Font("Dialog", Font.BOLD, 12));
        lblCreateDate.setText("jLabel5");
        lblUpdateUser.setText("jLabel3");
        lblCreateUser.setText("jLabel8");
        jLabel20.setText("Update Date:  ");
        jLabel20.setToolTipText("");
        gridLayout2.setColumns(2);
        // Five rows of two columns receive the ten labels added below in order: the heading and
        // jLabel8 first, then each caption next to its value label.
        gridLayout2.setRows(5);
        taNotes.setText("jTextArea1");
        jPanel10.add(cmdOk, null);
        jPanel10.add(cmdCancel, null);
        getContentPane().add(tabs, BorderLayout.CENTER);
        tabs.add(jPanel1, "General");
        jPanel1.add(box1, null);
        box1.add(jPanel2, null);
        jPanel2.add(tfDescription, null);
        jPanel2.add(cmbDateOfTransfer, null);
        getContentPane().add(jPanel10, BorderLayout.SOUTH);
        jPanel3.add(jLabel10, null);
        jPanel3.add(jLabel8, null);
        jPanel3.add(jLabel14, null);
        jPanel3.add(lblCreateUser, null);
        jPanel3.add(jLabel16, null);
        jPanel3.add(lblCreateDate, null);
        jPanel3.add(jLabel18, null);
        jPanel3.add(lblUpdateUser, null);
        jPanel3.add(jLabel20, null);
        jPanel3.add(lblUpdateDate, null);
        tabs.add(tableParts, "Parts");
        tabs.add(sp, "Notes");
        box1.add(jPanel3, null);
        sp.setViewportView(taNotes);
    }

    void cmdCancel_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    /**
     * Does work only for a new transfer. The connection from DBLogin carries the header save and
     * all inventory updates, and nothing is committed until every line has been processed.
     */
    void cmdOk_actionPerformed(ActionEvent e)
    {
    	try
    	{
            Connection conn = DBLogin.getConnection(this, 131072, 1);

            if (transfer.isNew())
            {
                boolean bDone = false;

                try
                {
                // getValues must run before save so the stored header matches the widgets.
                getValues();
                transfer.save(conn);
                for (int nPart = 0; nPart < transfer.getRowCount(); nPart++) {
                    CHSC_WHSE_TRANSFERPART tfrFrom = transfer.getLine(nPart);

                    // Null and blank rows are skipped, so empty table lines do not touch
                    // inventory.
                    if (tfrFrom != null && !tfrFrom.isBlank()) {
                        // Each side is looked up by warehouse, location, manufacturer and part
                        // number; the destination may name a different manufacturer or part than
                        // the source.
                        CHSC_WHSE_INVENTORY invFrom =
                            CHSC_WHSE_INVENTORY.getPartInWarehouse(conn,
                                tfrFrom.getFromWarehouseID(),
                                tfrFrom.getFromWLocationID(),
                                tfrFrom.getFromManufacturerID(),
                                tfrFrom.getFromPartNumber());
                        CHSC_WHSE_INVENTORY invTo =
                            CHSC_WHSE_INVENTORY.getPartInWarehouse(conn,
                                tfrFrom.getToWarehouseID(),
                                tfrFrom.getToWLocationID(),
                                tfrFrom.getToManufacturerID(),
                                tfrFrom.getToPartNumber());

                        // A line whose source record is not found moves no stock, though the
                        // transfer header is still saved.
                        if (invFrom != null) {
                            // With no destination record, one is created holding just the
                            // transferred count; otherwise the count is added to it. For example,
                            // moving 4 from a source of 10 to a destination of 3 leaves 6 and 7.
                            if (invTo == null) {
                                invTo = new CHSC_WHSE_INVENTORY(conn,
                                    tfrFrom.getToWarehouseID(),
                                    tfrFrom.getToWLocationID(),
                                    tfrFrom.getToManufacturerID(),
                                    tfrFrom.getToPartNumber());
                                invTo.setCountOnHand(tfrFrom.
                                                     getTransferCount());
                            }
                            else
                                invTo.setCountOnHand(tfrFrom.
                                                     getTransferCount() +
                                                     invTo.getCountOnHand());
                            invFrom.setCountOnHand(invFrom.getCountOnHand() -
                                                   tfrFrom.getTransferCount());
                            // Both records are saved on the same connection and become permanent
                            // only at the commit below.
                            invFrom.save(conn);
                            invTo.save(conn);
                        }
                    }
                }
                conn.commit();
                // bDone is set only after the commit, so any exception before it sends the finally
                // block down the rollback path.
                bDone = true;
                }
                finally
                {
                    // Nothing is kept unless the transfer and every part line were saved; else
                    // the transfer is new again, so Ok saves it again.
                    if (!bDone)
                    {
                        conn.rollback();
                        transfer.setNew();
                    }
                }
                // Reached only after a successful commit; a failure instead propagates past the
                // finally block to the catches below, leaving the dialog open with the transfer
                // marked new again.
                dispose();
            }
        }
        catch (SQLException ex)
        {
            Message.msg(this, "Failed to save.", ex);
        }
        catch (NoAccessException nae)
        {
            Message.msg(this, "Failed to save.", nae);
        }
    }

    /**
     * Returns the chosen item's toString as the cell text.
     */
    public String selected(int nCol, int nRow, Object o)
    {
        return o.toString();
    }

    public int getPopupDelay(int nCol)
    {
        return 0;
    }

    /**
     * Translates the view column through the projection model so hidden or reordered columns still
     * pick the right list. Each branch returns its own model; columns outside 0 to 5 and any
     * failed query fall through to the end, which restores the default cursor and returns null.
     */
    public ComboBoxModel getModel(int nCol, int nRow, String strPrefix)
    {
        nCol = tableParts.getProjectionModel().getModelColumn(nCol);
        // columns 0 and 2: warehouses
        if (nCol == 0 || nCol == 2)
        {
            try
            {
                GUI.setWaitCursors(this);
                CHSC_WAREHOUSE[] whses = CHSC_WAREHOUSE.getWarehouses(DBLogin.
                    getConnection(this, 131072, 2), 0);

                // The cursor is reset before returning; on an exception the reset happens at the
                // end of the method instead.
                GUI.setDefaultCursors(this);
                return new JComboBoxArrayModel(whses);
            }
            catch (SQLException ex)
            {
                Message.msg(this, "Could not obtain list", ex);
            }
            catch (NoAccessException nae)
            {
                Message.msg(this, "Could not obtain list", nae);
            }
        }
        // columns 1 and 3: locations of the warehouse in the preceding column
        if (nCol == 1 || nCol == 3)
        {
            try
            {
                GUI.setWaitCursors(this);
                // The warehouse comes from the column just left of the location column in this
                // row: column 1 reads column 0, and column 3 reads column 2.
                CHSC_WHSE_LOCATION[] locs = CHSC_WHSE_LOCATION.
                    getWarehouseLocations(DBLogin.getConnection(this,
                    131072, 2),
                                          (String) transfer.getValueAt(nRow,
                    nCol - 1));

                GUI.setDefaultCursors(this);
                return new JComboBoxArrayModel(locs);
            }
            catch (SQLException ex)
            {
                Message.msg(this, "Could not obtain list", ex);
            }
            catch (NoAccessException nae)
            {
                Message.msg(this, "Could not obtain list", nae);
            }
        }
        // column 4: manufacturers stocked at the source location
        if (nCol == 4)
        {
            try
            {
                GUI.setWaitCursors(this);
                Connection conn = DBLogin.getConnection(this, 131072, 2);
                // Row values are quoted through DBObject.quote before being joined into the SQL,
                // and the result is distinct and sorted.
                String[] astr = SQL.getStringArray(conn, "SELECT DISTINCT " +
                                                   "ManufacturerID  " +
                                                   "FROM " +
                                                   "CHSC_WHSE_INVENTORY  " +
                                                   "WHERE WarehouseID = " +
                                                   DBObject.quote(conn,
                    transfer.getLine(nRow).getFromWarehouseID()) +
                                                   " AND WLocationID = " +
                                                   DBObject.quote(conn,
                    transfer.getLine(nRow).getFromWLocationID()) +
                                                   " ORDER BY ManufacturerID");

                GUI.setDefaultCursors(this);
                return new JComboBoxArrayModel(astr);
            }
            catch (SQLException ex)
            {
                Message.msg(this, "Could not obtain list", ex);
            }
            catch (NoAccessException nae)
            {
                Message.msg(this, "Could not obtain list", nae);
            }
        }
        // column 5: part numbers at the source location starting with the typed prefix
        if (nCol == 5)
        {
            try
            {
                Connection conn = DBLogin.getConnection(this, 131072, 2);
                // Linguistic comparison is started on the connection before the query and ended in
                // the finally below once the model is built.
                Quote q = Quote.getInstance(conn);
                q.startLiguisticCompare(conn);

                GUI.setWaitCursors(this);

                // The percent sign appended to the prefix makes the LIKE match any part number
                // beginning with it, so a prefix of AB matches AB12; q.getLIKE supplies the
                // operator text for this connection.
                String[] astr = SQL.getStringArray(conn, "SELECT DISTINCT " +
                                                   "PartNumber  " +
                                                   "FROM " +
                                                   "CHSC_WHSE_INVENTORY  " +
                                                   "WHERE WarehouseID = " +
                                                   q.quote(transfer.getLine(
                        nRow).getFromWarehouseID()) +
                                                   " AND WLocationID = " +
                                                   q.quote(transfer.getLine(
                        nRow).getFromWLocationID()) +
                                                   " AND ManufacturerID = " +
                                                   q.quote(transfer.getLine(
                        nRow).getFromManufacturerID()) + " AND PartNumber " +
                                                   q.getLIKE() +
                                                   q.quote(strPrefix + "%") +
                                                   " ORDER BY PartNumber");

                GUI.setDefaultCursors(this);
                try { return new JComboBoxArrayModel(astr); }
                finally { q.endLiguisticCompare(conn); }
            }
            catch (SQLException ex)
            {
                Message.msg(this, "Could not obtain list", ex);
            }
            catch (NoAccessException nae)
            {
                Message.msg(this, "Could not obtain list", nae);
            }
        }

        GUI.setDefaultCursors(this);

        return null;
    }

    /**
     * Each popup entry is labeled with the value's toString; column, row and filter do not change
     * it.
     */
    public JMenuItem createMenuItem(int nCol, int nRow, Object o,
                                    String strFilter)
    {
        return new JMenuItem(o.toString());
    }

}
