/*
 * Supplies a read-only table model for lists of sample items. Each row holds a DBObject, and the
 * computed columns act only on rows that are SMPL_ITEM, returning null for any other row. init
 * registers plain field columns by name and then adds the inner DBOColumn subclasses. Those
 * subclasses derive their values on demand in getValueAt, most of them by opening a transaction on
 * the shared user context for each cell and looking up the item's checkout, bin, contacts or
 * manufacturer. Lookup exceptions are logged instead of thrown, and getMarker strikes out the
 * values of returned items.
 */
package ingen.oasis.samples;

import ingen.oasis.interapp.objects.URICreator;
import ingen.oasis.swing.jtable.ROTableModel;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.samples.SMPL_ITEM_SHOWNTO;
import ixraren.chs.samples.SMPL_LOCATION_BIN;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBObject;
import ixraren.swing.jtable.ColorableEditorStrikeout;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.NumberEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.util.Date;

import norian.util.NString;

public class SamplesListPanel_TableModel extends ROTableModel {
	/**
	 * Calls init after the base constructor has run, so the columns are registered as part of
	 * construction.
	 */
	public SamplesListPanel_TableModel(UserContext context, DBObject[] data) {
		super(context, data);
		init();
	}

	/**
	 * Shows the user ID on the item's current checkout, or null when there is none; the connection
	 * comes from a transaction opened for this one cell and closed by try-with-resources.
	 */
	public class DBOCheckedOutColumn extends DBOColumn {
		public DBOCheckedOutColumn() {
			super("Checked Out", TextEditor.class, "");
		}

		@Override
		public Object getValueAt(int nRow) {
			DBObject dbo = getRowDBObject(nRow);
			SMPL_ITEM_CHECKOUT ck;

			if (dbo instanceof SMPL_ITEM) {
				SMPL_ITEM item = (SMPL_ITEM) dbo;
				try (UserContext c = getContext().startTransaction()) {
					ck = SMPL_ITEM_CHECKOUT.getCurrentCheckout(c.getAnyConnection(), item);
					if (ck == null) {
						return null;
					}

					return (ck.getUserID());
				} catch (Exception ex) {
					Debug.log(ex);
				}
			}
			return (null);
		}
	}

	/**
	 * Does the same lookup as the Checked Out column but returns the date the current checkout
	 * went out.
	 */
	public class DBODateOutColumn extends DBOColumn {
		public DBODateOutColumn() {
			super("Date Out", DateEditor.class, "");
		}

		@Override
		public Object getValueAt(int nRow) {
			DBObject dbo = getRowDBObject(nRow);
			SMPL_ITEM_CHECKOUT ck;

			if (dbo instanceof SMPL_ITEM) {
				SMPL_ITEM item = (SMPL_ITEM) dbo;
				try (UserContext c = getContext().startTransaction()) {
					ck = SMPL_ITEM_CHECKOUT.getCurrentCheckout(c.getAnyConnection(), item);
					if (ck == null) {
						return null;
					}
					return (ck.getDateOut());
				} catch (Exception ex) {
					Debug.log(ex);
				}

			}
			return (null);
		}
	}

	/**
	 * Unlike the Date Out column, this looks up the checkout named by the item's next-checkout
	 * value rather than the current checkout, and returns its date in.
	 */
	public class DBODateInColumn extends DBOColumn {
		public DBODateInColumn() {
			super("Date In", DateEditor.class, "");
		}

		@Override
		public Object getValueAt(int nRow) {
			DBObject dbo = getRowDBObject(nRow);
			SMPL_ITEM_CHECKOUT ck;

			if (dbo instanceof SMPL_ITEM) {
				SMPL_ITEM item = (SMPL_ITEM) dbo;
				try (UserContext c = getContext().startTransaction()) {
					ck = SMPL_ITEM_CHECKOUT.getCheckout(c.getAnyConnection(), item, item.getNextCheckout());
					if (ck == null) {
						return null;
					}
					return (ck.getDateIn());
				} catch (Exception ex) {
					Debug.log(ex);
				}

			}
			return (null);
		}
	}

