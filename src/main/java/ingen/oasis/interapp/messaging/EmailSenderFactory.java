/*
 * Picks and configures IMessageSender accounts for outgoing mail, either for a user or for the
 * notification user named by "EMAIL_ACCOUNT" in the global "WEB" preferences. A subclass supplies
 * how a sender is built from a preference area and how the connector XML is read and stored. The
 * shared instance is the inbox implementation unless setFactory installs another one. For
 * notifications, a built-in NES account replaces EML and unrecognized sender types. A refreshed
 * Office 365 or Gmail token can be written back into the stored connector XML.
 */
package ingen.oasis.interapp.messaging;

import ingen.oasis.core.preferences.OldUserArea;
import ingen.oasis.interapp.supervisor.PhoneLookup;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_USERS;

import java.io.StringReader;
import java.util.Date;

import norian.email.IMessageSender;
import norian.email.mw.JavaMail.JavaMailAccount;
import norian.email.mw.JavaMail.JavaMailAccountEML;
import norian.email.mw.exchange.ExchangeAccount;
import norian.email.mw.office365.Account;
import norian.email.mw.ws.NESAccount;
import norian.pref.IArea;
import norian.util.DateUtil;
import norian.util.Debug;
import norian.util.NString;
import norian.xml.doc.DocReader;
import norian.xml.doc.DocWriter;
import norian.xml.doc.IXMLNode;

public abstract class EmailSenderFactory {
	static EmailSenderFactory instance = null;
	
