/*
 * Creates shipment lines through a replaceable singleton and loads every line of a shipment from
 * the database. getShipmentLines builds each row through the current instance, so a factory set
 * with setFactory also controls how loaded lines are made.
 */
package ixraren.chs.shipments;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CHSC_SHIPMENTLINE_Factory{

	static CHSC_SHIPMENTLINE_Factory fact;
	
	/**
	 * Lazily creates the default factory on first use, unless setFactory supplied one.
	 */
	static public CHSC_SHIPMENTLINE_Factory getInstance(){
		if(fact==null)
			fact=new CHSC_SHIPMENTLINE_Factory();
		return fact;
	}
	
	static public void setFactory(CHSC_SHIPMENTLINE_Factory factory){
		fact=factory;
	}
	
	public CHSC_SHIPMENTLINE newCHSC_SHIPMENTLINE(
			CHSC_SHIPMENT shipment) throws SQLException {
		return new CHSC_SHIPMENTLINE(shipment);
	}
	
	public CHSC_SHIPMENTLINE newCHSC_SHIPMENTLINE(
			CHSC_SHIPMENT shipment,ResultSet res) throws SQLException {
		return new CHSC_SHIPMENTLINE(shipment,res);
	}

	static public Vector getShipmentLines(Connection conn, 
			CHSC_SHIPMENT shipment) throws SQLException {
		Statement stmt=conn.createStatement();
		String strQuery="SELECT "+CHSC_SHIPMENTLINE.getSelectListS()
				+ 	" FROM CHSC_SHIPMENTLINE "
				+ 	" WHERE DBID = "+CHSC_SHIPMENTLINE.quote(shipment.getDBID())
				+ 	" AND SHIPMENTID = "+shipment.getShipmentID()
				+	" ORDER BY DATETYPE DESC, LINENUMBER "
				;
		ResultSet res=stmt.executeQuery(strQuery);
		Vector v=new Vector();
		while(res.next()){
			v.add(CHSC_SHIPMENTLINE_Factory.getInstance().newCHSC_SHIPMENTLINE(shipment,res));
		}
		// The result set is closed after the loop, so a failing row constructor skips that close.
		CHSC_SHIPMENTLINE.close(res);
		return v;
	}
}
