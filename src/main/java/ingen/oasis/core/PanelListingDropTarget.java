/*
 * Connects a PanelListing to the generic Dropper: each dropped object goes to the DropActions
 * singleton along with the panel and its context, and a message is shown when nothing handled it.
 */
package ingen.oasis.core;

import ixraren.swing.Dropper;
import ixraren.swing.Message;

public class PanelListingDropTarget extends Dropper
	{
	PanelListing pnl;
	public PanelListingDropTarget(PanelListing pnl)
		{
		super(pnl);
		this.pnl=pnl;
		addDropTarget(pnl);
		}
	public void process(Object o)
		throws Exception
		{
		boolean bProcessed=DropActions.getInstance().gotDropped(pnl.getContext(), pnl, null, o);
		if (!bProcessed) Message.msg(pnl, "Could not process drop", "OASIS evaluates files based first on file extension then by file content. Was the file renamed?");
		}
	}
