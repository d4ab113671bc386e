/*
 * Marker interface with no members.
 */
package ixraren.chs.submittals;

public interface Specialization
{
}
