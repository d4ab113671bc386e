/*
 * String codes that classify an invoice line, read and written through getInvoiceLineCode and
 * setInvoiceLineCode. IInvoiceLine inherits both the constants and the accessors, and the setter
 * accepts any String.
 */
package ingen.oasis.o2o;

public interface IInvoiceLineCode
{
    
    public static final String ILC_PART       = "";
    public static final String ILC_LOT        = "L";
    public static final String ILC_NOTE       = "N";
    public static final String ILC_MISC       = "M";
    public static final String ILC_FREIGHT    = "F";
    public static final String ILC_TAX        = "T";
    public static final String ILC_RESTOCK    = "R";
    
    public String getInvoiceLineCode();
    public void setInvoiceLineCode(String invoiceLineCode);
    
}
