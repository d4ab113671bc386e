// Plain stand-in for the scanner: a scanner is a device these machines do not have. "Scanning" asks
// for an image file that stands for the scanned page, so Attach Scan runs its own path and the page
// arrives as a file attachment. Named in the README.
package ingen.oasis.swing.attachments.v2.features;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class Scanner
{
	/**
	 * The scanned page as an image file, or null when nothing was scanned (the choice cancelled).
	 */
	public static File scan(Component cmp)
	{
		// A new chooser is made on every call, so it always starts in its default directory rather
		// than the last one used.
		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle("Scan: select the scanned page");
		// The filter's list includes pdf alongside the image types. The chooser also keeps its All
		// Files choice, so the returned file is not limited to these extensions.
		fc.setFileFilter(new FileNameExtensionFilter("Images", "jpg", "jpeg", "png", "gif", "tif", "tiff", "bmp", "pdf"));
		// Cancel, closing the dialog and an error all return something other than APPROVE_OPTION,
		// so each of them yields null.
		if (fc.showOpenDialog(cmp) == JFileChooser.APPROVE_OPTION)
			return fc.getSelectedFile();
		return null;
	}
}
