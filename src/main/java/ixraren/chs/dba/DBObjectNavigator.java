/*
 * Translates between integer record-type codes and labels, and moves through a graph of business
 * records held as DBObject subclasses. It goes upward through each record's parent type, parent
 * DBID and parent ID, and downward by asking each child kind's factory or loader for rows whose
 * parent matches. getDisplayName and mkHashString turn a record into a label or a colon-separated
 * key, and mkParentHashString builds the key its parent would produce, so children can be grouped
 * under parents without loading them. getRoot repeats getParent until it returns null, and
 * getAllChildren repeats getChildren depth first. okToDelete sits on top of that walk and throws
 * DeleteException when a record still has descendants that matter. Every member is static and no
 * mutable state is kept between calls; the only per-call resource is the transaction context
 * opened inside getChildren.
 */
package ixraren.chs.dba;

import ixraren.chs.UserContext;
import ixraren.chs.calendar.SCH_ITEM;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.data._CHSC_BATCH;
import ixraren.chs.data._CHSC_CONTACTS;
import ixraren.chs.data._CHSC_DISTRIBUTORS;
import ixraren.chs.data._CHSC_HIMAGE;
import ixraren.chs.data._CHSC_IMAGE;
import ixraren.chs.data._CHSC_INVOICE;
import ixraren.chs.data._CHSC_INVOICELINE;
import ixraren.chs.data._CHSC_MANUFACTURERS;
import ixraren.chs.data._CHSC_PAGE;
import ixraren.chs.data._CHSC_PAYMENT;
import ixraren.chs.data._CHSC_PO;
import ixraren.chs.data._CHSC_POLINE;
import ixraren.chs.data._CHSC_PROJECT;
import ixraren.chs.data._CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.data._CHSC_QUOTE;
import ixraren.chs.data._CHSC_QUOTELINE;
import ixraren.chs.data._CHSC_REMINDER;
import ixraren.chs.data._CHSC_REPORT;
import ixraren.chs.data._CHSC_REPRESENTATIVES;
import ixraren.chs.data._CHSC_SHIPMENT;
import ixraren.chs.data._CHSC_SHIPMENTLINE;
import ixraren.chs.data._CHSC_SUBMITTAL;
import ixraren.chs.data._CHSC_WAREHOUSE;
import ixraren.chs.data._CHSC_WHSE_AUDIT;
import ixraren.chs.data._CHSC_WHSE_PICK;
import ixraren.chs.data._CHSC_WHSE_PICKLINE;
import ixraren.chs.data._CHSC_WHSE_RECEIVED;
import ixraren.chs.data._CHSC_WHSE_RECEIVEDLINE;
import ixraren.chs.data._CHSC_WHSE_TRANSFER;
import ixraren.chs.data._MSG_MESSAGE;
import ixraren.chs.data._SCH_ITEM;
import ixraren.chs.data._SMPL_ITEM;
import ixraren.chs.inventory.CHSC_WAREHOUSE;
import ixraren.chs.inventory.CHSC_WHSE_AUDIT;
import ixraren.chs.inventory.CHSC_WHSE_PICK;
import ixraren.chs.inventory.CHSC_WHSE_RECEIVED;
import ixraren.chs.inventory.CHSC_WHSE_TRANSFER;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_HISTORY;
import ixraren.chs.payments.CHSC_BATCH;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.CHSC_PROJECT_ATTACHMENTS;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.shipments.CHSC_SHIPMENT_Factory;
import ixraren.chs.submittals.CHSC_SUBMITTAL;
import ixraren.chs.submittals.CHSC_SUBMITTAL_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES_Factory;
import ixraren.print.Styles;
import ixraren.sql.DBObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Dispatches purely on instanceof checks and type-code switches. Labels, display names, keys,
 * parent lookup and child lookup are separate lists, so a new record kind must be added to each
 * chain that should know about it.
 */
public class DBObjectNavigator 
{
    /**
     * Codes are compared with the values records return from getParentType, so each constant must
     * keep the value those records hold; the numbering is not contiguous and declaration order
     * means nothing. TYPE_NONE and the codes from 34 to 38 appear in no switch below, so
     * getTypeString(34) gives "Unknown: 34", getTypeFromString never returns them, and getParent
     * returns null for them.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_USER = 22;
    public static final int TYPE_QUOTE = 1;
    public static final int TYPE_PO = 2;
    public static final int TYPE_SUBMITTAL = 3;
    public static final int TYPE_IMAGE = 25;
    public static final int TYPE_HIMAGE = 26;
    public static final int TYPE_INVOICE = 4;
    public static final int TYPE_PAYMENT = 5;
    public static final int TYPE_CONTACT = 6;
    public static final int TYPE_REMINDER = 7;
    public static final int TYPE_MANUFACTURER = 8;
    public static final int TYPE_DISTRIBUTOR = 9;
    public static final int TYPE_REPRESENTATIVE = 27;
    public static final int TYPE_BATCH = 10;
    public static final int TYPE_REPORT = 11;
    public static final int TYPE_PROJECT = 12;
    public static final int TYPE_SHIPMENT = 13;
    public static final int TYPE_WAREHOUSE = 15;
    public static final int TYPE_WHSE_AUDIT = 16;
    public static final int TYPE_WHSE_PICK = 17;
    public static final int TYPE_WHSE_RECEIVED = 18;
    public static final int TYPE_WHSE_TRANSFER = 19;
    public static final int TYPE_SMPL_ITEM = 20;
    public static final int TYPE_SCH_ITEM = 23;
    public static final int TYPE_MESSAGE = 24;
    public static final int TYPE_DEPARTMENT = 34;
    public static final int TYPE_LOCATION = 35;
    public static final int TYPE_BUY_SELL_COMPANY = 36;
    public static final int TYPE_TAX_ACCOUNT = 37;
    public static final int TYPE_BATCH_JOB = 38;
    /**
     * Boxed forms of the codes, used as the members of the hsFilter sets tested in getChildren.
     * HashSet.contains relies on Integer.equals, so a filter must hold Integer values: a Long or
     * String with the same digits never matches, and that child kind is then skipped.
     */
    public static final Integer I_TYPE_USER = Integer.valueOf(TYPE_USER);
    public static final Integer I_TYPE_QUOTE = Integer.valueOf(TYPE_QUOTE);
    public static final Integer I_TYPE_PO = Integer.valueOf(TYPE_PO);
    public static final Integer I_TYPE_SUBMITTAL = Integer.valueOf(TYPE_SUBMITTAL);
    public static final Integer I_TYPE_IMAGE = Integer.valueOf(TYPE_IMAGE);
    public static final Integer I_TYPE_HIMAGE = Integer.valueOf(TYPE_HIMAGE);
    public static final Integer I_TYPE_INVOICE = Integer.valueOf(TYPE_INVOICE);
    public static final Integer I_TYPE_PAYMENT = Integer.valueOf(TYPE_PAYMENT);
    public static final Integer I_TYPE_CONTACT = Integer.valueOf(TYPE_CONTACT);
    public static final Integer I_TYPE_REMINDER = Integer.valueOf(TYPE_REMINDER);
    public static final Integer I_TYPE_MANUFACTURER = Integer.valueOf(TYPE_MANUFACTURER);
    public static final Integer I_TYPE_DISTRIBUTOR = Integer.valueOf(TYPE_DISTRIBUTOR);
    public static final Integer I_TYPE_REPRESENTATIVE = Integer.valueOf(TYPE_REPRESENTATIVE);
    public static final Integer I_TYPE_BATCH = Integer.valueOf(TYPE_BATCH);
    public static final Integer I_TYPE_REPORT = Integer.valueOf(TYPE_REPORT);
    public static final Integer I_TYPE_PROJECT = Integer.valueOf(TYPE_PROJECT);
    public static final Integer I_TYPE_SHIPMENT = Integer.valueOf(TYPE_SHIPMENT);
    public static final Integer I_TYPE_WAREHOUSE = Integer.valueOf(TYPE_WAREHOUSE);
    public static final Integer I_TYPE_WHSE_AUDIT = Integer.valueOf(TYPE_WHSE_AUDIT);
    public static final Integer I_TYPE_WHSE_PICK = Integer.valueOf(TYPE_WHSE_PICK);
    public static final Integer I_TYPE_WHSE_RECEIVED = Integer.valueOf(TYPE_WHSE_RECEIVED);
    public static final Integer I_TYPE_WHSE_TRANSFER = Integer.valueOf(TYPE_WHSE_TRANSFER);
    public static final Integer I_TYPE_SMPL_ITEM = Integer.valueOf(TYPE_SMPL_ITEM);
    public static final Integer I_TYPE_SCH_ITEM = Integer.valueOf(TYPE_SCH_ITEM);
    public static final Integer I_TYPE_MESSAGE = Integer.valueOf(TYPE_MESSAGE);
    public static final Integer I_DEPARTMENT = Integer.valueOf(TYPE_DEPARTMENT);
    public static final Integer I_LOCATION = Integer.valueOf(TYPE_LOCATION);
    public static final Integer I_BUY_SELL_COMPANY = Integer.valueOf(TYPE_BUY_SELL_COMPANY);
    public static final Integer I_TAX_ACCOUNT = Integer.valueOf(TYPE_TAX_ACCOUNT);
    public static final Integer I_BATCH_JOB = Integer.valueOf(TYPE_BATCH_JOB);
    /**
     * Filter key with no int constant of its own; its value differs from every TYPE_ code above,
     * so it cannot collide with a real record type inside a filter set.
     */
    public static final Integer I_TYPE_PO_HISTORY = Integer.valueOf(1002);
    
