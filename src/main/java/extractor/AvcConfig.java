/*
 * Parses an AVC decoder configuration record into what an H.264 track needs. It reads the size of
 * each NAL unit's length prefix and the SPS and PPS units, copying each with a start code in front
 * as initialization data. From the first SPS it reads picture size, cropping, reorder and buffer
 * limits and a codecs string. A read past the end of the buffer becomes a malformed-input
 * ParserException.
 */
package extractor;

import java.util.ArrayList;

import media.ParserException;

import nal.NalParser;
import nal.SpsData;

import util.CodecData;
import util.ParsableByteArray;

public final class AvcConfig {
  public final int cropBottom;
  
  public final int cropLeft;
  
  public final int cropRight;
  
  public final int cropTop;
  
  public final String codecs;
  
  public final int height;
  
  public final ArrayList initializationData;
  
  public final int maxDpbFrames;
  
  public final int maxNumReorderFrames;
  
  /**
   * Only 1, 2 or 4 remain possible: two bits give 1 to 4, and parse rejects 3.
   */
  public final int nalUnitLengthFieldLength;
  
  public final float pixelWidthHeightRatio;
  
  public final int width;
  
  public AvcConfig(ArrayList<byte[]> initializationData, int nalUnitLengthFieldLength, int width, int height, int cropLeft, int cropTop, int cropRight, int cropBottom, int maxNumReorderFrames, int maxDpbFrames, float pixelWidthHeightRatio, String codecs) {
    this.initializationData = initializationData;
    this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
    this.width = width;
    this.height = height;
    this.cropLeft = cropLeft;
    this.cropTop = cropTop;
    this.cropRight = cropRight;
    this.cropBottom = cropBottom;
    this.maxNumReorderFrames = maxNumReorderFrames;
    this.maxDpbFrames = maxDpbFrames;
    this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    this.codecs = codecs;
  }
  
  public static AvcConfig parse(ParsableByteArray data) throws ParserException {
    try {
      // Skips the record's version, profile, compatibility and level bytes, since the profile and
      // level are taken from the SPS instead.
      data.skipBytes(4);
      // The low two bits hold the length minus one; for example a byte of 0xFF gives 3 + 1 = 4.
      int nalUnitLengthFieldLength = (data.readUnsignedByte() & 0x3) + 1;
      // This is thrown as IllegalStateException, so it escapes the catch below rather than
      // becoming a ParserException.
      if (nalUnitLengthFieldLength == 3)
        throw new IllegalStateException();
      ArrayList<byte[]> initializationData = new ArrayList<>();
      // Only the low five bits count SPS units; for example 0xE1 gives 1.
      int firstCount = data.readUnsignedByte() & 0x1F;
      // Each NAL unit is stored with a 4-byte start code prefix.
      for (int index = 0; index < firstCount; index++) {
        int length = data.readUnsignedShort();
        int offset = data.position;
        // The position is taken before skipping, so the copy below reads the unit from the backing
        // array at its absolute offset; a unit of length 10 yields a 14-byte array.
        data.skipBytes(length);
        byte[] source = data.data;
        byte[] nalUnit = new byte[length + 4];
        System.arraycopy(CodecData.NAL_START_CODE, 0, nalUnit, 0, 4);
        System.arraycopy(source, offset, nalUnit, 4, length);
        initializationData.add(nalUnit);
      } 
      // The PPS count uses the whole byte, unlike the masked SPS count.
      int secondCount = data.readUnsignedByte();
      for (int index = 0; index < secondCount; index++) {
        int length = data.readUnsignedShort();
        int offset = data.position;
        data.skipBytes(length);
        byte[] source = data.data;
        byte[] nalUnit = new byte[length + 4];
        System.arraycopy(CodecData.NAL_START_CODE, 0, nalUnit, 0, 4);
        System.arraycopy(source, offset, nalUnit, 4, length);
        initializationData.add(nalUnit);
      } 
      String codecs;
      int width;
      int height;
      int cropLeft;
      int cropTop;
      int cropRight;
      int cropBottom;
      int maxNumReorderFrames;
      int maxDpbFrames;
      float pixelWidthHeightRatio;
      if (firstCount > 0) {
        byte[] first = initializationData.get(0);
        // Parses the first SPS from just after its 4-byte start code to the end of the array.
        SpsData spsData = NalParser.parseSps(initializationData.get(0), 4, first.length);
        width = spsData.width;
        height = spsData.height;
        cropLeft = spsData.cropLeft;
        cropTop = spsData.cropTop;
        cropRight = spsData.cropRight;
        cropBottom = spsData.cropBottom;
        maxNumReorderFrames = spsData.maxNumReorderFrames;
        maxDpbFrames = spsData.maxDpbFrames;
        pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = Integer.valueOf(spsData.profileIdc);
        arrayOfObject[1] = Integer.valueOf(spsData.constraintFlags);
        arrayOfObject[2] = Integer.valueOf(spsData.levelIdc);
        // Formats profile, constraint flags and level as two hex digits each; for example 100, 0
        // and 31 give "avc1.64001F".
        codecs = String.format("avc1.%02X%02X%02X", arrayOfObject);
      } else {
        // Without an SPS the sizes and crops are -1 for unknown, with a buffer of 16 frames and
        // square pixels.
        codecs = null;
        width = -1;
        height = -1;
        cropLeft = -1;
        cropBottom = -1;
        maxNumReorderFrames = -1;
        maxDpbFrames = 16;
        pixelWidthHeightRatio = 1.0F;
        cropTop = -1;
        cropRight = -1;
      } 
      return new AvcConfig(initializationData, nalUnitLengthFieldLength, width, height, cropLeft, cropTop, cropRight, cropBottom, maxNumReorderFrames, maxDpbFrames, pixelWidthHeightRatio, codecs);
    } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
      // Short or truncated input surfaces here, since the reads above run past the array instead
      // of checking lengths.
      throw ParserException.malformed(arrayIndexOutOfBoundsException, "Error parsing AVC config");
    } 
  }
}
