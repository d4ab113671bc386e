/*
 * Hands out one shared factory, created on the first getInstance call or replaced through
 * setInstance, whose methods each return a new request mapper, response mapper or inbound mapper.
 */
package ingen.oasis.quotes.share;

public class NOFMapFactory
{
    static NOFMapFactory single;

    // SINGLETON pattern

    public static NOFMapFactory getInstance()
    {
        if (single == null)
            single = new NOFMapFactory();
        return single;
    }

    public static void setInstance(NOFMapFactory instance)
    {
        single = instance;
    }

    // CLASS methods

    public NOFMapOutRequest getMapOutRequest()
    {
        return new NOFMapOutRequest();
    }

    public NOFMapOutResponse getMapOutResponse()
    {
        return new NOFMapOutResponse();
    }

    public NOFMapIn getMapIn()
    {
        return new NOFMapIn();
    }

}
