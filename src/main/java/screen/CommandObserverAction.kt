package screen

/** Observer of MainActivityViewModel.navigationCommand, to which nothing posts a command. */
class CommandObserverAction(private val kind: Int) : (Any?) -> Unit {
    /**
     * Ignores every command, so any value posted is dropped.
     */
    override fun invoke(command: Any?) {
    }
}
