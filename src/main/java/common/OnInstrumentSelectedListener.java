/*
 * Passes the id of the instrument the user picked to a listener.
 */
package common;

public interface OnInstrumentSelectedListener {
    void onInstrumentSelected(int instrumentId);
}
