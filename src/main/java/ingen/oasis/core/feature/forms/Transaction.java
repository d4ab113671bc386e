/*
 * Wraps a quote or purchase-order database object and, during construction, builds a
 * TransactionRow for each of its lines in line order. Any other DBObject type yields an empty row
 * list, so getRowCount returns 0. The row list is filled only in the constructor.
 */
package ingen.oasis.core.feature.forms;

import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.sql.DBObject;

import java.util.ArrayList;

/**
 * Transaction.
 *
 */
public class Transaction
{

    private DBObject dbo;
    private ArrayList<TransactionRow> rows;
    
    public Transaction(DBObject dbo)
	{
        this.dbo = dbo;
        this.rows = new ArrayList<TransactionRow>();
        
        setValues();
    }
    private void setValues()
	{
        if(this.dbo instanceof CHSC_QUOTE){
            CHSC_QUOTE quote = (CHSC_QUOTE)this.dbo;
            
            if(quote != null)
			{ 
                for(int n = 0; n < quote.getRowCount(); n++)
				{
                    CHSC_QUOTELINE line = quote.getLine(n);
                    TransactionRow row = new TransactionRow(line);
                    rows.add(row);
                }
            }
        }
        else if(this.dbo instanceof CHSC_PO)
		{
            CHSC_PO po = (CHSC_PO)this.dbo;
            
            if(po != null)
			{
                for(int n = 0; n < po.getRowCount(); n++)
				{
                    CHSC_POLINE line = po.getLine(n);
                    TransactionRow row = new TransactionRow(line);
                    rows.add(row);
                }
            }
        }
    }
    
    public Object getObject(){
        return this.dbo;
    }
    
    public int getRowCount(){
        
        return this.rows.size();
    }
    
    public TransactionRow getRow(int n)
	{
		// Throws IndexOutOfBoundsException for n outside 0 to getRowCount()-1.
		return this.rows.get(n);
    }
}
