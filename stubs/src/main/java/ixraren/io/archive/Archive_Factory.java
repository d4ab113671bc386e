/*
 * Replacement written from this project's callers: only the members they use.
 * Opens a file as an archive: zip files (by their signature) through java.util.zip, and mail
 * messages in MIME form (.eml) through JavaMail, whose attachments are the files held. The
 * files held are extracted to a temporary folder.
 */
package ixraren.io.archive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeMessage;

import ixraren.util.Debug;

public class Archive_Factory {
	static Archive_Factory instance = new Archive_Factory();

	public static Archive_Factory getInstance() {
		return instance;
	}

	/**
	 * The file as an archive, or null when it is none of the kinds read here or cannot be read.
	 */
	public IArchive getArchive(File file) {
		if (file == null || !file.isFile())
			return null;
		try {
			if (isZip(file))
				return new Archive(file, readZip(file));
			if (file.getName().toLowerCase(Locale.ROOT).endsWith(".eml"))
				return new Archive(file, readMail(file));
		} catch (Exception ex) {
			Debug.log(ex);
		}
		return null;
	}

	static boolean isZip(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			byte[] ab = new byte[4];
			return in.read(ab) == 4 && ab[0] == 'P' && ab[1] == 'K' && ab[2] == 3 && ab[3] == 4;
		}
	}

	static String kindOf(String strName) {
		if (strName == null)
			return "";
		int n = strName.lastIndexOf('.');
		return n < 0 ? "" : strName.substring(n + 1).toLowerCase(Locale.ROOT);
	}

	/** Keeps only the last part of a path and the characters a file name may hold. */
	static String safeName(String strName, int nIndex) {
		if (strName != null) {
			strName = strName.replace('\\', '/');
			strName = strName.substring(strName.lastIndexOf('/') + 1).replaceAll("[:*?\"<>|\\x00-\\x1F]", "_").trim();
		}
		if (strName == null || strName.length() == 0 || strName.equals(".") || strName.equals(".."))
			strName = "file" + nIndex;
		return strName;
	}

	static File extract(File dir, String strName, InputStream in) throws IOException {
		File f = new File(dir, strName);
		Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		f.deleteOnExit();
		return f;
	}

	static File tempDir() throws IOException {
		File dir = Files.createTempDirectory("archive").toFile();
		dir.deleteOnExit();
		return dir;
	}

	static List<IArchiveFile> readZip(File file) throws IOException {
		List<IArchiveFile> list = new ArrayList<IArchiveFile>();
		File dir = tempDir();
		try (ZipInputStream zin = new ZipInputStream(new FileInputStream(file))) {
			ZipEntry e;
			while ((e = zin.getNextEntry()) != null) {
				if (e.isDirectory())
					continue;
				String strName = safeName(e.getName(), list.size());
				File dirEntry = new File(dir, Integer.toString(list.size()));
				dirEntry.mkdirs();
				dirEntry.deleteOnExit();
				list.add(new ArchiveFile(strName, kindOf(strName), extract(dirEntry, strName, zin)));
			}
		}
		return list;
	}

	static List<IArchiveFile> readMail(File file) throws Exception {
		List<IArchiveFile> list = new ArrayList<IArchiveFile>();
		File dir = tempDir();
		try (InputStream in = new FileInputStream(file)) {
			MimeMessage msg = new MimeMessage(Session.getInstance(new Properties()), in);
			addParts(msg, list, dir);
		}
		return list;
	}

	static void addParts(Part part, List<IArchiveFile> list, File dir) throws Exception {
		if (part.isMimeType("multipart/*")) {
			Multipart mp = (Multipart) part.getContent();
			for (int n = 0; n < mp.getCount(); n++)
				addParts(mp.getBodyPart(n), list, dir);
			return;
		}
		String strName = part.getFileName();
		if (!Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition()) && strName == null)
			return; // message text, not an attachment
		String strKind = kindOf(strName);
		if (strKind.length() == 0) {
			try {
				strKind = new ContentType(part.getContentType()).getSubType().toLowerCase(Locale.ROOT);
			} catch (Exception ex) {
				strKind = "";
			}
		}
		String strSafe = safeName(strName, list.size());
		File dirEntry = new File(dir, Integer.toString(list.size()));
		dirEntry.mkdirs();
		dirEntry.deleteOnExit();
		try (InputStream in = part.getInputStream()) {
			list.add(new ArchiveFile(strSafe, strKind, extract(dirEntry, strSafe, in)));
		}
	}

	static class Archive implements IArchive {
		final File file;
		final List<IArchiveFile> files;

		Archive(File file, List<IArchiveFile> files) {
			this.file = file;
			this.files = files;
		}

		public List<IArchiveFile> getFileList() {
			return files;
		}
	}

	static class ArchiveFile implements IArchiveFile {
		final String strName;
		final String strKind;
		final File fileContent;

		ArchiveFile(String strName, String strKind, File fileContent) {
			this.strName = strName;
			this.strKind = strKind;
			this.fileContent = fileContent;
		}

		public String getName() {
			return strName;
		}

		public String getKind() {
			return strKind;
		}

		public File getContentFile() {
			return fileContent;
		}
	}
}