	/**
	 * Reads the expected return date from the same next-checkout record that the Date In column
	 * uses.
	 */
	public class DBOExpectedBack extends DBOColumn {
		public DBOExpectedBack() {
			super("Expected Back", DateEditor.class, "");
		}

		@Override
		public Object getValueAt(int nRow) {
			DBObject dbo = getRowDBObject(nRow);
			SMPL_ITEM_CHECKOUT ck;

			if (dbo instanceof SMPL_ITEM) {
				SMPL_ITEM item = (SMPL_ITEM) dbo;
				try (UserContext c = getContext().startTransaction()) {
					ck = SMPL_ITEM_CHECKOUT.getCheckout(c.getAnyConnection(), item, item.getNextCheckout());
					if (ck == null) {
						return null;
					}
					return (ck.getExpectedDateIn());
				} catch (Exception ex) {
					Debug.log(ex);
				}
			}
			return (null);
		}
	}

	public class DBOBinLocation extends DBOColumn {
		public DBOBinLocation() {
			super("Bin Location", TextEditor.class, "");
		}

		@Override
		public Object getValueAt(int nRow) {
			DBObject dbo = getRowDBObject(nRow);
			SMPL_LOCATION_BIN l;

			if (dbo instanceof SMPL_ITEM) {
				SMPL_ITEM item = (SMPL_ITEM) dbo;
				// A blank bin database ID is treated as no bin, so null is returned without
				// opening a transaction.
				if (NString.isBlank(item.getBinLocationDBID())) {
					return null;
				}
				try (UserContext c = getContext().startTransaction()) {
					l = SMPL_LOCATION_BIN.getSampleBin(c.getAnyConnection(), item.getBinLocationDBID(),
							item.getBinLocationID());
					if (l == null) {
						return null;
					}
					return (l.getLocationName());
				} catch (Exception ex) {
					Debug.log(ex);
				}
			}

			return (null);
		}
	}

	/**
	 * Mirrors the Bin Location column but returns the bin's description.
	 */
	public class DBOBinDescription extends DBOColumn {
		public DBOBinDescription() {
			super("Bin Description", TextEditor.class, "");
		}

		@Override
		public Object getValueAt(int nRow) {
			DBObject dbo = getRowDBObject(nRow);
			SMPL_LOCATION_BIN l;

			if (dbo instanceof SMPL_ITEM) {
				SMPL_ITEM item = (SMPL_ITEM) dbo;
				if (NString.isBlank(item.getBinLocationDBID())) {
					return null;
				}
				try (UserContext c = getContext().startTransaction()) {
					l = SMPL_LOCATION_BIN.getSampleBin(c.getAnyConnection(), item.getBinLocationDBID(),
							item.getBinLocationID());
					if (l == null) {
						return null;
					}
					return (l.getLocaitonDescription());
				} catch (Exception ex) {
					Debug.log(ex);
				}
			}

			return (null);
		}
	}

	/**
	 * Lists where a checked-out item has been shown, as one comma-separated string built from the
	 * shown-to records of its current checkout.
	 */
	public class DBOOnSiteAt extends DBOColumn {
		public DBOOnSiteAt() {
			super("On site at", TextEditor.class, "");
		}

		@Override
		public Object getValueAt(int nRow) {
			DBObject dbo = getRowDBObject(nRow);
			SMPL_ITEM_CHECKOUT ck;
			SMPL_ITEM_SHOWNTO shown[];
			String str = null;

			if (dbo instanceof SMPL_ITEM) {
				SMPL_ITEM item = (SMPL_ITEM) dbo;
				try (UserContext c = getContext().startTransaction()) {
					ck = SMPL_ITEM_CHECKOUT.getCurrentCheckout(c.getAnyConnection(), item);
					if (ck == null) {
						return null;
					}
					shown = SMPL_ITEM_SHOWNTO.getForCheckout(c.getAnyConnection(), ck.getDBID(), ck.getSampleKitID(),
							ck.getCheckoutID());
					// str starts as null so the first entry gets no leading separator; for
					// example, contacts A at X and B at Y give "A@X, B@Y". An empty list skips the
					// loop and returns null.
					for (SMPL_ITEM_SHOWNTO element : shown) {
						if (str == null) {
							str = "";
						} else {
							str += ", ";
						}
						CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(c, element.getContactDBID(),
								element.getContactID());
						if (cnt != null) {
							str += cnt.getFullName() + "@" + cnt.getCompanyName();
						} else {
							CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(c,
									element.getDistributorID());
							if (dist != null) {
								str += dist.getDistributorName();
							}
						}
					}

					return str;
				} catch (Exception ex) {
					Debug.log(ex);
				}
			}

			return (null);
		}
	}

