/*
 * Replacement written from this project's callers.
 */
package norian.swing;

public class LabeledNumberField
{
}
