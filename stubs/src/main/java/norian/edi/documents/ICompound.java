// Replacement written from this project's callers (ingen.oasis.quotes.share, ingen.oasis.messaging.dt).
package norian.edi.documents;

/**
 * A part of an EDI document: a segment, a list of segments or loop iterations, or one iteration.
 */
public interface ICompound
{
    /** Segment or loop ID, e.g. "PO1". */
    public String getID();

    /** Number of segments this part holds. */
    public int countSegments();

    /** Appends the text form of this part to sb. */
    public void write(StringBuilder sb, char cElement, char cSegment, boolean bNewLine);
}