	/**
	 * Despite its ManufacturerID label, this column shows the display ID that the factory returns
	 * for the item's manufacturer ID.
	 */
	public class DBOOrderMFGColumn extends DBOColumn {
		public DBOOrderMFGColumn() {
			super("ManufacturerID", TextEditor.class, "");
		}

		@Override
		public Object getValueAt(int nRow) {
			DBObject dbo = getRowDBObject(nRow);
			Object o = null;

			if (dbo instanceof SMPL_ITEM) {
				try (UserContext c = getContext().startTransaction()) {
					SMPL_ITEM smpl = (SMPL_ITEM) dbo;
					o = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(c, smpl.getManufacturerID());
				} catch (Exception ex) {
					Debug.log(ex);
				}
			}

			return (o);
		}
	}

	public class DBOMFGName extends DBOColumn {
		public DBOMFGName() {
			super("Manufacturer Name", TextEditor.class, "");
		}

		@Override
		public Object getValueAt(int nRow) {
			DBObject dbo = getRowDBObject(nRow);
			Object o = null;
			CHSC_MANUFACTURERS mfg;

			if (dbo instanceof SMPL_ITEM) {
				try (UserContext c = getContext().startTransaction()) {
					SMPL_ITEM smpl = (SMPL_ITEM) dbo;
					mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(c, smpl.getManufacturerID());
					if (mfg != null) {
						o = mfg.getManufacturerName();
						// Falls back to the manufacturer's ID when it has no name; an unknown
						// manufacturer leaves the cell null.
						if (o == null) {
							o = mfg.getManufacturerID();
						}
					}
				} catch (Exception ex) {
					Debug.log(ex);
				}
			}

			return (o);
		}
	}

	/**
	 * Derives a status string from the catalog flag, the condition value and the current checkout.
	 */
	public class DBOStatus extends DBOColumn {
		public DBOStatus() {
			super("Status", TextEditor.class, "");
		}

		@SuppressWarnings("resource")
		@Override
		public Object getValueAt(int nRow) {
			DBObject dbo = getRowDBObject(nRow);
			Object o = null;

			if (dbo instanceof SMPL_ITEM) {
				try (UserContext c = getContext().startTransaction()) {
					String str = null;
					Date today = new Date();
					SMPL_ITEM_CHECKOUT chk;
					SMPL_ITEM smpl = (SMPL_ITEM) dbo;
					smpl.setContext(c);

					// For catalog items the condition value is shown as a quantity by the
					// Condition and Count columns, so any positive value reads Available and zero
					// or below reads Unavailable.
					if (smpl.isCatalog()) {
						if (smpl.getCondition() > 0) {
							str = "Available";
						} else {
							str = "Unavailable";
						}
					} else {
						chk = SMPL_ITEM_CHECKOUT.getCurrentCheckout(c.getAnyConnection(), smpl);
						if (chk == null) {
							str = "Available";
						} else {
							// A checkout without an expected return date is reported as
							// Checked out.
							if (chk.getExpectedDateIn() != null) {
								// An item is overdue only once the current time is strictly after
								// the expected date; an expected date of yesterday gives Overdue,
								// and one later today gives Checked out.
								if (today.after(chk.getExpectedDateIn())) {
									str = "Checked out (Overdue)";
								} else {
									str = "Checked out";
								}
							} else {
								str = "Checked out";
							}
						}
					}

					o = str;
				} catch (Exception ex) {
					Debug.log(ex);
				}
			}

			return (o);
		}
	}

	public class DBOCondition extends DBOColumn {
		public DBOCondition() {
			super("Condition", NumberEditor.class, "");
		}

