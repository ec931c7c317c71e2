package crypto.chacha20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;

/**
 * A ChaCha20 stream cipher (RFC 8439): a subclass lays out the initial state for its nonce, and
 * this class XORs the input with the keystream, block by block from the initial counter.
 */
public abstract class ChaCha20Cipher {
    public static final int KEY_SIZE = 32;

    // The 256-bit key as eight little-endian words.
    public final int[] key;
    public final int initialCounter;

    public ChaCha20Cipher(byte[] key, int initialCounterValue) throws InvalidKeyException {
        if (key.length != KEY_SIZE) {
            throw new InvalidKeyException("The key length in bytes must be 32.");
        }
        this.key = toInts(key);
        this.initialCounter = initialCounterValue;
    }

    /** The nonce length in bytes. */
    public abstract int getNonceSize();

    /** The 16-word state for {@code nonce} (as little-endian words) with the block counter set. */
    public abstract int[] initState(int[] nonce, int initialCounter);

    /** Encrypts or decrypts {@code input}: both are the same XOR with the keystream. */
    public byte[] process(byte[] nonce, byte[] input) {
        int[] state = initState(toInts(nonce), initialCounter);
        byte[] output = new byte[input.length];
        int[] block = new int[16];
        for (int pos = 0; pos < input.length; pos += 64) {
            System.arraycopy(state, 0, block, 0, 16);
            ChaCha20Core.permute(block);
            for (int i = 0; i < 64 && pos + i < input.length; i++) {
                int word = block[i / 4] + state[i / 4];
                output[pos + i] = (byte) (input[pos + i] ^ (word >>> (8 * (i % 4))));
            }
            state[12]++;
        }
        return output;
    }

    static int[] toInts(byte[] bytes) {
        int[] ints = new int[bytes.length / 4];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(ints);
        return ints;
    }
}
