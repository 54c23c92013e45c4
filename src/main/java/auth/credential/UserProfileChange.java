/*
 * Mutable parcelable set of profile edits: display name, photo URL text, and delete and disable
 * flags.
 */
package auth.credential;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelCreator;

import parcelable.ParcelableBase;
import parcelio.CloseUtils;

public final class UserProfileChange
	extends ParcelableBase
{
	
	public static final Parcelable.Creator<UserProfileChange> CREATOR=new ParcelCreator(10);
	public String displayName;
	public boolean deleteRequested;
	public boolean disabled;
	public Uri photoUri;
	public String photoUrlText;
	
	@Override
	public final void writeToParcel(Parcel dest,int flags){
		int header=CloseUtils.beginObjectHeader(20293,dest);
		// Field 1 is never written, and photoUri is not parceled; only photoUrlText goes out, as
		// field 3.
		CloseUtils.writeString(dest,2,displayName,false);
		CloseUtils.writeString(dest,3,photoUrlText,false);
		int flag=deleteRequested?1:0;
		int size=4;
		// Each boolean is written as a header declaring 4 bytes, then 1 for true or 0 for false.
		CloseUtils.writeHeader(dest,4,size);
		dest.writeInt(flag);
		flag=disabled?1:0;
		size=4;
		CloseUtils.writeHeader(dest,5,size);
		dest.writeInt(flag);
		CloseUtils.finishObjectHeader(header,dest);
	}
	
}
