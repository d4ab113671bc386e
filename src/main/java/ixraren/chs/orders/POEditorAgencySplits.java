/*
 * A modal dialog for editing how a purchase order's commission is split between agencies.
 * setValues loads the order's stored commission-opportunity rows; when there are none, it builds
 * one row for each opportunity of the resolved manufacturer, then wraps the rows in an editable
 * table. A model listener keeps the header label showing the summed commission of rows flagged "Y"
 * for this agency. Ok saves the rows, copies three such sums into the order and saves the order on
 * one connection. setValues must run before updateHeader or any total method, because they all
 * read model.
 */
package ixraren.chs.orders;

import ixraren.chs.DBLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_OPPORTUNITY;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.sql.DBObjectFactory;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.DuplicateModel;
import ixraren.swing.jtable.PercentEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class POEditorAgencySplits
    extends JDialog
{

  DBTableModel model = null;
  CHSC_PO po;
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel lbl = new JLabel();
  JLabel jLabel2 = new JLabel();
  JPanel jPanel1 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JPanel jPanel2 = new JPanel();
  JButton cmdOk = new JButton();
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  IntegratedTable table = new IntegratedTable();

  /**
   * Produces a blank commission-opportunity row for the table machinery, or null when the row
   * constructor throws SQLException.
   */
  class CPS_ObjectFactory
      implements DBObjectFactory
  {
    public DBObject newDBObject(Object user)
    {
      int nMax = 0;
      CHSC_PO_COMMISSIONOPPORTUNITY cps;
      try
      {
        cps = new CHSC_PO_COMMISSIONOPPORTUNITY();
      }
      catch (SQLException ex)
      {
        cps = null;
      }
      return cps;
    }
  }

  /**
   * If cmp sits in both a JDialog and a JFrame, the frame check runs second and becomes the owner.
   * If neither is found, nothing is shown. A failure while connecting or loading is reported and
   * the dialog is not shown. Because the dialog is modal, setVisible blocks until Ok or Cancel
   * disposes it.
   */
  public static void activate(final Component cmp, final CHSC_PO po)
  {
    POEditorAgencySplits dlg = null;
    if (GUI.locateJDialog(cmp)!=null)
      dlg = new POEditorAgencySplits(GUI.locateJDialog(cmp));
    if (GUI.locateJFrame(cmp)!=null)
      dlg = new POEditorAgencySplits(GUI.locateJFrame(cmp));
    if (dlg != null)
    {
      try
      {
        // This size replaces the one computed by pack() in the constructor.
        dlg.setSize(500, 300);
        dlg.setValues(DBLogin.getConnection(cmp, 8192, 2), po);
        GUI.centerWindowOnWindow(dlg, cmp);
        dlg.setVisible(true);
      }
      catch (Exception ex)
      {
        Message.msg(cmp, "Error accessing database", ex);
      }
    }
  }

  void setValues(Connection conn, CHSC_PO po) throws SQLException
  {
    this.po = po;
    // A one-element array is handed to DuplicateModel as a counter, starting at zero.
    int[] nDuplicate = new int[1];
    nDuplicate[0] = 0;

    CHSC_PO_COMMISSIONOPPORTUNITY[] pays = CHSC_PO_COMMISSIONOPPORTUNITY.getPOOpportunities(conn, po.getDBID(), po.getPOID());
    String strManufacturerID = po.getManufacturerID();
    if ( po.isSell() )
    {
      // Sell orders take the manufacturer of the first line that has one
      for ( int nIndex = 0; nIndex < po.getRowCount(); nIndex++ )
      {
        // If no line has a manufacturer, the loop leaves the last line's blank value rather than
        // the header's ID. The header value survives only when the order has no lines.
        strManufacturerID = po.getLine(nIndex).getManufacturerID();
        if ( !(StringExtras.isBlankNULL(strManufacturerID)) )
          break;
      }
    }
    // New rows are seeded from the manufacturer's opportunities only when nothing is stored yet,
    // so stored splits are never regenerated.
    if ( pays == null || pays.length == 0 )
    {
      CHSC_MANUFACTURER_OPPORTUNITY[] opps = CHSC_MANUFACTURER_OPPORTUNITY.getForManufacturer(conn, strManufacturerID);
      pays = new CHSC_PO_COMMISSIONOPPORTUNITY[opps.length];
      for (int nIndex = 0; nIndex < pays.length; nIndex++)
      {
        pays[nIndex] = new CHSC_PO_COMMISSIONOPPORTUNITY(po, opps[nIndex]);
      }
    }
    model = new DBTableModel(pays);
    model.setEditable(true);
    model.addColumn("OpportunityID", 3, true);
    model.addColumn("Sales Percent", 4, true);
    model.addColumn("Commission Percent", 5, true);
    model.addColumn("Overage Percent", 6, true);
    model.addColumn("Local", 7, true);
    model.addColumn("OtherAgency", 8, true);
    // getColumn indexes follow the order of the addColumn calls above: 0 is OpportunityID through
    // 5 is OtherAgency.
    model.getColumn(0).setColumnClass(TextEditor.class);
    model.getColumn(1).setColumnClass(PercentEditor.class);
    model.getColumn(2).setColumnClass(PercentEditor.class);
    model.getColumn(3).setColumnClass(PercentEditor.class);
    model.getColumn(4).setColumnClass(CheckEditor.class);
    model.getColumn(5).setColumnClass(TextEditor.class);
    // Every model change refreshes the header, so the label tracks each cell edit.
    model.addTableModelListener(new javax.swing.event.TableModelListener()
    {
      public void tableChanged(TableModelEvent ex)
      {
        updateHeader();
      }
    }
    );
    model.addRow(-1);
    table.setTypeAndFind(false);
    table.setModel(new DuplicateModel(model, nDuplicate));
    // An explicit refresh shows the totals of the loaded rows before the user edits anything.
    updateHeader();
  }

  void updateHeader()
  {
    // Totals are whole percents, scaled to a fraction for the formatter; a total of 25 is passed
    // as 0.25.
    lbl.setText("Enter agency splits as required. Local agency gets: " +
                Styles.getInstance().PFormat(getTotalCommissionPercentage().doubleValue() /100.0));
  }

  /**
   * Sums only rows whose value is non-null and whose getThisAgency equals "Y". Rows (Y, 60), (N,
   * 40) and (Y, null) give 60, and an empty model gives Constants.bd0. The two methods below apply
   * the same rule to commission and overage.
   */
  BigDecimal getTotalSalesPercentage()
  {
    BigDecimal bd = Constants.bd0;
    for ( int nIndex = 0; nIndex < model.getRowCount(); nIndex++ )
    {
      CHSC_PO_COMMISSIONOPPORTUNITY line = (CHSC_PO_COMMISSIONOPPORTUNITY)model.getRowDBObject(nIndex);
      if ( line.getSalesPercent() != null )
      {
        if ( line.getThisAgency() != null && line.getThisAgency().equals( "Y" ) )
          bd = bd.add(line.getSalesPercent());
      }
    }
    return( bd );
  }

  BigDecimal getTotalCommissionPercentage()
  {
    BigDecimal bd = Constants.bd0;
    for ( int nIndex = 0; nIndex < model.getRowCount(); nIndex++ )
    {
      CHSC_PO_COMMISSIONOPPORTUNITY line = (CHSC_PO_COMMISSIONOPPORTUNITY)model.getRowDBObject(nIndex);
      if ( line.getCommissionPercent() != null )
      {
        if ( line.getThisAgency() != null && line.getThisAgency().equals( "Y" ) )
          bd = bd.add(line.getCommissionPercent());
      }
    }
    return( bd );
  }

  BigDecimal getTotalOveragePercentage()
  {
    BigDecimal bd = Constants.bd0;
    for ( int nIndex = 0; nIndex < model.getRowCount(); nIndex++ )
    {
      CHSC_PO_COMMISSIONOPPORTUNITY line = (CHSC_PO_COMMISSIONOPPORTUNITY)model.getRowDBObject(nIndex);
      if ( line.getOveragePercent() != null )
      {
        if ( line.getThisAgency() != null && line.getThisAgency().equals( "Y" ) )
          bd = bd.add(line.getOveragePercent());
      }
    }
    return( bd );
  }

  public POEditorAgencySplits(JFrame frm)
  {
    // Build errors are printed and the dialog is still constructed, so activate goes on to use it.
    super(frm);
    try
    {
      jbInit();
      pack();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public POEditorAgencySplits(JDialog frm)
  {
    super(frm);
    try
    {
      jbInit();
      pack();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    panel1.setLayout(borderLayout1);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    // Modal, so activate's setVisible returns only after dispose.
    setModal(true);
    setResizable(false);
    setTitle("Inter-Agency Splits");
    // Placeholder text that updateHeader overwrites once the totals are known.
    lbl.setText("Enter agency splits as required. Local agency gets: ");
    jLabel2.setText("No entries required for 100% allocation to local agency.");
    jPanel1.setLayout(gridLayout1);
    gridLayout1.setRows(2);
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdOk_actionPerformed(e);
      }
    });
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdCancel_actionPerformed(e);
      }
    });
    jPanel2.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(lbl, null);
    jPanel1.add(jLabel2, null);
    panel1.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(cmdOk, null);
    jPanel2.add(cmdCancel, null);
    panel1.add(table, BorderLayout.CENTER);
  }

/**
 * Closes without saving: table edits are dropped and the order is left untouched.
 */
void cmdCancel_actionPerformed(ActionEvent e)
{
  dispose();
}

void cmdOk_actionPerformed(ActionEvent e)
{
  try
  {
    // Commits any cell still being edited, so the save and the totals include it.
    table.stopEditing();
    Connection conn = DBLogin.getConnection(this, 8192, 4);
    // The rows are saved first, and the totals are then taken from the same model and written to
    // the order. A failure at any step shows a message and keeps the dialog open.
    model.save(conn);
    po.setAgencySalesPercentage(getTotalSalesPercentage());
    po.setAgencyCommissionPercentage(getTotalCommissionPercentage());
    po.setAgencyOveragePercentage(getTotalOveragePercentage());
    po.save(conn);
    dispose();
  }
  catch (Exception ex)
  {
    Message.msg(this, "Error accessing database", ex);
  }
}

}
