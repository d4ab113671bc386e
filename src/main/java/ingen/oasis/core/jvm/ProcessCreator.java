/*
 * Builds and starts a child JVM for an OASIS main class. It asks OASISJVM for the located install,
 * uses that install's Java executable, puts each jar of the boot directory on the class path and
 * runs in the install's jars folder. Callers set memory, arguments and extra environment variables
 * before exec; these accumulate and are reused if exec is called again.
 */
package ingen.oasis.core.jvm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import norian.util.Debug;

public class ProcessCreator{

    public static final int MIN_MEMORY = 1024;
    public static final int USE_DEFAULT_MEMORY = 0;
    ArrayList<String> alArgs = new ArrayList<>();
    ArrayList<String> alEnv = new ArrayList<>();
    String strClassName;
    /**
     * Heap size in megabytes; 0 means no -Xmx flag is passed.
     */
    int nMemoryMB = 1024;

    public ProcessCreator(String strClassName){
        this.strClassName = strClassName;
    }

    public ProcessCreator(){
        strClassName = "ixraren.chs.bootloader.OASIS";
    }

    public void setMemory(int memoryMB){
        // Values from 1 to 1023, or negative ones, are ignored and the previous setting kept. For
        // example, setMemory(512) leaves 1024, setMemory(2048) gives -Xmx2048M, and setMemory(0)
        // drops the flag.
        if(memoryMB >= MIN_MEMORY || memoryMB == USE_DEFAULT_MEMORY){
            this.nMemoryMB = memoryMB;
        }
    }

    public void addArgument(String argument){
        this.alArgs.add(argument);
    }

    /** Set in the child's environment, which other users can't read as they can its arguments. */
    public void addEnvironment(String name, String value){
        this.alEnv.add(name + "=" + value);
    }

    public Process exec() throws IOException{
        Process proc = null;
        OASISInstallation installation = OASISJVM.getInstance().getInstallation();
        if(installation == null){
            Debug.getInstance().log("COULD NOT FIND OASIS INSTALLATION(2)!");
        }
        else{
            if(installation.getJavaExecutable() == null){
                Debug.getInstance().log("COULD NOT FIND JAVA INSTALLATION!");
            }
        }
        // Returns null without starting anything when no install or executable was found, so
        // callers must check the result.
        if(installation != null && installation.getJavaExecutable() != null){
            ArrayList<String> command = new ArrayList<>();
            command.add(installation.getJavaExecutable().toString());

            if(nMemoryMB >= MIN_MEMORY){
                command.add("-Xmx" + nMemoryMB + "M");
            }
            command.add("-cp");
            command.add(getClassPath());
            // The command runs in this order: java, optional -Xmx, -cp, class path, main class,
            // then the added arguments. An example is "java -Xmx1024M -cp /b/a.jar:/b/b.jar
            // ixraren.chs.bootloader.OASIS arg1".
            command.add(strClassName);

            command.addAll(alArgs);
            String[] commandArray = command.toArray(new String[command.size()]);
            String[] env = null;
            // On macOS the child environment is only LD_LIBRARY_PATH set to the jars folder.
            // Elsewhere a null env inherits this process's environment. Either way the variables
            // of addEnvironment are added to it, and win over inherited ones of the same name.
            if(System.getProperty("os.name").contains("Mac")){
                env = new String[1];
                env[0] = "LD_LIBRARY_PATH=" + installation.getOASISInstallationJarsFolder().getAbsolutePath();
            }
            if(!alEnv.isEmpty()){
                ArrayList<String> alAll = new ArrayList<>();
                if(env == null){
                    for(Map.Entry<String, String> e : System.getenv().entrySet()){
                        alAll.add(e.getKey() + "=" + e.getValue());
                    }
                }
                else{
                    alAll.addAll(Arrays.asList(env));
                }
                alAll.addAll(alEnv);
                env = alAll.toArray(new String[alAll.size()]);
            }
            // The logged line holds every argument, separated and ended by a space; environment
            // values are not logged.
            StringBuilder sb = new StringBuilder();
            for(String part : commandArray){
                sb.append(part);
                sb.append(" ");
            }
            Debug.getInstance().log(sb.toString());
            // The working directory is the jars folder while classes load from the boot directory.
            // For a GUI install these are different folders; for a WAR install they are the same
            // one.
            proc = Runtime.getRuntime().exec(commandArray, env, installation.getOASISInstallationJarsFolder());

        }
        return proc;
    }

    String getClassPath(){
        StringBuilder sbCP = new StringBuilder();

        // Calling getBootDirectory also rereads the active version there. Only names ending in
        // .jar are kept, as absolute paths joined by the platform path separator in the unsorted
        // order listFiles gives. A folder without jars yields "".
        for(File f:OASISJVM.getInstance().getBootDirectory().listFiles()){
            if(f.getName().endsWith(".jar")){
                if(sbCP.length() > 0){
                    sbCP.append(System.getProperty("path.separator"));
                }

                sbCP.append(f.getAbsolutePath());
            }
        }

        return sbCP.toString();
    }
}
