/*
 * Asks a remote customer-lookup service, over JSON posts, which assets a database has and which
 * databases hold a given asset. The first call to getSessionCode locates the server through the
 * shared Locator, creates the JSONPost and opens a session. Both request methods call
 * getSessionCode first and send the resulting code together with their Action. The code is kept in
 * nSessionCode and reused, so one instance holds one session. main runs both requests as a manual
 * check and prints what comes back.
 */
package ingen.oasis.interapp.lm;

import java.util.HashSet;

import norian.json.JArray;
import norian.json.JObject;
import norian.json.JSONPost;
import norian.locator.Locator;
import norian.locator.ServerProperties;
import norian.util.Debug;
import norian.util.NString;

public class CustomerAssetLookupAPI 
{
    /**
     * Assigned only inside getSessionCode, so each request relies on the getSessionCode call it
     * makes before posting.
     */
    JSONPost post;
    /**
     * Zero means no session yet; while it stays zero, every call to getSessionCode tries the
     * handshake again.
     */
    int nSessionCode;

   
    public static void main (String args[])
    {
        try
        {
            CustomerAssetLookupAPI api = new CustomerAssetLookupAPI();
            JObject joResponse = api.getActiveAssets("GENERALSQL");
            if(joResponse != null) {
                String strMessage = joResponse.getStringForKey("Message");
                // A non-blank Message in the reply marks a failure, so Assets is read only when
                // Message is blank.
                if(!NString.isBlank(strMessage)) {
                    System.out.println("Failed to load assets from service with message: " + strMessage);
                } else {
                    JArray jaAssets = joResponse.getArrayForKey("Assets");
                    if(jaAssets != null)
                    {
                        if(jaAssets.getSize() > 0) {
                            HashSet<String> hsTemp = new HashSet<>();
                            for(int nAsset = 0; nAsset < jaAssets.getSize(); nAsset++) {
                                JObject jAsset = jaAssets.getObject(nAsset);;
                                String strType = jAsset.getStringForKey("AssetType");
                                // Joins type and subtype with an underscore, e.g. Folio and Sheets
                                // become Folio_Sheets; the HashSet keeps one entry per
                                // combination.
                                if(!NString.isBlank(jAsset.getStringForKey("AssetSubType"))) {
                                    strType += "_" + jAsset.getStringForKey("AssetSubType");
                                }
                                hsTemp.add(strType);
                            }
                            System.out.println(hsTemp);
                            
                        } 
                    } else {
                        System.out.println("Failed to load active assets from service, using previous values");
                    }
                }
            } else {
                System.out.println("Failed to receive response from service");
            }
            
            JArray jaAssets = api.getDbidsWithAsset("Folio", "Sheets");
            if(jaAssets != null)
                for(int nAsset = 0; nAsset  < jaAssets.getSize(); nAsset++) {
                    String strDbid = jaAssets.getString(nAsset);
                    System.out.println(strDbid);
                }
        }
        catch(Exception ex)
        {
            Debug.getInstance().log(ex);
        }
    }
    
    public JObject getActiveAssets(String strDBID) throws Exception {
        JObject jo = new JObject();
        jo.set("Code", getSessionCode());
        jo.set("Action","GetCustomerAssets");
        jo.set("DBID", strDBID);
        // Returns the whole reply so the caller can check Message before reading Assets.
        return post.post(jo);
    }
    
     //Return JArray with field Dbids
    public JArray getDbidsWithAsset(String strAssetType, String StrAssetSubType) throws Exception {
        JObject jo = new JObject();
        jo.set("Code", getSessionCode());
        jo.set("Action", "GetDBIDsWithAsset");
        jo.set("AssetType", strAssetType);
        jo.set("AssetSubType", StrAssetSubType);
        JObject joResponse = post.post(jo);
        // Unlike getActiveAssets, only the Dbids array reaches the caller, so any Message in the
        // reply is not visible.
        return joResponse.getArrayForKey("Dbids");
    }
    
    // Opens a session once; request and reply codes are XOR-masked with the locator codes
    int getSessionCode() throws Exception
    {
        if(nSessionCode == 0)
        {
            Locator.getInstance().addParameter("Application","OASIS");
            ServerProperties sp = Locator.getInstance().locateServer("OCDBLM");

            if(sp != null)
            {
                int nLocatorCode1 = norian.math.Integer.parse(sp.get("Code1"));
                int nLocatorCode2 = norian.math.Integer.parse(sp.get("Code2"));
                // Both locator codes must be positive; otherwise no request is sent and the
                // session code stays 0.
                if(nLocatorCode1 > 0 && nLocatorCode2 > 0)
                {
                    int nRandom = norian.math.Integer.getRandomNumber();
                    String strURL = sp.getURL();
                    strURL += "/API?ajax=CustomerLookup";
                    
                    Debug.getInstance().log("CustomerAssetLookupAPI: " + strURL);
                
                    post = new JSONPost(strURL);
                    JObject joRequest = new JObject();
                    joRequest.set("Action","NewSession");
                    // The random value travels masked by Code1, e.g. random 5 with Code1 3 sends
                    // 6.
                    joRequest.set("Code",nRandom ^ nLocatorCode1);

                    JObject joResponse = post.post(joRequest);
                    int nCode = joResponse.getIntegerAtPath("Code"); 
                    // Only a positive reply is accepted; it is unmasked with the same random value
                    // and then masked with Code2, e.g. reply 9 with random 5 gives 12, and Code2
                    // 10 turns that into 6.
                    if(nCode > 0) {
                        int nSession = nCode ^ nRandom;
                        nSessionCode = nSession ^ nLocatorCode2;
                    }
                }
            }
        }
        
        return nSessionCode;
    }
}
