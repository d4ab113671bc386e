/*
 * Abstract base for a listing screen: a table of database rows fills the center, and a search and
 * task panel that can be toggled sits on the east. A window configuration file supplies the menu
 * bar, popup, toolbar, help URL and default column layout. The constructor builds all of this
 * inside one user-context transaction and installs drop targets. setData swaps in a new model on
 * the Swing event thread, first restoring the table if an alternate component was showing.
 * Subclasses supply the access checks and override the CMD handlers; a double-click in the table
 * calls CMDOpen, and dropped .OMTA or .OATA files can be auto-applied to transactions.
 */
package ingen.oasis.core;

import ingen.oasis.core.search.GlobalSearch;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.folio.FolioSession;
import ingen.oasis.interapp.web.URLMaker;
import ingen.oasis.swing.dc.MemoryUseage;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.Frame;
import ixraren.chs.Help;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.datatransfer.Envelope;
import ixraren.chs.datatransfer.RFQ;
import ixraren.chs.datatransfer.Transaction;
import ixraren.chs.specialization.WasSelected;
import ixraren.chs.swing.QuickPrint;
import ixraren.sql.DBObject;
import ixraren.sql.DBTableListener;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.jtable.TableCopyPaste;
import ixraren.util.Internet;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import norian.swing.images.Icon;
import norian.util.Debug;
import norian.util.NString;

