/*
 * A search condition that hands its value, summary and SQL filter to an attachment key panel
 * instead of using Condition's pattern substitution. The constructor loads the panel's choices
 * through the given user context for the nFor selector, then commits that context.
 */
package ingen.oasis.core.find;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.AttachmentKeyPanel;

import java.awt.BorderLayout;

public class SearchKeyCondition extends Condition {
	String strCaption;
	BorderLayout borderLayout1 = new BorderLayout();
	AttachmentKeyPanel pnl = new AttachmentKeyPanel();
	public void setCaption(String caption) {
		// The caption is only kept in this field; nothing in this class displays it.
		strCaption = caption;
	}	
	public String getCaption() {
		return strCaption;
	}	
	public void setValue(String value) {
		pnl.setValue(value);
	}		
	public String getValue() {
		return pnl.getValue();
	}
	public String getVisual() {
		return pnl.getVisual();
	}		
	public String getQuery(String strAlias) {
		// The alias is passed straight to the panel, which builds the whole filter.
		return pnl.getFilter(strAlias);
	}
	public SearchKeyCondition(UserContext context, String strCaption, int nFor) {
		try {
			jbInit();
			setCaption(strCaption);
			setPattern(strPattern);
			pnl.setShowNotSpecified(true);
			pnl.setValues(context, nFor, null);
			context.commit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		setOpaque(false);
		this.setLayout(borderLayout1);
		this.add(pnl, BorderLayout.CENTER);
	}
	public boolean hasSearchValues() {
		return pnl.hasSearchValues();
	}
}
