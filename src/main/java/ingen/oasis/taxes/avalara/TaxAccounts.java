package ingen.oasis.taxes.avalara;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;

import java.sql.SQLException;

/**
 * Taxes calculated by the AvaTax service. The accounts kept in TAX_ACCOUNT are looked up as in
 * taxes.v2; the calculator sends each invoice to the service with the company code and the
 * credentials of the global preferences AVALARA_COMPANY_CODE and AVALARA_SECURITY_HEADER.
 */
public class TaxAccounts extends ingen.oasis.taxes.v2.TaxAccounts
	{
	@Override
	public ingen.oasis.interapp.taxes.Calculator newCalculator( UserContext context, CHSC_DISTRIBUTORS dist, String strCity, String strState, String strZipCode, String strCountry )
		{
		try
			{
			return new Calculator( context,
				context.getGlobalPreferences( null ).get( "AVALARA_COMPANY_CODE", "" ),
				context.getGlobalPreferences( null ).get( "AVALARA_SECURITY_HEADER", "" ) );
			}
		catch ( Exception ex )
			{
			throw new IllegalStateException( "Could not start the AvaTax calculator", ex );
			}
		}
	}
