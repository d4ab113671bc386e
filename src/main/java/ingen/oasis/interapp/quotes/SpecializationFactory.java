package ingen.oasis.interapp.quotes;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds map of connections to specializations for quote/project O4 spec.
 * If you want to support one specialization for every connection,
 * use this class.  Otherwise use SpecializationO4 as the one specialization.
 * 
 * Code requiring a Quote/Project O4 specialization through this factory
 * is not required to deal with individual connections; the default
 * specialization is used when no connection-specific one is registered.
 */
public class SpecializationFactory {
	static SpecializationFactory one=null;
	
	SpecializationO4 specDefault=null;
	/**
	 * Keyed by the connection specialization's name. Two connections with the same name share one
	 * entry, and add replaces any earlier one.
	 */
	HashMap<String,SpecializationO4> hmConnector=new HashMap<String,SpecializationO4>();
	
	public static SpecializationFactory getInstance() {
		if (null==one)
			one=new SpecializationFactory();
		return one;
	}
	
	public void setDefault(SpecializationO4 spec) {
		specDefault=spec;
	}
	public SpecializationO4 getDefault() {
		if (null==specDefault) 
			specDefault=new SpecializationO4();
		return specDefault;
	}
	
	public void add(ixraren.chs.supervisor.Specialization specConnection,SpecializationO4 spec) {
		String strConnection=specConnection.getName();
		hmConnector.put(strConnection, spec);
	}
	public void remove(ixraren.chs.supervisor.Specialization specConnection) {
		hmConnector.remove(specConnection.getName());
	}
	public SpecializationO4 get(ixraren.chs.supervisor.Specialization specConnection) {
		// Returns null when none is registered. Unlike getManufacturerSpecialization, no default
		// is substituted.
		return hmConnector.get(specConnection.getName());
	}

	public SpecializationO4 getManufacturerSpecialization(UserContext context,String strManufacturerID) {
		ixraren.chs.supervisor.Specialization specConnection=ixraren.chs.supervisor.Specialization.getForManufacturerID(context, strManufacturerID);
		
		SpecializationO4 spec=null;
		if (null!=specConnection) {
			spec=hmConnector.get(specConnection.getName());
		}
			
		if (null==spec) {
			if (null==specDefault)
				specDefault=new SpecializationO4();
			spec=specDefault;
		}
			
		// The returned object, which may be the shared default, is changed in place. Its
		// manufacturer ID is the one from the latest call.
		spec.setManufacturerID(strManufacturerID);
		return spec;
	}

	public void updateRFQResponse(UserContext context,IQuoteTransactionSet qts) {
		// A set, so each manufacturer is updated once however many rows name it.
		HashSet<String> hsList=new HashSet<String>();
		
		if (null!=qts.getRows()) {
			for(IQuoteTransactionSetRow row:qts.getRows()) {
				String strManufacturerID=row.getManufacturerID();
				if (!StringExtras.isBlankNULL(strManufacturerID)) {
					try {
						// A child manufacturer is replaced by its parent, so the parent gets one
						// RFQ update. If the lookup fails or finds no parent, the row's own ID is
						// kept.
						CHSC_MANUFACTURERS mfgP=CHSC_MANUFACTURERS_Factory.getInstance().getParentManufacturer(context, strManufacturerID);
						if (null!=mfgP)
							strManufacturerID=mfgP.getManufacturerID();
					} catch (SQLException ex) {
						Debug.log(ex);
					}
				}
				if (!StringExtras.isBlankNULL(strManufacturerID)) {
					hsList.add(strManufacturerID);
				}
			} // for iQuoteTransactionSetRow
		} // qts.GetRows
		
		for (String strManufacturerID:hsList) {
			SpecializationO4 spec=getManufacturerSpecialization(context, strManufacturerID);
			if (null!=spec)
				spec.updateRFQResponse1MFG(context, qts, strManufacturerID);
		}
	}
}
