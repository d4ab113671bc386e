/*
 * Reads an inbound 840 EDIDocument and builds an RFQ data-transfer object from it. The constructor
 * only stores the document, and each getter walks the segments again on every call. Getters find
 * REF, N1, N9, PER, DTM and PO1 entries by a qualifier element, then read element paths such as
 * "N4.N4[2]". getDataTransfer calls these getters in turn to fill the quote reference, three
 * addresses, the project and notes, and one POLine per PO1 loop, which EDIMapIn840_PO1 reads. The
 * only state is the document and a date format shared by all instances.
 */
package ingen.oasis.quotes.share;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.datatransfer.Address;
import ixraren.chs.datatransfer.POLine;
import ixraren.chs.datatransfer.RFQ;
import ixraren.math.Intenger;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import norian.edi.documents.Array;
import norian.edi.documents.EDIDocument;
import norian.edi.documents.ICompound;
import norian.edi.segments.Segment;

/**
 * This class extracts relevant information in EDI 840 documents.
 *
 */
public class EDIMapIn840 {
	/**
	 * Static, so every instance and both date getters use this one parser, which expects year,
	 * month and day digits with no separators.
	 */
	static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	EDIDocument doc;

	public EDIMapIn840(EDIDocument doc) {
		this.doc = doc;
	}

	/**
	 * Each call builds a fresh RFQ. The raw document text is stored through String.getBytes(),
	 * which uses the platform default charset. The received date is the current time, not a value
	 * taken from the document.
	 */
	public RFQ getDataTransfer() {
		RFQ rfq;
		Address addr;
		UserContext context = UserLogin.getContext();

		rfq = new RFQ(context);
		rfq.setBytes(doc.toString().getBytes());
		/*
		 * Workspace reference (host:dba-userhost:quote-id)
		 */
		int nQuoteID = getRequestQuoteID();
		// Quote fields are set only when the OASIS-REQUEST reference parses to a positive ID. For
		// example, serial "h:db:42" gives DBID "db" and quote ID 42.
		if (nQuoteID > 0) {
			rfq.setQuoteDBID(getOASISRequestDBID());
			rfq.setQuoteID(new BigDecimal(nQuoteID));
		}

		/*
		 * Bill To:
		 */
		addr = new Address();
		addr.setRole(Address.BILLTO);
		addr.setName(getBillName());
		addr.setLine1(getBillLine1());
		addr.setLine2(getBillLine2());
		addr.setCity(getBillCity());
		addr.setState(getBillStateProvince());
		addr.setZip(getBillPostal());
		addr.setCountry(getBillCountry());
		rfq.setAddress(addr);
		/*
		 * Sold To:
		 */
		addr = new Address();
		// Sold-to reuses the bill-to getters, so both addresses carry the same values, including
		// any fallback to the "BS" loop.
		addr.setRole(Address.SOLDTO);
		addr.setName(getBillName());
		addr.setLine1(getBillLine1());
		addr.setLine2(getBillLine2());
		addr.setCity(getBillCity());
		addr.setState(getBillStateProvince());
		addr.setZip(getBillPostal());
		addr.setCountry(getBillCountry());
		rfq.setAddress(addr);
		/*
		 * Ship To:
		 */
		addr = new Address();
		addr.setRole(Address.SHIPTO);
		addr.setName(getShipName());
		addr.setLine1(getShipLine1());
		addr.setLine2(getShipLine2());
		addr.setCity(getShipCity());
		addr.setState(getShipStateProvince());
		addr.setZip(getShipPostal());
		addr.setCountry(getShipCountry());
		rfq.setAddress(addr);

		// The 843 reader sets "Y" here.
		rfq.setResponse("N");
		rfq.setProject(getProject());
		rfq.setReceivedDate(new java.util.Date());

		rfq.setRFQNotes(getAllMessages());
		// getPO1Count re-reads the PO1 list on each pass, and each PO1 loop adds one new line. A
		// missing quantity becomes 0, but getUnitPrice throws on a missing or non-numeric price,
		// which ends the whole build.
		for (int nIndex=0; nIndex<getPO1Count(); nIndex++) {
			EDIMapIn840_PO1 po1 = getPO1(nIndex);
			POLine line = rfq.newLine(-1);
			line.setDescription(po1.getDescription());
			line.setLineNote(po1.getLineNote());
			line.setFixtureType(po1.getFixtureType());
			line.setPartNumber(po1.getProductID());
			line.setQuantity(new BigDecimal(po1.getQuantity()));
			line.setNetPrice(po1.getUnitPrice());
		}
		return rfq;
	}

	public java.lang.String getRFQNumber() {
		return doc.getStringPath("BQT.BQT[2]");
	}

	/**
	 * A missing or unparseable BQT element 3 is swallowed and gives null, whereas getBidDate logs
	 * its failures.
	 */
	public java.util.Date getRFQDate() {
		Date parsed = null;
		try {
			parsed = sdf.parse(doc.getStringPath("BQT.BQT[3]"));
		}
		catch (Exception ex) {
		}
		return parsed;
	}

