/*
 * Replacement written from this project's callers.
 */
package norian.swing.images;

public class Icon
{
}
