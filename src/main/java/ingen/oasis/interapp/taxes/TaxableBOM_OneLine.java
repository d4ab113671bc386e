/*
 * Presents one priced line from one manufacturer as a TaxableBOM, so a Calculator can tax a single
 * line. The material total is always the sell price. The freight total and the product-type total
 * are either that same price or zero or null, depending on the freight flag or the manufacturer's
 * product type.
 */
package ingen.oasis.interapp.taxes;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.Debug;

import java.math.BigDecimal;

import norian.util.NString;

public class TaxableBOM_OneLine implements TaxableBOM {
	/*
	 * The context is used to look up the Manufacturer.product_type
	 */
	UserContext context;
	String strManufacturerID;
	BigDecimal bdSell;
	boolean bFreight;
	boolean bExemptTransaction;
	
	public TaxableBOM_OneLine(UserContext context, boolean bExemptTransaction, String strManufacturerID, BigDecimal bdSell, boolean bFreight) {
		this.context = context;
		this.bExemptTransaction = bExemptTransaction;
		this.strManufacturerID = strManufacturerID;
		this.bdSell = bdSell;
		this.bFreight = bFreight;
	}
	
	public BigDecimal getTotalMaterialSellPrice() {
		return bdSell;
	}
	
	@Override
	public BigDecimal getTotalMaterialSellPrice(String strProductType) {
		// Looks up the manufacturer and returns the sell price only when its product type matches;
		// a mismatch, an unknown manufacturer or a failed lookup gives null, not zero.
		BigDecimal bd = null;
		try {
			CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
			if (mfg != null && NString.equals(strProductType, mfg.getProductType())) {
				bd = bdSell;
			}
		} catch (Exception ex) {
			Debug.log(ex);
		}

		return bd;
	}
	
	public BigDecimal getTotalFreightSellPrice() {
		// The whole price counts as freight when bFreight is set, while
		// getTotalMaterialSellPrice() still returns it as material too.
		if (bFreight) {
			return bdSell;
		}
		
		return BigDecimal.ZERO;
	}
	
	public BigDecimal getTotalMISCSellPrice() {
		return BigDecimal.ZERO;
	}

	@Override
	public boolean isExemptTransaction() {
		return bExemptTransaction;
	}

}
