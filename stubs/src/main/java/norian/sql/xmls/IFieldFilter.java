/*
 * Replacement written from this project's callers: decides which columns are left out when
 * table data is written as XML.
 */
package norian.sql.xmls;

public interface IFieldFilter
{
	boolean isSuppressedField(String strTableName, String strFieldName);
}
