/*
 * Replacement written from this project's callers.
 */
package norian.calendar;

public class DateField
{
}
