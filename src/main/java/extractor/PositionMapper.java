/*
 * Maps a time in microseconds to a byte position in the stream.
 */
package extractor;

public interface PositionMapper {
  long mapTimeToPosition(long timeUs);
}
