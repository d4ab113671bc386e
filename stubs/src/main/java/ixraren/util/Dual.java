/*
 * Replacement written from this project's callers: only the members they use.
 * A row known by a short code and a description.
 */
package ixraren.util;

public interface Dual {
	String getCode();

	String getDescription();
}
