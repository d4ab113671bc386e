// Replacement written from this project's callers (ingen.oasis.taxes.avalara).
package net.avalara.avatax.rest.client.enums;

/**
 * Kind of taxing jurisdiction.
 */
public enum JurisdictionType
{
}
