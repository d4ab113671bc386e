// Replacement written from this project's callers (ingen.oasis.taxes.avalara).
package net.avalara.avatax.rest.client.models;

/**
 * An address of a tax transaction.
 */
public class TransactionAddressModel
{
    /**
     * Setters only in this stub; the AvaTax model also has getters and more fields.
     */
    String line1;
    String line2;
    String line3;
    String city;
    String region;
    String country;
    String postalCode;

    public void setLine1(String line1) { this.line1 = line1; }
    public void setLine2(String line2) { this.line2 = line2; }
    public void setLine3(String line3) { this.line3 = line3; }
    public void setCity(String city) { this.city = city; }
    public void setRegion(String region) { this.region = region; }
    public void setCountry(String country) { this.country = country; }
    public void setPostalCode(String postalCode) { this.postalCode = postalCode; }
}
