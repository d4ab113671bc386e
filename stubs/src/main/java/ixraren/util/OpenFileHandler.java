/*
 * Replacement written from this project's callers: only the members they use.
 * Opens files of the kinds it is registered for with OpenFile.addHandler.
 */
package ixraren.util;

import java.awt.Component;

public interface OpenFileHandler {
	/**
	 * Opens the file; a negative result means "not handled here", so OpenFile goes on to the
	 * system's own program.
	 */
	int open(Component cmp, String strFile) throws Exception;
}
