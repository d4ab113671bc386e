package ixraren.chs.dba;

/**
 * Raised when deleting a record; tells whether it is a Vendor Order and whether it has child records
 */
public class DeleteException extends Exception {
	/**
	 * Both flags are set only by the constructor and read through hasChildren and isVendorOrder.
	 */
	boolean bVendorOrder;
	boolean bHasChildren;

    /**
     * Creates a new delete exception
     * @param message exception message
     * @param bVendorOrder true if the order being deleted is a Vendor Order
     * @param bHasChildren true if the order being deleted has child records
     */
	public DeleteException(String message, boolean bVendorOrder, boolean bHasChildren) {
		super(message);
		this.bVendorOrder = bVendorOrder;
		this.bHasChildren = bHasChildren;
	}

    /**
     * Returns true if the records being deleted have children
     * @return true if the records being deleted have children
     */
    public boolean hasChildren() {
		return bHasChildren;
	}

    /**
     * Returns true if order being deleted is a Vendor Order
     * @return true if order being deleted is a Vendor Order
     */
    public boolean isVendorOrder() {
		return bVendorOrder;
	}

}
