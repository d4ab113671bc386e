/*
 * Frame for editing a project and its phases: the top holds the name, active flag, aliases and
 * notes, the left a list of phase panels, and the right the selected panel. The constructor fills
 * the fields from the IProjectTransactionSet and adds one ProjectEditorPhase per phase; selecting
 * a row in the list swaps the right side. save copies everything back, lets each phase panel take
 * its values, saves the transaction set and then each panel's details, and commits. phases and
 * modelPhases hold the same panels in the same order.
 */
package ingen.oasis.projects2.editor;

import ingen.oasis.images.Icon;
import ingen.oasis.interapp.quotes.IPhaseTransactionSet;
import ingen.oasis.interapp.quotes.IProjectTransactionSet;
import ingen.oasis.projects2.ProjectTransactionSet;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTROLERANK_TABLE;
import ixraren.chs.projects.ProjectFollowUpMeeting;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The project editor: the project (name, aliases, notes), its phases on the left and the selected
 * phase (ProjectEditorPhase) on the right. Opened by the quote editor's newProject and editPhase.
 */
public class ProjectEditor extends Frame
{
	/**
	 * A phase shown in the editor.
	 */
	public interface Phase
	{
		public IPhaseTransactionSet getTransactionSet();
	}

	UserContext context;
	IProjectTransactionSet tset;
	/**
	 * Holds the same panels, in the same order, as modelPhases; selectPhase uses its index to pick
	 * a list row.
	 */
	ArrayList<ProjectEditorPhase> phases = new ArrayList<ProjectEditorPhase>();
	/**
	 * The panel on the right; null until a phase is selected.
	 */
	ProjectEditorPhase pnlPhase = null;

	JTextField tfProjectName = new JTextField(30);
	JCheckBox cbActive = new JCheckBox("Active");
	JTextField tfAliases = new JTextField(30);
	JTextArea taNotes = new JTextArea(3, 40);
	DefaultListModel<ProjectEditorPhase> modelPhases = new DefaultListModel<ProjectEditorPhase>();
	JList<ProjectEditorPhase> listPhases = new JList<ProjectEditorPhase>(modelPhases);
	JSplitPane split = new JSplitPane();
	JButton cmdNewPhase = new JButton("New Phase");
	JButton cmdSave = new JButton("Save");
	JButton cmdClose = new JButton("Close");

	/**
	 * Opens a new project, with its initial phase, in an editor.
	 */
	public static ProjectEditor newProject(UserContext context) throws Exception
	{
		CHSC_PROJECT proj = new CHSC_PROJECT(context);
		// -1 selects the first phase, if there is one.
		return open(context, proj, -1);
	}

	/**
	 * Opens the project in an editor, selecting phase nBidID (the first phase when -1 or not
	 * found).
	 */
	public static ProjectEditor open(UserContext context, CHSC_PROJECT proj, int nBidID) throws Exception
	{
		ProjectEditor ed = new ProjectEditor(context, new ProjectTransactionSet(context, proj));
		// Selecting a row fires the list listener, which puts that phase's panel on the right.
		ed.selectPhase(nBidID);
		ed.setSize(1000, 700);
		GUI.centerWindowOnScreen(ed);
		ed.setVisible(true);
		return ed;
	}

	public ProjectEditor(UserContext context, IProjectTransactionSet tset) throws Exception
	{
		this.context = context;
		this.tset = tset;
		// Builds the fields and the list before the code below fills them.
		jbInit();
		setIconImage(Icon.getIcon(32, "o5a:ProjectsApp").getImage());
		CHSC_PROJECT proj = tset.getProject();
		tfProjectName.setText(proj.getProjectName());
		cbActive.setSelected(tset.isActive());
		tfAliases.setText(String.join(", ", tset.getAliasList()));
		taNotes.setText(proj.getNotes());
		// Phases appear in the order getPhases returns them; nothing is selected until selectPhase
		// runs.
		for (IPhaseTransactionSet phase : tset.getPhases())
			addPhase(phase);
		updateTitle();
	}

	/**
	 * One editor per project: opening a project that is already open brings its editor forward.
	 */
	public String getFrameID()
	{
		return "ProjectEditor:" + tset.getProject().getDBID() + ":" + tset.getProject().getProjectID();
	}

