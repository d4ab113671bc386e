/*
 * Opens the quote and project editors. For an existing quote, it loads the quote's transaction set
 * and either brings the quote's open frame to the front or activates a new QuoteEditor_Frame. New
 * daily and project quotes are built on a fresh QUOTE under a quotes context in update mode.
 * Projects go to ProjectEditor: new ones under a read-mode context, and existing ones after
 * CHSC_PROJECT.getProject finds them. Each lookup that yields null shows a "not found" message
 * instead of opening anything.
 */
package ingen.oasis.quotes.editor;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.interapp.quotes.QuoteEditor;
import ingen.oasis.projects2.editor.ProjectEditor;
import ingen.oasis.quotes2.QuoteTransactionSet_Factory;
import ingen.oasis.quotes2.data.QUOTE;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.swing.Message;

import java.awt.Component;

/**
 * The quote and project editors installed by ingen.oasis.quotes.Boot: opens quotes, loaded through
 * the quote transaction sets, in a QuoteEditor_Frame, and projects in the ProjectEditor.
 */
public class QuoteEditors extends QuoteEditor {

	@Override
	public void editQuote(Component cmp, UserContext context, String strDBID, int nQuoteID, Object oFeatureRequest) throws Exception {
		IQuoteTransactionSet qts = QuoteTransactionSet_Factory.getInstance().getTransactionSetForQuote(cmp, context, strDBID, nQuoteID);
		// A null transaction set means the quote could not be loaded, so nothing is opened.
		if (qts == null) {
			Message.msg(cmp, "Quote not found.");
			return;
		}
		CHSC_QUOTE quote = (CHSC_QUOTE) qts.getQuote();
		// A quote already open comes to the front.
		Frame frm = Frame.getFrameByID(QuoteEditor_Frame.getFrameID(quote));
		if (frm != null)
			frm.toFrontAndNormal();
		else
			QuoteEditor_Frame.activate(context, quote);
	}

	@Override
	public void newDailyQuote(Component cmp) throws Exception {
		// Creating a quote asks for update mode on the quotes application, while newProject below
		// asks only for read mode.
		UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppQuotes, ISecurityConstants.nModeUpdate);
		CHSC_QUOTE quote = new QUOTE(context);
		// Daily and project quotes differ only in this call; both then open in a new frame,
		// because a new quote has no open frame to find.
		quote.setDailyQuote();
		QuoteEditor_Frame.activate(context, quote);
	}

	@Override
	public void newProjectQuote(Component cmp) throws Exception {
		UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppQuotes, ISecurityConstants.nModeUpdate);
		CHSC_QUOTE quote = new QUOTE(context);
		quote.setProjectQuote();
		QuoteEditor_Frame.activate(context, quote);
	}

	/**
	 * Opens a new project, with its initial phase, in the project editor.
	 */
	@Override
	public void newProject(Component cmp) throws Exception {
		UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppQuotes, ISecurityConstants.nModeRead);
		ProjectEditor.newProject(context);
	}

	/**
	 * Opens the project in the project editor with phase nBidID selected (-1: the first phase).
	 */
	@Override
	public void editPhase(Component cmp, UserContext context, String strDBID, int nProjectID, int nBidID) throws Exception {
		// A null project stops here with a message, so ProjectEditor.open never gets null.
		CHSC_PROJECT proj = CHSC_PROJECT.getProject(context, strDBID, nProjectID);
		if (proj == null)
			Message.msg(cmp, "Project not found.");
		else
			ProjectEditor.open(context, proj, nBidID);
	}
}
