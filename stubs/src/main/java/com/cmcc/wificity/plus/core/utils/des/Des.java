// Stand-in for the host's second DES helper: the same cipher as DesEncryptor.
package com.cmcc.wificity.plus.core.utils.des;

public final class Des {
    public static String encrypt(String data, String key) {
        return DesEncryptor.encrypt(data, key);
    }
}
