/*
 * Wraps one PO1 loop and reads line-item values from it by element path. Numbers come from the PO1
 * segment, and text comes from PID segments picked by their element-4 code.
 */
package ingen.oasis.quotes.share;

import ixraren.math.BDMath;

import java.math.BigDecimal;

import norian.edi.documents.Array;
import norian.edi.documents.ICompound;

public class EDIMapIn840_PO1 {
	Array po1;

	public EDIMapIn840_PO1(Array array) {
		po1 = array;
	}

	/**
	 * When BDMath.convert returns null the quantity is 0. intValue drops any fraction, so 2.7
	 * becomes 2.
	 */
	public int getQuantity() {
		BigDecimal bd = BDMath.convert(po1.getStringPath("PO1.PO1[2]"));
		return bd == null ? 0 : bd.intValue();
	}

	public String getPartQuantity() {
		return po1.getStringPath("PO1.PO1[3]");
	}

	/**
	 * There is no fallback: a missing or non-numeric element 4 makes the BigDecimal constructor
	 * throw.
	 */
	public BigDecimal getUnitPrice() {
		return new BigDecimal(po1.getStringPath("PO1.PO1[4]"));
	}

	public String getUnitPriceCode() {
		return po1.getStringPath("PO1.PO1[5]");
	}

	public String getProductID() {
		return po1.getStringPath("PO1.PO1[7]");
	}

	/**
	 * The last PID whose element 4 equals the tag supplies element 5, or null when none matches.
	 */
	String getPID(String strTag) {
		String rv = null;
		Array aPID = po1.get("PID");
		for (ICompound item : aPID.getAll()) {
			Array aItem = (Array) item;
			String strCode = aItem.getStringPath("PID.PID[4]");
			if (strCode == null) {
				continue;
			}
			if (strCode.equals(strTag)) {
				rv = aItem.getStringPath("PID.PID[5]");
			}
		}
		return rv;
	}

	public String getDescription() {
		return getPID("DESCRIPTION");
	}

	public String getLineNote() {
		return getPID("NOTE");
	}

	public String getFixtureType() {
		return getPID("TYPE");
	}
}
