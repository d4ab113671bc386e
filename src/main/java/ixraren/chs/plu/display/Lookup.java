/*
 * Lays out a lookup panel in two parts. A top strip holds two business selectors, one with the
 * manufacturer role and one with the customer role. Below it, a tabbed area has a "Look up" tab
 * for an item list and a "Browse" tab for a table. All building happens once in jbInit, called
 * from the constructor, and any exception there is only printed, leaving whatever was added before
 * the failure.
 */
package ixraren.chs.plu.display;

import ixraren.chs.plu.display.lookup.ItemList;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.sql.IntegratedTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class Lookup extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JPanel jPanel2 = new JPanel();
  LabeledBusinessSelector tfMFG = new LabeledBusinessSelector();
  FlowLayout flowLayout1 = new FlowLayout();
  LabeledBusinessSelector tfDST = new LabeledBusinessSelector();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel pnlLookup = new JPanel();
  JPanel jPanel4 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  IntegratedTable tableBrowse = new IntegratedTable();
  ItemList pnlItems = new ItemList();

  public Lookup() {
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    // Two rows stack the two selectors vertically, one selector per row.
    gridLayout1.setRows(2);
    jPanel2.setLayout(gridLayout1);
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    tfMFG.setAllowContact(false);
    tfMFG.setColumns(15);
    tfMFG.setRole("Manufacturer");
    tfDST.setColumns(15);
    tfDST.setRole("Customer");
    tfDST.setAllowContact(false);
    jPanel4.setLayout(borderLayout2);
    pnlLookup.setDebugGraphicsOptions(0);
    // With no layout manager, the item list appears only because it gets explicit bounds on the
    // next line.
    pnlLookup.setLayout(null);
    pnlItems.setBounds(new Rectangle(5, 8, 154, 294));
    this.add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(jPanel2, null);
    jPanel2.add(tfMFG, null);
    jPanel2.add(tfDST, null);
    this.add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(pnlLookup,  "Look up");
    pnlLookup.add(pnlItems, null);
    jTabbedPane1.add(jPanel4, "Browse");
    jPanel4.add(tableBrowse, BorderLayout.CENTER);
  }
}
