/*
 * A modal Swing dialog that edits one SMPL_ITEM sample record on the tabs General, Shipments,
 * Notes, History, Upcoming Schedules and Attachments. Each constructor builds the widgets with
 * jbInit and then init, and the caller then hands over the record and user context through
 * setValues. getValues copies the widgets back into that same item, and save, isDirty and
 * closeWindow all call it. The fields context and item are shared by every method; a null item
 * stands for a new record, which save creates inside a transaction. Cancel, File > Close and the
 * window close button all end in closeWindow, which offers to save when isDirty reports changes.
 */
package ixraren.chs.samples.gui;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.UserContext;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.supervisor.LabeledTerritorySelector;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledComboTextBox;
import ixraren.swing.LabeledDateField;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.MiniImageEditor;
import ixraren.swing.Question;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Sample Editor
 */

@SuppressWarnings("serial")
public class SampleEditor extends JDialog
{
  /**
   * Placeholder shown in the kit number field while item is null; save compares the field against
   * it to know whether to replace it with the new item's TAG.
   */
  static final String INIT_TAG = "Save to assign kit number.";
  /**
   * Set only by setValues; save, getValues and isDirty all read it.
   */
  UserContext context = null;
  /**
   * Null means a new record that has not been created yet; save builds it from the transaction
   * context.
   */
  SMPL_ITEM item = null;
  FlowLayout flowLayout3 = new FlowLayout();
  JPanel jPanel10 = new JPanel();
  JButton cmdCancel = new JButton();
  JButton cmdOk = new JButton();
  Border border1;
  TitledBorder titledBorder1;
  Border border2;
  TitledBorder titledBorder2;
  Border border3;
  TitledBorder titledBorder3;
  Border border4;
  TitledBorder titledBorder4;
  Border border5;
  TitledBorder titledBorder5;
  Border border6;
  TitledBorder titledBorder6;
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel2 = new JPanel();
  Box box1;
  JPanel jPanel4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
  JPanel jPanel1 = new JPanel();
  JPanel pnlPicture = new JPanel();
  MiniImageEditor pnlPictureEditor = new MiniImageEditor();
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea taNotes = new JTextArea();
  JPanel jPanel5 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  LabeledField tfPartNumber = new LabeledField();
  LabeledField tfDescription = new LabeledField();
  GridLayout gridLayout3 = new GridLayout();
  JPanel pnlControl = new JPanel();
  LabeledBusinessSelector tfMFG = new LabeledBusinessSelector();
  FlowLayout flowLayout2 = new FlowLayout();
  JCheckBox cbProejctSample = new JCheckBox();
  LabeledComboBox cmbCondition = new LabeledComboBox();
  JLabel lblCheckedout = new JLabel();
  Box box2;
  LabeledDateField cmbDateReturn = new LabeledDateField();
  JPanel pnlReturn = new JPanel();
  JCheckBox cbReturned = new JCheckBox();
  LabeledDateField cmbNotificationDate = new LabeledDateField();
  GridLayout gridLayout2 = new GridLayout();
  JPanel jPanel6 = new JPanel(new FlowLayout(FlowLayout.LEFT));
  JPanel pnlShipment = new JPanel();
  LabeledField tfTrackingNumber = new LabeledField();
  GridLayout gridLayout4 = new GridLayout();
  LabeledComboTextBox cmbSCAC = new LabeledComboTextBox();
  LabeledDateField cmbDateReceived = new LabeledDateField();
  LabeledField tfReturnTrackingNumber = new LabeledField();
  LabeledComboTextBox cmbReturnSCAC = new LabeledComboTextBox();
  LabeledDateField cmbDateReturned = new LabeledDateField();
  JButton cmdPrint = new JButton();
  JMenuBar mbar = new JMenuBar();
  JMenu jMenu1 = new JMenu();
  JMenuItem miSave = new JMenuItem();
  JMenuItem miPrintLabel = new JMenuItem();
  JMenuItem miClose = new JMenuItem();
  LabeledField tfKitNumber = new LabeledField();
  LabeledTerritorySelector cmbWorkgroup = new LabeledTerritorySelector();
  SampleQuickHistory pnlHistory = new SampleQuickHistory();
  SampleUpcommingSchedules pnlSchedules = new SampleUpcommingSchedules();
  /**
   * Stays null until setValues runs; save and isDirty skip attachments while it is null.
   */
  IAttachmentPanel pnlAttachments = null;
  
  public String getFrameID()
  {
    return "SampleEditor";
  }

