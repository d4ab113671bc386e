/*
 * Describes one shipment entry on a status line. It holds a quantity, date type, fixture type,
 * manufacturer sales order, date, SCAC, PRO number and warehouse ID.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;

public interface IOrderStatusShipment {
/**
 * These constants are int, while getDateType returns a BigDecimal. Comparing the two needs a
 * conversion such as intValue().
 */
public static final int				ACKNOWLEDGED = 0;		
public static final int				SCHEDULED	= 1;		
public static final int				SHIPPED		= 2;		

public BigDecimal				getQuantity();
public void						setQuantity( BigDecimal quantity );
	
public BigDecimal				getDateType();
public void						setDateType( BigDecimal dateType );
	
public String					getFixtureType();
public void						setFixtureType(String fixtureType);
	
public String					getMFGSalesOrder();
public void						setMFGSalesOrder(String salesOrder);
	
public java.util.Date			getDate();
public void						setDate(java.util.Date date);
	
public String					getSCAC();
public void						setSCAC(String scac);

public String					getPRONumber();
public void						setPRONumber(String proNumber);

public String					getMFGWarehouseID();
public void						setMFGWarehouseID( String warehouseID );

}
