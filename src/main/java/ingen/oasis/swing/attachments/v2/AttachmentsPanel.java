/*
 * Shows the attachments of one record in a Swing panel, with a toolbar above a split pane that
 * holds a filter tree on the left and an icon or details view on the right. setup stores the
 * context, tabs and record (the factory) in the shared model `data`. load then fetches the
 * attachments on the calling thread or on the background Queue, and hands off to a LazyLoader that
 * builds the view, sets the loaded flag and wakes a thread waiting in checkAndLoad. Adding a file
 * passes access and readiness checks, creates the attachment in a transaction, and schedules a
 * Validator on the Swing thread. The Validator runs the edit dialog and queues a Saver that saves
 * the attachment and adds it. The view choice and divider position persist in Preferences.
 */
package ingen.oasis.swing.attachments.v2;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.core.exceptions.HardStop;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.attachments.ISaverListener;
import ingen.oasis.interapp.background.IMonitor;
import ingen.oasis.interapp.background.ITask;
import ingen.oasis.interapp.background.Queue;
import ingen.oasis.projects2.editor.ProjectEditor;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;
import ingen.oasis.swing.attachments.v2.filters.FiltersPanel;
import ingen.oasis.swing.attachments.v2.util.AttachmentsPopupMenu;
import ingen.oasis.swing.attachments.v2.views.DetailsViewPanel;
import ingen.oasis.swing.attachments.v2.views.IconViewPanel;
import ingen.oasis.swing.attachments.v2.views.ViewPanel;
import ingen.oasis.swing.dc.ControlFactory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.datatransfer.Envelope;
import ixraren.chs.datatransfer.RFQ;
import ixraren.chs.datatransfer.Transaction;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.submittals.CHSC_SUBMITTAL;
import ixraren.chs.submittals.CHSC_SUBMITTAL_Factory;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;
import ixraren.io.archive.Archive_Factory;
import ixraren.io.archive.IArchive;
import ixraren.io.archive.IArchiveFile;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import norian.email.IAddress;
import norian.email.IMessage;
import norian.email.mw.JavaMail.Reader;
import norian.email.mw.Outlook.OutlookToSM;
import norian.io.FileName;
import norian.io.TempFile;
import norian.swing.Locate;
import norian.util.Debug;
import norian.util.NString;

