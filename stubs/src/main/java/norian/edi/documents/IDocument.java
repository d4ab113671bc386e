// Replacement written from this project's callers (ingen.oasis.quotes.share).
package norian.edi.documents;

/**
 * One transaction set (ST .. SE).
 */
public interface IDocument extends ICompound
{
    /** Text form of the transaction set with the given delimiters. */
    public String toString(char cElement, char cSegment, boolean bNewLine);
}
