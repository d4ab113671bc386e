/*
 * Locates the OASIS install the running code belongs to, and the folder that new processes boot
 * from, through a lazily created singleton. getInstallation tries a fixed series of places and
 * caches the first valid install it finds. getBootDirectory asks that install for its boot folder
 * once, then rereads version.txt there on each call to keep the active version and release current
 * for the getActive methods. ProcessCreator relies on both to launch child JVMs.
 */
package ingen.oasis.core.jvm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import norian.util.Debug;
import norian.util.NString;

public class OASISJVM{
    static OASISJVM one;
    /**
     * The cached result of getInstallation; once it is set, every search step is skipped on later
     * calls.
     */
    OASISInstallation installation;
    /**
     * Filled on the first getBootDirectory call and kept for the life of the singleton.
     */
    File fileBoot = null;
    /**
     * Null until a version.txt has been read from the boot folder.
     */
    String strActiveVersion = null;
    String strActiveRelease = null;

    public static OASISJVM getInstance(){
        if(one == null){
            one = new OASISJVM();
        }
        return one;
    }
    /**
     * for test - scan folders for Applications and print out summary.
     */
    public static void main(String[] args){
        try {
            Debug.getInstance().log(OASISJVM.getInstance().getInstallation().toString());
        } catch (Exception ex) {
            Debug.getInstance().log(ex);
        }
    }

