/*
 * Gives each O2O interface a working implementation. newProxy pairs a dynamic proxy of the
 * interface with a Properties handler, and every call on the proxy goes to invoke. invoke reads
 * the method's name and stores or reads a value in the handler's map under that name, with its
 * get, set, is or add prefix removed. List items and nested parties are proxies of the same kind,
 * and of recovers the handler behind any of them. read fills proxies from DOM elements, typed by
 * the interface's getters, and write turns a map back into XML, which similar uses to compare
 * documents.
 */
package ingen.oasis.o2o.xml;

import ingen.oasis.o2o.IDocument;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * The values of one O2O document, party, line or shipment, behind its ingen.oasis.o2o interface:
 * getX/setX read and write property X, getXs/addX the list Xs; the few members that compute
 * (totals, business model, similarity) are answered from those values.
 */
class Properties implements InvocationHandler
{
    /**
     * Shared by write and read so a written date parses back; with no zone or millisecond part,
     * both sides use the default time zone and milliseconds are dropped.
     */
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    final Class<?> kind;
    /**
     * Keyed by property name without prefix, e.g. setBidDate stores under BidDate. Insertion order
     * is kept and is the order write emits, so the same values put in a different order give
     * different XML.
     */
    final Map<String, Object> values = new LinkedHashMap<String, Object>();

    Properties(Class<?> kind)
    {
        this.kind = kind;
    }

    static Object newProxy(Class<?> kind)
    {
        return Proxy.newProxyInstance(kind.getClassLoader(), new Class<?>[] {kind}, new Properties(kind));
    }

    static Properties of(Object o)
    {
        // Proxy.getInvocationHandler throws IllegalArgumentException when o is not a proxy, and
        // the cast fails if its handler is another kind of InvocationHandler.
        return (Properties) Proxy.getInvocationHandler(o);
    }

    static Class<?> getKind(Object o)
    {
        return of(o).kind;
    }

    /**
     * Special names are tested before the generic prefixes, so the order of tests matters. Without
     * that, setMyBusinessModel would be stored under MyBusinessModel and isFromX read as a stored
     * value. addContact, with three arguments, would match no branch and throw.
     */
    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
    {
        String strName = m.getName();
        int nArgs = (args == null) ? 0 : args.length;
        // equals and hashCode go by proxy identity; toString, the remaining Object method a proxy
        // forwards, shows the kind's name followed by the map.
        if (m.getDeclaringClass() == Object.class)
        {
            if (strName.equals("equals"))
                return proxy == args[0];
            if (strName.equals("hashCode"))
                return System.identityHashCode(proxy);
            return DocumentFactory.getKindName(kind) + values;
        }
        if (strName.equals("setMyBusinessModel"))
        {
            // this program is the sales agency's
            values.put("FromBusinessModel", IDocument.BUSINESS_MODEL_REPRESENTATIVE);
            return null;
        }
        // isFromManufacturer passes Manufacturer, because the prefix isFrom is six characters
        // long.
        if (strName.startsWith("isFrom"))
            return isFrom(strName.substring(6));
        // A missing or different InvoiceType makes the document an invoice rather than a credit.
        if (strName.equals("isTypeCredit"))
            return "C".equalsIgnoreCase((String) values.get("InvoiceType"));
        if (strName.equals("isTypeInvoice"))
            return !"C".equalsIgnoreCase((String) values.get("InvoiceType"));
        // Compares the XML of both documents without their dates; a null argument is never
        // similar.
        if (strName.equals("isSimilar"))
            return args[0] != null && similar().equals(of(args[0]).similar());
        if (strName.equals("hasCommission"))
            return has("CommissionRate");
        if (strName.equals("hasOverage"))
            return has("Overage");
        if (strName.equals("addContact"))
        {
            // The contact's type is the method's return type, and its three values go straight
            // into its map rather than through its setters.
            Object c = add("Contacts", m.getReturnType());
            of(c).values.put("FullName", args[0]);
            of(c).values.put("PhoneNumber", args[1]);
            of(c).values.put("EMail", args[2]);
            return c;
        }
        // Any one-argument setX stores X, null included; write skips a stored null, and the getter
        // returns it as null.
        if (strName.startsWith("set") && nArgs == 1)
        {
            values.put(strName.substring(3), args[0]);
            return null;
        }
        // addLine() appends a new proxy of its return type to Lines, and the list is created on
        // first use.
        if (strName.startsWith("add") && nArgs == 0)
            return add(strName.substring(3) + "s", m.getReturnType());
        if (strName.startsWith("add") && nArgs == 1)
        {
            // addSpecifier(p) adds to Specifiers, addProjectNameAlias(s) to ProjectNameAlias
            String strList = (getter(kind, strName.substring(3) + "s") != null) ? strName.substring(3) + "s" : strName.substring(3);
            List<Object> list = (List<Object>) values.get(strList);
            if (list == null)
                values.put(strList, list = new ArrayList<Object>());
            list.add(args[0]);
            return null;
        }
        // A computed total applies only when nothing is stored under TotalX. Example:
        // getTotalSellPrice with no TotalSellPrice stored returns total("SellPrice").
        if (strName.startsWith("getTotal") && nArgs == 0 && !values.containsKey(strName.substring(3)))
            return total(strName.substring(8));
        if ((strName.startsWith("get") || strName.startsWith("is")) && nArgs == 0)
        {
            String strKey = strName.substring(strName.startsWith("get") ? 3 : 2);
            Object o = values.get(strKey);
            // An absent list is created and stored, so items added to the returned list stay in
            // the map; from then on write emits an empty element for it.
            if (o == null && List.class.isAssignableFrom(m.getReturnType()))
                values.put(strKey, o = new ArrayList<Object>());
            // A null can't be unboxed to a primitive boolean, so an absent flag reads as false.
            if (o == null && m.getReturnType() == boolean.class)
                return Boolean.FALSE;
            return o;
        }
        // Reached by calls of any other shape, such as a getter with arguments or a two-argument
        // setter.
        throw new UnsupportedOperationException(strName);
    }

