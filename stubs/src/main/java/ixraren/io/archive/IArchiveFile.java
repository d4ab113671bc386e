/*
 * Replacement written from this project's callers: only the members they use.
 * One file held in an archive, already extracted to a file of its own.
 */
package ixraren.io.archive;

import java.io.File;

public interface IArchiveFile {
	/** The file's name in the archive, without any folder. */
	String getName();

	/** What kind of file it is, as an extension without the dot (e.g. "pdf"); may be "". */
	String getKind();

	/** The extracted contents. */
	File getContentFile();
}
