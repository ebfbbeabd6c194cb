package unnamed

/** The main screens' model: the view model, and the phone card's text (the last upload summary; null for the default text). */
class HomeModel(@JvmField val vm: SessionViewModel) {
    @JvmField
    val phoneBodyText: StateHolder<String?> = vm.lastUploadSummary
}
