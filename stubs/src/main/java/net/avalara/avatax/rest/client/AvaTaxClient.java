// Replacement written from this project's callers (ingen.oasis.taxes.avalara).
package net.avalara.avatax.rest.client;

import net.avalara.avatax.rest.client.enums.AvaTaxEnvironment;
import net.avalara.avatax.rest.client.models.TransactionModel;

/**
 * Stand-in for the client of the AvaTax tax service, which cannot be had here (the REST client
 * is not served by Maven Central). It keeps its settings and never touches the network: every
 * call to the service fails with an exception saying so, so no tax is calculated by it.
 */
public class AvaTaxClient
{
    String strAppName;
    String strAppVersion;
    String strMachineName;
    AvaTaxEnvironment environment;
    String strSecurity = null;

    public AvaTaxClient(String strAppName, String strAppVersion, String strMachineName, AvaTaxEnvironment environment)
    {
        this.strAppName = strAppName;
        this.strAppVersion = strAppVersion;
        this.strMachineName = strMachineName;
        this.environment = environment;
    }

    /** Sets the credentials (an authorization header value) and returns this client. */
    public AvaTaxClient withSecurity(String strSecurityHeader)
    {
        strSecurity = strSecurityHeader;
        return this;
    }

    public AvaTaxEnvironment getEnvironment()
    {
        return environment;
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
