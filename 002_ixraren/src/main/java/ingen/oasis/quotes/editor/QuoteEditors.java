package ingen.oasis.quotes.editor;

import ingen.oasis.projects2.editor.ProjectEditor;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.swing.Message;

import java.awt.Component;

/**
 * The quote and project editors the program reaches through
 * ingen.oasis.interapp.quotes.QuoteEditor.getInstance(); registered by ingen.oasis.quotes.Boot.
 */
public class QuoteEditors extends ingen.oasis.interapp.quotes.QuoteEditor
{
	/**
	 * Opens a new project, with its initial phase, in the project editor.
	 */
	@Override
	public void newProject(Component cmp) throws Exception
	{
		UserContext context = UserLogin.getContext(cmp, 512, 2);
		ProjectEditor.newProject(context);
	}

	/**
	 * Opens the project in the project editor with phase nBidID selected (-1: the first phase).
	 */
	@Override
	public void editPhase(Component cmp, UserContext context, String strDBID, int nProjectID, int nBidID) throws Exception
	{
		CHSC_PROJECT proj = CHSC_PROJECT.getProject(context, strDBID, nProjectID);
		if (proj == null)
			Message.msg(cmp, "Project not found.");
		else
			ProjectEditor.open(context, proj, nBidID);
	}
}
