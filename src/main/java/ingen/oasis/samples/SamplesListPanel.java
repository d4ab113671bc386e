/*
 * Listing panel for sample items whose command methods open, find, delete and print them. Rows are
 * wrapped in a samples table model. Open and Delete act on the first selected row only. Report and
 * admin rights are checked against the samples application.
 */
package ingen.oasis.samples;

import ingen.oasis.core.PanelListing;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.gui.SampleCheckOutIn;
import ixraren.chs.samples.gui.TakeCatalogs;
import ixraren.chs.swing.QuickPrint;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.swing.Question;

public class SamplesListPanel extends PanelListing
{
	public SamplesListPanel() {
		super("SamplesListPanel_Configuration.xml");
	}

	public void setData(DBObject[] dbos, String strContent)
	{
		setData(new SamplesListPanel_TableModel(getContext(), dbos), strContent);
	}

	public void CMDOpen()
	{
		Frame.setWaitCursor();
		DBObject[] dbos = getSelected();
		if (dbos != null && dbos.length > 0 && (dbos[0] instanceof SMPL_ITEM))
		{
			SMPL_ITEM item = (SMPL_ITEM)dbos[0];

			// Returned is tested first, so an archived item only gets the notice, even if it is
			// also a sample or a catalog. An item that is none of these is ignored.
			if (item.isReturned())
				Message.msg(this, "Item was returned", "Item was returned - information archived. Edit item for details.");
			else if (item.isSample())
				SampleCheckOutIn.activate(this, item.getDBID(), item.getSampleKitID());
			else if (item.isCatalog())
				TakeCatalogs.activate(this, item);
		}

		Frame.setDefaultCursor();
	}

	public void CMDFind()
	{
		// The dialog result goes straight to setData, and it is null when the search is cancelled.
		setData(SamplesFind.activate(this), "Showing search results");
	}

	public void CMDDelete()
	{
		DBObject[] dbos = getSelected();
		SMPL_ITEM item = (dbos != null && dbos.length > 0) ? (SMPL_ITEM)dbos[0] : null;
		if (item != null)
		{
			String strRC = Question.question(this, "Delete sample kit?",
				"Delete the sample kit? All information associated with" +
				" the kit will be removed from the system.",
				"Delete" , "Cancel");
			// Any reply other than the Delete label, including null, leaves the kit untouched.
			if (strRC != null && strRC.equals("Delete"))
			{
				try
				{
					UserContext context = getContext();
					// Access is checked before deleting, and the commit runs only if both steps
					// succeed; any exception is reported instead.
					context.tryAccess(ISecurityConstants.nAppSamples, ISecurityConstants.nModeDelete);

					item.delete(context.getAnyConnection());

					context.commit();
				}
				catch (Exception ex)
				{
					Message.msg(this, "Error deleting sample kit", ex);
				}
			}
		}
	}

	public void CMDPrint()
	{
		QuickPrint.activate(this, "Print samples", getTable().getTable().getModel());
	}

	protected boolean hasReportsAccess()
	{
		return getContext().hasAccess(ISecurityConstants.nAppSamples, ISecurityConstants.nModeReport);
	}

	protected boolean hasAdminAccess()
	{
		return getContext().hasAccess(ISecurityConstants.nAppSamples, ISecurityConstants.nModeAdmin);
	}
}
