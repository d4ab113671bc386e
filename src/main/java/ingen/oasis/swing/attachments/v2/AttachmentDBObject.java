/*
 * Wraps one database record so attachment screens can treat it through the IAttachment interface:
 * list it, label it, show its audit fields and open its editor. The constructor stores the record,
 * and each getter tests the record's runtime class with an instanceof chain, then forwards to that
 * class's own accessor or returns a fixed label. The first matching branch wins, so a record whose
 * class fits more than one listed type takes the earlier one. Members that belong to a stored
 * attachment (file, bytes, note, reminder, tag) return null, false, 0 or -1, and their setters
 * ignore their input. Classes missing from a chain, and a null record, fall through to that
 * chain's null or -1 result.
 */
package ingen.oasis.swing.attachments.v2;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.invoices.InvoiceEditor;
import ingen.oasis.interapp.messaging.SendMessage;
import ingen.oasis.interapp.orders.OrderEditor;
import ingen.oasis.interapp.quotes.QuoteEditor;
import ingen.oasis.interapp.submittals.SubmittalEditor;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.ContactEditor;
import ixraren.chs.inventory.AuditEditor;
import ixraren.chs.inventory.CHSC_WAREHOUSE;
import ixraren.chs.inventory.CHSC_WHSE_AUDIT;
import ixraren.chs.inventory.CHSC_WHSE_PICK;
import ixraren.chs.inventory.CHSC_WHSE_RECEIVED;
import ixraren.chs.inventory.CHSC_WHSE_TRANSFER;
import ixraren.chs.inventory.DeliveryEditor;
import ixraren.chs.inventory.PickEditor;
import ixraren.chs.inventory.TransferEditor;
import ixraren.chs.inventory.WarehouseEditor;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_HISTORY;
import ixraren.chs.payments.BatchEditor;
import ixraren.chs.payments.CHSC_BATCH;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.payments.PaymentEditor;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.submittals.CHSC_SUBMITTAL;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.swing.Message;

import java.awt.Component;
import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

/**
 * This wrapper is used to create an instance of IAttachment from a
 * DBObject.
 *
 */

public class AttachmentDBObject implements IAttachment
{
    /**
     * The wrapped record. The constructor sets it, every type test below reads it, and no method
     * in this class changes it afterwards.
     */
    DBObject dbObject;

    /**
     * A wrapped record has no stored file, so no size is computed. The result is -1 for any
     * context, including null, and the database is never touched.
     */
    public int getSize( UserContext context )
    {
        return -1;
    }

    /**
     * Hands back the wrapped record itself rather than a copy. Callers can cast it to its own
     * class and use members this wrapper does not expose.
     */
    public Object getObject( )
    {
        return this.dbObject;
    }
    /**
     * Return the type of object that is attached to.  This is a String value.
     */
    public String getType(  )
    {
        // The label comes from the first instanceof test that matches. CHSC_PO_HISTORY is tested
        // before CHSC_PO, so if one of these types extends the other, the branch for the more
        // specific one must stay first or it would never be reached.
        if ( dbObject instanceof CHSC_CONTACTS )
        {
            return "Contact";
        }
        else if ( dbObject instanceof CHSC_PO_HISTORY )
        {
            return "PO History";
        }
        else if ( dbObject instanceof CHSC_PO )
        {
            return "PO";
        }
        else if ( dbObject instanceof CHSC_SHIPMENT )
        {
            return "SHIPMENT";
        }
        else if ( dbObject instanceof CHSC_BATCH )
        {
            return "Batch";
        }
        else if ( dbObject instanceof CHSC_PAYMENT )
        {
            return "Payment";
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            // One record class gives two labels: isCredit() decides between "Credit" and
            // "Invoice", so callers that group by type see credits apart from ordinary invoices.
            CHSC_INVOICE inv = (CHSC_INVOICE)dbObject;
            if ( inv.isCredit() )
                return "Credit";
            else
                return "Invoice";
        }
        else if ( dbObject instanceof CHSC_WAREHOUSE )
        {
            return "Warehouse";
        }
        else if ( dbObject instanceof CHSC_WHSE_AUDIT )
        {
            return "Audit";
        }
        else if ( dbObject instanceof CHSC_WHSE_PICK )
        {
            return "Pick";
        }
        else if ( dbObject instanceof CHSC_WHSE_RECEIVED )
        {
            return "Delivery";
        }
        else if ( dbObject instanceof CHSC_WHSE_TRANSFER )
        {
            return "Transfer";
        }
        else if ( dbObject instanceof CHSC_PROJECT )
        {
            return "Project";
        }
        else if ( dbObject instanceof CHSC_PROJECTBIDPACKAGE )
        {
            // Bid packages are labelled "Phase" here, and distributor records below are labelled
            // "Customer".
            return "Phase";
        }
        else if ( dbObject instanceof CHSC_QUOTE )
        {
            return "Quote";
        }
        else if ( dbObject instanceof CHSC_SUBMITTAL )
        {
            return "Submittal";
        }
        else if ( dbObject instanceof CHSC_DISTRIBUTORS )
        {
            return "Customer";
        }
        else if ( dbObject instanceof CHSC_MANUFACTURERS )
        {
            return "Manufacturer";
        }
        else if ( dbObject instanceof MSG_MESSAGE )
        {
            return "Message";
        }
        else
        {
            // Unlisted classes end up here, and so does a null record, because instanceof is false
            // for null.
            return null;
        }
    }

    /**
     * Stores the record without checking or copying it. A null argument is accepted; every getter
     * then takes its fallback branch, and open does nothing.
     */
    public AttachmentDBObject( DBObject dbObject )
    {
        this.dbObject = dbObject;
    }

