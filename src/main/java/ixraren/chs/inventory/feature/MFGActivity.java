/*
 * A feature whose action prints the manufacturer activity report, parented on the component the
 * action came from; FeatureWrapper receives its id, label, version and description.
 */
package ixraren.chs.inventory.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.inventory.MFGActivityReportPrint;

public class MFGActivity extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public MFGActivity() {
		super("ixraren.chs.inventory.feature.MFGActivity","Manufacturer Activity...","1.0","Print the stock activity of a manufacturer",null);
	}
	@Override
	public void action(FeatureAction action) {
		MFGActivityReportPrint.print(action.getComponent());
	}

}
