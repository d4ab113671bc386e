package ingen.oasis.swing.usertags;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_KEYS;

import java.sql.SQLException;

public interface IUserTagControl
{

    /**
     * Return the current display value of the tag
     */
    public String getValue();

    /**
     * Return the key name
     */
    public String getKey();


    /**
     * Return true if the user has changed this tag since commit() was
     * originally called
     */
    public boolean isDirty();


    /**
     * Establish the current tag value as the original value
     */
    public void commit();

    /**
     * Binds the control to a key and shows strValue. strValue also becomes the original value that
     * isDirty() compares against.
     */
    public void setValues(UserContext context,CHSC_ATTACHMENT_KEYS akey, String strValue) throws SQLException;


}
