/*
 * Keeps one lazily created registry of attachment features keyed by each feature's getKey().
 * Adding a feature whose key is already present replaces the earlier one, and removing a key that
 * is not present does nothing.
 */
package ingen.oasis.swing.attachments;

import java.util.ArrayList;
import java.util.HashMap;

public class AttachmentFeatureFactory
{
    private static AttachmentFeatureFactory fact;

    private HashMap<String,IAttachmentFeature> features = new HashMap<String,IAttachmentFeature>();

    public static AttachmentFeatureFactory getInstance()
    {
        if (fact == null)
            fact = new AttachmentFeatureFactory();
        return fact;
    }

    private AttachmentFeatureFactory()
    {
    }

    public void addFeature(IAttachmentFeature feature)
    {
        features.put(feature.getKey(), feature);
    }

    public void removeFeature(IAttachmentFeature feature)
    {
        removeFeature(feature.getKey());
    }

    public void removeFeature(String key)
    {
        features.remove(key);
    }

    public ArrayList<IAttachmentFeature> getFeatures()
    {
        // Returns a fresh list, so callers can change it without touching the registry. The order
        // follows the HashMap, not the order in which features were added.
        ArrayList<IAttachmentFeature> al = new ArrayList<IAttachmentFeature>();
        for (String key : features.keySet())
            al.add(features.get(key));
        return al;
    }


}
