package crypto.chacha20;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import util.ConstantTimeUtil;

/**
 * Poly1305
 */
public class Poly1305 {
    public final static int BLOCK_SIZE = 16;// 块大小 分块为16字节
    public final static int KEY_SIZE = 32;// 密钥大小

    /**
     * 根据密钥{@code key}计算消息的MAC值。
     * 累加器h与密钥前16字节得到的r都按5个26位分量表示，每块相乘后进位，最高位的进位乘5折回最低位。
     * @param key 密钥
     * @param message 消息
     * @return MAC值
     */
    public static byte[] mac(final byte[] key, byte[] message)
    {
        if (key.length != KEY_SIZE) {
            throw new IllegalArgumentException("The key length in bytes must be 32.");
        }

        int BITS26_MASK = (1<<26)-1;// 取低26位

        // r = [r0, r1, r2, r3, r4]，取自密钥前16字节
        long r0 = readLimb(key, 0, 0) & BITS26_MASK;
        // The masks clamp r, clearing the bits Poly1305 requires to be zero, and limb 4 keeps only
        // 20 bits.
        long r1 = readLimb(key, 3, 2) & 0x3ffff03L;
        long r2 = readLimb(key, 6, 4) & 0x3ffc0ffL;
        long r3 = readLimb(key, 9, 6) & 0x3f03fffL;
        long r4 = readLimb(key, 12, 8) & 0xfffffL;

        // s = [s1, s2, s3, s4]
        long s1 = r1 * 5;
        long s2 = r2 * 5;
        long s3 = r3 * 5;
        long s4 = r4 * 5;

        byte[] buffer = new byte[17];
        // h = [h0, h1, h2, h3, h4]，累加器
        long h0 = 0, h1 = 0, h2 = 0, h3 = 0, h4 = 0;

        int length = BLOCK_SIZE;
        // An empty message skips the loop, so the tag is just key bytes 16..31.
        for (int offset = 0; offset < message.length; offset += length) {// 对每块数据进行处理
            padBlock(buffer, message, offset);

            long t0 = h0 + readLimb(buffer, 0, 0);
            long t1 = h1 + readLimb(buffer, 3, 2);
            long t2 = h2 + readLimb(buffer, 6, 4);
            long t3 = h3 + readLimb(buffer, 9, 6);
            // For a full block buffer[16] is 1. Shifting it by 24 within limb 4, which starts at
            // bit 104, sets bit 128.
            long t4 = h4 + (readLimb(buffer, 12, 8) | (buffer[16] << 24));

            // (h + 块) * r
            long d0 = t0 * r0 + t1 * s4 + t2 * s3 + t3 * s2 + t4 * s1;
            long d1 = t0 * r1 + t1 * r0 + t2 * s4 + t3 * s3 + t4 * s2 + (d0 >> 26);
            long d2 = t0 * r2 + t1 * r1 + t2 * r0 + t3 * s4 + t4 * s3 + (d1 >> 26);
            h2 = d2 & BITS26_MASK;
            long d3 = t0 * r3 + t1 * r2 + t2 * r1 + t3 * r0 + t4 * s4 + (d2 >> 26);
            h3 = d3 & BITS26_MASK;
            long d4 = t0 * r4 + t1 * r3 + t2 * r2 + t3 * r1 + t4 * r0 + (d3 >> 26);
            h4 = d4 & BITS26_MASK;
            // 最高位的进位乘5折回最低位
            long c = (d0 & BITS26_MASK) + (d4 >> 26) * 5;
            h0 = c & BITS26_MASK;
            h1 = (d1 & BITS26_MASK) + (c >> 26);
        }

        // 完全进位
        long c2 = h2 + (h1 >> 26);
        h2 = c2 & BITS26_MASK;
        long c3 = h3 + (c2 >> 26);
        h3 = c3 & BITS26_MASK;
        long c4 = h4 + (c3 >> 26);
        h4 = c4 & BITS26_MASK;
        long c0 = h0 + (c4 >> 26) * 5;
        h0 = c0 & BITS26_MASK;
        h1 = (h1 & BITS26_MASK) + (c0 >> 26);

        // g = h + 5 - 2^130，g为负时保留h，否则取g
        long g0 = h0 + 5;
        long g1 = (g0 >> 26) + h1;
        long g2 = h2 + (g1 >> 26);
        long g3 = h3 + (g2 >> 26);
        // Subtracting 1<<26 from limb 4, whose bits start at 104, removes 2^130.
        long g4 = h4 + (g3 >> 26) - (1 << 26);
        // This is all ones when g is negative, meaning h is below 2^130-5 and is kept. Zero
        // selects g.
        long mask = g4 >> 63;// 取符号位
        long nonMask = ~mask;

        h1 = g1 & BITS26_MASK & nonMask | h1 & mask;
        h2 = g2 & BITS26_MASK & nonMask | h2 & mask;
        h3 = g3 & BITS26_MASK & nonMask | h3 & mask;

        // 重组为4个32位字并加上密钥后16字节
        long f0 = ((h0 & mask | g0 & BITS26_MASK & nonMask | h1 << 26) & 0xffffffffL) + readLe32(key, 16);
        // Each word carries upward, and the carry out of f3 is dropped, so the sum is taken modulo
        // 2^128.
        long f1 = ((h1 >> 6 | h2 << 20) & 0xffffffffL) + readLe32(key, 20) + (f0 >> 32);
        long f2 = ((h2 >> 12 | h3 << 14) & 0xffffffffL) + readLe32(key, 24) + (f1 >> 32);
        long f3 = ((h3 >> 18 | (h4 & mask | g4 & nonMask) << 8) & 0xffffffffL) + readLe32(key, 28) + (f2 >> 32) & 0xffffffffL;

        // 128 位
        byte[] output = new byte[16];

        writeLe32(output, f0 & 0xffffffffL, 0);
        writeLe32(output, f1 & 0xffffffffL, 4);
        writeLe32(output, f2 & 0xffffffffL, 8);
        writeLe32(output, f3, 12);
        return output;
    }

