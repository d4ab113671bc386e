/*
 * Provides a search condition in which the user picks users in an embedded MultiSelectorUser, and
 * turns them into a query fragment. The caption, value and focus calls are all forwarded to the
 * selector, so the stored value is its preferences string. getQuery fills the pattern given to the
 * two-argument constructor: $T becomes the table alias and $A a bracketed list of quoted user IDs.
 */
package ingen.oasis.core.find;

import ixraren.chs.swing.MultiSelectorUser;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectUser extends Condition {
	
	@Override
	public void setCaption (String caption) {
		multiUser.setCaption (caption);
	}
	
	@Override
	public String getCaption () {
		return multiUser.getCaption ();
	}
	
	@Override
	public void setValue (String value) {
		multiUser.setPreferences (value);
	}
	
	@Override
	public String getValue () {
		return multiUser.getPreferences ();
	}

	MultiSelectorUser multiUser = new MultiSelectorUser ();
	FlowLayout        flowLayout1 = new FlowLayout();

	public SelectUser() {
		try  {
			jbInit();
		} catch(Exception e)  {
			e.printStackTrace();
		}
	}

	@Override
	public void requestFocus() {
		multiUser.requestFocus ();
	}

	public SelectUser( String strCaption, String strPattern ) {
		try  {
			jbInit();
			setCaption( strCaption );
			setPattern( strPattern );
		}  catch(Exception e)  {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when no user is selected. For user IDs U1 and U2, $A becomes "(" + quoted U1 +
	 * ", " + quoted U2 + ")", and every $T becomes strAlias.
	 */
	@Override
	public String getQuery( String strAlias ) {
		String  strQuery      = null;
		String  strValue      = null;

		for( int nIndex = 0; nIndex < multiUser.getCount(); nIndex++ ) { 
			String strItem = DBObject.quote( multiUser.getUser (nIndex).getUserID() );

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
	 * Right-aligns the selector with zero gaps, so the panel is sized by the selector alone.
	 */
	private void jbInit() throws Exception {
		this.setOpaque( false );
		this.setLayout( flowLayout1 );
		flowLayout1.setAlignment( FlowLayout.RIGHT );
		flowLayout1.setHgap( 0 );
		flowLayout1.setVgap( 0 );
		this.add(multiUser, null);
	}
}
