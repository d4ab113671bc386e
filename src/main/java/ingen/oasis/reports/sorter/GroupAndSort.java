package ingen.oasis.reports.sorter;

import ixraren.math.BDMath;
import ixraren.print.Styles;
import ixraren.print.templates.DynamicTable;
import ixraren.util.PreferencesXML;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* Run grouping and sorting on a DynamicTable object and return the result.
*
* The DynamicTable data is extended with fields for names and for
* page, group and document totals.
*
* PageTotal_<FieldName>         - contains formatted total amount
* DocumentTotal_<FieldName>     - contains formatted total amount
* GroupTotal_<FieldName>        - contains formatted total amount
* GroupCount                    - contains count of items in group
* GroupName                     - contains group name
* PageName                      - contains page name
* GroupTotal                    - contains "Y" if group totals apply
* PageTotal                     - contains "Y" on the last table of a page
* DocumentTotal                 - contains "Y" on the last table of the document
*
* This call will always produce GroupTotal_ fields.
* When paging, PageName and PageTotal_ fields will be filled in.
* When grouping, GroupName will be filled in.
* When paging, grouping or sorting, DocumentTotal_ fields will be filled in.
*/
public class GroupAndSort {

    Field[] fields;

    Field fieldPage = null;
    Field fieldGroup = null;
    Field fieldSort1 = null;
    Field fieldSort2 = null;
    Field fieldSort3 = null;

    /**
     * Returns the first field whose toString equals str, or null; a null str also gives null.
     */
    Field locate(Field[] fields, String str) {
        for (int nIndex = 0; nIndex < fields.length; nIndex++) {
            if (fields[nIndex].toString().equals(str))
                return fields[nIndex];
        }
        return null;
    }

    /**
     * Page, group and three sort fields come from the saved cmbPage, cmbGroup and cmbSort1 to
     * cmbSort3 entries. Names with no matching field leave them null.
     */
    public GroupAndSort(Field[] fields, String strXML) {
        this.fields = fields;

        PreferencesXML xmlp = new PreferencesXML(strXML);

        fieldPage = locate(fields, xmlp.get("cmbPage"));
        fieldGroup = locate(fields, xmlp.get("cmbGroup"));
        fieldSort1 = locate(fields, xmlp.get("cmbSort1"));
        fieldSort2 = locate(fields, xmlp.get("cmbSort2"));
        fieldSort3 = locate(fields, xmlp.get("cmbSort3"));
    }

    public Vector run(DynamicTable dt) {
        Vector v = new Vector();

        // With nothing selected, the input table is returned alone in v, not wrapped in page
        // Vectors, and only group totals are computed.
        if (fieldPage == null && fieldGroup == null && fieldSort1 == null && fieldSort2 == null && fieldSort3 == null) {
            dt.setData("GroupTotal", "Y");
            sum(dt, null, null);
            v.add(dt);
        } else {
            /*
            * v holds one Vector per page, each holding the DynamicTable
            * of every group on that page.
            */
            Hashtable hDocument = new Hashtable();
            // Document sums are indexed like fields; an entry stays null until a value is added to
            // it.
            BigDecimal[] bdDocument = new BigDecimal[fields.length];

            for (int nRow = 0; nRow < dt.getRowCount(); nRow++) {

                /*
                * Document - Page - Group(s):
                * hDocument maps page name to hPage,
                * hPage maps group name to its DynamicTable.
                */
            	
                // empty if fieldPage is null
                String strPage = get(dt, fieldPage, nRow);

                // get page or create page if not exist (in an hashtable)
                Hashtable hPage = (Hashtable) hDocument.get(strPage);

                if (hPage == null) {
                    hPage = new Hashtable();
                    hDocument.put(strPage, hPage);
                }

                // Page gets grouped by group name
                String strGroup = get(dt, fieldGroup, nRow);

                // A null group value, or no group field at all, puts the row in the "" group;
                // pages behave the same way.
                DynamicTable dtGroup = (DynamicTable) hPage.get(strGroup);

                if (dtGroup == null) {
                    dtGroup = new DynamicTable(dt);
                    hPage.put(strGroup, dtGroup);

                    //Add fields
                    for (int nField = 0; nField < fields.length; nField ++) {
                        // Every group table gets empty PageTotal_ and DocumentTotal_ entries so
                        // the keys exist. Only the last table of a page or of the document is
                        // filled in later.
                        if (fields[nField].isTotalable()) {
                            Field field = fields[nField];
                            dtGroup.setData("PageTotal_" + field.getName(),"");
                            dtGroup.setData("DocumentTotal_" + field.getName(),"");     
                        }
                    }

                    dtGroup.setData("PageTotal","");
                    dtGroup.setData("DocumentTotal","");
                }

                dtGroup.addRow(dt.getRow(nRow));
            }
            
            Enumeration ePage = hDocument.keys();

            while (ePage.hasMoreElements()) {
                // Page sums start fresh for each page and are filled by sum alongside the document
                // sums.
                BigDecimal[] bdPage = new BigDecimal[fields.length];

                String strPage = (String) ePage.nextElement();
                Hashtable hPage = (Hashtable) hDocument.get(strPage);

                Enumeration eGroup = hPage.keys();
                while (eGroup.hasMoreElements()) {
                    String strGroup = (String) eGroup.nextElement();
                    DynamicTable dtGroup = (DynamicTable) hPage.get(strGroup);

                    if (fieldPage != null)
                        dtGroup.setData("PageName",strPage);
                        
                    if (fieldGroup != null) {
                        dtGroup.setData("GroupName",strGroup);
                        dtGroup.setData("GroupTotal","Y");
                    }
                    else
                        dtGroup.setData("GroupTotal","");

                    
                    dtGroup.setData("GroupCount",  dtGroup.getRowCount());
                    sortTable(dtGroup);
                    sum(dtGroup, bdDocument, bdPage);
                }

                // Sort the group tables of this page by group name
                Vector vPage = ixraren.util.Hashtable.toSortedVector(hPage);

                // Replacing the value of an existing key leaves the enumerated key set unchanged.
                // Afterwards hDocument maps each page name to a Vector of group tables, so v below
                // is a Vector of page Vectors.
                hDocument.put(strPage, vPage);

                // Add page total to last entry in page
                DynamicTable dtLast = (DynamicTable) vPage.get(vPage.size() - 1);

                // Page sums are always collected, but PageTotal_ values are written only when
                // paging.
                if (fieldPage != null) {
                    insertTotals(dtLast,"PageTotal", bdPage);
                    dtLast.setData("PageTotal","Y");
                }

            }

            v = ixraren.util.Hashtable.toSortedVector(hDocument);

            // With no input rows, hDocument stays empty and no DocumentTotal is set. Otherwise the
            // last table of the last page carries the document totals.
            if (v.size() > 0) {
                Vector vLast = (Vector) v.get(v.size() - 1);
                DynamicTable dtLast = (DynamicTable) vLast.get(vLast.size() - 1);

                insertTotals(dtLast, "DocumentTotal", bdDocument);
                dtLast.setData("DocumentTotal","Y");
            }
        }

        return v;
    }

