package ixraren.chs.contacts;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.swing.ConfigurationDialog;
import ixraren.chs.swing.ConfigurationDialogData;
import ixraren.sql.DBTableModel;
import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.DuplicateModel;

import java.awt.Component;
import java.awt.Dimension;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.table.TableModel;

/**
 * Class that implements admin task configuration for contact data
 */
public class Configuration implements ConfigurationDialogData {
	/**
	 * Zero-based model indices used by the switch statements; TBLS must equal their count.
	 */
	public static final int TBL_SalesStage					= 0;
	public static final int TBL_ContactGroup				= 1;
	public static final int TBL_Department					= 2;
	public static final int TBL_JobPosition				= 3;
	public static final int TBLS							= 4;

	DBTableModel modelCG = null;


/**
 * No model uses a combo editor listener.
 */
public ComboEditorListener 	getComboEditorListener(int nModel) 	{
		return null;
	}
	/**
	 * Returns an open connection to be used to retrieve stuff from the database.
	 */
	public Connection 			getConnection(Component cmp) throws SQLException, NoAccessException {
		return DBLogin.getConnection(cmp, 32, 32);
	}

	/**
	 * Returns the dialog's title.
	 */
	public String getTitle() {
		return "Configure contact data";
	}
	/**
	 * Returns the dialog's size
	 */


	public Dimension 			getSize() {
		return new Dimension(400, 300);
	}
/**
	 * Returns the number of distinct models
	 */
	public int					getModelCount() {
	 	// Must stay equal to the number of cases in getModelName and getModel.
	 	return TBLS;
	}
	/**
	 * Returns the (distinct) model's name
	 * @param nModel models are zero-based identifiers
	 */




	public String 				getModelName(int nModel) {
		// An index outside 0 to TBLS-1 gives null here and in getModel.
		switch (nModel) {
			case TBL_SalesStage: 	return "Sales Stage";
			case TBL_ContactGroup:	return "Group";
			case TBL_Department:	return "Department";
			case TBL_JobPosition:	return "Job Position";
		}
		return null;
	}



	/**
	 * Returns the data model for a certain model.
	 * @param nModel Zero-based identifier
	 */
	public DBTableModel 		getModel(Component cmp, int nModel)  throws SQLException, NoAccessException {
		// Each call asks getConnection for a connection.
		switch (nModel) {

			case TBL_SalesStage: 	return ixraren.chs.supervisor.configuration.CHSC_SALES_STAGE.getModel(getConnection(cmp));
			case TBL_ContactGroup: 	return ixraren.chs.supervisor.configuration.CHSC_CONTACTGROUP.getModel(getConnection(cmp));
			case TBL_Department:	return ixraren.chs.supervisor.configuration.CHSC_CONTACT_DEPARTMENT.getModel(getConnection(cmp));
			case TBL_JobPosition:	return ixraren.chs.supervisor.configuration.CHSC_CONTACT_JOBPOSITION.getModel(getConnection(cmp));
		}
		return null;
	}
	public TableModel 		getFinalModel(int nModel, DBTableModel model) {
		// Column index 0 is passed to DuplicateModel as its key columns.
		int[] nK1 = {0};
		return new DuplicateModel(model, nK1);
	}
	/**
	 * Determines whether the model is valid prior to saving.
	 */
	public boolean				isValid(DBTableModel model) {
		// Every model is accepted, so no check runs before saving.
		return true;
	}


	public static void activate(Component cmp) {

		Component cmpf 									= cmp;
		ConfigurationDialog.activate (cmp, new Configuration());
	}
}
