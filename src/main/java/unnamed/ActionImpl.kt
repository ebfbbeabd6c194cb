package unnamed

/** The session job before any has started: does nothing. */
class ActionImpl(val kind: Int) : Action {
    override fun run(): Any = Unit
}
