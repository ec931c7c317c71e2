/*
 * Probes once, at class load, whether java.sql.Date can be loaded, and publishes the answer in
 * SQL_SUPPORTED. When it can, the second static block builds two DateType descriptors that turn a
 * parsed java.util.Date into a java.sql.Date or a Timestamp, and points the three factory fields
 * at the adapters' FACTORY constants. When it cannot, all five fields are null, so callers must
 * check SQL_SUPPORTED or null first. Static blocks run in textual order, so SQL_SUPPORTED is set
 * before the second block reads it.
 */
package quavovik;

import com.google.gson.TypeAdapterFactory;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Type adapters for SQL date-like classes.
 */
public final class SqlTypeAdapters {

  public final static boolean SQL_SUPPORTED;

  static {
    boolean sqlSupported = false;
    try {
      // Class.forName throws when java.sql is absent, which leaves the flag false.
      Class.forName("java.sql.Date");
      sqlSupported = true;
    } catch (ClassNotFoundException e) {
      // java.sql is not available on this platform
    }

    SQL_SUPPORTED = sqlSupported;
  }

  public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> SQL_DATE_TYPE;
  public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> SQL_TIMESTAMP_TYPE;

  public static TypeAdapterFactory DATE_ADAPTER_FACTORY;
  public static TypeAdapterFactory TIME_ADAPTER_FACTORY;
  public static TypeAdapterFactory TIMESTAMP_ADAPTER_FACTORY;

  static {
    if (SQL_SUPPORTED) {
      SQL_DATE_TYPE = new DefaultDateTypeAdapter.DateType<Date>(Date.class) {
        @Override public Date deserialize(java.util.Date value) {
          // Only the millisecond value is copied into the SQL Date.
          return new Date(value.getTime());
        }
      };

      SQL_TIMESTAMP_TYPE = new DefaultDateTypeAdapter.DateType<Timestamp>(Timestamp.class) {
        @Override public Timestamp deserialize(java.util.Date value) {
          // The Timestamp is built from the millisecond value of the parsed java.util.Date.
          return new Timestamp(value.getTime());
        }
      };

      DATE_ADAPTER_FACTORY = SqlDateAdapter.FACTORY;
      TIME_ADAPTER_FACTORY = SqlTimeAdapter.FACTORY;
      TIMESTAMP_ADAPTER_FACTORY = SqlTimestampAdapter.FACTORY;
    } else {
      // Null fields tell callers that the SQL types are unavailable on this platform.
      SQL_DATE_TYPE = null;
      SQL_TIMESTAMP_TYPE = null;
      DATE_ADAPTER_FACTORY = null;
      TIME_ADAPTER_FACTORY = null;
      TIMESTAMP_ADAPTER_FACTORY = null;
    }
  }

}