    /**
     * Returns the user-facing label for a type code. Codes without a case, including TYPE_NONE and
     * the codes from 34 to 38, fall through to a label that embeds the number.
     */
    public static String getTypeString(int nParentType)
    {
        switch(nParentType)
        {
            case TYPE_QUOTE:
                return("Quote");
            case TYPE_PO:
                return("PO");
            case TYPE_SHIPMENT:
                return("Shipment");
            case TYPE_SUBMITTAL:
                return("Submittal");
            case TYPE_IMAGE:
                return("HImage");
            case TYPE_HIMAGE:
                return("H-Image");
            case TYPE_INVOICE:
                return("Invoice");
            case TYPE_PAYMENT:
                return("Payment");
            case TYPE_BATCH:
                return("Batch");
            case TYPE_REPORT:
                return("Report");
            case TYPE_CONTACT:
                return("Contact");
            case TYPE_REMINDER:
                return("Reminder");
            case TYPE_MANUFACTURER:
                return("Manufacturer");
            case TYPE_DISTRIBUTOR:
                return("Distributor");
            case TYPE_REPRESENTATIVE:
                return("Representative");
            case TYPE_PROJECT:
                return("Project");
            case TYPE_WAREHOUSE:
                return("Warehouse");
            case TYPE_WHSE_AUDIT:
                return("Audit");
            case TYPE_WHSE_PICK:
                return("Pick");
            case TYPE_WHSE_RECEIVED:
                return("Received");
            case TYPE_WHSE_TRANSFER:
                return("Transfer");
            case TYPE_SMPL_ITEM:
                return("Sample Kit");
            case TYPE_SCH_ITEM:
                return("Event");
            case TYPE_MESSAGE:
                return("Message");
            case TYPE_USER:
                return("User");
        }
        // For example, 0 yields "Unknown: 0", so the caller gets a non-null string for any int.
        return("Unknown: " + nParentType);
    }
    
    /**
     * Maps a label back to its type code by exact, case-sensitive comparison, since a String
     * switch uses equals. Input is not trimmed, so " PO" or "po" returns -1.
     */
    public static int getTypeFromString(String typeName)
    {
        // The null check is required because switching on a null String throws
        // NullPointerException in Java.
        if(typeName!=null)
            {
            switch(typeName)
                {
                case "Quote":
                    return TYPE_QUOTE;
                case "PO":
                    return TYPE_PO;
                case "Shipment":
                    return TYPE_SHIPMENT;
                case "Submittal":
                    return TYPE_SUBMITTAL;
                case "Image":
                    return TYPE_IMAGE;
                case "H-Image":
                    return TYPE_HIMAGE;
                case "Invoice":
                    return TYPE_INVOICE;
                case "Payment":
                    return TYPE_PAYMENT;
                case "Batch":
                    return TYPE_BATCH;
                case "Contact":
                    return TYPE_CONTACT;
                case "Reminder":
                    return TYPE_REMINDER;
                case "Manufacturer":
                    return TYPE_MANUFACTURER;
                case "Distributor":
                    return TYPE_DISTRIBUTOR;
                case "Representative":
                    return TYPE_REPRESENTATIVE;
                case "Project":
                    return TYPE_PROJECT;
                case "Warehouse":
                    return TYPE_WAREHOUSE;
                case "Audit":
                    return TYPE_WHSE_AUDIT;
                case "Pick":
                    return TYPE_WHSE_PICK;
                case "Received":
                    return TYPE_WHSE_RECEIVED;
                case "Transfer":
                    return TYPE_WHSE_TRANSFER;
                case "Sample Kit":
                    return TYPE_SMPL_ITEM;
                case "Event":
                    return TYPE_SCH_ITEM;
                case "Message":
                    return TYPE_MESSAGE;
                case "User":
                    return TYPE_USER;
                }
            }
        
        // -1 is not any declared code, TYPE_NONE included, so it signals null or an unrecognised
        // label.
        return(-1);
    }
    
    /**
     * Substitutes an empty string for null so that concatenation shows nothing instead of the text
     * "null"; non-null values are returned unchanged.
     */
    static Object blankNULL(Object value)
    {
        if(value==null)
            return("");
        else
            return(value);
    }
    
    /**
     * String overload; Java selects it at compile time for String arguments, so the result needs
     * no cast where a String is required.
     */
    static String blankNULL(String value)
    {
        if(value==null)
            return("");
        else
            return(value);
    }
    
