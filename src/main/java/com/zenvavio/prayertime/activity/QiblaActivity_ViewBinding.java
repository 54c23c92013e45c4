/*
 * Looks up the Qibla screen's arrow and compass images, its place and angle text views and the
 * compass inaccuracy warning by id, and writes them into the activity's fields. unbind later nulls
 * those same fields and drops the stored target, so each binding can be cleared only once.
 */
package com.zenvavio.prayertime.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenvavio.prayertime.R;

// Generated code from Butter Knife. Do not modify!
public class QiblaActivity_ViewBinding<T extends QiblaActivity> implements Unbinder {
  protected T target;

  public QiblaActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has the wrong class; the
    // quoted field description is what appears in that error.
    target.arrowImageView = finder.findRequiredViewAsType(source, R.id.imageview_arrow, "field 'arrowImageView'", ImageView.class);
    target.compassImageView = finder.findRequiredViewAsType(source, R.id.imageview_compass, "field 'compassImageView'", ImageView.class);
    target.qiblaPlaceTextView = finder.findRequiredViewAsType(source, R.id.qibla_place_textview, "field 'qiblaPlaceTextView'", TextView.class);
    target.qiblaAngleTextView = finder.findRequiredViewAsType(source, R.id.qibla_angle_textview, "field 'qiblaAngleTextView'", TextView.class);
    target.inaccuracyWarningTextView = finder.findRequiredViewAsType(source, R.id.prayer_time_compass_inaccurate_textview, "field 'inaccuracyWarningTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.arrowImageView = null;
    target.compassImageView = null;
    target.qiblaPlaceTextView = null;
    target.qiblaAngleTextView = null;
    target.inaccuracyWarningTextView = null;

    this.target = null;
  }
}
