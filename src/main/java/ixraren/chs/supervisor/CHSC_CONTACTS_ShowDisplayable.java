/*
 * Wraps a contact so that list widgets display its name through toString, while getContact returns
 * the contact itself.
 */
package ixraren.chs.supervisor;

import ixraren.chs.contacts.CHSC_CONTACTS;

public class CHSC_CONTACTS_ShowDisplayable
{
  CHSC_CONTACTS cnt;
  public CHSC_CONTACTS_ShowDisplayable(CHSC_CONTACTS cnt) {
    this.cnt = cnt;
  }
  public String toString() {
    return cnt.getDisplayName();
  }
  public CHSC_CONTACTS getContact() { return cnt; }
}
