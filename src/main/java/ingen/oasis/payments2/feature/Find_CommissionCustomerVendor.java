/*
 * A search condition panel with a label and a combo box of payment kinds. getValue reads the
 * choice back, and getQuery turns it into an SQL condition on the BuySell column.
 */
package ingen.oasis.payments2.feature;

import ingen.oasis.core.find.Condition;

import ixraren.chs.payments.CHSC_PAYMENT;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Search condition on the kind of payment: commission payments (from manufacturers), payments
 * from customers (resell) or payments to vendors (vendor cost). "Any" adds no condition.
 */
public class Find_CommissionCustomerVendor extends Condition
{
	public static final String ANY = "Any";
	public static final String COMMISSION = "Commission";
	public static final String CUSTOMER = "Customer";
	public static final String VENDOR = "Vendor";

	JLabel lbl = new JLabel();
	JComboBox cmb = new JComboBox(new String[] { ANY, COMMISSION, CUSTOMER, VENDOR });

	public Find_CommissionCustomerVendor()
	{
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// Field initializers have already run at this point, so the overridden setCaption can set
		// the label's text.
		setCaption("Payment Kind");
		add(lbl);
		add(cmb);
	}

	public void setCaption(String caption)
	{
		super.setCaption(caption);
		lbl.setText(caption + " ");
	}

	/**
	 * Unknown values select "Any".
	 */
	public void setValue(String value)
	{
		cmb.setSelectedItem(value == null ? ANY : value);
		// A non-editable JComboBox ignores an item it does not list and keeps the previous choice.
		// For example, setValue("Other") after "Vendor" keeps "Vendor", which is not equal to
		// "Other", so Any is chosen.
		if (cmb.getSelectedItem() == null || !cmb.getSelectedItem().equals(value))
			cmb.setSelectedItem(ANY);
	}

	/**
	 * Null for "Any".
	 */
	public String getValue()
	{
		Object o = cmb.getSelectedItem();
		return (o == null || ANY.equals(o)) ? null : o.toString();
	}

	public String getQuery(String strAlias)
	{
		String strValue = getValue();
		if (COMMISSION.equals(strValue))
			return "(" + strAlias + ".BuySell IS NULL OR " + strAlias + ".BuySell = '" + CHSC_PAYMENT.STR_TYPE_COMMISSIONED + "' OR " + strAlias + ".BuySell = '')";
		if (CUSTOMER.equals(strValue))
			return strAlias + ".BuySell = '" + CHSC_PAYMENT.STR_TYPE_RESELL + "'";
		if (VENDOR.equals(strValue))
			return strAlias + ".BuySell = '" + CHSC_PAYMENT.STR_TYPE_VENDOR_COST + "'";
		return null;
	}
}
