/*
 * Holds the process-wide table of features keyed by their key string and builds UI components for
 * them. The shared instance is created lazily by getInstance unless another is installed with
 * setRegistry. BootSequence fills it from Boot.xml, and callers then look a feature up by key to
 * get a menu item or button from ComponentFactory, or a component from the feature's
 * implementation for given parameters.
 */
package ingen.oasis.core;

import ingen.oasis.core.feature.ComponentFactory;

import ixraren.chs.specialization.WasSelected;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JMenuItem;

import norian.util.Debug;

public class FeatureRegistry implements IFeatureRegistry
{
    /**
     * Replaced through setRegistry, which is an instance method, so an existing registry is needed
     * to install another.
     */
    static IFeatureRegistry one;

    /**
     * Raw Hashtable from key to IFeature; it rejects null keys and values, so adding a feature
     * whose key is null throws NullPointerException, and a repeated key overwrites the earlier
     * feature.
     */
    Hashtable hFeatures = new Hashtable();

    public void setRegistry(IFeatureRegistry obj)
    {
        one = obj;
    }

    public static IFeatureRegistry getInstance()
    {
        if (one == null)
        {
            one = new FeatureRegistry();
        }
        return one;
    }

    public void addFeature(IFeature f)
    {
        hFeatures.put(f.getKey(), f);
    }

    public void removeFeature(String str)
    {
        hFeatures.remove(str);
    }

    public IFeature getFeature(String str)
    {
        // Hashtable.get throws on a null key, so null is answered here directly.
        if (str == null)
        {
            return null;
        }
        return (IFeature) hFeatures.get(str);
    }

    public JMenuItem getFeatureMenuItem(Component cmpParent, WasSelected ws, String strFeature, String strParameters)
    {
        JMenuItem cmp = null;
        IFeature feature = getFeature(strFeature);
        if (feature != null)
        {
            cmp = ComponentFactory.getInstance().newMenuItem(cmpParent, feature, ws, strFeature, strParameters);
        }
        return cmp;
    }

    public JButton getFeatureButton(Component cmpParent, WasSelected ws, String strFeature, String strParameters)
    {
        JButton cmp = null;
        IFeature feature = getFeature(strFeature);
        if (feature != null)
        {
            cmp = ComponentFactory.getInstance().newButton(cmpParent, feature, ws, strFeature, strParameters);
        }
        return cmp;
    }

    public Component getFeatureComponent(Component cmpParent, WasSelected ws, String strFeature, String strParameters,
                                         int nIndent)
    {
        Component cmp = null;
        IFeature feature = getFeature(strFeature);
        if (feature != null)
        {
            // Either step may yield nothing; an unknown key or a null implementation returns null
            // rather than a component.
            IFeatureImplementation impl = feature.getImplementation(strParameters);

            if (impl != null)
            {
                cmp = impl.getComponent(cmpParent, strParameters, nIndent);
            }
        }
        return cmp;
    }

    public void dump()
    {
        for (String str : ixraren.util.Hashtable.getAndSortKeys(hFeatures))
        {
            IFeature f = getFeature(str);
            if (f == null)
            {
                Debug.getInstance().log(str + "  not found!");
            }
            else
            {
                Debug.getInstance().log(str + " is feature");
            }
        }
    }
}