		@Override
		public Object getValueAt(int nRow) {
			DBObject dbo = getRowDBObject(nRow);
			Object o = null;

			if (dbo instanceof SMPL_ITEM) {
				try {
					SMPL_ITEM smpl = (SMPL_ITEM) dbo;
					// Catalog items show the condition as a string such as "QTY: 5", so this
					// column returns a String for them and the raw condition value for other
					// items.
					if (smpl.isCatalog()) {
						o = "QTY: " + smpl.getCondition();
					} else {
						o = smpl.getCondition();
					}
				} catch (Exception ex) {
					Debug.log(ex);
				}
			}

			return (o);
		}
	}

	public class DBOCount extends DBOColumn {
		public DBOCount() {
			super("Count", NumberEditor.class, "");
		}

		@Override
		public Object getValueAt(int nRow) {
			DBObject dbo = getRowDBObject(nRow);
			Object o = null;

			if (dbo instanceof SMPL_ITEM) {
				try {
					SMPL_ITEM smpl = (SMPL_ITEM) dbo;
					// Catalog items report their condition value as the count, and every other
					// item returns the string "1".
					if (smpl.isCatalog()) {
						o = smpl.getCondition();
					} else {
						o = "1";
					}
				} catch (Exception ex) {
					Debug.log(ex);
				}
			}

			return (o);
		}
	}

	/**
	 * Leaves values unchanged except on returned items, where the value is wrapped in a strike-out
	 * editor with the tooltip Returned; rows that are not SMPL_ITEM pass through as they are.
	 */
	@Override
	public Object getMarker(Object v, int nRow, int nCol) {
		Object o = v;
		if (getRowDBObject(nRow) instanceof SMPL_ITEM) {
			SMPL_ITEM smpl = (SMPL_ITEM) getRowDBObject(nRow);
			if (smpl.isReturned()) {
				ColorableEditorStrikeout strike = new ColorableEditorStrikeout();
				strike.setValue(o);
				strike.setToolTipText("Returned");
				o = strike;
			}
		}

		return (o);
	}

	/**
	 * Builds a URI for the item with URICreator.
	 */
	public class Uri extends DBOColumn {
		public Uri() {
			super("uri", TextEditor.class, "");
		}

		@Override
		public Object getValueAt(int nRow) {
			Object o = null;
			DBObject dbo = getRowDBObject(nRow);

			if (dbo instanceof SMPL_ITEM) {
				SMPL_ITEM s;
				try (UserContext c = getContext().startTransaction()) {
					s = (SMPL_ITEM) dbo;
					URICreator creator = new URICreator(s);
					o = creator.getURI();
				} catch (Exception ex) {
					Debug.log(ex);
				}
			}
			return (o);
		}
	}

	/**
	 * Registers the plain field columns first and then the computed columns defined above.
	 */
	void init() {
		addNumberField("ReorderPoint");
		addTextField("TAG");
		addTextField("PartNumber");
		addTextField("CatalogNumber", "PartNumber");
		addTextField("Location", "LocationID");
		addDateField("DBID");
		addTextField("SCAC");
		addTextField("NextCheckout");
		addTextField("Description");
		addTextField("Notes");
		addTextField("SampleKitID");
		addTextField("TrackingNumber");
		addTextField("ReturnSCAC");
		addTextField("ReturnTrackingNumber");
		addUserField("CreateUserID");
		addDateField("CreateDate");
		addUserField("UpdateUserID");
		addDateField("UpdateDate");
		addDateField("Notification Date", "ReturnByDate");
		addDateField("DateReceived");
		addDateField("Date Returned to MFG", "DateReturned");
		addColumn(new DBOOrderMFGColumn());
		addColumn(new DBOStatus());
		addColumn(new DBOCheckedOutColumn());
		addColumn(new DBODateOutColumn());
		addColumn(new DBODateInColumn());
		addColumn(new DBOExpectedBack());
		addColumn(new DBOOnSiteAt());
		addColumn(new DBOCondition());
		addColumn(new DBOCount());
		addColumn(new DBOBinLocation());
		addColumn(new DBOBinDescription());
		addColumn(new DBOMFGName());
		// The Uri column is added only when DBLogin reports web mode.
		if (DBLogin.isWEB()) {
			addColumn(new Uri());
		}

	}
}
