/*
 * A constant Value: it is valid when its BigDecimal is non-null and returns that same value for
 * every Part.
 */
package ixraren.chs.plu.math;

import ingen.oasis.interapp.plu.Part;

import java.math.BigDecimal;

public class Number implements Value {
	BigDecimal bdValue = null;
	public Number(BigDecimal bd) {
		bdValue = bd;
	}
	public boolean isValid() {
		return bdValue != null;
	}
	public BigDecimal getValue(Part data) {
		return bdValue;
	}

}
