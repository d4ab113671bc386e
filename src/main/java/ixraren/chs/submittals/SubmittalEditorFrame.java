/*
 * An editor window for one submittal. setValues loads the heading fields from the submittal and
 * save writes them back. The pages table and the preview both read the pages list, which
 * refreshPages refills from the submittal after every change. Pages arrive as numbered sets:
 * either all catalog images of a typed manufacturer and part number or, for a submittal made from
 * a quote, the best fully matching highlighted image for each quote line. Clicking the preview
 * adds a highlight to the selected page, and the File menu adds registry features that act on what
 * getSelected returns.
 */
package ixraren.chs.submittals;

import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.images.Icon;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.specialization.WasSelected;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * The submittal editor: the submittal's heading (project, location, front and back) and its pages
 * (CHSC_PAGE), each the cut sheet image of a catalog item with its highlights. Pages are added
 * from the catalog by manufacturer and part number; a click on the page adds a highlight, carrying
 * the stamp chosen (CHSC_SUBMITTALSTAMPS) as its text. The File menu offers the submittal forms and
 * letter features on the quote or order the submittal was made from.
 */
public class SubmittalEditorFrame extends Frame implements WasSelected
{
	/**
	 * The preference key under which save records the Front and back choice as Y or N.
	 */
	static final String PREF_FRONT_AND_BACK = "ixraren.chs.submittals.SubmittalEditorFrame.cbFrontAndBank";

	UserContext context;
	CHSC_SUBMITTAL submittal;
	/**
	 * Refilled by refreshPages from the submittal; the table model and the preview index into it
	 * by row, so it must be refreshed after pages are added or removed.
	 */
	ArrayList<CHSC_PAGE> pages = new ArrayList<CHSC_PAGE>();

	JTextField tfProject = new JTextField(25);
	JTextField tfLocation = new JTextField(15);
	JTextField tfLocationState = new JTextField(3);
	JCheckBox cbFrontAndBank = new JCheckBox("Front and back");
	JTextArea taNotes = new JTextArea(3, 40);
	JTextField tfManufacturer = new JTextField(8);
	JTextField tfPartNumber = new JTextField(15);
	JButton cmdAddCutSheet = new JButton("Add Cut Sheet");
	JButton cmdRemovePage = new JButton("Remove Page");
	JButton cmdAutoMatch = new JButton("Auto Match");
	/**
	 * Only a selected CHSC_SUBMITTALSTAMPS entry is copied onto new highlights; any other
	 * selection leaves the highlight text unset.
	 */
	JComboBox cmbStamp = new JComboBox(CHSC_SUBMITTALSTAMPS.getNewModel(""));
	JButton cmdSave = new JButton("Save");
	JButton cmdClose = new JButton("Close");
	PagesModel model = new PagesModel();
	JTable tablePages = new JTable(model);
	PagePreview pnlPreview = new PagePreview();

	public static SubmittalEditorFrame open(UserContext context, CHSC_SUBMITTAL submittal)
	{
		SubmittalEditorFrame frm = new SubmittalEditorFrame(context, submittal);
		// Shows the editor at 1000 by 700, centred on the screen, and returns it already visible.
		frm.setSize(1000, 700);
		GUI.centerWindowOnScreen(frm);
		frm.setVisible(true);
		return frm;
	}

	public SubmittalEditorFrame(UserContext context, CHSC_SUBMITTAL submittal)
	{
		this.context = context;
		this.submittal = submittal;
		submittal.setContext(context);
		try
		{
			jbInit();
			setIconImage(Icon.getIcon(32, "o5a:SubmittalsApp").getImage());
			setValues();
		}
		catch (Exception ex)
		{
			// A failure here is shown to the user, but the frame is still built, possibly with
			// fields left empty.
			Message.msg(this, "Error opening submittal", ex);
		}
	}

	/**
	 * One editor per submittal: opening one already open brings its editor forward.
	 */
	public String getFrameID()
	{
		// For example, DBID "A" and submittal ID 12 give "SubmittalEditor:A:12".
		return "SubmittalEditor:" + submittal.getDBID() + ":" + submittal.getSubmittalID();
	}

	public CHSC_SUBMITTAL getSubmittal()
	{
		return submittal;
	}

	void setValues() throws SQLException
	{
		setTitle("Submittal: " + submittal.getProject());
		tfProject.setText(submittal.getProject());
		tfLocation.setText(submittal.getLocation());
		tfLocationState.setText(submittal.getLocationState());
		cbFrontAndBank.setSelected(submittal.isFrontAndBack());
		taNotes.setText(submittal.getNotes());
		refreshPages();
	}

	void refreshPages() throws SQLException
	{
		// Replaces pages with the submittal's current page list, then tells the table to reload
		// and the preview to repaint from it.
		pages = submittal.getPageListCopy();
		model.fireTableDataChanged();
		pnlPreview.repaint();
	}

