// Replacement written from this project's callers: the modal message dialog of every screen. In
// batch mode (setBatch) or without a display the text goes to standard output instead.
package ixraren.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Modal dialog with a label, an optional scrolling text area and an Open Ticket button.
 */
public class Message extends JDialog {
	static boolean bBatch = false;
	static MessageTicketHandler mth = null;
	static final List<MessageExeptionHandler> listMEH = new ArrayList<MessageExeptionHandler>();

	JLabel label = new JLabel();
	JPanel pnlButtons = new JPanel();
	JButton cmdMail = new JButton();
	JButton cmdOk = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JScrollPane spMessage = new JScrollPane();
	JTextArea taMessage = new JTextArea();
	String strDescription;
	String strStack;

	Message(JDialog dlg) {
		super(dlg);
		init();
	}

	Message(JFrame frm) {
		super(frm);
		init();
	}

	Message() {
		init();
	}

	void init() {
		try {
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/** Batch mode: messages are logged, never shown. */
	public static void setBatch(boolean b) {
		bBatch = b;
	}

	public static boolean isBatch() {
		return bBatch;
	}

	/** Sets the handler behind the Open Ticket button. */
	public static void setMTH(MessageTicketHandler handler) {
		mth = handler;
	}

	/** Adds a handler asked first whenever an exception is to be shown. */
	public static void addMEH(MessageExeptionHandler meh) {
		synchronized(listMEH) {
			if(meh != null && !listMEH.contains(meh))
				listMEH.add(meh);
		}
	}

	static boolean isQuiet() {
		return bBatch || GraphicsEnvironment.isHeadless();
	}

	static Message create(Component cmp) {
		if(cmp==null)
			return new Message();
		if(GUI.locateJDialog(cmp)!=null)
			return new Message(GUI.locateJDialog(cmp));
		if(GUI.locateJFrame(cmp)!=null)
			return new Message(GUI.locateJFrame(cmp));
		return new Message();
	}

	/** Runs the showing on the event thread and waits for it. */
	static void show(final Message msg, final Component cmp) {
		msg.validate();
		if(cmp==null)
			GUI.centerWindowOnScreen(msg);
		else
			GUI.centerWindowOnWindow(msg,cmp);
		msg.setVisible(true);
	}

	static void onEDT(Runnable r) {
		if(SwingUtilities.isEventDispatchThread()) {
			r.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(r);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void msg(final Component cmp,final String str) {
		if(isQuiet()) {
			System.out.println("Message: " + str);
			return;
		}
		try {
			onEDT(new Runnable() {
				public void run() {
					Message msg=create(cmp);
					msg.label.setText(str);
					// The text area and ticket button are hidden, leaving only the label.
					msg.spMessage.setVisible(false);
					msg.cmdMail.setVisible(false);
					msg.setSize(400, 120);
					show(msg, cmp);
				}
			});
		}
		catch(HeadlessException he) {
			System.out.println("Message: " + str);
		}
	}

	public static void msg(final Component cmp,final String strMessage,final String strDescription) {
		if(isQuiet()) {
			System.out.println("Message: " + strMessage);
			System.out.println(strDescription);
			return;
		}
		try {
			onEDT(new Runnable() {
				public void run() {
					Message msg=create(cmp);
					msg.label.setText(strMessage);
					msg.taMessage.setText(strDescription+"\n.");
					msg.taMessage.setCaretPosition(0);
					msg.cmdMail.setVisible(false);
					msg.taMessage.setEditable(false);
					show(msg, cmp);
				}
			});
		}
		catch(HeadlessException he) {
			System.out.println("Message: " + strMessage);
			System.out.println(strDescription);
		}
	}

	/**
	 * The exception handlers are asked first; if none takes the exception, the message is shown
	 * with the stack and (when a ticket handler is set) an Open Ticket button.
	 */
	public static void msg(final Component cmp,final String strMessage,final Exception eException) {
		if(eException==null) {
			msg(cmp, strMessage, "");
			return;
		}
		List<MessageExeptionHandler> list;
		synchronized(listMEH) {
			list = new ArrayList<MessageExeptionHandler>(listMEH);
		}
		for(MessageExeptionHandler meh : list) {
			try {
				if(meh.trap(cmp, strMessage, eException))
					return;
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}

		StringWriter swStack=new StringWriter();
		PrintWriter pwStack=new PrintWriter(swStack);
		eException.printStackTrace(pwStack);
		pwStack.close();
		final String strStack=swStack.toString();

		StringWriter sw=new StringWriter();
		PrintWriter pw=new PrintWriter(sw);
		pw.println(eException.getMessage());
		pw.println("\n\nIf problem persists, please open a ticket by mailing the information below to your support personnel.");
		pw.println("--- Stack Trace ---");
		pw.print(strStack);
		pw.close();
		final String strText=sw.toString();

		if(isQuiet()) {
			System.out.println("Message: " + strMessage);
			System.out.println(strText);
			return;
		}
		try {
			onEDT(new Runnable() {
				public void run() {
					Message msg=create(cmp);
					msg.label.setText(strMessage);
					msg.strDescription=strMessage;
					msg.strStack=strStack;
					msg.taMessage.setText(strText);
					msg.taMessage.setCaretPosition(0);
					msg.cmdMail.setVisible(mth!=null);
					show(msg, cmp);
				}
			});
		}
		catch(HeadlessException he) {
			System.out.println("Message: " + strMessage);
			System.out.println(strText);
		}
	}

	/** Message with its own text, and the exception's stack for the ticket. */
	public static void msg(Component cmp,String strMessage,String strDescription,Exception eException) {
		if(eException==null) {
			msg(cmp, strMessage, strDescription);
			return;
		}
		msg(cmp, strMessage + (strDescription==null ? "" : " " + strDescription), eException);
	}

	private void jbInit() throws Exception {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Modal, so setVisible(true) in msg blocks the caller until the dialog is disposed.
		setModal(true);
		setResizable(true);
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
		taMessage.setLineWrap(true);
		taMessage.setRows(4);
		taMessage.setWrapStyleWord(true);
		spMessage.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		spMessage.setPreferredSize(new Dimension(380, 120));
		getContentPane().add(label, BorderLayout.NORTH);
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		pnlButtons.add(cmdOk, null);
		pnlButtons.add(cmdMail, null);
		getContentPane().add(spMessage, BorderLayout.CENTER);
		spMessage.setViewportView(taMessage);
		setSize(450, 250);
	}

	void cmdOk_actionPerformed(ActionEvent e) {
		dispose();
	}

	/** Hands description and stack to the ticket handler and tells the user how it went. */
	void cmdMail_actionPerformed(ActionEvent e) {
		if(mth==null)
			return;
		cmdMail.setEnabled(false);
		boolean b=mth.openTicket(strDescription, strStack);
		if(b) {
			cmdMail.setText("Ticket opened");
		}
		else {
			cmdMail.setEnabled(true);
		}
	}

	void this_windowOpened(WindowEvent e) {
		cmdOk.requestFocus();
	}
}
