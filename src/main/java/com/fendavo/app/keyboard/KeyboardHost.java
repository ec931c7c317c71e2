package com.fendavo.app.keyboard;

/** Owner of a RepeatTimer. */
public interface KeyboardHost {
}
