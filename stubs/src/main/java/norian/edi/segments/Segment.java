// Replacement written from this project's callers (ingen.oasis.quotes.share).
package norian.edi.segments;

import norian.edi.documents.ICompound;

/**
 * One EDI segment: an ID and its data elements. getString(0) is the first data element; in a
 * path, element [1] is the same value (X12 numbering).
 */
public class Segment implements ICompound
{
    String strID;
    String[] astrValues;

    public Segment(String strID, String[] astrValues)
    {
        this.strID = strID;
        this.astrValues = (astrValues == null) ? new String[0] : astrValues.clone();
    }

    public String getID()
    {
        return strID;
    }

    /** Data element by 0-based position; null when the segment has fewer elements. */
    public String getString(int nIndex)
    {
        if (nIndex < 0 || nIndex >= astrValues.length)
            return null;
        return astrValues[nIndex];
    }

    public int getCount()
    {
        return astrValues.length;
    }

    public String[] getValues()
    {
        return astrValues.clone();
    }

    public void setValues(String[] astrValues)
    {
        this.astrValues = (astrValues == null) ? new String[0] : astrValues.clone();
    }

    public int countSegments()
    {
        return 1;
    }

    public void write(StringBuilder sb, char cElement, char cSegment, boolean bNewLine)
    {
        sb.append(strID);
        for (String str : astrValues)
        {
            sb.append(cElement);
            if (str != null)
                sb.append(str);
        }
        sb.append(cSegment);
        if (bNewLine)
            sb.append('\n');
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        write(sb, '*', '~', false);
        return sb.toString();
    }
}
