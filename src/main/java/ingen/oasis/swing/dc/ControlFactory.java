/*
 * Keeps data-bound controls and features in one table under a normalized name, and links to
 * further factories that are searched after it. Each add method creates a control, gives it its
 * caption and column, attaches this factory and files it under the cleaned caption. bind hands one
 * DBObject to every local control, setValues loads them, and getValues or commit write them back;
 * controls report changes through fireAction to the registered ActionListeners. Lookups,
 * setValues, getValues, isDataValid and dump also walk the chained factories. bind, commit,
 * getValuesNoChain, getControls and the bulk editability setters touch only this factory's own
 * entries.
 */
package ingen.oasis.swing.dc;

import ingen.oasis.core.IFeature;
import ingen.oasis.core.IFeatureImplementation;
import ingen.oasis.core.IFeatureRegistry;
import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.core.feature.ComponentFactory;
import ingen.oasis.interapp.IAnyTransactionSet;

import ixraren.chs.specialization.WasSelected;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenuItem;

public class ControlFactory implements IFeatureRegistry, IControlConstants {
    IAnyTransactionSet ts;
    String             strPreferencesPath = null;
    /**
     * Becomes true at the end of setValues, once every control here and in the chain has been
     * loaded; setShowPopups can also change it.
     */
    boolean            bShowPopups = false;
    /**
     * Base size 12 plus the global adjustment; controls pick it up in their adjust methods.
     */
    Font               font = new Font("Dialog", Font.PLAIN, 12+MainFontAdjust.getMainFontAdjust());
    /**
     * Cleaned name to IControl or IFeature. Loops filter the values with instanceof, and Hashtable
     * iteration order is not the order of insertion, so controls are loaded and saved in no fixed
     * order.
     */
    Hashtable          hComponents = new Hashtable();
	/**
	 * Called in the order they were added, each time fireAction runs.
	 */
	Vector vActionListeners = new Vector();
    /**
     * Other factories, consulted after this one by lookups and by the chained bulk operations.
     */
    Vector             vChain = new Vector();

