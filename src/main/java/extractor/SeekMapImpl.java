/*
 * Seek map that always reports itself seekable and answers each seek with a single point. The
 * mapper turns the time into a position, which SeekCalculator.targetPosition then adjusts using
 * the data bounds, the first frame time and the frame size.
 */
package extractor;

public final class SeekMapImpl implements SeekMap {
  public final PositionMapper seeker;
  
  public final long durationUs;
  
  public final long dataStartPosition;
  
  public final long dataEndPosition;
  
  public final long firstFrameTimeUs;
  
  public final long frameSizeBytes;
  
  public SeekMapImpl(PositionMapper seeker, long durationUs, long dataStartPosition, long dataEndPosition, long firstFrameTimeUs, long frameSizeBytes) {
    this.seeker = seeker;
    this.durationUs = durationUs;
    this.dataStartPosition = dataStartPosition;
    this.dataEndPosition = dataEndPosition;
    this.firstFrameTimeUs = firstFrameTimeUs;
    this.frameSizeBytes = frameSizeBytes;
  }
  
  public final boolean isSeekable() {
    return true;
  }
  
  public final SeekPoints getSeekPoints(long timeUs) {
    SeekPoint seekPoint;
    long l = this.seeker.mapTimeToPosition(timeUs);
    long l1 = this.dataStartPosition;
    long l2 = this.dataEndPosition;
    long l3 = this.firstFrameTimeUs;
    long l4 = this.frameSizeBytes;
    l = SeekCalculator.targetPosition(l, 0L, l1, l2, l3, l4);
    // The same point is given as both halves of the pair, so callers never choose between two
    // points.
    return new SeekPoints(seekPoint = new SeekPoint(timeUs, l), seekPoint);
  }
  
  public final long getDurationUs() {
    return this.durationUs;
  }
}