    /**
     * Return the companyDBID that the attachment is attached to
     */
    public String getDBID(  )
    {
        // Most branches return the record's own getDBID(). Distributors and manufacturers instead
        // return their distributor or manufacturer ID, so this value is a database ID only for the
        // other types.
        if ( dbObject instanceof CHSC_CONTACTS )
        {
            CHSC_CONTACTS obj = (CHSC_CONTACTS) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_PO_HISTORY )
        {
            CHSC_PO_HISTORY obj = (CHSC_PO_HISTORY) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_PO )
        {
            CHSC_PO obj = (CHSC_PO) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_SHIPMENT )
        {
            CHSC_SHIPMENT obj = (CHSC_SHIPMENT) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_BATCH )
        {
            CHSC_BATCH obj = (CHSC_BATCH) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_PAYMENT )
        {
            CHSC_PAYMENT obj = (CHSC_PAYMENT) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            CHSC_INVOICE obj = (CHSC_INVOICE) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_WAREHOUSE )
        {
            CHSC_WAREHOUSE obj = (CHSC_WAREHOUSE) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_WHSE_AUDIT )
        {
            CHSC_WHSE_AUDIT obj = (CHSC_WHSE_AUDIT) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_WHSE_PICK )
        {
            CHSC_WHSE_PICK obj = (CHSC_WHSE_PICK) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_WHSE_RECEIVED )
        {
            CHSC_WHSE_RECEIVED obj = (CHSC_WHSE_RECEIVED) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_WHSE_TRANSFER )
        {
            CHSC_WHSE_TRANSFER obj = (CHSC_WHSE_TRANSFER) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_PROJECT )
        {
            CHSC_PROJECT obj = (CHSC_PROJECT) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_PROJECTBIDPACKAGE )
        {
            CHSC_PROJECTBIDPACKAGE obj = (CHSC_PROJECTBIDPACKAGE) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_QUOTE )
        {
            CHSC_QUOTE obj = (CHSC_QUOTE) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_SUBMITTAL )
        {
            CHSC_SUBMITTAL obj = (CHSC_SUBMITTAL) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_DISTRIBUTORS )
        {
            // For a distributor, the string returned is its distributor ID. The manufacturer
            // branch below does the same with the manufacturer ID, so these two types are keyed by
            // that ID rather than by a database ID.
            CHSC_DISTRIBUTORS obj = (CHSC_DISTRIBUTORS) dbObject;
            return obj.getDistributorID();
        }
        else if ( dbObject instanceof CHSC_MANUFACTURERS )
        {
            CHSC_MANUFACTURERS obj = (CHSC_MANUFACTURERS) dbObject;
            return obj.getManufacturerID();
        }
        else if ( dbObject instanceof MSG_MESSAGE )
        {
            MSG_MESSAGE obj = (MSG_MESSAGE) dbObject;
            return obj.getDBID();
        }
        else
            return null;
    }

    /**
     * Return the primary key of the object the attachment is attached to.
     */
    public int getAttachmentID(  )
    {
        // Each branch returns the record's integer key from that type's accessor. A contact gives
        // getContactID(), a pick gives getPickID(), and PO history and PO both give getPOID().
        // Paired with getDBID(), this identifies the record the attachment belongs to.
        if ( dbObject instanceof CHSC_CONTACTS )
        {
            CHSC_CONTACTS obj = (CHSC_CONTACTS) dbObject;
            return obj.getContactID();
        }
        else if ( dbObject instanceof CHSC_PO_HISTORY )
        {
            CHSC_PO_HISTORY obj = (CHSC_PO_HISTORY) dbObject;
            return obj.getPOID();
        }
        else if ( dbObject instanceof CHSC_PO )
        {
            CHSC_PO obj = (CHSC_PO) dbObject;
            return obj.getPOID();
        }
        else if ( dbObject instanceof CHSC_SHIPMENT )
        {
            CHSC_SHIPMENT obj = (CHSC_SHIPMENT) dbObject;
            return obj.getShipmentID();
        }
        else if ( dbObject instanceof CHSC_BATCH )
        {
            CHSC_BATCH obj = (CHSC_BATCH) dbObject;
            return obj.getBatchID();
        }
        else if ( dbObject instanceof CHSC_PAYMENT )
        {
            CHSC_PAYMENT obj = (CHSC_PAYMENT) dbObject;
            return obj.getPaymentID();
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            CHSC_INVOICE obj = (CHSC_INVOICE) dbObject;
            return obj.getInvoiceID();
        }
        else if ( dbObject instanceof CHSC_WAREHOUSE )
        {
            // A warehouse gives -1, the same as the unmatched case. Elsewhere in this class a
            // warehouse is identified by the string getWarehouseID(), for example when its editor
            // is opened.
            return -1;
        }
        else if ( dbObject instanceof CHSC_WHSE_AUDIT )
        {
            CHSC_WHSE_AUDIT obj = (CHSC_WHSE_AUDIT) dbObject;
            return obj.getAuditID();
        }
        else if ( dbObject instanceof CHSC_WHSE_PICK )
        {
            CHSC_WHSE_PICK obj = (CHSC_WHSE_PICK) dbObject;
            return obj.getPickID();
        }
        else if ( dbObject instanceof CHSC_WHSE_RECEIVED )
        {
            CHSC_WHSE_RECEIVED obj = (CHSC_WHSE_RECEIVED) dbObject;
            return obj.getReceivedID();
        }
        else if ( dbObject instanceof CHSC_WHSE_TRANSFER )
        {
            CHSC_WHSE_TRANSFER obj = (CHSC_WHSE_TRANSFER) dbObject;
            return obj.getTransferID();
        }
        else if ( dbObject instanceof CHSC_PROJECT )
        {
            CHSC_PROJECT obj = (CHSC_PROJECT) dbObject;
            return obj.getProjectID();
        }
        else if ( dbObject instanceof CHSC_PROJECTBIDPACKAGE )
        {
            CHSC_PROJECTBIDPACKAGE obj = (CHSC_PROJECTBIDPACKAGE) dbObject;
            return obj.getProjectID();
        }
        else if ( dbObject instanceof CHSC_QUOTE )
        {
            CHSC_QUOTE obj = (CHSC_QUOTE) dbObject;
            return obj.getQuoteID();
        }
        else if ( dbObject instanceof CHSC_SUBMITTAL )
        {
            CHSC_SUBMITTAL obj = (CHSC_SUBMITTAL) dbObject;
            return obj.getSubmittalID();
        }
        else if ( dbObject instanceof MSG_MESSAGE )
        {
            MSG_MESSAGE obj = (MSG_MESSAGE) dbObject;
            return obj.getMessageID();
        }
        else
            return -1;
    }

