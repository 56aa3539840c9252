/*
 * Declares an interface with no methods, so implementers gain no behavior.
 */
package com.norririx.ibrahim.mcc.utils;

public interface ClearCallback {
}
