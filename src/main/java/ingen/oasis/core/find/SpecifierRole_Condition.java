/*
 * Wraps a SpecifierRole panel as a search condition over quote contacts. The value is the panel's
 * XML preferences, and the caption is fixed. getQuery and getVisual read the four selections from
 * the panel on each call. When all four are blank, both return null. Otherwise they combine each
 * non-blank selection with AND, query first as SQL, then as readable text.
 */
package ingen.oasis.core.find;

import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SpecifierRole_Condition extends Condition {
	
	/**
	 * Left empty because getCaption always returns the fixed text, so a caption passed in has no
	 * effect.
	 */
	@Override
	public void setCaption (String caption) {
	}
	
	@Override
	public String getCaption () {
		return "Specifier Role";
	}
	
	@Override
	public void setValue (String value) {
		cmp.setPreferences (value);
	}
	
	@Override
	public String getValue () {
		return cmp.getPreferences ();
	}

	SpecifierRole    cmp  = new SpecifierRole ();
	FlowLayout       flowLayout1 = new FlowLayout();

	public SpecifierRole_Condition() {
		try  {
			jbInit();
		} catch(Exception e)  {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing, so focus is not passed on to any of the panel's selectors.
	 */
	@Override
	public void requestFocus() {
	}

	/**
	 * Builds a correlated count subquery on CHSC_QuoteContact, matched to the outer row by DBID
	 * and QuoteID through $T. Each non-blank selection adds one IN filter. The whole expression
	 * ends in "> 0", so it is true when at least one contact row passes every chosen filter.
	 */
	@Override
	public String getQuery( String strAlias ) {
		String strQuery = null;

		String strRoles       = cmp.getSelectedRoles();
		String strSpecifiers  = cmp.getSelectedSpecifiers();
		String strCustomerAsgn  = cmp.getSelectedCustomerAssignment();
		String strQuoteAsgn = cmp.getSelectedQuoteAssignment();

		if( StringExtras.isBlankNULL( strRoles )  &&
				StringExtras.isBlankNULL( strSpecifiers )  &&
				StringExtras.isBlankNULL( strCustomerAsgn ) &&
				StringExtras.isBlankNULL( strQuoteAsgn ) ) {
			return strQuery;
		}

		strQuery = "(SELECT COUNT(*) FROM CHSC_QuoteContact sp \n" +
		" WHERE sp.DBID = $T.DBID \n" +
		" AND sp.QuoteID = $T.QuoteID \n";

		if( !StringExtras.isBlankNULL( strRoles ) ) {
			strQuery += " AND sp.Role IN (" + strRoles + ") \n";
		}

		if( !StringExtras.isBlankNULL( strSpecifiers ) ) {
			strQuery += " AND sp.DistributorID IN (" + strSpecifiers + ") \n";
		}

		if( !StringExtras.isBlankNULL( strQuoteAsgn
				) ) {
			strQuery += " AND sp.ResposibleUserID IN (" + strQuoteAsgn+ ") \n";
		}

		// The customer-assignment filter checks the contact's distributor in CHSC_DISTRIBUTORS. It
		// requires the distributor's SalesUserID to be among the selected users, using a nested
		// count subquery.
		if( !StringExtras.isBlankNULL( strCustomerAsgn ) ) {
			strQuery +=  " AND \n" +
			"(SELECT COUNT(*) " +
			" FROM CHSC_DISTRIBUTORS spcd \n" +
			" WHERE spcd.DistributorID = sp.DistributorID \n"+
			" AND spcd.SalesUserID IN (" + strCustomerAsgn + ") \n" +
			") > 0 \n";
		}

		// Closes the outer bracket opened in the first SELECT. Only then is $T replaced, so every
		// alias reference, including those in the header lines, gets strAlias.
		strQuery += " ) > 0 \n"; 
		strQuery = StringExtras.replaceAll( strQuery,   "$T", strAlias );
		return strQuery;    	
	}
	
	/**
	 * Builds display text in the same clause order as getQuery. strCOND is empty before the first
	 * clause and " AND " after it. For example, roles and specifiers alone give " Role IN (roles)
	 * AND  Specifier IN (specifiers)". Each list holds the same quoted values used in the SQL.
	 */
	@Override
	public String getVisual()
	{
		String strVisual = null;

		String strRoles       = cmp.getSelectedRoles();
		String strSpecifiers  = cmp.getSelectedSpecifiers();
		String strCustomerAsgn  = cmp.getSelectedCustomerAssignment();
		String strQuoteAsgn = cmp.getSelectedQuoteAssignment();

		if( StringExtras.isBlankNULL( strRoles )  &&
				StringExtras.isBlankNULL( strSpecifiers )  &&
				StringExtras.isBlankNULL( strCustomerAsgn ) &&
				StringExtras.isBlankNULL( strQuoteAsgn ) )
			return strVisual;

		strVisual = "";
		String strCOND = "";
		if (!StringExtras.isBlankNULL( strRoles )) {
			strVisual += strCOND + " Role IN (" + strRoles + ")";
			strCOND = " AND ";
		}

		if( !StringExtras.isBlankNULL( strSpecifiers ) ) {
			strVisual += strCOND + " Specifier IN (" + strSpecifiers + ")";
			strCOND = " AND ";
		}

		if( !StringExtras.isBlankNULL( strQuoteAsgn ) ) {
			strVisual += strCOND + " ResposibleUserID IN (" + strQuoteAsgn+ ")";
			strCOND = " AND ";
		}

		if( !StringExtras.isBlankNULL( strCustomerAsgn ) ) {
			strVisual +=  strCOND + " SalesUser IN (" + strCustomerAsgn + ")";
			strCOND = " AND ";
		}
		return strVisual;
	}
	
	/**
	 * Right-aligns the embedded panel with zero gaps.
	 */
	private void jbInit() throws Exception {
		this.setOpaque( false );
		this.setLayout( flowLayout1 );
		flowLayout1.setAlignment( FlowLayout.RIGHT );
		flowLayout1.setHgap( 0 );
		flowLayout1.setVgap( 0 );
		this.add(cmp, null);
	}
}
