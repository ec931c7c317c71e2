/*
 * Empty interface; the keyboard accepts one through setOnMultiplayListener.
 */
package com.fendavo.app.keyboard;

public interface MultiPlayListener {
}
