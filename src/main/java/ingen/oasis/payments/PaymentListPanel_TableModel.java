/*
 * Builds the read-only table model for a list whose rows are payment and batch database objects.
 * The constructor passes the rows and user context to the base model, and then init registers the
 * plain field columns followed by the computed columns. Each computed column is an inner class
 * that reads its row through the outer model's getRowDBObject. Several computed columns open a
 * short transaction from the shared user context on every cell read, to look up batches, display
 * IDs, differences or balances, so rendering a cell can reach the database. An exception inside a
 * cell is logged, and the cell is left null rather than the exception propagating.
 */
package ingen.oasis.payments;

import ingen.oasis.interapp.objects.URICreator;
import ingen.oasis.swing.jtable.ROTableModel;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_BATCH;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.BDMath;
import ixraren.sql.DBObject;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.math.BigDecimal;
import java.sql.Connection;

public class PaymentListPanel_TableModel extends ROTableModel
{
// -------------------------------------------------------------------------------------------------
	public PaymentListPanel_TableModel(UserContext context, DBObject[] data)
	{
		super(context, data);
		// Columns are registered only after the base constructor has run with the context and
		// rows, and init does not read any row.
		init();
	}
// -------------------------------------------------------------------------------------------------

	//------------------------------------------------------------------
	public class DBOPaymentTypeColumn extends DBOColumn
	{
		public DBOPaymentTypeColumn()
		{
			super("Type", TextEditor.class, "");
		}
		
		public Object getValueAt(int nRow)
		{
			DBObject dbo = PaymentListPanel_TableModel.this.getRowDBObject(nRow);
			
			if(dbo == null) return null;
			

			Object o = dbo.get("PaymentType");

			// A batch row always shows "Batch", whatever PaymentType holds; for any other row a
			// non-String PaymentType value leaves the cell null.
			if(dbo instanceof CHSC_BATCH) o = "Batch";

			if(o instanceof String) return (String)o;
			
			return null;
		}
	}
	//------------------------------------------------------------------
	
	//------------------------------------------------------------------
	public class DBOBatchCodeColumn extends DBOColumn
	{
		public DBOBatchCodeColumn()
		{
			super("BatchCode", TextEditor.class, "");
		}
		
		public Object getValueAt(int nRow)
		{
			Object oReturn = null;
			
			DBObject dbo = PaymentListPanel_TableModel.this.getRowDBObject(nRow);
			
			if(dbo == null) return null;
			
			Object oBatchID = dbo.get("BatchID");
			// BatchID is expected as a String; any other type leaves the cell null without opening
			// a transaction.
			if(oBatchID instanceof String)
			{
				String strID = (String)oBatchID;
				// Every read of this cell opens its own transaction for the batch lookup, and
				// try-with-resources closes the context even when parsing or the lookup throws.
				try(UserContext context = PaymentListPanel_TableModel.this.getContext().startTransaction();)
				{
					// A BatchID that is not an integer throws NumberFormatException, which the
					// catch below logs, so the cell shows null.
					int nID = Integer.parseInt(strID);
					CHSC_BATCH batch = CHSC_BATCH.getBatch(context, null, nID);
					// A batch ID with no matching batch leaves the code null.
					if(batch != null) oReturn = batch.getBatchCode();
					
					context.commit();
				}
				catch(Exception ex)
				{
					Debug.log(ex);
				}
			}
			return oReturn;
		}
	}
	//------------------------------------------------------------------
	
	//------------------------------------------------------------------
	public class DBOStatusColumn extends DBOColumn
	{
		public DBOStatusColumn()
		{
			super("Status", TextEditor.class, "");
		}
		
		public Object getValueAt(int nRow)
		{
			Object oReturn = null;
			
			DBObject dbo = PaymentListPanel_TableModel.this.getRowDBObject(nRow);
			
			if(dbo == null) return null;
			
			Object oPosted = dbo.get("Posted");

			if(oPosted instanceof String)
			{
				String strPosted = (String)oPosted;
				try
				{
					if(strPosted != null)
					{
						// Only the exact string "Y" counts as posted, so "y", "N" or an empty
						// string all show "New"; a non-String Posted value shows nothing.
						oReturn = strPosted.equals("Y") ? "Posted" : "New";
					}
				}
				catch(Exception ex)
				{
					Debug.log(ex);
				}
			}
			return oReturn;
		}
	}
	//------------------------------------------------------------------
	
	//------------------------------------------------------------------
	public class DBOCheckAmountColumn extends DBOColumn
	{
		public DBOCheckAmountColumn()
		{
			super("Check Amount", CurrencyEditor.class, "");
		}
		
