/*
 * Opens a modal dialog for choosing which parts list each workgroup uses for quotes and orders. It
 * gets a user context, asks for a manufacturer, loads the panel for it, and shows the panel above
 * Ok and Cancel buttons. Ok saves the panel and commits the context before closing; Cancel closes
 * without saving.
 */
package ixraren.chs.plu.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.supervisor.Select;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class PriceListAccess extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public PriceListAccess() {
		super("ixraren.chs.plu.feature.PriceListAccess","Price List Access...","1.0","Which list each workgroup uses for quotes and orders",null);
	}
	@Override
	public void action(FeatureAction action) {
		try {
			// The manufacturer's lists per workgroup in PriceListAccess; Ok saves them.
			UserContext context = UserLogin.getContext(action.getComponent(), 2048, 32);
			CHSC_MANUFACTURERS mfg = Select.getInstance().selectManufacturer(context, action.getComponent(), true, false, null, 3);
			// With no manufacturer chosen, the action ends without opening a dialog.
			if (mfg == null)
				return;
			ixraren.chs.plu.PriceListAccess pnl = new ixraren.chs.plu.PriceListAccess();
			// The panel is loaded before it is shown, because save reads what setValues loads.
			pnl.setValues(context, mfg);
			JDialog dlg = new JDialog(GUI.locateJFrame(action.getComponent()), "Price list access: " + mfg.getManufacturerName(), true);
			dlg.getContentPane().setLayout(new BorderLayout());
			dlg.getContentPane().add(pnl, BorderLayout.CENTER);
			JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
			JButton cmdOk = new JButton("Ok");
			JButton cmdCancel = new JButton("Cancel");
			pnlButtons.add(cmdOk);
			pnlButtons.add(cmdCancel);
			dlg.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
			cmdOk.addActionListener(e -> {
				try {
					// Commit runs only after save returns; if either throws, the dialog stays open
					// and shows the error.
					pnl.save();
					context.commit();
					dlg.dispose();
				}
				catch (Exception ex) {
					Message.msg(dlg, "Could not save the price list access", ex);
				}
			});
			cmdCancel.addActionListener(e -> dlg.dispose());
			dlg.setSize(600, 400);
			GUI.centerWindowOnWindow(dlg, action.getComponent());
			// The dialog is modal, so this call blocks until Ok or Cancel disposes it.
			dlg.setVisible(true);
		}
		catch (Exception ex) {
			Message.msg(action.getComponent(), "Error opening price list access", ex);
		}
	}

}
