/*
 * Declares the order operations that work on CHSC_PO and CHSC_INVOICE records. These are locating
 * purchase orders for an incoming document, applying an order status, adding a status to a
 * download folder, creating orders, changing an order and creating an invoice. Every method takes
 * a UserContext and declares a plain Exception.
 */
package ingen.oasis.o2o;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;

import java.awt.Component;

public interface IOrderRoutines
{
		// result codes
public static final int			CODE_OK					= 0;
/**
 * The code values are not contiguous: 0 to 5, then 10 and 100. Compare against the named constants
 * rather than relying on order or ranges.
 */
public static final int			CODE_ERROR				= 1;
public static final int			CODE_FOUND_MATCH		= 2;
public static final int			CODE_NOMATCH			= 3;
public static final int			CODE_NOORDER			= 4;
public static final int			CODE_MULTIORDER			= 5;
public static final int			CODE_CANCEL				= 10;
public static final int			CODE_OTHER				= 100;

		
/**
 * locate returns an array of CHSC_PO, so one source document can yield several orders.
 */
public CHSC_PO[]				locate( UserContext c, IDocument source )
								throws Exception;
public CHSC_PO					autoApply(Component c, UserContext uc, Messages m,
									IOrderStatus status, 
									CHSC_PO po, String reference, boolean warn )
								throws Exception;
public void						addToDownloadFolder( UserContext uc,
									IOrderStatus status )
								throws Exception;
/**
 * The two createOrder overloads differ by source. One takes an INewOrder plus an untyped Object
 * cipher; the other takes an IInvoice.
 */
public CHSC_PO					createOrder(Component c, UserContext uc, 
									Messages m,
									INewOrder newOrder,
									Object cipher )
								throws Exception;
public CHSC_PO					createOrder(Component c, UserContext uc, 
									Messages m,
									IInvoice invoice	)
								throws Exception;
public CHSC_PO changeOrder(Component c,
		UserContext uc,
		Messages m,
		IChangeOrder changeOrder ) throws Exception;
public CHSC_INVOICE				createInvoice( Component c, UserContext uc, 
									Messages m,
									IInvoice invoice )
								throws Exception;
}
