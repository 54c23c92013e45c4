package ji

/** Posted on EventBus after a local bookmark, folder or last-read change that the sync must push. */
class NewEntityRevisionEvent
