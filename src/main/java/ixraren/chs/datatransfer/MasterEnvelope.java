/*
 * An Envelope whose transactions are stored as TX_DOWNLOAD rows for one grouping. refresh loads
 * every row for the grouping and commits. Adding any other kind of transaction wraps it in a new
 * TX_DOWNLOAD, which is saved and committed before it is listed, and removing a TX_DOWNLOAD
 * deletes its row. The hs set keeps the key of each transaction passed to addTransaction and is
 * checked by addTransactionNoDuplicate. Database failures in add, remove and setReason are logged
 * and leave the in-memory list unchanged.
 */
package ixraren.chs.datatransfer;

import ixraren.chs.UserContext;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;

public class MasterEnvelope extends Envelope {

    UserContext context;

    HashSet<String> hs = new HashSet<>();

    String strGrouping = "";

    /**
     * Known grouping values, starting with the empty grouping.
     */
    public static final String astrGroupings[] = new String[]{"", "OrderStatus", "Invoice", "RMA", "RFQ"};

    public String getGrouping() {
        return strGrouping;
    }

    public MasterEnvelope(UserContext context, String str) throws java.sql.SQLException {
        this.context = context;
        refresh(context, str);
    }


    public void refresh(UserContext context, String str) throws java.sql.SQLException {
        // The grouping is stored before loading so getGrouping matches the loaded rows;
        // setTransactions replaces the whole list.
        strGrouping = str;                        
        setTransactions(TX_DOWNLOAD.getAllRowsV(context, strGrouping));        
        context.commit();
    }

    public void save() throws Exception {

    }

    public void zapAllTransactions() {

    }

    public void addTransaction(Transaction x) {
        addTransaction(x, null);
    }

    public void addTransaction(Transaction x, String strReason) {
        // The key is recorded even when saving later fails, so addTransactionNoDuplicate will skip
        // that key from then on.
        hs.add(x.getKey());
        if (x instanceof TX_DOWNLOAD)
            super.addTransaction(x);
        else try {
            Connection conn = context.getAnyConnection();
            TX_DOWNLOAD tx = new TX_DOWNLOAD(context, x);            
            tx.setReason(strReason);            
            tx.save(conn);
            conn.commit();
            super.addTransaction(tx);
        } catch (Exception ex) {
            Debug.log(ex);
        }
    }

    public void removeTransaction(int n) {
        removeTransaction(getTransaction(n));
    }

    /**
     * Blank keys and keys already in hs are ignored. Otherwise every listed transaction with an
     * equal key is removed (deleting TX_DOWNLOAD rows), scanning backwards so removals do not
     * shift indexes still to visit, and then x is added. Returns true if anything was replaced.
     * refresh does not fill hs, so loaded rows are found only by this scan.
     */
    public boolean addTransactionNoDuplicate(Transaction x, String strReason) {
        boolean bFound = false;
        String str = x.getKey();
        if (!StringExtras.isBlankNULL(str))
            if (!hs.contains(str)) {
                for (int nIndex = getCount() - 1; nIndex >= 0; nIndex--) {
                    Transaction y = getTransaction(nIndex);
                    String strK2 = y.getKey();
                    if (StringExtras.isEqualNULL(str, strK2)) {
                        removeTransaction(y);
                        bFound = true;
                    }
                }
                addTransaction(x, strReason);
            } else {
                int i = 10;
            }
        return bFound;
    }

    /**
     * Acts only on a TX_DOWNLOAD that is in the list as the same object. It saves the new reason
     * and commits, then drops the transaction from the in-memory list through super, which keeps
     * its row in the database.
     */
    public void setReason(Transaction x, String strReason) {
        if (x instanceof TX_DOWNLOAD) {
            for (int nIndex = 0; nIndex < getCount(); nIndex++) {
                if (getTransaction(nIndex) == x) {
                    try {
                        Connection conn = context.getAnyConnection();
                        TX_DOWNLOAD tx = (TX_DOWNLOAD) x;                        
                        tx.setReason(strReason);
                        tx.save(conn);
                        conn.commit();
                        super.removeTransaction(x);
                    } catch (Exception ex) {
                        Debug.log(ex);
                    }
                }
            }
        }
    }

    /**
     * A TX_DOWNLOAD row is deleted and committed before the transaction leaves the list; any other
     * transaction is only removed from the list.
     */
    public void removeTransaction(Transaction x) {
        if (x instanceof TX_DOWNLOAD)
            try {
                Connection conn = context.getAnyConnection();
                TX_DOWNLOAD tx = (TX_DOWNLOAD) x;
                tx.delete(conn);
                conn.commit();
                super.removeTransaction(x);
            } catch (Exception ex) {
                Debug.log(ex);
            }
        else super.removeTransaction(x);
    }


}
