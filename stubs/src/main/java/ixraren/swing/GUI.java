// Replacement written from this project's callers: window placement, cursors, enabling and the
// small table/text helpers the screens call.
package ixraren.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

/**
 * provides services for controlling GUI related functions.
 */
public class GUI {
	static boolean bGUI = !GraphicsEnvironment.isHeadless();

	/** Batch and web logins turn the GUI off, so no dialog is asked for. */
	public static void setGUI(boolean b) {
		bGUI = b;
	}

	public static boolean isGUI() {
		return bGUI && !GraphicsEnvironment.isHeadless();
	}

	/**
	 * Follows dialog owners until a JFrame is found; returns null when the chain ends without an
	 * owner or at another window type.
	 */
	public static JFrame locateJFrameOwner(JDialog dlg) {
		while(dlg!=null) {
			Window win=dlg.getOwner();
			if(win instanceof JFrame)
				return (JFrame)win;
			else if(win instanceof JDialog)
				dlg=(JDialog)win;
			else
				break;
		}
		return null;
	}

	/** get JFrame from Component */
	public static JFrame locateJFrame(Component comp) {
		while(comp!=null) {
			if(comp instanceof JFrame) return (JFrame)comp;
			comp=comp.getParent();
		}
		return null;
	}

	/** get JViewPort from Component */
	public static JViewport locateJViewport(Component comp) {
		while(comp!=null) {
			if(comp instanceof JViewport) return (JViewport)comp;
			comp=comp.getParent();
		}
		return null;
	}

	/** get JDialog from Component */
	public static JDialog locateJDialog(Component comp) {
		while(comp!=null) {
			if(comp instanceof JDialog) return (JDialog)comp;
			comp=comp.getParent();
		}
		return null;
	}

	/** nearest window holding the component, or null */
	static Component locateWindow(Component target) {
		Component targetWindow=null;
		while(target!=null) {
			targetWindow=target;
			if(targetWindow instanceof Window) break;
			target=target.getParent();
		}
		return targetWindow;
	}

	/**
	 * center Window on another Window
	 *
	 * @param target target Window to be centered
	 * @param source source Window to center target
	 */
	public static void centerWindowOnWindow(Component target,Component source) {
		if(target==null)
			return;
		Dimension screenSize=screenSize();
		Component targetWindow=null;
		Component sourceWindow=null;
		boolean bResizeable=false;

		while(source!=null) {
			sourceWindow=source;
			if(sourceWindow instanceof JDialog) break;
			if(sourceWindow instanceof JFrame) break;
			source=source.getParent();
		}

		while(target!=null) {
			targetWindow=target;
			if(targetWindow instanceof JDialog) {
				bResizeable=((JDialog)targetWindow).isResizable();
				break;
			}
			if(targetWindow instanceof JFrame) {
				bResizeable=((JFrame)targetWindow).isResizable();
				break;
			}
			target=target.getParent();
		}

		if(sourceWindow==null || !sourceWindow.isShowing())
			centerWindowOnScreen(targetWindow);
		else
			if(((targetWindow.getWidth()>screenSize.getWidth())
			||(targetWindow.getHeight()>screenSize.getHeight()))
			&&bResizeable)
				maxWindowOnScreen(targetWindow);
			else {
				targetWindow.setLocation(
					sourceWindow.getX()+((sourceWindow.getWidth()-targetWindow.getWidth())/2) ,
					sourceWindow.getY()+((sourceWindow.getHeight()-targetWindow.getHeight())/2));
			}
	}

	/** maximize Window on screen */
	public static void maxWindowOnScreen(Component target) {
		Dimension screenSize=screenSize();
		Component targetWindow=locateWindow(target);
		if(targetWindow==null)
			return;
		targetWindow.setLocation(0,0);
		targetWindow.setSize(screenSize.width,screenSize.height-20);
	}

	/** center Window on screen */
	public static void centerWindowOnScreen(Component target) {
		Dimension screenSize=screenSize();
		Component targetWindow=null;
		while(target!=null) {
			targetWindow=target;
			if(targetWindow instanceof JDialog) break;
			if(targetWindow instanceof JFrame) break;
			if(targetWindow instanceof JWindow) break;
			target=target.getParent();
		}
		if(targetWindow==null)
			return;

		Dimension frameSize=targetWindow.getSize();
		if(frameSize.height>screenSize.height) frameSize.height=screenSize.height;
		if(frameSize.width>screenSize.width) frameSize.width=screenSize.width;
		targetWindow.setLocation((screenSize.width-frameSize.width)/2,(screenSize.height-frameSize.height)/2);
	}

	/**
	 * Places a window at a screen position: 0 centre, 1 lower right, 2 upper right, 3 lower left,
	 * 4 upper left.
	 */
	public static void positionWindow(Component target, int nPosition) {
		Component win=locateWindow(target);
		if(win==null)
			return;
		Dimension screenSize=screenSize();
		Dimension size=win.getSize();
		int x=(screenSize.width-size.width)/2;
		int y=(screenSize.height-size.height)/2;
		switch(nPosition) {
			case 1: x=screenSize.width-size.width; y=screenSize.height-size.height-40; break;
			case 2: x=screenSize.width-size.width; y=0; break;
			case 3: x=0; y=screenSize.height-size.height-40; break;
			case 4: x=0; y=0; break;
			default: break;
		}
		win.setLocation(Math.max(0,x),Math.max(0,y));
	}

