/*
 * Replacement written from this project's callers.
 */
package norian.swing.spell;

public class HighlighterFactory
{
}
