/*
 * Computes MD5 digests and returns them as lowercase hexadecimal text. md5 hashes a string and
 * returns an empty string for empty input or a missing algorithm. getMessageDigest hashes raw
 * bytes and returns null on any failure.
 */
package com.norvitor.ui.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    public static String md5(String str){
        if (TextUtils.isEmpty(str)){
            return "";
        }

        try {
            //获得MD5摘要算法的MessageDigest对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest depends on that
            // encoding.
            byte[] btInput = str.getBytes();
            //计算指定字节的摘要
            byte[] md = mdInst.digest(btInput);

            String encode = "";

            for (byte b : md) {
                // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
                // "ffffffff"; the padding below turns 0x0a into "0a".
                String m = Integer.toHexString(b & 0xFF);
                if (m.length()==1){
                    m = "0"+m;
                }
                encode += m;
            }

            return encode;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    /*生成MD5摘要*/
    public static String getMessageDigest(byte[] buffer) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        MessageDigest mDigest = null;
        try {
            mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(buffer);
            byte[] bt = mDigest.digest();
            char str[] = new char[bt.length * 2];
            int k = 0;
            for (byte b : bt) {
                // The byte is promoted to int with sign extension, then shifted and masked down to
                // its high nibble; for example, 0xA7 yields 'a' then '7'.
                str[k++] = hexDigits[b >>> 4 & 0xf]; // 取字节中高4位的数字转换
                str[k++] = hexDigits[b & 0xf];// 取字节中低4位的数字转换
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }


}
