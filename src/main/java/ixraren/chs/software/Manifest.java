/*
 * Loads the three repository files below a base URL in the order version, manifest, modules, and
 * keeps the manifest entries in a table keyed by file name; save writes all three back into a
 * directory. main uses both steps to refresh a local directory: it reads that directory's current
 * files, adds an entry for each file with a listed extension, tags it with the current
 * version-release label, and rewrites the files.
 */
package ixraren.chs.software;

import ixraren.util.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Collection;
import java.util.Hashtable;
import java.util.StringTokenizer;

/*
 * Repository structure
 * --------------------
 * 
 * repository | --> version.txt	| Text file w/ version and release, one per line
 *            | --> manifest.txt	| List of files contained in this distribution.
 *                                  | --> file,size,crc,version
 *            | --> modules.txt	| Modules signature
 */
public class Manifest
{
    String strVersion = "V2.7";
    String strRelease = "W000";
    String strModules = "";

    /**
     * Keyed by file name, so a later entry for the same name replaces the earlier one; the table
     * has no fixed order, so save writes lines in no set order.
     */
    Hashtable<String,CopyResult> hcr = new Hashtable<String,CopyResult>();

    /**
     * For example "V2.7", "W000" and an empty module signature give "V2.7-W000", because trim
     * drops the trailing space.
     */
    public String getVR()
    {
        String str = strVersion + "-" + strRelease + " " + strModules;
        return str.trim();
    }

    public String getVersion()
    {
        return strVersion.trim();
    }

    public String getRelease()
    {
        return strRelease.trim();
    }

    public Collection<CopyResult> getCRCollection()
    {
        return hcr.values();
    }

    public CopyResult getCR(String strFile)
    {
        return hcr.get(strFile);
    }

    /**
     * version.txt and manifest.txt must exist or the constructor throws; modules.txt is optional.
     */
    public Manifest(URL url) throws IOException
    {
        getVersion(url);    
        getManifest(url);
        getModules(url);
    }

    void getVersion(URL url) throws IOException
    {
        url = new URL(url.toString() + "/version.txt");
        BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));

        // readLine returns null for a missing line, so a short version.txt leaves these null.
        strVersion = br.readLine();
        strRelease = br.readLine();

        br.close();
    }

    void getModules(URL url)
    {
        try
        {
            url = new URL(url.toString() + "/modules.txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));

            strModules = br.readLine();

            br.close();
        }
        catch(IOException ex)
        {
            // On failure strModules keeps its previous value, which is the empty string for a new
            // manifest.
            Debug.log("Modules signature not found: " + url.toString());
        }
    }

    void getManifest(URL url) throws IOException
    {
        url = new URL(url.toString() + "/manifest.txt");
        BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
        
        String strLine = br.readLine();
        while( strLine != null )
        {
            if( strLine.length() > 0 )
            {
                // StringTokenizer skips empty fields, so a line with fewer than four fields throws
                // NoSuchElementException, and a non-numeric size or CRC throws
                // NumberFormatException; either one aborts the constructor.
                StringTokenizer st = new StringTokenizer(strLine,",");

                String strFile = st.nextToken();
                long nCount = Long.parseLong(st.nextToken());
                long nCRC = Long.parseLong(st.nextToken());
                String strVR = st.nextToken();

                CopyResult cr= new CopyResult(strFile, nCount, nCRC, strVR);
                hcr.put(strFile, cr);
            }
            strLine = br.readLine();
        }
    }

    /**
     * Each file in fileR is created or truncated; the manifest lines use the same comma layout
     * that getManifest parses.
     */
    public void save(File fileR) throws IOException
    {
        File file = new File(fileR,"manifest.txt");
        PrintWriter pw = new PrintWriter(file);

        for( CopyResult cr: hcr.values() )
            pw.println(cr.strFile + "," + cr.nCount + "," + cr.nCRC + "," + cr.strVersion);

        pw.close();
        
        File fileVersion = new File(fileR,"version.txt");
        PrintWriter pwVersion = new PrintWriter(fileVersion);
        pwVersion.println(strVersion);
        pwVersion.println(strRelease);
        pwVersion.close();
        
        File fileModules = new File(fileR,"modules.txt");
        PrintWriter pwModules = new PrintWriter(fileModules);
        pwModules.println(strModules);
        pwModules.close();

    }

    /**
     * An unchanged file keeps its existing entry, including the version label it was first
     * recorded with; only new or changed files take the new entry.
     */
    public void putNew(CopyResult cr)
    {
        CopyResult crH = hcr.get(cr.strFile);
        if( crH == null || !crH.isEqual(cr) )
            hcr.put(cr.strFile, cr);
    }

    /**
     * Case-insensitive suffix test: "lib.Jar" becomes "LIB.JAR" and matches, while the
     * repository's own .txt files never match.
     */
    static boolean isOASIS(String name)
    {
        name = name.toUpperCase();
        if( name.endsWith(".PDF") || name.endsWith(".DLL") ||
            name.endsWith(".JAR") || name.endsWith(".CLX") ||
            name.endsWith(".ICO") || name.endsWith(".EXE") ||
            name.endsWith(".PROPERTIES") || name.endsWith(".TLX"))
            return true;
        else
            return false;
    }

    /**
     * args[0] names the directory, which must already hold version.txt and manifest.txt; a missing
     * argument or a path that is not a directory leads to an exception that is only logged.
     */
    public static void main(String[] args)
    {
        try
        {
            File file = null;
            if( args != null && args.length > 0 )
                file = new File(args[0]);
            
            Manifest mf = new Manifest(new URL("file:" + file.getAbsolutePath()));

            File[] files = file.listFiles();

            for( int nIndex=0; nIndex<files.length; nIndex++ )
                if( isOASIS(files[nIndex].getName()) )
                {
                    CopyResult cr = new CopyResult(files[nIndex], mf.getVR());
                    mf.putNew(cr);
                }

            mf.save(file);
        }
        catch(Exception ex)
        {
            Debug.log(ex);
        }
    }
}
