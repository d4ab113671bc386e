/*
 * Extends the purchase-order line with RFQ-only fields, a rejection note and two OBase amounts,
 * and with lamp lines. A lamp line (type "M") belongs to the nearest earlier non-lamp line in its
 * RFQ, its kit, and its total quantity, sell price, overage, commission and earnings are scaled by
 * that kit's quantity. The extra fields take part in isEqual and are written and read as XML tags
 * through addAdditionalTags and processAdditionalTags.
 */
package ixraren.chs.datatransfer;

import ixraren.math.BDMath;
import ixraren.util.StringExtras;

import java.math.BigDecimal;

import org.w3c.dom.Node;

public class RFQLine extends POLine
 {
	public static final String	LINE_TYPE_LAMP	= "M";

	// Line Values
	String strRejected;

	BigDecimal		bdOBasePrice;
	BigDecimal		bdOBaseCommission;

	// Constructor
	RFQLine(RFQ po)
	 {
		super();
		// The owning RFQ is set here after super(), whereas the node constructor hands it to
		// POLine.
		this.po = po;
	 }

	RFQLine(RFQ po, Node nodeP)
	 {
		super(po, nodeP);
	 }


	public RFQLine getKit()
	 {
		if (isLamp())
		 {
			// Walks backward from the line just before this one. With lines [fixture, lamp, lamp],
			// the last lamp skips index 1 and returns index 0. Non-lamp lines, and lamps with no
			// earlier non-lamp line, get null, and each line is cast to RFQLine.
			for (int nIndex = po.getLineIndex(this) - 1; nIndex >= 0; nIndex--)
			 {
				RFQLine lineRFQ = (RFQLine) po.getLine(nIndex);
				if (!lineRFQ.isLamp())
					return lineRFQ;
			 }
		 }
		return null;
	 }

	public boolean isLamp()
	 {
		return StringExtras.isEqualNULL(strLineType, LINE_TYPE_LAMP);
	 }

	// Implemented Methods
	public boolean isEqual(POLine lineP)
	 {
		// Throws ClassCastException if the other line is not an RFQLine.
		RFQLine line = (RFQLine) lineP;

		// Check Basic Values
		boolean bEqual = super.isEqual(line) &&
			Util.isEqual(strRejected, line.strRejected) &&
			Util.isEqual(bdOBasePrice, line.bdOBasePrice) &&
			Util.isEqual(bdOBaseCommission, line.bdOBaseCommission);

		return bEqual;
	 }

	public boolean isDisplayable()
	 {
		return isPart() || isLamp();
	 }

	// Overridden Methods
	public BigDecimal getTotalEarnings()
	 {
		// For example, lamp earnings of 5 on a kit with quantity 4 give 20; a kit with no quantity
		// gives null.
		BigDecimal bd = super.getTotalEarnings();
		if (isLamp())
		 {
			RFQLine lineRFQ = getKit();
			if (lineRFQ != null)
			 {
				if (lineRFQ.getQuantity() == null)
					bd = null;
				else
					bd = BDMath.multiply(bd, lineRFQ.getQuantity());
			 }
		 }
		return bd;
	 }

	public BigDecimal getTotalSellPrice()
	 {
		BigDecimal bd = super.getTotalSellPrice();
		if (bd != null)
		 {
			if (isLamp())
			 {
				RFQLine lineRFQ = getKit();
				if (lineRFQ != null)
				 {
					if (lineRFQ.getQuantity() == null)
						bd = null;
					else
						bd = bd.multiply(lineRFQ.getQuantity());
				 }
			 }
		 }
		return bd;
	 }

	public BigDecimal getTotalOverage()
	 {
		BigDecimal bd = super.getTotalOverage();
		if (isLamp())
		 {
			RFQLine lineRFQ = getKit();
			if (lineRFQ != null)
			 {
				if (bd == null || lineRFQ.getQuantity() == null)
					bd = null;
				else
					bd = bd.multiply(lineRFQ.getQuantity());
			 }
		 }
		return bd;
	 }

	public BigDecimal getTotalQuantity()
	 {
		// For example, two lamps per kit and a kit quantity of 10 give 20; non-lamp lines and
		// kitless lamps return their own quantity.
		BigDecimal bd = getQuantity();
		if (isLamp())
		 {
			RFQLine lineRFQ = getKit();
			if (lineRFQ != null)
			 {
				if (bd == null || lineRFQ.getQuantity() == null)
					bd = null;
				else
					bd = bd.multiply(lineRFQ.getQuantity());
			 }
		 }
		return bd;
	 }

	public BigDecimal getTotalCommission()
	 {
		BigDecimal bd = super.getTotalCommission();
		if (isLamp())
		 {
			RFQLine lineRFQ = getKit();
			if (lineRFQ != null)
			 {
				if (bd == null || lineRFQ.getQuantity() == null)
					bd = null;
				else
					bd = bd.multiply(lineRFQ.getQuantity());
			 }
		 }
		return bd;
	 }

	public String getRejected()
	 {
		return strRejected;
	 }

	public boolean isRejected()
	 {
		// Any non-blank note counts as rejected.
		return !StringExtras.isBlankNULL(strRejected);
	 }

	public void setRejected(String strRejected)
	 {
		this.strRejected = strRejected;
	 }

	public BigDecimal getOBasePrice()
		{
		return bdOBasePrice;
	 }

	public void setOBasePrice(BigDecimal bdOBasePrice)
		{
		this.bdOBasePrice = bdOBasePrice;
	 }

	public BigDecimal getOBaseCommission()
		{
		return bdOBaseCommission;
	 }

	public void setOBaseCommission(BigDecimal bdOBaseCommission)
		{
		this.bdOBaseCommission = bdOBaseCommission;
	 }
	 
	// SubClass Methods
	void addAdditionalTags(StringBuffer sb)
	 {
		Util.addTag(sb, "Rejected", strRejected);
		Util.addTag(sb, "OBasePrice", bdOBasePrice);
		Util.addTag(sb, "OBaseCommission", bdOBaseCommission);
	 }

	public void processAdditionalTags(String strName, Node node)
	 {
		// Tag names are matched case-insensitively, the current value is passed to Util.get with
		// the node, and other names are ignored.
		if (strName.compareToIgnoreCase("Rejected") == 0)
			setRejected(Util.get(node, getRejected()));
		if (strName.compareToIgnoreCase("OBasePrice") == 0)
			setOBasePrice(Util.get(node, getOBasePrice()));
		if (strName.compareToIgnoreCase("OBaseCommission") == 0)
			setOBaseCommission(Util.get(node, getOBaseCommission()));
	 }
 }
