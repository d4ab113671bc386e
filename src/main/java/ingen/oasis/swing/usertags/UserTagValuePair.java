/*
 * Holds one key and value gathered by UserTags.save for the model's save method.
 */
package ingen.oasis.swing.usertags;

public class UserTagValuePair
{
    String strKey;
    String strValue;

    public UserTagValuePair(String ptKey, String ptValue)
    {
        strKey = ptKey;
        strValue = ptValue;
    }

    public String getKey()
    {
        return strKey;
    }

    public String getValue()
    {
        return strValue;
    }
}
