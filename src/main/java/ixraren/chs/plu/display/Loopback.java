/*
 * Declares the single setVisible(boolean) call that PLUList uses to hide its host.
 */
package ixraren.chs.plu.display;

public interface Loopback {
  public void setVisible(boolean bVisible);
}
