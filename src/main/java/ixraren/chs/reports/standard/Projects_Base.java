package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.swing.WaitForMeMonitor;
import ixraren.swing.WaitForMeStatus;
import ixraren.util.StringExtras;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Holds the user, distributor and manufacturer filters shared by the project reports. Each filter
 * passes everything while nothing is selected for it.
 */
public abstract class Projects_Base implements WaitForMeStatus
{
/**
 *	contains information necessary for determining the user
 */
UserContext         context=null;

/**
 *	title of the report
 */
String              strTitle="";

/**
 *	hash of the selected user
 */
HashSet             hsSelectedUser=new HashSet();

/**
 *	hash of the selected distributor
 */
HashSet             hsSelectedDistributor=new HashSet();

/**
 * hash of the selected manufacturer
 */
HashSet             hsSelectedManufacturer=new HashSet();

/**
 *	hash of the distributors excluded
 */
HashSet             hsExcludingCustomers=new HashSet();

/**
 *	selected users
 */
CHSC_USERS[]        users=null;

/**
 *	excluded distributors
 */
CHSC_DISTRIBUTORS[] distributorExcludingCustomers=null;

/**
 *	distributor
 */
CHSC_DISTRIBUTORS[] distributors=null;

/**
 *	manufacturer
 */
CHSC_MANUFACTURERS[] manufacturers=null;

/**
 *	the monitor showing the progress of the procedure
 */
WaitForMeMonitor    mon;
/**
 *   constructor
*/
public Projects_Base() throws Exception
{
	context   =UserLogin.getContext(null, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);
}
/**
 *	title to use on the report
 *
 *	@param title is string to use as the title
*/
public void setTitle(String title){this.strTitle=title;}
/**
 *	add group by
 *
 *	@param gb is the group by paramater
*/
public void setGroupBy(CHSC_USERS[] gb)
{
	// Repeated calls replace the array but add to the set, so IDs from an earlier call stay
	// selected. A null array throws NullPointerException.
	this.users=gb;
	for(int nIndex=0;nIndex<gb.length;nIndex++){
		hsSelectedUser.add(gb[nIndex].getUserID());
	}
}
/**
 *	add group by
 *
 *	@param gb is the group by paramater
*/
public void setGroupBy(CHSC_DISTRIBUTORS[] gb)
{
	this.distributors=gb;
	for(int nIndex=0;nIndex<gb.length;nIndex++){
		hsSelectedDistributor.add(gb[nIndex].getDistributorID());
	}
}
/**
 *	distributors to exclude
 *
 *	@param gb are the distributors to exclude
*/
public void setExcludingCustomers(CHSC_DISTRIBUTORS[] gb)
{
	this.distributorExcludingCustomers=gb;
	for(int nIndex=0;nIndex<gb.length;nIndex++){
		// Exclusions take precedence over the distributor selection in isSelectedDistributor.
		hsExcludingCustomers.add(gb[nIndex].getDistributorID());
	}
}
/**
 *	add group by
 *
 *	@param gb is the group by paramater
*/
public void setGroupBy(CHSC_MANUFACTURERS[] gb)
{
	this.manufacturers=gb;
	for(int nIndex=0;nIndex<gb.length;nIndex++){
		hsSelectedManufacturer.add(gb[nIndex].getManufacturerID());
	}
}
/**
 *	so far this will always return a false. WaitForMe uses this if the procedure
 *	declares an abort.
 *
*/
public boolean cancel()
{
	return false;
}
/**
 *	monitor
 *
 *	@param mon is the monitoring window class that is used
*/
public void setMonitor(WaitForMeMonitor mon)
{
	this.mon=mon;
}
/**
 *	get contact
 *
 *	@param strContactDBID is the DB Id of the contact
 *	@param nContactID is the contact id
 *	@return return the contact full name or null
*/
public String getContact(String strContactDBID, int nContactID) throws SQLException
{
	String  fullName=null;

	CHSC_CONTACTS cnt=CHSC_CONTACTS_Factory.getInstance().getContact(context,strContactDBID,nContactID);
	if (cnt!=null)	fullName=cnt.getFullName();
	return fullName;
}
/**
 *	checks whether the quote distributor passes the distributor selection
 *
 *	@param qds is the quote distributor
 *	@return true if the distributor is not excluded and is selected or no distributors are selected
 */
boolean isSelectedDistributor(CHSC_QUOTEDISTRIBUTOR qds)
{
	boolean    bSelected=false;
	// A missing quote distributor or a blank ID never passes, even when no distributors are
	// selected.
	if (qds==null || StringExtras.isBlankNULL(qds.getDistributorID())){
		bSelected=false;
	}else{
		// Exclusion is checked first, so an ID that is both excluded and selected is rejected.
		if (hsExcludingCustomers.contains(qds.getDistributorID())){
			bSelected=false;
		}else{
			// Only a null or empty selection lets every non-excluded distributor pass.
			if(distributors==null || distributors.length<=0){
				bSelected=true;
			}else{
				if (hsSelectedDistributor.contains(qds.getDistributorID())){
					bSelected=true;
				}
			}
		}
	}
	return bSelected;
}
/**
 *	is called from within the derived classes to get the selected distributors
 *
 *	@return the comma separated distributor names or null if none are selected
*/
public String getDistributorList() throws SQLException
{
	String   names=null;

	// HashSet iteration order is unspecified, so the order of names can vary. For example, IDs A
	// and B give "A, B" or "B, A".
	Iterator i=hsSelectedDistributor.iterator();
	while(i.hasNext()){
		String strDistributorID=(String)i.next();
		if (names==null){
			names=CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context,strDistributorID);
		}else{
			names=names + ", " + CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context,strDistributorID);
		}
	}

	return names;
}
/**
 *	cached quote contacts
*/
CHSC_QUOTECONTACT[]    cntsC=null;

