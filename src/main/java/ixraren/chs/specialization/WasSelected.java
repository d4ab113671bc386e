/*
 * Lets a view expose its selected records and hear of edited fields.
 */
package ixraren.chs.specialization;

import ixraren.sql.DBObject;

public interface WasSelected
{
   public DBObject[] getSelected();
   public void altered(DBObject dbo, String strField);
}
