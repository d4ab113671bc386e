/*
 * Describes one selectable item of a series option: a code and description with its base and
 * overageable sell prices, mirroring the sell figures on ISeries.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;

@SuppressWarnings("unused")
public interface ISeriesOptionItem
{

  public String getItemCode();
  public void setItemCode(String itemCode);

  public String getDescription();
  public void setDescription(String description);

  public BigDecimal getBaseSell();
  public void setBaseSell(BigDecimal baseSell);

  public BigDecimal getOverageableSell();
  public void setOverageableSell(BigDecimal overageableSell);

}
