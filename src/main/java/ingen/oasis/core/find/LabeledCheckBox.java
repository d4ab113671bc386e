/*
 * A check box search condition whose value is "Y" when ticked and "N" otherwise. It uses
 * Condition's pattern substitution only while ticked, so an unticked box adds nothing to the query
 * and nothing to the visible summary. The caption is held in the check box's own text, not in
 * Condition's field.
 */
package ingen.oasis.core.find;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;

public class LabeledCheckBox extends Condition {
	FlowLayout flowLayout1 = new FlowLayout();
	JCheckBox cb = new JCheckBox();
	public void setCaption(String caption) {
		cb.setText(caption);
	}
	public void setSelected(boolean selected) {
		cb.setSelected(selected);
	}
	public boolean isSelected() {
		return cb.isSelected();
	}	
	public String getCaption() {
		return cb.getText();
	}
	public void setValue(String value) {
		// Ticks the box when the value equals "Y"; other values such as "N" clear it.
		cb.setSelected(StringExtras.isEqualNULL(value, "Y"));
	}	
	public String getValue() {
		return cb.isSelected() ? "Y" : "N";
	}
	public String getQuery(String strAlias) {
		// Returning null while unticked is needed because "N" is not blank, and Condition.getQuery
		// would otherwise substitute it into the pattern.
		if (cb.isSelected()) {
			return super.getQuery(strAlias);
		}		
		return null;
	}	
	public LabeledCheckBox() {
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
	public LabeledCheckBox(String strCaption, String strPattern) {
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
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		this.add(cb, null);		
	}
	public String getVisual() {
		String strQuery = null;		
		String strCaption = getCaption();
		String strValue = getValue();
		if (strValue != null) {
			// Only reveal if Y
			if (strValue.equals("N"))
				strValue = null;
		}
		// Because "N" was turned into null above, only a ticked box appears, as the caption, " = "
		// and the quoted "Y".
		if (strCaption != null && !StringExtras.isBlankNULL(strValue)) {
			strQuery = strCaption + " = " + DBObject.quote(strValue);
		}
		return strQuery;
	}		
}
