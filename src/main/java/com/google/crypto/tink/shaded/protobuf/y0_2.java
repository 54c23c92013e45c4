/*
 * Implements the g1_2 schema for a message whose only state lives in its unknown field set j1_2. g
 * sizes every stored entry and caches the total in the set. e and f compare and hash nothing but
 * the unknown fields. d hands both messages with the k1 schema to h1_2.k. c builds a new instance
 * from the default.
 */
package com.google.crypto.tink.shaded.protobuf;

public final class y0_2 implements g1_2 {
  public final k1 b;
  public final q_2 c;
  public final a_2 a;

  public y0_2(
      k1 unknownFieldSchema,
      q_2 extensionSchema,
      a_2 defaultInstance) {
    this.b = unknownFieldSchema;
    this.c = extensionSchema;
    this.a = defaultInstance;
  }

  @Override
  public final void i(Object message, q0 writer) {
    dramerex.h_2.x(message);
    throw new NullPointerException();
  }

  @Override
  public final boolean b(Object message) {
    dramerex.h_2.x(message);
    throw new NullPointerException();
  }

  // Serialized size of the unknown fields written as message set items; cached on the field set.
  @Override
  public final int g(a0_2 message) {
    j1_2 unknownFields = message.unknownFields;
    // Any value other than -1 in d is taken as an already computed size and returned without
    // walking the entries.
    int sizeCache = unknownFields.d;
    if (sizeCache != -1) {
      return sizeCache;
    }
    int bytes = 0;
    for (int i = 0; i < unknownFields.a; i++) {
      // A stored tag keeps the field number above its low three bits, so the shift drops them; for
      // example, tag 26 gives 3.
      int tagId = unknownFields.b[i] >>> 3;
      i_2 element = (i_2) unknownFields.c[i];
      // Following the well-known message set item layout, field 1 is counted twice (start and
      // end), field 2 carries tagId and field 3 carries the element.
      int groupTags = m_2.q0(1) * 2;
      int typeIdTag = m_2.q0(2);
      int typeIdSize = m_2.r0(tagId) + typeIdTag + groupTags;
      bytes += m_2.m0(3, element) + typeIdSize;
    }
    // The cache is written even for a set with no entries, so an empty set stores and returns 0.
    unknownFields.d = bytes;
    return bytes;
  }

  @Override
  public final Object c() {
    a_2 defaultInstance = this.a;
    if (defaultInstance instanceof a0_2) {
      return ((a0_2) defaultInstance).s();
    }
    return defaultInstance.d().c();
  }

  @Override
  public final void a(Object message) {
    j1_2 unknownFields = ((a0_2) message).unknownFields;
    if (unknownFields.e) {
      unknownFields.e = false;
    }
    dramerex.h_2.x(message);
    throw new NullPointerException();
  }

  @Override
  public final void j(Object message, androidx.datastore.preferences.protobuf.j_2 reader, p_2 extensionRegistry)  {
    k1.a(message);
    throw new ClassCastException();
  }

  @Override
  public final void h(Object message, byte[] data, int position, int limit,
      d_2 registers)  {
      a0_2 generatedMessage = (a0_2) message;
      if (generatedMessage.unknownFields == j1_2.f) {
      	generatedMessage.unknownFields = j1_2.c();
      }
      throw new ClassCastException();
  }

  @Override
  public final boolean e(a0_2 message, a0_2 message2) {
    boolean equals;
    // Two messages count as equal here only when their unknown field sets are equal.
    equals = message.unknownFields.equals(message2.unknownFields);
	if (!equals) {
      return false;
    }
    return true;
  }

  @Override
  public final void d(Object message, Object other) {
    h1_2.k(b, message, other);
  }

  @Override
  public final int f(a0_2 message) {
    j1_2 unknownFieldSet = message.unknownFields;
    // The hash reads only the unknown field set, the same data e compares, so messages equal under
    // e hash alike.
    return unknownFieldSet.hashCode();
  }
}
