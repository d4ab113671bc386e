/*
 * Panel for one transaction's user tags that the data-control framework drives through IControl.
 * bind supplies the edit object and setControlFactory the source of the transaction set and
 * context. setValues asks UserTagModel_Factory for a model, then stacks one child control per
 * existing attachment of each defined key, plus a blank control for keys with none. isDirty asks
 * the children. save collects their non-null values as key/value pairs and hands them to the
 * model.
 */
package ingen.oasis.swing.usertags;

import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IControl;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_KEYS;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UserTags extends JPanel implements IControl
{

    /**
     * Source of the transaction set and user context; getContext, save and setValues all
     * dereference it, so setControlFactory must come first.
     */
    ControlFactory cf;


    /**
     * Stays null until setValues finds a model; save calls it directly, so save needs a successful
     * setValues beforehand.
     */
    IUserTagModel utm = null;
    /**
     * Given by bind and passed both to the factory lookup and to every model call.
     */
    DBObject dbo;

    public UserTags()
    {
        initComponents();
    }

    public void adjust()
    {
        
    }

    public void bind(DBObject pdbo)
    {
        dbo = pdbo;
    }

    public void commit()
    {

    }

    public Object doFind(String strFind, int nP, Object o)
    {
        return null;
    }

    public String getValue()
    {
        return "User Tags";
    }

    public void getValues()
    {

    }

    public boolean isDataValid()
    {
        return true;
    }

    public void setCaption(String string)
    {
      
    }

    public void setControlFactory(ControlFactory controlFactory)
    {
        cf = controlFactory;
    }

    public void setEditable(int i)
    {

    }

    public void setParameters(String string)
    {
        
    }

    public void setup(String strCaption, String strFieldName)
    {

    }

    public boolean isDirty()
    {
        boolean bDirty = false;
        for (Component c : pnlContent.getComponents() )
        {
            // Only addKey adds to pnlContent, and always an IUserTagControl, so the cast holds.
            IUserTagControl iutc = (IUserTagControl) c;
            if (iutc.isDirty())
            {
                bDirty = true;
                break;
            }
        }
        return bDirty;

    }
    public UserContext getContext()
    {
        return cf.getTS().getContext();
    }

    public void save() throws SQLException
    {
        UserContext context = getContext();

        ArrayList<UserTagValuePair> al = new ArrayList<UserTagValuePair>();

        // Pairs follow panel order, and several controls can share a key (from several attachments
        // or the "+" button), so one key may appear more than once.
        for (Component c : pnlContent.getComponents() )
        {
            IUserTagControl iutc = (IUserTagControl) c;
            String strValue = iutc.getValue();
            if (strValue != null)
            {
                al.add(new UserTagValuePair(iutc.getKey(), strValue));
            }
        }

        utm.saveTransactionUserTagAttachments(context, cf.getTS(), dbo, al);
    }


    /**
     * Builds the controls only while utm is null. Once a model is found, later calls change
     * nothing. Any failure is logged and not rethrown. If no model is found, or loading fails,
     * utm is left null with no controls and the next call searches again.
     */
    public void setValues()
    {
        try
        {
            if (utm == null)
            {
                // The lookup uses cf and dbo, so bind and setControlFactory must already have run.
                utm = UserTagModel_Factory.getFactory(cf.getTS(), dbo);
                if (utm == null)
                {
                  setVisible(false);
                }
                else
                {
                    CHSC_ATTACHMENT_KEYS[] keys = utm.getUserTagDefinitions(getContext());
                    if (keys == null || keys.length == 0)
                    {
                        setVisible(false);
                    }
                    else
                    {
                         IAttachment[] atts = utm.getTransactionUserTagAttachments(getContext(),cf.getTS(), dbo);
                         // key:value pairs already shown, so duplicate attachments are skipped
                         HashSet<String> hsFirst = new HashSet<String>();
                         for (CHSC_ATTACHMENT_KEYS key : keys)
                         {
                             boolean bAddedOne = false;
                             // Example: key Color with attachments Color:Red, Color:Red and
                             // Color:Blue gives two controls, Red and Blue; key Size with no
                             // attachments gets one blank control.
                             for (IAttachment att : atts)
                             {
                                 if (StringExtras.isEqualNULL(att.getTagKey(),key.getKeyName()))
                                 {
                                     String strKey = att.getTagKey() + ":" + att.getTagValue();
                                     if (!hsFirst.contains(strKey))
                                     {
                                         addKey(getContext(), key, att);
                                         bAddedOne = true;
                                         hsFirst.add(strKey);
                                     }
                                 }
                             }
                             if (!bAddedOne)
                             {
                                 addKey(getContext(), key, null);
                             }
                         }
                         setVisible(true);
                    }
                }
            }
       } 
       catch (Exception ex)
       {
          // Clearing partly built controls lets the next attempt start empty instead of adding a
          // second set.
          utm = null;
          pnlContent.removeAll();
          setVisible(false);
          Debug.log(ex);
       }
    }

    void addKey(UserContext context, CHSC_ATTACHMENT_KEYS key, IAttachment att) throws SQLException
    {
        IUserTagControl utc = null;
        // The first matching flag picks the control; a key matching none of the five gets no
        // control and nothing is added.
        if (key.isCombo())
        {
            utc = new UserTagCombo(this);
        }
        else if (key.isLargeText())
        {
            utc = new UserTagLargeText();
        }
        else if (key.isText())
        {
            utc = new UserTagText(this);
        }
        else if (key.isYesNo())
        {
            utc = new UserTagYN();
        }
        else if (key.isDate())
        {
            utc = new UserTagDate(this);
        }
        if (utc != null)
        {
            // A null attachment passes a null value, so the control starts blank.
            utc.setValues(context, key, (att==null)?null:att.getTagValue() );
            pnlContent.add((Component) utc);
            // Controls can be added after the panel is shown (the "+" buttons call here), so the
            // layout is redone and repainted.
            invalidate();
            validate();
            repaint();
        }
    }

   
    
    private void initComponents()
    {

        jScrollPane1 = new JScrollPane();
        jPanel1 = new JPanel();
        pnlContent = new JPanel();

        setBorder(BorderFactory.createTitledBorder("User Search Tags"));
        setLayout(new BorderLayout());

        jPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // Tag controls stack top to bottom inside a right-aligned panel that scrolls when the list
        // grows.
        pnlContent.setLayout(new BoxLayout(pnlContent, BoxLayout.Y_AXIS));
        jPanel1.add(pnlContent);

        jScrollPane1.setViewportView(jPanel1);

        add(jScrollPane1, BorderLayout.CENTER);
    }


    

    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JPanel pnlContent;
    
}
