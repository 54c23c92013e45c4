// Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs, support-library based, not
// served by any registry): a working builder over the platform AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

public class MaterialDialog extends AlertDialog {

  protected MaterialDialog(final Builder builder) {
    super(builder.context);
    if (builder.title != null) {
      setTitle(builder.title);
    }
    View view = builder.customView;
    if (view != null) {
      if (builder.wrapInScrollView) {
        ScrollView scroll = new ScrollView(builder.context);
        scroll.addView(view);
        view = scroll;
      }
      setView(view);
    } else if (builder.progress) {
      int pad = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
      LinearLayout row = new LinearLayout(builder.context);
      row.setOrientation(LinearLayout.HORIZONTAL);
      row.setPadding(pad, pad, pad, pad);
      row.addView(new ProgressBar(builder.context));
      if (builder.content != null) {
        TextView text = new TextView(builder.context);
        text.setText(builder.content);
        text.setPadding(pad, 0, 0, 0);
        row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
      }
      setView(row);
    } else if (builder.content != null) {
      setMessage(builder.content);
    }
    if (builder.positiveText != null) {
      setButton(BUTTON_POSITIVE, builder.positiveText, new OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          if (builder.onPositive != null) {
            builder.onPositive.onClick(MaterialDialog.this, DialogAction.POSITIVE);
          }
        }
      });
    }
    if (builder.negativeText != null) {
      setButton(BUTTON_NEGATIVE, builder.negativeText, new OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          if (builder.onNegative != null) {
            builder.onNegative.onClick(MaterialDialog.this, DialogAction.NEGATIVE);
          }
        }
      });
    }
    setCancelable(builder.cancelable);
    setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
  }

  public interface SingleButtonCallback {
    void onClick(MaterialDialog dialog, DialogAction which);
  }

  public static class Builder {
    protected final Context context;
    protected CharSequence title;
    protected CharSequence content;
    protected CharSequence positiveText;
    protected CharSequence negativeText;
    protected SingleButtonCallback onPositive;
    protected SingleButtonCallback onNegative;
    protected View customView;
    protected boolean wrapInScrollView;
    protected boolean progress;
    protected boolean cancelable = true;
    protected boolean canceledOnTouchOutside = true;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder title(int titleRes) {
      return title(context.getText(titleRes));
    }

    public Builder title(CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder content(int contentRes) {
      return content(context.getText(contentRes));
    }

    public Builder content(int contentRes, Object... formatArgs) {
      return content(context.getString(contentRes, formatArgs));
    }

    public Builder content(CharSequence content) {
      if (customView != null) {
        throw new IllegalStateException("You cannot set content() when you're using a custom view.");
      }
      this.content = content;
      return this;
    }

    public Builder customView(View view, boolean wrapInScrollView) {
      if (content != null) {
        throw new IllegalStateException("You cannot use customView() when you have content set.");
      }
      if (progress) {
        throw new IllegalStateException("You cannot use customView() with a progress dialog");
      }
      if (view.getParent() instanceof ViewGroup) {
        ((ViewGroup) view.getParent()).removeView(view);
      }
      this.customView = view;
      this.wrapInScrollView = wrapInScrollView;
      return this;
    }

    public Builder positiveText(int textRes) {
      this.positiveText = context.getText(textRes);
      return this;
    }

    public Builder negativeText(int textRes) {
      this.negativeText = context.getText(textRes);
      return this;
    }

    public Builder onPositive(SingleButtonCallback callback) {
      this.onPositive = callback;
      return this;
    }

    public Builder onNegative(SingleButtonCallback callback) {
      this.onNegative = callback;
      return this;
    }

    /** An indeterminate progress dialog (the maximum is ignored when indeterminate). */
    public Builder progress(boolean indeterminate, int max) {
      if (customView != null) {
        throw new IllegalStateException("You cannot set progress() when you're using a custom view.");
      }
      // Both arguments are ignored here: the dialog always shows a spinning ProgressBar with any
      // content beside it, even when indeterminate is false, whereas material-dialogs draws a
      // horizontal bar that fills up to max in that case.
      this.progress = true;
      return this;
    }

    public Builder cancelable(boolean cancelable) {
      this.cancelable = cancelable;
      this.canceledOnTouchOutside = cancelable;
      return this;
    }

    public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
      this.canceledOnTouchOutside = canceledOnTouchOutside;
      return this;
    }

    public MaterialDialog build() {
      return new MaterialDialog(this);
    }

    public MaterialDialog show() {
      MaterialDialog dialog = build();
      dialog.show();
      return dialog;
    }
  }
}
