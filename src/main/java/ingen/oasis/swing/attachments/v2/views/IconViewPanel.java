package ingen.oasis.swing.attachments.v2.views;

import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel_model;

import ixraren.chs.UserContext;
import ixraren.util.Debug;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows attachments as icons in a left-aligned flow panel inside a scroll pane that only scrolls
 * vertically. The panel height is computed by hand so the rows wrap.
 */
public class IconViewPanel extends ViewPanel {

	/** Creates new form IconViewPanel */
	public IconViewPanel() {
		initComponents();
		// Adds a component listener
		addComponentListener(new ResizeListener());
		// Set up the scroll bar
		jScrollPane1.getVerticalScrollBar().setUnitIncrement(16);
		// The pane must be focusable to receive the Ctrl+A key events.
		jScrollPane1.setFocusable(true);
		jScrollPane1.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_A) selectAll(true);
			}
		});
		// Add the mouse listener
		jScrollPane1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Every click on the pane clears the selection after any menu is shown, right
				// clicks included. Focus is then taken so Ctrl+A works.
				if (e.getButton() == MouseEvent.BUTTON3) showMenu(e);
				// Select none on release
				selectAll(false);
				// Make sure the scroll pane has focus
				jScrollPane1.requestFocus();
			}
		});
		// Add the quick note panel
		add(new QuickNotePanel(this), BorderLayout.SOUTH);
	}

	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		jPanel1 = new JPanel();

		setLayout(new BorderLayout());

		// Without a horizontal bar, icons wrap at the visible width instead of running on in one
		// row.
		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		jPanel1.setPreferredSize(new java.awt.Dimension(400, 100));
		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 2, 2));
		jScrollPane1.setViewportView(jPanel1);
		add(jScrollPane1, BorderLayout.CENTER);
	}

	@Override
	public void setup(UserContext context, AttachmentsPanel pnl, AttachmentsPanel_model data) {
		super.setup(context, pnl, data);
		// Runs after super.setup so getData returns the new data.
		refresh();
	}

	@Override
	public IAttachment[] getSelected() {
		ArrayList<IAttachment> alAtt = new ArrayList<IAttachment>();
		for (Component cmp : jPanel1.getComponents()) {
			if (cmp instanceof IconAttachment) {
				IconAttachment ia = (IconAttachment) cmp;
				if (ia.isSelected()) alAtt.add(ia.getAttachment());
			}
		}
		return alAtt.toArray(new IAttachment[alAtt.size()]);
	}

	@Override
	public void showMenu(MouseEvent e) {
		getAttachmentPanel().showRightClickMenu(e);
	}

	/*
	 *  (non-Javadoc)
	 * @see ingen.oasis.swing.attachments.v2.views.ViewPanel#showPreferences()
	 */
	@Override
	public void showPreferences() {
		IconPreferences.activate(this);
	}

	/**
	 * Rebuilds the icons from the current attachments
	 */
	@Override
	public void refresh() {
		// With no data or no attachment list, the panel is left empty.
		jPanel1.removeAll();

		try {
			if (getData() != null && getData().getAttachments() != null) {
				ArrayList<IAttachment> alAtt = getData().getAttachments();
				// Get the preferences
				boolean bCustomer = Preferences.get(IconPreferences.strShowCustomer, false);
				boolean bMFG = Preferences.get(IconPreferences.strShowMFG, false);
				boolean bNotes = Preferences.get(IconPreferences.strShowNotes, false);
				boolean bIDs = Preferences.get(IconPreferences.strShowIDs, false);
				for (int nIndex = 0; nIndex < alAtt.size(); nIndex++) {
					IAttachment att = alAtt.get(nIndex);
					jPanel1.add(new IconAttachment(this, att, bCustomer, bMFG, bNotes, bIDs));
				}
			}
			// Set the sizes
			calculateSizes();
		} catch (Exception ex) {
			// An exception leaves the icons added so far in place.
			Debug.log(ex);
		}
	}

	public void selectAll(boolean bSelectAll) {
		for (Component cmp : jPanel1.getComponents()) {
			if (cmp instanceof IconAttachment) {
				IconAttachment ia = (IconAttachment) cmp;
				ia.setSelected(bSelectAll);
			}
		}
	}

	/**
	 * Sizes the icon panel to fit all icons at the current width
	 */
	public void calculateSizes() {
		int nCount = jPanel1.getComponentCount();
		int nWidth = Math.max(0, (int) getSize().getWidth() - jScrollPane1.getVerticalScrollBar().getPreferredSize().width
				- jScrollPane1.getInsets().left - jScrollPane1.getInsets().right);
		int nPerRow = (nWidth - 2) / (getItemWidth() + 2);
		// Clamped to 1 so a panel narrower than one icon, such as width 0 before layout, never
		// divides by zero.
		if (nPerRow < 1) nPerRow = 1;
		// Always one row more than the full rows. At width 500 and medium size, 2 icons fit per
		// row, so 5 icons give 5/2*60+60 = 180, and 4 icons also give 180.
		int nHeight = (nCount / nPerRow * getItemHeight() + getItemHeight());
		jPanel1.setSize(nWidth, nHeight);
		jPanel1.setPreferredSize(new Dimension(nWidth, nHeight));
		// Revalidating lets the scroll pane pick up the new preferred height and adjust its scroll
		// bar.
		jPanel1.invalidate();
		jPanel1.validate();
		jScrollPane1.invalidate();
		jScrollPane1.validate();
	}

	/**
	 * Sets the height based on size settings
	 * @return Computed Height
	 */
	private int getItemHeight() {
		// Set the base size
		int nHeight = 60;
		// Adjust for the chosen icon size
		if (IconPreferences.isLarge()) {
			nHeight = 82;
		} else if (IconPreferences.isSmall()) {
			nHeight = 44;
		}
		// Return the size
		return nHeight;
	}

	/**
	 * Sets the width based on size settings
	 * @return Computed Width
	 */
	private int getItemWidth() {
		// Set the base size
		int nWidth = 237;
		// Adjust for the chosen icon size
		if (IconPreferences.isLarge()) {
			nWidth = 292;
		} else if (IconPreferences.isSmall()) {
			nWidth = 217;
		}
		// Return the size
		return nWidth;
	}

	/* Auto-Generated Definition */
	private JScrollPane jScrollPane1;
	private JPanel jPanel1;

	/* End Auto-Generated Definition */
	private class ResizeListener extends ComponentAdapter {
		/**
		 * Icons per row depend on the width, so the height is recomputed on every resize and when
		 * the panel is shown.
		 */
		@Override
		public void componentResized(ComponentEvent e) {
			calculateSizes();
		}

		@Override
		public void componentShown(ComponentEvent e) {
			calculateSizes();
		}
	}
}