/**
* Shows the default base table listing screen
*/
@SuppressWarnings("serial")
public abstract class PanelListing extends ixraren.chs.Panel implements IPanelListing, DBTableListener, WasSelected, DropTargetListener
	{
	String strConfigurationFile;
	String strPreferencesFlavor="Table";
	String strHelpURL="";
	DropTarget dtTable=null;
	DropTarget dtPanel=null;
	JMenuBar mbar;
	JPopupMenu popup;
	JToolBar toolbar;

	String strContent="";
	IntegratedTable table=new IntegratedTable();
	Component cmpAlternate=null;
	/**
	 * Replaces whatever occupies the center: the current alternate component is removed if there
	 * is one, otherwise the table; then the new component is added, or the table again when cmp is
	 * null, so only one of them is ever in the center.
	 */
	public void setAlternateContent(Component cmp)
		{
		if (cmpAlternate!=null){remove(cmpAlternate); cmpAlternate=null;}
		else remove(table);

		if (cmp!=null){cmpAlternate=cmp; add(cmpAlternate, BorderLayout.CENTER);}
		else add(table, BorderLayout.CENTER);
		
		// The layout is redone because children were added and removed after the panel was laid
		// out.
		invalidate(); validate(); doLayout();
		}
	public boolean hasAlternateContent(){return cmpAlternate!=null;}
	/**
	 * Any exception during setup is only logged, so construction never throws, and the fields
	 * assigned after the failing step keep their initial values.
	 */
	public PanelListing(String strConfigurationFile)
		{
		this.strConfigurationFile=strConfigurationFile;
		try (UserContext contextT=getContext().startTransaction())
			{
			// jbInit must run first because it sets the layout and prepares the buttons and the
			// search panel that the steps below add to the toolbar and fill.
			jbInit();
			final WindowConfiguration wc=new WindowConfiguration(contextT, getClass(), strConfigurationFile);
			popup=wc.newPopup(this, this);
			strHelpURL=wc.getHelpURL();
			toolbar=wc.newToolbar(this, this);
				toolbar.add(new JPanel());
				toolbar.add(memuse);
				toolbar.add(tbSearch);
				// The conversations label is added only when hasAnyO4 is true for the current user
				// and connection.
				if (getContext().getUser().hasAnyO4(getContext().getAnyConnection())) toolbar.add(lblPopupSide);
				if (FolioSession.getInstance().hasAccessAsync(getContext())){toolbar.add(cmdGlobalSearch); }
				toolbar.add(cmdHelp);

			// Restores the saved toggle state; the call below then applies it to the search
			// panel's visibility and stores it again.
			Preferences.get(getPreferencesTag()+".tbSearch", tbSearch, true);
				tbSearch_actionPerformed(null);
			
			pnlSearch.add(wc.newTaskbar(this, this), BorderLayout.CENTER);
			
			strColumnPreferences=Preferences.get(getPreferencesTag()+"."+getPreferencesFlavor());
			strColumnPreferencesDefault=wc.getColumnPreferences();
			// Saved column preferences that are null or blank fall back to the configuration
			// file's default layout.
			if (StringExtras.isBlankNULL(strColumnPreferences))strColumnPreferences=strColumnPreferencesDefault;
			
			new TableCopyPaste(table.getTable(), popup);
			table.addActionListener(this);
			DBObject[] dbos=new DBObject[0];
			// Starts with an empty model so the table is set up before any search, and "No
			// results" becomes the content description.
			setData(dbos, "No results");

			dtTable=new DropTarget(table.getTable(), this);
			// Both the inner table and the panel itself are drop targets, so a file dropped on
			// either reaches drop.
			dtPanel=new DropTarget(this, this);
			
			mbar=wc.newMenuBar(this, this);
				// The menus are pruned only after the menu bar has been built from the
				// configuration.
				if (!hasReportsAccess()) removeReportsMenu();
				if (!hasAdminAccess()) removeAdminMenu();
			}
		catch (Exception ex){Debug.getInstance().log(ex);}
		}
	public String getHelpURL(){return strHelpURL;}

	/**
	* The key used to store settings in the Preferences table
	*/
	public String getPreferencesTag()
		{
		// The simple class name gives each subclass its own keys; for a subclass named PanelX the
		// column layout is stored under "PanelX.Table" and the toggle under "PanelX.tbSearch".
		return getClass().getSimpleName();
		}
	public UserContext getContext(){return UserLogin.getContext();}
	/**
	* Fills the table
	*/
	public void setData(DBObject[] dbos, String strContent)
		{
		setData(new DBTableModel(dbos), strContent);		
		}
	public void setData(final TableModel modelPM, String strContentPM)
		{
		setData(modelPM, strContentPM, strColumnPreferences);
		}
	public void setData(final TableModel modelPM, String strContentPM,
						final String strPreferences)
		{
		// The alternate component is removed synchronously, but the model swap is deferred to the
		// event thread, so strContent and the table change only when the queued task runs.
		memuse.setValues();
		if (cmpAlternate!=null) setAlternateContent(null);
		final TableModel modelP=modelPM;
		final String strContentP=strContentPM;
		final String strPreferencesP=strPreferences;
		SwingUtilities.invokeLater(new Runnable()
			{
			public void run()
				{
				table.setModel(modelP);
				table.setPreferences(strPreferencesP);
				// A non-empty model gets its first row selected and focused; an empty or null
				// model moves focus to the first text field in the search panel, if that panel is
				// visible.
				if (modelP!=null && modelP.getRowCount()>0){table.setSelectedRow(0); table.requestFocus();}
				else if (pnlSearch.isVisible()) requestFocus(pnlSearch);
				strContent=strContentP;
				}
			});
		}
	/**
	 * Depth-first search through nested containers in component order; focuses the first
	 * JTextField it finds and returns true, or false if there is none.
	 */
	boolean requestFocus(Component cmp)
		{
		boolean bFound=false;
		if (cmp instanceof JTextField)
			{
			JTextField tf=(JTextField)cmp;
			tf.requestFocus();
			bFound=true;
			}
		else if (cmp instanceof Container)
			{
			Container cont=(Container)cmp;
			for (Component child : cont.getComponents())
				{
				if (requestFocus(child))
					{
					bFound=true;
					break;
					}
				}
			}
		return bFound;
		}
	public String getContentDescription(){return strContent;}

	protected abstract boolean hasReportsAccess();
	protected abstract boolean hasAdminAccess();
	/**
	 * Acts only when the first menu is titled "File"; it walks from the last item down to index 1
	 * so that a removal does not shift items not yet visited, which means index 0 is never
	 * checked, and null entries are skipped.
	 */
	void removeAdminMenu()
		{
		JMenu menuFile=mbar.getMenu(0);
		if (menuFile!=null && menuFile.getText().equals("File"))
			{
			for (int nIndex=menuFile.getItemCount()-1; nIndex>0; nIndex--)
				{
				JMenuItem item=menuFile.getItem(nIndex);
				if (item!=null)
					{
					if (item.getText().equals("Configuration") || item.getText().equals("Admin"))
						{
						menuFile.remove(nIndex);
						}
					}
				}
			}
		}
	void removeReportsMenu()
		{
		// Skips menu 0 and, in each later menu titled "Reports", removes the first two items.
		for (int nIndex=mbar.getMenuCount()-1; nIndex>0; nIndex--)
			{
			JMenu menu=mbar.getMenu(nIndex);
			if (menu!=null && NString.equals(menu.getText(), "Reports"))
				{
				menu.remove(0);
				menu.remove(0);
				}
			}
		}

	//IPanelListing
	public JMenuBar getNewMenuBar(){return mbar;}
	public JPopupMenu getNewPopup(){return popup;}
	public JToolBar getNewToolBar(){return toolbar;}
	public DBObject[] getSelected()
		{
		return table.getSelectedDBObjects();
		}
	MemoryUseage memuse=new MemoryUseage();
	public void flashSelected() {table.flashSelectedRow();}

	public DBObject getSelectedItem() {return table.getSelectedDBObject();}	
	/**
	 * With a DBTableModel this returns every row in model order; any other model falls back to the
	 * current selection.
	 */
	public DBObject[] getShowing()
		{
		DBObject[] dbos;
		if (table.getTable().getModel() instanceof DBTableModel)
			{
			DBTableModel model=(DBTableModel)table.getTable().getModel();
			dbos=new DBObject[model.getRowCount()];
			for (int nIndex=0; nIndex<dbos.length; nIndex++){dbos[nIndex]=model.getRowDBObject(nIndex);}
			}
		else dbos=getSelected();
		return dbos;
		}
	//DBTableListener
	public void altered(DBObject dbo, String strAction){};
	/**
	 * Only nCount of 2 triggers CMDOpen, followed by a memory-figure refresh.
	 */
	public void action(DBTableModel model, int nRow, int nCount)
		{
		if (nCount==2)
			{
			CMDOpen();
			memuse.setValues();
			}
		}
	//Panel
	public void CMDClose(){GUI.disposeof(this);}
	public void CMDOpen(){}
	public void CMDSave(){}
	public void CMDDelete(){}
	public void CMDCopy(){TableCopyPaste.copy(table.getTable());}
	public void CMDPaste(){TableCopyPaste.paste(table.getTable());}
	public void CMDRefresh(){}
	public void CMDPrint(){}
	/**
	 * Prints the table's projection model and then refreshes the memory figures.
	 */
	public void CMDPrintListing(){QuickPrint.activate(this, "Print Listing", table.getProjectionModel()); memuse.setValues();}
	public IntegratedTable getTable(){return table;}
	String strColumnPreferences;
	String strColumnPreferencesDefault;
	public void setColumnPreferences(String str){strColumnPreferences=str;}
	public String getColumnPreferences(){return strColumnPreferences;}

	/**
	 * Switches the key suffix and reloads the layout; for example, flavor "Archive" on PanelX
	 * reads "PanelX.Archive", and a null default falls back to the configuration default.
	 */
	public void setPreferencesFlavor(String str, String strDefault)
		{
		strPreferencesFlavor=str;
		if (strDefault==null)strDefault=strColumnPreferencesDefault;
		strColumnPreferences=Preferences.get(getPreferencesTag()+"."+getPreferencesFlavor(), strDefault);
		}		
	public String getPreferencesFlavor(){return strPreferencesFlavor;}
	public void CMDPreferences()
		{
		// While an alternate component is showing, there is no table to configure.
		if (hasAlternateContent()) Message.msg(this, "No preferences", "In CRM view - no preferences defined.");
		else
			{
			// When NOPREFERENCES is set, only users passing hasAccess(ISecurityConstants.nAppOASIS, ISecurityConstants.nModeAdmin) may configure
			// columns.
			if (CHSC_PREFERENCES.getPreference("NOPREFERENCES", false) && !getContext().hasAccess(ISecurityConstants.nAppOASIS, ISecurityConstants.nModeAdmin))
				{
				Message.msg(this, "Not allowed", "System administrator has restricted access for preferences to only admin users of 'OASIS'");
				}
			else
				{
				table.configure(this, "Configure view");		
				// The layout is stored only when the table still has columns, so an empty
				// configuration is never saved.
				if (table.getTable().getColumnCount()>0)
					{
					strColumnPreferences=table.getPreferences();
					Preferences.set(getPreferencesTag()+"."+getPreferencesFlavor(), strColumnPreferences);
					}
				}
			}
		}

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel pnlSearch = new JPanel();
	JButton cmdHelp = new JButton();
	JButton cmdGlobalSearch = new JButton();
	JToggleButton tbSearch = new JToggleButton();
	JLabel lblPopupSide = new JLabel();
	private void jbInit() throws Exception
		{
		this.setLayout(borderLayout1);
		pnlSearch.setLayout(new BorderLayout());
		pnlSearch.setBackground(new Color(14609663));
		pnlSearch.setOpaque(true);
		cmdHelp.setMargin(new Insets(0, 0, 0, 0));
		cmdHelp.setToolTipText("Help!");
		// Icon size is 32 plus the global font adjustment, and the same sizing is used for every
		// toolbar button.
		cmdHelp.setIcon(Icon.getIcon(32+MainFontAdjust.getMainFontAdjust(), "o5:help"));
		cmdHelp.addActionListener(new java.awt.event.ActionListener() 		{
			public void actionPerformed(ActionEvent e) {
				cmdHelp_actionPerformed(e);
			}
		});
		cmdGlobalSearch.setMargin(new Insets(0, 0, 0, 0));
		cmdGlobalSearch.setToolTipText("Global Search");
		cmdGlobalSearch.setIcon(ingen.oasis.images.Icon.getIcon(32+MainFontAdjust.getMainFontAdjust(), "o5a:SEARCH"));
		cmdGlobalSearch.addActionListener(new java.awt.event.ActionListener() 		{
			public void actionPerformed(ActionEvent e) {
				// The GlobalSearch panel is created once on first click and then reused.
				if (pnlGlobalSearch==null) pnlGlobalSearch=new GlobalSearch();
				Frame frame=Frame.getAFrame();
					 // bGlobalSearchShowing toggles the panel: each click either removes it from
					 // the popup layer or adds it back.
					 if (bGlobalSearchShowing) 		{
						frame.getRootPane().getLayeredPane().remove(pnlGlobalSearch);
						bGlobalSearchShowing=false;
						}
					else 		{
						pnlGlobalSearch.setPreferredSize(new Dimension (800,400));
						pnlGlobalSearch.setSize(pnlGlobalSearch.getPreferredSize());
						// Aligns the panel's right edge with the button's right edge, just below
						// it; a button at x=700 with width 40 puts the 800-wide panel at
						// x=700-800+40=-60.
						pnlGlobalSearch.setLocation(cmdGlobalSearch.getX()-pnlGlobalSearch.getWidth()+cmdGlobalSearch.getWidth(), cmdGlobalSearch.getY()+cmdGlobalSearch.getHeight());
						frame.getRootPane().getLayeredPane().add(pnlGlobalSearch, javax.swing.JLayeredPane.POPUP_LAYER);
						bGlobalSearchShowing=true;
						pnlGlobalSearch.justShown();
						}
				// Needed after adding or removing a layered-pane child so the change shows at
				// once.
				frame.getRootPane().getLayeredPane().revalidate();
				frame.getRootPane().getLayeredPane().repaint();
				}
		});
		tbSearch.setMargin(new Insets(0, 0, 0, 0));
		tbSearch.setToolTipText("Show Search");
		tbSearch.setIcon(Icon.getIcon(32+MainFontAdjust.getMainFontAdjust(), "o5:action_bar"));
		tbSearch.setSelected(true);
		tbSearch.addActionListener(new java.awt.event.ActionListener() 		{
			public void actionPerformed(ActionEvent e) {
				tbSearch_actionPerformed(e);
			}
		});
		lblPopupSide.setToolTipText("Conversations");
		lblPopupSide.setIcon(Icon.getIcon(32+MainFontAdjust.getMainFontAdjust(), "o5:conversations"));
		lblPopupSide.addMouseListener(new java.awt.event.MouseAdapter() 		{
			public void mouseClicked(MouseEvent e) {
				try
					{
					// Builds the conversations page URL for the current context and opens it; any
					// failure is shown in a message rather than thrown.
					String url=URLMaker.getInstance().getPageURL(getContext(), "ConversationsHomeIndex");
					Internet.surfURL(url);
					}
			catch (Exception ex){norian.swing.Message.msg(PanelListing.this, "Error showing conversations", ex);}
				}
		});
		// The table takes the center and the search panel the east; setAlternateContent later
		// swaps only the center.
		add(table, BorderLayout.CENTER);
		add(pnlSearch, BorderLayout.EAST);
		table.setBackground(new Color(251, 253, 255));
		}
	void cmdHelp_actionPerformed(ActionEvent e) {Help.showHelp(this, getHelpURL());}
	void tbSearch_actionPerformed(ActionEvent e)
		{
		// Visibility follows the toggle, and the state is saved each time so the next screen of
		// this class restores it.
		pnlSearch.setVisible(tbSearch.isSelected());
		Preferences.set(getPreferencesTag()+".tbSearch", tbSearch);
		}
	void lblPopupSide_mouseClicked(MouseEvent e) {pnlSearch.setVisible(true);}

	GlobalSearch pnlGlobalSearch=null;
	boolean bGlobalSearchShowing=false;

	////////////////////////////////////////
	// VIEWS
	public String getView() {return null;}
	public void setView(String strXML) {}
	// DROP		
	public void dragEnter(DropTargetDragEvent dtde)
		{
		table.getTable().setBackground(Color.darkGray);
		dtde.acceptDrag(DnDConstants.ACTION_COPY);
		}
	public void dragExit(DropTargetEvent dte)
		{
		table.getTable().setBackground(Color.lightGray);
		}
	public void dragOver(DropTargetDragEvent dtde)
		{
		table.getTable().setBackground(Color.darkGray);
		dtde.acceptDrag(DnDConstants.ACTION_COPY);
		}
	/**
	 * Only file lists are accepted, and other flavors are rejected. Each file goes to accept, and
	 * an error on one file is reported without stopping the rest. dropComplete(true) is signalled
	 * after the loop; the three caught exceptions reject the drop, and the cursor is reset
	 * afterwards.
	 */
	public void drop(DropTargetDropEvent dtde)
		{
		try
			{
			Transferable transferable=dtde.getTransferable();
			transferable.getTransferDataFlavors();
		
			Frame.setWaitCursor();
			if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) 
				{
				dtde.acceptDrop(DnDConstants.ACTION_COPY);
				List list=(List)transferable.getTransferData(DataFlavor.javaFileListFlavor);
				for (int nIndex=0; nIndex<list.size(); nIndex++)
					{
					final File file=(File)list.get(nIndex);
					try {accept(file);}catch (Exception ex){Message.msg(this, "Error accepting file", ex);}
					}
				dtde.getDropTargetContext().dropComplete(true);
				}
			else dtde.rejectDrop();
			}
		catch (UnsupportedFlavorException ufe)
			{
			Message.msg(this, "Could not add attachment", ufe);
			dtde.rejectDrop();
			}
		catch (IOException io)
			{
			Message.msg(this, "Could not add attachment", io);
			dtde.rejectDrop();
			}
		catch (InvalidDnDOperationException ex)
			{
			Message.msg(this, "Could not add attachment", ex);
			dtde.rejectDrop();
			}
			
		Frame.setDefaultCursor();
		}
	public void dropActionChanged(DropTargetDragEvent dtde)
		{
		}
	public void accept(File file)
		{
		// Upper-casing makes the extension check case-insensitive, so "a.omta" matches.
		String strName=file.getName().toUpperCase();
		if (strName.endsWith(".OMTA") || strName.endsWith(".OATA"))
			{
			String strRC=Question.question(this, "Auto apply?", "Attempt to auto apply the data to related transacion in OASIS?", "Yes", "No");
			// Any answer other than "Yes", including a closed dialog that gives null, skips
			// processing.
			if (strRC!=null && strRC.equals("Yes"))
				{
				try
					{				
					Envelope envelope=new Envelope(getContext(), file);
					// Transactions are visited from last to first; RFQ entries are skipped, and
					// each other one reports success or failure with its notes.
					for (int nIndex=envelope.getCount()-1; nIndex>=0; nIndex--)
						{
						Transaction tx=envelope.getTransaction(nIndex);
						if (!(tx instanceof RFQ))
							{
							if (tx.autoApply(getContext()))
								{
								Message.msg(this, "Data applied to: "+tx.getPONumber(), tx.getDisplayNotes(true));
								}
								else{Message.msg(this, "Unable to apply data to transaction", tx.getDisplayNotes(true));}
							}
						}
					}
				catch (Exception ex){Message.msg(this, "Error processing transaction", ex);}
				}			
			}
		}		
	////////////////////////////////////////
	}
