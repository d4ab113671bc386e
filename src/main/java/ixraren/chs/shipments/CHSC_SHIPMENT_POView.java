/*
 * Declares an empty public class in the shipments package, with no fields or methods.
 */
package ixraren.chs.shipments;

public class CHSC_SHIPMENT_POView
{
}
