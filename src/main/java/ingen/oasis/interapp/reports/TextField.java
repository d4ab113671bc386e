/*
 * Describes a free-text report column. Values are shown through String.valueOf and cannot be
 * totalled; merge instead joins differing text with "; ". Each transaction yields one split
 * carrying its whole value from getValue, so the field can split and group. compareValues marks a
 * changed or missing value with "*". Filtering is not offered; the filter panel only states that.
 */
package ingen.oasis.interapp.reports;

import ingen.oasis.core.MainFontAdjust;

import ixraren.chs.UserContext;

import java.awt.FlowLayout;
import java.awt.Font;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.util.NString;

public abstract class TextField extends AbstractIField {
  
  public static final String strNoFilterDefined="No filter values available";
  
  public String getDisplayName(){
    return getName();
  }
  
  public String getColumnName(){
    return getName();
  }
  
  public Object getExampleValue(){
    return "Value";
  }
  
  
  public int getDefaultJustification(){
    return 0;
  }
  
  public int getDefaultWidth(){
    return 60;
  }
  
  /**
   * Any object, not only a String, is shown through String.valueOf; null becomes empty.
   */
  public String formatValue(UserContext context, Object oValue) throws Exception{
    if(oValue == null) return "";
    return String.valueOf(oValue);
  }
  
  public String formatShortValue(UserContext context, Object oValue) throws Exception{
    if(oValue == null) return "";
    return String.valueOf(oValue);
  }
  
  public String formatSortValue(UserContext context, Object oValue) throws Exception{
    return formatValue(context, oValue);
  }
  
  public boolean isTotalable(){
    return false;
  }
  
  /**
   * isTotalable is false; merge is how two text values are combined.
   */
  public Object add(Object oValue1, Object oValue2){
    throw new UnsupportedOperationException("Can't total values for field "+getName());
  }
  
  /**
   * Both values must be Strings or the cast throws. Example: "A" and "B" give "A; B". " A" and "A
   * " match after trimming, so the first is returned untouched. A blank side yields the other
   * value.
   */
  public Object merge(Object oValue1, Object oValue2){
    String strValue1=(String)oValue1;
    String strValue2=(String)oValue2;
    if(NString.blank(strValue1) && NString.blank(strValue2)) return oValue1;
    if(NString.blank(strValue1)) return oValue2;
    if(NString.blank(strValue2)) return oValue1;
    if(NString.equals(strValue1.trim(),strValue2.trim())){
      return oValue1;
    }else{
      return strValue1+"; "+strValue2;
    }
  }
  
  
  public BigDecimal getQuantity(Object oSource){
    throw new UnsupportedOperationException("Quantity is not associated with values for field "+getName());
  }
  
  public boolean canSplit(){
    return true;
  }
  
  public boolean canGroup(){
    return true;
  }
  
  /**
   * Builds one split with factor 1.0, holding the whole value that getValue returns for the
   * transaction.
   */
  public ISplit[] getSplitList(UserContext context, Object oTransaction) throws Exception{
    PercentageSplit split;
    split=new PercentageSplit(this, getValue(context, oTransaction));
    split.setPercentage(1.0d);
    return(new ISplit[]{split});
  }
  
  /**
   * The parent split is ignored.
   */
  public ISplit[] getSplitList(UserContext context, Object oTransaction, ISplit parentSplit) throws Exception{
    return getSplitList(context, oTransaction);
  }
  
  
  public Object getSplitValue(UserContext context, Object oTransaction, Object oValue, ISplit split) throws Exception{
    return oValue;
  }
  
  public IFilter getFilter(UserContext context, ArrayList al) throws Exception{
    return new BasicFilter(context, this, al, null);
  }
  
  /**
   * The panel has only the bold name label and a fixed notice, so getFilterList does not read it.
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
   * translateValue returns the saved text unchanged, so the value round-trips as its display
   * string.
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
    return "ssf=text";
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
   * Example: "a" then "b" gives "* b". "a" then blank gives "*". Equal text gives the second value
   * unmarked, and both blank gives an empty string.
   */
  public Object compareValues(Object oValue1, Object oValue2){
    String strValue1=(String)oValue1;
    String strValue2=(String)oValue2;
    if(NString.blank(strValue1) && NString.blank(strValue2)) return "";
    if(NString.blank(strValue1)) return "* "+strValue2;
    if(NString.blank(strValue2)) return "*";
    if(NString.equals(strValue1, strValue2)) return strValue2; 
    return "* "+ strValue2;
  }
  
  /**
   * Any non-String throws ClassCastException.
   */
  public Object translateValue(Object oValue){
    return (String) oValue;
  }
  
  public boolean isInternalUseOnly(){
    return false;
  }
}
