package com.selrolin.smarttraining.util.aes;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives key bytes from a password deterministically, the way a SHA1PRNG seeded only with the
 * password would: the same password always gives the same key, so text encrypted with it can be
 * decrypted later.
 */
final class InsecureSHA1PRNGKeyDerivator {

    private InsecureSHA1PRNGKeyDerivator() {
    }

    /**
     * @param seed      the password bytes
     * @param keyLength the number of key bytes wanted
     * @return keyLength bytes: SHA-1 over the seed and a block counter, block after block
     */
    static byte[] f(byte[] seed, int keyLength) {
        // The output depends only on the seed bytes and keyLength. A keyLength of 0 gives an empty
        // array without hashing.
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] key = new byte[keyLength];
            // Each round hashes the seed followed by a 4-byte big-endian counter and yields one
            // 20-byte SHA-1 block. So 16 bytes need one round, and 32 need two (20 + 12).
            for (int done = 0, counter = 0; done < keyLength; counter++) {
                sha1.update(seed);
                sha1.update(new byte[]{(byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter});
                // digest() also resets the digest, so each block covers only the seed and its own
                // counter.
                byte[] block = sha1.digest();
                int n = Math.min(block.length, keyLength - done);
                System.arraycopy(block, 0, key, done, n);
                done += n;
            }
            return key;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
