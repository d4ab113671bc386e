/*
 * Search condition for representatives, wrapping a MultiSelectorRepresentative. For every selected
 * representative, getQuery collects the quoted ID and also the quoted code that CORHack derives
 * from that ID. It then fills three placeholders in the inherited strPattern: $T, $ARep and $A.
 * getVisual lists representative names after the caption. Caption and preferences pass through to
 * the selector, and the constructors swallow layout exceptions after printing them.
 */
package ingen.oasis.core.find;

import ingen.oasis.interapp.supervisor.CORHack;

import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.swing.MultiSelectorRepresentative;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectRepresentative extends Condition
{
    MultiSelectorRepresentative multiRepresentative = new MultiSelectorRepresentative();
	FlowLayout flowLayout1 = new FlowLayout();
	
	public void setCaption(String caption)
	{
	    multiRepresentative.setCaption(caption);
	}
      
	    
	
    public String getCaption()
    {
        return multiRepresentative.getCaption();
    }
    
    public void setValue(String value)
    {
        multiRepresentative.setPreferences(value);
    }
    
  	public String getValue()
    {
        return multiRepresentative.getPreferences();
    }
     
     public String getVisual() {
     	String visual = null;
        // getVisual casts each element to CHSC_REPRESENTATIVES; an empty or null array returns "".
        Object reps[] = multiRepresentative.getRepresentatives();
        if(reps == null || reps.length == 0) {
        	return "";
        }
        for(Object obj: reps){
        	CHSC_REPRESENTATIVES rep = (CHSC_REPRESENTATIVES)obj;
        	// With caption Rep and names Ann and Bo, the summary reads "Rep IN (Ann, Bo)".
        	if(visual == null) {
        		visual = getCaption() + " IN (";
        	}
        	else {
        		visual += ", ";
        	}
        	visual += rep.getRepresentativeName();
        }
        return visual + ")";		   
     }
    
    public SelectRepresentative()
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
    	multiRepresentative.requestFocus();
    }
    
    public SelectRepresentative(String strCaption,String strPattern)
    {
        try
        {
            // The caption and pattern are set only after jbInit succeeds.
            jbInit();
            setCaption(strCaption);
            setPattern(strPattern);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    

    // $T becomes the table alias, $ARep the quoted representative codes, $A the quoted representative IDs
    public String getQuery(String strAlias) 
	{
		String strQuery = null;
		String strValue = null;
		String strValueRep = null;
		// Builds two comma-separated lists in the same order, one of quoted IDs and one of quoted
		// codes, so position n in each refers to the same representative.
		for(int nIndex = 0;nIndex < this.multiRepresentative.getCount();nIndex++)
		{
			String strDistributorID = multiRepresentative.getRepresentative(nIndex).getRepresentativeID();
			// Each representative's code is looked up from its ID through CORHack.
			String strRepresentativeCode = CORHack.getCodeFromRepresentativeID(strDistributorID);
//			MULTIREP section
			String strItem = DBObject.quote(strDistributorID);
			String strItemRep = DBObject.quote(strRepresentativeCode);
//			END MULTI REP section
			
			if (strValue == null){
				strValue = strItem;
				// Both lists start and grow together, so checking strValue alone is enough to know
				// whether strValueRep has started.
				strValueRep = strItemRep;
			}
			else{
				strValue += ", " + strItem;
				strValueRep += ", " + strItemRep;
			}
		}
        // No selection leaves the result null and the pattern untouched.
        if (strValue != null)
        {
		    strQuery = StringExtras.replaceAll(this.strPattern,"$T",strAlias);
		    // $ARep must be replaced before $A, because $A is a prefix of $ARep. Replacing $A
		    // first would turn "$ARep" into "(ids)Rep".
		    strQuery = StringExtras.replaceAll(strQuery,"$ARep","(" + strValueRep + ")");
		    strQuery = StringExtras.replaceAll(strQuery,"$A","(" + strValue + ")");
        }
        
	
		return strQuery;
	}	   	

	private void jbInit() throws Exception
	{
		this.setOpaque(false);
    	this.setLayout(flowLayout1);
		// Right alignment with zero gaps keeps the selector flush right.
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);

		this.add(multiRepresentative, null);
	}
}
