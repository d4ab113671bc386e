/*
 * Draws each cell of the attachments filter tree with a 16-pixel icon chosen by the class of the
 * node's user object. A database-backed attachment is unwrapped first, so the icon reflects the
 * record it holds. The renderer then delegates to DefaultTreeCellRenderer, which takes the text
 * from the node's toString, and widens the returned component.
 */
package ingen.oasis.swing.attachments.v2.filters;

import ingen.oasis.images.Icon;
import ingen.oasis.swing.attachments.v2.AttachmentDBObject;

import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.inventory.CHSC_WHSE_PICK;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.submittals.CHSC_SUBMITTAL;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class OASISTree_renderer extends DefaultTreeCellRenderer {

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		// Assumes every node in the tree is a DefaultMutableTreeNode; any other TreeNode type
		// would fail this cast with a ClassCastException.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		Object obj = node.getUserObject();

		ImageIcon icon = null;
		// Unwrapping here lets a wrapped order and a bare order get the same icon.
		if (obj instanceof AttachmentDBObject) {
			AttachmentDBObject dbo = (AttachmentDBObject) obj;
			obj = dbo.getObject();
		}
		int size = 16;

		if (obj instanceof CHSC_CONTACTS) {
			icon = Icon.getIcon(size, "o5a:ContactsApp");
		} else if (obj instanceof CHSC_PO) {
			icon = Icon.getIcon(size, "o5a:OrdersApp");
		} else if (obj instanceof CHSC_QUOTE) {
			icon = Icon.getIcon(size, "o5a:QuoteApp");
		} else if (obj instanceof CHSC_SHIPMENT) {
			icon = Icon.getIcon(size, "o5a:InventoryApp");
		} else if (obj instanceof CHSC_SUBMITTAL) {
			icon = Icon.getIcon(size, "o5a:SubmittalsApp");
		} else if (obj instanceof CHSC_INVOICE) {
			icon = Icon.getIcon(size, "o5a:InvoiceApp");
		} else if (obj instanceof CHSC_PAYMENT) {
			icon = Icon.getIcon(size, "o5a:PaymentsApp");
		} else if (obj instanceof CHSC_REPORT) {
			icon = Icon.getIcon(size, "o5a:ReportsApp");
		} else if (obj instanceof CHSC_PROJECTBIDPACKAGE) {
			icon = Icon.getIcon(size, "o5a:ProjectsApp");
		} else if (obj instanceof CHSC_WHSE_PICK) {
			icon = Icon.getIcon(size, "o5a:InventoryApp");
		} else if (obj instanceof MSG_MESSAGE) {
			icon = Icon.getIcon(size, "InBoxAppFull");
		} else {
			icon = norian.swing.images.Icon.getIcon(size, "configuration");
		}

		// One renderer instance paints every cell, so all four icon slots are reset on each call.
		// Leaves and open or closed folders therefore show the same icon.
		this.setLeafIcon(icon);
		this.setIcon(icon);
		this.setClosedIcon(icon);
		this.setOpenIcon(icon);
		this.setBackgroundNonSelectionColor(new Color(240, 240, 240));

		Component cmp = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		// Keeps the computed height but forces a 1000-pixel preferred width, giving every row the
		// same wide size.
		cmp.setPreferredSize(new Dimension(1000, cmp.getPreferredSize().height));
		return cmp;
	}
}
