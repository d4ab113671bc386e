/*
 * Contract for operands that compute a BigDecimal from a Part record.
 */
package ixraren.chs.plu.math;

import ingen.oasis.interapp.plu.Part;

import java.math.BigDecimal;

public interface Value {

  boolean isValid();

  BigDecimal getValue(Part record);
}
