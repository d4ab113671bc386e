package ixraren.chs.samples.gui;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.Component;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * <p>Description:
 * <p>[Editor provides static methods to activate the correct editor for either
 * a new kit or an existing kit]</p></p>
 */
public class Editor {
	/**
	 * Activate an editor for the SMPL_ITEM <em>item</em>, and determine which editor (CatalogEditor or SampleEditor) to start
	 * @param cmp Component
	 * @param item SMPL_ITEM
	 */
	public static void edit(Component cmp,SMPL_ITEM item) {
		try {

			//Get an available context
			UserContext context = UserLogin.getContext(cmp,
					 			   ISecurityConstants.nAppSamples,
						  		   ISecurityConstants.nModeAdmin);

			// A null item, or one that is neither sample nor catalog, opens nothing.
			if (item != null) {
			    if(item.isSample()) {
					SampleEditor ed = SampleEditor.newWindow(cmp);
					// pack runs before setValues adds the Attachments tab.
					ed.pack();
					ed.setValues(context, item);
					GUI.centerWindowOnWindow(ed, cmp);
					// Blocks until the modal editor closes.
					ed.setVisible(true);
			    } else if (item.isCatalog()) {
					CatalogEditor ed = CatalogEditor.newWindow(cmp);
					ed.pack();
					ed.setValues(context, item);
					GUI.centerWindowOnWindow(ed, cmp);
					ed.setVisible(true);
				}
			}
		} catch (Exception ex) {
			Message.msg(cmp,"Error starting catalog editor",ex);
		}
	}

	/**
	 * Retrieve the sample kit <em>strDBID</em>/<em>nSampleKitID</em> and activate the matching editor
	 * @param cmp Component
	 * @param strDBID String
	 * @param nSampleKitID int
	 */
	public static void edit(Component cmp,String strDBID,int nSampleKitID) {
		try {
			//Get an available context
			UserContext context = UserLogin.getContext(cmp,
					 			   ISecurityConstants.nAppSamples,
						  		   ISecurityConstants.nModeAdmin);
			//Retrieve the sample
			SMPL_ITEM item = SMPL_ITEM.getSampleKit(context,strDBID,nSampleKitID);
			// If no kit is found, edit opens nothing.
			edit(cmp,item);
		} catch (Exception ex) {
			Message.msg(cmp,"Error starting catalog editor",ex);
		}
	}

	/**
	 * Start a new sample editor
	 * @param cmp Component
	 */
	public static void newReceipt(Component cmp) {
		try {
			SampleEditor ed = SampleEditor.newWindow(cmp);
			ed.pack();
			GUI.centerWindowOnWindow(ed, cmp);
			// The context must be set before the modal setVisible blocks. item stays null, so the
			// first save creates the kit.
			ed.context = UserLogin.getContext(cmp,
				 			   ISecurityConstants.nAppSamples,
					  		   ISecurityConstants.nModeAdmin);
		ed.setVisible(true);
		} catch (Exception ex) {
			Message.msg(cmp,"Error starting sample editor",ex);
		}
	}

	/**
	 * Start a new catalog editor
	 * @param cmp Component
	 */
	public static void newCatalog(Component cmp) {
		try {
			CatalogEditor ed = CatalogEditor.newWindow(cmp);
					ed.pack();
			GUI.centerWindowOnWindow(ed, cmp);
			// Same as newReceipt: with item null, the first save asks to create the catalog.
			ed.context = UserLogin.getContext(cmp,
				 			   ISecurityConstants.nAppSamples,
					  		   ISecurityConstants.nModeAdmin);
		ed.setVisible(true);
		} catch (Exception ex) {
			Message.msg(cmp,"Error starting catalog editor",ex);
		}
	}



}
