/*
 * Opens an attachment for the user by choosing a viewer from what the attachment is. A damaged
 * attachment only gets a message; registered attachment applications get the first chance; after
 * that, database-backed attachments open themselves, and files, sent messages, reminders and notes
 * each go to their own handler. getFile writes an attachment to a file in the temp directory: it
 * turns stored messages into .eml files and renames files whose stored name ends in .bin. openFile
 * calls getFile before passing the path to the platform file opener. A replaceable shared instance
 * is created on first use, which is also when the optional internal PDF viewer is registered.
 */
package ingen.oasis.swing.attachments;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.core.attachments.InternalPDFViewer;
import ingen.oasis.inbox.mw.XMLMessage;
import ingen.oasis.interapp.messaging.SendMessage;
import ingen.oasis.swing.attachments.v2.AttachmentDBObject;
import ingen.oasis.swing.attachments.v2.AttachmentNoteEditor;
import ingen.oasis.swing.attachments.v2.FileOpenerThread;

import ixraren.chs.UserContext;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.chs.swing.ReminderEditor;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.OpenFile;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import norian.email.EMail;
import norian.email.IMessage;
import norian.email.mw.JavaMail.EMLWriter;
import norian.email.mw.XMLReader;
import norian.io.FileName;
import norian.io.RWFile;
import norian.io.TempFile;
import norian.util.Debug;
import norian.util.NString;

public class AttachmentOpener
{
    /**
     * This is the shared instance. It stays null until getInstance or setFactory fills it.
     */
    static AttachmentOpener ao = null;

    /**
     * An opener installed here before the first getInstance call means the PDF handler
     * registration in getInstance never runs.
     */
    public static void setFactory(AttachmentOpener opener)
    {
        ao = opener;
    }

    public static AttachmentOpener getInstance()
    {
        if (ao == null)
        {
            ao = new AttachmentOpener();
            // The PDF handler is registered only when the preference is true (the default is
            // false), and only once, because this branch runs only while no instance exists.
            if (Preferences.get("InternalPDFViewer", false))
            {
                InternalPDFViewer av = new InternalPDFViewer();
                OpenFile.getInstance().addHandler("PDF",av);
            }
        }
        return ao;
    }

    public void open(Component cmp, UserContext context,
                     IAttachmentFactory factory, IAttachment attachment)
    {
        if (attachment != null)
        {
            GUI.setWaitCursors(cmp);

            AttachmentAttributes aa = new AttachmentAttributes(attachment);

            if (aa.isDamaged())
            {
                Message.msg(cmp, "Damaged attachment", "The attachment appears to have been damaged and is not useable.");
            }
            else if (!AttachmentApplicationFactory.open(cmp, attachment, factory))
            {
                // This point is reached only when no registered application accepted the
                // attachment. AttachmentApplicationFactory.open tries the applications in the
                // order they were added and stops at the first one that returns true.
                if (attachment instanceof AttachmentDBObject)
                {
                    AttachmentDBObject o = (AttachmentDBObject)attachment;
                    o.open(cmp);
                }
                else
                {
                    // The kind checks run in this order, so an attachment flagged as several kinds
                    // goes to the first match. A tag that is also a note, or an attachment that
                    // matches no kind, gets no action.
                    if (aa.isFile())
                        openFile(cmp, context, attachment);
                    else if (aa.isSendMessage())
                        openMessage(cmp, context, factory, attachment);
                    else if (aa.isReminder())
                        ReminderEditor.edit(cmp, attachment);
                    else if (!aa.isTag() && aa.isNote())
                    {
                        AttachmentNoteEditor.showNote(cmp, context, attachment, factory, true);
                    }
                }
            }

            GUI.setDefaultCursors(cmp);
        }
    }

