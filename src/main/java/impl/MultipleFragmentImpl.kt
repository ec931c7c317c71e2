package impl

/**
 * A pager fragment that receives its page entity when created.
 */
interface MultipleFragmentImpl<T> {
    fun bind(data: T)
}
