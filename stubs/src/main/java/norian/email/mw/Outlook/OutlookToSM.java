// Replacement written from this project's callers (ingen.oasis.swing.attachments.v2.AttachmentsPanel reads dropped Outlook .msg files).
package norian.email.mw.Outlook;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import norian.email.IMessage;
import norian.email.mw.sm.SAddress;
import norian.email.mw.sm.SMessage;

/**
 * Reads an Outlook .msg file (an OLE2 compound file, read with Apache POI) into a message that
 * cannot be edited: sender, subject, plain text body and the display lists of recipients.
 * Property streams read: subject 0x0037, body 0x1000, sender name 0x0C1A, sender address 0x0C1F
 * (or 0x5D01), display To 0x0E04, display Cc 0x0E03; Unicode (001F) or 8-bit (001E) strings.
 */
public class OutlookToSM
{
    File file;

    public OutlookToSM(File file)
    {
        this.file = file;
    }

    public IMessage getMessage() throws Exception
    {
        SMessage msg = new SMessage();
        try (POIFSFileSystem fs = new POIFSFileSystem(file, true))
        {
            DirectoryNode root = fs.getRoot();
            String strSubject = getString(root, "0037");
            String strBody = getString(root, "1000");
            String strFromName = getString(root, "0C1A");
            String strFromAddress = getString(root, "5D01");
            if (strFromAddress == null || strFromAddress.indexOf('@') < 0)
                strFromAddress = getString(root, "0C1F");
            if (strFromAddress != null && strFromAddress.indexOf('@') < 0)
                strFromAddress = null;
            msg.setSubject(strSubject);
            msg.setContent("text/plain", strBody == null ? "" : strBody);
            if (strFromName != null || strFromAddress != null)
                msg.setFrom(new SAddress(strFromName, strFromAddress));
            addList(msg, getString(root, "0E04"), false);
            addList(msg, getString(root, "0E03"), true);
        }
        msg.setEditable(false);
        return msg;
    }

    static void addList(SMessage msg, String strList, boolean bCC)
    {
        if (strList == null)
            return;
        for (String str : strList.split(";"))
        {
            str = str.trim();
            if (str.isEmpty())
                continue;
            SAddress addr = (str.indexOf('@') >= 0) ? new SAddress(null, str) : new SAddress(str, null);
            if (bCC)
                msg.addCC(addr);
            else
                msg.addTo(addr);
        }
    }

    static String getString(DirectoryNode dir, String strProperty) throws IOException
    {
        String str = read(dir, "__substg1.0_" + strProperty + "001F", StandardCharsets.UTF_16LE);
        if (str == null)
            str = read(dir, "__substg1.0_" + strProperty + "001E", StandardCharsets.ISO_8859_1);
        if (str != null)
        {
            int n = str.indexOf('\u0000');
            if (n >= 0)
                str = str.substring(0, n);
        }
        return str;
    }

    static String read(DirectoryNode dir, String strName, java.nio.charset.Charset cs) throws IOException
    {
        if (!dir.hasEntry(strName))
            return null;
        Entry e = dir.getEntry(strName);
        if (!(e instanceof DocumentEntry))
            return null;
        try (InputStream is = new DocumentInputStream((DocumentEntry) e))
        {
            return new String(is.readAllBytes(), cs);
        }
    }
}
