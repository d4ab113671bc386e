/*
 * Loads plugin declarations from Boot.xml files once per process and registers the classes they
 * name. The static boot entry binds a BootSequence to the shared FeatureRegistry. It reads the
 * Boot.xml in the registry class's package, then every ingen/oasis/Boot.xml the context class
 * loader can find, then runs the GUI boot when a GUI is active, and finally initialises
 * specializations. Each file is fetched as text by getXML, parsed into a node tree and walked
 * recursively by parse. The walk instantiates the classes named by Feature, Application,
 * AttachmentSaveRuleSource and Boot elements and hands each to its registry or boot hook.
 */
package ingen.oasis.core;

import ingen.oasis.interapp.attachments.IAttachmentSource;
import ingen.oasis.interapp.attachments.Saver;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.specialization.Specialization;
import ixraren.swing.Message;

import java.io.IOException;
import java.io.InputStream;

import norian.util.Debug;
import norian.xml.doc.DocReader;
import norian.xml.doc.IXMLNode;

public class BootSequence implements ingen.oasis.core.awi.IBootSequence
{
    /**
     * One-shot flag, cleared inside the registry lock on the first boot call, so every later call
     * in the same class loader does nothing, even with a different context.
     */
    static boolean bInit = true;

    /**
     * User context given to boot; IBoot implementations receive this object and can reach the
     * context through getContext.
     */
    UserContext context;

    FeatureRegistry reg;

    public BootSequence(UserContext context, FeatureRegistry reg)
    {
        this.context = context;
        this.reg = reg;
    }

    public UserContext getContext()
    {
        return context;
    }

    /**
     * Runs the whole sequence at most once. The flag is tested inside a lock on the registry
     * instance, so concurrent callers cannot load the files twice, and a caller arriving mid-boot
     * waits until it finishes. The registry returned by getInstance must be a FeatureRegistry, or
     * the cast throws.
     */
    public static void boot (UserContext context)
    {
        FeatureRegistry reg = (FeatureRegistry)FeatureRegistry.getInstance();
        synchronized (reg)
        {
            if (bInit)
            {
                bInit = false;
                BootSequence bs = new BootSequence(context, reg);
                // A relative resource name resolves against the package of the registry's runtime
                // class; a null result reaches getXML, which turns it into an error message.
                java.net.URL url = reg.getClass().getResource("Boot.xml");
                Debug.getInstance().log(3, "Boot: " + reg.getClass().getName());
                bs.readXML(url);

                // Also pick up every Boot.xml visible on the context class path
                try
                {
                    ClassLoader clScan = java.lang.Thread.currentThread().getContextClassLoader();
                    // getResources returns every match across the class path, so each jar may
                    // contribute its own Boot.xml, read in the order the class loader yields them.
                    java.util.Enumeration<java.net.URL> e = clScan.getResources("ingen/oasis/Boot.xml");
                    while (e.hasMoreElements())
                    {
                        try
                        {
                            java.net.URL urlAuto = e.nextElement();
                            bs.readXML(urlAuto);
                        } catch (Exception ex)
                        {
                            Debug.getInstance().log(ex);
                        }
                    }
                } catch (Exception ex)
                {
                    Debug.getInstance().log(ex);
                }
                try
                {
                    // The GUI boot runs after all Boot.xml files are read, so it sees every
                    // registered feature; if it fails, the failure is logged and specialization
                    // setup still runs.
                    if (DBLogin.isGUI())
                    {
                        ingen.oasis.core.awi.BootSequence.bootGUI(context);

                    }
                } catch (Exception ex)
                {
                    Debug.getInstance().log(ex);
                }

                // Runs last, once features and applications from every file are registered.
                Specialization.initAll();
            }
        }
    }

    /**
     * Reads and parses one boot file. Any exception from fetching or parsing, including a null
     * URL, is shown in a message dialog and swallowed, so one bad file does not end the boot; a
     * document that yields no root is only logged.
     */
    public void readXML(java.net.URL url)
    {
        try
        {
            String strXML = getXML(url);
            IXMLNode nRoot = DocReader.getInstance().parse(strXML, false);

            if (nRoot == null)
            {
                Debug.getInstance().log("**** BAD BOOT XML: " + url);
            } else
            {
                parse(reg, nRoot);
            }
        }catch(Exception ex)
        {
            Message.msg(null, "FAILED TO LOAD OASIS BOOT FILE!", ex);
        }
    }

