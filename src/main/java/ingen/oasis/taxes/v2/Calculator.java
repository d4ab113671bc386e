/*
 * Computes the tax charges for one taxable bill of materials at a given location. calculate first
 * runs applyNewLogic over the location's matching tax accounts. It hands each account to a
 * Calculator_OneTax, which calls back into the cached total getters here and into the running
 * subtotal of taxes already charged. Only when that produces no charge does it fall back to the
 * distributor's own tax accounts. The resulting list in al is shared by getTaxCharge,
 * getTaxAccounts and hasTaxes, so they reflect the most recent calculate call.
 */
package ingen.oasis.taxes.v2;

import ingen.oasis.interapp.taxes.TaxAccount;
import ingen.oasis.interapp.taxes.TaxCharge;
import ingen.oasis.interapp.taxes.TaxableBOM;
import ingen.oasis.taxes.TAX_ACCOUNT;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTOR_TAX;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class Calculator implements ingen.oasis.interapp.taxes.Calculator
	{
	UserContext context;
	CHSC_DISTRIBUTORS dist;
	String strCity, strState, strZipCode, strCountry;
	ArrayList<TaxCharge> al = null;
	public Calculator( UserContext context, CHSC_DISTRIBUTORS dist, String strCity, String strState, String strZipCode, String strCountry )
		{
		this.context = context;
		this.dist = dist;
		this.strCity = strCity;
		this.strState = strState;
		this.strZipCode = strZipCode;
		this.strCountry = strCountry;
		}

	@Override
	public ArrayList<TaxCharge> calculate( TaxableBOM bom, boolean bExemptTransaction ) throws SQLException
		{
		// Each call starts a fresh list, so charges from an earlier bom never carry over.
		al = new ArrayList<TaxCharge>();
		applyNewLogic( bom, bExemptTransaction );
		// A charge counts even when its amount is zero or unset, so any charge from a location
		// account blocks the distributor fallback.
		if ( al.isEmpty() )
			applyCompatibleLogic( bom, bExemptTransaction );
		return al;
		}
	protected void applyNewLogic( TaxableBOM bom, boolean bExemptTransaction ) throws SQLException
		{
		// The getters fill these fields only while they are null, so they are cleared here;
		// otherwise totals cached from a previous bom would be reused.
		bdFreight = null;
		bdTotal = null;
		hProduct = null;
		bdTotalTaxCharges = null;
		TAX_ACCOUNT[] taxes = TAX_ACCOUNT.getMatchingTaxAccounts( context.getAnyConnection(), strCity, strState, strZipCode, strCountry, true );
		// Both bounds start at zero, so the scanned range always includes priority 0. For example,
		// priorities 2 and 5 give levels 0 through 5, and a priority of -1 lowers the start.
		int nMinPriority = 0;
		int nMaxPriority = 0;
		for ( TAX_ACCOUNT acct : taxes )
			{
			if ( acct.getPriority() < nMinPriority )
				nMinPriority = acct.getPriority();
			if ( acct.getPriority() > nMaxPriority )
				nMaxPriority = acct.getPriority();
			}
		// Levels run in ascending order, and the subtotal is updated only after a whole level
		// finishes. An account that taxes the subtotal of taxes therefore sees only lower levels:
		// level 0 charges of 5 and 3 give a level 1 account a subtotal of 8.
		for ( int nPriority = nMinPriority; nPriority<=nMaxPriority; nPriority++ )
			{
			BigDecimal bdTaxCharges = null;
			for ( TAX_ACCOUNT acct : taxes )
				if ( acct.getPriority()  == nPriority )
					{
					Calculator_OneTax cot = new Calculator_OneTax( context, this, acct );
					TaxCharge tc = cot.calculate( bom, bExemptTransaction, dist );
					if ( tc != null )
						{
						al.add( tc );
						bdTaxCharges = BDMath.add( bdTaxCharges, tc.getTaxAmount() );
						}
					}
			bdTotalTaxCharges = BDMath.add( bdTotalTaxCharges, bdTaxCharges );
			}
		}
	/**
	 * Freight of the bom, cached for the current calculation once it has been read from a non-null
	 * bom.
	 */
	BigDecimal bdFreight = null;
	protected BigDecimal getFreightAmount( TaxableBOM bom )
		{
		if ( bdFreight == null && bom != null )
			bdFreight = bom.getTotalFreightSellPrice();
		return bdFreight;
		}
	BigDecimal bdTotal = null;
	BigDecimal bdTotalTaxCharges = null;
	/**
	 * Material plus miscellaneous sell price, cached like freight; with a null bom it returns
	 * whatever is cached.
	 */
	protected BigDecimal getTotalAmount( TaxableBOM bom )
		{
		if ( bdTotal == null && bom != null )
			{
			bdTotal = bom.getTotalMaterialSellPrice();
			bdTotal = BDMath.add( bdTotal, bom.getTotalMISCSellPrice() );
			}
		return bdTotal;
		}
	/**
	 * Per product type material totals, so each type is asked of the bom once per calculation; a
	 * missing total is cached as zero.
	 */
	HashMap<String,BigDecimal> hProduct = null;
	protected BigDecimal getTotal( TaxableBOM bom, String strProductType )
		{
		BigDecimal bd = null;
		if ( bom != null )
			{
			if ( hProduct == null )
				hProduct = new HashMap<String,BigDecimal>();
			bd = hProduct.get( strProductType );
			if ( bd == null )
				{
				bd = bom.getTotalMaterialSellPrice( strProductType );
				if ( bd == null )
					bd = BigDecimal.ZERO;
				hProduct.put( strProductType, bd );
				}
			}
		return bd;
		}
	protected BigDecimal getTotalTaxCharges()
		{
		return bdTotalTaxCharges;
		}
	/**
	 * Fallback that charges the distributor's own accounts, skipped for exempt transactions or
	 * when there is no distributor. A distributor row is used when its exemption license is blank
	 * or reads "Taxable" in any case. Accounts with a null or zero rate add no charge.
	 */
	protected void applyCompatibleLogic( TaxableBOM bom, boolean bTaxExemptTransaction ) throws SQLException
		{
		if ( dist != null && !bTaxExemptTransaction )
			{
			CHSC_DISTRIBUTOR_TAX[] taxes = CHSC_DISTRIBUTOR_TAX.getDistributorAccounts( context, dist.getDistributorID() );
			for ( CHSC_DISTRIBUTOR_TAX dt : taxes )
				if ( (StringExtras.isBlankNULL( dt.getExemptionLicense() ) || dt.getExemptionLicense().equalsIgnoreCase( "Taxable" )) )
					{
					TaxAccount acct = ingen.oasis.interapp.taxes.TaxAccounts.getInstance( context ).getByAccountID( context, dt.getAccountID() );
					if ( acct != null && acct.getTaxRate() != null && acct.getTaxRate().doubleValue() != 0.0 )
						{
						TaxCharge tc = new TaxCharge( acct );
						al.add( tc );
						if ( bom != null )
							{
							BigDecimal bdTotalM = bom.getTotalMaterialSellPrice();
							if (acct.isTaxFreight() )
								bdTotalM = BDMath.add( bdTotalM, bom.getTotalFreightSellPrice() );
							if ( bdTotalM == null )
								bdTotalM = BigDecimal.ZERO;
							// With no bom the charge is still added, but no amount is set. The
							// amount is rounded half-up to the shared tax scale.
							tc.setTaxAmount( bdTotalM.multiply( acct.getTaxRate() ).multiply( Constants.bdP100 ).setScale( TaxableBOM_base.getTaxScale( context ), BigDecimal.ROUND_HALF_UP ) );
							}
						}
					}
			}
		}
	@Override
	public TaxCharge getTaxCharge( String strAccountID )
		{
		TaxCharge tcRet = null;
		for ( TaxCharge tc : al )
			if ( tc != null && tc.getTaxAccount() != null && StringExtras.isEqualNULL( tc.getTaxAccount().getAccountID(), strAccountID ) )
				{
				tcRet = tc;
				break;
				}
		return tcRet;
		}
	@Override
	public ArrayList<String> getTaxAccounts()
		{
		ArrayList<String> alRet = new ArrayList<String>();
		for ( TaxCharge tc : al )
			alRet.add( tc.getTaxAccount().getAccountID() );
		return alRet;
		}
	@Override
	public boolean hasTaxes()
		{
		boolean bZero = true;
		if ( al != null )
			for ( TaxCharge tc : al )
				if ( tc.getTaxAmount() != null && tc.getTaxAmount().doubleValue() != 0.0 )
					{
					bZero = false;
					break;
					}
		return !bZero;
		}
	}