		public Object getValueAt(int nRow)
		{
			Object oReturn = null;
			
			DBObject dbo = PaymentListPanel_TableModel.this.getRowDBObject(nRow);

			// Batch rows and null rows fall through to null, so this column is blank for batches.
			if(dbo instanceof CHSC_PAYMENT)
			{
				CHSC_PAYMENT payment = (CHSC_PAYMENT)dbo;
				oReturn = payment.getCheckAmount();
			}
			return oReturn;
		}
	}
	//------------------------------------------------------------------
	
	//------------------------------------------------------------------
	public class DBODifferenceColumn extends DBOColumn
	{
		public DBODifferenceColumn()
		{
			super("Difference", CurrencyEditor.class, "");
		}
		
		public Object getValueAt(int nRow)
		{
			BigDecimal bdDifference;
			Object oReturn = null;
			
			DBObject dbo = PaymentListPanel_TableModel.this.getRowDBObject(nRow);
			
			// The transaction is opened for every row, including rows that are neither payment nor
			// batch, which then return null.
			try(UserContext context = PaymentListPanel_TableModel.this.getContext().startTransaction();)
			{
				if(dbo instanceof CHSC_PAYMENT)
				{
					Connection conn = context.getAnyConnection();
					
					CHSC_PAYMENT payment = (CHSC_PAYMENT)dbo;
					
					BigDecimal bd = payment.getTotalCommission();
					BigDecimal bdCheckAmount = payment.getCheckAmount();

					// For a payment the difference is check amount minus total commission plus
					// total deduction; for example, a 1000.00 check, 900.00 commission and 50.00
					// deduction give 150.00.
					bdDifference = BDMath.subtract(bdCheckAmount, bd);
					// Of the three figures, only the deduction getter is given the connection.
					bdDifference = BDMath.add(bdDifference, payment.getTotalDeduction(conn));
					oReturn = bdDifference;
					
					// oReturn is already set here, so if the commit throws, the catch only logs it
					// and the computed difference is still returned.
					conn.commit();
				}
				if(dbo instanceof CHSC_BATCH)
				{
					Connection conn = context.getAnyConnection();
					
					CHSC_BATCH batch = (CHSC_BATCH)dbo;
					
					// Batch rows take their difference from the batch itself through the same
					// connection.
					bdDifference = batch.getDifference(conn);
					oReturn = bdDifference;

					conn.commit();
				}
			}
			catch(Exception ex)
			{
				Debug.log(ex);
			}
			return oReturn;
		}
	}
	//------------------------------------------------------------------
	
	//------------------------------------------------------------------
	public class DBOExpectedBalanceColumn extends DBOColumn
	{
		public DBOExpectedBalanceColumn()
		{
			super("Expected Balance", CurrencyEditor.class, "");
		}
		
		public Object getValueAt(int nRow)
		{
			Object oReturn = null;
			
			DBObject dbo = PaymentListPanel_TableModel.this.getRowDBObject(nRow);
			
			try(UserContext context = PaymentListPanel_TableModel.this.getContext().startTransaction();)
			{
				// Only payments have an expected balance; batch rows show blank.
				if(dbo instanceof CHSC_PAYMENT)
				{
					Connection conn = context.getAnyConnection();
					CHSC_PAYMENT payment = (CHSC_PAYMENT)dbo;
					
					oReturn = payment.getFowardedBalance(conn);
					
					conn.commit();
				}
			}
			catch(Exception ex)
			{
				Debug.log(ex);
			}
			return oReturn;
		}
	}
	//------------------------------------------------------------------
	
	//------------------------------------------------------------------
	public class DBODatePosted extends DBOColumn
	{
		public DBODatePosted()
		{
			super("Date Posted", DateEditor.class, "");
		}
		
		public Object getValueAt(int nRow)
		{
			Object oReturn = null;
			
			DBObject dbo = PaymentListPanel_TableModel.this.getRowDBObject(nRow);
			
			try(UserContext context = PaymentListPanel_TableModel.this.getContext().startTransaction();)
			{
				if(dbo instanceof CHSC_PAYMENT)
				{
					context.getAnyConnection();
					CHSC_PAYMENT payment = (CHSC_PAYMENT)dbo;
					
					// Unposted payments show no date, whatever getPostedDate would return.
					if(payment.isPosted())
					{
						oReturn = payment.getPostedDate();
					}
				}
			}
			catch(Exception ex)
			{
				Debug.log(ex);
			}
			return oReturn;
		}
	}
	//------------------------------------------------------------------
	
	//------------------------------------------------------------------
	public class DBOTotalCommColumn extends DBOColumn
	{
		public DBOTotalCommColumn()
		{
			super("Total Commission", CurrencyEditor.class, "");
		}
		
