/*
 * Supplies one shared mapper factory and turns an inbound EDIDocument into an RFQ by choosing the
 * 840 or 843 reader from the document ID. setInstance can install a subclass whose overridden
 * getMap methods then feed getDataTransfer.
 */
package ingen.oasis.quotes.share;

import ixraren.chs.datatransfer.RFQ;

import norian.edi.documents.EDIDocument;

public class EDIMapFactory extends ingen.oasis.interapp.quotes.EDIMapFactory {
	static EDIMapFactory single = null;

	public static EDIMapFactory getInstance() {
		if (single == null) {
			single = new EDIMapFactory();
		}
		return single;
	}

	public static void setInstance(EDIMapFactory instance) {
		EDIMapFactory.single = instance;
	}

	/**
	 * IDs other than "840" and "843" give null. The reader is obtained through getMapIn840 or
	 * getMapIn843, so an installed subclass can substitute its own.
	 */
	public RFQ getDataTransfer(EDIDocument doc) {
		RFQ dt = null;
		String strDocumentNumber = doc.getID();
		if (strDocumentNumber.equals("840")) {
			dt = getMapIn840(doc).getDataTransfer();
		} else if (strDocumentNumber.equals("843")) {
			dt = getMapIn843(doc).getDataTransfer();
		}
		return dt;
	}

	public EDIMapIn840 getMapIn840(EDIDocument doc) {
		return new EDIMapIn840(doc);
	}

	public EDIMapOut840 getMapOut840() {
		return new EDIMapOut840();
	}

	public EDIMapIn843 getMapIn843(EDIDocument doc) {
		return new EDIMapIn843(doc);
	}

	public EDIMapOut843 getMapOut843() {
		return new EDIMapOut843();
	}
}
