// Replacement written from this project's callers (ingen.oasis.taxes.avalara).
package net.avalara.avatax.rest.client.enums;

/**
 * Role of an address in a tax transaction.
 */
public enum TransactionAddressType
{
    /**
     * Only two roles here; the AvaTax enum also has SingleLocation and others.
     */
    ShipFrom, ShipTo
}
