/*
 * Reads the build-attribute text of either a quote line or a customer PO line and sorts it into
 * one of two kinds. Text starting with a QuoteResponseNotation element is parsed as XML into
 * quantity, part number, price and commission values. Any other non-blank text only sets a flag.
 * Parsing runs once, on the first call to either has... method. The getQR... getters do not start
 * it, so they return null until a has... method has been called.
 */
package ingen.oasis.interapp.quotes;

import ingen.oasis.interapp.orders.ITransactionSetRow;

import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.math.RoundingMode;

import norian.math.BDMath;
import norian.util.Debug;
import norian.xml.doc.DocReader;
import norian.xml.doc.IXMLNode;

public class BuildAttributeView
{
	/**
	 * Each constructor sets just one of rowQ and rowO; parse reads the build attributes from
	 * whichever one is not null.
	 */
	IQuoteTransactionSetRow rowQ;
	ITransactionSetRow rowO;
	/**
	 * Cleared after the first parse, so later calls reuse the cached flags and values instead of
	 * reading the row again.
	 */
	boolean bDoInit = true;
	boolean bHasBuildAttributes;
	boolean bHasQuoteResponseNotation;
	String strPartNumber;
	BigDecimal bdQuantity;
	BigDecimal bdPrice;
	BigDecimal bdCommission;
	BigDecimal bdOverageablePrice;
	BigDecimal bdOverageableCommission;
	
	public BuildAttributeView(IQuoteTransactionSetRow row)
	{
		rowQ = row;
	}

	public BuildAttributeView(ITransactionSetRow row)
	{
		rowO = row;
	}
	
	void parse()
	{
		if (bDoInit) {
			String strBA = null;
			if (rowQ != null) {
				strBA = rowQ.getQuoteLine().getBuildAttributes();
			}
			if (rowO != null) {
				strBA = rowO.getCustomerPOLine().getBuildAttributes();
			}
			if (strBA != null) {
				// The prefix test is case-sensitive and needs the element at the very start, so
				// leading whitespace sends the text to the plain build-attribute branch.
				if (strBA.startsWith("<QuoteResponseNotation")) {
					bHasQuoteResponseNotation = true;
					try {
						IXMLNode node = DocReader.getInstance().parse(strBA, false);
						bdQuantity = BDMath.convert(node.getNodeValueAtPath("Quantity"));
						strPartNumber = node.getNodeValueAtPath("PartNumber");
						bdPrice = BDMath.convert(node.getNodeValueAtPath("Price"));
						if (bdPrice != null) {
							// Prices are rounded half-up to two places, so 12.345 becomes 12.35.
							// Commissions keep the scale they were parsed with.
							bdPrice = bdPrice.setScale(2, RoundingMode.HALF_UP);
						}
						bdCommission = BDMath.convert(node.getNodeValueAtPath("Commission"));
						bdOverageablePrice = BDMath.convert(node.getNodeValueAtPath("OverageablePrice"));
						if (bdOverageablePrice != null) {
							bdOverageablePrice = bdOverageablePrice.setScale(2, RoundingMode.HALF_UP);
						}
						bdOverageableCommission = BDMath.convert(node.getNodeValueAtPath("OverageableCommission"));
					} catch (Exception ex) {
						Debug.getInstance().log(ex);
					}
				} else if (!StringExtras.isBlankNULL(strBA)) {
					bHasBuildAttributes = true;
				}
			}
			bDoInit = false;
		}
	}
	
	public boolean hasQuoteResponseNotation()
	{
		parse();
		return bHasQuoteResponseNotation;
	}
	
	public boolean hasBuildAttributes()
	{
		parse();
		return bHasBuildAttributes;
	}

	public BigDecimal getQRQuantity()
	{
		return bdQuantity;
	}
	
	public String getQRPartNumber()
	{
		return strPartNumber;
	}
	
	public BigDecimal getQRPrice()
	{
		return bdPrice;
	}
	
	public BigDecimal getQRCommission()
	{
		return bdCommission;
	}

	public BigDecimal getQROverageablePrice()
	{
		return bdOverageablePrice;
	}
	
	public BigDecimal getQROverageableCommission()
	{
		return bdOverageableCommission;
	}
}
