/*
 * Replacement written from this project's callers: only the members they use.
 * Runs a command line; double quotes keep words with spaces together.
 */
package ixraren.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Execute {

	static List<String> split(String strCMD) {
		List<String> list = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean bQuote = false, bWord = false;
		for (char c : strCMD.toCharArray()) {
			if (c == '"') {
				bQuote = !bQuote;
				bWord = true;
			} else if (Character.isWhitespace(c) && !bQuote) {
				if (bWord)
					list.add(sb.toString());
				sb.setLength(0);
				bWord = false;
			} else {
				sb.append(c);
				bWord = true;
			}
		}
		if (bWord)
			list.add(sb.toString());
		return list;
	}

	static Process start(String strCMD) throws java.io.IOException {
		ProcessBuilder pb = new ProcessBuilder(split(strCMD));
		pb.redirectErrorStream(true);
		return pb.start();
	}

	/**
	 * Starts the command and returns; its output is copied to standard output.
	 */
	public static Process execProgram(String strCMD) throws java.io.IOException {
		final Process p = start(strCMD);
		Thread t = new Thread(() -> copy(p.getInputStream()), "Execute output");
		t.setDaemon(true);
		t.start();
		return p;
	}

	/**
	 * Runs the command to its end, copying its output to standard output, and returns its exit
	 * code.
	 */
	public static int execProgramRC(String strCMD) throws java.io.IOException, InterruptedException {
		Process p = start(strCMD);
		copy(p.getInputStream());
		return p.waitFor();
	}

	static void copy(InputStream in) {
		try {
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				System.out.write(buf, 0, n);
				System.out.flush();
			}
		} catch (java.io.IOException ex) {
			// the process ended
		}
	}
}