    /**
     * 把源数据从{@code idx}起至多16字节拷入{@code dst}，其后补一个字节1，余下补0
     * @param dst 目标数组
     * @param src 源数据
     * @param idx 位置
     */
    public static void padBlock(byte[] dst, byte[] src, int idx) {
        // idx must be below src.length, otherwise length is negative. dst needs at least 17 bytes
        // to hold the pad byte.
        int length = Math.min(BLOCK_SIZE, src.length - idx);
        System.arraycopy(src, idx, dst, 0, length);
        dst[length] = 1; // And the 1 byte.
        if (length != BLOCK_SIZE) {
            Arrays.fill(dst, length + 1, dst.length, (byte) 0);
        }
    }
    
    /**
     * 按小端序读取4个连续字节，右移{@code shift}位后取低26位
     * @param src 源数据
     * @param idx 位置
     * @param shift 偏移值
     * @return 26位数据
     */
    public static long readLimb(byte[] src, int idx, int shift) {
        return (readLe32(src, idx) >> shift) & 0x3ffffff;
    }

    /**
     * 按小端序把4字节读为无符号整数
     * @param in 源数据
     * @param idx 起始位置
     * @return 转换后的结果
     */
    public static long readLe32(byte[] in, int idx) {
        long result = 0;
        result |= in[idx] & 0xFF;
        result |= (in[idx + 1] & 0xFF) << 8;
        result |= (in[idx + 2] & 0xFF) << 16;
        result |= (in[idx + 3] & 0xFF) << 24;
        return result & 0xffffffffL;
    }

    /**
     * 以小端序写入{@code n}的低4字节
     * @param dst 目标数组
     * @param n 值，小端序写入
     * @param idx 目标数组起始位置
     */
    public static void writeLe32(byte[] dst, long n, int idx) {
        for (int i = 0; i < 4; i++) {
            dst[idx + i] = (byte) (0xFF & n);
            n >>= 8;
        }
    }

    /**
     * 验证传入的MAC是否正确
     * @param key 密钥
     * @param message 消息体
     * @param mac MAC校验值
     * @throws GeneralSecurityException GeneralSecurityException
     */
    public static void verify(final byte[] key, byte[] message, byte[] mac) throws GeneralSecurityException
    {
        byte[] calculated = mac(key, message);
        if (!ConstantTimeUtil.equal(calculated, mac)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }
}