    /**
     * Shared by addX() and addContact: creates the list on first use, appends a fresh proxy of the
     * item interface and returns it for the caller to fill.
     */
    Object add(String strList, Class<?> kindItem)
    {
        List<Object> list = (List<Object>) values.get(strList);
        if (list == null)
            values.put(strList, list = new ArrayList<Object>());
        Object o = newProxy(kindItem);
        list.add(o);
        return o;
    }

    boolean isFrom(String strModel)
    {
        String str = (String) values.get("FromBusinessModel");
        if (strModel.equals("Manufacturer"))
            return IDocument.BUSINESS_MODEL_MANUFACTURER.equals(str);
        if (strModel.equals("Distributor"))
            return IDocument.BUSINESS_MODEL_DISTRIBUTOR.equals(str);
        // Any name other than Manufacturer or Distributor tests for the representative model; an
        // unset model answers false for all three.
        return IDocument.BUSINESS_MODEL_REPRESENTATIVE.equals(str);
    }

    /** Whether a line has a value (above zero) of the property. */
    boolean has(String strWhat)
    {
        // A negative value counts too, since only a signum of zero is passed over; lines without
        // the value are skipped.
        for (Object o : lines())
        {
            BigDecimal bd = (BigDecimal) of(o).values.get(strWhat);
            if (bd != null && bd.signum() != 0)
                return true;
        }
        return false;
    }

    List<Object> lines()
    {
        List<Object> list = (List<Object>) values.get("Lines");
        // With no Lines stored, an empty list is returned without being stored, so reading lines
        // never adds a key.
        return list == null ? new ArrayList<Object>() : list;
    }

    /**
     * A line's total of a price is the price times the quantity; a document's is the sum of its
     * lines' (TotalMaterialSellPrice: of the lines without a line code, TotalTax: of tax lines).
     */
    BigDecimal total(String strWhat)
    {
        // A document, or anything already holding Lines, sums its lines; anything else is a line
        // and multiplies its own price.
        if (values.containsKey("Lines") || IDocument.class.isAssignableFrom(kind))
        {
            BigDecimal bd = BigDecimal.ZERO;
            String strCode = null;
            String strLineTotal = strWhat;
            // MaterialSellPrice sums the SellPrice of lines with a blank or absent
            // InvoiceLineCode, and Tax sums those coded T after trimming. Any other name sums that
            // same name over every line.
            if (strWhat.equals("MaterialSellPrice"))
            {
                strCode = "";
                strLineTotal = "SellPrice";
            }
            else if (strWhat.equals("Tax"))
            {
                strCode = "T";
                strLineTotal = "SellPrice";
            }
            for (Object o : lines())
            {
                Properties line = of(o);
                if (strCode != null)
                {
                    String str = (String) line.values.get("InvoiceLineCode");
                    if (!strCode.equals(str == null ? "" : str.trim()))
                        continue;
                }
                // Example: one line with SellPrice 2.50 and Quantity 4, another with 5.00 and no
                // Quantity, give 10.00 and 5.00, so the total is 15.00. A document without lines
                // gives zero, not null.
                BigDecimal bdLine = line.total(strLineTotal);
                if (bdLine != null)
                    bd = bd.add(bdLine);
            }
            return bd;
        }
        BigDecimal bdPrice = (BigDecimal) values.get(strWhat);
        BigDecimal bdQuantity = (BigDecimal) values.get("Quantity");
        // A missing price gives null, which a document's sum skips; a missing quantity counts as
        // one.
        if (bdPrice == null)
            return null;
        return bdQuantity == null ? bdPrice : bdPrice.multiply(bdQuantity);
    }

