package ixraren.chs.payments;

import javax.swing.table.TableModel;

/**
 * Hook for replacing per-signature table models. One instance is shared through set and
 * getApplication.
 */
public class Specialization
	{
	static Specialization specApplication = null;

	/**
	 * Set the specialization of the application
	 */
	static public void set( Specialization specApplicationP)
		{
		// Passing null makes the next getApplication call create a default instance.
		specApplication = specApplicationP;
		}

	/**
	 * Get the application specialization, creating a default one if none was set
	 */
	static public Specialization getApplication()
		{
		if( specApplication == null)
			specApplication = new Specialization();
		return specApplication;
		}


	/**
	 * Override this function in order to rewrite the table model for the given signature.
	 *
	 * @return 	The model to use; by default the given model unchanged.
	 */
	public TableModel getRewriter( String strSignature, CHSC_PAYMENT pmt, TableModel model)
		{
		return model;
		}

	}
