package ingen.oasis.core;

/** holds the result of an attempt to login
 */
public class UserLogin_result
{
    /**
     * Both values are stored exactly as passed, null included, and returned unchanged.
     */
    String strUser;
    String strPassword;

    /** Creates a new instance of UserLogin_result */
    public UserLogin_result(String strUser, String strPassword)
    {
        this.strUser = strUser;
        this.strPassword = strPassword;
    }

    public String getUser()
    { return strUser; }

    public String getPassword()
    { return strPassword; }
}