  /**
   * Chooses the owner by searching from cmp: an enclosing JDialog wins, then a JFrame, otherwise
   * the dialog has no owner.
   */
  public static SampleEditor newWindow(Component cmp)
  {
    SampleEditor dlg = null;
    if (GUI.locateJDialog(cmp) != null)
      dlg = new SampleEditor(GUI.locateJDialog(cmp));
    else if (GUI.locateJFrame(cmp) != null)
      dlg = new SampleEditor(GUI.locateJFrame(cmp));
    else
      dlg = new SampleEditor();

    return dlg;
  }
  
  /**
   * Loads context and item into the widgets; call it after construction and before showing the
   * dialog. Each call builds a new attachment panel and adds another Attachments tab.
   */
  void setValues(UserContext context, SMPL_ITEM item)
  throws SQLException
  {
    this.context = context;
    this.item = item;
    
    //Shipment received
    tfTrackingNumber.setEnabled(context.hasAccess(ISecurityConstants.nAppSamples, ISecurityConstants.nModeAdmin));

    //Control Information
    if ((item.getCondition() > 0) && (item.getCondition() <=10))
      cmbCondition.setSelectedIndex(10 - item.getCondition());

    // A blank location is replaced on the item itself with the user's assigned territory before
    // the selector is set.
    if (StringExtras.isBlankNULL(item.getLocationID()))
      item.setLocationID(context.getAssignedTerritoryID());
    cmbWorkgroup.setValue(item.getLocationID());

    cmbDateReceived.setValue(item.getDateReceived());
    cmbDateReturned.setValue(item.getDateReturned());
    tfMFG.setManufacturerID(item.getManufacturerID());
    taNotes.setText(item.getNotes());
    tfPartNumber.setValue(item.getPartNumber());
    tfDescription.setValue(item.getDescription());
    pnlPictureEditor.setImage(item.getPicture());
    // Clearing the dirty flag after loading lets getValues skip re-encoding the picture unless the
    // user changes it.
    pnlPictureEditor.setDirty(false);
    
    //return needed
    cmbNotificationDate.setValue(item.getReturnByDate());
    cmbReturnSCAC.setValue(item.getReturnSCAC());
    tfReturnTrackingNumber.setValue(item.getReturnTrackingNumber());

    //Control Info
    cbProejctSample.setSelected(StringExtras.isEqualNULL(item.getSampleType(), "P"));
    cmbSCAC.setValue(item.getSCAC());
    tfTrackingNumber.setValue(item.getTrackingNumber());

    //quickHistory + upcoming schedules
    pnlHistory.setValues(context, item);
    pnlSchedules.setValues(context, item);

    //kit tag
    if (item.getSampleKitID() > 0)
      tfKitNumber.setValue(item.getTAG());

    //Attachments
    try
    {
      // A SQLException from creating or setting up the panel is reported, and loading carries on
      // with updateState.
      pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
      pnlAttachments.setup(context, jTabbedPane1, item, false);
      jTabbedPane1.addTab("Attachments", (Component)pnlAttachments);
    }
    catch (SQLException ex)
    {
      Message.msg(this, "Error starting editor", ex);
    }

    // Runs last; with item now set, it fills the kit number field from item.getTAG().
    updateState();
  }
  
  /**
   * Copies every widget into item without validation; item must already be non-null. isDirty calls
   * this too, so merely checking for changes updates the item.
   */
  void getValues()
  throws SQLException
  {
    item.setLocationID(cmbWorkgroup.getTerritoryID());
    // Inverse of the mapping in setValues: index 3 ("7") gives condition 10 - 3 = 7.
    item.setCondition(10 - cmbCondition.getSelectedIndex());
    item.setDateReceived(cmbDateReceived.getDateValue());
    item.setDateReturned(cmbDateReturned.getDateValue());
    item.setManufacturerID(tfMFG.getManufacturerID());
    item.setNotes(taNotes.getText());
    item.setPartNumber(tfPartNumber.getValue());
    item.setDescription(tfDescription.getValue());
    item.setReturnByDate(cmbNotificationDate.getDateValue());
    item.setReturnSCAC(cmbReturnSCAC.getValue());
    item.setReturnTrackingNumber(tfReturnTrackingNumber.getValue());
    // An unchecked box stores "A".
    item.setSampleType(cbProejctSample.isSelected() ? "P" : "A");
    item.setSCAC(cmbSCAC.getValue());
    item.setTrackingNumber(tfTrackingNumber.getValue());
    item.setTAG(tfKitNumber.getValue());
      
    // Only a changed picture is re-encoded as JPEG and stored.
    if (pnlPictureEditor.isDirty())
      item.setPicture(pnlPictureEditor.getImageAsJPEG());

    // The update user is stamped only when some field actually changed the item.
    if (item.isDirty())
      item.setUpdateUserID(context.getUserID());
  }
  
