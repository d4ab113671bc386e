/*
 * Keeps the printer name passed to setPrinter for printing the transfer given to the constructor.
 */
package ixraren.chs.inventory;

public class TransferPrint
{
    String strPrinter;

    public TransferPrint(CHSC_WHSE_TRANSFER trans) throws Exception
    {
    }

    public void setPrinter(String strPrinter)
    {
        this.strPrinter = strPrinter;
    }

    public void print() throws Exception
    {
    }
}
