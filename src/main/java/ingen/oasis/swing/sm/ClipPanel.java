/*
 * Adds a row of note templates beside an email content viewer. The combo lists the user's and
 * global note clips stored under a path, after a blank first entry; picking a clip inserts its
 * notes at the caret of the viewer's text component. The button opens NoteCombo_Dialog with the
 * viewer's current text and then reloads the list from the same path.
 */
package ingen.oasis.swing.sm;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.CHSC_NOTE_CLIP;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;
import ixraren.util.Internet;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import norian.email.editor.IContentViewer;
import norian.email.editor.viewers.PlainTextViewer;
import norian.swing.images.o5;

public class ClipPanel extends JPanel
{
   /**
    * Viewer whose component receives inserted text and supplies the text for new clips.
    */
   IContentViewer cv;
   /**
    * Path last loaded; copy reloads from it after the dialog closes.
    */
   String strPath;
   
   public ClipPanel(IContentViewer cv)
   {
      this.cv = cv;
      
      initComponents();
      setValues("ixraren.chs.swing.EMail.NoteCombo");
   }
   
   public void setValues(String strPath)
   {
      this.strPath = strPath;
      
      try
      {
         UserContext context = UserLogin.getContext();
         CHSC_NOTE_CLIP[] clips = CHSC_NOTE_CLIP.getPathUserAndGlobalNotes(context.getAnyConnection(), strPath, context.getUserID());
         // The blank first entry keeps index 0 free of clips, so resetting to it clears the
         // choice.
         cmb.setModel(new JComboBoxArrayModel("", clips));
         context.commit();
      }
      catch (Exception ex)
      {
         Debug.log(ex);
      }
   }

   /**
    * Returns the chosen clip's notes, or null when the blank entry is selected. Resetting to index
    * 0 fires the combo's action again, which finds the blank entry and returns null, so a clip is
    * inserted once and can be picked again.
    */
   public String getAndResetSelected()
   {
      String str = null;
      
      if (cmb.getSelectedItem() instanceof CHSC_NOTE_CLIP)
      {
         CHSC_NOTE_CLIP clip = (CHSC_NOTE_CLIP) cmb.getSelectedItem();
         str = clip.getNotes();
         cmb.setSelectedIndex(0);
      }
      
      return str;
   }

   void copy()
   {
      Component cmp = cv.getComponent();
      // Only PlainTextViewer, JTextArea and JEditorPane components are handled; for any other
      // component the button does nothing.
      if ((Object) cmp instanceof PlainTextViewer)
      {
         PlainTextViewer v = (PlainTextViewer) (Object) cmp;
         
         NoteCombo_Dialog.activate(this, strPath, v.getText());
         // Reloads so that a clip saved in the dialog shows up in the combo.
         setValues(strPath);
      }
      else
      if (cmp instanceof JTextArea)
      {
         JTextArea ta = (JTextArea) cmp;
         
         NoteCombo_Dialog.activate(this, strPath, ta.getText());
         setValues(strPath);
      }
      else
      if (cmp instanceof JEditorPane)
      {
         JEditorPane te = (JEditorPane) cmp;

         NoteCombo_Dialog.activate(this, strPath, te.getText());
         setValues(strPath);
      }
   }
   
   void insert()
   {
      String str = getAndResetSelected();
      if (str != null)
      {
         Component cmp = cv.getComponent();
         if ((Object) cmp instanceof PlainTextViewer)
         {
            PlainTextViewer v = (PlainTextViewer) (Object) cmp;
            
            // Plain-text targets get HTML clips with their tags removed; only text beginning
            // exactly with "<html>" counts as HTML.
            if (str.startsWith("<html>"))
               str = Internet.killTags(str);
            
            v.insertText(str);
         }
         else
         if (cmp instanceof JTextArea)
         {
            JTextArea ta = (JTextArea) cmp;
            
            if (str.startsWith("<html>"))
               str = Internet.killTags(str);

            ta.insert(str, ta.getCaretPosition());
            ta.requestFocus();
         }
         else
         if (cmp instanceof JEditorPane)
         {
            JEditorPane te = (JEditorPane) cmp;

            try
            {
               // The editor pane gets the raw string, HTML included, through its document with no
               // attributes; insertion errors are logged.
               te.getDocument().insertString(te.getCaretPosition(), str, null);
               te.requestFocus();
            }
            catch (Exception ex)
            {
               Debug.log(ex);
            }
         }
      }
   }
   
    /**
     * Generated layout: the template combo, then the copy button, in one row.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
      cmb = new JComboBox<>();
      cmd = new JButton();

      // Right-aligned, with a 5-pixel horizontal gap and no vertical gap.
      setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));

      cmb.setToolTipText("Insert template ...");
      cmb.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            insert(evt);
         }
      });

      add(cmb);

      cmd.setIcon(o5.getIcon(24, "o5:clipboard"));
      cmd.setToolTipText("Copy template");
      cmd.setMargin(new Insets(0, 0, 0, 0));
      cmd.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            cmdActionPerformed(evt);
         }
      });

      add(cmd);

   }//GEN-END:initComponents

    private void insert(ActionEvent evt)//GEN-FIRST:event_insert
    {//GEN-HEADEREND:event_insert
       insert();
    }//GEN-LAST:event_insert

    private void cmdActionPerformed(ActionEvent evt)//GEN-FIRST:event_cmdActionPerformed
    {//GEN-HEADEREND:event_cmdActionPerformed
       copy();
    }//GEN-LAST:event_cmdActionPerformed



    // Variables declaration - do not modify//GEN-BEGIN:variables
   private JComboBox cmb;
   private JButton   cmd;
   // End of variables declaration//GEN-END:variables

}
