/*
 * Provides a search condition in which the user picks roles in an embedded MultiSelectorRole, and
 * turns those picks into a query fragment. The caption, value and focus calls are all forwarded to
 * the selector, so the saved value is the selector's preferences string. getQuery fills the
 * pattern set in the two-argument constructor: $T becomes the table alias and $A a bracketed list
 * of quoted role names.
 */
package ingen.oasis.core.find;

import ixraren.chs.swing.MultiSelectorRole;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectRole extends Condition {
	
	@Override
	public void setCaption (String caption) {
		multiRole.setCaption (caption);
	}
	
	@Override
	public String getCaption () {
		return multiRole.getCaption ();
	}
	
	@Override
	public void setValue (String value) {
		multiRole.setPreferences (value);
	}
	
	@Override
	public String getValue () {
		return multiRole.getPreferences ();
	}
	
	MultiSelectorRole multiRole = new MultiSelectorRole ();
	FlowLayout        flowLayout1 = new FlowLayout();

	public SelectRole() {
		try  {
			jbInit();
		} catch(Exception e)  {
			e.printStackTrace();
		}
	}

	@Override
	public void requestFocus() {
		multiRole.requestFocus ();
	}

	public SelectRole( String strCaption, String strPattern ) {
		try  {
			jbInit();
			setCaption( strCaption );
			setPattern( strPattern );
		}  catch(Exception e)  {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when no role is selected, so no fragment is produced. For roles R1 and R2 and
	 * alias q, every $T becomes q and every $A becomes "(" + quoted R1 + ", " + quoted R2 + ")".
	 */
	@Override
	public String getQuery( String strAlias ) {
		String  strQuery      = null;
		String  strValue      = null;

		for( int nIndex = 0; nIndex < multiRole.getCount(); nIndex++ ) { 
			String strItem = DBObject.quote( multiRole.getRole (nIndex).getRole() );
			if( strValue == null ) {
				strValue = strItem;
			}
			else {
				strValue = strValue + ", " + strItem;
			}
		}

		if( strValue != null ) {
			strQuery = StringExtras.replaceAll( strPattern, "$T", strAlias );
			strQuery = StringExtras.replaceAll( strQuery,   "$A", "(" + strValue + ")" );
		}

		return strQuery;
	}

	/**
	 * Right-aligns the selector with zero gaps, so the condition takes no more room than the
	 * selector itself.
	 */
	private void jbInit() throws Exception {
		this.setOpaque( false );
		this.setLayout( flowLayout1 );
		flowLayout1.setAlignment( FlowLayout.RIGHT );
		flowLayout1.setHgap( 0 );
		flowLayout1.setVgap( 0 );
		this.add(multiRole, null);
	}
}
