/*
 * Builds a tabbed panel for one project phase: a Phase tab with name, active flag, rank and notes,
 * a Quotes tab listing the phase's quotes with open, new and print actions, a Follow Ups tab and
 * an Attachments tab. The constructor reads the rank rows, lays out the first three tabs, sets up
 * the attachment panel before handing it to the follow-ups, then copies the phase into the fields
 * and loads the quotes. Field edits go back into the phase only through getValues, and saveDetails
 * stores follow-ups and attachments; neither is called here. The quote rows are read by casting
 * the transaction set to PhaseTransactionSet, so the set passed in must be one or the cast throws.
 */
package ingen.oasis.projects2.editor;

import ingen.oasis.interapp.quotes.IPhaseTransactionSet;
import ingen.oasis.interapp.quotes.QuoteEditor;
import ingen.oasis.projects2.PhaseTransactionSet;
import ingen.oasis.projects2.editor.bid.ProjectEditorBid;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.UserContext;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.CHSC_PROJECTRANK;
import ixraren.chs.projects.InternalNotes;
import ixraren.chs.projects.ProjectFollowUps;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.sql.IntegratedTable;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * One phase in the project editor: its name, state, rank and notes, its quotes (open and new
 * quote through the quote editor, print through the bid panel), its follow-ups (ProjectFollowUps)
 * and its attachments.
 */
public class ProjectEditorPhase extends JPanel implements ProjectEditor.Phase
{
	/**
	 * The owning editor, used to save the project before a quote is added and to reach the project
	 * for internal notes.
	 */
	ProjectEditor editor;
	UserContext context;
	IPhaseTransactionSet tset;
	/**
	 * Rank rows in combo order: ranks[i] is shown at combo index i + 1, because index 0 is the
	 * blank entry meaning no rank.
	 */
	CHSC_PROJECTRANK[] ranks;

