package app.buffer

import okio.Buffer
import okio.Options
import okio.Segment

internal val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(charset = Charsets.UTF_8)

/**
 * Index 0 of bytes is never compared; only bytes[1 until bytesLimit] are checked against the
 * segment chain starting at segmentPos.
 */
internal fun rangeEquals(
  segment: Segment,
  segmentPos: Int,
  bytes: ByteArray,
  bytesLimit: Int
): Boolean {
  var seg = segment
  var pos = segmentPos
  var limit = seg.limit
  var data = seg.data

  var i = 1
  while (i < bytesLimit) {
    if (pos == limit) {
      // Throws if the segments run out before bytesLimit, so the range must fit in the remaining
      // data.
      seg = checkNotNull(seg.next)
      data = seg.data
      pos = seg.pos
      limit = seg.limit
    }

    if (data[pos] != bytes[i]) return false
    pos++
    i++
  }

  return true
}

/**
 * Returns the string before the line break at index [newline] and skips the line break,
 * treating a `\r\n` sequence as a single line break.
 */
internal fun readUtf8Line(
  source: Buffer,
  newline: Long
): String {
  // newline must be the index of a '\n' in source. With "ab\r\n" and newline 3, "ab" is returned
  // and 4 bytes are consumed.
  return if (newline > 0 && source.getByte(newline - 1) == '\r'.code.toByte()) {
      // Read everything until '\r\n', then skip the '\r\n'.
      val result = source.readString(newline - 1, Charsets.UTF_8)
      source.skip(2) // '\r\n'
      result
    } else {
      // Read everything until '\n', then skip the '\n'.
      val result = source.readString(newline, Charsets.UTF_8)
    source.skip(1) // '\n'
    result
    }
}

/**
 * Selects the bytes from `options` that are at the start of `this`. Returns the index
 * of the matched option, or -1 if no options match, or -2 if more data is required or the source
 * was closed but the data is still ambiguous.
 */
public fun Buffer.selectPrefix(
  options: Options,
  selectTruncated: Boolean
): Int {
  // An empty buffer matches nothing; with selectTruncated it reports -2 because more data could
  // still match.
  val head = this.head ?: return if (selectTruncated) -2 else -1
  var s: Segment? = head
  var data = head.data
  var pos = head.pos
  var limit = head.limit

  val trie = options.trie
  var triePos = 0

  var prefixIndex = -1

  outer@ while (true) {
    // Each trie node starts with two ints: a negative run length (scan) or a positive choice count
    // (select), then the option index that ends here, or -1.
    val scanOrSelect = trie[triePos++]

    val possiblePrefixIndex = trie[triePos++]
    if (possiblePrefixIndex != -1) {
      prefixIndex = possiblePrefixIndex
    }

    val nextStep: Int

    // The buffer was consumed exactly at a node boundary, so no more bytes can be examined.
    if (s == null) {
      break@outer
    } else if (scanOrSelect < 0) {
      // Scan: each byte of the run must match in order.
      val trieLimit = triePos + (scanOrSelect * -1)
      // Scan node for "abc": -3, -1, 'a', 'b', 'c', then one next-step int.
      while (true) {
        val b = data[pos++].toInt() and 0xff
        if (b != trie[triePos++]) return prefixIndex // Fail 'cause we found a mismatch.
        val scanComplete = triePos == trieLimit // Expect to be done.
        if (pos == limit) {
          s = s!!.next!!
          pos = s.pos
          data = s.data
          limit = s.limit
          // Segments form a ring, so returning to head means every byte has been read.
          if (s === head) {
            if (!scanComplete) break@outer // The buffer ran out before the scan was done.
            s = null // The buffer ran out right at the end of the scan.
          }
        }
        if (scanComplete) {
          nextStep = trie[triePos]
          break
        }
      }
    } else {
      // Select: take one byte and look for it among the choices.
      val selectChoiceCount = scanOrSelect
      // Select node with 2 choices: 2, -1, 'x', 'y', step for 'x', step for 'y'.
      val b = data[pos++].toInt() and 0xff
      val selectLimit = triePos + selectChoiceCount
      while (true) {
        if (triePos == selectLimit) return prefixIndex // Fail 'cause we didn't find a match.

        if (b == trie[triePos]) {
          nextStep = trie[triePos + selectChoiceCount]
          break
        }

        triePos++
      }

      if (pos == limit) {
        s = s.next!!
        pos = s.pos
        data = s.data
        limit = s.limit
        if (s === head) {
          s = null // We're going to need another segment to keep looking.
        }
      }
    }

    // A non-negative step is the matched option index; a negative step is the trie offset of the
    // next node, negated.
    if (nextStep >= 0) return nextStep
    triePos = -nextStep
  }

  // The data ended mid-trie, so a longer option might still match.
  return if (selectTruncated) -2 else prefixIndex
}
