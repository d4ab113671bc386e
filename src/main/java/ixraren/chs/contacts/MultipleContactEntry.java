/*
 * A modal Swing dialog where a user types several new contacts into a table and saves them all at
 * once. activate gets a contacts user context in create mode, builds the dialog over the caller's
 * window, and calls setValues to install the table model and combo editors. As the table's
 * ComboEditorListener, the dialog does three things: getModel supplies distributor and
 * manufacturer lists for columns 11 and 12, createMenuItem filters entries by typed prefix, and
 * selected turns a choice into its ID. save writes rows from the top, committing and removing each
 * in turn. Cancel and the close box both go through closeWindow, which offers to save when the
 * model is dirty.
 */
package ixraren.chs.contacts;

import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.print.Styles;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.jtable.ComboEditorListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;

import norian.swing.images.Icon;

/**
 * Acts as the dialog, as the combo editor callback for the table, and as the listener on its own
 * table model.
 */
public class MultipleContactEntry extends JDialog 
  implements ComboEditorListener, TableModelListener {
  static Styles styles = Styles.getInstance();
  JPanel jPanel18 = new JPanel();
  JButton cmdHelp = new JButton();
  JButton cmdPrint = new JButton();
  JToolBar toolbar = new JToolBar();
  JButton cmdDeleteRow = new JButton();
  JButton cmdInsertRow = new JButton();
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JButton cmdOk = new JButton();
  FlowLayout flowLayout4 = new FlowLayout();
  JButton cmdCancel = new JButton();
  JPanel jPanel17 = new JPanel();
  JScrollPane spDetails = new JScrollPane();
  JTable tableDetail = new JTable();
  
  /**
   * Activate a multiple contacts entry screen.  Makes sure the calling
   * method has contacts access.
   * @param cmp The calling component
   */
  public static void activate(Component cmp) {
    try {
      MultipleContactEntry dlg = null;
      
      // A NoAccessException here, or an SQLException from getAnyConnection, is caught below and
      // reported. No dialog is built in either case. The connection returned on the next line is
      // discarded.
      UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppContacts, ISecurityConstants.nModeCreate);
      context.getAnyConnection();
      // Both checks run, so when a frame and a dialog are both found, the frame-owned dialog
      // created second replaces the first.
      if (GUI.locateJDialog(cmp) != null)
        dlg = new MultipleContactEntry(GUI.locateJDialog(cmp));
      if ( GUI.locateJFrame(cmp) != null )
        dlg = new MultipleContactEntry(GUI.locateJFrame(cmp));
      // dlg stays null when neither owner window is found, and then nothing is shown and no
      // message appears.
      if (dlg != null) {
        // setValues must run before showing, because the model is null until then. setSize comes
        // after the constructor's pack, so the 700x500 size wins. Because the dialog is modal,
        // setVisible blocks until it is disposed.
        dlg.setValues();
        dlg.setSize(700, 500);
        GUI.centerWindowOnWindow(dlg, cmp);
        dlg.setVisible(true);
      }
    }
    catch (SQLException ex) {
      Message.msg(cmp, "Error starting contact editor", ex);
    }
    catch (NoAccessException nae) {
      Message.msg(cmp, "Error starting contact editor", nae);
    }
  }
 
  /**
   * save, closeWindow and the row buttons all dereference this field, so it must be set by
   * setValues before any of them can run.
   */
  MultipleContactEntryModel model = null;
  
  /**
   * The combo editors are attached first. The model is then installed, registered with this dialog
   * as its listener, and finally asked to size the table columns.
   */
  void setValues() {
    GUI.addEditors(tableDetail, this);
    model = new MultipleContactEntryModel();
    tableDetail.setModel(model);
    model.addTableModelListener(this);
    model.adjustColumns(tableDetail);
  
  }
  
  
  //Construct the dialog
  public MultipleContactEntry(JFrame frm) {
    super(frm);
    try {
      jbInit();
      GUI.centerWindowOnScreen(this);
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  //Construct the dialog
  public MultipleContactEntry(JDialog frm) {
    super(frm);
    try {
      jbInit();
      GUI.centerWindowOnScreen(this);
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Stop the cell currently having its data changed.
   */
  void stopEditing() {
    // Commits an in-progress edit only when the editor component itself implements
    // TableCellEditor; otherwise nothing is stopped.
    if (tableDetail.isEditing()) {
      Component comp = tableDetail.getEditorComponent();
      if (comp instanceof TableCellEditor) {
        TableCellEditor tce = (TableCellEditor) comp;
        tce.stopCellEditing();
      }
    }
  }
  
  /**
   * Every toolbar button is fixed at 23x23. The help icon is sized 32 plus the main font
   * adjustment, while the other icons use 24. Print and help get no action listener here.
   */
  private void jbInit() throws Exception {
    cmdPrint.setIcon(Icon.getIcon(24, "o5:printer"));
    cmdPrint.setToolTipText("Print the contacts");
    cmdPrint.setPreferredSize(new Dimension(23, 23));
    cmdPrint.setMinimumSize(new Dimension(23, 23));
    cmdPrint.setMaximumSize(new Dimension(23, 23));
    cmdHelp.setIcon(Icon.getIcon(32+ MainFontAdjust.getMainFontAdjust(), "o5:help"));
    cmdHelp.setPreferredSize(new Dimension(23, 23));
    cmdHelp.setMinimumSize(new Dimension(23, 23));
    cmdHelp.setMaximumSize(new Dimension(23, 23));
    cmdDeleteRow.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdDeleteRow_actionPerformed(e);
      }
    });
    cmdDeleteRow.setIcon(Icon.getIcon(24, "o5:delete_row"));
    cmdDeleteRow.setToolTipText("Delete contact line");
    cmdDeleteRow.setPreferredSize(new Dimension(23, 23));
    cmdDeleteRow.setMinimumSize(new Dimension(23, 23));
    cmdDeleteRow.setMaximumSize(new Dimension(23, 23));
    cmdInsertRow.setMaximumSize(new Dimension(23, 23));
    cmdInsertRow.setMinimumSize(new Dimension(23, 23));
    cmdInsertRow.setPreferredSize(new Dimension(23, 23));
    cmdInsertRow.setToolTipText("Insert new contact line");
    cmdInsertRow.setIcon(Icon.getIcon(24, "o5:add_row"));
    cmdInsertRow.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdInsertRow_actionPerformed(e);
      }
    });
    jPanel3.setLayout(borderLayout3);
    cmdOk.setText("Save and Close");
    cmdOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdOk_actionPerformed(e);
      }
    });
    flowLayout4.setAlignment(FlowLayout.LEFT);
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    jPanel17.setLayout(flowLayout4);
    // With auto-resize off, columns keep their own widths and the table scrolls sideways inside
    // spDetails rather than squeezing columns to fit.
    tableDetail.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    tableDetail.setColumnSelectionAllowed(true);
    this.setModal(true);
    this.setTitle("Create Multiple Contacts");
    // closeWindow decides whether the dialog goes, so the close box alone must not hide it.
    this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }
    });
    toolbar.add(cmdPrint, null);
    toolbar.add(cmdInsertRow, null);
    toolbar.add(cmdDeleteRow, null);
    toolbar.add(jPanel18, null);
    toolbar.add(cmdHelp, null);
    this.getContentPane().add(jPanel3, BorderLayout.CENTER);
    jPanel3.add(spDetails, BorderLayout.CENTER);
    spDetails.setViewportView(tableDetail);
    this.getContentPane().add(jPanel17, BorderLayout.SOUTH);
    jPanel17.add(cmdOk, null);
    jPanel17.add(cmdCancel, null);
    this.getContentPane().add(toolbar, BorderLayout.NORTH);
  }

  /**
   * An item has been selected from the list of options.
   * @param nCol Column being edited.
   * @param nRow Row being edited.
   * @param o The item selected from the list of pop up options.
   * @return String to place in the table.
   */
  public String selected(int nCol, int nRow, Object o) {
    // Turns the chosen list entry into the text stored in the cell: the territory, distributor or
    // manufacturer ID. Any other object yields null.
    if (o instanceof CHSC_TERRITORY) {
      CHSC_TERRITORY trty = (CHSC_TERRITORY) o;
      return trty.getTerritoryID();
    }
    if (o instanceof CHSC_DISTRIBUTORS) {
      CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) o;
      return dist.getDistributorID();
    }
    if (o instanceof CHSC_MANUFACTURERS) {
      CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) o;
      return mfg.getManufacturerID();
    }
    return null;
  }

  /**
   * How long to wait (in milliseconds) before automatically popping up the
   * list of values.
   * @param nCol The column being edited.
   * @return The delay in milliseconds.  If zero, there is no automatic popup.
   */
  public int getPopupDelay(int nCol) {
    // Every column uses the same half-second delay before the list pops up.
    return 500;
  }

  /**
   * These caches start null, are filled on first use by getModel, and are then reused for the life
   * of the dialog.
   */
  JComboBoxArrayModel modelDistributors = null;
  JComboBoxArrayModel modelManufacturers = null;

  /**
   * The column has become the current cell and the table is being edited.
   * @param nCol The column being edited.
   * @param nRow The row being edited.
   * @param str The displayed value.
   * @return The list of values for the column, or null if it has none.
   */
  public ComboBoxModel getModel(int nCol, int nRow, String str) {
    MultipleContactEntryModel model = this.model;
    // column 11 is the distributor
    if (nCol == 11) {
      try {
        // The list is loaded only once. If loading throws, the message is shown and control falls
        // to the end of the method, which restores the cursor and returns null. The cache stays
        // null, so the next edit of the column retries.
        if (modelDistributors == null) {
          GUI.setWaitCursors(this);
          CHSC_DISTRIBUTORS[] dist = CHSC_DISTRIBUTORS_Factory.getInstance()
            .getDistributors(UserLogin.getContext(this, ISecurityConstants.nAppContacts, ISecurityConstants.nModeCreate), null, 0);
          modelDistributors = new JComboBoxArrayModel(dist);
          GUI.setDefaultCursors(this);
        }
        return modelDistributors;
      }
      catch (SQLException ex) {
        Message.msg(this, "Could not obtain list of distributors", ex);
      }
      catch (NoAccessException nae) {
        Message.msg(this, "Could not obtain list of distributors", nae);
      }
    }
    // column 12 is the manufacturer
    else if (nCol == 12) {
      try {
        // Same lazy load and retry-on-failure behaviour as the distributor list, using the
        // manufacturer factory.
        if (modelManufacturers == null) {
          GUI.setWaitCursors(this);
          CHSC_MANUFACTURERS[] dist = CHSC_MANUFACTURERS_Factory.getInstance()
            .getManufacturers(UserLogin.getContext(this, ISecurityConstants.nAppContacts, ISecurityConstants.nModeCreate), true);
          modelManufacturers = new JComboBoxArrayModel(dist);
          GUI.setDefaultCursors(this);
        }
        return modelManufacturers;
      }
      catch (SQLException ex) {
        Message.msg(this, "Could not obtain list of manufacturers", ex);
      }
      catch (NoAccessException nae) {
        Message.msg(this, "Could not obtain list of manufacturers", nae);
      }
    }
    // This covers both the error paths and all other columns, which get null and so have no list.
    GUI.setDefaultCursors(this);
    return null;
  }

  /**
   * A letter has been pressed, must return a menu item (or checkbox menu item)
   * that best fits the current text entered and the item beginning with that 
   * character.
   * @param nCol Column being edited.
   * @param nRow Row being edited.
   * @param o The item selected from the model.
   * @param str The text entered.
   * @return The menu item object created for that model item starting with the
   * text entered, or null if it does not fit.
   */
  public JMenuItem createMenuItem(int nCol, int nRow, Object o, String str) {
    // The typed text is upper-cased, but the ID is compared as stored. For example, typing "ac"
    // becomes "AC", which matches ID "AC12" and gives a menu item labelled "AC12", while an ID
    // stored in lower case never matches.
    if (o instanceof CHSC_TERRITORY) {
      str = str.toUpperCase();
      CHSC_TERRITORY trty = (CHSC_TERRITORY) o;
      if (trty.getTerritoryID().startsWith(str))
        return new JMenuItem(trty.getTerritoryID());
    }
    if (o instanceof CHSC_DISTRIBUTORS) {
      str = str.toUpperCase();
      CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) o;
      if (dist.getDistributorID().startsWith(str))
        return new JMenuItem(dist.getDistributorID());
    }
    if (o instanceof CHSC_MANUFACTURERS) {
      str = str.toUpperCase();
      CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) o;
      if (mfg.getManufacturerID().startsWith(str))
        return new JMenuItem(mfg.getManufacturerID());
    }
    return null;
  }

  /**
   * This method gets called when field(s) have been changed in the model.
   * Reset the focus on the table.
   * @param e TableModelEvent - the details of the event.
   */
  public void tableChanged(TableModelEvent e) {
    // Any change in the model, including the row inserts and removals done here, puts keyboard
    // focus back on the table.
    tableDetail.requestFocus();
	}
  
  
  void cmdDeleteRow_actionPerformed(ActionEvent e) {
    // The selected row index goes to removeLine as is, which is -1 when no row is selected.
    model.removeLine(tableDetail.getSelectedRow());
  }

  void cmdInsertRow_actionPerformed(ActionEvent e) {
    // A row is inserted only at a selected position. Afterwards, the selection moves to row n,
    // column 0, so typing starts at the new line's first cell.
    int n = tableDetail.getSelectedRow();
    if (n >= 0) {
      model.addLine(n);
      tableDetail.setRowSelectionInterval(n, n);
      tableDetail.setColumnSelectionInterval(0, 0);
    }
    tableDetail.requestFocus();
  }

  void cmdOk_actionPerformed(ActionEvent e) {
    // The dialog closes only on a full save. Otherwise it stays open holding the rows that were
    // not saved.
    if ( save() ) 
      dispose();
  }
  
  /**
   * The loop always reads row 0 and removes it after its commit, so it ends only because
   * removeLine shrinks the row count. Rows saved before a failure are already gone from the table.
   * For example, with three rows where the second lacks a last name, the first is committed and
   * removed, the message appears, false is returned, and two rows remain. An empty table skips the
   * loop and returns true.
   */
  boolean save() {
    // A cell still being typed in is stored in the model first.
    stopEditing();
    boolean bSaved = false;
    try {
      UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppContacts, ISecurityConstants.nModeCreate);
      Connection conn = context.getAnyConnection();
      while (model.getRowCount() > 0) {
        MultipleContactEntryModel.Row row = model.getLine(0);
        if ( row.strFIRSTNAME != null 
          && row.strFIRSTNAME.length() > 0 
          && row.strLASTNAME != null 
          && row.strLASTNAME.length() > 0 ) {
          CHSC_CONTACT_ATTACHMENTS att = null;
          CHSC_CONTACT_PHONE phone = null;
          CHSC_CONTACTS cnts = new CHSC_CONTACTS(context, true);
          cnts.setTitle(row.strTITLE);
          cnts.setFirstName(row.strFIRSTNAME);
          // A null middle name is stored as an empty string, while the other null fields are
          // passed through unchanged.
          if ( row.strMIDDLENAME == null )
            cnts.setMiddleName("");
          else 
            cnts.setMiddleName(row.strMIDDLENAME);
          cnts.setLastName(row.strLASTNAME);
          cnts.setWorkLine1(row.strWORKLINE1);
          cnts.setWorkLine2(row.strWORKLINE2);
          cnts.setWorkCity(row.strWORKCITY);
          cnts.setWorkState(row.strWORKSTATE);
          cnts.setWorkZip(row.strWORKZIP);
          cnts.setDepartment(row.strDEPARTMENT);
          cnts.setJobPosition(row.strJOBPOSITION);
          cnts.setDistributorID(row.strDISTRIBUTOR);
          cnts.setManufacturerID(row.strMANUFACTURER);
          cnts.setNotes(row.strNOTES);
          // The contact is saved before its attachments and phone entries, which are created from
          // it.
          cnts.save(conn);
          // Each non-empty tag becomes an attachment keyed TAG1 or TAG2, with a description such
          // as "TAG1 = value".
          if (row.strTAG1 != null && row.strTAG1.length() > 0) {
            att = (CHSC_CONTACT_ATTACHMENTS) cnts.newAttachment(context);
            att.setTagKey("TAG1");
            att.setTagValue(row.strTAG1);
            att.setDescription("TAG1 = " + row.strTAG1);
            att.save(conn);
          }
          if (row.strTAG2 != null && row.strTAG2.length() > 0) {
            att = (CHSC_CONTACT_ATTACHMENTS) cnts.newAttachment(context);
            att.setTagKey("TAG2");
            att.setTagValue(row.strTAG2);
            att.setDescription("TAG2 = " + row.strTAG2);
            att.save(conn);
          }
          // Phone, fax and email are all stored as phone records, distinguished by kind and fixed
          // at sequences 1, 2 and 3. A row with only an email still gets sequence 3.
          if ( row.strPHONE != null && row.strPHONE.length() > 0 ) {
            phone = (CHSC_CONTACT_PHONE) cnts.newPhone();
            phone.setKind("Phone");
            phone.setPhoneNumber(row.strPHONE);
            phone.setSequence(1);
            phone.save(conn);
          }
          if ( row.strFAX != null && row.strFAX.length() > 0 ) {
            phone = (CHSC_CONTACT_PHONE) cnts.newPhone();
            phone.setKind("FAX");
            phone.setPhoneNumber(row.strFAX);
            phone.setSequence(2);
            phone.save(conn);
          }
          if ( row.strEMAIL != null && row.strEMAIL.length() > 0 ) {
            phone = (CHSC_CONTACT_PHONE) cnts.newPhone();
            phone.setKind("EMail");
            phone.setPhoneNumber(row.strEMAIL);
            phone.setSequence(3);
            phone.save(conn);
          }
          // Each contact is committed together with its attachments and phones, and is then
          // removed so the next row moves to index 0.
          conn.commit();
          model.removeLine(0);
        }
        else {
          Message.msg(this, "Must have first name and last name." );
          return false;
        }
      }
      bSaved = true;
    }
    catch (SQLException ex) {
      Message.msg(this, "Error creating contact", ex);
    }
    catch (NoAccessException nae) {
      Message.msg(this, "Error creating contact", nae);
    }
    return bSaved;
  }
  
  void cmdCancel_actionPerformed(ActionEvent e) {
    closeWindow();
  }

  /**
   * A clean model closes at once. If the user answers Cancel, or Yes but the save fails, the
   * dialog stays open.
   */
  void closeWindow() {
    if (model.isDirty()) {
      int nReturn = Question.question(this, "Closing contact editor.", "Save changes to contacts?", Question.YES | Question.NO | Question.CANCEL);
      // Yes saves before closing, No closes without saving
      if (nReturn == Question.YES) {
        if ( save() ) 
          dispose();
      }
      else if (nReturn == Question.NO)
        dispose();
    }
    else
      dispose();
  }

  /**
   * The close box takes the same route as Cancel, because the default close operation does
   * nothing.
   */
  void this_windowClosing(WindowEvent e) {
    closeWindow();
  }
}
