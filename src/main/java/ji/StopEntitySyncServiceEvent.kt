package ji

/** EventBus event: stop the entity sync service (posted on sign-out). */
class StopEntitySyncServiceEvent
