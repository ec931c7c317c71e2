// Stand-in for the Flutter embedding (a host program): io.flutter.embedding.engine.dart.DartExecutor.
// No Dart VM runs here: getDartMessenger() is the Dart side's end of the same channels, for a
// caller that plays the Dart program (send reaches the Android handlers, and its handlers receive
// what Android sends).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor {
  public static class DartEntrypoint {
    public final String pathToBundle;
    public final String dartEntrypointFunctionName;

    public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
      this.pathToBundle = pathToBundle;
      this.dartEntrypointFunctionName = dartEntrypointFunctionName;
    }
  }

  private static final class End implements BinaryMessenger {
    final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    End other;

    @Override public void send(String channel, Object message, BinaryReply callback) {
      BinaryMessageHandler handler = other.handlers.get(channel);
      BinaryReply reply = callback != null ? callback : r -> { };
      if (handler == null) reply.reply(null);
      else handler.onMessage(message, reply);
    }

    @Override public void setMessageHandler(String channel, BinaryMessageHandler handler) {
      if (handler == null) handlers.remove(channel);
      else handlers.put(channel, handler);
    }
  }

  private final End android = new End();
  private final End dart = new End();

  public DartExecutor() {
    android.other = dart;
    dart.other = android;
  }

  public BinaryMessenger getBinaryMessenger() {
    return android;
  }

  public BinaryMessenger getDartMessenger() {
    return dart;
  }

  /** No Dart VM runs here, so the entrypoint starts nothing. */
  public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
  }
}
