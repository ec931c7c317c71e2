// Stand-in for the Flutter embedding (a host program): io.flutter.plugin.common.MessageCodec.
// Messages travel as objects here (see BinaryMessenger), so no encode/decode is declared.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
