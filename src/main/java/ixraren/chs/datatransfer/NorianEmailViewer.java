package ixraren.chs.datatransfer;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;

import java.awt.Component;

import norian.email.IMessageItem;
import norian.email.editor.IContentViewer;

public class NorianEmailViewer implements IContentViewer
   {
   IMessageItem item;
   NorianEmailViewer_panel panel;
   public java.awt.Component getComponent(){ return panel; }
   public void commitChanges() throws Exception
     {
     // The item's content is replaced only by a file the user edited (the file shown before an
     // edit is the rendering of the item, not the item), and the item's existing content type is kept.
     if(panel.getFile()!=null && !panel.bFirstEdit)
       item.setContent(item.getContentType(),panel.getFile());
     }
   public NorianEmailViewer( IMessageItem item) throws Exception
     {
     this.item=item;
     panel=new NorianEmailViewer_panel();
     UserContext context=UserLogin.getContext();
     panel.setValues(  context,item );
     }
   }
