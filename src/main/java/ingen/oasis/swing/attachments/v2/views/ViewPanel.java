/*
 * Serves as the base for attachment views inside an AttachmentsPanel and turns anything dropped on
 * the view into attachments. Subclasses supply refresh, getSelected, showMenu and showPreferences.
 * setup must run before the first drop, because the drop handler reads the stored panel and model
 * without checks. Dropped local files and file lists go straight to the panel's attachFile, and
 * remote URLs are first copied to a temporary file. Three in-app drag markers build new
 * attachments from the object held by Frame.getDrag(). A drop that finishes without an exception
 * ends by refreshing the panel, unless an attachment was dropped back on its own parent.
 */
package ingen.oasis.swing.attachments.v2.views;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel_model;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.datatransfer.AttachmentEnvelope;
import ixraren.chs.datatransfer.Envelope;
import ixraren.chs.datatransfer.Invoice;
import ixraren.chs.datatransfer.PO;
import ixraren.chs.datatransfer.TX_DOWNLOAD;
import ixraren.chs.datatransfer.Transaction;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.sql.DBObject;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.swing.JPanel;

import norian.io.FileWithSubject;
import norian.io.TempFile;
import norian.swing.dnd.Dropper;
import norian.util.NString;

public abstract class ViewPanel extends JPanel
    {
    public abstract void refresh();

    DragSource ds=new DragSource();
    /**
     * A reference to the enclosing AttachmentsPanel.
     */
    private AttachmentsPanel pnl;
    /**
     * The data source.
     */
    private AttachmentsPanel_model data;
    /**
     * Drop support.
     */
    private Dropper drop=new Dropper(this)
        {
        // Dropper passes each dropped object here, and the branch is chosen by the object's
        // runtime type: File, URL, List or a marker String. Any other type only refreshes the
        // panel. Exceptions, including I/O failures while downloading, propagate out and skip the
        // refresh.
        @Override
        public void process(Object oDrop) throws Exception
            {
            // A single dropped file is attached under its own name, and that name is also the
            // description unless a subject is found below.
            if (oDrop instanceof File)
                {
                File f1=(File)oDrop;
                String strDescription=f1.getName();
                // The cast goes through Object; a FileWithSubject supplies its subject as the
                // description, while the attachment keeps the real file name.
                if ((Object)f1 instanceof FileWithSubject)
                    {
                    FileWithSubject f2=(FileWithSubject)(Object)f1;
                    strDescription=f2.getSubject();
                    }
                pnl.attachFile(f1, f1.getName(), strDescription, true);
                }
            else if (oDrop instanceof URL)
                {
                URL u=(URL)oDrop;
                // A file: URL names a local file, so its path part is decoded with
                // Internet.url_decode and used directly, without copying.
                if (u.getProtocol().equals("file"))
                    {
                    String strFile=u.getFile();
                    strFile=Internet.url_decode(strFile);
                    File f=new File(strFile);
                    // Only an existing regular file is attached; a directory or missing path is
                    // skipped without an error, and the panel is still refreshed.
                    if (f.isFile())
                        {
                        String strDescription=f.getName();
                        pnl.attachFile(f, strDescription, strDescription, true);
                        }
                    }
                else //not a local file: download it to a temp file first
                    {
                    // The name is the last piece of the URL path split on forward and back
                    // slashes. When the split yields one piece or none, the whole path string is
                    // kept, and either way it is decoded before serving as name and description.
                    String strDescription=u.getFile();
                    String[] strs=NString.tokenize(strDescription, "/\\");
                    if (strs.length>1)
                        strDescription=strs[strs.length-1];
                    strDescription=Internet.url_decode(strDescription);
                    // Copies the remote content in 1024-byte chunks into a temp file created from
                    // that name, stopping once read returns zero or less.
                    InputStream is=u.openStream();
                    File f=TempFile.createTempFile(strDescription);
                    FileOutputStream fos=new FileOutputStream(f);
                    byte[] byts=new byte[1024];
                    int n=is.read(byts);
                    while (n>0)
                        {
                        fos.write(byts, 0, n);
                        n=is.read(byts);
                        }
                    fos.close();
                    is.close();
                    pnl.attachFile(f, strDescription, strDescription, true);
                    }
                }
            else if (oDrop instanceof List)
                {
                // The list is taken to hold File objects, and an empty list throws with a message
                // for the user. Each element gets the same naming as a single dropped file.
                List<File> lst=(List<File>)oDrop;
                if (lst==null || lst.size()<=0)
                    throw new Exception("Error dropping files -- list is blank or null. Please be sure you selected valid files and try again.");
                for (int ii=0;ii<lst.size();ii++)
                    {
                    File f1=lst.get(ii);
                    String strDescription=f1.getName();
                    if ((Object)f1 instanceof FileWithSubject)
                        {
                        FileWithSubject f2=(FileWithSubject)(Object)f1;
                        strDescription=f2.getSubject();
                        }
                    pnl.attachFile(f1, f1.getName(), strDescription, true);
                    }
                }
            else if (oDrop instanceof String)
                {
                String str=(String)oDrop;
                // Attachment Drop: the drag object is an existing IAttachment, and a copy is made
                // through the current model's factory and context. A drag object of any other type
                // is ignored.
                if (str.equals("Attachment Drop"))
                    {
                    if (Frame.getDrag() instanceof IAttachment)
                        {
                        IAttachment attOld=(IAttachment)Frame.getDrag();
                        IAttachment att=data.getFactory().newAttachment(data.getContext());
                        // The new attachment's parent type, ID and DBID, as newAttachment returns
                        // them, are compared with the dragged one. When all three match, the drop
                        // landed on the same parent, so the cursor is reset and the method returns
                        // before pnl.refresh.
                        if (
                            attOld.getParentType()==att.getParentType()
                            && attOld.getParentID()==att.getParentID()
                            && StringExtras.isEqualNULL(attOld.getParentDBID(), att.getParentDBID()))
                            {
                            //Dropped on the same parent.
                            Frame.setDefaultCursor();
                            return;
                            }
                        // Every field except the parent ones is copied, so the copy keeps the new
                        // parent while taking over content, names, contact, reminder, tag and
                        // update details.
                        att.setAttachment(attOld.getAttachment());
                        att.setContactDBID(attOld.getContactDBID());
                        att.setContactID(attOld.getContactID());
                        att.setDescription(attOld.getDescription());
                        att.setDistributorID(attOld.getDistributorID());
                        att.setFileName(attOld.getFileName());
                        att.setManufacturerID(attOld.getManufacturerID());
                        att.setNote(attOld.getNote());
                        att.setReminderDBID(attOld.getReminderDBID());
                        att.setReminderID(attOld.getReminderID());
                        att.setTagKey(attOld.getTagKey());
                        att.setTagValue(attOld.getTagValue());
                        att.setUpdateDate(attOld.getUpdateDate());
                        att.setUpdateUserID(attOld.getUpdateUserID());
                        // The copy goes to pnl.validate rather than being saved here.
                        pnl.validate(att, null, true);
                        }
                    }
                else if (str.equals("Envelope Drop"))
                    {
                    // Envelope Drop: the drag object is an array with an Envelope at index 0 and
                    // the Transaction to extract at index 1.
                    if (Frame.getDrag() instanceof Object[])
                        {
                        Object[] o=(Object[])Frame.getDrag();
                        Envelope envOld=(Envelope)o[0];
                        Transaction tx=(Transaction)o[1];
                        AttachmentEnvelope envAttOld=null;
                        if (envOld instanceof AttachmentEnvelope)
                            {
                            envAttOld=(AttachmentEnvelope)o[0];
                            }
                        // A fresh Envelope holds only that one transaction plus the old envelope's
                        // extension codes, and its XML bytes become the attachment's content.
                        Envelope env=new Envelope();
                        env.addTransaction(tx);
                        env.setExtCodes(envOld.getExt());
                        IAttachment att=data.getFactory().newAttachment(data.getContext());
                        att.setAttachment(env.getXML().getBytes());
                        // When the source envelope was itself an attachment, its metadata is
                        // copied as in Attachment Drop; otherwise a name is built below.
                        if (envAttOld!=null && envAttOld.getAttachment()!=null)
                            {
                            IAttachment attOld=envAttOld.getAttachment();
                            att.setContactDBID(attOld.getContactDBID());
                            att.setContactID(attOld.getContactID());
                            att.setDescription(attOld.getDescription());
                            att.setDistributorID(attOld.getDistributorID());
                            att.setFileName(attOld.getFileName());
                            att.setManufacturerID(attOld.getManufacturerID());
                            att.setNote(attOld.getNote());
                            att.setReminderDBID(attOld.getReminderDBID());
                            att.setReminderID(attOld.getReminderID());
                            att.setTagKey(attOld.getTagKey());
                            att.setTagValue(attOld.getTagValue());
                            att.setUpdateDate(attOld.getUpdateDate());
                            att.setUpdateUserID(attOld.getUpdateUserID());
                            }
                        else
                            {
                            // The default name is Data plus the envelope's extension. A
                            // TX_DOWNLOAD is first unwrapped to its real transaction, so a
                            // downloaded Invoice is named Invoice plus the extension and a PO is
                            // named OrderStatus plus the extension. The description repeats the
                            // chosen name.
                            att.setFileName("Data."+env.getExt());
                            Transaction txNow=tx;
                            if (txNow instanceof TX_DOWNLOAD)
                                {
                                TX_DOWNLOAD txdn=(TX_DOWNLOAD)txNow;
                                txNow=txdn.getRealTransaction();
                                }
                            if (txNow instanceof Invoice)
                                {
                                att.setFileName("Invoice."+env.getExt());
                                }
                            else if (txNow instanceof PO)
                                {
                                att.setFileName("OrderStatus."+env.getExt());
                                }
                            att.setDescription(att.getFileName());
                            }
                        ((DBObject)att).save(data.getContext().getAnyConnection());
                        pnl.add(att);
                        }
                    }
                else if (str.equals("InBox Drop"))
                    {
                    // InBox Drop: the drag object is an array of MSG_MESSAGE. Each message becomes
                    // one attachment that holds the raw message, is named [MSG] and is described
                    // by the subject.
                    if (Frame.getDrag() instanceof Object[])
                        {
                        Object[] o=(Object[])Frame.getDrag();
                        for (int ii=0;ii<o.length;ii++)
                            {
                            MSG_MESSAGE msg=(MSG_MESSAGE)o[ii];
                            IAttachment att=data.getFactory().newAttachment(data.getContext());
                            att.setManufacturerID(msg.getManufacturerID());
                            att.setDistributorID(msg.getDistributorID());
                            att.setContactDBID(msg.getDSTContactDBID());
                            att.setContactID(msg.getDSTContactID());
                            att.setFileName("[MSG]");
                            att.setAttachment(msg.getMessageRaw());
                            att.setDescription(msg.getSubject());
                            pnl.add(att);
                            // Saved only with the right to create attachments, as pnl.add checks.
                            if (data.getContext().hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeCreate))
                                ((DBObject)att).save(data.getContext().getAnyConnection());
                            // When the model's factory is a HeaderRecord, the message is
                            // re-parented to that record's type, DBID and parent ID, marked
                            // processed and saved. Other factories leave the message unchanged.
                            if (data.getFactory() instanceof HeaderRecord)
                                {
                                HeaderRecord hr=(HeaderRecord)data.getFactory();
                                msg.setParentType(hr.getParentType());
                                msg.setParentDBID(hr.getDBID());
                                msg.setParentID(hr.getParentID());
                                msg.setStatus(MSG_MESSAGE.STATUS_PROCESSED);
                                msg.save(data.getContext().getAnyConnection());
                                }
                            }
                        }
                    }
                }
            // Reached by every branch that neither returns early nor throws.
            pnl.refresh();
            }

        };
    public abstract IAttachment[] getSelected();

    /**
     * Shows the popup menu for a mouse event.
     * @param e MouseEvent
     */
    public abstract void showMenu(MouseEvent e);

    public abstract void showPreferences();

    /**
     * Must be called before any drop, since the drop handler dereferences pnl and data.
     */
    public void setup(UserContext uc, AttachmentsPanel pnl, AttachmentsPanel_model data)
        {
        this.pnl=pnl;
        this.data=data;
        }

    /**
     * Returns the panel stored by setup, or null before setup runs.
     */
    public AttachmentsPanel getAttachmentPanel()
        {
        return pnl;
        }

    /**
     * Returns the model stored by setup, or null before setup runs.
     */
    public AttachmentsPanel_model getData()
        {
        return data;
        }
    }
