package ingen.oasis.interapp.orders;

import ixraren.chs.datatransfer.PO;

import norian.edi.documents.EDIDocument;

public abstract class EDIMapFactory {
    /**
     * One shared factory for the process. getInstance returns null until setInstance is called,
     * and each later call replaces it.
     */
    static EDIMapFactory fact = null;


    /**
     * Registers the factory instance
     *
     * @param newFact The factory that provides the mappings
     */
    public static void setInstance(EDIMapFactory newFact) {
        fact = newFact;
    }

    /**
     * Returns the registered factory instance
     *
     * @return The factory that provides the mappings
     */
    public static EDIMapFactory getInstance() {
        return fact;
    }

    public abstract PO getDataTransfer(EDIDocument doc);
}
