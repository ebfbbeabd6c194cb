package unnamed

/** Holds the module ([ContextModule]) that provides the application context. */
class ContextModuleHolder(@JvmField val module: Any?)
