/*
 * Text field that serves as a JTable cell's editor and renderer and offers part-number suggestions
 * in a ScrollablePopup as the user types. Each document change runs adjustPopupT, which waits
 * briefly and then calls adjustPopup; that method asks the popup to locate matches for the row's
 * manufacturer, which the ComboEditorListener supplies, and shows the popup under the cell.
 * Choosing an entry calls actionPerformed, which writes the choice into the field and stops
 * editing. While a cell is being edited, the editor is also a key listener on the table, and
 * stopping, cancelling, Escape and removeCellEditorListener detach it.
 */
package ixraren.chs.plu.display;

import ixraren.swing.GUI;
import ixraren.swing.jtable.TableCellEditorTools;
import ixraren.swing.jtable.TableCellRendererCF;
import ixraren.swing.jtable.TextValidationDocument;
import ixraren.util.Debug;

import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * ComboTextEditor
 * A combo box implementation for a table cell.  This implementation
 * can embed a popup list of strings allowing for selections
 * of strings that match the current entry as per
 * the popup list
 */
public class ComboTextEditor extends JTextField implements
	TableCellEditor, TableCellRenderer, KeyListener, ActionListener
{

/**
 * CellEditorListeners that the fire methods notify in the order they were added.
 */
Vector vListeners = new Vector();
    Rectangle rectCell = null;

    /**
     * Time the current edit began; adjustPopup shows nothing until the column's popup delay has
     * passed since then.
     */
    long nStart=0;

    ComboEditorListener cel;

    /**
     * While false, adjustPopup returns at once, so text set by code does not search.
     */
    boolean bActive=true;

    /**
     * nRow and nCol are view indexes used to place the popup; nModelColumn is the model index
     * passed to getPopupDelay.
     */
    int nRow, nCol, nModelColumn;

    JTable table = null;

TextValidationDocument doc;

ScrollablePopup popupN=null;

/**
 * Built on first use from the listener's context, DBObject and quote flag; if construction throws,
 * popupN stays null and the next call tries again.
 */
ScrollablePopup getPopup() {
    if(popupN == null) {
	try {
	    popupN = new ScrollablePopup(cel.getContext(), cel.getDBOReference(), cel.getForQuotes());
	    popupN.addActionListener(this);
	} catch(Exception ex) {
	    Debug.log(ex);
	}
    }
    return(popupN);
}

public ComboTextEditor(ComboEditorListener l) {
    cel=l;
	addKeyListener(this);
    try  {
	jbInit();
	doc = new TextValidationDocument(this);
	setDocument(doc);
	// Every insert, remove or attribute change starts a delayed search on the whole current text.
	getDocument().addDocumentListener(new DocumentListener() {
	    public void changedUpdate(DocumentEvent e) { adjustPopupT(getText()); }
	    public void insertUpdate(DocumentEvent e) { adjustPopupT(getText()); }
	    public void removeUpdate(DocumentEvent e) { adjustPopupT(getText()); }
	});
    }
    catch(Exception e) {
	e.printStackTrace();
    }
}

Thread t=null;
/**
 * Each text change starts a worker; only the latest one searches. It hides the popup, waits
 * 250 ms, then searches on the event thread with the text captured when it started.
 */
void adjustPopupT(final String str) {
	    t= new Thread ( new Runnable()	{
		    public void run() {
			final Thread self = Thread.currentThread();
			try {
			    SwingUtilities.invokeLater(new Runnable() {
				    public void run() {
					try { getPopup().setVisible(false); } catch (Exception e) {}
				    }
				});
			    Thread.sleep(250);
			} catch (Exception e) {}
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
				    // Only the most recently started worker searches, so fast typing ends in a
				    // single search for the final text.
				    if(t == self) adjustPopup(str);
				}
			    });
		    }
		});
	    t.start();
}

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    this.table = table;
	nCol = column;
	// Converts the view column to its model index so the delay lookup still works after columns
	// are reordered.
	nModelColumn = table.getTableHeader().getColumnModel().getColumn(nCol).getModelIndex();
	nRow = row;
	nStart=System.currentTimeMillis();
	doc.setTable(table, row, column);
	value = TableCellRendererCF.getValue(value);
	table.addKeyListener(this);
	if(value == null) setText("");
	else {
	    String str = value.toString();
	    setText(str);
	}
	Font font = TableCellRendererCF.getFont(value);
	if(font != null) setFont(font);
	adjustPopup(getText());
	    setSelectionStart(0);
	    int n = getText().length();
	    if(n > 0)  setSelectionEnd(n);
	    return(this);
    }

