/*
 * A full-screen samples window that shows HTML pages through OASISLink in a read-only text pane,
 * and that is driven by typed keys. Each time a page is set, PTPHit wires key listeners onto
 * buttons and caret listeners onto text fields. A typed key or a caret change calls this_keyTyped,
 * which forwards the key to the text fields. Once a field holds at least SAMPLE_SCANNER_CHARS
 * characters (default 9), this_keyTyped clicks every button labeled "Add". main starts the
 * application, then activate opens the maximized window.
 */
package ixraren.chs.samples;

import ingen.oasis.images.Icon;
import ingen.oasis.main.Main;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.samples.page.BSHome;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.PrintableTextPane;
import ixraren.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class FullScreen extends JFrame {

	OASISLink link;

	JScrollPane sp = new JScrollPane();
	/**
	 * Created before jbInit and OASISLink, because both of them use this pane.
	 */
	PrintableTextPane ta = new PTPHit();

	/**
	 * After each page is loaded, attaches the key listeners to the page's
	 * components and moves the cursor to the first text box.
	 */
	public class PTPHit extends PrintableTextPane {
		/**
		 * Listener wiring is queued with invokeLater, so it runs on a later event-queue turn than
		 * this call. It walks the frame's content pane.
		 */
		public void setHTML(String str) {
			super.setHTML(str);
			SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						addListener(true, getContentPane());
					}
				}
			);
			requestFocus();
		}
	}
	/**
	 * Recursively adds listeners to buttons and text fields. bSetFocus is a copied parameter, so a
	 * focus taken inside a nested container does not clear it for the caller.
	 */
	void addListener(boolean bSetFocus, Container cont) {
		for (int nIndex = 0; nIndex < cont.getComponentCount(); nIndex++) {
			Component cmp = cont.getComponent(nIndex);
			if (cmp instanceof JButton) {
				JButton cmd = (JButton) cmp;
				cmd.addKeyListener(kl);
			}
			else if (cmp instanceof JTextField) {
				JTextField cmd = (JTextField) cmp;
				if (bSetFocus) {
					bSetFocus = false;
					cmd.requestFocus();
				}
				// Caret moves pass null, so no key is forwarded and only the length check and Add
				// click run.
				cmd.addCaretListener(
					new CaretListener() {
						public void caretUpdate(CaretEvent e) {
							this_keyTyped(null);
						}
					}
				);
			}
			else if (cmp instanceof Container) {
				addListener(bSetFocus, (Container) cmp);
			}
		}
	}

	public static void activate() {
		UserContext context = UserLogin.getContext();

		FullScreen fs = new FullScreen(context);
		GUI.maxWindowOnScreen(fs);

		fs.setLocation(0, 0);
		fs.setVisible(true);

		// Also force the window to full screen
		fs.setState(Frame.MAXIMIZED_BOTH);
	}

	public FullScreen(UserContext context) {
		try {
			jbInit();
			link = new OASISLink(this, context, ta);
			// The home page loads during construction, before the window is shown.
			link.get(BSHome.strBaseURL);

			// A 50-pixel scrollbar.
			sp.getVerticalScrollBar().setPreferredSize(new Dimension(50, 50));
			this.setIconImage(Icon.getIcon(32, "o5a:SamplesApp").getImage());
			this.setTitle("OASIS "+DBLogin.getVersion()+" - Samples (" +
				UserLogin.getUserID(this)+"@"+DBLogin.getDBIDStatic()+")");
		}
		catch(Exception e)  {
			e.printStackTrace();
			// Failures are rethrown, so a FullScreen is never returned half-built.
			throw new RuntimeException(e);
		}
	}

	KListener kl = new KListener();

	public class KListener extends KeyAdapter {
		public void keyTyped(KeyEvent e) {
			this_keyTyped(e);
		}
	}

	private void jbInit() throws Exception {
		ta.setHTML("(Loading ...)");
		ta.setEditable(false);
		ta.setFocusCycleRoot(false);
		ta.setFocusable(false);
		// The close button does nothing here; the window is not closed by this frame.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addKeyListener(kl);
		ta.addKeyListener(kl);
		sp.getVerticalScrollBar().addKeyListener(kl);

		addWindowListener(
			new WindowAdapter() {
				public void windowOpened(WindowEvent e) {
					this_windowOpened(e);
				}
			}
		);

		getContentPane().add(sp, BorderLayout.CENTER);
		sp.setViewportView(ta);
	}

	public static void main(String args[]) {
		try {
			Main.main(args, false);

			activate();
		}
		catch (Exception ex) {

			Debug.log(ex);

			Message.msg(null, "Failed to initialize", ex);
			Debug.log("Calling exit(16)");
			// Startup failures end the process with exit code 16.
			System.exit(16);
		}
	}

	public void this_windowOpened(WindowEvent e) {
		ta.requestFocus();
	}
	/**
	 * Dispatches the key to each text field visited in order, and stops after the first field
	 * whose text reaches the threshold. The key is dispatched before the length check: with the
	 * default 9, a field holding 8 characters receives one more and returns true.
	 */
	boolean sendKey(Container cont, KeyEvent e) {
		boolean bHit5 = false;
		for (int nIndex = 0; (nIndex < cont.getComponentCount()) && (!bHit5); nIndex++) {
			Component cmp = cont.getComponent(nIndex);
			if (cmp instanceof JTextField) {
				JTextField tf = (JTextField) cmp;
				if (e != null) {
					tf.dispatchEvent(e);
				}
				if (tf.getText().length() >=
						CHSC_PREFERENCES.getPreference("SAMPLE_SCANNER_CHARS", 9)) {
					bHit5 = true;
				}
			}
			else if (cmp instanceof Container) {
				bHit5 = sendKey((Container) cmp, e);
			}
		}
		return bHit5;
	}
	void hitAddButton(Container cont) {
		for (int nIndex = 0; (nIndex < cont.getComponentCount()); nIndex++) {
			Component cmp = cont.getComponent(nIndex);
			if (cmp instanceof JButton) {
				JButton cmd = (JButton) cmp;
				// The label is compared in upper case, so "Add" or "add" match, and every matching
				// button is clicked.
				if (cmd.getText().toUpperCase().equals("ADD")) {
					cmd.doClick();
				}
			}
			else if (cmp instanceof Container) {
				hitAddButton((Container) cmp);
			}
		}
	}
	public void this_keyTyped(KeyEvent e) {
		if (sendKey(getContentPane(), e)) {
			hitAddButton(getContentPane());
		}
	}
}
