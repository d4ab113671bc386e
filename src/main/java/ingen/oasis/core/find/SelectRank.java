package ingen.oasis.core.find;

import ixraren.chs.swing.MultiSelectorRank;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

/**
<b>Description:</b> provides a search condition component
which is a wrapper for the MultiSelectorRank
swing object.

<b>Subclass responsibilities:</b> none
*/

public class SelectRank extends Condition
{
	MultiSelectorRank multiRank = new MultiSelectorRank();
	FlowLayout flowLayout1 = new FlowLayout();

	public void setCaption(String caption)
	{
	    multiRank.setCaption(caption);
	}
	
    public String getCaption()
    {
        return multiRank.getCaption();
    }
    
    public void setValue(String value)
    {
        multiRank.setPreferences(value);
    }
    
	public String getValue()
    {
        return multiRank.getPreferences();
    }
     
    /**
    <b>Pre-conditions:</b> none
      
    <b>Post-conditions:</b> this object is fully initialized.
      
    <b>Side effects:</b> none
      */
      
    public SelectRank()
    {
        // Exceptions from jbInit are only printed; construction still completes.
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
    	multiRank.requestFocus();
    }
    
    /**
     * If jbInit throws, caption and pattern are skipped.
     */
    public SelectRank(String strCaption,String strPattern)
    {
        try
        {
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

		for(int nIndex = 0;nIndex < this.multiRank.getCount();nIndex++)
		{
			// Rank IDs are quoted and joined with ", "; quoted IDs k1 and k2 give $A = "(k1, k2)".
			String strItem = DBObject.quote(
			    ((multiRank.getRank(nIndex)).getRankID()));

			if (strValue == null)
				strValue = strItem;
			else
				strValue += ", " + strItem;
		}

        // Null is returned with nothing selected, meaning no condition.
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
		// Right-aligned flow, zero gaps and a non-opaque panel keep the selector flush right.
		this.setOpaque(false);
    	this.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		
		this.add(multiRank, null);
	}

}
