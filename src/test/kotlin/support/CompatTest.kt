/*
 * Tests the cast helper and guardDeserialization: a cast that fails across class loaders comes out
 * as ClassNotFoundException caused by ClassCastException, one within a loader stays
 * ClassCastException, and an error thrown while deserializing comes out wrapped in
 * InvalidObjectException.
 */
package support

import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.InvalidObjectException

class CompatTest {
    @Test
    fun failedCastAcrossClassLoadersNamesThem() {
        // String comes from the boot loader, this test class from the application loader
        val e = runCatching { "text".cast<CompatTest>() }.exceptionOrNull()
        assertTrue(e is ClassNotFoundException && e.cause is ClassCastException)
    }

    /**
     * String and Number both come from the boot loader.
     */
    @Test(expected = ClassCastException::class)
    fun failedCastWithinOneLoaderStaysClassCast() {
        "text".cast<Number>()
    }

    @Test
    fun deserializationFailureIsWrapped() {
        val error = StackOverflowError()
        val e = runCatching { guardDeserialization { throw error } }.exceptionOrNull()
        assertTrue(e is InvalidObjectException)
        // assertSame shows that the very error thrown is kept as the cause.
        assertSame(error, e!!.cause)
    }
}
