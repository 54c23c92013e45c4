/*
 * Searches an input for the position of a target time; reset does nothing unless overridden.
 */
package extractor;

public interface SeekHelper {
  default void reset() {}
  
  SearchResult seekTo(ExtractorInput input, long targetTimeUs);
}
