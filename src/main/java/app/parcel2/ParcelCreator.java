package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import parcels.ParcelReader;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.internal.fido.zzgx;

import java.util.ArrayList;

// One creator shared by several parcelable types; switching_field selects the type that is built.
public final class ParcelCreator implements Parcelable.Creator {
    public final int switching_field;

    public ParcelCreator(final int n) {
        this.switching_field = n;
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        switch (this.switching_field) {
            default: {
                final int end = ParcelReader.readObjectHeader(parcel);
                byte[] first = null;
                byte[] second = null;
                byte[] third = null;
                byte[] fourth = null;
                byte[] fifth = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                        case 6: {
                            fifth = ParcelReader.createByteArray(header, parcel);
                            continue;
                        }
                        case 5: {
                            fourth = ParcelReader.createByteArray(header, parcel);
                            continue;
                        }
                        case 4: {
                            third = ParcelReader.createByteArray(header, parcel);
                            continue;
                        }
                        case 3: {
                            second = ParcelReader.createByteArray(header, parcel);
                            continue;
                        }
                        case 2: {
                            first = ParcelReader.createByteArray(header, parcel);
                            continue;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new FiveBlobs(first, second, third, fourth, fifth);
            }
            case 0: {
                boolean value = false;
                final int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    if ((char)header != '\u0001') {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                    else {
                        value = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new BooleanFlag(value);
            }
            case 1: {
                final int end = ParcelReader.readObjectHeader(parcel);
                long value = 0L;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    if ((char)header != '\u0001') {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                    else {
                        value = ParcelReader.readLong(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new LongValue(value);
            }
            case 2: {
                boolean value = false;
                final int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    if ((char)header != '\u0001') {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                    else {
                        value = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ToggleFlag(value);
            }
            case 3: {
                boolean value = false;
                final int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    if ((char)header != '\u0001') {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                    else {
                        value = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new BoolSetting(value);
            }
            case 4: {
                String s = null;
                final int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    if ((char)header != '\u0001') {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                    else {
                        s = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new StringValue(s);
            }
            case 5: {
                final int end = ParcelReader.readObjectHeader(parcel);
                int number = 0;
                byte[] first = null;
                byte[] second = null;
                byte[] third = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    final char c = (char)header;
                    if (c == '\u0001') {
                        first = ParcelReader.createByteArray(header, parcel);
                    }
                    else if (c == '\u0002') {
                        second = ParcelReader.createByteArray(header, parcel);
                    }
                    else if (c == '\u0003') {
                        third = ParcelReader.createByteArray(header, parcel);
                    }
                    else if (c == '\u0004') {
                        number = ParcelReader.readInt(header, parcel);
                    }
                    else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ByteBlobsWithInt((first == null) ? null : zzgx.zzl(first, 0, first.length), (second == null) ? null : zzgx.zzl(second, 0, second.length), (third == null) ? null : zzgx.zzl(third, 0, third.length), number);
            }
            case 6: {
                final int end = ParcelReader.readObjectHeader(parcel);
                // A field of size 0 drops what was read so far and reading goes on.
                readFields:
                while (true) {
                    byte[][] arrays = null;
                    while (parcel.dataPosition() < end) {
                        final int header = parcel.readInt();
                        if ((char)header != '\u0001') {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                        else {
                            final int size = ParcelReader.readSize(header, parcel);
                            final int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                continue readFields;
                            }
                            final byte[][] array = new byte[parcel.readInt()][];
                            for (int n = 0; n < array.length; ++n) {
                                array[n] = parcel.createByteArray();
                            }
                            parcel.setDataPosition(dataPosition + size);
                            arrays = array;
                        }
                    }
                    ParcelReader.ensureAtEnd(end, parcel);
                    return new ByteArrayMatrix(arrays);
                }
            }
            case 7: {
                final int end = ParcelReader.readObjectHeader(parcel);
                TriStringBundle triStringBundle = null;
                QuadPayload quadPayload = null;
                byte[] data = null;
                ArrayList pairs = null;
                Double number = null;
                ArrayList transportLists = null;
                RequestSettings settings = null;
                Integer count = null;
                StringPairWrapper stringPair = null;
                String firstText = null;
                LargeComposite composite = null;
                String secondText = null;
                ResultReceiver receiver = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                        case 14: {
                            receiver = (ResultReceiver)ParcelReader.createParcelable(parcel, header, ResultReceiver.CREATOR);
                            continue;
                        }
                        case 13: {
                            secondText = ParcelReader.createString(header, parcel);
                            continue;
                        }
                        case 12: {
                            composite = (LargeComposite)ParcelReader.createParcelable(parcel, header, LargeComposite.CREATOR);
                            continue;
                        }
                        case 11: {
                            firstText = ParcelReader.createString(header, parcel);
                            continue;
                        }
                        case 10: {
                            stringPair = (StringPairWrapper)ParcelReader.createParcelable(parcel, header, StringPairWrapper.CREATOR);
                            continue;
                        }
                        case 9: {
                            count = ParcelReader.readIntegerObject(header, parcel);
                            continue;
                        }
                        case 8: {
                            settings = (RequestSettings)ParcelReader.createParcelable(parcel, header, RequestSettings.CREATOR);
                            continue;
                        }
                        case 7: {
                            transportLists = ParcelReader.createTypedList(parcel, header, NamedTransportList.CREATOR);
                            continue;
                        }
                        case 6: {
                            number = ParcelReader.readDoubleObject(header, parcel);
                            continue;
                        }
                        case 5: {
                            pairs = ParcelReader.createTypedList(parcel, header, StringIntPair.CREATOR);
                            continue;
                        }
                        case 4: {
                            data = ParcelReader.createByteArray(header, parcel);
                            continue;
                        }
                        case 3: {
                            quadPayload = (QuadPayload)ParcelReader.createParcelable(parcel, header, QuadPayload.CREATOR);
                            continue;
                        }
                        case 2: {
                            triStringBundle = (TriStringBundle)ParcelReader.createParcelable(parcel, header, TriStringBundle.CREATOR);
                            continue;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new CompositeRequest(triStringBundle, quadPayload, data, pairs, number, transportLists, settings, count, stringPair, firstText, composite, secondText, receiver);
            }
            case 8: {
                final int end = ParcelReader.readObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                byte[] data = null;
                ResponsePayload payload = null;
                FiveBlobs blobs = null;
                ResponseDetails details = null;
                CompositeRecord record = null;
                String thirdText = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                        case 9: {
                            // Read and not kept.
                            ParcelReader.createString(header, parcel);
                            continue;
                        }
                        case 8: {
                            thirdText = ParcelReader.createString(header, parcel);
                            continue;
                        }
                        case 7: {
                            record = (CompositeRecord)ParcelReader.createParcelable(parcel, header, CompositeRecord.CREATOR);
                            continue;
                        }
                        case 6: {
                            details = (ResponseDetails)ParcelReader.createParcelable(parcel, header, ResponseDetails.CREATOR);
                            continue;
                        }
                        case 5: {
                            blobs = (FiveBlobs)ParcelReader.createParcelable(parcel, header, FiveBlobs.CREATOR);
                            continue;
                        }
                        case 4: {
                            payload = (ResponsePayload)ParcelReader.createParcelable(parcel, header, ResponsePayload.CREATOR);
                            continue;
                        }
                        case 3: {
                            data = ParcelReader.createByteArray(header, parcel);
                            continue;
                        }
                        case 2: {
                            secondText = ParcelReader.createString(header, parcel);
                            continue;
                        }
                        case 1: {
                            firstText = ParcelReader.createString(header, parcel);
                            continue;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new CompositeResponse(firstText, secondText, data, payload, blobs, details, record, thirdText);
            }
            case 9: {
                final int end = ParcelReader.readObjectHeader(parcel);
                ArrayList list = null;
                byte[] data = null;
                String s = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    final char c = (char)header;
                    if (c == '\u0002') {
                        s = ParcelReader.createString(header, parcel);
                    }
                    else if (c == '\u0003') {
                        data = ParcelReader.createByteArray(header, parcel);
                    }
                    else if (c == '\u0004') {
                        list = ParcelReader.createTypedList(parcel, header, Transport.CREATOR);
                    }
                    else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new NamedTransportList(s, data, list);
            }
            case 10: {
                final int end = ParcelReader.readObjectHeader(parcel);
                Integer number = null;
                String s = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    final char c = (char)header;
                    if (c == '\u0002') {
                        s = ParcelReader.createString(header, parcel);
                    }
                    else if (c == '\u0003') {
                        number = ParcelReader.readIntegerObject(header, parcel);
                    }
                    else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new StringIntPair(s, number);
            }
            case 11: {
                final int end = ParcelReader.readObjectHeader(parcel);
                byte[] data = null;
                Double number = null;
                String firstText = null;
                ArrayList transportLists = null;
                Integer count = null;
                StringPairWrapper stringPair = null;
                String secondText = null;
                LargeComposite composite = null;
                Long longValue = null;
                String thirdText = null;
                ResultReceiver receiver = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                        case 12: {
                            receiver = (ResultReceiver)ParcelReader.createParcelable(parcel, header, ResultReceiver.CREATOR);
                            continue;
                        }
                        case 11: {
                            thirdText = ParcelReader.createString(header, parcel);
                            continue;
                        }
                        case 10: {
                            longValue = ParcelReader.readLongObject(header, parcel);
                            continue;
                        }
                        case 9: {
                            composite = (LargeComposite)ParcelReader.createParcelable(parcel, header, LargeComposite.CREATOR);
                            continue;
                        }
                        case 8: {
                            secondText = ParcelReader.createString(header, parcel);
                            continue;
                        }
                        case 7: {
                            stringPair = (StringPairWrapper)ParcelReader.createParcelable(parcel, header, StringPairWrapper.CREATOR);
                            continue;
                        }
                        case 6: {
                            count = ParcelReader.readIntegerObject(header, parcel);
                            continue;
                        }
                        case 5: {
                            transportLists = ParcelReader.createTypedList(parcel, header, NamedTransportList.CREATOR);
                            continue;
                        }
                        case 4: {
                            firstText = ParcelReader.createString(header, parcel);
                            continue;
                        }
                        case 3: {
                            number = ParcelReader.readDoubleObject(header, parcel);
                            continue;
                        }
                        case 2: {
                            data = ParcelReader.createByteArray(header, parcel);
                            continue;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ExtendedPayload(data, number, firstText, transportLists, count, stringPair, secondText, composite, longValue, thirdText, receiver);
            }
            case 12: {
                final int end = ParcelReader.readObjectHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    final char c = (char)header;
                    if (c == '\u0002') {
                        first = ParcelReader.createString(header, parcel);
                    }
                    else if (c == '\u0003') {
                        second = ParcelReader.createString(header, parcel);
                    }
                    else if (c == '\u0004') {
                        third = ParcelReader.createString(header, parcel);
                    }
                    else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new TriStringBundle(first, second, third);
            }
            case 13: {
                final String string = parcel.readString();
                try {
                    return ChannelEnumA.fromString(string);
                }
                catch (ChannelEnumAException e) {
                    throw new RuntimeException(e);
                }
            }
            case 14: {
                final int end = ParcelReader.readObjectHeader(parcel);
                byte[] data = null;
                String first = null;
                String second = null;
                String third = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    final char c = (char)header;
                    if (c == '\u0002') {
                        data = ParcelReader.createByteArray(header, parcel);
                    }
                    else if (c == '\u0003') {
                        first = ParcelReader.createString(header, parcel);
                    }
                    else if (c == '\u0004') {
                        second = ParcelReader.createString(header, parcel);
                    }
                    else if (c == '\u0005') {
                        third = ParcelReader.createString(header, parcel);
                    }
                    else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new QuadPayload(first, second, third, data);
            }
            case 15: {
                final String string = parcel.readString();
                try {
                    return ChannelEnumB.fromString((string == null) ? "" : string);
                }
                catch (ChannelEnumBException e) {
                    throw new RuntimeException(e);
                }
            }
            case 16: {
                String s = null;
                final int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    if ((char)header != '\u0001') {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                    else {
                        s = ParcelReader.createString(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new StringWrapper(s);
            }
            case 17: {
                final String string = parcel.readString();
                try {
                    return EnumTypeC.fromString(string);
                }
                catch (EnumTypeCException e) {
                    throw new RuntimeException(e);
                }
            }
            case 18: {
                final int end = ParcelReader.readObjectHeader(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    final char c = (char)header;
                    if (c == '\u0002') {
                        first = ParcelReader.createString(header, parcel);
                    }
                    else if (c == '\u0003') {
                        second = ParcelReader.createString(header, parcel);
                    }
                    else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new StringPairWrapper(first, second);
            }
            case 19: {
                final String string = parcel.readString();
                try {
                    return EnumTypeD.fromString(string);
                }
                catch (EnumTypeDException e) {
                    throw new RuntimeException(e);
                }
            }
            case 20: {
                boolean value = false;
                final int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    if ((char)header != '\u0001') {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                    else {
                        value = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new BoolWrapper(value);
            }
            case 21: {
                final String string = parcel.readString();
                try {
                    return EnumTypeE.fromString(string);
                }
                catch (EnumTypeEException e) {
                    throw new RuntimeException(e);
                }
            }
            case 22: {
                final int end = ParcelReader.readObjectHeader(parcel);
                ArrayList list = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    if ((char)header != '\u0001') {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                    else {
                        list = ParcelReader.createTypedList(parcel, header, ShortTriple.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ListWrapper(list);
            }
            case 23: {
                final int end = ParcelReader.readObjectHeader(parcel);
                int first = 0;
                short second = 0;
                short third = 0;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    final char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                ParcelReader.skipUnknownField(header, parcel);
                            }
                            else {
                                ParcelReader.checkFieldSize(parcel, header, 4);
                                third = (short)parcel.readInt();
                            }
                        }
                        else {
                            ParcelReader.checkFieldSize(parcel, header, 4);
                            second = (short)parcel.readInt();
                        }
                    }
                    else {
                        first = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ShortTriple(first, second, third);
            }
            case 24: {
                final int end = ParcelReader.readObjectHeader(parcel);
                ListWrapper listWrapper = null;
                BlobPair blobPair = null;
                BoolWrapperTwo boolWrapperTwo = null;
                BoolBlobPair boolBlobPair = null;
                String s = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    final char c = (char)header;
                    if (c == '\u0001') {
                        listWrapper = (ListWrapper)ParcelReader.createParcelable(parcel, header, ListWrapper.CREATOR);
                    }
                    else if (c == '\u0002') {
                        blobPair = (BlobPair)ParcelReader.createParcelable(parcel, header, BlobPair.CREATOR);
                    }
                    else if (c == '\u0003') {
                        boolWrapperTwo = (BoolWrapperTwo)ParcelReader.createParcelable(parcel, header, BoolWrapperTwo.CREATOR);
                    }
                    else if (c == '\u0004') {
                        boolBlobPair = (BoolBlobPair)ParcelReader.createParcelable(parcel, header, BoolBlobPair.CREATOR);
                    }
                    else if (c == '\u0005') {
                        s = ParcelReader.createString(header, parcel);
                    }
                    else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new CompositeRecord(listWrapper, blobPair, boolWrapperTwo, boolBlobPair, s);
            }
            case 25: {
                final int end = ParcelReader.readObjectHeader(parcel);
                CompositeSubC compositeSubC = null;
                CompositeSubA compositeSubA = null;
                BoolWrapper boolWrapper = null;
                BooleanFlag booleanFlag = null;
                LongValue longValue = null;
                ToggleFlag toggleFlag = null;
                CompositeSubB compositeSubB = null;
                StringValue stringValue = null;
                BoolSetting boolSetting = null;
                ByteArrayMatrix byteArrayMatrix = null;
                StringWrapper stringWrapper = null;
                ByteBlobsWithInt byteBlobsWithInt = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    switch ((char)header) {
                        default: {
                            ParcelReader.skipUnknownField(header, parcel);
                            continue;
                        }
                        case 13: {
                            byteBlobsWithInt = (ByteBlobsWithInt)ParcelReader.createParcelable(parcel, header, ByteBlobsWithInt.CREATOR);
                            continue;
                        }
                        case 12: {
                            stringWrapper = (StringWrapper)ParcelReader.createParcelable(parcel, header, StringWrapper.CREATOR);
                            continue;
                        }
                        case 11: {
                            byteArrayMatrix = (ByteArrayMatrix)ParcelReader.createParcelable(parcel, header, ByteArrayMatrix.CREATOR);
                            continue;
                        }
                        case 10: {
                            boolSetting = (BoolSetting)ParcelReader.createParcelable(parcel, header, BoolSetting.CREATOR);
                            continue;
                        }
                        case 9: {
                            stringValue = (StringValue)ParcelReader.createParcelable(parcel, header, StringValue.CREATOR);
                            continue;
                        }
                        case 8: {
                            compositeSubB = (CompositeSubB)ParcelReader.createParcelable(parcel, header, CompositeSubB.CREATOR);
                            continue;
                        }
                        case 7: {
                            toggleFlag = (ToggleFlag)ParcelReader.createParcelable(parcel, header, ToggleFlag.CREATOR);
                            continue;
                        }
                        case 6: {
                            longValue = (LongValue)ParcelReader.createParcelable(parcel, header, LongValue.CREATOR);
                            continue;
                        }
                        case 5: {
                            booleanFlag = (BooleanFlag)ParcelReader.createParcelable(parcel, header, BooleanFlag.CREATOR);
                            continue;
                        }
                        case 4: {
                            boolWrapper = (BoolWrapper)ParcelReader.createParcelable(parcel, header, BoolWrapper.CREATOR);
                            continue;
                        }
                        case 3: {
                            compositeSubA = (CompositeSubA)ParcelReader.createParcelable(parcel, header, CompositeSubA.CREATOR);
                            continue;
                        }
                        case 2: {
                            compositeSubC = (CompositeSubC)ParcelReader.createParcelable(parcel, header, CompositeSubC.CREATOR);
                            continue;
                        }
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new LargeComposite(compositeSubC, compositeSubA, boolWrapper, booleanFlag, longValue, toggleFlag, compositeSubB, stringValue, boolSetting, byteArrayMatrix, stringWrapper, byteBlobsWithInt);
            }
            case 26: {
                boolean value = false;
                final int end = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    if ((char)header != '\u0001') {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                    else {
                        value = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new BoolWrapperTwo(value);
            }
            case 27: {
                final int end = ParcelReader.readObjectHeader(parcel);
                byte[] first = null;
                byte[] second = null;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    final char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                        else {
                            second = ParcelReader.createByteArray(header, parcel);
                        }
                    }
                    else {
                        first = ParcelReader.createByteArray(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new BlobPair((first == null) ? null : zzgx.zzl(first, 0, first.length), (second == null) ? null : zzgx.zzl(second, 0, second.length));
            }
            case 28: {
                final int end = ParcelReader.readObjectHeader(parcel);
                byte[] data = null;
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    final int header = parcel.readInt();
                    final char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            ParcelReader.skipUnknownField(header, parcel);
                        }
                        else {
                            data = ParcelReader.createByteArray(header, parcel);
                        }
                    }
                    else {
                        value = ParcelReader.readBoolean(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new BoolBlobPair(value, (data == null) ? null : zzgx.zzl(data, 0, data.length));
            }
        }
    }
    
    @Override
    public final Object[] newArray(final int n) {
        switch (this.switching_field) {
            default: {
                return new FiveBlobs[n];
            }
            case 28: {
                return new BoolBlobPair[n];
            }
            case 27: {
                return new BlobPair[n];
            }
            case 26: {
                return new BoolWrapperTwo[n];
            }
            case 25: {
                return new LargeComposite[n];
            }
            case 24: {
                return new CompositeRecord[n];
            }
            case 23: {
                return new ShortTriple[n];
            }
            case 22: {
                return new ListWrapper[n];
            }
            case 21: {
                return new EnumTypeE[n];
            }
            case 20: {
                return new BoolWrapper[n];
            }
            case 19: {
                return new EnumTypeD[n];
            }
            case 18: {
                return new StringPairWrapper[n];
            }
            case 17: {
                return new EnumTypeC[n];
            }
            case 16: {
                return new StringWrapper[n];
            }
            case 15: {
                return new ChannelEnumB[n];
            }
            case 14: {
                return new QuadPayload[n];
            }
            case 13: {
                return new ChannelEnumA[n];
            }
            case 12: {
                return new TriStringBundle[n];
            }
            case 11: {
                return new ExtendedPayload[n];
            }
            case 10: {
                return new StringIntPair[n];
            }
            case 9: {
                return new NamedTransportList[n];
            }
            case 8: {
                return new CompositeResponse[n];
            }
            case 7: {
                return new CompositeRequest[n];
            }
            case 6: {
                return new ByteArrayMatrix[n];
            }
            case 5: {
                return new ByteBlobsWithInt[n];
            }
            case 4: {
                return new StringValue[n];
            }
            case 3: {
                return new BoolSetting[n];
            }
            case 2: {
                return new ToggleFlag[n];
            }
            case 1: {
                return new LongValue[n];
            }
            case 0: {
                return new BooleanFlag[n];
            }
        }
    }
}
