/*
 * A feature action that opens a new e-mail message for the business record behind an attachments
 * panel. action checks that the component is an AttachmentsPanel and that the user passes the
 * access check. sendMessage then unwraps the panel's factory, builds a subject from the record's
 * type and passes the message to SendMessage. The helper methods look up names and addresses for a
 * purchase order through the contacts, distributors and manufacturers factories.
 */
package ingen.oasis.swing.attachments.v2.features;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.messaging.SendMessage;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;
import ingen.oasis.swing.attachments.v2.ShowAllFactory;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.SQLException;
import java.util.ArrayList;

import norian.email.IAddress;
import norian.email.IMessage;

/**
 * Opens a new e-mail message for the owner of an attachments panel
 * 
 */
public class AddEmailAttachment extends FeatureWrapper
{
	public AddEmailAttachment()
	{
		super( "ingen.oasis.swing.attachments.v2.features.AddEmailAttachment",
			"Attach Email", "1.0", "Attach Email", "o5:mail" );
	}

	public void action( FeatureAction action )
	{
		try
		{
			if( action.getComponent() instanceof AttachmentsPanel )
			{
				AttachmentsPanel pnl = ( AttachmentsPanel ) action.getComponent();
				// Access is tested against the reminders application in read mode. If the test
				// fails, a message is shown and no e-mail is opened.
				if( pnl.data.getContext().hasAccess( ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead ) == true )
				{
					sendMessage( pnl );
				}
				else
				{
					Message.msg( pnl, "Can't create attachment", 
						"Invalid security settings or access to application denied. Please contact your OASIS administrator for requesting rights to create attachments."  );
				}
			}
		}
		catch( Exception ex )
		{
			// Errors are shown with no parent component.
			Message.msg( null, "Error sending email", ex );
		}
	}

	private void sendMessage( AttachmentsPanel pnl ) throws Exception
	{
		// When the factory is not ready, the user is asked to save first and no message is opened.
		if( pnl.data.getFactory().isNewAttachmentReady() == false )
		{
			Message.msg( pnl, "Unable to create attachment",
				"Please save the the currently open window before adding attachments." );
		}
		else
		{
			IAttachmentFactory factory = pnl.data.getFactory();
			// Only one ShowAllFactory layer is removed here. The type checks below then look at
			// the wrapped factory itself as a quote, bid package, order or invoice.
			if( factory instanceof ShowAllFactory )
			{
				factory = ( ( ShowAllFactory ) factory ).getTransactionFactory();
			}
			IMessage msg = new ingen.oasis.interapp.messaging.Message(
				pnl.data.getContext(), factory );

			try
			{
				//set the Subject for the message
				UserContext context = pnl.data.getContext();
				String strSubject = "";
				ArrayList<IAddress> alTo = new ArrayList<IAddress>();

				// The factory's runtime type picks the subject. Any other type leaves the subject
				// empty, and it falls back to '(new message)' below.
				if( factory instanceof CHSC_QUOTE )
				{

					CHSC_QUOTE q = ( CHSC_QUOTE ) factory;
					strSubject = q.getProject();

				}
				else if( factory instanceof CHSC_PROJECTBIDPACKAGE )
				{
					CHSC_PROJECTBIDPACKAGE q = ( CHSC_PROJECTBIDPACKAGE ) factory;
					CHSC_PROJECT p = CHSC_PROJECT.getProject( context,
						q.getDBID(), q.getProjectID() );
					String str = q.getPackageName();
					if( p != null )
					{
						// A null package name, or one that reads 'Initial Bid' after trimming in
						// any case, uses the project name alone. Otherwise project 'Main St' with
						// package 'Phase 2' gives 'Main St - Phase 2'. If the project is not
						// found, the package name is used as it is.
						if( str == null || (str.trim().compareToIgnoreCase("Initial Bid") == 0) )
						{
							str = p.getProjectName();
						}
						else
						{
							str = p.getProjectName();
							str += " - " + q.getPackageName();
						}
					}
					strSubject = str;
				}
				else if( factory instanceof CHSC_PO )
				{
					//determines if this is a sell or buy order.
					CHSC_PO po = ( CHSC_PO ) factory;
					if( po.isSell() )
					{
					}
					// Buy, consolidation and commissioned orders share one subject format: PO 1234
					// gives 'PO# 1234   <manufacturer>   <customer>', with three spaces between
					// the parts. An order that is only a sell gets no subject here.
					if( po.isBuy() || po.isConsolidation() )
					{
						strSubject = "PO# " + po.getPONumber() + "   " +
							getManufacturerName( context, po ) + "   " +
							getCustomerName( context, po );
							
							IAddress addr  = getCustomerAddress( context, po );
							if( addr != null )
							{
								alTo.add( addr );
							}
							
					}
					if( po.isCommissioned() )
					{
						strSubject = "PO# " + po.getPONumber() + "   " +
							getManufacturerName( context, po ) + "   " +
							getCustomerName( context, po );
							IAddress addr  = getCustomerAddress( context, po );
							if( addr != null )
							{
								alTo.add( addr );
							}
					}
				}
				else if( factory instanceof CHSC_INVOICE )
				{
					CHSC_INVOICE invoice = ( CHSC_INVOICE ) factory;
					strSubject = "Invoice: " + invoice.getInvoiceNumber();
				}
				
			
				// A null or blank subject becomes '(new message)'.
				if( strSubject == null || strSubject.trim().length() <= 0 )
				{
					strSubject = "(new message)";
				}
				
				
			
				msg.setSubject( strSubject );
				}

				
					 
					                         
			catch( Exception ex )
			{
				// A failure while building the subject is only logged. The message is still passed
				// to SendMessage, with no subject if the failure came before setSubject.
				Debug.log( ex );
			}
			SendMessage.getInstance().sendMessage( pnl, false, pnl.data.getContext(),
				pnl.data.getAnyTransactionSet(), factory, msg );
		}
	}

	
	/**
	 * Returns the name of the buy/sell company for the order's BSID. It falls back to the default
	 * company for the order's create territory, and to the raw BSID when neither lookup finds a
	 * company.
	 */
	String getBSCompany(UserContext context, CHSC_PO po) throws SQLException
	{
		String strCO = po.getBSID();
		
			CHSC_BUYSELL_COMPANY co = CHSC_BUYSELL_COMPANY.getACompany(
				context, po.getBSID() );
			if( co == null )
			{
				co = CHSC_BUYSELL_COMPANY.getDefaultCompany(
					context, po.getCreateTerritoryID() );
			}
			if( co != null )
			{
				strCO = co.getCompanyName();
			}
		return strCO;
	}

