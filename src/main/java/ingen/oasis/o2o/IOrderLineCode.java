package ingen.oasis.o2o;

/**
 * Encode order line codes
 *
 */
public interface IOrderLineCode {
/**
 * A normal "item" line
 */
static final String		OLC_PART		= "";
/**
 * Part of a lot
 */
static final String		OLC_LOT			= "L";
/**
 * A note about a part
 */
static final String		OLC_NOTE		= "N";
/**
 * Part was cancelled
 */
static final String		OLC_CANCEL		= "C";

/**
 * An attribute can be assigned to the line
 */
		public String		getOrderLineCode();
		/**
		 * Takes a plain String, so nothing here limits it to the OLC_ constants.
		 */
		public void			setOrderLineCode(String s);
		
	}