    /**
     * Builds a one-line label for a record by testing its class against each data type in turn and
     * formatting that type's identifying field; the first matching branch decides. The context is
     * used only to load the project behind a bid package. Line-item types, null and any other
     * unlisted type produce an empty string rather than null.
     */
    public static String getDisplayName(UserContext context, DBObject obj)
    {
        if(obj instanceof _CHSC_QUOTE)
        {
            _CHSC_QUOTE typed = (_CHSC_QUOTE)obj;
            return("Quote: " + typed.getQuoteNumber());
        }
        if(obj instanceof _CHSC_PO)
        {
            _CHSC_PO typed = (_CHSC_PO)obj;
            // The resell number is appended only when it is non-null and non-blank after trimming.
            // PO number 1001 with resell "R7" gives "PO: 1001 [R7]", and with resell "  " it gives
            // "PO: 1001".
            if(typed.getResellPONumber()!=null && typed.getResellPONumber().trim().length()>0)
                return("PO: " + typed.getPONumber() + " [" + typed.getResellPONumber() + "]");
            else
                return("PO: " + typed.getPONumber());
        }
        if(obj instanceof _CHSC_REMINDER)
        {
            _CHSC_REMINDER typed = (_CHSC_REMINDER)obj;
            return("Reminder: " + typed.getDescription());
        }
        if(obj instanceof _CHSC_CONTACTS)
        {
            _CHSC_CONTACTS typed = (_CHSC_CONTACTS)obj;
            // A person name is used when either the first or the last name is non-empty. The four
            // parts are always joined with single spaces and nulls become empty, so title null,
            // first "Ann", middle null, last "Lee" gives " Ann  Lee" with the gaps kept. With both
            // names empty the company name is used, or an empty string if that is null too.
            if((typed.getFirstName()!=null && typed.getFirstName().length()!=0) || (typed.getLastName()!=null && typed.getLastName().length()!=0))
                return(blankNULL(typed.getTitle()) + " " + blankNULL(typed.getFirstName()) + " " + blankNULL(typed.getMiddleName()) + " " + blankNULL(typed.getLastName()));
            else
                return(blankNULL(typed.getCompanyName()));
        }
        if(obj instanceof _CHSC_PAYMENT)
        {
            _CHSC_PAYMENT typed = (_CHSC_PAYMENT)obj;
            return("Payment: " + typed.getCheckNumber());
        }
        if(obj instanceof _CHSC_INVOICE)
        {
            _CHSC_INVOICE typed = (_CHSC_INVOICE)obj;
            // Only the exact value "Y" marks a credit; null, "y" or any other value is labelled as
            // an invoice.
            if(typed.getCredit()!=null && typed.getCredit().equals("Y"))
                return("Credit: " + typed.getInvoiceNumber());
            else
                return("Invoice: " + typed.getInvoiceNumber());
        }
        if(obj instanceof _CHSC_SUBMITTAL)
        {
            _CHSC_SUBMITTAL typed = (_CHSC_SUBMITTAL)obj;
            return("Submittal: " + typed.getProject());
        }
        if(obj instanceof _CHSC_DISTRIBUTORS)
        {
            _CHSC_DISTRIBUTORS typed = (_CHSC_DISTRIBUTORS)obj;
            // Distributor records are labelled "Customer" here, while getTypeString labels the
            // same code "Distributor".
            return("Customer: " + typed.getDistributorID());
        }
        if(obj instanceof _CHSC_REPRESENTATIVES)
        {
            _CHSC_REPRESENTATIVES typed = (_CHSC_REPRESENTATIVES)obj;
            return("Representative: " + typed.getRepresentativeID());
        }
        if(obj instanceof _CHSC_MANUFACTURERS)
        {
            _CHSC_MANUFACTURERS typed = (_CHSC_MANUFACTURERS)obj;
            return("Manufacturer: " + typed.getManufacturerID());
        }
        if(obj instanceof _CHSC_BATCH)
        {
            _CHSC_BATCH typed = (_CHSC_BATCH)obj;
            return("Batch: " + typed.getBatchCode());
        }
        if(obj instanceof _CHSC_REPORT)
        {
            _CHSC_REPORT typed = (_CHSC_REPORT)obj;
            return("Report: " + typed.getShortName());
        }
        if(obj instanceof _CHSC_PROJECT)
        {
            _CHSC_PROJECT typed = (_CHSC_PROJECT)obj;
            return("Project: " + typed.getProjectName());
        }
        // A bid package has no project name of its own, so the owning project is loaded by the
        // package's DBID and project ID. This is the only branch that reads from the database.
        if(obj instanceof _CHSC_PROJECTBIDPACKAGE)
        {
            _CHSC_PROJECTBIDPACKAGE typed = (_CHSC_PROJECTBIDPACKAGE)obj;
            try
            {
                CHSC_PROJECT proj = CHSC_PROJECT.getProject(context, typed.getDBID(), typed.getProjectID());
                return("Project: " + proj.getProjectName() + " - " + typed.getPackageName());
            }
            catch(java.sql.SQLException e)
            {
                // A SQLException from the lookup becomes a fixed label, so building a display name
                // does not pass checked exceptions to callers.
                return("Project phase.");
            }
         }
        if(obj instanceof _CHSC_SHIPMENT)
        {
            _CHSC_SHIPMENT typed = (_CHSC_SHIPMENT)obj;
            // Joins the related order and the acknowledgement number with a hyphen, e.g. related
            // order 2001 and acknowledgement 3 give "Shipment: 2001-3".
            return("Shipment: " + typed.getRelatedOrder() + "-" + typed.getAckNumber());
        }
        if(obj instanceof _CHSC_WAREHOUSE)
        {
            _CHSC_WAREHOUSE typed = (_CHSC_WAREHOUSE)obj;
            return("warehouse: " + typed.getWarehouseID());
        }
        if(obj instanceof _CHSC_WHSE_AUDIT)
        {
            _CHSC_WHSE_AUDIT typed = (_CHSC_WHSE_AUDIT)obj;
            return("audit: " + typed.getDescription());
        }
        if(obj instanceof _CHSC_WHSE_PICK)
        {
            _CHSC_WHSE_PICK typed = (_CHSC_WHSE_PICK)obj;
            return("pick: " + typed.getTrackingNumber() + "(" + typed.getRelatedOrder() + ")");
        }
        if(obj instanceof _CHSC_WHSE_RECEIVED)
        {
            _CHSC_WHSE_RECEIVED typed = (_CHSC_WHSE_RECEIVED)obj;
            // Dates go through the shared Styles instance's DFormat and numeric IDs through
            // NFormat, so their text follows that formatter rather than toString.
            return("delivery: " + Styles.getInstance().DFormat(typed.getDateReceived()));
        }
        if(obj instanceof _CHSC_WHSE_TRANSFER)
        {
            _CHSC_WHSE_TRANSFER typed = (_CHSC_WHSE_TRANSFER)obj;
            return("transfer: " + typed.getDescription());
        }
        if(obj instanceof _SMPL_ITEM)
        {
            _SMPL_ITEM typed = (_SMPL_ITEM)obj;
            return("kit: " + Styles.getInstance().NFormat(typed.getSampleKitID()));
        }
        if(obj instanceof _SCH_ITEM)
        {
            _SCH_ITEM typed = (_SCH_ITEM)obj;
            return("event: " + Styles.getInstance().NFormat(typed.getScheduleID()));
        }
        if(obj instanceof _MSG_MESSAGE)
        {
            _MSG_MESSAGE typed = (_MSG_MESSAGE)obj;
            return("message: " + Styles.getInstance().NFormat(typed.getMessageID()));
        }
        // Reached for null, for line items and for any type not listed above.
        return("");
    }
    
    /**
     * Starts from a parent reference instead of a loaded record: it resolves the reference with
     * the code-based getParent, then climbs from there. Returns null when that first lookup finds
     * nothing, whereas the DBObject overload returns its own argument when there is no parent.
     */
    public static DBObject getRoot(UserContext context, int nParentType, String strParentTerritoryID, int nParentID) throws java.sql.SQLException
    {
        DBObject dbo = getParent(context, nParentType, strParentTerritoryID, nParentID);
        if(dbo==null)
            return(null);
        return(getRoot(context, dbo));
    }
    
