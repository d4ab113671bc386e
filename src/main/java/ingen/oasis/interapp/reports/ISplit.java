/*
 * Represents a share of a transaction. getField and getValue name the field and the value it
 * splits on, and getGroupSplit links to the enclosing split. The remaining methods work out a
 * value's share, and its group's share, for a transaction.
 */
package ingen.oasis.interapp.reports;

import ixraren.chs.UserContext;

/**
 * One share of a transaction under a field's value (for example, one split partner's part of an
 * order), optionally inside a group split.
 */
public interface ISplit
{
  public IField getField();

  public Object getValue();

  public ISplit getGroupSplit();

  /**
   * The part of oValue (a value of fld for the transaction) that falls to this split.
   */
  public Object getSplitValue(UserContext context, IField fld, Object oTransaction, Object oValue, ISplit split) throws Exception;

  public Object getGroupValue(UserContext context, IField fld, Object oTransaction, Object oValue, ISplit split) throws Exception;

  public boolean hasGroupMatch(UserContext context, Object oTransaction, Object oValue) throws Exception;
}
