/*
 * Feature action that launches the samples application as a separate Java process, using the JVM
 * found in a jre folder inside the parent of the working directory.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.swing.Message;
import ixraren.util.Execute;

import java.io.File;

public class FullScreen extends FeatureWrapper
{

    public FullScreen()
    {
        super("ingen.oasis.samples.feature.FullScreen", "Full Screen", "1.0", "", null);
    }

    @Override
    public void action(FeatureAction action)
    {
        // The install directory is taken as the parent of the working directory; for example a
        // working directory of C:\App\run gives C:\App\jre\bin\java.exe.
        File fileUserDir = new File(System.getProperty("user.dir"));
        File fileInstallDir = fileUserDir.getParentFile();

        File fileJRE = new File(fileInstallDir, "jre");
        File fileJREBIN = new File(fileJRE, "bin");
        File fileJAVAEXE = new File(fileJREBIN, "java.exe");

        if(fileJAVAEXE.exists())
        {
            try
            {
                // The executable path is quoted so that a path with spaces stays one argument.
                String strCMD = "\"" + fileJAVAEXE.getAbsolutePath() + "\" -Xmx512M -jar OASIS.jar OASIS_SAMPLES";

                Execute.execProgram(strCMD);
            }catch(Exception ex)
            {
                Message.msg(action.getComponent(), "Error starting full screen samples system", ex);
            }
        }else
        {
            Message.msg(action.getComponent(), "OASIS not installed properly", "Not able to find JVM");
        }
    }
}