    /**
     * Climbs one parent at a time until getParent yields null and returns the last record reached.
     * Example: a reminder whose parent is a PO whose parent is a project returns the project,
     * because getParent returns null for _CHSC_PROJECT. Each level costs one lookup, and the
     * parent links must not form a loop or the recursion never ends.
     */
    public static DBObject getRoot(UserContext context, DBObject obj) throws java.sql.SQLException
    {
        DBObject dbo = getParent(context, obj); 
        if(dbo==null)
            return(obj);
        return(getRoot(context, dbo));
    }
    
    public static String mkHashString(DBObject obj)
    {
        if(obj instanceof _CHSC_QUOTE)
        {
            _CHSC_QUOTE typed = (_CHSC_QUOTE)obj;
            // Including the DBID keeps keys apart when the same numeric ID occurs under different
            // DBIDs.
            return(TYPE_QUOTE + ":" + typed.getDBID() + ":" + typed.getQuoteID());
        }
        if(obj instanceof _CHSC_QUOTELINE)
        {
            _CHSC_QUOTELINE typed = (_CHSC_QUOTELINE)obj;
            return(TYPE_QUOTE + ":" + typed.getDBID() + ":" + typed.getQuoteID() + ":" + typed.getLineUID());
        }
        if(obj instanceof _CHSC_PO)
        {
            _CHSC_PO typed = (_CHSC_PO)obj;
            return(TYPE_PO + ":" + typed.getDBID() + ":" + typed.getPOID());
        }
        if(obj instanceof _CHSC_POLINE)
        {
            _CHSC_POLINE typed = (_CHSC_POLINE)obj;
            return(TYPE_PO + ":" + typed.getDBID() + ":" + typed.getPOID() + ":" + typed.getLineUID());
        }
        if(obj instanceof _CHSC_SHIPMENT)
        {
            _CHSC_SHIPMENT typed = (_CHSC_SHIPMENT)obj;
            return(TYPE_SHIPMENT + ":" + typed.getDBID() + ":" + typed.getShipmentID());
        }
        if(obj instanceof _CHSC_SHIPMENTLINE)
        {
            _CHSC_SHIPMENTLINE typed = (_CHSC_SHIPMENTLINE)obj;
            return(TYPE_SHIPMENT + ":" + typed.getDBID() + ":" + typed.getShipmentID() + ":" + typed.getLineUID());
        }
        if(obj instanceof _CHSC_REMINDER)
        {
            _CHSC_REMINDER typed = (_CHSC_REMINDER)obj;
            return(TYPE_REMINDER + ":" + typed.getDBID() + ":" + typed.getReminderID());
        }
        if(obj instanceof _CHSC_CONTACTS)
        {
            _CHSC_CONTACTS typed = (_CHSC_CONTACTS)obj;
            return(TYPE_CONTACT + ":" + typed.getDBID() + ":" + typed.getContactID());
        }
        if(obj instanceof _CHSC_PAYMENT)
        {
            _CHSC_PAYMENT typed = (_CHSC_PAYMENT)obj;
            return(TYPE_PAYMENT + ":" + typed.getDBID() + ":" + typed.getPaymentID());
        }
        if(obj instanceof _CHSC_BATCH)
        {
            _CHSC_BATCH typed = (_CHSC_BATCH)obj;
            return(TYPE_BATCH + ":" + typed.getDBID() + ":" + typed.getBatchID());
        }
        if(obj instanceof _CHSC_PROJECT)
        {
            _CHSC_PROJECT typed = (_CHSC_PROJECT)obj;
            return(TYPE_PROJECT + ":" + typed.getDBID() + ":" + typed.getProjectID());
        }
        if(obj instanceof _CHSC_INVOICE)
        {
            _CHSC_INVOICE typed = (_CHSC_INVOICE)obj;
            return(TYPE_INVOICE + ":" + typed.getDBID() + ":" + typed.getInvoiceID());
        }
        if(obj instanceof _CHSC_INVOICELINE)
        {
            _CHSC_INVOICELINE typed = (_CHSC_INVOICELINE)obj;
            return(TYPE_INVOICE + ":" + typed.getDBID() + ":" + typed.getInvoiceID() + ":" + typed.getLineUID());
        }
        if(obj instanceof _CHSC_SUBMITTAL)
        {
            _CHSC_SUBMITTAL typed = (_CHSC_SUBMITTAL)obj;
            return(TYPE_SUBMITTAL + ":" + typed.getDBID() + ":" + typed.getSubmittalID());
        }
        if(obj instanceof _CHSC_IMAGE)
        {
            _CHSC_IMAGE typed = (_CHSC_IMAGE)obj;
            return(TYPE_IMAGE + ":" + typed.getDBID() + ":" + typed.getImageID());
        }
        // Widening to Object first keeps this instanceof legal whatever the declared relation
        // between DBObject and the target class; the same pattern is used for pages, pick lines
        // and received lines below.
        if((Object)obj instanceof _CHSC_HIMAGE)
        {
            _CHSC_HIMAGE typed = (_CHSC_HIMAGE)(Object)obj;
            return(TYPE_HIMAGE + ":" + typed.getDBID() + ":" + typed.getImageID());
        }
        if((Object)obj instanceof _CHSC_PAGE)
        {
            _CHSC_PAGE typed = (_CHSC_PAGE)(Object)obj;
            // Pages are keyed under TYPE_SUBMITTAL with their submittal ID, so their keys extend
            // the submittal's key the way line items extend their header's.
            return(TYPE_SUBMITTAL + ":" + typed.getDBID() + ":" + typed.getSubmittalID() + ":" + typed.getLineUID());
        }
        // Distributors, representatives, manufacturers and warehouses are keyed by their own ID
        // without a DBID, e.g. "9:D01". This matches getParent, which looks these types up by the
        // DBID argument alone.
        if(obj instanceof _CHSC_DISTRIBUTORS)
        {
            _CHSC_DISTRIBUTORS typed = (_CHSC_DISTRIBUTORS)obj;
            return(TYPE_DISTRIBUTOR + ":" + typed.getDistributorID());
        }
        if(obj instanceof _CHSC_REPRESENTATIVES)
        {
            _CHSC_REPRESENTATIVES typed = (_CHSC_REPRESENTATIVES)obj;
            return(TYPE_REPRESENTATIVE + ":" + typed.getRepresentativeID());
        }
        if(obj instanceof _CHSC_MANUFACTURERS)
        {
            _CHSC_MANUFACTURERS typed = (_CHSC_MANUFACTURERS)obj;
            return(TYPE_MANUFACTURER + ":" + typed.getManufacturerID());
        }
        if(obj instanceof _CHSC_WAREHOUSE)
        {
            _CHSC_WAREHOUSE typed = (_CHSC_WAREHOUSE)obj;
            return(TYPE_WAREHOUSE + ":" + typed.getWarehouseID());
        }
        if(obj instanceof _CHSC_WHSE_AUDIT)
        {
            _CHSC_WHSE_AUDIT typed = (_CHSC_WHSE_AUDIT)obj;
            return(TYPE_WHSE_AUDIT + ":" + typed.getDBID() + ":" + typed.getAuditID());
        }
        if(obj instanceof _CHSC_WHSE_PICK)
        {
            _CHSC_WHSE_PICK typed = (_CHSC_WHSE_PICK)obj;
            return(TYPE_WHSE_PICK + ":" + typed.getDBID() + ":" + typed.getPickID());
        }
        if((Object)obj instanceof _CHSC_WHSE_PICKLINE)
        {
            _CHSC_WHSE_PICKLINE typed = (_CHSC_WHSE_PICKLINE)(Object)obj;
            return(TYPE_WHSE_PICK + ":" + typed.getDBID() + ":" + typed.getPickID() + ":" + typed.getLineUID());
        }
        if(obj instanceof _CHSC_WHSE_RECEIVED)
        {
            _CHSC_WHSE_RECEIVED typed = (_CHSC_WHSE_RECEIVED)obj;
            return(TYPE_WHSE_RECEIVED + ":" + typed.getDBID() + ":" + typed.getReceivedID());
        }
        if((Object)obj instanceof _CHSC_WHSE_RECEIVEDLINE)
        {
            _CHSC_WHSE_RECEIVEDLINE typed = (_CHSC_WHSE_RECEIVEDLINE)(Object)obj;
            // Received lines append getLineNumber, not a line UID.
            return(TYPE_WHSE_RECEIVED + ":" + typed.getDBID() + ":" + typed.getReceivedID() + ":" + typed.getLineNumber());
        }
        if(obj instanceof _CHSC_WHSE_TRANSFER)
        {
            _CHSC_WHSE_TRANSFER typed = (_CHSC_WHSE_TRANSFER)obj;
            return(TYPE_WHSE_TRANSFER + ":" + typed.getDBID() + ":" + typed.getTransferID());
        }
        if(obj instanceof _SMPL_ITEM)
        {
            _SMPL_ITEM typed = (_SMPL_ITEM)obj;
            return(TYPE_SMPL_ITEM + ":" + typed.getDBID() + ":" + typed.getSampleKitID());
        }
        if(obj instanceof _SCH_ITEM)
        {
            _SCH_ITEM typed = (_SCH_ITEM)obj;
            return(TYPE_SCH_ITEM + ":" + typed.getDBID() + ":" + typed.getScheduleID());
        }
        if(obj instanceof _MSG_MESSAGE)
        {
            _MSG_MESSAGE typed = (_MSG_MESSAGE)obj;
            return(TYPE_MESSAGE + ":" + typed.getDBID() + ":" + typed.getMessageID());
        }
        return(null);
    }
    
