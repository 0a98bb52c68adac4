/*
 * Builds and parses the small fields of the Bluetooth packet protocols: a five-byte header
 * carrying a 32-bit big-endian length, and a one-byte type whose top bit separates header from
 * data packets while the low seven bits hold a count or index.
 */
package com.quavitec.bluetooth.ble.utils;

/**
 * 分包协议的字节工具:
 * 头包 = [类型字节, 长度(4 字节, 大端)], 旧协议的类型字节固定为 1;
 * 02 协议的类型字节最高位为 0 表示头包(低 7 位为总包数), 为 1 表示数据包(低 7 位为包序号)。
 */
public class TypeUtils {

    private static final int BODY_FLAG = 0x80;
    private static final int INDEX_MASK = 0x7F;

    public static byte[] long2bytes(int len) {
        // Unsigned shifts take each byte of len from high to low after the fixed type byte: 300
        // gives {1, 0, 0, 1, 44}.
        return new byte[]{1, (byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len};
    }

    public static int byte2long(byte[] bytes) {
        // Masking with 0xFF stops sign extension of each byte; bytes[0] is not read, and the array
        // needs at least five bytes.
        return ((bytes[1] & 0xFF) << 24) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 8) | (bytes[4] & 0xFF);
    }

    public static byte buildTypeData(boolean isHeader, byte n) {
        // Only the low seven bits of n survive: a data packet with n 3 gives 0x83, and (byte) 130
        // keeps only index 2.
        return (byte) (isHeader ? (n & INDEX_MASK) : (BODY_FLAG | (n & INDEX_MASK)));
    }

    public static boolean isBodyData(byte type) {
        return (type & BODY_FLAG) != 0;
    }

    public static int getDataIndex(byte type) {
        return type & INDEX_MASK;
    }
}
