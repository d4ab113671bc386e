// Replacement written from this project's callers (ingen.oasis.messaging.dt.Util).
package norian.edi.envelope;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import norian.edi.documents.EDIDocument;
import norian.edi.segments.Segment;

/**
 * Reads an X12-style interchange (ISA .. IEA, with GS .. GE groups) and gives its transaction
 * sets (ST .. SE) as documents. The delimiters are taken from the ISA segment: the element
 * delimiter is the character after "ISA", the segment terminator the character after ISA16.
 * Text without ISA is read with the element delimiter that follows the first segment ID and '~'
 * (or, without '~', the line end) as segment terminator.
 */
public class Envelope
{
    ArrayList<EDIDocument> sets = new ArrayList<>();

    public Envelope()
    {
    }

    /** Reads the whole stream and closes it. */
    public void load(InputStream is) throws IOException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try
        {
            byte[] ab = new byte[8192];
            int n;
            while ((n = is.read(ab)) > 0)
                bos.write(ab, 0, n);
        }
        finally
        {
            is.close();
        }
        load(new String(bos.toByteArray(), StandardCharsets.ISO_8859_1));
    }

    public void load(String strText)
    {
        sets.clear();
        String str = strText.replace("\uFEFF", "").trim();
        if (str.isEmpty())
            return;

        char cElement;
        char cSegment;
        if (str.startsWith("ISA") && str.length() > 3)
        {
            cElement = str.charAt(3);
            int nPos = 3;
            for (int nCount = 1; nCount < 16 && nPos >= 0; nCount++)
                nPos = str.indexOf(cElement, nPos + 1);
            if (nPos >= 0 && nPos + 2 < str.length())
                cSegment = str.charAt(nPos + 2);
            else
                cSegment = '~';
        }
        else
        {
            int nPos = 0;
            while (nPos < str.length() && Character.isLetterOrDigit(str.charAt(nPos)))
                nPos++;
            cElement = (nPos < str.length()) ? str.charAt(nPos) : '*';
            cSegment = (str.indexOf('~') >= 0) ? '~' : '\n';
        }

        EDIDocument doc = null;
        for (String strSegment : str.split(java.util.regex.Pattern.quote("" + cSegment)))
        {
            strSegment = strSegment.replaceAll("^[\\r\\n]+|[\\r\\n]+$", "");
            if (strSegment.trim().isEmpty())
                continue;
            String[] astr = strSegment.split(java.util.regex.Pattern.quote("" + cElement), -1);
            String strID = astr[0].trim();
            String[] astrValues = new String[astr.length - 1];
            System.arraycopy(astr, 1, astrValues, 0, astrValues.length);
            Segment seg = new Segment(strID, astrValues);

            if (strID.equals("ISA") || strID.equals("GS") || strID.equals("GE") || strID.equals("IEA"))
                continue;
            if (strID.equals("ST"))
            {
                doc = new EDIDocument(seg.getString(0));
                doc.setDelimiters(cElement, cSegment == '\n' ? '~' : cSegment);
                doc.append(seg);
                sets.add(doc);
            }
            else if (doc != null)
            {
                doc.append(seg);
                if (strID.equals("SE"))
                    doc = null;
            }
        }
    }

    public int getSetCount()
    {
        return sets.size();
    }

    public EDIDocument getSetDocument(int nIndex)
    {
        return sets.get(nIndex);
    }
}