	CHSC_PAGE getSelectedPage()
	{
		int nRow = tablePages.getSelectedRow();
		// Guards against a selection left from a longer list: a selected row of 5 after the pages
		// shrink to 3 gives null.
		return nRow >= 0 && nRow < pages.size() ? pages.get(nRow) : null;
	}

	/**
	 * Adds the catalog images of the manufacturer's part number as a new set of pages.
	 */
	void addCutSheet(String strManufacturerID, String strPartNumber) throws SQLException
	{
		CHSC_IMAGE[] images = CHSC_IMAGE.getByPartNumber(context, strManufacturerID, strPartNumber, false);
		// Nothing is added when the catalog has no image for that part; the user is told instead.
		if (images.length == 0)
		{
			Message.msg(this, "No cut sheet found for " + strManufacturerID + " " + strPartNumber + ".");
			return;
		}
		// All images of one part share a new set number one above the highest: with sets up to 2
		// and three images, the new pages are set 3, pages 1, 2 and 3.
		int nSet = submittal.getMaxSet() + 1;
		for (int nIndex = 0; nIndex < images.length; nIndex++)
		{
			CHSC_PAGE pg = new CHSC_PAGE(submittal, images[nIndex], nSet, nIndex + 1);
			// Each page takes the manufacturer of its own image.
			pg.setManufacturerIDForce(images[nIndex].getManufacturerID());
			pg.setActionCode(CHSC_PAGE.ACTION_MANUAL_ADD);
			submittal.add(pg);
		}
		refreshPages();
	}

	/**
	 * For a submittal made from a quote: each quote line's part number is matched, segment by
	 * segment (CreateSubmittals_Match), against the highlighted catalog pages (CHSC_HIMAGE) of its
	 * manufacturer; the fully matching page with the best match becomes a new set, keeping only the
	 * highlights of the matched segments.
	 */
	void autoMatch() throws SQLException
	{
		if (submittal.getParentType() != CHSC_QUOTE.PARENT_TYPE)
		{
			Message.msg(this, "Auto match needs a submittal made from a quote.");
			return;
		}
		CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().getQuote(context, submittal.getParentDBID(), submittal.getParentID());
		if (quote == null)
			return;
		int nSet = submittal.getMaxSet();
		for (int nRow = 0; nRow < quote.getRowCount(); nRow++)
		{
			CHSC_QUOTELINE line = quote.getLine(nRow);
			String strPart = line.getPartNumber();
			// Lines missing a manufacturer or a part number are skipped, since there is nothing to
			// match against.
			if (StringExtras.isBlankNULL(line.getManufacturerID()) || StringExtras.isBlankNULL(strPart))
				continue;
			CHSC_HIMAGE imageBest = null;
			CreateSubmittals_Match mBest = null;
			for (CHSC_HIMAGE image : CHSC_HIMAGE.getMatchingRows(context, line.getManufacturerID(), null, false, false))
			{
				CreateSubmittals_Match m = CreateSubmittals_Match.canMatch(line, image, strPart);
				// Only matches with nothing remaining count, and a later match replaces the best
				// only when isBetter says so, so on a tie the first image found is kept.
				if (m != null && m.getLastRemaining() == 0 && (mBest == null || m.isBetter(mBest)))
				{
					mBest = m;
					imageBest = image;
				}
			}
			if (mBest != null)
			{
				mBest.shaveBest(new CHSC_HIMAGE[] { imageBest });
				CHSC_PAGE pg = new CHSC_PAGE(submittal, imageBest, ++nSet, 1);
				// The page takes its manufacturer, type, part number and description from the
				// quote line, not from the image.
				pg.setManufacturerIDForce(line.getManufacturerID());
				pg.setType(line.getType());
				pg.setPartNumber(strPart);
				pg.setDescription(line.getDescription());
				pg.setActionCode(CHSC_PAGE.ACTION_MATCH);
				submittal.add(pg);
			}
		}
		refreshPages();
	}

	/**
	 * The quote or order the submittal was made from, for the forms and letter features.
	 */
	public DBObject[] getSelected()
	{
		try
		{
			DBObject parent = null;
			if (submittal.getParentType() == CHSC_QUOTE.PARENT_TYPE)
				parent = CHSC_QUOTE_Factory.getInstance().getQuote(context, submittal.getParentDBID(), submittal.getParentID());
			else if (submittal.getParentType() == CHSC_PO.PARENT_TYPE)
				parent = CHSC_PO_Factory.getInstance().getPO(context, submittal.getParentDBID(), submittal.getParentID());
			// An unknown parent type, or a parent that is not found, gives an empty array rather
			// than null.
			return parent == null ? new DBObject[0] : new DBObject[] { parent };
		}
		catch (SQLException ex)
		{
			Message.msg(this, "Error loading the submittal's quote or order", ex);
			return new DBObject[0];
		}
	}

