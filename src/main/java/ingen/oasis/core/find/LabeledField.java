/*
 * A free-text search condition with a caption label. Its raw text goes to Condition.getQuery, so a
 * pattern can use the exact value with $V, a like value with * mapped to % plus a trailing % with
 * $L, or the * mapping alone with $WCL. Example: typing ab*c gives ab%c% for $L and ab%c for $WCL.
 */
package ingen.oasis.core.find;

import ingen.oasis.core.MainFontAdjust;

import ixraren.swing.GUI;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class LabeledField extends Condition {
	JTextField tf = new JTextField();
	JLabel lbl = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	public void setCaption(String caption) {
		lbl.setText(caption);
	}
	public String getCaption() {
		return lbl.getText();
	}	
	public void setValue(String value) {
		tf.setText(value);
	}	
	public String getValue() {
		// Returned as typed; when StringExtras.isBlankNULL treats it as blank, Condition.getQuery
		// returns null and the field adds no condition.
		return tf.getText();
	}		
	public LabeledField() {
		try {
			jbInit();
		    GUI.addCopyPasteMenu(tf);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	public void requestFocus() {
		tf.requestFocus();
	}
	public LabeledField(String strCaption, String strPattern) {
		try {
			jbInit();
		    GUI.addCopyPasteMenu(tf);
			setCaption(strCaption);
			setPattern(strPattern);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		tf.setFont(new Font("Dialog", Font.PLAIN, 9 + MainFontAdjust.getMainFontAdjust()));
		tf.setColumns(14);
		tf.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				tf_focusGained(e);
			}
		});
		setOpaque(false);
		this.setLayout(flowLayout1);
		lbl.setText("jLabel1");
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		this.add(lbl, null);
		this.add(tf, null);
	}
	/**
	 * Selecting everything on focus lets a new entry replace the old text at once.
	 */
	void tf_focusGained(FocusEvent e) {
		tf.selectAll();
	}
}
