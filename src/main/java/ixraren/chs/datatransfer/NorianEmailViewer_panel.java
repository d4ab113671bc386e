/*
 * Shows a message item's XML envelope as a read-only PDF made by printing each transaction, and on
 * the first edit swaps in the item's own PDF for the editor dialog. The bFirstEdit flag links the
 * two stages, because the enclosing viewer writes the displayed file back to the item only once
 * that flag is false.
 */
package ixraren.chs.datatransfer;

import ixraren.chs.UserContext;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.templates.Document;

import java.io.File;
import java.io.InputStream;

import norian.email.IMessageItem;
import norian.io.RWFile;
import norian.io.TempFile;
import norian.pdf.editor.Editor_dialog;
import norian.pdf.viewer.Viewer;
import norian.swing.Message;

public class NorianEmailViewer_panel extends Viewer
   {
   IMessageItem item;
   public  NorianEmailViewer_panel() throws Exception
     {
     }
   public void setValues(UserContext context,IMessageItem item  ) throws Exception
      {
      this.item=item;
      Object obj;
      // Only File content is rendered, and any other content leaves the viewer empty.
      obj=item.getContent(false);
      if(obj instanceof File)
        {
        File file=(File)obj;
        String strXML= norian.io.RWFile.readString(file);
        Envelope envelope=new Envelope(context,strXML);
        // render every transaction of the envelope into a temporary PDF
        File file2=norian.io.TempFile.createTempFile("datatransfer",".pdf");
        ixraren.chs.swing.PrinterJob job=new ixraren.chs.swing.PrinterJob(context,this,"file:pdf2:"+file2.getAbsolutePath() );
        job.setFrontAndBack(false);
        job.setLaunch(false);
        for(int nIndex=0;nIndex<envelope.getCount();nIndex++)
          {
          ixraren.chs.datatransfer.Transaction trans=envelope.getTransaction(nIndex);
          ixraren.print.templates.Document doc=trans.getDocument(context,true);
          job.print(doc);
          }
        // The print job is closed before the temporary PDF is given to the viewer below.
        job.closePrinter();
        setValues( file2 );
        context.commit();
        // The rendered report cannot be edited here, and editing becomes possible only through
        // CMDEdit.
        setAllowEdit(false);
        }
      }

   boolean bFirstEdit=true;
   public void CMDEdit()
     {
     try
       {
       if(bFirstEdit)
         {
         Object obj;
         // The first edit loads the item's own content, either a File used as it is or a stream
         // copied to a temporary PDF, with editing allowed as far as the item permits.
         obj=item.getContent(true);
         if(obj instanceof File)
           {
           File pdf=(File)obj;
           setValues(pdf);
           setAllowEdit(item.isEditable());
           }
         if(obj instanceof InputStream)
           {
           InputStream is=(InputStream)obj;
           File pdf=TempFile.createTempFile("pdf.pdf");
           RWFile.write(pdf,is);
           setValues( pdf );
           setAllowEdit(item.isEditable());
           }
         bFirstEdit=false;
         }
       // A null result from the dialog leaves the displayed file unchanged.
       File file=Editor_dialog.activate(this,getFile());
       if(file!=null)
         setValues(file);
       }
       
     catch(Exception ex)
       { Message.msg(this,"Error editing PDF", ex ); }
     }
   }
