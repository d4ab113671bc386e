/*
 * Read-only reference data for a product: carton and split figures, identifiers and notes, and
 * whether values can be inferred.
 */
package ingen.oasis.interapp.plu;

import java.math.BigDecimal;

public interface IStaticProductData {
	public BigDecimal getStandardCarton();
	public BigDecimal getOverageSplit();

	public String getUPC();
	public String getMFGPart();
	public String getStock();
	public String getSubstitutionNotes();
	public boolean canInfer();
}
