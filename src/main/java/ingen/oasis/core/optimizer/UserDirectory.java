/*
 * Checks where the user's home or boot directory lives and records the result through the setGood,
 * setFail, setUnknown and setSuggestion calls inherited from OptimizeIT. run looks for an
 * alternate boot directory in two ways: first it calls a static getBootDirectory method by
 * reflection, and only if that gives nothing does it read BootDirectory.txt. The network-drive
 * tests on the home path run only when neither way found a boot setting. bOk tracks whether any
 * branch has already set a status, so the final "Ok" result cannot overwrite it. fix opens the
 * home directory with explorer.
 */
package ingen.oasis.core.optimizer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;

public class UserDirectory extends OptimizeIT {

	/**
	 * Creates a new instance of UserDirectory
	 */
	public UserDirectory() {
		setTitle("User Directory");
		setDescription("User's home/update directory");
		clearSuggestion();
	}

	// Open the user's home directory in the file explorer
	public void fix() {
		// Adding "" turns a missing property into the text "null", so the startsWith calls in run
		// never get a null.
		String strUserDir = System.getProperty("user.home") + "";
		try {
			ixraren.util.Execute.execProgram("explorer " + strUserDir);
		} catch (Exception ex) {
			ixraren.util.Debug.log(ex);
		}
	}
	
	// Run the test
	public void run() {
		boolean bOk = true;
		String  strUserDir = System.getProperty("user.home") + "";
		String strOS = System.getProperty("os.name") + "";
		boolean bBootLoader = false;	
		boolean bNewLoader = false;

		// Ask the boot loader for an alternate boot directory via reflection
		try {
			// Any failure here, such as a missing class or method, a non-static method or a thrown
			// exception, is printed, and the text-file check runs instead.
			Class classBoot = getClass().getClassLoader().loadClass("ixraren.chs.oasis.OASIS");
			Method m = classBoot.getDeclaredMethod("getBootDirectory");
			File fileBoot = (File)m.invoke(null);
			if (fileBoot != null) {
				super.setGood("Using BootDirectory.txt", "Using alternate boot directory: " + fileBoot.getAbsolutePath());
				setSuggestion("W473", "Oasis default boot directory");
				// bOk is set to false even on this good result, so the plain "Ok" status at the
				// end does not replace it.
				bOk = false;
				// bNewLoader skips the text-file check, and bBootLoader skips the network-drive
				// checks.
				bNewLoader = true;
				bBootLoader = true;
			}
		}
		catch (Exception ex) {
			System.out.println("Boot loader reference errror: " + ex);
		}
		
		if (!bNewLoader) {
			// A relative name, so it is looked up in the process's working directory.
			File fileBootDirTXT = new File("BootDirectory.txt");
			if (fileBootDirTXT.exists()) {
				String strFileBoot = "";
				File fileBoot = null;
				try {
					FileReader fr = new FileReader(fileBootDirTXT);
					BufferedReader br = new BufferedReader(fr);
					// Only the first line is read. For an empty file readLine returns null, and
					// new File(null) throws. The exception is logged, fileBoot stays null, the
					// fail branch reports "null", and bBootLoader stays false, so the checks below
					// still run.
					strFileBoot = br.readLine();
					fileBoot = new File(strFileBoot);
					bBootLoader = true;
				} catch (Exception ex) {
					ixraren.util.Debug.log(ex);
				}
				// The path must exist and be a directory. For example, a first line naming a
				// missing folder leads to "Bad boot directory".
				if (fileBoot != null && fileBoot.exists() && fileBoot.isDirectory()) {
					super.setGood("Using BootDirectory.txt", "Using alternate boot directory: " + strFileBoot);
					setSuggestion("W473", "Oasis default boot directory");
					bOk = false;
				} else {
					setFail("Bad boot directory", "Found BootDirectory.txt with bad directory: " + strFileBoot);
					setSuggestion("W473", "Oasis default boot directory");
					bOk = false;
				}
			}
		}
		if (!bBootLoader) {
			if (strUserDir.startsWith("\\\\")) {
				setFail("Using network drive", "User home is on a network drive: " + strUserDir);
				setSuggestion("W473", "Oasis default boot directory");
				bOk = false;
			} else if ( (strOS.toUpperCase().indexOf("WIN") >= 0) && !strUserDir.toUpperCase().startsWith("C:")) {
				super.setUnknown("Network drive?", "Is user's drive on a remote drive: " + strUserDir);
				setSuggestion("W473", "Oasis default boot directory");
				bOk = false;
			}
		}

		if (bOk) {
			setGood("Ok", "Setup ok: " + strUserDir);
			setSuggestion("", "Oasis default boot directory");
		}
	}

}
