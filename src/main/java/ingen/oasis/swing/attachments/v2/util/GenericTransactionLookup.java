/*
 * Builds short display labels for the record an attachment is tied to, from an object type code
 * plus a numeric id and a DBID string. getTransactionDescription is the entry point. For picks,
 * receipts and submittals it pairs the fixed label from getTransactionType with the numeric id.
 * For other types it calls getTransactionName, which runs a single-row SELECT against a table
 * chosen by the type and joins the returned columns with spaces. All methods are static and share
 * no state.
 */
package ingen.oasis.swing.attachments.v2.util;

import ixraren.chs.UserContext;
import ixraren.chs.dba.DBObjectNavigator;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.util.Debug;

import java.sql.ResultSet;
import java.sql.Statement;

public class GenericTransactionLookup {
    /**
     * Input counts as missing when the type is -1, or when the id is -1 and the DBID is null at
     * the same time. An id of -1 with a non-null DBID still goes on to a lookup.
     */
    public static String getTransactionDescription(UserContext context, int nParentType, int nTransactionID, String strTransactionDBID){
        if (nParentType == -1 || (nTransactionID == -1 && strTransactionDBID == null)){
            return null;
        }
        // picks, receipts and submittals are described by type and id rather than a looked-up name
        else if (nParentType == DBObjectNavigator.TYPE_WHSE_PICK || nParentType == DBObjectNavigator.TYPE_WHSE_RECEIVED || nParentType == DBObjectNavigator.TYPE_SUBMITTAL){
            // No query runs here and the DBID is ignored. For example, a pick with id 42 becomes
            // "Pick: 42".
            return getTransactionType(nParentType) + ": " + nTransactionID;
        }
        else{
            return getTransactionName(context, nParentType, nTransactionID, strTransactionDBID);
        }
    }
    /**
     * The switch sets the table, column list, column count and WHERE text for each known type. Any
     * other type leaves nCols at 0, so no query runs and "" is returned. The result is null only
     * for missing input. It is "" when no row matches or when the query throws before anything is
     * appended.
     */
    public static String getTransactionName(UserContext context, int nParentType, int nTransactionID, String strTransactionDBID){
        if (nParentType == -1 || (nTransactionID == -1 && strTransactionDBID == null)) return null;
        String strReturn = "";
        String strTable = null, strSelectCols = null, strWhere = null;
        int nCols = 0;
        switch (nParentType){
            // Two columns are read, so the result is the first name and the last name joined by
            // one space.
            case DBObjectNavigator.TYPE_CONTACT: strTable = "CHSC_CONTACTS"; nCols = 2; strSelectCols = "FirstName, LastName"; strWhere = "ContactID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            // Distributors and manufacturers are keyed only by the DBID string. nTransactionID is not used for
            // them.
            case DBObjectNavigator.TYPE_DISTRIBUTOR: strTable = "CHSC_DISTRIBUTORS"; nCols = 1; strSelectCols = "DistributorName"; strWhere = "DistributorID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case DBObjectNavigator.TYPE_INVOICE: strTable = "CHSC_INVOICE"; nCols = 1; strSelectCols = "InvoiceNumber"; strWhere = "InvoiceID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case DBObjectNavigator.TYPE_MANUFACTURER: strTable = "CHSC_MANUFACTURERS"; nCols = 1; strSelectCols = "ManufacturerName"; strWhere = "ManufacturerID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case DBObjectNavigator.TYPE_PO: strTable = "CHSC_PO"; nCols = 1; strSelectCols = "PONumber"; strWhere = "POID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case DBObjectNavigator.TYPE_PAYMENT: strTable = "CHSC_PAYMENT"; nCols = 1; strSelectCols = "CheckNumber"; strWhere = "PaymentID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case DBObjectNavigator.TYPE_WHSE_PICK: strTable = "CHSC_WHSE_PICK"; nCols = 1; strSelectCols = "PickID"; strWhere = "PickID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case DBObjectNavigator.TYPE_PROJECT: strTable = "CHSC_PROJECT"; nCols = 1; strSelectCols = "ProjectName"; strWhere = "ProjectID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case DBObjectNavigator.TYPE_QUOTE: strTable = "CHSC_QUOTE"; nCols = 2; strSelectCols = "Project, BidName"; strWhere = "QuoteID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case DBObjectNavigator.TYPE_WHSE_RECEIVED: strTable = "CHSC_WHSE_RECEIVED"; nCols = 1; strSelectCols = "ReceivedID"; strWhere = "ReceivedID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case DBObjectNavigator.TYPE_SMPL_ITEM: strTable = "SMPL_ITEM"; nCols = 1; strSelectCols = "PartNumber"; strWhere = "SampleKitID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case DBObjectNavigator.TYPE_SUBMITTAL: strTable = "CHSC_SUBMITTAL"; nCols = 1; strSelectCols = "Project"; strWhere = "SubmittalID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
        }
        // nCols is non-zero only when a switch case matched, so strSelectCols, strTable and
        // strWhere are all set here.
        if (nCols > 0){
            String strQuery = "SELECT " + strSelectCols + " FROM " + strTable + " WHERE " + strWhere;
            try{
                Statement stmt = context.getAnyConnection().createStatement();
                ResultSet set = stmt.executeQuery(strQuery);
                // Only the first matching row is used.
                if (set.next()){
                    strReturn = "";
                    for (int nCol = 1; nCol <= nCols; nCol++){
                        // The space is added only between columns, never before the first one. A
                        // SQL NULL column is appended through string concatenation as the text
                        // "null".
                        if (strReturn.length() > 0) strReturn += " ";
                        strReturn += set.getString(nCol);
                    }
                }
                set.close();
                stmt.close();
                context.getAnyConnection().commit();
            } catch (Exception ex){
                // The failure is only logged, and strReturn keeps whatever was appended before the
                // exception.
                Debug.log(ex);
            }                        
        }
        return strReturn;
    }
    /**
     * Unlike getTransactionName, this needs no database access. It returns null for -1 and "" for
     * unrecognised codes. The labels do not always echo the constant names: distributors read
     * "Customer" and purchase orders read "Order".
     */
    public static String getTransactionType(int nParentType){
        if (nParentType == -1) return null;
        switch (nParentType){
            case DBObjectNavigator.TYPE_CONTACT: return "Contact";
            case DBObjectNavigator.TYPE_DISTRIBUTOR: return "Customer";
            case DBObjectNavigator.TYPE_INVOICE: return "Invoice";
            case DBObjectNavigator.TYPE_MANUFACTURER: return "Manufacturer";
            case DBObjectNavigator.TYPE_PO: return "Order";
            case DBObjectNavigator.TYPE_PAYMENT: return "Payemnt";
            case DBObjectNavigator.TYPE_WHSE_PICK: return "Pick";
            case DBObjectNavigator.TYPE_PROJECT: return "Project";
            case DBObjectNavigator.TYPE_QUOTE: return "Quote";
            case DBObjectNavigator.TYPE_WHSE_RECEIVED: return "Receipt";
            case DBObjectNavigator.TYPE_SMPL_ITEM: return "Sample";
            case DBObjectNavigator.TYPE_SUBMITTAL: return "Submittal";
        }
        return "";
    }
}
