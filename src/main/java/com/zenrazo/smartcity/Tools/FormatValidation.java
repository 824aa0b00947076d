package com.zenrazo.smartcity.Tools;

import java.util.regex.Pattern;

/**
 * Format checks for what the user types: mobile numbers, passwords, SMS codes and ID card numbers.
 */
public class FormatValidation {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 6 to 16 letters or digits.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z\\d]{6,16}$");
    private static final Pattern CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean MobileNumberValidation(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean PasswordValidation(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean MobileCodeValidation(String code) {
        return code != null && CODE.matcher(code).matches();
    }

    /**
     * An 18-character ID number: a valid birth date and the check character computed from the
     * first 17 digits.
     */
    public static boolean IDCardValidate(String idCard) throws java.text.ParseException {
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINA);
        format.setLenient(false);
        String birth = idCard.substring(6, 14);
        if (!format.format(format.parse(birth)).equals(birth)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
