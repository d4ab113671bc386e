/*
 * Checked exception that carries only a message for the user; the constructor passes it straight
 * to Exception with no cause attached.
 */
package ixraren.chs.datatransfer;

/**
 * A received transaction cannot be applied to OASIS automatically (the PO is locked, not yet
 * transmitted, or its lines do not match); the message tells the user why.
 */
public class DataException extends Exception
{
    public DataException(String strMessage)
    {
        super(strMessage);
    }
}
