/*
 * A drop-down search condition with a caption label placed before it. The selected item is the
 * value that Condition.getQuery substitutes into the pattern. Items are plain strings, and a
 * stored value is restored by matching item text.
 */
package ingen.oasis.core.find;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class LabeledComboBox extends Condition {
	JComboBox cb = new JComboBox();
	JLabel lbl = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	public void setCaption(String caption) {
		lbl.setText(caption);
	}
	public void setValue(String value) {
		// Selects the first item whose text equals the value; with no match the current selection
		// stays as it was.
		for (int nIndex = 0; nIndex < cb.getItemCount(); nIndex++) {
			String strT = cb.getItemAt(nIndex).toString();
			if (strT.equals(value)) {
				cb.setSelectedIndex(nIndex);
				break;
			}
		}
	}	
	public String getCaption() {
		return lbl.getText();
	}	
	public void addItem(String item) {
		cb.addItem(item);
	}
	public void addItems(String[] items) {
		for (String item : items) {
			cb.addItem(item);
		}
	}	
	public String getValue() {
		// Once items are added, the default Swing combo model selects the first one, so this
		// returns that item until the user picks another.
		return (String)cb.getSelectedItem();
	}	
	public String getItem(int index) {
		return (String)cb.getItemAt(index);
	}
	public LabeledComboBox() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	public void requestFocus() {
		cb.requestFocus();
	}	
	public LabeledComboBox(String strCaption, String strPattern) {
		try {
			jbInit();
			setCaption(strCaption);
			setPattern(strPattern);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception {				
		setOpaque(false);
		this.setLayout(flowLayout1);
		// Placeholder text that setCaption replaces when the caption constructor is used.
		lbl.setText("jLabel1");
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		this.add(lbl, null);
		this.add(cb, null);
	}
}
