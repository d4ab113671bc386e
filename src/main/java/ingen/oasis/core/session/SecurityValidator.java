package ingen.oasis.core.session;

import ingen.oasis.core.system.ExternalUserContext;

import ixraren.chs.UserContext;

import java.util.StringTokenizer;

import norian.util.NString;

public class SecurityValidator{

	static SecurityValidator one;

	public static SecurityValidator getInstance(){
		if(one == null){
			one = new SecurityValidator();
		}
		return one;
	}
	
	public boolean hasAccess(UserContext context,String expression){
		boolean result=false;
		if(expression != null){
			if(expression.equals("none")){
				result=true;
			}else{
				StringTokenizer st = new StringTokenizer(expression,"|&",true);
				String token;
				boolean any=false;
				boolean first=true;
				while(st.hasMoreElements()){
					token=st.nextToken();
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
	
	boolean checkAccessExpression(UserContext context,String token){
		boolean result=false;	
		if(context instanceof ExternalUserContext){
			if(token.equals("EXTERNAL=CONTACT")){
				result=true;
			}
		}else{
			String[] parts = NString.tokenize(token, "=");
			if(parts.length==2){
				int myApp = getApp(parts[0]);
				String[] modes = NString.tokenize(parts[1],",");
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
	
	int getApp(String name) {
		int code = -100;
		switch (name) {
			case "NONE": code = 0; break;
			case "OASIS": code = 1; break;
			case "LDT": code = 2; break;
			case "Users": code = 4; break;
			case "Software": code = 8; break;
			case "Reminders": 
				
			case "Attachments":
				code = 16; break;
				
			case "Contacts": code = 32; break;
			case "Manufacturers": code = 64; break;
			case "Customers": code = 128; break;				
			case "Projects": code = 256; break;				
			case "Quotes": code = 512; break;				
			case "Submittals": code = 1024; break;				
			case "PLU": code = 4096; break;
			case "Order Entry":
				
			case "Orders":
				
				code = 8192; break;
				
			case "Payments": code = 16384; break;							
			case "Invoices": code = 1048576; break;
			case "CommAccounts": code = 2097152; break;
			case "Shipments": code = 32768; break;
			case "Reports": code = 65536; break;
			case "Inventory": code = 131072; break;
			case "Calendar": code = 262144; break;
			case "WWW": code = 524288; break;
			case "Samples": code = 4194304; break;
			case "InBox": code = 8388608; break;	
		}
		return code;
	}
	int getMode(String name) {
		int code = -100;
		switch (name) {
		
			case "ANY":
			case "Any":
			case "any": code = -1; break;
			case "GRANTED": code = 127; break;
			case "NONE": code = 0; break;
			case "Create": code = 1; break;
			case "Read": code = 2; break;
			case "Update": code = 4; break;
			case "Report": code = 64; break;
			case "Delete": code = 8; break;
			case "ViewAll": code = 16; break;
			case "Admin": code = 32; break;
			
		}		
		return code;
	}	
}
