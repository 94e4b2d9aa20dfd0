/*
 * What the wizard hands a panel when it commits it.
 */
package com.zerog.ia.api.pub;

public interface CustomCodePanelProxy {
}
