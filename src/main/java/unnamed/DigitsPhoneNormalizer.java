package unnamed;

/**
 * Normalises phone numbers to digits with a leading "+" when international: separators are
 * dropped, "00" becomes "+", and with a calling code a national "0" prefix is replaced by it
 * ("030 1234567" with "49" gives "+49301234567"). An extension or pause ends the number.
 */
public final class DigitsPhoneNormalizer implements PhoneNormalizer {
    /** The country calling code for national numbers, e.g. "49", or null to keep them as they are. */
    public final String callingCode;

    public DigitsPhoneNormalizer(String callingCode) {
        this.callingCode = callingCode;
    }

    @Override
    public String normalize(String number) {
        if (number == null) {
            return null;
        }
        StringBuilder digits = new StringBuilder();
        boolean plus = false;
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else if (c == '+' && digits.length() == 0 && !plus) {
                plus = true;
            } else if (c == ',' || c == ';' || c == 'x' || c == 'X' || c == '#') {
                break;
            } else if (" -./()\u00a0".indexOf(c) < 0) {
                return null;
            }
        }
        String result = digits.toString();
        if (!plus && result.startsWith("00")) {
            plus = true;
            result = result.substring(2);
        } else if (!plus && callingCode != null && result.startsWith("0")) {
            plus = true;
            result = callingCode + result.substring(1);
        }
        // E.164 numbers have at most 15 digits; shorter than 5 is a service code, not a contact's number
        if (result.length() < 5 || result.length() > 15) {
            return null;
        }
        return plus ? "+" + result : result;
    }
}
