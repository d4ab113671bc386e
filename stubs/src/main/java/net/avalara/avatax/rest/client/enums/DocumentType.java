// Replacement written from this project's callers (ingen.oasis.taxes.avalara).
package net.avalara.avatax.rest.client.enums;

/**
 * Kind of tax transaction.
 */
public enum DocumentType
{
    /**
     * Only SalesInvoice here; the AvaTax enum also has SalesOrder, ReturnInvoice and others.
     */
    SalesInvoice
}
