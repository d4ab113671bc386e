/*
 * Holds one global factory that turns EDI documents into RFQ objects; getInstance returns null
 * until setInstance is called.
 */
package ingen.oasis.interapp.quotes;

import ixraren.chs.datatransfer.RFQ;

import norian.edi.documents.EDIDocument;

public abstract class EDIMapFactory
{
	static EDIMapFactory fact = null;
	
	public static void setInstance(EDIMapFactory factory)
	{
		fact = factory;
	}
	
	public static EDIMapFactory getInstance()
	{
		return fact;
	}
	
	public abstract RFQ getDataTransfer(EDIDocument doc);
}
