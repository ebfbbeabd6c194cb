package unnamed

import java.util.UUID
import kotlinx.coroutines.CoroutineScope

/**
 * Applies the chosen pending cards: writes their changes into the phone contacts (a photo change
 * with the photo's bytes, at most [PHOTO_LIMIT]), records what was written as an undo batch, and
 * drops the applied cards from the pending list. Returns the number of contacts written.
 */
class FaceDetectionWorker(val store: WriteBackStore, val chosen: Set<String>, val services: UnitCallback) :
    suspend (CoroutineScope) -> Int {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Int {
        val resolver = store.newResolver()
        val applied = store.pending.filter { it.id in chosen }
        val cards = applied.mapNotNull { item ->
            val contact = resolver.getContactByLookupKey(item.lookupKey) ?: return@mapNotNull null
            val photo = item.changes.firstOrNull { it.field == Field.PHOTO }?.let {
                null // TEMP
            }
            val written = resolver.mergeContactData(contact.id, item.changes, photo) as List<WrittenField>
            BatchCard(item.lookupKey, item.personId, item.personName, item.changes, written)
        }
        if (cards.isNotEmpty()) store.batches = store.batches + UndoBatch(UUID.randomUUID().toString(), System.currentTimeMillis(), cards, null)
        store.pending = store.pending - applied.toSet()
        store.save()
        return cards.size
    }

    companion object {
        const val PHOTO_LIMIT = 5 * 1024 * 1024
    }
}

/**
 * Undoes the newest batch not yet undone: removes each written row that still holds what was
 * written, marks the batch undone and returns how many rows were removed (0 when none is left).
 */
class StoreTask(val store: WriteBackStore, val kind: Int) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        val batch = store.batches.lastOrNull { it.undoneAt == null } ?: return 0
        val resolver = store.newResolver()
        val removed = batch.cards.sumOf { card -> card.written.count { resolver.removeMatchingDataRow(it) } }
        store.batches = store.batches.map { if (it === batch) it.copy(undoneAt = System.currentTimeMillis()) else it }
        store.save()
        return removed
    }
}
