/*
 * A label whose mnemonic letter is marked with '&' before it, as in "&Search".
 */
package com.zerog.ia.installer.util;

public class MnemonicString {
  private final String text;

  private char mnemonic;

  public MnemonicString(String label) {
    int marker = label.indexOf('&');
    if ((marker >= 0) && (marker + 1 < label.length())) {
      this.text = label.substring(0, marker) + label.substring(marker + 1);
      this.mnemonic = label.charAt(marker + 1);
    } else {
      this.text = label;
    }
  }

  public String toString() {
    return this.text;
  }

  /**
   * The marked letter, or '\0' when none is marked.
   */
  public char getMnemonicChar() {
    return this.mnemonic;
  }

  public boolean isMnemonicSpecified() {
    return this.mnemonic != '\0';
  }
}
