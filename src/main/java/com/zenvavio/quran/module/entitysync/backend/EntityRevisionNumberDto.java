/*
 * Carries one integer revision number as a Moshi-serialised DTO with value semantics. equals
 * compares only revisionNumber, and hashCode is that number's Integer hash, so equal revisions
 * always hash alike.
 */
package com.zenvavio.quran.module.entitysync.backend;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class EntityRevisionNumberDto {
    public final int revisionNumber;

    public EntityRevisionNumberDto(int revisionNumber) {
        this.revisionNumber = revisionNumber;
    }

    @Override
    public final String toString() {
        return "EntityRevisionNumberDto(revisionNumber=" + this.revisionNumber + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also returns false for null and for any other type.
        if (!(obj instanceof EntityRevisionNumberDto)) {
            return false;
        }
        EntityRevisionNumberDto entityRevisionNumberDto = (EntityRevisionNumberDto) obj;
        return this.revisionNumber == entityRevisionNumberDto.revisionNumber;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.revisionNumber);
    }
}
