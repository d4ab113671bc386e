/*
 * Modal Swing dialog for viewing and editing a warehouse audit, with General, Parts, Notes and
 * Exceptions tabs. newAudit or edit builds the dialog, setValues fills every tab from the
 * database, and row actions on the locations table reach action, which loads that location's
 * parts. Status changes are guarded: the audit may take a completing status only when every
 * location already has one and the user agrees, which completes the audit and reloads the
 * exceptions. Ok copies the General and Notes fields into the audit and saves it.
 */
package ixraren.chs.inventory;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.sql.DBTableListener;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledDateField;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.jtable.IntegerEditor;
import ixraren.swing.jtable.LargeTextEditor;
import ixraren.swing.jtable.RightTextEditor;
import ixraren.swing.jtable.TextEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class AuditEditor extends JDialog implements DBTableListener
{ CHSC_WHSE_AUDIT audit = null;
  /**
   * Location whose parts are on show in the Parts tab; null until the first row action, and
   * written back from the location controls when another row is chosen.
   */
  CHSC_WHSE_AUDITLOC loc = null;
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout3 = new FlowLayout();
  JButton cmdOk = new JButton();
  JPanel jPanel10 = new JPanel();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  LabeledDateField cmbDateComplete = new LabeledDateField();
  GridLayout gridLayout1 = new GridLayout();
  Box box1;
  LabeledComboBox cmbStatus = new LabeledComboBox();
  FlowLayout flowLayout1 = new FlowLayout();
  JSplitPane jSplitPane1 = new JSplitPane();
  IntegratedTable tableLocations = new IntegratedTable();
  JPanel jPanel4 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  IntegratedTable tableParts = new IntegratedTable();
  JPanel jPanel6 = new JPanel();
  JPanel jPanel5 = new JPanel();
  GridLayout gridLayout3 = new GridLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  Box box2;
  LabeledDateField cmbDateLocComplete = new LabeledDateField();
  Box box3;
  LabeledComboBox cmbLocStatus = new LabeledComboBox();
  Box box4;
  JLabel lblLocation = new JLabel();
  JLabel lblWarehouse = new JLabel();
  LabeledField tfDescription = new LabeledField();
  JScrollPane spNotes = new JScrollPane();
  JTextArea taNotes = new JTextArea();
  IntegratedTable tableExceptions = new IntegratedTable();
  JLabel jLabel16 = new JLabel();
  JLabel lblCreateDate = new JLabel();
  JLabel jLabel14 = new JLabel();
  JLabel lblCreateUser = new JLabel();
  JLabel jLabel10 = new JLabel();
  JLabel jLabel8 = new JLabel();
  GridLayout gridLayout2 = new GridLayout();
  JLabel lblUpdateDate = new JLabel();
  JLabel lblUpdateUser = new JLabel();
  JPanel pnlDates = new JPanel();
  JLabel jLabel20 = new JLabel();
  JLabel jLabel18 = new JLabel();

  /**
   * Called for row actions on the locations table, as registered in setValues. It first stores the
   * date and status from the location controls into the location shown so far, then takes the
   * row's object as the new location, rebuilds the parts table from its parts and shows its stored
   * date and status. The write-back has to come before loc is reassigned, or the edits would land
   * on the newly chosen row.
   */
  public void action(DBTableModel model, int nRow, int nCount)
  { try
      { if(loc != null)
          { loc.setDateOfAudit(cmbDateLocComplete.getDateValue());
            // A non-status item, or no selection, leaves the location's stored status unchanged.
            if(cmbLocStatus.getSelectedItem() instanceof CHSC_AUDIT_STATUS)
              { CHSC_AUDIT_STATUS audit = (CHSC_AUDIT_STATUS)cmbLocStatus.getSelectedItem();
                loc.setStatus(audit.getAuditStatusID());
              }
          }
        // A null row object leaves the labels, parts table and location controls showing the
        // previous location.
        loc = (CHSC_WHSE_AUDITLOC)model.getRowDBObject(nRow);
        if(loc != null)
          { lblWarehouse.setText("Warehouse: "+loc.getWarehouseID()+"  ");
            lblLocation.setText("Location: "+loc.getWLocationID()+"  ");
            // The parts are read on a new connection call each time a row is picked; a SQL or
            // access failure is reported and the parts table keeps its old model, since setModel
            // has not run yet.
            DBTableModel modelParts = new DBTableModel((DBObject[])loc.getParts(DBLogin.getConnection(this, 131072, 2)));
            modelParts.addColumn("MFG", 5);
            modelParts.getColumn(0).setColumnClass(TextEditor.class);
            modelParts.addColumn("Part", 6);
            modelParts.getColumn(1).setColumnClass(TextEditor.class);
            modelParts.addColumn("Expected", 7);
            modelParts.getColumn(2).setColumnClass(IntegerEditor.class);
            // Only Found and Notes are added with the extra true argument, and setEditable then
            // opens the model for editing.
            modelParts.addColumn("Found", 8, true);
            modelParts.getColumn(3).setColumnClass(RightTextEditor.class);
            modelParts.addColumn("Notes", 9, true);
            modelParts.getColumn(4).setColumnClass(LargeTextEditor.class);
            modelParts.setEditable(true);
            tableParts.setModel(modelParts);
            cmbDateLocComplete.setValue(loc.getDateOfAudit());
            // Selects in the location combo the index at which the status list holds the
            // location's stored status ID; with no match the location combo keeps its current
            // selection.
            for(int nIndex=0; nIndex < cmbStatus.getCMB().getItemCount(); nIndex++)
              { CHSC_AUDIT_STATUS status = (CHSC_AUDIT_STATUS)cmbStatus.getItemAt(nIndex);
                if(loc.getStatus() == status.getAuditStatusID())
                  cmbLocStatus.setSelectedIndex(nIndex);
              }
          }
      }
    catch(SQLException ex)
      { Message.msg(this, "Failed to load parts.", ex);
      }
    catch(NoAccessException nae)
      { Message.msg(this, "Failed to load parts.", nae);
      }
  }

  /**
   * Asks GetNewAudit for an audit and opens the editor on it, owned by the enclosing dialog if
   * there is one, else the enclosing frame. A null audit or no owner window means nothing opens.
   * Because the dialog is modal, setVisible returns only after Ok or Cancel disposes it.
   */
  public static void newAudit(Component cmp)
  { AuditEditor ae = null;
    CHSC_WHSE_AUDIT aud = GetNewAudit.activate(cmp);
    if(aud != null)
      { if(GUI.locateJDialog(cmp) != null)
          ae = new AuditEditor(GUI.locateJDialog(cmp));
        else
        if(GUI.locateJFrame(cmp) != null)
          ae = new AuditEditor(GUI.locateJFrame(cmp));
      }
    if(ae != null)
      { try
          { Connection conn = DBLogin.getConnection(cmp, 131072, 1);
            ae.setValues(conn, aud);
            GUI.centerWindowOnWindow(ae, cmp);
            ae.setVisible(true);
          }
        catch(SQLException ex)
          { Message.msg(cmp, "Failed to start audit editor.", ex);
          }
        catch(NoAccessException nae)
          { Message.msg(cmp, "Failed to start audit editor.", nae);
          }
      }
  }

  /**
   * Loads the audit by DBID and ID and opens it the same way as newAudit; when no audit is found
   * nothing is shown. Load and access failures are reported against the calling component.
   */
  public static void edit(Component cmp, String strDBID, int lngAuditID)
  { try
      { Connection conn = DBLogin.getConnection(cmp, 131072, 2);
        AuditEditor ae = null;
        CHSC_WHSE_AUDIT audit = CHSC_WHSE_AUDIT.getAudit(conn, strDBID, lngAuditID);
        if(audit != null)
          { if(GUI.locateJDialog(cmp) != null)
              ae = new AuditEditor(GUI.locateJDialog(cmp));
            else
            if(GUI.locateJFrame(cmp) != null)
              ae = new AuditEditor(GUI.locateJFrame(cmp));
            ae.setValues(conn, audit);
            GUI.centerWindowOnWindow(ae, cmp);
            ae.setVisible(true);
          }
      }
    catch(SQLException ex)
      { Message.msg(cmp, "Failed to start audit editor.", ex);
      }
    catch(NoAccessException nae)
      { Message.msg(cmp, "Failed to start audit editor.", nae);
      }
  }

  /**
   * Fills all tabs from the audit: audit is stored first because getExceptions reads its DBID and
   * ID, and both status combos get fresh models before the selection loop matches aud.getStatus
   * against them.
   */
  public void setValues(Connection conn, CHSC_WHSE_AUDIT aud)
    throws SQLException
  { audit = aud;
    lblCreateDate.setText(Styles.getInstance().DFormat(aud.getCreateDate()));
    lblCreateUser.setText(aud.getCreateUserID());
    lblUpdateDate.setText(Styles.getInstance().DFormat(aud.getUpdateDate()));
    lblUpdateUser.setText(aud.getUpdateUserID());
    tfDescription.setValue(aud.getDescription());
    taNotes.setText(aud.getNotes());
    cmbDateComplete.setValue(aud.getDateOfAudit());
    cmbLocStatus.setModel(CHSC_AUDIT_STATUS.getNewModel());
    cmbStatus.setModel(CHSC_AUDIT_STATUS.getNewModel());
    // Picks the index whose status ID matches the audit's; if several matched the last would win,
    // and with none the combo keeps whatever the new model selected.
    for(int nIndex=0; nIndex < cmbStatus.getCMB().getItemCount(); nIndex++)
      { CHSC_AUDIT_STATUS status = (CHSC_AUDIT_STATUS)cmbStatus.getItemAt(nIndex);
        if(aud.getStatus() == status.getAuditStatusID())
          cmbStatus.setSelectedIndex(nIndex);
      }
    DBTableModel model = new DBTableModel((DBObject[])aud.getLocations(conn));
    model.addColumn("Location", 4);
    // The Status column is added with -1, unlike the non-negative numbers passed for the other
    // columns.
    model.addColumn("Status", -1);
    tableLocations.setModel(model);
    // Registers this dialog so row actions on the locations table reach action, which fills the
    // right side of the Parts tab.
    tableLocations.addActionListener(this);
    getExceptions(conn);
  }

  /**
   * Rebuilds the Exceptions tab from the exception records for this audit's DBID and ID; called at
   * setup and again after a completion so the tab reflects the completed audit.
   */
  public void getExceptions(Connection conn)
    throws SQLException
  { DBTableModel modelExceptions = new DBTableModel((DBObject[])CHSC_WHSE_INVENTORY_EX.getExceptionsForAudit(conn, audit.getDBID(), audit.getAuditID()));
    modelExceptions.addColumn("Warehouse", 3);
    modelExceptions.addColumn("Location", 4);
    modelExceptions.addColumn("MFG", 5);
    modelExceptions.addColumn("Part", 6);
    modelExceptions.addColumn("Adjustment", 8);
    modelExceptions.addColumn("Notes", 9);
    modelExceptions.getColumn(0).setColumnClass(TextEditor.class);
    modelExceptions.getColumn(1).setColumnClass(TextEditor.class);
    modelExceptions.getColumn(2).setColumnClass(TextEditor.class);
    modelExceptions.getColumn(3).setColumnClass(TextEditor.class);
    modelExceptions.getColumn(4).setColumnClass(IntegerEditor.class);
    modelExceptions.getColumn(5).setColumnClass(TextEditor.class);
    tableExceptions.setModel(modelExceptions);
  }

  /**
   * Copies notes, description, completion date and status from the controls into the audit object;
   * nothing is written to the database here, and location edits are carried into their objects by
   * action instead.
   */
  void getValues()
  { audit.setNotes(taNotes.getText());
    audit.setDescription(tfDescription.getValue());
    audit.setDateOfAudit(cmbDateComplete.getDateValue());
    // Status comes from whatever the combo shows, which cmbStatus_actionPerformed puts back to the
    // stored status whenever a change is refused.
    CHSC_AUDIT_STATUS status = (CHSC_AUDIT_STATUS)cmbStatus.getSelectedItem();
    audit.setStatus(status.getAuditStatusID());
  }

  /**
   * Both constructors build the same layout and size it 700 by 500; an exception from jbInit is
   * only printed, so the dialog is still created.
   */
  public AuditEditor(JDialog dlg)
  { super(dlg);
    try
      { jbInit();
        setSize(700, 500);
      }
    catch(Exception e)
      { e.printStackTrace();
      }
  }

  public AuditEditor(JFrame dlg)
  { super(dlg);
    try
      { jbInit();
        setSize(700, 500);
      }
    catch(Exception e)
      { e.printStackTrace();
      }
  }

  /**
   * Builds the layout: Ok and Cancel along the bottom, and the tabs General, Parts, Notes and
   * Exceptions. Placeholder texts set here are overwritten by setValues.
   */
  private void jbInit()
    throws Exception
  { box1 = Box.createHorizontalBox();
    box2 = Box.createHorizontalBox();
    box3 = Box.createVerticalBox();
    box4 = Box.createVerticalBox();
    jPanel10.setLayout(flowLayout3);
    cmdOk.setText("Ok");
    cmdOk.addActionListener
    ( new ActionListener()
        { public void actionPerformed(ActionEvent e)
          { cmdOk_actionPerformed(e);
          }
        }
    );
    flowLayout3.setAlignment(FlowLayout.LEFT);
    cmdCancel.addActionListener
    ( new ActionListener()
        { public void actionPerformed(ActionEvent e)
          { cmdCancel_actionPerformed(e);
          }
        }
    );
    cmdCancel.setText("Cancel");
    jPanel2.setLayout(gridLayout1);
    cmbDateComplete.setMaximumSize(new Dimension(226, 21));
    cmbDateComplete.setMinimumSize(new Dimension(226, 21));
    cmbDateComplete.setCaption("  Date Complete:  ");
    gridLayout1.setRows(5);
    cmbStatus.setCaption("Status:  ");
    cmbStatus.addActionListener
    ( new ActionListener()
        { public void actionPerformed(ActionEvent e)
          { cmbStatus_actionPerformed(e);
          }
        }
    );
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jPanel4.setLayout(borderLayout1);
    jPanel5.setLayout(gridLayout3);
    jPanel6.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    tableLocations.setMinimumSize(new Dimension(175, 175));
    tableLocations.setPreferredSize(new Dimension(175, 175));
    // With closing from the title bar disabled, only Ok after a successful save, or Cancel,
    // disposes the dialog; modality makes the opening call wait until then.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setModal(true);
    setTitle("Audit Editor");
    cmbDateLocComplete.setCaption("  Date Complete:  ");
    cmbDateLocComplete.setMinimumSize(new Dimension(226, 21));
    cmbDateLocComplete.setMaximumSize(new Dimension(226, 21));
    cmbLocStatus.setCaption("Status:  ");
    cmbLocStatus.addActionListener
    ( new ActionListener()
        { public void actionPerformed(ActionEvent e)
          { cmbLocStatus_actionPerformed(e);
          }
        }
    );
    lblWarehouse.setToolTipText("");
    lblWarehouse.setText("(No location selected)  ");
    lblLocation.setText("...");
    tfDescription.setCaption("Description:  ");
    tfDescription.setColumns(15);
    taNotes.setText("jTextArea1");
    jLabel16.setText("Create Date:  ");
    lblCreateDate.setText("jLabel5");
    jLabel14.setText("Create User:  ");
    lblCreateUser.setText("jLabel8");
    jLabel10.setText("Dates:");
    jLabel10.setFont(new java.awt.Font("Dialog", 1, 12));
    gridLayout2.setColumns(2);
    gridLayout2.setRows(5);
    lblUpdateDate.setText("jLabel1");
    lblUpdateUser.setText("jLabel3");
    pnlDates.setBorder(BorderFactory.createEtchedBorder());
    pnlDates.setLayout(gridLayout2);
    jLabel20.setText("Update Date:  ");
    jLabel20.setToolTipText("");
    jLabel18.setText("Update User:  ");
    jPanel10.add(cmdOk, null);
    jPanel10.add(cmdCancel, null);
    getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel1,  "General");
    jPanel1.add(box1, null);
    jPanel2.add(tfDescription, null);
    jPanel2.add(cmbStatus, null);
    jPanel2.add(cmbDateComplete, null);
    pnlDates.add(jLabel10, null);
    pnlDates.add(jLabel8, null);
    pnlDates.add(jLabel14, null);
    pnlDates.add(lblCreateUser, null);
    pnlDates.add(jLabel16, null);
    pnlDates.add(lblCreateDate, null);
    pnlDates.add(jLabel18, null);
    pnlDates.add(lblUpdateUser, null);
    pnlDates.add(jLabel20, null);
    pnlDates.add(lblUpdateDate, null);
    box1.add(jPanel2, null);
    box1.add(pnlDates, null);
    getContentPane().add(jPanel10, BorderLayout.SOUTH);
    jTabbedPane1.add(jSplitPane1,  "Parts");
    // Parts tab: locations table on the left; on the right the parts table under the location
    // labels and the location status and date controls.
    jSplitPane1.add(tableLocations,  JSplitPane.LEFT);
    jSplitPane1.add(jPanel4,  JSplitPane.RIGHT);
    jPanel4.add(tableParts,  BorderLayout.CENTER);
    jPanel4.add(jPanel6,  BorderLayout.NORTH);
    jPanel6.add(jPanel5, null);
    jPanel5.add(box2, null);
    box2.add(box4, null);
    box4.add(lblLocation, null);
    box4.add(lblWarehouse, null);
    box2.add(box3, null);
    box3.add(cmbLocStatus, null);
    box3.add(cmbDateLocComplete, null);
    jTabbedPane1.add(spNotes,  "Notes");
    jTabbedPane1.add(tableExceptions,  "Exceptions");
    spNotes.getViewport().add(taNotes, null);
  }

  /**
   * Closes without saving the audit fields; an audit.complete call made earlier in
   * cmbStatus_actionPerformed is not undone here.
   */
  void cmdCancel_actionPerformed(ActionEvent e)
  { dispose();
  }

  /**
   * Copies the controls into the audit and saves it; dispose comes only after a successful save,
   * so on failure the message is shown and the dialog stays open for another try.
   */
  void cmdOk_actionPerformed(ActionEvent e)
  { try
      { getValues();
        audit.save(DBLogin.getConnection(this, 131072, 4));
        dispose();
      }
    catch(SQLException ex)
      { Message.msg(this, "Error saving changes.", ex);
      }
    catch(NoAccessException nae)
      { Message.msg(this, "Error saving changes.", nae);
      }
  }

  /**
   * Guards a change of the audit status. Nothing happens unless a status is selected, the audit is
   * loaded, the selection differs from the stored status and its trigger flag is Y. Then every
   * location must have a status whose trigger flag is set and not N, and the user must answer Yes;
   * any refusal or failure puts the combo back with setStatusByCode.
   */
  void cmbStatus_actionPerformed(ActionEvent e)
  { CHSC_AUDIT_STATUS status = (CHSC_AUDIT_STATUS)cmbStatus.getSelectedItem();
    try
      { if(status != null)
          { if(audit != null)
              { if(status.getAuditStatusID() != audit.getStatus())
                  { if(status.getTriggerOnComplete() != null)
                      { if(status.getTriggerOnComplete().equals("Y"))
                          { // A completing status is only allowed once every location is complete
                            Connection conn = DBLogin.getConnection(this, 131072, 4);
                            CHSC_WHSE_AUDITLOC[] locs = audit.getLocations(conn);
                            // Example: with three locations whose statuses have flags Y, Y and N,
                            // the third stops the loop with the message and the audit keeps its
                            // stored status; a code that getByCode cannot find blocks too. The
                            // loop reuses status, so afterwards it no longer holds the selected
                            // item.
                            for(int nLoc = 0; nLoc < locs.length; nLoc++)
                              { status = CHSC_AUDIT_STATUS.getByCode(locs[nLoc].getStatus());
                                if(status == null)
                                  { Message.msg(this, "Unable to set status." , "Audits at all locations must be complete before the audit status may be set to a completed status.");
                                    setStatusByCode();
                                    return;
                                  }
                                else
                                if(status.getTriggerOnComplete() == null)
                                  { Message.msg(this, "Unable to set status." , "Audits at all locations must be complete before the audit status may be set to a completed status.");
                                    setStatusByCode();
                                    return;
                                  }
                                else
                                if(status.getTriggerOnComplete().equals("N"))
                                  { Message.msg(this, "Unable to set status." , "Audits at all locations must be complete before the audit status may be set to a completed status.");
                                    setStatusByCode();
                                    return;
                                  }
                              }
                            int nReturn = Question.question(this, "Ok to create inventory exceptions?", "Closing an audit will affect the inventory counts. Exception records will be created to record the changes. \n\nChange counts now, and close audit?", Question.YES | Question.NO);
                            // Only Yes goes on to complete the audit. Any other answer
                            // puts the combo back to the audit's stored status.
                            if(nReturn != Question.YES)
                              { setStatusByCode();
                                return;
                              }
                            // Completion runs on the same connection used to read the locations,
                            // and the exceptions are reloaded right after; the audit's own status
                            // field is set only later, by getValues on Ok.
                            audit.complete(conn);
                            getExceptions(conn);
                          }
                      }
                  }
              }
          }
      }
    catch(SQLException ex)
      { setStatusByCode();
        Message.msg(this, "Failed to read audit locations.", ex);
      }
    catch(NoAccessException nae)
      { setStatusByCode();
        Message.msg(this, "Failed to read audit locations.", nae);
      }
  }

  /**
   * Puts the status combo back on the entry whose ID equals the audit's stored status, stopping at
   * the first match; with no match the selection stays as it is. Since the restored entry equals
   * the stored status, any handler run it sets off ends at the first comparison.
   */
  void setStatusByCode()
  { for(int nIndex=0; nIndex < cmbStatus.getCMB().getItemCount(); nIndex++)
      { CHSC_AUDIT_STATUS status = (CHSC_AUDIT_STATUS)cmbStatus.getItemAt(nIndex);
        if(audit.getStatus() == status.getAuditStatusID())
          { cmbStatus.setSelectedIndex(nIndex);
            return;
          }
      }
  }

  /**
   * Guards a change of the selected location's status while the audit combo shows a status whose
   * trigger flag is Y: the change is kept only when the new location status has flag N, and any
   * other flag, or none, shows a message and puts the location combo back on the location's stored
   * status. With no location, an unchanged status, or an audit status not flagged Y, the choice is
   * left alone and reaches the location only when action runs for the next row.
   */
  void cmbLocStatus_actionPerformed(ActionEvent e)
  { CHSC_AUDIT_STATUS status = (CHSC_AUDIT_STATUS)cmbStatus.getSelectedItem();
    CHSC_AUDIT_STATUS statusLoc = (CHSC_AUDIT_STATUS)cmbLocStatus.getSelectedItem();
    if(loc != null)
      { if(statusLoc.getAuditStatusID() != loc.getStatus())
          { if(status.getTriggerOnComplete() != null)
              if(status.getTriggerOnComplete().equals("Y"))
                { if(statusLoc.getTriggerOnComplete() == null)
                    { Message.msg(this, "Can not change status.", "Unable to change the status of a location when an audit is 'complete'.");
                      for(int nIndex=0; nIndex < cmbStatus.getCMB().getItemCount(); nIndex++)
                        { status = (CHSC_AUDIT_STATUS)cmbLocStatus.getItemAt(nIndex);
                          if(loc.getStatus() == status.getAuditStatusID())
                            cmbLocStatus.setSelectedIndex(nIndex);
                        }
                    }
                  else
                  if(!statusLoc.getTriggerOnComplete().equals("N"))
                    { Message.msg(this, "Can not change status.", "Unable to change the status of a location when an audit is 'complete'.");
                      for(int nIndex=0; nIndex < cmbStatus.getCMB().getItemCount(); nIndex++)
                        { status = (CHSC_AUDIT_STATUS)cmbLocStatus.getItemAt(nIndex);
                          if(loc.getStatus() == status.getAuditStatusID())
                            cmbLocStatus.setSelectedIndex(nIndex);
                        }
                    }
                }
          }
      }
  }
}
