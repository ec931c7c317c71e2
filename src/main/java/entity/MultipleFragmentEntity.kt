package entity

/**
 * A page of a multi-type pager; type picks the fragment that shows it.
 */
interface MultipleFragmentEntity {
    val type: Int
}
