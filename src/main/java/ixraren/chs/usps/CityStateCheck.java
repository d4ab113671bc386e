/*
 * A modal picker that lists postal records matching a city/state and a zip, and returns the record
 * the user chooses. activate builds the dialog on the window that owns the component, loads both
 * lookups into a CityStateZip_TABLE and shows it. Because the dialog is modal, setVisible blocks
 * until Ok, Cancel or a double click sets csf and disposes the window. activate then reads csf.
 */
package ixraren.chs.usps;

import ixraren.sql.DBTableListener;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.addresses.csz_tables.FindPostalCode;
import norian.addresses.csz_tables.USPS_CSZ;

public class CityStateCheck extends JDialog implements DBTableListener
{
	CityStateZip_TABLE model = null;
	USPS_CSZ csf = null;
	JLabel jLabel1 = new JLabel();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout3 = new FlowLayout();
	JButton cmdOk = new JButton();
	JPanel jPanel10 = new JPanel();
	IntegratedTable table = new IntegratedTable();


	/**
	 * Returns null when the component has no owning dialog or frame, when a lookup throws
	 * IOException (in that case the dialog is never shown), or when the user cancels.
	 */
	public static USPS_CSZ activate( Component comp, Connection conn, String strCity, String strState, String strZip) {
		USPS_CSZ csf = null;
		CityStateCheck dlg = null;

		// An owning JDialog takes precedence over a JFrame so the picker stays above the window
		// that opened it.
		if ( GUI.locateJDialog(comp) != null)
			dlg = new CityStateCheck(GUI.locateJDialog(comp));
		else if ( GUI.locateJFrame(comp) != null)
			dlg = new CityStateCheck(GUI.locateJFrame(comp));

		if ( dlg != null) {
			try{
				ArrayList<USPS_CSZ> alCityState = FindPostalCode.getInstance().getUSPSCityState( strCity, strState);
				ArrayList<USPS_CSZ> alZip = FindPostalCode.getInstance().getUSPSZip( strZip);
				dlg.model = new CityStateZip_TABLE( alCityState, alZip);
				dlg.table.setModel(dlg.model);
				dlg.table.addActionListener(dlg);
				// Blocks here until dispose is called, because jbInit makes the dialog modal.
				dlg.setVisible(true);
				csf = dlg.csf;
			}catch(IOException e) {}
		}

		return csf;
	}


  public CityStateCheck(JFrame frm) {
    super(frm);
    try
    {
      jbInit();
      setSize( 500, 300 );
      GUI.centerWindowOnWindow( this, frm);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public CityStateCheck(JDialog frm) {
    super(frm);
    try
    {
      jbInit();
      setSize( 500, 300 );
      GUI.centerWindowOnWindow( this, frm);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Sets up the layout: label at the top, the table in the centre, and Ok and Cancel buttons in a
   * left-aligned bottom panel.
   */
  private void jbInit() throws Exception
  {
		setModal( true );
    jLabel1.setText("Similar City/State/Zip records");
    cmdCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    cmdCancel.setText("Cancel");
    flowLayout3.setAlignment(FlowLayout.LEFT);
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdOk_actionPerformed(e);
      }
    });
    jPanel10.setLayout(flowLayout3);
    this.setDefaultCloseOperation( DISPOSE_ON_CLOSE );
		setModal( true );
    this.setResizable(false);
    this.setTitle("Matching City/State/Zip" );
    getContentPane().add(jPanel10, BorderLayout.SOUTH);
    jPanel10.add(cmdOk, null);
    jPanel10.add(cmdCancel, null);
    getContentPane().add(jLabel1, BorderLayout.NORTH);
    getContentPane().add(table, BorderLayout.CENTER);
  }


  void cmdCancel_actionPerformed(ActionEvent e) {
		dispose();
  }


	/**
	 * With no selected row, getSelectedRow gives -1, so csf stays null and the result is the same
	 * as Cancel.
	 */
	void cmdOk_actionPerformed(ActionEvent e) {
		int nRow = table.getSelectedRow();
		if ( nRow >= 0)
			csf = model.getCSZ(nRow);

		dispose();
  }


	/**
	 * Called through the DBTableListener registered in activate; clicks other than a double click
	 * are ignored.
	 */
	public void action(DBTableModel model, int nRow, int nCount) {
		// a double click picks the row and closes the dialog
		if ( nCount == 2) {
			csf = this.model.getCSZ(nRow);

			dispose();
		}
	}
}
