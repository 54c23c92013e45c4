/*
 * Holds a fixed list of 48 mosque drawable resource ids as boxed Integers, in the order written
 * below. The class is abstract and has only this static member, so callers read
 * MosqueImages.images directly and never create an instance.
 */
package com.zenvavio.prayertime.scene.home;

import com.zenvavio.prayertime.R;

import java.util.List;

public abstract class MosqueImages {
    /**
     * Arrays.asList returns a fixed-size list backed by the array: set works, but add or remove
     * throws UnsupportedOperationException. Valid indices run from 0 to 47; for example, index 2
     * is the Mecca image and index 47 is Uzbekistan. The list is raw, so each element comes back
     * as Object and must be cast to Integer. Appending keeps every existing index on the same
     * image, while inserting or reordering shifts the images behind it.
     */
    public static final List images = java.util.Arrays.asList(new Integer[]{
            R.drawable.img_mosque_austria,
            R.drawable.img_mosque_madinah,
            R.drawable.img_mosque_mecca,
            R.drawable.img_mosque_jakarta,
            R.drawable.img_mosque_turkey,
            R.drawable.img_mosque_france,
            R.drawable.img_mosque_algeria,
            R.drawable.img_mosque_australia,
            R.drawable.img_mosque_azerbaijan,
            R.drawable.img_mosque_aljabbar,
            R.drawable.img_mosque_germany,
            R.drawable.img_mosque_india,
            R.drawable.img_mosque_japan,
            R.drawable.img_mosque_padang,
            R.drawable.img_mosque_south_korea,
            R.drawable.img_mosque_aceh,
            R.drawable.img_mosque_bangladesh,
            R.drawable.img_mosque_banjarmasin,
            R.drawable.img_mosque_belgia,
            R.drawable.img_mosque_canada,
            R.drawable.img_mosque_egypt,
            R.drawable.img_mosque_england,
            R.drawable.img_mosque_italy,
            R.drawable.img_mosque_jambi,
            R.drawable.img_mosque_kazakhstan,
            R.drawable.img_mosque_makassar,
            R.drawable.img_mosque_malaysia,
            R.drawable.img_mosque_mali,
            R.drawable.img_mosque_medan,
            R.drawable.img_mosque_morocco,
            R.drawable.img_mosque_nigeria,
            R.drawable.img_mosque_pakistan,
            R.drawable.img_mosque_palembang,
            R.drawable.img_mosque_palestine,
            R.drawable.img_mosque_pontianak,
            R.drawable.img_mosque_qatar,
            R.drawable.img_mosque_russia,
            R.drawable.img_mosque_semarang,
            R.drawable.img_mosque_senegal,
            R.drawable.img_mosque_singapore,
            R.drawable.img_mosque_south_africa,
            R.drawable.img_mosque_spain,
            R.drawable.img_mosque_surabaya,
            R.drawable.img_mosque_sweden,
            R.drawable.img_mosque_tunisia,
            R.drawable.img_mosque_uae,
            R.drawable.img_mosque_us,
            R.drawable.img_mosque_uzbekistan
    });
}
