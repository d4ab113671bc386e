/*
 * A split that carries a fraction and applies it to a transaction's value. Currency amounts are
 * scaled by it, and PercentTotaller values of a PercentageField have their numerator and
 * denominator both scaled. Every other value passes through unchanged.
 */
package ingen.oasis.interapp.reports;

import ixraren.chs.UserContext;
import ixraren.math.BDMath;
import ixraren.math.Currency;
import ixraren.math.PercentTotaller;

import java.math.BigDecimal;

public class PercentageSplit extends ValueSplit {

  /**
   * Stays 0.0 until setPercentage is called; TextField sets 1.0 for its single split.
   */
  double dPercent;

  public PercentageSplit(IField field, Object oValue){
    super(field, oValue);


  }
  public PercentageSplit(IField field, Object oValue, ISplit groupSplit){
    super(field, oValue, groupSplit);
  }

  public void setPercentage(double d){
    dPercent=d;
  }

  public double getPercentage(){
    return dPercent;
  }

  /**
   * new BigDecimal(double) takes the exact binary value of the double, so 0.1 is not exactly one
   * tenth. nScale is passed to BDMath.multiply.
   */
  public BigDecimal getPercentOf(BigDecimal bd, int nScale){
    return BDMath.multiply(bd, new BigDecimal(dPercent), nScale);
  }

  public Object getSplitValue(UserContext context, IField fld, Object oTransaction, Object oValue, ISplit split) throws Exception{
    if(oValue instanceof Currency){
      if(oValue==null) return oValue;
      Currency curVal=(Currency)oValue;
      // Only a PercentageSplit scales the amount; with any other split type the Currency is
      // returned as is.
      if(split instanceof PercentageSplit){
        PercentageSplit pSplit=(PercentageSplit)split;
        curVal=curVal.getPercentOf(pSplit.getPercentage());
      }
      return curVal;
    }else if(fld instanceof PercentageField){
      if(oValue!=null && oValue instanceof PercentTotaller){
        PercentTotaller calcPCT=new PercentTotaller((PercentTotaller)oValue);
        // On this path the split must be a PercentageSplit, or the cast throws ClassCastException.
        PercentageSplit pSplit=(PercentageSplit)split;
        // The numerator and denominator are scaled by the same factor.
        calcPCT.updateNumeratorByRation(pSplit.getPercentage());
        calcPCT.updateDenominatorByRation(pSplit.getPercentage());
        return calcPCT;
      }else{
        return oValue;
      }
    }
    return oValue;
  }

}
