// Replacement written from this project's callers (the original library is not available).
package norian.io;

/** A file that came with a subject (e.g. a dropped e-mail message): the subject describes it. */
public class FileWithSubject extends java.io.File
{
	String strSubject;

	public FileWithSubject(String strPath, String strSubject)
	{
		super(strPath);
		this.strSubject = strSubject;
	}

	public FileWithSubject(java.io.File file, String strSubject)
	{
		super(file.getPath());
		this.strSubject = strSubject;
	}

	public String getSubject()
	{
		return strSubject;
	}
}