    /**
     * Builds, from the child's parent type, parent DBID and parent ID, the key its parent would
     * get from mkHashString, so a child can be matched to its parent's key without loading the
     * parent. A PO with parent type 1, parent DBID "A" and parent ID 5 gives "1:A:5", the same as
     * that quote's own key. For parents keyed without a DBID, such as distributors, the two
     * formats differ.
     */
    public static String mkParentHashString(DBObject obj)
    {
        if(obj instanceof _CHSC_QUOTE)
        {
            _CHSC_QUOTE typed = (_CHSC_QUOTE)obj;
            // Only a positive parent ID counts as a parent. Zero or a negative value falls out of
            // the else-if chain to the null at the end, as do all unlisted types.
            if(typed.getParentID()>0)
                return(typed.getParentType() + ":" + typed.getParentDBID() + ":" + typed.getParentID());
        }
        else
        if(obj instanceof _CHSC_PO)
        {
            _CHSC_PO typed = (_CHSC_PO)obj;
            if(typed.getParentID()>0)
                return(typed.getParentType() + ":" + typed.getParentDBID() + ":" + typed.getParentID());
        }
        else
        if(obj instanceof _CHSC_SHIPMENT)
        {
            _CHSC_SHIPMENT typed = (_CHSC_SHIPMENT)obj;
            if(typed.getParentID()>0)
                return(typed.getParentType() + ":" + typed.getParentDBID() + ":" + typed.getParentID());
        }
        else
        if(obj instanceof _CHSC_REMINDER)
        {
            _CHSC_REMINDER typed = (_CHSC_REMINDER)obj;
            if(typed.getParentID()>0)
                return(typed.getParentType() + ":" + typed.getParentDBID() + ":" + typed.getParentID());
        }
        else
        if(obj instanceof _CHSC_INVOICE)
        {
            _CHSC_INVOICE typed = (_CHSC_INVOICE)obj;
            if(typed.getParentID()>0)
                return(typed.getParentType() + ":" + typed.getParentDBID() + ":" + typed.getParentID());
        }
        else
        if(obj instanceof _CHSC_SUBMITTAL)
        {
            _CHSC_SUBMITTAL typed = (_CHSC_SUBMITTAL)obj;
            if(typed.getParentID()>0)
                return(typed.getParentType() + ":" + typed.getParentDBID() + ":" + typed.getParentID());
        }
        else
        if(obj instanceof _CHSC_WHSE_PICK)
        {
            _CHSC_WHSE_PICK typed = (_CHSC_WHSE_PICK)obj;
            if(typed.getParentID()>0)
                return(typed.getParentType() + ":" + typed.getParentDBID() + ":" + typed.getParentID());
        }
        else
        if(obj instanceof _CHSC_WHSE_RECEIVED)
        {
            _CHSC_WHSE_RECEIVED typed = (_CHSC_WHSE_RECEIVED)obj;
            if(typed.getParentID()>0)
                return(typed.getParentType() + ":" + typed.getParentDBID() + ":" + typed.getParentID());
        }
        else
        if(obj instanceof _SMPL_ITEM)
        {
            _SMPL_ITEM typed = (_SMPL_ITEM)obj;
            if(typed.getParentID()>0)
                return(typed.getParentType() + ":" + typed.getParentDBID() + ":" + typed.getParentID());
        }
        return(null);
    }
    
