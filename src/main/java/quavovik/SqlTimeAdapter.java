/*
 * Converts java.sql.Time to and from JSON strings in Gson with a 12-hour pattern of hours,
 * minutes, seconds and an AM/PM marker, for example "02:30:00 PM". FACTORY returns a new adapter
 * only for the exact raw type java.sql.Time and null otherwise. One SimpleDateFormat is shared by
 * read and write under a lock on the adapter, and JSON null maps to Java null both ways.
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
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeAdapter extends TypeAdapter<Time> {

  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'T' is Time
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      // The exact class match means subclasses of java.sql.Time are left to other factories.
      return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
    }
  };

  /**
   * SimpleDateFormat is not thread-safe, so each use below is inside synchronized(this); it takes
   * the default locale and time zone.
   */
  public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

  private SqlTimeAdapter() {
  }

  @Override public Time read(JsonReader in) throws IOException {
    // A JSON null is consumed and returned as null so the reader advances past it.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    synchronized (this) {
      TimeZone originalTimeZone = format.getTimeZone(); // The DateFormat is timezone-dependent!
      try {
        Date date = format.parse(s);
        // The result keeps only the parsed millisecond value; the pattern has no date fields, so
        // the date part is whatever the format fills in by default.
        return new Time(date.getTime());
      } catch (ParseException e) {
        // Unparseable text becomes a JsonSyntaxException that names the input and its JSON path.
        throw new JsonSyntaxException(
            "Failed parsing '" + s + "' as SQL Time; at path " + in.getPath(), e);
      } finally {
        // The time zone read before parsing is put back after every parse, successful or not.
        format.setTimeZone(originalTimeZone);
      }
    }
  }

  @Override public void write(JsonWriter out, Time value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    String timeFormatAsString;
    synchronized (this) {
      // Only the formatting is locked; writing the string happens outside the lock.
      timeFormatAsString = format.format(value);
    }
    out.value(timeFormatAsString);
  }

}
