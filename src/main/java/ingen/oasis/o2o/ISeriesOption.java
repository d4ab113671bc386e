/*
 * Describes one configurable option of a series: its UID, description, required flag, type code,
 * minimum length and a list of ISeriesOptionItem choices.
 */
package ingen.oasis.o2o;

import java.util.ArrayList;

@SuppressWarnings("unused")
public interface ISeriesOption
{
  /**
   * Type codes are one-character strings; compare them with equals rather than ==.
   */
  public static final String OPT_LIST = "L";
  public static final String OPT_ALNUM = "A";
  public static final String OPT_NUMBERS = "N";
  public static final String OPT_PREFIX = "P";
  public static final String OPT_DASH = "D";
  public static final String OPT_LEFT_PAREN = "1";
  public static final String OPT_RIGHT_PAREN = "2";

  public int getOptionUID();
  public void setOptionUID(int optionUID);

  public String getDescription();
  public void setDescription(String description);

  /**
   * A String, not a boolean, so this interface does not fix its allowed values.
   */
  public String getRequired();
  public void setRequired(String required);

  public String getOptionType();
  public void setOptionType(String optionType);

  public int getMinLength();
  public void setMinLength(int minLength);

  public ArrayList<ISeriesOptionItem> getItems();
  public ISeriesOptionItem addItem();
}
