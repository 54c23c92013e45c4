/*
 * A fixed-size list holding the three region codes ID, MY and SG.
 */
package com.zenvavio.prayertime;

import java.util.Arrays;
import java.util.List;

public abstract class RegionCodes {

    public static final List regions = Arrays.asList("ID", "MY", "SG");
}
