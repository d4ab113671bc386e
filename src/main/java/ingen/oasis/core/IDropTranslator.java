/*
 * Converts a widget, or an online object paired with a source-DB object, into another object,
 * using the user context.
 */
package ingen.oasis.core;

import ixraren.chs.UserContext;

import java.awt.Component;

public interface IDropTranslator {

	public Object translate(UserContext ucUserContext, Component cmpRef, Object oWidget) throws Exception;

	public Object translateOnline(UserContext ucUserContext, Object oOnline, Object oSrcDB) throws Exception;

}
