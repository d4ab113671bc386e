/*
 * Replacement written from this project's callers.
 */
package norian.swing.dnd;

public class Dropper
{
}
