/*
 * Looks up String IDs for a manufacturer, a customer and a representative, each through two
 * overloads. One overload takes a parent AWT Component and the IDocument being handled, the other
 * only a UserContext and a DBID. Every method may throw SQLException.
 */
package ingen.oasis.o2o;

import ixraren.chs.UserContext;

import java.awt.Component;
import java.sql.SQLException;

public interface IMapper
{
    
    public String getManufactuerID(Component parent, UserContext context, IDocument document, String manufacturerDBID, String manufacturerID) throws SQLException;
    public String getManufactuerID(UserContext context, String manufacturerDBID, String manufacturerID) throws SQLException;
    public String getCustomerID(Component parent, UserContext context, IDocument document, IParty customer) throws SQLException;
    public String getCustomerID(UserContext context, String customerDBID, IParty customer) throws SQLException;
    public String getRepresentativeID(Component parent, UserContext context, IDocument document, IParty representative) throws SQLException;
    public String getRepresentativeID(UserContext context, String representativeDBID, IParty representative) throws SQLException;
    
}
