/*
 * Supplies StreamCipherFactory with XChaCha20 ciphers: the constructor hands the key bytes to the
 * parent, and newCipher builds an XChaCha20Cipher for each key and starting counter.
 */
package crypto.chacha20;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class XChaCha20Factory extends StreamCipherFactory
{
    public XChaCha20Factory(final byte[] keyBytes) throws GeneralSecurityException
    {
        super(keyBytes);
    }

    @Override
    public ChaCha20Cipher newCipher(final byte[] key, int initialCounterValue) throws InvalidKeyException
    {
        return new XChaCha20Cipher(key, initialCounterValue);
    }
}
