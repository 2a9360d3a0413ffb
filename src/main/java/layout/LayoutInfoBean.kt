package layout

/**
 * The content layout of a fragment host activity and the id of the container its fragments go
 * in. A layoutId of 0 means the activity sets no content view itself.
 */
class LayoutInfoBean(val layoutId: Int, val containerId: Int)
