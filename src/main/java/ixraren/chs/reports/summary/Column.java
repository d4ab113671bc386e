/*
 * Describes one grouping column of the summary report and holds a set of selected values that
 * filter on it. The selected values can be switched one by one with toggle, saved as
 * newline-joined text with getState, and restored with setState. getFilter turns the selection
 * into an SQL "in" condition on the column expression, which getColumn rewrites for invoiced or
 * paid figures. getParameters gives a readable version of the same selection.
 */
package ixraren.chs.reports.summary;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

public class Column 
{
        String strName;
        String strColumn;
        String strJoin = "";

        /**
         * Selected filter values as display strings; an empty set means the column does not filter
         * anything.
         */
        HashSet hsFilter = new HashSet();
        /**
         * A String argument counts as equal when it matches the column name, so a column can be
         * found by its display name; any other object falls back to identity equality.
         */
        public boolean equals(Object obj)
        {
            if (obj instanceof String)
            {
               String cmp = (String)obj;
               return cmp.equals(this.getName());
            }
            else
              return super.equals(obj);
        }

        protected void setJoin(String join)
        {
                strJoin = join;
        }

        public String getJoin(Generator gen)
        {
                return strJoin;
        }

        public String toString()
        {
                return strName;
        }

        public String getName()
        {
                return strName;
        }

        public String getColumn(Generator gen)
        {
                // For invoiced or paid figures, line.* references become po.* references.
                if (gen.bGetInvoiced || gen.bGetPaid)
                {
                   return strColumn.replaceAll("line.","po.");
                }
                else
                   return strColumn;
        }

        public Column(String name, String column)
        {
                strName = name;
                strColumn = column;
        }

        /**
         * Blank or null values become getQueryNull(), which is "" here, so database nulls and
         * empty strings are handled as the same value.
         */
        public String mapDB(String strValue)
        {
            if (ixraren.util.StringExtras.isBlankNULL(strValue))
                return getQueryNull();
            else
                return strValue;
        }

        public String map(String strValue)
        {
                return strValue;
        }
        public String mapShort(String strValue)
        {
                return strValue;
        }

        /**
         * Adds the item if it is absent and removes it if present, so calling it twice with the
         * same value leaves the set as it was.
         */
        public void toggle(String strItem)
        {
                if (hsFilter.contains(strItem))
                  hsFilter.remove(strItem);
                else
                  hsFilter.add(strItem);
        }

        public String getState()
        {
          Iterator it;
          // Values follow HashSet iteration order, so the saved text need not match the order in
          // which values were selected.
          if (hsFilter.size() > 0)
          {
             String result = "";
             boolean bFirst = true;
             it = hsFilter.iterator();
             while (it.hasNext())
             {
                if (!bFirst)
                   result += "\n";
                bFirst = false;
                result += (String)it.next();
            }
            return result;
          }
          else
            return "";
        }

        /**
         * Each token goes through toggle, so a repeated value cancels itself: "A\nA" leaves the
         * filter empty. StringTokenizer also skips empty lines.
         */
        public void setState(String filter)
        {
            hsFilter.clear();
            if (filter != null)
            {
               StringTokenizer st = new StringTokenizer(filter,"\n");
               while (st.hasMoreElements())
                 toggle(st.nextToken());
            }
        }
        public void resetFilter()
        {
                hsFilter.clear();
        }

  /**
   * Wrap a field in ISNULL (and RTRIM for strings) so that nulls compare as '' or 0 inside the
   * generated "in" list.
   */
  public String getStringNullFilter(String strFieldName)
  {
    return "RTRIM(ISNULL(" + strFieldName + ",''))";
  }
  public String getIntegerNullFilter(String strFieldName)
  {
    return "ISNULL(" + strFieldName + ",0)";
  }

  /**
   * Returns the column expression unchanged, so no null handling is applied unless another version
   * is used.
   */
  public String getNullFilter(String strFieldName)
  {
    return strFieldName;
  }

public String getDisplayNull()
{
  return "(none)";
}

public String getQueryNull()
{
  return "";
}

/**
 * For example, with the values A and B and no invoiced or paid flag, this produces "<column> in ("
 * followed by each value passed through mapDisplayToID and DBObject.quote, separated by commas,
 * and then ")".
 */
public String getFilter(Generator gen)
{
        Iterator it;
        if (hsFilter.size() > 0)
        {
           String result = getNullFilter(getColumn(gen)) + " in (";
           boolean bFirst = true;
           it = hsFilter.iterator();
           while (it.hasNext())
           {
              if (!bFirst)
                 result += ",";
              bFirst = false;
              String strValue = (String)it.next();
              // Both a Java null and the text "null" become the query-null value, so selecting the
              // none entry matches empty values.
              if (strValue == null || StringExtras.isEqualNULL(strValue, "null"))
                  strValue = getQueryNull();
              else              
                  strValue = mapDisplayToID(strValue);
              result += DBObject.quote(strValue);
          }
          result += ")";
          return result;
        }
        else
          return "";
}

public String mapDisplayToID(String strDisplayValue)
{
        return strDisplayValue;
}

boolean hasFilter()
{
        return (hsFilter.size() > 0);
}

/**
 * Uses the column name instead of the SQL expression, and map() instead of mapDisplayToID, so the
 * result can be shown to the user rather than run as a query.
 */
public String getParameters()
{
        Iterator it;
        if (hsFilter.size() > 0)
        {
           String result = toString() + " in (";
           boolean bFirst = true;
           it = hsFilter.iterator();
           while (it.hasNext())
           {
              if (!bFirst)
                 result += ",";
              bFirst = false;
              result += DBObject.quote(map((String)it.next()));
          }
          result += ")";
          return result;
        }
        else
          return "";
}

}
