/*
 * A menu feature that imports a manufacturer's price list from a delimited file. After getting a
 * login context it asks for the manufacturer and then the file, hands both to ProcessFile and
 * commits. Cancelling either choice returns without importing. A false result from process brings
 * up a message describing the expected file layout, and any exception is shown to the user.
 */
package ixraren.chs.plu.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.supervisor.Select;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.plu.loader.ProcessFile;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.swing.Message;

import javax.swing.JFileChooser;

public class ImportPriceList extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public ImportPriceList() {
		super("ixraren.chs.plu.feature.ImportPriceList","Import Price List...","1.0","Load a manufacturer's price list from a delimited file",null);
	}
	@Override
	public void action(FeatureAction action) {
		try {
			// Into the manufacturer's orders list (a new list when it has none); the list opens
			// when the file was read.
			UserContext context = UserLogin.getContext(action.getComponent(), 2048, 32);
			CHSC_MANUFACTURERS mfg = Select.getInstance().selectManufacturer(context, action.getComponent(), true, false, null, 3);
			if (mfg == null)
				return;
			JFileChooser fc = new JFileChooser();
			if (fc.showOpenDialog(action.getComponent()) != JFileChooser.APPROVE_OPTION)
				return;
			// The commit below still runs when process returns false.
			if (!new ProcessFile(action.getComponent(), context, mfg, null).process(fc.getSelectedFile()))
				Message.msg(action.getComponent(), "Nothing imported", "The file needs the mode (UPDATE ONLY, ADD/UPDATE or REPLACE) on its first line and a PartNumber column on its second.");
			context.commit();
		}
		catch (Exception ex) {
			Message.msg(action.getComponent(), "Error importing the price list", ex);
		}
	}

}
