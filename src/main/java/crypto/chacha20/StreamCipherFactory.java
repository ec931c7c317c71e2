package crypto.chacha20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.Arrays;

/**
 * The AEAD construction of RFC 8439, section 2.8, over the cipher that {@link #newCipher} makes:
 * the Poly1305 key is the first 32 keystream bytes of block 0, the text is encrypted from block 1,
 * and the tag covers the padded associated data, the padded ciphertext and both lengths.
 */
public abstract class StreamCipherFactory {
    public final byte[] key;

    public StreamCipherFactory(final byte[] keyBytes) throws GeneralSecurityException {
        if (keyBytes.length != ChaCha20Cipher.KEY_SIZE) {
            throw new InvalidKeyException("The key length in bytes must be 32.");
        }
        this.key = keyBytes.clone();
    }

    public abstract ChaCha20Cipher newCipher(final byte[] key, int initialCounterValue) throws InvalidKeyException;

    /** Returns the ciphertext followed by the 16-byte tag. */
    public byte[] encrypt(byte[] nonce, byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] ciphertext = newCipher(key, 1).process(nonce, plaintext);
        byte[] tag = Poly1305.mac(polyKey(nonce), macData(associatedData, ciphertext));
        byte[] output = Arrays.copyOf(ciphertext, ciphertext.length + tag.length);
        System.arraycopy(tag, 0, output, ciphertext.length, tag.length);
        return output;
    }

    /** Checks the tag at the end of {@code ciphertext} and returns the plaintext. */
    public byte[] decrypt(byte[] nonce, byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        int length = ciphertext.length - Poly1305.BLOCK_SIZE;
        if (length < 0) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] text = Arrays.copyOf(ciphertext, length);
        Poly1305.verify(polyKey(nonce), macData(associatedData, text), Arrays.copyOfRange(ciphertext, length, ciphertext.length));
        return newCipher(key, 1).process(nonce, text);
    }

    private byte[] polyKey(byte[] nonce) throws InvalidKeyException {
        return newCipher(key, 0).process(nonce, new byte[Poly1305.KEY_SIZE]);
    }

    private static byte[] macData(byte[] associatedData, byte[] ciphertext) {
        int aadEnd = (associatedData.length + 15) / 16 * 16;
        int textEnd = aadEnd + (ciphertext.length + 15) / 16 * 16;
        ByteBuffer data = ByteBuffer.allocate(textEnd + 16).order(ByteOrder.LITTLE_ENDIAN);
        data.put(associatedData).position(aadEnd);
        data.put(ciphertext).position(textEnd);
        data.putLong(associatedData.length).putLong(ciphertext.length);
        return data.array();
    }
}