	public static void setFactory(EmailSenderFactory factory) {
		instance = factory;
	}
	public static EmailSenderFactory 
		getInstance() {
		if (instance == null) {
			// setFactory can replace this default at any time; without a call to it, the first
			// getInstance installs the inbox implementation.
			setFactory(new ingen.oasis.inbox.interapp.EmailSenderFactory());
		}
		return instance;
	}
	public IMessageSender getConfiguredSender(UserContext context) throws Exception {
		// Delegates to the abstract area-based overload, using the context's user preference area.
		return getConfiguredSender(context.getUserPreferences(null));
	}
	public abstract IMessageSender getConfiguredSender(IArea userArea) throws Exception;
	public abstract void setConfiguredConnector(IArea userArea, String xml) throws Exception;
	public abstract String getConfiguredConnector(IArea userArea) throws Exception;
	public String getConfiguredEmailAddress(UserContext context) {
		String strEMail=null;
		
		// Gives null when the context has no user.
		if (context.getUser()!=null)
			strEMail = context.getUser().getEMail();
		return strEMail;
	}
	public IMessageSender getConfiguredSenderForNotifications(UserContext context) throws Exception {
		IArea areaWeb = context.getGlobalPreferences("WEB");
		// An unset EMAIL_ACCOUNT gives an empty user ID, which is still passed to OldUserArea.
		String strUserID = areaWeb.get("EMAIL_ACCOUNT", "");
		IArea areaUser = new OldUserArea(context, strUserID);
		

		IMessageSender send = getConfiguredSender(areaUser);

		// This check comes first, so an EML account is replaced even if it would also match a type
		// accepted in the next branch.
		if (send instanceof JavaMailAccountEML) {
			Debug.getInstance().log("Using default NES Sender.");
			send = getDefaultNESSender();
		} else if (send instanceof JavaMailAccount || 
				send instanceof ExchangeAccount ||
				send instanceof Account || 
				send instanceof NESAccount ||
				send instanceof norian.email.mw.gmail.Account) {
			// supported account types are used as configured
		} else {
			// Any other type reaches this branch, including a null sender, because instanceof is
			// false for null.
			Debug.getInstance().log("Using default NES Sender.");
			send = getDefaultNESSender();
		}
		return send;
	}
	public IMessageSender getDefaultNESSender() throws Exception {
        // Each call builds a new NES account bound to the notifications mailbox, with this class
        // as its identity class.
        NESAccount acct = new NESAccount();
        acct.setCode("YOUR_NES_CODE");
        acct.setMailBox("O4Notifications");
        acct.setIdentityClass(EmailSenderFactory.class);
		return acct;		
	}
	public IMessageSender getConfiguredSenderForUserContext(UserContext context) throws Exception {
		// Unlike the UserContext overload, this builds the area through OldUserArea for the
		// context's user ID.
		IArea userArea = new OldUserArea(context, context.getUserID());
		return getConfiguredSender(userArea);
	}
	public String getConfiguredEmailAddressNotifications(UserContext context)  throws Exception{
		String strEMail=null;

		IArea areaWeb = context.getGlobalPreferences("WEB");
		String strUserID = areaWeb.get("EMAIL_ACCOUNT", "");
		
		CHSC_USERS user = CHSC_USERS.getUser(context, strUserID);
		
		// The address comes from PhoneLookup; if no user is found for the ID, null is returned.
		if (user!=null) {
			PhoneLookup pl = new PhoneLookup(context, user);
			strEMail = pl.getEmailString();
		}
		
		return strEMail;
	}
	public void saveNewAccessToken(UserContext context, IMessageSender send, IArea userArea, boolean bNotificationUser) {
		try {
			if (send!=null) {
				if (send instanceof Account) {
					// For the notification user, the target area switches to the EMAIL_ACCOUNT
					// user at most once a day. Otherwise the caller's userArea is kept.
					if (bNotificationUser) {
						IArea areaWeb = context.getGlobalPreferences("WEB");
						String strUserID = areaWeb.get("EMAIL_ACCOUNT", "");

						if (!NString.isBlank(strUserID)) {
							Date dt = DateUtil.parseToDatabaseStandard(areaWeb.get("LAST_GLOBAL_TOKEN_SAVED", ""));
							// Switches when no stamp is stored or the stamp is at least a day old.
							// A stamp from yesterday gives daysSince 1 and switches; a stamp from
							// today gives 0 and keeps the caller's area. The stamp is written
							// before the token is saved.
							if ((dt == null) || ((dt != null && DateUtil.daysSince(dt) > 0))) {
								userArea = new OldUserArea(context, strUserID);
								
								areaWeb.set("LAST_GLOBAL_TOKEN_SAVED", DateUtil.getDatabaseStandard(new Date()));
								
							}
						}
					}
					if (userArea != null) {
						Account o365 = (Account) send;
	
						// The token is saved only when it is not blank, the stored connector XML
						// parses, and that XML already has a "token" node. The node's value is
						// then replaced and the whole XML is written back.
						if (!NString.isBlank(o365.getNewToken())) {
							String strXML = getConfiguredConnector(userArea); 
							if (!NString.isBlank(strXML)) {
								IXMLNode node = DocReader.getInstance().parse(new StringReader(strXML));
								if (node != null) {
									if (node.getNodeAtPath("token") != null) {
										node.getNodeAtPath("token").setNodeValue(o365.getNewToken());
										setConfiguredConnector(userArea, DocWriter.getInstance().getString(node));
									}
								}
							}
						}
					}
				} else if (send instanceof norian.email.mw.gmail.Account) {
					// Mirrors the Office 365 branch, including the once-a-day switch to the
					// notification user's area.
					if (bNotificationUser) {
						IArea areaWeb = context.getGlobalPreferences("WEB");
						String strUserID = areaWeb.get("EMAIL_ACCOUNT", "");

						if (!NString.isBlank(strUserID)) {
							Date dt = DateUtil.parseToDatabaseStandard(areaWeb.get("LAST_GLOBAL_TOKEN_SAVED", ""));
							if ((dt == null) || ((dt != null && DateUtil.daysSince(dt) > 0))) {
								userArea = new OldUserArea(context, strUserID);
								
								areaWeb.set("LAST_GLOBAL_TOKEN_SAVED", DateUtil.getDatabaseStandard(new Date()));
								
							}
						}
					}
					if (userArea != null) {
						norian.email.mw.gmail.Account gmail = (norian.email.mw.gmail.Account) send;
	
						if (!NString.isBlank(gmail.getNewToken())) {
							String strXML = getConfiguredConnector(userArea); 
							if (!NString.isBlank(strXML)) {
								IXMLNode node = DocReader.getInstance().parse(new StringReader(strXML));
								if (node != null) {
									if (node.getNodeAtPath("token") != null) {
										node.getNodeAtPath("token").setNodeValue(gmail.getNewToken());
										setConfiguredConnector(userArea, DocWriter.getInstance().getString(node));
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			// Failures are logged and swallowed, so callers never get an exception from this
			// method.
			Debug.getInstance().log(ex);
		}
	}
}
