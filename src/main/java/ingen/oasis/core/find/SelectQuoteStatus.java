/*
 * Exposes a MultiSelectorQuoteStatus as a search condition. getQuery substitutes the table alias
 * for $T and the quoted values of the selected statuses for $A in the inherited strPattern.
 * getVisual lists the selected status names after the caption. Caption and preferences are
 * delegated to the selector.
 */
package ingen.oasis.core.find;

import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.quotes.MultiSelectorQuoteStatus;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectQuoteStatus extends Condition
{
	MultiSelectorQuoteStatus multiSelect = new MultiSelectorQuoteStatus();
	FlowLayout flowLayout1 = new FlowLayout();

	public void setCaption(String caption)
	{
	    multiSelect.setCaption(caption);
	}
      
    /**
     * Returns the selector's own array of chosen statuses, which getVisual also uses.
     */
    public CHSC_QUOTE_STATUS[] getSelectedStatusCodes()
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
        CHSC_QUOTE_STATUS status[] = multiSelect.getSelectedStatusCodes();
        // A null or empty selection produces "" so no summary is shown.
        if(status == null || status.length == 0) {
        	return "";
        }
        for(CHSC_QUOTE_STATUS stat: status){
        	// With caption Status and statuses Open and Won, the result is "Status IN (Open,
        	// Won)".
        	if(visual == null) {
        		visual = getCaption() + " IN (";
        	}
        	else {
        		visual += ", ";
        	}
        	visual += stat.getName();
        }
        return visual + ")";		   
     }
         
    public SelectQuoteStatus()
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

    public SelectQuoteStatus(String strCaption,String strPattern)
    {
        try
        {
            // jbInit must succeed before the caption and pattern are applied; on failure the stack
            // trace is printed and both are left unset.
            jbInit();
            setCaption(strCaption);
            setPattern(strPattern);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // $T in the pattern becomes the table alias, $A the quoted list of selected status values
    public String getQuery(String strAlias) 
	{
		String strQuery = null;
		String strValue = null;

		// Quotes each status's getValue result, which is the status code itself and not the
		// selector's preferences string.
		for(int nIndex = 0;nIndex < multiSelect.getCount();nIndex++)
		{
			String strItem = DBObject.quote(
			    (multiSelect.getStatus(nIndex)).getValue());

			if (strValue == null)
				strValue = strItem;
			else
				strValue += ", " + strItem;
		}

        // The pattern is filled in only when at least one status is selected; otherwise the method
        // returns null.
        if (strValue != null)
        {
		    strQuery = StringExtras.replaceAll(this.strPattern,"$T",strAlias);
		    strQuery = StringExtras.replaceAll(strQuery,"$A","(" + strValue + ")");
        }

		return strQuery;
	}	    

	private void jbInit() throws Exception
	{
		this.setOpaque(false);
    	this.setLayout(flowLayout1);
		// Zero gaps and right alignment let the selector fill the row flush right.
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		
		this.add(multiSelect, null);
	}

}