  /**
   * Enables the return tracking, SCAC and returned-date fields only while Returned is checked, and
   * refreshes the kit number field. Called from init, from setValues and whenever Returned is
   * toggled.
   */
  void updateState()
  {
    tfReturnTrackingNumber.setEnabled(cbReturned.isSelected());
    cmbReturnSCAC.setEnabled(cbReturned.isSelected());
    cmbDateReturned.setEnabled(cbReturned.isSelected());
    
    // Replaces the "Available" text set in jbInit on every call.
    lblCheckedout.setText("***");
    
    // With no record yet, the kit number shows the placeholder that save later swaps for a
    // generated TAG.
    if (item == null)
    {
      tfKitNumber.setValue(INIT_TAG);
    }
    else
      tfKitNumber.setValue(item.getTAG());
  }
  
  /**
   * Runs after jbInit in every constructor, before any record is loaded.
   */
  void init()
  {
    pnlPictureEditor.setImageSize(new Dimension(128, 128));

    // Index order matters: index 0 must be condition 10 and index 9 condition 1, because setValues
    // and getValues convert with 10 - index.
    String[] aItems = { "10 - New/Excellent",
                        "9",
                        "8",
                        "7",
                        "6",
                        "5",
                        "4",
                        "3",
                        "2",
                        "1 - Damaged/Does not work"};

    cmbCondition.setModel(new JComboBoxArrayModel(aItems));

    // These date fields may be left empty.
    cmbDateReceived.setAllowNull(true);
    cmbDateReturn.setAllowNull(true);
    cmbDateReturned.setAllowNull(true);
    cmbNotificationDate.setAllowNull(true);

    // item is still null here, so the kit number field shows INIT_TAG.
    updateState();
  }
  
