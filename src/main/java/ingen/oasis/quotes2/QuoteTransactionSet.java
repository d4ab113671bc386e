/*
 * Presents a quote, its lines and its quote manufacturers as dynamic proxies, all served by this
 * one invocation handler. newSet wraps a quote; asking that set for its rows or manufacturers
 * wraps each line or quote manufacturer with newView and passes the set proxy along, so every view
 * can reach back to its set. invoke answers the Object methods first, then the members special to
 * the wrapped object's type. Anything else goes by reflection to the wrapped object's public
 * method of the same name and parameter types.
 */
package ingen.oasis.quotes2;

import ingen.oasis.interapp.quotes.IQuoteManufacturer;
import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.interapp.quotes.IQuoteTransactionSetRow;

import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

/**
 * A quote, its lines and its manufacturers seen through the IQuoteTransactionSet family. Each view
 * answers the members its callers use: a member the quote, line or quote manufacturer has itself
 * (same name and parameters) is handed to it, the few below are answered here, and any other
 * member reports that it is not supported.
 */
public class QuoteTransactionSet implements InvocationHandler
{
    /**
     * The wrapped quote, quote line or quote manufacturer; its runtime type picks which branch of
     * invoke applies.
     */
    Object oTarget;
    /**
     * The set a row or manufacturer view belongs to; null for the set itself, which gets its own
     * proxy as the proxy argument of invoke.
     */
    IQuoteTransactionSet qts;

    QuoteTransactionSet(Object oTarget, IQuoteTransactionSet qts)
    {
        this.oTarget = oTarget;
        this.qts = qts;
    }

    /**
     * The transaction set of a quote held in memory, e.g. the one open in the editor.
     */
    public static IQuoteTransactionSet newSet(CHSC_QUOTE quote)
    {
        // The handler gets no set, since a quote view finds its own set through the proxy passed
        // to invoke.
        return (IQuoteTransactionSet) Proxy.newProxyInstance(IQuoteTransactionSet.class.getClassLoader(),
            new Class<?>[] {IQuoteTransactionSet.class}, new QuoteTransactionSet(quote, null));
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
    {
        String str = m.getName();
        // Identity on the proxy, so two views of the same quote are never equal and each is equal
        // only to itself; toString shows the wrapped object instead.
        if (str.equals("hashCode"))
            return System.identityHashCode(proxy);
        if (str.equals("equals"))
            return proxy == args[0];
        if (str.equals("toString"))
            return oTarget.toString();
        if (oTarget instanceof CHSC_QUOTE)
        {
            CHSC_QUOTE quote = (CHSC_QUOTE) oTarget;
            // Passed to each row and manufacturer view as its qts, so getTransactionSet on a row
            // returns this same proxy.
            IQuoteTransactionSet set = (IQuoteTransactionSet) proxy;
            switch (str)
            {
                case "getQuote":
                    return quote;
                case "getConnection":
                    return quote.getContext().getAnyConnection();
                // a quote opened on its own stands outside any project phase
                case "getPhaseTransactionSet":
                    return null;
                // nothing has been sent from this set
                case "getDidSend":
                    return false;
                case "getRows":
                {
                    ArrayList<IQuoteTransactionSetRow> al = new ArrayList<IQuoteTransactionSetRow>();
                    for (int nIndex = 0; nIndex < quote.getRowCount(); nIndex++)
                        al.add(newView(IQuoteTransactionSetRow.class, quote.getLine(nIndex), set));
                    return al;
                }
                case "getManufacturerList":
                {
                    ArrayList<IQuoteManufacturer> al = new ArrayList<IQuoteManufacturer>();
                    // Read from the database on every call, keyed by the quote's DBID and quote
                    // ID.
                    for (CHSC_QUOTEMANUFACTURER qm : CHSC_QUOTEMANUFACTURER.getQuoteManufacturers(
                        quote.getContext().getAnyConnection(), quote.getDBID(), quote.getQuoteID()))
                        al.add(newView(IQuoteManufacturer.class, qm, set));
                    return al;
                }
                case "save":
                    // Save and commit use the same context, so a failing save throws before
                    // anything is committed.
                    quote.save(quote.getContext().getAnyConnection());
                    quote.getContext().commit();
                    return null;
            }
        }
        else if (oTarget instanceof CHSC_QUOTELINE)
        {
            CHSC_QUOTELINE line = (CHSC_QUOTELINE) oTarget;
            switch (str)
            {
                case "getTransactionSet":
                    return qts;
                case "getQuoteLine":
                    return line;
                case "getQuantity":
                    // Answered with the line's base quantity rather than with any getQuantity the
                    // line may have.
                    return line.getBaseQuantity();
                case "getKit":
                    // The kit line gets its own row view in the same set; null when the line has
                    // no kit.
                    return line.getKit() == null ? null : newView(IQuoteTransactionSetRow.class, line.getKit(), qts);
            }
        }
        else if (oTarget instanceof CHSC_QUOTEMANUFACTURER && str.equals("getManufacturer"))
        {
            CHSC_QUOTEMANUFACTURER qm = (CHSC_QUOTEMANUFACTURER) oTarget;
            // Resolved with the set's context through the manufacturers factory, so this needs the
            // set the view was made with.
            return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(qts.getContext(), qm.getManufacturerID());
        }
        try
        {
            // Cases that fall out of the switches end up here; the method must be public and take
            // exactly the interface method's parameter types, so a same-named method with other
            // types is not found.
            Method mTarget = oTarget.getClass().getMethod(str, m.getParameterTypes());
            return mTarget.invoke(oTarget, args);
        }
        catch (NoSuchMethodException ex)
        {
            // Names the interface and the member, so the caller sees which view lacks it.
            throw new UnsupportedOperationException(m.getDeclaringClass().getSimpleName() + "." + str);
        }
        catch (InvocationTargetException ex)
        {
            // Rethrows what the wrapped method threw rather than the reflection wrapper, so
            // callers see the original exception.
            throw ex.getCause();
        }
    }

    /**
     * A view of the given interface over any object, tied to the set qts.
     */
    static <T> T newView(Class<T> cls, Object oTarget, IQuoteTransactionSet qts)
    {
        return cls.cast(Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[] {cls}, new QuoteTransactionSet(oTarget, qts)));
    }
}
