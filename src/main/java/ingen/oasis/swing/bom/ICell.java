package ingen.oasis.swing.bom;

import ixraren.chs.dba.LineRecord;

import javax.swing.JComponent;

//**********************************************************************
public interface ICell
//**********************************************************************
    {
    //--------------------
    public JComponent getComponent();
    //--------------------
    /**
     * @param row Row
     * @param dbo LineRecord
     */
    public void bind(Row row, LineRecord dbo);
    //--------------------
    public void dataUpdate();
    //--------------------
    }
