/*
 * Holds an AVC decoder configuration record and converts it to and from bytes. The ByteBuffer
 * constructor parses it, write serialises the same fields in the same order, and size predicts how
 * many bytes write will produce, so a caller can allocate the output buffer first. Reserved bits
 * read from the input are kept in the padding fields and written back as read. The extension block
 * is read, written and counted only when hasExtensions is true and the profile is 100, 110, 122 or
 * 144, and all three methods test that same condition.
 */
package media.avc;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import bits.BitReader;
import bits.BitWriter;
import iso.IsoReader;
import iso.IsoWriter;

/**
 * ISO/IEC 14496-15
 * <p/>
 * AvcDecoderConfigurationRecord:
 *
 * configurationVersion 8 bit
 * AVCProfileIndication 8 bit
 * profile_compatibility 8 bit
 * AVCLevelIndication 8 bit
 *
 * reserved 6 bit
 * lengthSizeMinusOne 2 bit
 *
 * reserved 3 bit
 * numberOfSequenceParameterSets 5 bit
 *
 * sequenceParameterSetLength (2 bytes), sequenceParameterSetNALUnit
 *
 * numberOfPictureParameterSets 8 bit
 *
 * pictureParameterSetLength (2 bytes), pictureParameterSetNALUnit
 *
 * Ext (profiles 100, 110, 122, 144):
 *
 * reserved 6 bit, chromaFormat 2 bit
 * reserved 5 bit, bitDepthLumaMinus8 3 bit
 * reserved 5 bit, bitDepthChromaMinus8 3 bit
 * numOfSequenceParameterSetExt 8 bit
 * sequenceParameterSetExtLength (2 bytes), sequenceParameterSetExtNALUnit
 *
 * The reserved bits are kept in the *PaddingBits fields.
 */
public class AvcDecoderConfigurationRecord {

  /**
   * A two-bit field, so only values 0 to 3 fit when written.
   */
  public int lengthSizeMinusOne;
  /**
   * Each entry is one parameter set without its two-byte length prefix; write and size add the
   * prefix back.
   */
  public List<byte[]> spsList = new ArrayList<byte[]>();
  public List<byte[]> ppsList = new ArrayList<byte[]>();
  /**
   * True for records built empty; parsing clears it when fewer than four bytes follow the picture
   * parameter sets.
   */
  public boolean hasExtensions = true;
  public int configurationVersion;
  public int avcProfileIndication;
  public int profileCompatibility;
  public int avcLevelIndication;
  /**
   * These defaults hold only for records built empty; parsing without an extension block
   * overwrites all three with -1.
   */
  public int chromaFormat = 1;
  public int bitDepthLumaMinus8 = 0;
  public int bitDepthChromaMinus8 = 0;
  public List<byte[]> spsExtensions = new ArrayList<byte[]>();
  /**
   * The padding defaults set every reserved bit: 63 is six ones, 7 is three ones and 31 is five
   * ones, matching the widths write uses.
   */
  public int lengthSizeMinusOnePaddingBits = 63;
  public int numSpsPaddingBits = 7;
  public int chromaFormatPaddingBits = 31;
  public int bitDepthLumaPaddingBits = 31;
  public int bitDepthChromaPaddingBits = 31;

  /**
   * Creates an empty <code>AvcDecoderConfigurationRecord</code> with default field values.
   */
  public AvcDecoderConfigurationRecord() {

  }

  /**
   * Parses from the buffer's current position and leaves it after the last field consumed; a
   * buffer shorter than a declared length makes ByteBuffer.get throw BufferUnderflowException.
   */
  public AvcDecoderConfigurationRecord(ByteBuffer data) {
    configurationVersion = IsoReader.readUInt8(data);
    avcProfileIndication = IsoReader.readUInt8(data);
    profileCompatibility = IsoReader.readUInt8(data);
    avcLevelIndication = IsoReader.readUInt8(data);

    // The next two bytes are bit-packed as 6+2 and 3+5 bits, so the parameter set count read here
    // is at most 31.
    BitReader bs = new BitReader(data);
    lengthSizeMinusOnePaddingBits = bs.readBits(6);
    lengthSizeMinusOne = bs.readBits(2);
    numSpsPaddingBits = bs.readBits(3);
    int numOfSequenceParameterSets = bs.readBits(5);
    for (int i = 0; i < numOfSequenceParameterSets; i++) {
      // Each set is a 16-bit length followed by that many bytes, so a single set holds at most
      // 65535 bytes.
      byte[] sps = new byte[IsoReader.readUInt16(data)];
      data.get(sps);
      spsList.add(sps);
    }
    // Unlike the SPS count, this count fills a whole byte, so it can reach 255.
    long numOfPictureParameterSets = IsoReader.readUInt8(data);
    for (int i = 0; i < numOfPictureParameterSets; i++) {
      byte[] pps = new byte[IsoReader.readUInt16(data)];
      data.get(pps);
      ppsList.add(pps);
    }

    // The extension block needs at least four bytes, three bit-packed bytes plus a count, so fewer
    // than four means it is absent; this check runs for every profile.
    if (data.remaining() < 4) {
      hasExtensions = false;
    }

    // For example, profile 100 with 5 bytes left reads the block, while profile 66 with 5 bytes
    // left keeps hasExtensions true but skips the block and takes the else branch.
    if (hasExtensions &&
        (avcProfileIndication == 100 ||
            avcProfileIndication == 110 ||
            avcProfileIndication == 122 ||
            avcProfileIndication == 144)) {
      BitReader bsExt = new BitReader(data);
      chromaFormatPaddingBits = bsExt.readBits(6);
      chromaFormat = bsExt.readBits(2);
      bitDepthLumaPaddingBits = bsExt.readBits(5);
      bitDepthLumaMinus8 = bsExt.readBits(3);
      bitDepthChromaPaddingBits = bsExt.readBits(5);
      bitDepthChromaMinus8 = bsExt.readBits(3);
      long numOfSequenceParameterSetExt = IsoReader.readUInt8(data);
      for (int i = 0; i < numOfSequenceParameterSetExt; i++) {
        byte[] spsExt = new byte[IsoReader.readUInt16(data)];
        data.get(spsExt);
        spsExtensions.add(spsExt);
      }
    } else {
      // -1 marks that no extension values were read, replacing the field defaults.
      chromaFormat = -1;
      bitDepthLumaMinus8 = -1;
      bitDepthChromaMinus8 = -1;
    }
  }

