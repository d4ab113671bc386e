package ingen.oasis.o2o;

import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_ATTACHMENTS;
import ixraren.chs.supervisor.Specialization;

import norian.util.Debug;

/**
 * General routines for the OASIS-O2O integration effort.
 * 
 */
public abstract class Routines
{
	/**
	 * Process-wide hooks. Each field stays null until its setter runs, and each getter returns it
	 * as set. addDocumentAsAttchment needs the document factory set before use.
	 */
	static IDocumentFactory factD = null;
	static IPartyFactory factP = null;
	static IDocumentValidate factV = null;
	static IMapper factM = null;
	static Specialization spec = null;
	static IOrderRoutines factOR = null;
	static IQuoteRoutines factQuote = null;

    /**
     * Set the factory for transforming documents into XML
     * @param factory
     */
    public static void setDocumentFactory( IDocumentFactory factory )
    {
        factD = factory;
    }
    
    /**
     * Get the factory for transforming documents into XML
     */
    public static IDocumentFactory getDocumentFactory()
    {
        return factD;
    }

	/**
	 * Set the speicfic implementation to handle using
	 * party records with the O2O specification
	 */
	public static void setPartyFactory(IPartyFactory factory)
	{
	    factP = factory;
	}
	
    /**
     * Get the factory for handling Party records for
     * the O2O spec.
     */
	public static IPartyFactory getPartyFactory()
	{
	    return factP;
	}

	public static void setDocumentValidate(IDocumentValidate validate)
	{
		factV = validate;
	}
	
	public static IDocumentValidate getDocumentValidate()
	{
		return factV;
	}
	
	/**
	 * @return Returns the factoryM.
	 */
	public static IMapper getMapper()
	{
		return factM;
	}

	/**
	 * @param mapper
	 *            The factoryM to set.
	 */
	public static void setMapper(IMapper mapper)
	{
		factM = mapper;
	}
	/**
	 * @return Returns the spec.
	 */
	public static Specialization getSpecialization()
	{
		return spec;
	}
	/**
	 * For when special routines are needed for customers.
	 * @param spec2 The spec to set.
	 */
	public static void setSpecialization(Specialization spec2)
	{
		spec = spec2;
	}
	
	public static IOrderRoutines getOrderRoutines()
	{
		return factOR;
	}

	public static void setOrderRoutines(IOrderRoutines factory)
	{
		factOR = factory;
	}
	
	public static IQuoteRoutines getQuoteRoutines()
	{
		return factQuote;
	}

	public static void setQuoteRoutines(IQuoteRoutines factory)
	{
		factQuote = factory;
	}
	
	/**
	 * Convert the supplied IDocument object to a generic attachment of the appopriate type.
	 * @param context
	 * @param fact
	 * @param doc
	 * @throws Exception 
	 */
	public static ingen.oasis.swing.attachments.IAttachment addDocumentAsAttchment(UserContext context, IAttachmentFactory fact, IDocument doc) throws Exception
	{
		// Uses bApplied = true, which only changes the Order Status description.
		return addDocumentAsAttchment(context, fact, doc, true);
	}
	
