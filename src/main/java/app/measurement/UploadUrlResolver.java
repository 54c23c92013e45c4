/*
 * Builds config URLs and chooses where an app's data is uploaded. getUploadTarget returns an SGTM
 * target only when the sgtm switches are on for the app, its record and config exist, it falls
 * inside the rollout, the record enables sgtm upload and the config supplies an upload URL. In
 * every other case it returns a Google Analytics target from buildServiceUrl. buildServiceUrl
 * prefixes the host of the upload URL flag with a per-app host prefix when one exists.
 */
package app.measurement;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzfx;
import com.google.android.gms.internal.measurement.zzrw;

import java.util.HashMap;

public final class UploadUrlResolver extends ServiceComponent {
    public UploadUrlResolver(MeasurementService measurementService) {
        super(measurementService);
    }

    /**
     * Uses the primary id, or the secondary id when the primary is null or empty, as the last path
     * segment; for example an empty primary id with secondary id x gives the path config/app/x.
     * Scheme and authority come from flags, and the query parameters are fixed.
     */
    public static String buildConfigUrl(AppRecord record) {
        String id = record.getPrimaryId();
        if (TextUtils.isEmpty(id)) {
            id = record.getSecondaryId();
        }
        android.net.Uri.Builder builder = new android.net.Uri.Builder();
        builder.scheme((String) Flags.configUrlScheme.getValue(null)).encodedAuthority((String) Flags.configUrlAuthority.getValue(null)).path("config/app/" + id).appendQueryParameter("platform", "android").appendQueryParameter("gmp_version", "102001").appendQueryParameter("runtime_version", "0");
        return builder.build().toString();
    }

    public final UploadTarget getUploadTarget(String appId) {
        // zzrw.zza() and the sgtmUpload flag must both be true; otherwise control goes straight to
        // the final default return.
        if (zzrw.zza() && ((AppContext) this.host).config.isEnabled(null, Flags.sgtmUpload)) {
            getUtils();
            if (MeasurementUtils.isSgtmFeatureEnabled(appId)) {
                getLogger().verbose.log("sgtm feature flag enabled.");
                AppRecord record = getDataStore().getAppRecord(appId);
                // Without an app record there is no rollout id or preview key, so the default
                // target is returned.
                if (record == null) {
                    return new UploadTarget(buildServiceUrl(appId), UploadType.GOOGLE_ANALYTICS);
                }
                String rolloutId = record.getRolloutId();
                zzfx.zzd config = getConfigStore().getConfig(appId);
                AppRecord currentRecord;
                // Falls back unless config and current record exist and one rollout test passes:
                // zzr() true with zzh().zza() equal to 100, preview enabled for the record's
                // preview key, or a non-empty rollout id whose hashCode() % 100 is below
                // zzh().zza(). With zza() of 30, a remainder of 12 passes and 45 does not. A
                // negative hashCode gives a negative remainder, which passes any threshold of zero
                // or more.
                if (config == null || (currentRecord = getDataStore().getAppRecord(appId)) == null
                        || (!config.zzr() || config.zzh().zza() != 100)
                        && !getUtils().isPreviewEnabled(appId, currentRecord.getPreviewKey())
                        && (TextUtils.isEmpty(rolloutId) || rolloutId.hashCode() % 100 >= config.zzh().zza())) {
                    return new UploadTarget(buildServiceUrl(appId), UploadType.GOOGLE_ANALYTICS);
                }
                // If this is false, or the second config lacks zzr() or an upload URL, control
                // drops to the default return at the end.
                if (record.isSgtmUploadEnabled()) {
                    getLogger().verbose.log("sgtm upload enabled in manifest.");
                    // Looked up by record.getAppId() rather than by the appId argument.
                    zzfx.zzd uploadConfig = getConfigStore().getConfig(record.getAppId());
                    if (!(uploadConfig == null || !uploadConfig.zzr() || TextUtils.isEmpty(uploadConfig.zzh().zze()))) {
                        String uploadUrl = uploadConfig.zzh().zze();
                        String serverInfo = uploadConfig.zzh().zzd();
                        // Logs Y when server info is empty and N when it is present.
                        getLogger().verbose.log("sgtm configured with upload_url, server_info", uploadUrl, TextUtils.isEmpty(serverInfo) ? "Y" : "N");
                        // Without server info the target carries no headers at all, so headers
                        // stays null.
                        if (TextUtils.isEmpty(serverInfo)) {
                            return new UploadTarget(uploadUrl, UploadType.SGTM);
                        }
                        HashMap headers = new HashMap<>();
                        headers.put("x-sgtm-server-info", serverInfo);
                        // The preview header is sent only with a non-empty preview key, and only
                        // alongside the server-info header.
                        if (!TextUtils.isEmpty(record.getPreviewKey())) {
                            headers.put("x-gtm-server-preview", record.getPreviewKey());
                        }
                        UploadTarget uploadTarget = new UploadTarget();
                        uploadTarget.url = uploadUrl;
                        uploadTarget.headers = headers;
                        uploadTarget.type = UploadType.SGTM;
                        return uploadTarget;
                    }
                }
            }
        }
        return new UploadTarget(buildServiceUrl(appId), UploadType.GOOGLE_ANALYTICS);
    }

    public final String buildServiceUrl(String appId) {
        // For example, prefix p and a flag URL with authority a give authority p.a; scheme, path
        // and query of the flag URL are kept.
        String hostPrefix = getConfigStore().getUploadHostPrefix(appId);
        if (TextUtils.isEmpty(hostPrefix)) {
            // A null or empty prefix returns the flag URL unchanged.
            return (String) Flags.uploadUrl.getValue(null);
        }
        Uri uri = Uri.parse((String) Flags.uploadUrl.getValue(null));
        android.net.Uri.Builder builder = uri.buildUpon();
        builder.authority(hostPrefix + "." + uri.getAuthority());
        return builder.build().toString();
    }
}
