package unnamed;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import java.io.IOException;
import java.net.URI;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ContactsDataSource {

    // Account type prefixes of messaging and social apps whose raw contacts are never written to
    public static final List<String> blockedPackages = CollectionsKt.listOf(
        new String[] {
            "com.whatsapp",
            "org.telegram",
            "com.viber",
            "com.facebook",
            "com.linkedin",
            "com.skype",
            "com.microsoft.teams",
            "org.thoughtcrime.securesms",
            "com.signal"
        }
    );

    public static final Set<String> localAccountTypes = BytesCodec.setOf(
        new String[] {
            "vnd.sec.contact.phone",
            "com.android.localphone",
            "com.xiaomi",
            "com.oneplus.contacts",
            "com.coloros.contacts",
            "com.huawei.android.phone",
            "Local Phone Account",
            "com.android.contacts.local"
        }
    );

    public final ContentResolver resolver;

    public ContactsDataSource(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public final ArrayList loadAllContacts(PhoneNormalizer normalizer) throws IOException, NoSuchAlgorithmException {
        String[] mimeTypes = {
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
        };
        String[] dataProj = {
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.LOOKUP_KEY,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.DATA4,
            ContactsContract.Data.DATA7,
            ContactsContract.Data.DATA10,
            ContactsContract.Data.DISPLAY_NAME_SOURCE,
            ContactsContract.Data.DATA2,
            ContactsContract.Data.DATA8,
            ContactsContract.Data.DATA9
        };
        String selection = TextConcat.concat("mimetype IN (",
            ArrayUtils.joinToString(mimeTypes, new ArgumentPlaceholder((byte) 12), 30), ")");

        LinkedHashMap<Long, ContactAccumulator> contacts = new LinkedHashMap<>();
        ContentResolver resolver = this.resolver;
        Cursor dataCursor = resolver.query(ContactsContract.Data.CONTENT_URI, dataProj, selection, mimeTypes, null);
        if (dataCursor != null) {
            try {
                while (dataCursor.moveToNext()) {
                    long contactId = dataCursor.getLong(0);
                    String lookupKey = dataCursor.getString(1);
                    if (lookupKey == null) {
                        continue;
                    }
                    ContactAccumulator contact = contacts.get(contactId);
                    if (contact == null) {
                        contact = new ContactAccumulator(lookupKey);
                        contacts.put(contactId, contact);
                    }
                    ArrayList emails = contact.emails;
                    ArrayList phones = contact.phones;
                    ArrayList addresses = contact.addresses;

                    if (contact.displayName == null) {
                        String rawName = dataCursor.getString(2);
                        String name = rawName == null ? null : StringFormatter.trim(rawName).toString();
                        if (name != null && name.length() == 0) {
                            name = null;
                        }
                        contact.displayName = name;
                        contact.nameFromOrganization =
                            dataCursor.getInt(8) == ContactsContract.DisplayNameSources.ORGANIZATION;
                    }

                    String primaryData = dataCursor.getString(4);
                    String safeData = primaryData == null ? null : StringFormatter.trim(primaryData).toString();
                    if (safeData == null) {
                        safeData = "";
                    }

                    String mimeType = dataCursor.getString(3);
                    if (mimeType == null) {
                        continue;
                    }
                    switch (mimeType) {
                        case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE: {
                            String email = safeData.toLowerCase(Locale.ROOT);
                            if (StringFormatter.indexOf(email, "@", 0, 2) >= 0 && email.length() <= 254
                                    && !emails.contains(email)) {
                                emails.add(email);
                            }
                            break;
                        }
                        case ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE: {
                            String rawCity = dataCursor.getString(6);
                            String city = rawCity == null ? null : StringFormatter.trim(rawCity).toString();
                            if (city != null && city.length() == 0) {
                                city = null;
                            }
                            String rawCountry = dataCursor.getString(7);
                            String country = rawCountry == null ? null : StringFormatter.trim(rawCountry).toString();
                            if (country != null && country.length() == 0) {
                                country = null;
                            }
                            if (contact.city == null && contact.country == null) {
                                contact.city = city;
                                contact.country = country;
                            }
                            String rawStreet = dataCursor.getString(5);
                            String street = rawStreet == null ? null : StringFormatter.trim(rawStreet).toString();
                            if (street != null && street.length() == 0) {
                                street = null;
                            }
                            String rawRegion = dataCursor.getString(10);
                            String region = rawRegion == null ? null : StringFormatter.trim(rawRegion).toString();
                            if (region != null && region.length() == 0) {
                                region = null;
                            }
                            String rawPostcode = dataCursor.getString(11);
                            String postcode = rawPostcode == null ? null : StringFormatter.trim(rawPostcode).toString();
                            if (postcode != null && postcode.length() == 0) {
                                postcode = null;
                            }
                            int addressType = dataCursor.isNull(9) ? 0 : dataCursor.getInt(9);
                            String typeLabel = addressType != 1 ? addressType != 2 ? "other" : "work" : "home";
                            PostalAddress address = new PostalAddress(typeLabel, street, city, region, postcode, country);
                            // At most five distinct addresses that carry a street, postcode or city
                            if (addresses.size() < 5 && (street != null || postcode != null || city != null)
                                    && !addresses.contains(address)) {
                                addresses.add(address);
                            }
                            break;
                        }
                        case ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE:
                            if (safeData.length() > 0) {
                                contact.websites.add(safeData);
                            }
                            break;
                        case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE: {
                            String normalized = normalizer.normalize(safeData);
                            if (normalized != null && !phones.contains(normalized)) {
                                phones.add(normalized);
                            }
                            break;
                        }
                        case ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE:
                            if (contact.company == null) {
                                contact.company = safeData.length() == 0 ? null : safeData;
                            }
                            if (contact.title == null) {
                                String rawTitle = dataCursor.getString(5);
                                String title = rawTitle == null ? null : StringFormatter.trim(rawTitle).toString();
                                if (title != null && title.length() == 0) {
                                    title = null;
                                }
                                contact.title = title;
                            }
                            break;
                        default:
                            break;
                    }
                }
            } finally {
                dataCursor.close();
            }
        }

        HashMap<Long, String> photos = new HashMap<>();
        Cursor photoCursor = resolver.query(ContactsContract.Data.CONTENT_URI,
            new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DATA15},
            "mimetype = ?", new String[]{ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE}, null);
        if (photoCursor != null) {
            try {
                while (photoCursor.moveToNext()) {
                    if (!photoCursor.isNull(1)) {
                        byte[] blob = photoCursor.getBlob(1);
                        if (blob == null || blob.length == 0 || photos.containsKey(photoCursor.getLong(0))) {
                            continue;
                        }
                        photos.put(photoCursor.getLong(0), StringFormatter.take(BytesCodec.fingerprint(blob), 24));
                    }
                }
            } finally {
                photoCursor.close();
            }
        }

        ArrayList finalList = new ArrayList<>();
        for (Map.Entry<Long, ContactAccumulator> entry : contacts.entrySet()) {
            Long contactId = entry.getKey();
            ContactAccumulator contact = entry.getValue();
            ArrayList emails = contact.emails;
            ArrayList phones = contact.phones;
            ContactRecord record;
            if (contact.displayName != null || !phones.isEmpty() || !emails.isEmpty()) {
                ArrayList websites = contact.websites;
                LinkedHashMap<String, String> socialLinks = new LinkedHashMap<>();
                for (Object website : websites) {
                    String url = StringFormatter.trim((String) website).toString();
                    if (url.length() == 0) {
                        continue;
                    }
                    Locale locale = Locale.ROOT;
                    if (!url.toLowerCase(locale).startsWith("http")) {
                        url = "https://".concat(url);
                    }
                    String host;
                    try {
                        String rawHost = new URI(url).getHost();
                        host = rawHost != null ? rawHost.toLowerCase(locale) : null;
                    } catch (Exception e) {
                        host = null;
                    }
                    if (host != null) {
                        String key;
                        if (host.endsWith("linkedin.com")) {
                            key = "linkedin_url";
                        } else if (host.endsWith("facebook.com") || host.equals("fb.com")) {
                            key = "facebook_url";
                        } else if (host.endsWith("instagram.com")) {
                            key = "instagram_url";
                        } else if (host.endsWith("twitter.com") || host.equals("x.com") || host.equals("www.x.com")) {
                            key = "twitter_url";
                        } else {
                            key = null;
                        }
                        if (key != null) {
                            socialLinks.putIfAbsent(key, url);
                        }
                    }
                }
                record = new ContactRecord(contact.lookupKey, contact.displayName, phones, emails, contact.company,
                    contact.nameFromOrganization ? null : contact.title, socialLinks.get("linkedin_url"),
                    socialLinks.get("facebook_url"), socialLinks.get("instagram_url"),
                    socialLinks.get("twitter_url"), contact.city, contact.country, contact.addresses,
                    photos.get(contactId), contactId);
            } else {
                record = null;
            }
            if (record != null) {
                finalList.add(record);
            }
        }
        return finalList;
    }

    public final ContactDetails getContactByLookupKey(String contactLookupKey) {
        Uri lookUri = ContactsContract.Contacts.CONTENT_LOOKUP_URI.buildUpon().appendPath(contactLookupKey).build();
        ContentResolver resolver = this.resolver;
        Uri contactUri = ContactsContract.Contacts.lookupContact(resolver, lookUri);
        if (contactUri == null) return null;

        long contactId = ContentUris.parseId(contactUri);
        Cursor contactCursor = resolver.query(contactUri, new String[]{
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.DISPLAY_NAME_SOURCE,
            ContactsContract.Data.PHOTO_ID,
            ContactsContract.Data.LOOKUP_KEY
        }, null, null, null);
        if (contactCursor == null) return null;

        ContactDetails result = null;
        try {
            if (contactCursor.moveToFirst()) {
                String displayName = contactCursor.getString(0);
                if (displayName == null) displayName = "";

                int displaySource = contactCursor.getInt(1);
                boolean hasPhoto = !contactCursor.isNull(2) && contactCursor.getLong(2) > 0;
                String lookupKey = contactCursor.getString(3);
                if (lookupKey == null) lookupKey = contactLookupKey;

                ArrayList<String> websites = new ArrayList<>();
                ArrayList<String> emails = new ArrayList<>();
                ArrayList<String> relationships = new ArrayList<>();
                String company = "";
                String title = "";
                int addressCount = 0;

                Cursor dataCursor = resolver.query(ContactsContract.Data.CONTENT_URI, new String[]{
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.Data.DATA1,
                    ContactsContract.Data.DATA4
                }, "contact_id = ?", new String[]{String.valueOf(contactId)}, null);
                if (dataCursor != null) {
                    try {
                        while (dataCursor.moveToNext()) {
                            String data1 = dataCursor.getString(1);
                            if (data1 == null) data1 = "";
                            data1 = StringFormatter.trim(data1).toString();
                            String mimetype = dataCursor.getString(0);
                            if (mimetype == null) continue;
                            switch (mimetype) {
                                case ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE:
                                    if (company.length() == 0) company = data1;
                                    if (title.length() == 0) {
                                        String data4 = dataCursor.getString(2);
                                        if (data4 == null) data4 = "";
                                        title = StringFormatter.trim(data4).toString();
                                    }
                                    break;
                                case ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE:
                                    if (data1.length() > 0) websites.add(data1);
                                    break;
                                case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE:
                                    if (data1.length() > 0) emails.add(data1);
                                    break;
                                case ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE:
                                    addressCount++;
                                    break;
                                case ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE:
                                    if (data1.length() > 0) relationships.add(data1);
                                    break;
                            }
                        }
                    } finally {
                        dataCursor.close();
                    }
                }
                ContactSummary summary = new ContactSummary(
                    displaySource == ContactsContract.DisplayNameSources.ORGANIZATION,
                    company,
                    title,
                    websites,
                    emails,
                    addressCount,
                    hasPhoto,
                    relationships
                );
                result = new ContactDetails(contactId, lookupKey, displayName, summary);
            }
        } finally {
            contactCursor.close();
        }
        return result;
    }

   public final List mergeContactData(long contactId, List<ContactField> fields, byte[] photoBytes)
           throws OperationApplicationException, RemoteException, IOException, NoSuchAlgorithmException {
    ArrayList<RawContactAccount> rawContacts = new ArrayList<>();
    Cursor rawCursor = resolver.query(ContactsContract.RawContacts.CONTENT_URI,
        new String[]{ ContactsContract.RawContacts._ID, ContactsContract.RawContacts.ACCOUNT_TYPE },
        "contact_id = ? AND deleted = 0", new String[]{ String.valueOf(contactId) }, null);
    if (rawCursor != null) {
        try {
            while (rawCursor.moveToNext()) {
                rawContacts.add(new RawContactAccount(rawCursor.getLong(0), rawCursor.getString(1)));
            }
        } finally {
            rawCursor.close();
        }
    }

    // Skip raw contacts owned by messaging and social apps
    ArrayList<RawContactAccount> candidates = new ArrayList<>();
    nextRawContact:
    for (RawContactAccount raw : rawContacts) {
        for (String prefix : blockedPackages) {
            String accountType = raw.accountType;
            if (accountType != null && accountType.startsWith(prefix)) {
                continue nextRawContact;
            }
        }
        candidates.add(raw);
    }

    // Prefer a Google account, then a local or account-less one, then whatever is left
    RawContactAccount target = null;
    for (RawContactAccount raw : candidates) {
        if (Intrinsics.areEqual(raw.accountType, "com.google")) {
            target = raw;
            break;
        }
    }
    if (target == null) {
        for (RawContactAccount raw : candidates) {
            if (raw.accountType == null || localAccountTypes.contains(raw.accountType)) {
                target = raw;
                break;
            }
        }
        if (target == null) {
            target = (RawContactAccount) CollectionUtils.firstOrNull(candidates);
        }
    }
    Long targetId = target != null ? target.id : null;
    if (targetId == null) {
        return CollectionsKt.emptyList();
    }
    long rawContactId = targetId;

    ArrayList operations = new ArrayList();
    ArrayList pending = new ArrayList();

    // Extract basic org data from fields
    ContactField companyField = null;
    ContactField titleField = null;
    for (ContactField f : fields) {
        if (companyField == null && f.type == ContactFieldType.COMPANY) companyField = f;
        if (titleField == null && f.type == ContactFieldType.TITLE) titleField = f;
    }
    String companyValue = companyField != null ? companyField.value : null;
    String titleValue = titleField != null ? titleField.value : null;

    // Organization insert or fill-only update
    if (companyValue != null || titleValue != null) {
        // Load existing organization row for this raw contact if any (for fill-only logic)
        OrganizationRow existingOrg = null;
        Uri orgUri = ContactsContract.Data.CONTENT_URI;
        String[] orgProjection = {
            ContactsContract.Data._ID,
            ContactsContract.CommonDataKinds.Organization.COMPANY,
            ContactsContract.CommonDataKinds.Organization.TITLE
        };
        String orgWhere = ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
        String[] orgArgs = new String[]{ String.valueOf(rawContactId), ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE };
        Cursor orgCursor = resolver.query(orgUri, orgProjection, orgWhere, orgArgs, null);
        if (orgCursor != null) {
            try {
                if (orgCursor.moveToFirst()) {
                    Long dataId = orgCursor.getLong(0);
                    String eCompany = orgCursor.getString(1);
                    if (eCompany == null) eCompany = "";
                    String eTitle = orgCursor.getString(2);
                    if (eTitle == null) eTitle = "";
                    existingOrg = new OrganizationRow(dataId, eCompany, eTitle);
                }
            } finally {
                orgCursor.close();
            }
        }

        if (existingOrg == null) {
            ContactFieldType orgType = companyValue != null ? ContactFieldType.COMPANY : ContactFieldType.TITLE;
            ContentValues values = new ContentValues();
            if (companyValue != null) values.put(ContactsContract.CommonDataKinds.Organization.COMPANY, companyValue);
            if (titleValue != null) values.put(ContactsContract.CommonDataKinds.Organization.TITLE, titleValue);
            values.put(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
            String mimeType = ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE;
            String oc = companyValue != null ? companyValue : "";
            String ot = titleValue != null ? titleValue : "";
            String mergeKey = CollectionUtils.joinToString(CollectionsKt.listOf(new String[]{ oc, ot }), "\u0001", null, null, null, 62);
            addDataOperation(operations, rawContactId, pending, orgType, mimeType, values, mergeKey);
        } else {
            Number existingDataId = existingOrg.dataId;
            FieldCheck[] checks = new FieldCheck[] {
                new FieldCheck(ContactFieldType.COMPANY, ContactsContract.CommonDataKinds.Organization.COMPANY, companyValue, (String) existingOrg.company),
                new FieldCheck(ContactFieldType.TITLE, ContactsContract.CommonDataKinds.Organization.TITLE, titleValue, (String) existingOrg.title)
            };
            List<FieldCheck> list = CollectionsKt.listOf(checks);
            for (FieldCheck fc: list) {
                ContactFieldType type = fc.type;
                String column = fc.column;
                String input = fc.newValue;
                String current = fc.currentValue;
                if (input != null && StringFormatter.isBlank(current)) {
                    operations.add(
                        ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                            .withSelection("_id = ? AND (" + column + " IS NULL OR " + column + " = '')", new String[]{String.valueOf(existingDataId.longValue())})
                            .withValue(column, input)
                            .build()
                    );
                    pending.add(new PendingDataRef(type, column, input, (Long) existingDataId));
                }
            }
        }
    }

    // Other non-org fields
    for (ContactField field : fields) {
        ContactFieldType type = field.type;
        String value = field.value;
        switch (type.ordinal()) {
            case 2: { // LinkedIn profile as a custom website
                ContactFieldType fieldType = field.type;
                ContentValues values = new ContentValues();
                values.put(ContactsContract.CommonDataKinds.Website.URL, value);
                values.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_CUSTOM);
                values.put(ContactsContract.CommonDataKinds.Website.LABEL, "LinkedIn");
                addDataOperation(operations, rawContactId, pending, fieldType, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE, values, field.value);
                break;
            }
            case 3: { // postal address given as "city, country"
                String formatted = value;
                List parts = StringFormatter.split(formatted, new String[]{", "}, 2);
                ContactFieldType fieldType = field.type;
                ContentValues values = new ContentValues();
                values.put(ContactsContract.CommonDataKinds.StructuredPostal.CITY, (String) parts.get(0));
                if (parts.size() > 1) values.put(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, (String) parts.get(1));
                values.put(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, formatted);
                values.put(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER);
                String mime = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE;
                addDataOperation(operations, rawContactId, pending, fieldType, mime, values, field.value);
                break;
            }
            case 4: { // photo
                if (photoBytes != null) {
                    ContactFieldType fieldType = field.type;
                    ContentValues values = new ContentValues();
                    values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, photoBytes);
                    values.put(ContactsContract.Data.IS_SUPER_PRIMARY, 1);
                    addDataOperation(operations, rawContactId, pending, fieldType, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE, values, field.value);
                }
                break;
            }
            case 5: { // email
                ContactFieldType fieldType = field.type;
                ContentValues values = new ContentValues();
                values.put(ContactsContract.CommonDataKinds.Email.ADDRESS, value);
                values.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_OTHER);
                addDataOperation(operations, rawContactId, pending, fieldType, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, values, field.value);
                break;
            }
            case 6: { // relationship
                ContactFieldType fieldType = field.type;
                ContentValues values = new ContentValues();
                values.put(ContactsContract.CommonDataKinds.Relation.NAME, value);
                RelationType relation;
                String label = field.label;
                switch (label) {
                    case "father":
                        relation = new RelationType(ContactsContract.CommonDataKinds.Relation.TYPE_FATHER, null);
                        break;
                    case "friend":
                        relation = new RelationType(ContactsContract.CommonDataKinds.Relation.TYPE_FRIEND, null);
                        break;
                    case "mother":
                        relation = new RelationType(ContactsContract.CommonDataKinds.Relation.TYPE_MOTHER, null);
                        break;
                    case "parent":
                        relation = new RelationType(ContactsContract.CommonDataKinds.Relation.TYPE_PARENT, null);
                        break;
                    case "sister":
                        relation = new RelationType(ContactsContract.CommonDataKinds.Relation.TYPE_SISTER, null);
                        break;
                    case "spouse":
                        relation = new RelationType(ContactsContract.CommonDataKinds.Relation.TYPE_SPOUSE, null);
                        break;
                    case "partner":
                        relation = new RelationType(ContactsContract.CommonDataKinds.Relation.TYPE_PARTNER, null);
                        break;
                    case "child":
                        relation = new RelationType(ContactsContract.CommonDataKinds.Relation.TYPE_CHILD, null);
                        break;
                    case "brother":
                        relation = new RelationType(ContactsContract.CommonDataKinds.Relation.TYPE_BROTHER, null);
                        break;
                    case "manager":
                        relation = new RelationType(ContactsContract.CommonDataKinds.Relation.TYPE_MANAGER, null);
                        break;
                    case "assistant":
                        relation = new RelationType(ContactsContract.CommonDataKinds.Relation.TYPE_ASSISTANT, null);
                        break;
                    case "son":
                    case "wife":
                    case "husband":
                    case "daughter":
                    case "colleague": {
                        // No built-in type: store as custom with a capitalized label
                        String customLabel = label;
                        if (customLabel.length() > 0) {
                            customLabel = String.valueOf(customLabel.charAt(0)).toUpperCase(Locale.ROOT) + customLabel.substring(1);
                        }
                        relation = new RelationType(ContactsContract.CommonDataKinds.Relation.TYPE_CUSTOM, customLabel);
                        break;
                    }
                    default: {
                        String customLabel = StringFormatter.removePrefix(label, "other:");
                        if (customLabel.length() == 0) {
                            customLabel = "Other";
                        }
                        relation = new RelationType(ContactsContract.CommonDataKinds.Relation.TYPE_CUSTOM, customLabel);
                        break;
                    }
                }

                int relationType = ((Number) relation.type).intValue();
                String relationLabel = (String) relation.label;
                values.put(ContactsContract.CommonDataKinds.Relation.TYPE, Integer.valueOf(relationType));
                if (relationLabel != null) values.put(ContactsContract.CommonDataKinds.Relation.LABEL, relationLabel);
                addDataOperation(operations, rawContactId, pending, fieldType, ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE, values, field.value);
                break;
            }
            default:
                break;
        }
    }

    if (!operations.isEmpty()) {
        ContentProviderResult[] results = resolver.applyBatch(ContactsContract.AUTHORITY, operations);
        ArrayList<WrittenField> changes = new ArrayList<>();
        int index = 0;
        for (ContentProviderResult result : results) {
            int i = index;
            index = i + 1;
            Object obj = pending.get(i);
            PendingDataRef pendingRef = (PendingDataRef) obj;
            if (pendingRef.column == null) {
                // Insert
                Uri insertUri = result.uri;
                if (insertUri != null) {
                    long dataId = ContentUris.parseId(insertUri);
                    ContactFieldType pType = pendingRef.type;
                    String pValue = pendingRef.value;
                    String expected;
                    if (pType == ContactFieldType.PHOTO) {
                        // Photos are compared by the fingerprint of the stored bytes
                        Cursor photoCursor = resolver.query(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId),
                            new String[]{ ContactsContract.Data.DATA15 }, null, null, null);
                        String fingerprint = null;
                        if (photoCursor != null) {
                            try {
                                if (photoCursor.moveToFirst() && !photoCursor.isNull(0)) {
                                    fingerprint = BytesCodec.fingerprint(photoCursor.getBlob(0));
                                }
                            } finally {
                                photoCursor.close();
                            }
                        }
                        expected = fingerprint == null ? "" : fingerprint;
                    } else {
                        expected = pValue;
                    }
                    changes.add(new WrittenField(pType, dataId, null, pValue, expected));
                }
            } else {
                // Update
                Integer count = result.count;
                int cnt = count != null ? count : 0;
                if (cnt > 0) {
                    ContactFieldType pType = pendingRef.type;
                    Long dataId = pendingRef.dataId;
                    if (dataId != null) {
                        long id = dataId;
                        String pColumn = pendingRef.column;
                        String pValue = pendingRef.value;
                        changes.add(new WrittenField(pType, id, pColumn, pValue, pValue));
                    }
                }
            }
        }
        return changes;
    }

    return CollectionsKt.emptyList();
}

