package ingen.oasis.interapp.plu;

/**
 * Receives either a found part or a found array of items.
 */
public interface SyncCallback {
	
	void found(Part part);
	void found(Item[] list);
}
