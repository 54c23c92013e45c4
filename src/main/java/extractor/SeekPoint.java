/*
 * Immutable pair of a time in microseconds and a byte position with value equality; START is time
 * 0 at position 0.
 */
package extractor;

import dramerex.wr;

public final class SeekPoint {
  public static final SeekPoint START = new SeekPoint(0L, 0L);
  
  public final long position;
  
  public final long timeUs;
  
  public SeekPoint(long timeUs, long position) {
    this.timeUs = timeUs;
    this.position = position;
  }
  
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (other != null) {
      // Requires the exact class, so an instance of any other class never equals a SeekPoint.
      if (SeekPoint.class != other.getClass())
        return false; 
      if (this.timeUs == ((SeekPoint)other).timeUs && this.position == ((SeekPoint)other).position)
        return true; 
    } 
    return false;
  }
  
  public int hashCode() {
    // Each long is cut to an int before mixing, so points that differ only in their high 32 bits
    // collide; for example (1, 2) hashes to 33.
    return (int)this.timeUs * 31 + (int)this.position;
  }
  
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder("[timeUs=");
    stringBuilder.append(this.timeUs);
    stringBuilder.append(", position=");
    return wr.l(stringBuilder, this.position, "]");
  }
}
