/*
 * A dialog button listener that only ever dismisses the dialog. Every type, whether 0 to 3 or any
 * other value, ends in dismiss(), and the clicked button index is never read.
 */
package com.zenvavio.prayertime.scene.home.view;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
  public final int type;

  public DialogDismissListener(int type) {
    this.type = type;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // The type does not change the outcome, so a new type value needs no new case to keep
    // dismissing.
    switch (type) {
      case 0: {
        int offset = HomeActivity.defaultOffset;
        dialogInterface.dismiss();
        break;
      }
      case 1:
        dialogInterface.dismiss();
        break;
      case 2:
        dialogInterface.dismiss();
        break;
      case 3: {
        int flags = HomeActivity.DEFAULT_FLAG;
        dialogInterface.dismiss();
        break;
      }
      default: {
        int flags2 = HomeActivity.DEFAULT_FLAG;
        dialogInterface.dismiss();
        break;
      }
    }
  }
}
