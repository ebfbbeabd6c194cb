/*
 * Builds the list of contact fields worth adding to an existing contact summary from a locally
 * known card, and offers only values the summary does not already have. collectFields drives the
 * work: company and title go through addContact, then come a LinkedIn link, a city line, a photo,
 * new emails and new relations. normalizeWhitespace, normalizeEmail and extractLinkedInId produce
 * comparison keys, so differences in spacing, case or decorative prefixes do not create
 * duplicates. All helpers are static and share only the three precompiled regexes.
 */
package unnamed;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class ContactParser {
    public static final Regex namePattern = new Regex("^\\s*[A-Za-z][A-Za-z_-]{1,20}:(?!//)\\s*");
    public static final Regex urlPattern = new Regex("(?i)(?:https?|ftp)://|www\\.");
    public static final Regex emailPattern = new Regex("^[^\\s@]+@[^\\s@]+\\.[^\\s@]+$");

    /**
     * Returns an empty list when the summary is marked skip. Otherwise the fields come in this order:
     * company, title, LinkedIn, city, photo, up to three emails, relations.
     */
    public static List collectFields(ContactSummary summary, LocalContact localContact) {
        boolean hasLinkedIn;
        if (summary.skip) {
            return CollectionsKt.emptyList();
        }
        WbCard card = localContact.card;
        ArrayList fields = new ArrayList();
        String existingCompany = summary.company;
        String cardCompany = card.company;
        String photoUrl = card.photoUrl;
        addContact(fields, ContactFieldType.COMPANY, existingCompany, cardCompany);
        addContact(fields, ContactFieldType.TITLE, summary.title, card.title);
        String rawLinkedIn = card.linkedinUrl;
        String linkedInUrl = rawLinkedIn != null ? StringsKt.trim(rawLinkedIn).toString() : null;
        // A link is offered only if it yields a LinkedIn id, that is, it contains linkedin.com/
        // followed by a non-empty path.
        if (linkedInUrl != null && linkedInUrl.length() != 0 && extractLinkedInId(linkedInUrl) != null) {
            ArrayList existingUrls = summary.urls;
            if (!existingUrls.isEmpty()) {
                // Stops at the first existing url that yields any LinkedIn id. The ids are not
                // compared, so any LinkedIn link already on the summary blocks the card's link.
                Iterator it = existingUrls.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (extractLinkedInId((String) it.next()) != null) {
                            hasLinkedIn = true;
                            break;
                        }
                    } else {
                        hasLinkedIn = false;
                        break;
                    }
                }
            } else {
                hasLinkedIn = false;
            }
            // The profile is only added when no existing link already points to LinkedIn
            if (!hasLinkedIn) {
                fields.add(new ContactField(ContactFieldType.LINKEDIN, linkedInUrl, ""));
            }
        }
        // normalizeWhitespace turns a null city into "", so a missing city skips this whole block;
        // a city is proposed only when the summary has no addresses.
        String city = normalizeWhitespace(card.city);
        boolean hasCity = city.length() > 0;
        if (hasCity && summary.addressCount == 0) {
            String country = normalizeWhitespace(card.country);
            // A two-letter country is treated as a region code and replaced by its US-English
            // display name, so "de" becomes "Germany". If the name comes back empty or just echoes
            // the code, the original text stays.
            if (country.length() == 2) {
                Locale.Builder builder = new Locale.Builder();
                Locale root = Locale.ROOT;
                String upperCase = country.toUpperCase(root);
                String displayCountry = builder.setRegion(upperCase).build().getDisplayCountry(Locale.US);
                if (displayCountry != null && displayCountry.length() != 0 && !displayCountry.equalsIgnoreCase(country)) {
                    country = displayCountry;
                }
            }
            ArrayList parts = new ArrayList();
            // Empty parts are dropped before joining, so the result is "Paris" alone or "Paris,
            // France".
            for (Object part : CollectionsKt.listOf(new String[]{city, country})) {
                String text = (String) part;
                if (text.length() > 0) {
                    parts.add(part);
                }
            }
            fields.add(new ContactField(ContactFieldType.CITY, CollectionsKt.joinToString(parts, ", ", "", "", -1, "...", null), ""));
        }
        // A photo is offered only when the summary has none, the url is not blank and
        // photoRejected is not Boolean.TRUE; a null flag counts as not rejected.
        if (!summary.hasPhoto && photoUrl != null && !StringsKt.isBlank(photoUrl) && !Intrinsics.areEqual(card.photoRejected, Boolean.TRUE)) {
            fields.add(new ContactField(ContactFieldType.PHOTO, StringsKt.trim(photoUrl).toString(), ""));
        }
        ArrayList existingEmails = summary.emails;
        int existingCount = existingEmails.size();
        ArrayList normalizedExisting = new ArrayList(existingCount);
        Iterator existingEmailIterator = existingEmails.iterator();
        while (existingEmailIterator.hasNext()) {
            normalizedExisting.add(normalizeEmail((String) existingEmailIterator.next()));
        }
        // Existing emails go through the same normalizeEmail, so comparisons ignore case, inner
        // whitespace, angle brackets and label prefixes.
        Set knownEmails = CollectionsKt.toSet(normalizedExisting);
        ArrayList newEmails = new ArrayList();
        Iterator cardEmailIterator = ((List) card.emails).iterator();
        while (true) {
            if (!cardEmailIterator.hasNext()) {
                break;
            }
            String email = normalizeEmail((String) cardEmailIterator.next());
            // A card email is kept only if, after normalization, it looks like an address, is not
            // already on the summary, contains no URL marker and is not a repeat among the new
            // ones.
            if (emailPattern.toPattern().matcher(email).matches() && !knownEmails.contains(email)) {
                if (!urlPattern.toPattern().matcher(email).find() && !newEmails.contains(email)) {
                    newEmails.add(email);
                    // At most three new addresses are taken over
                    if (newEmails.size() >= 3) {
                        break;
                    }
                }
            }
        }
        int newCount = newEmails.size();
        ArrayList emailFields = new ArrayList(newCount);
        Iterator newEmailIterator = newEmails.iterator();
        while (newEmailIterator.hasNext()) {
            emailFields.add(new ContactField(ContactFieldType.EMAIL, (String) newEmailIterator.next(), ""));
        }
        CollectionsKt.addAll(fields, emailFields);
        // Existing relation names are keyed by collapsed whitespace and root-locale lowercase, so
        // "Anna  Smith" and "anna smith" count as the same name.
        ArrayList existingRelations = summary.relationNames;
        int relationCount = existingRelations.size();
        ArrayList normalizedRelations = new ArrayList(relationCount);
        Iterator relationNameIterator = existingRelations.iterator();
        while (relationNameIterator.hasNext()) {
            String relationText = normalizeWhitespace((String) relationNameIterator.next());
            Locale root = Locale.ROOT;
            String lowerCase = relationText.toLowerCase(root);
            normalizedRelations.add(lowerCase);
        }
        // seenNames starts with the summary's names and grows with each added relation, so two
        // card relations that differ only in case or spacing produce a single field.
        LinkedHashSet seenNames = new LinkedHashSet(normalizedRelations);
        Iterator localRelationIterator = ((List) localContact.relations).iterator();
        while (localRelationIterator.hasNext()) {
            RelationRecord relation = (RelationRecord) localRelationIterator.next();
            String relationName = normalizeWhitespace(relation.name);
            if (relationName.length() != 0) {
                String normalizedName = normalizeWhitespace(relationName);
                Locale root = Locale.ROOT;
                String lowerName = normalizedName.toLowerCase(root);
                if (!seenNames.contains(lowerName)) {
                    String normalizedAgain = normalizeWhitespace(relationName);
                    String lowerAgain = normalizedAgain.toLowerCase(root);
                    seenNames.add(lowerAgain);
                    String type = relation.type;
                    // An "other" relation keeps its custom label in the type as "other:<label>",
                    // and becomes "other:other" when the label is blank. Other types are only
                    // whitespace-normalized.
                    if (type.equals("other")) {
                        String label = normalizeWhitespace(relation.label);
                        if (label.length() == 0) {
                            label = "other";
                        }
                        type = "other:" + label;
                    } else {
                        type = normalizeWhitespace(type);
                    }
                    // Relation fields carry their type in the third slot, and every other field
                    // passes "" there.
                    fields.add(new ContactField(ContactFieldType.RELATION, relationName, type));
                }
            }
        }
        return fields;
    }

    /**
     * Adds the candidate only when it is non-blank after normalization and the existing value is
     * null or blank, so a value already present on the summary always wins.
     */
    public static final void addContact(ArrayList fields, ContactFieldType fieldType, String existing, String candidate) {
        String normalized = normalizeWhitespace(candidate);
        if (normalized.length() == 0 || (existing != null && !StringsKt.isBlank(existing))) {
            return;
        }
        fields.add(new ContactField(fieldType, normalized, ""));
    }

    /**
     * Trims the text, splits it on whitespace runs and rejoins the pieces with single spaces; null
     * yields "". For example, "  a \t b " gives "a b".
     */
    public static String normalizeWhitespace(String text) {
        String trimmed = StringsKt.trim(text == null ? "" : text).toString();
        Pattern compile = Pattern.compile("\\s+");
        int i = 0;
        Matcher matcher = compile.matcher(trimmed);
        Iterable parts;
        if (!matcher.find()) {
            parts = CollectionsKt.listOf(trimmed);
        } else {
            ArrayList pieces = new ArrayList(10);
            do {
                pieces.add(trimmed.subSequence(i, matcher.start()).toString());
                i = matcher.end();
            } while (matcher.find());
            pieces.add(trimmed.subSequence(i, trimmed.length()).toString());
            parts = pieces;
        }
        ArrayList words = new ArrayList();
        for (Object part : parts) {
            if (((String) part).length() > 0) {
                words.add(part);
            }
        }
        return CollectionsKt.joinToString(words, " ", "", "", -1, "...", null);
    }

    public static String normalizeEmail(String email) {
        String value = StringsKt.trim(email).toString();
        // Strip up to three leading "label:" prefixes that do not contain the address itself
        for (int i = 0; i < 3; i++) {
            Matcher matcher = namePattern.toPattern().matcher(value);
            MatcherMatchResult match;
            if (!matcher.find(0)) {
                match = null;
            } else {
                match = new MatcherMatchResult(matcher, value);
            }
            if (match == null) {
                break;
            }
            String group = match.matcher.group();
            if (StringsKt.contains(group, '@', false)) {
                break;
            }
            // getRange().getLast() is the inclusive end of the match, so adding 1 cuts right after
            // the label and its trailing spaces.
            value = value.substring(match.getRange().getLast() + 1);
        }
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < value.length(); index++) {
            char charAt = value.charAt(index);
            if (!CharsKt.isWhitespace(charAt)) {
                sb.append(charAt);
            }
        }
        String stripped = StringsKt.trim(sb.toString(), '<', '>');
        Locale root = Locale.ROOT;
        return stripped.toLowerCase(root);
    }

    public static String extractLinkedInId(String url) {
        String decoded;
        if (url != null) {
            Locale root = Locale.ROOT;
            String lowerCase = url.toLowerCase(root);
            int index = StringsKt.indexOf(lowerCase, "linkedin.com/", 0, false);
            if (index >= 0) {
                // 13 is the length of "linkedin.com/", so start points at the first character of
                // the path.
                int start = index + 13;
                String path = url.substring(start);
                int length = path.length();
                int end = 0;
                while (true) {
                    if (end >= length) {
                        end = -1;
                        break;
                    }
                    char charAt = path.charAt(end);
                    if (charAt == '?' || charAt == '#') {
                        break;
                    }
                    end++;
                }
                if (end >= 0) {
                    path = path.substring(0, end);
                }
                String slug = StringsKt.trim(path, '/');
                try {
                    // Percent-escapes are decoded here. A malformed escape makes decode throw, and
                    // the raw slug is used instead.
                    decoded = URLDecoder.decode(slug, "UTF-8");
                } catch (Exception e) {
                    decoded = slug;
                }
                String id = decoded.toLowerCase(Locale.ROOT);
                if (id.length() == 0) {
                    return null;
                }
                return id;
            }
            return null;
        }
        return null;
    }
}
