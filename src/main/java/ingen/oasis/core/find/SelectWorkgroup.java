/*
 * Provides a search condition in which the user picks workgroups, held as CHSC_TERRITORY objects,
 * in an embedded MultiSelectorWorkgroup. The caption, value, focus and addWorkgroup calls are all
 * forwarded to that selector. getQuery fills the pattern given to the two-argument constructor: $T
 * becomes the table alias and $A a bracketed list of quoted territory IDs. getVisual gives a
 * readable form of the same selection.
 */
package ingen.oasis.core.find;

import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.swing.MultiSelectorWorkgroup;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectWorkgroup extends Condition {
	
	@Override
	public void setCaption (String caption) {
		multiWorkgroup.setCaption (caption);
	}
	
	/**
	 * Passes a workgroup ID straight to the selector, so code can add an entry without user input.
	 */
	public void addWorkgroup (String workgroupId)
	{
		multiWorkgroup.addWorkgroup (workgroupId);
	}
	
	@Override
	public String getCaption () {
		return multiWorkgroup.getCaption ();
	}
	
	@Override
	public void setValue (String value) {
		multiWorkgroup.setPreferences (value);
	}
	
	@Override
	public String getValue () {
		return multiWorkgroup.getPreferences ();
	}

	MultiSelectorWorkgroup multiWorkgroup = new MultiSelectorWorkgroup ();
	FlowLayout        flowLayout1 = new FlowLayout();

	public SelectWorkgroup() {
		try  {
			jbInit();
		} catch(Exception e)  {
			e.printStackTrace();
		}
	}

	@Override
	public void requestFocus() {
		multiWorkgroup.requestFocus ();
	}

	public SelectWorkgroup( String strCaption, String strPattern ) {
		try  {
			jbInit();
			setCaption( strCaption );
			setPattern( strPattern );
		}  catch(Exception e)  {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds display text from getWorkgroups, using the raw territory IDs without quoting. It
	 * returns an empty string when there are none. For caption Group and IDs T1 and T2, the result
	 * is "Group IN (T1, T2)".
	 */
	@Override
	public String getVisual()
	{
		CHSC_TERRITORY[] workgroups = multiWorkgroup.getWorkgroups();
		if (workgroups == null || workgroups.length == 0)
			return "";
		String visual = null;
		for (CHSC_TERRITORY workgroup : workgroups)
		{
			if (visual == null)
				visual = getCaption() + " IN (";
			else
				visual += ", ";
			visual += workgroup.getTerritoryID ();
		}
		return visual + ")";
	}

	/**
	 * Returns null when no workgroup is selected. Otherwise $A becomes the quoted territory IDs
	 * joined by ", " inside brackets, and every $T becomes strAlias.
	 */
	@Override
	public String getQuery( String strAlias ) {
		String  strQuery      = null;
		String  strValue      = null;

		for( int nIndex = 0; nIndex < multiWorkgroup.getCount(); nIndex++ ) { 
			String strItem = DBObject.quote( multiWorkgroup.getWorkgroup (nIndex).getTerritoryID() );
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

	private void jbInit() throws Exception {
		this.setOpaque( false );
		this.setLayout( flowLayout1 );
		flowLayout1.setAlignment( FlowLayout.RIGHT );
		flowLayout1.setHgap( 0 );
		flowLayout1.setVgap( 0 );
		this.add(multiWorkgroup, null);
	}
}