	/**
	 * The loop has no break, so when several N9 loops carry PROJECT in element 3, the first MSG
	 * text of the last one wins. The result is null when none matches.
	 */
	public java.lang.String getProject() {
		String strProject = null;
		Array aN9 = doc.get("N9");
		for (ICompound item : aN9.getAll()) {
			Array aItem = (Array) item;
			String strCode = aItem.getStringPath("N9.N9[3]");
			if (strCode == null) {
				continue;
			}
			if (strCode.equals("PROJECT")) {
				strProject = aItem.getStringPath("MSG.MSG[1]");
			}
		}
		return strProject;
	}

	/**
	 * Returns the middle part of the OASIS-REQUEST serial split on colons. It gives null if the
	 * serial is missing or does not split into exactly three parts.
	 */
	public String getOASISRequestDBID() {
		String dba_database = null;
		String strRFQNumber = getOASISRequestSerial();
		if (strRFQNumber == null) {
			return dba_database;
		}
		String strBreak[] = StringExtras.tokenize(strRFQNumber, ":");
		if (strBreak != null && strBreak.length == 3) {
			dba_database = strBreak[1];
		}
		return dba_database;
	}

	/**
	 * The third serial part goes to Intenger.parse, which receives null when the serial is missing
	 * or malformed. getDataTransfer ignores any result that is not above zero.
	 */
	public int getRequestQuoteID() {
		String icode = null;
		String strRFQNumber = getOASISRequestSerial();
		if (strRFQNumber != null) {
			String strBreak[] = StringExtras.tokenize(strRFQNumber, ":");
			if (strBreak != null && strBreak.length == 3) {
				icode = strBreak[2];
			}
		}
		return Intenger.parse(icode);
	}

	/**
	 * Every REF loop is scanned, and the last one whose element 3 equals OASIS-REQUEST supplies
	 * element 2.
	 */
	public String getOASISRequestSerial() {
		String strSerial = null;
		Array aREF = doc.get("REF");
		for (ICompound item : aREF.getAll()) {
			Array aItem = (Array) item;
			String strCode = aItem.getStringPath("REF.REF[3]");
			if (strCode == null) {
				continue;
			}
			if (strCode.equals("OASIS-REQUEST")) {
				strSerial = aItem.getStringPath("REF.REF[2]");
			}
		}
		return strSerial;
	}

	/**
	 * Only DTM entries qualified "099" count. The last one that parses wins, and a failed parse is
	 * logged while the earlier value is kept.
	 */
	public java.util.Date getBidDate() {
		Date date = null;
		Array aDTM = doc.get("DTM");
		for (ICompound item : aDTM.getAll()) {
			Array aItem = (Array) item;
			String strCode = aItem.getStringPath("DTM[1]");
			if (strCode == null) {
				continue;
			}
			if (strCode.equals("099")) {
				try {
					date = sdf.parse(aItem.getStringPath("DTM[2]"));
				}
				catch (Exception ex) {
					Debug.log(ex);
				}
			}
		}
		return date;
	}

	/**
	 * The notes text holds one line per PER segment built from elements 1, 3 and 5. Then, for each
	 * N9 loop, it adds a header line of its three elements, each non-null MSG text on its own
	 * line, and a blank separator line.
	 */
	public java.lang.String getAllMessages() {
		StringBuffer sb = new StringBuffer();
		Array aPER = doc.get("PER");
		for (ICompound item : aPER.getAll()) {
			Segment seg = (Segment) item;
			sb.append(seg.getString(1));
			sb.append(" ");
			sb.append(seg.getString(3));
			sb.append(" ");
			sb.append(seg.getString(5));
			sb.append("\n");
		}
		Array aN9 = doc.get("N9");
		for (ICompound item : aN9.getAll()) {
			Array aItem = (Array) item;
			sb.append(aItem.getStringPath("N9.N9[1]"));
			sb.append(" ");
			sb.append(aItem.getStringPath("N9.N9[2]"));
			sb.append(" ");
			sb.append(aItem.getStringPath("N9.N9[3]"));
			sb.append("\n");
			Array aMSG = aItem.get("MSG");
			for (ICompound itemMSG : aMSG.getAll()) {
				Segment seg = (Segment) itemMSG;
				String mtext = seg.getString(0);
				if (mtext != null) {
					sb.append(mtext);
					sb.append("\n");
				}
			}
			sb.append("\n");
		}

		return sb.toString();
	}