	/**
	 * Puts two windows side by side across the screen: the first gets the given share of the
	 * width on the left, the second the rest on the right.
	 */
	public static void splitWindowsVertically(Component left, Component right, double dShare) {
		Dimension screenSize=screenSize();
		int nLeft=(int)(screenSize.width*dShare);
		int nHeight=screenSize.height-20;
		Component winLeft=locateWindow(left);
		Component winRight=locateWindow(right);
		if(winLeft!=null)
			winLeft.setBounds(0,0,nLeft,nHeight);
		if(winRight!=null)
			winRight.setBounds(nLeft,0,screenSize.width-nLeft,nHeight);
	}

	/** wait for image */
	public static void waitForImage(Component comp,Image image) {
		MediaTracker tracker=new MediaTracker(comp);
		tracker.addImage(image,0);
		try{tracker.waitForID(0);}
		catch (Exception err){}
	}

	/** wait for image, with no component at hand */
	public static void waitForImage(Image image) {
		waitForImage(new java.awt.Canvas(), image);
	}

	/** repaint my Frame */
	public static void repaintMyFrame(Component comp) {
		while(comp!=null) {
			if(comp instanceof JFrame || comp instanceof JDialog) {
				comp.repaint();
				break;
			}
			comp=comp.getParent();
		}
	}

	/** position HelpWindow at the right edge of the screen, full height */
	public static void positionHelpWindow(Component target,int nWidth) {
		Dimension screenSize=screenSize();
		Component targetWindow=locateWindow(target);
		if(targetWindow==null)
			return;
		targetWindow.setSize(nWidth,screenSize.height-20);
		Dimension frameSize=targetWindow.getSize();
		if(frameSize.width>screenSize.width) frameSize.width=screenSize.width;
		targetWindow.setLocation(screenSize.width-frameSize.width,0);
	}

	/** Closes the window holding the component. */
	public static void disposeof(Component cmp) {
		Component win=locateWindow(cmp);
		if(win instanceof Window)
			((Window)win).dispose();
	}

	/** Escape closes the window. */
	public static void addESCListener(RootPaneContainer win) {
		addESCListener(win, null);
	}

