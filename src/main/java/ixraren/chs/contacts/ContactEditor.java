/*
 * Lets a user view and edit one contact record (CHSC_CONTACTS) in a tabbed Swing window. The
 * static newContact and edit entry points create or load the record and then call setValues with a
 * read-mode user context. setValues copies the record into the controls and makes them read-only
 * when the user lacks update access. Save, OK and the close prompt run getValues to copy the
 * controls back into the record, then write the record, phone panel and key panel only when one of
 * them is dirty, and commit. The fields cnts and context are set by setValues, and nearly every
 * handler assumes it has already run.
 */
package ixraren.chs.contacts;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;
import ingen.oasis.interapp.messaging.SendMessage;
import ingen.oasis.interapp.supervisor.Select;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.DBLogin;
import ixraren.chs.Frame;
import ixraren.chs.HelpMenu;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.projects.CHSC_PROJECTROLE;
import ixraren.chs.supervisor.AttachmentKeyPanel;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.LabeledUserSelector;
import ixraren.chs.supervisor.PhonePanel;
import ixraren.chs.swing.AddressEditor;
import ixraren.chs.swing.QuickPrint;
import ixraren.sql.DBObject;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledComboTextBox;
import ixraren.swing.LabeledDateField;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.Debug;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ContactEditor extends Frame
{
	/**
	 * The record being edited. It stays null until setValues assigns it, so getFrameID, save,
	 * closeWindow and the menu handlers all need setValues to have run first.
	 */
	CHSC_CONTACTS cnts = null;
	/**
	 * Context handed to setValues. It is used for the context-taking work-address getters, the
	 * manufacturer selector, the e-mail message and the commits after reads.
	 */
	UserContext context;
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout3 = new FlowLayout();
	JButton cmdOk = new JButton();
	JPanel jPanel10 = new JPanel();
	JTabbedPane tabs = new JTabbedPane();
	JPanel pnlGeneral = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JSplitPane sp = new JSplitPane();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JTextArea taNotes = new JTextArea();
	JScrollPane jScrollPane1 = new JScrollPane();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel pnlContactInformation = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	/**
	 * Attachment panel from the factory. setValues binds it to the tabs and the contact, save
	 * saves it on every call, and closeWindow counts its dirty state when deciding whether to
	 * prompt.
	 */
	IAttachmentPanel pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	Box box3;
	/**
	 * The home editor is filled from the plain getters, the work editor from the getters that take
	 * the context.
	 */
	AddressEditor pnlHomeAddress = new AddressEditor();
	AddressEditor pnlWorkAddress = new AddressEditor();
	JPanel jPanel7 = new JPanel();
	GridLayout gridLayout4 = new GridLayout();
	BorderLayout borderLayout6 = new BorderLayout();
	/**
	 * Set up in setValues, read-only when the user lacks update access. save writes it only when
	 * the record, this panel or the key panel is dirty.
	 */
	PhonePanel pnlPhone = new PhonePanel();
	JMenuBar mbar = new JMenuBar();
	JMenu jMenu1 = new JMenu();
	JMenu jMenu2 = new JMenu();
	JMenuItem miNewContact = new JMenuItem();
	JMenuItem miNewLike = new JMenuItem();
	JMenuItem miEMail = new JMenuItem();
	JMenuItem miCreateLetter = new JMenuItem();
	JMenuItem miSave = new JMenuItem();
	JMenuItem miPrint = new JMenuItem();
	JMenuItem miClose = new JMenuItem();
	JMenuItem miCut = new JMenuItem();
	JMenuItem miCopy = new JMenuItem();
	JMenu jMenu3 = new JMenu();
	JMenuItem miPaste = new JMenuItem();
// ---------------------------------------------------------------------------
	public String getFrameID()
	{
		// Builds the window's identity from the contact's database ID and contact ID, e.g.
		// "ContactEditor:A:42" for database "A" and contact 42, so it cannot be called before cnts
		// is set.
		return "ContactEditor:" + cnts.getDBID() + ":"+cnts.getContactID();
	}
// ---------------------------------------------------------------------------
	public static void newContact(Component cmp)
	{	try
		{	CHSC_CONTACTS cnts = new CHSC_CONTACTS(UserLogin.getContext(cmp,ISecurityConstants.nAppContacts,ISecurityConstants.nModeCreate),true);
			// The new record is created under a create-mode context, so a user without create
			// rights gets the error message and no window. edit then asks for a separate read-mode
			// context before showing it.
			edit(cmp,cnts);
		} catch (SQLException sqle)
		{	Message.msg(cmp, "Error starting contact editor.", sqle);
		} catch (NoAccessException nae)
		{	Message.msg(cmp, "Error starting contact editor.", nae);
		}
	}
// ---------------------------------------------------------------------------
	public static void newContact(Component cmp, CHSC_CONTACTS cntsOld)
	{	try
		{	CHSC_CONTACTS cnts = new CHSC_CONTACTS(UserLogin.getContext(cmp,ISecurityConstants.nAppContacts,ISecurityConstants.nModeCreate),true);
			// Only the stage, group, distributor, manufacturer, home city/state/zip and work
			// lines, city, state and zip are carried over from the old record. Names, home street
			// lines, work county and country, phones and notes start empty.
			cnts.setStageID(cntsOld.getStageID());
			cnts.setContactGroup(cntsOld.getContactGroup());
			cnts.setDistributorID(cntsOld.getDistributorID());
			cnts.setHomeCity(cntsOld.getHomeCity());
			cnts.setHomeState(cntsOld.getHomeState());
			cnts.setHomeZip(cntsOld.getHomeZip());
			cnts.setManufacturerID(cntsOld.getManufacturerID());
			cnts.setWorkLine1(cntsOld.getWorkLine1());
			cnts.setWorkLine2(cntsOld.getWorkLine2());
			cnts.setWorkCity(cntsOld.getWorkCity());
			cnts.setWorkState(cntsOld.getWorkState());
			cnts.setWorkZip(cntsOld.getWorkZip());
			// The copied values land in the new record before edit runs, so setValues shows them
			// as if loaded, including the company-name lock derived from the distributor or
			// manufacturer ID.
			edit(cmp,cnts);
		} catch (SQLException sqle)
		{	Message.msg(cmp, "Error starting contact editor.", sqle);
		} catch (NoAccessException nae)
		{	Message.msg(cmp, "Error starting contact editor.", nae);
		}
	}
// ---------------------------------------------------------------------------
	public static void edit(Component cmp, CHSC_CONTACTS cnts)
	{	ContactEditor ed = new ContactEditor();
		// The window and its layout are built first, including the department and position lists
		// from the constructor. This happens even when the read-mode context below is refused and
		// only the error message appears.
		if (ed != null)
		{	try
			{	ed.setValues(UserLogin.getContext(cmp,ISecurityConstants.nAppContacts,ISecurityConstants.nModeRead),cnts);
				GUI.centerWindowOnWindow(ed,cmp);
				ed.setVisibleIfUnique();
			} catch (SQLException sqle)
			{	Message.msg(cmp, "Error starting contact editor.", sqle);
			} catch (NoAccessException nae)
			{	Message.msg(cmp, "Error starting contact editor.", nae);
			}
		}
	}
// ---------------------------------------------------------------------------
	public static void edit(Component cmp, String strDBID, int nContactID)
	{	try
		{	CHSC_CONTACTS cnts = CHSC_CONTACTS_Factory.getInstance().getContact(UserLogin.getContext(cmp,ISecurityConstants.nAppContacts,ISecurityConstants.nModeRead),strDBID,nContactID);
			// Loads the contact by database ID and contact ID. When the factory returns null,
			// nothing opens and no message is shown.
			if (cnts != null)
			{	edit(cmp,cnts);
			}
		} catch (SQLException sqle)
		{	Message.msg(cmp, "Error starting contact editor.", sqle);
		} catch (NoAccessException nae)
		{	Message.msg(cmp, "Error starting contact editor.", nae);
		}
	}
// ---------------------------------------------------------------------------
	void setCompanyName()
	{	if (cnts.getDistributorID() != null && cnts.getDistributorID().length() > 0)
		{	tfCompany.setEnabled(false);
		} else if (cnts.getManufacturerID() != null && cnts.getManufacturerID().length() > 0)
		{	tfCompany.setEnabled(false);
		} else
		{	tfCompany.setEnabled(true);
		}
		// The name field is locked when a distributor or manufacturer ID is non-empty, and the
		// Company Details tab is enabled exactly when that field is locked. An empty-string ID
		// counts as no link, so after the clear choice in cmdCompany the name field becomes
		// editable and the tab is greyed. A representative ID alone never locks the name.
		GUI.setEnabled(pnlCompanyDetails,!tfCompany.isEnabled());
		// The shown name always comes from the record, whichever branch ran, so cmdCompany can set
		// the name on the record and call this to refresh.
		tfCompany.setValue(cnts.getCompanyName());
	}
// ---------------------------------------------------------------------------
	void setValues(UserContext context, CHSC_CONTACTS cnts) throws SQLException
	{	this.context = context;
		// Restores saved window state under this key. getValues stores it under the same key, so
		// the two strings must stay identical.
		Preferences.get("ixraren.chs.contacts.ContactEditor.window",this);
		// Uses the parameter, because this.cnts is only assigned on the next line.
		pnlAttachments.setup(context,tabs,cnts,false);
		// From here on every control is filled from this.cnts. setCompanyName below reads the
		// field, so it must follow this assignment.
		this.cnts = cnts;
		tfTitle.setValue(cnts.getTitle());
		tfFirstName.setValue(cnts.getFirstName());
		tfMiddleName.setValue(cnts.getMiddleName());
		tfLastName.setValue(cnts.getLastName());
		// The suppress flag is kept as a string. Only exactly "Y" checks the box; null or any
		// other value leaves it clear. getValues writes back "Y" or "N".
		cbSupress.setSelected(cnts.getSupress() != null && cnts.getSupress().equals("Y"));
		// The key panel gets the same context and contact. Its dirty state and save are handled
		// with the record in save and closeWindow.
		pnlKeys.setValues(context,5,cnts);
		setCompanyName();

		// The work address goes through the context-taking getters, the same ones getValues and
		// useCompanyAddress use when the company-address box is checked.
		pnlWorkAddress.setLine1(cnts.getWorkLine1(context));
		pnlWorkAddress.setLine2(cnts.getWorkLine2(context));
		pnlWorkAddress.setCity(cnts.getWorkCity(context));
		pnlWorkAddress.setState(cnts.getWorkState(context));
		pnlWorkAddress.setZipCode(cnts.getWorkZip(context));
		pnlWorkAddress.setCounty(cnts.getWorkCounty(context));
		pnlWorkAddress.setCountry(cnts.getWorkCountry(context));

		tfDepartment.setValue(cnts.getDepartment());
		tfPosition.setValue(cnts.getJobPosition());

		pnlHomeAddress.setLine1(cnts.getHomeLine1());
		pnlHomeAddress.setLine2(cnts.getHomeLine2());
		pnlHomeAddress.setCity(cnts.getHomeCity());
		pnlHomeAddress.setState(cnts.getHomeState());
		pnlHomeAddress.setZipCode(cnts.getHomeZip());
		pnlHomeAddress.setCounty(cnts.getHomeCounty());
		pnlHomeAddress.setCountry(cnts.getHomeCountry());

		// setSelected fires no ActionEvent, so loading a checked value does not invoke
		// useCompanyAddress.
		cbUseCompanyAddress.setSelected(cnts.isWorkSameAsBusiness());

		tfWebUser.setValue(cnts.getWebUserID());
		tfPassword.setValue(cnts.getWebPassword());
		tfExpires.setValue(cnts.getWebExpiresOn());

		// The model holds an extra "" entry next to the roles, which is why the loop below tests
		// each element with instanceof before casting.
		JComboBoxArrayModel model = new JComboBoxArrayModel
		(	"", CHSC_PROJECTROLE.getAll(context.getAnyConnection()));
		cbRole.setModel(model);
		// Linear search selecting the first role whose name equals the contact's role. When none
		// matches, the selection is left as the new model set it.
		for(int nIndex=0; nIndex<cbRole.getCMB().getModel().getSize(); nIndex++)
		{	Object o = cbRole.getCMB().getModel().getElementAt(nIndex);
			if(o instanceof CHSC_PROJECTROLE)
			{	CHSC_PROJECTROLE role = (CHSC_PROJECTROLE)o;
				if(role.getRole().equals(cnts.getRole()))
				{	cbRole.setSelectedIndex(nIndex);
					break;
				}
			}
		}
		// The integer influence is shown as text. getValues parses it back and falls back to 0
		// when parsing fails.
		tfInfluence.setValue(""+cnts.getInfluence());
		cbSalesUserID.setValue(cnts.getSalesUserID());
		taNotes.setText(cnts.getNotes());
		// Moves the caret to the start so a long note shows from its first line, not scrolled to
		// the end.
		taNotes.setCaretPosition(0);
		cbContactGroup.setModel(CHSC_CONTACTGROUP.getNewModel(context.getAnyConnection(),""));
		// Starts at index 1 and casts without checking, so every entry after the first must be a
		// CHSC_CONTACTGROUP. The first entry is the "" passed to getNewModel.
		for(int nIndex=1; nIndex<cbContactGroup.getCMB().getItemCount(); nIndex++)
		{	CHSC_CONTACTGROUP ccg = (CHSC_CONTACTGROUP)cbContactGroup.getItemAt(nIndex);
			if(ccg.getContactGroup().equals(cnts.getContactGroup()))
			{	cbContactGroup.setSelectedIndex(nIndex);
				break;
			}
		}
		cbSalesStage.setModel(CHSC_SALES_STAGE.getNewModel());
		// Starts at 0 and casts every entry, matching by the integer stage ID. getValues stores -1
		// when no stage is selected.
		for(int nIndex=0; nIndex<cbSalesStage.getCMB().getItemCount(); nIndex++)
		{	CHSC_SALES_STAGE css = (CHSC_SALES_STAGE)cbSalesStage.getItemAt(nIndex);
			if(css.getStageID() == cnts.getStageID())
			{	cbSalesStage.setSelectedIndex(nIndex);
				break;
			}
		}

		// Without update access, the phone panel is set up read-only and the whole window is
		// walked by setSwingEditable. Text fields, text areas and combo boxes stop accepting
		// edits; check boxes and buttons fall into its Container branch and stay usable.
		pnlPhone.setup(context,cnts,!context.hasAccess(ISecurityConstants.nAppContacts, ISecurityConstants.nModeUpdate));
		if(!context.hasAccess(ISecurityConstants.nAppContacts, ISecurityConstants.nModeUpdate))
		{	setSwingEditable(this,false);
		}
		// Commits after the reads made through the context's connection while filling the role,
		// group and work-address values.
		context.commit();
	}
// ---------------------------------------------------------------------------
	public void setSwingEditable(Component cmp, boolean b)
	{	if(cmp instanceof JTextArea)
		{	JTextArea ta = (JTextArea)cmp;
			// The order of the instanceof tests matters. Text areas, text fields, combo boxes,
			// frames and dialogs are all Containers, so they must be matched before the generic
			// Container branch or they would only be recursed into. A combo box made non-editable
			// still allows choosing from its list; only typing is blocked.
			ta.setEditable(b);
		} else if(cmp instanceof JTextField)
		{	JTextField ta = (JTextField)cmp;
			ta.setEditable(b);
		} else if(cmp instanceof JComboBox)
		{	JComboBox ta = (JComboBox)cmp;
			ta.setEditable(b);
		} else if(cmp instanceof IntegratedTable)
		{	// tables are left untouched
		} else if(cmp instanceof JFrame)
		{	JFrame frm = (JFrame)cmp;
			// A frame is walked through its root pane, which holds both the content pane and the
			// menu bar.
			setSwingEditable(frm.getRootPane(),b);
		} else if(cmp instanceof JDialog)
		{	JDialog frm = (JDialog)cmp;
			setSwingEditable(frm.getRootPane(),b);
		} else if(cmp instanceof Container)
		{	Container pnl = (Container)cmp;
			// Containers recurse into each child, so nested panels at any depth are covered. Only
			// components that are not Containers reach the print below.
			for(Component c : pnl.getComponents())
			{	setSwingEditable(c,b);
			}
		} else
		{	System.out.println("UNKNOWN: "+cmp.getClass().getName());
		}
	}
// ---------------------------------------------------------------------------
	void getValues()
	{	Preferences.set("ixraren.chs.contacts.ContactEditor.window",this);
		// Runs from save, closeWindow and useCompanyAddress, so window state is stored on each of
		// those calls. It copies every control into the record, and the record's isDirty then
		// tells save and closeWindow whether anything changed.
		cnts.setTitle(tfTitle.getValue());
		cnts.setFirstName(tfFirstName.getValue());
		cnts.setMiddleName(tfMiddleName.getValue());
		cnts.setLastName(tfLastName.getValue());
		cnts.setSupress(cbSupress.isSelected() ? "Y" : "N");

		// When the box is checked, the work address panel is ignored. The record's context-taking
		// getters are read and written back, so anything typed into the work address panel is
		// dropped. A failure there is only logged, and getValues carries on.
		cnts.setWorkSameAsBusiness(cbUseCompanyAddress.isSelected() ? "Y" : "N");
		if(!cbUseCompanyAddress.isSelected())
		{	cnts.setWorkLine1(pnlWorkAddress.getLine1());
			cnts.setWorkLine2(pnlWorkAddress.getLine2());
			cnts.setWorkCity(pnlWorkAddress.getCity());
			cnts.setWorkState(pnlWorkAddress.getState());
			cnts.setWorkZip(pnlWorkAddress.getZipCode());
			cnts.setWorkCounty(pnlWorkAddress.getCounty());
			cnts.setWorkCountry(pnlWorkAddress.getCountry());
		} else
		{	try
			{	cnts.setWorkLine1(cnts.getWorkLine1(context));
				cnts.setWorkLine2(cnts.getWorkLine2(context));
				cnts.setWorkCity(cnts.getWorkCity(context));
				cnts.setWorkState(cnts.getWorkState(context));
				cnts.setWorkZip(cnts.getWorkZip(context));
				cnts.setWorkCounty(cnts.getWorkCounty(context));
				cnts.setWorkCountry(cnts.getWorkCountry(context));
			} catch(Exception ex)
			{	Debug.log(ex);
			}
		}
		// Department and position are editable combos, so a typed value not in the list is stored
		// as typed.
		cnts.setDepartment(tfDepartment.getValue());
		cnts.setJobPosition(tfPosition.getValue());

		cnts.setHomeLine1(pnlHomeAddress.getLine1());
		cnts.setHomeLine2(pnlHomeAddress.getLine2());
		cnts.setHomeCity(pnlHomeAddress.getCity());
		cnts.setHomeState(pnlHomeAddress.getState());
		cnts.setHomeZip(pnlHomeAddress.getZipCode());
		cnts.setHomeCounty(pnlHomeAddress.getCounty());
		cnts.setHomeCountry(pnlHomeAddress.getCountry());

		// Copied even when the field is locked. In that case it holds the distributor or
		// manufacturer name that cmdCompany already set.
		cnts.setCompanyName(tfCompany.getValue());
		cnts.setNotes(taNotes.getText());
		// Storing "" when no group is chosen means choosing the blank first entry clears the
		// contact's group.
		if(cbContactGroup.getValue() instanceof CHSC_CONTACTGROUP)
		{	CHSC_CONTACTGROUP cg = (CHSC_CONTACTGROUP)cbContactGroup.getValue();
			cnts.setContactGroup(cg.getContactGroup());
		} else
		{	cnts.setContactGroup("");
		}
		// Stores -1 when no stage object is selected.
		if(cbSalesStage.getSelectedItem() instanceof CHSC_SALES_STAGE)
		{	CHSC_SALES_STAGE css = (CHSC_SALES_STAGE)cbSalesStage.getSelectedItem();
			cnts.setStageID(css.getStageID());
		} else
		{	cnts.setStageID(-1);
		}
		cnts.setWebUserID(tfWebUser.getValue());
		cnts.setWebPassword(tfPassword.getValue());
		cnts.setWebExpiresOn(tfExpires.getDateValue());
		// "12" becomes 12, while empty text or "abc" makes parseInt throw and stores 0.
		try
		{	cnts.setInfluence(Integer.parseInt(tfInfluence.getValue()));
		} catch(Exception ex)
		{	cnts.setInfluence(0);
		}
		// The role is only written when a role object is selected. Choosing the blank entry leaves
		// the record's previous role unchanged.
		if(cbRole.getSelectedItem() instanceof CHSC_PROJECTROLE)
		{	CHSC_PROJECTROLE role = (CHSC_PROJECTROLE)cbRole.getSelectedItem();
			cnts.setRole(role.getRole());
		}
		cnts.setSalesUserID(cbSalesUserID.getUserID());
	}
// ---------------------------------------------------------------------------
	public ContactEditor()
	{	try
		{	jbInit();
			// jbInit must run first because it builds the components configured here. The 775x400
			// size can later be replaced by the preferences restored in setValues. Any failure is
			// only printed, and the window stays in whatever state it had reached.
			setSize(775,400);
			setIconImage(Icon.getIcon(32,"o5a:ContactsApp").getImage());
			HelpMenu.addHelpMenus(this,mbar);
			// The department and position lists use DBLogin's connection because no user context
			// exists yet at construction time.
			tfDepartment.setModel(new JComboBoxArrayModel(CHSC_CONTACT_DEPARTMENT.getAll(DBLogin.getAnyConnection())));
			tfPosition.setModel(new JComboBoxArrayModel(CHSC_CONTACT_JOBPOSITION.getAll(DBLogin.getAnyConnection())));
		} catch(Exception e)
		{	e.printStackTrace();
		}
	}
// ---------------------------------------------------------------------------
	private void jbInit() throws Exception
	{	box3 = Box.createHorizontalBox();
		// Each titled panel gets its own etched border and title, applied to the panels further
		// down.
		border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		titledBorder1 = new TitledBorder(border1,"Web Access");
		border2 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		titledBorder2 = new TitledBorder(border2,"Marketing");
		border3 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
		titledBorder3 = new TitledBorder(border3,"Name");
		border4 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
		titledBorder4 = new TitledBorder(border4,"Company");
		border5 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
		titledBorder5 = new TitledBorder(border5,"Order Influence");
		box2 = Box.createHorizontalBox();
		box5 = Box.createVerticalBox();
		box4 = Box.createHorizontalBox();
		box1 = Box.createHorizontalBox();
		gridLayout6.setRows(2);
		jPanel10.setLayout(flowLayout3);
		// Every button and menu handler delegates to a named method on this class, so behaviour
		// lives in those methods and not in the listener classes.
		cmdOk.addActionListener(new ActionListener()
									{public void actionPerformed(ActionEvent e)
									 {cmdOk_actionPerformed(e);
									 }
									});
		cmdOk.setText("Ok");
		flowLayout3.setAlignment(FlowLayout.LEFT);
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener()
									{public void actionPerformed(ActionEvent e)
									 {cmdCancel_actionPerformed(e);
									 }
									});
		// The frame never closes by itself. The close box goes through windowClosing to
		// closeWindow, which may keep the window open when the user cancels or a save fails.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setJMenuBar(mbar);
		setTitle("Contact Editor");
		this.addWindowListener(new WindowAdapter()
							   {public void windowOpened(WindowEvent e)
								{this_windowOpened(e);
								}
								public void windowClosing(WindowEvent e)
								{this_windowClosing(e);
								}
							   });
		pnlGeneral.setLayout(borderLayout1);
		// A vertical split, so the panels added as "top" and "bottom" are stacked,
		// with the notes below.
		sp.setOrientation(JSplitPane.VERTICAL_SPLIT);
		taNotes.setText("");
		taNotes.setLineWrap(true);
		taNotes.setWrapStyleWord(true);
		jPanel2.setLayout(borderLayout2);
		jLabel1.setText("Notes:");
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		pnlContactInformation.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		// With horizontal scrolling off and word wrap on, long notes wrap inside the visible
		// width.
		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		pnlHomeAddress.setDescription("Home Address:");
		pnlHomeAddress.setNameVisible(false);
		pnlWorkAddress.setDescription("Work Address:");
		pnlWorkAddress.setNameVisible(false);
		jPanel7.setLayout(gridLayout4);
		gridLayout4.setRows(2);
		gridLayout4.setColumns(1);
		// Changing tab moves focus to the first field of the General or Contact Information tab.
		// Other tabs leave focus alone.
		tabs.addChangeListener(new ChangeListener()
							   {
								public void stateChanged(ChangeEvent e)
								{tabs_stateChanged(e);
								}
							   });
		jMenu1.setText("File");
		jMenu2.setText("New");
		miNewContact.setText("New Contact");
		miNewContact.addActionListener(new ActionListener()
									{public void actionPerformed(ActionEvent e)
									 {miNewContact_actionPerformed(e);
									 }
									});
		miEMail.setText("E-Mail ...");
		miEMail.addActionListener(new ActionListener()
								  {public void actionPerformed(ActionEvent e)
								   {miEMail_actionPerformed(e);
								   }
								  });
		miCreateLetter.setText("Create Letter ...");
		miCreateLetter.addActionListener(new ActionListener()
										 {public void actionPerformed(ActionEvent e)
										  {miCreateLetter_actionPerformed(e);
										  }
										 });
		miNewLike.setText("New Contact Like ...");
		miNewLike.addActionListener(new ActionListener()
									{public void actionPerformed(ActionEvent e)
									 {miNewLike_actionPerformed(e);
									 }
									});
		miSave.setText("Save");
		// The shortcuts use the platform's menu shortcut key, so Save is Ctrl+S or Command+S
		// depending on the system.
		miSave.setAccelerator(KeyStroke.getKeyStroke(
								   KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miSave.addActionListener(new ActionListener()
								 {public void actionPerformed(ActionEvent e)
								  {miSave_actionPerformed(e);
								  }
								 });
		miPrint.setText("Print");
		miPrint.setAccelerator(KeyStroke.getKeyStroke(
									KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miPrint.addActionListener(new ActionListener()
								  {public void actionPerformed(ActionEvent e)
								   {miPrint_actionPerformed(e);
								   }
								  });
		miClose.setText("Close");
		miClose.setAccelerator(KeyStroke.getKeyStroke(
									KeyEvent.VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miClose.addActionListener(new ActionListener()
								  {public void actionPerformed(ActionEvent e)
								   {miClose_actionPerformed(e);
								   }
								  });
		miCut.setAccelerator(KeyStroke.getKeyStroke(
								   KeyEvent.VK_X, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miCut.setText("Cut");
		// Cut is shown disabled and gets no listener, unlike Copy and Paste.
		miCut.setEnabled(false);
		miCopy.addActionListener(new ActionListener()
								 {public void actionPerformed(ActionEvent e)
								  {miCopy_actionPerformed(e);
								  }
								 });
		miCopy.setAccelerator(KeyStroke.getKeyStroke(
								   KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miCopy.setText("Copy");
		jMenu3.setText("Edit");
		miPaste.setText("Paste");
		miPaste.setAccelerator(KeyStroke.getKeyStroke(
									KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
		miPaste.addActionListener(new ActionListener()
								  {public void actionPerformed(ActionEvent e)
								   {miPaste_actionPerformed(e);
								   }
								  });
		jPanel1.setPreferredSize(new Dimension(514, 144));
		cbUseCompanyAddress.setPreferredSize(new Dimension(79, 19));
		cbUseCompanyAddress.setMargin(new Insets(0, 0, 0, 0));
		cbUseCompanyAddress.setText("Use Company Address");
		// The listener reacts only when the box becomes checked, via
		// cbUseCompanyAddress_actionPerformed.
		cbUseCompanyAddress.addActionListener(new ActionListener()
											  {public void actionPerformed(ActionEvent e)
											   {cbUseCompanyAddress_actionPerformed(e);
											   }
											  });
		jLabel2.setPreferredSize(new Dimension(83, 23));
		jLabel2.setText(" ");
		gridLayout7.setRows(2);
		gridLayout9.setRows(2);
		tfExpires.setCaption("  Expires:  ");
		tfExpires.setColumns(8);
		gridLayout3.setRows(4);
		tfWebUser.setColumns(10);
		tfWebUser.setCaption("UserID:  ");
		tfPassword.setColumns(10);
		tfPassword.setCaption("Password:  ");
		pnlWebAccess.setLayout(gridLayout3);
		pnlWebAccess.setBorder(titledBorder1);
		tfInfluence.setColumns(5);
		tfInfluence.setCaption("Influence:  ");
		pnlOrderInfluence.setLayout(gridLayout8);
		pnlOrderInfluence.setBorder(titledBorder5);
		gridLayout8.setRows(3);
		cbSalesUserID.setCaption("Sales User:  ");
		cbRole.setCaption("Role:  ");
		pnlCompanyDetails.setLayout(flowLayout5);
		flowLayout5.setAlignment(FlowLayout.LEFT);
    tfPosition.setCaption("Position:  ");
    tfPosition.setColumns(15);
    tfMiddleName.setCaption("Middle:  ");
    tfMiddleName.setColumns(10);
    pnlCompanyDetail.setBorder(titledBorder4);
    pnlCompanyDetail.setLayout(gridLayout2);
    pnlNameDetail.setLayout(gridLayout1);
    pnlNameDetail.setBorder(titledBorder3);
    gridLayout1.setRows(4);
    gridLayout1.setColumns(1);
    cmdCompany.setMaximumSize(new Dimension(18, 18));
    cmdCompany.setMinimumSize(new Dimension(18, 18));
    cmdCompany.setPreferredSize(new Dimension(18, 18));
    cmdCompany.setText("...");
    cmdCompany.addActionListener(new ActionListener()
								 {public void actionPerformed(ActionEvent e)
								  {cmdCompany_actionPerformed(e);
								  }
								 });
    tfFirstName.setCaption("First Name:  ");
    tfFirstName.setColumns(10);
    // Each caret move in the first or last name rebuilds the window title from both fields.
    tfFirstName.addCaretListener(new CaretListener()
								 {public void caretUpdate(CaretEvent e)
								  {tfFirstName_caretUpdate(e);
								  }
								 });
    // Starts locked; setCompanyName decides the real state once a record is loaded.
    tfCompany.setEnabled(false);
    tfCompany.setCaption("Company:  ");
    tfCompany.setColumns(15);
    tfLastName.setCaption("Last Name:  ");
    tfLastName.setColumns(10);
    tfLastName.addCaretListener(new CaretListener()
								{public void caretUpdate(CaretEvent e)
								 {tfLastName_caretUpdate(e);
								 }
								});
    gridLayout2.setRows(4);
    flowLayout4.setHgap(0);
    flowLayout4.setVgap(0);
    tfTitle.setCaption("Title:  ");
    tfTitle.setColumns(10);
    jPanel5.setLayout(flowLayout4);
    tfDepartment.setCaption("Department:  ");
    tfDepartment.setColumns(15);
    cbSupress.setToolTipText("Suppress from marketing");
    cbSupress.setHorizontalTextPosition(SwingConstants.LEADING);
    cbSupress.setText("Suppress:");
    cbContactGroup.setMaximumSize(new Dimension(207, 21));
    cbContactGroup.setCaption("  Group:  ");
    cbSalesStage.setMaximumSize(new Dimension(207, 21));
    cbSalesStage.setCaption("   Sales Stage:  ");
    pnlGroupingsDetail.setBorder(titledBorder2);
    pnlGroupingsDetail.setLayout(flowLayout6);
    flowLayout6.setVgap(0);
    jPanel10.add(cmdOk, null);
    jPanel10.add(cmdCancel, null);
    getContentPane().add(tabs, BorderLayout.CENTER);
    tabs.add(pnlGeneral, "General");
    getContentPane().add(jPanel10,  BorderLayout.SOUTH);
    pnlGeneral.add(sp,  BorderLayout.CENTER);
    // Notes sit in the bottom pane below the name, company and grouping boxes.
    sp.add(jPanel1, "top");
    sp.add(jPanel2, "bottom");
    jPanel2.add(jScrollPane1,  BorderLayout.CENTER);
    jPanel2.add(jLabel1,  BorderLayout.NORTH);
    tabs.add(pnlContactInformation, "Contact Information");
    jScrollPane1.setViewportView(taNotes);
    pnlContactInformation.add(box3, null);
    box3.add(jPanel7, null);
    jPanel7.add(pnlWorkAddress, null);
    // The check box and the blank jLabel2 each take the SOUTH slot of their address editor, so the
    // two stacked address panels keep matching heights.
    pnlWorkAddress.add(cbUseCompanyAddress,BorderLayout.SOUTH);
    jPanel7.add(pnlHomeAddress, null);
    pnlHomeAddress.add(jLabel2,  BorderLayout.SOUTH);
    box3.add(pnlPhone, null);
    tabs.add(pnlCompanyDetails, "Company Details");
    // The cast is needed because the factory returns the interface type, while tabs.add takes a
    // Component.
    tabs.add((Component)pnlAttachments, "Attachments");
    pnlCompanyDetails.add(box2, null);
    box2.add(pnlWebAccess, null);
    pnlWebAccess.add(tfWebUser, null);
    pnlWebAccess.add(tfPassword, null);
    pnlWebAccess.add(tfExpires, null);
    box2.add(pnlOrderInfluence, null);
    pnlOrderInfluence.add(cbRole, null);
    pnlOrderInfluence.add(tfInfluence, null);
    pnlOrderInfluence.add(cbSalesUserID, null);
    box1.add(box5);
    box5.add(box4, null);
    pnlNameDetail.add(tfTitle, null);
    pnlNameDetail.add(tfFirstName, null);
    pnlNameDetail.add(tfMiddleName, null);
    pnlNameDetail.add(tfLastName, null);
    box4.add(pnlNameDetail, null);
    box4.add(pnlCompanyDetail, null);
    jPanel5.add(tfCompany, null);
    jPanel5.add(cmdCompany, null);
    pnlCompanyDetail.add(tfDepartment, null);
    pnlCompanyDetail.add(tfPosition, null);
    box5.add(pnlGroupingsDetail, null);
    pnlGroupingsDetail.add(cbSupress, null);
    pnlGroupingsDetail.add(cbSalesStage, null);
    pnlGroupingsDetail.add(cbContactGroup, null);
    // The key panel sits beside the vertical stack of the name/company row and the marketing row.
    box1.add(pnlKeys, null);
    jPanel1.add(box1, null);
    pnlCompanyDetail.add(jPanel5, null);
    mbar.add(jMenu1);
    mbar.add(jMenu3);
    jMenu2.add(miNewContact);
    jMenu2.add(miNewLike);
    jMenu1.add(jMenu2);
    jMenu1.add(miSave);
    jMenu1.addSeparator();
    jMenu1.add(miPrint);
    jMenu1.add(miEMail);
    jMenu1.add(miCreateLetter);
    jMenu1.addSeparator();
    jMenu1.add(miClose);
    jMenu3.add(miCut);
    jMenu3.add(miCopy);
    jMenu3.add(miPaste);
	}
// ---------------------------------------------------------------------------
	void cmdCancel_actionPerformed(ActionEvent e)
	{	closeWindow();
	}
// ---------------------------------------------------------------------------
	void cmdOk_actionPerformed(ActionEvent e)
	{	if(save())
		{	dispose();
		}
	}
// ---------------------------------------------------------------------------
	boolean save()
	{	boolean bSaved = false;
		// Captured before anything is written, so the refresh decision reflects whether the record
		// was new when saving began.
		boolean bNew = cnts.isNew();
		try
		{	DBLogin.getConnection(this,32,4);
			// Attachments are saved on every call, whether or not the record itself changed.
			pnlAttachments.save();
			// Controls are copied into the record before the dirty test, otherwise edits made only
			// in the window would not count.
			getValues();
			// The write happens only when the record, the phone panel or the key panel is dirty.
			// The update date comes from the database clock on the same connection that saves the
			// record, and the update user ID is stamped with it.
			if (cnts.isDirty() || pnlPhone.isDirty() || pnlKeys.isDirty())
			{	Connection conn = DBLogin.getConnection(this,32,4);
				cnts.setUpdateDate(DBObject.getDBTime(conn));
				cnts.setUpdateUserID(UserLogin.getUserID(this));
				cnts.save(conn);
				pnlPhone.save();
				pnlKeys.save(UserLogin.getContext());
			}
			// Commits in both cases, so attachment changes are committed even when nothing else
			// was dirty.
			DBLogin.getAnyConnection().commit();
			// CMDRefreshAll is only called after a brand-new contact has been saved.
			if (bNew)
			{	CMDRefreshAll();
			}
			// Reached only when no step threw. Callers close the window only on true, so a failed
			// save leaves it open with the error message.
			bSaved = true;
		} catch (Exception ex)
		{	Message.msg(this, "Could not save contact information", ex);
		}
		return(bSaved);
	}
// ---------------------------------------------------------------------------
	void cmdCompany_actionPerformed(ActionEvent e)
	{	int nReturn = BusinessPreSelect.question(this);
		try
		{	switch (nReturn)
			{	case 1:
				{	CHSC_DISTRIBUTORS dist = Select.getInstance().selectDistributor(UserLogin.getContext(this,ISecurityConstants.nAppContacts,ISecurityConstants.nModeRead),this,null,null,null,true,3);
					if (dist != null)
					{	cnts.setRepresentativeID(null);
						cnts.setDistributorID(dist.getDistributorID());
						cnts.setManufacturerID(null);
						cnts.setCompanyName(dist.getDistributorName());
						tfCompany.setValue(dist.getDistributorName());
					}
				}
				break;
				case 2:
				{	CHSC_MANUFACTURERS mfg = Select.getInstance().selectManufacturer(context,this,true,false,null,3);
					if (mfg != null)
					{	cnts.setRepresentativeID(null);
						cnts.setDistributorID(null);
						cnts.setManufacturerID(mfg.getManufacturerID());
						cnts.setCompanyName(mfg.getManufacturerName());
						tfCompany.setValue(mfg.getManufacturerName());
					}
				}
				break;
				case 3:
				{	CHSC_REPRESENTATIVES reps[] = Select.getInstance().selectRepresentatives(UserLogin.getContext(this,ISecurityConstants.nAppContacts,ISecurityConstants.nModeRead),this,null,true);
					// Only the first selected representative is used; further selections are
					// ignored.
					if (reps != null && reps.length > 0)
					{	cnts.setRepresentativeID(reps[0].getRepresentativeID());
						cnts.setDistributorID(null);
						cnts.setManufacturerID(null);
						cnts.setCompanyName(reps[0].getRepresentativeName());
						tfCompany.setValue(reps[0].getRepresentativeName());
					}
				}
				break;
				case 4:
					// Clearing sets the distributor and manufacturer IDs to empty strings, not
					// null, and leaves the representative ID as it was. setCompanyName treats both
					// the same way.
					cnts.setDistributorID("");
					cnts.setManufacturerID("");
					cnts.setCompanyName("");
					tfCompany.setValue("");
				default:
			}
			// Recomputes the lock. After picking a distributor or manufacturer the name is locked
			// and Company Details is enabled. After picking a representative or clearing, the name
			// stays editable.
			setCompanyName();
		} catch (SQLException sqle)
		{	Message.msg(this, "Error selecting business",sqle);
		} catch (NoAccessException nae)
		{	Message.msg(this, "Error selecting business",nae);
		}
	}
// ---------------------------------------------------------------------------
	void this_windowOpened(WindowEvent e)
	{	tfTitle.requestFocus();
	}
// ---------------------------------------------------------------------------
	void tabs_stateChanged(ChangeEvent e)
	{	if (tabs.getSelectedComponent() == pnlGeneral)
		{	tfTitle.requestFocus();
		}
		// Focuses the work address editor when Contact Information is shown.
		if (tabs.getSelectedComponent() == pnlContactInformation)
		{	pnlWorkAddress.requestFocus();
		}
	}
// ---------------------------------------------------------------------------
	void closeWindow()
	{	getValues();
		// getValues first, so the dirty test sees edits still in the controls. Attachments count
		// here, and the window closes without asking only when nothing at all changed.
		if (!cnts.isDirty() && !pnlPhone.isDirty() && !pnlKeys.isDirty() && !pnlAttachments.isDirty())
		{	dispose();
		} else
		{	int nReturn = Question.question(this, "Closing Contact editor.", "Save changes to contact "+cnts.getFirstName()+" "+cnts.getMiddleName()+" "+cnts.getLastName()+"?",Question.YES | Question.NO | Question.CANCEL);
			// Yes closes only if the save succeeds, No closes without saving, and any other
			// answer keeps the window open.
			if (nReturn == Question.YES)
			{	if (save())
				{	dispose();
				}
			} else if (nReturn == Question.NO)
			{	dispose();
			}
		}
	}
// ---------------------------------------------------------------------------
	void this_windowClosing(WindowEvent e)
	{	closeWindow();
	}
// ---------------------------------------------------------------------------
	void miNewContact_actionPerformed(ActionEvent e)
	{	newContact(this);
	}
// ---------------------------------------------------------------------------
	void miNewLike_actionPerformed(ActionEvent e)
	{	newContact(this,cnts);
	}
// ---------------------------------------------------------------------------
	void miCopy_actionPerformed(ActionEvent e)
	{	// Copies the selected text of the field being edited
		// Only text components are handled; other focused controls ignore Copy.
		Component cmp = getFocusOwner();
		if (cmp instanceof JTextComponent)
			((JTextComponent)cmp).copy();
	}
// ---------------------------------------------------------------------------
	void miPaste_actionPerformed(ActionEvent e)
	{	// Pastes into the field being edited
		Component cmp = getFocusOwner();
		if (cmp instanceof JTextComponent)
			((JTextComponent)cmp).paste();
	}
// ---------------------------------------------------------------------------
	void miClose_actionPerformed(ActionEvent e)
	{	closeWindow();
	}
// ---------------------------------------------------------------------------
	void miPrint_actionPerformed(ActionEvent e)
	{	try
		{	IndividualContactPrint icp = new IndividualContactPrint(cnts);
			// The printer comes from the QuickPrint dialog, and the print runs on the record as it
			// stands in memory, without calling getValues first.
			icp.setPrinter(QuickPrint.activate(this,"Print contact ..."));
			icp.print();
		} catch (Exception ex)
		{	Message.msg(this, "Error printing contact",ex);
		}
	}
// ---------------------------------------------------------------------------
	void miSave_actionPerformed(ActionEvent e)
	{	save();
	}
// ---------------------------------------------------------------------------
	void miEMail_actionPerformed(ActionEvent e)
	{	try
		{	CHSC_CONTACTS acnts[] = new CHSC_CONTACTS[1];
			// The single contact is placed in an array and each element is added as a recipient,
			// with the message window shown for editing.
			acnts[0] = cnts;
			// A message to the contact, sent through the program's message window
			ingen.oasis.interapp.messaging.Message msg = new ingen.oasis.interapp.messaging.Message(context, cnts);
			for (CHSC_CONTACTS cntsTo : acnts)
				msg.addTo(cntsTo);
			SendMessage.getInstance().sendMessage(this, true, context, null, cnts, msg);
		} catch (Exception ex)
		{	Message.msg(this, "Failed to send message", ex);
		}
	}
// ---------------------------------------------------------------------------
	void miCreateLetter_actionPerformed(ActionEvent e)
	{	File file = ContactTools.CreateLetter(this,cnts);
		int nRC = Question.question(this, "Create Attachment?","Clicking Yes, will attach this letter to this contact",Question.YES | Question.NO | Question.CANCEL);
		// Only Yes attaches the letter; any other answer leaves it unattached.
		if (nRC == Question.YES)
		{	pnlAttachments.attachFile(file.getAbsolutePath());
		}
	}
	/**
	 * getValues runs first so the record holds the checked "Y" flag and any other edits. The
	 * context-taking getters are then read back into the work address panel, and the commit closes
	 * those reads. Failures are only logged, leaving the panel as it was.
	 */
	void useCompanyAddress()
	{	try
		{	getValues();
			pnlWorkAddress.setLine1(cnts.getWorkLine1(context));
			pnlWorkAddress.setLine2(cnts.getWorkLine2(context));
			pnlWorkAddress.setCity(cnts.getWorkCity(context));
			pnlWorkAddress.setState(cnts.getWorkState(context));
			pnlWorkAddress.setZipCode(cnts.getWorkZip(context));
			pnlWorkAddress.setCounty(cnts.getWorkCounty(context));
			pnlWorkAddress.setCountry(cnts.getWorkCountry(context));
			context.commit();
		} catch(Exception ex)
		{	Debug.log(ex);
		}

	}
	JCheckBox cbUseCompanyAddress = new JCheckBox();
	/**
	 * Unchecking does nothing immediately. The panel keeps the company address it showed, and
	 * getValues then stores those values as the contact's own work address.
	 */
	void cbUseCompanyAddress_actionPerformed(ActionEvent e)
	{	if(cbUseCompanyAddress.isSelected())
		{	useCompanyAddress();
		}
	}
	JLabel jLabel2 = new JLabel();
	Border border1;
	TitledBorder titledBorder1;
	Border border2;
	TitledBorder titledBorder2;
	GridLayout gridLayout6 = new GridLayout();
	Border border3;
	TitledBorder titledBorder3;
	Border border4;
	TitledBorder titledBorder4;
	GridLayout gridLayout7 = new GridLayout();
	Border border5;
	TitledBorder titledBorder5;
	GridLayout gridLayout9 = new GridLayout();
	/**
	 * Title shows the first and last name, e.g. "Contact Editor: Ann Lee", recomputed from both
	 * fields whenever either caret moves.
	 */
	void tfFirstName_caretUpdate(CaretEvent e)
	{	this.setTitle("Contact Editor: "+tfFirstName.getValue()+" "+tfLastName.getValue());
	}
	void tfLastName_caretUpdate(CaretEvent e)
	{	this.setTitle("Contact Editor: "+tfFirstName.getValue()+" "+tfLastName.getValue());
	}
	JPanel jPanel9 = new JPanel();
	/**
	 * The Company Details tab; setCompanyName enables it only when the contact is linked to a
	 * distributor or manufacturer.
	 */
	JPanel pnlCompanyDetails = new JPanel();
	Box box2;
	LabeledDateField tfExpires = new LabeledDateField();
	GridLayout gridLayout3 = new GridLayout();
	LabeledField tfWebUser = new LabeledField();
	LabeledField tfPassword = new LabeledField();
	JPanel pnlWebAccess = new JPanel();
	/**
	 * Influence is entered as free text and parsed to an integer in getValues.
	 */
	LabeledField tfInfluence = new LabeledField();
	JPanel pnlOrderInfluence = new JPanel();
	GridLayout gridLayout8 = new GridLayout();
	/**
	 * The chosen sales user ID is written to the record in getValues.
	 */
	LabeledUserSelector cbSalesUserID = new LabeledUserSelector();
	LabeledComboBox cbRole = new LabeledComboBox();
	FlowLayout flowLayout5 = new FlowLayout();
	Box box5;
	LabeledComboTextBox tfPosition = new LabeledComboTextBox();
	LabeledField tfMiddleName = new LabeledField();
	JPanel pnlCompanyDetail = new JPanel();
	Box box4;
	JPanel pnlNameDetail = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JButton cmdCompany = new JButton();
	LabeledField tfFirstName = new LabeledField();
	/**
	 * Company name field; its enabled state is controlled by setCompanyName, and it is filled by
	 * cmdCompany when a business is picked.
	 */
	LabeledField tfCompany = new LabeledField();
	LabeledField tfLastName = new LabeledField();
	GridLayout gridLayout2 = new GridLayout();
	FlowLayout flowLayout4 = new FlowLayout();
	LabeledField tfTitle = new LabeledField();
	JPanel jPanel5 = new JPanel();
	LabeledComboTextBox tfDepartment = new LabeledComboTextBox();
	/**
	 * Maps to the record's suppress flag as "Y" or "N".
	 */
	JCheckBox cbSupress = new JCheckBox();
	LabeledComboBox cbContactGroup = new LabeledComboBox();
	LabeledComboBox cbSalesStage = new LabeledComboBox();
	JPanel pnlGroupingsDetail = new JPanel();
	FlowLayout flowLayout6 = new FlowLayout();
	Box box1;
	/**
	 * Key panel loaded in setValues and saved in save when it, the record or the phone panel is
	 * dirty.
	 */
	AttachmentKeyPanel pnlKeys = new AttachmentKeyPanel();
}
