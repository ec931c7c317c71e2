/*
 * Read-only view of a key: its pressed state, index and attached tag.
 */
package com.fendavo.app.keyboard;

public interface KeyHolder {
    boolean isPressed();

    int getKeyIndex();
    
    Object getTag();
}
