// Replacement written from this project's callers (ingen.oasis.quotes.share, ingen.oasis.messaging.dt).
package norian.edi.documents;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import norian.edi.segments.Segment;

/**
 * A part of an EDI document that holds other parts. It is one of three kinds:
 * <ul>
 * <li>a list of segments of one ID (e.g. every PER of the header), whose items are Segments;</li>
 * <li>a loop (e.g. N9 or PO1), whose items are its iterations;</li>
 * <li>one iteration of a loop, or the document itself, whose parts are found by ID.</li>
 * </ul>
 * On a loop, get(String) and setValues work on the current (last) iteration. setValues of the
 * loop's own first segment opens a new iteration when the current one already has it.
 * <p>
 * Paths name parts by ID, separated by dots, and end with an element number in brackets (1 is the
 * first data element), e.g. "N9.N9[3]", "BQT.BQT[2]", "PO3.PO3.PO3[8]" or "DTM[1]". A loop in a
 * path stands for its first iteration.
 */
public class Array implements ICompound
{
    static final int SEGMENTS = 0;
    static final int LOOP = 1;
    static final int GROUP = 2;

    String strID;
    int nKind;
    DocumentFactory.Definition def;
    // SEGMENTS: Segment items; LOOP: Array (GROUP) iterations
    ArrayList<ICompound> items = new ArrayList<>();
    // GROUP: parts by ID, in the order they were first used
    LinkedHashMap<String, Array> parts = new LinkedHashMap<>();

    Array(String strID, int nKind, DocumentFactory.Definition def)
    {
        this.strID = strID;
        this.nKind = nKind;
        this.def = def;
    }

    public String getID()
    {
        return strID;
    }

    public boolean isLoop()
    {
        return nKind == LOOP;
    }

    /**
     * The part with this ID; created empty when missing, so a caller can always read or fill it.
     */
    public Array get(String strName)
    {
        switch (nKind)
        {
            case GROUP:
            {
                Array a = parts.get(strName);
                if (a == null)
                {
                    DocumentFactory.Definition d = (def == null) ? null : def.getLoop(strName);
                    if (d != null)
                        a = new Array(strName, LOOP, d);
                    else
                        a = new Array(strName, SEGMENTS, null);
                    parts.put(strName, a);
                }
                return a;
            }
            case LOOP:
                return current().get(strName);
            default:
                return strName.equals(strID) ? this : new Array(strName, SEGMENTS, null);
        }
    }

    /** Item by position: a Segment, or an iteration of a loop. */
    public ICompound get(int nIndex)
    {
        if (nKind == GROUP)
            return new ArrayList<ICompound>(parts.values()).get(nIndex);
        return items.get(nIndex);
    }

    /** Segments of a segment list, iterations of a loop, or the parts of an iteration. */
    public List<ICompound> getAll()
    {
        if (nKind == GROUP)
            return new ArrayList<ICompound>(parts.values());
        return new ArrayList<ICompound>(items);
    }

    public int size()
    {
        return (nKind == GROUP) ? parts.size() : items.size();
    }

    /** Opens a new, empty iteration of a loop. An empty iteration writes nothing. */
    public void newLoop()
    {
        if (nKind == LOOP)
            items.add(new Array(strID, GROUP, def));
    }

    /** Sets a segment of this ID with these data elements. */
    public void setValues(String strName, String[] astrValues)
    {
        switch (nKind)
        {
            case GROUP:
            {
                Array a = get(strName);
                if (a.nKind == LOOP)
                    a.setValues(strName, astrValues);
                else
                    a.items.add(new Segment(strName, astrValues));
                break;
            }
            case LOOP:
            {
                Array cur = items.isEmpty() ? null : (Array) items.get(items.size() - 1);
                if (cur == null || (strName.equals(strID) && cur.hasSegments(strName)))
                {
                    newLoop();
                    cur = (Array) items.get(items.size() - 1);
                }
                cur.setValues(strName, astrValues);
                break;
            }
            default:
                items.add(new Segment(strName, astrValues));
        }
    }

    /** The text of a path such as "N9.N9[3]"; null when a part or the element is missing. */
    public String getStringPath(String strPath)
    {
        if (strPath == null)
            return null;
        return resolve(this, strPath.split("\\."), 0);
    }

    static String resolve(Array node, String[] astrParts, int nPart)
    {
        String strPart = astrParts[nPart].trim();
        int nElement = -1;
        int nOpen = strPart.indexOf('[');
        if (nOpen >= 0)
        {
            int nClose = strPart.indexOf(']', nOpen);
            try
            {
                nElement = Integer.parseInt(strPart.substring(nOpen + 1, nClose < 0 ? strPart.length() : nClose).trim());
            }
            catch (NumberFormatException ex)
            {
                return null;
            }
            strPart = strPart.substring(0, nOpen).trim();
        }
        boolean bLast = (nPart == astrParts.length - 1);

        switch (node.nKind)
        {
            case GROUP:
            {
                Array child = node.parts.get(strPart);
                if (child == null)
                    return null;
                if (bLast)
                    return (nElement >= 0) ? child.getElement(nElement) : null;
                return resolve(child, astrParts, nPart + 1);
            }
            case LOOP:
            {
                if (node.items.isEmpty())
                    return null;
                Array first = (Array) node.items.get(0);
                if (strPart.equals(node.strID) && !bLast)
                    return resolve(first, astrParts, nPart + 1);
                return resolve(first, astrParts, nPart);
            }
            default:
            {
                if (!strPart.equals(node.strID))
                    return null;
                if (bLast)
                    return (nElement >= 0) ? node.getElement(nElement) : null;
                return resolve(node, astrParts, nPart + 1);
            }
        }
    }

    /** Element n (1 = first data element) of the first segment below this part. */
    String getElement(int nElement)
    {
        Segment seg = firstSegment();
        return (seg == null) ? null : seg.getString(nElement - 1);
    }

    Segment firstSegment()
    {
        if (nKind == SEGMENTS)
            return items.isEmpty() ? null : (Segment) items.get(0);
        if (nKind == LOOP)
            return items.isEmpty() ? null : ((Array) items.get(0)).firstSegment(strID);
        return firstSegment(strID);
    }

    Segment firstSegment(String strName)
    {
        Array a = parts.get(strName);
        return (a == null) ? null : a.firstSegment();
    }

    boolean hasSegments(String strName)
    {
        Array a = parts.get(strName);
        return a != null && a.countSegments() > 0;
    }

    Array current()
    {
        if (items.isEmpty())
            newLoop();
        return (Array) items.get(items.size() - 1);
    }

    public int countSegments()
    {
        int n = 0;
        for (ICompound c : getAll())
            n += c.countSegments();
        return n;
    }

    public void write(StringBuilder sb, char cElement, char cSegment, boolean bNewLine)
    {
        for (ICompound c : getAll())
            c.write(sb, cElement, cSegment, bNewLine);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        write(sb, '*', '~', true);
        return sb.toString();
    }
}
