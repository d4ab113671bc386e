/*
 * Menu feature that refreshes the current listing panel, then opens the inside sales performance
 * report dialog when the logged-in user may create reports.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.standard.InsideSalesPerformanceReport_Dialog;
import ixraren.swing.Message;

public class InsideSalesPerformanceReport extends FeatureWrapper {

	/**
	 * Constructor
	 *
	 */
	public InsideSalesPerformanceReport() {
		super("ingen.oasis.payments.feature.InsideSalesPerformanceReport", "Inside Sales Performance Report", "1.0", "",null);
	}
	
	@Override
	public void action(FeatureAction action) {
	       action.getPanelListing().CMDRefresh();
	        Frame.setWaitCursor();
	        try {
	            // The wait cursor stays on through login and the access check. A user without
	            // report-create access gets no dialog and no message, and any exception is shown
	            // in a message box before the cursor is restored.
	            UserContext context = UserLogin.getContext(action.getComponent(), 65536, 4);
	            if ( context.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeCreate)) {
	                InsideSalesPerformanceReport_Dialog.activate(action.getComponent());
	            }
	        } catch (Exception ex) {
	            Message.msg(action.getComponent(), "Could not start quote report builder.", ex);
	        }
	        Frame.setDefaultCursor();
		
	}


}
