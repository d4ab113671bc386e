/*
 * Hosts the samples screen: a read-only text pane inside a scroll pane, plus a toolbar and a menu
 * bar whose items open editors, label printing and reports. An OASISLink built over the text pane
 * does the loading and is asked again on Refresh. The panel does not place its menu bar or toolbar
 * itself but hands them out through the getNew methods, and it supplies no popup. Actions that
 * need a sample kit read it from the last page address through getItem, which yields null when no
 * kit can be found.
 */
package ixraren.chs.samples;

import ingen.oasis.core.MainFontAdjust;

import ixraren.chs.Help;
import ixraren.chs.Panel;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.standard.SampleHistory;
import ixraren.chs.reports.standard.SampleSummary;
import ixraren.chs.reports.standard.SamplesOut;
import ixraren.chs.samples.gui.Editor;
import ixraren.chs.samples.gui.PrintKitLabels;
import ixraren.swing.GUI;
import ixraren.swing.PrintableTextPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import norian.swing.images.Icon;

public class SamplePanel extends Panel {
  OASISLink link;
  /**
   * Shows the loading label, asks the link to reload, then hides the label again by passing null
   * to setLoading.
   */
  public void CMDRefresh() {
    setLoading("Loading ...");
    link.refresh();
    setLoading(null);
  }
  public JMenuBar getNewMenuBar() {
    return mbar;
  }
  public javax.swing.JPopupMenu getNewPopup() {
    return null;
  }
  public javax.swing.JToolBar getNewToolBar() {
    return toolbar;
  }
  JMenu jMenu2 = new JMenu();
  JMenuItem miPrintLabels = new JMenuItem();
  JMenuItem miEdit = new JMenuItem();
  JScrollPane sp = new JScrollPane();
  PrintableTextPane ta = new PrintableTextPane();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JButton cmdHelp = new JButton();
  JButton cmdPrint = new JButton();
  JToolBar toolbar = new JToolBar();
  JLabel lblLoading = new JLabel();
  JMenu menuFile = new JMenu();
  JMenuItem miPrint = new JMenuItem();
  JMenuItem miRefresh = new JMenuItem();
  JMenu jMenu1 = new JMenu();
  JMenuBar mbar = new JMenuBar();
  JMenuItem miClose = new JMenuItem();
  JMenuItem miNewOrder = new JMenuItem();
  JMenuItem miReceipt = new JMenuItem();
  JMenuItem jMenuItem2 = new JMenuItem();
  JMenuItem miHistory = new JMenuItem();
  JMenuItem miLate = new JMenuItem();
  JMenuItem miSummary = new JMenuItem();
  JMenuItem miNewCatalog = new JMenuItem();

