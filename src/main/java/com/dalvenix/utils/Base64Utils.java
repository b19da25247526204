package com.dalvenix.utils;

import java.util.Base64;
import java.util.regex.Pattern;

public class Base64Utils {
    /**
     * Allows '=' anywhere. Misplaced padding is caught by the decode attempt below.
     */
    private static final Pattern BASE64_PATTERN = Pattern.compile("^[A-Za-z0-9+/=]+$");

    /**
     * Null, empty and unpadded input return false, because the length must be a multiple of 4. For
     * example, "QQ==" passes but "QQ" does not.
     */
    public static boolean isBase64(String base64) {
        // Verifica que la cadena cumpla con el patrón Base64 y que su longitud sea múltiple de 4
        if (base64 == null || base64.length() % 4 != 0 || !BASE64_PATTERN.matcher(base64).matches()) {
            return false;
        }
        // Intenta decodificar la cadena y verifica que no genere una excepción
        try {
            Base64.getDecoder().decode(base64);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
    public static byte[] convertBase64ToBytes(String base64Response) {
        return Base64.getDecoder().decode(base64Response);
    }
}
