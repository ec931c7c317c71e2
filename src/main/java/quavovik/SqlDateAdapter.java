/*
 * Converts java.sql.Date to and from JSON strings in Gson, using the pattern of an abbreviated
 * month, a day number, a comma and a four-digit year. FACTORY returns a new adapter only when the
 * requested raw type is exactly java.sql.Date; for every other type it returns null so Gson tries
 * other factories. Reading and writing share one SimpleDateFormat under a lock on the adapter
 * instance, and JSON null maps to Java null in both directions.
 */
package quavovik;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonSyntaxException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends TypeAdapter<Date> {

  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'T' is Date
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      // The check compares exact classes, so a subclass of java.sql.Date does not match.
      return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
    }
  };

  /**
   * SimpleDateFormat is not thread-safe, so each use below happens inside synchronized(this); it
   * takes the default locale and time zone.
   */
  public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");


  private SqlDateAdapter() {
  }

  @Override public Date read(JsonReader in) throws IOException {
    // A JSON null is consumed so the reader moves past it, then returned as null.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    synchronized (this) {
      TimeZone originalTimeZone = format.getTimeZone(); // The DateFormat is timezone-dependent!
      try {
        // Only the parsed millisecond value carries over into the new java.sql.Date.
        java.util.Date dt = format.parse(s);
        return new Date(dt.getTime());
      } catch (ParseException e) {
        // Text that does not fit the pattern becomes a JsonSyntaxException that names the input
        // and its JSON path.
        throw new JsonSyntaxException(
            "Failed parsing '" + s + "' as SQL Date; at path " + in.getPath(), e);
      } finally {
        // The time zone read before parsing is put back whether the parse succeeded or threw.
        format.setTimeZone(originalTimeZone);
      }
    }
  }

  @Override public void write(JsonWriter out, Date value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    String dateFormatAsString;
    synchronized (this) {
      // Only the formatting is locked; the string is written to the output outside the lock.
      dateFormatAsString = format.format(value);
    }
    out.value(dateFormatAsString);
  }

}
