// Replacement written from this project's callers (ingen.oasis.interapp.messaging.Message extends it; ingen.oasis.swing.sm, ixraren.chs.swing.PrinterJob).
package norian.email.mw.sm;

import java.util.ArrayList;
import java.util.Date;

import norian.email.IAddress;
import norian.email.IMessage;
import norian.email.IMessageItem;

/**
 * A message held in memory: addresses, subject, body, items and dates. A new message is editable
 * until it is sent or read back from storage. XMLWriter/XMLReader store and read it, EMLWriter
 * and the JavaMail account write and send it.
 */
public class SMessage implements IMessage
{
    IAddress from = null;
    ArrayList<IAddress> alTo = new ArrayList<>();
    ArrayList<IAddress> alCC = new ArrayList<>();
    ArrayList<IAddress> alBCC = new ArrayList<>();
    String strSubject = null;
    String strContentType = "text/plain";
    Object content = null;
    Date dateSent = null;
    Date dateReceived = null;
    ArrayList<IMessageItem> alItems = new ArrayList<>();
    IMessageItem itemInitialView = null;
    boolean bEditable = true;
    String strMessageID = null;

    public SMessage() throws Exception
    {
    }

    public IAddress getFromAddress()
    {
        return from;
    }

    public void setFrom(IAddress addr)
    {
        from = addr;
    }

    public ArrayList<IAddress> getToList()
    {
        return alTo;
    }

    public ArrayList<IAddress> getCCList()
    {
        return alCC;
    }

    public ArrayList<IAddress> getBCCList()
    {
        return alBCC;
    }

    /** Adds a recipient; null is ignored. */
    public void addTo(IAddress addr)
    {
        if (addr != null)
            alTo.add(addr);
    }

    public void addCC(IAddress addr)
    {
        if (addr != null)
            alCC.add(addr);
    }

    public void addBCC(IAddress addr)
    {
        if (addr != null)
            alBCC.add(addr);
    }

    public String getSubject() throws Exception
    {
        return strSubject;
    }

    public void setSubject(String strSubject) throws Exception
    {
        this.strSubject = strSubject;
    }

    public String getContentType()
    {
        return strContentType;
    }

    public Object getContent(boolean bForSend) throws Exception
    {
        return content;
    }

    /** Sets the body; a null type keeps "text/plain" (or "text/html" for a body starting with an html tag). */
    public void setContent(String strContentType, Object content) throws Exception
    {
        if (strContentType == null)
        {
            strContentType = "text/plain";
            if (content instanceof String && ((String) content).trim().toLowerCase().startsWith("<html"))
                strContentType = "text/html";
        }
        this.strContentType = strContentType;
        this.content = content;
    }

    public Date getDateSent()
    {
        return dateSent;
    }

    public void setDateSent(Date date)
    {
        dateSent = date;
    }

    public Date getDateReceived()
    {
        return dateReceived;
    }

    public void setDateReceived(Date date)
    {
        dateReceived = date;
    }

    public ArrayList<IMessageItem> getItems()
    {
        return alItems;
    }

    public IMessageItem addItem()
    {
        SItem item = new SItem();
        alItems.add(item);
        return item;
    }

    public void addItem(IMessageItem item)
    {
        alItems.add(item);
    }

    /** The item an editor shows first instead of the body; null for the body. */
    public void setIntialViewItem(IMessageItem item)
    {
        itemInitialView = item;
    }

    public IMessageItem getIntialViewItem()
    {
        return itemInitialView;
    }

    public boolean isEditable()
    {
        return bEditable;
    }

    public void setEditable(boolean bEditable)
    {
        this.bEditable = bEditable;
    }

    public String getMessageID()
    {
        return strMessageID;
    }

    public void setMessageID(String strMessageID)
    {
        this.strMessageID = strMessageID;
    }

    @Override
    public String toString()
    {
        return (strSubject == null) ? "" : strSubject;
    }
}