    /**
     * Builds a new list each call, holding only this factory's IControl entries; chained factories
     * are not included.
     */
    public ArrayList<IControl> getControls()
    {
        ArrayList<IControl> al = new ArrayList<IControl>();
        for (Iterator i = hComponents.values().iterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof IControl) {
                IControl f = (IControl) o;
                al.add(f);
            }
        }
        return al;
    }

    public void dump()
    {
        Debug.log("\n\n");
        Debug.log("****************************************");
        Debug.log("****************************************");
        Debug.log("Class: " + getClass().getName());
        Debug.log("ID: " + hashCode());
        // Keys are visited in sorted order. A key is present locally, so "not found" only prints
        // when its entry is neither an IFeature nor an IControl.
        for (String str : ixraren.util.Hashtable.getAndSortKeys(hComponents)) {
            IFeature f = getFeature(str);
            if (f == null) {
                IControl ctrl = getControl(str);
                if (ctrl == null) {
                    Debug.log(str + "  not found!");
                }
                else {
                    Debug.log(str + " ==> " + ctrl.getValue());
                }
            }
            else if (f instanceof IControl) {
                IControl ctrl = (IControl) f;
                Debug.log(str + " ==> " + ctrl.getValue());
            }
            else {
                Debug.log(str + " is feature");
            }
        }
        // After its own entries, each chained factory dumps itself in turn.
        for (Iterator i=vChain.iterator(); i.hasNext();) {
            ControlFactory cf = (ControlFactory) i.next();
            cf.dump();
        }
    }

    public void setTS(IAnyTransactionSet ts)
    {
        this.ts = ts;
    }

    public IAnyTransactionSet getTS()
    {
        return ts;
    }

    public void addChain(ControlFactory cf)
    {
        vChain.add(cf);
    }
    public String getPreferencesPath()
    {
        return strPreferencesPath;
    }

    public void setPreferencesPath(String str)
    {
        strPreferencesPath = str;
    }

    // Normalizes a lookup key: drops spaces, underscores and dashes, upper-cases the rest.
    String clean(String str)
    {
        if (str == null) {
            str = "";
        }
        else {
            str = StringExtras.removeChars(str, " _-");
            str = str.toUpperCase();
        }
        return str;
    }

    /**
     * Hashtable.put replaces any earlier entry under the same cleaned name; every add method below
     * and addFeature behave the same way.
     */
    public IControl add(String strName, IControl ctrl)
    {
        ctrl.setControlFactory(this);
        strName = clean(strName);
        hComponents.put(strName, ctrl);
        return ctrl;
    }

    public Font getFont()
    {
        return font;
    }

    public void setFont(Font font)
    {
        this.font = font;
    }
    /**
     * Each typed add follows one sequence: construct, setup with caption and column, attach this
     * factory, and store under the cleaned caption (not the column name), then return the concrete
     * type.
     */
    public LabeledTextField addTextField(String strCaption, String strFieldName)
    {
        IControl ctrl = new LabeledTextField(false);
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (LabeledTextField) ctrl;
    }

    public LabeledTextField addTextField(String strCaption, String strFieldName, boolean bSpellCheck)
    {
        IControl ctrl = new LabeledTextField(bSpellCheck);
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (LabeledTextField) ctrl;
    }

    public LabeledPDField addPDField(String strCaption, String strFieldName)
    {
        IControl ctrl = new LabeledPDField();
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (LabeledPDField) ctrl;
    }

    public LabeledTextFieldRepeatEntry addTextFieldRepeatEntry(String strCaption, String strFieldName)
    {
        IControl ctrl = new LabeledTextFieldRepeatEntry(true);
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (LabeledTextFieldRepeatEntry) ctrl;
    }

    public LabeledTextField addTextFieldRO(String strCaption, String strFieldName)
    {
        LabeledTextField ctrl = new LabeledTextField(false);
        // Asks for NEVER_EDITABLE before setup, so the control is registered already set to
        // read-only.
        ctrl.setEditable(NEVER_EDITABLE);
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return ctrl;
    }

    public Address addAddress(String strCaption, String strFieldName)
    {
        IControl ctrl = new Address();
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (Address) ctrl;
    }
    public Address addAddressRO(String strCaption, String strFieldName)
    {
        Address ctrl = new Address();
        ctrl.setEditable(NEVER_EDITABLE);
        ctrl.setShowCO(false);
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return ctrl;
    }

    public LabeledTextField addTextField(String strCaption)
    {
        IControl ctrl = new LabeledTextField(false);
        // The column name is the caption with spaces removed: "Last Name" binds column "LastName"
        // and is stored under "LASTNAME".
        ctrl.setup(strCaption, StringExtras.removeChar(strCaption, ' '));
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (LabeledTextField) ctrl;
    }

    public LabeledTextField addTextField(String strCaption, boolean bSpellCheck)
    {
        IControl ctrl = new LabeledTextField(bSpellCheck);
        ctrl.setup(strCaption, StringExtras.removeChar(strCaption, ' '));
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (LabeledTextField) ctrl;
    }

    public LabeledNumberField addNumberField(String strCaption, String strFieldName)
    {
        IControl ctrl = new LabeledNumberField();
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (LabeledNumberField) ctrl;
    }

    public LabeledPercentField addPercentField(String strCaption, String strFieldName)
    {
        IControl ctrl = new LabeledPercentField();
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (LabeledPercentField) ctrl;
    }

    public LabeledCurrencyField addCurrencyField(String strCaption, String strFieldName)
    {
        IControl ctrl = new LabeledCurrencyField();
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (LabeledCurrencyField) ctrl;
    }

    public TextAreaField addTextArea(String strCaption, String strFieldName)
    {
        IControl ctrl = new TextAreaField();
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (TextAreaField) ctrl;
    }

    public LabeledDateField addDateField(String strCaption, String strFieldName, boolean bAllowNulls)
    {
        IControl ctrl = new LabeledDateField();
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        ((LabeledDateField)ctrl).setAllowNull(bAllowNulls);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (LabeledDateField) ctrl;
    }

    public LabeledDateField addDateField(String strCaption, String strFieldName)
    {
        IControl ctrl = new LabeledDateField();
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (LabeledDateField) ctrl;
    }
    public LabeledDateTimeField addDateTimeField(String strCaption, String strFieldName, boolean bAllowNulls)
    {
        IControl ctrl = new LabeledDateTimeField();
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        ((LabeledDateTimeField)ctrl).setAllowNull(bAllowNulls);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (LabeledDateTimeField) ctrl;
    }

    public LabeledDateTimeField addDateTimeField(String strCaption, String strFieldName)
    {
        IControl ctrl = new LabeledDateTimeField();
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return (LabeledDateTimeField) ctrl;
    }

    public LabelData addLabel(String strCaption, String strFieldName)
    {
        LabelData ctrl = new LabelData();
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return ctrl;
    }

    public LabelLabelField addLabelLabel(String strCaption, String strFieldName)
    {
        LabelLabelField ctrl = new LabelLabelField();
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return ctrl;
    }

    public CurrencyLabelField addCurrencyLabel(String strCaption, String strFieldName)
    {
        CurrencyLabelField ctrl = new CurrencyLabelField();
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return ctrl;
    }

    public CheckBoxField addCheckBox(String strCaption, String strFieldName)
    {
        CheckBoxField ctrl = new CheckBoxField();
        ctrl.setup(strCaption, strFieldName);
        ctrl.setControlFactory(this);
        strCaption = clean(strCaption);
        hComponents.put(strCaption, ctrl);
        return ctrl;
    }

    public void addFeature(IFeature f)
    {
        // Features share the key space with controls, so a feature whose key cleans to an existing
        // caption replaces that control.
        String strCaption = clean(f.getKey());
        hComponents.put(strCaption, f);
    }

    public void removeFeature(String str)
    {
        // Removes only from this factory; an entry of the same name in a chained factory is still
        // found by later lookups.
        hComponents.remove(clean(str));
    }

    public IFeature getFeature(String str)
    {
        IFeature feature = null;

        // Yields null when the name is absent or names an object that does not implement IFeature.
        Object o = getFeatureI(str);
        if (o instanceof IFeature) {
            feature = (IFeature) o;
        }

        return feature;
    }

    public IControl getControl(String str)
    {
        IControl feature = null;

        // Yields null when the name is absent or names an object that does not implement IControl.
        Object o = getFeatureI(str);
        if (o instanceof IControl) {
            feature = (IControl) o;
        }

        return feature;
    }

    // Looks here first, then in the chained factories in the order they were added.
    public Object getFeatureI(String str)
    {
        str = clean(str);
        Object feature = hComponents.get(str);
        // A local entry wins. Otherwise the first chained factory with a match wins, and each
        // chained factory searches its own chain before the next one is tried.
        if (feature == null) {
            for (Iterator i=vChain.iterator(); i.hasNext();) {
                ControlFactory cf = (ControlFactory) i.next();
                feature = cf.getFeatureI(str);
                if (feature != null) {
                    break;
                }
            }
        }
        return feature;
    }

    public JMenuItem getFeatureMenuItem(Component cmpParent, WasSelected ws, String strFeature, String strParameters)
    {
        JMenuItem cmp = null;
        // Returns null when no feature of that name exists; otherwise ComponentFactory builds the
        // menu item.
        IFeature feature = getFeature(strFeature);
        if (feature != null) {
            cmp = ComponentFactory.getInstance().newMenuItem(cmpParent, feature, ws, strFeature, strParameters);
        }
        return cmp;
    }

    public JButton getFeatureButton(Component cmpParent, WasSelected ws, String strFeature, String strParameters)
    {
        JButton cmp = null;
        // Returns null when no feature of that name exists; otherwise ComponentFactory builds the
        // button.
        IFeature feature = getFeature(strFeature);
        if (feature != null) {
            cmp = ComponentFactory.getInstance().newButton(cmpParent, feature, ws, strFeature, strParameters);
        }
        return cmp;
    }

    public Component getFeatureComponent(Component cmpParent, WasSelected ws, String strFeature, String strParameters, int nIndent)
    {
        Component cmp = null;
        // A feature yields the component of its implementation for these parameters. A registered
        // Component, such as a control panel, is returned as is. Nothing found, or a feature
        // without an implementation, gives null.
        Object o = getFeatureI(strFeature);
        if (o instanceof IFeature) {
            IFeature feature = (IFeature) o;
            if (feature != null) {
                IFeatureImplementation impl = feature.getImplementation(strParameters);
                if (impl != null) {
                    cmp = impl.getComponent(cmpParent, strParameters, nIndent);
                }
            }
        }
        else if (o instanceof Component) {
            cmp = (Component) o;
        }

        // Whichever path produced it, a component that is also an IControl receives the same
        // parameter string.
        if (cmp instanceof IControl) {
            IControl ctrl = (IControl) cmp;
            ctrl.setParameters(strParameters);
        }
        return cmp;
    }

    /**
     * Commits only this factory's controls; chained factories need their own commit.
     */
    public void commit()
    {
        for (Iterator i = hComponents.values().iterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof IControl) {
                IControl ctrl = (IControl) o;
                ctrl.commit();
            }
        }
    }

    public void getValues()
    {
        // Local controls save first, then each chained factory saves its own controls and chain.
        getValuesNoChain();
        for (Iterator iChain = vChain.iterator(); iChain.hasNext();) {
            ControlFactory cf = (ControlFactory) iChain.next();
            cf.getValues();
        }
    }

    public void getValuesNoChain()
    {
        for (Iterator i = hComponents.values().iterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof IControl) {
                IControl ctrl = (IControl) o;
                ctrl.getValues();
            }
        }
    }

    public boolean isDataValid()
    {
        boolean bValid = true;
        // Stops at the first invalid control. Chained factories are checked only when every local
        // control passed, and again stop at the first failure.
        for (Iterator i = hComponents.values().iterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof IControl) {
                IControl ctrl = (IControl) o;
                if (!ctrl.isDataValid()) {
                    bValid = false;
                    break;
                }
            }
        }
        if (bValid) {
            for (Iterator i=vChain.iterator(); i.hasNext();) {
                ControlFactory cf = (ControlFactory) i.next();
                if (!cf.isDataValid()) {
                    bValid = false;
                    break;
                }
            }
        }
        return bValid;
    }

    public void setValues()
    {
        for (Iterator i = hComponents.values().iterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof IControl) {
                IControl ctrl = (IControl) o;
                ctrl.setValues();
            }
        }
        // Chained factories are loaded after the local controls, and only then is bShowPopups
        // raised.
        for (Iterator iChain = vChain.iterator(); iChain.hasNext();) {
            ControlFactory cf = (ControlFactory) iChain.next();
            cf.setValues();
        }
        bShowPopups = true;
    }

    public void setShowPopups(boolean b)
    {
        bShowPopups = b;
    }

    public boolean showPopups()
    {
        return bShowPopups;
    }

    public void setEditable(boolean b)
    {
        // Controls may ignore these plain states. CheckBoxField, for one, keeps a NEVER_EDITABLE
        // or ALWAYS_EDITABLE setting.
        int nEditable = b? EDITABLE: NOT_EDITABLE;
        for (Iterator i = hComponents.values().iterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof IControl) {
                IControl ctrl = (IControl)  o;
                ctrl.setEditable(nEditable);
            }
        }
    }
    public void forceEditable()
    {
        // FORCE_EDITABLE enables a CheckBoxField even when it was pinned, without changing what it
        // remembers.
        int nEditable =  FORCE_EDITABLE;
        for (Iterator i = hComponents.values().iterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof IControl) {
                IControl ctrl = (IControl)  o;
                ctrl.setEditable(nEditable);
            }
        }
    }

    public void setEditable(String str, boolean b)
    {
        // Unlike the bulk setters, this lookup also reaches controls in chained factories.
        IControl ctrl = (IControl) getFeatureI(str);
        if (ctrl != null) {
            int nEditable = b? EDITABLE: NOT_EDITABLE;
            ctrl.setEditable(nEditable);
        }
    }

    public void bind(IAnyTransactionSet ts, DBObject dbo)
    {
        setTS(ts);
        // Every local control is bound to the same record; chained factories keep whatever they
        // were bound to before.
        for (Iterator i = hComponents.values().iterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof IControl) {
                IControl ctrl = (IControl) o;
                ctrl.bind(dbo);
            }
        }
    }

    public void addActionListener(ActionListener l)
    {
        vActionListeners.add(l);
    }

    public void removeActionListener(ActionListener l)
    {
        vActionListeners.remove(l);
    }

    public void fireAction(Object source, String str)
    {
        // The event id is -1 and the command string is the text passed in (for CheckBoxField, its
        // padded caption). Listeners run one after another on the caller's thread.
        ActionEvent e = new ActionEvent(source, -1, str);
        for (int nIndex=0; nIndex < vActionListeners.size(); nIndex++) {
            ActionListener l = (ActionListener) vActionListeners.get(nIndex);
            l.actionPerformed(e);
        }
    }
}
