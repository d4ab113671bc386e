package ingen.oasis.swing.dc;

import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.KeyboardFocusManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.util.HashSet;

import javax.swing.KeyStroke;

/**
 * Manufacturer selector bound to a database field, with an optional contact.
 */
public class LabeledManufacturer extends LabeledBusinessSelector
    implements IControl 
{
    String strOld = null; 
    ControlFactory cf;
    DBObject dbo; 
    String strFieldName; 
    String strContactBase; 

	public Object doFind(String str, int n, Object o) {
		return null;
	}
    
    public String getValue() {
    	return getManufacturerID(); 
	}
    
    
    
    
    
    /**
     * holds whether or not this control is currently enabled for editing, or individual record is. 
     */
    int nEditable = EDITABLE; 
    public void setEditable(int n)
    {
        // Note: If this is -1 or there is no dbo, the whole thing is turned off.
        if(n == NEVER_EDITABLE || dbo == null)
        {
            this.setEnabled(false); 
            nEditable = n; 
        }
        else if(n == ALWAYS_EDITABLE) // Over-rides everything
        {
            this.setEnabled(true); 
            nEditable = n; 
        }
        else if(n == FORCE_EDITABLE) // Showing
        {
        	this.setEnabled(true); 
        }
        else
        {
        	if(nEditable == EDITABLE || nEditable == NOT_EDITABLE) // Showing
        	{
        		this.setEnabled(n == EDITABLE);
        		nEditable = n; 
        	}
        }
    }
    /**
     * Constructor.
     */
    public LabeledManufacturer()
    {
        // Set custom focus objects
        HashSet setKeys = new HashSet();
        // Only plain Tab moves focus forward. This replaces the default forward keys for this
        // component.
        setKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, setKeys);

        // Starts with an empty ID until bind loads a value.
        this.setManufacturerID(""); 
		this.setColumns(10); 
        
        // Make it do something
        addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                this_focusGained(e);
            }
            public void focusLost(FocusEvent e)
            {
                this_focusLost(e);
            }
        });
    }
	/**
	 * The contact base may be null, which leaves the contact columns untouched.
	 */
	public LabeledManufacturer(String strCaption, String strFieldName, String strContactBase) {
		this(); 
		setup(strCaption, strFieldName); 
		setupContact(strContactBase);
	}
    
    
    
    /**
     * Stores the field name and sets the role.
     * @param strCaption is a label for the field (and also identifies
     * it).
     * @param strFieldName is the field for this control in the db.
     */
    public void setup(String strCaption, String strFieldName)
    {
        this.strFieldName = strFieldName; 
        this.setRole(strCaption); 
    }
    /**
     * Sets up contact.
     */
    public void setupContact(String strContactBase)
    {
        this.strContactBase = strContactBase;
    }
    /**
     * bind passes a database object to set values from.
     */
    public void bind(DBObject dbo)
    {
        this.dbo = dbo; 
        setValues(); 
    }
    /**
     * Calls setvalues and getvalues.
     */
    public void commit()
    {
        getValues(); 
        setValues(); 
    }
    /**
     * Sets values
     */
    public void setValues()
    {
        if(dbo != null)
        {
            this.setManufacturerID(dbo.get(strFieldName)); 
            if(strContactBase != null) {
            	// Contact columns are named from the base plus "ContactDBID" and "ContactID".
            	// A missing or non-numeric ID is shown as no contact (-1).
            	this.setContact(
                	dbo.get(strContactBase + "ContactDBID"), 
                	dbo.get(strContactBase + "ContactID")); 
            }
        }
    }
    /**
     * Gets values
     */
    public void getValues()
    {
        if(dbo == null)
        {
            // Without an object, the control factory is still notified if one is set.
            if(cf != null)
            {
                cf.fireAction(this, getRole());
            }
        }
        else
        {
            String strContactDBID = getContactDBID(); 
            int nContactID = getContactID(); 
            strOld = dbo.get(strFieldName); 
            // The ID is written and listeners are notified only when it changed. The control
            // factory must be set by then.
            if(!StringExtras.isEqualNULL(strOld,getManufacturerID()))
            {
                dbo.setByName(strFieldName, getManufacturerID()); 
                cf.fireAction(this, getRole());
                // For a purchase order the change is committed on its connection at once.
                // SQLException is logged, not rethrown.
                if(dbo instanceof CHSC_PO) {
                	try {
                		CHSC_PO po = (CHSC_PO)dbo; 
                		po.getConnection().commit(); 
                	}
                	catch(SQLException sqle){Debug.log(sqle);}
                }
            }
            // Contact columns are rewritten on every call, whether or not the ID changed. The ID
            // is stored as its decimal text.
            if(strContactBase != null)
            {
                dbo.setByName(strContactBase + "ContactDBID", strContactDBID); 
                dbo.setByName(strContactBase + "ContactID", "" + nContactID);
            }
        }
    }
    /**
     * Is data valid.
     */
    public boolean isDataValid()
    {
        return true;
    }
    /**
     * Sets the control factory pointer.
     */
    public void setControlFactory(ControlFactory cf)
    {
        this.cf = cf;
    }
    /**
     * Not needed.
     */
    public void adjust()
    {
    }
    

    void this_focusGained(FocusEvent e)
    {
    }

    void this_focusLost(FocusEvent e)
    {
    	// Leaving the control stores the selection and then reloads it.
    	getValues(); 
    	setValues(); 
    }

	/**
	 * Not needed.
	 */
	public void setParameters(String str) {
	}

	public void setCaption(String str) {
		setRole(str); 
	}

	protected boolean hasDBO() {
		return (dbo != null); 
	}
}
