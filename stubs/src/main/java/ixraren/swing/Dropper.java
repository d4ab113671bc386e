// Replacement written from this project's callers: drag-and-drop target. Components registered
// with addDropTarget accept dropped files, URLs and text; each dropped item (a File, a URL or a
// String) is handed to process, one at a time.
package ixraren.swing;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class Dropper extends DropTargetAdapter
{
	static DataFlavor flavorURIList = null;
	static
	{
		try
		{
			flavorURIList = new DataFlavor("text/uri-list;class=java.lang.String");
		}
		catch(Exception ex)
		{
		}
	}

	Component cmp;

	public Dropper(Component cmp)
	{
		this.cmp = cmp;
	}

	/** Handles one dropped item: a File, a URL or a String. */
	public abstract void process(Object o) throws Exception;

	/** Makes the component (and what lies in it without its own target) accept drops. */
	public void addDropTarget(Component c)
	{
		if(c == null)
			return;
		try
		{
			new DropTarget(c, DnDConstants.ACTION_COPY_OR_MOVE | DnDConstants.ACTION_LINK, this, true);
		}
		catch(Exception ex)
		{
			// No drag and drop without a display.
		}
	}

	public void dragEnter(DropTargetDragEvent e)
	{
		e.acceptDrag(DnDConstants.ACTION_COPY);
	}

	public void drop(DropTargetDropEvent e)
	{
		List<Object> items = new ArrayList<Object>();
		try
		{
			e.acceptDrop(DnDConstants.ACTION_COPY);
			Transferable t = e.getTransferable();
			if(t.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
			{
				for(Object o : (List)t.getTransferData(DataFlavor.javaFileListFlavor))
					items.add(o);
			}
			else if(flavorURIList != null && t.isDataFlavorSupported(flavorURIList))
			{
				String str = (String)t.getTransferData(flavorURIList);
				for(String strLine : str.split("\r?\n"))
				{
					strLine = strLine.trim();
					if(strLine.length() == 0 || strLine.startsWith("#"))
						continue;
					try
					{
						URI uri = new URI(strLine);
						if("file".equals(uri.getScheme()))
							items.add(new File(uri));
						else
							items.add(uri.toURL());
					}
					catch(Exception ex)
					{
						items.add(strLine);
					}
				}
			}
			else if(t.isDataFlavorSupported(DataFlavor.stringFlavor))
			{
				String str = (String)t.getTransferData(DataFlavor.stringFlavor);
				try
				{
					items.add(new URL(str.trim()));
				}
				catch(Exception ex)
				{
					items.add(str);
				}
			}
			e.dropComplete(true);
		}
		catch(Exception ex)
		{
			e.dropComplete(false);
			Message.msg(cmp, "Could not read drop", ex);
			return;
		}
		for(Object o : items)
		{
			try
			{
				process(o);
			}
			catch(Exception ex)
			{
				Message.msg(cmp, "Could not process drop", ex);
			}
		}
	}
}
