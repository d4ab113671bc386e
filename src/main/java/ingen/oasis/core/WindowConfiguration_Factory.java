/*
 * Finds a configuration resource, first beside a class and then on the thread's context class
 * path, and reads all of it into one string.
 */
package ingen.oasis.core;

import ixraren.chs.UserContext;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Finds the XML text of a window configuration (a *_Configuration.xml file) for WindowConfiguration.
 */
public class WindowConfiguration_Factory
{
    /**
     * The file is looked up beside the given class (a relative name resolves against the class's
     * package), then on the context class path. Throws FileNotFoundException when neither has it.
     * The text is read as UTF-8.
     */
    public static String scanForXML(UserContext context, Class cl, String strFile) throws IOException
    {
        InputStream is = null;
        // Class.getResourceAsStream resolves a name without a leading slash against the class's
        // package, and a name with one from the root.
        if (cl != null)
            is = cl.getResourceAsStream(strFile);
        if (is == null)
        {
            // ClassLoader names never start with a slash, so it is stripped. For example,
            // /ingen/a.xml becomes ingen/a.xml.
            String strName = strFile.startsWith("/") ? strFile.substring(1) : strFile;
            is = Thread.currentThread().getContextClassLoader().getResourceAsStream(strName);
        }
        if (is == null)
            throw new FileNotFoundException("Window configuration not found: " + strFile
                                            + (cl == null ? "" : " (" + cl.getName() + ")"));
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int nCount = is.read(b); nCount > 0; nCount = is.read(b))
                baos.write(b, 0, nCount);
            // The text is decoded only after every byte has been collected, so a multi-byte
            // character split across two 4096-byte reads still decodes correctly.
            return baos.toString("UTF-8");
        }
        finally
        {
            // The stream is closed even when the read fails.
            is.close();
        }
    }
}
