/*
 * Replacement written from this project's callers.
 */
package norian.html.viewer;

public class HTMLViewerPanel
{
}
