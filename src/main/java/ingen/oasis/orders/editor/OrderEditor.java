/*
 * Edits one purchase order in a tabbed Swing panel. setValues copies the PO of a TransactionSet
 * into the header fields and builds the table models for lines, problems, contacts and RMAs.
 * getValues copies the fields back, and save writes the PO and every child model before a single
 * commit, or rolls back. Line edits go through CHSC_PO methods and are then redrawn by
 * refreshLines, which rebuilds the lines model from the PO. updateState runs after each load, save
 * and action, and decides from the PO's action and transmitted flag which controls are enabled.
 * The constructor's jbInit must build the widgets before setValues, because setValues fills the
 * address arrays and the audit button that jbInit creates.
 */
package ingen.oasis.orders.editor;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.orders.ITransactionSet;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;
import ingen.oasis.orders.TransactionSet;
import ingen.oasis.orders.printrenderer.Data;
import ingen.oasis.orders.printrenderer.PrintRenderer;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.data._CHSC_POCONTACT;
import ixraren.chs.data._CHSC_POLINE;
import ixraren.chs.data._CHSC_PO_PROBLEM;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POCONTACT;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_PROBLEM;
import ixraren.chs.orders.CHSC_PO_RMA;
import ixraren.chs.orders.CHSC_PO_PROBLEMSPLIT_TABLE;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.orders.InternalNotes;
import ixraren.chs.orders.POEditorAgencySplits;
import ixraren.chs.orders.POState;
import ixraren.chs.orders.Specialization;
import ixraren.chs.orders.utility.POItemSplit;
import ixraren.chs.orders.utility.ResellAuditor;
import ixraren.chs.plu.PartNotFound;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.chs.swing.PrinterSelector;
import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.NumberEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * The panel of the order editor; its transaction set is the order being edited. Shows the header
 * (number, customer, manufacturer, status, CSR, addresses, notes), the lines, the attachments and
 * the order's actions; saves through CHSC_PO's own save. OrderEditorFrame holds it.
 */
public class OrderEditor extends JPanel
{
    /**
     * Set by setValues and read by the action, line and save methods, so all of them need a prior
     * setValues call.
     */
    UserContext context;
    TransactionSet tset;
    CHSC_PO po;
    DBTableModel modelLines;
    /**
     * Built once by setValues, and only for a saved order and a user with the read access it
     * checks. Until then it stays null, and save and isDirty skip it.
     */
    IAttachmentPanel pnlAttachments = null;

    POState lblState = new POState();
    JLabel lblAction = new JLabel();
    LabeledField tfPONumber = new LabeledField();
    LabeledBusinessSelector tfCustomer = new LabeledBusinessSelector();
    LabeledBusinessSelector tfManufacturer = new LabeledBusinessSelector();
    JComboBox cbStatus = new JComboBox();
    LabeledField tfCSR = new LabeledField();
    LabeledField tfProject = new LabeledField();
    /**
     * Six fields each, one per ADDRESS entry, created by jbInit. setValues, getValues and
     * updateState index them 0 to 5 in ADDRESS order, so 0 is the name and 5 the zip.
     */
    LabeledField[] atfShip = new LabeledField[6];
    LabeledField[] atfBill = new LabeledField[6];
    JTextArea taPONotes = new JTextArea(4, 40);
    JTextArea taShippingInstructions = new JTextArea(4, 40);
    IntegratedTable tableLines = new IntegratedTable();
    DBTableModel modelProblems;
    DBTableModel modelContacts;
    JComboBox cbRMA = new JComboBox();
    IntegratedTable tableRMA = new IntegratedTable();
    IntegratedTable tableContacts = new IntegratedTable();
    IntegratedTable tableProblems = new IntegratedTable();
    JPanel pnlProblemSplits = new JPanel(new BorderLayout());
    /**
     * Split tables keyed by problem ID, each built the first time its problem is selected.
     * setValues and each commit clear the map, so the next selection reloads from the database.
     */
    HashMap<Integer, CHSC_PO_PROBLEMSPLIT_TABLE> hSplits = new HashMap<Integer, CHSC_PO_PROBLEMSPLIT_TABLE>();
    JTabbedPane tabs = new JTabbedPane();
    PrinterSelector cmbPrinter = new PrinterSelector();
    JButton cmdSend = new JButton("Print / Send");
    /**
     * Assigned in jbInit from button(), so that setValues can show or hide it.
     */
    JButton cmdAudit;
    JPanel pnlSouth = new JPanel(new BorderLayout());
    /** the header's fields and the lines' buttons */
    Component[] acmpEdit;