    /**
     * Decodes the stored bytes as XML text in the platform default charset and shows the result
     * through SendMessage. Null bytes are reported as a damaged attachment, and any exception
     * appears in a message box instead of being thrown.
     */
    void openMessage(Component cmp, UserContext context, IAttachmentFactory factory, IAttachment att)
    {
        try
        {
            byte[] bytes = att.getAttachment();

            if (bytes == null)
            {
                Message.msg(cmp, "Damaged attachment", "The attachment appears to have been damaged and is not useable.");
            }
            else
            {
                String strXML = new String(bytes);

                SendMessage.getInstance().showMessage(cmp, false, context, null, factory, strXML);
            }
        }
        catch(Exception ex)
        {
            Message.msg(cmp, "Error opening message", ex);
        }
    }

    /**
     * Shortcut attachments are opened on a separate named thread by FileOpenerThread, so the
     * caller is not held up. For any other attachment, getAttachmentFile only checks that a file
     * exists; the file that is actually opened comes from getFile.
     */
    void openFile(Component cmp, UserContext context, IAttachment att)
    {
        try
        {
            AttachmentAttributes aa = new AttachmentAttributes(att);

            if (aa.isDamaged())
            {
                Message.msg(null, "Damaged attachment", "The attachment appears to have been damaged and is not useable.");
            }
            else
            {
                if (aa.isShortcut())
                {
                    Thread th = new Thread(new FileOpenerThread(cmp,att), "Attachment File Opener");
                    th.start();
                }
                else
                {
                    Debug.getInstance().log("Loading attachment file: "+att.getAttachmentID());

                    if (att.getAttachmentFile(context.getAnyConnection()) != null)
                    {
                        File file = getFile(cmp, context, att, true);

                        Debug.getInstance().log("open can=\"" +
                                file.getCanonicalPath() +
                                "\", abs=\""+file.getAbsolutePath()+"\"");

                        OpenFile.getInstance().open(cmp, file.getAbsolutePath());

                        context.commit();
                    }
                }
            }
            context.commit();
        }
        catch(FileNotFoundException ex)
        {
            /**
             * While this should not be common, opening a message attachment twice will
             * fail (since it has the same name) and will cause this
             */
            ixraren.util.Debug.log(ex);
            Message.msg(cmp, "File already opened",
                        "File (likely an attachment) with the same name is already opened.\n\nClose the other file and retry command.");
        }
        catch(Exception ex)
        {
            // Any other failure is shown in a message box and is not rethrown.
            Message.msg(cmp, "Error opening attachment", ex);
        }

    }