public final boolean removeMatchingDataRow(WrittenField request) throws IOException, NoSuchAlgorithmException {
        String column = request.column;
        Uri rowUri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, request.dataId);

        Cursor cursor = resolver.query(rowUri, new String[]{
                ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.DATA1,
                ContactsContract.Data.DATA4,
                ContactsContract.Data.DATA15
        }, null, null, null);

        String currentValue = null;

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String mimetype = cursor.getString(0);
                    String reading = "";
                    if (Intrinsics.areEqual(mimetype, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)) {
                        // DATA15 holds the photo bytes
                        if (!cursor.isNull(3)) {
                            byte[] bytes = cursor.getBlob(3);
                            reading = BytesCodec.fingerprint(bytes);
                        }
                    } else if (Intrinsics.areEqual(mimetype, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)) {
                        if (column == null) {
                            // Combined organization semantics
                            String company = cursor.getString(1);
                            if (company == null || company.length() == 0) {
                                company = null;
                            }
                            String title = cursor.getString(2);
                            if (title == null || title.length() == 0) {
                                title = null;
                            }
                            String c = company == null ? "" : company;
                            String t = title == null ? "" : title;
                            reading = CollectionUtils.joinToString(CollectionsKt.listOf(new String[]{c, t}), "\u0001", null, null, null, 62);
                        } else if (column.equals(ContactsContract.Data.DATA1)) {
                            reading = cursor.getString(1);
                            if (reading == null) reading = "";
                        } else {
                            reading = cursor.getString(2);
                            if (reading == null) reading = "";
                        }
                    } else {
                        reading = cursor.getString(1);
                        if (reading == null) reading = "";
                    }
                    currentValue = reading;
                }
            } finally {
                cursor.close();
            }
        }

        if (currentValue == null || !currentValue.equals(request.expectedValue)) {
            // Value changed or not found: do nothing
            return false;
        }

        // Value matches the expected one; proceed with delete/update
        Uri dataUri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, request.dataId);
        if (column == null) {
            int rowsDeleted = resolver.delete(dataUri, null, null);
            return rowsDeleted > 0;
        } else {
            ContentValues updateValues = new ContentValues();
            updateValues.putNull(column);
            int rowsUpdated = resolver.update(dataUri, updateValues, column + " = ?", new String[]{ request.value });
            return rowsUpdated > 0;
        }
    }

public static final void addDataOperation(
    ArrayList ops,
    long rawContactId,
    ArrayList pending,
    ContactFieldType type,
    String mimetype,
    ContentValues values,
    String oldValue) {
    ops.add(
        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValue(ContactsContract.Data.RAW_CONTACT_ID, Long.valueOf(rawContactId))
            .withValue(ContactsContract.Data.MIMETYPE, mimetype)
            .withValues(values)
            .build()
    );
    pending.add(new PendingDataRef(type, null, oldValue, null));
}

}
