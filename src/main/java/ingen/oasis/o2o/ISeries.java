/*
 * Describes a product series for pricing: its identity and class, text rules, base and overageable
 * sell and commission figures, an overageable split, an end date, and a list of ISeriesOption
 * entries built with addOption.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public interface ISeries
{
  public String getSeries();
  public void setSeries(String series);
  
  public String getProductClass();
  public void setProductClass(String productClass);
  
  public String getDescription();
  public void setDescription(String description);
  
  public String getGenericRules();
  public void setGenericRules(String genericRules);
  
  /**
   * Money and rate figures are BigDecimal, so they keep exact decimal values through arithmetic.
   */
  public BigDecimal getBaseSell();
  public void setBaseSell(BigDecimal baseSell);
  
  public BigDecimal getBaseCommission();
  public void setBaseCommission(BigDecimal baseCommission);
  
  public BigDecimal getOverageableSell();
  public void setOverageableSell(BigDecimal overageableSell);
  
  public BigDecimal getOverageableCommission();
  public void setOverageableCommission(BigDecimal overageableCommission);
  
  public BigDecimal getOverageableSplit();
  public void setOverageableSplit(BigDecimal overageableSplit);
  
  public Date getEffectiveEnd();
  public void setEffectiveEnd(Date effectiveEnd);
  
  public ArrayList<ISeriesOption> getOptions();
  /**
   * Returns the new option for the caller to fill in.
   */
  public ISeriesOption addOption();
}
