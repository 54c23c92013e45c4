package ji

/** EventBus event: fetch the remote entity revisions (sticky). */
class FetchEntityRevisionsEvent