    /**
     * Return the name of the object that the attachment is attached to.
     */
    public String getAttachedTo(  )
    {
        // Returns the type label wrapped in asterisks rather than a record name. A credit invoice,
        // for example, gives "*** Credit ***". Bid packages, distributors and manufacturers have
        // no branch here and get null, although getType() labels them.
        if ( dbObject instanceof CHSC_CONTACTS )
        {
            return "*** Contact ***";
        }
        else if ( dbObject instanceof CHSC_PO_HISTORY )
        {
            return "*** PO History ***";
        }
        else if ( dbObject instanceof CHSC_PO )
        {
            return "*** PO ***";
        }
        else if ( dbObject instanceof CHSC_SHIPMENT )
        {
            return "*** SHIPMENT ***";
        }
        else if ( dbObject instanceof CHSC_BATCH )
        {
            return "*** Batch ***";
        }
        else if ( dbObject instanceof CHSC_PAYMENT )
        {
            return "*** Payment ***";
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            CHSC_INVOICE inv = (CHSC_INVOICE)dbObject;
            if ( inv.isCredit() )
                return "*** Credit ***";
            else
                return "*** Invoice ***";
        }
        else if ( dbObject instanceof CHSC_WAREHOUSE )
        {
            return "*** Warehouse ***";
        }
        else if ( dbObject instanceof CHSC_WHSE_AUDIT )
        {
            return "*** Audit ***";
        }
        else if ( dbObject instanceof CHSC_WHSE_PICK )
        {
            return "*** Pick ***";
        }
        else if ( dbObject instanceof CHSC_WHSE_RECEIVED )
        {
            return "*** Delivery ***";
        }
        else if ( dbObject instanceof CHSC_WHSE_TRANSFER )
        {
            return "*** Transfer ***";
        }
        else if ( dbObject instanceof CHSC_PROJECT )
        {
            return "*** Project ***";
        }
        else if ( dbObject instanceof CHSC_QUOTE )
        {
            return "*** Quote ***";
        }
        else if ( dbObject instanceof CHSC_SUBMITTAL )
        {
            return "*** Submittal ***";
        }
        else if ( dbObject instanceof MSG_MESSAGE )
        {
            return "*** Message ***";
        }
        else
        {
            return null;
        }
    }

