package listitem

/** A reader list row that names what it shows (the sticky header text of the list). */
interface Titled {
    val title: String
}
