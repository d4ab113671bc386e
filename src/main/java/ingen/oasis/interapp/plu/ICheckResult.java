/*
 * A read-only outcome of checking an item: flags for existence and guidance, plus messages each
 * paired with a display color, with cost and sell text built from a given amount.
 */
package ingen.oasis.interapp.plu;

import java.awt.Color;
import java.math.BigDecimal;

public interface ICheckResult {
	public  boolean hasCostGuidance();
	public  boolean hasSellGuidance();
	public  boolean exists();

	public  Color getAllGoodColor();

	public  Color getItemMessageColor();
	public  String getItemMessage();

	public  Color getPricingDateMessageColor();
	public  String getPricingDateMessage();

	public  Color getPriceMessageColor();
	public  String getCostMessage(BigDecimal bdCost);
	public  String getSellMessage(BigDecimal bdSell);
}
