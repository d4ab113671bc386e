/*
 * Abstract factory for five labeled combo boxes and a user display label. It is reached through a
 * static slot that stays null until setFactory runs.
 */
package ingen.oasis.interapp.supervisor;

import ingen.oasis.swing.dc.LabeledComboBox;
import ingen.oasis.core.taskbar.Text;

import ixraren.chs.UserContext;

public abstract class DC
{
   static DC factory = null;

   public static DC getInstance()
   {
      return(factory);
   }

   public static void setFactory(DC fact)
   {
      factory = fact;
   }

   /**
    * All five combo-box factories take the same context, caption, name and read-only parameters.
    */
   public abstract LabeledComboBox newLabeledRepresentativeComboBox(UserContext context, String strCaption, String strName, boolean bReadOnly);

   public abstract LabeledComboBox newLabeledQuoterComboBox(UserContext context, String strCaption, String strName, boolean bReadOnly);

   public abstract LabeledComboBox newLabeledCSRComboBox(UserContext context, String strCaption, String strName, boolean bReadOnly);

   public abstract LabeledComboBox newLabeledSalesmanComboBox(UserContext context, String strCaption, String strName, boolean bReadOnly);

   public abstract LabeledComboBox newLabeledUserComboBox(UserContext context, String strCaption, String strName, boolean bReadOnly);

   public abstract Text newUserDisplayIDLabel(UserContext context, String strCaption, String strName);
}