	/**
	 * Left empty, so an alteration reported here changes nothing in the editor.
	 */
	public void altered(DBObject dbo, String strField)
	{
	}

	public void save() throws Exception
	{
		// Ends any edit in progress, so a value still being typed in the table reaches its page
		// before saving.
		if (tablePages.isEditing())
			tablePages.getCellEditor().stopCellEditing();
		submittal.setProject(tfProject.getText());
		submittal.setLocation(tfLocation.getText());
		submittal.setLocationState(tfLocationState.getText());
		submittal.setFrontAndBack(cbFrontAndBank.isSelected());
		submittal.setNotes(taNotes.getText());
		Preferences.set(PREF_FRONT_AND_BACK, cbFrontAndBank.isSelected() ? "Y" : "N");
		submittal.save(context.getAnyConnection());
		// Saves and commits in one step, then retitles the window with the project, which may have
		// changed.
		context.commit();
		setTitle("Submittal: " + submittal.getProject());
	}

	void cmdAddCutSheet_actionPerformed()
	{
		try
		{
			// The manufacturer is trimmed and upper-cased, but the part number is only trimmed, so
			// " abc " and " x-1 " look up ABC and x-1.
			addCutSheet(tfManufacturer.getText().trim().toUpperCase(), tfPartNumber.getText().trim());
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error adding cut sheet", ex);
		}
	}

	void cmdAutoMatch_actionPerformed()
	{
		try
		{
			autoMatch();
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error matching catalog pages", ex);
		}
	}

	void cmdRemovePage_actionPerformed()
	{
		try
		{
			CHSC_PAGE pg = getSelectedPage();
			if (pg != null)
			{
				submittal.remove(pg);
				refreshPages();
			}
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error removing page", ex);
		}
	}

	void cmdSave_actionPerformed()
	{
		try
		{
			save();
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error saving submittal", ex);
		}
	}

