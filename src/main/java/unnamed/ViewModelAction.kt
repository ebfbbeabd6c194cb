package unnamed

/** A click on the view model, by kind: 2 checks the service for a newer app version. */
class ViewModelAction(@JvmField val vm: SessionViewModel, @JvmField val kind: Byte) : Action {
    override fun run(): Any {
        if (kind.toInt() == 2) launch(viewModelScope(vm), null, StartupTask(vm, true, null), 3)
        return Unit
    }
}
