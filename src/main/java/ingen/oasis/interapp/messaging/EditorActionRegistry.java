/*
 * Keeps one shared, lazily created registry of IEditorAction handlers. It passes locate,
 * create-project and create-order requests to them in turn and stops at the first handler that
 * returns true. If no handler claims a request, nothing happens and no error is raised.
 */
package ingen.oasis.interapp.messaging;

import ixraren.chs.UserContext;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;

import java.awt.Component;
import java.util.ArrayList;

import norian.email.IMessage;

public class EditorActionRegistry {
	static EditorActionRegistry instance = null;

	public static EditorActionRegistry 
		getInstance(){
		if (instance == null)
			instance = new EditorActionRegistry();
		return instance;
	}
	ArrayList<IEditorAction> actions = new ArrayList<IEditorAction>();
	public void addAction(IEditorAction act) {
		// Inserting at index 0 gives the most recently added action priority. Adding A and then B
		// gives the order [B, A], so B is asked first.
		actions.add(0,act);
	}
	public void locate(Component cmp, UserContext ch, MSG_MESSAGE msg,
			IMessage xml, String strSubject, CHSC_MANUFACTURERS mfg,
			CHSC_DISTRIBUTORS dist, String strProject, String strPO) throws Exception {
		// An exception from a handler leaves the loop at once, so later handlers are not asked.
		for (IEditorAction act:actions) {
			if (act.locate(cmp, ch, msg, xml, strSubject, mfg, dist, strProject, strPO))
				break;
		}
	}
	public void createProject(Component cmp, UserContext ch, MSG_MESSAGE msg,
			IMessage xml, String strSubject, CHSC_MANUFACTURERS mfg,
			CHSC_DISTRIBUTORS dist, String strProject, String strPO) throws Exception {
		for (IEditorAction act:actions) {
			if (act.createProject(cmp, ch, msg, xml, strSubject, mfg, dist, strProject, strPO))
				break;
		}
	}
	public void createOrder(Component cmp, UserContext ch, MSG_MESSAGE msg,
			IMessage xml, String strSubject, CHSC_MANUFACTURERS mfg,
			CHSC_DISTRIBUTORS dist, String strProject, String strPO) throws Exception {
		for (IEditorAction act:actions) {
			if (act.createOrder(cmp, ch, msg, xml, strSubject, mfg, dist, strProject, strPO))
				break;
		}
	}

}
