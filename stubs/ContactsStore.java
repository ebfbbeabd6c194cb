/*
 * Stand-in for the phone's contacts store: the ContactsContract provider (authority
 * com.android.contacts). A ContentProvider on SQLite with contacts (lookup key, display name and its
 * source, photo id), raw contacts (account type and name, deleted flag) and data rows by mimetype
 * (data1..data14, the photo blob in data15). It answers queries, the lookup URI, inserts, updates,
 * deletes and applyBatch. Each contact has one raw contact; its display name is taken from its
 * best data row as the real store does (name, nickname, organization, phone, e-mail).
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/**
 * Each URI is routed through target(), where() and args() to one SQL table for writes and one view
 * for reads: view_data hides raw contacts flagged deleted, and view_contacts works out photo_id
 * and has_phone_number when it is read. Data inserts, and all updates and deletes, find the
 * affected contacts first and then recompute their display names. The contacts are found before a
 * delete because the deleted rows are gone from the views afterwards. There is no aggregation,
 * unlike the platform provider: a new raw contact gets a new contact of its own and is never
 * joined to an existing contact with the same name.
 */
public class ContactsStore extends ContentProvider {
    private static final int CONTACTS = 1, CONTACT_ID = 2, LOOKUP = 3, LOOKUP_ID = 4, RAW = 5, RAW_ID = 6, DATA = 7,
        DATA_ID = 8;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String a = ContactsContract.AUTHORITY;
        MATCHER.addURI(a, "contacts", CONTACTS);
        MATCHER.addURI(a, "contacts/#", CONTACT_ID);
        MATCHER.addURI(a, "contacts/lookup/*", LOOKUP);
        MATCHER.addURI(a, "contacts/lookup/*/#", LOOKUP_ID);
        MATCHER.addURI(a, "raw_contacts", RAW);
        MATCHER.addURI(a, "raw_contacts/#", RAW_ID);
        MATCHER.addURI(a, "data", DATA);
        MATCHER.addURI(a, "data/#", DATA_ID);
    }

    private static ContactsStore current;
    private SQLiteDatabase db;

    /** Registers a fresh, empty store for com.android.contacts in the running Robolectric app. */
    public static ContactsStore register() {
        if (current != null) {
            current.shutdown();
        }
        current = Robolectric.setupContentProvider(ContactsStore.class, ContactsContract.AUTHORITY);
        return current;
    }

    /** Closes the database (the store registered before a new one). */
    @Override
    public void shutdown() {
        db.close();
    }

    @Override
    public boolean onCreate() {
        StringBuilder dataColumns = new StringBuilder();
        for (int i = 1; i <= 14; i++) {
            dataColumns.append(", data").append(i).append(" TEXT");
        }
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, lookup TEXT NOT NULL,"
                    + " display_name TEXT, display_name_source INTEGER NOT NULL DEFAULT 0)");
                d.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                    + " account_type TEXT, account_name TEXT, deleted INTEGER NOT NULL DEFAULT 0)");
                d.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                    + " mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0,"
                    + " is_super_primary INTEGER NOT NULL DEFAULT 0" + dataColumns + ", data15 BLOB)");
                d.execSQL("CREATE VIEW view_data AS SELECT data.*, r.contact_id, r.account_type, r.account_name,"
                    + " c.lookup, c.display_name, c.display_name_source FROM data"
                    + " JOIN raw_contacts r ON data.raw_contact_id = r._id JOIN contacts c ON r.contact_id = c._id"
                    + " WHERE r.deleted = 0");
                d.execSQL("CREATE VIEW view_contacts AS SELECT contacts.*, (SELECT d._id FROM view_data d"
                    + " WHERE d.contact_id = contacts._id AND d.mimetype = '" + CommonDataKinds.Photo.CONTENT_ITEM_TYPE
                    + "' AND d.data15 IS NOT NULL ORDER BY d.is_super_primary DESC, d._id LIMIT 1) AS photo_id,"
                    + " EXISTS (SELECT 1 FROM view_data d WHERE d.contact_id = contacts._id AND d.mimetype = '"
                    + CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "') AS has_phone_number FROM contacts");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int from, int to) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** The table a URI's rows live in, the view that reads them, and the row it names (column, value). */
    private static String[] target(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CONTACTS: return new String[] {"contacts", "view_contacts", null, null};
            case CONTACT_ID: return new String[] {"contacts", "view_contacts", "_id", uri.getLastPathSegment()};
            case LOOKUP:
            // The trailing id of a lookup URI is ignored here, and only the lookup-key segment
            // picks the row. The platform provider tries that id first and checks it against the
            // key.
            case LOOKUP_ID: return new String[] {"contacts", "view_contacts", "lookup", uri.getPathSegments().get(2)};
            case RAW: return new String[] {"raw_contacts", "raw_contacts", null, null};
            case RAW_ID: return new String[] {"raw_contacts", "raw_contacts", "_id", uri.getLastPathSegment()};
            case DATA: return new String[] {"data", "view_data", null, null};
            case DATA_ID: return new String[] {"data", "view_data", "_id", uri.getLastPathSegment()};
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** The selection narrowed to the row the URI names; its value comes first in {@link #args}. */
    private static String where(String[] t, String selection) {
        String own = t[2] == null ? null : t[2] + " = ?";
        if (selection == null || selection.isEmpty()) {
            return own == null ? "1" : own;
        }
        return own == null ? selection : own + " AND (" + selection + ")";
    }

    private static String[] args(String[] t, String[] selectionArgs) {
        String[] given = selectionArgs == null ? new String[0] : selectionArgs;
        if (t[2] == null) {
            return given;
        }
        String[] all = new String[given.length + 1];
        all[0] = t[3];
        System.arraycopy(given, 0, all, 1, given.length);
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] t = target(uri);
        return db.query(t[1], projection, where(t, selection), args(t, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (MATCHER.match(uri)) {
            case RAW: {
                long rawId = db.insertOrThrow("raw_contacts", null, values);
                ContentValues contact = new ContentValues();
                contact.put("lookup", "0r" + rawId);
                ContentValues link = new ContentValues();
                link.put("contact_id", db.insertOrThrow("contacts", null, contact));
                db.update("raw_contacts", link, "_id = ?", new String[] {String.valueOf(rawId)});
                return ContentUris.withAppendedId(RawContacts.CONTENT_URI, rawId);
            }
            case DATA: {
                long id = db.insertOrThrow("data", null, values);
                refreshNames(contactsOf("view_data", "_id = ?", new String[] {String.valueOf(id)}));
                return ContentUris.withAppendedId(Data.CONTENT_URI, id);
            }
            default:
                throw new IllegalArgumentException("Cannot insert into " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] t = target(uri);
        String where = where(t, selection);
        String[] args = args(t, selectionArgs);
        long[] contacts = contactsOf(t[1], where, args);
        int count = db.update(t[0], values, "_id IN (SELECT _id FROM " + t[1] + " WHERE " + where + ")", args);
        refreshNames(contacts);
        return count;
    }

    /** Deletes data rows; raw contacts are marked deleted, and a deleted contact takes its raw contacts along. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] t = target(uri);
        String where = where(t, selection);
        String[] args = args(t, selectionArgs);
        String rows = "(SELECT _id FROM " + t[1] + " WHERE " + where + ")";
        long[] contacts = contactsOf(t[1], where, args);
        ContentValues deleted = new ContentValues();
        deleted.put("deleted", 1);
        int count;
        if (t[0].equals("data")) {
            count = db.delete("data", "_id IN " + rows, args);
        } else if (t[0].equals("raw_contacts")) {
            count = db.update("raw_contacts", deleted, "deleted = 0 AND _id IN " + rows, args);
        } else {
            db.update("raw_contacts", deleted, "contact_id IN " + rows, args);
            count = db.delete("contacts", "_id IN " + rows, args);
        }
        refreshNames(contacts);
        return count;
    }

    /** Applies the operations (with their back-references) in one transaction: all or none. */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, unlike the platform provider, which reports a directory or
        // item MIME type for its contact, raw-contact and data URIs.
        return null;
    }

    /** The contacts that the rows of a table or view chosen by {@code where} belong to. */
    private long[] contactsOf(String view, String where, String[] args) {
        String column = view.equals("view_contacts") ? "_id" : "contact_id";
        try (Cursor c = db.rawQuery("SELECT DISTINCT " + column + " FROM " + view + " WHERE " + where, args)) {
            long[] ids = new long[c.getCount()];
            while (c.moveToNext()) {
                ids[c.getPosition()] = c.getLong(0);
            }
            return ids;
        }
    }

    /** Sets each contact's display name from its best data row: name 40, nickname 35, organization 30, phone 20, e-mail 10. */
    private void refreshNames(long[] contactIds) {
        for (long id : contactIds) {
            String[] args = {CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, CommonDataKinds.Nickname.CONTENT_ITEM_TYPE,
                CommonDataKinds.Organization.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                CommonDataKinds.Email.CONTENT_ITEM_TYPE, String.valueOf(id)};
            ContentValues values = new ContentValues();
            values.putNull("display_name");
            values.put("display_name_source", ContactsContract.DisplayNameSources.UNDEFINED);
            try (Cursor c = db.rawQuery("SELECT data1, CASE mimetype WHEN ? THEN 40 WHEN ? THEN 35 WHEN ? THEN 30"
                    + " WHEN ? THEN 20 WHEN ? THEN 10 ELSE 0 END AS source FROM view_data WHERE contact_id = ?"
                    + " AND source > 0 AND TRIM(data1) <> '' ORDER BY source DESC, _id LIMIT 1", args)) {
                if (c.moveToFirst()) {
                    values.put("display_name", c.getString(0));
                    values.put("display_name_source", c.getInt(1));
                }
            }
            db.update("contacts", values, "_id = ?", new String[] {String.valueOf(id)});
        }
    }

    /**
     * A contact for tests and the start command, put in through the store's own batch insert: a
     * raw contact (account "com.google" unless set) and its data rows, linked by back-reference.
     */
    public static final class Card {
        private String accountType = "com.google";
        private final ArrayList<ContentValues> rows = new ArrayList<>();

        public Card(String name) {
            if (name != null) {
                row(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "data1", name);
            }
        }

        public Card account(String type) {
            accountType = type;
            return this;
        }

        public Card phone(String number) {
            return row(CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1", number, "data2",
                CommonDataKinds.Phone.TYPE_MOBILE);
        }

        public Card email(String address) {
            return row(CommonDataKinds.Email.CONTENT_ITEM_TYPE, "data1", address, "data2",
                CommonDataKinds.Email.TYPE_HOME);
        }

        public Card organization(String company, String title) {
            return row(CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "data1", company, "data4", title);
        }

        /** A home address (street, city, postcode, country). */
        public Card address(String street, String city, String postcode, String country) {
            return row(CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, "data4", street, "data7", city,
                "data9", postcode, "data10", country, "data2", CommonDataKinds.StructuredPostal.TYPE_HOME);
        }

        public Card website(String url) {
            return row(CommonDataKinds.Website.CONTENT_ITEM_TYPE, "data1", url);
        }

        public Card relation(String name, int type) {
            return row(CommonDataKinds.Relation.CONTENT_ITEM_TYPE, "data1", name, "data2", type);
        }

        public Card photo(byte[] bytes) {
            return row(CommonDataKinds.Photo.CONTENT_ITEM_TYPE, "data15", bytes, "is_super_primary", 1);
        }

        /** A data row of the mimetype with column/value pairs. */
        public Card row(String mimetype, Object... pairs) {
            ContentValues values = new ContentValues();
            values.put(Data.MIMETYPE, mimetype);
            for (int i = 0; i < pairs.length; i += 2) {
                Object v = pairs[i + 1];
                if (v instanceof byte[]) {
                    values.put((String) pairs[i], (byte[]) v);
                } else if (v != null) {
                    values.put((String) pairs[i], v.toString());
                }
            }
            rows.add(values);
            return this;
        }

        /** Inserts the contact and returns its lookup key. */
        public String put(ContentResolver resolver) throws Exception {
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, accountType).withValue(RawContacts.ACCOUNT_NAME, "me").build());
            for (ContentValues values : rows) {
                ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValues(values)
                    .withValueBackReference(Data.RAW_CONTACT_ID, 0).build());
            }
            Uri raw = resolver.applyBatch(ContactsContract.AUTHORITY, ops)[0].uri;
            long contactId;
            try (Cursor c = resolver.query(raw, new String[] {RawContacts.CONTACT_ID}, null, null, null)) {
                c.moveToFirst();
                contactId = c.getLong(0);
            }
            Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
            try (Cursor c = resolver.query(contact, new String[] {ContactsContract.Contacts.LOOKUP_KEY}, null, null, null)) {
                c.moveToFirst();
                return c.getString(0);
            }
        }
    }
}
