/*
 * Builds and shows the right-click menu for an attachments panel. setup creates the fixed items
 * (Open, Edit, Save As, Delete, Copy, Paste) and the Category and Color submenus, which are filled
 * from database rows. show(MouseEvent, IAttachment[]) stores the selection and enables items by
 * selection and access rights. It also inserts the feature items that fit the selection and marks
 * the radio items matching the first attachment's category and color. The item listeners read that
 * stored selection back, act only on its first element, and hand the work to the parent panel,
 * AttachmentOpener or EditAttachmentDialog, so show must run before any item is used.
 */
package ingen.oasis.swing.attachments.v2.util;

import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.swing.attachments.AttachmentFeatureFactory;
import ingen.oasis.swing.attachments.AttachmentOpener;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.attachments.IAttachmentFeature;
import ingen.oasis.swing.attachments.IAttachmentPanel;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;
import ingen.oasis.swing.attachments.v2.EditAttachmentDialog;
import ingen.oasis.swing.attachments.v2.MergedAttachment;
import ingen.oasis.swing.attachments.v2.ui.CategoryMenuItem;
import ingen.oasis.swing.attachments.v2.ui.ColorBlockIcon;
import ingen.oasis.swing.attachments.v2.ui.ColorMenuItem;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Debug;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import norian.io.FileName;
import norian.swing.images.Icon;

public class AttachmentsPopupMenu extends JPopupMenu
{
	private IAttachmentPanel pnlParent;
	/**
	 * Set by each call to show and read back by every listener here and by CategoryMenuItem and
	 * ColorMenuItem; it may be null or empty.
	 */
	private IAttachment[] attSelected;
	
	private UserContext context;
	private IAttachmentFactory fact;

	/**
	 * Marks the end of the feature block: show inserts feature items just above it and hides it
	 * when none apply.
	 */
	private JSeparator sepFeaturesSeparator;
	/**
	 * Feature items added by the last show, kept so the next show can remove them before adding
	 * fresh ones.
	 */
	private ArrayList<AttachmentFeatureMenuItem> features;
	
	private JMenuItem miOpen;
	private JMenuItem miEdit;
	private JMenuItem miDelete;
	private JMenuItem miSaveAs;
	private JMenuItem miCopy;
	private JMenuItem miPaste;
	private JMenuItem miSyncStatus;
	private JMenu miCategorize;
	private JMenu miColors;
	
	/**
	 * Radio groups, so selecting one category or color item clears the others in its submenu.
	 */
	private ButtonGroup bgCategory;
	private ButtonGroup bgColor;
	
	public AttachmentsPopupMenu(IAttachmentPanel pnlParent, UserContext context, IAttachmentFactory fact)
	{
		this.setup(pnlParent, context, fact);
	}
	
	public UserContext getContext()
	{
		return this.context;
	}
	
	public IAttachmentFactory getFactory()
	{
		return this.fact;
	}
	
	public IAttachmentPanel getAttachmentsPanel()
	{
		return this.pnlParent;
	}
	
