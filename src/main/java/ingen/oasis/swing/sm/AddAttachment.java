/*
 * Lets the user pick files to attach: with an attachment factory, files come from SelectAttachment
 * using the user context and factory; without one, the editor's inherited picker is used.
 */
package ingen.oasis.swing.sm;

import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

import norian.email.editor.DefaultAddAttachment;

public class AddAttachment extends DefaultAddAttachment
{
   UserContext context;
   IAttachmentFactory fact;
   
   public AddAttachment (UserContext context, IAttachmentFactory fact)
   {
      this.context = context;
      this.fact = fact;
   }
   
   @Override
   public File[] getAttachment(Component cmp)
   {
      File[] files = null;

      if (fact != null)
      {
         ArrayList<File> al = SelectAttachment.selectAttachment(cmp, context, fact);
         // Copies the returned list into an array in the same order, so an empty selection yields
         // a zero-length array.
         files = new File[al.size()];
         for (int nIndex = 0; nIndex < files.length; nIndex++)
            files[nIndex] = al.get(nIndex);
         return files;
      }
      
      files = super.getAttachment(cmp);
      return files;
   }
}
