/*
 * Turns a dropped file whose name ends in one of four transaction extensions into an envelope read
 * from that file. Any other dropped object passes through unchanged.
 */
package ixraren.chs.oasis;

import ingen.oasis.core.IDropTranslator;

import ixraren.chs.UserContext;
import ixraren.chs.datatransfer.Envelope;

import java.awt.Component;
import java.io.File;

public class DropTranslator implements IDropTranslator {

	/* (non-Javadoc)
	 * @see ingen.oasis.core.IDropTranslator#translateOnline(ixraren.chs.UserContext, java.lang.Object, java.lang.Object)
	 */
	public Object translateOnline(UserContext context, Object oWhere, Object oWhat) throws Exception {
		// Returns a boxed Boolean false rather than a translated object.
		return false;
	}

	/* (non-Javadoc)
	 * @see ingen.oasis.core.IDropTranslator#translate(ixraren.chs.UserContext, java.awt.Component, java.lang.Object)
	 */
	public Object translate(UserContext context, Component pnl, Object oWhat) throws Exception {
		if (oWhat instanceof File) {
			File file = (File) oWhat;
			if (isOXTX(file)) {
				Envelope env = new Envelope(context, file);
				oWhat = env;
			}
		}
		return oWhat;
	}

	boolean isOXTX(File file) {
		// Surrounding spaces and case are ignored, so "rfq.Omta " trims and upper-cases to
		// "RFQ.OMTA" and matches.
		String strName = file.getName().trim().toUpperCase();
		return strName.endsWith(".OATA") || strName.endsWith(".ODTA") || strName.endsWith(".OMTA") || strName.endsWith(".OATM");
	}
}
