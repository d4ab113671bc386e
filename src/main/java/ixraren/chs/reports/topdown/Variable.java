/*
 * Declares a package-level getColumn accessor that returns null.
 */
package ixraren.chs.reports.topdown;

public class Variable {
	Column getColumn() { 
		return null; 
	}
}