	/**
	 * Items are added in display order, so the order here is the order on screen.
	 */
	public void setup(IAttachmentPanel pnlParent, UserContext context, IAttachmentFactory fact)
	{
		this.context = context;
		this.fact = fact;
		this.pnlParent = pnlParent;
		
		this.features = new ArrayList<AttachmentFeatureMenuItem>();
		
		this.miOpen = new JMenuItem("Open");
		// Icon size is 24 plus the value from MainFontAdjust, and every item below uses the same
		// rule.
		this.miOpen.setIcon(Icon.getIcon(24 + MainFontAdjust.getMainFontAdjust(),"o5:folder"));
		this.miOpen.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				IAttachment[] att = AttachmentsPopupMenu.this.getSelected();
				// Only the first selected attachment is opened, and the other listeners follow the
				// same rule.
				if ((att != null) && (att[0] != null))
				{
					AttachmentOpener.getInstance().open(AttachmentsPopupMenu.this,
						AttachmentsPopupMenu.this.getContext(),
						AttachmentsPopupMenu.this.getFactory(),
						AttachmentsPopupMenu.this.getSelected()[0]);
				}
			}
		});
		this.add(this.miOpen);
		
		this.miEdit = new JMenuItem("Edit");
		this.miEdit.setIcon(Icon.getIcon(24 + MainFontAdjust.getMainFontAdjust(), "o5:table_properties"));
		this.miEdit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				IAttachment[] att = AttachmentsPopupMenu.this.getSelected();
				if ((att != null) && (att[0] != null))
					AttachmentsPopupMenu.this.edit(att[0]);
			}
		});
		this.add(this.miEdit);
		this.add(new JSeparator());
		
		this.miSaveAs = new JMenuItem("Save As");
		this.miSaveAs.setIcon(Icon.getIcon(24 + MainFontAdjust.getMainFontAdjust(),"o5:diskette"));
		this.miSaveAs.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				IAttachment[] att = AttachmentsPopupMenu.this.getSelected();
				if ((att != null) && (att[0] != null))
					AttachmentsPopupMenu.this.saveAs(att[0]);
			}
		});
		this.add(this.miSaveAs);
		this.add(new JSeparator());
		
		this.miDelete = new JMenuItem("Delete");
		this.miDelete.setIcon(Icon.getIcon(24 + MainFontAdjust.getMainFontAdjust(),"o5:delete"));
		this.miDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				IAttachment[] att = AttachmentsPopupMenu.this.getSelected();
				if ((att != null) && (att[0] != null))
				{
					AttachmentsPopupMenu.this.getAttachmentsPanel().remove(true,att[0]);
				}
			}
		});
		this.add(this.miDelete);

		this.add(new JSeparator());
		
		this.miCopy = new JMenuItem("Copy");
		this.miCopy.setIcon(Icon.getIcon(24 + MainFontAdjust.getMainFontAdjust(),"o5:copy"));
		this.miCopy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				IAttachment[] att = AttachmentsPopupMenu.this.getSelected();
				if ((att != null) && (att[0] != null))
					AttachmentsPopupMenu.this.copy(att[0]);
			}
		});
		this.add(this.miCopy);
		
		this.miPaste = new JMenuItem("Paste");
		this.miPaste.setIcon(Icon.getIcon(24 + MainFontAdjust.getMainFontAdjust(),"o5:paste"));
		this.miPaste.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Paste needs no selection because it reads the system clipboard.
				AttachmentsPopupMenu.this.paste();
			}
		});
		this.add(this.miPaste);
		
		this.add(new JSeparator());
		
		this.sepFeaturesSeparator = new JSeparator();
		this.add(sepFeaturesSeparator);
		
		// Both menus exist even if reading the rows below fails, since show() enables them.
		this.miCategorize = new JMenu("Category");
		this.miColors = new JMenu("Color");
		
		try
		{
			//
			// The "Category" menu.
			//
			
			this.bgCategory = new ButtonGroup();
			// The "(none)" entry carries ID -1, which show also uses as the category ID when no
			// attachment is selected.
			CategoryMenuItem miCategoryNone = new CategoryMenuItem(this,
					"(none)", -1);
			this.bgCategory.add(miCategoryNone);
			this.miCategorize.add(miCategoryNone);
			
			miCategoryNone.setSelected(true);
			
			// Adds one radio item per category row, in the order getAllRows returns them. An
			// exception here skips the rest, and neither submenu is added.
			for (CHSC_ATTACHMENT_CATEGORY category: CHSC_ATTACHMENT_CATEGORY.getAllRows(getContext().getAnyConnection()))
			{
				CategoryMenuItem miCategory = new CategoryMenuItem(this,
						category.getCategoryName(), category.getCategoryID());
				this.bgCategory.add(miCategory);
				this.miCategorize.add(miCategory);
			}
			this.add(this.miCategorize);
			
			//
			// The "Color" menu.
			//
			
			this.bgColor = new ButtonGroup();
			
			// Light gray swatch for "(none)"; each real color below takes its row's RGB values.
			ColorBlockIcon iconNone = new ColorBlockIcon(new Color(240, 240, 240));
			ColorMenuItem miColorNone = new ColorMenuItem(this,
					"(none)", -1, iconNone);
			miColorNone.setSelected(true);
			this.bgColor.add(miColorNone);
			this.miColors.add(miColorNone);
			
			for (CHSC_ATTACHMENT_COLORS color : CHSC_ATTACHMENT_COLORS
					.getAllRows(getContext().getAnyConnection()))
			{
				ColorBlockIcon icon = new ColorBlockIcon(new Color(color
						.getColorValueR(), color.getColorValueG(), color
						.getColorValueB()));
				ColorMenuItem miColor = new ColorMenuItem(this, color
						.getColorName(), color.getColorID(), icon);
				this.bgColor.add(miColor);
				this.miColors.add(miColor);
			}
			this.add(miColors);
		}
		catch (Exception ex)
		{
			// Errors are only logged, so the popup still opens, without whichever submenu could
			// not be built.
			Debug.log(ex);
		}
	}
	
	private IAttachment[] getSelected()
	{
		return this.attSelected;
	}
	
	public void fireRefresh()
	{
		// Called by the category and color items after they change attributes.
		this.pnlParent.refresh();
	}
	
	/**
	 * Use this rather than the inherited show(Component, int, int), so that the selection every
	 * listener reads is set first.
	 */
	public void show(MouseEvent e, IAttachment[] attSelected)
	{
		this.attSelected = attSelected;
		
		// With a selection every item is enabled. Without one only Paste stays on, and the feature
		// separator is hidden.
		if ((attSelected != null) && (attSelected.length > 0))
		{
			this.miOpen.setEnabled(true);
			this.miEdit.setEnabled(true);
			this.miDelete.setEnabled(true);
			this.miCopy.setEnabled(true);
			this.miPaste.setEnabled(true);
			this.miCategorize.setEnabled(true);
			this.miColors.setEnabled(true);
		}
		else
		{
			this.miOpen.setEnabled(false);
			this.miEdit.setEnabled(false);
			this.miDelete.setEnabled(false);
			this.miCopy.setEnabled(false);
			this.miPaste.setEnabled(true);
			this.miCategorize.setEnabled(false);
			this.miColors.setEnabled(false);
			this.sepFeaturesSeparator.setVisible(false);
		}
		// These checks run after the selection step, so they can only turn items off. Without
		// update rights Edit, Category and Color are off, without delete rights Delete is off, and
		// without create rights Paste is off. All three checks use
		// ISecurityConstants.nAppReminders.
		if (!getContext().hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeUpdate))
		{
			this.miEdit.setEnabled(false);
			this.miCategorize.setEnabled(false);
			this.miColors.setEnabled(false);
		}
		if (!getContext().hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeDelete))
		{
			this.miDelete.setEnabled(false);
		}
		if (!getContext().hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeCreate))
		{
			this.miPaste.setEnabled(false);
		}
		
		// -1 matches the "(none)" items, so with no selection both submenus select "(none)".
		int nCat = -1;
		int nColor = -1;
		
		// Remove old feature menu items.
		for (JMenuItem mi : this.features)
			this.remove(mi);
		this.features.clear();
		
		if ((attSelected != null) && (attSelected.length > 0))
		{
			IAttachment att = attSelected[0];
			// Category and color are read from the first attachment only, even when several are
			// selected.
			AttachmentAttributes aa = new AttachmentAttributes(att);
			nCat = aa.getCategoryID();
			nColor = aa.getColorID();
			for (IAttachmentFeature feature : AttachmentFeatureFactory.getInstance().getFeatures())
			{
				// A feature is offered when it accepts the whole selection, not just the first
				// attachment.
				if (feature.isCompatible(attSelected))
					this.features.add(new AttachmentFeatureMenuItem(feature));
			}
			if (this.features.size() <= 0)
			{
				this.sepFeaturesSeparator.setVisible(false);
			}
			else
			{
				for (AttachmentFeatureMenuItem mi : this.features)
				{
					// Each item goes in at the separator's current index, which pushes the
					// separator down one place, so features keep their list order. For example,
					// with the separator at 10, the first feature lands at 10, the second at 11,
					// and the separator ends at 12.
					this.insert(mi, this.getComponentIndex(this.sepFeaturesSeparator));
				}
				this.sepFeaturesSeparator.setVisible(true);
			}
		}
		// The loop stops at the first color item whose ID equals the attachment's color ID, and
		// its ButtonGroup clears the rest.
		for (Component cmp : this.miColors.getMenuComponents())
		{
			if (cmp instanceof ColorMenuItem)
			{
				ColorMenuItem cmi = (ColorMenuItem)cmp;
				if (cmi.getColorID() == nColor)
				{
					cmi.setSelected(true);
					break;
				}
			}
		}

		for (Component cmp : this.miCategorize.getMenuComponents())
		{
			if (cmp instanceof CategoryMenuItem)
			{
				CategoryMenuItem cmi = (CategoryMenuItem)cmp;
				if (cmi.getCategoryID() == nCat)
				{
					cmi.setSelected(true);
					break;
				}
			}
		}
		
		// The popup opens at the click position, relative to the component that received the
		// click.
		this.show(e.getComponent(), e.getX(), e.getY());
	}
	
	public IAttachment[] getSelectedAttachments()
	{
		return this.attSelected;
	}
	
	/**
	 * Opens EditAttachmentDialog for one attachment, with wait cursors set while it is activated.
	 * A grouped attachment is refused with a message instead.
	 */
	public void edit(IAttachment attachment)
	{
		if (attachment != null)
		{
			if (attachment instanceof MergedAttachment)
			{
				Message.msg(this,"Grouped Attachment",
					"Cannot edit a grouped attachment. " +
							"Please uncheck \"Group Similar\" or open the group before editing.");
				return;
			}
			GUI.setWaitCursors(this);
			EditAttachmentDialog.activate(this.context, this.getAttachmentsPanel(), attachment, null);
			GUI.setDefaultCursors(this);
		}
	}
	
	/**
	 * Puts a file attachment on the system clipboard. Attachments that are not files are ignored,
	 * and failures are only logged.
	 */
	public void copy(IAttachment attachment)
	{
		if (attachment != null)
		{
			AttachmentAttributes aa = new AttachmentAttributes(attachment);
			if (aa.isFile())
			{
				try
				{
					// get the file
					File file = AttachmentOpener.getInstance().getFile(this, this.context, attachment, false);
					// The file from AttachmentOpener is wrapped in the panel's selection type
					// before it becomes the clipboard contents.
					AttachmentsPanel.AttachmentSelection attSel = new AttachmentsPanel.AttachmentSelection();
					attSel.addFile(file);
					Toolkit.getDefaultToolkit().getSystemClipboard().setContents(attSel, null);
				}
				catch (Exception ex)
				{
					Debug.log(ex);
				}
			}
		}
	}
	
	/**
	 * Copies a file attachment to a target the user picks in a save dialog that starts in the home
	 * directory. Attachments that are not files are ignored, and errors are only logged.
	 */
	public void saveAs(IAttachment attachment)
	{
		if (attachment != null)
		{
			AttachmentAttributes aa = new AttachmentAttributes(attachment);
			
			if (aa.isFile())
			{
				try
				{
					// Suggests the attachment's file name after FileName.zapBadCharacters has
					// processed it.
					File suggest = new File(FileName.zapBadCharacters(attachment.getFileName()));
					JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home"));
					fileChooser.setSelectedFile(suggest);
					int nSelection = fileChooser.showSaveDialog(null);
					if (nSelection == JFileChooser.APPROVE_OPTION)
					{
						// Creates the chooser's current directory when it does not exist yet,
						// before the copy.
						if (!fileChooser.getCurrentDirectory().exists()) {
							fileChooser.getCurrentDirectory().mkdirs();
						}
						// The attachment's file is fetched only after the user approves, so
						// cancelling retrieves nothing.
						File fileAtt = AttachmentOpener.getInstance().getFile(this, this.context, attachment, false);
						File fileTarget = fileChooser.getSelectedFile();
						norian.io.File.copyFile(fileTarget, fileAtt);
					}
				}
				catch (Exception ex)
				{
					Debug.log(ex);
				}
			}
		}
	}
	
	/**
	 * Attaches each existing file in a clipboard file list to the parent panel, then refreshes the
	 * panel once. Any other clipboard content is ignored, and errors are only logged.
	 */
	public void paste()
	{
		Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		
		if (t != null)
		{
			if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
			{
				try
				{
					List list = (List)t.getTransferData(DataFlavor.javaFileListFlavor);
					if (list != null)
					{
						for (Object obj : list)
						{
							if (obj instanceof File)
							{
								File file = (File)obj;
								// Entries that are not files, or that no longer exist, are
								// skipped.
								if ((file != null) && (file.exists()))
									this.getAttachmentsPanel().attachFile(file.getAbsolutePath());
							}
						}
						this.getAttachmentsPanel().refresh();
					}
				}
				catch (Exception ex)
				{
					Debug.log(ex);
				}
			}
		}
	}
	
	/**
	 * Menu item for one IAttachmentFeature. When chosen, it runs the feature on the parent panel
	 * with the whole current selection.
	 */
	private class AttachmentFeatureMenuItem extends JMenuItem implements ActionListener
	{
		private IAttachmentFeature feature;
		
		public AttachmentFeatureMenuItem(IAttachmentFeature feature)
		{
			this.feature = feature;
			this.setText(feature.getTitle());
			this.setIcon(feature.getImage(null));
			this.setToolTipText(feature.getToolTip(null));
			this.addActionListener(this);
		}
		
		public void actionPerformed(ActionEvent e)
		{
			this.feature.action(AttachmentsPopupMenu.this.pnlParent, AttachmentsPopupMenu.this.getSelected());
		}
	}
}
