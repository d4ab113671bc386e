/*
 * Loads and stores the assigned-representative list for a given DBObject; both calls may throw any
 * Exception.
 */
package ingen.oasis.interapp.supervisor;

import ixraren.sql.DBObject;

import java.util.ArrayList;

public interface IAssignedRepresentativeProvider
{
   public ArrayList<IAssignedRepresentative> getRepresentatives(DBObject db) throws Exception;

   public void setRepresentatives(DBObject db, ArrayList<IAssignedRepresentative> representatives) throws Exception;
}
