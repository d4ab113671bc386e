// Replacement written from this project's callers: a text pane showing HTML (setHTML) that can
// print itself; images of the page may come from DynamicImage handlers.
package ixraren.swing;

import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.print.PrinterException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JTextPane;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

public class PrintableTextPane extends JTextPane
{
	final List<DynamicImage> listHandlers = new ArrayList<DynamicImage>();
	boolean bPrintUsingScreenSize = false;

	public PrintableTextPane()
	{
		super();
		setEditorKitForContentType("text/html", new Kit());
		GUI.addCopyPasteMenu(this);
	}

	/** Shows an HTML page, scrolled to its top. */
	public void setHTML(String str)
	{
		setContentType("text/html");
		setText(str == null ? "" : str);
		try
		{
			setCaretPosition(0);
		}
		catch(Exception ex)
		{
		}
	}

	/** Scrolls the page to the anchor of that name (a name="..."); nothing when the page has none. */
	public void locate(String strReference)
	{
		if(strReference == null)
			return;
		javax.swing.SwingUtilities.invokeLater(() -> scrollToReference(strReference));
	}

	/** Adds a source for the page's images. */
	public void addHandler(DynamicImage di)
	{
		if(di != null && !listHandlers.contains(di))
			listHandlers.add(di);
	}

	/** true: the caller wants the page as sized on screen (kept for the caller; the print is laid out to the page width). */
	public void setPrintUsingScreenSize(boolean b)
	{
		bPrintUsingScreenSize = b;
	}

	/** Prints the page, asking for the printer first. */
	public void printToPrinter()
	{
		if(GraphicsEnvironment.isHeadless())
		{
			System.out.println("PrintableTextPane: no printer without a display.");
			return;
		}
		try
		{
			// The text is laid out across pages at the page width either way.
			print(null, null, true, null, null, true);
		}
		catch(PrinterException ex)
		{
			Message.msg(this, "Could not print", ex);
		}
	}

	/** HTML kit whose documents ask the handlers for their images first. */
	class Kit extends HTMLEditorKit
	{
		public Document createDefaultDocument()
		{
			Document doc = super.createDefaultDocument();
			doc.putProperty("imageCache", new ImageCache());
			return doc;
		}
	}

	/** The "imageCache" a document's image views consult: answers from the handlers. */
	class ImageCache extends Hashtable
	{
		public synchronized Object get(Object key)
		{
			Object o = super.get(key);
			if(o != null)
				return o;
			if(key instanceof URL)
			{
				for(DynamicImage di : listHandlers)
				{
					Image img = di.getLocalImage(key.toString());
					if(img != null)
					{
						super.put(key, img);
						return img;
					}
				}
				// Nothing from the handlers: let the view load the URL itself.
				try
				{
					Image img = java.awt.Toolkit.getDefaultToolkit().createImage((URL)key);
					if(img != null)
						super.put(key, img);
					return img;
				}
				catch(Exception ex)
				{
				}
			}
			return null;
		}
	}
}
