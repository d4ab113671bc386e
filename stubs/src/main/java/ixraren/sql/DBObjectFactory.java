/*
 * Replacement written from this project's callers: makes the blank row a DBTableModel appends
 * when a user adds a line.
 */
package ixraren.sql;

public interface DBObjectFactory
{
	/** A new, cleared row; oUser is what the model was given with the factory (may be null). */
	DBObject newDBObject(Object oUser);
}
