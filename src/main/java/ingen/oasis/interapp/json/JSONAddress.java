/*
 * Copies one address from a database record into a JObject with the keys Name, Line1, Line2, City,
 * State, Zip and Country. getAddressAsJObject picks the record class with an instanceof chain,
 * then the address kind with a switch on AddressType. Each class supports only some kinds, and any
 * other pairing, or an unsupported class, goes to throwError, which raises
 * IllegalArgumentException naming both the type and the class.
 */
package ingen.oasis.interapp.json;

import ixraren.chs.data._CHSC_BUYSELL_COMPANY;
import ixraren.chs.data._CHSC_CONTACTS;
import ixraren.chs.data._CHSC_DISTRIBUTORS;
import ixraren.chs.data._CHSC_MANUFACTURERS;
import ixraren.chs.data._CHSC_REPRESENTATIVES;
import ixraren.chs.data._CHSC_TERRITORY;
import ixraren.chs.data._CHSC_USERS;
import ixraren.sql.DBObject;

import norian.json.JObject;

public class JSONAddress {
	/**
	 * Address kinds a caller may ask for; which ones are accepted depends on the record class,
	 * e.g. SHIP works for distributors and buy/sell companies but not for manufacturers.
	 */
	public enum AddressType {
		SOLD, BILL, MAIL, RMA, SHIP, REMIT, HOME, WORK
	};
	/**
	 * Worked case: a _CHSC_MANUFACTURERS record with REMIT gives Name from the manufacturer name
	 * and the other six values from the remit getters, while the same record with SHIP throws. A
	 * null type with a matching record throws NullPointerException at the switch, and a null dbo
	 * falls to the final else, where throwError throws NullPointerException.
	 */
	public static JObject getAddressAsJObject(DBObject dbo, AddressType type) throws IllegalArgumentException {
		JObject jo = new JObject();
		// Empty defaults only; every path that leaves them unset throws first, so they are never
		// returned as they are.
		String strName = "";
		String strLine1 = "";
		String strLine2 = "";
		String strCity = "";
		String strState = "";
		String strZip = "";
		String strCountry = "";
		// The first matching class wins, which matters only if a record is an instance of more
		// than one of these classes.
		if (dbo instanceof _CHSC_DISTRIBUTORS) {
			// TODO add cases to this to get other values if you need
			_CHSC_DISTRIBUTORS dist = (_CHSC_DISTRIBUTORS) dbo;
			switch (type) {
			case BILL:
				strName = dist.getBillName();
				strLine1 = dist.getBillLine1();
				strLine2 = dist.getBillLine2();
				strCity = dist.getBillCity();
				strState = dist.getBillState();
				strZip = dist.getBillZip();
				strCountry = dist.getBillCountry();
				break;
			case SHIP:
				strName = dist.getShipName();
				strLine1 = dist.getShipLine1();
				strLine2 = dist.getShipLine2();
				strCity = dist.getShipCity();
				strState = dist.getShipState();
				strZip = dist.getShipZip();
				strCountry = dist.getShipCountry();
				break;
			case SOLD:
				strName = dist.getSoldName();
				strLine1 = dist.getSoldLine1();
				strLine2 = dist.getSoldLine2();
				strCity = dist.getSoldCity();
				strState = dist.getSoldState();
				strZip = dist.getSoldZip();
				strCountry = dist.getSoldCountry();
				break;
			default:
				// throwError always throws, so no break is needed and a default case never reaches
				// the JObject built below.
				throwError(type, dbo);
			}
		} else if (dbo instanceof _CHSC_MANUFACTURERS) {
			// TODO add cases to this to get other values if you need
			_CHSC_MANUFACTURERS mfg = (_CHSC_MANUFACTURERS) dbo;
			switch (type) {
			case MAIL:
				// All three manufacturer kinds use the manufacturer name rather than a separate
				// name for each address.
				strName = mfg.getManufacturerName();
				strLine1 = mfg.getMailLine1();
				strLine2 = mfg.getMailLine2();
				strCity = mfg.getMailCity();
				strState = mfg.getMailState();
				strZip = mfg.getMailZip();
				strCountry = mfg.getMailCountry();
				break;
			case RMA:
				strName = mfg.getManufacturerName();
				strLine1 = mfg.getRMALine1();
				strLine2 = mfg.getRMALine2();
				strCity = mfg.getRMACity();
				strState = mfg.getRMAState();
				strZip = mfg.getRMAZip();
				strCountry = mfg.getRMACountry();
				break;
			case REMIT:
				strName = mfg.getManufacturerName();
				strLine1 = mfg.getRemitLine1();
				strLine2 = mfg.getRemitLine2();
				strCity = mfg.getRemitCity();
				strState = mfg.getRemitState();
				strZip = mfg.getRemitZip();
				strCountry = mfg.getRemitCountry();
				break;
			default:
				throwError(type, dbo);
			}
		} else if (dbo instanceof _CHSC_REPRESENTATIVES) {
			// TODO add cases to this to get other values if you need
			_CHSC_REPRESENTATIVES rep = (_CHSC_REPRESENTATIVES) dbo;
			switch (type) {
			case BILL:
				strName = rep.getBillName();
				strLine1 = rep.getBillLine1();
				strLine2 = rep.getBillLine2();
				strCity = rep.getBillCity();
				strState = rep.getBillState();
				strZip = rep.getBillZip();
				strCountry = rep.getBillCountry();
				break;
			case MAIL:
				strName = rep.getMailName();
				strLine1 = rep.getMailLine1();
				strLine2 = rep.getMailLine2();
				strCity = rep.getMailCity();
				strState = rep.getMailState();
				strZip = rep.getMailZip();
				strCountry = rep.getMailCountry();
				break;
			default:
				throwError(type, dbo);
			}
		} else if (dbo instanceof _CHSC_CONTACTS) {
			// TODO add cases to this to get other values if you need
			_CHSC_CONTACTS cont = (_CHSC_CONTACTS) dbo;
			switch (type) {
			case WORK:
				// WORK uses the company name, while HOME below joins first and last name with one
				// space, e.g. "A" and "B" give "A B".
				strName = cont.getCompanyName();
				strLine1 = cont.getWorkLine1();
				strLine2 = cont.getWorkLine2();
				strCity = cont.getWorkCity();
				strState = cont.getWorkState();
				strZip = cont.getWorkZip();
				strCountry = cont.getWorkCountry();
				break;
			case HOME:
				strName = cont.getFirstName()+" "+cont.getLastName();
				strLine1 = cont.getHomeLine1();
				strLine2 = cont.getHomeLine2();
				strCity = cont.getHomeCity();
				strState = cont.getHomeState();
				strZip = cont.getHomeZip();
				strCountry = cont.getHomeCountry();
				break;
			default:
				throwError(type, dbo);
			}
		} else if (dbo instanceof _CHSC_USERS) {
			// TODO add cases to this to get other values if you need
			_CHSC_USERS user = (_CHSC_USERS) dbo;
			switch (type) {
			case HOME:
				// Users support only HOME, named the same way as a contact's home address.
				strName = user.getFirstName()+" "+user.getLastName();
				strLine1 = user.getHomeLine1();
				strLine2 = user.getHomeLine2();
				strCity = user.getHomeCity();
				strState = user.getHomeState();
				strZip = user.getHomeZip();
				strCountry = user.getHomeCountry();
				break;
			default:
				throwError(type, dbo);
			}
		} else if (dbo instanceof _CHSC_TERRITORY) {
			// TODO add cases to this to get other values if you need
			_CHSC_TERRITORY trty = (_CHSC_TERRITORY) dbo;
			switch (type) {
			case MAIL:
				strName = trty.getMailName();
				strLine1 = trty.getMailLine1();
				strLine2 = trty.getMailLine2();
				strCity = trty.getMailCity();
				strState = trty.getMailState();
				strZip = trty.getMailZip();
				strCountry = trty.getMailCountry();
				break;
			default:
				throwError(type, dbo);
			}
		} else if (dbo instanceof _CHSC_BUYSELL_COMPANY) {
			// TODO add cases to this to get other values if you need
			_CHSC_BUYSELL_COMPANY bsc = (_CHSC_BUYSELL_COMPANY) dbo;
			switch (type) {
			case BILL:
				// Buy/sell companies use the company name for both billing and shipping.
				strName = bsc.getCompanyName();
				strLine1 = bsc.getBillLine1();
				strLine2 = bsc.getBillLine2();
				strCity = bsc.getBillCity();
				strState = bsc.getBillState();
				strZip = bsc.getBillZip();
				strCountry = bsc.getBillCountry();
				break;
			case SHIP:
				strName = bsc.getCompanyName();
				strLine1 = bsc.getShipLine1();
				strLine2 = bsc.getShipLine2();
				strCity = bsc.getShipCity();
				strState = bsc.getShipState();
				strZip = bsc.getShipZip();
				strCountry = bsc.getShipCountry();
				break;
			default:
				throwError(type, dbo);
			}
		} else {
			// Reached for any other DBObject subclass and for a null dbo.
			throwError(type, dbo);
		}
		// All seven keys are set on every call that returns, so readers can rely on each one being
		// present.
		jo.set("Name", strName);
		jo.set("Line1", strLine1);
		jo.set("Line2", strLine2);
		jo.set("City", strCity);
		jo.set("State", strState);
		jo.set("Zip", strZip);
		jo.set("Country", strCountry);
		return jo;
	}

	/**
	 * Always throws; it is declared void so the switch defaults can call it as a plain statement.
	 * If getCanonicalName returns null, as for anonymous or local classes, the message shows
	 * "null" for the class.
	 */
	private static void throwError(AddressType type, DBObject dbo) {
		throw new IllegalArgumentException("Address Type " + type.toString() + " not valid for DBO "
				+ dbo.getClass().getCanonicalName());
	}
}
