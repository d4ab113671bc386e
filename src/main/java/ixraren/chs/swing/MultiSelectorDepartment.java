/*
 * Keeps a Swing chosen list of CHSC_DEPARTMENT rows, matched to one another and to plain strings
 * by description. Rows come in either from a description lookup on DBLogin's connection or from a
 * pick dialog filled with every row from the context connection, and getDept reads them back as a
 * typed array.
 */
package ixraren.chs.swing;

import ixraren.chs.DBLogin;
import ixraren.chs.supervisor.CHSC_DEPARTMENT;

import java.sql.SQLException;

public class MultiSelectorDepartment extends MultiSelector {
	public boolean isEqual(Object dbo1, Object dbo2) {
	   CHSC_DEPARTMENT dept1 = (CHSC_DEPARTMENT)dbo1;
	   CHSC_DEPARTMENT dept2 = (CHSC_DEPARTMENT)dbo2;
		// Two departments count as the same entry when their descriptions match, so the
		// description acts as the identity of an item here.
		return(dept1.getDescription().equals(dept2.getDescription()));
	}
	public boolean isEqual(String description, Object dbo2) {
	   CHSC_DEPARTMENT dept2 = (CHSC_DEPARTMENT)dbo2;
		return(description.equals(dept2.getDescription()));
	}
	/**
		Adds the department with the given description to the chosen list.
	*/
	public void addDept(String description) {
		// A lookup failure of any kind is swallowed and leaves the list unchanged.
		try {
			addItem(CHSC_DEPARTMENT.getDepartment(DBLogin.getAnyConnection(), description));
			DBLogin.getAnyConnection().commit();
		}
		catch(Exception e) {;}
	}
	public CHSC_DEPARTMENT getDept(int index) {
		return((CHSC_DEPARTMENT)getItem(index));
	}
	boolean bResell = false;
	public void setResell(boolean resell) {
		bResell = resell;
	}
	public boolean getResell() {
		return(bResell);
	}
	/**
		Launches a dialog so that the user may select a <CODE>CHSC_DEPARTMENT</CODE> to add to the chosen list.
	*/
	public void addItem() {
		try {
			Object objs[] = MultiSelectorAdd.select(this, "Add User(s)", CHSC_DEPARTMENT.getAllRows(context.getAnyConnection()));
			context.commit();
			// A null result from the dialog adds nothing.
			if(objs != null) {
				addItems(objs);
			}
		}
		catch(SQLException e) {;}
	}
	public void addItem(String description) {
		try {
			addItem(CHSC_DEPARTMENT.getDepartment(DBLogin.getAnyConnection(), description));
			DBLogin.getAnyConnection().commit();
		}
		catch(Exception e) {;}
	}
	public CHSC_DEPARTMENT[] getDept() {
		Object objs[] = getItems();
		CHSC_DEPARTMENT depts[] = new CHSC_DEPARTMENT[objs.length];

		for(int nIndex = 0; nIndex < depts.length; nIndex++) {
			depts[nIndex] = (CHSC_DEPARTMENT)objs[nIndex];
		}
		return(depts);
	}
}
