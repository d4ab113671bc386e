/*
 * Describes a report column whose values are percentages. It formats BigDecimal values through the
 * shared Styles formatter. It totals PercentTotaller values by combining them. It parses text such
 * as "65%" back into BigDecimal for saved filters and comparisons. It does not support splitting,
 * grouping, quantities or filtering, and its filter panel and filter list only state that no
 * filter exists.
 */
package ingen.oasis.interapp.reports;

import ingen.oasis.core.MainFontAdjust;

import ixraren.chs.UserContext;
import ixraren.math.PercentTotaller;
import ixraren.print.Styles;

import java.awt.FlowLayout;
import java.awt.Font;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.util.NString;

public abstract class PercentageField extends AbstractIField {

  /**
   * The only entry in the list that getFilterList returns.
   */
  public static final String strNoFilterDefined="No filter values available";

  public String getDisplayName(){
    return getName();
  }

  public String getColumnName(){
    return getName();
  }

  public Object getExampleValue(){
    return "65%";
  }


  public int getDefaultJustification(){
    return 1;
  }

  public int getDefaultWidth(){
    return 35;
  }

  /**
   * Only BigDecimal values reach the Styles formatter; anything else, a PercentTotaller included,
   * shows as an empty string.
   */
  public String formatValue(UserContext context, Object oValue) throws Exception{
    if(oValue == null) return "";
    if(oValue instanceof BigDecimal){
      BigDecimal bd=(BigDecimal)oValue;
      return Styles.getInstance().P2Format(bd);
    }
    return "";
  }

  /**
   * Same rule as formatValue, but uses Styles.PFormat instead of P2Format.
   */
  public String formatShortValue(UserContext context, Object oValue) throws Exception{
    if(oValue == null) return "";
    if(oValue instanceof BigDecimal){
      BigDecimal bd=(BigDecimal)oValue;
      return Styles.getInstance().PFormat(bd);
    }
    return "";
  }

  /**
   * The sort key is the same string as the displayed value.
   */
  public String formatSortValue(UserContext context, Object oValue) throws Exception{
    return formatValue(context, oValue);
  }

  public boolean isTotalable(){
    return true;
  }

  /**
   * Only PercentTotaller operands count; anything else is treated as missing. If one operand is
   * missing, the other is returned as the same object (null when both are missing). Only when both
   * are present does the result hold both, in the new pctSum.
   */
  public Object add(Object o1, Object o2){
    PercentTotaller pct1=null;
    PercentTotaller pct2=null;
    PercentTotaller pctSum=new PercentTotaller();
    if(o1 instanceof PercentTotaller) pct1=(PercentTotaller)o1;
    if(o2 instanceof PercentTotaller) pct2=(PercentTotaller)o2;
    if(pct1 == null) return pct2;
    if(pct2 == null) return pct1;
    pctSum.add(pct1);
    pctSum.add(pct2);
    return pctSum;


  }

  /**
   * Merging two rows of this field totals them exactly as add does.
   */
  public Object merge(Object o1, Object o2){
    return add(o1, o2);
  }



  /**
   * Percentages carry no quantity, so this always throws and names the field.
   */
  public BigDecimal getQuantity(Object oSource){
    throw new UnsupportedOperationException("Quantity is not associated with values for field "+getName());
  }

  public boolean canSplit(){
    return false;
  }

  public boolean canGroup(){
    return false;
  }

  /**
   * canSplit is false for this field; this throws with the field name instead of building splits.
   */
  public ISplit[] getSplitList(UserContext context, Object oTransaction) throws Exception{
    throw new UnsupportedOperationException("Can't split values for field "+getName());
  }

  public ISplit[] getSplitList(UserContext context, Object oTransaction, ISplit parentSplit) throws Exception{
    // The parent split is ignored and the call fails the same way as the two-argument form.
    return getSplitList(context, oTransaction);
  }


  /**
   * The value passes through unchanged, whatever the split.
   */
  public Object getSplitValue(UserContext context, Object oTransaction, Object oValue, ISplit split) throws Exception{
    return oValue;
  }


  public IFilter getFilter(UserContext context, ArrayList al) throws Exception{
    return new BasicFilter(context, this, al, null);
  }

  /**
   * The panel holds only the field name, in bold at 12 plus the global font adjustment, and a
   * fixed notice. It has no input controls, so getFilterList ignores it.
   */
  public JPanel getFilterPanel(UserContext context, ArrayList al) throws Exception{
    JPanel pnl=new JPanel();
    pnl.setLayout(new FlowLayout(FlowLayout.LEFT));
    JLabel lblFieldName=new JLabel();
    lblFieldName.setFont(new Font("SansSerif",Font.BOLD,12+ MainFontAdjust.getMainFontAdjust()));
    lblFieldName.setText(getName()+": ");
    JLabel lbl=new JLabel();
    lbl.setText("No filter available for this field");
    pnl.add(lblFieldName);
    pnl.add(lbl);
    return pnl;
  }


  public ArrayList getFilterList(UserContext context, JPanel pnl) throws Exception{
    ArrayList<Object> al=new ArrayList<Object>();
    al.add(strNoFilterDefined);
    return al;
  }


  public String getVisualFilter(UserContext context, JPanel pnl) throws Exception{
    return getName()+"  No filter selected";
  }

  /**
   * A saved filter value is stored as its display text, and getSavedFilterValue parses it back
   * with translateValue.
   */
  public String setSavedFilterValue(UserContext context, Object oVal) throws Exception{
    return formatValue(context, oVal);
  }

  public Object getSavedFilterValue(UserContext context, String strVal) throws Exception{
    return translateValue(strVal);
  }

  /**
   * No filtering happens on this field: isInFilter answers false for every value.
   */
  public boolean evaluatesFilter(){
    return false;
  }

  @SuppressWarnings("unchecked")
	public boolean isInFilter(UserContext context, Object oVal, ArrayList alValues) {
    return false;
  }


  public String getSpecializedHint(){
    return "";
  }

  public boolean evaluatesSplit(){
    return false;
  }

  public String getReportSectionType(){
    return "";
  }

  public int getSpecialFont(){
    return -1;
  }

  /**
   * Both values must be non-null Strings, otherwise the cast or trim throws; "%" is stripped
   * before parsing. Example: "40%" then "65%" gives 25, blank then "30%" gives 30, and "30%" then
   * blank gives -30. Equal text gives zero without parsing. Both blank gives an empty string, not
   * a number.
   */
  public Object compareValues(Object oValue1, Object oValue2){
    String strValue1=(String)oValue1;
    strValue1=strValue1.trim().replace("%","");
    String strValue2=(String)oValue2;
    strValue2=strValue2.trim().replace("%","");
    if(NString.blank(strValue1)  && NString.blank(strValue2)) return "";
    if(NString.blank(strValue1)) return new BigDecimal(strValue2);
    if(NString.blank(strValue2)) return new BigDecimal(BigInteger.ZERO).subtract(new BigDecimal(strValue1));
    if(NString.equals(strValue1, strValue2)) return new BigDecimal(BigInteger.ZERO); 
    return new BigDecimal(strValue2).subtract(new BigDecimal(strValue1));
  }

  /**
   * Blank input gives an empty String rather than a BigDecimal. Otherwise " 12.5% " becomes "12.5"
   * and then 12.5. Non-numeric text throws NumberFormatException.
   */
  public Object translateValue(Object oValue){
    String strValue=(String)oValue;
    if(NString.blank(strValue))  return "";
    strValue=strValue.replace("%","");
    strValue=strValue.trim();
    return new BigDecimal(strValue);
  }

  public boolean isInternalUseOnly(){
    return false;
  }
}
