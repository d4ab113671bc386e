/*
 * Shows modal message dialogs in three forms: a plain one-line notice, a message with a scrollable
 * read-only description, and an error report built from an exception's message and stack trace.
 * Each static msg walks up from the given component to find an owner, preferring an enclosing
 * dialog over a frame, then fills and shows a freshly built dialog. Because the dialog is modal,
 * setVisible blocks the caller until Ok or the close button disposes it. The error form falls back
 * to standard output when no display is available.
 */
package ixraren.chs.bootloader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Message extends JDialog {
	JLabel label = new JLabel();
	JPanel pnlButtons = new JPanel();
	JButton cmdMail = new JButton();
	JButton cmdOk = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JScrollPane spMessage = new JScrollPane();
	JTextArea taMessage = new JTextArea();

	/**
	 * The three constructors do the same setup and differ only in owner; making Ok the default
	 * button lets Enter dismiss the dialog.
	 */
	Message(JDialog dlg) {
		super(dlg);
		try {
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	Message(JFrame frm) {
		super(frm);
		try {
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	Message() {
		try {
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If cmp is non-null but has neither a dialog nor a frame above it, msg stays null and nothing
	 * is shown.
	 */
	public static void msg(Component cmp,String str) {
		Message msg=null;
		if(cmp==null)
			msg=new Message();
		else
			if(GUI.locateJDialog(cmp)!=null)
				msg=new Message(GUI.locateJDialog(cmp));
			else
				if(GUI.locateJFrame(cmp)!=null)
					msg=new Message(GUI.locateJFrame(cmp));
		if(msg!=null) {
			msg.label.setText(str);
			// Hiding the scroll pane leaves just the label and Ok, and validate recomputes the
			// layout before the window is positioned.
			msg.spMessage.setVisible(false);
			msg.cmdMail.setVisible(false);
			msg.validate();
			GUI.centerWindowOnWindow(msg,cmp);
			msg.setVisible(true);
		}
	}

	public static void msg(Component cmp,String strMessage,String strDescription) {
		Message msg=null;
		if(cmp==null)
			msg=new Message();
		else
			if(GUI.locateJDialog(cmp)!=null)
				msg=new Message(GUI.locateJDialog(cmp));
			else
				if(GUI.locateJFrame(cmp)!=null)
					msg=new Message(GUI.locateJFrame(cmp));
		if(msg!=null) {
			msg.label.setText(strMessage);
			msg.taMessage.setText(strDescription+"\n.");
			// Putting the caret at 0 keeps a long description scrolled to its start.
			msg.taMessage.setCaretPosition(0);
			msg.cmdMail.setVisible(false);
			msg.taMessage.setEditable(false);
			msg.validate();
			// With no component there is no window to center on, so the screen is used instead.
			if(cmp==null)
				GUI.centerWindowOnScreen(msg);
			else
				GUI.centerWindowOnWindow(msg,cmp);
			msg.setVisible(true);
		}
	}

	public static void msg(Component cmp,String strMessage,Exception eException) {
		// The whole build sits inside the try so that a HeadlessException, thrown when a dialog is
		// created on a system without a display, still gets the report printed.
		try {
			Message msg=null;
			if(cmp==null)
				msg=new Message();
			else
				if(GUI.locateJDialog(cmp)!=null)
					msg=new Message(GUI.locateJDialog(cmp));
				else
					if(GUI.locateJFrame(cmp)!=null)
						msg=new Message(GUI.locateJFrame(cmp));
			if(msg!=null) {
				StringWriter sw=new StringWriter();
				PrintWriter pw=new PrintWriter(sw);
				msg.label.setText(strMessage);

				// The text shown is the exception message, a support notice, and then the full
				// stack trace, all written through a PrintWriter into a string buffer.
				pw.println(eException.getMessage());
				pw.println("\n\nIf problem persists, please open a ticket by mailing the information below to your support personnel.");
				pw.println("--- Stack Trace ---");
				eException.printStackTrace(pw);
				pw.close();

				msg.taMessage.setText(sw.toString());
				msg.taMessage.setCaretPosition(0);
				msg.validate();
				if(cmp==null)
					GUI.centerWindowOnScreen(msg);
				else
					GUI.centerWindowOnWindow(msg,cmp);
				// The ticket button appears only when the "ixraren_swing_Message_SMTP" preference is
				// set.
				msg.cmdMail.setVisible(Preferences.get("ixraren_swing_Message_SMTP")!=null);
				msg.setVisible(true);
			}
		}
		catch(HeadlessException he) {
			// Prints the same text the dialog would have shown, to standard output.
			System.out.println(eException.getMessage());
			System.out.println("\n\nIf problem persists, please open a ticket by mailing the information below to your support personnel.");
			System.out.println("--- Stack Trace ---");
			eException.printStackTrace(System.out);
		}
	}

	/**
	 * Builds the shared layout: the label on top, the text area in the centre with word wrapping
	 * and no horizontal scroll bar, and the buttons at the bottom. Every msg overload replaces the
	 * placeholder label text and either fills the text area or hides it.
	 */
	private void jbInit() throws Exception {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setModal(true);
		setResizable(false);
		setTitle("Message");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		label.setText("jLabel1");
		pnlButtons.setLayout(flowLayout1);
		cmdMail.setText("Open Ticket");
		cmdMail.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdMail_actionPerformed(e);
			}
		});
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
		});
		flowLayout1.setAlignment(FlowLayout.LEFT);
		taMessage.setBackground(Color.lightGray);
		taMessage.setDisabledTextColor(Color.black);
		taMessage.setEditable(false);
		taMessage.setText("jjj");
		taMessage.setLineWrap(true);
		taMessage.setRows(4);
		taMessage.setWrapStyleWord(true);
		spMessage.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		getContentPane().add(label, BorderLayout.NORTH);
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		pnlButtons.add(cmdOk, null);
		pnlButtons.add(cmdMail, null);
		getContentPane().add(spMessage, BorderLayout.CENTER);
		spMessage.setViewportView(taMessage);
		setSize(400, 200);
	}

	void cmdOk_actionPerformed(ActionEvent e) {
		dispose();
	}

	void cmdMail_actionPerformed(ActionEvent e) {
	}

	/**
	 * Focus moves to Ok once the window opens, so a key press acts on it at once.
	 */
	void this_windowOpened(WindowEvent e) {
		cmdOk.requestFocus();
	}
}
