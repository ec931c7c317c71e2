// Stand-in for VasDolly's channel reader (com.tencent.vasdolly:helper, not served): reads a V1
// channel from the APK's zip comment, laid out as <channel utf-8><length, 2 bytes LE>"ltlovezh".
package com.tencent.vasdolly.helper;

import android.content.Context;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

public final class ChannelReaderUtil {
  private static final String MAGIC = "ltlovezh";

  public static String getChannel(Context context) {
    try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
      String comment = apk.getComment();
      if (comment == null || !comment.endsWith(MAGIC)) return null;
      byte[] bytes = comment.getBytes(StandardCharsets.ISO_8859_1);
      int end = bytes.length - MAGIC.length();
      int length = (bytes[end - 2] & 0xff) | (bytes[end - 1] & 0xff) << 8;
      return new String(bytes, end - 2 - length, length, StandardCharsets.UTF_8);
    } catch (Exception e) {
      return null;
    }
  }
}
