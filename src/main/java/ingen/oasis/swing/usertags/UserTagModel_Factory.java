/*
 * Holds a static list of registered factories and picks a tag model for a transaction set and edit
 * object. getFactory asks each factory in registration order and returns the first non-null model,
 * or null if none answers.
 */
package ingen.oasis.swing.usertags;

import ingen.oasis.interapp.IAnyTransactionSet;

import ixraren.sql.DBObject;

import java.util.Vector;

public class UserTagModel_Factory
{
    /**
     * Shared by all callers; order of addFactory calls decides which factory is asked first.
     */
    static Vector<UserTagModel_Factory> factories = new Vector<UserTagModel_Factory> ();

    public static void addFactory(UserTagModel_Factory utm)
    {
        factories.add(utm);
    }

    public static IUserTagModel getFactory(IAnyTransactionSet  ts, DBObject dbo)
    {
        IUserTagModel tagModel = null;

        for (UserTagModel_Factory factory : factories)
        {
            tagModel = factory.getFactoryForTransactionType(ts, dbo);
            if (tagModel != null)
            {
                break;
            }
        }


        return tagModel;
    }

    public IUserTagModel getFactoryForTransactionType(IAnyTransactionSet  ts, DBObject dbo)
    {
        // The base class declines every transaction, so only subclasses that override this can
        // supply a model.
        return null;
    }


}
