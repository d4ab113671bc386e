/*
 * Shows a modal dialog listing OASIS sessions read through SESSION_ACTIVITY, in two tabs. One tab
 * holds the sessions active now and the other the sessions active over 30 days. activate builds
 * the dialog on whichever window owns the calling component, loads the data and shows it. The
 * refresh button and the "GUI Only" checkbox both reload the two tables through setValues, and the
 * checkbox state is passed to both queries as a filter flag.
 */
package ingen.oasis.core.session;

import ixraren.chs.DBLogin;
import ixraren.sql.DBObject;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.jtable.DateTimeEditor;
import ixraren.swing.jtable.TextEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.HashSet;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ShowActiveSessions extends JDialog{

	/**
	 * Prefers an enclosing dialog over an enclosing frame as the owner. If the component has
	 * neither, nothing is shown. Any failure while building or loading is reported through Message
	 * instead of being thrown.
	 */
	public static void activate(Component cmp){
		ShowActiveSessions dlg = null;
		try{
			if(GUI.locateJDialog(cmp) != null){
				dlg = new ShowActiveSessions(GUI.locateJDialog(cmp));
			}else if(GUI.locateJFrame(cmp) != null){
				dlg = new ShowActiveSessions(GUI.locateJFrame(cmp));
			}
			if(dlg != null){
				// Pressing ESC triggers the Close button, which disposes the dialog.
				GUI.addESCListener(dlg, dlg.cmdCancel);
				// Data is loaded before the fixed 400x300 size and centring are applied. The
				// dialog is modal, so setVisible blocks until it is closed.
				dlg.setValues();
				dlg.setSize(400,300);
				GUI.centerWindowOnWindow(dlg,cmp);
				dlg.setVisible(true);
			}

		}catch(Exception ex){
			Message.msg(cmp,"Error activating form",ex);
		}
	}

	/**
	 * Requires the components from initComponents to exist, and each call replaces both table
	 * models. The tab titles are set by index, so they rely on the tab order in initComponents.
	 * Exceptions propagate to the caller.
	 */
	public void setValues() throws Exception{
		Connection conn = DBLogin.getAnyConnection();
		ingen.oasis.core.session.SESSION_ACTIVITY[] sessions = ingen.oasis.core.session.SESSION_ACTIVITY.getActiveSessions(conn,cbGUI.isSelected());
		bind(table,sessions);
		tabsSession.setTitleAt(0, sessions.length + " Active");
		ingen.oasis.core.session.SESSION_ACTIVITY[] sessions30 = ingen.oasis.core.session.SESSION_ACTIVITY.get30DayActiveSessions(conn,cbGUI.isSelected());
		bind(table30,sessions30);
		// Counts distinct users rather than sessions. User IDs are trimmed and upper-cased first,
		// so "bob ", "BOB" and "ann" give the title "2 Rotating".
		HashSet<String> users = new HashSet<String>();
		for(ingen.oasis.core.session.SESSION_ACTIVITY session:sessions30){
			users.add(session.getUserID().trim().toUpperCase());
		}
		tabsSession.setTitleAt(1, users.size() + " Rotating");
	}

	/**
	 * Builds a fresh read-only model over the session records and binds field positions 1 to 4 as
	 * User, Machine, Type and Time. Type-and-find lookup is enabled and the column widths are
	 * resized to fit the new data.
	 */
	void bind(IntegratedTable table, ingen.oasis.core.session.SESSION_ACTIVITY[] sessions){
		DBTableModel model = new DBTableModel((DBObject[]) sessions);
		model.addColumn("User",1).setColumnClass(TextEditor.class);
		model.addColumn("Machine",2).setColumnClass(TextEditor.class);
		model.addColumn("Type",3).setColumnClass(TextEditor.class);
		model.addColumn("Time",4).setColumnClass(DateTimeEditor.class);
		model.setEditable(false);
		table.setTypeAndFind(true);
		table.setModel(model);
		table.rightSize();
	}
	
	/**
	 * Reloads both tabs. Errors go to a message box instead of closing the dialog.
	 */
	public void refresh(){
		try{
			setValues();
		}catch(Exception ex){
			Message.msg(this,"Error activating form",ex);
		}
	}
	
	/** Creates new form */
	public ShowActiveSessions(JFrame owner) {
		super(owner);
		initComponents();
	}
	public ShowActiveSessions(JDialog owner) {
		super(owner);
		initComponents();
	}
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		jPanel1 = new JPanel();
		cmdCancel = new JButton();
		jPanel2 = new JPanel();
		cmdRefresh = new JButton();
		cbGUI = new JCheckBox();
		tabsSession = new JTabbedPane();
		table = new IntegratedTable();
		table30 = new IntegratedTable();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Active OASIS Sessions");
		setModal(true);
		jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

		cmdCancel.setText("Close");
		cmdCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmdCancelActionPerformed(evt);
			}
		});

		jPanel1.add(cmdCancel);

		getContentPane().add(jPanel1, BorderLayout.PAGE_END);

		jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		cmdRefresh.setIcon(new ImageIcon(getClass().getResource("/ixraren/chs/images/Refresh16.gif")));
		cmdRefresh.setMargin(new Insets(0, 0, 0, 0));
		cmdRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cmdRefreshActionPerformed(evt);
			}
		});

		jPanel2.add(cmdRefresh);

		// Starts checked, so the first load is filtered the same way as later reloads until the
		// user clears it.
		cbGUI.setSelected(true);
		cbGUI.setText("GUI Only");
		cbGUI.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cbGUIActionPerformed(evt);
			}
		});

		jPanel2.add(cbGUI);

		getContentPane().add(jPanel2, BorderLayout.PAGE_START);

		// Tab 0 must be the active table and tab 1 the 30-day table, because setValues titles them
		// by those indexes.
		tabsSession.setTabPlacement(JTabbedPane.RIGHT);
		tabsSession.addTab("Active", table);
		tabsSession.addTab("Rotating", table30);

		getContentPane().add(tabsSession, BorderLayout.CENTER);
		pack();
	}

	private void cmdCancelActionPerformed(ActionEvent evt) {
		dispose();
	}

	private void cmdRefreshActionPerformed(ActionEvent evt) {
		 refresh();
	}

	private void cbGUIActionPerformed(ActionEvent evt) {
		 refresh();
	}

	private JCheckBox cbGUI;
	private JButton cmdCancel;
	private JButton cmdRefresh;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private IntegratedTable table;
	private IntegratedTable table30;
	private JTabbedPane tabsSession;

}
