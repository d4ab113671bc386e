/*
 * Reads the contact entries over a Connection, creates new IPhone objects and saves a whole list
 * back.
 */
package ingen.oasis.interapp.supervisor;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

public interface IPhoneFactory
{
   public ArrayList<IPhone> getPhoneNumbers(Connection conn) throws SQLException;

   public IPhone newPhone() throws SQLException;

   public void savePhones(Connection conn, ArrayList<IPhone> phones) throws SQLException;
}
