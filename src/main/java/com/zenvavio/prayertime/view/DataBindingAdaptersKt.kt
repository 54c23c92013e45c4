@file:JvmName("DataBindingAdaptersKt")

package com.zenvavio.prayertime.view

import android.widget.ImageButton
import androidx.databinding.BindingAdapter

// used to display image icon from a resource id
@BindingAdapter("android:src")
fun setImageResource(imageButton: ImageButton, imageResource: Int) {
    // Any Int bound to android:src on an ImageButton comes here and is treated as a drawable
    // resource id.
    imageButton.setImageResource(imageResource)
}
