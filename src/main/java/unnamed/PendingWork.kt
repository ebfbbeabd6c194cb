package unnamed

/** The steps a session still has to run, taken in order, and the steps it has finished. */
class PendingWork(steps: List<WorkStep>) {
    private val waiting = ArrayDeque(steps)
    val finished = mutableListOf<WorkStep>()

    fun next(): WorkStep? = waiting.removeFirstOrNull()
}
