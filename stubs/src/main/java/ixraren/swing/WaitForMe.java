// Replacement written from this project's callers: runs a WaitForMeStatus in a worker thread
// while a modal progress window (itself the WaitForMeMonitor) waits for it; activate returns once
// the work is done. Without a display the work runs in the calling thread and progress is printed.
package ixraren.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class WaitForMe extends JDialog implements WaitForMeMonitor
{
	JLabel lblStatus = new JLabel(" ");
	JLabel lblComments = new JLabel(" ");
	JProgressBar bar = new JProgressBar(0, 100);
	JButton cmdCancel = new JButton("Cancel");
	WaitForMeStatus status;
	volatile boolean bDone = false;

	WaitForMe(java.awt.Window owner, String strTitle, WaitForMeStatus status)
	{
		super(owner, strTitle, ModalityType.APPLICATION_MODAL);
		this.status = status;
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Runs the work under a progress window and returns when it is done.
	 */
	public static void activate(Component cmp, String strTitle, final WaitForMeStatus status)
	{
		if(status == null)
			return;
		if(GraphicsEnvironment.isHeadless() || Message.isBatch() || !GUI.isGUI())
		{
			status.setMonitor(new Console(strTitle));
			status.run();
			return;
		}
		java.awt.Window owner = null;
		if(cmp != null)
			owner = (cmp instanceof java.awt.Window) ? (java.awt.Window)cmp : SwingUtilities.getWindowAncestor(cmp);
		final WaitForMe dlg = new WaitForMe(owner, strTitle, status);
		status.setMonitor(dlg);
		Thread t = new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					status.run();
				}
				finally
				{
					dlg.done();
				}
			}
		}, "WaitForMe: " + strTitle);
		t.setDaemon(true);
		if(SwingUtilities.isEventDispatchThread())
		{
			GUI.centerWindowOnWindow(dlg, cmp);
			t.start();
			// Modal: blocks here (pumping events) until done() disposes it.
			if(!dlg.bDone)
				dlg.setVisible(true);
		}
		else
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					GUI.centerWindowOnWindow(dlg, cmp);
					if(!dlg.bDone)
						dlg.setVisible(true);
				}
			});
			t.run();
		}
	}

	void done()
	{
		bDone = true;
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				setVisible(false);
				dispose();
			}
		});
	}

	private void jbInit() throws Exception
	{
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		JPanel pnl = new JPanel(new GridLayout(3, 1, 4, 4));
		pnl.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		bar.setStringPainted(true);
		pnl.add(lblStatus);
		pnl.add(bar);
		pnl.add(lblComments);
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		pnlButtons.add(cmdCancel);
		cmdCancel.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdCancel_actionPerformed(e);
			}
		});
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				cmdCancel_actionPerformed(null);
			}
		});
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pnl, BorderLayout.CENTER);
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		setSize(new Dimension(420, 170));
	}

	void cmdCancel_actionPerformed(ActionEvent e)
	{
		if(status != null && status.cancel())
			cmdCancel.setEnabled(false);
	}

	public void setStatus(final int nPercent, final String strStatus)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				bar.setValue(Math.max(0, Math.min(100, nPercent)));
				lblStatus.setText(strStatus == null || strStatus.length() == 0 ? " " : strStatus);
			}
		});
	}

	public void setComments(final String strComments)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				lblComments.setText(strComments == null || strComments.length() == 0 ? " " : strComments);
			}
		});
	}

	public Component getComponent()
	{
		return this;
	}

	/** Monitor without a window: progress goes to standard output. */
	static class Console extends Component implements WaitForMeMonitor
	{
		String strTitle;
		Console(String strTitle)
		{
			this.strTitle = strTitle;
		}
		public void setStatus(int nPercent, String strStatus)
		{
			System.out.println(strTitle + ": " + nPercent + "% " + strStatus);
		}
		public void setComments(String strComments)
		{
			System.out.println(strTitle + ": " + strComments);
		}
		public Component getComponent()
		{
			return null;
		}
	}
}
