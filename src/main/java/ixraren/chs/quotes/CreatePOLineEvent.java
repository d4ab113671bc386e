/*
 * Carries the quote line that a PO line is to be built from, alongside the object, component and
 * action passed to Event.
 */
package ixraren.chs.quotes;

import ixraren.chs.specialization.event.Event;
import ixraren.sql.DBObject;

import java.awt.Component;

public class CreatePOLineEvent extends Event {
	CHSC_QUOTELINE lineSource;

	public CreatePOLineEvent(DBObject dbo, CHSC_QUOTELINE lineSource, Component cmp,
			String strAction) {
		super(dbo, cmp, strAction);
		this.lineSource=lineSource;
	}

	public CHSC_QUOTELINE getSourceLine() {
		return lineSource;
	}
}
