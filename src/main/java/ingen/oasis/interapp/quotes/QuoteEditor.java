package ingen.oasis.interapp.quotes;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.swing.Message;

import java.awt.Component;

/**
 * Obtain an instance of QuoteEditor with getInstance().
 * This default implementation only reports that the Quote/Project application
 * is not installed; a replacement can be registered with setInstance().
 */
public class QuoteEditor {
	/**
	 * Shared instance. getInstance creates it lazily unless setInstance has already installed a
	 * replacement.
	 */
	static QuoteEditor fact=null;
	
	private boolean bOpeningEditor;

	public boolean getOpeningEditor() {
		return bOpeningEditor;
	}

	public void setOpeningEditor(boolean b) {
		this.bOpeningEditor = b;
	}
	
	public static QuoteEditor getInstance() 
	{
		if (null==fact)
			fact=new QuoteEditor();
		return fact;
	} // getInstance

	/**
	 * Replaces the shared editor. Passing null makes the next getInstance build a new default.
	 */
	public static void setInstance(QuoteEditor f)
	{
		fact=f;
	}
	
	/**
	 * Same as the five-argument form with no feature request.
	 */
	public void editQuote(Component cmp,UserContext context,String strDBID,int nQuoteID) throws Exception {
		editQuote(cmp,context,strDBID,nQuoteID,null);
	}
	
 	public void editPhase(Component cmp,UserContext context,String strDBID,int nProjectID,int nBidID) throws Exception
 	{
 		Message.msg(cmp,"Quotes not installed","Quote/Project application did not install properly");
 	} // editPhase....

	/**
	 * Edit a Quote by its quoteUID.  If the quote doesn't exist
	 * the user is told that it was not found.
	 * 
	 * @param cmp The component that will be the parent of this dialog.
	 * @param context
	 * @param strDBID - aka CompanyID.
	 * @param nQuoteID
	 * @throws Exception
	 */
 	public void editQuote(Component cmp,UserContext context,String strDBID,int nQuoteID,Object oFeatureRequest) throws Exception
 	{
 		// The quote is looked up first, so a missing quote gets "Quote not found." rather than the
 		// not-installed message.
 		CHSC_QUOTE quote=CHSC_QUOTE_Factory.getInstance().getQuote(context, strDBID, nQuoteID);
		if (null!=quote)
		{
			Message.msg(cmp,"Quotes not installed","Quote/Project application did not install properly");
		} // null!=quote
		else
		{
			Message.msg(cmp,"Quote not found.");
		} // null==quote
 	} // editQuote....

 	
	/**
	 * Used with project quotes not connected to the phase.
	 * 
	 * @param	cmp
	 */
	public void newDailyQuote(Component cmp) throws Exception
	{
 		Message.msg(cmp,"Quotes not installed","Quote/Project application did not install properly");
	} // newDailyQuote

	/**
	 * Used with project quotes connected to the phase but no base bid.
	 * 
	 * @param	cmp
	 */
	public void newProjectQuote(Component cmp) throws Exception
	{
 		Message.msg(cmp,"Quotes not installed","Quote/Project application did not install properly");
	} // newProjectQuote....

	/**
	 * Used with project quotes connected to the phase with a base bid (within
	 * phase).
	 * 
	 * @param	cmp
	 * @throws	Exception
	 */
	public void newProject(Component cmp) throws Exception
	{
 		Message.msg(cmp,"Quotes not installed","Quote/Project application did not install properly");
	} // newProject
}
