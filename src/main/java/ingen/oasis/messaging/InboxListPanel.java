/*
 * Lists inbox messages in a table and acts on them. Open marks a new message as viewed, saves it,
 * and shows its raw text through SendMessage. Delete asks for confirmation, removes every selected
 * message in one transaction, and refreshes the list. The initial load and later refreshes both go
 * through the "Refresh" implementation of the registered find feature; only the command name
 * differs. The panel is also the drag source and drop target for its own table. Each operation
 * gets a user context from UserLogin in the mode it needs.
 */
package ingen.oasis.messaging;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.core.PanelListing;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.messaging.SendMessage;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.Debug;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.List;

/**
 * Panel listing InBox messages
 */

public class InboxListPanel extends PanelListing
    implements DragGestureListener,
               DragSourceListener,
               DropTargetListener
{

    /**
     * Creates the gesture recognizer and starts each drag from the table.
     */
    DragSource ds = new DragSource();
    DragGestureRecognizer dgrTable;
    DropTarget dtTable = null;
    DropTarget dtPanel = null;

    public InboxListPanel()
    {
        super("InboxListPanel_Configuration.xml");
        try
        {
            // The returned context is not kept. If this call throws, the drag and drop setup below
            // is skipped and the error is shown instead.
            UserLogin.getContext(this,
                                 ISecurityConstants.nAppInBox,
                                 ISecurityConstants.nModeRead);
            // Swing's built-in drag is switched off so that the gesture recognizer created below
            // handles drags.
            getTable().getTable().setDragEnabled(false);
            dgrTable =
                ds.createDefaultDragGestureRecognizer(getTable().getTable(),
                                                      DnDConstants.ACTION_MOVE
                                                      | DnDConstants.ACTION_COPY,
                                                      this);
            // There are two drop targets, the inner table and the component around it, so drops
            // over empty space also reach drop().
            dtTable = new DropTarget(getTable().getTable(),
                                     this);
            dtPanel = new DropTarget(getTable(),
                                     this);
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error searching messages", ex);
        }
    }

    public void setData(DBObject[] dbos, String strContent)
    {
        // Wraps the rows in the inbox table model, which defines the columns.
        setData(new InboxListPanel_TableModel(getContext(),dbos),strContent);
    }
    public void CMDOpen()
    {
        Frame.setWaitCursor();
        // The selected row's position is found by identity among the showing rows. For example, if
        // three rows are showing and the second is selected, nSelected is 1. With no match, the
        // first message is used.
        Object[] objs = getShowing();
        if (objs != null && objs.length > 0)
        {
            MSG_MESSAGE[] msgs = new MSG_MESSAGE[objs.length];
            int nSelected = 0;
            Object oSelected = getSelectedItem();
            for (int nIndex = 0; nIndex < msgs.length; nIndex++)
            {
                msgs[nIndex] = (MSG_MESSAGE) objs[nIndex];
                if (objs[nIndex] == oSelected)
                {
                    nSelected = nIndex;
                }
            }
            // The selected message is shown as it was stored; a new one counts as viewed from now.
            MSG_MESSAGE msg = msgs[nSelected];
            try
            {
                // Create mode is requested because opening may save a status change.
                UserContext context = UserLogin.getContext(this,
                    ISecurityConstants.nAppInBox,
                    ISecurityConstants.nModeCreate);
                // Only an unviewed message is saved and committed. The repaint refreshes the rows
                // so the new-message highlight can go away.
                if (msg.isUnviewed())
                {
                    msg.setStatus(MSG_MESSAGE.STATUS_VIEWED);
                    msg.save(context.getAnyConnection());
                    context.commit();
                    getTable().getTable().repaint();
                }
                // A message with no raw content is only marked viewed and is not shown.
                if (msg.getMessageRaw() != null)
                {
                    // The cursor is reset before the message is shown rather than after.
                    Frame.setDefaultCursor();
                    SendMessage.getInstance().showMessage(this, true, context, null, msg, new String(msg.getMessageRaw()));
                }
            }
            catch (Exception ex)
            {
                Message.msg(this, "Error opening message", ex);
            }
        }
        // This line is reached on the open path, the error path, and when no rows are showing, so
        // the wait cursor is restored in each case.
        Frame.setDefaultCursor();
    }

    // Deletes the selected messages after a confirmation prompt.
    public void CMDDelete()
    {
        try
        {
            DBObject[] dbos = getSelected();
            if (dbos != null && dbos.length > 0)
            {
                // The list is built from the subjects. Two messages with subjects A and B give
                // "Message A, Message B".
                String strList = null;
                for (int nIndex = 0; nIndex < dbos.length; nIndex++)
                {
                    MSG_MESSAGE msg = (MSG_MESSAGE) dbos[nIndex];
                    String str = "Message "+msg.getSubject();
                    if (strList == null)
                    {
                        strList = str;
                    }
                    else
                    {
                        strList += ", " + str;
                    }
                }
                String strRC = Question.question(this,
                    "Delete the following message(s)?",
                    "Ok to delete: " + strList, "Cancel", "Delete");
                // Only the "Delete" answer proceeds. Cancel, or a null answer, leaves the messages
                // untouched.
                if (strRC != null && strRC.equals("Delete"))
                {
                    // A delete-mode context is requested only after the user has confirmed.
                    UserContext context = UserLogin.getContext(this,
                        ISecurityConstants.nAppInBox,
                        ISecurityConstants.nModeDelete);
                    try
                    {
                        for (int nIndex = 0; nIndex < dbos.length; nIndex++)
                        {
                            MSG_MESSAGE msg = (MSG_MESSAGE) dbos[nIndex];
                            msg.delete(context.getAnyConnection());
                        }
                    }
                    catch (Exception exDelete)
                    {
                        context.rollback();
                        throw exDelete;
                    }
                    // Commit is reached only if every delete succeeded. An exception rolls
                    // back the earlier deletes and then goes to the error message.
                    context.commit();
                    CMDRefresh();
                }
            }
        }
        catch (Exception ex)
        {
            Message.msg(this, "Error deleting messages", ex);
        }
    }

    public void CMDPrint()
    {
    }

    /**
     * Performs the initial fill by sending "Reset" to the same feature implementation that
     * CMDRefresh sends "Refresh" to.
     */
    public void panelInitialize()
    {
        FeatureAction action = new FeatureAction(null,
                                                 this,
                                                 this,
                                                 "Reset");
        FeatureRegistry.getInstance().
            getFeature("ingen.oasis.messaging.feature.Find").
            getImplementation("Refresh").
            action(action);
    }

    public void CMDRefresh()
    {
        FeatureAction action = new FeatureAction(null,
                                                 this,
                                                 this,
                                                 "Refresh");
        FeatureRegistry.getInstance().
            getFeature("ingen.oasis.messaging.feature.Find").
            getImplementation("Refresh").
            action(action);
    }

    /**
     * While a drag is over the table, the table turns dark gray and only copy is accepted.
     * dragExit sets it to light gray.
     */
    public void dragEnter(DropTargetDragEvent dtde)
    {
	    getTable().getTable().setBackground(Color.darkGray);
        dtde.acceptDrag(DnDConstants.ACTION_COPY);
    }

    public void dragExit(DropTargetEvent dte)
    {
	    getTable().getTable().setBackground(Color.lightGray);
    }

    public void dragOver(DropTargetDragEvent dtde)
    {
        getTable().getTable().setBackground(Color.darkGray);
        dtde.acceptDrag(DnDConstants.ACTION_COPY);
    }

    /**
     * A drop carrying a file list is accepted as a copy, and any other drop is rejected. An
     * exception also rejects the drop, and the wait cursor is restored afterward.
     */
    public void drop(DropTargetDropEvent dtde)
    {
        try
        {
            Transferable transferable = dtde.getTransferable();
            DataFlavor[] adf = transferable.getTransferDataFlavors();

	        Frame.setWaitCursor();
            if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
            {
                dtde.acceptDrop(DnDConstants.ACTION_COPY);
                List files = (List) transferable.getTransferData(DataFlavor.javaFileListFlavor);
            }
            else
                dtde.rejectDrop();
        }
        catch (Exception exception)
        {
            Message.msg(this,"Could not add message",exception);
            dtde.rejectDrop();
        }
        Frame.setDefaultCursor();
    }

    public void dropActionChanged(DropTargetDragEvent dtde)
    {
    }

    //  Drag Source Events
    public void dragGestureRecognized(DragGestureEvent dge)
    {
		// A drag starts only when at least one row is selected. The transfer data is a fixed text;
		// the selected rows themselves are handed over through Frame.setDrag, even if startDrag
		// throws and is logged.
		DBObject[] objs = getTable().getSelectedDBObjects();
		if ( objs!=null && objs.length>0 )
		{
        	StringSelection text = new StringSelection("InBox Drop");
        	try { ds.startDrag(dge, DragSource.DefaultMoveDrop, text, this); }
        	catch (Exception ex ) { Debug.log(ex); }
        	Frame.setDrag(objs);
		}
    }
    public void dragDropEnd(DragSourceDropEvent dsde) {}
    /**
     * During the drag the cursor is switched to the copy cursor on enter, on over and when the
     * action changes. This replaces the move cursor the drag started with.
     */
    public void dragEnter(DragSourceDragEvent dsde)
    {
        DragSourceContext ctx = (DragSourceContext) dsde.getSource();
        ctx.setCursor(DragSource.DefaultCopyDrop);
    }
    public void dragExit(DragSourceEvent dse) {}
    public void dragOver(DragSourceDragEvent dsde)
    {
        DragSourceContext ctx = (DragSourceContext) dsde.getSource();
        ctx.setCursor(DragSource.DefaultCopyDrop);
    }
    public void dropActionChanged(DragSourceDragEvent dsde)
    {
        DragSourceContext ctx = (DragSourceContext) dsde.getSource();
        ctx.setCursor(DragSource.DefaultCopyDrop);
    }

    /**
     * Checks report access for the inbox against the panel's current context.
     */
    protected boolean hasReportsAccess()
    {
        return getContext().hasAccess(ISecurityConstants.nAppInBox,
                               ISecurityConstants.nModeReport);
    }

    /**
     * Checks admin access for the inbox against the panel's current context.
     */
    protected boolean hasAdminAccess()
    {
        return getContext().hasAccess(ISecurityConstants.nAppInBox,
                               ISecurityConstants.nModeAdmin);
    }

}
