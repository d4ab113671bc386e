/*
 * Lets a JTable column show freight allowance progress by reusing one ProgressBar panel as the
 * cell renderer; the editor side accepts no edits. For each cell the renderer clears the stored
 * parameters. When the cell value is a FreightAllowanceLogic, FreightAllowanceLogic_progress
 * configures the inner bar and its tooltip is copied; other values show the cleared bar. Editor
 * listeners are kept in a vector and told when editing stops or is cancelled.
 */
package ixraren.chs.swing;

import ixraren.chs.supervisor.FreightAllowanceLogic;
import ixraren.chs.supervisor.FreightAllowanceLogic_progress;

import java.awt.Component;
import java.awt.Font;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

// Renderer for progress bar column
public class ProgressBarCellEditor extends ProgressBar implements TableCellEditor, TableCellRenderer {
	/**
	 * Receives editingStopped and editingCanceled events from the fire methods.
	 */
	Vector vListeners = new Vector();
	JTable table;
	
	/**
	 * The ProgressBar constructor has already built and reset the bar; this class's own private
	 * jbInit then only sets the panel font.
	 */
	public ProgressBarCellEditor() {
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getString() {
		return pb.getString();
	}
	
	// default method returns pb string
	public String toString() {
		return pb.getString();
	}
	
	// editing not supported
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		return null;
	}

	// handle right rendering
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// One component renders every cell, so the previous cell's state is cleared first;
		// setParameters also calls update to reset the bar.
		setParameters(null, null, false);   // clear parameters
		if (value instanceof FreightAllowanceLogic) {
			FreightAllowanceLogic fal = (FreightAllowanceLogic)value;
			FreightAllowanceLogic_progress falp = new FreightAllowanceLogic_progress(fal);
			falp.get(pb);
			// Copied to this panel because the table reads the tooltip from the returned
			// component.
			this.setToolTipText(pb.getToolTipText());
		}
		// Returned for every value, so cells without a FreightAllowanceLogic show the reset bar.
		return this;
	}

	public void addCellEditorListener(CellEditorListener l) {
		vListeners.add(l);
	}

	public void cancelCellEditing() {
		fireCanceledListeners();
	}

	// editing not supported
	public Object getCellEditorValue() {
		return null;
	}

	// not supported
	public boolean isCellEditable(EventObject anEvent) {
		return false;
	}

	public void removeCellEditorListener(CellEditorListener l) {
		vListeners.remove(l);
	}

	// always select cell
	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	// stopping the editing always succeeds
	public boolean stopCellEditing() {
		fireStoppedListeners();
		return true;
	}

	private void jbInit() throws Exception {
		this.setFont(new Font("Dialog", Font.PLAIN, 9));
	}
	
	// always report that this component manages focus
	public boolean isManagingFocus() {
		return true;
	}
	
	// fire all canceled listeners
	void fireCanceledListeners() {
		ChangeEvent ev = new ChangeEvent(this);
		// Listeners are called in the order added and all share one event whose source is this
		// component.
		for (int nIndex=0; nIndex<vListeners.size(); nIndex++) {
			CellEditorListener l = (CellEditorListener)vListeners.get(nIndex);
			l.editingCanceled(ev);
		}
	}

	// fire all stopped listeners
	void fireStoppedListeners() {
		ChangeEvent ev = new ChangeEvent(this);
		for (int nIndex=0; nIndex<vListeners.size(); nIndex++) {
			CellEditorListener l = (CellEditorListener)vListeners.get(nIndex);
			l.editingStopped(ev);
		}
	}

}
