/*
 * Describes a desktop OASIS install rooted at a home folder. The constructor resolves the jars
 * folder, the bundled Java executable and version.txt under that home, and picks a per-user boot
 * library folder. The install counts as valid only when version.txt, the Java executable and the
 * jars folder all exist; the getters just return what the constructor found.
 */
package ingen.oasis.core.jvm;

import ixraren.util.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class OASISGUIInstallation extends OASISInstallation{
    File fileHome;
    File fileOASIS;
    File fileJRE;
    File fileJRE_BIN;
    File fileJava;
    File fileASA16;
    File fileVersion;
    File fileBoot;
    String strVersion;
    String strRelease;
    boolean bIsValid = false;

    public OASISGUIInstallation(File fileHome) throws IOException{

        this.fileHome = fileHome;
        fileOASIS = new File(fileHome, "OASIS");
        // Jars live in OASIS under the home, or in jar when there is no OASIS folder; for example,
        // a home of /opt/x without an OASIS folder reads /opt/x/jar/version.txt.
        if(!fileOASIS.isDirectory()){
            fileOASIS = new File(fileHome, "jar");

        }
        fileJRE = new File(fileHome, "jre");
        fileJRE_BIN = new File(fileJRE, "bin");
        fileJava = new File(fileJRE_BIN, "java");
        // Tries java first and falls back to java.exe, so both the Unix and the Windows executable
        // names are found.
        if(!fileJava.exists()){
            fileJava = new File(fileJRE_BIN, "java.exe");
        }
        fileASA16 = new File(fileHome, "asa16");
        fileVersion = new File(fileOASIS, "version.txt");

        if(fileVersion.isFile()){

            try(
                FileReader fr = new FileReader(fileVersion);
                BufferedReader br = new BufferedReader(fr);
            ){
                // The first line is the version and the second the release; a missing line leaves
                // null, since readLine returns null at end of file.
                strVersion = br.readLine();
                strRelease = br.readLine();
            }

            // Without version.txt, bIsValid stays false whatever other files exist; a read error
            // instead throws IOException out of the constructor.
            bIsValid = fileJava.isFile() && fileOASIS.isDirectory();
        }
        // A relative name, so it is looked up in the process's current working directory.
        File fileBootDir = new File("BootDirectory.txt");

        if(fileBootDir.exists()){
            try(
                FileReader fr = new FileReader(fileBootDir);
                BufferedReader br = new BufferedReader(fr);
            ){

                // An empty file makes readLine return null, and new File(null) then throws; the
                // catch below logs that and leaves fileBoot unset.
                String strFileBoot = br.readLine();

                fileBootDir = new File(strFileBoot);
                if(fileBootDir.isDirectory()){
                    fileBoot = fileBootDir;
                }

            }
            catch(Exception ex){
                Debug.log(ex);
            }
        }
        // The boot folder ends up as <BootDirectory.txt path or user.home>/.oasis/lib, for example
        // /home/u/.oasis/lib, and it is created even when the install is invalid.
        if(fileBoot == null){
            fileBoot = new File(System.getProperty("user.home"));
        }
        fileBoot = new File(fileBoot, ".oasis");
        fileBoot = new File(fileBoot, "lib");
        System.out.println("FILEBOOT: " + fileBoot);
        fileBoot.mkdirs();
    }
    @Override
    public String getKind(){
        return "GUI";
    }
    @Override
    public boolean isValidInstallation(){
        return bIsValid;
    }
    @Override
    public String getRelease(){
        return strRelease;
    }
    @Override
    public String getVersion(){
        return strVersion;
    }
    @Override
    public File getBootDirectory(){
        return fileBoot;
    }
    @Override
    public File getJavaExecutable(){
        return fileJava;
    }
    @Override
    public File getOASISInstallationJarsFolder(){
        return fileOASIS;
    }
    @Override
    public File getOASISHOME(){
        return fileHome;
    }

}
