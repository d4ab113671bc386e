/*
 * Holds the available features keyed by their key strings, alongside a list that keeps the order
 * in which they were added. A shared instance is built lazily by getFeatureRegistry with a fixed
 * set of attachment features, or replaced through setFeatureRegistry. The component getters look a
 * feature up by key and either ask ComponentFactory for a button or menu item, or ask the
 * feature's implementation for a component, returning null when the key is unknown.
 */
package ingen.oasis.swing.attachments.v2.features;

import ingen.oasis.core.IFeature;
import ingen.oasis.core.IFeatureImplementation;
import ingen.oasis.core.IFeatureRegistry;
import ingen.oasis.core.feature.ComponentFactory;

import ixraren.chs.specialization.WasSelected;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JMenuItem;

public class FeatureRegistry implements IFeatureRegistry
{
	/**
	 * Shared instance; stays null until the first getFeatureRegistry call or an explicit
	 * setFeatureRegistry.
	 */
	private static FeatureRegistry registry = null;
	private HashMap<String, IFeature> hmFeatures = new HashMap<String, IFeature>();
	/**
	 * Insertion order of keys, which the map does not keep; getKeySet hands out a copy of it.
	 */
	private ArrayList<String> alKeys = new ArrayList<String>();

	/**
	 * for convenience
	 * @return FeatureRegistry
	 */
	public static FeatureRegistry getFeatureRegistry()
	{
		if (registry == null)
		{
			registry = new FeatureRegistry();


			// These five features are only added when the instance is first created here, not when
			// one is supplied through setFeatureRegistry.
			registry.addFeature(new AddFileAttachment());
			registry.addFeature(new AddEmailAttachment());
			registry.addFeature(new AddNoteAttachment());
			registry.addFeature(new AddReminderAttachment());
			registry.addFeature(new AddScanAttachment());
		}
		return registry;
	}

	public static void setFeatureRegistry(FeatureRegistry reg)
	{
		registry = reg;
	}

	public void addFeature(IFeature f) 
	{
		hmFeatures.put(f.getKey(), f);
		// Adding a second feature with the same key replaces it in the map but puts the key in the
		// list twice.
		alKeys.add(f.getKey());
	}

	/**
	 * for convienience
	 * @param f
	 */
	public void removeFeature(IFeature f) { removeFeature(f.getKey()); }
	public void removeFeature(String strName) 
	{ 
		hmFeatures.remove(strName);
		// Only the first matching key is removed from the list, so a key added twice leaves one
		// entry behind.
		for (int n=0; n<alKeys.size(); n++)
		{
			if (alKeys.get(n)!=null && alKeys.get(n).equals(strName))
			{
				alKeys.remove(n);
				break;
			}
		}
	}

	public void dump() 
	{
			throw new UnsupportedOperationException("Not supported yet.");
	}

	public IFeature getFeature(String str)
	{
		if (hmFeatures.containsKey(str))
		{
			return hmFeatures.get(str);
		}
		return null;
	}

	public HashMap<String, IFeature> getFeatures()
	{
		// Returns the live map, so changes made by callers affect the registry directly, and the
		// key list is not updated with them.
		return hmFeatures;
	}
        
        public ArrayList<String> getKeySet()
        {
            // A shallow copy, so callers can change the returned list without touching the
            // registry's order.
            return (ArrayList<String>)alKeys.clone();
        }

	public JButton getFeatureButton(Component cmpParent, WasSelected ws, String strFeature, String strParameters)
	{
		JButton cmp = null;

		IFeature feature = getFeature(strFeature);

		if (feature != null)
		{
			cmp = ComponentFactory.getInstance().newButton(cmpParent,feature, ws, strFeature, strParameters);
		}
		return cmp;
	}

	public java.awt.Component getFeatureComponent(java.awt.Component cmpParent, WasSelected ws, String strFeature, String strParameters, int nIndent)
	{
		java.awt.Component cmp = null;

		IFeature feature = getFeature(strFeature);

		if (feature != null)
		{
			// The parameters string picks the implementation; a null implementation also gives a
			// null component.
			IFeatureImplementation impl = feature.getImplementation(strParameters);
			if (impl != null)
			{
			
				cmp = impl.getComponent(cmpParent, strParameters, nIndent);
			}
		}
		return cmp;
	}

	public JMenuItem getFeatureMenuItem(java.awt.Component cmpParent, WasSelected ws, String strFeature, String strParameters)
	{
		JMenuItem cmp = null;

		IFeature feature = getFeature(strFeature);

		if (feature != null)
		{
			cmp = ComponentFactory.getInstance().newMenuItem(cmpParent,feature, ws, strFeature, strParameters);
		}
		return cmp;

	}

}
