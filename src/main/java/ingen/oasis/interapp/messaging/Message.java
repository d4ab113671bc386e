package ingen.oasis.interapp.messaging;

import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.swing.ExpandVariables;
import ixraren.chs.swing.ExpandVariablesModel;
import ixraren.util.Preferences;

import java.util.ArrayList;

import norian.email.IAddress;
import norian.email.mw.sm.SMessage;
import norian.util.Debug;

/**
 * Extends the SMessage email message object and keeps the attachment factory
 * linked to the message. This class can be called with a preference string.
 * If a preference is defined, the tags within the preference value ("{x}") are
 * replaced to build a default subject and message body.
 * 
 * The preference string is used as a prefix with either a "_Subject" or "_Message"
 * suffix.
 */
public class Message extends SMessage {
	/**
	 * The IAttachmentFactory interface to work with
	 */
	IAttachmentFactory fact;
	/**
	 * Preference used to lookup stuff
	 */
	String strMessagePreference = null;
	/**
	 * Preference used to lookup stuff
	 */
	String strMessagePreferenceDefault = null;
	UserContext context;

	/**
	 * Message containing only the signature
	 * @param fact the new factory for attachments
	 * @throws Exception
	 */
	public Message(UserContext context, IAttachmentFactory fact) throws Exception {
		super();
		this.context = context;
		this.fact = fact;

		// Four blank lines come before the signature. No preference is set, so getSubject and
		// getContent never build defaults for this message.
		setContent("text/plain", "\n\n\n\n" + Preferences.get("ixraren_swing_Message_Signature", ""));
	}

	/**
	 * Blank message
	 * @param fact the new factory for attachments
	 * @param strMessagePreference The preference key
	 * @param strMessagePreferenceDefault The preference default
	 * @throws Exception
	 */
	public Message(UserContext context, IAttachmentFactory fact, 
		String strMessagePreference, String strMessagePreferenceDefault) throws Exception {
		super();
		this.context = context;
		this.fact = fact;
		this.strMessagePreference = strMessagePreference;
		this.strMessagePreferenceDefault = strMessagePreferenceDefault; 
	}
	
	/**
	 * The factory linked w/message (or email) read/sent
	 * @return The fact object used for this and any attachments
	 */
	public IAttachmentFactory getFactory() {
		return fact;
	}
	/**
	 * For an editable message without content, the content is built from the
	 * "_Message" preference. On send, the tags within the content are expanded with
	 * the values of the first address of the to list, so while editing the message
	 * the tags stay visible.
	 * <pre>
	 * Tags:
	 * First Name = {FirstName}
	 * Last Name = {LastName}
	 * Full Name = {FullName}
	 * Company = {CompanyName}
	 * Project = {Project} or {Job}
	 * Quote Number = {Quote} or {QuoteNumber}
	 * PO Number = {PONumber}
	 * Signature = {Signature}
	 * </pre>
	 */
	@Override
	public Object getContent(boolean bForSend) throws Exception {
		Object msgRC = super.getContent(bForSend);

		// Non-editable messages are returned exactly as the superclass gives them.
		if (isEditable()) {
			// The default body is built only when there is no content. It is stored with its tags
			// unexpanded via setContent, so later calls reuse it.
			if (msgRC == null) {
				String strPref = getMessageMessagePreference();
				if (strPref != null) {
					msgRC = strPref;
					setContent("text/plain", msgRC);
				}
			}
			
			// On send, tags in String content are expanded against the first recipient; non-String
			// content is returned unchanged.
			if (msgRC instanceof String && bForSend == true) {
				String message = (String)msgRC;
				// do the expansions here
				message = ExpandVariables.expand(new ExpandVariablesModel_Mail(getToList()), message);

				msgRC = message;
			}
		}
		
		return msgRC;
	}
	/**
	 * Set the preference for subject(suffix='_Subject') and the message (suffix='_Message')
	 */
	public void setMessageSubjectPreference(String strPreference, String strPreferenceDefault) {
		strMessagePreference = strPreference;
		strMessagePreferenceDefault = strPreferenceDefault;
	}
	/**
	 * Lookup the subject w/strMessagePreference and Suffix _Subject as the pref
	 * @return return the preference value
	 */
	String getMessageSubjectPreference() {
		String strRC = null;
		if (strMessagePreference != null) {
			strRC = CHSC_PREFERENCES.
				getPreference(strMessagePreference + "_Subject", strMessagePreferenceDefault);
		}
		return strRC;
	}
	String getMessageMessagePreference() {
		String strRC = null;
		if (strMessagePreference != null) {
			// This default body is used when no _Message preference is defined for the prefix.
			strRC = "\n\n{Signature}\n\n\nReference:\nProject: {Project}\nQuote# {QuoteNumber}\nPO# {PONumber}\n";
			
			try {
				// The context is set before the lookup. A failure here is only logged, and the
				// lookup still runs.
				CHSC_PREFERENCES.setContext(context);
			} catch (Exception e1) {
				Debug.getInstance().log(e1);
			}
				
			strRC = CHSC_PREFERENCES.
				getPreference(strMessagePreference + "_Message", strRC);
		}
		return strRC;
	}

