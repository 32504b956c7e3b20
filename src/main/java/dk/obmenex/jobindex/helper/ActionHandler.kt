package dk.obmenex.jobindex.helper

/** Implemented by a host activity that performs actions its fragments ask for, such as "close" */
interface ActionHandler {
    fun handleAction(actionCode: String)
}
