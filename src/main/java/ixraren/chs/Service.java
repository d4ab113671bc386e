/*
 * Declares an empty public class with no fields or methods.
 */
package ixraren.chs;

public class Service
	{
	}
