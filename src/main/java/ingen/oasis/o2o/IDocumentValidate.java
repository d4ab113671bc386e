/*
 * Validation hook: isValid judges a document and receives a caller-supplied errors list.
 */
package ingen.oasis.o2o;

import java.util.ArrayList;

public interface IDocumentValidate
{
    public boolean isValid(IDocument document, ArrayList<String> errors);
}
