/*
 * Tests the java.sql Date, Time and Timestamp adapters registered into Gson through their
 * factories. Setup pins the default locale to US, since the Date and Time text here depends on it,
 * and tearDown puts the saved locale back for later tests. Date and Time use their own text forms,
 * while Timestamp follows the pattern given to setDateFormat. Null passes through both ways, and
 * bad text fails with a message that names the JSON path.
 */
package quavovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SqlTypeAdaptersTest {
    private Locale locale;
    private Gson gson;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                .registerTypeAdapterFactory(SqlTypeAdapters.DATE_ADAPTER_FACTORY)
                .registerTypeAdapterFactory(SqlTypeAdapters.TIME_ADAPTER_FACTORY)
                .registerTypeAdapterFactory(SqlTypeAdapters.TIMESTAMP_ADAPTER_FACTORY)
                .create();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void readsAndWritesSqlTypesThroughGson() {
        // The checks below rely on SQL_SUPPORTED being true.
        assertTrue(SqlTypeAdapters.SQL_SUPPORTED);
        assertTrue(gson.getAdapter(Date.class) instanceof SqlDateAdapter);
        Date date = Date.valueOf("2024-03-05");
        // Under Locale.US a Date writes as "Mar 5, 2024" and reads back equal; Time writes in
        // 12-hour form with AM/PM.
        assertEquals("\"Mar 5, 2024\"", gson.toJson(date));
        assertEquals(date, gson.fromJson("\"Mar 5, 2024\"", Date.class));
        assertEquals("\"01:05:09 PM\"", gson.toJson(Time.valueOf("13:05:09")));
        assertEquals(Time.valueOf("13:05:09"), gson.fromJson("\"01:05:09 PM\"", Time.class));
    }

    @Test
    public void timestampUsesTheDateFormat() {
        Timestamp stamp = Timestamp.valueOf("2024-03-05 10:20:30.123");
        // Timestamp text follows the yyyy-MM-dd HH:mm:ss.SSS pattern, keeps the milliseconds and
        // reads back equal.
        assertEquals("\"2024-03-05 10:20:30.123\"", gson.toJson(stamp));
        assertEquals(stamp, gson.fromJson("\"2024-03-05 10:20:30.123\"", Timestamp.class));
    }

    @Test
    public void nullStaysNull() {
        assertEquals("null", gson.toJson(null, Date.class));
        assertNull(gson.fromJson("null", Time.class));
    }

    @Test
    public void badTextFailsWithPath() {
        // The failure message names the bad text, the target type and the JSON path $.d of the
        // Holder field.
        JsonSyntaxException e = assertThrows(JsonSyntaxException.class,
                () -> gson.fromJson("{\"d\":\"yesterday\"}", Holder.class));
        assertTrue(e.getMessage(), e.getMessage().contains("'yesterday' as SQL Date; at path $.d"));
    }

    @Test
    public void timestampDateTypeConvertsParsedDates() {
        // A factory built from SQL_TIMESTAMP_TYPE with a date-only pattern parses "2024-03-05"
        // into a Timestamp at midnight.
        Gson custom = new GsonBuilder()
                .registerTypeAdapterFactory(SqlTypeAdapters.SQL_TIMESTAMP_TYPE.createAdapterFactory("yyyy-MM-dd"))
                .create();
        assertEquals(Timestamp.valueOf("2024-03-05 00:00:00"), custom.fromJson("\"2024-03-05\"", Timestamp.class));
    }

    /**
     * Gives the bad value a field name, so the error path is $.d.
     */
    static class Holder { Date d; }
}
