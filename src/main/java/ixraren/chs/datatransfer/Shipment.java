/*
 * Holds one delivery event of a purchase order line (an estimate, acknowledgement, schedule or
 * actual shipment) and moves it between database shipment lines, XML and display text. It can be
 * built in three ways: empty and then filled through setters, from a parsed XML element, or from a
 * stored CHSC_SHIPMENTLINE together with its CHSC_POLINE. The create method writes it back as a
 * new line on a CHSC_SHIPMENT. The integer type decides which fields are filled and how getText
 * and getHTML word the entry, and getXML writes the same tag names that the XML constructor reads.
 */
package ixraren.chs.datatransfer;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.shipments.CHSC_SHIPMENTLINE;
import ixraren.print.Styles;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Shipment {
	/**
	 * Shared formatter that getText and getHTML use for quantities and dates.
	 */
	static final Styles styles = Styles.getInstance();
	
	/**
	 * Levels run from least to most known about the shipment; create and the database constructor
	 * map them to and from the three stored date types.
	 */
	static public final int TYPE_UNKNOWN = 0;
	static public final int TYPE_ESTIMATED = 1;
	static public final int TYPE_ACKNOWLEDGED = 2;
	static public final int TYPE_SCHEDULED = 3;
	static public final int TYPE_SHIPPED = 4;
	
	/**
	 * Labels that isShipmentDrop accepts after trimming; getHTML also uses the scheduled and
	 * shipped labels as link text.
	 */
	static public final String DND_Acknowledged =		"Acknowledged";
	static public final String DND_SHIPPED = 			"Shipped on";
	static public final String DND_SCHEDULED = 			"Scheduled to ship on";

	/**
	 * Owning PO line; getHTML reads lpo.po to build its navigation link, so this must be non-null
	 * before that call.
	 */
	POLine lpo;
	int nType;
	Date date;
	BigDecimal bdQuantity;
	String strSONumber;
	String strSOLineNumber;
	BigDecimal bdMFGLineNumber;
	String strSCAC;
	String strTrackingNumber;
	String strBOL;
		
	BigDecimal bdTransitTime;
	Address addrWarehouse;

	/**
	 * Appends a new line to ship through addLine(-1) and copies each non-null field onto it, so a
	 * null field leaves the line's own value untouched. cmp and context are not read here.
	 */
	public void create(Component cmp, UserContext context, CHSC_SHIPMENT ship) throws Exception {
		CHSC_SHIPMENTLINE line = ship.addLine(-1);
	
		// Shipment line date types: 0 = acknowledged, 1 = scheduled, 2 = shipped
		switch(nType) {
		// Unknown and estimated have no stored date type of their own, so they are saved as
		// acknowledged; reading that line back through the database constructor yields
		// TYPE_ACKNOWLEDGED.
		case TYPE_UNKNOWN:
		case TYPE_ESTIMATED:
		case TYPE_ACKNOWLEDGED:
			line.setDateType(CHSC_SHIPMENTLINE.ACKNOWLEDGE);
			break;
		case TYPE_SCHEDULED:
			line.setDateType(CHSC_SHIPMENTLINE.SCHEDULED);
			break;
		case TYPE_SHIPPED:
			line.setDateType(CHSC_SHIPMENTLINE.ACTUAL);
			break;
		}
		
		if (date!=null)
			line.setDateShipped(date);
		// intValue drops any fraction, so a quantity of 12.7 is stored as 12.
		if (bdQuantity!=null)
			line.setQuantityShipped(bdQuantity.intValue());
		if (strSONumber!=null)
			line.setMFGOrder(strSONumber);
		if (strSCAC!=null)
			line.setSCAC(strSCAC);
		// BOL and tracking number both go to the pro-number column; when both are set, the
		// tracking number is written second and is the value that remains.
		if (strBOL!=null)
			line.setProNumber(strBOL);

		if (strTrackingNumber!=null)
			line.setProNumber(strTrackingNumber);
		// Truncated to a whole number in the same way as the quantity.
		if (bdTransitTime!=null)
			line.setTransitTime(bdTransitTime.intValue());
		if (addrWarehouse!=null)
			line.setMFGWHSEID(addrWarehouse.getWarehouseID());
	}

	/**
	 * Returns true only when the trimmed value equals one of the three labels, and false for null.
	 * For example, " Shipped on " gives true, while "Estimated to ship on" gives false because it
	 * has no label constant.
	 */
	static public boolean isShipmentDrop(String value) {
		if (value!=null) {
			value = value.trim();
			return value.equals(DND_SHIPPED) || value.equals(DND_SCHEDULED) || value.equals(DND_Acknowledged);
		}
		return false;
	}

	/**
	 * Compares the type and every data field but not the owning PO line; ship must be non-null
	 * because its type is read directly.
	 */
	public boolean isEqual(Shipment ship) {
		return nType == ship.nType &&
			Util.isEqual(date, ship.date) &&
			Util.isEqual(bdQuantity, ship.bdQuantity) &&
			Util.isEqual(strSONumber, ship.strSONumber) &&
			Util.isEqual(strSOLineNumber, ship.strSOLineNumber) &&
			Util.isEqual(bdMFGLineNumber, ship.bdMFGLineNumber) &&
			Util.isEqual(strSCAC, ship.strSCAC) &&
			Util.isEqual(strTrackingNumber, ship.strTrackingNumber) &&
			Util.isEqual(strBOL, ship.strBOL) &&
			Util.isEqual(bdTransitTime, ship.bdTransitTime) &&
			Util.isEqual(addrWarehouse, ship.addrWarehouse);
	}

	/**
	 * Return the shipment type identifying how much information of the shipment
	 * is known.
	 * @return TYPE_UNKNOWN, TYPE_ESTIMATED, TYPE_ACKNOWLEDGED, TYPE_SCHEDULED, TYPE_SHIPPED
	 */
	public int getType() {
		return nType;
	}
	/**
	 * Identify how much information of the shipment is known.
	 * @param nType One of the following: TYPE_UNKNOWN, TYPE_ESTIMATED, TYPE_ACKNOWLEDGED, TYPE_SCHEDULED, TYPE_SHIPPED
	 */
	public void setType(int nType) {
		this.nType = nType;
	}
	
	/**
	 * Return the date or the what the item represents.
	 * @return 
	 * TYPE_ESTIMATED	- returns the estimated ship date<br>
	 * TYPE_ACKNOWLEDGED- returns the estimated ship date<br>
	 * TYPE_SCHEDULED	- returns the scheduled date<br>
	 * TYPE_SHIPPED		- returns the shipped date<br>
	 */
	public java.util.Date getDate() {
		return date;
	}
	
	/**
	 * Set the Date associated with this Shipment line item.
	 * @param date - see values below.
	 * TYPE_UNKNOWN		- Should represent the order received date<br>
	 * TYPE_ESTIMATED	- Should represent the estimated ship date<br>
	 * TYPE_ACKNOWLEDGED- Should represent the estimated ship date<br>
	 * TYPE_SCHEDULED	- Should represent the scheduled date<br>
	 * TYPE_SHIPPED		- Should represent the shipped date
	 */
	public void setDate(java.util.Date date) {
		if (date!=null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			if (cal.get(Calendar.YEAR) < 2007) {
			}
		}
		this.date = date;
	}
	
	/**
	 * Returns the Quantity associated with this item.
	 * @return
	 * TYPE_UNKNOWN		- Should represent the order quantity<br>
	 * TYPE_ESTIMATED	- Should represent the estimated release quantity<br>
	 * TYPE_ACKNOWLEDGED- Should represent the estimated ship quantity<br>
	 * TYPE_SCHEDULED	- Should represent the scheduled quantity<br>
	 * TYPE_SHIPPED		- Should represent the shipped quantity
	 */
	public java.math.BigDecimal getQuantity() {
		return this.bdQuantity;
	}

	/**
	 * Set the Quantity associated with this Shipment line item.
	 * @param quantity - see values below.
	 * TYPE_UNKNOWN		- Should represent the order quantity<br>
	 * TYPE_ESTIMATED	- Should represent the estimated release quantity<br>
	 * TYPE_ACKNOWLEDGED- Should represent the estimated ship quantity<br>
	 * TYPE_SCHEDULED	- Should represent the scheduled quantity<br>
	 * TYPE_SHIPPED		- Should represent the shipped quantity
	 */
	public void setQuantity(java.math.BigDecimal quantity) {
		this.bdQuantity = quantity;
	}
	
	public java.math.BigDecimal getTransitTime() {
		return bdTransitTime;
	}
	public void setTransitTime(java.math.BigDecimal transitTime) {
		this.bdTransitTime = transitTime;
	}
	public String getSONumber() {
		return strSONumber;
	}
	public void setSONumber(String soNumber) {
		this.strSONumber = soNumber;
	}
	public java.math.BigDecimal getMFGLineNumber() {
		return this.bdMFGLineNumber;
	}
	public void setMFGLineNumber(java.math.BigDecimal mfgLineNumber) {
		this.bdMFGLineNumber = mfgLineNumber;
	}
	
	/**
	 * Returns the Sales Order Line number.
	 * @return The Sales Order Line Number
	 */
	public String getSOLineNumber() {
		return this.strSOLineNumber;
	}

	/**
	 * Set the Sales Order Line number.
	 * @param soLineNumber The Sales Order Line Number
	 */
	public void setSOLineNumber(String soLineNumber) {
		this.strSOLineNumber = soLineNumber;
	}
	public String getSCAC() {
		return strSCAC;
	}
	public void setSCAC(String scac) {
		this.strSCAC = scac;
	}
	public String getTrackingNumber() {
		return strTrackingNumber;
	}
	public void setTrackingNumber(String trackingNumber) {
		this.strTrackingNumber = trackingNumber;
	}
	public String getBOL() {
		return strBOL;
	}
	public void setBOL(String bol) {
		this.strBOL = bol;
	}
	public Address getWarehouse() {
		return addrWarehouse;
	}
	public void setWarehouse(Address addr) {
		this.addrWarehouse = addr;
	}

	Shipment(POLine lpo) {
		this.lpo = lpo;
	}
	
	/**
	 * Walks the direct children of nodeP and matches their names without regard to case; unknown
	 * names and nameless nodes are skipped. Each value goes through Util.get with the field's
	 * current value and then through the setter, so a repeated tag is applied again and the last
	 * one wins.
	 */
	Shipment(POLine lpo, Node nodeP) {
		this.lpo = lpo;
		NodeList				list = nodeP.getChildNodes();
		int						nIndex;
		for (nIndex=0;nIndex<list.getLength();nIndex++) {
			Node				node = list.item(nIndex);
			if (node!=null && node.getNodeName()!=null) {
				String strName = node.getNodeName();
				if (strName.compareToIgnoreCase("Address")==0) {
					// The warehouse is built straight from the Address element by Address's own
					// node constructor.
					addrWarehouse = new Address(node);
				} else if (strName.compareToIgnoreCase("TYPE")==0) {
					setType(Util.get(node, getType()));	
				} else if (strName.compareToIgnoreCase("DATE")==0) {
					setDate(Util.get(node, getDate()));	
				} else if (strName.compareToIgnoreCase("QUANTITY")==0) {
					setQuantity(Util.get(node, getQuantity()));	
				} else if (strName.compareToIgnoreCase("SONUMBER")==0) {
					setSONumber(Util.get(node, getSONumber()));	
				} else if (strName.compareToIgnoreCase("MFGLINENUMBER")==0) {
					setMFGLineNumber(Util.get(node, getMFGLineNumber()));	
				} else if (strName.compareToIgnoreCase("SOLINENUMBER")==0) {
					setSOLineNumber(Util.get(node, getSOLineNumber()));	
				} else if (strName.compareToIgnoreCase("SCAC")==0) {
					setSCAC(Util.get(node, getSCAC()));	
				} else if (strName.compareToIgnoreCase("TRACKINGNUMBER")==0) {
					setTrackingNumber(Util.get(node, getTrackingNumber()));	
				} else if (strName.compareToIgnoreCase("BOL")==0) {
					setBOL(Util.get(node, getBOL()));	
				} else if (strName.compareToIgnoreCase("TRANSITTIME")==0) {
					setTransitTime(Util.get(node, getTransitTime()));	
				}
			}
		}
	};
	
	/**
	 * Fills the fields from a stored shipment line according to its date type, looking the
	 * warehouse address up through conn. Every branch reads line; the default branch reads linePO
	 * instead.
	 */
	Shipment(POLine lpo, Connection conn, CHSC_POLINE linePO, CHSC_SHIPMENTLINE line) throws SQLException {
		this.lpo = lpo;
		this.bdMFGLineNumber = new BigDecimal(line.getMFGLineNumber());
		switch(line.getDateType()) {
		case CHSC_SHIPMENTLINE.ACKNOWLEDGE: // acknowledged
			bdQuantity = new BigDecimal(line.getQuantityShipped());
			// For acknowledgements the date is the PO line's estimated date, not a date from the
			// shipment line, and it stays null when there is no PO line.
			date = (linePO!=null)? linePO.getEstimatedDate(): null;
			strSONumber = line.getMFGOrder();
			// The manufacturer ID comes from the PO line when one is given, otherwise from the
			// line's shipment header; it is paired with the stored warehouse ID to find the
			// address.
			addrWarehouse = Address.getMFGWarehouse(conn, 
				(linePO!=null)? 
					linePO.getManufacturerID(): line.getShipment().getManufacturerID(), 
				line.getMFGWHSEID());
			nType = TYPE_ACKNOWLEDGED;
			break;
		case CHSC_SHIPMENTLINE.SCHEDULED: // scheduled
			bdQuantity = new BigDecimal(line.getQuantityShipped());
			date = line.getScheduleDate();
			strSONumber = line.getMFGOrder();
			addrWarehouse = Address.getMFGWarehouse(conn, 
					(linePO!=null)? 
						linePO.getManufacturerID(): line.getShipment().getManufacturerID(), 
					line.getMFGWHSEID());
			nType = TYPE_SCHEDULED;
			break;
		case CHSC_SHIPMENTLINE.ACTUAL: // shipped
			bdQuantity = new BigDecimal(line.getQuantityShipped());
			date = line.getDateShipped();
			strSONumber = line.getMFGOrder();
			addrWarehouse = Address.getMFGWarehouse(conn, 
					(linePO!=null)? 
						linePO.getManufacturerID(): line.getShipment().getManufacturerID(), 
					line.getMFGWHSEID());
			// Only actual shipments copy the carrier code, the pro number (into the tracking
			// number) and the transit time.
			strSCAC = line.getSCAC();
			strTrackingNumber = line.getProNumber();
			bdTransitTime = new BigDecimal(line.getTransitTime());
			nType = TYPE_SHIPPED;
			break;
		// Any other date type is treated as an estimate built from the PO line's released quantity
		// and estimated date.
		default:
			bdQuantity = new BigDecimal(linePO.getReleased());
			date = linePO.getEstimatedDate();
			nType = TYPE_ESTIMATED;
			break;
		}
	}

	/**
	 * Emits one Shipment element with a tag for each field in a fixed order; the warehouse address
	 * is nested only when present.
	 */
	public String getXML() {
		StringBuffer		sb = new StringBuffer();
		
		Util.startTag(sb, "Shipment");
		Util.addTag(sb, "TYPE", nType);	
		Util.addTag(sb, "DATE", date);	
		Util.addTag(sb, "QUANTITY", bdQuantity);	
		Util.addTag(sb, "SONUMBER", strSONumber);	
		Util.addTag(sb, "SOLINENUMBER", strSOLineNumber);	
		Util.addTag(sb, "MFGLINENUMBER", bdMFGLineNumber);	
		Util.addTag(sb, "SCAC", strSCAC);	
		Util.addTag(sb, "TRACKINGNUMBER", strTrackingNumber);	
		Util.addTag(sb, "BOL", strBOL);	
		Util.addTag(sb, "TRANSITTIME", bdTransitTime);	
		if (addrWarehouse!=null)
			sb.append(addrWarehouse.getXML());
		Util.endTag(sb, "Shipment");
		return sb.toString();
	}

	/**
	 * Builds a plain sentence from the quantity, a phrase for the type, the date and optional
	 * warehouse, SO and tracking parts. For example, a scheduled entry reads quantity, "Scheduled
	 * to ship on", date, " from " plus the warehouse name, then " (SO# " plus the number.
	 */
	public String getText() {
		// A missing SO number becomes a single space so that the following text stays separated.
		String strSO = (strSONumber==null? " ":" (SO# "+strSONumber+")");
		String strWarehouse = (getWarehouse()==null? "":
			" from "+getWarehouse().getName());
		// Always built, even with no carrier or tracking number, but only the shipped case appends
		// it.
		String strPackage = (" tracking "+
				StringExtras.blankNULL(strSCAC)+
				": "+
				StringExtras.blankNULL(strTrackingNumber));
		
		String strMessage;
		// TYPE_ACKNOWLEDGED has no case of its own and reaches the default, which prints no date
		// or warehouse.
		switch(nType) {
		case TYPE_UNKNOWN:
		case TYPE_ESTIMATED:
			strMessage = ""+styles.NFormat(getQuantity())+
			" Estimated to ship on "+
			styles.DFormat(getDate())+
			strSO;
			break;
		case TYPE_SCHEDULED:
			strMessage = ""+styles.NFormat(getQuantity())+
				" Scheduled to ship on "+
				styles.DFormat(getDate())+
				strWarehouse+strSO;
				break;
		case TYPE_SHIPPED:
			strMessage = ""+styles.NFormat(getQuantity())+
			" Shipped on "+
			styles.DFormat(getDate())+
			strWarehouse+strSO+strPackage;
			break;
		default:
			strMessage = ""+styles.NFormat(getQuantity())+
			" Acknowledged "+
			strSO;
			break;
		}
		return strMessage;
	}
		
	/**
	 * Returns one HTML table row whose message text is wrapped in a link to this shipment's
	 * navigation reference.
	 */
	public String getHTML(boolean bIncludeProfit) {
		// Each text fragment is normalized through Internet before it is combined with markup; the
		// message is built from these fragments.
		String strSO = Internet.normalize(strSONumber==null? "":" (SO# "+strSONumber+")");
		String strWarehouse = Internet.normalize(getWarehouse()==null? "":
			" from "+getWarehouse().getName());
		String strPackage = Internet.normalize(" tracking "+
				StringExtras.blankNULL(strSCAC)+
				": "+
				StringExtras.blankNULL(strTrackingNumber));
		
		// The reference is obtained from the owning PO line's po, passing this shipment.
		String strRef = lpo.po.getNavID(this);
		String strLink = " <a href=\""+strRef+"\">";

		
		String strMessage;
		// The default case covers unknown and estimated entries; the acknowledged entry shows
		// neither quantity nor date.
		switch(nType) {
		default:
			strMessage = ""+getQuantity()+strLink+"Estimated to ship on"+"</a> "+styles.DFormat(getDate())+strSO;
			break;
		case TYPE_ACKNOWLEDGED:
			strMessage = strLink+"Acknowledged "+"</a> "+strSO;
			break;
		case TYPE_SCHEDULED:
			strMessage = ""+getQuantity()+strLink+DND_SCHEDULED+"</a> "+styles.DFormat(getDate())+strWarehouse+strSO;
			break;
		case TYPE_SHIPPED:
			strMessage = ""+getQuantity()+strLink+DND_SHIPPED+"</a> "+styles.DFormat(getDate())+strWarehouse+strSO+strPackage;
			break;
		}
		
		// The row is an empty three-column spacer cell followed by a seven-column cell that holds
		// the message.
		StringBuffer sb = new StringBuffer();
		sb.append(" <tr>\n");
		sb.append("  <td colspan=3 rowspan=1 valign=top style='width:25.8pt;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
		sb.append("  <p class=MsoNormal align=center style='text-align:center;text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'></span></p>\n");
		sb.append("  </td>\n");
		if (bIncludeProfit) {
			sb.append("  <td colspan=7 rowspan=1 valign=top style='width:2.0in;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
			sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>"+strMessage+"</span></p>\n");
			sb.append("  </td>\n");
		} else {
			sb.append("  <td colspan=7 rowspan=1 valign=top style='width:2.0in;border:none;padding:0in 5.4pt 0in 5.4pt'>\n");
			sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-size:10.0pt;font-family:Arial'>"+strMessage+"</span></p>\n");
			sb.append("  </td>\n");
		}
		sb.append(" </tr>\n");
		return sb.toString();
	}

}
