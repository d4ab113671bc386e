package ixraren.chs.projects;

import ixraren.chs.supervisor.CHSC_CUSTOMER_RANK;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.event.TableModelListener;

/**
 * Table model editing the influence of each role per customer rank.
 */
public class CHSC_PROJECTROLERANK_TABLE  extends ixraren.sql.DBTableModel 
	{
	/**
	 * The influence grid is stored as [rank][role], the transpose of the table's (row, column).
	 * Table column c maps to rank c-1 because column 0 holds the role.
	 */
	CHSC_PROJECTROLE[] 		roles;
	CHSC_CUSTOMER_RANK[]   	ranks;
	int[][]					aanInfluence;

	/** Initialise rows and columns. */	
	public CHSC_PROJECTROLERANK_TABLE(Connection conn) throws SQLException
		{
			roles=CHSC_PROJECTROLE.getAll(conn);
			ranks=CHSC_CUSTOMER_RANK.getAll(conn);			
			CHSC_PROJECTROLERANK[] prr=CHSC_PROJECTROLERANK.getAllRows(conn);			
					
			// set rows and columns
			aanInfluence=new int[ranks.length][];
			for (int nCol=0;nCol<ranks.length;nCol++)
				{
					aanInfluence[nCol]=new int[roles.length];
					// Role and rank pairs with no stored row start at 0.
					for (int nRow=0;nRow<roles.length;nRow++)
						aanInfluence[nCol][nRow]=scanFor(prr,ranks[nCol],roles[nRow]);
				}
		}
		
	/** overwritten */
	public int 				getFieldLength(int nRow,int nCol){return 10;}
	
	/** replaces all stored "CHSC_PROJECTROLERANK" rows with the table's values */
	public void 			save(Connection conn) throws SQLException 
		{
			// delete all
			CHSC_PROJECTROLERANK[] prrs=CHSC_PROJECTROLERANK.getAllRows(conn);
			// Every stored row is deleted and re-added in one transaction, which is rolled
			// back if anything fails.
			int nRankLength = prrs == null ? 0 : prrs.length;
			try
			{
			for (int nRank=0;nRank<nRankLength;nRank++)
				prrs[nRank].delete(conn);
			// re-add
			for (int nCol=0;nCol<ranks.length;nCol++)
				{
					int nRankID=ranks[nCol].getRankID();
					// Roles with a blank name get no row. All others get one row per rank,
					// including zero influences.
					for (int nRow=0;nRow<roles.length;nRow++)
						if (!StringExtras.isBlankNULL(roles[nRow].getRole()))
							{
								// create
								final CHSC_PROJECTROLERANK prr=new CHSC_PROJECTROLERANK();
								prr.setRankID(nRankID);
								prr.setRole(roles[nRow].getRole());
								prr.setInfluence(aanInfluence[nCol][nRow]);
								prr.insert(conn);
							}
				}
			// done
			conn.commit();
			}
			catch (SQLException e)
			{
				conn.rollback();
				throw e;
			}
		}
	/** one row per role */
	public int 				getRowCount(){return roles.length;}
	/** scan all PRR to find value */
	int 					scanFor(CHSC_PROJECTROLERANK[] prr,CHSC_CUSTOMER_RANK rank,CHSC_PROJECTROLE role)
		{
			for (int nIndex=0;nIndex<prr.length;nIndex++)
				if (prr[nIndex].getRankID()==rank.getRankID() && StringExtras.isEqualNULL(prr[nIndex].getRole(),role.getRole()))
					return prr[nIndex].getInfluence();
			return 0;
		}
	/** role column plus one column per rank */
	public int 				getColumnCount() {return ranks.length + 1;}
	/** overwritten */
	public String 			getColumnName(int columnIndex)
		{
			if (columnIndex==0) 
				return "Role";
			return ranks[columnIndex - 1].getDescription();
		}
	/** cells are edited as text */
	public Class 			getColumnClass(int c)
		{
			return TextEditor.class;
		}
	/** the role column is read-only */
	public boolean 			isCellEditable(int nRow, int nCol)
		{
			return (nCol > 0);
		}
	/** role in the first column, influence in the others */
	public Object 			getValueAt(int nRow, int nCol)
		{
			// Returns the role object, shown through its toString, which is getRole.
			if (nCol==0) 
				return roles[nRow];
			return ""+aanInfluence[nCol-1][nRow];
		}
	/** sets value */
	public void 				setValueAt(Object aValue, int rowIndex,int colIndex)
		{
			// negative or unparsable values are ignored
			int parsed=-1;
			try
				{
					// "abc" or "-3" leaves the cell unchanged; "0" stores 0.
					parsed=Integer.parseInt(aValue.toString());
				}
			catch (Exception e){}
			if (parsed>=0)
				aanInfluence[colIndex-1][rowIndex] =parsed;
		}

	Vector											vListeners=new Vector();
	/** Add a listener to the list of objects interested in table events. */
	public void addTableModelListener(TableModelListener l)
		{
			vListeners.add(l);
		}
	/** Remove a listener from the list of objects interested in table events. */
	public void removeTableModelListener(TableModelListener l)
		{
			vListeners.remove(l);
		}
}
