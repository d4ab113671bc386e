/*
 * A modal dialog that lets the user edit a rule set's description, tests and actions, and returns
 * the result as a new RuleSet. activate builds the dialog on the window that holds the caller's
 * component and fills it through setValues. It then blocks in setVisible until the dialog is
 * disposed, and returns rsReturn, which only save assigns and only the OK button calls. The two
 * tables are backed by Test_model and Action_model. The toolbar buttons and row double-clicks
 * forward to those models' add, remove and edit methods, so every change to the lists happens in
 * the models.
 */
package ingen.oasis.swing.attachments.rules.configure;

import ingen.oasis.swing.attachments.rules.ActionPair;
import ingen.oasis.swing.attachments.rules.RuleSet;
import ingen.oasis.swing.attachments.rules.TestPair;

import ixraren.chs.UserContext;
import ixraren.sql.DBTableListener;
import ixraren.sql.DBTableModel;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;

import norian.swing.Dialog;
import norian.swing.Locate;
import norian.swing.Position;

public class ConfigureRule
	extends JDialog {

	UserContext context;
	/**
	 * The rule that was passed in; save takes its source to build the result.
	 */
	RuleSet rs;
	/**
	 * Stays null unless save gets past creating the new RuleSet, so null tells activate's caller
	 * that the dialog was cancelled or closed.
	 */
	RuleSet rsReturn;
	Test_model modelTest;
	Action_model modelAction;

	public static RuleSet activate(Component cmp,
		UserContext context, RuleSet rule)
		throws Exception {
		RuleSet rsReturn=null;
		// If the component has no enclosing window, no dialog is shown and activate returns null.
		if (Locate.locateWindow(cmp)!=null) {
			ConfigureRule cr=new ConfigureRule(
				Locate.locateWindow(cmp));
			cr.setValues(context, rule);
			Dialog.setDefaultAndESCButtons(
				cr, cr.cmdOk, cr.cmdCancel);
			// The fixed 500 by 400 size replaces the size that pack chose in initComponents.
			cr.setSize(500,400);
			Position.centerWindowOnWindow(cr, cmp);
			// Because the dialog was made modal in its constructor, this call returns only after
			// OK, Cancel or the close box has disposed it, and rsReturn then holds the outcome.
			cr.setVisible(true);
			rsReturn=cr.rsReturn;
		}
		return rsReturn;
	}
	public void setValues(UserContext context, RuleSet rule)
		throws Exception {
		this.context=context;
		this.rs=rule;
		this.modelTest=new Test_model(
			this, context, rule);
		this.tableTest.setModel(modelTest);
		this.tableTest.rightSize();
		// A click count of 2 opens the row's configuration again, and rightSize is called once
		// more after the edit, as it was after the model was set.
		this.tableTest.addActionListener(
			new DBTableListener() {
				public void action(DBTableModel dbtm,
					int nRow, int nCount) {
					if (nCount==2) {
						modelTest.edit(nRow);
						tableTest.rightSize();
					}
				}
			});
		this.modelAction=new Action_model(
			this, context, rule);
		this.tableAction.setModel(modelAction);
		this.tableAction.rightSize();
		// The action table is wired exactly like the test table, with double-clicks going to the
		// action model's edit.
		this.tableAction.addActionListener(
			new DBTableListener() {
				public void action(DBTableModel dbtm,
					int nRow, int nCount) {
					if (nCount==2) {
						modelAction.edit(nRow);
						tableAction.rightSize();
					}
				}
			});
		// A blank or null description is replaced with the source's name, and this writes to the
		// rule passed in, not only to the text field.
		if (StringExtras.isBlankNULL(
			rule.getDescription()))
			rule.setDescription(
				rule.getSource().getSourceName());
		tfDescription.setText(rule.getDescription());
	}
	/**
	 * Builds the result from scratch using the original rule's source. It then copies each test
	 * and action pair from the models in table order. Any exception is only logged, and cmdOk
	 * still closes the dialog afterwards.
	 */
	boolean save() {
		boolean b=false;
		try {
			this.rsReturn=new RuleSet(rs.getSource());
			for(TestPair tp:modelTest.getTests())
				rsReturn.addTest(tp.getTest(), tp.getXML());
			for(ActionPair ap:modelAction.getActions())
				rsReturn.addAction(ap.getAction(), ap.getXML());
			// The field's current text is taken even if the user cleared it, because the
			// defaulting in setValues applies only when the dialog opens.
			rsReturn.setDescription(tfDescription.getText());
		} catch(Exception ex) {
			Debug.log(ex);
		}
		return b;
	}

	public ConfigureRule(Window parent) {
		super(parent);
		// Modality is set before the dialog is ever shown, which is what makes activate wait for
		// the user.
		this.setModal(true);
		initComponents();
	}


	private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        cmdOk = new javax.swing.JButton();
        cmdCancel = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        tfDescription = new javax.swing.JTextField();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        cmdAddTest = new javax.swing.JButton();
        cmdRemoveTest = new javax.swing.JButton();
        tableTest = new ixraren.sql.IntegratedTable();
        jPanel5 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        cmdAddAction = new javax.swing.JButton();
        cmdRemoveAction = new javax.swing.JButton();
        tableAction = new ixraren.sql.IntegratedTable();

        // With dispose on close, the close box ends the modal wait just like Cancel, leaving
        // rsReturn null.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Configure attachment rule");
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        cmdOk.setText("Ok");
        cmdOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdOkActionPerformed(evt);
            }
        });

        jPanel1.add(cmdOk);

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });

        jPanel1.add(cmdCancel);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        jLabel1.setText("Description:  ");
        jPanel2.add(jLabel1);

        tfDescription.setColumns(20);
        jPanel2.add(tfDescription);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

        // A one-row, two-column grid places the Tests panel to the left of the Actions panel. Each
        // panel has an icon toolbar at the top and its table filling the centre.
        jPanel3.setLayout(new java.awt.GridLayout(1, 2));

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Tests"));
        jPanel4.setLayout(new java.awt.BorderLayout());

        jPanel6.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 0));

        cmdAddTest.setIcon(norian.swing.images.o5.getIcon(24,"o5:add_row"));
        cmdAddTest.setToolTipText("Add Test");
        cmdAddTest.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cmdAddTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdAddTestActionPerformed(evt);
            }
        });

        jPanel6.add(cmdAddTest);

        cmdRemoveTest.setIcon(norian.swing.images.o5.getIcon(24,"o5:delete_row"));
        cmdRemoveTest.setToolTipText("Remove test");
        cmdRemoveTest.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cmdRemoveTest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdRemoveTestActionPerformed(evt);
            }
        });

        jPanel6.add(cmdRemoveTest);

        jPanel4.add(jPanel6, java.awt.BorderLayout.PAGE_START);

        jPanel4.add(tableTest, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel4);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Actions"));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 0));

        cmdAddAction.setIcon(norian.swing.images.o5.getIcon(24,"o5:add_row"));
        cmdAddAction.setToolTipText("Add action");
        cmdAddAction.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cmdAddAction.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdAddActionActionPerformed(evt);
            }
        });

        jPanel7.add(cmdAddAction);

        cmdRemoveAction.setIcon(norian.swing.images.o5.getIcon(24,"o5:delete_row"));
        cmdRemoveAction.setToolTipText("Remove action");
        cmdRemoveAction.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cmdRemoveAction.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdRemoveActionActionPerformed(evt);
            }
        });

        jPanel7.add(cmdRemoveAction);

        jPanel5.add(jPanel7, java.awt.BorderLayout.PAGE_START);

        jPanel5.add(tableAction, java.awt.BorderLayout.CENTER);

        jPanel3.add(jPanel5);

        getContentPane().add(jPanel3, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void cmdOkActionPerformed(java.awt.event.ActionEvent evt) {
		// save runs before dispose, so rsReturn is already set when activate resumes.
		save();
        dispose();
    }

    private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {
		// Closing without save leaves rsReturn null, and activate returns that to its caller.
		dispose();
    }

    private void cmdAddTestActionPerformed(java.awt.event.ActionEvent evt) {
		// The model picks and configures the new test, appends it and commits the context, so the
		// dialog only forwards the click.
		modelTest.addTest();
    }

    private void cmdRemoveTestActionPerformed(java.awt.event.ActionEvent evt) {
		// getSelectedRow gives -1 when no row is selected, and the guard then skips removal.
		int nRow=tableTest.getSelectedRow();
		if (nRow>=0)
			modelTest.removeRow(nRow);
    }

    private void cmdAddActionActionPerformed(java.awt.event.ActionEvent evt) {
		modelAction.addAction();
    }

    private void cmdRemoveActionActionPerformed(java.awt.event.ActionEvent evt) {
		// Removal changes only the model's list, and the returned rule set is built from that list
		// when OK is pressed.
		int nRow=tableAction.getSelectedRow();
		if (nRow>=0)
			modelAction.removeRow(nRow);
    }

    private javax.swing.JButton cmdAddAction;
    private javax.swing.JButton cmdAddTest;
    private javax.swing.JButton cmdCancel;
    private javax.swing.JButton cmdOk;
    private javax.swing.JButton cmdRemoveAction;
    private javax.swing.JButton cmdRemoveTest;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private ixraren.sql.IntegratedTable tableAction;
    private ixraren.sql.IntegratedTable tableTest;
    private javax.swing.JTextField tfDescription;
}
