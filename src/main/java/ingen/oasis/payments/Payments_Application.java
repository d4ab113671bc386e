/*
 * Registers the payments list as an application of the host framework, supplying its name, icon,
 * access check and the panel to open. Both the internal name and the display name are the fixed
 * string "Payments". Access requires any mode of the payments application right in the caller's
 * user context.
 */
package ingen.oasis.payments;

import ingen.oasis.core.IApplication;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;

import ixraren.chs.Panel;
import ixraren.chs.UserContext;

import javax.swing.ImageIcon;

public class Payments_Application implements IApplication
{
	//-------------------------------------------------------------------------------------
	//=====================================================================================
	public String toString()
	{
		// Lists and trees that render this object through toString therefore show the display
		// name.
		return getDisplayName();
	}
	//=====================================================================================

	//=====================================================================================
	public String getName()
	{
		return "Payments";
	}
	//=====================================================================================
	
	//=====================================================================================
	public String getDisplayName()
	{
		return "Payments";
	}
	//=====================================================================================

	//=====================================================================================
	public boolean isBold()
	{
		// The payments entry is never drawn bold.
		return false;
	}
	//=====================================================================================

	//=====================================================================================
	public boolean hasSecurity(UserContext context)
	{
		// Any access mode to the payments application is enough here; no specific mode such as
		// create is required.
		return context.hasAccess(ISecurityConstants.nAppPayments, ISecurityConstants.nModeAny);
	}
	//=====================================================================================

	//=====================================================================================
	public ImageIcon getIcon(int nSize)
	{
		// The requested size is passed straight through, while the icon key is fixed.
		return Icon.getIcon(nSize, "o5a:PaymentsApp");
	}
	//=====================================================================================
	
	//=====================================================================================
	public Panel getPanel()
	{
		// A new panel is built on each call, so a caller that wants one shared panel must keep the
		// instance.
		return new PaymentListPanel();
	}
	//=====================================================================================

 // -------------------------------------------------------------------------------------------------
}
