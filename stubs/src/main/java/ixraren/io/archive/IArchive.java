/*
 * Replacement written from this project's callers: only the members they use.
 * A file holding other files: a zip archive, or a mail message with attachments.
 */
package ixraren.io.archive;

import java.util.List;

public interface IArchive {
	/** The files held, in the order they appear. */
	List<IArchiveFile> getFileList();
}