	/**
	 * Unlike the N9 and REF scans, this stops at the first N1 loop whose element 1 equals the role
	 * code. It returns null when none matches.
	 */
	Array getAddressN1(String strRole) {
		Array rv = null;
		Array aN1s = doc.get("N1");
		for (ICompound item : aN1s.getAll()) {
			Array aItem = (Array) item;
			String strCode = aItem.getStringPath("N1.N1[1]");
			if (strCode == null) {
				continue;
			}
			if (strCode.equals(strRole)) {
				rv = aItem;
				break;
			}
		}
		return rv;
	}

	/**
	 * Each bill getter tries "BT" and then "BS". The name comes from N1 element 2, address lines
	 * from N3 elements 1-2, and city, state, postal and country from N4 elements 1-4 of the same
	 * loop.
	 */
	public java.lang.String getBillName() {
		Array aN1 = getAddressN1("BT");
		if (aN1 == null) {
			aN1 = getAddressN1("BS");
		}
		return aN1 == null ? null : aN1.getStringPath("N1.N1[2]");
	}

	public java.lang.String getBillLine1() {
		Array aN1 = getAddressN1("BT");
		if (aN1 == null) {
			aN1 = getAddressN1("BS");
		}
		return aN1 == null ? null : aN1.getStringPath("N3.N3[1]");
	}

	public java.lang.String getBillLine2() {
		Array aN1 = getAddressN1("BT");
		if (aN1 == null) {
			aN1 = getAddressN1("BS");
		}
		return aN1 == null ? null : aN1.getStringPath("N3.N3[2]");
	}

	public java.lang.String getBillCity() {
		Array aN1 = getAddressN1("BT");
		if (aN1 == null) {
			aN1 = getAddressN1("BS");
		}
		return aN1 == null ? null : aN1.getStringPath("N4.N4[1]");
	}

	public java.lang.String getBillStateProvince() {
		Array aN1 = getAddressN1("BT");
		if (aN1 == null) {
			aN1 = getAddressN1("BS");
		}
		return aN1 == null ? null : aN1.getStringPath("N4.N4[2]");
	}

	public java.lang.String getBillPostal() {
		Array aN1 = getAddressN1("BT");
		if (aN1 == null) {
			aN1 = getAddressN1("BS");
		}
		return aN1 == null ? null : aN1.getStringPath("N4.N4[3]");
	}

	public java.lang.String getBillCountry() {
		Array aN1 = getAddressN1("BT");
		if (aN1 == null) {
			aN1 = getAddressN1("BS");
		}
		return aN1 == null ? null : aN1.getStringPath("N4.N4[4]");
	}

	/**
	 * The ship getters use the same lookups but try "ST" first. A document with only a BS loop
	 * therefore yields identical ship and bill addresses.
	 */
	public java.lang.String getShipName() {
		Array aN1 = getAddressN1("ST");
		if (aN1 == null) {
			aN1 = getAddressN1("BS");
		}
		return aN1 == null ? null : aN1.getStringPath("N1.N1[2]");
	}

	public java.lang.String getShipLine1() {
		Array aN1 = getAddressN1("ST");
		if (aN1 == null) {
			aN1 = getAddressN1("BS");
		}
		return aN1 == null ? null : aN1.getStringPath("N3.N3[1]");
	}

	public java.lang.String getShipLine2() {
		Array aN1 = getAddressN1("ST");
		if (aN1 == null) {
			aN1 = getAddressN1("BS");
		}
		return aN1 == null ? null : aN1.getStringPath("N3.N3[2]");
	}

	public java.lang.String getShipCity() {
		Array aN1 = getAddressN1("ST");
		if (aN1 == null) {
			aN1 = getAddressN1("BS");
		}
		return aN1 == null ? null : aN1.getStringPath("N4.N4[1]");
	}

	public java.lang.String getShipStateProvince() {
		Array aN1 = getAddressN1("ST");
		if (aN1 == null) {
			aN1 = getAddressN1("BS");
		}
		return aN1 == null ? null : aN1.getStringPath("N4.N4[2]");
	}

	public java.lang.String getShipPostal() {
		Array aN1 = getAddressN1("ST");
		if (aN1 == null) {
			aN1 = getAddressN1("BS");
		}
		return aN1 == null ? null : aN1.getStringPath("N4.N4[3]");
	}

	public java.lang.String getShipCountry() {
		Array aN1 = getAddressN1("ST");
		if (aN1 == null) {
			aN1 = getAddressN1("BS");
		}
		return aN1 == null ? null : aN1.getStringPath("N4.N4[4]");
	}

	/**
	 * The PO1 list is re-read on every call, and getDataTransfer calls this on each loop pass.
	 */
	public int getPO1Count() {
		Array aPO1s = doc.get("PO1");
		return aPO1s.getAll().size();
	}

	/**
	 * nIndex must be below getPO1Count. The entry is cast to Array, so each PO1 entry must be a
	 * loop.
	 */
	public EDIMapIn840_PO1 getPO1(int nIndex) {
		Array aPO1s = doc.get("PO1");
		return new EDIMapIn840_PO1((Array) aPO1s.get(nIndex));
	}
}
