/*
 * Describes an OASIS web application unpacked at a WAR root. Jars and version.txt come from
 * WEB-INF/lib, which also serves as the boot folder, while Java comes from the user's home. The
 * install is valid only when version.txt, the Java executable and WEB-INF/lib all exist; the
 * getters return what the constructor resolved.
 */
package ingen.oasis.core.jvm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class OASISWARInstallation extends OASISInstallation{
    File fileWAR;
    File fileWARLIB;
    File fileJRE;
    File fileJRE_BIN;
    File fileJava;
    File fileVersion;
    String strVersion;
    String strRelease;
    boolean bIsValid = false;

    public OASISWARInstallation(File fileWAR) throws IOException{
        this.fileWAR = fileWAR;
        File fileWEBINF = new File(fileWAR, "WEB-INF");
        fileWARLIB = new File(fileWEBINF, "lib");

        // The JRE is not inside the WAR: it is taken from <user.home>/lib/jre/bin, trying java
        // before java.exe.
        String strUserHOME = System.getProperty("user.home");
        File fileUserDIR = new File(strUserHOME);
        File fileUserLIB = new File(fileUserDIR, "lib");
        fileJRE = new File(fileUserLIB, "jre");
        fileJRE_BIN = new File(fileJRE, "bin");
        fileJava = new File(fileJRE_BIN, "java");
        if(!fileJava.exists()){
            fileJava = new File(fileJRE_BIN, "java.exe");
        }
        fileVersion = new File(fileWARLIB, "version.txt");

        if(fileVersion.isFile()){

            try(
                FileReader fr = new FileReader(fileVersion);
                BufferedReader br = new BufferedReader(fr);
            ){
                // The first line is the version and the second the release; missing lines leave
                // null. A read failure propagates as IOException, so OASISJVM logs it and drops
                // the candidate.
                strVersion = br.readLine();
                strRelease = br.readLine();
            }

            bIsValid = fileJava.isFile() && fileWARLIB.isDirectory();
        }
    }
    @Override
    public String getKind(){
        return "WEBAPP";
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
        return fileWARLIB;
    }
    @Override
    public File getJavaExecutable(){
        return fileJava;
    }
    @Override
    public File getOASISInstallationJarsFolder(){
        return fileWARLIB;
    }
    @Override
    public File getOASISHOME(){
        return fileWAR;
    }

}