	/**
	 * Convert the supplied IDocument object to a generic attachment of the appopriate type.
	 * @param context
	 * @param fact
	 * @param doc
	 * @param bApplied
	 * @throws Exception 
	 */
	public static ingen.oasis.swing.attachments.IAttachment addDocumentAsAttchment(UserContext context, IAttachmentFactory fact, IDocument doc, boolean bApplied) throws Exception
	{
		ingen.oasis.swing.attachments.IAttachment att = null;
		
		// Returns null when fact is null, and also when doc matches none of the document types
		// below.
		if(fact == null) return null;
		
		// Types are tested in this order, so a document that implements more than one of these
		// interfaces takes the first branch that matches. Each branch turns the document into XML
		// and saves it under its own O2O type tag and file name.
		if(doc instanceof INewOrder)
		{
			INewOrder order = (INewOrder)doc;
			String strXML = Routines.getDocumentFactory().getXML(doc);
			att = Saver.getInstance().createAttachment(null, context, fact,	
				"O2O-NewOrder", "New Order: " + order.getPONumber(),	
				"NewOrder.o2o",	
				strXML.getBytes() );
		}
		else if(doc instanceof IChangeOrder)
		{
			IChangeOrder order = (IChangeOrder)doc;
			String strXML = Routines.getDocumentFactory().getXML(doc);
			att = Saver.getInstance().createAttachment(null, context, fact,	
				"O2O-ChangeOrder", "Change Order: " + order.getPONumber() + " " + order.getRevision(),	
				"ChangeOrder.o2o", 
				strXML.getBytes() );
		}
		else if(doc instanceof IOrderStatus)
		{
			IOrderStatus order = (IOrderStatus)doc;
			

			// Skip adding the next order status if nothing has changed
			if(fact instanceof CHSC_PO) // TODO: There is a better way
			{
			    // See if there are any attachments of this type yet.
				CHSC_PO po = (CHSC_PO)fact;
				CHSC_PO_ATTACHMENTS attLast = 
					CHSC_PO_ATTACHMENTS.getLastO2ODocument(context, po.getDBID(), po.getPOID());
				if(attLast != null)
				{
				    // There's another order status last, so see if it's different.
					byte[] bytes = attLast.getAttachment(context);
					if(bytes != null)
					{
					    // The other OS document has data.
						String strXML = new String(bytes);
						IDocument docLast = Routines.getDocumentFactory().createDocumentFromXML(strXML);
						// If the last O2O document is some other type, fall through and add a new
						// order status.
						if(docLast instanceof IOrderStatus)
						{
							IOrderStatus osLast = (IOrderStatus) docLast;
							
							// No new attachment is created here. The existing one gets a note and
							// is returned, so callers may get back an attachment that was already
							// saved.
							if(osLast.isSimilar(order))
							{
								Debug.getInstance().log("Simlar order status documents for PO # " + order.getPONumber() + ". Dropping latest duplicate.");
								attLast.setNote("Order status is current, no updates available.");
								return attLast;
							}
						}
					}
				}
			}
			String strXML = Routines.getDocumentFactory().getXML(doc);
			String strDescription = "";
			// bApplied affects only this description; the other document types ignore it.
			if(bApplied)
				strDescription = "Applied Order Status: " + order.getPONumber();
			else
				strDescription = "Order Status: " + order.getPONumber();
			att = Saver.getInstance().createAttachment(null, context, fact,	
				"O2O-OrderStatus", strDescription,	"OrderStatus.o2o", strXML.getBytes() );
		}
		else if(doc instanceof IInvoice)
		{
			IInvoice order = (IInvoice)doc;
			String strXML = Routines.getDocumentFactory().getXML(doc);
			att = Saver.getInstance().createAttachment(null, context, fact,	
				"O2O-Invoice", "Invoice: " + order.getInvoiceNumber() + " for " + order.getPONumber(),	"Invoice.o2o", strXML.getBytes() );
		}
		else if(doc instanceof IQuote)
		{
		    // TODO: Wouild like a generic way of getting a description for all these
			IQuote order = (IQuote)doc;
			String strXML = Routines.getDocumentFactory().getXML(doc);
			att = Saver.getInstance().createAttachment(null, context, fact,	
				"O2O-Quote", "Quote: " + order.getProjectName(),	"Quote.o2o", strXML.getBytes() );
		}
		else if(doc instanceof IQuoteBreakout)
		{
			IQuoteBreakout order = (IQuoteBreakout) doc;
			String strXML = Routines.getDocumentFactory().getXML(doc);
			att = Saver.getInstance().createAttachment(null, context, fact,	
				"O2O-QuoteBreakout", "Quote Breakout: " + order.getProjectName(),	
				"QuoteBreakout.o2o", 
				strXML.getBytes() );
		}
		else if(doc instanceof IRFQ)
		{
			IRFQ order = (IRFQ)doc;
			String strXML = Routines.getDocumentFactory().getXML(doc);
			att = Saver.getInstance().createAttachment(null, context, fact,	
				"O2O-RFQ", "RFQ: " + order.getProjectName(),	"RFQ.o2o", strXML.getBytes() );
		}
		else if(doc instanceof ISpecificationRegistration)
		{
			ISpecificationRegistration order = (ISpecificationRegistration)doc;
			String strXML = Routines.getDocumentFactory().getXML(doc);
			att = Saver.getInstance().createAttachment(null, context, fact,	
				"O2O-SpecificationRegistration", 
				"Specification Registration: " + order.getProjectName(),	
				"RFQ.o2o", 
				strXML.getBytes() );
		}
		return att;
	}
}
