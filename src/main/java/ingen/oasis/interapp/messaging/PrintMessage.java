/*
 * Holds one shared message printer; the first getInstance call creates the Swing implementation,
 * which does the printing through print.
 */
package ingen.oasis.interapp.messaging;

import ixraren.chs.UserContext;

import java.awt.Component;

import norian.email.IMessage;

public abstract class PrintMessage {
	static PrintMessage instance = null;

	public static PrintMessage getInstance() {
		if (instance == null) {
			instance = new ingen.oasis.swing.sm.PrintMessage();
		}
		return instance;
	}
	public abstract void print(UserContext context, Component cmp, IMessage msg) throws Exception;
}
