/*
 * Evaluates access-rule expressions against a user context and reports whether the user may
 * proceed. hasAccess splits an expression on "|" and "&" and combines the operand results strictly
 * left to right. Each operand is an "App=Mode,Mode" pair that checkAccessExpression resolves
 * through getApp and getMode into the integer codes passed to UserContext.hasAccess. Callers reach
 * the shared instance through getInstance.
 */
package ingen.oasis.core.session;

import ingen.oasis.core.system.ExternalUserContext;

import ixraren.chs.UserContext;

import java.util.StringTokenizer;

import norian.util.NString;

public class SecurityValidator{

	static SecurityValidator one;

	/**
	 * Creates the single shared instance on first call and returns that same object afterwards.
	 */
	public static SecurityValidator getInstance(){
		if(one == null){
			one = new SecurityValidator();
		}
		return one;
	}
	
	/**
	 * A null expression or one with no operands gives false, and the literal "none" gives true
	 * without consulting the context.
	 */
	public boolean hasAccess(UserContext context,String expression){
		boolean result=false;
		if(expression != null){
			if(expression.equals("none")){
				result=true;
			}else{
				// The tokenizer also returns the delimiters, so operators and operands arrive in
				// order. There is no precedence: "A|B&C" is evaluated as (A|B)&C.
				StringTokenizer st = new StringTokenizer(expression,"|&",true);
				String token;
				boolean any=false;
				boolean first=true;
				while(st.hasMoreElements()){
					token=st.nextToken();
					// An operator only sets how the next operand is merged into the running
					// result: "|" ORs it in and "&" ANDs it in.
					if(token.equals("|")){
						any=false;
					}else if(token.equals("&")){
						any=true;
					}else{
						boolean tokenAccess=checkAccessExpression(context, token);
						if(any){
							if(first){
								result=tokenAccess;
							}else{
								result&=tokenAccess;
							}
						}else{
							// The first operand always lands here, because result starts false and
							// any is false until an "&" has been read.
							result|=tokenAccess;
						}
						
					}
					first=false;
				}
				String[] modes=NString.tokenize(expression,"|");
				for(String mode:modes){
					
				}
						
			}
		}
		return result;
	}
	
	/**
	 * An external context passes only the exact token "EXTERNAL=CONTACT". Any other context needs
	 * one of the listed modes to be granted for the named application.
	 */
	boolean checkAccessExpression(UserContext context,String token){
		boolean result=false;	
		if(context instanceof ExternalUserContext){
			if(token.equals("EXTERNAL=CONTACT")){
				result=true;
			}
		}else{
			// Only a token of the form name=modes is evaluated; any other shape yields false.
			String[] parts = NString.tokenize(token, "=");
			if(parts.length==2){
				int myApp = getApp(parts[0]);
				String[] modes = NString.tokenize(parts[1],",");
				// The modes are alternatives: "Orders=Read,Update" passes if either mode is held,
				// and checking stops at the first grant.
				for(String mode:modes){
					int myMode = getMode(mode);
					boolean has = context.hasAccess(myApp, myMode);
					if(has){
						result=true;
						break;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Maps an application name to its ISecurityConstants code. An unmatched name yields -100,
	 * which is still passed on to the context check.
	 */
	int getApp(String name) {
		int code = -100;
		switch (name) {
			case "NONE": code = ISecurityConstants.nAppNONE; break;
			case "OASIS": code = ISecurityConstants.nAppOASIS; break;
			case "LDT": code = ISecurityConstants.nAppLDT; break;
			case "Users": code = ISecurityConstants.nAppUsers; break;
			case "Software": code = ISecurityConstants.nAppSoftware; break;
			// This case has no break, so "Reminders" and "Attachments" both resolve to
			// nAppReminders.
			case "Reminders": 
				
			case "Attachments":
				code = ISecurityConstants.nAppReminders; break;
				
			case "Contacts": code = ISecurityConstants.nAppContacts; break;
			case "Manufacturers": code = ISecurityConstants.nAppManufacturers; break;
			case "Customers": code = ISecurityConstants.nAppCustomers; break;				
			case "Projects": code = ISecurityConstants.nAppProjects; break;				
			case "Quotes": code = ISecurityConstants.nAppQuotes; break;				
			case "Submittals": code = ISecurityConstants.nAppSubmittals; break;				
			case "PLU": code = ISecurityConstants.nAppAdvancedPLU; break;
			// This case has no break, so "Order Entry" and "Orders" both resolve to nAppOrders.
			case "Order Entry":
				
			case "Orders":
				
				code = ISecurityConstants.nAppOrders; break;
				
			case "Payments": code = ISecurityConstants.nAppPayments; break;							
			case "Invoices": code = ISecurityConstants.nAppInvoices; break;
			case "CommAccounts": code = ISecurityConstants.nAppCommAccounts; break;
			case "Shipments": code = ISecurityConstants.nAppShipments; break;
			case "Reports": code = ISecurityConstants.nAppReports; break;
			case "Inventory": code = ISecurityConstants.nAppInventory; break;
			case "Calendar": code = ISecurityConstants.nAppCalendar; break;
			case "WWW": code = ISecurityConstants.nAppWWW; break;
			case "Samples": code = ISecurityConstants.nAppSamples; break;
			case "InBox": code = ISecurityConstants.nAppInBox; break;	
		}
		return code;
	}
	/**
	 * Maps a mode name to its ISecurityConstants code, and unmatched names give -100. "GRANTED"
	 * maps to nModeAll, and the three spellings of any share nModeAny.
	 */
	int getMode(String name) {
		int code = -100;
		switch (name) {
		
			case "ANY":
			case "Any":
			case "any": code = ISecurityConstants.nModeAny; break;
			case "GRANTED": code = ISecurityConstants.nModeAll; break;
			case "NONE": code = ISecurityConstants.nModeNone; break;
			case "Create": code = ISecurityConstants.nModeCreate; break;
			case "Read": code = ISecurityConstants.nModeRead; break;
			case "Update": code = ISecurityConstants.nModeUpdate; break;
			case "Report": code = ISecurityConstants.nModeReport; break;
			case "Delete": code = ISecurityConstants.nModeDelete; break;
			case "ViewAll": code = ISecurityConstants.nModeViewAll; break;
			case "Admin": code = ISecurityConstants.nModeAdmin; break;
			
		}		
		return code;
	}	
}
