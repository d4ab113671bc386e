/*
 * Contract for a handler the registry asks, in turn, to locate a record, create a project or
 * create an order. The handler works from an email message, its subject, manufacturer,
 * distributor, project and PO values. Returning true claims the request and keeps later handlers
 * from being asked.
 */
package ingen.oasis.interapp.messaging;

import ixraren.chs.UserContext;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;

import java.awt.Component;

import norian.email.IMessage;

public interface IEditorAction {
	boolean locate(Component cmp, UserContext ch, MSG_MESSAGE msg,
			IMessage xml, String strSubject, CHSC_MANUFACTURERS mfg,
			CHSC_DISTRIBUTORS dist, String strProject, String strPO) throws Exception;
	boolean createProject(Component cmp, UserContext ch, MSG_MESSAGE msg,
			IMessage xml, String strSubject, CHSC_MANUFACTURERS mfg,
			CHSC_DISTRIBUTORS dist, String strProject, String strPO) throws Exception;
	boolean createOrder(Component cmp, UserContext ch, MSG_MESSAGE msg,
			IMessage xml, String strSubject, CHSC_MANUFACTURERS mfg,
			CHSC_DISTRIBUTORS dist, String strProject, String strPO) throws Exception;
}
