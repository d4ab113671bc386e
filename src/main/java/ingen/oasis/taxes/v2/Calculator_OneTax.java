/*
 * Works out the charge for one tax account, drawing amounts from the parent Calculator's caches.
 * The base is the material plus misc total when the account lists no product types. Otherwise it
 * is the sum of the listed types' material totals, plus misc unless the DONT_TAX_MISC preference
 * (default true) is set. Account flags then add the subtotal of earlier taxes and freight.
 */
package ingen.oasis.taxes.v2;

import ingen.oasis.interapp.taxes.TaxCharge;
import ingen.oasis.interapp.taxes.TaxableBOM;
import ingen.oasis.taxes.TAX_ACCOUNT;
import ingen.oasis.taxes.TAX_ACCOUNT_PRODUCT_TYPE;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.math.BDMath;
import ixraren.math.Constants;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;

public class Calculator_OneTax
	{
	UserContext context;
	Calculator calc;
	TAX_ACCOUNT acct;
	public Calculator_OneTax( UserContext context, Calculator calc, TAX_ACCOUNT acct )
		{
		this.context = context;
		this.calc = calc;
		this.acct = acct;
		}

	public TaxCharge calculate( TaxableBOM bom, boolean bExemptTransaction, CHSC_DISTRIBUTORS dist ) throws SQLException
		{
		TaxCharge tc = null;
		BigDecimal bdAmount = null;
		ArrayList<TAX_ACCOUNT_PRODUCT_TYPE> alProduct = TAX_ACCOUNT_PRODUCT_TYPE.getForAccount( context.getAnyConnection(), acct.getAccountID() );
		if ( alProduct.isEmpty() )
			bdAmount = calc.getTotalAmount( bom );
		else
			{
			for ( TAX_ACCOUNT_PRODUCT_TYPE prod : alProduct )
				bdAmount = BDMath.add( bdAmount, calc.getTotal( bom, prod.getProductType() ) );
			boolean bDontTaxMISC = false;
			try
				{
				bDontTaxMISC = context.getGlobalPreferences( null ).get( "DONT_TAX_MISC", true );
				}
			catch ( Exception ex )
				{
				// A failed preference lookup is rethrown as SQLException to match the declared
				// signature.
				throw new SQLException( ex );
				}
			if ( !bDontTaxMISC && bom != null )
				bdAmount = BDMath.add( bdAmount, bom.getTotalMISCSellPrice() );
			}
		if ( acct.isCalculateOnSubtotalOfTaxes() )
			bdAmount = BDMath.add( bdAmount, calc.getTotalTaxCharges() );
		if ( acct.isTaxFreight() )
			bdAmount = BDMath.add( bdAmount, calc.getFreightAmount( bom ) );
		// An exempt transaction still yields a charge, with a zero base, so it blocks the
		// distributor fallback in Calculator.
		if ( bExemptTransaction )
			bdAmount = BigDecimal.ZERO;
		// A null base with a bom present yields no charge. Without a bom, a charge with no amount
		// is returned. An amount is set only for a distributor that is present and taxable.
		if ( bdAmount != null || bom == null )
			{
			tc = new TaxCharge( acct );
			if ( dist != null && dist.isTaxable() )
				if ( bdAmount != null )
					tc.setTaxAmount( bdAmount.multiply( acct.getTaxRate() ).multiply( Constants.bdP100 ).setScale( TaxableBOM_base.getTaxScale( context ), BigDecimal.ROUND_HALF_UP ) );
			}
		return tc;
		}
	}
