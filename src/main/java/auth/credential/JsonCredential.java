/*
 * Abstract parcelable credential that reports a provider id and can render itself as a JSONObject.
 */
package auth.credential;

import org.json.JSONObject;

import parcelable.ParcelableBase;

public abstract class JsonCredential
	extends ParcelableBase
{
	
	public JsonCredential(){}
	
	public abstract String getProviderId();
	
	public abstract JSONObject toJson();
}
