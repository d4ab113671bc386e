/*
 * Lists active customers, and the databases of each customer, from the remote customer-lookup
 * service. Every request first calls getSessionCode, which on its first successful run locates the
 * server, creates the JSONPost and exchanges masked codes to obtain a session code kept in
 * nSessionCode. All three methods are synchronized on the instance, so concurrent callers share
 * one session and never run the handshake twice at once. main walks the customer list and prints
 * each customer's DBIDs with their asset types.
 */
package ingen.oasis.interapp.lm;

import norian.json.JArray;
import norian.json.JObject;
import norian.json.JSONPost;
import norian.locator.Locator;
import norian.locator.ServerProperties;
import norian.util.Debug;

public class CustomerLookupAPI 
{
    JSONPost post;
    
    /**
     * Zero until a handshake succeeds; while it is zero, each request attempts the handshake
     * again.
     */
    int nSessionCode;

   
    public static void main (String args[])
    {
        try
        {
            CustomerLookupAPI e = new CustomerLookupAPI();
            
            JArray jaCustomers = e.getActiveCustomers();
            if(jaCustomers != null)
            {
                for(int nCustomer=0; nCustomer < jaCustomers.getSize(); nCustomer++)
                {
                    JObject joCustomer = jaCustomers.getObject(nCustomer);
                    System.out.println(joCustomer.getStringForKey("Name"));
                    // Issues one further request per customer, so n customers cost n + 1 posts.
                    JArray jaDBIDs = e.getDBIDs(joCustomer.getStringForKey("CustomerID"));
                    if(jaDBIDs != null)
                    {
                        for(int nDBID = 0; nDBID < jaDBIDs.getSize(); nDBID++)
                        {
                            JObject joDBID = jaDBIDs.getObject(nDBID);
                            System.out.println("    " + joDBID.getStringForKey("DBID") + " - " + joDBID.getStringForKey("AssetType"));
                        }
                    }
                }
            }
        }
        catch(Exception ex)
        {
            Debug.getInstance().log(ex);
        }
    }
    
    public synchronized JArray getActiveCustomers() throws Exception
    {
        JObject jo = new JObject();
        jo.set("Code",getSessionCode());
        jo.set("Action","GetCustomerList");
        
        // post is assigned inside getSessionCode, which the Code line above calls before this
        // post.
        JObject joResponse = post.post(jo);
        return (joResponse.getArrayForKey("Customers"));
    }
    
    public synchronized JArray getDBIDs(String strCustomerID) throws Exception
    {
        JObject jo = new JObject();
        jo.set("Code",getSessionCode());
        jo.set("Action","GetCustomerDBIDs");
        jo.set("CustomerID",strCustomerID);
        
        JObject joResponse = post.post(jo);
        return (joResponse.getArrayForKey("DBIDs"));
    }
    
    // Opens a session once; request and reply codes are XOR-masked with the locator codes
    synchronized int getSessionCode() throws Exception
    {
        if(nSessionCode == 0)
        {
            Locator.getInstance().addParameter("Application","OASIS");
            ServerProperties sp = Locator.getInstance().locateServer("OCDBLM");

            if(sp != null)
            {
                int nLocatorCode1 = norian.math.Integer.parse(sp.get("Code1"));
                int nLocatorCode2 = norian.math.Integer.parse(sp.get("Code2"));
                // No request goes out unless both locator codes are positive, which leaves the
                // session code at 0.
                if(nLocatorCode1 > 0 && nLocatorCode2 > 0)
                {
                    int nRandom = norian.math.Integer.getRandomNumber();
                    String strURL = sp.getURL();
                    strURL += "/API?ajax=CustomerLookup";
                
                    post = new JSONPost(strURL);
                    JObject joRequest = new JObject();
                    joRequest.set("Action","NewSession");
                    joRequest.set("Code",nRandom ^ nLocatorCode1);

                    JObject joResponse = post.post(joRequest);
                    int nCode = joResponse.getIntegerAtPath("Code"); 
                    // A positive reply is unmasked with the random value and then masked with
                    // Code2; any other reply keeps 0, so the next call tries again.
                    if(nCode > 0)
                    {
                        int nSession = nCode ^ nRandom;
                        nSessionCode = nSession ^ nLocatorCode2;
                    }
                }
            }
        }
        return nSessionCode;
    }
}
