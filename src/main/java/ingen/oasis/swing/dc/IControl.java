/*
 * Contract that lets ControlFactory treat every data-bound control alike. setup names its caption
 * and column, bind attaches a DBObject, setValues loads the record into the widget and getValues
 * writes it back.
 */
package ingen.oasis.swing.dc;

import ixraren.sql.DBObject;

public interface IControl extends IControlConstants {
    void setControlFactory(ControlFactory cf);

    void adjust();

    void setup(String strCaption, String strFieldName);

    void bind(DBObject dbo);

    void commit();

    void setValues();

    void getValues();

    boolean isDataValid();

    String getValue();

    void setEditable(int n);

    void setFocusable(boolean b);

    void setParameters(String strParameters);

    Object doFind(String strFind, int c, Object obj);

    void setCaption(String str);
}
