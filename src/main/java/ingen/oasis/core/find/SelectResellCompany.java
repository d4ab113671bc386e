/*
 * Search condition wrapping a MultiSelectorResellCompany. getQuery replaces $T with the table
 * alias and $A with the quoted company IDs in the inherited strPattern. getVisual lists the
 * selected company names after the caption. Caption and preferences go straight to the selector.
 * The constructors call jbInit for layout and print any exception instead of passing it on.
 */
package ingen.oasis.core.find;

import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.swing.MultiSelectorResellCompany;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectResellCompany extends Condition
{
    MultiSelectorResellCompany multiResellCompany = new MultiSelectorResellCompany();
	FlowLayout flowLayout1 = new FlowLayout();
	
	public void setCaption(String caption)
	{
	    multiResellCompany.setCaption(caption);
	}
      
	/**
	 * Adds a single choice to the selector, given as a string.
	 */
	public void addResellCompany(String resellCompany) {
		multiResellCompany.addResellCompany(resellCompany);
	}			
			
    public String getCaption()
    {
        return multiResellCompany.getCaption();
    }
    
    public void setValue(String value)
    {
        multiResellCompany.setPreferences(value);
    }
    
  	public String getValue()
    {
        return multiResellCompany.getPreferences();
    }
     
     public String getVisual() {
     	String visual = null;
        // Elements are cast to CHSC_BUYSELL_COMPANY; a null or empty array yields "".
        Object companies[] = multiResellCompany.getResellCompanies();
        if(companies == null || companies.length == 0) {
        	return "";
        }
        for(Object obj: companies){
        	CHSC_BUYSELL_COMPANY company = (CHSC_BUYSELL_COMPANY)obj;
        	// With caption Company and names X and Y, the result is "Company IN (X, Y)".
        	if(visual == null) {
        		visual = getCaption() + " IN (";
        	}
        	else {
        		visual += ", ";
        	}
        	visual += company.getCompanyName();
        }
        return visual + ")";		   
     }
    
    public SelectResellCompany()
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
    	multiResellCompany.requestFocus();
    }
    
    public SelectResellCompany(String strCaption,String strPattern)
    {
        try
        {
            // The caption and pattern are applied only if jbInit completes without throwing.
            jbInit();
            setCaption(strCaption);
            setPattern(strPattern);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    

    // $T in the pattern becomes the table alias, $A the quoted list of selected company IDs
    public String getQuery(String strAlias) 
	{
		String strQuery = null;
		String strValue = null;

		// Each selected company contributes its quoted BSID; two companies b1 and b2 give
		// "(quote(b1), quote(b2))" for $A.
		for(int nIndex = 0;nIndex < this.multiResellCompany.getCount();nIndex++)
		{
			String strItem = DBObject.quote(
			    ((multiResellCompany.getResellCompany(nIndex)).getBSID()));

			if (strValue == null)
				strValue = strItem;
			else
				strValue += ", " + strItem;
		}

        // An empty selection leaves strValue null, so the method returns null and no placeholder
        // is filled.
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
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		// Right alignment and zero gaps keep the selector flush right in the panel.
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		this.add(multiResellCompany, null);
	}
}
