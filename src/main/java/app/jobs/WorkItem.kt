/*
 * Holds a unit of work's UUID, its o_2 spec and read-only tags.
 */
package app.jobs

import app.support.o_2
import java.util.LinkedHashSet
import java.util.UUID

abstract class WorkItem(
    val workId: UUID,
    val workSpec: o_2,
    tags: LinkedHashSet<String>,
) {
    val tags: Set<String> = tags
}
