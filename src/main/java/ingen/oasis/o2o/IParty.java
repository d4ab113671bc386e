/*
 * Describes a party as plain String fields plus a contact list. The Strings cover role, name,
 * address lines, a care-of line, city, state, zip, country, county, account, and warehouse and
 * manufacturer IDs.
 */
package ingen.oasis.o2o;

import java.util.ArrayList;

public interface IParty 
{
public String 			getRole();
public void				setRole(String role);
	
public String 			getName();
public void				setName(String name);
	
public String 			getLine1();
public void				setLine1(String addressLine);
	
public String 			getLine2();
public void				setLine2(String addressLine);
	
	
public String 			getLineCO();
public void				setLineCO(String addressLineCO);
	
public String 			getCity();
public void				setCity(String city);
	
public String 			getState();
public void				setState(String state);
	
public String 			getZip();
public void				setZip(String zip);
	
public String 			getCountry();
public void				setCountry(String country);
	
public String 			getCounty();
public void				setCounty(String county);
	
	
public String 			getAccount();
public void				setAccount(String account);
	
public String 			getWarehouseID();
public void				setWarehouseID( String warehouseID );

public String 			getManufacturerID();
public void				setManufacturerID( String manufacturerID );
	
	
/**
 * The contact list has no setter. addContact builds a contact from a name, phone and email and
 * returns the IContact, which is the only way this interface adds one.
 */
public ArrayList<IContact> getContacts();
public IContact			addContact( String name, String phone, String email );	
}
