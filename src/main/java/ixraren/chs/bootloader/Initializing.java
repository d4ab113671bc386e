/*
 * Shows a non-resizable startup notice frame while the program initializes, unless the preferences
 * hold a DontShow value other than "N". activate first points Preferences at the file
 * "preferences" and reloads it, replacing whatever the shared table held. closeAll disposes the
 * single static instance and prints the last key typed into it.
 */
package ixraren.chs.bootloader;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Initializing extends JFrame {
	static Initializing initS=null;
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	char ch;
	boolean bShift;
	boolean bCtrl;

	public static void activate() {
		Preferences.setFileName("preferences");
		Preferences.load();
		// initS is not cleared by closeAll, so a later activate never shows the notice again.
		if(initS==null&&
			Preferences.get("ixraren.chs.oasis.Initializing.DontShow","N").equals("N")) {
			initS=new Initializing();
			initS.setVisible(true);
		}
	}
	
	public static void closeAll() {
		if(initS!=null&&initS.isVisible()) {
			System.out.println("ch="+initS.ch+",s="+initS.bShift+",c="+initS.bCtrl);
			initS.dispose();
		}
	}

	public Initializing() {
		try {
			jbInit();
			pack();
			GUI.centerWindowOnScreen(this);
			// Each typed key overwrites the previous one, so only the last key and its modifiers
			// survive for closeAll to print.
			addKeyListener(
				new KeyListener() {
					public void keyTyped(KeyEvent e) {
						ch=e.getKeyChar();
						bShift=e.isShiftDown();
						bCtrl=e.isControlDown();
					}
					public void keyPressed(KeyEvent e) {}
					public void keyReleased(KeyEvent e) {}
				});
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		jLabel1.setText("Initializing OASIS ...");
		// Closing this frame from its window controls ends the whole JVM, not just the notice.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setResizable(false);
		setTitle("OASIS ...");
		jLabel2.setToolTipText("");
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel2.setText("and checking for software updates ...");
		getContentPane().add(jLabel1, BorderLayout.NORTH);
		getContentPane().add(jLabel2, BorderLayout.SOUTH);
	}
	
}
