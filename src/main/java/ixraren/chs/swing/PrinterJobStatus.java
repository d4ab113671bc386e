/*
 * Lays out a print status dialog with a "Now rendering:" label above a string-painted progress bar
 * and a Cancel button below. jbInit only builds the layout: no listener is attached to Cancel and
 * the bar's value is not set here, so any behaviour comes from code that uses the package-visible
 * fields.
 */
package ixraren.chs.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

// dialog with a progress bar and cancel button showing the
// print status of a report
public class PrinterJobStatus extends JDialog {
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton cmdCancel = new JButton();
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel3 = new JPanel();
	JProgressBar pb = new JProgressBar();

	public PrinterJobStatus() {
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * jPanel1 fills the dialog's center with the label north and the bar's panel in its center;
	 * the Cancel panel is placed south.
	 */
	private void jbInit() throws Exception {
		this.setTitle("Print status");
		cmdCancel.setText("Cancel");
		jPanel1.setLayout(borderLayout1);
		jLabel1.setText("Now rendering:");
		pb.setPreferredSize(new Dimension(200, 16));
		// With the string painted, the bar's percentage or any text set on it is drawn over the
		// bar.
		pb.setStringPainted(true);
		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(cmdCancel, null);
		jPanel1.add(jLabel1, BorderLayout.NORTH);
		jPanel1.add(jPanel3, BorderLayout.CENTER);
		jPanel3.add(pb, null);
	}
	
}
