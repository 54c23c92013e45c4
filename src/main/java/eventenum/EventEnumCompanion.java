package eventenum;

/**
 * The companion object of the Hijri EventEnum (EventEnum.Companion); it has no members.
 */
public final class EventEnumCompanion {
}
