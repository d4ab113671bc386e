// Replacement written from this project's callers (ingen.oasis.taxes.avalara).
package net.avalara.avatax.rest.client;

import net.avalara.avatax.rest.client.enums.AvaTaxEnvironment;
import net.avalara.avatax.rest.client.models.TransactionModel;

/**
 * Stand-in for the client of the AvaTax tax service, which cannot be had here (the REST client
 * is not served by Maven Central). It never touches the network: every call to the service
 * fails with an exception saying so, so no tax is calculated by it.
 */
public class AvaTaxClient
{
    /**
     * This stub ignores all four arguments, unlike the AvaTax client, which uses the environment
     * to pick the service it calls.
     */
    public AvaTaxClient(String strAppName, String strAppVersion, String strMachineName, AvaTaxEnvironment environment)
    {
    }

    /** Takes the credentials (an authorization header value), which nothing sends, and returns this client. */
    public AvaTaxClient withSecurity(String strSecurityHeader)
    {
        return this;
    }

    /** Always fails: the tax service is not available. */
    public TransactionModel getTransactionById(long lTransactionID, String strInclude) throws Exception
    {
        throw unavailable();
    }

    /** Always fails: the tax service is not available. */
    public TransactionModel createTransaction(String strInclude, Object model) throws Exception
    {
        throw unavailable();
    }

    static Exception unavailable()
    {
        return new Exception("The AvaTax tax service is not available");
    }
}