    /** The XML without the document date: two documents saying the same thing compare equal. */
    String similar()
    {
        StringBuilder sb = new StringBuilder();
        // The date is removed only while writing and is put back even if writing throws. Once put
        // back, it sits at the end of the map's order.
        Object date = values.remove("DocumentDate");
        try
        {
            write(sb, "X", this);
        }
        finally
        {
            if (date != null)
                values.put("DocumentDate", date);
        }
        return sb.toString();
    }

    // ----- XML

    static void write(StringBuilder sb, String strTag, Object o)
    {
        Properties p = (o instanceof Properties) ? (Properties) o : of(o);
        sb.append("<" + strTag + ">");
        for (Map.Entry<String, Object> e : p.values.entrySet())
        {
            Object v = e.getValue();
            // Raw is never written, so two documents that differ only in Raw compare as similar.
            if (v == null || e.getKey().equals("Raw"))
                continue;
            if (v instanceof List)
            {
                sb.append("<" + e.getKey() + ">");
                for (Object item : (List<?>) v)
                    if (Proxy.isProxyClass(item.getClass()))
                        write(sb, "Item", item);
                    else
                        sb.append("<Item>" + escape(item.toString()) + "</Item>");
                sb.append("</" + e.getKey() + ">");
            }
            else if (Proxy.isProxyClass(v.getClass()))
                write(sb, e.getKey(), v);
            else
            {
                String str;
                // toPlainString keeps a BigDecimal's scale, so 1.0 and 1.00 write differently and
                // make documents dissimilar; 1E+2 writes as 100.
                if (v instanceof Date)
                    str = new SimpleDateFormat(DATE_FORMAT).format((Date) v);
                else if (v instanceof BigDecimal)
                    str = ((BigDecimal) v).toPlainString();
                else
                    str = v.toString();
                sb.append("<" + e.getKey() + ">" + escape(str) + "</" + e.getKey() + ">");
            }
        }
        sb.append("</" + strTag + ">");
    }

    static String escape(String str)
    {
        // Ampersands are replaced first so the entities added by the later replacements are not
        // escaped again; quotes are left as they are, which element text allows.
        return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The values of the node's child elements, typed by the interface's getters. */
    static Object read(Class<?> kind, Node node) throws Exception
    {
        Object o = newProxy(kind);
        Properties p = of(o);
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        {
            // Text, comments and other non-element children are passed over.
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;
            String strKey = child.getNodeName();
            // Elements the interface has no getter for are ignored.
            Method m = getter(kind, strKey);
            if (m == null)
                continue;
            Class<?> type = m.getReturnType();
            if (List.class.isAssignableFrom(type))
            {
                // The item type comes from the getter's generic return type: interface items are
                // read recursively, and anything else keeps each element's text.
                Type t = ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0];
                List<Object> list = new ArrayList<Object>();
                for (Node item = child.getFirstChild(); item != null; item = item.getNextSibling())
                    if (item.getNodeType() == Node.ELEMENT_NODE)
                        list.add(((Class<?>) t).isInterface() ? read((Class<?>) t, item) : item.getTextContent());
                p.values.put(strKey, list);
            }
            else if (type.isInterface())
                p.values.put(strKey, read(type, child));
            else
            {
                String str = child.getTextContent();
                Object v = str;
                // Blank numbers and dates become null, and a boolean is true only for the text
                // true in any case. Strings keep their text untrimmed. A malformed number or date
                // throws out of read.
                if (type == BigDecimal.class)
                    v = str.trim().isEmpty() ? null : new BigDecimal(str.trim());
                else if (type == Date.class)
                    v = str.trim().isEmpty() ? null : new SimpleDateFormat(DATE_FORMAT).parse(str.trim());
                else if (type == boolean.class)
                    v = Boolean.valueOf(str.trim());
                p.values.put(strKey, v);
            }
        }
        return o;
    }

    static Method getter(Class<?> kind, String strKey)
    {
        // get is tried before is, so a property with both getters resolves to get; null when
        // neither exists.
        for (String strPrefix : new String[] {"get", "is"})
            try
            {
                return kind.getMethod(strPrefix + strKey);
            }
            catch (NoSuchMethodException ex)
            {
            }
        return null;
    }
}
