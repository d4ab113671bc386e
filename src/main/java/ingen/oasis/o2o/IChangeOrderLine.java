/*
 * Each change line pairs a before and an after IOrderLine under an action code held as a String.
 * The CLC_ constants give four codes, but setChangeAction itself accepts any String.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;

public interface IChangeOrderLine
{
    
    public static final String CLC_ADD     = "A";
    public static final String CLC_CHANGE  = "C";
    public static final String CLC_RELEASE = "R";
    public static final String CLC_CANCEL  = "X";
        
    public String getChangeAction();
    public void setChangeAction(String changeAction);
    
    public IOrderLine getBefore();
    public void setBefore(IOrderLine before);
    public IOrderLine getAfter();
    public void setAfter(IOrderLine after);
    
    public boolean hasCommission();
    public boolean hasOverage();
    public BigDecimal getTotalSellPrice();
    public BigDecimal getTotalEarnings();
    
}
