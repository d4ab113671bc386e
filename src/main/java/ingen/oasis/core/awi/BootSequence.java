package ingen.oasis.core.awi;

import ingen.oasis.core.FeatureRegistry;

import ixraren.chs.UserContext;

import java.net.URL;
import java.util.Enumeration;

import norian.util.Debug;

/**
 * The mode-specific second boot step. After ingen.oasis.core.BootSequence has read the common
 * Boot.xml files, bootGUI (desktop and O4 sessions) or bootBatch (batch service) reads every
 * ingen/oasis/BootGUI.xml or ingen/oasis/BootBatch.xml on the class path, with the same elements as
 * Boot.xml (Feature, Application, AttachmentSaveRuleSource, Boot). Each mode runs at most once per
 * loaded class; a missing file is no error.
 */
public class BootSequence
{
    static boolean bGUI = false;
    static boolean bBatch = false;

    public static void bootGUI(UserContext context)
    {
        synchronized (BootSequence.class)
        {
            if (bGUI)
                return;
            bGUI = true;
        }
        boot(context, "ingen/oasis/BootGUI.xml");
    }

    public static void bootBatch(UserContext context)
    {
        synchronized (BootSequence.class)
        {
            if (bBatch)
                return;
            bBatch = true;
        }
        boot(context, "ingen/oasis/BootBatch.xml");
    }

    /**
     * Each file is read on its own, so one unreadable file is logged and the rest still load.
     */
    static void boot(UserContext context, String strResource)
    {
        FeatureRegistry reg = (FeatureRegistry) FeatureRegistry.getInstance();
        ingen.oasis.core.BootSequence bs = new ingen.oasis.core.BootSequence(context, reg);
        try
        {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Enumeration<URL> e = cl.getResources(strResource);
            while (e.hasMoreElements())
            {
                URL url = e.nextElement();
                Debug.getInstance().log(3, "Boot: " + url);
                synchronized (reg)
                {
                    bs.readXML(url);
                }
            }
        }
        catch (Exception ex)
        {
            Debug.getInstance().log(ex);
        }
    }
}