void adjustPopup(String str) {
    if(bActive) {
	getPopup().setVisible(false);
	long nDifftime=System.currentTimeMillis()-nStart;
	int nPopupDelay=cel.getPopupDelay(nModelColumn);
	// A negative delay turns the popup off for the column. With a delay of 300, a search 120 ms
	// into the edit returns early, and one at 400 ms goes ahead.
	if(nPopupDelay<0 || nDifftime<nPopupDelay) return;
	try {
	    int n = getPopup().locate(cel.getManufacturer(nRow), str);
	    // -2 means the list has items but none matched, and the popup still shows; -1 means there
	    // is no list.
	    if(n >= 0 || n == -2) { // found a change to this model
		getPopup().setFocusable(false);
		rectCell = table.getCellRect( nRow, nCol, true);
		// Moves the popup 10 pixels right per character, starting 20 in: for "ABC" it opens at the
		// cell's x + 50, just below the cell.
		getPopup().show(table, (int) rectCell.getX()+ 20 + str.length()*10, (int) (rectCell.getY()+rectCell.getHeight()));
		// Focus goes back to the table because this object also listens for keys on the table,
		// which keeps arrow and Enter handling working.
		table.requestFocus();
	    }
	} catch(Exception ex) {
	    Debug.log(ex);
	}
    }
}

/**
 * Clears the armed state of every menu item in the popup so no highlight remains when editing
 * ends.
 */
void disarm() {
    if(getPopup() != null) {
	for(int nIndex=0;nIndex<getPopup().getComponentCount();nIndex++) {
	    if(getPopup().getComponent(nIndex) instanceof JMenuItem) {
		JMenuItem menuItem = (JMenuItem) getPopup().getComponent(nIndex);
		menuItem.setArmed(false);
	    }
	}
    }
}

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    this.table = table;
	JLabel lbl = TableCellRendererCF.getLabel(table, row, column, isSelected, hasFocus, value);
	value = TableCellRendererCF.getValue(value);
	if(value == null) lbl.setText("");
	else lbl.setText(value.toString());
	return(lbl);
    }

    public void addCellEditorListener(CellEditorListener l) {
	vListeners.add(l);
    }
    public void cancelCellEditing() {
        fireCanceledListeners();
    }
    public Object getCellEditorValue() {
	return(getText());
    }

    public boolean isCellEditable(EventObject anEvent) {
	    return(TableCellEditorTools.isCellEditable(table, anEvent));
    }

    public void removeCellEditorListener(CellEditorListener l) {
	vListeners.remove(l);
	disarm();
	// Removing a listener also detaches the editor from the table's key events that the editor
	// call attached.
	table.removeKeyListener(this);
    }

    public boolean shouldSelectCell(EventObject anEvent) {
	return(true);
    }

    public boolean stopCellEditing() {
	fireStoppedListeners();
	return(true);
    }

    void fireCanceledListeners() {
	ChangeEvent ev = new ChangeEvent(this);
	for(int nIndex=0;nIndex<vListeners.size();nIndex++) {
	    CellEditorListener l = (CellEditorListener) vListeners.get(nIndex);
	    l.editingCanceled(ev);
	}
	getPopup().setVisible(false);
	table.removeKeyListener(this);
    }

    void fireStoppedListeners() {
	ChangeEvent ev = new ChangeEvent(this);
	for(int nIndex=0;nIndex<vListeners.size();nIndex++) {
	    CellEditorListener l = (CellEditorListener) vListeners.get(nIndex);
	    l.editingStopped(ev);
	}
	getPopup().setVisible(false);
	table.removeKeyListener(this);
	table.requestFocus();
    }

    public void keyPressed(KeyEvent e) {
	// Enter first accepts any visible suggestion and then becomes Tab, so the table moves to the
	// next cell.
	if ( e.getKeyCode() == KeyEvent.VK_ENTER) {
		if( getPopup().isVisible()) {
			getPopup().acceptSelected();
			e.setKeyCode(KeyEvent.VK_TAB);
		} else {
			e.setKeyCode(KeyEvent.VK_TAB);
		}
	} else if ( e.getKeyCode() == KeyEvent.VK_DOWN) {
		if( getPopup().isVisible()) {
			getPopup().selectNext();
			// Key code 0 stops the table from also moving its row selection on this arrow key.
			e.setKeyCode(0);
		}
	} else if ( e.getKeyCode() == KeyEvent.VK_UP) {
		if( getPopup().isVisible() ) {
			getPopup().selectPrev();
			e.setKeyCode(0);
		}
	} else if ( e.getKeyCode() == KeyEvent.VK_RIGHT) {
		if( getPopup().isVisible() ) {
			getPopup().expandSelected();
			e.setKeyCode(0);
		}
	} else if ( e.getKeyCode() == KeyEvent.VK_ESCAPE) {
		getPopup().setVisible(false);
		table.removeKeyListener(this);
	} else if ( e.getKeyCode() == KeyEvent.VK_SPACE ) {
		// Space is turned into key code 0 so the table does not treat it as a command.
		e.setKeyCode(0);
	}
    }

    public void keyReleased(KeyEvent e) {}

    public void keyTyped(KeyEvent e) {}

    long nQuietTime=-1;

    void this_mouseClicked(MouseEvent e) {
    }

    private void jbInit() throws Exception
    {
	  addMouseListener(new MouseAdapter()
	  {
		public void mouseClicked(MouseEvent e)
		{
		    this_mouseClicked(e);
		}
	  });
    }

public void actionPerformed(ActionEvent e) {
	bActive = false;
	// This setText starts workers through the document listener; clearing t afterwards makes each
	// of them skip its search.
	setText(e.getActionCommand());
	bActive = true;
	t = null;
	stopCellEditing();
	GUI.setCell(table, nRow, nCol);
}

}
