/*
 * Runs ContactsDataSource against the stub ContactsStore provider, which is registered before each
 * test. Contacts are seeded with Card builders; each one puts its rows through the content
 * resolver and returns the contact's lookup key. The tests cover three paths: loading every
 * contact into ContactRecord values, looking one contact up and diffing it against a LocalContact
 * with ContactParser.collectFields, and merging fields into data rows with mergeContactData and
 * then undoing them with removeMatchingDataRow.
 */
package unnamed

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.provider.ContactsContract.CommonDataKinds.Relation
import android.provider.ContactsContract.Data
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ContactsStore
import stubs.ContactsStore.Card
import unnamed.ContactFieldType.*

@RunWith(RobolectricTestRunner::class)
class ContactsDataSourceTest {
    // Getters rather than stored values, so each access builds a fresh resolver and data source
    // from the current application context.
    private val resolver get() = ApplicationProvider.getApplicationContext<Application>().contentResolver
    private val source get() = ContactsDataSource(resolver)

    @Before
    fun store() {
        // Runs before every test, so the stub provider answers the resolver's contact queries.
        ContactsStore.register()
    }

    @Test
    fun loadAllContactsReadsWhatIsUploaded() {
        val photo = byteArrayOf(1, 2, 3)
        val ann = Card("Ann Lee").phone("030 123-4567").phone("+49 30 1234567").phone("112")
            .email("Ann@Example.org").email(" ann@example.org").email("no-at-sign")
            .website("linkedin.com/in/ann").website("https://www.facebook.com/ann").website("https://example.org")
            .apply { for (i in 1..6) address("Street $i", "Berlin", "1011$i", "Germany") }
            .photo(photo).put(resolver)
        // A nameless card with only a website yields no record, which is why two records come
        // back; the organization-only card is named after its company.
        Card(null).website("https://example.org").put(resolver)
        Card(null).organization("Acme", "CEO").put(resolver)

        val records = source.loadAllContacts(DigitsPhoneNormalizer("49")).map { it as ContactRecord }
        assertEquals(2, records.size)
        with(records[0]) {
            assertEquals(ann, lookupKey)
            assertEquals(listOf("+49301234567"), phones)
            assertEquals(listOf("ann@example.org"), emails)
            assertEquals((1..5).map { "Street $it" }, addresses.map { it.street })
            assertEquals("Berlin" to "Germany", city to country)
            assertEquals("https://linkedin.com/in/ann", linkedinUrl)
            assertEquals("https://www.facebook.com/ann", facebookUrl)
            assertNull(twitterUrl)
            // The stored photo hash is the first 24 characters of the byte fingerprint.
            assertEquals(BytesCodec.fingerprint(photo).take(24), photoHash)
        }
        // A name taken from the organization keeps the company but not the title.
        with(records[1]) { assertEquals(listOf("Acme", "Acme", null), listOf(displayName, company, title)) }
    }

    @Test
    fun lookupGivesTheFieldsToWriteBack() {
        val key = Card("Bo Ek").organization("Acme", null).email("bo@example.org")
            .website("https://example.org").relation("Eva", Relation.TYPE_SPOUSE).put(resolver)
        val details = source.getContactByLookupKey(key)!!
        assertEquals("Bo Ek", details.displayName)
        val card = WbCard("Bo Ek", "CTO", "Other Co", "Berlin", "de", "https://www.linkedin.com/in/bo-ek/",
            "https://img.example/bo.jpg", listOf("BO@example.org", "mail: bo2@example.org", "http://x.org/a@b.cd"),
            null, null)
        // The spouse "eva" matches the stored relation "Eva" ignoring case, so only Max comes back
        // as a new relation, with its label stored as "other:Coach".
        val local = LocalContact(key, listOf(key), 7, emptyList(), null, card,
            listOf(RelationRecord("spouse", "eva", null), RelationRecord("other", "Max", "Coach")))
        assertEquals(
            listOf(ContactField(TITLE, "CTO", ""), ContactField(LINKEDIN, "https://www.linkedin.com/in/bo-ek/", ""),
                ContactField(CITY, "Berlin, Germany", ""), ContactField(PHOTO, "https://img.example/bo.jpg", ""),
                ContactField(EMAIL, "bo2@example.org", ""), ContactField(RELATION, "Max", "other:Coach")),
            ContactParser.collectFields(details.summary, local))

        // A contact named by its organization is left alone; an unknown key finds nothing.
        val org = source.getContactByLookupKey(Card(null).organization("Acme", null).put(resolver))!!
        // A contact whose display name comes from its organization gets no fields at all, even
        // against the same LocalContact.
        assertTrue(ContactParser.collectFields(org.summary, local).isEmpty())
        // An unknown lookup key gives null rather than throwing.
        assertNull(source.getContactByLookupKey("0r999"))
    }

    @Test
    fun mergeWritesRowsAndUndoRemovesOnlyUnchangedOnes() {
        // Cy starts with a title but no company, so the merge below can show that only empty
        // columns are filled.
        val key = Card("Cy").organization(null, "Dev").put(resolver)
        val id = source.getContactByLookupKey(key)!!.id
        val photo = byteArrayOf(9, 8)
        val fields = listOf(ContactField(COMPANY, "Acme", ""), ContactField(TITLE, "Boss", ""),
            ContactField(EMAIL, "cy@example.org", ""), ContactField(RELATION, "Dan", "son"),
            ContactField(PHOTO, "https://img.example/cy.jpg", ""))
        // Each WrittenField records the row that was written, which is what removeMatchingDataRow
        // later needs for the undo.
        val written = source.mergeContactData(id, fields, photo).map { it as WrittenField }
        // The title row already holds "Dev", so only the empty company column is filled.
        assertEquals(listOf(COMPANY, EMAIL, RELATION, PHOTO), written.map { it.field })
        // The photo row's check is the fingerprint of the bytes passed in, not of the photo URL in
        // the fields.
        assertEquals(BytesCodec.fingerprint(photo), written[3].check)
        with(source.getContactByLookupKey(key)!!.summary) {
            assertEquals(listOf("Acme", "Dev", "cy@example.org", "Dan"), listOf(company, title, emails[0], relationNames[0]))
            assertTrue(hasPhoto)
        }
        // Messaging apps' raw contacts are never written to.
        val wa = source.getContactByLookupKey(Card("Wa").account("com.whatsapp.w4b").put(resolver))!!.id
        assertTrue(source.mergeContactData(wa, fields, null).isEmpty())

        // The user changed the e-mail since: undo leaves it.
        resolver.update(ContentUris.withAppendedId(Data.CONTENT_URI, written[1].dataId),
            ContentValues().apply { put(Data.DATA1, "cy@new.example") }, null, null)
        // Undo removes a row only if it still holds what was written: the edited e-mail stays, and
        // a second removal of the photo row returns false because it is already gone.
        assertFalse(source.removeMatchingDataRow(written[1]))
        assertTrue(source.removeMatchingDataRow(written[0]))
        assertTrue(source.removeMatchingDataRow(written[3]))
        assertFalse(source.removeMatchingDataRow(written[3]))
        with(source.getContactByLookupKey(key)!!.summary) {
            // The undone company reads back as an empty string, not null.
            assertEquals(listOf("", "Dev", "cy@new.example"), listOf(company, title, emails[0]))
            assertFalse(hasPhoto)
        }
    }
}