	/** Escape presses the given button (normally Cancel); without one it closes the window. */
	public static void addESCListener(final RootPaneContainer win, final AbstractButton cmd) {
		if(win==null)
			return;
		JRootPane root=win.getRootPane();
		Action action=new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				if(cmd!=null)
					cmd.doClick();
				else if(win instanceof Window)
					((Window)win).dispose();
			}
		};
		root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),"ixraren.swing.GUI.ESC");
		root.getActionMap().put("ixraren.swing.GUI.ESC",action);
	}

	/** Adds a Cut/Copy/Paste/Select All popup to a text component. */
	public static void addCopyPasteMenu(final JTextComponent tc) {
		if(tc==null)
			return;
		final JPopupMenu menu=new JPopupMenu();
		JMenuItem miCut=new JMenuItem("Cut");
		miCut.addActionListener(e -> tc.cut());
		JMenuItem miCopy=new JMenuItem("Copy");
		miCopy.addActionListener(e -> tc.copy());
		JMenuItem miPaste=new JMenuItem("Paste");
		miPaste.addActionListener(e -> tc.paste());
		JMenuItem miAll=new JMenuItem("Select All");
		miAll.addActionListener(e -> tc.selectAll());
		menu.add(miCut);
		menu.add(miCopy);
		menu.add(miPaste);
		menu.addSeparator();
		menu.add(miAll);
		tc.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) { popup(e); }
			public void mouseReleased(MouseEvent e) { popup(e); }
			void popup(MouseEvent e) {
				if(e.isPopupTrigger()) {
					miCut.setEnabled(tc.isEditable() && tc.isEnabled());
					miPaste.setEnabled(tc.isEditable() && tc.isEnabled());
					menu.show(tc,e.getX(),e.getY());
				}
			}
		});
	}

	/** Hourglass on the window holding the component. */
	public static void setWaitCursors(Component cmp) {
		setCursor(cmp, Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	/** Back to the normal cursor after setWaitCursors. */
	public static void setDefaultCursors(Component cmp) {
		setCursor(cmp, Cursor.getDefaultCursor());
	}

	static void setCursor(Component cmp, Cursor cursor) {
		Component win=locateWindow(cmp);
		if(win==null)
			return;
		win.setCursor(cursor);
		if(win instanceof RootPaneContainer) {
			Component glass=((RootPaneContainer)win).getGlassPane();
			if(glass!=null)
				glass.setCursor(cursor);
		}
	}

	/** Enables or disables a component and everything inside it. */
	public static void setEnabled(Component cmp, boolean b) {
		setEnabled(cmp, b, null);
	}

	/**
	 * Enables or disables a component and everything inside it, leaving the excepted component
	 * (typically the Ok or Cancel button) as it is.
	 */
	public static void setEnabled(Component cmp, boolean b, Component cmpExcept) {
		// A panel whose own setEnabled calls back here (the attachments panel does) is entered
		// once: the call back returns at once and the panel's contents are set below.
		if(cmp==null || cmp==cmpExcept || !enabling.add(cmp))
			return;
		try {
			cmp.setEnabled(b);
			if(cmp instanceof Container) {
				for(Component c : ((Container)cmp).getComponents())
					setEnabled(c, b, cmpExcept);
			}
		} finally {
			enabling.remove(cmp);
		}
	}

	/** The components setEnabled is inside of. */
	static final Set<Component> enabling=Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

	/** Scrolls a pane at a comfortable speed. */
	public static void setStandardScroll(JScrollPane sp) {
		if(sp==null)
			return;
		sp.getVerticalScrollBar().setUnitIncrement(16);
		sp.getHorizontalScrollBar().setUnitIncrement(16);
	}

	/** Selects a cell of a table and scrolls it into view. */
	public static void setCell(JTable table, int nRow, int nCol) {
		if(table==null || nRow<0 || nCol<0 || nRow>=table.getRowCount() || nCol>=table.getColumnCount())
			return;
		table.changeSelection(nRow,nCol,false,false);
		Rectangle r=table.getCellRect(nRow,nCol,true);
		table.scrollRectToVisible(r);
		table.requestFocusInWindow();
	}

	/** The editor classes table models name as column classes, each also its own renderer. */
	static final Class<?>[] aclsEditors = {
		ixraren.swing.jtable.TextEditor.class,
		ixraren.swing.jtable.TextEditorUC.class,
		ixraren.swing.jtable.RightTextEditor.class,
		ixraren.swing.jtable.CenterTextEditor.class,
		ixraren.swing.jtable.LargeTextEditor.class,
		ixraren.swing.jtable.PasswordEditor.class,
		ixraren.swing.jtable.NumberEditor.class,
		ixraren.swing.jtable.IntegerEditor.class,
		ixraren.swing.jtable.CurrencyEditor.class,
		ixraren.swing.jtable.DebitCurrencyEditor.class,
		ixraren.swing.jtable.CurrencyMultiplierEditor.class,
		ixraren.swing.jtable.PercentEditor.class,
		ixraren.swing.jtable.DateEditor.class,
		ixraren.swing.jtable.DateTimeEditor.class,
		ixraren.swing.jtable.CheckEditor.class,
		ixraren.swing.jtable.ColorEditor.class,
		ixraren.swing.jtable.ButtonEditor.class,
		ixraren.swing.jtable.ImageEditor.class,
		ixraren.swing.jtable.ComboEditor.class,
		ixraren.swing.jtable.ComboTextEditor.class,
		ixraren.swing.jtable.ComboCenterTextEditor.class,
	};

	/** Standard editors for a table (see addEditors(JTable, ComboEditorListener)). */
	public static void addEditors(JTable table) {
		addEditors(table, null);
	}

	/**
	 * Sets up a table whose model names editor classes (TextEditor.class, CheckEditor.class ...)
	 * as column classes: each such class gets an instance as the table's editor and renderer for
	 * that class. The combo editors report to the listener. Edits are committed when focus
	 * leaves the table.
	 */
	public static void addEditors(JTable table, ixraren.swing.jtable.ComboEditorListener cel) {
		if(table==null)
			return;
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		table.setSurrendersFocusOnKeystroke(true);
		for(Class<?> cls : aclsEditors)
			addEditor(table, cls, cel);
		// Column classes of a model already set that are editors of their own (subclasses).
		if(table.getModel()!=null) {
			for(int nCol=0; nCol<table.getModel().getColumnCount(); nCol++) {
				Class<?> cls=table.getModel().getColumnClass(nCol);
				if(cls!=null && !java.util.Arrays.asList(aclsEditors).contains(cls))
					addEditor(table, cls, cel);
			}
		}
	}

	static void addEditor(JTable table, Class<?> cls, ixraren.swing.jtable.ComboEditorListener cel) {
		if(!(TableCellEditor.class.isAssignableFrom(cls) || TableCellRenderer.class.isAssignableFrom(cls)))
			return;
		if(java.lang.reflect.Modifier.isAbstract(cls.getModifiers()) || cls.isInterface())
			return;
		Object o=null;
		try {
			if(cel!=null)
				o=cls.getConstructor(ixraren.swing.jtable.ComboEditorListener.class).newInstance(cel);
		}
		catch(Exception | LinkageError ex) {
			o=null;
		}
		if(o==null) {
			try {
				o=cls.getConstructor().newInstance();
			}
			catch(Exception | LinkageError ex) {
				return;
			}
		}
		if(o instanceof TableCellEditor)
			table.setDefaultEditor(cls,(TableCellEditor)o);
		if(o instanceof TableCellRenderer)
			table.setDefaultRenderer(cls,(TableCellRenderer)o);
	}

	static Dimension screenSize() {
		if(GraphicsEnvironment.isHeadless())
			return new Dimension(1024,768);
		return Toolkit.getDefaultToolkit().getScreenSize();
	}
}
