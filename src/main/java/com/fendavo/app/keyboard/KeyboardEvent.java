/*
 * Empty interface; it declares no methods or constants at all.
 */
package com.fendavo.app.keyboard;

public interface KeyboardEvent {
}
