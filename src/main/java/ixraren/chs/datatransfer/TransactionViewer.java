/*
 * Shows a transaction's HTML in a read-only, printable dialog that activate builds, sizes and
 * makes visible. Clicking a link selects its text, looks the item up through the transaction,
 * stores it in a static field that getSelected exposes, and marks the opening EnvelopeViewer
 * applied. The dialog's size is written to preferences when the window is closing and read again
 * the next time a viewer opens outside shipment drag-and-drop mode.
 */
package ixraren.chs.datatransfer;

import ixraren.swing.GUI;
import ixraren.swing.PrintableTextPane;
import ixraren.util.Debug;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import norian.swing.images.Icon;

public class TransactionViewer extends JDialog implements HyperlinkListener {

	/**
	 * Set only when activate is called with an EnvelopeViewer as the component; it decides the
	 * sizing mode and whether links mark anything applied.
	 */
	EnvelopeViewer ev = null;
	Transaction tx;
	JScrollPane sp = new JScrollPane();
	PrintableTextPane ta = new PrintableTextPane();
	JMenuBar mbar = new JMenuBar();
	JMenu menuFile = new JMenu();
	JMenuItem miPrint = new JMenuItem();
	JMenuItem miClose = new JMenuItem();

	/**
	 * Uses the enclosing JDialog as owner before any JFrame; when neither is found, nothing is
	 * shown and null is returned.
	 */
	public static TransactionViewer activate(Component cmp, Transaction tx) {
		TransactionViewer dlg = null;
        if ( GUI.locateJDialog( cmp ) != null )
            dlg = new TransactionViewer( GUI.locateJDialog( cmp ) );
        else if ( GUI.locateJFrame( cmp ) != null )
            dlg = new TransactionViewer( GUI.locateJFrame( cmp ) );
		if ( dlg != null ) {
			dlg.ev = null;
			if ( cmp instanceof EnvelopeViewer )
				dlg.ev = (EnvelopeViewer)cmp;
            dlg.tx = tx;
			String str = tx.getHTML(true);
			dlg.setTitle( tx.toString() );
            dlg.ta.addHyperlinkListener( dlg );
			dlg.ta.setHTML(str);
            dlg.ta.locate( "locate" );
			// In shipment drag-and-drop mode the dialog fills the screen width left beside the
			// viewer, e.g. a 1920 px screen and an 800 px viewer give 1120 px, at the viewer's
			// height, placed 300 px right of the viewer's left edge.
			if ( dlg.ev != null &&
				dlg.ev.isShipmentDND() ) {
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				dlg.setSize( screenSize.width - dlg.ev.getWidth(), dlg.ev.getHeight() );
				dlg.setLocation( dlg.ev.getX() + 300, dlg.ev.getY() );
			}
			else {
				// Falls back to 400 by 200 when no size has been saved.
				dlg.setSize(
					ixraren.util.Preferences.get( "ixraren.chs.datatransfer.TransactionViewer.width", 400 ),
					ixraren.util.Preferences.get( "ixraren.chs.datatransfer.TransactionViewer.height", 200 ));
				GUI.centerWindowOnWindow( dlg, cmp );
			}
			dlg.ta.setDragEnabled(true);
			dlg.setVisible( true );
		}
		return dlg;
    }
    public TransactionViewer(JFrame dlg) {
        super( dlg );
        try {
			jbInit();
			// The selection is static, so opening any new viewer clears the item chosen in earlier
			// ones.
			oSelected = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public TransactionViewer(JDialog dlg) {
        super( dlg );
        try {
            jbInit();
			oSelected = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        ta.setEditable(false);
        ta.setText("Loading ...");
        miPrint.setText("Print");
        miPrint.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_P,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        miPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                miPrint_actionPerformed(e);
            }
        });
        miClose.setText("Close");
        miClose.setAccelerator(
            KeyStroke.getKeyStroke(KeyEvent.VK_W,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
        miClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                miClose_actionPerformed(e);
            }
        });
        menuFile.setText("File");
        setJMenuBar( mbar );
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                this_windowClosing(e);
            }
        });
        cmdPrint.setMaximumSize(new Dimension(23, 23));
        cmdPrint.setMinimumSize(new Dimension(23, 23));
        cmdPrint.setPreferredSize(new Dimension(23, 23));
            cmdPrint.setIcon(Icon.getIcon( 24, "o5:printer" ));
        cmdPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cmdPrint_actionPerformed(e);
            }
        });
        getContentPane().add(sp, BorderLayout.CENTER);
        getContentPane().add(jToolBar1, BorderLayout.NORTH);
        jToolBar1.add(cmdPrint, null);
        sp.setViewportView(ta);
        mbar.add(menuFile);
        menuFile.add(miPrint);
        menuFile.addSeparator();
        menuFile.add(miClose);
    }
    void miClose_actionPerformed(ActionEvent e) {
        dispose();
    }
    void miPrint_actionPerformed(ActionEvent e) {
        ta.printToPrinter();
    }
    /**
     * Stores the current size so the next viewer opened outside shipment mode reuses it.
     */
    public void this_windowClosing(WindowEvent e) {
        ixraren.util.Preferences.set( "ixraren.chs.datatransfer.TransactionViewer.width", getWidth() );
        ixraren.util.Preferences.set( "ixraren.chs.datatransfer.TransactionViewer.height", getHeight() );
    }

	/**
	 * Shared by all viewers; holds the item behind the link most recently activated in any of
	 * them.
	 */
	static Object oSelected = null;
    JToolBar jToolBar1 = new JToolBar();
    JButton cmdPrint = new JButton();
    public static Object getSelected() {
        return oSelected;
    }
    /**
     * Only ACTIVATED events count. The link's text is selected, its description is passed to
     * getItem, and any exception is logged instead of reaching Swing.
     */
    public void hyperlinkUpdate(HyperlinkEvent e) {
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			try {
	            ta.setSelectionStart(e.getSourceElement().getStartOffset());
	            ta.setSelectionEnd(e.getSourceElement().getEndOffset());
                oSelected = tx.getItem(e.getDescription());
                setApplied();
			} catch (Exception ex) {
				Debug.log( ex );
	        }
        }
    }

    /**
     * Has no effect when the viewer was not opened from an EnvelopeViewer.
     */
    void setApplied() {
        if ( ev != null )
            ev.markApplied();
    }

    void cmdPrint_actionPerformed(ActionEvent e) {
        ta.printToPrinter();
	}
}
