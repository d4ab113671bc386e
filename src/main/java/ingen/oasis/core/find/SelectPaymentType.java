package ingen.oasis.core.find;

import ixraren.chs.payments.MultiPaymentType;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

/**
<b>Description:</b> provides a search condition component
which is a wrapper for the MultiPaymentType
swing object.

<b>Subclass responsibilities:</b> none
*/

public class SelectPaymentType extends Condition
{
	MultiPaymentType multiSelect = new MultiPaymentType();
	FlowLayout flowLayout1 = new FlowLayout();

	public void setCaption(String caption)
	{
	    multiSelect.setCaption(caption);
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
    
    /**
    <b>Pre-conditions:</b> none
      
    <b>Post-conditions:</b> this object is fully initialized.
      
    <b>Side effects:</b> none
      */
      
    public SelectPaymentType()
    {
        // Exceptions from jbInit are only printed, so construction always completes even if the
        // selector was not added.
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
    
    /**
     * Caption and pattern are set only after jbInit succeeds; a failure skips both.
     */
    public SelectPaymentType(String strCaption,String strPattern)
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

    // $T in the pattern becomes the table alias, $A the quoted list of selected payment types
    public String getQuery(String strAlias) 
	{
		String strQuery = null;
		String strValue = null;

		for(int nIndex = 0;nIndex < this.multiSelect.getCount();nIndex++)
		{
			// Values are quoted one by one and joined with ", "; quoted values p1 and p2 give $A =
			// "(p1, p2)".
			String strItem = DBObject.quote(
			    multiSelect.getPaymentType(nIndex).getPaymentType());

			if (strValue == null)
				strValue = strItem;
			else
				strValue += ", " + strItem;
		}

        // Null is returned when no payment type is selected, so null means no condition.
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
		// Right-aligned flow with zero gaps keeps the selector flush right; non-opaque shows the
		// parent background.
		this.setOpaque(false);
    	this.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		
		this.add(multiSelect, null);
	}

}