    /**
     * Writes the attachment to a temporary file.
     * @return the file, or null if it could not be loaded
     */
    public File getFile(Component cmp, UserContext context,
                        IAttachment att, boolean bOpen) throws IOException
    {
        // Stays null when a branch's read or conversion fails, or when an AttachmentDBObject holds
        // something other than an MSG_MESSAGE.
        File file = null;

        AttachmentAttributes aa = new AttachmentAttributes(att);

        // A sent-message attachment stores message XML. If reading its bytes fails, the error is
        // only logged and file stays null.
        if (aa.isSendMessage())
        {
            byte[] bytes = null;
            try
            {
                bytes = att.getAttachment();
            }
            catch(Exception ex)
            {
                ixraren.util.Debug.log(ex);
            }

            if (bytes != null)
            {
                String strXML = new String(bytes);

                try
                {
                    // When the message parses, the file is named from its subject, with bad
                    // characters removed and ".eml" appended. Two messages with the same subject
                    // therefore map to the same path in the temp directory.
                    IMessage msg = EMail.getInstance().str2msg(strXML);

                    // Convert the message to an EML file and save it
                    String strFileName = msg.getSubject();
                    strFileName = FileName.zapBadCharacters(strFileName);
                    strFileName = strFileName + ".eml";

                    // Convert to a temp file
                    File fileAttachment = new File(TempFile.getTempDirectory(), strFileName);
                    EMLWriter.getInstance().save(fileAttachment, msg);

                    file = fileAttachment;
                }
                catch(Exception ex)
                {
                    /**
                     * On error, save the raw data
                     */
                    String strFileName = att.getFileName();
                    // The fallback name is the stored file name with bad characters removed and
                    // ".xml" appended, and the bytes are written unchanged.
                    strFileName = FileName.zapBadCharacters(strFileName);
                    strFileName = strFileName + ".xml";

                    File fileAttachment = new File(TempFile.getTempDirectory(), strFileName);
                    RWFile.writeBytes(fileAttachment, bytes);

                    file = fileAttachment;
                }
            }
        }
        else if (att instanceof AttachmentDBObject)
        {
            AttachmentDBObject adbo = (AttachmentDBObject) att;

            if (adbo.getObject() instanceof MSG_MESSAGE)
            {
                MSG_MESSAGE msg = (MSG_MESSAGE) adbo.getObject();

                try
                {
                    Object o;

                    // A message whose account and method both differ from the literal is wrapped
                    // as an XMLMessage. If either one matches, the raw message is written to a
                    // temp file, parsed by XMLReader, and the temp file is deleted.
                    if (!StringExtras.isEqualNULL(msg.getMSGAccount(), "norian") &&
                            !StringExtras.isEqualNULL(msg.getMethod(), "norian"))
                    {
                        o = new XMLMessage(msg);
                    }
                    else // Norian message format
                    {
                        File fileT = TempFile.createTempFile("msg.xml");
                        RWFile.writeBytes(fileT, msg.getMessageRaw());
                        o = XMLReader.getInstance().read(fileT);
                        fileT.delete();
                    }

                    // Convert the message to an EML file and save it
                    String strSubject = msg.getSubject();
                    strSubject = FileName.zapBadCharacters(strSubject);

                    // Both formats end as an IMessage saved under the cleaned subject plus ".eml".
                    // A failed cast or any other error is logged, and file stays null.
                    File fileMSG = new File(TempFile.getTempDirectory(), strSubject + ".eml");
                    EMLWriter.getInstance().save(fileMSG, (IMessage)o);

                    file = fileMSG;
                }
                catch(Exception ex)
                {
                    ixraren.util.Debug.log(ex);
                }
            }
        }
        else
        {
            // Other attachments are loaded inside a transaction started from the caller's context.
            // The transaction is closed when the block ends, whether it completes or fails.
            try(UserContext contextL = context.startTransaction())
            {
                Debug.getInstance().log("AttachmentOpener: Loading "+
                        "attachment: "+att.getAttachmentID());

                file = att.getAttachmentFile(contextL.getAnyConnection());

                Debug.getInstance().log("AttachmentOpener: Loaded attachment "+att.getAttachmentID()+" to tempfile "+
                        file.getAbsolutePath()+
                        " Length: "+file.length());

                /**
                 * Rename *.bin files to their stored file name
                 */
                String strFileNew = NString.trim(att.getFileName());
                if (strFileNew.endsWith(".bin"))
                {
                    strFileNew = FileName.zapBadCharacters(strFileNew);

                    File fileNew = new File(file.getParentFile(), strFileNew);

                    // Any older file with the target name is deleted first, because File.renameTo
                    // onto an existing path fails on some platforms.
                    if (fileNew.exists())
                    {
                        Debug.getInstance().log("AttachmentOpener: "+
                                "deleting old attachment at "+
                                fileNew.getAbsolutePath());

                        fileNew.delete();
                    }

                    file.renameTo(fileNew);

                    Debug.getInstance().log("AttachmentOpener: Renamed attachment "+
                            att.getAttachmentID()+
                            " to "+
                            fileNew.getAbsolutePath()+
                            " Length: "+fileNew.length());

                    file = fileNew;
                }
            }
            catch(Exception ex)
            {
                // A failure here is only logged. file keeps whatever value it had reached, which
                // may be the loaded temp file before any renaming.
                ixraren.util.Debug.log(ex);
            }
        }

        return file;
    }
}
