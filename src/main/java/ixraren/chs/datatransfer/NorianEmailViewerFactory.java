/*
 * Builds a new NorianEmailViewer for every message item it is asked about, so each item gets its
 * own viewer and panel.
 */
package ixraren.chs.datatransfer;

import norian.email.IMessageItem;
import norian.email.editor.IContentViewer;
import norian.email.editor.IContentViewerFactory;

public class NorianEmailViewerFactory implements IContentViewerFactory
   {
   public IContentViewer getViewer( IMessageItem item ) throws Exception
     {
     return new NorianEmailViewer(item);
     }
   }