    /**
     * Return the relevant description of the object that the attachment is
     * attached to.
     */
    public String getDescription(  )
    {
        // Picks a readable field for each type: a number, code, name, subject or date. Types with
        // no branch get null.
        if ( dbObject instanceof CHSC_CONTACTS )
        {
            CHSC_CONTACTS obj = (CHSC_CONTACTS) dbObject;
            // The three name parts are joined with single spaces, so an empty middle name leaves
            // two spaces between first and last name. Java string concatenation prints any null
            // part as the text "null".
            return obj.getFirstName() + " " + obj.getMiddleName() + " " +
            obj.getLastName();
        }
        else if ( dbObject instanceof CHSC_PO )
        {
            CHSC_PO obj = (CHSC_PO) dbObject;
            // A PO is described by its PO number. PO history has no branch of its own in this
            // method.
            return obj.getPONumber();
        }
        else if ( dbObject instanceof CHSC_SHIPMENT )
        {
            CHSC_SHIPMENT obj = (CHSC_SHIPMENT) dbObject;
            return obj.getAckNumber();
        }
        else if ( dbObject instanceof CHSC_BATCH )
        {
            CHSC_BATCH obj = (CHSC_BATCH) dbObject;
            return obj.getBatchCode();
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            CHSC_INVOICE obj = (CHSC_INVOICE) dbObject;
            return obj.getInvoiceNumber();
        }
        else if ( dbObject instanceof CHSC_WAREHOUSE )
        {
            CHSC_WAREHOUSE obj = (CHSC_WAREHOUSE) dbObject;
            return obj.getWarehouseID();
        }
        else if ( dbObject instanceof CHSC_WHSE_AUDIT )
        {
            CHSC_WHSE_AUDIT obj = (CHSC_WHSE_AUDIT) dbObject;
            return obj.getDescription();

        }
        else if ( dbObject instanceof CHSC_WHSE_PICK )
        {
            CHSC_WHSE_PICK obj = (CHSC_WHSE_PICK) dbObject;
            // The tracking number is followed by the related order in parentheses. Tracking "T100"
            // with order "55" gives "T100 (55)".
            return obj.getTrackingNumber() + " (" + obj.getRelatedOrder() + ")";

        }
        else if ( dbObject instanceof CHSC_WHSE_RECEIVED )
        {
            CHSC_WHSE_RECEIVED obj = (CHSC_WHSE_RECEIVED) dbObject;
            // A delivery is described by its received date, formatted by the shared Styles
            // instance's DFormat, rather than by a number or name.
            return Styles.getInstance().DFormat( obj.getDateReceived() );
        }
        else if ( dbObject instanceof CHSC_WHSE_TRANSFER )
        {
            CHSC_WHSE_TRANSFER obj = (CHSC_WHSE_TRANSFER) dbObject;
            return obj.getDescription();
        }
        else if ( dbObject instanceof CHSC_PAYMENT )
        {
            CHSC_PAYMENT obj = (CHSC_PAYMENT) dbObject;
            return obj.getCheckNumber();
        }
        else if ( dbObject instanceof CHSC_PROJECT )
        {
            CHSC_PROJECT obj = (CHSC_PROJECT) dbObject;
            return obj.getProjectName();
        }
        else if ( dbObject instanceof CHSC_PROJECTBIDPACKAGE )
        {
            CHSC_PROJECTBIDPACKAGE obj = (CHSC_PROJECTBIDPACKAGE) dbObject;
            return obj.getPackageName();
        }
        else if ( dbObject instanceof CHSC_QUOTE )
        {
            CHSC_QUOTE obj = (CHSC_QUOTE) dbObject;
            // A quote is described by its full quote number, not its integer key.
            return obj.getFullQuoteNumber();
        }
        else if ( dbObject instanceof CHSC_SUBMITTAL )
        {
            CHSC_SUBMITTAL obj = (CHSC_SUBMITTAL) dbObject;
            // A submittal is described by its project value.
            return obj.getProject();
        }
        else if ( dbObject instanceof CHSC_DISTRIBUTORS )
        {
            CHSC_DISTRIBUTORS obj = (CHSC_DISTRIBUTORS) dbObject;
            return obj.getDistributorName();
        }
        else if ( dbObject instanceof CHSC_MANUFACTURERS )
        {
            CHSC_MANUFACTURERS obj = (CHSC_MANUFACTURERS) dbObject;
            return obj.getManufacturerName();
        }
        else if ( dbObject instanceof MSG_MESSAGE )
        {
            MSG_MESSAGE obj = (MSG_MESSAGE) dbObject;
            return obj.getSubject();
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the manufacturer id that is relevant to the object the attachment
     * is attached to.
     */
    public String getManufacturerID(  )
    {
        // Only seven record types carry a manufacturer here: contacts, POs, shipments, invoices,
        // picks, deliveries and payments. All others return null, including manufacturer records
        // themselves, whose ID comes out of getDBID() instead.
        if ( dbObject instanceof CHSC_CONTACTS )
        {
            CHSC_CONTACTS obj = (CHSC_CONTACTS) dbObject;
            return obj.getManufacturerID();
        }
        else if ( dbObject instanceof CHSC_PO )
        {
            CHSC_PO obj = (CHSC_PO) dbObject;
            return obj.getManufacturerID();
        }
        else if ( dbObject instanceof CHSC_SHIPMENT )
        {
            CHSC_SHIPMENT obj = (CHSC_SHIPMENT) dbObject;
            return obj.getManufacturerID();
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            CHSC_INVOICE obj = (CHSC_INVOICE) dbObject;
            return obj.getManufacturerID();
        }
        else if ( dbObject instanceof CHSC_WHSE_PICK )
        {
            CHSC_WHSE_PICK obj = (CHSC_WHSE_PICK) dbObject;
            return obj.getManufacturerID();
        }
        else if ( dbObject instanceof CHSC_WHSE_RECEIVED )
        {
            CHSC_WHSE_RECEIVED obj = (CHSC_WHSE_RECEIVED) dbObject;
            return obj.getManufacturerID();
        }
        else if ( dbObject instanceof CHSC_PAYMENT )
        {
            CHSC_PAYMENT obj = (CHSC_PAYMENT) dbObject;
            return obj.getManufacturerID();
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the distributor id that is relevant to the object the attachment
     * is attached to.
     */
    public String getDistributorID(  )
    {
        // Only six types report a distributor: contacts, POs, invoices, payments, quotes and
        // messages. Distributor records themselves return null here; their ID is reached through
        // getDBID().
        if ( dbObject instanceof CHSC_CONTACTS )
        {
            CHSC_CONTACTS obj = (CHSC_CONTACTS) dbObject;
            return obj.getDistributorID();
        }
        else if ( dbObject instanceof CHSC_PO )
        {
            CHSC_PO obj = (CHSC_PO) dbObject;
            return obj.getDistributorID();
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            CHSC_INVOICE obj = (CHSC_INVOICE) dbObject;
            return obj.getDistributorID();
        }
        else if ( dbObject instanceof CHSC_PAYMENT )
        {
            CHSC_PAYMENT obj = (CHSC_PAYMENT) dbObject;
            return obj.getDistributorID();
        }
        else if ( dbObject instanceof CHSC_QUOTE )
        {
            CHSC_QUOTE obj = (CHSC_QUOTE) dbObject;
            return obj.getDistributorID();
        }
        else if ( dbObject instanceof MSG_MESSAGE )
        {
            MSG_MESSAGE obj = (MSG_MESSAGE) dbObject;
            return obj.getDistributorID();
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the to contact db id that is relevant to the object the attachment
     * is attached to.
     */
    public String getContactDBID(  )
    {
        // No contact is tied to a wrapped record. The DBID is null here and the contact ID is 0
        // below, which differs from the -1 that other integer getters in this class use for
        // "none".
        return null;
    }

    /**
     * Returns the to contact id that is relevant to the object the attachment
     * is attached to.
     */
    public int getContactID(  )
    {
        return 0;
    }

    /**
     * These setters accept their values and drop them. The wrapper's fields stay read-only, and
     * every getter keeps reporting what the wrapped record holds.
     */
    public void setManufacturerID( String manufacturerID )
    {
    }

    public void setDistributorID( String distributorID )
    {
    }

    public void setContactDBID( String contactDBID )
    {
    }

    public void setContactID( int contactID )
    {
    }

    public void setDescription( String description )
    {
    }

    /**
     * Return the note of the attachment
     */
    public String getNote(  )
    {
        // A wrapped record carries no note, so this returns null and setNote below discards its
        // argument.
        return null;
    }

    public void setNote( String note )
    {

    }

    /**
     * Reports that no stored file exists. This matches getFileName(), both getAttachment()
     * overloads and getAttachmentFile(), which all return null.
     */
    public boolean hasAttachment(  )
    {
        return false;
    }

    /**
     * Return the filename of the attachment
     */
    public String getFileName(  )
    {
        return null;
    }

    public void setFileName( String fileName )
    {
    }

    public byte[] getAttachment(  )
    {
        return null;
    }

    /**
     * Returns null without using the connection or throwing, even though the signature allows
     * Exception.
     */
    public File getAttachmentFile( Connection conn ) throws Exception
    {
        return null;
    }

    /**
     * Returns null without using the context or throwing SQLException.
     */
    public byte[] getAttachment( UserContext context ) throws SQLException
    {
        return null;
    }

    /**
     * Both setAttachment overloads ignore their input, so nothing set here can later be read back
     * through getAttachment().
     */
    public void setAttachment( byte[] attachment )
    {
    }

    public void setAttachment( File file )
    {
    }

    /**
     * Reports that no reminder exists. Reminder DBID and ID below are null and -1, and their
     * setters do nothing.
     */
    public boolean hasReminder(  )
    {
        return false;
    }

    public String getReminderDBID(  )
    {
        return null;
    }

    public void setReminderDBID( String reminderDBID )
    {
    }

    public int getReminderID(  )
    {
        return -1;
    }

    public void setReminderID( int reminderID )
    {
    }

    /**
     * Returns the update user for each type. Quotes and submittals expose getUpdateUser() rather
     * than getUpdateUserID(), and their branches map that method onto this one. Types with no
     * branch get null.
     */
    public String getUpdateUserID(  )
    {
        if ( dbObject instanceof CHSC_CONTACTS )
        {
            CHSC_CONTACTS obj = (CHSC_CONTACTS) dbObject;
            return obj.getUpdateUserID();
        }
        else if ( dbObject instanceof CHSC_PO )
        {
            CHSC_PO obj = (CHSC_PO) dbObject;
            return obj.getUpdateUserID();
        }
        else if ( dbObject instanceof CHSC_SHIPMENT )
        {
            CHSC_SHIPMENT obj = (CHSC_SHIPMENT) dbObject;
            return obj.getUpdateUserID();
        }
        else if ( dbObject instanceof CHSC_BATCH )
        {
            CHSC_BATCH obj = (CHSC_BATCH) dbObject;
            return obj.getCreateUserID();
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            CHSC_INVOICE obj = (CHSC_INVOICE) dbObject;
            return obj.getUpdateUserID();
        }
        else if ( dbObject instanceof CHSC_WAREHOUSE )
        {
            CHSC_WAREHOUSE obj = (CHSC_WAREHOUSE) dbObject;
            return obj.getUpdateUserID();
        }
        else if ( dbObject instanceof CHSC_WHSE_AUDIT )
        {
            CHSC_WHSE_AUDIT obj = (CHSC_WHSE_AUDIT) dbObject;
            return obj.getUpdateUserID();
        }
        else if ( dbObject instanceof CHSC_WHSE_PICK )
        {
            CHSC_WHSE_PICK obj = (CHSC_WHSE_PICK) dbObject;
            return obj.getUpdateUserID();
        }
        else if ( dbObject instanceof CHSC_WHSE_RECEIVED )
        {
            CHSC_WHSE_RECEIVED obj = (CHSC_WHSE_RECEIVED) dbObject;
            return obj.getUpdateUserID();
        }
        else if ( dbObject instanceof CHSC_WHSE_TRANSFER )
        {
            CHSC_WHSE_TRANSFER obj = (CHSC_WHSE_TRANSFER) dbObject;
            return obj.getUpdateUserID();
        }
        else if ( dbObject instanceof CHSC_PAYMENT )
        {
            CHSC_PAYMENT obj = (CHSC_PAYMENT) dbObject;
            return obj.getUpdateUserID();
        }
        else if ( dbObject instanceof CHSC_PROJECT )
        {
            CHSC_PROJECT obj = (CHSC_PROJECT) dbObject;
            return obj.getUpdateUserID();
        }
        else if ( dbObject instanceof CHSC_QUOTE )
        {
            CHSC_QUOTE obj = (CHSC_QUOTE) dbObject;
            return obj.getUpdateUser();
        }
        else if ( dbObject instanceof CHSC_SUBMITTAL )
        {
            CHSC_SUBMITTAL obj = (CHSC_SUBMITTAL) dbObject;
            return obj.getUpdateUser();
        }
        else if ( dbObject instanceof MSG_MESSAGE )
        {
            MSG_MESSAGE obj = (MSG_MESSAGE) dbObject;
            return obj.getUpdateUserID();
        }
        else
        {
            return null;
        }
    }

    /**
     * Audit fields come only from the wrapped record; these two setters and the date setters
     * further down discard their values.
     */
    public void setUpdateUserID( String updateUserID )
    {
    }

    public void setCreateUserID( String createUserID )
    {
    }

    /**
     * Returns the record's creation date through the same type chain as the user getters.
     * Distributors, manufacturers and bid packages have no branch and get null.
     */
    public Date getCreateDate(  )
    {
        if ( dbObject instanceof CHSC_CONTACTS )
        {
            CHSC_CONTACTS obj = (CHSC_CONTACTS) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof CHSC_PO )
        {
            CHSC_PO obj = (CHSC_PO) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof CHSC_SHIPMENT )
        {
            CHSC_SHIPMENT obj = (CHSC_SHIPMENT) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof CHSC_BATCH )
        {
            CHSC_BATCH obj = (CHSC_BATCH) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            CHSC_INVOICE obj = (CHSC_INVOICE) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof CHSC_WAREHOUSE )
        {
            CHSC_WAREHOUSE obj = (CHSC_WAREHOUSE) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof CHSC_WHSE_AUDIT )
        {
            CHSC_WHSE_AUDIT obj = (CHSC_WHSE_AUDIT) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof CHSC_WHSE_PICK )
        {
            CHSC_WHSE_PICK obj = (CHSC_WHSE_PICK) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof CHSC_WHSE_RECEIVED )
        {
            CHSC_WHSE_RECEIVED obj = (CHSC_WHSE_RECEIVED) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof CHSC_WHSE_TRANSFER )
        {
            CHSC_WHSE_TRANSFER obj = (CHSC_WHSE_TRANSFER) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof CHSC_PAYMENT )
        {
            CHSC_PAYMENT obj = (CHSC_PAYMENT) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof CHSC_PROJECT )
        {
            CHSC_PROJECT obj = (CHSC_PROJECT) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof CHSC_QUOTE )
        {
            CHSC_QUOTE obj = (CHSC_QUOTE) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof CHSC_SUBMITTAL )
        {
            CHSC_SUBMITTAL obj = (CHSC_SUBMITTAL) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof MSG_MESSAGE )
        {
            MSG_MESSAGE obj = (MSG_MESSAGE) dbObject;
            return obj.getCreateDate();
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the creating user. As in getUpdateUserID(), quotes and submittals use
     * getCreateUser(), and types with no branch get null.
     */
    public String getCreateUserID(  )
    {
        if ( dbObject instanceof CHSC_CONTACTS )
        {
            CHSC_CONTACTS obj = (CHSC_CONTACTS) dbObject;
            return obj.getCreateUserID();
        }
        else if ( dbObject instanceof CHSC_PO )
        {
            CHSC_PO obj = (CHSC_PO) dbObject;
            return obj.getCreateUserID();
        }
        else if ( dbObject instanceof CHSC_SHIPMENT )
        {
            CHSC_SHIPMENT obj = (CHSC_SHIPMENT) dbObject;
            return obj.getCreateUserID();
        }
        else if ( dbObject instanceof CHSC_BATCH )
        {
            CHSC_BATCH obj = (CHSC_BATCH) dbObject;
            return obj.getCreateUserID();
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            CHSC_INVOICE obj = (CHSC_INVOICE) dbObject;
            return obj.getCreateUserID();
        }
        else if ( dbObject instanceof CHSC_WAREHOUSE )
        {
            CHSC_WAREHOUSE obj = (CHSC_WAREHOUSE) dbObject;
            return obj.getCreateUserID();
        }
        else if ( dbObject instanceof CHSC_WHSE_AUDIT )
        {
            CHSC_WHSE_AUDIT obj = (CHSC_WHSE_AUDIT) dbObject;
            return obj.getCreateUserID();
        }
        else if ( dbObject instanceof CHSC_WHSE_PICK )
        {
            CHSC_WHSE_PICK obj = (CHSC_WHSE_PICK) dbObject;
            return obj.getCreateUserID();
        }
        else if ( dbObject instanceof CHSC_WHSE_RECEIVED )
        {
            CHSC_WHSE_RECEIVED obj = (CHSC_WHSE_RECEIVED) dbObject;
            return obj.getCreateUserID();
        }
        else if ( dbObject instanceof CHSC_WHSE_TRANSFER )
        {
            CHSC_WHSE_TRANSFER obj = (CHSC_WHSE_TRANSFER) dbObject;
            return obj.getCreateUserID();
        }
        else if ( dbObject instanceof CHSC_PAYMENT )
        {
            CHSC_PAYMENT obj = (CHSC_PAYMENT) dbObject;
            return obj.getCreateUserID();
        }
        else if ( dbObject instanceof CHSC_PROJECT )
        {
            CHSC_PROJECT obj = (CHSC_PROJECT) dbObject;
            return obj.getCreateUserID();
        }
        else if ( dbObject instanceof CHSC_QUOTE )
        {
            CHSC_QUOTE obj = (CHSC_QUOTE) dbObject;
            return obj.getCreateUser();
        }
        else if ( dbObject instanceof CHSC_SUBMITTAL )
        {
            CHSC_SUBMITTAL obj = (CHSC_SUBMITTAL) dbObject;
            return obj.getCreateUser();
        }
        else if ( dbObject instanceof MSG_MESSAGE )
        {
            MSG_MESSAGE obj = (MSG_MESSAGE) dbObject;
            return obj.getCreateUserID();
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the record's last update date for each listed type. Types with no branch, and a null
     * record, get null.
     */
    public Date getUpdateDate(  )
    {
        if ( dbObject instanceof CHSC_CONTACTS )
        {
            CHSC_CONTACTS obj = (CHSC_CONTACTS) dbObject;
            return obj.getUpdateDate();
        }
        else if ( dbObject instanceof CHSC_PO )
        {
            CHSC_PO obj = (CHSC_PO) dbObject;
            return obj.getUpdateDate();
        }
        else if ( dbObject instanceof CHSC_SHIPMENT )
        {
            CHSC_SHIPMENT obj = (CHSC_SHIPMENT) dbObject;
            return obj.getUpdateDate();
        }
        else if ( dbObject instanceof CHSC_BATCH )
        {
            CHSC_BATCH obj = (CHSC_BATCH) dbObject;
            return obj.getCreateDate();
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            CHSC_INVOICE obj = (CHSC_INVOICE) dbObject;
            return obj.getUpdateDate();
        }
        else if ( dbObject instanceof CHSC_WAREHOUSE )
        {
            CHSC_WAREHOUSE obj = (CHSC_WAREHOUSE) dbObject;
            return obj.getUpdateDate();
        }
        else if ( dbObject instanceof CHSC_WHSE_AUDIT )
        {
            CHSC_WHSE_AUDIT obj = (CHSC_WHSE_AUDIT) dbObject;
            return obj.getUpdateDate();
        }
        else if ( dbObject instanceof CHSC_WHSE_PICK )
        {
            CHSC_WHSE_PICK obj = (CHSC_WHSE_PICK) dbObject;
            return obj.getUpdateDate();
        }
        else if ( dbObject instanceof CHSC_WHSE_RECEIVED )
        {
            CHSC_WHSE_RECEIVED obj = (CHSC_WHSE_RECEIVED) dbObject;
            return obj.getUpdateDate();
        }
        else if ( dbObject instanceof CHSC_WHSE_TRANSFER )
        {
            CHSC_WHSE_TRANSFER obj = (CHSC_WHSE_TRANSFER) dbObject;
            return obj.getUpdateDate();
        }
        else if ( dbObject instanceof CHSC_PAYMENT )
        {
            CHSC_PAYMENT obj = (CHSC_PAYMENT) dbObject;
            return obj.getUpdateDate();
        }
        else if ( dbObject instanceof CHSC_PROJECT )
        {
            CHSC_PROJECT obj = (CHSC_PROJECT) dbObject;
            return obj.getUpdateDate();
        }
        else if ( dbObject instanceof CHSC_QUOTE )
        {
            CHSC_QUOTE obj = (CHSC_QUOTE) dbObject;
            return obj.getUpdateDate();
        }
        else if ( dbObject instanceof CHSC_SUBMITTAL )
        {
            CHSC_SUBMITTAL obj = (CHSC_SUBMITTAL) dbObject;
            return obj.getUpdateDate();
        }
        else if ( dbObject instanceof MSG_MESSAGE )
        {
            MSG_MESSAGE obj = (MSG_MESSAGE) dbObject;
            return obj.getUpdateDate();
        }
        else
        {
            return null;
        }
    }

    public void setUpdateDate( Date updateDate )
    {
    }

    public void setCreateDate( Date createDate )
    {
    }

    /**
     * No parent type is derived from the record, so -1 is returned for every record.
     */
    public int getParentType(  )
    {
        return -1;
    }

    /**
     * Returns the record's own getDBID() for each listed type. Distributors, manufacturers and bid
     * packages get null here, although getDBID() answers for them.
     */
    public String getParentDBID(  )
    {
        if ( dbObject instanceof CHSC_CONTACTS )
        {
            CHSC_CONTACTS obj = (CHSC_CONTACTS) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_PO )
        {
            CHSC_PO obj = (CHSC_PO) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_SHIPMENT )
        {
            CHSC_SHIPMENT obj = (CHSC_SHIPMENT) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_BATCH )
        {
            CHSC_BATCH obj = (CHSC_BATCH) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            CHSC_INVOICE obj = (CHSC_INVOICE) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_WAREHOUSE )
        {
            CHSC_WAREHOUSE obj = (CHSC_WAREHOUSE) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_WHSE_AUDIT )
        {
            CHSC_WHSE_AUDIT obj = (CHSC_WHSE_AUDIT) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_WHSE_PICK )
        {
            CHSC_WHSE_PICK obj = (CHSC_WHSE_PICK) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_WHSE_RECEIVED )
        {
            CHSC_WHSE_RECEIVED obj = (CHSC_WHSE_RECEIVED) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_WHSE_TRANSFER )
        {
            CHSC_WHSE_TRANSFER obj = (CHSC_WHSE_TRANSFER) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_PAYMENT )
        {
            CHSC_PAYMENT obj = (CHSC_PAYMENT) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_PROJECT )
        {
            CHSC_PROJECT obj = (CHSC_PROJECT) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_QUOTE )
        {
            CHSC_QUOTE obj = (CHSC_QUOTE) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof CHSC_SUBMITTAL )
        {
            CHSC_SUBMITTAL obj = (CHSC_SUBMITTAL) dbObject;
            return obj.getDBID();
        }
        else if ( dbObject instanceof MSG_MESSAGE )
        {
            MSG_MESSAGE obj = (MSG_MESSAGE) dbObject;
            return obj.getDBID();
        }
        else
        {
            return null;
        }
    }

    /**
     * Forwards to each type's own getParentID(). Types with no branch, and a null record, get -1,
     * the same "none" value getAttachmentID() uses.
     */
    public int getParentID(  )
    {
        if ( dbObject instanceof CHSC_CONTACTS )
        {
            CHSC_CONTACTS obj = (CHSC_CONTACTS) dbObject;
            return obj.getParentID();
        }
        else if ( dbObject instanceof CHSC_PO )
        {
            CHSC_PO obj = (CHSC_PO) dbObject;
            return obj.getParentID();
        }
        else if ( dbObject instanceof CHSC_SHIPMENT )
        {
            CHSC_SHIPMENT obj = (CHSC_SHIPMENT) dbObject;
            return obj.getParentID();
        }
        else if ( dbObject instanceof CHSC_BATCH )
        {
            CHSC_BATCH obj = (CHSC_BATCH) dbObject;
            return obj.getParentID();
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            CHSC_INVOICE obj = (CHSC_INVOICE) dbObject;
            return obj.getParentID();
        }
        else if ( dbObject instanceof CHSC_WAREHOUSE )
        {
            CHSC_WAREHOUSE obj = (CHSC_WAREHOUSE) dbObject;
            return obj.getParentID();
        }
        else if ( dbObject instanceof CHSC_WHSE_AUDIT )
        {
            CHSC_WHSE_AUDIT obj = (CHSC_WHSE_AUDIT) dbObject;
            return obj.getParentID();
        }
        else if ( dbObject instanceof CHSC_WHSE_PICK )
        {
            CHSC_WHSE_PICK obj = (CHSC_WHSE_PICK) dbObject;
            return obj.getParentID();
        }
        else if ( dbObject instanceof CHSC_WHSE_RECEIVED )
        {
            CHSC_WHSE_RECEIVED obj = (CHSC_WHSE_RECEIVED) dbObject;
            return obj.getParentID();
        }
        else if ( dbObject instanceof CHSC_WHSE_TRANSFER )
        {
            CHSC_WHSE_TRANSFER obj = (CHSC_WHSE_TRANSFER) dbObject;
            return obj.getParentID();
        }
        else if ( dbObject instanceof CHSC_PAYMENT )
        {
            CHSC_PAYMENT obj = (CHSC_PAYMENT) dbObject;
            return obj.getParentID();
        }
        else if ( dbObject instanceof CHSC_PROJECT )
        {
            CHSC_PROJECT obj = (CHSC_PROJECT) dbObject;
            return obj.getParentID();
        }
        else if ( dbObject instanceof CHSC_QUOTE )
        {
            CHSC_QUOTE obj = (CHSC_QUOTE) dbObject;
            return obj.getParentID();
        }
        else if ( dbObject instanceof CHSC_SUBMITTAL )
        {
            CHSC_SUBMITTAL obj = (CHSC_SUBMITTAL) dbObject;
            return obj.getParentID();
        }
        else if ( dbObject instanceof MSG_MESSAGE )
        {
            MSG_MESSAGE obj = (MSG_MESSAGE) dbObject;
            return obj.getParentID();
        }
        else
            return -1;
    }

    /**
     * Tag key and tag value are always null here, and their setters ignore input.
     */
    public String getTagKey(  )
    {
        return null;
    }

    public void setTagKey( String tagKey )
    {
    }

    public String getTagValue(  )
    {
        return null;
    }

    public void setTagValue( String tagValue )
    {
    }

    /**
     * Opens the editor that matches the record's type, passing component as the owner of each
     * editor. Some editors take the record object; others take only its DBID and integer key.
     * Shipments, projects, unlisted types and a null record open nothing and show no message.
     */
    public void open( Component component )
    {
        if ( dbObject instanceof CHSC_CONTACTS )
        {
            CHSC_CONTACTS obj = (CHSC_CONTACTS) dbObject;
            ContactEditor.edit( component, obj );
        }
        else if ( dbObject instanceof CHSC_PO )
        {
            CHSC_PO obj = (CHSC_PO) dbObject;
            // The PO and invoice editors get the current login context from UserLogin.getContext()
            // with no application or mode arguments. The quote, submittal and message branches
            // below instead request a context for a specific application and mode.
            OrderEditor.getInstance().editPO( component, UserLogin
                    .getContext(), obj );
        }
        else if ( dbObject instanceof CHSC_SHIPMENT )
        {
            // Shipments have no editor to open
            CHSC_SHIPMENT shipment = (CHSC_SHIPMENT) dbObject;
        }
        else if ( dbObject instanceof CHSC_BATCH )
        {
            CHSC_BATCH obj = (CHSC_BATCH) dbObject;
            // A batch editor is opened from the batch's DBID and batch ID, not from the record
            // object.
            BatchEditor.edit( component, obj.getDBID(), obj.getBatchID() );
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            CHSC_INVOICE obj = (CHSC_INVOICE) dbObject;
            InvoiceEditor.getInstance().editInvoice( component, UserLogin
                    .getContext(), obj );
        }
        else if ( dbObject instanceof CHSC_WAREHOUSE )
        {
            CHSC_WAREHOUSE obj = (CHSC_WAREHOUSE) dbObject;
            // A warehouse is opened by its warehouse ID string alone, with no DBID.
            WarehouseEditor.edit( component, obj.getWarehouseID() );
        }
        else if ( dbObject instanceof CHSC_WHSE_AUDIT )
        {
            CHSC_WHSE_AUDIT obj = (CHSC_WHSE_AUDIT) dbObject;
            // Audits, picks, deliveries, transfers and payments all follow the same pattern: the
            // record's DBID plus that type's integer key.
            AuditEditor.edit( component, obj.getDBID(), obj.getAuditID() );
        }
        else if ( dbObject instanceof CHSC_WHSE_PICK )
        {
            CHSC_WHSE_PICK obj = (CHSC_WHSE_PICK) dbObject;
            PickEditor.edit( component, obj.getDBID(), obj.getPickID() );
        }
        else if ( dbObject instanceof CHSC_WHSE_RECEIVED )
        {
            CHSC_WHSE_RECEIVED obj = (CHSC_WHSE_RECEIVED) dbObject;
            DeliveryEditor.edit( component, obj.getDBID(), obj
                .getReceivedID() );
        }
        else if ( dbObject instanceof CHSC_WHSE_TRANSFER )
        {
            CHSC_WHSE_TRANSFER obj = (CHSC_WHSE_TRANSFER) dbObject;
            TransferEditor.edit( component, obj.getDBID(), obj.getTransferID() );
        }
        else if ( dbObject instanceof CHSC_PAYMENT )
        {
            CHSC_PAYMENT obj = (CHSC_PAYMENT) dbObject;
            PaymentEditor.edit( component, obj.getDBID(), obj.getPaymentID() );
        }
        else if ( dbObject instanceof CHSC_PROJECT )
        {
            // Projects are not opened from here
        }
        else if ( dbObject instanceof CHSC_QUOTE )
        {
            CHSC_QUOTE obj = (CHSC_QUOTE) dbObject;
            try
            {
                // A context is requested for the quotes application in read mode. Any exception,
                // from this request or from opening the editor, is caught and shown as a plain
                // message, so it never reaches the caller.
                UserContext context = UserLogin.getContext(component, ISecurityConstants.nAppQuotes, ISecurityConstants.nModeRead);

                QuoteEditor.getInstance().editQuote(component,context,obj.getDBID(),obj.getQuoteID());
            }
            catch ( Exception ex )
            {
                Message.msg( component, "Error opening quote" );
            }
        }
        else if ( dbObject instanceof CHSC_SUBMITTAL )
        {
            CHSC_SUBMITTAL obj = (CHSC_SUBMITTAL) dbObject;
            try
            {
                // A submittal asks for a context in the submittals application with create mode,
                // not read mode. A failure shows a message without the exception.
                SubmittalEditor.getInstance().editSubmittal( component, UserLogin.getContext(component, ISecurityConstants.nAppSubmittals, ISecurityConstants.nModeCreate), obj.getDBID(), obj.getSubmittalID() );
            }
            catch ( Exception ex )
            {
                Message.msg( component, "Error opening submittal" );
            }
        }
        else if ( dbObject instanceof CHSC_SUBMITTAL )
        {
            CHSC_SUBMITTAL obj = (CHSC_SUBMITTAL) dbObject;
            try
            {
                SubmittalEditor.getInstance().editSubmittal( component, UserLogin.getContext(component, ISecurityConstants.nAppSubmittals, ISecurityConstants.nModeCreate), obj.getDBID(), obj.getSubmittalID() );
            }
            catch ( Exception ex )
            {
                Message.msg( component, "Error opening submittal" );
            }
        }
        else if ( dbObject instanceof MSG_MESSAGE )
        {
            MSG_MESSAGE obj = (MSG_MESSAGE) dbObject;
            // A message opens only when its raw body is present. A null body opens nothing and
            // shows no error.
            if (obj.getMessageRaw() != null)
            {
                try
                {
                    // The context is requested for the inbox application in read mode. The raw
                    // body is turned into a String with new String(...) and passed to showMessage
                    // together with the record.
                    SendMessage.getInstance().showMessage( component, false, UserLogin.getContext(component, ISecurityConstants.nAppInBox, ISecurityConstants.nModeRead), null, obj, new String (obj.getMessageRaw()) );
                }
                catch ( Exception ex )
                {
                    // Unlike the quote and submittal branches, this error message is shown
                    // together with the exception.
                    Message.msg( component, "Error opening message", ex );
                }
            }
        }
    }

    /**
     * Only POs, invoices and quotes report a sales figure. Every other type, and a null record,
     * gets null.
     */
    public BigDecimal getSales( )
    {
        if ( dbObject instanceof CHSC_PO )
        {
            CHSC_PO obj = (CHSC_PO) dbObject;
            return obj.getTotalPrice();
        }
        else if ( dbObject instanceof CHSC_INVOICE )
        {
            CHSC_INVOICE obj = (CHSC_INVOICE) dbObject;
            // For an invoice, sales means the total price of material.
            return obj.getTotalPriceOfMaterial();
        }
        else if ( dbObject instanceof CHSC_QUOTE )
        {
            CHSC_QUOTE obj = (CHSC_QUOTE) dbObject;
            // A quote is priced at the column that getColumnFromPriceLevel(0) gives, so the figure
            // reflects price level 0. getCommission() uses the same column.
            return obj.getTotalPrice(CHSC_QUOTE.getColumnFromPriceLevel(0));
        }
        return null;
    }

    /**
     * Only POs, payments and quotes report a commission; all other types get null.
     */
    public BigDecimal getCommission( )
    {
        if ( this.dbObject instanceof CHSC_PO )
        {
            CHSC_PO obj = (CHSC_PO) dbObject;
            // For a PO, commission is its total earnings.
            return obj.getTotalEarnings();
        }
        else if ( this.dbObject instanceof CHSC_PAYMENT )
        {
            CHSC_PAYMENT obj = (CHSC_PAYMENT) dbObject;
            return obj.getTotalCommission();
        }
        else if ( this.dbObject instanceof CHSC_QUOTE )
        {
            CHSC_QUOTE obj = (CHSC_QUOTE) dbObject;
            // Quote commission is the commission total plus the overage split, both at price level
            // 0's column. For example, 100.00 commission and 25.00 split give 125.00 through
            // BigDecimal.add.
            return obj.getTotalCommission(CHSC_QUOTE.getColumnFromPriceLevel(0)).add(obj.getTotalOverageSplit(CHSC_QUOTE.getColumnFromPriceLevel(0)));
        }
        return null;
    }
    /**
     * The PO and invoice amounts need a login context or a database connection, so any exception
     * from either becomes null. Callers cannot tell that null apart from the null returned for an
     * unsupported type.
     */
    public BigDecimal getAmountPaid( )
    {
        if ( this.dbObject instanceof CHSC_PO )
        {
            try
            {
                CHSC_PO obj = (CHSC_PO) dbObject;
                // A PO computes its paid amount with the current login context.
                return obj.getAmountPaid(UserLogin.getContext());
            }
            catch ( Exception e)
            {
                return null;
            }
        }
        // The PO branch above returns on every path, so this plain if works the same as an
        // else-if.
        if ( this.dbObject instanceof CHSC_INVOICE )
        {
            try
            {
                CHSC_INVOICE obj = (CHSC_INVOICE) dbObject;
                // An invoice computes its paid amount over any connection DBLogin can supply, with
                // true passed as the second argument.
                return obj.getAmountPaid(DBLogin.getAnyConnection(), true);
            }
            catch ( Exception e)
            {
                return null;
            }
        }
        else if ( this.dbObject instanceof CHSC_PAYMENT )
        {
            CHSC_PAYMENT obj = (CHSC_PAYMENT) dbObject;
            return obj.getTotalCommission();
        }
        return null;
    }
}