    /**
     * Reads the whole resource into a String in 1024-byte chunks, decoding each with the platform
     * default charset, until read returns zero or less; a 2500-byte file reads as 1024, 1024 and
     * 452 bytes, then -1 stops the loop. The URL's content must be an InputStream, else the cast
     * throws and readXML reports it.
     */
    public String getXML(java.net.URL url)
        throws Exception
    {
        if (url == null)
        {
            throw new IOException("Boot file not found.");
        }
        InputStream is = (InputStream)url.getContent();
        StringBuffer sb = new StringBuffer();

        byte [] b = new byte[1024];
        for (int nCount = is.read(b); nCount>0; nCount = is.read(b))
        {
            sb.append(new String(b, 0, nCount));
        }
        return sb.toString();
    }
    /**
     * Walks the children of nRoot depth first; for each recognised element its nested children are
     * handled before its own class, so inner declarations register first, while other elements are
     * only descended into. Classes load through this class's own class loader, not the context
     * loader used to find the files, and are built with their no-argument constructor. A
     * ClassNotFoundException is skipped without a log entry; other failures are logged and the
     * walk continues.
     */
    void parse(FeatureRegistry reg, IXMLNode nRoot)
        throws Exception
    {
        // A leaf or empty node ends this branch of the recursion.
        if (nRoot == null || nRoot.getChildren() == null)
        {
            return;
        }
        for (IXMLNode node : nRoot.getChildren())
        {
            ClassLoader cl = getClass().getClassLoader();

            if (node == null || node.getNodeName() == null)
            {
                continue;
            }

            String strNode = node.getNodeName();
            if (strNode.equals("Feature"))
            {
                parse(reg, node);
                String strClass = node.getAttributeValue("class");
                if (strClass == null)
                {
                    Debug.getInstance().log("Error: " +
                                            "<Feature> tag" +
                                            " in Boot.xml without class= attribute");
                }
                else
                {
                    try
                    {
                        Class c = cl.loadClass(strClass);
                        Object o = c.newInstance();
                        if (o instanceof IFeature)
                        {
                            IFeature feature = (IFeature)o;
                            // Features are keyed by getKey, so a later declaration with the same
                            // key replaces an earlier one, whichever file it came from.
                            reg.addFeature(feature);
                        }
                        else
                        {
                            Debug.getInstance().log("<Feature> class does not implement IFeature: " +
                                                    strClass);
                        }
                    }
                    catch(Exception eF)
                    {
                        if (! (eF instanceof ClassNotFoundException))
                        {
                          Debug.getInstance().log(eF);
                        }
                    }
                }
                continue;
            }

            if (strNode.equals("Application"))
            {
                parse(reg, node);
                String strClass = node.getAttributeValue("class");
                if (strClass == null) {
                    Debug.getInstance().log("Error: " +
                                            "<Application> tag" +
                                            " in Boot.xml without class= attribute");
                }
                else
                {
                    try
                    {
                        Class c = cl.loadClass(strClass);
                        Object o = c.newInstance();
                        if (o instanceof IApplication)
                        {
                            IApplication application = (IApplication)o;
                            Applications.add(application);
                        }
                        else
                        {
                            Debug.getInstance().log("<Application> class does not implement IApplication: " +
                                                    strClass);
                        }
                    }
                    catch(Exception eF)
                    {
                        if (! (eF instanceof ClassNotFoundException))
                        {
                          Debug.getInstance().log(eF);
                        }
                    }
                }
                continue;
            }

            if (strNode.equals("AttachmentSaveRuleSource"))
            {
                parse(reg, node);
                String strClass = node.getAttributeValue("class");
                String strSourceName = node.getAttributeValue("SourceName");
                // Both class and SourceName are required; if either is missing the element is
                // skipped, after its children were already processed.
                if (strClass == null)
                {
                    Debug.getInstance().log("Error: " +
                                            "<AttachmentSaveRuleSource> tag" +
                                            " in Boot.xml without class= attribute");
                    continue;
                }
                if (strSourceName == null)
                {
                    Debug.getInstance().log("Error: " +
                                            "<AttachmentSaveRuleSource> tag" +
                                            " in Boot.xml without SourceName= attribute");
                    continue;
                }

                try
                {
                    Class c = cl.loadClass(strClass);
                    Object o = c.newInstance();
                    if (o instanceof IAttachmentSource)
                    {
                        IAttachmentSource rs = (IAttachmentSource)o;
                        // The name is set on the source before it is registered under that same
                        // name.
                        rs.setSourceName(strSourceName);
                        Saver.getInstance().addRuleSource(strSourceName, rs);
                    }
                    else
                    {
                        Debug.getInstance().log("<AttachmentSaveRuleSource> class does not implement IAttachmentSaveRuleSource: " +
                                                strClass);
                    }
                }
                catch(Exception eF)
                {
                    if (! (eF instanceof ClassNotFoundException))
                    {
                      Debug.getInstance().log(eF);
                    }
                }
                continue;
            }

            if (strNode.equals("Boot"))
            {
                parse(reg, node);
                String strClass = node.getAttributeValue("class");
                if (strClass == null) {
                    Debug.getInstance().log("Error: " +
                                            "<Boot> tag in Boot.xml" +
                                            " without class= attribute");
                    continue;
                }

                try
                {
                    Class c = cl.loadClass(strClass);
                    Object o = c.newInstance();
                    if (o instanceof IBoot)
                    {
                        Debug.getInstance().log(3, "registerFeatures: " + o.getClass().getName());
                        IBoot boot = (IBoot)o;
                        // The IBoot receives this BootSequence and with it access to the user
                        // context through getContext.
                        boot.registerFeatures(this);
                    }
                    else
                    {
                        Debug.getInstance().log("<Boot> class does not implement IBoot: " +
                                                strClass);
                    }
                }
                catch(Exception eF)
                {
                    // Unlike the other elements, a Boot class that fails to load is always logged
                    // by name, even when it is simply not found.
                    Debug.getInstance().log("Failed to load <Boot> class: " + strClass);
                    if (! (eF instanceof ClassNotFoundException))
                    {
                      Debug.getInstance().log(eF);
                    }
                }
            }
            else
            {
                parse(reg, node);
            }
        }
    }

}
