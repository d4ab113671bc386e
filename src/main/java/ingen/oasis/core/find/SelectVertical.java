/*
 * Provides a search condition in which the user picks vertical markets in an embedded
 * MultiSelectorVerticalMarket. The caption, value and focus calls are all forwarded to the
 * selector. getQuery fills the pattern given to the two-argument constructor: $T becomes the alias
 * and $A a bracketed list of quoted vertical names. getVisual gives a readable form of the same
 * selection. Both methods read the selector's current state on each call, so they stay in step
 * with what the user has picked.
 */
package ingen.oasis.core.find;

import ixraren.chs.projects.CHSC_PROJECTVERTICAL;
import ixraren.chs.quotes.MultiSelectorVerticalMarket;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectVertical extends Condition {
	
	@Override
	public void setCaption (String caption) {
		multiSelect.setCaption (caption);
	}

	public CHSC_PROJECTVERTICAL [] getSelectedVerticals ()
	{
		return multiSelect.getSelectedVerticals ();
	}

	
	@Override
	public String getCaption () {
		return multiSelect.getCaption ();
	}
	
	@Override
	public void setValue (String value) {
		multiSelect.setPreferences (value);
	}
	
	@Override
	public String getValue () {
		return multiSelect.getPreferences ();
	}

	/**
	 * Builds text for display, not SQL. It returns an empty string when nothing is selected,
	 * whereas getQuery returns null in that case. Values use toString and are not quoted. For a
	 * caption Market and verticals A and B, the result is "Market IN (A, B)".
	 */
	@Override
	public String getVisual()
	{
		CHSC_PROJECTVERTICAL[] verticals = multiSelect.getSelectedVerticals();
		if (verticals == null || verticals.length == 0)
			return "";
		String visual = null;
		for (CHSC_PROJECTVERTICAL vertical : verticals) {
			if (visual == null)
				visual = getCaption() + " IN (";
			else
				visual += ", ";
			visual += vertical.toString();
		}
		return visual + ")";
    }

	MultiSelectorVerticalMarket multiSelect = new MultiSelectorVerticalMarket ();
	FlowLayout        flowLayout1 = new FlowLayout();

	public SelectVertical() {
		try  {
			jbInit();
		} catch(Exception e)  {
			e.printStackTrace();
		}
	}

	@Override
	public void requestFocus() {
		multiSelect.requestFocus ();
	}

	public SelectVertical( String strCaption, String strPattern ) {
		try  {
			jbInit();
			setCaption( strCaption );
			setPattern( strPattern );
		}  catch(Exception e)  {
			e.printStackTrace();
		}
	}

	/**
	 * Quotes each vertical's toString text, which is the same text getVisual shows. Returns null
	 * when the selector holds nothing.
	 */
	@Override
	public String getQuery( String strAlias ) {
		String  strQuery      = null;
		String  strValue      = null;

		for( int nIndex = 0; nIndex < multiSelect.getCount(); nIndex++ ) { 
			String strItem = DBObject.quote( multiSelect.getVertical (nIndex).toString() );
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
	 * Right-aligns the selector with zero horizontal and vertical gaps.
	 */
	private void jbInit() throws Exception {
		this.setOpaque( false );
		this.setLayout( flowLayout1 );
		flowLayout1.setAlignment( FlowLayout.RIGHT );
		flowLayout1.setHgap( 0 );
		flowLayout1.setVgap( 0 );
		this.add(multiSelect, null);
	}
}
