package ingen.oasis.core.attachments;

import ixraren.util.OpenFileHandler;

import java.awt.Component;
import java.io.File;

import norian.pdf.viewer.Viewer_dialog;

/**
<tt>InternalPDFViewer</tt> implements <tt>OpenFileHandler</tt> interface.<br>
Opens a PDF file in the internal viewer dialog.
*/
public class InternalPDFViewer implements OpenFileHandler {
	@Override
	public int open( Component cmpP, String str ) throws Exception {
		File file = new File( str );
		Viewer_dialog.activate(cmpP, file, false, false);
		// Returns 1 whenever the viewer call returns without throwing; the path is not checked
		// first.
		return 1;
	}
}
