package unnamed

/** A click on the main screens' model, by kind: 6 undoes the last write-back apply. */
class ModelAction(@JvmField val model: HomeModel, @JvmField val kind: Byte) : NoArgAction {
    override fun invoke(): Any {
        if (kind.toInt() == 6) launch(viewModelScope(model.vm), null, { model.vm.undoLastChange() }, 3)
        return Unit
    }
}
