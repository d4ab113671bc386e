/*
 * A panel holding one left-aligned checkbox that mirrors a yes/no preference. setValues reads the
 * preference named by strSetting into the box, and getValues writes the box's state back as
 * strChecked or strUnChecked. setSetting, and any custom value strings, must be set before either
 * call, because both read these fields at call time.
 */
package ingen.oasis.core.global;

import ixraren.chs.CHSC_PREFERENCES;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CheckBoxSetting extends JPanel implements ISetting{
    String strSetting = "";
    String strDefault = "N";
    String strChecked = "Y";
    String strUnChecked = "N";

    public void setLabel(String label){
        checkBox.setText(label);
    }

    public String getLabel(){
        return checkBox.getText();
    }

    public void setSetting(String setting){
        this.strSetting = setting;
    }

    public String getSetting(){
        return this.strSetting;
    }

    public void setDefault(String defaultValue){
        this.strDefault = defaultValue;
    }

    public String getDefault(){
        return this.strDefault;
    }

    public void setChecked(String checked){
        this.strChecked = checked;
    }

    public String getChecked(){
        return this.strChecked;
    }

    public void setUnChecked(String unChecked){
        this.strUnChecked = unChecked;
    }

    public String getUnChecked(){
        return this.strUnChecked;
    }

    public void setValues(){
        // Only a value equal to strChecked ticks the box. With the defaults, "Y" ticks it, and "N"
        // or any other value leaves it unticked.
        checkBox.setSelected(CHSC_PREFERENCES.getPreference(strSetting, strDefault).equals(strChecked));
    }

    public void getValues(){
        // A ticked box writes strChecked and an unticked one writes strUnChecked, so with the
        // defaults the stored value is always "Y" or "N".
        CHSC_PREFERENCES.setPreference(strSetting, checkBox.isSelected() ? strChecked : strUnChecked);
    }

    public CheckBoxSetting() {
        initComponents();
    }
    private JCheckBox checkBox;

    private void initComponents() {

        checkBox = new JCheckBox();

        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        checkBox.setText("jCheckBox1");
        add(checkBox);
    }
}
