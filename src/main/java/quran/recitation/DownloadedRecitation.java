/*
 * Immutable value describing one downloaded recitation file for a reciter, surat and ayat, with
 * its size and whether its hash was verified. Equality, hashing and the string form all cover the
 * same six fields. The five-argument constructor fills recitationId with 0.
 */
package quran.recitation;


public final class DownloadedRecitation {

    /**
     * Zero when built with the shorter constructor.
     */
    public final int recitationId;

    public final int reciterId;

    public final int suratNumber;

    public final int ayatNumber;

    public final long size;

    public final boolean hashVerified;

    public DownloadedRecitation(int recitationId, int reciterId, int suratNumber, int ayatNumber, long size, boolean hashVerified) {
        this.recitationId = recitationId;
        this.reciterId = reciterId;
        this.suratNumber = suratNumber;
        this.ayatNumber = ayatNumber;
        this.size = size;
        this.hashVerified = hashVerified;
    }

    /**
     * recitationId takes part in the comparison, so a record made with id 0 is not equal to the
     * same file stored under another id.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadedRecitation)) {
            return false;
        }
        DownloadedRecitation other = (DownloadedRecitation) o;
        if (recitationId != other.recitationId) {
            return false;
        }
        if (reciterId != other.reciterId) {
            return false;
        }
        if (suratNumber != other.suratNumber) {
            return false;
        }
        if (ayatNumber != other.ayatNumber) {
            return false;
        }
        if (size != other.size) {
            return false;
        }
        return hashVerified == other.hashVerified;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain over the fields in declaration order, covering exactly the
        // fields compared in equals.
        int result = Integer.hashCode(recitationId) * 31;
        int withReciter = (result + Integer.hashCode(reciterId)) * 31;
        int withSurat = (withReciter + Integer.hashCode(suratNumber)) * 31;
        int withSize = (((withSurat + Integer.hashCode(ayatNumber)) * 31) + Long.hashCode(size)) * 31;
        return Boolean.hashCode(hashVerified) + withSize;
    }

    @Override
    public final String toString() {
        // recitationId is printed under the label "id".
        StringBuilder builder = new StringBuilder("DownloadedRecitation(id=").append(recitationId).append(", reciterId=").append(reciterId).append(", suratNumber=");
        builder.append(suratNumber).append(", ayatNumber=").append(ayatNumber).append(", size=");
        return builder.append(size).append(", hashVerified=").append(hashVerified).append(")").toString();
    }

    public DownloadedRecitation(int reciterId, int suratNumber, int ayatNumber, long size, boolean hashVerified) {
        this(0, reciterId, suratNumber, ayatNumber, size, hashVerified);
    }
}