	public IProjectTransactionSet getTransactionSet()
	{
		return tset;
	}

	void updateTitle()
	{
		setTitle("Project: " + tset.getProjectName());
	}

	ProjectEditorPhase addPhase(IPhaseTransactionSet phase) throws Exception
	{
		ProjectEditorPhase pnl = new ProjectEditorPhase(this, context, phase);
		phases.add(pnl);
		modelPhases.addElement(pnl);
		return pnl;
	}

	void selectPhase(int nBidID)
	{
		int nIndex = 0;
		// Compares nBidID with each phase's package ID; with no match the first row is chosen, and
		// with several matches the last one.
		for (int n = 0; n < phases.size(); n++)
			if (phases.get(n).getTransactionSet().getPhase().getPackageID() == nBidID)
				nIndex = n;
		// With no phases nothing is selected and the empty right panel stays.
		if (phases.size() > 0)
			listPhases.setSelectedIndex(nIndex);
	}

	void showSelectedPhase()
	{
		ProjectEditorPhase pnl = listPhases.getSelectedValue();
		// The same panel is not put in again when a selection event fires without a change.
		if (pnl != null && pnl != pnlPhase)
		{
			pnlPhase = pnl;
			// The divider position is read before the swap and set back afterwards, so it stays
			// where it was.
			int nDivider = split.getDividerLocation();
			split.setRightComponent(pnl);
			split.setDividerLocation(nDivider);
		}
	}

	/**
	 * The phase shown in the editor; with bCreate, a new phase is added when there is none.
	 */
	public Phase getSelectedPhase(boolean bCreate)
	{
		if (pnlPhase == null && bCreate)
		{
			try
			{
				// Adding a phase selects its panel, and the list listener makes that panel
				// pnlPhase; if adding fails, the message is shown and null is returned.
				cmdNewPhase_actionPerformed();
			}
			catch (Exception ex)
			{
				Message.msg(this, "Error adding phase", ex);
			}
		}
		return pnlPhase;
	}

	/**
	 * Copies the fields into the project and its phases, then saves them with their follow-ups
	 * and attachments.
	 */
	public void save(boolean bForceSave) throws Exception
	{
		tset.setProjectName(tfProjectName.getText());
		tset.setActive(cbActive.isSelected());
		tset.getProject().setNotes(taNotes.getText());
		ArrayList<String> aliases = new ArrayList<String>();
		// Splits on commas, trims each part and drops blanks: "North, , Annex " gives North and
		// Annex.
		for (String str : tfAliases.getText().split(","))
			if (str.trim().length() > 0)
				aliases.add(str.trim());
		// The aliases are replaced only when the parsed list differs, order included, so unchanged
		// aliases don't mark the project dirty.
		if (!aliases.equals(tset.getAliasList()))
		{
			tset.removeAllAlias();
			for (String str : aliases)
				tset.addAlias(str);
		}
		// Each panel copies its fields into its phase before the rows are written.
		for (ProjectEditorPhase pnl : phases)
			pnl.getValues();
		tset.save(context, bForceSave);
		// Details are saved after tset.save, which has already committed the project and the
		// phases; the commit below covers the details.
		for (ProjectEditorPhase pnl : phases)
			pnl.saveDetails();
		context.commit();
		listPhases.repaint();
		// The project name may have changed, so the title is rebuilt.
		updateTitle();
	}

	void cmdNewPhase_actionPerformed() throws Exception
	{
		ProjectEditorPhase pnl = addPhase(tset.newPhase());
		// Numbered by the count after adding: with two phases already listed, the new one is Phase
		// 3.
		pnl.getTransactionSet().setPhaseName("Phase " + phases.size());
		// Called after naming, so the panel shows the new name.
		pnl.setValues();
		// Also scrolls the list to the new row; the selection listener then shows its panel.
		listPhases.setSelectedValue(pnl, true);
	}

