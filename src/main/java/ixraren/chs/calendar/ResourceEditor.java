/*
 * Shows a modal form for one SCH_RESOURCE and hands it back to the caller after the form closes.
 * The static edit method builds the dialog over the caller's owning dialog or frame and gets an
 * admin-mode UserContext. It then calls setValues, which loads or creates the resource and fills
 * the name, kind, exclusive and note controls. The OK handler copies the controls back through
 * getValues and saves through the context's connection before disposing. The caller receives
 * whatever res then holds, and windowClosing sets it to null.
 */
package ixraren.chs.calendar;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.swing.GUI;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import ingen.oasis.core.session.ISecurityConstants;

public class ResourceEditor extends JDialog {

	UserContext	context;
	/**
	 * Resource being edited and the value edit returns; it becomes null when the window is closed
	 * from its title bar.
	 */
	SCH_RESOURCE res;

	JPanel			jPanel1		= new JPanel();
	JButton			cmdCancel	= new JButton();
	JButton			cmdOk		= new JButton();
	FlowLayout		flowLayout1	= new FlowLayout();
	JLabel			jLabel1		= new JLabel();
	JPanel			jPanel2		= new JPanel();
	Box				box1;
	FlowLayout		flowLayout2	= new FlowLayout();

	LabeledField	tfName		= new LabeledField();
	JPanel			jPanel3		= new JPanel();
	FlowLayout		flowLayout3	= new FlowLayout();
	LabeledComboBox	cmbKind		= new LabeledComboBox();
	JCheckBox		cbExclusive	= new JCheckBox();
	JScrollPane		jScrollPane1 = new JScrollPane();
	JTextArea		taNote = new JTextArea();

	/**
	 * Returns the edited resource, or the argument unchanged when cmp has no owning dialog or
	 * frame or when setup throws; a dialog owner is checked before a frame. Passing null makes
	 * setValues create a new resource. The Cancel button only disposes, so the result is the
	 * resource as set in setValues, with no screen values copied into it.
	 */
	public static SCH_RESOURCE edit(Component cmp, SCH_RESOURCE res) {
		// первый попавшийся фрейм
		ResourceEditor dlg = null;
		// если диалог
		if (GUI.locateJDialog(cmp) != null) {
			// создание окна редактирования ресурса
			dlg = new ResourceEditor(GUI.locateJDialog(cmp));
		}
		// если окно
		else if (GUI.locateJFrame(cmp) != null) {
			// создание окна редактирования ресурса
			dlg = new ResourceEditor(GUI.locateJFrame(cmp));
		}

		if (dlg != null) {
			// The dialog is modal, so setVisible blocks here and the read of dlg.res afterwards
			// sees the outcome of OK, Cancel or window closing.
			try {
				// получение контекста для текущего пользователя
				UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppCalendar, ISecurityConstants.nModeAdmin);
				// инициализация диалога
				dlg.setValues(context, res);
				// подготовка к загрузке диалога
				dlg.pack();
				// центрирование диалога
				GUI.centerWindowOnWindow(dlg, cmp);
				// загрузка диалога
				dlg.setVisible(true);
				// считывание отредактированного ресурса
				res = dlg.res;
			}
			catch (Exception ex) {
				// информация об ошибке
				Message.msg(cmp, "Failed to start resource editor", ex);
			}
		}
		// If an exception occurred before the read-back, the caller gets its own argument back.
		return res;
	}
	/**
	 * Keeps the context for the later save and picks the resource: the given one, or a new
	 * SCH_RESOURCE built from the context when null. The kind model is installed before the
	 * controls are filled, so setValueString runs against the loaded kinds.
	 */
	void setValues(UserContext context, SCH_RESOURCE resource) throws SQLException {
		// запоминание используемого контекста
		this.context = context;
		// нет ли загружаемого ресурса
		if (resource != null) {
			// используем известный ресурс
			res = resource;
		}
		else {
			// создаем новый ресурс
			res = new SCH_RESOURCE(context);
		}
		// задание видов ресурса
		cmbKind.setModel(SCH_RESOURCE_KIND.getNewModel());
		//--------------------------------------------------------------------
		// подача реквизитов ресурса на экран
		//--------------------------------------------------------------------
		tfName.setValue(res.getName());
		cmbKind.setValueString(res.getKind());
		cbExclusive.setSelected(res.isExclusive());
		taNote.setText(res.getNote());
		//--------------------------------------------------------------------
	}

	void getValues() {
		// считывание реквизитов ресурса с экрана
		res.setName(tfName.getValue());
		// With no kind selected, an empty string is stored instead of calling toString on null.
		if (cmbKind.getSelectedItem()!=null)
			res.setKind(cmbKind.getSelectedItem().toString());
		else
			res.setKind("");
		// The exclusive flag is stored as the text Y or N, not as a boolean.
		res.setEXCLUSIVE(cbExclusive.isSelected() ? "Y" : "N");
		res.setNote(taNote.getText());
	}

	/**
	 * The two constructors differ only in owner type; a failure in jbInit is only printed, and the
	 * constructor still returns the partly built dialog.
	 */
	public ResourceEditor(JFrame frm) {
		super(frm);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	public ResourceEditor(JDialog frm) {
		super(frm);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		box1 = Box.createVerticalBox();
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		// With DISPOSE_ON_CLOSE, windowClosing still runs first and nulls res, so edit reports a
		// title-bar close as no result.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// результат редактирования считывается после закрытия окна
		setModal(true);
		setTitle("Resource Editor");
		this.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				this_windowClosing(e);
			}
		});
		jLabel1.setText("Scheduling resource definition");
		jPanel2.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		jPanel3.setLayout(flowLayout3);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		cbExclusive.setText("Exclusive");
		// Placeholder text; setValues replaces it with the resource note.
		taNote.setText("jTextArea1");
		taNote.setLineWrap(true);
		taNote.setRows(7);
		taNote.setWrapStyleWord(true);
		tfName.setCaption("Name:  ");
		tfName.setColumns(30);
		cmbKind.setCaption("Kind:  ");
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		this.getContentPane().add(jLabel1, BorderLayout.NORTH);
		this.getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(box1, null);
		box1.add(tfName, null);
		jScrollPane1.getViewport().add(taNote, null);
		box1.add(jPanel3, null);
		box1.add(jScrollPane1, null);
		jPanel3.add(cmbKind, null);
		jPanel3.add(cbExclusive, null);
	}
	void cmdCancel_actionPerformed(ActionEvent e) {
		this.dispose();
	}
	/**
	 * On a failed save the dialog stays open and res already holds the screen values, so the user
	 * can retry or cancel.
	 */
	void cmdOk_actionPerformed(ActionEvent e) {
		try {
			// копирование признаков ресурса с экрана
			getValues();
			// сохранение ресурса в базе данных
			res.save(context.getAnyConnection());
			// закрытие окна
			this.dispose();
		}
		catch (Exception ex) {
			// выдача сообщения об ошибке
			Message.msg(this, "Error saving resource", ex);
		}
	}
	void this_windowClosing(WindowEvent e) {
		res = null;
	}
}
