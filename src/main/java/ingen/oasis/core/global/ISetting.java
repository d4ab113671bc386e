/*
 * Two no-argument calls that CheckBoxSetting implements: setValues loads its control from
 * preferences and getValues stores it back.
 */
package ingen.oasis.core.global;

public interface ISetting {
    public void setValues();
    public void getValues();

}
