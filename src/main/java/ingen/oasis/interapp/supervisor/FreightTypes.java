/*
 * Freight type codes stored as one-character strings, plus four display labels.
 */
package ingen.oasis.interapp.supervisor;

public interface FreightTypes
{
   public static final String FRT_TYPE_NONE = "N";
   public static final String FRT_TYPE_AMOUNT_NET = "B";
   public static final String FRT_TYPE_AMOUNT_SELL = "A";
   public static final String FRT_TYPE_WEIGHT = "W";
   public static final String FRT_TYPE_AMOUNT_WEIGHT = "2";
   /**
    * The labels are kept apart from the codes; nothing here maps one to the other.
    */
   public static final String[] FRT_LIST = { "None", "Amount", "Weight", "Both" };
}