    /**
     * Finds a loaded record's direct parent. Types that carry parent fields delegate to the
     * code-based overload. Top-level kinds such as contacts, payments, batches, projects, master
     * records, audits and transfers return null, and that null is what ends getRoot's climb.
     */
    public static DBObject getParent(UserContext context, DBObject obj) throws java.sql.SQLException
    {
        if(obj instanceof _CHSC_QUOTE)
        {
            _CHSC_QUOTE typed = (_CHSC_QUOTE)obj;
            // Parent type, DBID and ID are passed as stored; a zero or unknown type makes the
            // overload return null, which also ends the climb.
            return(getParent(context, typed.getParentType(), typed.getParentDBID(), typed.getParentID()));
        }
        if(obj instanceof _CHSC_PO)
        {
            _CHSC_PO typed = (_CHSC_PO)obj;
            return(getParent(context, typed.getParentType(), typed.getParentDBID(), typed.getParentID()));
        }
        if(obj instanceof _CHSC_SHIPMENT)
        {
            _CHSC_SHIPMENT typed = (_CHSC_SHIPMENT)obj;
            return(getParent(context, typed.getParentType(), typed.getParentDBID(), typed.getParentID()));
        }
        if(obj instanceof _CHSC_REMINDER)
        {
            _CHSC_REMINDER typed = (_CHSC_REMINDER)obj;
            // A reminder under a project may belong to one of the project's bid packages. The
            // project attachment row records that package ID, and when the package exists it is
            // returned in place of the project.
            if(typed.getParentType()==TYPE_PROJECT)
            {
                CHSC_PROJECT_ATTACHMENTS att = CHSC_PROJECT_ATTACHMENTS.getReminderAttachment(context, typed.getDBID(), typed.getReminderID());
                if(att!=null && att.getPackageID()>0)
                {
                    CHSC_PROJECTBIDPACKAGE pack = CHSC_PROJECTBIDPACKAGE.getProjectBid(context.getAnyConnection(), att.getDBID(), att.getProjectID(), att.getPackageID());
                    // If the attachment has no positive package ID or the package is not found,
                    // control falls through to the code-based lookup below.
                    if(pack!=null)
                        return(pack);
                }
            }
            return(getParent(context, typed.getParentType(), typed.getParentDBID(), typed.getParentID()));
        }
        if(obj instanceof _CHSC_CONTACTS)
        {
            return(null);
        }
        if(obj instanceof _CHSC_PAYMENT)
        {
            return(null);
        }
        if(obj instanceof _CHSC_BATCH)
        {
            return(null);
        }
        if(obj instanceof _CHSC_PROJECT)
        {
            return(null);
        }
        if(obj instanceof _CHSC_INVOICE)
        {
            _CHSC_INVOICE typed = (_CHSC_INVOICE)obj;
            return(getParent(context, typed.getParentType(), typed.getParentDBID(), typed.getParentID()));
        }
        if(obj instanceof _CHSC_SUBMITTAL)
        {
            _CHSC_SUBMITTAL typed = (_CHSC_SUBMITTAL)obj;
            return(getParent(context, typed.getParentType(), typed.getParentDBID(), typed.getParentID()));
        }
        if(obj instanceof _CHSC_DISTRIBUTORS)
        {
            return(null);
        }
        if(obj instanceof _CHSC_REPRESENTATIVES)
        {
            return(null);
        }
        if(obj instanceof _CHSC_MANUFACTURERS)
        {
            return(null);
        }
        if(obj instanceof _CHSC_WAREHOUSE)
        {
            return(null);
        }
        if(obj instanceof _CHSC_WHSE_AUDIT)
        {
            return(null);
        }
        if(obj instanceof _CHSC_WHSE_PICK)
        {
            _CHSC_WHSE_PICK typed = (_CHSC_WHSE_PICK)obj;
            return(getParent(context, typed.getParentType(), typed.getParentDBID(), typed.getParentID()));
        }
        if(obj instanceof _CHSC_WHSE_RECEIVED)
        {
            _CHSC_WHSE_RECEIVED typed = (_CHSC_WHSE_RECEIVED)obj;
            return(getParent(context, typed.getParentType(), typed.getParentDBID(), typed.getParentID()));
        }
        if(obj instanceof _CHSC_WHSE_TRANSFER)
        {
            return(null);
        }
        if(obj instanceof _SMPL_ITEM)
        {
            _SMPL_ITEM typed = (_SMPL_ITEM)obj;
            return(getParent(context, typed.getParentType(), typed.getParentDBID(), typed.getParentID()));
        }
        return(null);
    }

