/*
 * Builds a device identifier by joining the secure ANDROID_ID setting with the build serial and
 * hashing the result with MD5 into lowercase hex. getUniqueID reads the context through the
 * inherited static getContext(), so that context must be set before the call.
 */
package com.valroza.support;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import com.valroza.thirdparty.join.ThirdpartySupporter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 获取设备唯一ID
 */
public class DeviceUtils extends ThirdpartySupporter {

    /**
     * 获取唯一ID
     *
     * @return ANDROID_ID 与序列号拼接后的 MD5，若 MD5 不可用则为拼接结果本身
     */
    @SuppressLint("NewApi")
    public static String getUniqueID() {
        // If either value is null, string concatenation inserts the text "null", so the joined
        // value is still a non-null string.
        String android_id = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID) + Build.SERIAL;
        String uniqueID = android_id;
        try {
            uniqueID = toMD5(android_id);
        } catch (NoSuchAlgorithmException nsae) {
            // ignore it
        }
        return uniqueID;
    }

    /**
     * MD5
     *
     * @param text 待计算的字符串
     * @return 小写十六进制的 MD5 值
     * @throws NoSuchAlgorithmException
     */
    private static String toMD5(String text) throws NoSuchAlgorithmException {
        //获取摘要器 MessageDigest
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        //通过摘要器对字符串的二进制字节数组进行hash计算
        byte[] digest = messageDigest.digest(text.getBytes());
        StringBuilder sb = new StringBuilder();
        // A 16-byte MD5 digest always yields 32 characters: a byte of -6 becomes 250 and "fa", and
        // a byte of 10 becomes "a", which is padded to "0a".
        for (int i = 0; i < digest.length; i++) {
            //循环每个字节 将计算结果转化为正整数;
            int digestInt = digest[i] & 0xff;
            //转化为16进制
            String hexString = Integer.toHexString(digestInt);
            //转化结果如果是个位数会省略0,因此判断并补0
            if (hexString.length() < 2) {
                sb.append(0);
            }
            //将循环结果添加到缓冲区
            sb.append(hexString);
        }
        //返回整个结果
        return sb.toString();
    }
}
