package ingen.oasis.o2o;

import java.util.ArrayList;

/**
 * Progress callbacks for reading document files from the remote folder; per-file results go
 * through getDocumentTrace.
 */
public interface ITrace
{
	public void gettingDocumentList();
	public void gotDocumentList(ArrayList<String> filenames);
	public void gettingDocument(String filename);
	
	// after reading a file from the remote folder, get an object to set the 
	// results of parsing/applying the file
	public ITraceDocument getDocumentTrace(String fileName);
	
	public void downloadComplete(int successCount, int failureCount, int totalAttempted);
	
}
