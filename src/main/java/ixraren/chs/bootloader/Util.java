/*
 * Starts a program from a directory of jar files and maintains the files it runs from. getLoader
 * builds a class loader over each .jar in the directory and installs it as the thread's context
 * loader. start then loads an entry class through that loader, calls its static main(String[]) and
 * turns the result into one of the START_ codes. copyDirectory, copyFile and emptyDirectory copy
 * or delete the directory's top-level entries, and copyFile also returns a CopyResult with the
 * count and checksum of the copied bytes.
 */
package ixraren.chs.bootloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

public class Util {
	public static final int START_FAIL=-1;
	public static final int START_OK=0;
	public static final int START_STOP=1;

	public static URLClassLoader getLoader(File fileDirectory) {
		try {
			URL[] urls;
			URLClassLoader cl;
			System.out.println("Program directory: "+fileDirectory.getAbsolutePath());
			File[] files=fileDirectory.listFiles();
			Vector vFiles=new Vector();
			for(int nIndex=0;nIndex<files.length;nIndex++) {
				String str=files[nIndex].getAbsolutePath();
				// Upper-casing makes the match case-insensitive, so .jar and .JAR both count.
				if(str.toUpperCase().endsWith(".JAR"))
					vFiles.add(str);
			}
			urls=new URL[vFiles.size()]; 
			for(int nIndex=0;nIndex<urls.length;nIndex++) {
				String str=(String)vFiles.get(nIndex);
				System.out.println("Add to path: "+str);
				// Each jar is given a jar: URL ending in !/, so the loader reads from the archive
				// root.
				urls[nIndex]=new URL("jar:file:"+str+"!/");
			}

			// The current context loader becomes the parent, so classes it can already see are
			// found there first.
			cl = URLClassLoader.newInstance(urls,Thread.currentThread().getContextClassLoader());

			Thread.currentThread().setContextClassLoader(cl);

			return cl;
		}
		catch(Exception ex) {
			Message.msg(null,"Could not start OASIS - paths.",ex);
			System.exit(0);
			return null;
		}
	}
	
	public static int start(URLClassLoader cl,String strEntry,String[] args) {
		int nStart=START_FAIL;
		try {
			Class c=cl.loadClass(strEntry);
			Class[] cMethods=new Class[1];
			cMethods[0]=String[].class;
			Method mMain=c.getMethod("main",cMethods);
			Object[] oParms=new Object[1];
			oParms[0]=args;
			Object o=mMain.invoke(null,oParms);
			// A main that returns an Integer passes its value through, while a void main yields
			// null and so gives START_OK; any exception leaves START_FAIL.
			if(o instanceof Integer)
				nStart=((Integer)o).intValue();
			else
				nStart=START_OK;
		}
		catch (java.lang.reflect.InvocationTargetException ite) {System.out.println("ERR: "+ite.getTargetException()); ite.getTargetException().printStackTrace();}
		catch (Exception ex) {System.out.println("ERR: "+ex); ex.printStackTrace();}
		return nStart;
	}

	public static void copyDirectory(File directory) throws IOException {
		if(directory.exists()) {
			File[] files=directory.listFiles();
			for(int nIndex=0;nIndex<files.length;nIndex++) {
				// The target is only the bare file name, so each entry lands in the current
				// working directory; a subdirectory entry makes copyFile throw and ends the loop.
				File file=new File(files[nIndex].getName());
				copyFile(file,files[nIndex]);
			}
		}
	}
		
	public static CopyResult copyFile(File fileTarget,File fileSource) throws IOException {
		// The result is built empty, so it carries no file name or version, only the count and
		// checksum of exactly the bytes written.
		CopyResult cr=new CopyResult();
		FileOutputStream fos=new FileOutputStream(fileTarget);
		FileInputStream fis=new FileInputStream(fileSource);

		byte[] buffer=new byte[4096];
		for(int nRead=fis.read(buffer);nRead>0;nRead=fis.read(buffer)) {
			cr.count(buffer,0,nRead);
			fos.write(buffer,0,nRead);
		}
		fos.close();
		fis.close();
		return cr;
	}
		
	public static void emptyDirectory(File directory) throws IOException {
		if(directory.exists()) {
			File[] files=directory.listFiles();
			for(int nIndex=0;nIndex<files.length;nIndex++) {
				// The result of delete is ignored, so a non-empty subdirectory or a file that
				// cannot be removed is left in place without notice.
				files[nIndex].delete();
			}
		}
	}
		
}
