/*
 * Shows a modal startup warning dialog only when a check finds a problem. activate builds the
 * dialog on the window that contains the given component, packs it, centres it on that component,
 * and then runs setValues. setVisible is called only if setValues returns true. setValues combines
 * the result of each check, and each check sets its own message label and shows or hides its
 * panel. Because the dialog is modal, setVisible blocks the caller until the user closes it.
 */
package ingen.oasis.core.optimizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StartupTester extends JDialog {

	/**
	 * If the component has no enclosing window, nothing is built or shown. The checks run after
	 * pack, so the label text they set is not counted in the first layout. When no check fails,
	 * the dialog is never made visible.
	 */
	public static void activate(Component cmp) {
		if (norian.swing.Locate.locateWindow(cmp) != null) {
			StartupTester st = new StartupTester(norian.swing.Locate.locateWindow(cmp));
			st.pack();
			norian.swing.Position.centerWindowOnWindow(st, cmp);
			if (st.setValues()) {
				st.setVisible(true);
			}
		}
	}

	/**
	 * Results are joined with |=, so any single check that returns true is enough to show the
	 * dialog. A new check needs only one more line like the one below.
	 */
	boolean setValues() {
		boolean b = false;
		
		b |= checkJDK();

		return b;
	}

	/**
	 * Matches only on the start of java.runtime.version. For example, "1.6.0_45" matches, so the
	 * label reads "Java is out of date! (1.6.0_45)" and the method returns true, while "1.8.0_202"
	 * or "11.0.2" matches none of the four prefixes. The panel is hidden when the check passes, so
	 * only failing checks show their boxes.
	 */
	boolean checkJDK() {
		boolean b = false;
		String str = System.getProperty("java.runtime.version");
		if ( (str.startsWith("1.3") || str.startsWith("1.4") || str.startsWith("1.5") || str.startsWith("1.6")) ) {
			lblJavaMessage.setText("Java is out of date! (" + str + ")");
			b = true;
		}
		pnlJDK.setVisible(b);
		
		return b;
	}
	
	public StartupTester(Window parent) {
		super(parent);
		// Modal, so setVisible(true) in activate does not return until the dialog is closed.
		setModal(true);
		initComponents();
	}
	
	private void initComponents() {
		jPanel1 = new JPanel();
		cmdClose = new JButton();
		jPanel2 = new JPanel();
		jPanel5 = new JPanel();
		jPanel6 = new JPanel();
		jLabel6 = new JLabel();
		jLabel1 = new JLabel();
		jPanel3 = new JPanel();
		pnlJDK = new JPanel();
		jLabel2 = new JLabel();
		jPanel7 = new JPanel();
		lblJavaMessage = new JLabel();
		update_instructions = new JLabel();

		// Closing from the title bar disposes the dialog, the same as the Close button does.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Startup check");

		jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

		cmdClose.setText("Close");
		cmdClose.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				cmdCloseActionPerformed(evt);
			}
		});
		jPanel1.add(cmdClose);

		getContentPane().add(jPanel1, BorderLayout.PAGE_END);

		jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

		jPanel5.setLayout(new BorderLayout());

		jPanel6.setLayout(new BoxLayout(jPanel6, BoxLayout.Y_AXIS));

		jLabel6.setForeground(new Color(255, 0, 0));
		jLabel6.setText("OASIS Startup might fail!");
		jPanel6.add(jLabel6);

		jLabel1.setText("Please correct the following error(s) first.");
		jPanel6.add(jLabel1);

		jPanel5.add(jPanel6, BorderLayout.PAGE_START);

		jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));

		pnlJDK.setBorder(BorderFactory.createEtchedBorder());
		pnlJDK.setLayout(new BorderLayout(5, 5));

		jLabel2.setIcon(new ImageIcon(getClass().getResource("/norian/swing/images/rv/close_48.png"))); // NOI18N
		pnlJDK.add(jLabel2, BorderLayout.WEST);

		jPanel7.setLayout(new BoxLayout(jPanel7, BoxLayout.Y_AXIS));

		// This text is only a default; checkJDK replaces it with the version string before the
		// dialog is shown.
		lblJavaMessage.setText("Java is out of date!");
		jPanel7.add(lblJavaMessage);

		update_instructions.setForeground(new Color(0, 0, 255));
		update_instructions.setText("Instructions on how to download and update OASIS");
		// A blue label that works as a link through a click listener, since it is not a button.
		update_instructions.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent evt) {
				update_instructions(evt);
			}
		});
		jPanel7.add(update_instructions);

		pnlJDK.add(jPanel7, BorderLayout.CENTER);

		jPanel3.add(pnlJDK);

		jPanel5.add(jPanel3, BorderLayout.CENTER);

		jPanel2.add(jPanel5);

		getContentPane().add(jPanel2, BorderLayout.CENTER);

		pack();
	}

	/**
	 * Opens the help page through the OpenFile helper. Any failure is only logged through Debug,
	 * and the user sees no error.
	 */
	private void update_instructions(MouseEvent evt) {
		try {
			norian.swing.OpenFile.getInstance().open(this, "https://support.example/hc/en-us/categories/360001652432");
		} catch (Exception ex) {
			norian.util.Debug.getInstance().log(ex);
		}
	}

	private void cmdCloseActionPerformed(ActionEvent evt) {
		dispose();
	}

	private JButton cmdClose;
	private JLabel jLabel1;
	private JLabel jLabel2;

	private JLabel jLabel6;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JLabel lblJavaMessage;
	private JPanel pnlJDK;
	private JLabel update_instructions;

}
