/*
 * A plain text document that can upper-case inserted text and limit the total length, cutting off
 * any inserted text past the limit.
 */
package ingen.oasis.swing.dc;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class TextValidationDocument extends PlainDocument {

    int nFieldLength = -1;
    boolean bUC = false;
    public void setFieldLength(int n) {
        this.nFieldLength = n;
    }
    public void setUCase(boolean b) {
        bUC = b;
    }
    @Override
    public void insertString(int offs, String str, AttributeSet attrs)
        throws BadLocationException {
        // return if the input string is null.
        if (str == null) {
            return;
        }
        int nLength;

        if (bUC) {
            str = str.toUpperCase();
        }
        // A length of zero or less, including the default -1, means no limit. Otherwise only the
        // remaining room is inserted: with a limit of 5 and 3 characters present, "hello" becomes
        // "he". When the document is full, the insert is dropped.
        if (nFieldLength > 0) {
            if (getLength() < nFieldLength) {
                nLength = nFieldLength - getLength();
                if (str.length() < nLength) {
                    nLength = str.length();
                }
                super.insertString(offs, str.substring(0, nLength), attrs);
            }
        } else {
            super.insertString(offs, str, attrs);
        }
    }

}
