/*
 * Shows an order in the OrderEditor panel, in a window with Save and Close buttons, and holds a
 * database lock on the order while the window is open. open builds the frame. setValues takes the
 * lock, or notes who else holds it, and hands a TransactionSet to the editor. close asks about
 * unsaved changes before it releases the lock. bLocked records that this window owns the lock, so
 * the lock is released only then; bLockedByOther keeps Save disabled for the life of the window.
 */
package ingen.oasis.orders.editor;

import ingen.oasis.orders.TransactionSet;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Window of the order editor: the OrderEditor panel with Save and Close. An order is locked while
 * it is open here (CHSC_PO.setLock) and unlocked on close; one locked by another user opens read
 * only. One window per order (Frame.setVisibleIfUnique by getFrameID).
 */
public class OrderEditorFrame extends Frame
{
    UserContext context;
    CHSC_PO po;
    OrderEditor editor = new OrderEditor();
    JButton cmdSave = new JButton("Save");
    JButton cmdClose = new JButton("Close");
    /**
     * True only while this window holds the lock it took in setValues; close and the failure path
     * in setValues release the lock only when this is set.
     */
    boolean bLocked = false;
    boolean bLockedByOther = false;

    /**
     * Opens the order over cmp; null, after telling the user, when it can't be shown.
     */
    public static JFrame open(Component cmp, UserContext context, CHSC_PO po)
    {
        OrderEditorFrame frm = new OrderEditorFrame();
        try
        {
            // If this fails, setValues has already released any lock it took, so disposing the
            // frame is the only cleanup left.
            frm.setValues(context, po);
            frm.setSize(900, 650);
            GUI.centerWindowOnWindow(frm, cmp);
            frm.setVisible(true);
            return frm;
        }
        catch (SQLException ex)
        {
            frm.dispose();
            Message.msg(cmp, "Failed to start order editor", ex);
        }
        return null;
    }

    public OrderEditorFrame()
    {
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(editor, BorderLayout.CENTER);
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlButtons.add(cmdSave);
        pnlButtons.add(cmdClose);
        getContentPane().add(pnlButtons, BorderLayout.SOUTH);
        cmdSave.addActionListener(e -> editor.save());
        // a transmitted order can't be saved until an action is chosen
        editor.addPropertyChangeListener("transmitted", e -> cmdSave.setEnabled(!bLockedByOther && !(Boolean) e.getNewValue()));
        cmdClose.addActionListener(e -> close());
        // The window's close box does nothing by itself and goes through close, so the save prompt
        // can cancel the close and the lock still gets released.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                close();
            }
        });
    }

    public String getFrameID()
    {
        // po is set by setValues, so this throws NullPointerException if it is called before
        // setValues.
        return "PO:" + po.getDBID() + ":" + po.getPOID();
    }

    public OrderEditor getEditor()
    {
        return editor;
    }

    void setValues(UserContext context, CHSC_PO po) throws SQLException
    {
        this.context = context;
        this.po = po;
        po.setContext(context);
        if (!po.isNew())
        {
            // An existing order locked under another user ID (the stored value is trimmed before
            // the comparison) opens read only and takes no lock; otherwise this user takes the
            // lock. A new order has no stored row and is never locked.
            if (po.isLocked() && !StringExtras.isEqualNULL(po.getLockedBy().trim(), context.getUserID()))
            {
                Message.msg(this, "Order in use", "PO# " + po.getPONumber() + " is locked by '"
                    + CHSC_USERS.getUserDisplayID(context, po.getLockedBy().trim()) + "'. It opens read only.");
                bLockedByOther = true;
                cmdSave.setEnabled(false);
            }
            else
            {
                po.setLock(context, true);
                bLocked = true;
            }
        }
        try
        {
            // Resell orders get the resell TransactionSet, which can also list the vendor POs
            // placed for them.
            TransactionSet tset = po.isResell() ? new ingen.oasis.orders.resell.TransactionSet(context, po) : new TransactionSet(context, po);
            editor.setValues(context, tset);
        }
        catch (SQLException ex)
        {
            // Releases the lock taken above before rethrowing, so an order that failed to open is
            // not left locked.
            if (bLocked)
            {
                bLocked = false;
                po.setLock(context, false);
            }
            throw ex;
        }
        setTitle("Order: " + po.getPONumber());
    }

    /**
     * Asks to save unsaved changes, then unlocks the order and closes.
     */
    void close()
    {
        // When Save is disabled (read only, or transmitted) there is no prompt, because this
        // window may not write anything.
        if (cmdSave.isEnabled())
        {
            editor.getValues();
            if (editor.isDirty())
            {
                int n = Question.question(this, "Save changes?", "Save the changes to PO# " + po.getPONumber() + "?",
                    Question.YES | Question.NO | Question.CANCEL);
                // Cancel, or Yes followed by a failed save, leaves the window open and the lock
                // held; No goes on to close without saving.
                if (n == Question.CANCEL)
                    return;
                if (n == Question.YES && !editor.save())
                    return;
            }
        }
        try
        {
            if (bLocked)
                po.setLock(context, false);
        }
        catch (SQLException ex)
        {
            // A failure to unlock is only reported; the window still closes.
            Message.msg(this, "Error unlocking order", ex);
        }
        dispose();
    }
}
