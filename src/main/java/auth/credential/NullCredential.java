/*
 * Parcelable with no fields: writeToParcel opens an object header and finishes it at once, so the
 * parcel form carries no data.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelCreator;

import parcelable.ParcelableBase;
import parcelio.CloseUtils;

public final class NullCredential
	extends ParcelableBase
{
	
	public static final Parcelable.Creator<NullCredential> CREATOR=new ParcelCreator(12);
	
	@Override
	public final void writeToParcel(Parcel dest,int flags){
		int header=CloseUtils.beginObjectHeader(20293,dest);
		CloseUtils.finishObjectHeader(header,dest);
	}
	
}
