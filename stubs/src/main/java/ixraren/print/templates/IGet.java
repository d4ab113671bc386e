/*
 * Replacement written from this project's callers: a data source that a template reads by name.
 */
package ixraren.print.templates;

/**
 * Map-like data handed to a Document with setData. A template expression "Name.key" calls
 * get("key") on the object stored under "Name" (e.g. "WorkgroupAttachments.logo").
 */
public interface IGet {
    Object get(String strName);
}