	/**
	 * If this is a NEW message, then lookup the preference value 
	 * and update the subject w/replacements.
	 * 
	 * <pre>
	 * Tags:
	 * First Name = {FirstName}
	 * Last Name = {LastName}
	 * Full Name = {FullName}
	 * Company = {CompanyName}
	 * Project = {Project} or {Job}
	 * Quote Number = {Quote} or {QuoteNumber}
	 * PO Number = {PONumber}
	 * Signature = {Signature}
	 * </pre>
	 */
	@Override
	public String getSubject() throws Exception {
		String strRC = super.getSubject();
		// "(New message)" is treated like no subject. The subject is replaced and stored only when
		// a subject preference exists.
		if (strRC == null || strRC.equals("(New message)")) {
			String strPref = getMessageSubjectPreference();
			if (strPref != null) {
				strRC = ExpandVariables.expand(new ExpandVariablesModel_Mail(getToList()), strPref);
				setSubject(strRC);
			}
		}

		return strRC;
	}
	/**
	 * We will translate the preference "variables" into values.
	 * These are used to build a default subject and message
	 */
	class ExpandVariablesModel_Mail implements ExpandVariablesModel {
		IAddress addr = null;
		public ExpandVariablesModel_Mail(ArrayList<IAddress> addrs) {
			// Only the first To address is used. A null or empty list leaves addr null, so name
			// tags expand to "".
			if (addrs != null && addrs.size() > 0)
				addr = addrs.get(0);
		}
		@Override
		public String getVariable(String strName) {
			// Unknown tags, and listed tags with empty branches such as Title or WorkCity, expand
			// to "".
			String strRC = "";
			if (addr != null) {
				if (strName.equals("LastName"))
					strRC = addr.getLastName();
				if (strName.equals("Title"))
					;
				if (strName.equals("CompanyName"))
					strRC = addr.getCompanyName();
				if (strName.equals("WorkCity"))
					;
				if (strName.equals("WorkLine2"))
					;
				if (strName.equals("Department"))
					;
				if (strName.equals("WorkState"))
					;
				if (strName.equals("JobPosition"))
					;
				if (strName.equals("WorkZip"))
					;
				if (strName.equals("FirstName"))
					strRC = addr.getFirstName();
				if (strName.equals("FullName"))
					strRC = addr.getFullName();
				if (strName.equals("WorkLine1"))
					;
				if (strName.equals("MiddleName"))
					;
			}

			if (strName.equals("Signature"))
				;
			
			
			// Project, quote and PO values come only from a CHSC_QUOTE or CHSC_PO factory. A quote
			// gives no PO number, and without a factory {Signature} also stays "".
			if (fact != null) {
				if (strName.equals("Project") || strName.equals("Job")) {
					if (fact instanceof CHSC_QUOTE) {
						CHSC_QUOTE qte = (CHSC_QUOTE)fact;
						strRC = qte.getCleanJobName(false);
					}
					if (fact instanceof CHSC_PO) {
						CHSC_PO po = (CHSC_PO)fact;
						strRC = po.getProject();
					}
				}
				if (strName.equals("Quote") || strName.equals("QuoteNumber")) {
					if (fact instanceof CHSC_QUOTE) {
						CHSC_QUOTE qte = (CHSC_QUOTE)fact;
						strRC = qte.getFullQuoteNumber();
					}
					if (fact instanceof CHSC_PO) {
						CHSC_PO po = (CHSC_PO)fact;
						strRC = po.getAgentQuote();
					}
				}
				if (strName.equals("PONumber")) {
					if (fact instanceof CHSC_PO) {
						CHSC_PO po = (CHSC_PO)fact;
						strRC = po.getPONumber();
					}
				}
				if (strName.equals("Signature"))
					strRC = Preferences.get("ixraren_swing_Message_Signature", "");
			}
			
			return strRC;
		}								
	}
}
