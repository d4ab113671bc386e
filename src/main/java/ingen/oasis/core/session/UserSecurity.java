/*
 * Translates between the application and permission-mode names used on screen and the integer
 * codes stored for users, and checks a software serial against a numeric check value. Application
 * codes are single bits, and a user's mode is a bit mask of Create 1, Read 2, Update 4, Delete 8,
 * ViewAll 0x10, Admin 0x20 and Report 0x40. getMode converts that mask to and from a concatenated
 * name string. testAndSet packs the licensee text and the serial through packAndExtend and derives
 * the key it compares with the check.
 */
package ingen.oasis.core.session;

import ixraren.chs.CHSC_SOFTWARE;
import ixraren.util.Debug;

public class UserSecurity implements ISecurityConstants {

	//convert "gui name" into code constant value
	public static int getApplication(String name) {
		// Unknown names fall through to 0, the same code as "NONE", and are logged.
		int code = 0;
		if (name.equals("NONE")) {
			code = 0;
		} else if (name.equals("OASIS")) {
			code = 1;
		}else if (name.equals("LDT")) {
			code = 2;
		}else if (name.equals("Users")) {
			code = 4;
		} else if (name.equals("Software")) {
			code = 8;
		} else if (name.equals("Reminders")) {
			code = 16;
		} else if (name.equals("Contacts")) {
			code = 32;
		} else if (name.equals("Manufacturers")) {
			code = 64;
		} else if (name.equals("Customers")) {
			code = 128;
		} else if (name.equals("Projects")) {
			code = 256;
		} else if (name.equals("Quotes")) {
			code = 512;
		} else if (name.equals("Submittals")) {
			code = 1024;
		} else if (name.equals("PLU")) {
			code = 2048;
		} else if (name.equals("PLU")) {
			code = 4096;
		} else if (name.equals("Order Entry")) {
			code = 8192;
		} else if (name.equals("Payments")) {
			code = 16384;
		} else if (name.equals("Invoices")) {
			code = 1048576;
		} else if (name.equals("CommAccounts")) {
			code = 2097152;
		} else if (name.equals("Shipments")) {
			code = 32768;
		} else if (name.equals("Reports")) {
			code = 65536;
		} else if (name.equals("Inventory")) {
			code = 131072;
		} else if (name.equals("WWW")) {
			code = 524288;
		} else if (name.equals("InBox")) {
			code = 8388608;
		} else if (name.equals("Calendar")) {
			code = 262144;
		} else if (name.equals("Samples")) {
			code = 4194304;
		} else if (name.equals("O4 WEB")) {
			code = 0;
		} else {
			Debug.log("Unknown code: " + name);
		}
		return code;
	}

