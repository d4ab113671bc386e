/*
 * A labelled panel for numeric input that parses its text with BDMath.convert. Focus gain selects
 * all the text, and focus loss rewrites the text in the Styles number format or clears it. Callers
 * read the value with getValue or getBigDecimalValue.
 */
package ingen.oasis.core.find;

import ingen.oasis.core.MainFontAdjust;

import ixraren.math.BDMath;
import ixraren.print.Styles;
import ixraren.swing.GUI;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Numeric field. The value is the normalised BigDecimal string, or null when the text does not
 * convert.
 */
public class LabeledNumberField extends Condition {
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
		// The text is converted again on every call, so typed text counts before any focus loss. A
		// failed conversion returns null rather than the string "null".
		BigDecimal bd = BDMath.convert(tf.getText());
		return bd == null ? null : bd.toString();
	}
	/**
	 * Same conversion as getValue, kept as a BigDecimal.
	 */
	public BigDecimal getBigDecimalValue() {
		return BDMath.convert(tf.getText());
	}
	public LabeledNumberField() {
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
	public LabeledNumberField(String strCaption, String strPattern) {
		try {
			// jbInit runs first so the label exists before setCaption. Any exception is only
			// printed, which can leave the panel partly built.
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
		// Font size is 9 plus the global font adjustment. Text is right-aligned for numbers.
		tf.setFont(new Font("Dialog", Font.PLAIN, 9 + MainFontAdjust.getMainFontAdjust()));
		tf.setColumns(14);
		tf.setHorizontalAlignment(SwingConstants.RIGHT);
		// Typed text replaces the old value because focus gain selects it all, and focus loss then
		// normalises the display.
		tf.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				tf_focusGained(e);
			}
			public void focusLost(FocusEvent e) {
				tf_focusLost(e);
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
	void tf_focusGained(FocusEvent e) {
		tf.selectAll();
	}
	void tf_focusLost(FocusEvent e) {
		// After this, getValue converts the formatted text rather than what was typed.
		BigDecimal bd = getBigDecimalValue();
		// Text that does not convert is cleared rather than formatted.
		if (bd == null)
			tf.setText("");
		else
			tf.setText(Styles.getInstance().NFormat(bd));		
	}		
}
