/*
 * Replacement written from this project's callers: only the members they use.
 */
package ixraren.util;

public class Vector {

	/**
	 * A new java.util.Vector holding the array's elements in order; a null array gives an empty
	 * one.
	 */
	public static java.util.Vector asVector(Object[] a) {
		java.util.Vector v = new java.util.Vector();
		if (a != null)
			for (Object o : a)
				v.add(o);
		return v;
	}
}
