/*
 * A right-aligned amount field with a caption label, used as a search condition. The text is
 * parsed into a BigDecimal on every read, so the value handed to Condition's pattern substitution
 * is the parsed number's string form. Focus handling selects all text on entry and rewrites it in
 * the currency format from Styles on exit.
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

public class LabeledCurrencyField extends Condition {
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
		// When BDMath.convert returns null this returns null, and Condition.getQuery then produces
		// no condition; otherwise the BigDecimal's own string, not the formatted display text,
		// goes into the query.
		BigDecimal bd = BDMath.convert(tf.getText());
		return bd == null ? null : bd.toString();
	}
	public BigDecimal getBigDecimalValue() {
		return BDMath.convert(tf.getText());
	}
	public LabeledCurrencyField() {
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
	public LabeledCurrencyField(String strCaption, String strPattern) {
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
		// Font size follows the global adjustment, so an adjustment of 0 gives 9 points.
		tf.setFont(new Font("Dialog", Font.PLAIN, 9 + MainFontAdjust.getMainFontAdjust()));
		tf.setColumns(14);
		tf.setHorizontalAlignment(SwingConstants.RIGHT);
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
		// After this the field holds formatted text, and every later read parses that text again
		// through BDMath.convert.
		tf.setText(Styles.getInstance().CFormat(getBigDecimalValue()));		
	}	
}