  public SamplePanel() {
    try {
      jbInit();
      addHelpMenu(mbar, "https://help.vendor.example/hc/en-us/articles/360027221811-Samples");
      // The link is created only after jbInit has placed ta in the scroll pane, since the link is
      // given ta.
      link = new OASISLink(this, UserLogin.getContext(), ta);
      link.get(""); // initial load
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * A null string hides the label; any other value, including an empty one, shows it with that
   * text.
   */
  public void setLoading(String str) {
    lblLoading.setVisible(str != null);
    lblLoading.setText(str);
  }
  private void jbInit() throws Exception {
    // Placeholder text shown before any content arrives; the pane is read-only so users cannot
    // alter the displayed results.
    ta.setText("(Loading ...)");
    ta.setEditable(false);
    this.setLayout(borderLayout1);
    // Minimum, maximum and preferred sizes are all fixed at 23 by 23 so the toolbar layout can
    // neither stretch nor shrink the help button.
    cmdHelp.setMaximumSize(new Dimension(23, 23));
    cmdHelp.setMinimumSize(new Dimension(23, 23));
    cmdHelp.setPreferredSize(new Dimension(23, 23));
    cmdHelp.setToolTipText("Help!");
    // The icon size grows from 32 with the main font adjustment, so an adjustment of 4 gives size
    // 36.
    cmdHelp.setIcon(Icon.getIcon(32 +
                                 MainFontAdjust.getMainFontAdjust(),
                                 "o5:help"));
    cmdHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdHelp_actionPerformed(e);
      }
    });
    cmdPrint.setIcon(Icon.getIcon(24, "o5:printer"));
    cmdPrint.setMargin(new Insets(0, 0, 0, 0));
    cmdPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdPrint_actionPerformed(e);
      }
    });
    lblLoading.setHorizontalAlignment(SwingConstants.TRAILING);
    lblLoading.setHorizontalTextPosition(SwingConstants.LEADING);
    lblLoading.setIcon(ixraren.chs.Icon.get("WebComponent16.gif"));
    menuFile.setText("File");
    miPrint.setText("Print");
    miPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miPrint_actionPerformed(e);
      }
    });
    miRefresh.setText("Refresh");
    // F5 with no modifiers triggers Refresh; the false makes it fire on key press rather than
    // release.
    miRefresh.setAccelerator(javax.swing.KeyStroke.getKeyStroke( KeyEvent.
        VK_F5, 0, false));
    miRefresh.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miRefresh_actionPerformed(e);
      }
    });
    jMenu1.setText("New");
    miClose.setText("Close");
    // Uses the platform's menu shortcut modifier with W, which is Ctrl+W on most systems and
    // Command+W on macOS.
    miClose.setAccelerator(javax.swing.KeyStroke.getKeyStroke( KeyEvent.
        VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
    miClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miClose_actionPerformed(e);
      }
    });
    miNewOrder.setText("Sample Order");
    miNewOrder.setText("New Sample Order");
    miReceipt.setText("New Sample Receipt");
    miReceipt.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miReceipt_actionPerformed(e);
      }
    });
    jMenuItem2.setText("New Audit");
    jMenu2.setText("Reports");
    miPrintLabels.setText("Print Labels");
    miPrintLabels.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miPrintLabels_actionPerformed(e);
      }
    });
    miEdit.setText("Edit");
    miEdit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miEdit_actionPerformed(e);
      }
    });
    miHistory.setText("Kit History");
    miHistory.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miHistory_actionPerformed(e);
      }
    });
    miLate.setText("Late Checkouts");
    miLate.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miLate_actionPerformed(e);
      }
    });
    miSummary.setText("Sample History Summary");
    miSummary.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miSummary_actionPerformed(e);
      }
    });
    miNewCatalog.setText("New Catalog");
    miNewCatalog.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        miNewCatalog_actionPerformed(e);
      }
    });
    // Only the scroll pane is added to this panel; the toolbar and menu bar assembled below are
    // returned by getNewToolBar and getNewMenuBar.
    this.add(sp, BorderLayout.CENTER);
    sp.setViewportView(ta);
    toolbar.add(cmdPrint, null);
    toolbar.add(jPanel1, null);
    toolbar.add(lblLoading, null);
    toolbar.add(cmdHelp, null);
    menuFile.add(jMenu1);
    menuFile.add(miEdit);
    menuFile.add(miRefresh);
    menuFile.addSeparator();
    menuFile.add(miPrint);
    menuFile.addSeparator();
    menuFile.add(miClose);
    mbar.add(menuFile);
    mbar.add(jMenu2);
    jMenu1.add(miNewOrder);
    jMenu1.add(miReceipt);
    jMenu1.add(miNewCatalog);
    jMenu1.add(jMenuItem2);
    jMenu2.add(miPrintLabels);
    jMenu2.add(miHistory);
    jMenu2.add(miSummary);
    jMenu2.add(miLate);
  }
  void cmdHelp_actionPerformed(ActionEvent e) {
    Help.showHelp(this, "https://help.vendor.example/hc/en-us/articles/360027221811-Samples");
  }
  /**
   * The toolbar button and the File Print item both print the text pane's current content.
   */
  void cmdPrint_actionPerformed(ActionEvent e) {
    ta.printToPrinter();
  }

  void miPrint_actionPerformed(ActionEvent e) {
    ta.printToPrinter();
  }

  void miRefresh_actionPerformed(ActionEvent e) {
    CMDRefresh();
  }
  void miClose_actionPerformed(ActionEvent e) {
    GUI.disposeof(this);
  }
  void miReceipt_actionPerformed(ActionEvent e) {
    Editor.newReceipt(this);
  }
  /**
   * Label printing needs a specific kit, so nothing happens when getItem finds none.
   */
  public void miPrintLabels_actionPerformed(ActionEvent e) {
    SMPL_ITEM item = getItem();
    if(item != null) {
      PrintKitLabels.activate(this, item);
    }
  }

  /**
   * Parses the last page address as a query and looks the kit up by its DBID and SampleKitID
   * values, with SampleKitID defaulting to -1 when absent. Returns null when there is no last
   * address, and any exception during parsing or lookup is swallowed so callers see null as well.
   */
  SMPL_ITEM getItem() {
    SMPL_ITEM item = null;
    try{
      if(Page.getLastURL() != null) {
        Query query = new Query(Page.getLastURL());
        item = SMPL_ITEM.getSampleKit(
        UserLogin.getContext(),
        query.getValue("DBID"),
        query.getValue("SampleKitID", -1));
      }
    }
    catch (Exception e) {

    }

return item;

  }


  void miEdit_actionPerformed(ActionEvent e) {
    SMPL_ITEM item = getItem();
    if(item != null) {
      // Opens the editor for the kit's database id and kit id; with no current kit the menu item
      // does nothing.
      Editor.edit(this, item.getDBID(), item.getSampleKitID());
    }
  }
  /**
   * Unlike Edit and Print Labels, history still opens when no kit is found, receiving null
   * instead.
   */
  public void miHistory_actionPerformed(ActionEvent e) {
    SMPL_ITEM item = getItem();
    if(item != null) {
      SampleHistory.activate(this, item);
    }
    else {
      SampleHistory.activate(this, null);
    }
  }
  /**
   * Late checkouts and the summary report are not tied to a selected kit, so both are opened with
   * null.
   */
  void miLate_actionPerformed(ActionEvent e) {
    SamplesOut.activate(this, null);
  }
  void miSummary_actionPerformed(ActionEvent e) {
    SampleSummary.activate(this, null);
  }
  void miNewCatalog_actionPerformed(ActionEvent e) {
    Editor.newCatalog(this);
  }
}
