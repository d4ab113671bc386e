/*
 * Replacement written from this project's callers.
 */
package norian.swing.dnd;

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
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import norian.swing.Message;

/**
 * Makes a component a drop target and hands what is dropped to process: a List of Files for
 * files, a URL for a dropped link, a String for plain text. An exception from process is shown
 * to the user.
 */
public abstract class Dropper extends DropTargetAdapter
{
  protected Component cmp;

  public Dropper(Component cmp)
  {
    this.cmp = cmp;
    if (cmp != null)
      addDropTarget(cmp);
  }

  /**
   * Also accept drops on another component.
   */
  public void addDropTarget(Component cmpTarget)
  {
    new DropTarget(cmpTarget, DnDConstants.ACTION_COPY_OR_MOVE, this, true);
  }

  public abstract void process(Object oDrop) throws Exception;

  public void dragEnter(DropTargetDragEvent dtde)
  {
    dtde.acceptDrag(DnDConstants.ACTION_COPY);
  }

  public void drop(DropTargetDropEvent dtde)
  {
    try
    {
      dtde.acceptDrop(DnDConstants.ACTION_COPY);
      Object o = getDropped(dtde.getTransferable());
      if (o != null)
        process(o);
      dtde.dropComplete(o != null);
    }
    catch (Exception ex)
    {
      dtde.dropComplete(false);
      Message.msg(cmp, "Error processing drop", ex);
    }
  }

  static Object getDropped(Transferable t) throws Exception
  {
    if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
      return (List) t.getTransferData(DataFlavor.javaFileListFlavor);
    DataFlavor flavorURIs = new DataFlavor("text/uri-list;class=java.lang.String");
    if (t.isDataFlavorSupported(flavorURIs))
    {
      String str = (String) t.getTransferData(flavorURIs);
      Vector vFiles = new Vector();
      URL urlFirst = null;
      StringTokenizer st = new StringTokenizer(str, "\r\n");
      while (st.hasMoreTokens())
      {
        String strLine = st.nextToken().trim();
        if (strLine.length() == 0 || strLine.startsWith("#"))
          continue;
        URI uri = new URI(strLine);
        if ("file".equals(uri.getScheme()))
          vFiles.add(new File(uri));
        else if (urlFirst == null)
          urlFirst = uri.toURL();
      }
      if (vFiles.size() > 0)
        return vFiles;
      if (urlFirst != null)
        return urlFirst;
    }
    if (t.isDataFlavorSupported(DataFlavor.stringFlavor))
    {
      String str = (String) t.getTransferData(DataFlavor.stringFlavor);
      try
      {
        String strTrim = str.trim();
        if (strTrim.startsWith("http:") || strTrim.startsWith("https:") || strTrim.startsWith("ftp:"))
          return new URL(strTrim);
      }
      catch (Exception ex)
      {
      }
      return str;
    }
    return null;
  }
}
