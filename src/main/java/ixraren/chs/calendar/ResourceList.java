/*
 * Shows every SCH_RESOURCE in a modal table dialog and lets the user add or delete entries, or
 * double-click one to edit it. activate finds the owning dialog or frame, fetches a UserContext in
 * any mode, loads the table through CMDRefresh and then shows the dialog. Insert and edit go
 * through ResourceEditor.edit, which opens its own modal form over this dialog. Insert and delete
 * reload the whole table afterwards; editing does not.
 */
package ixraren.chs.calendar;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.sql.DBTableListener;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.TextEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import norian.swing.images.Icon;
import ingen.oasis.core.session.ISecurityConstants;

public class ResourceList extends JDialog implements DBTableListener {

	/**
	 * Set by activate; CMDRefresh and deletion use its connection, so it has to be set before
	 * either runs.
	 */
	UserContext			context;

	JPanel				jPanel1		= new JPanel();
	JButton				cmdClose	= new JButton();
	FlowLayout			flowLayout1	= new FlowLayout();
	JToolBar			jToolBar1	= new JToolBar();
	JButton				cmdInsertRow = new JButton();
	JButton				cmdDeleteRow = new JButton();
	IntegratedTable		table		= new IntegratedTable();

	/**
	 * Does nothing when cmp has no owning dialog or frame; login or load errors are reported
	 * through Message, and the dialog is then not shown.
	 */
	public static void activate(Component cmp) {
		// первый попавшийся фрейм
		ResourceList dlg = null;
		// если диалог
		if (GUI.locateJDialog(cmp) != null) {
			// создание окна списка ресурсов
			dlg = new ResourceList(GUI.locateJDialog(cmp));
		}
		// если окно
		else if (GUI.locateJFrame(cmp) != null) {
			// создание окна списка ресурсов
			dlg = new ResourceList(GUI.locateJFrame(cmp));
		}

		if (dlg != null) {
			try {
				// получение контекста для текущего пользователя
				dlg.context = UserLogin.getContext(cmp, ISecurityConstants.nAppCalendar, ISecurityConstants.nModeAny);

				// Loaded before setVisible, because the modal dialog blocks inside setVisible
				// until it is closed.
				dlg.CMDRefresh();
				dlg.setSize(400, 300);

				// центрирование диалога
				GUI.centerWindowOnWindow(dlg, cmp);
				// загрузка диалога
				dlg.setVisible(true);
			}
			catch (Exception ex) {
				// информация об ошибке
				Message.msg(cmp, "Error loading resources", ex);
			}
		}
	}

	/**
	 * Reads all rows and wraps them in a fresh DBTableModel each time, then replaces the table
	 * model. Exclusive uses the CheckEditor column class, while Name and Kind use TextEditor. It
	 * also registers this dialog so row actions reach action.
	 */
	void CMDRefresh() throws SQLException {
		// чтение всех ресурсов
		SCH_RESOURCE[] ress = SCH_RESOURCE.getAllRows(context.getAnyConnection());
		// создание модели таблицы
		DBTableModel model = new DBTableModel(ress);
		// проектирование структуры таблицы
		model.addColumn("Name", 4).setColumnClass(TextEditor.class);
		model.addColumn("Kind", 3).setColumnClass(TextEditor.class);
		model.addColumn("Exclusive", 6).setColumnClass(CheckEditor.class);
		// установка модели таблицы
		table.setModel(model);
		// установка слушателя таблицы
		table.addActionListener(this);
		table.rightSize();
	}

	/**
	 * A failure in jbInit is only printed, and the constructor still returns the dialog.
	 */
	public ResourceList(JDialog dlg) {
		super(dlg);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	public ResourceList(JFrame dlg) {
		super(dlg);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setModal(true);
		this.setTitle("Resources");
		cmdClose.setText("Close");
		cmdClose.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdClose_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		cmdInsertRow.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdInsertRow_actionPerformed(e);
			}
		});
		cmdInsertRow.setIcon(Icon.getIcon(24, "o5:add_row"));
		cmdInsertRow.setToolTipText("Insert new line");
		// Preferred, minimum and maximum sizes are all 23 by 23, so the toolbar keeps this button
		// at that fixed size; the delete button below is set the same way.
		cmdInsertRow.setPreferredSize(new Dimension(23, 23));
		cmdInsertRow.setMinimumSize(new Dimension(23, 23));
		cmdInsertRow.setMaximumSize(new Dimension(23, 23));
		cmdDeleteRow.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdDeleteRow_actionPerformed(e);
			}
		});
		cmdDeleteRow.setIcon(Icon.getIcon(24, "o5:delete_row"));
		cmdDeleteRow.setToolTipText("Delete line");
		cmdDeleteRow.setPreferredSize(new Dimension(23, 23));
		cmdDeleteRow.setMinimumSize(new Dimension(23, 23));
		cmdDeleteRow.setMaximumSize(new Dimension(23, 23));
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdClose, null);
		this.getContentPane().add(jToolBar1, BorderLayout.NORTH);
		jToolBar1.add(cmdInsertRow, null);
		jToolBar1.add(cmdDeleteRow, null);
		this.getContentPane().add(table, BorderLayout.CENTER);
	}

	/**
	 * Opens the editor with null so it creates a new resource. The table is then reloaded whatever
	 * the editor returned, including after Cancel or a failed start.
	 */
	void cmdInsertRow_actionPerformed(ActionEvent e) {
		try {
			// редактирование нового ресурса
			ResourceEditor.edit(this, null);
			// сброс таблицы ресурсов
			CMDRefresh();
		}
		catch (Exception ex) {
			// выдача сообщения об ошибке
			Message.msg(this, "Error loading resources", ex);
		}
	}

	/**
	 * Acts only when the selection holds an SCH_RESOURCE, so with no such selection nothing
	 * happens. Only a YES answer deletes; NO and CANCEL both keep the row. The reload runs only
	 * after a successful delete.
	 */
	void cmdDeleteRow_actionPerformed(ActionEvent e) {
		// проверка на допустимость операции
		if (table.getSelectedDBObject() instanceof SCH_RESOURCE) {
			// текущий ресурс
			SCH_RESOURCE res = (SCH_RESOURCE) table.getSelectedDBObject();
			// подтверждение удаления ресурса
			int nRC = Question.question(this, "Delete resource?", "Delete selected resource?", Question.YES | Question.NO | Question.CANCEL);
			// есть ли подтверждение
			if (nRC == Question.YES) {
				try {
					// удаление ресурса из базы данных
					res.delete(context.getAnyConnection());
					// обновить список ресурсов
					CMDRefresh();
				}
				catch (Exception ex) {
					// выдача сообщения об ошибке
					Message.msg(this, "Error loading resources", ex);
				}
			}
		}
	}

	/**
	 * Called by the table for actions on a row; an nCount of 2 is treated as a double click and
	 * opens the selected resource in the editor. The table is not reloaded afterwards.
	 */
	public void action(DBTableModel model, int nRow, int nCount) {
		// проверка на двойной щелчок
		if ((nCount == 2) && (table.getSelectedDBObject() instanceof SCH_RESOURCE)) {
			// текущий ресурс
			SCH_RESOURCE res = (SCH_RESOURCE) table.getSelectedDBObject();
			// корректировка ресурса
			ResourceEditor.edit(this, res);
		}
	}

	/**
	 * Disposing ends the modal setVisible call in activate.
	 */
	void cmdClose_actionPerformed(ActionEvent e) {
		this.dispose();
	}

}
