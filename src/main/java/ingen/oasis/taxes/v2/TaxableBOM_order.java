/*
 * Presents a purchase order as a taxable bill of materials. Totals come from the order and are
 * scaled by the inherited ratio only when setRatio was called, which this constructor never does.
 * Product-type totals keep lines whose manufacturer's cached product type matches, then round to
 * the tax scale.
 */
package ingen.oasis.taxes.v2;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.math.Constants;

import java.math.BigDecimal;

import norian.math.BDMath;
import norian.util.NString;

public class TaxableBOM_order extends TaxableBOM_base
	{
	CHSC_PO po;
	public TaxableBOM_order( UserContext context, CHSC_PO po )
		{
		super( context );
		this.po = po;
		}
	@Override
	public BigDecimal getTotalMaterialSellPrice()
		{
		// The order total is scaled by the ratio only when one was set.
		BigDecimal bd = po.getTotalSellPrice();
		if ( bdR != null )
			bd = BDMath.multiply( bd, bdR, 3 );
		return bd;
		}
	@Override
	public BigDecimal getTotalMaterialSellPrice( String strProductType )
		{
		BigDecimal bd = Constants.bd0;
		for ( int nIndex = 0; nIndex < po.getRowCount(); nIndex++ )
			{
			CHSC_POLINE l = po.getLine( nIndex );
			// The else binds to the inner test, so deposit lines also count only when their
			// manufacturer matches, adding total price where parts add sell price.
			if ( isProductTypeForManufacturer( l.getManufacturerID(), strProductType ) )
				if ( l.isPart() || l.isLot() || l.isOverage() )
					{
					BigDecimal bdLine = l.getTotalSellPrice();
					if ( bdLine != null )
						bd = bd.add( bdLine );
					}
				else if ( l.isDeposit() )
					{
					BigDecimal bdLine = l.getTotalPrice();
					if ( bdLine != null )
						bd = bd.add( bdLine );
					}
			}
		if ( bdR != null )
			bd = BDMath.multiply( bd, bdR, 3 );
		// Rounds half-up to 2 or 3 decimals per preference, so 10.455 becomes 10.46 at scale 2.
		return bd.setScale( TaxableBOM_base.getTaxScale( context ), BigDecimal.ROUND_HALF_UP );
		}
	@Override
	public BigDecimal getTotalFreightSellPrice()
		{
		// Orders carry no freight, so accounts that tax freight add zero.
		return BigDecimal.ZERO;
		}
	@Override
	public BigDecimal getTotalMISCSellPrice() 
		{
		// Misc is scaled but not rounded to the tax scale.
		BigDecimal bd = po.getTotalMisc();
		if ( bdR != null )
			bd = BDMath.multiply( bd, bdR, 3 );
		return bd;
		}
	@Override
	public boolean isExemptTransaction()
		{
		return !NString.isBlank( po.getTaxExemptionNumber() );
		}
	}
