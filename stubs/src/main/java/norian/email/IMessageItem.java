// Replacement written from this project's callers (ingen.oasis.swing.sm, ixraren.chs.datatransfer.NorianEmailViewer, ingen.oasis.quotes.editor.SendDirect_dialog).
package norian.email;

/**
 * One part of a message besides its body, normally an attached file.
 */
public interface IMessageItem
{
    /** The item's name as shown, e.g. the attached file's name. */
    public String getSubject() throws Exception;

    /** MIME type, e.g. "application/pdf". */
    public String getContentType() throws Exception;

    /**
     * The content: a File, a String or an InputStream.
     *
     * @param bForEdit true when the caller means to change or send it
     */
    public Object getContent(boolean bForEdit) throws Exception;

    /**
     * Sets the content. A null type with File content takes the type from the file name, and the
     * item's subject becomes the file name when it has none.
     */
    public void setContent(String strContentType, Object content) throws Exception;

    public boolean isEditable();
}
