package unnamed;

/** Turns a phone number as typed into one canonical form, or null when it is no phone number. */
public interface PhoneNormalizer {
    String normalize(String number);
}
