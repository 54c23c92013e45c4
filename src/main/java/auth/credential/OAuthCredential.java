/*
 * Immutable parcelable bundle of OAuth results: id, access and refresh tokens, email, photo URL,
 * locale, tenant id, new-user and verified flags, and a mutable int version. writeToParcel writes
 * every value as a numbered field inside one object header.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.ParcelCreator;

import parcelable.ParcelableBase;
import parcelio.CloseUtils;

public final class OAuthCredential
	extends ParcelableBase
{
	
	public static final Parcelable.Creator<OAuthCredential> CREATOR=new ParcelCreator(11);
	public final String accessToken;
	public final String email;
	public final String idToken;
	public final boolean newUser;
	public final String photoUrl;
	public final String refreshToken;
	public final String tenantId;
	public final String locale;
	public int version;
	public final boolean verified;
	
	public OAuthCredential(String idToken,String accessToken,String refreshToken,String email,boolean newUser,String photoUrl,boolean verified,String locale,int version,String tenantId){
		this.idToken=idToken;
		this.accessToken=accessToken;
		this.refreshToken=refreshToken;
		this.email=email;
		this.newUser=newUser;
		this.photoUrl=photoUrl;
		this.verified=verified;
		this.locale=locale;
		this.version=version;
		this.tenantId=tenantId;
	}
	
	@Override
	public final void writeToParcel(Parcel dest,int flags){
		int header=CloseUtils.beginObjectHeader(20293,dest);
		CloseUtils.writeString(dest,1,idToken,false);
		CloseUtils.writeString(dest,2,accessToken,false);
		CloseUtils.writeString(dest,3,refreshToken,false);
		CloseUtils.writeString(dest,4,email,false);
		// Each boolean and the int version go out as a field header declaring 4 bytes followed by
		// writeInt, with true written as 1 and false as 0.
		CloseUtils.writeHeader(dest,5,4);
		dest.writeInt(newUser?1:0);
		CloseUtils.writeString(dest,6,photoUrl,false);
		CloseUtils.writeHeader(dest,7,4);
		dest.writeInt(verified?1:0);
		CloseUtils.writeString(dest,8,locale,false);
		// Field numbers 1 to 10 follow the constructor's parameter order, so idToken is field 1,
		// version field 9 and tenantId field 10.
		int currentVersion=version;
		CloseUtils.writeHeader(dest,9,4);
		dest.writeInt(currentVersion);
		CloseUtils.writeString(dest,10,tenantId,false);
		CloseUtils.finishObjectHeader(header,dest);
	}
	
}
