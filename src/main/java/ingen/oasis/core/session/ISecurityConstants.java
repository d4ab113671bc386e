/*
 * Shared constants for permission checks: one bit flag per application area with a display name
 * for each, the user-type values, and the access-mode bit flags with their names. Apart from the
 * NONE, Any and All values, each flag is a single bit, so a set of flags fits in one int that is
 * built with OR and tested with AND.
 */
package ingen.oasis.core.session;

public interface ISecurityConstants
{
	/**
	 * Zero has no bits set, so ANDing any mask with it gives zero.
	 */
	public static final int nAppNONE = 0;
	/**
	 * The 24 area flags from here to nAppInBox take successive bits 0x1 through 0x800000, which
	 * leaves the top 8 bits of the int unused.
	 */
	public static final int nAppOASIS = 0x00000001;
	public static final int nAppLDT = 0x00000002;
	public static final int nAppUsers = 0x00000004;
	public static final int nAppSoftware = 0x00000008;
	public static final int nAppReminders = 0x00000010;
	public static final int nAppContacts = 0x00000020;
	public static final int nAppManufacturers = 0x00000040;
	public static final int nAppCustomers = 0x00000080;
	public static final int nAppProjects = 0x00000100;
	public static final int nAppQuotes = 0x00000200;
	public static final int nAppSubmittals = 0x00000400;
	public static final int nAppPLU = 0x00000800;
	public static final int nAppAdvancedPLU = 0x00001000;
	public static final int nAppOrders = 0x00002000;
	public static final int nAppPayments = 0x00004000;
	public static final int nAppShipments = 0x00008000;
	public static final int nAppReports = 0x00010000;
	public static final int nAppInventory = 0x00020000;
	public static final int nAppCalendar = 0x00040000;
	public static final int nAppWWW = 0x00080000;
	public static final int nAppInvoices = 0x00100000;
	public static final int nAppCommAccounts = 0x00200000;
	public static final int nAppSamples = 0x00400000;
	public static final int nAppInBox = 0x00800000;
	// Web page app names
	public static final int nAppConfigurator = 0x00001000;
	
	/**
	 * All 32 bits are set, which is -1 as an int, so ANDing it with any flag returns that flag.
	 */
	public static final int nAppAny = 0xFFFFFFFF;

// application names
	public static final String strAppNONE = "NONE";
	/**
	 * The display names follow the same order as the flags above.
	 */
	public static final String strAppOASIS = "OASIS";
	public static final String strAppLDT = "LDT";
	public static final String strAppUsers = "Users";
	public static final String strAppSoftware = "Software";
	public static final String strAppReminders = "Reminders";
	public static final String strAppContacts = "Contacts";
	public static final String strAppManufacturers = "Manufacturers";
	public static final String strAppCustomers = "Customers";
	public static final String strAppProjects = "Projects";
	public static final String strAppQuotes = "Quotes";
	public static final String strAppSubmittals = "Submittals";
	public static final String strAppPLU = "PLU";
	public static final String strAppAdvancedPLU = "PLU";
	public static final String strAppOrders = "Order Entry";
	public static final String strAppPayments = "Payments";
	public static final String strAppShipments = "Shipments";
	public static final String strAppReports = "Reports";
	public static final String strAppInventory = "Inventory";
	public static final String strAppCalendar = "Calendar";
	public static final String strAppWWW = "WWW";
	public static final String strAppInvoices = "Invoices";
	public static final String strAppCommAccounts = "CommAccounts";
	public static final String strAppSamples = "Samples";
	public static final String strAppInBox = "InBox";
	
// types of users allowed to use OASIS.
// Legacy is users that exist for both systems (old and new), O4 is NEW users only for OASIS4
	public static final String USER_TYPE = "USER TYPE";
	public static final String USER_TYPE_LEGACY = "LEGACY";
	public static final String USER_TYPE_O4_ONLY = "O4 ONLY";
	public static final String USER_TYPE_HYBRID = "HYBRID";
	public static final String USER_TYPE_API = "API";
	public static final String USER_TYPE_SERVICES = "SERVICES";
	
	/**
	 * Every bit is set, so unlike nModeAll it also covers the bits above the seven defined modes.
	 */
	public static final int nModeAny = 0xFFFFFFFF;
	public static final int nModeNone = 0x0000;
	/**
	 * The mode flags take bits 0x01 through 0x40, one bit per mode.
	 */
	public static final int nModeCreate = 0x0001;
	public static final int nModeRead = 0x0002;
	public static final int nModeUpdate = 0x0004;
	public static final int nModeDelete = 0x0008;
	public static final int nModeViewAll = 0x0010;
	public static final int nModeAdmin = 0x0020;
	public static final int nModeReport = 0x0040;
	/**
	 * Adding distinct bits is the same as ORing them: 1+2+4+8+16+32+64 = 127, or 0x7F, which is
	 * every defined mode and nothing above.
	 */
	public static final int nModeAll = nModeCreate+nModeRead+nModeUpdate+nModeDelete+nModeViewAll+nModeAdmin+nModeReport;
	
	// strings for modes.
	public static final String strModeNone = "NONE";
	public static final String strModeCreate = "Create";
	public static final String strModeRead = "Read";
	public static final String strModeUpdate = "Update";
	public static final String strModeDelete = "Delete";
	public static final String strModeViewAll = "ViewAll";
	public static final String strModeAdmin = "Admin";
	public static final String strModeReport = "Report";
	/**
	 * Pairs with nModeAll, the full set of modes, rather than naming a single mode.
	 */
	public static final String strModeAll = "GRANTED";
	
}