  public SampleEditor(JDialog dlg)
  {
    super(dlg);
    // Any exception while building the layout is only printed, and the caller still receives the
    // dialog.
    try
    {
      jbInit();
      init();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public SampleEditor(JFrame dlg)
  {
    super(dlg);
    try
    {
      jbInit();
      init();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Builds an ownerless dialog; newWindow uses this when cmp sits in neither a JDialog nor a
   * JFrame.
   */
  public SampleEditor()
  {
    try
    {
      jbInit();
      init();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Builds the borders, widgets, listeners, tabs and menu; the Attachments tab is added later by
   * setValues.
   */
  private void jbInit() throws Exception
  {
    border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder1 = new TitledBorder(border1,"Shipment Received");
    border2 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder2 = new TitledBorder(border2,"Control Information");
    border3 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder3 = new TitledBorder(border3,"Checkout and Return");
    border4 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder4 = new TitledBorder(border4,"Control Information");
    border5 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder5 = new TitledBorder(border5,"Return Information");
    border6 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder6 = new TitledBorder(border6,"Picture");

    box1 = Box.createHorizontalBox();
    box2 = Box.createHorizontalBox();

    jPanel10.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          cmdCancel_actionPerformed(e);
        }
      });
    cmdOk.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          cmdOk_actionPerformed(e);
        }
      });
    cmdOk.setText("Save and Close");
    // With the default close disabled, the close button goes through windowClosing to closeWindow,
    // where the user can cancel.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setJMenuBar(mbar);
    // Being modal, showing the dialog blocks the caller until dispose.
    this.setModal(true);
    this.setTitle("Sample Editor");
    this.addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          this_windowClosing(e);
        }
        public void windowOpened(WindowEvent e)
        {
          this_windowOpened(e);
        }
      });
    pnlPicture.setBorder(titledBorder6);
    pnlPicture.setLayout(borderLayout1);
    jPanel5.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    tfPartNumber.setCaption("Part Number:  ");
    tfPartNumber.setColumns(24);
    tfDescription.setCaption("Description:  ");
    tfDescription.setColumns(24);
    gridLayout3.setHgap(0);
    // Eight rows match the eight components added to pnlControl below, one per row.
    gridLayout3.setRows(8);
    pnlControl.setLayout(gridLayout3);
    pnlControl.setBorder(null);
    tfMFG.setAllowContact(true);
    tfMFG.setColumns(13);
    tfMFG.setRole("Manufacturer");
    jPanel2.setInputVerifier(null);
    jPanel2.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    cbProejctSample.setText("Project Sample");
    cmbCondition.setCaption("Condition:  ");
    lblCheckedout.setText("Available");
    cmbDateReturn.setCaption("   Return to Manufacturer:  ");
    cmbDateReturn.setMinimumSize(new Dimension(226, 21));
    cmbDateReturn.setMaximumSize(new Dimension(226, 21));
    pnlReturn.setLayout(gridLayout2);
    pnlReturn.setBorder(titledBorder5);
    cbReturned.setText("Returned");
    cbReturned.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          cbReturned_actionPerformed(e);
        }
      });
    cmbNotificationDate.setMaximumSize(new Dimension(226, 21));
    cmbNotificationDate.setMinimumSize(new Dimension(226, 21));
    cmbNotificationDate.setCaption("   Notification Date:  ");
    // Six rows match the six components added to pnlReturn.
    gridLayout2.setRows(6);
    pnlShipment.setLayout(gridLayout4);
    pnlShipment.setBorder(titledBorder1);
    tfTrackingNumber.setColumns(10);
    tfTrackingNumber.setCaption("Tracking Number:  ");
    gridLayout4.setHgap(0);
    // Three rows match the tracking number, SCAC and date received fields in pnlShipment.
    gridLayout4.setRows(3);
    cmbSCAC.setCaption("SCAC:  ");
    cmbSCAC.setColumns(10);
    cmbDateReceived.setMaximumSize(new Dimension(226, 21));
    cmbDateReceived.setMinimumSize(new Dimension(226, 21));
    cmbDateReceived.setCaption("   Date Received:  ");
    tfReturnTrackingNumber.setCaption("Tracking Number:  ");
    tfReturnTrackingNumber.setColumns(10);
    cmbReturnSCAC.setColumns(10);
    cmbReturnSCAC.setCaption("SCAC:  ");
    cmbDateReturned.setCaption("   Date Returned:  ");
    cmbDateReturned.setMinimumSize(new Dimension(226, 21));
    cmbDateReturned.setMaximumSize(new Dimension(226, 21));
    cmdPrint.setText("Print Label");
    cmdPrint.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          cmdPrint_actionPerformed(e);
        }
      });
    jMenu1.setText("File");
    miSave.setText("Save");
    miSave.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          miSave_actionPerformed(e);
        }
      });
    miPrintLabel.setText("Print Label");
    miPrintLabel.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          miPrintLabel_actionPerformed(e);
        }
      });
    miClose.setText("Close");
    miClose.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          miClose_actionPerformed(e);
        }
      });
    tfKitNumber.setCaption("Kit Number:  ");
    tfKitNumber.setColumns(14);
    cmbWorkgroup.setCaption("Workgroup:  ");

    jPanel10.add(cmdOk, null);
    jPanel10.add(cmdCancel, null);
    jPanel10.add(cmdPrint, null);
    this.getContentPane().add(jPanel5,  BorderLayout.NORTH);
    this.getContentPane().add(jTabbedPane1, BorderLayout.WEST);
    jTabbedPane1.add(jPanel2, "General");
    jPanel2.add(box1, null);
    jTabbedPane1.add(jPanel4, "Shipments");
    jTabbedPane1.add(jScrollPane1, "Notes");
    jTabbedPane1.add(pnlHistory, "History");
    jTabbedPane1.add(pnlSchedules, "Upcoming Schedules");
    jScrollPane1.setViewportView(taNotes);
    box1.add(pnlControl, null);
    box1.add(jPanel1, null);
    jPanel1.add(pnlPicture, null);
    pnlPicture.add(pnlPictureEditor, BorderLayout.CENTER);
    pnlControl.add(tfMFG, null);
    pnlControl.add(tfPartNumber, null);
    pnlControl.add(tfDescription, null);
    this.getContentPane().add(jPanel10, BorderLayout.SOUTH);
    pnlControl.add(cbProejctSample, null);
    pnlControl.add(cmbCondition, null);
    pnlControl.add(tfKitNumber, null);
    pnlControl.add(cmbWorkgroup, null);
    pnlControl.add(lblCheckedout, null);
    jPanel4.add(box2, null);
    pnlReturn.add(cmbNotificationDate, null);
    pnlReturn.add(cmbDateReturn, null);
    pnlReturn.add(cbReturned, null);
    pnlReturn.add(tfReturnTrackingNumber, null);
    pnlReturn.add(cmbReturnSCAC, null);
    pnlReturn.add(cmbDateReturned, null);
    box2.add(jPanel6, null);
    box2.add(pnlReturn, null);
    jPanel6.add(pnlShipment, null);
    pnlShipment.add(tfTrackingNumber, null);
    pnlShipment.add(cmbSCAC, null);
    pnlShipment.add(cmbDateReceived, null);
    mbar.add(jMenu1);
    jMenu1.add(miSave);
    jMenu1.add(miPrintLabel);
    jMenu1.addSeparator();
    jMenu1.addSeparator();
    jMenu1.add(miClose);
  }
  
  /**
   * Checks the item, not the widgets, so getValues must run first. Only a blank part number fails;
   * the user is told and false is returned.
   */
  public boolean isDataValid()
  {
    boolean bOk = true;

    if (StringExtras.isBlankNULL(item.getPartNumber()))
    {
      bOk = false;
      Message.msg(this, "Blank catalog number / description", "Must have a catalog number or other description of sample.");
    }

    return bOk;
  }
  
  /**
   * Returns true when the item (if changed) and attachments were written, false on a failed check
   * or any exception, which is shown to the user.
   */
  boolean save()
  {
    // The transaction context is closed when this block exits, whether normally, by the early
    // return or by an exception.
    try (UserContext contextL = context.startTransaction())
    {
      if (item == null)
      {
        // A new record is created only on the first save; later saves reuse this item.
        item = new SMPL_ITEM(contextL);
        
        //Assign the user tag
        if (tfKitNumber.getValue().equals(INIT_TAG))
          tfKitNumber.setValue(item.getTAG());
      }
      
      if (item != null)
      {
        getValues();
        
        if (item.isDirty())
        {
          // A failed check skips writing the item and its attachments, and save returns false.
          if (isDataValid())
            item.save(contextL.getAnyConnection());
          else
            return false;
        }
      }

      // Attachments are saved even when the item itself had no changes.
      if (pnlAttachments != null)
        pnlAttachments.save();
    }
    catch (Exception ex)
    {
      Message.msg(this, "Error saving sample kit", ex);
      return false;
    }

    return true;
  }
  
  /**
   * Reports unsaved work: a new record always counts as dirty, so closing a new editor always
   * prompts.
   */
  boolean isDirty()
  throws SQLException
  {
    if (item == null)
    {
      return true;
    }

    // Brings the item up to date from the widgets so its own dirty flag reflects the current
    // edits.
    getValues();
    return item.isDirty() || (pnlAttachments != null && pnlAttachments.isDirty());
  }
  
  /**
   * YES saves and closes only if save succeeds; NO closes and discards; CANCEL or any other answer
   * leaves the dialog open. Errors are reported and the dialog stays open.
   */
  void closeWindow()
  {
    try
    {
      if (isDirty())
      {
        int nRC = Question.question(this, "Save changes", "Save changes now?\n\nYES - Save\nNO - discard changes.", Question.YES | Question.NO | Question.CANCEL);
        if (nRC == Question.YES)
        {
          if (save())
            dispose();
        }
        else if (nRC == Question.NO)
          dispose();
      }
      else
        dispose();
    }
    catch (Exception ex)
    {
      Message.msg(this, "Error closing sample kit editor", ex);
    }
  }
  
  void cmdCancel_actionPerformed(ActionEvent e)
  {
    closeWindow();
  }
  
  /**
   * closeWindow re-checks dirtiness after the save and prompts only if something still reports
   * changes.
   */
  void cmdOk_actionPerformed(ActionEvent e)
  {
    if (save())
      closeWindow();
  }
  
  void this_windowClosing(WindowEvent e)
  {
    closeWindow();
  }
  
  /**
   * The label is printed only after save succeeds, by which point item is non-null.
   */
  void cmdPrint_actionPerformed(ActionEvent e)
  {
    if (save())
    {
      PrintKitLabels.activate(this, item);
    }
  }
  
  /**
   * Keeps the dialog open; save already reports any failure, so its result is not needed here.
   */
  void miSave_actionPerformed(ActionEvent e)
  {
    save();
  }

  void miPrintLabel_actionPerformed(ActionEvent e)
  {
    if (save())
    {
      PrintKitLabels.activate(this, item);
    }
  }

  void miClose_actionPerformed(ActionEvent e)
  {
    closeWindow();
  }
      
  /**
   * Puts the cursor in the manufacturer field when the dialog first appears.
   */
  void this_windowOpened(WindowEvent e)
  {
    tfMFG.requestFocus();
  }
  
  /**
   * Re-runs updateState so the return fields follow the checkbox.
   */
  void cbReturned_actionPerformed(ActionEvent e)
  {
    updateState();
  }
}
