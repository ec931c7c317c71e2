/*
 * Tests the XChaCha20-Poly1305 factory end to end. The tests cover a round trip under a fixed key,
 * nonce and associated data, and rejection of a changed ciphertext byte or changed associated
 * data. They also check the HChaCha20 subkey step against a fixed vector and byte-for-byte
 * agreement with the JDK's ChaCha20-Poly1305 under that subkey.
 */
package crypto.chacha20;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class XChaCha20FactoryTest {
    /**
     * Fills n bytes counting up from `from`; the byte cast wraps, so a start of 0x80 gives 0x80,
     * 0x81, and so on as negative Java bytes.
     */
    private static byte[] bytes(int from, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (from + i);
        return b;
    }

    private static byte[] hex(String s) {
        // The leading "01" keeps zero bytes at the front of the hex string, which BigInteger would
        // drop: "0009" parses as 0x010009, bytes 01 00 09, and the copy drops the 01 to leave 00
        // 09.
        byte[] b = new BigInteger("01" + s, 16).toByteArray();
        return java.util.Arrays.copyOfRange(b, 1, b.length);
    }

    private final byte[] key = bytes(0x80, 32);
    private final byte[] nonce = bytes(0x40, 24);
    private final byte[] aad = bytes(0x50, 12);
    private final byte[] message = "A message longer than one 64-byte ChaCha20 block, to use the counter."
            .getBytes(StandardCharsets.UTF_8);

    @Test
    public void encryptsAndDecrypts() throws Exception {
        XChaCha20Factory aead = new XChaCha20Factory(key);
        byte[] sealed = aead.encrypt(nonce, message, aad);
        assertArrayEquals(message, aead.decrypt(nonce, sealed, aad));
    }

    @Test
    public void refusesTamperedMessageOrData() throws Exception {
        XChaCha20Factory aead = new XChaCha20Factory(key);
        byte[] sealed = aead.encrypt(nonce, message, aad);
        // Flipping one bit of byte 3 must fail authentication; flipping it back restores the
        // sealed bytes, so the next check changes only the associated data.
        sealed[3] ^= 1;
        assertThrows(GeneralSecurityException.class, () -> aead.decrypt(nonce, sealed, aad));
        sealed[3] ^= 1;
        // The associated data has the same length but different bytes.
        assertThrows(GeneralSecurityException.class, () -> aead.decrypt(nonce, sealed, bytes(0, 12)));
    }

    @Test
    public void hChaCha20SubkeyMatchesDraftVector() {
        int[] subkey = XChaCha20Cipher.deriveSubkey(ChaCha20Cipher.toInts(bytes(0, 32)),
                ChaCha20Cipher.toInts(hex("000000090000004a0000000031415927")));
        assertArrayEquals(ChaCha20Cipher.toInts(hex("82413b4227b27bfed30e42508a877d73a0f9e4d58a74a853c12ec41326d3ecdc")), subkey);
    }

    /** XChaCha20-Poly1305 is ChaCha20-Poly1305 (RFC 8439) under the HChaCha20 subkey with nonce 0^4 || nonce[16..24]. */
    @Test
    public void matchesJdkChaCha20Poly1305UnderSubkey() throws Exception {
        int[] words = XChaCha20Cipher.deriveSubkey(ChaCha20Cipher.toInts(key), ChaCha20Cipher.toInts(nonce));
        byte[] subkey = new byte[32];
        // Each subkey word is written little-endian at offset 4 * i, giving the 32-byte key the
        // JDK cipher takes.
        for (int i = 0; i < 8; i++) Poly1305.writeLe32(subkey, words[i], 4 * i);
        byte[] iv = new byte[12];
        System.arraycopy(nonce, 16, iv, 4, 8);
        Cipher jdk = Cipher.getInstance("ChaCha20-Poly1305");
        jdk.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(subkey, "ChaCha20"), new IvParameterSpec(iv));
        jdk.updateAAD(aad);
        // The JDK appends the tag to the ciphertext, so equality shows the factory's output is
        // ciphertext then tag, with nothing in front.
        assertArrayEquals(jdk.doFinal(message), new XChaCha20Factory(key).encrypt(nonce, message, aad));
    }

    @Test
    public void rejectsTwelveByteNonce() throws Exception {
        XChaCha20Factory aead = new XChaCha20Factory(key);
        // The factory accepts the 24-byte nonce used above and rejects a 12-byte one with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> aead.encrypt(new byte[12], message, aad));
    }
}