    /**
     * bd is indexed like fields; an entry with nothing summed is still null when formatted.
     */
    void insertTotals(DynamicTable dt, String strPrefix, BigDecimal[] bd) {
        for (int nField = 0; nField < fields.length; nField ++) {
            if (fields[nField].isTotalable()) {
                Field field = fields[nField];
                dt.setData(strPrefix + "_" + field.getName(), Styles.getInstance().CFormat(bd[nField]));
            }
        }
    }

    /**
     * bdDocument and bdPage are either both given or both null; only bdDocument is checked. String
     * values go through BDMath.convert, BigDecimal values are used as they are, and other types
     * add nothing. GroupTotal_ is written even when no row had a value.
     */
    void sum(DynamicTable dt, BigDecimal bdDocument[], BigDecimal[] bdPage) {
        for (int nField = 0; nField < fields.length; nField ++) {
            if (fields[nField].isTotalable()) {
                Field field = fields[nField];

                BigDecimal bdTotal = null;
                Integer nTotal = null;

                for (int nRow = 0; nRow < dt.getRowCount(); nRow++) {
                    Object o = field.getValue(dt.getRow(nRow));
                    BigDecimal bd = null;

                    if (o instanceof String) {
                        bd = BDMath.convert((String) o);
                    }
                    else if (o instanceof BigDecimal) {
                        bd = (BigDecimal) o;                       
                    }

                    if (bd != null) {
                        bdTotal = BDMath.add(bdTotal, bd);
                        if (bdDocument != null) {
                            bdDocument[nField] = BDMath.add(bdDocument[nField], bd);
                            bdPage[nField] = BDMath.add(bdPage[nField], bd);
                        }

                    }

                }
                dt.setData("GroupTotal_" + field.getName(), Styles.getInstance().CFormat(bdTotal));
            }
        }
    }

    String get(DynamicTable dt, Field field, int nRow) {
        Object o = field == null ? null : field.getValue(dt.getRow(nRow));
        return o == null ? "" : o.toString();
    }

    /**
     * The least significant key is sorted first, so cmbSort1 decides the final order only if
     * DynamicTable.sort keeps equal rows in their order.
     */
    void sortTable(DynamicTable dt) {
        if (fieldSort3 != null) {
            dt.sort(new Sorter(fieldSort3, true));
        }
        if (fieldSort2 != null) {
            dt.sort(new Sorter(fieldSort2, true));
        }
        if (fieldSort1 != null) {
            dt.sort(new Sorter(fieldSort1, true));
        }
    }

    public class Sorter implements Comparator {

        Field field;
        int gt;
        int lt;

        /**
         * bAscending picks the signs of gt and lt; run always passes true.
         */
        public Sorter(Field field, boolean bAscending) {
            this.field = field;

            if (bAscending) {
                gt = 1;
                lt = -1;
            } else {
                gt = -1;
                lt = 1;
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            DynamicTable.Row row1 = (DynamicTable.Row) o1;
            DynamicTable.Row row2 = (DynamicTable.Row) o2;

            o1 = field.getValue(row1.strData);
            o2 = field.getValue(row2.strData);

            // In ascending order, null values come after non-null ones.
            if (o1 == null) return (o2 == null) ? 0 : gt;
            if (o2 == null) return lt;

            if (o1 instanceof Date && o2 instanceof Date) {
                Date d1 = (Date)o1;
                Date d2 = (Date)o2;
                return d1.compareTo(d2);
            }
            else {
                String str1 = o1.toString();
                String str2 = o2.toString();

                try {
                    // Currency and percent text compares as a number: "(1,234.50)" becomes
                    // -1234.50 and "$12%" becomes 12. If either side fails to parse, dates are
                    // tried, then case-insensitive text.
                    float f1 = Float.parseFloat(StringExtras.removeChars(str1, "$%,)").replace('(', '-'));
                    float f2 = Float.parseFloat(StringExtras.removeChars(str2, "$%,)").replace('(', '-'));

                    if (f1 < f2) return lt;
                    if (f1 > f2) return gt;
                    return 0;
                } catch (Exception ex) {}

                try {
                    Date date1 = Styles.getInstance().DParse(str1);
                    Date date2 = Styles.getInstance().DParse(str2);

                    return date1.compareTo(date2) * gt;
                } catch (Exception ex) {}

                return str1.toLowerCase().compareTo(str2.toLowerCase()) * gt;
            }
        }
    };

};
