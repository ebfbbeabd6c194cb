package unnamed

/** The account-deletion screen's states: the step, the user it is for, and the message shown after. */
class StateGroup(kind: Int) {
    @JvmField
    val kind: Any = stateOf<Any?>(TrackerStatus.NONE)

    @JvmField
    val user: Any = stateOf<Any?>(null)

    @JvmField
    val deletedMessage: Any = stateOf<Any?>("")
}
