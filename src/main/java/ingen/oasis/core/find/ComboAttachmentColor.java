/*
 * Search condition that lets the user pick an attachment color from a combo box and reports its
 * color ID as a string. The captioned constructor reads the color rows through a
 * transaction-scoped context and inserts a blank String entry first, so that entry starts out
 * selected. The no-argument constructor only builds the layout, so callers fill the list through
 * addItem or addItems.
 */
package ingen.oasis.core.find;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;
import ixraren.math.Intenger;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class ComboAttachmentColor extends Condition {
	JComboBox cb = new JComboBox();
	JLabel lbl = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();

	@Override
	public void setCaption(String caption) {
		lbl.setText(caption);
	}

	@Override
	public String getCaption() {
		return lbl.getText();
	}

	@Override
	public void setValue(String value) {
		// Non-color items such as the blank entry are ignored. The first color with this ID is
		// selected; if none matches, the selection is left as it was.
		int id = Intenger.parse(value);
		for (int nIndex = 0; nIndex < this.cb.getItemCount(); nIndex++) {
			if (this.cb.getItemAt(nIndex) instanceof CHSC_ATTACHMENT_COLORS) {
				CHSC_ATTACHMENT_COLORS color = (CHSC_ATTACHMENT_COLORS) this.cb.getItemAt(nIndex);
				if (color.getColorID() == id) {
					this.cb.setSelectedIndex(nIndex);
					return;
				}
			}
		}
	}

	public void addItem(Object item) {
		this.cb.addItem(item);
	}

	public void addItems(Object[] items) {
		for (Object item : items)
			this.cb.addItem(item);
	}

	@Override
	public String getValue() {
		// Returns null while the blank entry is selected.
		if (this.cb.getSelectedItem() instanceof CHSC_ATTACHMENT_COLORS) {
			CHSC_ATTACHMENT_COLORS color = (CHSC_ATTACHMENT_COLORS) this.cb.getSelectedItem();
			return String.valueOf(color.getColorID());
		}
		return null;
	}

	public String getItem(int index) {
		if (this.cb.getItemAt(index) instanceof CHSC_ATTACHMENT_COLORS) {
			CHSC_ATTACHMENT_COLORS color = (CHSC_ATTACHMENT_COLORS) this.cb.getItemAt(index);
			return String.valueOf(color.getColorID());
		}
		return null;
	}

	public ComboAttachmentColor() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestFocus() {
		this.cb.requestFocus();
	}

	public ComboAttachmentColor(String strCaption, String strPattern) {
		// The context lives only for this block. Exceptions are printed and swallowed, so a failed
		// load still yields a visible but possibly empty combo.
		try (UserContext context = UserLogin.getContext().startTransaction();) {
			// The layout must exist and its "jLabel1" placeholder be set before setCaption
			// replaces the text.
			jbInit();
			setCaption(strCaption);
			setPattern(strPattern);
			CHSC_ATTACHMENT_COLORS[] colors = CHSC_ATTACHMENT_COLORS.getAllRows(context.getAnyConnection());
			addItem("");
			addItems(colors);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setOpaque(false);
		this.setLayout(this.flowLayout1);
		this.lbl.setText("jLabel1");
		this.flowLayout1.setAlignment(FlowLayout.RIGHT);
		this.flowLayout1.setHgap(0);
		this.flowLayout1.setVgap(0);
		this.add(this.lbl, null);
		this.add(this.cb, null);
	}
}
