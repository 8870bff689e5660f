/*
 * Converts between bytes and the standard Base64 alphabet (A–Z, a–z, 0–9, '+', '/', with '=' as
 * padding) using two lookup tables filled once in the static block. decode first drops spaces,
 * tabs, CR and LF. It then turns each four-character group into three bytes, and handles the last
 * group on its own so that one or two '=' shorten the output. Malformed input makes decode return
 * null instead of throwing. encode turns each three-byte group into four characters and pads a
 * leftover of one or two bytes.
 */
package com.wd.view.order.crypto;

public final class Base64Codec {
    /**
     * Indexed by ASCII code, it holds each alphabet character's 6-bit value and -1 for every other
     * code; isBase64Char treats -1 as invalid.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    private static char[] ENCODE_TABLE = new char[64];
    private static char PAD_CHAR = '=';

    static {
        for (int i = 0; i < 128; i++)
            DECODE_TABLE[i] = -1;

        // Letters 'A'..'Z' map to 0..25; for example, 'C' (67) gets 2.
        for (int i = 'Z'; i >= 'A'; i--)
            DECODE_TABLE[i] = (byte) (i - 65);

        for (int i = 'z'; i >= 'a'; i--)
            DECODE_TABLE[i] = (byte) (26 + (i - 97));

        for (int i = '9'; i >= '0'; i--)
            DECODE_TABLE[i] = (byte) (52 + (i - 48));

        DECODE_TABLE['+'] = (byte) 62;
        DECODE_TABLE['/'] = (byte) 63;

        for (int i = 0; i <= 25; i++)
            ENCODE_TABLE[i] = (char) ('A' + i);

        int i = 26;
        // Here i is the table slot and j the letter offset, so slots 26..51 get 'a'..'z'; the
        // digit loop below fills 52..61 the same way.
        for (int j = 0; i <= 51; j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
            i++;
        }

        i = 52;
        for (int j = 0; i <= 61; j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
            i++;
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isBase64Char(char ch) {
        // (byte) 255 equals -1, the filler value. The range test stops chars at or above 128 from
        // indexing past the table.
        return ch >= 0 && ch < 128 && DECODE_TABLE[ch] != (byte) 255;
    }

    private static boolean isPadding(char ch) {
        return ch == PAD_CHAR;
    }

    public static byte[] decode(String s) {
        if (s == null)
            return null;

        // toCharArray returns a new array, so compacting it in place leaves s untouched.
        char[] ch = s.toCharArray();

        int len = 0;
        if (ch == null) {
            len = 0;
        } else {
            int limit = ch.length;
            len = 0;
            // Moves the non-whitespace characters to the front of ch; len ends as their count, and
            // slots past len hold stale characters.
            for (int i = 0; i < limit; i++) {
                if (!isWhiteSpace(ch[i])) {
                    ch[len++] = ch[i];
                }
            }
        }

        // Only whole four-character groups pass: "QUJD\n" compacts to 4 chars and is accepted,
        // while "QUJ" returns null.
        if (len % 4 != 0)
            return null;

        int length = len / 4;

        if (length == 0)
            return new byte[0];

        // Sized for a full last group; the padded branches below copy into a shorter array.
        byte[] b = new byte[length * 3];
        int count = 0;
        // Every group except the last must be four alphabet characters, so an '=' here makes the
        // result null.
        for (int i = 0; i < length - 1; i++) {
            if (!isBase64Char(ch[count]))
                return null;
            if (!isBase64Char(ch[count + 1]))
                return null;
            if (!isBase64Char(ch[count + 2]))
                return null;
            if (!isBase64Char(ch[count + 3]))
                return null;
            int b_1 = DECODE_TABLE[ch[count]];
            int b_2 = DECODE_TABLE[ch[count + 1]];
            int b_3 = DECODE_TABLE[ch[count + 2]];
            int b_4 = DECODE_TABLE[ch[count + 3]];
            // Packs four 6-bit values into 24 bits. "QUJD" gives 16, 20, 9, 3, which becomes bytes
            // 65, 66, 67; the byte cast drops bits above the eighth.
            b[i * 3] = (byte) (b_1 << 2 | b_2 >> 4);
            b[i * 3 + 1] = (byte) ((b_2 & 0xf) << 4 | b_3 >> 2 & 0xf);
            b[i * 3 + 2] = (byte) (b_3 << 6 | b_4);
            count += 4;
        }

        // The first two characters of the last group must be real alphabet characters, because
        // even one output byte needs twelve bits.
        if (!isBase64Char(ch[count]))
            return null;
        if (!isBase64Char(ch[count + 1]))
            return null;

        int tmp_1 = DECODE_TABLE[ch[count]];
        int tmp_2 = DECODE_TABLE[ch[count + 1]];
        char ch_1 = ch[count + 2];
        char ch_2 = ch[count + 3];

        if (isBase64Char(ch_1) && isBase64Char(ch_2)) {
            int tmp_3 = DECODE_TABLE[ch_1];
            int tmp_4 = DECODE_TABLE[ch_2];

            b[(length - 1) * 3] = (byte) (tmp_1 << 2 | tmp_2 >> 4);
            b[(length - 1) * 3 + 1] = (byte) ((tmp_2 & 0xf) << 4 | tmp_3 >> 2 & 0xf);
            b[(length - 1) * 3 + 2] = (byte) (tmp_3 << 6 | tmp_4);
            return b;

        }
        // Two pads leave one byte, and the unused low four bits of the second character must be
        // zero. "QQ==" gives 16, 16, which becomes the single byte 65.
        if (isPadding(ch_1) && isPadding(ch_2)) {
            if ((tmp_2 & 0xf) != 0)
                return null;

            byte[] decoded = new byte[length * 3 - 2];
            System.arraycopy(b, 0, decoded, 0, (length - 1) * 3);
            decoded[(length - 1) * 3] = (byte) (tmp_1 << 2 | tmp_2 >> 4);
            return decoded;
        }
        // One pad leaves two bytes, and the third character's low two bits must be zero. "QUI="
        // gives 16, 20, 8, which becomes bytes 65, 66.
        if (isBase64Char(ch_1) && isPadding(ch_2)) {
            int tmp_3 = DECODE_TABLE[ch_1];
            if ((tmp_3 & 0x3) != 0)
                return null;

            byte[] decoded = new byte[(length - 1) * 3 + 2];
            System.arraycopy(b, 0, decoded, 0, (length - 1) * 3);
            decoded[(length - 1) * 3] = (byte) (tmp_1 << 2 | tmp_2 >> 4);
            decoded[(length - 1) * 3 + 1] = (byte) ((tmp_2 & 0xf) << 4 | tmp_3 >> 2 & 0xf);

            return decoded;
        }

        // Any other ending, such as '=' followed by a letter, returns null.
        return null;
    }

    public static String encode(byte[] raw) {
        if (raw == null) {
            return null;
        }
        // bitLen % 24 is 0, 8 or 16, matching a byte count mod 3 of 0, 1 or 2. A remainder adds
        // one padded group, so 4 bytes give num 1, modulus 8 and 8 characters.
        int bitLen = raw.length * 8;
        if (bitLen == 0) {
            return "";
        }
        int modulus = bitLen % 24;
        int num = bitLen / 24;
        int finalLen = 4 * num;
        if (modulus != 0) {
            finalLen = 4 * (num + 1);
        }

        char[] encoded = new char[finalLen];
        int count = 0;
        for (int i = 0; i < num; i++) {
            byte b1;
            byte b2;
            byte b3;
            byte b4;
            byte b5;
            // Java bytes are signed, so these values range from -128 to 127.
            int tmp_1 = raw[(count++)];
            int tmp_2 = raw[count++];
            int tmp_3 = raw[count++];

            b2 = (byte) (tmp_2 & 0xF);
            b1 = (byte) (tmp_1 & 0x3);

            // A negative byte keeps its sign bits when shifted with >>, and the XOR mask plus the
            // byte cast clears them. For 0xFF (-1), -1 >> 2 stays -1, and -1 ^ 0xC0 cast to byte
            // gives 63, the top six bits.
            b3 = (tmp_1 & 0xFFFFFF80) == 0 ? (byte) (tmp_1 >> 2) : (byte) (tmp_1 >> 2 ^ 0xC0);
            b4 = (tmp_2 & 0xFFFFFF80) == 0 ? (byte) (tmp_2 >> 4) : (byte) (tmp_2 >> 4 ^ 0xF0);
            b5 = (tmp_3 & 0xFFFFFF80) == 0 ? (byte) (tmp_3 >> 6) : (byte) (tmp_3 >> 6 ^ 0xFC);

            encoded[(4 * i)] = ENCODE_TABLE[b3];
            // The second character joins byte one's low 2 bits (b1) with byte two's high 4 bits
            // (b4). The third joins byte two's low 4 bits with byte three's high 2 bits.
            encoded[(4 * i + 1)] = ENCODE_TABLE[(b4 | b1 << 4)];
            encoded[(4 * i + 2)] = ENCODE_TABLE[(b2 << 2 | b5)];
            // Masking to the low six bits needs no sign correction.
            encoded[(4 * i + 3)] = ENCODE_TABLE[(tmp_3 & 0x3F)];
        }

        // A single leftover byte fills two characters, with four zero bits in the second, followed
        // by two '='. Byte 65 encodes as "QQ==".
        if (modulus == 8) {

            int tmp_1 = raw[count];
            byte b1 = (byte) (tmp_1 & 0x3);
            byte b3 = (tmp_1 & 0xFFFFFF80) == 0 ? (byte) (tmp_1 >> 2) : (byte) (tmp_1 >> 2 ^ 0xC0);
            encoded[(4 * num)] = ENCODE_TABLE[b3];
            encoded[(4 * num + 1)] = ENCODE_TABLE[(b1 << 4)];

            encoded[(4 * num + 2)] = PAD_CHAR;
            encoded[(4 * num + 3)] = PAD_CHAR;
        } else if (modulus == 16) {

            // Two leftover bytes fill three characters followed by one '='. Bytes 65, 66 encode as
            // "QUI=".
            int tmp_1 = raw[count];
            int tmp_2 = raw[(count + 1)];
            byte b1 = (byte) (tmp_1 & 0x3);
            byte b2 = (byte) (tmp_2 & 0xF);
            byte b3 = (tmp_1 & 0xFFFFFF80) == 0 ? (byte) (tmp_1 >> 2) : (byte) (tmp_1 >> 2 ^ 0xC0);
            byte b4 = ((tmp_2 & 0xFFFFFF80) == 0) ? (byte) (tmp_2 >> 4) : (byte) (tmp_2 >> 4 ^ 0xF0);
            encoded[(4 * num)] = ENCODE_TABLE[b3];
            encoded[(4 * num + 1)] = ENCODE_TABLE[(b4 | b1 << 4)];
            encoded[(4 * num + 2)] = ENCODE_TABLE[(b2 << 2)];
            encoded[(4 * num + 3)] = PAD_CHAR;
        }
        return new String(encoded);
    }

    private static boolean isWhiteSpace(char ch) {
        // decode skips only these four characters; any other non-alphabet character makes it
        // return null.
        return (ch == ' ') || (ch == '\r') || (ch == '\n') || (ch == '\t');
    }
}
