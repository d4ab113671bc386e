/*
 * Collects join clauses in the order they are added and renders them as one SQL fragment to place
 * into a query. Each entry keeps a table, alias, ON filter and join kind, and getJoinFilter on the
 * outer class joins every entry's text together, one clause per line.
 */
package ingen.oasis.core.find;

import java.util.Vector;

public class Join {
	Vector<SubJoin> v = new Vector<SubJoin>();
	class SubJoin {
		String strTable;
		String strAlias;
		String strFilter;
		int nType;
		public SubJoin(String strTable, String strAlias, String strFilter, int nType) {
			this.strTable = strTable;
			this.strAlias = strAlias;
			this.strFilter = strFilter;
			this.nType = nType;
		}		
		public String getJoinFilter() {
			// TYPE_LEFT_OUTER_JOIN gives a left outer join; TYPE_JOIN and any other number fall
			// through to a plain JOIN.
			switch (nType) {
				case TYPE_LEFT_OUTER_JOIN:
					return " LEFT OUTER JOIN " +  strTable + " " + strAlias + " ON " + strFilter + "\n";
			}		
			return " JOIN " +  strTable + " " + strAlias + " ON " + strFilter + "\n";
		}
	}	
	public static final int TYPE_JOIN = 0;
	public static final int TYPE_LEFT_OUTER_JOIN = 1;	
	public void addJoin(String strTable, String strAlias, String strFilter) {
		addJoin(strTable, strAlias, strFilter, TYPE_JOIN);		
	}
	public void addJoin(String strTable, String strAlias, String strFilter, int nType) {
		v.add(new SubJoin(strTable, strAlias, strFilter, nType));
	}	
	public Join() {		
	}
	public Join(String strTable, String strAlias, String strFilter) {		
		addJoin(strTable, strAlias, strFilter);
	}	
	public Join(String strTable, String strAlias, String strFilter, int nType) {		
		addJoin(strTable, strAlias, strFilter, nType);
	}	
	/**
	 * With no entries the result is the empty string. Example: table ORDERS, alias o, filter o.id
	 * = t.id gives " JOIN ORDERS o ON o.id = t.id" followed by a newline.
	 */
	public String getJoinFilter() {
		String joinFilter = "";
		for (SubJoin j : v) {
			joinFilter = joinFilter + j.getJoinFilter();
		}		
		return joinFilter;
	}
}
