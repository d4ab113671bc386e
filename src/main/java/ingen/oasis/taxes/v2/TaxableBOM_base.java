/*
 * Shared base for taxable boms. It holds the context and an optional ratio that subclasses apply
 * to their amounts. It also keeps static state shared by every instance: a cache of each
 * manufacturer's product type and the tax scale used for rounding.
 */
package ingen.oasis.taxes.v2;

import ingen.oasis.interapp.taxes.TaxableBOM;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.util.HashMap;

import norian.util.Debug;
import norian.util.NString;

public abstract class TaxableBOM_base implements TaxableBOM
	{
	UserContext context;
	BigDecimal bdR;
	static HashMap<String,String> hProductType = new HashMap<String,String>();
	static int nScale = 0;

	/**
	 * Rereads TAX_3DECIMALS on every call, giving 3 when it is set and 2 otherwise. If the lookup
	 * fails, the previous value is kept, which is 2 on the first call because of the zero check.
	 */
	public static int getTaxScale( UserContext context )
		{
		if ( nScale == 0 )
			nScale = 2;
		try
			{
			if ( context.getGlobalPreferences( null ).get( "TAX_3DECIMALS", false ) )
				nScale = 3;
			else
				nScale = 2;
			}
		catch( Exception ex )
			{
			Debug.getInstance().log( ex );
			}
		return nScale;
		}
	public TaxableBOM_base( UserContext context )
		{
		this.context = context;
		}
	public void setRatio( double dRatio )
		{
		// new BigDecimal(double) keeps the exact binary value of the ratio rather than its decimal
		// form.
		bdR = new BigDecimal( dRatio );
		}
	boolean isProductTypeForManufacturer( String strManufacturerID, String strProductTypeT )
		{
		String strProductType;
		// The static map is read and written in separate synchronized blocks, so two threads may
		// both fetch the same manufacturer; the last write wins.
		synchronized ( hProductType )
			{
			strProductType = hProductType.get( strManufacturerID );
			}
		if ( strProductType == null )
			{
			try
				{
				CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( context, strManufacturerID );
				if ( mfg != null)
					{
					strProductType = mfg.getProductType();
					// Stored uppercased and trimmed. A null type is stored too, but it reads back
					// as null, so such manufacturers are fetched again on every call.
					if ( strProductType != null )
						strProductType = strProductType.toUpperCase().trim();
					synchronized ( hProductType )
						{
						hProductType.put( strManufacturerID, strProductType );
						}
					}
				}
			catch ( Exception ex )
				{
				ixraren.util.Debug.log( ex );
				}
			}
		// A blank or missing stored type never matches; otherwise the stored form is compared with
		// the requested type as given.
		return strProductType!=null && !StringExtras.isBlankNULL( strProductType ) && NString.compare( strProductType, strProductTypeT )==0;
		}
	}