	private void jbInit() throws Exception
	{
		getContentPane().setLayout(new BorderLayout());

		JPanel pnlHeading = new JPanel(new BorderLayout());
		JPanel pnlFields = new JPanel(new GridLayout(2, 1));
		JPanel pnlProject = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlProject.add(new JLabel("Project"));
		pnlProject.add(tfProject);
		pnlProject.add(new JLabel("Location"));
		pnlProject.add(tfLocation);
		pnlProject.add(tfLocationState);
		pnlProject.add(cbFrontAndBank);
		pnlProject.add(new JLabel("Stamp"));
		pnlProject.add(cmbStamp);
		JPanel pnlAdd = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlAdd.add(new JLabel("Manufacturer"));
		pnlAdd.add(tfManufacturer);
		pnlAdd.add(new JLabel("Part Number"));
		pnlAdd.add(tfPartNumber);
		pnlAdd.add(cmdAddCutSheet);
		pnlAdd.add(cmdRemovePage);
		pnlAdd.add(cmdAutoMatch);
		pnlFields.add(pnlProject);
		pnlFields.add(pnlAdd);
		pnlHeading.add(pnlFields, BorderLayout.NORTH);
		JScrollPane spNotes = new JScrollPane(taNotes);
		spNotes.setBorder(BorderFactory.createTitledBorder("Notes"));
		pnlHeading.add(spNotes, BorderLayout.CENTER);
		getContentPane().add(pnlHeading, BorderLayout.NORTH);

		tablePages.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Changing the selected row only repaints the preview, which reads the selection itself
		// when it paints.
		tablePages.getSelectionModel().addListSelectionListener(e -> pnlPreview.repaint());
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tablePages), new JScrollPane(pnlPreview));
		split.setDividerLocation(550);
		getContentPane().add(split, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons.add(cmdSave);
		pnlButtons.add(cmdClose);
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		cmdAddCutSheet.addActionListener(e -> cmdAddCutSheet_actionPerformed());
		cmdRemovePage.addActionListener(e -> cmdRemovePage_actionPerformed());
		cmdAutoMatch.addActionListener(e -> cmdAutoMatch_actionPerformed());
		cmdSave.addActionListener(e -> cmdSave_actionPerformed());
		cmdClose.addActionListener(e -> dispose());

		JMenuBar mbar = new JMenuBar();
		JMenu menuFile = new JMenu("File");
		JMenuItem miSave = new JMenuItem("Save");
		miSave.addActionListener(e -> cmdSave_actionPerformed());
		JMenuItem miClose = new JMenuItem("Close");
		miClose.addActionListener(e -> dispose());
		menuFile.add(miSave);
		for (String strFeature : new String[] { "ingen.oasis.core.feature.forms.PrintSubmittalForms", "ingen.oasis.core.feature.memo.SubmittalLetter" })
		{
			// A null menu item leaves that feature out of the File menu.
			JMenuItem mi = FeatureRegistry.getInstance().getFeatureMenuItem(this, this, strFeature, null);
			if (mi != null)
				menuFile.add(mi);
		}
		menuFile.add(miClose);
		mbar.add(menuFile);
		setJMenuBar(mbar);
	}

	/**
	 * The pages in set and page order; type, part number, description and notes are edited in
	 * place.
	 */
	class PagesModel extends AbstractTableModel
	{
		final String[] astrColumns = { "Set", "Page", "Manufacturer", "Type", "Part Number", "Description", "Notes", "Highlights" };

		public int getRowCount() { return pages.size(); }
		public int getColumnCount() { return astrColumns.length; }
		public String getColumnName(int nCol) { return astrColumns[nCol]; }
		/**
		 * Only Type, Part Number, Description and Notes (columns 3 to 6) can be edited, and
		 * setValueAt handles just those columns.
		 */
		public boolean isCellEditable(int nRow, int nCol) { return nCol >= 3 && nCol <= 6; }

		public Object getValueAt(int nRow, int nCol)
		{
			CHSC_PAGE pg = pages.get(nRow);
			switch (nCol)
			{
				case 0: return pg.getSetNumber();
				case 1: return pg.getPageNumber();
				case 2: return pg.getManufacturerID();
				case 3: return pg.getType();
				case 4: return pg.getPartNumber();
				case 5: return pg.getDescription();
				case 6: return pg.getNotes();
				// Column 7, and any other index, gives the page's highlight count.
				default: return pg.getHighlightCount();
			}
		}

		public void setValueAt(Object o, int nRow, int nCol)
		{
			CHSC_PAGE pg = pages.get(nRow);
			// A null value is stored as an empty string.
			String str = o == null ? "" : o.toString();
			switch (nCol)
			{
				case 3: pg.setType(str); break;
				case 4: pg.setPartNumber(str); break;
				case 5: pg.setDescription(str); break;
				case 6: pg.setNotes(str); break;
			}
		}
	}

	/**
	 * The selected page's image at half size with its highlights; a click adds a highlight there.
	 */
	class PagePreview extends JPanel
	{
		/**
		 * The preview draws images at half size, so screen and image coordinates differ by this
		 * factor.
		 */
		static final double SCALE = 0.5;

		PagePreview()
		{
			setBackground(Color.white);
			setPreferredSize(new Dimension(425, 550));
			addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					CHSC_PAGE pg = getSelectedPage();
					if (pg != null)
					{
						pg.getHighlights();
						// Dividing the click by SCALE gives image coordinates: a click at (100,
						// 60) places the highlight at (200, 120).
						IDVHighlight h = pg.getNewHighlight((int)(e.getX() / SCALE), (int)(e.getY() / SCALE));
						if (h != null)
						{
							if (cmbStamp.getSelectedItem() instanceof CHSC_SUBMITTALSTAMPS)
								((CHSC_HIGHLIGHT)h).setTextValue(cmbStamp.getSelectedItem().toString());
							// The submittal is marked dirty only when getNewHighlight actually
							// returned a highlight.
							submittal.setDirty(true);
						}
						// Updates the selected row so its Highlights column shows the new count.
						model.fireTableRowsUpdated(tablePages.getSelectedRow(), tablePages.getSelectedRow());
						repaint();
					}
				}
			});
		}

		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			CHSC_PAGE pg = getSelectedPage();
			if (pg == null)
				return;
			try
			{
				// getFullImage is called with the context before the AWT image is requested at
				// scale 1.0 and drawn at SCALE; any failure is written on the panel instead, and
				// the highlights below are still drawn.
				pg.getFullImage(context);
				Image image = pg.getAWTImage(1.0);
				if (image != null)
					g.drawImage(image, 0, 0, (int)(image.getWidth(null) * SCALE), (int)(image.getHeight(null) * SCALE), null);
			}
			catch (Exception ex)
			{
				g.drawString("Image not available: " + ex, 10, 20);
			}
			g.setColor(Color.red);
			for (IDVHighlight h : pg.getHighlights())
			{
				// Each highlight is a 20-pixel square centred on its scaled position, with its
				// text 14 pixels to the right: a highlight at (200, 120) is boxed from (90, 50) to
				// (110, 70).
				g.drawRect((int)(h.getPosX() * SCALE) - 10, (int)(h.getPosY() * SCALE) - 10, 20, 20);
				if (h.getTextValue() != null)
					g.drawString(h.getTextValue(), (int)(h.getPosX() * SCALE) + 14, (int)(h.getPosY() * SCALE) + 5);
			}
		}
	}
}
