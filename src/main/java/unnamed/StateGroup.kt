package unnamed

/** The account-deletion states: the step, the address the code was sent to, and the request's error ("" or null: none). */
class StateGroup(kind: Int) {
    @JvmField
    val kind: Any = stateOf<Any?>(TrackerStatus.NONE)

    @JvmField
    val user: Any = stateOf<Any?>(null)

    @JvmField
    val deletedMessage: Any = stateOf<Any?>("")
}
