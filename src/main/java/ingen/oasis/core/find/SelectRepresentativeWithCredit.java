/*
 * Representative search condition with an extra combo box for choosing a commission opportunity.
 * The constructors open a transaction context to load every CHSC_COMMISSION_OPPORTUNITY into the
 * combo. getQuery fills $T, $ARep and $A in the inherited strPattern from the selected
 * representatives and their CORHack-derived codes. It then fills $Opportunity with the chosen
 * opportunity's quoted ID, if one is chosen. getVisual summarises only the representatives, not
 * the opportunity.
 */
package ingen.oasis.core.find;

import ingen.oasis.interapp.supervisor.CORHack;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_COMMISSION_OPPORTUNITY;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.swing.MultiSelectorRepresentative;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SelectRepresentativeWithCredit extends Condition
{
    MultiSelectorRepresentative multiRepresentative = new MultiSelectorRepresentative();
    /**
     * Holds a blank String entry followed by the loaded opportunity objects; getQuery tells them
     * apart by type.
     */
    JComboBox cb = new JComboBox();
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
        // Only the representative selection is summarised, and an empty or null array gives "".
        Object reps[] = multiRepresentative.getRepresentatives();
        if(reps == null || reps.length == 0) {
        	return "";
        }
        for(Object obj: reps){
        	CHSC_REPRESENTATIVES rep = (CHSC_REPRESENTATIVES)obj;
        	// With caption Rep and names Ann and Bo, the summary is "Rep IN (Ann, Bo)".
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
    
    public SelectRepresentativeWithCredit()
    {
        // The try-with-resources block closes the context once the opportunities are loaded, so
        // the connection is used only during construction.
        try (UserContext context= UserLogin.getContext().startTransaction()){
            jbInit();
            
            CHSC_COMMISSION_OPPORTUNITY cos[] = CHSC_COMMISSION_OPPORTUNITY.getAll(context.getAnyConnection());
            // The leading empty String lets the user pick no opportunity; because it is not a
            // CHSC_COMMISSION_OPPORTUNITY, getQuery skips the $Opportunity substitution.
            cb.addItem("");
            for(CHSC_COMMISSION_OPPORTUNITY co:cos){
            	cb.addItem(co);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public void requestFocus() {
    	multiRepresentative.requestFocus();
    }
    
    public SelectRepresentativeWithCredit(String strCaption,String strPattern)
    {
        try (UserContext context= UserLogin.getContext().startTransaction()){
            // Layout and the opportunity list come before the caption and pattern; any exception,
            // including from the database load, prints and skips the remaining steps.
            jbInit();
            
            CHSC_COMMISSION_OPPORTUNITY cos[] = CHSC_COMMISSION_OPPORTUNITY.getAll(context.getAnyConnection());
            cb.addItem("");
            for(CHSC_COMMISSION_OPPORTUNITY co:cos){
            	cb.addItem(co);
            }

            

            setCaption(strCaption);
            setPattern(strPattern);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    

    // $T becomes the table alias, $ARep the quoted representative codes, $A the quoted representative IDs,
    // $Opportunity the selected commission opportunity
    public String getQuery(String strAlias) 
	{
		String strQuery = null;
		String strValue = null;
		String strValueRep = null;
		// Collects quoted IDs and quoted codes in parallel order, one pair per selected
		// representative.
		for(int nIndex = 0;nIndex < this.multiRepresentative.getCount();nIndex++)
		{
			String strDistributorID = multiRepresentative.getRepresentative(nIndex).getRepresentativeID();
			String strRepresentativeCode = CORHack.getCodeFromRepresentativeID(strDistributorID);
//			MULTIREP section
			String strItem = DBObject.quote(strDistributorID);
			String strItemRep = DBObject.quote(strRepresentativeCode);
//			END MULTI REP section
			
			if (strValue == null){
				strValue = strItem;
				strValueRep = strItemRep;
            }
			else{
				strValue += ", " + strItem;
				strValueRep += ", " + strItemRep;
			}
		}
        // Without a selected representative, strQuery stays null at this point.
        if (strValue != null)
        {
		    strQuery = StringExtras.replaceAll(this.strPattern,"$T",strAlias);
		    // $ARep goes before $A because $A is a prefix of $ARep; the reverse order would leave
		    // "(ids)Rep" in the query.
		    strQuery = StringExtras.replaceAll(strQuery,"$ARep","(" + strValueRep + ")");
		    strQuery = StringExtras.replaceAll(strQuery,"$A","(" + strValue + ")");
        }
        
        String strCO = null;
        // $Opportunity is replaced only when a real opportunity object is selected; with the blank
        // entry selected, the placeholder is left in the text as written.
        if(cb.getSelectedItem() instanceof CHSC_COMMISSION_OPPORTUNITY){
        	CHSC_COMMISSION_OPPORTUNITY co = (CHSC_COMMISSION_OPPORTUNITY)cb.getSelectedItem();
        	strCO = co.getOpportunityID();
	        strQuery = StringExtras.replaceAll(strQuery,"$Opportunity",DBObject.quote(strCO));
        }
        
		return strQuery;
	}	   	

	private void jbInit() throws Exception
	{
		this.setOpaque(false);
		// Stacks the representative selector above a row holding the label and combo box in a
		// vertical Box, all right-aligned with zero gaps.
		FlowLayout flow = new FlowLayout(FlowLayout.RIGHT,0,0);
    	this.setLayout(flow);
		Box box = new Box(BoxLayout.Y_AXIS);
		this.add(box);
		box.add(multiRepresentative, null);
		// The combo row uses its own right-aligned FlowLayout so the label sits directly left of
		// the combo box.
		FlowLayout flowCB =new FlowLayout(FlowLayout.RIGHT,0,0);
		JPanel pnlCB = new JPanel();
		pnlCB.setLayout(flowCB);
		pnlCB.add(new JLabel("Representative Credit: "));
		pnlCB.add(cb);		
		box.add(pnlCB,null);
		
		
	}
}
