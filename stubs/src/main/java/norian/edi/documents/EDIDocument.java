// Replacement written from this project's callers (ingen.oasis.quotes.share, ingen.oasis.messaging.dt).
package norian.edi.documents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import norian.edi.segments.Segment;

/**
 * One transaction set: the ST segment, header segments and loops, and the SE segment.
 * toString gives its text form with the delimiters it was read with ('*' and '~' for a new one).
 */
public class EDIDocument extends Array implements IDocument
{
    String strDocumentID;
    char cElement = '*';
    char cSegment = '~';
    // iterations open while reading, outermost (the document) first
    ArrayList<Array> stack = null;

    public EDIDocument(String strDocumentID)
    {
        super(strDocumentID, GROUP, DocumentFactory.DOCUMENT);
        this.strDocumentID = strDocumentID;
    }

    /** The transaction set ID, e.g. "840". */
    @Override
    public String getID()
    {
        return strDocumentID;
    }

    /** A date as an EDI date, yyyyMMdd; null gives "". */
    public String DFormat(Date date)
    {
        if (date == null)
            return "";
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    public void setDelimiters(char cElement, char cSegment)
    {
        this.cElement = cElement;
        this.cSegment = cSegment;
    }

    /**
     * Adds a segment read from text at the place the layout gives it: a segment that starts a
     * loop opens a new iteration of that loop in the nearest enclosing iteration that has it; a
     * segment of a loop's layout goes into that loop's iteration; any other segment stays where
     * reading is.
     */
    public void append(Segment seg)
    {
        if (stack == null)
        {
            stack = new ArrayList<>();
            stack.add(this);
        }
        String strName = seg.getID();
        for (int nLevel = stack.size() - 1; nLevel >= 0; nLevel--)
        {
            Array group = stack.get(nLevel);
            // a loop's first segment met again starts the loop's next iteration
            if (nLevel > 0 && strName.equals(group.strID) && group.hasSegments(strName))
                continue;
            if (group.def != null && group.def.getLoop(strName) != null)
            {
                popTo(nLevel);
                Array loop = group.get(strName);
                loop.newLoop();
                Array iteration = (Array) loop.items.get(loop.items.size() - 1);
                iteration.get(strName).items.add(seg);
                stack.add(iteration);
                return;
            }
            if (group.def != null && group.def.hasSegment(strName))
            {
                popTo(nLevel);
                group.get(strName).items.add(seg);
                return;
            }
        }
        Array group = stack.get(stack.size() - 1);
        group.get(strName).items.add(seg);
    }

    void popTo(int nLevel)
    {
        while (stack.size() > nLevel + 1)
            stack.remove(stack.size() - 1);
    }

    public String toString(char cElement, char cSegment, boolean bNewLine)
    {
        StringBuilder sb = new StringBuilder();
        write(sb, cElement, cSegment, bNewLine);
        return sb.toString();
    }

    @Override
    public String toString()
    {
        return toString(cElement, cSegment, true);
    }
}
