/*
 * A multi-account search condition wrapping a MultiSelectorAccount. getQuery turns the selector's
 * accounts into a quoted SQL list for the $A placeholder, and getVisual builds a readable "caption
 * IN (...)" summary. getValue and setValue save and restore the selector's preferences string
 * rather than the account list.
 */
package ingen.oasis.core.find;

import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.swing.MultiSelectorAccount;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectAccount extends Condition {
	MultiSelectorAccount multiAccount = new MultiSelectorAccount();
	FlowLayout flowLayout1 = new FlowLayout();
	public void setCaption(String caption) {
		multiAccount.setCaption(caption);
	}	
	public void setAccounts(CHSC_ACCOUNT[] accts) {
		multiAccount.addItems(accts);
	}
	public void addAccount(String account) {
		multiAccount.addItem(account);
	}		
	public String getCaption() {
		return multiAccount.getCaption();
	}
	public void setValue(String value) {
		multiAccount.setPreferences(value);
	}		
	public String getValue() {
		return multiAccount.getPreferences();
	}	
	public SelectAccount() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	public String getVisual() {		
		CHSC_ACCOUNT[] accounts = multiAccount.getAccounts();
		// With no accounts the summary is an empty string, not null.
		if (accounts == null || accounts.length == 0)
			return "";
		String str = null;
		// The first account opens the list with the caption and later ones add a comma. Example:
		// A1 and B2 give "Caption IN (A1, B2)", without quotes.
		for (CHSC_ACCOUNT account : accounts) {
			if (str == null)
				str = getCaption() + " IN (";
			else
				str = str + ", ";
			str = str + account.getAccountID();
		}
		str = str + ")";
		return str;
	}		
	public void requestFocus() {
		multiAccount.requestFocus();
	}
	public SelectAccount(String strCaption, String strPattern) {
		try {
			jbInit();
			setCaption(strCaption);
			setPattern(strPattern);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}	
	public String getQuery(String strAlias) {
		String strQuery = null;
		String strValue = null;
		// Each account ID is quoted and appended; A1 and B2 become the two quoted IDs joined by ",
		// ".
		for (int nIndex = 0; nIndex < multiAccount.getCount(); nIndex++) {
			String strItem = DBObject.quote(multiAccount.getAccount(nIndex).getAccountID());
			if (strValue == null)
				strValue = strItem;
			else
				strValue = strValue + ", " + strItem;
		}		
		// With no accounts strValue stays null and the method returns null; otherwise $T gets the
		// alias and $A the list wrapped in parentheses.
		if (strValue != null) {
			strQuery = StringExtras.replaceAll(strPattern, "$T", strAlias);
			strQuery = StringExtras.replaceAll(strQuery, "$A", "(" + strValue + ")");
		}
		return strQuery;
	}		
	private void jbInit() throws Exception {
		setOpaque(false);
		this.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		this.add(multiAccount, null);
	}
}
