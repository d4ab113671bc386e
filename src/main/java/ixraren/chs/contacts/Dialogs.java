/*
 * Serves the contact dialogs other applications call, of which only the contact picker does any
 * work. selectContact opens a SelectDialog whose search callback is contacts, so the offered list
 * is built from the pattern each time the dialog calls it, and returns the first object chosen.
 * contacts picks its source from the runtime type of the parent object and, for a known parent,
 * filters the result itself. quickEdit and sendMultiple always throw.
 */
package ixraren.chs.contacts;

import ingen.oasis.supervisor.dlg.business.SelectDialog;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import norian.email.IAddress;

/**
 * The contact dialogs as other applications open them (ingen.oasis.interapp.contacts.Dialogs).
 * Registered by ixraren.chs.contacts.Boot.
 */
public class Dialogs extends ingen.oasis.interapp.contacts.Dialogs
{
	/**
	 * Lists the contacts of parentContact's company (customer, manufacturer or representative)
	 * whose last name starts with the pattern typed; without a company, the contacts whose last
	 * name contains it (none until a name is typed). Returns the one picked, or null.
	 */
	public CHSC_CONTACTS selectContact(Component parent, UserContext context, DBObject parentContact)
	{
		// When several objects are chosen only the first is returned; a null result from the
		// dialog gives null.
		Object[] objs = SelectDialog.select(parent, "Select contact", false, p -> contacts(context, parentContact, p), null);
		return objs == null ? null : (CHSC_CONTACTS) objs[0];
	}

	static List<CHSC_CONTACTS> contacts(UserContext context, DBObject parentContact, String strPattern) throws SQLException
	{
		CHSC_CONTACTS_Factory fact = CHSC_CONTACTS_Factory.getInstance();
		CHSC_CONTACTS[] cnts;
		// A null parent fails every instanceof test and so reaches the pattern search, as does a
		// parent of any other type.
		if (parentContact instanceof CHSC_DISTRIBUTORS)
			cnts = fact.getCustomerContacts(context, ((CHSC_DISTRIBUTORS) parentContact).getDistributorID(), false);
		else if (parentContact instanceof CHSC_MANUFACTURERS)
			cnts = fact.getManufacturerContacts(context, ((CHSC_MANUFACTURERS) parentContact).getManufacturerID(), false);
		else if (parentContact instanceof CHSC_REPRESENTATIVES)
			cnts = fact.getRepresentativeContacts(context, ((CHSC_REPRESENTATIVES) parentContact).getRepresentativeID());
		else if (StringExtras.isBlankNULL(strPattern))
			return new ArrayList<CHSC_CONTACTS>();
		else
			return Arrays.asList(fact.getContacts(context, null, strPattern, null, null));
		List<CHSC_CONTACTS> al = new ArrayList<CHSC_CONTACTS>();
		// Parent contacts are filtered here by prefix with both sides upper-cased: pattern "st"
		// keeps "Stone" and "STEEL" but not "Boston". A blank pattern keeps every contact,
		// including those with no last name.
		for (CHSC_CONTACTS c : cnts)
			if (StringExtras.isBlankNULL(strPattern)
					|| (c.getLastName() != null && c.getLastName().toUpperCase().startsWith(strPattern.toUpperCase())))
				al.add(c);
		return al;
	}

	/** No part of the program asks for it. */
	public CHSC_CONTACTS quickEdit(Component parent, DBObject contact)
	{
		// Any call throws UnsupportedOperationException carrying the method's name.
		throw new UnsupportedOperationException("Dialogs.quickEdit");
	}

	/** No part of the program asks for it. */
	public void sendMultiple(Component parent, UserContext context, ArrayList<IAddress> addresses)
	{
		throw new UnsupportedOperationException("Dialogs.sendMultiple");
	}
}
