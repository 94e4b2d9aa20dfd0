/*
 * Owns the wizard frame, one per run.
 */
package com.zerog.ia.installer;

public class AAMgr {
  private static AAMgr instance;

  private AAFrame frame;

  public static synchronized AAMgr getInstance() {
    if (instance == null) {
      instance = new AAMgr();
    }
    return instance;
  }

  /**
   * Made on first use, so that silent and console runs never need a display.
   */
  public synchronized AAFrame getAAFrame() {
    if (this.frame == null) {
      this.frame = new AAFrame();
    }
    return this.frame;
  }
}