@SuppressWarnings("serial")
public class AttachmentsPanel
    extends JPanel
    implements IAttachmentPanel
{
    /**
     * View codes stored under the View preference; setViewPanel builds the icon view only for
     * VIEW_ICON and the details view for any other value, including VIEW_CLASSIC.
     */
    public static final int VIEW_ICON = 1;
    public static final int VIEW_DETAILS = 2;
    public static final int VIEW_CLASSIC = 3;

    /**
     * Model shared by the view, the filters and the background tasks; its context, factory and
     * tabs are only filled in by setup, so most methods need setup to have run first.
     */
    public AttachmentsPanel_model data;

    private ToolbarPanel pnlToolbar;
    private FiltersPanel pnlFilters;
    private ViewPanel pnlView;
    private JSplitPane pnlSplit;
    private AttachmentsPopupMenu popMenu;
    /**
     * One instance shared by the whole class; switchViewPanel rebuilds it once and then sets it
     * back to null.
     */
    private static AttachmentsPanel pnlSwitch;

    /**
     * bLoading is true while a LoadingRunnable is fetching, and bLoaded becomes true only when
     * LazyLoader finishes; both are read and written through synchronized accessors on this
     * panel's monitor.
     */
    boolean bLoading;
    boolean bLoaded;

    public AttachmentsPanel() {
	init();
	this.data = new AttachmentsPanel_model();
	// Saves made anywhere through the Saver trigger a reload, but only once a factory is set and
	// the window holding this panel exists and is visible.
	ingen.oasis.interapp.attachments.Saver.getInstance().addListener(new ISaverListener() {
	    @Override
	    public void saved(IAttachment att) {
		if((data.getFactory() != null) && (Locate.locateWindow(AttachmentsPanel.this) != null) && Locate.locateWindow(AttachmentsPanel.this).isVisible()) {
		    refreshView();
		}
	    }
	});
    }

    /**
     * Called by the constructor and again by switchViewPanel after removeAll; the DetailsViewPanel
     * made here is not set up and is replaced by setViewPanel once data has loaded.
     */
    private void init() {
	this.setLayout(new BorderLayout());

	pnlToolbar = new ToolbarPanel(this);

	this.pnlFilters = new FiltersPanel();
	this.pnlView = new DetailsViewPanel();
	this.pnlSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, pnlFilters, pnlView);

	// Restore divider location
	int nSplit = Preferences.get("ingen.oasis.swing.attachments.v2.SplitLocation", 200);
	// Falls back to 200 pixels when no divider position has been stored.
	this.pnlSplit.setDividerLocation(nSplit);

	this.add(pnlToolbar, BorderLayout.NORTH);
	this.add(this.pnlSplit, BorderLayout.CENTER);
    }

    /**
     * The divider position is stored before the right component is swapped and read back
     * afterwards, so the user's position survives the swap. Any nView other than VIEW_ICON gives
     * the details view.
     */
    public void setViewPanel(int nView) {
	// Save divider location.
	Preferences.set("ingen.oasis.swing.attachments.v2.SplitLocation", this.pnlSplit.getDividerLocation());

	if(nView == VIEW_ICON) {
	    this.pnlView = new IconViewPanel();
	    // setup needs data.getContext(), so this method is only usable after setup has stored a
	    // context.
	    this.pnlView.setup(data.getContext(), this, data);
	}
	else {
	    this.pnlView = new DetailsViewPanel();
	    this.pnlView.setup(data.getContext(), this, data);
	}

	this.pnlSplit.setRightComponent(this.pnlView);

	// Restore divider location
	int nSplit = Preferences.get("ingen.oasis.swing.attachments.v2.SplitLocation", 200);
	this.pnlSplit.setDividerLocation(nSplit);

	// Lays out the split pane again after the right component was replaced.
	this.pnlSplit.invalidate();
	this.pnlSplit.validate();

	this.pnlToolbar.setView(nView);
	try
	{
	    this.data.getContext().commit();
	}
	catch(Exception ex)
	{
	    Debug.getInstance().log(ex);
	}
	// LoadingRunnable reads this key, so the next load opens the view chosen here.
	Preferences.set("ingen.oasis.swing.attachments.v2.View", nView);
    }

    /**
     * Rebuilds the shared instance from scratch. It clears its components, runs init again and
     * resets both flags, forces the icon view preference, and reruns setup with the context, tabs
     * and factory it already holds. It then starts a background load.
     */
    public static void switchViewPanel()
    {
    	if(pnlSwitch != null)
    	{
	    pnlSwitch.removeAll();
	    pnlSwitch.init();
	    try
	    {
		// Both flags must be false, or load returns without doing anything.
		pnlSwitch.setLoaded(false);
		pnlSwitch.setLoading(false);

		Preferences.set("ingen.oasis.swing.attachments.v2.View", VIEW_ICON);
		pnlSwitch.setup(pnlSwitch.data.getContext(), pnlSwitch.data.getTabs(), pnlSwitch.data.getFactory(), false);
		pnlSwitch.data.getContext().commit();

		pnlSwitch.load(false);
	    } catch(Exception ex) {
		ixraren.util.Debug.log(ex);
	    }
	    pnlSwitch.invalidate();
	    pnlSwitch.validate();
	    pnlSwitch = null;
	}
    }

    public void setFilters(String strFilters) {
	this.pnlToolbar.setFilter(strFilters);
    }

    public void setShowing(String strShowing) {
	this.pnlToolbar.setShowing(strShowing);
    }

    /**
     * The tree is rebuilt before filtering so the filter runs against the current categories.
     */
    public synchronized void reload() {
	this.pnlFilters.reloadTree();
	this.pnlFilters.filter();
    }

    /**
     * Pending model changes are saved first. If the save fails, a message is shown and the method
     * returns with the panel still marked loaded, keeping the old data. If a load is already
     * running, load does nothing and the panel turns loaded only when that earlier load's
     * LazyLoader ends.
     */
    public synchronized void reloadDataModel() {
	if (data.isDirty()){
	    try {
		data.save();
	    } catch (Exception ex){
		Message.msg(this, "Error saving attachments", ex);
		return;
	    }
	}
	this.bLoaded = false;
	load(false);
    }

    /**
     * Before loading, pnlView is only the placeholder from init, so nothing is refreshed.
     */
    @Override
    public void refresh() {
	if(isLoaded()) {
	    pnlView.refresh();
	}
    }

    // writes the current draft changes, then reloads the data objects from
    // db and updates the current view.
    public synchronized void refreshView() {
	if(isLoaded())
	{
	    // reloadDataModel clears the loaded flag and loads in the background, so the refresh below
	    // normally finds the panel not yet loaded; the new data shows when LazyLoader runs.
	    reloadDataModel();
	    refresh();
	}
    }

    /**
     * The toolbar mirrors the flag so it can show that loading is in progress.
     */
    public synchronized void setLoading(boolean bLoading) {
	this.bLoading = bLoading;
	this.pnlToolbar.setLoading(bLoading);
    }

    public synchronized boolean isLoading() {
	return bLoading;
    }

    public void filter() {
	this.pnlFilters.filter();
    }

    /**
     * The menu acts on whatever the current view reports as selected.
     */
    public void showRightClickMenu(MouseEvent e) {
	IAttachment[] atts = getSelected();
	this.popMenu.show(e, atts);
    }

    @Override
    public void add(IAttachment att) {
	// Needs create access. checkAndLoad(true) loads on this thread if needed, and the attachment
	// is added to the model only when the panel ends up loaded.
	if(this.data.getContext().hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeCreate))
	{
	    if(checkAndLoad(true)) {
		this.data.addAttachment(att);
		refresh();
	    }
	}
	else
		Message.msg(this, "Can't create attachment", "Invalid security settings or access to application denied. Please contact your OASIS administrator for requesting rights to create attachments.");
    }

    @Override
    public void attachFile(String str) {
	if(this.data.getContext().hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeCreate))
	{
		// The factory must report it can take a new attachment; otherwise the user is told to save
		// the open window first.
		if(!this.data.getFactory().isNewAttachmentReady())
		{
			Message.msg(this, "Unable to create attachment", "Please save the the currently open window before adding attachments.");
			return;
		}
	    try {
		File file = new File(str);
		IAttachment att = ingen.oasis.interapp.attachments.Saver.getInstance().createAttachment(this, this.data.getContext(), this.data.getFactory(), "AttachFile", file.getName(), file.getName().replace('[', '_').replace(']', '_'), file);
		// The attachment's create date is taken from the file's last-modified time.
		att.setCreateDate(new Date(file.lastModified()));

		this.data.getContext().commit();
		// The dialog runs here on the calling thread. Only a validated attachment is saved, if
		// dirty, and passed to add, which checks access and loading again.
		if(EditAttachmentDialog.validate(this, att, file)) {
		    DBObject dbo = (DBObject)att;
		    if(dbo.isDirty())
			dbo.save(this.data.getContext().getAnyConnection());
		    add(att);
		}
	    } catch (FileNotFoundException fnfe) {
		Message.msg(this, "Could not open file.", fnfe);
	    } catch (IOException ioe) {
		Message.msg(this, "Error reading file", ioe);
	    } catch (Exception ex) {
		Message.msg(this, "Error creating attachment", ex);
	    }
	}
	else
		Message.msg(this, "Can't create attachment", "Invalid security settings or access to application denied. Please contact your OASIS administrator for requesting rights to create attachments.");
    }

    /**
     * Attaches a file, offering to auto apply the transactions of an .OMTA
     * file first.
     */
    public void attachFile(File file, String strFileName, String strDescription, boolean bAsk) {
		// Same access and readiness checks as attachFileI, made before the user is asked about
		// auto apply.
		if(this.data.getContext().hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeCreate))
		{
			if(!this.data.getFactory().isNewAttachmentReady())
			{
				Message.msg(this, "Unable to create attachment", "Please save the the currently open window before adding attachments.");
				return;
			}
			// AutoApply an .OMTA file
			if(file.getName().toUpperCase().endsWith(".OMTA") && !(this.data.getFactory() instanceof CHSC_PROJECTBIDPACKAGE))
			{
				String strRC = Question.question(this, "Auto apply?", "Attempt to auto apply the data to related transacion in OASIS?", "Yes", "No");
				// A dismissed question (null) cancels the whole attach, not just the auto apply.
				if(strRC == null)
				return;
				if(strRC.equals("Yes"))
				{
					// Auto apply
					try
					{
						Envelope envelope = new Envelope(data.getContext(), file);
						// Walks from the last index down because removeTransaction shrinks the
						// envelope; going backwards keeps the indices of entries not yet visited
						// valid.
						for(int nIndex=envelope.getCount()-1; nIndex >= 0; nIndex--)
						{
							Transaction tx = envelope.getTransaction(nIndex);
							// Automatically skip returned RFQs
							if(!(tx instanceof RFQ))
							{
								// Only transactions that applied are removed; returned RFQs and
								// failures stay in the envelope.
								if(tx.autoApply(data.getContext()))
									envelope.removeTransaction(tx);
							}
						}
						// When every transaction applied, the file is not attached; otherwise, or
						// after an error, it goes on to be attached.
						if(envelope.getCount() == 0)
						return;
					}
					catch(Exception ex)
					{
						Message.msg(this, "Error processing transaction", ex);
					}
				}
			}
			// Save a new phase of the project editor first
			try
			{
				Component cmp = Locate.locateWindow(this);
				if(cmp instanceof ProjectEditor)
				{
					ProjectEditor pe = (ProjectEditor)cmp;
					if(pe.getSelectedPhase(false) != null && pe.getSelectedPhase(false).getTransactionSet().getPhase().isNew())
					pe.save(true);
				}
				// Errors here, including HardStop from a locked file, are shown to the user as a
				// message.
				attachFileI(file, strFileName, strDescription, bAsk);
			}
			catch(Exception ex)
			{
				Message.msg(this, "Error attaching file", ex);
			}
		}
		else
		Message.msg(this, "Can't create attachment", "Invalid security settings or access to application denied. Please contact your OASIS administrator for requesting rights to create attachments.");
	}

    /**
     * Creates the attachment record, commits, and schedules validation; validate only posts a
     * Validator, so this returns before the dialog appears. The record is created without the
     * file, whose only use here is its last-modified time for the create date.
     */
    public void attachFileI(File file, String strFileName, String strDescription, boolean bAsk)
    		throws Exception
    {
		if(this.data.getContext().hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeCreate))
		{
			if(!this.data.getFactory().isNewAttachmentReady())
			{
				Message.msg(this, "Unable to create attachment", "Please save the the currently open window before adding attachments.");
				return;
			}
		    // The context from startTransaction is closed by try-with-resources; the Validator
		    // later uses data.getContext() and the login context, not this one.
		    try (UserContext context = this.data.getContext().startTransaction())
		    {
				IAttachment att = ingen.oasis.interapp.attachments.Saver.getInstance().createAttachment(this, context, this.data.getFactory(), "AttachFile", strDescription, strFileName, (File)null);
				if (file != null){
					if (att != null)
						att.setCreateDate(new Date(file.lastModified()));
				}
				context.commit();
				validate(att, file, bAsk);
			}
		    catch (FileNotFoundException fnfe){
				Message.msg(this, "Could not open file.", fnfe);
			} catch (IOException ioe) {
				// Only this exact message is turned into a HardStop thrown to the caller; any
				// other IOException is shown as a message.
				if (NString.equals(ioe.getMessage(), "The process cannot access the file because another process has locked a portion of the file"))
				    throw new HardStop("The file you are trying to attach is open in another program. Please close the relevant program and try again.");
				Message.msg(this, "Error reading file", ioe);
		    } catch (SQLException ex) {
		    	Message.msg(this, "Error creating attachment", ex);
		    }
		}
		else
			Message.msg(this, "Can't create attachment", "Invalid security settings or access to application denied. Please contact your OASIS administrator for requesting rights to create attachments.");
    }

    /**
     * Runs on the Swing thread. For mail files it links the sender's contact, then shows the edit
     * dialog. Any attachment it validates is queued for saving.
     */
    private class Validator	implements Runnable
	{
		private IAttachment att;
		private boolean bAsk;
		private boolean bValidated=false;
		/**
		 * The file passed in; for a mail attachment with no file it is set to a temporary copy of
		 * the stored bytes.
		 */
		File f;

		// the second parameter needs to be the file attachment, default is null
		public Validator(IAttachment att, File f, boolean bAsk) {
			this.att = att;
			this.f = f;
			this.bAsk = bAsk;
		}

		public boolean isValidated() {
			return bValidated;
		}

        @Override
        public void run()
        {
        	try {
	        	AttachmentAttributes aa = new AttachmentAttributes(att);
	
	        	// The type is upper-cased so ".msg" and ".MSG" match the same branch.
	        	String strFN = aa.getType();
				if(strFN != null)
				{
					strFN = strFN.toUpperCase();
				}
	
	        	if (aa.isFile() && aa.getType()!=null && (strFN.equals(".MSG") || strFN.equals(".EML"))) {
	        		try {
	        			String strFileName = att.getFileName();
	        			String strExtension = "";
	        			// Splits at the last dot so only the base name goes through
	        			// zapBadCharacters; the extension is appended back unchanged, e.g. base
	        			// "offer.v2" and extension ".msg".
	        			if (strFileName.contains("."))
	        			{
	        				strExtension = strFileName.substring(strFileName.lastIndexOf("."), strFileName.length());
	        				strFileName = strFileName.substring(0, strFileName.lastIndexOf("."));
	        			}
	        			strFileName = FileName.zapBadCharacters(strFileName);
	
	        			strFileName = strFileName+strExtension;
	        			// The mail readers below take a File, so with no file given the stored
	        			// bytes are written to the temp directory under the cleaned name.
	        			if (f == null) {
	        				f = new File(TempFile.getTempDirectory(), strFileName);
	        				try (FileOutputStream fos = new FileOutputStream(f)) {
	        					fos.write(att.getAttachment());
	        					fos.flush();
	        				}
	        			} else if (att.getAttachment() == null) {
	        			}
	
						// A .MSG parse failure is logged and leaves no sender; an .EML failure
						// falls through to the outer catch.
						IAddress af = null;
						if(strFN.endsWith(".MSG"))
						{
							try
							{
								IMessage msg = (new OutlookToSM(f)).getMessage();
								af = msg.getFromAddress();
							}
							catch(Exception ex)
							{
								Debug.getInstance().log(ex);
							}
						}
						else if(strFN.endsWith(".EML"))
						{
							IMessage msg = Reader.getInstance().read(f);
							af = msg.getFromAddress();
						}
						if(af != null)
						{
							CHSC_CONTACTS cnt = null;
							// An e-mail lookup counts only when it finds exactly one contact. The
							// name fallback counts only when exactly one contact matches and it
							// has a distributor or manufacturer ID.
							if(!NString.isBlank(af.getEMail()))
							{
								CHSC_CONTACTS[] c = CHSC_CONTACTS_Factory.getInstance().getContactsByEMail(data.getContext(), af.getEMail());
								if(c != null && c.length == 1)
									cnt = c[0];
							}
							if(cnt == null && !NString.isBlank(af.getFirstName()) && !NString.isBlank(af.getLastName()))
							{
								CHSC_CONTACTS[] c = CHSC_CONTACTS_Factory.getInstance().getContacts(data.getContext(), af.getFirstName(), af.getLastName(), null, null, null);
								if(c != null && c.length == 1 && (!NString.isBlank(c[0].getDistributorID()) || !NString.isBlank(c[0].getManufacturerID())))
									cnt = c[0];
							}
	
							if(cnt != null)
							{
								// Only contacts with a distributor or manufacturer ID are linked,
								// and the distributor ID wins when both are set.
								if(!NString.isBlank(cnt.getDistributorID()) || !NString.isBlank(cnt.getManufacturerID()))
								{
									att.setContactID(cnt.getContactID());
									att.setContactDBID(cnt.getDBID());
									if(!NString.isBlank(cnt.getDistributorID()))
									{
										att.setDistributorID(cnt.getDistributorID());
									}
									else if(!NString.isBlank(cnt.getManufacturerID()))
									{
										att.setManufacturerID(cnt.getManufacturerID());
									}
									// Representative info is not applied
									else if(!NString.isBlank(cnt.getRepresentativeID()))
									{
									}
								}
							}
						}
	        		}
	        		catch (Exception ex){
										// Any failure in the sender lookup is logged, and
										// validation still goes ahead.
										Debug.getInstance().log(ex);
	        		}
	
	        		// When the mail file opens as an archive with entries, the dialog also gets
	        		// that file list.
	        		List<IArchiveFile> atts = null;
	        		if(f != null) {
	        			IArchive iMSGFile = Archive_Factory.getInstance().getArchive(f);
	
	        			if(iMSGFile != null)
	        				atts = iMSGFile.getFileList();
	        		}
	
	        		if(atts==null || atts.isEmpty()){
	        			bValidated = EditAttachmentDialog.validate(AttachmentsPanel.this, att, f);
	        		} else {
	        			bValidated = EditAttachmentDialog.validate(AttachmentsPanel.this, att, f, atts);
	        		}
	        	}
		        else
		        {
			        // Non-mail attachments are accepted without a dialog when bAsk is false.
			        // bValidated starts false, so with bAsk the dialog is always shown.
			        if(!bAsk)
				        bValidated = true;
			        else
			        {
						if(!bValidated && bAsk)
						{
			 	     		bValidated = EditAttachmentDialog.validate(AttachmentsPanel.this, att, f);
						}
			        }
		        }
	
	        	// Saving runs on the background Queue at attachment priority, using the login
	        	// context to find the queue.
	        	if(bValidated)
		     	{
	        		UserContext context = UserLogin.getContext();
	        		Queue.getInstance(context).submit(new Saver(att), Queue.PRIORITY_ATTACHMENT, null);
	        	}
	        	// The shared context is committed whether or not the attachment was validated.
	        	data.getContext().commit();
        	} catch (SQLException ex) {
        		Message.msg(AttachmentsPanel.this, "Error creating attachment", ex);
        	}
        }
	}

    /**
     * Background task that saves the attachment on a connection from the panel's context, then
     * calls add, which checks access and load state again.
     */
    public class Saver implements ITask
    {
    	IAttachment att;
    	public Saver(IAttachment att) {
    		this.att = att;
    	}
		@Override
		public String getTaskName() {
			return "Attachment saver";
		}

		@Override
		public void run(UserContext context, IMonitor mon, Object obj) throws Exception
		{
			if (mon!=null)
				mon.setNotification("Saving attachment for "+att.getDescription());
			((DBObject)att).save(data.getContext().getAnyConnection());
			add(att);
		}
    }

    /**
     * Only posts a Validator to the Swing event queue and returns at once; the result is not
     * available to the caller.
     */
    public void validate(IAttachment att, File f, boolean bAsk) {
    	Validator v = new Validator(att, f, bAsk);
    	SwingUtilities.invokeLater(v);
    }

    /**
     * With the panel unloaded after checkAndLoad, a new empty list is returned instead of the
     * model's list.
     */
    @Override
	public ArrayList<IAttachment> getAttachments(boolean bWait)
    {
		if(checkAndLoad(bWait))
		    return this.data.getAttachments();
		return new ArrayList<IAttachment>();
    }

    @Override
	public IAttachment[] getSelected() {
		return this.pnlView.getSelected();
    }

    @Override
	public ArrayList<IAttachment> getShowAllAttachments(boolean bWait) {
		if(checkAndLoad(bWait)) {
		    return this.data.getShowAllAttachments();
		}
		return new ArrayList<IAttachment>();
    }

	public ArrayList<IAttachment> getAllAttachments(boolean bWait) {
		if(checkAndLoad(bWait)) {
    	    return this.data.getAllAttachments();
		}
		return new ArrayList<IAttachment>();
    }

    @Override
	public boolean isDirty() {
		return this.data.isDirty();
    }

    /**
     * With bQuestion, removal goes through delete's access check and confirmation; otherwise the
     * attachment leaves the model at once.
     */
    @Override
	public void remove(boolean bQuestion, IAttachment att) {
		if(checkAndLoad(true)) {
		    if(bQuestion) {
		    	delete(att);
		    }
		    else
		    {
				this.data.removeAttachment(att);
				refresh();
		    }
		}
    }

    @Override
	public IAttachmentFactory getAttachmentFactory() {
		return data.getFactory();
    }

    /**
     * The view and divider are stored only when loaded, since before that pnlView is the
     * placeholder. IconViewPanel stores 1, DetailsViewPanel stores 2, and any other view keeps the
     * stored value, which defaults to 2.
     */
    @Override
	public void save()
    throws SQLException
    {
		this.data.save();
		if(this.pnlFilters != null) {
		    this.pnlFilters.save();
		}
		if(isLoaded()) {
    	    int nView = VIEW_DETAILS;
		    if(this.pnlView instanceof IconViewPanel) {
				nView = VIEW_ICON;
		    }
		    else if(this.pnlView instanceof DetailsViewPanel) {
				nView = VIEW_DETAILS;
		    }
		    else {
				nView = Preferences.get("ingen.oasis.swing.attachments.v2.View", VIEW_DETAILS);
		    }
		    Preferences.set("ingen.oasis.swing.attachments.v2.View", nView);
		    Preferences.set("ingen.oasis.swing.attachments.v2.SplitLocation", this.pnlSplit.getDividerLocation());
		}
    }

    @Override
	public void selected() {
		this.data.setSelectedTab(this);
    }

    /**
     * Does nothing while loaded or loading. With bWait the task runs on the calling thread with
     * the login context and its errors are logged; otherwise it goes to the Queue.
     */
    public synchronized void load(boolean bWait) {
    	if(!isLoaded() && !isLoading()) {
    		LoadingRunnable lr = new LoadingRunnable(bWait);
			UserContext context = UserLogin.getContext();
    		if(bWait) {
    			try {
					lr.run(context, null, null);
    			}
    			catch(Exception ex) {
    				Debug.getInstance().log(ex);
    			}
    		}
    		else {
    			Queue.getInstance(context).submit(lr, Queue.PRIORITY_ATTACHMENT, null);
    		}
    	}
    }

    @SuppressWarnings("unused")
	private class LoadingRunnable implements ITask {
    	boolean bWait;
    	public LoadingRunnable(boolean bWait) {
    		this.bWait = bWait;
    	}
		public void run() {
		}
		@Override
		public String getTaskName() {
			return "Loading Attachment Panel for "+data.getFactory();
		}
		/**
		 * Builds the attachment list from the factory, commits after each query, and hands the
		 * view setup to LazyLoader.
		 */
		@Override
		public void run(UserContext context, IMonitor mon, Object obj) throws Exception {
		    setLoading(true);
		    try {
	    		ArrayList<IAttachment> al = new ArrayList<IAttachment>();
	    	    // A bid package also collects the attachments of its matching quotes and of each
	    	    // quote's matching submittals. A failure in that part is logged and keeps what was
	    	    // gathered so far.
	    	    if(data.getFactory() instanceof CHSC_PROJECTBIDPACKAGE) {
				CHSC_PROJECTBIDPACKAGE phase = (CHSC_PROJECTBIDPACKAGE)data.getFactory();
				al.addAll(data.getFactory().getAttachments(context));
				context.commit();
				try {
					CHSC_QUOTE[] quotes = CHSC_QUOTE_Factory.getInstance().getMatchingQuotes(context, CHSC_PROJECT.PARENT_TYPE, phase.getDBID(), phase.getProjectID(), phase.getPackageID());
					context.commit();
					for(CHSC_QUOTE quote : quotes) {
					    al.addAll(quote.getAttachments(context));
					    context.commit();
					    CHSC_SUBMITTAL[] subs = CHSC_SUBMITTAL_Factory.getInstance().getMatchingSubmittals(context, CHSC_QUOTE.PARENT_TYPE, quote.getDBID(), quote.getQuoteID());
					    context.commit();
					    for(CHSC_SUBMITTAL sub : subs) {
						al.addAll(sub.getAttachments(context));
						context.commit();
					    }
					}
				}catch(Exception ex) {
				    Debug.getInstance().log(ex);
				}
		    	    }
		    	    else {
		        		ArrayList<IAttachment> v = data.getFactory().getAttachments(context);

				for(IAttachment att : v) {
				    al.add(att);
				}
		    	    }

		    	    HashMap<Integer,CHSC_ATTACHMENT_COLORS> hmColors = new HashMap<Integer,CHSC_ATTACHMENT_COLORS>();
		    	    CHSC_ATTACHMENT_COLORS[] colors = CHSC_ATTACHMENT_COLORS.getAllRows(context.getAnyConnection());
		    	    context.commit();

		    	    for(CHSC_ATTACHMENT_COLORS color : colors) {
		        		hmColors.put(color.getColorID(), color);
		    	    }

				HashMap<Integer,CHSC_ATTACHMENT_CATEGORY> hmCategories = new HashMap<Integer,CHSC_ATTACHMENT_CATEGORY>();
		        CHSC_ATTACHMENT_CATEGORY[] categories = CHSC_ATTACHMENT_CATEGORY.getAllRows(context.getAnyConnection());
		        context.commit();

				for(CHSC_ATTACHMENT_CATEGORY category : categories) {
					hmCategories.put(category.getCategoryID(), category);
		    	    }

		    	    // The model lists are replaced only with read access; without it the view is
		    	    // still built over the previous lists.
		    	    if(context.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead))
		    	    {
			        	data.setAttachments(al);
				    	data.setAllAttachments(al);
					}

			    	pnlToolbar.setup();

		    	    int nView = Preferences.get("ingen.oasis.swing.attachments.v2.View", VIEW_DETAILS);
		    	    context.commit();

		    	    // With bWait the view is built on the calling thread; otherwise it is posted
		    	    // to the Swing thread.
		    	    LazyLoader ll = new LazyLoader(context, nView);
		    	    if(bWait) {
		        		ll.run();
		    	    }
		    	    else {
		        		SwingUtilities.invokeLater(ll);
		    	    }
		    	}
		    	catch(SQLException ex) {
		    	    Debug.getInstance().log(ex);
		    	}
		    	setLoading(false);
        }
	}

    /**
     * The order matters: the view needs the context from setup, the filters need the model, and
     * the loaded flag must be set before filter and notify. notify wakes one thread waiting in
     * checkAndLoad; any other waiter resumes only at its 10-second timeout.
     */
    public class LazyLoader	implements Runnable
    {
    	UserContext context;
    	int nView;
    	public LazyLoader(UserContext context, int nView) {
    		this.context = context;
    		this.nView = nView;
    	}
    	@Override
        public void run()
        {
    		try
    		{
				setViewPanel(nView);
			    pnlFilters.setup(context, AttachmentsPanel.this, data);
			    context.commit();
			    setLoaded(true);
			    filter();

			    synchronized(AttachmentsPanel.this) {
			    	AttachmentsPanel.this.notify();
			    }
    		} catch (SQLException ex) {
    			Debug.getInstance().log(ex);
    		}
        }
    }

    public void showPreferences() {
		this.pnlView.showPreferences();
    }

    /**
     * Drag or clipboard data offering only the Java file-list flavor. getTransferData returns the
     * internal list itself, so files added later are seen by the receiver.
     */
    public static class AttachmentSelection implements Transferable {
	private ArrayList<File> list;

	public AttachmentSelection() {
	    list = new ArrayList<File>();
	}

	public void addFile(File file) {
	    list.add(file);
	}

	/**
	 * Returns an array of DataFlavor objects indicating the flavors the data
	 * can be provided in.
	 */
	@Override
	public DataFlavor[] getTransferDataFlavors() {
	    return new DataFlavor[]{DataFlavor.javaFileListFlavor};
	}

	/**
	 * Returns whether the requested flavor is supported by this object.
	 */
	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
	    if(DataFlavor.javaFileListFlavor.equals(flavor)) {
			return true;
	    }
	    return false;
	}

	/**
	 * Returns the Transferable's data in the requested DataFlavor if possible.
	 */
	@Override
	public Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException, IOException
	{
	    if(DataFlavor.javaFileListFlavor.equals(flavor)) {
			return list;
	    }
	    throw new UnsupportedFlavorException(flavor);
	}

    }

	/**
	 * With bWait, load and LazyLoader run on this thread, so the panel is normally loaded on
	 * return. Without it the load is queued and this thread waits up to 10000 ms. wait releases
	 * the monitor so LazyLoader's synchronized notify can run. It returns true only if the panel
	 * is loaded by then.
	 */
	public synchronized boolean checkAndLoad(boolean bWait) {
		if(!isLoaded()) {
		    load(bWait);
		    if(!bWait) {
			// wait for 10 secs for files to load and notify
			try {
			    synchronized(this) {
				this.wait(10000);
			    }
			}catch(Exception ex) {
			    Debug.getInstance().log(ex);
			}
		    }
		}
		// if 10 secs time elapsed or not set to wait, then check here for loaded
		// if we are good to go
		if(isLoaded()) {
		    // And give the go-ahead to the caller
		    return true;
		}
		// Not loaded, treat as no att
		return false;
	}

    public synchronized void setLoaded(boolean bLoaded) {
	this.bLoaded = bLoaded;
    }

    public synchronized boolean isLoaded() {
	return bLoaded;
    }

    @Override
	public synchronized void setEnabled(boolean bEnabled) {
	GUI.setEnabled(this, bEnabled);
    }

    /**
     * Stores the context, tabs and factory and creates the popup menu, but does not load. The
     * listener starts a background load the first time the panel is shown while unloaded.
     */
    @Override
	public synchronized void setup(UserContext context, JTabbedPane tabs, IAttachmentFactory factory, boolean bWait)
	throws SQLException
	{
		data.setTabs(tabs);
		data.setFactory(factory);
		data.setContext(context);
		this.popMenu = new AttachmentsPopupMenu(this, this.data.getContext(), this.data.getFactory());

		addComponentListener(new ComponentAdapter() {
		    @Override
			public void componentShown(ComponentEvent e) {
			if(!isLoaded()) {
			    load(false);
			}
		    }
		});
    }

    @Override
	public void adjust() {
    }

    @Override
	public void bind(DBObject dbo) {
    }

    /**
     * Commit failures are logged and not thrown.
     */
    @Override
	public void commit() {
		try
		{
	    	this.data.getContext().commit();
		}
		catch(Exception ex)
		{
		    Debug.getInstance().log(ex);
		}
    }

    /**
     * A non-null search replaces the model's visible list with the matches. A null search filters
     * again to restore the normal list. It always returns null.
     */
    @Override
	public Object doFind(String strFind, int nP, Object o) {
		if(strFind != null)
	    {
			ArrayList<IAttachment> alAtts = data.doFind(strFind);
			this.data.setAttachments(alAtts);
			refresh();
	    }
	    else
	    {
	    	filter();
	    }
	    return null;
    }

    @Override
	public String getValue() {
		return "AttachmentsPanel";
    }

    @Override
	public void getValues() {
    }

    @Override
	public boolean isDataValid() {
		return true;
    }

    @Override
	public void setCaption(String str) {
    }

    @Override
	public void setControlFactory(ControlFactory cf) {
		this.data.setControlFactory(cf);
    }

    @Override
	public void setEditable(int nEditable) {
    }

    @Override
	public void setFocusable(boolean bFocusable) {
    }

    @Override
	public void setParameters(String strParameters) {
    }

    @Override
	public void setValues() {
        refresh();
    }

    @Override
	public void setup(String strCaption, String strFieldName) {
    }

    /**
     * Needs delete access. A null attachment returns false with no question asked.
     */
    public synchronized boolean delete(IAttachment attachment) {
    	if(this.data.getContext().hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeDelete))
    	{
		    if(attachment != null) {
		    	GUI.setWaitCursors(this);
				int nAnswer =  Question.question(this, "Delete Attachment", "Are you sure you want to delete the following attachment?\n\n" + attachment.getDescription(), Question.YES | Question.NO | Question.CANCEL);
				// Only Yes removes the attachment. Any other answer leaves it and returns
				// false.
				if (nAnswer == Question.YES)
				{
				    this.data.removeAttachment(attachment);
				    refresh();
				    return true;
				}
	    	}
    	}
    	else
    		Message.msg(this, "Can't delete attachment", "Invalid security settings or access to application denied. Please contact your OASIS administrator for requesting rights to delete attachments.");
    	return false;
    }

    /**
     * Passes the change to the model only; the view is not refreshed here.
     */
    @Override
    public synchronized void update(IAttachment att)
    {
    	this.data.updateAttachment(att);
    }
}
