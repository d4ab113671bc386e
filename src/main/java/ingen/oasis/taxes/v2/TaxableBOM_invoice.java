/*
 * Presents an invoice as a taxable bom. When the invoice is not a deposit invoice,
 * DONT_TAX_DEPOSITS is off, the deposit is negative and the PO total less rebates is nonzero, the
 * constructor sets a ratio of (total minus deposit) over total. For example, a total of 1000 with
 * a deposit of -200 gives 0.8. That ratio scales the per-type, freight and misc amounts, but not
 * the overall material total.
 */
package ingen.oasis.taxes.v2;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.math.Constants;

import java.math.BigDecimal;
import java.sql.SQLException;

import norian.math.BDMath;
import norian.util.Debug;
import norian.util.NString;

public class TaxableBOM_invoice extends TaxableBOM_base
	{
	CHSC_INVOICE invoice;
	public TaxableBOM_invoice( UserContext context, CHSC_INVOICE invoice ) throws SQLException
		{
		super( context );
		this.invoice = invoice;
		boolean bDontTaxDeposits = false;
		try
			{
			bDontTaxDeposits = context.getGlobalPreferences( null ).get( "DONT_TAX_DEPOSITS", false );
			}
		catch ( Exception ex )
			{
			throw new SQLException( ex );
			}
		if ( !invoice.isDepositInvoice() && !bDontTaxDeposits )
			{
			BigDecimal bdDeposit = invoice.getTotalDeposit();
			BigDecimal bdTotalInvoice = invoice.getPO( context ).getTotalSellPrice();
			bdTotalInvoice = BDMath.subtract( bdTotalInvoice, invoice.getTotalRebate() );
			if ( bdDeposit != null && bdDeposit.doubleValue() < 0.0 && bdTotalInvoice != null && bdTotalInvoice.doubleValue() != 0.0 )
				{
				double dDeposit = -bdDeposit.doubleValue();
				double dTotal = bdTotalInvoice.doubleValue();
				this.setRatio( (dTotal - dDeposit) / dTotal );
				}
			}
		}
	/** The invoice taxed, for a calculator that sends the invoice itself. */
	public CHSC_INVOICE getInvoice()
		{
		return invoice;
		}
	@Override
	public BigDecimal getTotalMaterialSellPrice()
		{
		BigDecimal bd;
		// This preference is read through CHSC_PREFERENCES, not the context's global preferences
		// used in the constructor.
		if ( CHSC_PREFERENCES.getPreference( "DONT_TAX_DEPOSITS", false ) )
			bd = invoice.getTotalPriceOfInvoiceWODeposit();
		else
			bd = ixraren.math.BDMath.add( invoice.getTotalPriceOfMaterial(), invoice.getTotalDeposit() );
		bd = BDMath.subtract( bd, invoice.getTotalRebate() );
		return bd;
		}
	@Override
	public BigDecimal getTotalMaterialSellPrice( String strProductType )
		{
		BigDecimal bd = Constants.bd0;
		for ( int nIndex = 0; nIndex < invoice.getRowCount(); nIndex++ )
			{
			CHSC_INVOICELINE l = invoice.getLine( nIndex );
			// The else belongs to the inner if, and both branches add the line total. So for a
			// matching manufacturer, part, lot, restock, overage, deposit, charge and drawings
			// lines all count, and other line kinds are skipped.
			if ( isProductTypeForManufacturer( l.getManufacturerID(), strProductType ) )
				if ( l.isPart() || l.isLot() || l.isRestock() || l.isOverage() )
					{
					BigDecimal bdLine = l.getTotalPrice();
					if ( bdLine != null )
						bd = bd.add( bdLine );
					}
				else if ( l.isDeposit() || l.isCharge() || l.isDrawings() )
					{
					BigDecimal bdLine = l.getTotalPrice();
					if ( bdLine != null )
						bd = bd.add( bdLine );
					}
			}
		if ( bdR != null )
			bd = BDMath.multiply( bd, bdR, 3 );
		// Rounded half-up to the shared tax scale, e.g. 2 decimals unless TAX_3DECIMALS is set.
		return bd.setScale( TaxableBOM_base.getTaxScale( context ), BigDecimal.ROUND_HALF_UP );
		}
	@Override
	public BigDecimal getTotalFreightSellPrice()
		{
		BigDecimal bd = invoice.getTotalFreight();
		if ( bdR != null )
			bd = BDMath.multiply( bd, bdR, 3 );
		return bd;
		}
	@Override
	public BigDecimal getTotalMISCSellPrice() 
		{
		BigDecimal bd = invoice.getTotalMisc();
		if ( bdR != null )
			bd = BDMath.multiply( bd, bdR, 3 );
		return bd;
		}
	@Override
	public boolean isExemptTransaction()
		{
		boolean b = false;
		try
			{
			// Exempt when the PO carries a nonblank exemption number; a failed lookup is logged
			// and treated as not exempt.
			b = !NString.isBlank( invoice.getPO( invoice.getContext() ).getTaxExemptionNumber() );
			}
		catch ( SQLException ex )
			{
			Debug.getInstance().log( ex );
			}
		return b;
		}
	}
