/*
 * Modal dialog that creates a sample purchase order. activate finds an owner window, obtains a
 * user context for creating orders, prefills the fields through setValues and shows the dialog.
 * The last saved PO number preference is incremented to suggest the next number. Pressing Create
 * runs create, which validates manufacturer and customer and builds the PO with createCommissioned
 * or createResell, depending on the selected radio button. It then commits the shared context,
 * marks the PO as a sample order and hands it to the order editor. setValues must store the
 * context before create runs.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.orders.OrderEditor;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_TYPE;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.math.Intenger;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class NewSampleOrder_dialog extends JDialog {
    /**
     * User context stored by setValues; create, createCommissioned and createResell use it for
     * connections, PO creation and commits, so it stays null until setValues has run.
     */
    UserContext context;

    /** activate this dialog */
    public static void activate(Component cmp) {
        // Prefers an enclosing JDialog over a JFrame as owner; if the component has neither, dlg
        // stays null and the method returns without showing anything.
        NewSampleOrder_dialog dlg = null;
        if (GUI.locateJDialog(cmp) != null) {
            dlg = new NewSampleOrder_dialog(GUI.locateJDialog(cmp));
        } else if (GUI.locateJFrame(cmp) != null) {
            dlg = new NewSampleOrder_dialog(GUI.locateJFrame(cmp));
        }

        if (dlg != null) {
            try {
                // Asks for a context for the orders application in create mode; a failure here or
                // in setValues is reported by the catch below instead of showing the dialog.
                UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppOrders, ISecurityConstants.nModeCreate);
                dlg.setValues(context);
                // pack runs before centering so the window already has its final size when it is
                // positioned.
                dlg.pack();

                GUI.centerWindowOnWindow(dlg, cmp);

                // The dialog was built as modal, so this call blocks until the dialog is disposed
                // by Cancel, closing, or a successful create.
                dlg.setVisible(true);

            } catch (Exception ex) {
                Message.msg(cmp, "Error creating sample order", ex);
            }
        }
    }

    /** Set member values */
    void setValues(UserContext context) throws Exception{
        this.context = context;

        tfManufacturer.setRole("Manufacturer");
        tfCustomer.setRole("Customer");
        // Preselects the customer last used; createCommissioned saves NEWSAMPLE.DIST, so the
        // choice carries over to the next sample order.
        tfCustomer.setDistributorID(CHSC_PREFERENCES.getPreference("NEWSAMPLE.DIST", ""));

        // Setup PO Number
        CHSC_PREFERENCES pref = CHSC_PREFERENCES.getPreference(context.getAnyConnection(), "NEWSAMPLE.PO");
        // Default when no NEWSAMPLE.PO preference exists; after the increment below it is
        // suggested as SMPL-1001.
        String strPONumber = "SMPL-1000";
        if (pref != null) {
            strPONumber = pref.getVarValue();
        }

        String strPrefix = "";
        String strNumber = "";
        String strSuffix = "";

        // Splits the PO number into a leading non-digit prefix, the first run of digits, and
        // everything after it. Example: "SMPL-1000" gives "SMPL-", "1000", "". With "AB12C3" it
        // gives "AB", "12", "C3", so later digits stay in the suffix.
        int nState = 0; // 0=prefix, 1=number, 2=suffix
        for(char ch : strPONumber.toCharArray()) {
            switch (nState) {
            case 0:
                if (Character.isDigit(ch)) {
                    strNumber = strNumber + ch;
                    nState = 1;
                } else {
                    strPrefix = strPrefix + ch;
                    nState = 0;
                }
                break;

            case 1:
                if (Character.isDigit(ch)) {
                    strNumber = strNumber + ch;
                    nState = 1;
                } else {
                    strSuffix = strSuffix + ch;
                    nState = 2;
                }
                break;

            // Once the suffix has started, every remaining character, digit or not, is appended to
            // it.
            case 2: strSuffix = strSuffix + ch;
                break;
            }
        }

        // nNumber is an int, so the rebuilt number does not keep leading zeros from the stored
        // value.
        int nNumber = Intenger.parse(strNumber) + 1;

        // Example: "SMPL-1000" is split and rebuilt as "SMPL-" + 1001 + "", giving "SMPL-1001".
        strPONumber = strPrefix + nNumber + strSuffix;

        tfPONumber.setValue(strPONumber);
    }

    /** create and edit purchase order */
    void create() {
        try {
            // Each missing selection shows a message and returns, leaving the dialog open so the
            // user can correct it.
            CHSC_MANUFACTURERS mfg = tfManufacturer.getManufacturer();
            if (mfg == null) {
                Message.msg(this, "Missing manufacturer", "Please select manufacturer supplying the sample");
                return;
            }

            CHSC_DISTRIBUTORS dist = tfCustomer.getDistributor();

            if (dist == null) {
                Message.msg(this, "Missing Customer", "Please select customer to book the order under. This is often a 'sample' account only used for reporting");
                return;
            }

            CHSC_PO po = null;

            // Both radio buttons belong to group bg and rbCommissioned starts selected, so one of
            // these branches runs; if neither did, po would stay null and the dialog would stay
            // open.
            if (rbCommissioned.isSelected()) {
                po = createCommissioned(mfg, dist);
            } else if (rbResell.isSelected()) {
                po = createResell(mfg, dist);
            }

            // createCommissioned has already committed once; this commit also covers the resell
            // path, which does not commit itself.
            context.commit();

            if (po != null) {
                // Set the PO type to sample
                CHSC_PO_TYPE type = CHSC_PO_TYPE.getSample(context.getAnyConnection());
                if (type != null) {
                    po.setOrderType(type.getOrderType());
                }

                // edit the newly created PO
                OrderEditor.getInstance().editPO(this, context, po);

                // and close this dialog
                dispose();
            }
        } catch (Exception ex) {
            // Any failure, including SQL errors thrown by the create methods, is shown to the user
            // and the dialog stays open.
            Message.msg(this, "Error creating sample order", ex);
        }
    }

    /** Create commisioned order */
    CHSC_PO createCommissioned(CHSC_MANUFACTURERS mfg, CHSC_DISTRIBUTORS dist) throws SQLException {
        // create the new PO
        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, false);
        // Commissioned orders use buy/sell code "N"; createResell uses "C".
        po.setBuySell("N");
        po.setDistributorID(dist.getDistributorID());
        po.createDistributorOrTerritorySplit(context);
        po.setManufacturerID(mfg.getManufacturerID());

        po.setDataVersion(270000); // default to 270's for sample orders

        context.getAssignedTerritory();  // assigned territory

        // Sold-to and bill-to both take the customer's billing address, ship-to takes its shipping
        // address, and all three use the customer's company name.
        po.setSoldName(dist.getCompanyName());
        po.setSoldLine1(dist.getBillLine1());
        po.setSoldLine2(dist.getBillLine2());
        po.setSoldCity(dist.getBillCity());
        po.setSoldState(dist.getBillState());
        po.setSoldZip(dist.getBillZip());
        po.setSoldCounty(dist.getBillCounty());
        po.setSoldCountry(dist.getBillCountry());

        po.setBillName(dist.getCompanyName());
        po.setBillLine1(dist.getBillLine1());
        po.setBillLine2(dist.getBillLine2());
        po.setBillCity(dist.getBillCity());
        po.setBillState(dist.getBillState());
        po.setBillZip(dist.getBillZip());
        po.setBillCounty(dist.getBillCounty());
        po.setBillCountry(dist.getBillCountry());

        po.setShipName(dist.getCompanyName());
        po.setShipLine1(dist.getShipLine1());
        po.setShipLine2(dist.getShipLine2());
        po.setShipCity(dist.getShipCity());
        po.setShipState(dist.getShipState());
        po.setShipZip(dist.getShipZip());
        po.setShipCounty(dist.getShipCounty());
        po.setShipCountry(dist.getShipCountry());

        // Falls back to SMPL-1000 when the field is blank. The value is saved as NEWSAMPLE.PO, so
        // the next setValues suggests one higher: saving SMPL-1005 leads to SMPL-1006.
        String strPONumber = tfPONumber.getValue();
        if (StringExtras.isBlankNULL(strPONumber)) {
            strPONumber = "SMPL-1000";
        }
        po.setPONumber(strPONumber);

        // Stores the customer that setValues preselects the next time the dialog opens.
        CHSC_PREFERENCES.setPreference("NEWSAMPLE.DIST", dist.getDistributorID());
        CHSC_PREFERENCES.setPreference(context.getAnyConnection(), "NEWSAMPLE.PO", strPONumber);

        // Commits the PO and the preference write; create commits again after this returns.
        context.commit();

        return po;
    }

    /** Create resell order */
    CHSC_PO createResell(CHSC_MANUFACTURERS mfg, CHSC_DISTRIBUTORS dist) throws SQLException {
        // create the new PO
        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, false);
        // Resell orders use buy/sell code "C", unlike the "N" set for commissioned orders.
        po.setBuySell("C");
        po.setDistributorID(dist.getDistributorID());
        po.createDistributorOrTerritorySplit(context);
        po.setManufacturerID(mfg.getManufacturerID());

        po.setDataVersion(270000); // default to 270's for sample orders

        // default to company bill/ship address
        CHSC_BUYSELL_COMPANY bsco = CHSC_BUYSELL_COMPANY.getDefaultCompany(context, po.getCreateTerritoryID());
        if (bsco != null && !StringExtras.isBlankNULL(bsco.getShipLine1())) {
            po.setBSID(bsco.getBSID());
            po.setSoldName(bsco.getCompanyName());
            po.setSoldLine1(bsco.getBillLine1());
            po.setSoldLine2(bsco.getBillLine2());
            po.setSoldCity(bsco.getBillCity());
            po.setSoldState(bsco.getBillState());
            po.setSoldZip(bsco.getBillZip());
            po.setSoldCounty(bsco.getBillCounty());
            po.setSoldCountry(bsco.getBillCountry());

            po.setBillName(bsco.getCompanyName());
            po.setBillLine1(bsco.getBillLine1());
            po.setBillLine2(bsco.getBillLine2());
            po.setBillCity(bsco.getBillCity());
            po.setBillState(bsco.getBillState());
            po.setBillZip(bsco.getBillZip());
            po.setBillCounty(bsco.getBillCounty());
            po.setBillCountry(bsco.getBillCountry());

            po.setShipName(bsco.getCompanyName());
            po.setShipLine1(bsco.getShipLine1());
            po.setShipLine2(bsco.getShipLine2());
            po.setShipCity(bsco.getShipCity());
            po.setShipState(bsco.getShipState());
            po.setShipZip(bsco.getShipZip());
            po.setShipCounty(bsco.getShipCounty());
            po.setShipCountry(bsco.getShipCountry());

            // The PO number comes from the company's resell sequence, not from the dialog field,
            // and no preferences are saved on this path.
            po.setPONumber(bsco.getNextResellPO(context));
        }

        return po;
    }

    /** Creates new form NewSampleOrder_dialog */
    public NewSampleOrder_dialog(JDialog parent) {
        // The true argument makes the dialog modal, which lets activate block in setVisible until
        // the dialog closes.
        super(parent, true);
        initComponents();
    }

    /** Creates new form NewSampleOrder_dialog */
    public NewSampleOrder_dialog(JFrame parent) {
        super(parent, true);
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        bg = new ButtonGroup();
        jPanel1 = new JPanel();
        cmdCreate = new JButton();
        cmdCancel = new JButton();
        jPanel4 = new JPanel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        tfManufacturer = new LabeledBusinessSelector();
        tfCustomer = new LabeledBusinessSelector();
        rbCommissioned = new JRadioButton();
        rbResell = new JRadioButton();
        tfPONumber = new LabeledField();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        // DISPOSE_ON_CLOSE makes closing the window free the dialog the same way Cancel does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Create Sample Order");
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        cmdCreate.setText("Create");
        cmdCreate.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                NewSampleOrder_dialog.this.cmdCreateActionPerformed(evt);
            }
        });
        jPanel1.add(cmdCreate);
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                NewSampleOrder_dialog.this.cmdCancelActionPerformed(evt);
            }
        });
        jPanel1.add(cmdCancel);
        getContentPane().add(jPanel1, BorderLayout.PAGE_END);
        jPanel4.setLayout(new BorderLayout());
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));
        tfManufacturer.setColumns(10);
        tfManufacturer.setManufacturerID("\"\"");
        jPanel3.add(tfManufacturer);
        tfCustomer.setColumns(10);
        jPanel3.add(tfCustomer);
        bg.add(rbCommissioned);
        // Commissioned is the default, which matches the PO number field starting out enabled.
        rbCommissioned.setSelected(true);
        rbCommissioned.setText("Commissioned order");
        // Both radio buttons call updatePONumber, so the PO number field follows whichever order
        // kind is selected.
        rbCommissioned.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                NewSampleOrder_dialog.this.updatePONumber(evt);
            }
        });
        jPanel3.add(rbCommissioned);
        bg.add(rbResell);
        rbResell.setText("Resell \"buy\" order");
        rbResell.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                NewSampleOrder_dialog.this.updatePONumber(evt);
            }
        });
        jPanel3.add(rbResell);
        tfPONumber.setCaption("PO Number:  ");
        tfPONumber.setColumns(10);
        jPanel3.add(tfPONumber);
        jPanel2.add(jPanel3);
        jPanel4.add(jPanel2, BorderLayout.CENTER);
        jTextArea1.setColumns(20);
        jTextArea1.setEditable(false);
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(8);
        // Read-only text explaining the two order kinds the radio buttons choose between.
        jTextArea1.setText("Commissioned Order:\nIf the item is not returned, the manufacturer will withold the value of the sample from your commissions check.\n\nResell \"buy\" order:\nThe manufacturer will send an invoice for payment.");
        jTextArea1.setWrapStyleWord(true);
        jScrollPane1.setViewportView(jTextArea1);
        jPanel4.add(jScrollPane1, BorderLayout.SOUTH);
        getContentPane().add(jPanel4, BorderLayout.CENTER);
        pack();
    }

    private void cmdCancelActionPerformed(ActionEvent evt){
        dispose();
    }

    private void cmdCreateActionPerformed(ActionEvent evt){
        create();
    }

    /**
     * Enables the PO number field only for commissioned orders, because createResell takes its
     * number from the company's resell sequence instead.
     */
    private void updatePONumber(ActionEvent evt){
        tfPONumber.setEnabled(rbCommissioned.isSelected());
    }

    private ButtonGroup bg;
    private JButton cmdCancel;
    private JButton cmdCreate;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    /**
     * The two choices create branches on; group bg keeps at most one selected.
     */
    private JRadioButton rbCommissioned;
    private JRadioButton rbResell;
    private LabeledBusinessSelector tfCustomer;
    private LabeledBusinessSelector tfManufacturer;
    private LabeledField tfPONumber;
    // </editor-fold>
}
