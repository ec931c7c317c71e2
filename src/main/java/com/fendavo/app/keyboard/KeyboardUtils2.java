/*
 * Final class with no members, so it holds no state.
 */
package com.fendavo.app.keyboard;

public final class KeyboardUtils2 {
}
