/*
 * Background task that stores a file's bytes as an attachment's content and saves the attachment
 * to the database. One constructor copies an open FileInputStream into a new temporary file marked
 * for deletion. The other takes an existing file and a delete flag chosen by the caller. run reads
 * the whole file into memory, sets it on the attachment, saves it through the context's
 * connection, refreshes the parent panel and then deletes the file if flagged.
 */
package ingen.oasis.swing.attachments.v2.util;

import ingen.oasis.interapp.background.IMonitor;
import ingen.oasis.interapp.background.ITask;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.Debug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

import norian.io.TempFile;

public class AttachmentBGTask implements ITask
{
    IAttachmentPanel pnlParent;
    File file;
    IAttachment att;
    /**
     * Deletion happens only at the very end of run, so any exception before that point leaves the
     * file on disk.
     */
    boolean bDelete = false;

    public String getTaskName()
    {
        return "Saving attachment";
    }

    public AttachmentBGTask(IAttachmentPanel pnlParent,
                            IAttachment att,
                            FileInputStream fis)
    throws Exception
    {
        this.pnlParent = pnlParent;
        this.att = att;

        this.file = TempFile.createTempFile("save.bin");
        try(FileOutputStream fos = new FileOutputStream(file))
        {
            // The stream is copied in 1 KB chunks until read returns -1 at end of stream. The
            // caller's stream is closed here and cannot be reused.
            byte[] bytes = new byte[1024];
            int nRead = fis.read(bytes);
            while (nRead > 0)
            {
                fos.write(bytes, 0, nRead);
                nRead = fis.read(bytes);
            }

            fis.close();
        }

        this.bDelete = true;
    }

    public AttachmentBGTask(IAttachmentPanel pnlParent,
                            IAttachment att,
                            File file,
                            boolean bDelete)
    {
        this.pnlParent = pnlParent;
        this.file = file;
        this.att = att;

        this.bDelete = bDelete;
    }

    public void run(UserContext context, IMonitor mon, Object o)
    throws Exception
    {
        // The queue has no monitor when no main window was open as it started (e.g. the samples
        // client); the task then runs without status output.
        if (mon != null)
            mon.setNotification("Creating attachment for " +
                                att.getDescription());

        try
        {
            FileInputStream in = new FileInputStream(file);
            // For a freshly opened file stream, available() is the number of bytes left, so the
            // array is sized to the file, for example 3000 bytes, and the single read copies into
            // it.
            byte[] byteImage = new byte[in.available()];
            in.read(byteImage);
            in.close();

            att.setAttachment(byteImage);

            if (mon != null)
                mon.setNotification("Saving attachment for " +
                                    att.getDescription());

            ((DBObject)att).save(context.getAnyConnection());

            // The panel refreshes after the save so it can show the stored content. A null
            // pnlParent means there is no panel to refresh.
            if (pnlParent != null)
            {
                pnlParent.refresh();
            }

            if (bDelete)
            {
                file.delete();
            }
        }
        catch (FileNotFoundException fnf)
        {
            // A missing file is logged and shown through Message.msg instead of being thrown, so
            // the task ends normally and the file is not deleted.
            Debug.log(fnf);

            Message.msg(Frame.getAFrame(),
                        "File not found when saving attachment", fnf);
        }
    }

    /**
     * java.sql.Blob over the task's file, opened at construction, with its length taken from
     * available(). Only length, getBytes and getBinaryStream work.
     */
    public class Blob implements java.sql.Blob
    {
        FileInputStream in;
        long nSize;

        public Blob()
        throws Exception
        {
            in = new FileInputStream(file);
            nSize = in.available();
        }

        public long length() throws SQLException
        {
            return nSize;
        }

        public byte[] getBytes(long pos, int length) throws SQLException
        {
            try
            {
                // pos is ignored: bytes come from the stream's current position, so successive
                // calls return consecutive chunks, and fewer than length come back near end of
                // file.
                return in.readNBytes(length);
            }
            catch (Exception ex)
            {
                throw new SQLException(ex);
            }
        }

        public InputStream getBinaryStream() throws SQLException
        {
            // This is the same stream getBytes reads, so reading from it advances getBytes as
            // well.
            return in;
        }

        public long position(byte[] pattern, long start) throws SQLException
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public long position(java.sql.Blob pattern, long start) throws SQLException
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public int setBytes(long pos, byte[] bytes) throws SQLException
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public OutputStream setBinaryStream(long pos) throws SQLException
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void truncate(long len) throws SQLException
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void free() throws SQLException
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public InputStream getBinaryStream(long pos, long length) throws SQLException
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
