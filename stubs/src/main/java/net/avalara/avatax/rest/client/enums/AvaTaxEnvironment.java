// Replacement written from this project's callers (ingen.oasis.taxes.avalara).
package net.avalara.avatax.rest.client.enums;

/**
 * Which AvaTax service a client is for.
 */
public enum AvaTaxEnvironment
{
    /**
     * Only Production here; the AvaTax client also offers Sandbox.
     */
    Production
}
