/*
 * Static helpers that pull a parsed payload out of a mail message's attachments, sort attachment
 * file names by extension, turn numbers into strings and step through an EDI loop. The three
 * extractors share one pattern. Each walks msg.getAttachments(), skips elements that are not
 * Attachment, and gets each chosen attachment as a File via getFile(null,msg,true). It then parses
 * the file and overwrites its result every time, so the last parsed item wins. Parsing failures
 * propagate to the caller as exceptions.
 */
package ingen.oasis.messaging.dt;

import ingen.oasis.o2o.IDocument;
import ingen.oasis.o2o.Routines;

import ixraren.chs.UserContext;
import ixraren.chs.datatransfer.Transaction;
import ixraren.mail.Attachment;
import ixraren.mail.IMessage;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.Vector;

import norian.edi.documents.Array;
import norian.edi.documents.EDIDocument;
import norian.edi.envelope.Envelope;
import norian.io.RWFile;

public class Util
{
    
    /**
     * Every attachment is tried whatever its name, and each file is loaded into a norian Envelope.
     * The result is the last set of the last attachment that had sets: sets A and B in one file,
     * then C in a later one, gives C. If nothing loads, the result is null.
     */
    public static EDIDocument getEDIDocument(IMessage msg) throws Exception
    {
        EDIDocument doc = null;
        Vector v = msg.getAttachments();
        for(int nAttachment = 0; (nAttachment < v.size()); nAttachment++)
        {
            if(v.get(nAttachment) instanceof Attachment)
            {
                Attachment att = (Attachment)(v.get(nAttachment));
                File file = att.getFile(null,msg,true);
                if(file != null)
                {
                    Envelope env = new Envelope();
                    env.load(new FileInputStream(file));
                    if(env.getSetCount() > 0)
                    {
                        for(int nSet = 0; (nSet < env.getSetCount()); nSet++)
                        {
                            doc = env.getSetDocument(nSet);
                        }
                    }
                }
            }
        }
        return(doc);
    }
    
    /**
     * Only attachments that pass isDataTransfer are opened, each as a chs Envelope bound to the
     * context. The returned Transaction is the last one of the last matching attachment, or null
     * when none match.
     */
    public static Transaction getDataTransfer(UserContext context, IMessage msg) throws Exception
    {
        Transaction dt = null;
        Vector v = msg.getAttachments();
        for(int nAttachment = 0; (nAttachment < v.size()); nAttachment++)
        {
            if(v.get(nAttachment) instanceof Attachment)
            {
                Attachment att = (Attachment)(v.get(nAttachment));
                if(isDataTransfer(att.getFileName()))
                {
                    File file = att.getFile(null,msg,true);
                    ixraren.chs.datatransfer.Envelope env = new ixraren.chs.datatransfer.Envelope(context, file);
                    if(env.getCount() > 0)
                    {
                        for(int nSet = 0; (nSet < env.getCount()); nSet++)
                        {
                            dt = env.getTransaction(nSet);
                        }
                    }
                }
            }
        }
        return(dt);
    }
    
    public static IDocument getO2O(IMessage msg) throws Exception
    {
        IDocument doc = null;
        Vector v = msg.getAttachments();
        for(int nAttachment = 0; (nAttachment < v.size()); nAttachment++)
        {
            if(v.get(nAttachment) instanceof Attachment)
            {
                Attachment att = (Attachment)(v.get(nAttachment));
                if(isO2O(att.getFileName()))
                {
                    File file = att.getFile(null,msg,true);
                    // new String(bytes) decodes with the platform default charset. When several
                    // .O2O attachments are present, the last one's document is returned.
                    String strXML = new String(RWFile.readBytes(file));
                    doc = Routines.getDocumentFactory().createDocumentFromXML(strXML);
                }
            }
        }
        return(doc);
    }
    
    public static boolean isDataTransfer(String fileName)
    {
        boolean result = false;
        if(fileName != null)
        {
            // Trimming and uppercasing make the match ignore case and outer blanks: " po.odtm "
            // becomes "PO.ODTM" and passes, while a null name gives false.
            fileName = fileName.trim().toUpperCase();
            result = (fileName.endsWith(".OATA") || fileName.endsWith(".OATD") || fileName.endsWith(".OATM") ||
                      fileName.endsWith(".ODTA") || fileName.endsWith(".ODTD") || fileName.endsWith(".ODTM") ||
                      fileName.endsWith(".OMTA") || fileName.endsWith(".OMTD") || fileName.endsWith(".OMTM"));
        }
        return(result);
    }

    public static boolean isO2O(String fileName)
    {
        boolean result = false;
        if(fileName != null)
        {
            fileName = fileName.trim().toUpperCase();
            result = (fileName.endsWith(".O2O"));
        }
        return(result);
    }
    
    public static String conv(BigDecimal bd)
    {
        // A null amount prints as "0". Otherwise BigDecimal.toString is used, which can give
        // exponent form such as "1E+3".
        if(bd == null)
            return("0");
        return("" + bd);
    }

    public static String conv(int n)
    {
        return("" + n);
    }
    
    public static Array getPID(Array loopPO1, Array loopPID)
    {
        // The caller passes back the previous return value. The first call, with null, fetches the
        // PID array from the PO1 loop, and later calls run newLoop() on that same array. A null
        // loopPO1 on the first call throws NullPointerException.
        if(loopPID == null)
            loopPID = (Array)(Object)loopPO1.get("PID");
        else
            loopPID.newLoop();
        return(loopPID);
    }
    
}
