// Replacement written from this project's callers (ingen.oasis.taxes.avalara).
package net.avalara.avatax.rest.client.enums;

/**
 * Status of a tax transaction.
 */
public enum DocumentStatus
{
    /**
     * Only two values here; the AvaTax enum has more, such as Posted and Cancelled.
     */
    Saved, Committed
}
