/*
 * Phone sign-in credential under provider id phone, built from either a session and SMS code or a
 * temporary proof and phone number, with a flag for auto-retrieval; it can be cloned and parceled.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.ParcelCreator;

import com.google.android.gms.common.internal.i0_2;

import parcelio.CloseUtils;

public final class PhoneAuthCredential
	extends AuthCredential
	implements Cloneable
{
	
	public static final Parcelable.Creator<PhoneAuthCredential> CREATOR=new ParcelCreator(5);
	public final String phoneNumber;
	public final String sessionInfo;
	public final String smsCode;
	public boolean autoRetrieved;
	public final String temporaryProof;
	
	public PhoneAuthCredential(String sessionInfo,String smsCode,String temporaryProof,String phoneNumber,boolean autoRetrieved){
		// Each pair counts only when both values are non-empty; for example sessionInfo "s" with
		// an empty smsCode and a null temporaryProof satisfies neither pair, and the condition and
		// message are handed to i0_2.a.
		i0_2.a("Cannot create PhoneAuthCredential without either sessionInfo + smsCode or temporary proof + phoneNumber.",(!TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(smsCode)) || (!TextUtils.isEmpty(temporaryProof) && !TextUtils.isEmpty(phoneNumber)));
		this.sessionInfo=sessionInfo;
		this.smsCode=smsCode;
		this.temporaryProof=temporaryProof;
		this.autoRetrieved=autoRetrieved;
		this.phoneNumber=phoneNumber;
	}

	@Override
	public final String getProviderId(){
		return "phone";
	}
	
	@Override
	public final Object clone(){
		boolean retrieved=autoRetrieved;
		String number=phoneNumber;
		return new PhoneAuthCredential(sessionInfo,smsCode,temporaryProof,number,retrieved);
	}
	
	@Override
	public final void writeToParcel(Parcel dest,int flags){
		int header=CloseUtils.beginObjectHeader(20293,dest);
		CloseUtils.writeString(dest,1,sessionInfo,false);
		CloseUtils.writeString(dest,2,smsCode,false);
		// Field number 3 is skipped; the parcel carries fields 1, 2, 4, 5 and 6.
		CloseUtils.writeString(dest,4,temporaryProof,false);
		int retrievedFlag=autoRetrieved?1:0;
		int size=4;
		CloseUtils.writeHeader(dest,5,size);
		dest.writeInt(retrievedFlag);
		CloseUtils.writeString(dest,6,phoneNumber,false);
		CloseUtils.finishObjectHeader(header,dest);
	}
	
}