/**
 *	quote of the cached contacts
*/
CHSC_QUOTE             quoteC=null;
/**
 *	contact list
 *
 *	@param quote is the current quote
*/
public CHSC_QUOTECONTACT[] getContactList(CHSC_QUOTE quote)  throws SQLException
{
	// The cache is reused only when the same quote object is passed again. An equal but distinct
	// quote reloads the contacts.
	if (quote!=quoteC)	cntsC=CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(),quote.getDBID(),quote.getQuoteID());
	return cntsC;
}
/**
 *	have selected user
 *
 *	@param strID is the matching userid
 *	@return is true if the user is found
*/
boolean hasSelectedUser(String strID)
{
	return hsSelectedUser.contains(strID);
}
/**
 *	have selected user
 *
 *	@param quote is the current quote
 *	@return is true if the user is found
*/
boolean hasSelectedUser(CHSC_QUOTE quote) throws SQLException
{
	boolean bFound=false;

	// The user filter is off only when users is null. An empty array from setGroupBy leaves the
	// set empty, so no quote matches.
	if (this.users!=null){
		CHSC_QUOTECONTACT[] cnts=getContactList(quote);
		for(int nIndex=0;nIndex<cnts.length;nIndex++){
			// One contact with a selected responsible user is enough, and the scan stops there.
			if (hsSelectedUser.contains(cnts[nIndex].getResposibleUserID())){
				bFound=true;
				break;
			}
		}
	}else{
		bFound=true;
	}
	return bFound;
}
/**
 *	have selected manufacturer
 *
 *	@param quote is the current quote
 *	@return is true if a selected manufacturer is found or none are selected
*/
boolean hasSelectedManufacturer(CHSC_QUOTE quote)
{
	boolean   bSelected=false;

	// With no manufacturers selected, every quote passes, including one with no lines.
	if (hsSelectedManufacturer.size()!=0){
		for(int nIndex=0;nIndex<quote.getRowCount();nIndex++){
			String    strManufacturerID=quote.getLine(nIndex).getManufacturerID();
			// A line without a manufacturer ID is skipped and does not reject the quote.
			if (strManufacturerID!=null && hsSelectedManufacturer.contains(strManufacturerID)){
				bSelected=true;
				break;
			}
		}
	}else{
		bSelected=true;
	}
	return bSelected;
}
/**
 *	is called from within the derived classes to get the selected manufacturers
 *
 *	@return the comma separated names or null if none are selected
*/
public String getManufacturerList() throws SQLException
{
	String   names=null;

	Iterator i=hsSelectedManufacturer.iterator();
	while(i.hasNext()){
		String strManufacturerID=(String)i.next();
		if (names==null){
			names=CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context,strManufacturerID);
		}else{
			names=names + ", " + CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context,strManufacturerID);
		}
	}

	return names;
}
}
