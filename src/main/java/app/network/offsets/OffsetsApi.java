/*
 * Declares two calls, each keyed by a path string. One sends a source and a country and yields a
 * string-to-string map. The other sends coordinates, a country code and a start date and yields
 * DynamicOffsets. Each result type is carried by the final continuation parameter, and the methods
 * themselves return Object.
 */
package app.network.offsets;

import al.d_2;

import com.zenvavio.prayertime.module.prayerschedule.backend.dto.DynamicOffsets;

import java.util.Map;

import pn.f_2;
import pn.t_2;

public interface OffsetsApi {
    @f_2("/offsets.php")
    Object fetchOffsets(
            @t_2("source") String source,
            @t_2("country") String countryCode,
            d_2<? super Map<String, String>> continuation);

    @f_2("/schedule/getOffsetsByCoordinate")
    Object fetchOffsetsByCoordinate(
            @t_2("latitude") double latitude,
            @t_2("longitude") double longitude,
            @t_2("countryCode") String countryCode,
            @t_2("startDate") String startDate,
            d_2<? super DynamicOffsets> continuation);
}
