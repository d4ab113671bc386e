// Replacement written from this project's callers (ingen.oasis.quotes.share.EDIMapOut840/843).
package norian.edi.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import norian.edi.documents.IDocument;

/**
 * Wraps a transaction set into an X12-style interchange: ISA, GS, the set, GE, IEA. The
 * delimiters are process-wide settings (default '*' between elements, '~' after segments), so
 * callers set them right before wrapping.
 */
public class Envelope
{
    static char cElement = '*';
    static char cSegment = '~';
    static char cComponent = '>';

    public static void setElementDelim(char c)
    {
        cElement = c;
    }

    public static void setSegmentDelim(char c)
    {
        cSegment = c;
    }

    /**
     * One interchange holding one functional group with one set.
     *
     * @param date interchange date and time
     * @param strSenderQualifier ISA05, e.g. "ZZ"
     * @param strSenderID ISA06 and GS02
     * @param strReceiverQualifier ISA07
     * @param strReceiverID ISA08 and GS03
     * @param strControlNumber interchange and group control number (ISA13 is left-padded with
     *            zeros to nine characters)
     * @param strFunctionalID GS01, e.g. "RQ"
     * @param bNewLine a line break after each segment terminator
     * @param doc the transaction set, ST .. SE
     */
    public static String wrapOne(Date date, String strSenderQualifier, String strSenderID, String strReceiverQualifier,
            String strReceiverID, String strControlNumber, String strFunctionalID, boolean bNewLine, IDocument doc)
    {
        if (date == null)
            date = new Date();
        String strCN = (strControlNumber == null) ? "" : strControlNumber.trim();
        String strISA13 = strCN;
        while (strISA13.length() < 9)
            strISA13 = "0" + strISA13;
        String strEnd = "" + cSegment + (bNewLine ? "\n" : "");

        StringBuilder sb = new StringBuilder();
        sb.append(seg("ISA", "00", pad("", 10), "00", pad("", 10), nn(strSenderQualifier), pad(strSenderID, 15),
                nn(strReceiverQualifier), pad(strReceiverID, 15), new SimpleDateFormat("yyMMdd").format(date),
                new SimpleDateFormat("HHmm").format(date), "U", "00401", strISA13, "0", "P", "" + cComponent));
        sb.append(strEnd);
        sb.append(seg("GS", nn(strFunctionalID), nn(strSenderID).trim(), nn(strReceiverID).trim(),
                new SimpleDateFormat("yyyyMMdd").format(date), new SimpleDateFormat("HHmm").format(date), strCN, "X",
                "004010"));
        sb.append(strEnd);
        sb.append(doc.toString(cElement, cSegment, bNewLine));
        sb.append(seg("GE", "1", strCN));
        sb.append(strEnd);
        sb.append(seg("IEA", "1", strISA13));
        sb.append(strEnd);
        return sb.toString();
    }

    static String seg(String strID, String... astr)
    {
        StringBuilder sb = new StringBuilder(strID);
        for (String str : astr)
            sb.append(cElement).append(str);
        return sb.toString();
    }

    static String nn(String str)
    {
        return (str == null) ? "" : str;
    }

    static String pad(String str, int nLength)
    {
        StringBuilder sb = new StringBuilder(nn(str));
        while (sb.length() < nLength)
            sb.append(' ');
        return sb.toString();
    }
}