	/**
	 * The order's distributor contact is used only when it belongs to the same distributor as the
	 * order, as compared by StringExtras.isEqualNULL. Otherwise the distributor record itself is
	 * returned as the address, which may still be null.
	 */
	IAddress getCustomerAddress( UserContext context, CHSC_PO po ) throws SQLException
	{
		IAddress addr = null;


		//get Distributor address from Contacts Database
		CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(
					context, po.getDSTContactDBID(),
					po.getDSTContactID() );
			if( cnt != null &&
				StringExtras.isEqualNULL( cnt.getDistributorID(),
				po.getDistributorID() ) )
			{
				addr = cnt;
			}
			else //no contact listed, or contact doesn't apply to customer... get main address
			{
				addr = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(
					context, po.getDistributorID() );
			}
		return addr;
	}

	/**
	 * The customer of an order is its distributor, so this returns the distributor's name.
	 */
	String getCustomerName( UserContext context, CHSC_PO po ) throws SQLException
	{
		String str =  CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(
					context, po.getDistributorID() );
			
		return str;
	}
	
	String getManufacturerName( UserContext context, CHSC_PO po ) throws SQLException
	{
		String str =  CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(
					context, po.getManufacturerID() );
			
		return str;
	}
	
	/**
	 * Works like getCustomerAddress for the manufacturer side: the manufacturer contact is used
	 * only when its manufacturer ID matches the order's.
	 */
	IAddress getManufacturerAddress( UserContext context, CHSC_PO po ) throws SQLException
	{
		IAddress addr = null;


		//get Manufacturer address from Contacts Database
		CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(
					context, po.getMFGContactDBID(),
					po.getMFGContactID() );
			if( cnt != null &&
				StringExtras.isEqualNULL( cnt.getManufacturerID(),
				po.getManufacturerID() ) )
			{
				addr = cnt;
			}
			else //no contact listed, or contact doesn't apply to manufacturer... get main address
			{
				addr = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(
					context, po.getManufacturerID() );
			}
		return addr;
	}
	
}
