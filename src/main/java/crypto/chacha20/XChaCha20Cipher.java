package crypto.chacha20;

import java.security.InvalidKeyException;
import java.util.Arrays;

/**
 * 扩展的ChaCha20，使用24字节（192位）的随机数，XChaCha20比ChaCha20只是多了一步 {@link #deriveSubkey(int[], int[])}.
 */
public class XChaCha20Cipher extends ChaCha20Cipher
{
    /**
     * Six int words: four feed deriveSubkey, and the last two fill state words 14 and 15.
     */
    public static final int NONCE_SIZE = 24;// XChaCha20随机数的长度

    public XChaCha20Cipher(byte[] key, int initialCounterValue) throws InvalidKeyException {
        super(key, initialCounterValue);
    }

    @Override
    public int getNonceSize()
    {
        return NONCE_SIZE;
    }


    /**
     * Derives a subkey for XChaCha20.
     */
    public static int[] deriveSubkey(final int[] in, final int[] nonce)
    {
        int[] state = new int[16];
        ChaCha20Core.loadKey(state, in);
        state[12] = nonce[0];
        state[13] = nonce[1];
        state[14] = nonce[2];
        state[15] = nonce[3];

        ChaCha20Core.permute(state);

        // Take elements 0..3 and 12..15 of the output of the permutation, interpret them as
        // little endian unsigned int, and output the concatenation of these unsigned ints.
        state[4] = state[12];
        state[5] = state[13];
        state[6] = state[14];
        state[7] = state[15];

        // The result is words 0..3 then 12..15 of the permuted state, which is eight ints or 32
        // bytes.
        return Arrays.copyOf(state, 8);
    }

    // 用派生出的子密钥、计数器和nonce的后两个字组装初始状态
    @Override
    public int[] initState(final int[] nonce, int initialCounter)
    {
        // nonce以4字节为一组传入，共6组
        if (nonce.length != getNonceSize() / 4) {
            // This checks the word count, not the byte count. Six words are required, so a 12-byte
            // ChaCha20 nonce of three words is rejected.
            throw new IllegalArgumentException(String.format(
                    "XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", nonce.length * 32));
        }
        int[] state = new int[16];
        ChaCha20Core.loadKey(state, deriveSubkey(key, nonce));
        state[12] = initialCounter;
        // Word 13 is always 0, so the block counter is only the 32 bits of word 12.
        state[13] = 0;
        state[14] = nonce[4];
        state[15] = nonce[5];

        return state;
    }
}
