package syncevent

/**
 * EventBus event: remote revisions were pulled and applied to the local tables.
 */
class RevisionsPulledEvent
