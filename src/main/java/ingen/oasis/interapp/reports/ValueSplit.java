/*
 * Base split that records the field, the value it was built from and an optional enclosing group
 * split (null from the two-argument constructor). Subclasses decide how a transaction's value is
 * divided through getSplitValue. By default there is no group value and every transaction matches
 * the group.
 */
package ingen.oasis.interapp.reports;

import ixraren.chs.UserContext;

public abstract class ValueSplit implements ISplit {

  IField field;
  Object oValue;
  ISplit groupSplit;

  public ValueSplit(IField field, Object oValue) {
    this.field = field;
    this.oValue = oValue;
    this.groupSplit = null;
  }

  public ValueSplit(IField field, Object oValue, ISplit groupSplit) {
    this.field = field;
    this.oValue = oValue;
    this.groupSplit = groupSplit;
  }

  public Object getValue() {
    return oValue;
  }

  public ISplit getGroupSplit() {
    return groupSplit;
  }

  public abstract Object getSplitValue(UserContext context, IField fld, Object oTransaction, Object oValue, ISplit split) throws Exception;

  public Object getGroupValue(UserContext context, IField fld, Object oTransaction, Object oValue, ISplit split) throws Exception {
    return null;
  }

  public boolean hasGroupMatch(UserContext context, Object oTransaction, Object oValue) throws Exception {
    return true;
  }

  public IField getField() {
    return field;
  }
}
