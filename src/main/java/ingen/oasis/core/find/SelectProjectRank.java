/*
 * Presents a MultiSelectorProjectRank as a search condition. getQuery fills the $T and $A
 * placeholders of the inherited strPattern with a table alias and the quoted IDs of the selected
 * ranks. getVisual builds a caption-prefixed list of rank names for display. Caption and
 * preferences pass straight through to the selector. The constructors lay out the panel with
 * jbInit and print, rather than rethrow, any exception.
 */
package ingen.oasis.core.find;

import ixraren.chs.projects.CHSC_PROJECTRANK;
import ixraren.chs.projects.MultiSelectorProjectRank;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectProjectRank extends Condition
{
    MultiSelectorProjectRank multiSelect = new MultiSelectorProjectRank();
	FlowLayout flowLayout1 = new FlowLayout();
	
	public void setCaption(String caption)
	{
	    multiSelect.setCaption(caption);
	}
      
    /**
     * Hands out the live selector rather than a copy of its state, so a caller can change the
     * selection that getQuery and getVisual will later read.
     */
    public MultiSelectorProjectRank getMultiSelect()
    {
        return multiSelect;
    }
    
    public CHSC_PROJECTRANK[] getSelectedStatusCodes()
    {
        return multiSelect.getSelectedStatusCodes();
    }
    
    public String getCaption()
    {
        return multiSelect.getCaption();
    }
    
    public void setValue(String value)
    {
        multiSelect.setPreferences(value);
    }
    
	public String getValue()
    {
        return multiSelect.getPreferences();
    }
     
     public String getVisual() {
     	String visual = null;
        CHSC_PROJECTRANK ranks[] = multiSelect.getSelectedStatusCodes();
        // getVisual reads the array from getSelectedStatusCodes, while getQuery walks getCount and
        // getStatus; both read the same selector. An empty or null array yields "".
        if(ranks == null || ranks.length == 0) {
        	return "";
        }
        for(CHSC_PROJECTRANK rank: ranks){
        	// With caption Rank and selected names High and Low, the loop builds "Rank IN (High,
        	// Low)".
        	if(visual == null) {
        		visual = getCaption() + " IN (";
        	}
        	else {
        		visual += ", ";
        	}
        	visual += rank.getName();
        }
        return visual + ")";		   
     }
    /**
    <b>Pre-conditions:</b> none
      
    <b>Post-conditions:</b> this object is fully initialized.
      
    <b>Side effects:</b> none
      */
      
    public SelectProjectRank()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public void requestFocus() {
    	multiSelect.requestFocus();
    }
    
    public SelectProjectRank(String strCaption,String strPattern)
    {
        try
        {
            // The caption and pattern are applied only after jbInit succeeds; an exception skips
            // both.
            jbInit();
            setCaption(strCaption);
            setPattern(strPattern);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // $T in the pattern becomes the table alias, $A the quoted list of selected rank IDs
    public String getQuery(String strAlias) 
	{
		String strQuery = null;
		String strValue = null;

		for(int nIndex = 0;nIndex < this.multiSelect.getCount();nIndex++)
		{
			// Each selected rank contributes its project rank ID, quoted through DBObject and
			// separated by ", ".
			String strItem = DBObject.quote(
			    multiSelect.getStatus(nIndex).getProjectRankID());

			if (strValue == null)
				strValue = strItem;
			else
				strValue += ", " + strItem;
		}

        // No selected ranks means a null result and no substitution.
        if (strValue != null)
        {
		    strQuery = StringExtras.replaceAll(this.strPattern,"$T",strAlias);
		    strQuery = StringExtras.replaceAll(strQuery,"$A","(" + strValue + ")");
        }

		return strQuery;
	}	    

	/**
     * Declare external components and configure this panel.
     *
     * @throws Exception if any subcomponent throws an exception 
     * during initialization
     */

	private void jbInit() throws Exception
	{
		this.setOpaque(false);
    	this.setLayout(flowLayout1);
		// Right alignment with zero gaps keeps the selector flush with the panel's right edge.
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		
		this.add(multiSelect, null);
	}

}