    /**
     * attempts to identify which Installation of OASIS this code is running from
     *
     * @return the identified OASIS Installation
     */
    public OASISInstallation getInstallation(){

        // The working directory drives the first and third checks. A folder named OASIS is taken
        // as the jars folder of a GUI install whose home is its parent.
        String strUserDIR = System.getProperty("user.dir");
        File fileUserDIR = new File(strUserDIR);

        if(installation == null){
            if(fileUserDIR.getName().equals("OASIS")){
                OASISInstallation candidate = newGUIInstallation(fileUserDIR.getParentFile());
                Debug.getInstance().log(String.valueOf(candidate));
                if(candidate != null && candidate.isValidInstallation()){
                    installation = candidate;
                }
            }
        }
        if(installation == null){
            // Windows: for each drive root, every top-level folder whose name starts with
            // "Program" (for example C:\Program Files) is scanned. Each subfolder whose name
            // contains "OASIS" is tried as a GUI home, and among the valid ones the highest
            // release wins.
            String strOS = System.getProperty("os.name").toUpperCase();
            if(strOS.contains("WINDOWS")){
                for(File fDrive:File.listRoots()){
                    if(fDrive.listFiles() != null){
                        for(File fileProgram:fDrive.listFiles()){
                            if(fileProgram.isDirectory() && fileProgram.getName().startsWith("Program")){
                                for(File fileOASIST:fileProgram.listFiles()){
                                    if(fileOASIST.isDirectory()){
                                        if(fileOASIST.getName().contains("OASIS")){
                                            // The OASIS-named folder itself is the home, so its
                                            // version.txt is read from its OASIS or jar subfolder.
                                            OASISInstallation candidate = newGUIInstallation(fileOASIST);
                                            if(candidate != null && candidate.isValidInstallation()){
                                                if(installation == null){
                                                    installation = candidate;
                                                }
                                                else{
                                                    // Replacement happens only when NString.compare
                                                    // ranks the candidate's release above the current
                                                    // one.
                                                    if(NString.compare(candidate.getRelease(), installation.getRelease()) > 0){
                                                        installation = candidate;
                                                    }
                                                }

                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        if(installation == null){
            // Web application: a working directory of WEB-INF/lib means the WAR root is two levels
            // up.
            if(fileUserDIR.getName().equals("lib")){
                Debug.getInstance().log("Found lib");
                File fileWEBINF = fileUserDIR.getParentFile();
                if(fileWEBINF.getName().equals("WEB-INF")){
                    Debug.getInstance().log("Found webinf");
                    File fileWAR = fileWEBINF.getParentFile();
                    OASISInstallation candidate = newWARInstallation(fileWAR);
                    Debug.getInstance().log(String.valueOf(candidate));
                    if(candidate != null && candidate.isValidInstallation()){
                        installation = candidate;
                    }
                }
            }
        }
        if(installation == null){
            // macOS: the Contents/Resources folder of each application bundle that holds an OASIS
            // folder is tried as a GUI home, keeping the highest release when several are valid.
            File fileMacApplications = new File("/Applications");
            if(fileMacApplications.isDirectory()){
                for(File f:fileMacApplications.listFiles()){
                    File fileContents = new File(f, "Contents");
                    if(fileContents.isDirectory()){
                        File fileResources = new File(fileContents, "Resources");
                        if(fileResources.isDirectory()){
                            File fileOASIS = new File(fileResources, "OASIS");
                            if(fileOASIS.isDirectory()){
                                OASISInstallation candidate = newGUIInstallation(fileResources);
                                if(candidate != null && candidate.isValidInstallation()){
                                    if(installation == null){
                                        installation = candidate;
                                    }
                                    else{
                                        if(NString.compare(candidate.getRelease(), installation.getRelease()) > 0){
                                            installation = candidate;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if(installation == null){
            // Unix: <user.home>/lib/OASIS is used as the GUI home, so its jars are expected in
            // lib/OASIS/OASIS or lib/OASIS/jar.
            String strUserHOME = System.getProperty("user.home");
            Debug.getInstance().log("USERHOME=" + strUserHOME);
            File fileUserHOME = new File(strUserHOME);
            File fileUnixLib = new File(fileUserHOME, "lib");
            if(fileUnixLib.isDirectory()){
                File fileUnixLibOASIS = new File(fileUnixLib, "OASIS");
                if(fileUnixLibOASIS.isDirectory()){
                    OASISInstallation candidate = newGUIInstallation(fileUnixLibOASIS);
                    if(candidate != null && candidate.isValidInstallation()){
                        if(installation == null){
                            installation = candidate;
                        }
                        else{
                            if(NString.compare(candidate.getRelease(), installation.getRelease()) > 0){
                                installation = candidate;
                            }
                        }
                    }
                }
            }
        }
        // A failed search is not cached, so each later call repeats every step. The null result is
        // returned to callers such as ProcessCreator.exec, which check for it.
        if(installation == null){
            Debug.getInstance().log("COULD NOT FIND OASIS INSTALLATION(1)!");
        }
        else{
            Debug.getInstance().log(installation.toString());
        }
        return installation;
    }
    /**
     * Returns null if reading version.txt throws.
     */
    OASISInstallation newGUIInstallation(File file){
        // Invalid installs are still returned here; callers filter them with isValidInstallation.
        OASISInstallation candidate = null;
        try{
            candidate = new OASISGUIInstallation(file);
        } catch (IOException ex) {
            Debug.getInstance().log(ex);
        }
        return candidate;
    }
    /**
     * Works like newGUIInstallation but for a WAR root; an IOException is logged and yields null.
     */
    OASISInstallation newWARInstallation(File file){
        OASISInstallation candidate = null;
        try{
            candidate = new OASISWARInstallation(file);
        } catch (IOException ex) {
            Debug.getInstance().log(ex);
        }
        return candidate;
    }

    /**
     * The directory is looked up once, but version.txt is reread on every call, so the active
     * version fields follow the file.
     */
    public File getBootDirectory(){
        // The install is asked only once. If version.txt later goes missing, the previously read
        // version and release stay in place.
        if(fileBoot == null){
            fileBoot = getInstallation().getBootDirectory();
        }
        try {
            File fileVersion = new File(fileBoot, "version.txt");
            if(fileVersion.isFile()){
                try(
                    FileReader fr = new FileReader(fileVersion);
                    BufferedReader br = new BufferedReader(fr);
                ){
                    // The first line is the active version and the second the active release.
                    strActiveVersion = br.readLine();
                    strActiveRelease = br.readLine();
                }
            }
        } catch (IOException ex) {
            Debug.getInstance().log(ex);
        }
        return fileBoot;
    }
    public String getActiveVersionRelease() throws IOException{
        getBootDirectory();
        // With no version.txt, this yields "null - null".
        return strActiveVersion + " - " + strActiveRelease;
    }
    public String getActiveRelease() {
        // Rereads version.txt through getBootDirectory before returning, as getActiveVersion does
        // too.
        getBootDirectory();
        return strActiveRelease;
    }
    public String getActiveVersion() {
        getBootDirectory();
        return strActiveVersion;
    }
}