    /**
     * Loads a parent by type code, dispatching to each kind's factory singleton or static loader.
     * For manufacturers, distributors, representatives and warehouses the DBID string is the
     * record's own ID and nParentID is ignored. Unknown codes return null; otherwise the result is
     * whatever that loader returns.
     */
    public static DBObject getParent(UserContext context, int nParentType, String strParentDBID, int nParentID) throws java.sql.SQLException
    {
        switch(nParentType)
            {
            case TYPE_QUOTE:
                return(CHSC_QUOTE_Factory.getInstance().getQuote(context, strParentDBID, nParentID));
            case TYPE_PO:
                return(CHSC_PO_Factory.getInstance().getPO(context, strParentDBID, nParentID));
            case TYPE_SHIPMENT:
                return(CHSC_SHIPMENT_Factory.getInstance().getShipment(context, strParentDBID, nParentID));
            case TYPE_SUBMITTAL:
                return(CHSC_SUBMITTAL_Factory.getInstance().getSubmittal(context, strParentDBID, nParentID));
            case TYPE_INVOICE:
                return(CHSC_INVOICE_Factory.getInstance().getInvoice(context, strParentDBID, nParentID));
            case TYPE_PAYMENT:
                return(CHSC_PAYMENT.getPayment(context, strParentDBID, nParentID));
            case TYPE_BATCH:
                return(CHSC_BATCH.getBatch(context, strParentDBID, nParentID));
            case TYPE_CONTACT:
                return(CHSC_CONTACTS_Factory.getInstance().getContact(context, strParentDBID, nParentID));
            case TYPE_REMINDER:
                return(CHSC_REMINDER.getReminder(context.getAnyConnection(), strParentDBID, nParentID));
            case TYPE_MANUFACTURER:
                return(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strParentDBID));
            case TYPE_DISTRIBUTOR:
                return(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strParentDBID));
            case TYPE_REPRESENTATIVE:
                return(CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentative(context, strParentDBID));
            case TYPE_PROJECT:
                // note: the package ID might be in the id.
                CHSC_PROJECT_ATTACHMENTS att = CHSC_PROJECT_ATTACHMENTS.getReminderAttachment(context, strParentDBID, nParentID);
                // With no attachment row the ID is treated as a project ID. With one, nParentID is
                // still passed as the project ID and the attachment supplies the package ID, so a
                // bid package is returned. Both branches return, so control never falls into the
                // warehouse case.
                if(att==null)
                    return(CHSC_PROJECT.getProject(context, strParentDBID, nParentID));
                else
                    return(CHSC_PROJECTBIDPACKAGE.getProjectBid(context.getAnyConnection(), strParentDBID, nParentID, att.getPackageID()));
            case TYPE_WAREHOUSE:
                return(CHSC_WAREHOUSE.getWarehouse(context.getAnyConnection(), strParentDBID));
            case TYPE_WHSE_AUDIT:
                return(CHSC_WHSE_AUDIT.getAudit(context.getAnyConnection(), strParentDBID, nParentID));
            case TYPE_WHSE_PICK:
                return(CHSC_WHSE_PICK.getPick(context, strParentDBID, nParentID));
            case TYPE_WHSE_RECEIVED:
                return(CHSC_WHSE_RECEIVED.getReceived(context, strParentDBID, nParentID));
            case TYPE_WHSE_TRANSFER:
                return(CHSC_WHSE_TRANSFER.getTransfer(context, strParentDBID, nParentID));
            case TYPE_SMPL_ITEM:
                return(SMPL_ITEM.getSampleKit(context, strParentDBID, nParentID));
            case TYPE_SCH_ITEM:
                return(SCH_ITEM.getItem(context.getAnyConnection(), strParentDBID, nParentID));
            case TYPE_MESSAGE:
                return(MSG_MESSAGE.getMessage(context, strParentDBID, nParentID));
            }
        return(null);
    }
    
    /**
     * Shorthand with a null filter, so every child kind is queried; it returns direct children
     * only, not deeper descendants.
     */
    public static DBObject[] getChildren(UserContext context, DBObject obj) throws java.sql.SQLException
    {
        return(getChildren(context, null, obj));
    }
    
    /**
     * Returns normally when the record may be deleted and otherwise throws DeleteException. It
     * gathers every descendant through getAllChildren, which already leaves out reminders and PO
     * history, drops the ones that should not block deletion, and lists the display names of the
     * rest.
     */
    public static void okToDelete(UserContext context, DBObject obj) throws Exception
    {
        String names = null;
        ArrayList list=new ArrayList();
        getAllChildren(context, list, null, obj);  
        for(int nIndex=0; nIndex<list.size(); nIndex++)
            {
            // Items are read in the order getAllChildren produced, so names appear parent before
            // child.
            Object item = list.get(nIndex);
            boolean bIgnore = false;
            // When the record being deleted is a PO, any buy-side PO found anywhere beneath a
            // sell-side root is ignored, because the test uses the root and not the item's direct
            // parent. Ignoring an item does not ignore its descendants: they were already
            // collected, so an invoice under an ignored buy PO still blocks deletion.
            if(obj instanceof CHSC_PO && item instanceof CHSC_PO)
                {
                CHSC_PO poParent = (CHSC_PO)obj;
                CHSC_PO poThis = (CHSC_PO)item;
                if(poParent.isSell()==true && poThis.isBuy()==true)
                    bIgnore = true;
                }
            else
                if(item instanceof CHSC_SHIPMENT)
                    bIgnore = true; // we want to ignore shipment items.
                
            // Names are joined with ", ". For example, a sell PO with a buy PO, a shipment and
            // invoice 55 beneath it yields only "Invoice: 55".
            if(bIgnore==false)
                {
                if(names==null)
                    names = getDisplayName(context, (DBObject)list.get(nIndex));
                else
                    names += ", " + getDisplayName(context, (DBObject)list.get(nIndex));
                }
            }
        
        // Reached with names null only when nothing blocks deletion. A buy-side PO whose parent PO
        // still exists is refused anyway. The parent is loaded with the PO factory whatever
        // getParentType says, and its number goes into the message.
        if(names==null && obj instanceof CHSC_PO)
            {
            CHSC_PO po = (CHSC_PO)obj;
            if(po.isBuy()==true)
                {
                po = CHSC_PO_Factory.getInstance().getPO(context, po.getParentDBID(), po.getParentID());
                // The third DeleteException argument is always false on this path, since this
                // block runs only while names is null.
                if(po!=null)
                    throw new DeleteException("Not allowed to delete the buy side of a resell transaction. Please locate and delete the customer order '" + po.getPONumber() + "'", true, names!=null);
                }
            }
        
        // Any remaining name means at least one attachment still depends on the record.
        if(names!=null)
            throw new DeleteException("Can not delete - transaction has the following attachments: " + names, false, true);
    }
    
    /**
     * Array form of the recursive walk. Unlike getChildren, it returns an empty array, never null,
     * when there are no descendants.
     */
    public static DBObject[] getAllChildren(UserContext context, HashSet hsFilter, DBObject obj) throws java.sql.SQLException
    {
        DBObject[] objs=null;
        ArrayList list=new ArrayList();
        getAllChildren(context, list, hsFilter, obj);
        objs = new DBObject[list.size()];
        for(int nIndex=0; nIndex<list.size(); nIndex++)
            objs[nIndex] = (DBObject)list.get(nIndex);
        return(objs);
    }
    
    /**
     * Appends descendants to list in depth-first pre-order: each child is added, then its own
     * subtree, before the next sibling. Reminders and PO history are neither added nor descended
     * into. There is no duplicate check, so a record returned under two parents appears twice. The
     * same filter is passed to every level, so it limits which kinds are followed as well as which
     * are listed.
     */
    public static void getAllChildren(UserContext context, ArrayList list, HashSet hsFilter, DBObject obj) throws java.sql.SQLException
    {
        DBObject[] children = getChildren(context, hsFilter, obj); // returns null for obj=null
        if(children!=null)
        {
            for(DBObject child : children)
            {
                if(!(child instanceof CHSC_REMINDER) && !(child instanceof CHSC_PO_HISTORY))
                {
                    list.add(child);
                    getAllChildren(context, list, hsFilter, child);
                }
            }
        }
    }
    
    /**
     * Returns the direct children of a loaded record by passing its type code, DBID and ID to the
     * code-based overload. The whole lookup runs on a transaction context opened from contextP,
     * which try-with-resources closes as each branch returns or throws. Any exception, a
     * SQLException included, is rethrown wrapped in a new SQLException, so the original is reached
     * through getCause.
     */
    public static DBObject[] getChildren(UserContext contextP, HashSet hsFilter, DBObject obj) throws java.sql.SQLException
    {
        try 
        { 
            try (UserContext context = contextP.startTransaction()) 
                {
                if(obj instanceof _CHSC_QUOTE)
                {
                    _CHSC_QUOTE typed = (_CHSC_QUOTE)obj;
                    return(getChildren(context, hsFilter, TYPE_QUOTE, typed.getDBID(), typed.getQuoteID()));
                }
                // PO history entries have no children. The test comes before the _CHSC_PO branch,
                // so the result is null even if such an entry is also a _CHSC_PO.
                if(obj instanceof CHSC_PO_HISTORY)
                {
                    return(null);
                }
                if(obj instanceof _CHSC_PO)
                {
                    _CHSC_PO typed = (_CHSC_PO)obj;
                    return(getChildren(context, hsFilter, TYPE_PO, typed.getDBID(), typed.getPOID()));
                }
                if(obj instanceof _CHSC_SHIPMENT)
                {
                    _CHSC_SHIPMENT typed = (_CHSC_SHIPMENT)obj;
                    return(getChildren(context, hsFilter, TYPE_SHIPMENT, typed.getDBID(), typed.getShipmentID()));
                }
                if(obj instanceof _CHSC_REMINDER)
                {
                    _CHSC_REMINDER typed = (_CHSC_REMINDER)obj;
                    return(getChildren(context, hsFilter, TYPE_REMINDER, typed.getDBID(), typed.getReminderID()));
                }
                if(obj instanceof _CHSC_CONTACTS)
                {
                    return(null);
                }
                if(obj instanceof _CHSC_PAYMENT)
                {
                    return(null);
                }
                if(obj instanceof _CHSC_PROJECT)
                {
                    _CHSC_PROJECT typed = (_CHSC_PROJECT)obj;
                    return(getChildren(context, hsFilter, TYPE_PROJECT, typed.getDBID(), typed.getProjectID()));
                }
                // A bid package's children are the quotes matched on project ID and package ID
                // rather than the generic child search. The filter is not consulted here, and an
                // empty match returns null like the other paths.
                if(obj instanceof _CHSC_PROJECTBIDPACKAGE)
                {
                    _CHSC_PROJECTBIDPACKAGE typed = (_CHSC_PROJECTBIDPACKAGE)obj;
                    CHSC_QUOTE[] quotes = CHSC_QUOTE_Factory.getInstance().getMatchingQuotes(context, TYPE_PROJECT, typed.getDBID(), typed.getProjectID(), typed.getPackageID());
                    ArrayList list = new ArrayList();
                    for(CHSC_QUOTE quote : quotes)
                    {
                        list.add(quote);
                    }
                    if(list.isEmpty())
                        return(null);
                    DBObject[] array = new DBObject[list.size()];
                    for(int nIndex=0; nIndex<list.size(); nIndex++)
                        array[nIndex] = (DBObject)list.get(nIndex);
                    return(array);
                }
                if(obj instanceof _CHSC_BATCH)
                {
                    return(null);
                }
                if(obj instanceof _CHSC_INVOICE)
                {
                    _CHSC_INVOICE typed = (_CHSC_INVOICE)obj;
                    return(getChildren(context, hsFilter, TYPE_INVOICE, typed.getDBID(), typed.getInvoiceID()));
                }
                if(obj instanceof _CHSC_SUBMITTAL)
                {
                    _CHSC_SUBMITTAL typed = (_CHSC_SUBMITTAL)obj;
                    return(getChildren(context, hsFilter, TYPE_SUBMITTAL, typed.getDBID(), typed.getSubmittalID()));
                }
                if(obj instanceof _CHSC_WAREHOUSE)
                {
                    _CHSC_WAREHOUSE typed = (_CHSC_WAREHOUSE)obj;
                    // Warehouses pass their warehouse ID in the DBID slot and -1 as the ID, the
                    // same convention getParent uses for them.
                    return(getChildren(context, hsFilter, TYPE_WAREHOUSE, typed.getWarehouseID(), -1));
                }
                if(obj instanceof _CHSC_WHSE_AUDIT)
                {
                    _CHSC_WHSE_AUDIT typed = (_CHSC_WHSE_AUDIT)obj;
                    return(getChildren(context, hsFilter, TYPE_WHSE_AUDIT, typed.getDBID(), typed.getAuditID()));
                }
                if(obj instanceof _CHSC_WHSE_PICK)
                {
                    _CHSC_WHSE_PICK typed = (_CHSC_WHSE_PICK)obj;
                    return(getChildren(context, hsFilter, TYPE_WHSE_PICK, typed.getDBID(), typed.getPickID()));
                }
                if(obj instanceof _CHSC_WHSE_RECEIVED)
                {
                    _CHSC_WHSE_RECEIVED typed = (_CHSC_WHSE_RECEIVED)obj;
                    return(getChildren(context, hsFilter, TYPE_WHSE_RECEIVED, typed.getDBID(), typed.getReceivedID()));
                }
                if(obj instanceof _CHSC_WHSE_TRANSFER)
                {
                    _CHSC_WHSE_TRANSFER typed = (_CHSC_WHSE_TRANSFER)obj;
                    return(getChildren(context, hsFilter, TYPE_WHSE_TRANSFER, typed.getDBID(), typed.getTransferID()));
                }
                if(obj instanceof _SMPL_ITEM)
                {
                    _SMPL_ITEM typed = (_SMPL_ITEM)obj;
                    return(getChildren(context, hsFilter, TYPE_SMPL_ITEM, typed.getDBID(), typed.getSampleKitID()));
                }
                if(obj instanceof _SCH_ITEM)
                {
                    _SCH_ITEM typed = (_SCH_ITEM)obj;
                    return(getChildren(context, hsFilter, TYPE_SCH_ITEM, typed.getDBID(), typed.getScheduleID()));
                }
                if(obj instanceof _MSG_MESSAGE)
                {
                    _MSG_MESSAGE typed = (_MSG_MESSAGE)obj;
                    return(getChildren(context, hsFilter, TYPE_MESSAGE, typed.getDBID(), typed.getMessageID()));
                }
                }
            }
        catch(Exception ex) {throw new SQLException(ex); }
        
        // Reached only when no branch matched, obj being null included; the transaction context
        // has already been closed by then.
        return(null);
    }

    /**
     * Collects the direct children whose parent is the given type, DBID and ID, querying each
     * child kind in a fixed order: quotes, POs, shipments, submittals, invoices, payments,
     * reminders, picks, sample kits, messages. A null filter selects every kind; otherwise only
     * kinds whose boxed code is in hsFilter are queried. For example, a filter holding only
     * I_TYPE_INVOICE on a PO parent runs a single invoice query.
     */
    public static DBObject[] getChildren(UserContext context, HashSet hsFilter, int nParentType, String strParentDBID, int nParentID) throws java.sql.SQLException
    {
        ArrayList list=new ArrayList();
        {
        if(hsFilter==null || hsFilter.contains(I_TYPE_QUOTE))
        {
            CHSC_QUOTE[] rows = CHSC_QUOTE_Factory.getInstance().getMatchingQuotes(context, nParentType, strParentDBID, nParentID);
            // These results go straight into Arrays.asList, which needs a non-null array; only the
            // sample-kit and message branches below test for null first.
            list.addAll(Arrays.asList(rows));
        }
        if(hsFilter==null || hsFilter.contains(I_TYPE_PO))
        {
            CHSC_PO[] rows = CHSC_PO_Factory.getInstance().getMatchingRows(context, nParentType, strParentDBID, nParentID);
            list.addAll(Arrays.asList(rows));
        }
        if(hsFilter!=null && hsFilter.contains(I_TYPE_PO_HISTORY))
        {
        }
        if(hsFilter==null || hsFilter.contains(I_TYPE_SHIPMENT))
        {
            CHSC_SHIPMENT[] rows = CHSC_SHIPMENT_Factory.getInstance().getMatchingRows(context, nParentType, strParentDBID, nParentID);
            list.addAll(Arrays.asList(rows));
        }
        if(hsFilter==null || hsFilter.contains(I_TYPE_SUBMITTAL))
        {
            CHSC_SUBMITTAL[] rows = CHSC_SUBMITTAL_Factory.getInstance().getMatchingSubmittals(context, nParentType, strParentDBID, nParentID);
            list.addAll(Arrays.asList(rows));
        }
        if(hsFilter==null || hsFilter.contains(I_TYPE_INVOICE))
        {
            CHSC_INVOICE[] rows = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context, nParentType, strParentDBID, nParentID);
            list.addAll(Arrays.asList(rows));
        }
        // Payments are looked up only under an invoice parent, through their invoice link instead
        // of a parent-type match.
        if(nParentType==TYPE_INVOICE && (hsFilter==null || hsFilter.contains(I_TYPE_PAYMENT)))
        {
            CHSC_PAYMENT[] rows = CHSC_PAYMENT.getPaymentsWithInvoice(context, strParentDBID, nParentID);
            list.addAll(Arrays.asList(rows));
        }
        if(hsFilter==null || hsFilter.contains(I_TYPE_REMINDER))
        {
            // Reminders are collected here even though getAllChildren later skips them, so direct
            // callers of getChildren still receive them.
            CHSC_REMINDER[] rows = CHSC_REMINDER.getMatchingRows(context.getAnyConnection(), nParentType, strParentDBID, nParentID);
            list.addAll(Arrays.asList(rows));
        }
        if(hsFilter==null || hsFilter.contains(I_TYPE_WHSE_PICK))
        {
            CHSC_WHSE_PICK[] rows = CHSC_WHSE_PICK.getMatchingRows(context, nParentType, strParentDBID, nParentID);
            list.addAll(Arrays.asList(rows));
        }
        if(hsFilter!=null && hsFilter.contains(I_TYPE_WHSE_RECEIVED))
        {
        }
        if(hsFilter==null || hsFilter.contains(I_TYPE_SMPL_ITEM))
        {
            SMPL_ITEM[] rows = SMPL_ITEM.getMatchingRows(context, nParentType, strParentDBID, nParentID);
            if(rows!=null)
                list.addAll(Arrays.asList(rows));
        }
        if(hsFilter==null || hsFilter.contains(I_TYPE_MESSAGE))
        {
            MSG_MESSAGE[] rows = MSG_MESSAGE.getMatchingRows(context, nParentType, strParentDBID, nParentID);
            if(rows!=null)
                list.addAll(Arrays.asList(rows));
        }
        
        // An empty result is null, not an empty array. getAllChildren relies on that null check,
        // and its array form turns the outcome into a zero-length array.
        if(list.isEmpty())
            return(null);
            
        DBObject[] array = new DBObject[list.size()];
        for(int nIndex=0; nIndex<list.size(); nIndex++)
            array[nIndex] = (DBObject)list.get(nIndex);
        return(array);
        }
        
    }
}