	/**
	 * Reverses getApplication(String). An unrecognized code returns null and is logged.
	 */
	public static String getApplication(int code){
		String name = null;
		if(code == 0){
			name = "NONE";
		}else if(code == 1){
			name = "OASIS";
		}else if(code == 2){
			name = "LDT";
		}else if(code == 4){
			name = "Users";
		}else if(code == 8){
			name = "Software";
		}else if(code == 16){
			name = "Reminders";
		}else if(code == 32){
			name = "Contacts";
		}else if(code == 64){
			name = "Manufacturers";
		}else if(code == 128){
			name = "Customers";
		}else if(code == 256){
			name = "Projects";
		}else if(code == 512){
			name = "Quotes";
		}else if(code == 1024){
			name = "Submittals";
		}else if(code == 2048){
			name = "PLU";
		}else if(code == 4096){
			name = "PLU";
		}else if(code == 8192){
			name = "Order Entry";
		}else if(code == 16384){
			name = "Payments";
		}else if(code == 1048576){
			name = "Invoices";
		}else if(code == 2097152){
			name = "CommAccounts";
		}else if(code == 32768){
			name = "Shipments";
		}else if(code == 65536){
			name = "Reports";
		}else if(code == 131072){
			name = "Inventory";
		}else if(code == 262144){
			name = "Calendar";
		}else if(code == 524288){
			name = "WWW";
		}else if(code == 4194304){
			name = "Samples";
		}else if(code == 8388608){
			name = "InBox";
		}else if(code == -1){
			name = null;
		}else {
			Debug.log("Unknown code: " + code);
		}
		return name;
	}
	
	
	/**
	 * 127 is all seven mode bits (1+2+4+8+0x10+0x20+0x40) and reads as "GRANTED". Other masks
	 * become the names of their set bits joined without separators, e.g. 0x46 gives
	 * "ReadUpdateReport".
	 */
	public static String getMode(int code){
		String modes = null;
		if(code == -1){
			modes = null;
		}else if(code == 127){
			modes = "GRANTED";
		}else if(code == 0){
			modes = "NONE";
		}else{
			modes = "";
			if( (code & 1) > 0 ) modes += "Create";
			if( (code & 2) > 0 ) modes += "Read";
		if( (code & 4) > 0 ) modes += "Update";
		if( (code & 0x40) > 0 ) modes += "Report";
		if( (code & 8) > 0 ) modes += "Delete";
		if( (code & 0x10) > 0 ) modes += "ViewAll";
		if( (code & 0x20) > 0 ) modes += "Admin";
		}
		return modes;
	}
	/**
	 * Matches by substring, so both the concatenated output of getMode(int) and comma-separated
	 * lists parse. For example, "ReadUpdate" gives 6 and the full seven-name string gives 127.
	 * Null and "NONE" both give 0.
	 */
	public static int getMode(String name) {
		int code = 0;
		if(name == null){
			code = 0;
		}else if(name.equals("GRANTED")){
			code = 127;
		}else if(name.equals("NONE")){
			code = 0;
		}else{
			if(name.indexOf("Create") >= 0){
				code = code | 1;
			}
			if(name.indexOf("Read") >= 0){
				code = code | 2;
			}
			if(name.indexOf("Update") >= 0){
				code = code | 4;
			}
			if(name.indexOf("Report") >= 0){
				code = code | 0x40;
			}
			if(name.indexOf("Delete") >= 0){
				code = code | 8;
			}
			if(name.indexOf("ViewAll") >= 0){
				code = code | 0x10;
			}
			if(name.indexOf("Admin") >= 0){
				code = code | 0x20;
			}
		}
		return code;
	}
	 /**
	  * Keeps only letters and digits after upper-casing. Digits map to 0-9 and letters to 0-25,
	  * with A as 0, so "1" and "B" both become 1. Fewer than six usable characters returns null.
	  * The input must hold at most 70 usable characters, or the first loop runs past the array.
	  */
	 static  byte[] packAndExtend(String acid){
	 	    byte[] packed = new byte[70];
	 		int i,j,index=0;
	 		char c;
			acid = acid.toUpperCase();
	 		for(i=0;i<acid.length();i++){
				c = acid.charAt(i);
	 			if(c >= '0' && c <= '9'){
	 				packed[index++] = (byte)(c - '0');
	 			}else if(c >= 'A' && c <= 'Z'){
	 				packed[index++] = (byte)(c - 'A');
	 			}
	 		}
	 		if(index < 6){
	 			packed = null;
			}else{
	 			j=0;
	 			// Because j trails index, the kept values repeat cyclically to fill 70 bytes:
	 			// "AB12CD" gives 0,1,1,2,2,3, then 0,1,1,2,2,3 again, and so on.
	 			while(index < packed.length){
	 				packed[index++] = packed[j++];
				}
	 		}
	 		return packed;
	 }
/**
 * Returns true only when the key derived from the licensee text plus database ID and from the
 * serial equals check parsed as an integer. Nothing is stored.
 */
static boolean testAndSet(CHSC_SOFTWARE app,String serial,String check){
		if(serial==null || check==null){
			return false;
		}else{
			byte[] party= packAndExtend(app.getLIC_TO()+app.getDatabaseID());
			byte[] pin= packAndExtend(serial);
			if(party==null || pin==null){
				return false;
			}
			else{
				int i,key=0;
				i=0;
				// Both arrays are 70 long, exactly ten groups of seven, so the unrolled indexing
				// stays in bounds. Int arithmetic on a large group wraps silently.
				while(i<party.length){
					// fold each group of seven digits into one base-36 value
					int group=(party[i]^pin[i]);
					i++;
					group=(group*36)+(party[i]^pin[i]);
					i++;
					group=(group*36)+(party[i]^pin[i]);
					i++;
					group=(group*36)+(party[i]^pin[i]);
					i++;
					group=(group*36)+(party[i]^pin[i]);
					i++;
					group=(group*36)+(party[i]^pin[i]);
					i++;
					group=(group*36)+(party[i]^pin[i]);
					i++;
					key^=group;
				}
				// Negates a negative key so the comparison uses its magnitude.
				if(key<0){
					key=-key;
				}
				int testKey=-1;
				// A non-integer check leaves testKey at -1 for the comparison.
				try{
					testKey=Integer.parseInt(check);
				}catch(Exception ex){
					// do nothing if not integer
				}
				return key==testKey;
			}
		}
	}

	/**
	 * Same as getApplication(int), except that code 2 is shown as "Workgroup" instead of "LDT".
	 */
	public static String getApplicationUserView(int application) {
		String name;
		if (application == 2) {
			name = "Workgroup";
		} else {
			name = UserSecurity.getApplication(application);
		}
		return name;
	}

}
