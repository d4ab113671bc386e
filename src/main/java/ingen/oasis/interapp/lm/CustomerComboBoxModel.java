/*
 * Feeds a combo box from the customer list: bind fetches the active customers through
 * CustomerLookupAPI into ja, and the item methods read entries from that array by index.
 */
package ingen.oasis.interapp.lm;

import ingen.oasis.core.awi.IComboModel;
import ingen.oasis.core.awi.IControlData;

import norian.json.JArray;
import norian.json.JObject;

public class CustomerComboBoxModel implements IComboModel
{
    JArray ja;

    @Override
    public void setModelData(String strData)
    {
    }

    @Override
    public int getItemCount()
    {
        // Reports zero items until bind has filled the array.
        return (ja == null) ? 0 : ja.getSize();
    }

    @Override
    public Object getNativeValue(int nIndex)
    {
       return (ja.getObject(nIndex).getStringForKey("CustomerID"));
    }

    @Override
    public String getItemStringValue(int nIndex)
    {
        String strItem = "None";
        // Index 0 always shows None, whatever entry 0 of the array holds.
        if(nIndex > 0)
        {
            JObject jo = ja.getObject(nIndex);
            strItem = jo.getStringForKey("Name") + " (" + jo.getStringForKey("Role") + ")";
        }
        return strItem;
    }

    @Override
    public void bind(IControlData cd, int nRow) throws Exception
    {
        CustomerLookupAPI api = new CustomerLookupAPI();
        ja = api.getActiveCustomers();
    }

}
