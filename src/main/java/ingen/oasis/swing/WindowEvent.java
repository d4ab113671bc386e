/*
 * Carries an action name, the frame it came from, and either an order transaction set or a
 * database object to the application's event mechanism. The ACTION_ constants are the strings
 * callers pass as strAction. dboStatus is set only by the four-argument constructor and is null
 * otherwise, and the transaction set is null unless the first constructor was used.
 */
package ingen.oasis.swing;

import ingen.oasis.interapp.orders.ITransactionSet;

import ixraren.chs.Frame;
import ixraren.chs.specialization.event.Event;
import ixraren.sql.DBObject;

/**
 * Supports the core Action for opening, viewing, and saving cmds
 */
public class WindowEvent extends Event
{
    Frame frame;
    ITransactionSet set;
    DBObject dboStatus;

    public static final String ACTION_OPEN_CMD = "Open CMD";
    public static final String ACTION_PRINT_CMD = "Print CMD";
    public static final String ACTION_GET_VALUES_CMD = "GetValues CMD";
    public static final String ACTION_SAVE_CMD = "Save CMD";
    public static final String ACTION_CLOSE_CMD = "Close CMD";
    public static final String ACTION_XACTN_STATUS_CHANGE = "Status Change";

    public WindowEvent(Frame frame, ITransactionSet set, String strAction)
    {
        // The event's object is the set's customer PO, or null when no set is given. The test is
        // done inline because the super call must be the constructor's first statement.
        super((set == null ? null : set.getCustomerPO()), frame, strAction);
        this.frame = frame;
        this.set = set;
    }

    public WindowEvent(Frame frame, DBObject dbo, String strAction)
    {
        super(dbo, frame, strAction);
        this.frame = frame;
        set = null;
    }

    public WindowEvent(Frame frame, DBObject dbo, DBObject dboStatus, String strAction)
    {
        super(dbo, frame, strAction);
        this.frame = frame;
        set = null;
        this.dboStatus = dboStatus;
    }

    public DBObject getStatusObject()
    {
        return dboStatus;
    }

    public Frame getFrame()
    {
        return frame;
    }

    public ITransactionSet getTransactionSet()
    {
        return set;
    }
}
