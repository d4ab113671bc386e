/*
 * Contract for objects that carry a replaceable user context and expose a database connection.
 */
package ingen.oasis.interapp;

import ixraren.chs.UserContext;

import java.sql.Connection;

public interface IAnyTransactionSet {

    public UserContext getContext();
    public void setContext( UserContext context );
    public Connection getConnection();

}
