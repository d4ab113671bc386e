/*
 * Declares one callback, afterSync, that receives a boolean forced-invocation flag.
 */
package ixraren.chs.plu.display;

public interface SyncCallback {
  public void afterSync(boolean bForceInvoked);
}
