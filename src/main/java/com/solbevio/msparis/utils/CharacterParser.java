package com.solbevio.msparis.utils;

import java.nio.charset.Charset;

/**
 * 汉字转拼音（用于按首字母排序的品牌列表）：每个汉字给出它拼音的首字母（小写），
 * 其他字符原样保留。按 GB2312 一级汉字的拼音分区查表，二级汉字和生僻字原样返回。
 */
public class CharacterParser {
    private static CharacterParser characterParser;

    // GB2312 一级汉字各拼音首字母分区的起始区位码（a b c d e f g h j k l m n o p q r s t w x y z）
    private static final int[] SECTION_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p',
            'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    public static CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    /**
     * 把一串字转成拼音首字母串，如“衣橱” → “yc”。
     */
    public String getSelling(String chs) {
        if (chs == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            sb.append(letterOf(chs.charAt(i)));
        }
        return sb.toString();
    }

    private static char letterOf(char c) {
        if (c < 0x80) return c;
        try {
            byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            if (b.length < 2) return c;
            int code = ((b[0] & 0xff) - 0xa0) * 100 + ((b[1] & 0xff) - 0xa0);
            for (int i = 0; i < LETTERS.length; i++) {
                if (code >= SECTION_START[i] && code < SECTION_START[i + 1]) {
                    return LETTERS[i];
                }
            }
        } catch (RuntimeException e) {
            // 没有 GB2312 编码时原样返回
        }
        return c;
    }
}
