package ingen.oasis.swing.attachments.v2.util;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.util.Debug;

import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Turns a parent type code plus record key into display text for attachment views. The type codes
 * must match across all three methods.
 */
public class GenericTransactionLookup {
    public static String getTransactionDescription(UserContext context, int nParentType, int nTransactionID, String strTransactionDBID){
        // -1 as the type means there is no parent. An id of -1 with a null DBID means there is no
        // record to look up. Either case gives null rather than "".
        if (nParentType == -1 || (nTransactionID == -1 && strTransactionDBID == null)){
            return null;
        }
        // picks, receipts and submittals are described by type and id rather than a looked-up name
        else if (nParentType == 17 || nParentType == 18 || nParentType == 3){
            // For example, type 17 with id 42 gives "Pick: 42". No query is run for these types.
            return getTransactionType(nParentType) + ": " + nTransactionID;
        }
        else{
            return getTransactionName(context, nParentType, nTransactionID, strTransactionDBID);
        }
    }
    /**
     * Builds one SELECT per type code. Returns "" when the type is unmapped, no row matches, or
     * the query throws; the exception is logged.
     */
    public static String getTransactionName(UserContext context, int nParentType, int nTransactionID, String strTransactionDBID){
        if (nParentType == -1 || (nTransactionID == -1 && strTransactionDBID == null)) return null;
        String strReturn = "";
        String strTable = null, strSelectCols = null, strWhere = null;
        // Stays 0 for unmapped type codes, which skips the query below.
        int nCols = 0;
        switch (nParentType){
            case 6: strTable = "CHSC_CONTACTS"; nCols = 2; strSelectCols = "FirstName, LastName"; strWhere = "ContactID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            // Types 9 and 8 are keyed only by the DBID string. nTransactionID is not used for
            // them.
            case 9: strTable = "CHSC_DISTRIBUTORS"; nCols = 1; strSelectCols = "DistributorName"; strWhere = "DistributorID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case 4: strTable = "CHSC_INVOICE"; nCols = 1; strSelectCols = "InvoiceNumber"; strWhere = "InvoiceID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case 8: strTable = "CHSC_MANUFACTURERS"; nCols = 1; strSelectCols = "ManufacturerName"; strWhere = "ManufacturerID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case 2: strTable = "CHSC_PO"; nCols = 1; strSelectCols = "PONumber"; strWhere = "POID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case 5: strTable = "CHSC_PAYMENT"; nCols = 1; strSelectCols = "CheckNumber"; strWhere = "PaymentID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case 17: strTable = "CHSC_WHSE_PICK"; nCols = 1; strSelectCols = "PickID"; strWhere = "PickID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case 12: strTable = "CHSC_PROJECT"; nCols = 1; strSelectCols = "ProjectName"; strWhere = "ProjectID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case 1: strTable = "CHSC_QUOTE"; nCols = 2; strSelectCols = "Project, BidName"; strWhere = "QuoteID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case 18: strTable = "CHSC_WHSE_RECEIVED"; nCols = 1; strSelectCols = "ReceivedID"; strWhere = "ReceivedID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case 20: strTable = "SMPL_ITEM"; nCols = 1; strSelectCols = "PartNumber"; strWhere = "SampleKitID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
            case 3: strTable = "CHSC_SUBMITTAL"; nCols = 1; strSelectCols = "Project"; strWhere = "SubmittalID = " + CHSC_QUOTE.quote(nTransactionID) + " AND DBID = " + CHSC_QUOTE.quote(strTransactionDBID); break;
        }
        if (nCols > 0){
            String strQuery = "SELECT " + strSelectCols + " FROM " + strTable + " WHERE " + strWhere;
            try{
                Statement stmt = context.getAnyConnection().createStatement();
                ResultSet set = stmt.executeQuery(strQuery);
                if (set.next()){
                    strReturn = "";
                    // JDBC columns are 1-based. For example, Project "A" and BidName "B" give "A
                    // B".
                    for (int nCol = 1; nCol <= nCols; nCol++){
                        if (strReturn.length() > 0) strReturn += " ";
                        strReturn += set.getString(nCol);
                    }
                }
                set.close();
                stmt.close();
                context.getAnyConnection().commit();
            } catch (Exception ex){
                Debug.log(ex);
            }                        
        }
        return strReturn;
    }
    /**
     * Short label for a type code. An unmapped code gives "", and -1 gives null.
     */
    public static String getTransactionType(int nParentType){
        if (nParentType == -1) return null;
        switch (nParentType){
            case 6: return "Contact";
            case 9: return "Customer";
            case 4: return "Invoice";
            case 8: return "Manufacturer";
            case 2: return "Order";
            case 5: return "Payemnt";
            case 17: return "Pick";
            case 12: return "Project";
            case 1: return "Quote";
            case 18: return "Receipt";
            case 20: return "Sample";
            case 3: return "Submittal";
        }
        return "";
    }
}
