/*
 * An abstract view of a located OASIS install, implemented by the GUI and WAR kinds; toString
 * builds a one-line summary from the abstract getters for logging.
 */
package ingen.oasis.core.jvm;

import java.io.File;

public abstract class OASISInstallation{

    public String toString(){

        String result;
        // A null home gives a fixed message without calling the other getters. Otherwise
        // getJavaExecutable must be non-null, as OASISGUIInstallation and OASISWARInstallation
        // always make it.
        if(getOASISHOME() == null){
            result = "UNABLE TO LOCATE OASIS INSTALL!";
        }
        else{
            // Example result: "OASIS Installation [R]  Valid GUI OASIS=/opt/x
            // JAVA=/opt/x/jre/bin/java", with the double space coming from the concatenation.
            result = "OASIS Installation [" + getRelease() + "] ";
            if(isValidInstallation()){
                result += " Valid ";
            }
            else{
                result += " NOT Valid ";
            }
            result += getKind();
            result += " OASIS=" + getOASISHOME().getAbsolutePath();
            result += " JAVA=" + getJavaExecutable().getAbsolutePath();
        }

        return result;
    }

    public abstract String getKind();
    public abstract boolean isValidInstallation();
    public abstract String getRelease();
    public abstract String getVersion();
    /**
     *
     * @return the file that the proper version of the OASIS boots from.
     */
    public abstract File getBootDirectory();
    public abstract File getJavaExecutable();
    public abstract File getOASISInstallationJarsFolder();
    public abstract File getOASISHOME();

}
