// Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs, support-library based, not
// served by any registry): a working builder over the platform AlertDialog.
package com.afollestad.materialdialogs;

public enum DialogAction {
  POSITIVE,
  NEUTRAL,
  NEGATIVE
}