  /**
   * Emits fields in exactly the order the constructor reads them; out must have at least size()
   * bytes remaining.
   */
  public void write(ByteBuffer out) {
    IsoWriter.writeUInt8(out, configurationVersion);
    IsoWriter.writeUInt8(out, avcProfileIndication);
    IsoWriter.writeUInt8(out, profileCompatibility);
    IsoWriter.writeUInt8(out, avcLevelIndication);

    BitWriter bso = new BitWriter(out);
    bso.writeBits(lengthSizeMinusOnePaddingBits, 6);
    bso.writeBits(lengthSizeMinusOne, 2);
    bso.writeBits(numSpsPaddingBits, 3);
    // The count gets 5 bits, as on the parse side, so spsList must hold at most 31 entries for the
    // value to round-trip.
    bso.writeBits(spsList.size(), 5);
    for (byte[] sps : spsList) {
      IsoWriter.writeUInt16(out, sps.length);
      out.put(sps);
    }
    IsoWriter.writeUInt8(out, ppsList.size());
    for (byte[] pps : ppsList) {
      IsoWriter.writeUInt16(out, pps.length);
      out.put(pps);
    }
    // This is the same test used by the constructor and size, which keeps write and size in
    // agreement.
    if (hasExtensions && (avcProfileIndication == 100 || avcProfileIndication == 110 ||
        avcProfileIndication == 122 || avcProfileIndication == 144)) {
      BitWriter bsoExt = new BitWriter(out);
      bsoExt.writeBits(chromaFormatPaddingBits, 6);
      bsoExt.writeBits(chromaFormat, 2);
      bsoExt.writeBits(bitDepthLumaPaddingBits, 5);
      bsoExt.writeBits(bitDepthLumaMinus8, 3);
      bsoExt.writeBits(bitDepthChromaPaddingBits, 5);
      bsoExt.writeBits(bitDepthChromaMinus8, 3);
      IsoWriter.writeUInt8(out, spsExtensions.size());
      for (byte[] spsExt : spsExtensions) {
        IsoWriter.writeUInt16(out, spsExt.length);
        out.put(spsExt);
      }
    }
  }

  /**
   * Worked example: one 20-byte SPS and one 4-byte PPS at profile 66 give 6 + 22 + 1 + 6 = 35; at
   * profile 100 with hasExtensions and no extension sets, the total is 39.
   */
  public long size() {
    long size = 6; // 6 bytes:
    // configVersion, profIdc, profComp, lvlIdc, lenSizeMinOne, numOfSeqParamSets
    // + 1 byte: numOfPicParamSets
    // + 4 bytes (if is avcProfile type): chromaFormat, bitDepthLumaMinus8, bitDepthChromaMinus8, numOfSeqParamSetExt
    for (byte[] sps : spsList) {
      size += 2 + sps.length;
    }
    // Adds the one byte that holds the PPS count.
    size++;
    for (byte[] pps : ppsList) {
      size += 2 + pps.length;
    }
    if (hasExtensions && (avcProfileIndication == 100 || avcProfileIndication == 110 ||
        avcProfileIndication == 122 || avcProfileIndication == 144)) {
      // Adds three bit-packed bytes and the one-byte extension count.
      size += 4;
      for (byte[] spsExt : spsExtensions) {
        size += 2 + spsExt.length;
      }
    }

    return size;
  }

  @Override
  @SuppressWarnings("StringBuilderReplaceableByString")
  public String toString() {
    final StringBuilder buffer = new StringBuilder();
    buffer.append("AvcDecoderConfigurationRecord");
    buffer.append("{configurationVersion=").append(configurationVersion);
    buffer.append(", avcProfileIndication=").append(avcProfileIndication);
    buffer.append(", profileCompatibility=").append(profileCompatibility);
    buffer.append(", avcLevelIndication=").append(avcLevelIndication);
    buffer.append(", lengthSizeMinusOne=").append(lengthSizeMinusOne);
    buffer.append(", hasExts=").append(hasExtensions);
    buffer.append(", chromaFormat=").append(chromaFormat);
    buffer.append(", bitDepthLumaMinus8=").append(bitDepthLumaMinus8);
    buffer.append(", bitDepthChromaMinus8=").append(bitDepthChromaMinus8);
    buffer.append(", lengthSizeMinusOnePaddingBits=").append(lengthSizeMinusOnePaddingBits);
    buffer.append(", numberOfSequenceParameterSetsPaddingBits=").append(numSpsPaddingBits);
    buffer.append(", chromaFormatPaddingBits=").append(chromaFormatPaddingBits);
    buffer.append(", bitDepthLumaMinus8PaddingBits=").append(bitDepthLumaPaddingBits);
    buffer.append(", bitDepthChromaMinus8PaddingBits=").append(bitDepthChromaPaddingBits);
    buffer.append('}');
    return buffer.toString();
  }
}