	/**
	 * Edits the influence of each project role per customer rank (CHSC_PROJECTROLERANK); Save
	 * replaces the stored values.
	 */
	void editRoleInfluence()
	{
		try
		{
			CHSC_PROJECTROLERANK_TABLE model = new CHSC_PROJECTROLERANK_TABLE(context.getAnyConnection());
			IntegratedTable table = new IntegratedTable();
			table.setModel(model);
			// The dialog is modal, so setVisible below blocks until it is disposed.
			JDialog dlg = new JDialog(this, "Role Influence by Rank", true);
			JButton cmdSaveInfluence = new JButton("Save");
			JButton cmdCancel = new JButton("Cancel");
			cmdSaveInfluence.addActionListener(e -> {
				try
				{
					// Finishes any cell still being edited, so its value reaches the model before
					// the save.
					table.stopEditing();
					model.save(context.getAnyConnection());
					context.commit();
					dlg.dispose();
				}
				catch (Exception ex)
				{
					// A failed save keeps the dialog open; Cancel closes it without saving.
					Message.msg(dlg, "Error saving role influence", ex);
				}
			});
			cmdCancel.addActionListener(e -> dlg.dispose());
			JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			pnlButtons.add(cmdSaveInfluence);
			pnlButtons.add(cmdCancel);
			dlg.getContentPane().add(table, BorderLayout.CENTER);
			dlg.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
			dlg.setSize(500, 300);
			GUI.centerWindowOnWindow(dlg, this);
			dlg.setVisible(true);
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error loading role influence", ex);
		}
	}

	void cmdSave_actionPerformed()
	{
		try
		{
			// Both the Save button and the Save menu item come here; this is a plain save, not a
			// forced one.
			save(false);
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error saving project", ex);
		}
	}

	private void jbInit() throws Exception
	{
		getContentPane().setLayout(new BorderLayout());

		JPanel pnlProject = new JPanel(new BorderLayout());
		JPanel pnlFields = new JPanel(new GridLayout(2, 1));
		JPanel pnlName = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlName.add(new JLabel("Project"));
		pnlName.add(tfProjectName);
		pnlName.add(cbActive);
		JPanel pnlAlias = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlAlias.add(new JLabel("Aliases"));
		pnlAlias.add(tfAliases);
		pnlFields.add(pnlName);
		pnlFields.add(pnlAlias);
		pnlProject.add(pnlFields, BorderLayout.NORTH);
		JScrollPane spNotes = new JScrollPane(taNotes);
		spNotes.setBorder(BorderFactory.createTitledBorder("Project Notes"));
		pnlProject.add(spNotes, BorderLayout.CENTER);
		getContentPane().add(pnlProject, BorderLayout.NORTH);

		JPanel pnlPhases = new JPanel(new BorderLayout());
		pnlPhases.setBorder(BorderFactory.createTitledBorder("Phases"));
		listPhases.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Every selection change, including the one made by selectPhase, comes here.
		listPhases.addListSelectionListener(e -> showSelectedPhase());
		pnlPhases.add(new JScrollPane(listPhases), BorderLayout.CENTER);
		pnlPhases.add(cmdNewPhase, BorderLayout.SOUTH);
		cmdNewPhase.addActionListener(e -> {
			try
			{
				cmdNewPhase_actionPerformed();
			}
			catch (Exception ex)
			{
				Message.msg(this, "Error adding phase", ex);
			}
		});
		split.setLeftComponent(pnlPhases);
		// A blank placeholder until a phase is selected.
		split.setRightComponent(new JPanel());
		split.setDividerLocation(200);
		getContentPane().add(split, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons.add(cmdSave);
		pnlButtons.add(cmdClose);
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		cmdSave.addActionListener(e -> cmdSave_actionPerformed());
		cmdClose.addActionListener(e -> dispose());

		JMenuBar mbar = new JMenuBar();
		JMenu menuFile = new JMenu("File");
		JMenuItem miSave = new JMenuItem("Save");
		miSave.addActionListener(e -> cmdSave_actionPerformed());
		JMenuItem miMeeting = new JMenuItem("Follow Up Meeting");
		miMeeting.addActionListener(e -> ProjectFollowUpMeeting.activate());
		JMenuItem miInfluence = new JMenuItem("Role Influence by Rank");
		miInfluence.addActionListener(e -> editRoleInfluence());
		JMenuItem miClose = new JMenuItem("Close");
		miClose.addActionListener(e -> dispose());
		menuFile.add(miSave);
		menuFile.add(miMeeting);
		menuFile.add(miInfluence);
		menuFile.add(miClose);
		mbar.add(menuFile);
		setJMenuBar(mbar);

	}
}
