/*
 * Collects one contact's values as its data rows are read. The lists start empty and grow, the
 * single-value fields start null until callers set them, and only the lookup key is fixed.
 */
package unnamed;

import java.util.ArrayList;

/** What is gathered about one phone contact while its data rows are read. */
public final class ContactAccumulator {
    public final String lookupKey;
    public String displayName;
    public boolean nameFromOrganization;
    public final ArrayList<String> phones = new ArrayList<>();
    public final ArrayList<String> emails = new ArrayList<>();
    public final ArrayList<String> websites = new ArrayList<>();
    public final ArrayList<PostalAddress> addresses = new ArrayList<>();
    public String company;
    public String title;
    public String city;
    public String country;

    public ContactAccumulator(String lookupKey) {
        this.lookupKey = lookupKey;
    }
}