    /**
     * Captions of the address fields. Its length bounds every address loop, and its order matches
     * astrShip, astrBill and the indexes in getValues.
     */
    static final String[] ADDRESS = {"Name", "Line 1", "Line 2", "City", "State", "Zip"};

    public OrderEditor()
    {
        // Builds every widget, including the address fields and cmdAudit that setValues uses, so a
        // new editor is ready for setValues.
        jbInit();
    }

    public ITransactionSet getTransactionSet()
    {
        return tset;
    }

    public CHSC_PO getPO()
    {
        return po;
    }

    /**
     * Shows the order of the transaction set. Lines are loaded by the PO itself.
     */
    public void setValues(UserContext context, TransactionSet tset) throws SQLException
    {
        this.context = context;
        this.tset = tset;
        // The order shown is the set's customer PO; later edits, actions and saves all change this
        // same object.
        this.po = tset.getCustomerPO();
        Connection conn = context.getAnyConnection();

        tfPONumber.setValue(po.getPONumber());
        tfCustomer.setRole("Customer");
        tfManufacturer.setRole("Manufacturer");
        tfCustomer.setDistributorID(po.getDistributorID());
        tfManufacturer.setManufacturerID(po.getManufacturerID());
        // The status list is reloaded for each order. The loop then selects the entry whose ID
        // equals the PO's status; if several match the last one wins, and if none matches the loop
        // selects nothing.
        cbStatus.setModel(CHSC_PO_STATUS.getNewModel(conn, ""));
        for (int n = 0; n < cbStatus.getItemCount(); n++)
        {
            Object o = cbStatus.getItemAt(n);
            if (o instanceof CHSC_PO_STATUS && ((CHSC_PO_STATUS) o).getStatusID() == po.getStatus())
                cbStatus.setSelectedIndex(n);
        }
        tfCSR.setValue(po.getCSRUserID());
        tfProject.setValue(po.getProject());
        String[] astrShip = {po.getShipName(), po.getShipLine1(), po.getShipLine2(), po.getShipCity(), po.getShipState(), po.getShipZip()};
        String[] astrBill = {po.getBillName(), po.getBillLine1(), po.getBillLine2(), po.getBillCity(), po.getBillState(), po.getBillZip()};
        for (int n = 0; n < ADDRESS.length; n++)
        {
            atfShip[n].setValue(astrShip[n]);
            atfBill[n].setValue(astrBill[n]);
        }
        taPONotes.setText(po.getPONotes());
        taShippingInstructions.setText(po.getShippingInstructions());

        // a part number typed on a line is looked up in its manufacturer's price list
        modelLines = new DBTableModel()
        {
            public void setValueAt(Object oValue, int nRow, int nCol)
            {
                // The value is stored first, so the line already holds the new part number when
                // lookupPart reads it; edits to other columns only store the value.
                super.setValueAt(oValue, nRow, nCol);
                if (getColumn(nCol).getField() == _CHSC_POLINE.DB_COL_PartNumber)
                    lookupPart((CHSC_POLINE) getRowDBObject(nRow));
            }
        };
        // The model is not made editable here; updateState, run at the end of setValues, sets that
        // from the action and the transmitted flag.
        modelLines.addColumn("Type", _CHSC_POLINE.DB_COL_Type, true).setColumnClass(TextEditor.class);
        modelLines.addColumn("Qty", _CHSC_POLINE.DB_COL_Quantity, true).setColumnClass(NumberEditor.class);
        modelLines.addColumn("Released", _CHSC_POLINE.DB_COL_Released, true).setColumnClass(NumberEditor.class);
        modelLines.addColumn("MFG", _CHSC_POLINE.DB_COL_ManufacturerID, true).setColumnClass(TextEditor.class);
        modelLines.addColumn("Part Number", _CHSC_POLINE.DB_COL_PartNumber, true).setColumnClass(TextEditor.class);
        modelLines.addColumn("Description", _CHSC_POLINE.DB_COL_Description, true).setColumnClass(TextEditor.class);
        modelLines.addColumn("Net Price", _CHSC_POLINE.DB_COL_NetPrice, true).setColumnClass(CurrencyEditor.class);
        modelLines.addColumn("Comm", _CHSC_POLINE.DB_COL_Commission, true).setColumnClass(NumberEditor.class);
        refreshLines();
        tableLines.setModel(modelLines);

        // Final copy of the parameter for the factory below. The factory reads po through the
        // field, so rows made after a later setValues belong to the order shown then.
        final UserContext contextF = context;
        modelProblems = new DBTableModel(CHSC_PO_PROBLEM.getPOProblems(conn, po));
        modelProblems.setEditable(true);
        modelProblems.addColumn("Problem", _CHSC_PO_PROBLEM.DB_COL_Description, true).setColumnClass(TextEditor.class);
        modelProblems.addColumn("Resolved", _CHSC_PO_PROBLEM.DB_COL_Resolved, true).setColumnClass(CheckEditor.class);
        // New problem rows come from this factory. A SQLException while building one is swallowed,
        // and null is handed back to the model.
        modelProblems.setFactory(new DBObjectFactory()
        {
            public DBObject newDBObject(Object user)
            {
                try
                {
                    return new CHSC_PO_PROBLEM(contextF, po);
                }
                catch (SQLException ex)
                {
                    return null;
                }
            }
        });
        tableProblems.setModel(modelProblems);
        // Split tables cached for the previous order's problems are dropped, so the problems of
        // this order load their own.
        hSplits.clear();

        modelContacts = new DBTableModel(CHSC_POCONTACT.getPOContacts(conn, po.getDBID(), po.getPOID()));
        modelContacts.setEditable(true);
        modelContacts.addColumn("Role", _CHSC_POCONTACT.DB_COL_Role, true).setColumnClass(TextEditor.class);
        modelContacts.addColumn("Company ID", _CHSC_POCONTACT.DB_COL_DistributorID, true).setColumnClass(TextEditor.class);
        modelContacts.addColumn("Description", _CHSC_POCONTACT.DB_COL_FreeFormDescription, true).setColumnClass(TextEditor.class);
        // a new contact takes the sequence after the highest listed
        modelContacts.setFactory(new DBObjectFactory()
        {
            public DBObject newDBObject(Object user)
            {
                try
                {
                    int nSequence = 0;
                    for (DBObject dbo : modelContacts.getRows())
                        nSequence = Math.max(nSequence, ((CHSC_POCONTACT) dbo).getSequence());
                    CHSC_POCONTACT contact = new CHSC_POCONTACT(po);
                    // Worked example: rows with sequences 1 and 3 give the new contact 4, and an
                    // empty list gives 1.
                    contact.setSequence(nSequence + 1);
                    return contact;
                }
                catch (SQLException ex)
                {
                    return null;
                }
            }
        });
        tableContacts.setModel(modelContacts);

        // Clearing and refilling the combo can fire its action listener, which calls showRMA. The
        // explicit call after the loop shows the selected RMA either way, and with no RMAs the
        // table keeps the model it had.
        cbRMA.removeAllItems();
        for (CHSC_PO_RMA rma : CHSC_PO_RMA.getPORMAs(context, po.getDBID(), po.getPOID()))
            cbRMA.addItem(rma);
        showRMA();

        // Checked only while no panel exists, so the panel is built for the first saved order
        // shown and kept by later calls. After a first save, save calls setValues again so that a
        // new order can gain it.
        if (pnlAttachments == null && !po.isNew() && UserLogin.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead))
        {
            pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
            pnlAttachments.setup(context, tabs, po, true);
            tabs.add((Component) pnlAttachments, "Attachments");
        }
        lblState.setValues(context, po);
        // Audit Invoicing is shown only for a resell order.
        cmdAudit.setVisible(po.isResell());
        // Run last, so enabling follows the action and flag that were just loaded.
        updateState();
    }

    /**
     * Fills the line from the part of its manufacturer's price list, at the customer's level. A
     * part not on the list brings PartNotFound (its parts list fills the line); a manufacturer
     * without a list takes the part as typed.
     */
    void lookupPart(CHSC_POLINE line)
    {
        // A line without a part number or a manufacturer is left as it is and not redrawn.
        if (line == null || StringExtras.isBlankNULL(line.getPartNumber()) || StringExtras.isBlankNULL(line.getManufacturerID()))
            return;
        try
        {
            PriceListContext plc = new PriceListContext(context);
            plc.setDBO(line);
            // With no price list for the line's context, the part stays as typed and the table is
            // not redrawn.
            if (plc.getPriceList() == null)
                return;
            Part part = PriceList.getInstance().getPart(plc, line.getPartNumber());
            if (part != null)
                line.set(part);
            else
                PartNotFound.activate(this, CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, line.getManufacturerID()),
                    CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, po.getDistributorID()), po, line);
            // Redraws from the PO to show what line.set or the PartNotFound dialog wrote into the
            // line.
            refreshLines();
        }
        catch (Exception ex)
        {
            // Any failure in the lookup, the price list or the dialog ends in a message, and the
            // typed part number stays in the line.
            Message.msg(this, "Could not look up the part", ex);
        }
    }

    void refreshLines()
    {
        // Takes a snapshot of the PO's lines in row order 0 to getRowCount minus 1. The model
        // holds this array, so every change to the PO's lines needs another call before it is
        // seen.
        CHSC_POLINE[] lines = new CHSC_POLINE[po.getRowCount()];
        for (int n = 0; n < lines.length; n++)
            lines[n] = po.getLine(n);
        modelLines.setData(lines);
    }

    /**
     * Shows the accounts of the problem selected; each problem keeps its own split table until
     * saved.
     */
    void showProblemSplits()
    {
        // Cleared first, so that no selection or a failed load leaves the panel empty.
        pnlProblemSplits.removeAll();
        CHSC_PO_PROBLEM problem = (CHSC_PO_PROBLEM) tableProblems.getSelectedDBObject();
        if (problem != null)
        {
            CHSC_PO_PROBLEMSPLIT_TABLE pnl = hSplits.get(problem.getProblemID());
            try
            {
                // Only the first selection of a problem builds and loads its table; later
                // selections reuse it with its unsaved edits. If setValues throws, nothing is
                // cached and the next selection tries again.
                if (pnl == null)
                {
                    pnl = new CHSC_PO_PROBLEMSPLIT_TABLE();
                    pnl.setValues(context, po, problem.getProblemID());
                    hSplits.put(problem.getProblemID(), pnl);
                }
                pnlProblemSplits.add(pnl, BorderLayout.CENTER);
            }
            catch (SQLException ex)
            {
                Message.msg(this, "Error loading problem accounts", ex);
            }
        }
        // Needed after changing the children of a container already on screen; without it the old
        // table would stay visible.
        pnlProblemSplits.revalidate();
        pnlProblemSplits.repaint();
    }

    /**
     * Shows the lines of the RMA chosen (CHSC_PO_RMA is their table model).
     */
    void showRMA()
    {
        // Only a CHSC_PO_RMA selection changes the table; a null selection leaves the table as it
        // was.
        if (cbRMA.getSelectedItem() instanceof CHSC_PO_RMA)
            tableRMA.setModel((CHSC_PO_RMA) cbRMA.getSelectedItem());
    }

    void newRMA()
    {
        try
        {
            // The RMA is written only by save, which saves every RMA in the combo.
            CHSC_PO_RMA rma = new CHSC_PO_RMA(context, po);
            cbRMA.addItem(rma);
            // Selecting it fires the combo's listener, so the showRMA call after it simply repeats
            // that work.
            cbRMA.setSelectedItem(rma);
            showRMA();
        }
        catch (SQLException ex)
        {
            Message.msg(this, "Error creating RMA", ex);
        }
    }

    void addRMALine()
    {
        if (!(cbRMA.getSelectedItem() instanceof CHSC_PO_RMA))
            return;
        try
        {
            CHSC_PO_RMA rma = (CHSC_PO_RMA) cbRMA.getSelectedItem();
            // -1 is the same value addLine passes when no row is selected. fireListeners then
            // makes the table, which holds this RMA as its model, redraw.
            rma.addLine(-1);
            rma.fireListeners();
        }
        catch (SQLException ex)
        {
            Message.msg(this, "Error adding RMA line", ex);
        }
    }

    /**
     * The state icon, the action caption and whether the order may be edited follow the PO's
     * action: the lines are read only under no action, and a transmitted order (lines, header and
     * the frame's Save, told by the property "transmitted") until Hold, Release, Change, Cancel or
     * RMA is chosen, whose CHSC_PO.setAction clears the flag and records the history.
     */
    void updateState()
    {
        lblState.update();
        // Indexed by action plus one: an action of -1 reads "Read only", 0 reads blank, and 1 to 5
        // read Hold to RMA. The PO's action must therefore lie between -1 and 5.
        String[] astrAction = {"Read only", "", "Hold", "Release", "Change", "Cancel", "RMA"};
        lblAction.setText(astrAction[po.getAction() + 1] + (po.isTransmitted() ? " (transmitted)" : ""));
        boolean bTransmitted = po.isTransmitted();
        // Worked example: a transmitted order under Change keeps its lines read only, and an
        // untransmitted one under Hold lets them be edited.
        modelLines.setEditable(po.getAction() != CHSC_PO.ACTION_READ_ONLY && !bTransmitted);
        // The header fields and line buttons follow only the transmitted flag, not the action.
        for (Component cmp : acmpEdit)
            cmp.setEnabled(!bTransmitted);
        for (int n = 0; n < ADDRESS.length; n++)
        {
            atfShip[n].setEnabled(!bTransmitted);
            atfBill[n].setEnabled(!bTransmitted);
        }
        // The old value is always the opposite of the new one, so the event is fired on every
        // call, not only when the flag flips.
        firePropertyChange("transmitted", !bTransmitted, bTransmitted);
    }

    /**
     * Copies the fields into the PO.
     */
    public void getValues()
    {
        // Ends any cell edit first, so a value still in the editor reaches its line before save or
        // an action reads the PO.
        tableLines.stopEditing();
        po.setPONumber(tfPONumber.getValue());
        // Customer and manufacturer are written only when the selector differs from the PO, so an
        // unchanged selector never calls the setter.
        if (!StringExtras.isEqualNULL(po.getDistributorID(), tfCustomer.getDistributorID()))
            po.setDistributorID(tfCustomer.getDistributorID());
        if (!StringExtras.isEqualNULL(po.getManufacturerID(), tfManufacturer.getManufacturerID()))
            po.setManufacturerID(tfManufacturer.getManufacturerID());
        // A selection that is not a CHSC_PO_STATUS leaves the PO's status as it was.
        if (cbStatus.getSelectedItem() instanceof CHSC_PO_STATUS)
            po.setStatus(((CHSC_PO_STATUS) cbStatus.getSelectedItem()).getStatusID());
        po.setCSRUserID(tfCSR.getValue());
        po.setProject(tfProject.getValue());
        po.setShipName(atfShip[0].getValue());
        po.setShipLine1(atfShip[1].getValue());
        po.setShipLine2(atfShip[2].getValue());
        po.setShipCity(atfShip[3].getValue());
        po.setShipState(atfShip[4].getValue());
        po.setShipZip(atfShip[5].getValue());
        po.setBillName(atfBill[0].getValue());
        po.setBillLine1(atfBill[1].getValue());
        po.setBillLine2(atfBill[2].getValue());
        po.setBillCity(atfBill[3].getValue());
        po.setBillState(atfBill[4].getValue());
        po.setBillZip(atfBill[5].getValue());
        po.setPONotes(taPONotes.getText());
        po.setShippingInstructions(taShippingInstructions.getText());
    }

    public boolean isDirty()
    {
        // The cast holds because only setValues and newRMA add items, and both add CHSC_PO_RMA
        // objects. The checks stop at the first dirty piece.
        for (int n = 0; n < cbRMA.getItemCount(); n++)
            if (((CHSC_PO_RMA) cbRMA.getItemAt(n)).isDirty())
                return true;
        for (CHSC_PO_PROBLEMSPLIT_TABLE pnl : hSplits.values())
            if (pnl.isDirty())
                return true;
        // Problems whose split table was never opened are not in hSplits, so their splits are
        // never counted.
        return po.isDirty() || modelProblems.isDirty() || modelContacts.isDirty() || (pnlAttachments != null && pnlAttachments.isDirty());
    }

    /**
     * Saves the order (header and lines, through CHSC_PO's save), its problems and their accounts,
     * its contacts, its RMAs and its attachments, and commits. Refused, with a message, while a
     * line has no manufacturer (CHSC_PO.allLinesHaveMFGIDs).
     */
    public boolean save()
    {
        // The fields go into the PO before the check, so the check sees the header and lines as
        // typed.
        getValues();
        if (!po.allLinesHaveMFGIDs())
        {
            Message.msg(this, "Order not saved", "The order needs a line, and each of its lines a manufacturer.");
            return false;
        }
        try
        {
            // Read before po.save, because the reload decision after the commit needs the state
            // from before the write.
            boolean bNew = po.isNew();
            // The writes run in this order, and each table's edit is stopped before its model is
            // saved. The commit comes only after the last write; a SQLException at any step skips
            // it and rolls back through the context.
            po.save(context.getAnyConnection());
            tableProblems.stopEditing();
            modelProblems.save(context.getAnyConnection());
            tableContacts.stopEditing();
            modelContacts.save(context.getAnyConnection());
            tableRMA.stopEditing();
            for (int n = 0; n < cbRMA.getItemCount(); n++)
                ((CHSC_PO_RMA) cbRMA.getItemAt(n)).save(context.getAnyConnection());
            for (CHSC_PO_PROBLEMSPLIT_TABLE pnl : hSplits.values())
            {
                pnl.getValues();
                pnl.save(context.getAnyConnection());
            }
            if (pnlAttachments != null)
                pnlAttachments.save();
            context.commit();
            // The saved split tables are dropped, and the selected problem's table is rebuilt from
            // the database.
            hSplits.clear();
            showProblemSplits();
            // After a first save the order is no longer new, so setValues reloads it and can now
            // add the attachments panel; orders saved before skip the reload.
            if (bNew && pnlAttachments == null)
                setValues(context, tset);
            updateState();
            return true;
        }
        catch (SQLException ex)
        {
            // Only SQLException is caught here. A failed rollback is logged, and false is still
            // returned.
            Message.msg(this, "Error saving order", ex);
            try
            {
                context.rollback();
            }
            catch (SQLException ex2)
            {
                ixraren.util.Debug.log(ex2);
            }
        }
        return false;
    }

    /**
     * Puts the order under an action (CHSC_PO.ACTION_*). On a transmitted order the PO records its
     * history and line deltas itself.
     */
    void setAction(int nAction)
    {
        // Header edits go into the PO first, so they survive when setAction rewrites the order.
        getValues();
        po.setAction(nAction);
        // a transmitted order's action starts the new revision's notes
        taPONotes.setText(po.getPONotes());
        // The action can add, change or drop lines, so the table is rebuilt before updateState
        // locks or unlocks the controls.
        refreshLines();
        updateState();
    }

    void addLine()
    {
        try
        {
            // Worked example: with row 2 selected, the new line goes in at 3; with no selection,
            // -1 is passed.
            int nRow = tableLines.getSelectedRow();
            // A null line is CHSC_PO's refusal; the table is redrawn either way.
            if (po.addLine(nRow < 0 ? -1 : nRow + 1) == null)
                Message.msg(this, "Cannot add a line", "Choose an action (Hold, Release, Change) and a manufacturer first.");
            refreshLines();
        }
        catch (SQLException ex)
        {
            Message.msg(this, "Error adding line", ex);
        }
    }

    void splitLine()
    {
        int nRow = tableLines.getSelectedRow();
        if (nRow < 0)
            return;
        try
        {
            // Splits the selected line for ESYSTEM_PO; a null result means CHSC_PO declined it.
            if (po.splitLine(nRow, CHSC_PO.ESYSTEM_PO) == null)
                Message.msg(this, "Cannot split the line", "This line cannot be split.");
            refreshLines();
        }
        catch (SQLException ex)
        {
            Message.msg(this, "Error splitting line", ex);
        }
    }

    void removeLine()
    {
        int nRow = tableLines.getSelectedRow();
        // With no selection, only the redraw happens; false from removeLine is the PO's refusal.
        if (nRow >= 0 && !po.removeLine(nRow))
            Message.msg(this, "Cannot remove the line", "This line cannot be removed.");
        refreshLines();
    }

    void itemSplit()
    {
        // Commits a pending cell edit so that POItemSplit works on the values shown. Any exception
        // is reported, and the lines are redrawn anyway.
        tableLines.stopEditing();
        try
        {
            POItemSplit.split(context, po);
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error splitting items", ex);
        }
        refreshLines();
    }

    /**
     * A resell order: checks the manufacturers' invoices for its buy orders against the prices
     * agreed (utility.ResellAuditor), which tells the user what does not match.
     */
    void audit()
    {
        try
        {
            // The confirmation appears only when audit returns true; on false nothing more is
            // shown here.
            if (new ResellAuditor(this, context).audit(po))
                Message.msg(this, "Invoicing audited", "The manufacturers invoiced as ordered.");
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error auditing invoicing", ex);
        }
    }

    void markTransmitted()
    {
        // Flags the order and saves it at once. save copies the fields again, and its updateState
        // then disables the header and line controls and fires "transmitted".
        getValues();
        po.setTransmitted("Y");
        // The lines are redrawn only after a successful save.
        if (save())
            refreshLines();
    }

    /**
     * Hands the order to its manufacturer's connection (orders.Specialization.send) with the
     * printer chosen; marks it transmitted when the connection sent it, and prints it to that
     * printer (printrenderer.PrintRenderer) when no connection sends it.
     */
    void send()
    {
        // The fields go in first, so the order is sent as the user sees it.
        getValues();
        try
        {
            Specialization spec = Specialization.getManufacturerSpecialization(context, po.getManufacturerID());
            // The printer comes from cmbPrinter and may be null.
            Data data = new Data(context, po, cmbPrinter.getPrinter(pnlSouth), "");
            // Any result other than the two tested, or STATUS_NOT_AVAIALABLE without a printer,
            // does nothing here; printing does not mark the order transmitted.
            int nResult = spec.send(this, po, data, null);
            if (nResult == Specialization.PRINT_PO_SUCCESS)
                markTransmitted();
            else if (nResult == Specialization.STATUS_NOT_AVAIALABLE && data.getPrinter() != null)
                new PrintRenderer(this, data).print();
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error sending order", ex);
        }
    }

    /**
     * Makes a captioned button that runs r on each click and adds it to pnl. It returns the button
     * so jbInit can keep it in acmpEdit or cmdAudit.
     */
    JButton button(JPanel pnl, String strCaption, Runnable r)
    {
        JButton cmd = new JButton(strCaption);
        cmd.addActionListener(e -> r.run());
        pnl.add(cmd);
        return cmd;
    }

    private void jbInit()
    {
        setLayout(new BorderLayout());
        tfPONumber.setCaption("PO Number");
        tfPONumber.setColumns(16);
        tfCSR.setCaption("CSR");
        tfCSR.setColumns(8);
        tfProject.setCaption("Project");
        tfProject.setColumns(24);
        tfCustomer.setColumns(16);
        tfManufacturer.setColumns(16);

        // Two columns filled left then right: PO number beside project, customer beside
        // manufacturer, status beside CSR.
        JPanel pnlHeader = new JPanel(new GridLayout(0, 2));
        pnlHeader.add(tfPONumber);
        pnlHeader.add(tfProject);
        pnlHeader.add(tfCustomer);
        pnlHeader.add(tfManufacturer);
        pnlHeader.add(labeled("Status", cbStatus));
        pnlHeader.add(tfCSR);
        JPanel pnlTop = new JPanel(new BorderLayout());
        pnlTop.add(lblState, BorderLayout.WEST);
        pnlTop.add(pnlHeader, BorderLayout.CENTER);
        pnlTop.add(lblAction, BorderLayout.SOUTH);
        add(pnlTop, BorderLayout.NORTH);

        JPanel pnlLines = new JPanel(new BorderLayout());
        JPanel pnlLineButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // These are the components updateState disables on a transmitted order: the header fields,
        // the two notes and the four line buttons. The action buttons are kept out, so a
        // transmitted order can still take an action.
        acmpEdit = new Component[] {tfPONumber, tfProject, tfCustomer, tfManufacturer, cbStatus, tfCSR, taPONotes, taShippingInstructions,
            button(pnlLineButtons, "Add Line", this::addLine),
            button(pnlLineButtons, "Split Line", this::splitLine),
            button(pnlLineButtons, "Remove Line", this::removeLine),
            button(pnlLineButtons, "Item Split", this::itemSplit)};
        pnlLines.add(pnlLineButtons, BorderLayout.NORTH);
        pnlLines.add(tableLines, BorderLayout.CENTER);
        tabs.add(pnlLines, "Lines");

        JPanel pnlAddresses = new JPanel(new GridLayout(0, 2));
        // Ship and bill fields alternate, so each grid row pairs the same part of both addresses.
        for (int n = 0; n < ADDRESS.length; n++)
        {
            atfShip[n] = new LabeledField();
            atfShip[n].setCaption("Ship " + ADDRESS[n]);
            atfBill[n] = new LabeledField();
            atfBill[n].setCaption("Bill " + ADDRESS[n]);
            pnlAddresses.add(atfShip[n]);
            pnlAddresses.add(atfBill[n]);
        }
        JPanel pnlAddressesTop = new JPanel(new BorderLayout());
        // Placed NORTH so the fields keep their preferred height instead of stretching over the
        // whole tab.
        pnlAddressesTop.add(pnlAddresses, BorderLayout.NORTH);
        tabs.add(pnlAddressesTop, "Addresses");

        JPanel pnlNotes = new JPanel(new GridLayout(2, 1));
        pnlNotes.add(labeled("PO Notes", new JScrollPane(taPONotes)));
        pnlNotes.add(labeled("Shipping Instructions", new JScrollPane(taShippingInstructions)));
        tabs.add(pnlNotes, "Notes");

        JPanel pnlContacts = new JPanel(new BorderLayout());
        JPanel pnlContactButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Both act on modelContacts, which exists only after setValues; new rows come from its
        // factory.
        button(pnlContactButtons, "Add Contact", () -> modelContacts.addRow(-1));
        button(pnlContactButtons, "Remove Contact", () -> modelContacts.removeRow(tableContacts.getSelectedRow()));
        pnlContacts.add(pnlContactButtons, BorderLayout.NORTH);
        pnlContacts.add(tableContacts, BorderLayout.CENTER);
        tabs.add(pnlContacts, "Contacts");

        JPanel pnlRMA = new JPanel(new BorderLayout());
        JPanel pnlRMAButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlRMAButtons.add(labeled("RMA", cbRMA));
        // Any change of RMA selection shows that RMA's lines.
        cbRMA.addActionListener(e -> showRMA());
        button(pnlRMAButtons, "New RMA", this::newRMA);
        button(pnlRMAButtons, "Add RMA Line", this::addRMALine);
        pnlRMA.add(pnlRMAButtons, BorderLayout.NORTH);
        pnlRMA.add(tableRMA, BorderLayout.CENTER);
        tabs.add(pnlRMA, "RMAs");

        JPanel pnlProblems = new JPanel(new GridLayout(2, 1));
        JPanel pnlProblemList = new JPanel(new BorderLayout());
        JPanel pnlProblemButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        button(pnlProblemButtons, "New Problem", () -> modelProblems.addRow(-1));
        pnlProblemList.add(pnlProblemButtons, BorderLayout.NORTH);
        pnlProblemList.add(tableProblems, BorderLayout.CENTER);
        // Adjusting events are skipped, so a drag across rows loads splits once, when the
        // selection settles.
        tableProblems.getTable().getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting())
                showProblemSplits();
        });
        pnlProblems.add(pnlProblemList);
        pnlProblems.add(pnlProblemSplits);
        tabs.add(pnlProblems, "Problems");
        add(tabs, BorderLayout.CENTER);

        JPanel pnlActions = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // These buttons stay out of acmpEdit, so they remain enabled on a transmitted order.
        button(pnlActions, "Hold", () -> setAction(CHSC_PO.ACTION_HOLD));
        button(pnlActions, "Release", () -> setAction(CHSC_PO.ACTION_RELEASE));
        button(pnlActions, "Change", () -> setAction(CHSC_PO.ACTION_CHANGE));
        button(pnlActions, "Cancel Order", () -> setAction(CHSC_PO.ACTION_CANCEL));
        button(pnlActions, "Agency Splits...", () -> POEditorAgencySplits.activate(this, po));
        button(pnlActions, "Internal Notes...", () -> InternalNotes.show(this, po));
        cmdAudit = button(pnlActions, "Audit Invoicing", this::audit);
        // getPrinter is handed pnlSouth, whose parent is this panel: PrinterSelector names the
        // output after the PO number of the editor it finds there
        pnlSouth.add(pnlActions, BorderLayout.NORTH);
        JPanel pnlPrint = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlPrint.add(cmbPrinter);
        pnlPrint.add(cmdSend);
        cmdSend.addActionListener(e -> send());
        pnlSouth.add(pnlPrint, BorderLayout.SOUTH);
        add(pnlSouth, BorderLayout.SOUTH);
    }

    static JPanel labeled(String strCaption, Component cmp)
    {
        JPanel pnl = new JPanel(new BorderLayout());
        // The two trailing spaces keep the caption apart from the component.
        pnl.add(new JLabel(strCaption + "  "), BorderLayout.WEST);
        pnl.add(cmp, BorderLayout.CENTER);
        return pnl;
    }
}
