/*
 * A POLine specialised for invoice lines: it adds line-type checks, fills the inherited fields
 * from a stored invoice line and optionally its purchase-order line, and renders the line as an
 * HTML table row. Lines can be built from database records, empty, or parsed from an XML node by
 * POLine. getHTML emits one row, with three extra profit columns when asked, followed by the HTML
 * of each of the line's shipments.
 */
package ixraren.chs.datatransfer;

import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.math.BigDecimal;

import org.w3c.dom.Node;

public class InvoiceLine extends POLine {

	public static final String LINE_TYPE_MISC = "M";
	public static final String LINE_TYPE_TAX = "T";

	/**
	 * Type codes are compared null-safely, so a null strLineType is none of misc, freight or tax.
	 * Freight uses the literal "F".
	 */
	public boolean isMisc() {
		return StringExtras.isEqualNULL(strLineType, LINE_TYPE_MISC);
	}

	public boolean isFreight() {
		return StringExtras.isEqualNULL(strLineType, "F");
	}

	public boolean isTax() {
		return StringExtras.isEqualNULL(strLineType, LINE_TYPE_TAX);
	}

	/**
	 * Calls setData straight away. line must not be null, because setData reads it without a
	 * check.
	 */
	InvoiceLine(Invoice po, CHSC_POLINE linePO, CHSC_INVOICELINE line) {
		super();
		this.po = po;
		setData(linePO, line);
	}

	InvoiceLine(Invoice po) {
		this.po = po;
	}

	InvoiceLine(Invoice po, Node nodeP) {
		super(po, nodeP);
	}

	/**
	 * Purchase-order fields are applied first, and the invoice line then overwrites the fields
	 * they share, so invoice values win. Commission is stored as a dollar amount, marked by "$".
	 */
	void setData(CHSC_POLINE linePO, CHSC_INVOICELINE line) {
		if (linePO != null) {
			setData(linePO);
		}
		strBrandID = line.getManufacturerID();
		strPartNumber = line.getPartNumber();
		strDescription = line.getDescription();
		strFixtureType = line.getType();
		strPartQuantity = line.getPartQuantity();

		bdCommissionV = line.getCommissionDollars();
		strCommissionPD = "$";
		bdOverage = line.getOverage();
		bdOveragePercent = line.getOverage();
		bdNetPrice = line.getNetPrice();
		bdQuantity = new BigDecimal(line.getQuantity());
		strUnitQuantity = line.getUnitQuantity();
		strLineNote = line.getLineNote();
	}

	/**
	 * Appends nothing to sb.
	 */
	void addAdditionalTags(StringBuffer sb) {

	}

	/**
	 * Writes six fixed columns: quantity, fixture type, part number, manufacturer quote, unit sell
	 * price and total sell price. Text fields pass through Internet.normalize, and numbers through
	 * the styles formatters.
	 */
	public String getHTML(boolean bIncludeProfit) {
		StringBuffer sb = new StringBuffer();

		sb.append(" <tr>\n");
		sb.append(
				"  <td width=34 valign=top style='width:25.8pt;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
		sb.append(
				"  <p class=MsoNormal align=center style='text-align:center;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>"
						+ styles.NFormat(getQuantity()) + "</span></p>\n");
		sb.append("  </td>\n");
		sb.append(
				"  <td width=48 valign=top style='width:.5in;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
		sb.append(
				"  <p class=MsoNormal align=center style='text-align:center;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>"
						+ Internet.normalize(getFixtureType()) + "</span></p>\n");
		sb.append("  </td>\n");
		sb.append(
				"  <td width=192 valign=top style='width:2.0in;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
		sb.append(
				"  <p class=MsoNormal style='text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>"
						+ Internet.normalize(getPartNumber()) + "</span></p>\n");
		sb.append("  </td>\n");
		sb.append(
				"  <td width=47 valign=top style='width:35.55pt;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
		sb.append(
				"  <p class=MsoNormal style='text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>"
						+ Internet.normalize(getMFGQuote()) + "</span></p>\n");
		sb.append("  </td>\n");
		sb.append(
				"  <td width=67 valign=bottom style='width:.7in;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
		sb.append(
				"  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>"
						+ styles.CFormat(getSellPrice()) + "</span></p>\n");
		sb.append("  </td>\n");
		sb.append(
				"  <td width=67 valign=bottom style='width:50.45pt;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
		sb.append(
				"  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>"
						+ styles.CFormat(getTotalSellPrice()) + "</span></p>\n");
		sb.append("  </td>\n");
		// Profit columns for commission, total overage and total earnings are added only on
		// request, so a row has either six or nine cells.
		if (bIncludeProfit) {
			sb.append(
					"  <td width=67 valign=bottom style='width:50.45pt;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
			sb.append(
					"  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>"
							+ styles.CFormat(getCommission()) + "</span></p>\n");
			sb.append("  </td>\n");
			sb.append(
					"  <td width=67 valign=bottom style='width:50.45pt;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
			sb.append(
					"  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>"
							+ styles.CFormat(getTotalOverage()) + "</span></p>\n");
			sb.append("  </td>\n");
			sb.append(
					"  <td width=67 valign=bottom style='width:50.45pt;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
			sb.append(
					"  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>"
							+ styles.CFormat(getTotalEarnings()) + "</span></p>\n");
			sb.append("  </td>\n");
		}
		sb.append(" </tr>\n");

		// Each shipment's own HTML follows the line row, rendered with the same profit flag.
		for (int nIndex = 0; nIndex < vShipments.size(); nIndex++) {
			Shipment ship = (Shipment) vShipments.get(nIndex);
			sb.append(ship.getHTML(bIncludeProfit));
		}
		return sb.toString();
	}

}
