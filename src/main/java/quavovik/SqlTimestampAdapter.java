/*
 * Adapts java.sql.Timestamp for Gson by delegating to the adapter the same Gson instance uses for
 * java.util.Date. Reading turns the Date the delegate returns into a Timestamp with the same
 * millisecond value. Writing hands the Timestamp to the delegate unchanged, which works because
 * Timestamp extends java.util.Date.
 */
package quavovik;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public class SqlTimestampAdapter extends TypeAdapter<Timestamp> {

  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @SuppressWarnings("unchecked") // we use a runtime check to guarantee that 'T' is Timestamp
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      if (typeToken.getRawType() == Timestamp.class) {
        // The Date adapter is looked up when the factory runs, so the date settings of this Gson
        // instance also govern Timestamp text.
        TypeAdapter<Date> dateAdapter = gson.getAdapter(Date.class);
        return (TypeAdapter<T>) new SqlTimestampAdapter(dateAdapter);
      }
      return null;
    }
  };

  public final TypeAdapter<Date> dateAdapter;

  public SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
    this.dateAdapter = dateAdapter;
  }

  @Override public Timestamp read(JsonReader in) throws IOException {
    Date date = dateAdapter.read(in);
    // A null from the delegate stays null; otherwise the new Timestamp gets the delegate's
    // millisecond value.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override public void write(JsonWriter out, Timestamp value) throws IOException {
    // The Timestamp is passed as a java.util.Date, so both its output format and its null handling
    // are decided by the delegate.
    dateAdapter.write(out, value);
  }

}
