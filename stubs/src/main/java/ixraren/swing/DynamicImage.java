// Replacement written from this project's callers: supplies the images an HTML page shown in a
// PrintableTextPane refers to (HomePanel's DynamicImage implements it).
package ixraren.swing;

import java.awt.Image;

public interface DynamicImage
{
	/** The image for the URL, or null to let the pane load it itself. */
	public Image getLocalImage(String strURL);
}