	JTabbedPane tabs = new JTabbedPane();
	JTextField tfPhaseName = new JTextField(25);
	JCheckBox cbActive = new JCheckBox("Active");
	JComboBox<String> cmbRank = new JComboBox<String>();
	JTextArea taNotes = new JTextArea(5, 40);
	/**
	 * Shared with the bid panel, which prints whichever row is selected in this table.
	 */
	IntegratedTable tableQuotes = new IntegratedTable();
	JButton cmdOpenQuote = new JButton("Open Quote");
	JButton cmdNewQuote = new JButton("New Quote");
	JButton cmdInternalNotes = new JButton("Internal Notes");
	ProjectEditorBid pnlBid;
	/**
	 * Follow-ups whose contact list is built from this phase's quotes rather than left to the base
	 * class.
	 */
	ProjectFollowUps pnlFollow = new ProjectFollowUps()
	{
		/**
		 * The customers of the phase's quotes, offered by the follow-ups' Add.
		 */
		public Vector getContacts()
		{
			Vector v = new Vector();
			try
			{
				// Walks every quote of the phase and every distributor row of each quote; a
				// distributor already in the vector (by equals) is not added again, so a customer
				// on three quotes appears once.
				for (CHSC_QUOTE quote : ((PhaseTransactionSet)tset).getQuoteRows())
					for (CHSC_QUOTEDISTRIBUTOR qd : CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context, quote))
					{
						// Rows whose distributor cannot be found come back null and are skipped.
						CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, qd.getDistributorID());
						if (dist != null && !v.contains(dist))
							v.add(dist);
					}
			}
			catch (SQLException ex)
			{
				// A database error shows a message and returns the customers gathered up to that
				// point.
				Message.msg(this, "Error loading customers", ex);
			}
			return v;
		}
	};
	IAttachmentPanel pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();

	public ProjectEditorPhase(ProjectEditor editor, UserContext context, IPhaseTransactionSet tset) throws Exception
	{
		this.editor = editor;
		this.context = context;
		this.tset = tset;
		// Ranks are read once per panel, so a rank added later shows only in a panel built after
		// it.
		ranks = CHSC_PROJECTRANK.getAllRows(context.getAnyConnection());
		// The blank first entry is what getValues turns into rank ID 0.
		cmbRank.addItem("");
		for (CHSC_PROJECTRANK rank : ranks)
			cmbRank.addItem(rank.getName());
		// Runs before the attachment setup so the Attachments tab comes after Phase, Quotes and
		// Follow Ups, and so pnlBid exists before refreshQuotes fills the shared table.
		jbInit();
		pnlAttachments.setup(context, tabs, tset.getPhase(), true);
		tabs.addTab("Attachments", (Component)pnlAttachments);
		// The follow-ups get the attachment panel only after its setup above.
		pnlFollow.setValues(context, tset.getPhase(), pnlAttachments);
		setValues();
		refreshQuotes();
	}

	public IPhaseTransactionSet getTransactionSet()
	{
		return tset;
	}

	public String toString()
	{
		return tset.getPhaseName();
	}

	void setValues()
	{
		CHSC_PROJECTBIDPACKAGE bid = tset.getPhase();
		tfPhaseName.setText(tset.getPhaseName());
		cbActive.setSelected(tset.isActive());
		taNotes.setText(bid.getNotes());
		// Resets to the blank entry first, so a rank ID that matches no row shows no rank; e.g.
		// rank IDs [3, 7] and a phase rank of 7 match at nIndex 1 and select combo index 2.
		cmbRank.setSelectedIndex(0);
		for (int nIndex = 0; nIndex < ranks.length; nIndex++)
			if (ranks[nIndex].getProjectRankID() == bid.getProjectRank())
				cmbRank.setSelectedIndex(nIndex + 1);
	}

	/**
	 * Copies the fields into the phase (and the follow-up fields into its row).
	 */
	void getValues()
	{
		CHSC_PROJECTBIDPACKAGE bid = tset.getPhase();
		tset.setPhaseName(tfPhaseName.getText());
		tset.setActive(cbActive.isSelected());
		bid.setNotes(taNotes.getText());
		int nRank = cmbRank.getSelectedIndex();
		// Reverses the offset from setValues: combo index 2 gives ranks[1]'s ID, and the blank
		// index 0 stores 0.
		bid.setProjectRank(nRank > 0 ? ranks[nRank - 1].getProjectRankID() : 0);
		pnlFollow.getValues();
	}

	/**
	 * Saves the follow-ups and attachments, after the phase row itself was saved.
	 */
	void saveDetails() throws SQLException
	{
		// Nothing here commits; both saves use whatever transaction the caller holds.
		pnlFollow.save(context.getAnyConnection());
		pnlAttachments.save();
	}

	void refreshQuotes()
	{
		try
		{
			// Replaces the model with one over the phase's current quote rows; called at
			// construction and after a new quote is stored.
			tableQuotes.setModel(new ixraren.chs.quotes.DBTableModel(((PhaseTransactionSet)tset).getQuoteRows()));
		}
		catch (SQLException ex)
		{
			Message.msg(this, "Error loading quotes", ex);
		}
	}

	void cmdOpenQuote_actionPerformed()
	{
		try
		{
			// With no row selected nothing happens and no message is shown.
			CHSC_QUOTE quote = (CHSC_QUOTE)tableQuotes.getSelectedDBObject();
			if (quote != null)
				QuoteEditor.getInstance().editQuote(this, context, quote.getDBID(), quote.getQuoteID());
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error opening quote", ex);
		}
	}

	/**
	 * A new quote of the phase (saved first when new) is stored, then opened in the quote editor.
	 */
	void cmdNewQuote_actionPerformed()
	{
		try
		{
			// If the phase or the project is not yet stored, the whole editor is saved first so
			// the quote is added to stored rows.
			if (tset.getPhase().isNew() || editor.getTransactionSet().getProject().isNew())
				editor.save(true);
			CHSC_QUOTE quote = tset.getPhase().addQuote(context);
			quote.setProject(editor.getTransactionSet().getProjectName());
			// The quote is saved and committed before it is opened, because the quote editor opens
			// it by its DB ID and quote ID.
			quote.save(context.getAnyConnection());
			context.commit();
			// Reloads the table so the new quote is listed and can be printed from the bid panel.
			refreshQuotes();
			QuoteEditor.getInstance().editQuote(this, context, quote.getDBID(), quote.getQuoteID());
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error creating quote", ex);
		}
	}

	/**
	 * Lays out the Phase, Quotes and Follow Ups tabs in that order; the constructor appends
	 * Attachments afterward.
	 */
	private void jbInit() throws Exception
	{
		setLayout(new BorderLayout());
		add(tabs, BorderLayout.CENTER);

		JPanel pnlPhase = new JPanel(new BorderLayout());
		JPanel pnlFields = new JPanel(new GridLayout(2, 1));
		JPanel pnlName = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlName.add(new JLabel("Phase"));
		pnlName.add(tfPhaseName);
		pnlName.add(cbActive);
		JPanel pnlRank = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlRank.add(new JLabel("Rank"));
		pnlRank.add(cmbRank);
		pnlRank.add(cmdInternalNotes);
		pnlFields.add(pnlName);
		pnlFields.add(pnlRank);
		pnlPhase.add(pnlFields, BorderLayout.NORTH);
		JScrollPane spNotes = new JScrollPane(taNotes);
		spNotes.setBorder(BorderFactory.createTitledBorder("Phase Notes"));
		pnlPhase.add(spNotes, BorderLayout.CENTER);
		tabs.addTab("Phase", pnlPhase);

		JPanel pnlQuotes = new JPanel(new BorderLayout());
		pnlQuotes.add(tableQuotes, BorderLayout.CENTER);
		JPanel pnlQuoteButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlQuoteButtons.add(cmdOpenQuote);
		pnlQuoteButtons.add(cmdNewQuote);
		// The bid panel reads the selection of the same quote table.
		pnlBid = new ProjectEditorBid(context, tableQuotes);
		JPanel pnlQuotesSouth = new JPanel(new GridLayout(2, 1));
		pnlQuotesSouth.add(pnlQuoteButtons);
		pnlQuotesSouth.add(pnlBid);
		pnlQuotes.add(pnlQuotesSouth, BorderLayout.SOUTH);
		tabs.addTab("Quotes", pnlQuotes);

		tabs.addTab("Follow Ups", pnlFollow);
		// The follow-up panel is told each time its tab becomes the selected one.
		tabs.addChangeListener(e -> {
			if (tabs.getSelectedComponent() == pnlFollow)
				pnlFollow.selected();
		});

		cmdOpenQuote.addActionListener(e -> cmdOpenQuote_actionPerformed());
		cmdNewQuote.addActionListener(e -> cmdNewQuote_actionPerformed());
		// Internal notes are shown for both the project and this phase.
		cmdInternalNotes.addActionListener(e -> InternalNotes.show(this, editor.getTransactionSet().getProject(), tset.getPhase()));
	}
}
