// Replacement written from this project's callers (ingen.oasis.swing.sm.PrintMessage, ixraren.chs.swing.PrinterJob, ixraren.chs.datatransfer.NorianEmailViewer).
package norian.email.mw.sm;

import java.io.File;
import java.net.URLConnection;

import norian.email.IMessageItem;

/**
 * An attached item of an SMessage.
 */
public class SItem implements IMessageItem
{
    String strSubject;
    String strContentType;
    Object content;
    boolean bEditable = true;

    public SItem()
    {
    }

    public String getSubject()
    {
        return strSubject;
    }

    public void setSubject(String strSubject)
    {
        this.strSubject = strSubject;
    }

    public String getContentType()
    {
        return strContentType;
    }

    public Object getContent(boolean bForEdit)
    {
        return content;
    }

    public void setContent(String strContentType, Object content)
    {
        this.content = content;
        if (strContentType == null && content instanceof File)
            strContentType = getContentType(((File) content).getName());
        if (strContentType == null)
            strContentType = (content instanceof String) ? "text/plain" : "application/octet-stream";
        this.strContentType = strContentType;
        if ((strSubject == null || strSubject.isEmpty()) && content instanceof File)
            strSubject = ((File) content).getName();
    }

    public boolean isEditable()
    {
        return bEditable;
    }

    public void setEditable(boolean bEditable)
    {
        this.bEditable = bEditable;
    }

    /** MIME type for a file name, e.g. "application/pdf" for "a.pdf"; octet-stream when unknown. */
    public static String getContentType(String strFileName)
    {
        String str = null;
        if (strFileName != null)
        {
            String strLower = strFileName.toLowerCase();
            if (strLower.endsWith(".pdf"))
                str = "application/pdf";
            else if (strLower.endsWith(".xls"))
                str = "application/vnd.ms-excel";
            else if (strLower.endsWith(".xlsx"))
                str = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            else if (strLower.endsWith(".eml"))
                str = "message/rfc822";
            else
            {
                int n = strLower.lastIndexOf('.');
                // data transfer files are named after their kind, e.g. .omta
                if (n >= 0 && strLower.matches(".*\\.o[admt]t[adm]$"))
                    str = strLower.substring(n + 1);
                else
                    str = URLConnection.guessContentTypeFromName(strFileName);
            }
        }
        return (str == null) ? "application/octet-stream" : str;
    }
}
