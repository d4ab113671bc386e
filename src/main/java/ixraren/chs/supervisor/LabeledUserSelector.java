/*
 * Wraps a labeled combo box whose entries are CHSC_USERS records, optionally preceded by an
 * empty-string entry so that no user needs to be chosen. The constructor, setAllowBlank and
 * setKind each rebuild the whole model, so each call replaces the current list. setValue then
 * selects an entry by user ID and appends a user that is not yet listed. getUser and getUserID
 * read the selection back and yield null when the blank entry is chosen.
 */
package ixraren.chs.supervisor;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import norian.util.NString;

public class LabeledUserSelector extends LabeledComboBox {
	/**
	 * These are the codes setKind accepts; any other value falls back to the same list as
	 * KIND_ALL.
	 */
	public static final int KIND_ALL = 0;
	public static final int KIND_CSR = 1;
	public static final int KIND_QUOTER = 2;
	public static final int KIND_SALES = 3;
	
	UserContext context = UserLogin.getContext();
	boolean bAllowBlank = false;

	/**
	 * Rebuilds the list from all active users, which drops a filter chosen earlier with setKind,
	 * so call this before setKind when both are used. A failed load or commit is logged, not
	 * thrown.
	 */
	public void setAllowBlank(boolean b) {
		bAllowBlank = b;
		try {
			if (bAllowBlank) {
				getCMB().setModel(new JComboBoxArrayModel("", CHSC_USERS.getActiveUsers(context)));
			} else {
				getCMB().setModel(new JComboBoxArrayModel(CHSC_USERS.getActiveUsers(context)));
			}
			DBLogin.getAnyConnection().commit();
		} catch (Exception ex) {
			Debug.log(ex);
		}
	}
	public boolean getAllowBlank() {
		return bAllowBlank;
	}
	
	
	public LabeledUserSelector() {
		setCaption("User:  ");
		try {
			getCMB().setModel(new JComboBoxArrayModel(CHSC_USERS.getActiveUsers(context)));
		} catch (Exception ex) {
			Debug.log(ex);
		}
	}
	
	/**
	 * Exceptions are swallowed, so a query that fails before setModel leaves the list as it was.
	 */
	public void setKind(int nKind) {
		try {
			switch (nKind) {
			case KIND_ALL:
			default:
				if (bAllowBlank) {
					getCMB().setModel(new JComboBoxArrayModel("", CHSC_USERS.getActiveUsers(context)));
				} else {
					getCMB().setModel(new JComboBoxArrayModel(CHSC_USERS.getActiveUsers(context)));
				}
				break;
			case KIND_CSR:
				if (bAllowBlank) {
					getCMB().setModel(new JComboBoxArrayModel("", CHSC_USERS.getCSRs(context)));
				} else {
					getCMB().setModel(new JComboBoxArrayModel(CHSC_USERS.getCSRs(context)));
				}
				break;
			case KIND_QUOTER:
				if (bAllowBlank) {
					getCMB().setModel(new JComboBoxArrayModel("", CHSC_USERS.getQuoters(context)));
				} else {
					getCMB().setModel(new JComboBoxArrayModel(CHSC_USERS.getQuoters(context)));
				}
				break;
			case KIND_SALES:
				if (bAllowBlank) {
					getCMB().setModel(new JComboBoxArrayModel("", CHSC_USERS.getSalesUsers(context)));
				} else {
					getCMB().setModel(new JComboBoxArrayModel(CHSC_USERS.getSalesUsers(context)));
				}
				break;
			}
		} catch (Exception ex) {}
	}
	
	/**
	 * Accepts either a user ID string or a CHSC_USERS record and ignores other types. Example: for
	 * "JDOE" not in the list, the user is fetched by ID, the context is committed, and the record
	 * is appended and selected. If that lookup returns null, the selection is left alone.
	 */
	public void setValue(Object obj) {
		if (obj instanceof String) {
			boolean bFound = false;
			String str = (String) obj;

			for (int nIndex = 0; nIndex < getCMB().getModel().getSize(); nIndex++) {
				if (getCMB().getModel().getElementAt(nIndex) instanceof CHSC_USERS) {
					CHSC_USERS user = (CHSC_USERS) getCMB().getModel().getElementAt(nIndex);
					if (user != null) {
						if (StringExtras.isEqualNULL(user.getUserID(), str)) {
							setSelectedIndex(nIndex);
							bFound = true;
							break;
						}
					}
				}
			}
			
			if (!bFound) {
				try {
					CHSC_USERS user = CHSC_USERS.getUser(context, str);
					context.commit();
					if (user == null) return;
					getCMB().addItem(user);
					getCMB().setSelectedItem(user);
				} catch (Exception ex) {}
			}
			return;
		}
		if (obj instanceof CHSC_USERS) {
			boolean bFound = false;
			CHSC_USERS user = (CHSC_USERS) obj;

			for (int nIndex = 0; nIndex < getCMB().getModel().getSize(); nIndex++) {
				Object element = getCMB().getModel().getElementAt(nIndex);
				if (!(element instanceof CHSC_USERS)) continue;
				CHSC_USERS role = (CHSC_USERS) element;
				if (NString.equals(role.getUserID(), user.getUserID())) {
					setSelectedIndex(nIndex);
					bFound = true;
					break;
				}
			}
			if (!bFound) {
				try {
					getCMB().addItem(user);
					getCMB().setSelectedItem(user);
				} catch (Exception ex) {}
			}
			return;
		}
	}
	
	/**
	 * Returns null when nothing is selected or the blank string entry is selected, since only
	 * CHSC_USERS values carry an ID.
	 */
	public String getUserID() {
		if (getValue() instanceof CHSC_USERS) {
			CHSC_USERS user = (CHSC_USERS) getValue();
			return user.getUserID();
		} else {
			return null;
		}
	}
	public CHSC_USERS getUser() {
		if (getValue() instanceof CHSC_USERS) {
			return (CHSC_USERS) getValue();
		} else {
			return null;
		}
	}
}
