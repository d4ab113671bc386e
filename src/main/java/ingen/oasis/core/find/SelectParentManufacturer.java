/*
 * Wraps a MultiSelectorParentManufacturer in a search-condition panel. The caption and saved
 * preferences pass straight through to the selector. getQuery turns the current selection into an
 * SQL fragment by filling the $T and $A placeholders in the inherited strPattern, so a pattern
 * must be set, either by the two-argument constructor or by setPattern, before getQuery is useful.
 * getVisual turns the selection into a readable summary. Both constructors call jbInit to place
 * the selector; an exception there is printed and swallowed, so the panel may be left incomplete.
 */
package ingen.oasis.core.find;

import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.swing.MultiSelectorParentManufacturer;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectParentManufacturer extends Condition
{
    /**
     * The only child component, and it holds all selection state; every accessor in this class
     * delegates to it.
     */
    MultiSelectorParentManufacturer multiManufacturer = new MultiSelectorParentManufacturer();
	FlowLayout flowLayout1 = new FlowLayout();
	
	public void setCaption(String caption)
	{
	    multiManufacturer.setCaption(caption);
	}
      
	public void addManufacturer(String manufacturer) {
		multiManufacturer.addManufacturer(manufacturer);
	}			
	
	/**
	 * Offers whole manufacturer records as choices through addItems, whereas addManufacturer adds
	 * a single choice given as a string.
	 */
	public void setManufacturers(CHSC_MANUFACTURERS[] mfgs){
		multiManufacturer.addItems(mfgs);
	}
	
    public String getCaption()
    {
        return multiManufacturer.getCaption();
    }
    
    public void setValue(String value)
    {
        multiManufacturer.setPreferences(value);
    }
    
  	public String getValue()
    {
        return multiManufacturer.getPreferences();
    }
     
     public String getVisual() {
     	String visual = null;
        Object mfgs[] = multiManufacturer.getManufacturers();
        // When nothing is selected, the result is an empty string rather than a dangling "caption
        // IN ()".
        if(mfgs == null || mfgs.length == 0) {
        	return "";
        }
        for(Object obj: mfgs){
        	CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)obj;
        	// The first pass opens the list with the caption and later passes add a separator.
        	// With caption Maker and names A and B, the result is "Maker IN (A, B)".
        	if(visual == null) {
        		visual = getCaption() + " IN (";
        	}
        	else {
        		visual += ", ";
        	}
        	visual += mfg.getManufacturerName();
        }
        return visual + ")";		   
     }
     
    /**
    <b>Pre-conditions:</b> none
      
    <b>Post-conditions:</b> this object is fully initialized.
      
    <b>Side effects:</b> none
      */
      
    public SelectParentManufacturer()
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
    	multiManufacturer.requestFocus();
    }
    
    public SelectParentManufacturer(String strCaption,String strPattern)
    {
        try
        {
            // jbInit runs first so the selector is placed before the caption is pushed into it. If
            // jbInit throws, the caption and pattern are never set.
            jbInit();
            setCaption(strCaption);
            setPattern(strPattern);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // $T in the pattern becomes the table alias, $A the quoted list of selected IDs
    public String getQuery(String strAlias) 
	{
		String strQuery = null;
		String strValue = null;

		// Joins the quoted manufacturer IDs with commas: IDs a and b give quote(a), quote(b), and
		// $A then becomes that list in parentheses.
		for(int nIndex = 0;nIndex < this.multiManufacturer.getCount();nIndex++)
		{
			String strItem = DBObject.quote(multiManufacturer.getManufacturer(nIndex).getManufacturerID());

			if (strValue == null)
				strValue = strItem;
			else
				strValue += ", " + strItem;
		}

        // With no selection, strValue stays null, the pattern is not touched and the method
        // returns null.
        if (strValue != null)
        {
		    strQuery = StringExtras.replaceAll(this.strPattern,"$T",strAlias);
		    strQuery = StringExtras.replaceAll(strQuery,"$A","(" + strValue + ")");
        }

		return strQuery;
	}	    
	public CHSC_MANUFACTURERS[] getSelectedManufacturers()
	{
	    return multiManufacturer.getManufacturers();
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
		// FlowLayout reads these settings each time it lays out the panel, so setting them after
		// setLayout still takes effect. Right alignment with zero gaps keeps the selector flush
		// right.
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		this.add(multiManufacturer, null);
	}
}
