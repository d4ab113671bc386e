// Replacement written from this project's callers (ingen.oasis.quotes.share).
package norian.edi.documents;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Makes empty X12-style transaction sets and knows their loop layout.
 * <p>
 * Layout (the same for every set, as the callers read and write 840 and 843):
 * header segments ST, BQT, BQR, BEG, CUR, PER, CTT, SE; loops REF (REF), DTM (DTM),
 * N9 (N9, MSG), N1 (N1, N2, N3, N4) and PO1 (PO1, MSG, and the loops PO3 (PO3) and PID (PID)).
 * A segment the layout does not name stays in the loop iteration it was read in.
 */
public class DocumentFactory
{
    static DocumentFactory instance = null;

    static final Definition DOCUMENT = new Definition(null,
            new String[] { "ST", "BQT", "BQR", "BEG", "CUR", "PER", "CTT", "SE" },
            new Definition("REF", new String[] { "REF" }),
            new Definition("DTM", new String[] { "DTM" }),
            new Definition("N9", new String[] { "N9", "MSG" }),
            new Definition("N1", new String[] { "N1", "N2", "N3", "N4" }),
            new Definition("PO1", new String[] { "PO1", "MSG" },
                    new Definition("PO3", new String[] { "PO3" }),
                    new Definition("PID", new String[] { "PID" })));

    public static DocumentFactory getInstance()
    {
        if (instance == null)
            instance = new DocumentFactory();
        return instance;
    }

    /**
     * A new transaction set of this ID (e.g. "840") holding its ST segment, control number 0001.
     */
    public IDocument newDocument(String strID)
    {
        EDIDocument doc = new EDIDocument(strID);
        doc.setValues("ST", new String[] { strID, "0001" });
        return doc;
    }

    /**
     * Layout of a loop (or, with a null ID, of the document): its segments and inner loops.
     */
    static class Definition
    {
        String strID;
        HashSet<String> segments = new HashSet<>();
        HashMap<String, Definition> loops = new HashMap<>();

        Definition(String strID, String[] astrSegments, Definition... aLoops)
        {
            this.strID = strID;
            segments.addAll(Arrays.asList(astrSegments));
            for (Definition d : aLoops)
                loops.put(d.strID, d);
        }

        Definition getLoop(String strName)
        {
            return loops.get(strName);
        }

        boolean hasSegment(String strName)
        {
            return segments.contains(strName);
        }
    }
}
