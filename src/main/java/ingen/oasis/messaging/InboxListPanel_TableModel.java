/*
 * Read-only table model for inbox rows. init fixes the column order, and each column reads its
 * value from the row's DBObject or MSG_MESSAGE. Cells of new messages are wrapped in a
 * ColorableEditorWarning with a light gray background so they stand out. The Linked column looks
 * up the full message by DBID and MessageID and shows Y or N, depending on whether its parent type
 * is positive.
 */
package ingen.oasis.messaging;

import ingen.oasis.swing.jtable.ROTableModel;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.sql.DBObject;
import ixraren.swing.jtable.ColorableEditorWarning;
import ixraren.swing.jtable.DateTimeEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.awt.Color;

public class InboxListPanel_TableModel extends ROTableModel
{
    public InboxListPanel_TableModel(UserContext context,
                                     DBObject[] data)
    {
        super(context, data);
        init();
    }

    /**
     * Builds a fresh wrapper for each cell, so values and tooltips are not shared between cells.
     */
    ColorableEditorWarning getCEW()
    {
        ColorableEditorWarning cew = new ColorableEditorWarning();
        cew.setRendererBG(Color.lightGray);
        return cew;
    }

    public class DBOLinkedColumn
        extends ROTableModel.DBOColumn
    {
        public DBOLinkedColumn()
        {
            super("Linked", TextEditor.class, "");
        }

        /**
         * Needs MessageID and DBID stored as strings. If either is not a string, or the message is
         * not found, the cell is null. A non-numeric MessageID is logged and gives null. A parent
         * type of 2 shows "Y" and 0 shows "N"; the highlight here depends on isUnviewed.
         */
        public Object getValueAt(int nRow)
        {
            DBObject dbo = getRowDBObject(nRow);
            if ( dbo==null )
                return null;
            Object id = dbo.get("MessageID");
            Object dbid = dbo.get("DBID");
            if ( !(id instanceof String) ||
                 !(dbid instanceof String) )
                return null;
            String strID = (String)id;
            String strDBID = (String)dbid;
            try
            {
                int nID = Integer.parseInt(strID);
                // Each call looks the message up again with the current login context.
                UserContext context = UserLogin.getContext();
                MSG_MESSAGE msg=
                    MSG_MESSAGE.getMessage(context,strDBID,nID);
                if ( msg==null )
                    return null;
                if (msg.isUnviewed())
                {
                    ColorableEditorWarning cew = getCEW();
                    cew.setValue((msg.getParentType()>0) ? "Y" : "N");
                    return cew;
                }
                return (msg.getParentType()>0) ? "Y" : "N";
            }
            catch(Exception ex)
            {
                Debug.log(ex);
            }
            return null;
        }
    }

    public void addLinkedField()
    {
        addColumn(new DBOLinkedColumn());
    }

    public class DBOInboxColumn
        extends ROTableModel.DBOColumn
    {
        String strField;

        public DBOInboxColumn(String strName, String strField)
        {
            super(strName, TextEditor.class, strField);
            this.strField = strField;
        }

        public Object getValueAt(int nRow)
        {
            DBObject dbo = getRowDBObject(nRow);
            // STATUS must hold an integer string. A missing or non-numeric value makes parseInt
            // throw out of getValueAt.
            if (dbo != null && Integer.parseInt(dbo.get("STATUS")) == MSG_MESSAGE.STATUS_NEW)
            {
                ColorableEditorWarning cew = getCEW();
                cew.setValue( (dbo == null) ? null : dbo.get(strField));
		        return cew;
            }
            else
            {
                return (dbo == null) ? null : dbo.get(strField);
            }
        }
    }
    public class DBOInboxCreateDateColumn
	    extends ROTableModel.DBOColumn
    {
        String strField;

        public DBOInboxCreateDateColumn(String strName, String strField)
        {
            super(strName, DateTimeEditor.class, strField);
            this.strField = strField;
        }

        public Object getValueAt(int nRow)
        {
            DBObject dbo = getRowDBObject(nRow);
	        Object date = null;
	        // Rows that are not MSG_MESSAGE give null. A message with new status gets its date
	        // wrapped with the tooltip "New".
	        if (dbo instanceof MSG_MESSAGE)
            {
	            MSG_MESSAGE msg = (MSG_MESSAGE)dbo;
	            date = msg.getCreateDate();
		        if (msg.getStatus() == MSG_MESSAGE.STATUS_NEW)
                {
		            ColorableEditorWarning cew = getCEW();
                    cew.setToolTipText("New");
		            cew.setValue(date);
		            date = cew;
		        }
	        }
	        return date;
        }
    }

    public class DBOInboxUpdateDateColumn
	    extends ROTableModel.DBOColumn
    {
        String strField;

        public DBOInboxUpdateDateColumn(String strName, String strField)
        {
            super(strName, DateTimeEditor.class, strField);
            this.strField = strField;
        }

        public Object getValueAt(int nRow)
        {
            DBObject dbo = getRowDBObject(nRow);
	        Object date = null;
	        // Same rule as the create-date column, except the value comes from getUpdateDate.
	        if (dbo instanceof MSG_MESSAGE)
            {
	            MSG_MESSAGE msg = (MSG_MESSAGE)dbo;
	            date = msg.getUpdateDate();
		        if (msg.getStatus() == MSG_MESSAGE.STATUS_NEW)
                {
		            ColorableEditorWarning cew = getCEW();
                    cew.setToolTipText("New");
		            cew.setValue(date);
		            date = cew;
		        }
	        }
	        return date;
        }
    }

    public void addInboxField(String strName)
    {
        // The single-argument form uses the name as both the column title and the field read.
        addColumn(new DBOInboxColumn(strName, strName));
    }

    public void addInboxField(String strName, String strField)
    {
        addColumn(new DBOInboxColumn(strName, strField));
    }

    /**
     * This order is the default column order of the inbox table.
     */
    void init()
    {
        addInboxField("MSGAccount");
	    addInboxField("Subject");
        addInboxField("PO", "PONumber");
        addInboxField("Project","ProjectName");
        addInboxField("Invoice","InvoiceNumber");
        addInboxField("MFG","ManufacturerID");
	    addInboxField("Customer","DistributorID");
        addLinkedField();
        addInboxField("Notes");
        addInboxField("Assigned User","AssignedUserID");
	    addColumn(new DBOInboxCreateDateColumn("Create Date", "CreateDate"));
	    // The value comes from getUpdateDate, not from the "Update" field name passed here.
	    addColumn(new DBOInboxUpdateDateColumn("Update Date", "Update"));
        addInboxField("Create User ID", "CreateUserID");
        addInboxField("Update User ID", "UpdateUserID");
    }
}