		public Object getValueAt(int nRow)
		{
			Object oReturn = null;
			
			DBObject dbo = PaymentListPanel_TableModel.this.getRowDBObject(nRow);

			// As with check amount, batch rows leave this column blank.
			if(dbo instanceof CHSC_PAYMENT)
			{
				CHSC_PAYMENT payment = (CHSC_PAYMENT)dbo;
				oReturn = payment.getTotalCommission();
			}
			return oReturn;
		}
	}
	//------------------------------------------------------------------

	//------------------------------------------------------------------
	public class DBOOrderMFGColumn extends DBOColumn
	{
		public DBOOrderMFGColumn()
		{
			super("ManufacturerID", TextEditor.class, "");
		}
		
		public Object getValueAt(int nRow)
		{
			DBObject dbo = PaymentListPanel_TableModel.this.getRowDBObject(nRow);
			Object o = null;
			
			if(dbo instanceof CHSC_PAYMENT)
			{
				try(UserContext context = PaymentListPanel_TableModel.this.getContext().startTransaction();)
				{
					CHSC_PAYMENT pmt = (CHSC_PAYMENT)dbo;

					// Sell payments show the BSID prefixed with "*", so a BSID of 42 shows "*42".
					if (pmt.isSell())
					{
						o = "*" + pmt.getBSID();
					}
					else
					{
						// Other payments look up the manufacturer's display ID through the
						// factory, within this transaction.
						o = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context, pmt.getManufacturerID());
					}
					context.commit();
				}
				catch(Exception ex)
				{
					Debug.log(ex);
				}
			}
			return o;
		}
	}
	//------------------------------------------------------------------

	//------------------------------------------------------------------
	public class DBOOrderCustomerColumn extends DBOColumn
	{
		public DBOOrderCustomerColumn()
		{
			super("CustomerID", TextEditor.class, "");
		}
		
		public Object getValueAt(int nRow)
		{
			DBObject dbo = PaymentListPanel_TableModel.this.getRowDBObject(nRow);
			Object o = null;
			
			if(dbo instanceof CHSC_PAYMENT)
			{
				try(UserContext context = PaymentListPanel_TableModel.this.getContext().startTransaction();)
				{
					CHSC_PAYMENT pmt = (CHSC_PAYMENT)dbo;

					// This mirrors the manufacturer column: non-sell payments show "-", and sell
					// payments show the distributor's display ID.
					if (!pmt.isSell())
					{
						o = "-";
					}
					else
					{
						o = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(context, pmt.getDistributorID());
					}
					context.commit();
				}
				catch(Exception ex)
				{
					Debug.log(ex);
				}
			}
			return o;
		}
	}
	//------------------------------------------------------------------
	
	//------------------------------------------------------------------
	public class Uri extends DBOColumn
	{
		public Uri()
		{
			super("uri",TextEditor.class, "");
		}
	
		public Object getValueAt(int nRow)
		{
			Object o = null;
			
			DBObject dbo = PaymentListPanel_TableModel.this.getRowDBObject(nRow);

			// Only payment rows get a URI; batch rows leave the cell null.
			if(dbo instanceof CHSC_PAYMENT)
			{
				try(UserContext context = PaymentListPanel_TableModel.this.getContext().startTransaction();)
				{
					CHSC_PAYMENT pmt = (CHSC_PAYMENT)dbo;

					o = new URICreator(pmt).getURI();
				}
				catch(Exception ex)
				{
					Debug.log(ex);
				}
			}
			
			return o;
		}
	}
// -------------------------------------------------------------------------------------------------
	void init()
	{
		// Plain field columns are registered first, in this order, before the computed columns
		// below.
		this.addTextField("CheckNumber");
		this.addTextField("BuySell");
		this.addTextField("BatchID");
		this.addDateField("DateReceived");
		this.addTextField("Notes");
		this.addNumberField("PaymentID");
		this.addTextField("DBID");
		this.addUserField("CreateUserID");
		this.addDateField("CreateDate");
		this.addUserField("UpdateUserID");
		this.addDateField("UpdateDate");

		this.addColumn(new DBOPaymentTypeColumn());
		this.addColumn(new DBOOrderMFGColumn());
		this.addColumn(new DBOOrderCustomerColumn());
		this.addColumn(new DBOBatchCodeColumn());
		this.addColumn(new DBOStatusColumn());
		this.addColumn(new DBOCheckAmountColumn());
		this.addColumn(new DBOTotalCommColumn());
		this.addColumn(new DBODifferenceColumn());
		this.addColumn(new DBOExpectedBalanceColumn());
		this.addColumn(new DBODatePosted());
		
		// The uri column is appended last and only when DBLogin reports a web login, so web
		// sessions get one more column than others.
		if (DBLogin.isWEB()) this.addColumn(new Uri());
	}
//--------------------------------------------------------------------------------------------------
}
