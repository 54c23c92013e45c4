/*
 * Treats the whole input as one sample of a single track. init declares that track with the given
 * MIME type as both container and sample type, ends the tracks, sets a DefaultSeekMap and starts
 * reading. read appends up to 1024 bytes per call and, at end of input, writes one sample covering
 * every byte read. sniff compares the first unsigned short of the input with magic.
 */
package extractor;

import dramerex.wr;

import media.FormatBuilder;
import media.MimeTypes;

import util.Assertions;
import util.ParsableByteArray;

public final class H264Extractor implements Extractor {
  public int bytesRead;
  
  /**
   * 0 before init, 1 while reading and 2 once the single sample is written; read throws on any
   * other value.
   */
  public int state;
  
  public ExtractorOutput output;
  
  public TrackOutput trackOutput;
  
  public final int magic;
  
  public final int sniffLength;
  
  public final String mimeType;
  
  public H264Extractor(int magic, int sniffLength, String mimeType) {
    this.magic = magic;
    this.sniffLength = sniffLength;
    this.mimeType = mimeType;
  }
  
  public final void release() {}
  
  public final void init(ExtractorOutput extractorOutput) {
    this.output = extractorOutput;
    this.trackOutput = extractorOutput.track(1024, 4);
    FormatBuilder formatBuilder = new FormatBuilder();
    String str = this.mimeType;
    formatBuilder.containerMimeType = MimeTypes.normalize(str);
    formatBuilder.sampleMimeType = MimeTypes.normalize(str);
    wr.r(formatBuilder, this.trackOutput);
    this.output.endTracks();
    this.output.seekMap(new DefaultSeekMap());
    this.state = 1;
  }
  
  public final boolean sniff(ExtractorInput input) {
    int sniffLength = this.sniffLength;
    int magic = this.magic;
    // Sniffing needs both constructor values set, with -1 marking an unset one.
    Assertions.checkState(magic != -1 && sniffLength != -1);
    ParsableByteArray scratch = new ParsableByteArray(sniffLength);
    byte[] data = scratch.data;
    ((DefaultExtractorInput) input).peekFully(data, 0, sniffLength, false);
    // Only the first two bytes decide the match, whatever sniffLength was peeked.
    return scratch.readUnsignedShort() == magic;
  }
  
  public final void seek(long position, long timeUs) {
    // A seek restarts reading only at position 0 or while still reading; after the sample is
    // written, a seek elsewhere keeps state 2, so read keeps returning -1.
    if (position == 0L || this.state == 1) {
      this.state = 1;
      this.bytesRead = 0;
    } 
  }
  
  public final int read(ExtractorInput input, PositionHolder positionHolder) {
    int i = this.state;
    if (i != 1) {
      if (i != 2)
        throw new IllegalStateException(); 
      // Once finished, every read reports end of input.
      return -1;
    } 
    TrackOutput output = this.trackOutput;
    i = output.sampleData(input, 1024, true);
    if (i == -1) {
      this.state = 2;
      // One sample at time 0 with the total size; for example chunks of 1024, 1024 and 300 bytes
      // give 2348.
      this.trackOutput.sampleMetadata(0L, 1, this.bytesRead, 0, null);
      this.bytesRead = 0;
      return 0;
    } 
    this.bytesRead += i;
    return 0;
  }
}
