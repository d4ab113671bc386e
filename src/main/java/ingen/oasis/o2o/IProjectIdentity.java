/*
 * Groups the members that identify a project: quote identifiers, quote number, project name and
 * aliases, location city and state, and specifier parties. INewOrder extends this interface, so an
 * order can be handled through these members alone.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;

public interface IProjectIdentity 
{
public String			getMyQuoteDBID();
public void				setMyQuoteDBID(String myQuoteDBID);
	
public BigDecimal 		getMyQuoteID();
public void				setMyQuoteID(BigDecimal myQuoteID);
	
public String 			getYourQuoteDBID();
public void				setYourQuoteDBID(String yourQuoteDBID);

public BigDecimal 		getYourQuoteID();
public void				setYourQuoteID(BigDecimal yourQuoteID);
	
public String 			getMyQuoteNumber();
public void				setMyQuoteNumber(String myQuoteNo);
		
public String 			getProjectName();
public void				setProjectName(String projectName);
	
/**
 * Neither the alias list nor the specifier list has a setter, so this interface adds entries one
 * at a time through addProjectNameAlias and addSpecifier.
 */
public ArrayList<String>getProjectNameAlias();
public void				addProjectNameAlias(String alias);
	
public String 			getLocationCity();
public void				setLocationCity(String city);
	
public String 			getLocationState();
public void				setLocationState(String state);
	
public ArrayList<IParty> getSpecifiers();
public void				addSpecifier( IParty p );
}
